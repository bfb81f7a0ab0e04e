/*
 * Moves the find-in-page selection to the previous match in the shared browser WebView.
 */
package app.browser.listeners;

import android.view.View;

import com.torreren.browser.download.Activity.activity_browser;

public class FindPreviousClickListener implements View.OnClickListener {

    public FindPreviousClickListener(activity_browser.BrowserTabCallbacks owner) {
    }

    @Override
    public void onClick(View view) {
        // findNext(false) searches backward and wraps around to the last match before the first.
        activity_browser.webView.findNext(false);
    }
}
