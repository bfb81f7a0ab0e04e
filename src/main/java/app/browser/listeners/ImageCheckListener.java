/*
 * Switch handler for image blocking. It saves the state under "block_image" and applies the
 * inverse to the browser's static WebView right away.
 */
package app.browser.listeners;

import android.widget.CompoundButton;

import com.torreren.browser.download.Activity.activity_browser;
import com.torreren.browser.download.Activity.activity_general;
import com.torreren.browser.download.Utils.Prefrancemanager;

public class ImageCheckListener implements CompoundButton.OnCheckedChangeListener {

    private activity_general activity;

    public ImageCheckListener(activity_general activity){
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        Prefrancemanager.prefsEditor.putBoolean("block_image", checked);
        Prefrancemanager.prefsEditor.commit();

        // Inverted because the switch means block. Checked true turns automatic image loading off,
        // and unchecked turns it back on.
        activity_browser.webView.getSettings().setLoadsImagesAutomatically(!checked);
    }
}
