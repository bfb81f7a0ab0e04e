/*
 * Shows a confirmation dialog from the privacy screen. If the user picks Clear, it wipes the
 * shared browser WebView's cache and stored form data and resets the saved history preference to
 * an empty string. Cancel only dismisses the dialog, so nothing is cleared unless the positive
 * button is chosen.
 */
package app.browser.listeners;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.torreren.browser.download.Activity.activity_browser;
import com.torreren.browser.download.Activity.activity_privacy;
import com.torreren.browser.download.Utils.Prefrancemanager;

public class ClearCacheClickListener implements View.OnClickListener {
    public final activity_privacy activity;

    public ClearCacheClickListener(activity_privacy activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Clear");
        builder.setMessage("Do you want to clear cache");
        DialogInterface.OnClickListener clearListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Passing true also removes files cached on disk, not just in-memory resources.
                // The call acts on the static browser webView, so that field must already have
                // been set by the browser activity.
                activity_browser.webView.clearCache(true);
                activity_browser.webView.clearFormData();
                Prefrancemanager.saveHistory("");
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
