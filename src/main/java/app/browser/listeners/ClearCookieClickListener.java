/*
 * Asks for confirmation on the privacy screen. On Clear, it removes every cookie held by the
 * WebView CookieManager and flushes the change to persistent storage. Cancel just dismisses the
 * dialog.
 */
package app.browser.listeners;

import android.content.DialogInterface;
import android.os.Build;
import android.view.View;
import android.webkit.CookieManager;

import androidx.appcompat.app.AlertDialog;

import com.torreren.browser.download.Activity.activity_privacy;

public class ClearCookieClickListener implements View.OnClickListener {
    public final activity_privacy activity;

    public ClearCookieClickListener(activity_privacy activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Clear");
        builder.setMessage("Do you want to clear cookie");
        DialogInterface.OnClickListener clearListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // removeAllCookies and flush exist only from API 21, so on older devices the Clear
                // button just closes the dialog without touching cookies.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // A null callback means the removal runs asynchronously with no completion
                    // notice, and flush then persists the cookie store's state.
                    CookieManager.getInstance().removeAllCookies(null);
                    CookieManager.getInstance().flush();
                }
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
