/*
 * Stores a switch's checked state as the boolean "cookies" preference through Prefrancemanager's
 * shared editor each time the switch changes.
 */
package app.browser.listeners;

import android.widget.CompoundButton;

import com.torreren.browser.download.Activity.adavance_activity;
import com.torreren.browser.download.Utils.Prefrancemanager;

public class CookiesCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final adavance_activity activity;

    // on enable disable allow cookies from settings
    public CookiesCheckListener(adavance_activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Prefrancemanager.prefsEditor.putBoolean("cookies", isChecked);
        // Committing right after the put writes every toggle on its own, rather than batching it
        // with later edits.
        Prefrancemanager.prefsEditor.commit();
    }
}
