/*
 * Asks for confirmation on the privacy screen. On Clear, it deletes the app's own history records
 * through the activity's bookmarkDb, then clears the shared browser WebView's back-forward list
 * and its remembered SSL decisions. Cancel only dismisses.
 */
package app.browser.listeners;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.torreren.browser.download.Activity.activity_browser;
import com.torreren.browser.download.Activity.activity_privacy;

public class ClearHistoryClickListener implements View.OnClickListener {
    public final activity_privacy activity;

    public ClearHistoryClickListener(activity_privacy activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Clear");
        builder.setMessage("Do you want to clear history");
        DialogInterface.OnClickListener clearListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The stored records and the WebView's navigation list are separate, so both are
                // cleared. This uses the privacy activity's bookmarkDb rather than the browser
                // activity's.
                activity.bookmarkDb.deleteAllHistory();
                activity_browser.webView.clearHistory();
                // This also drops earlier choices to proceed past SSL certificate errors.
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
