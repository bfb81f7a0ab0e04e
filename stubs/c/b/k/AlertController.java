// Shim for the params class of androidx.appcompat.app.AlertController (AlertParams), which the real
// library keeps package-private: the fields that g_2.a.a() applies to the real dialog.
package c.b.k;

import android.content.DialogInterface;

public class AlertController {

    public static class b_2 {
        // mTitle
        public CharSequence f;
        // mMessage
        public CharSequence h;
        // mPositiveButtonText, mPositiveButtonListener
        public CharSequence i;
        public DialogInterface.OnClickListener j;
        // mNegativeButtonText, mNegativeButtonListener
        public CharSequence k;
        public DialogInterface.OnClickListener l;
        // mCancelable, true by default as in the real params
        public boolean m = true;
    }
}
