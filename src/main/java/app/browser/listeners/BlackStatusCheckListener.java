/*
 * Saves the state of a display-settings switch under the preference key "black_status" each time
 * it is toggled, so code reading that key sees the latest choice.
 */
package app.browser.listeners;

import android.widget.CompoundButton;

import com.torreren.browser.download.Activity.setting_display_activity;
import com.torreren.browser.download.Utils.Prefrancemanager;

public class BlackStatusCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final setting_display_activity owner;

    public BlackStatusCheckListener(setting_display_activity owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        // checked is stored as-is: true when the switch is on, false when it is off.
        Prefrancemanager.prefsEditor.putBoolean("black_status", checked);
        Prefrancemanager.prefsEditor.commit();
    }
}
