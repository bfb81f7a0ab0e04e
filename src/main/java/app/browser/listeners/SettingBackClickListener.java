/*
 * Forwards a click on the view it is set on to onBackPressed of the held activity_setting, so the
 * button acts like the system back key.
 */
package app.browser.listeners;

import android.view.View;

import com.torreren.browser.download.Activity.activity_setting;

public class SettingBackClickListener implements View.OnClickListener {
    public final activity_setting activity;

    // on back button clicked
    public SettingBackClickListener(activity_setting activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
