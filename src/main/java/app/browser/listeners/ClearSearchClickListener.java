/*
 * Ends find-in-page on the incognito screen: the find bar is hidden, the normal toolbar is shown
 * again, the typed text is cleared and the page's match highlights are removed.
 */
package app.browser.listeners;

import android.view.View;

import com.torreren.browser.download.Activity.activity_incognito;

public class ClearSearchClickListener implements View.OnClickListener {
    public final activity_incognito.IncognitoTabCallbacks browser;

    public ClearSearchClickListener(activity_incognito.IncognitoTabCallbacks browser) {
        this.browser = browser;
    }

    // try to end search task
    @Override
    public void onClick(View v) {
        browser.activity.findLayout.setVisibility(View.GONE);
        browser.activity.normalLayout.setVisibility(View.VISIBLE);
        browser.activity.findText.setText("");
        // An empty query clears the earlier matches on the shared static WebView.
        activity_incognito.webView.findAllAsync("");
    }
}
