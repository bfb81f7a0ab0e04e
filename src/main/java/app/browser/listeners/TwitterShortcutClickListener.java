/*
 * Shortcut button handler: each click loads one fixed site URL into the static browser WebView,
 * replacing the page it shows.
 */
package app.browser.listeners;

import android.view.View;

import com.torreren.browser.download.Activity.activity_browser;

public class TwitterShortcutClickListener implements View.OnClickListener {
    public TwitterShortcutClickListener(activity_browser.BrowserTabCallbacks owner) {
    }

    @Override
    public void onClick(View view) {
        activity_browser.webView.loadUrl("https://twitter.com/?hl=en");
    }
}
