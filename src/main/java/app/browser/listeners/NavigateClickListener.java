/*
 * Handles the toolbar's forward button, which has two jobs. While urlEditing is set, a click
 * leaves the home view and shows the current page again without moving in history. Otherwise the
 * click moves forward in the WebView history, but first only reveals the page if the home layout
 * is covering it. Whenever the page is revealed, the URL box is refilled according to the URL-box
 * preference and the toolbar is refreshed.
 */
package app.browser.listeners;

import android.view.View;

import com.torreren.browser.download.Activity.activity_browser;
import com.torreren.browser.download.Utils.Prefrancemanager;

public class NavigateClickListener implements View.OnClickListener {
    public final activity_browser.BrowserTabCallbacks browser;

    public NavigateClickListener(activity_browser.BrowserTabCallbacks browser) {
        this.browser = browser;
    }

    // on forward button clicked
    @Override
    public void onClick(View v) {
        // urlEditing is cleared on the first click, so a second click falls through to the history
        // branch below.
        if (browser.activity.urlEditing) {
            browser.activity.urlEditing = false;
            // hide the home layout and show the web page
            if (browser.activity.homeLayout.getVisibility() == View.VISIBLE) {
                browser.activity.homeLayout.setVisibility(View.GONE);
                activity_browser.webView.setVisibility(View.VISIBLE);
                String urlBar = Prefrancemanager.getUrlBox();
                // Both "Domain (default)" and "URL" show the full URL; any other value leaves the
                // URL box text as it was.
                switch (urlBar) {
                    case "Domain (default)":
                    case "URL":
                        browser.activity.urlBox.setText(activity_browser.webView.getUrl());
                        break;
                    case "Title":
                        browser.activity.urlBox.setText(activity_browser.webView.getTitle());
                        break;
                }
            }
            // show the web page unless it is already visible
            else {
                // Returning here also skips the toolbar refresh at the end, since nothing changed.
                if (activity_browser.webView.getVisibility() == View.VISIBLE)
                    return;
                browser.activity.homeLayout.setVisibility(View.GONE);
                activity_browser.webView.setVisibility(View.VISIBLE);
                String urlBar = Prefrancemanager.getUrlBox();
                switch (urlBar) {
                    case "Domain (default)":
                    case "URL":
                        browser.activity.urlBox.setText(activity_browser.webView.getUrl());
                        break;
                    case "Title":
                        browser.activity.urlBox.setText(activity_browser.webView.getTitle());
                        break;
                }
            }
        } else {
            // nothing to go forward to
            if (!activity_browser.webView.canGoForward())
                return;

            // hide the home layout and show the web page
            if (browser.activity.homeLayout.getVisibility() == View.VISIBLE) {
                // With forward history available but the home layout shown, this click only
                // reveals the current page; a further click is needed to go forward.
                browser.activity.homeLayout.setVisibility(View.GONE);
                activity_browser.webView.setVisibility(View.VISIBLE);
                String urlBar = Prefrancemanager.getUrlBox();
                switch (urlBar) {
                    case "Domain (default)":
                    case "URL":
                        browser.activity.urlBox.setText(activity_browser.webView.getUrl());
                        break;
                    case "Title":
                        browser.activity.urlBox.setText(activity_browser.webView.getTitle());
                        break;
                }
            }
            // opening link from forward history
            else {
                // The early return skips refreshToolbar; for example, with the page visible and
                // one page ahead, the click loads that page and the toolbar is not refreshed here.
                activity_browser.webView.goForward();
                return;
            }
        }
        activity_browser.refreshToolbar(browser.activity);
    }
}
