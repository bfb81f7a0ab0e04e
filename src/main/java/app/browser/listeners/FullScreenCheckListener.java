/*
 * Stores the state of a display-settings switch under the preference key "full_screen" whenever it
 * is toggled, so code that reads that key sees the latest choice.
 */
package app.browser.listeners;

import android.widget.CompoundButton;

import com.torreren.browser.download.Activity.setting_display_activity;
import com.torreren.browser.download.Utils.Prefrancemanager;

public class FullScreenCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final setting_display_activity owner;

    public FullScreenCheckListener(setting_display_activity owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        Prefrancemanager.prefsEditor.putBoolean("full_screen", checked);
        Prefrancemanager.prefsEditor.commit();
    }
}
