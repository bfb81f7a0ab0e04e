package app.browser.listeners;

import android.content.DialogInterface;
import android.os.Build;
import android.view.View;
import android.webkit.CookieManager;

import c.b.k.AlertController;

import com.torreren.browser.download.Activity.activity_privacy;

public class ClearCookieClickListener implements View.OnClickListener {
    public final activity_privacy activity;

    public ClearCookieClickListener(activity_privacy activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        c.b.k.g_2.a builder = new c.b.k.g_2.a(activity);
        builder.a.f = "Clear";
        builder.a.h = "Do you want to clear cookie";
        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // removeAllCookies and flush need API 21. On older devices no cookies are removed,
                // but the dialog still closes.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // The null callback means nothing is notified when the removal finishes.
                    CookieManager.getInstance().removeAllCookies(null);
                    // Flush writes the removal to persistent storage now rather than later.
                    CookieManager.getInstance().flush();
                }
                dialog.dismiss();
            }
        };
        AlertController.b_2 b_2 = builder.a;
        b_2.i = "Clear";
        b_2.j = onClickListener;
        DialogInterface.OnClickListener onClickListener2 = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };
        AlertController.b_2 b_22 = builder.a;
        b_22.k = "cancel";
        b_22.l = onClickListener2;
        builder.a().show();
    }
}
