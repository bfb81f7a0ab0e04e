/*
 * Click handler for a dialog button: each click calls dismiss on the given dialog and starts no
 * other action.
 */
package app.ads;

import android.app.Dialog;
import android.view.View;

import com.torreren.browser.download.Activity_Start;

public class DismissDialogClickListener implements View.OnClickListener {
    public final Activity_Start activity;
    public final Dialog dialog;

    public DismissDialogClickListener(Activity_Start activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
