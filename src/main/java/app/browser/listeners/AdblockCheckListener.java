/*
 * Switch handler that stores the ad-block toggle under the "adblock" key each time its checked
 * state changes.
 */
package app.browser.listeners;

import android.widget.CompoundButton;

import com.torreren.browser.download.Activity.adblock_Activity;
import com.torreren.browser.download.Utils.Prefrancemanager;

public class AdblockCheckListener implements CompoundButton.OnCheckedChangeListener {

    private final adblock_Activity activity;

    public AdblockCheckListener(adblock_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        Prefrancemanager.prefsEditor.putBoolean("adblock", checked);
        // commit writes synchronously, so the value is stored before the handler returns.
        Prefrancemanager.prefsEditor.commit();
    }
}
