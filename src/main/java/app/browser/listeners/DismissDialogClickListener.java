/*
 * Closes the given dialog when the bound view is clicked. The stored incognito activity is kept
 * but not used by the click handler.
 */
package app.browser.listeners;

import android.app.Dialog;
import android.view.View;

import com.torreren.browser.download.Activity.activity_incognito;

public class DismissDialogClickListener implements View.OnClickListener {
    public final activity_incognito activity;
    public final Dialog dialog;

    public DismissDialogClickListener(activity_incognito activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
