/*
 * Switch handler that only records the toggle under the "request_data" key, committing at once. No
 * WebView setting is touched here.
 */
package app.browser.listeners;

import android.widget.CompoundButton;

import com.torreren.browser.download.Activity.activity_general;
import com.torreren.browser.download.Utils.Prefrancemanager;

public class RequestDataCheckListener implements CompoundButton.OnCheckedChangeListener {

    private activity_general activity;

    public RequestDataCheckListener(activity_general activity){
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        Prefrancemanager.prefsEditor.putBoolean("request_data", checked);
        // The commit call writes synchronously, before the handler returns.
        Prefrancemanager.prefsEditor.commit();

    }
}
