/*
 * On click, loads the Facebook home page in the shared static browser WebView. The constructor
 * argument is ignored and not stored.
 */
package app.browser.listeners;

import android.view.View;

import com.torreren.browser.download.Activity.activity_browser;

public class FacebookLinkClickListener implements View.OnClickListener {
    public FacebookLinkClickListener(activity_browser.BrowserTabCallbacks browserCallback) {
    }

    @Override
    public void onClick(View view) {
        activity_browser.webView.loadUrl("https://www.facebook.com/");
    }
}
