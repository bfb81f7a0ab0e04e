/*
 * Forwards a click on the view it is set on to onBackPressed of the held adavance_activity, so the
 * button acts like the system back key.
 */
package app.browser.listeners;

import android.view.View;

import com.torreren.browser.download.Activity.adavance_activity;

public class AdvanceBackClickListener implements View.OnClickListener {
    public final adavance_activity activity;

    // on back button clicked
    public AdvanceBackClickListener(adavance_activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
