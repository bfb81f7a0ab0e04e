/*
 * Stores the state of a privacy-screen switch under the preference key "cache_exit" whenever it
 * changes, so code that reads that key sees the latest choice.
 */
package app.browser.listeners;

import android.widget.CompoundButton;

import com.torreren.browser.download.Activity.activity_privacy;
import com.torreren.browser.download.Utils.Prefrancemanager;

public class CacheExitCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final activity_privacy owner;

    public CacheExitCheckListener(activity_privacy owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        Prefrancemanager.prefsEditor.putBoolean("cache_exit", checked);
        Prefrancemanager.prefsEditor.commit();
    }
}
