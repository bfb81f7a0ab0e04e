/*
 * Performs the widest reset on the privacy screen. After confirmation it deletes all Web Storage
 * data, cookies on API 21 and later, and the shared browser WebView's cache, form data,
 * back-forward list and SSL decisions. Unlike the history listener, it leaves the app's own
 * History table untouched. Unlike the cache listener, it does not reset the saved history
 * preference.
 */
package app.browser.listeners;

import android.content.DialogInterface;
import android.os.Build;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebStorage;

import androidx.appcompat.app.AlertDialog;

import com.torreren.browser.download.Activity.activity_browser;
import com.torreren.browser.download.Activity.activity_privacy;

public class ClearWebStorageClickListener implements View.OnClickListener {
    public final activity_privacy activity;

    public ClearWebStorageClickListener(activity_privacy activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Clear");
        builder.setMessage("Do you want to clear web storage");
        DialogInterface.OnClickListener clearListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // This clears everything held through the JavaScript storage APIs (application
                // cache, Web SQL and HTML5 Web Storage) for every origin, separately from cookies.
                WebStorage.getInstance().deleteAllData();
                // Cookie removal is skipped below API 21, but the WebView steps after it still
                // run.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    CookieManager.getInstance().removeAllCookies(null);
                    CookieManager.getInstance().flush();
                }
                activity_browser.webView.clearCache(true);
                activity_browser.webView.clearFormData();
                activity_browser.webView.clearHistory();
                activity_browser.webView.clearSslPreferences();
                dialog.dismiss();
            }
        };
        builder.setPositiveButton("Clear", clearListener);
        DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };
        builder.setNegativeButton("cancel", cancelListener);
        builder.create().show();
    }
}
