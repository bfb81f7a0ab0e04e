/*
 * Stores the state of a display-settings switch under the preference key "hide_status" whenever it
 * is toggled, so code that reads that key sees the latest choice.
 */
package app.browser.listeners;

import android.widget.CompoundButton;

import com.torreren.browser.download.Activity.setting_display_activity;
import com.torreren.browser.download.Utils.Prefrancemanager;

public class HideStatusCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final setting_display_activity owner;

    public HideStatusCheckListener(setting_display_activity owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        Prefrancemanager.prefsEditor.putBoolean("hide_status", checked);
        Prefrancemanager.prefsEditor.commit();
    }
}
