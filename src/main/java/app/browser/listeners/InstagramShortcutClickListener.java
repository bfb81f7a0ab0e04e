/*
 * Shortcut button handler: each click loads one fixed site URL into the static browser WebView,
 * replacing the page it shows.
 */
package app.browser.listeners;

import android.view.View;

import com.torreren.browser.download.Activity.activity_browser;

public class InstagramShortcutClickListener implements View.OnClickListener {
    public InstagramShortcutClickListener(activity_browser.BrowserTabCallbacks owner) {
    }

    @Override
    public void onClick(View view) {
        activity_browser.webView.loadUrl("https://www.instagram.com/?hl=en");
    }
}
