/*
 * Makes the display-settings screen's back button act like the system back key by calling the
 * activity's onBackPressed.
 */
package app.browser.listeners;

import android.view.View;

import com.torreren.browser.download.Activity.setting_display_activity;

public class SettingsBackClickListener implements View.OnClickListener {

    public final setting_display_activity owner;

    public SettingsBackClickListener(setting_display_activity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.onBackPressed();
    }
}
