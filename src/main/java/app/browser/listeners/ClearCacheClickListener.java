package app.browser.listeners;

import android.content.DialogInterface;
import android.view.View;

import c.b.k.AlertController;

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
        // The dialog is built fresh on each click.
        c.b.k.g_2.a builder = new c.b.k.g_2.a(activity);
        builder.a.f = "Clear";
        builder.a.h = "Do you want to clear cache";
        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Passing true also deletes the cache files on disk. This clears the static
                // WebView of activity_browser, not a view owned by the privacy screen.
                activity_browser.webView.clearCache(true);
                activity_browser.webView.clearFormData();
                Prefrancemanager.saveHistory("");
                dialog.dismiss();
            }
        };
        AlertController.b_2 b_2 = builder.a;
        b_2.i = "Clear";
        b_2.j = onClickListener;
        DialogInterface.OnClickListener onClickListener2 = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancel closes the dialog and clears nothing.
                dialog.dismiss();
            }
        };
        AlertController.b_2 b_22 = builder.a;
        b_22.k = "cancel";
        b_22.l = onClickListener2;
        builder.a().show();
    }
}
