// Shim for androidx.appcompat.app.AlertDialog and its Builder under their short names.
package c.b.k;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public class g_2 extends AlertDialog {

    public g_2(Context context) {
        super(context);
    }

    // AlertDialog.Builder: field a holds the params, a() = create()
    public static class a {
        public final AlertController.b_2 a = new AlertController.b_2();
        public final Context context;

        public a(Context context) {
            this.context = context;
        }

        public g_2 a() {
            g_2 dialog = new g_2(context);
            if (a.f != null) {
                dialog.setTitle(a.f);
            }
            if (a.h != null) {
                dialog.setMessage(a.h);
            }
            if (a.i != null) {
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, a.i, a.j);
            }
            if (a.k != null) {
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, a.k, a.l);
            }
            dialog.setCancelable(a.m);
            return dialog;
        }
    }
}
