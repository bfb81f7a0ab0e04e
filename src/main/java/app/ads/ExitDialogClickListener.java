/*
 * Click handler for an exit dialog. It finishes the activity, and on KitKat and later also calls
 * finishAffinity, which closes the activities below it that share its affinity. It then dismisses
 * the dialog.
 */
package app.ads;

import android.app.Dialog;
import android.os.Build;
import android.view.View;

import com.torreren.browser.download.Activity_Start;

public class ExitDialogClickListener implements View.OnClickListener {
    public final Activity_Start activity;
    public final Dialog dialog;

    public ExitDialogClickListener(Activity_Start activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.finishAffinity();
        }
        dialog.dismiss();
    }
}
