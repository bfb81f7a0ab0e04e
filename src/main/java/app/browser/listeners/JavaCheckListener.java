/*
 * Switch handler for JavaScript. It stores the state under "enable_java" and applies it to the
 * browser's static WebView at once.
 */
package app.browser.listeners;

import android.widget.CompoundButton;

import com.torreren.browser.download.Activity.activity_browser;
import com.torreren.browser.download.Activity.activity_general;
import com.torreren.browser.download.Utils.Prefrancemanager;

public class JavaCheckListener implements CompoundButton.OnCheckedChangeListener {

    private activity_general activity;

    public JavaCheckListener(activity_general activity){
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        Prefrancemanager.prefsEditor.putBoolean("enable_java", checked);
        Prefrancemanager.prefsEditor.commit();

        // Applied directly, not inverted. Checked true enables JavaScript, and false disables it.
        activity_browser.webView.getSettings().setJavaScriptEnabled(checked);
    }
}
