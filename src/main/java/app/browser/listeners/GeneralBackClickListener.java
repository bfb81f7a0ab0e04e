/*
 * Forwards a click on the view it is set on to onBackPressed of the held activity_general, so the
 * button acts like the system back key.
 */
package app.browser.listeners;

import android.view.View;

import com.torreren.browser.download.Activity.activity_general;

public class GeneralBackClickListener implements View.OnClickListener {
    public final activity_general activity;

    // on back button clicked
    public GeneralBackClickListener(activity_general activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
