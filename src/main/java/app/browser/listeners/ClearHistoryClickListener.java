package app.browser.listeners;

import android.content.DialogInterface;
import android.view.View;

import c.b.k.AlertController;

import com.torreren.browser.download.Activity.activity_browser;
import com.torreren.browser.download.Activity.activity_privacy;

public class ClearHistoryClickListener implements View.OnClickListener {
    public final activity_privacy activity;

    public ClearHistoryClickListener(activity_privacy activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        c.b.k.g_2.a builder = new c.b.k.g_2.a(activity);
        builder.a.f = "Clear";
        builder.a.h = "Do you want to clear history";
        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The saved history rows are removed first. Then the WebView's own back/forward
                // list and its stored SSL decisions are cleared.
                activity.bookmarkDb.deleteAllHistory();
                activity_browser.webView.clearHistory();
                activity_browser.webView.clearSslPreferences();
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
