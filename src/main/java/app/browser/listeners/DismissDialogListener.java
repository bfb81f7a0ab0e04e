/*
 * Click handler bound to a single dialog given at construction. Any click on the view it is
 * attached to dismisses that dialog.
 */
package app.browser.listeners;

import android.app.Dialog;
import android.view.View;

import com.torreren.browser.download.Activity.activity_browser;

public class DismissDialogListener implements View.OnClickListener {

    private final activity_browser browser;
    private final Dialog dialog;

    public DismissDialogListener(activity_browser browser, Dialog dialog){
        this.browser = browser;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
