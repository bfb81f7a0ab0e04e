/*
 * Stores a switch's checked state as the boolean "allow_site" preference through
 * Prefrancemanager's shared editor each time the switch changes.
 */
package app.browser.listeners;

import android.widget.CompoundButton;

import com.torreren.browser.download.Activity.adavance_activity;
import com.torreren.browser.download.Utils.Prefrancemanager;

public class AllowSiteCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final adavance_activity activity;

    // saves the allow site setting when it is switched
    public AllowSiteCheckListener(adavance_activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Prefrancemanager.prefsEditor.putBoolean("allow_site", isChecked);
        // The commit follows every put, so each toggle is written on its own without waiting for
        // another change.
        Prefrancemanager.prefsEditor.commit();
    }
}
