/*
 * Moves the find-in-page selection to the next match in the shared browser WebView.
 */
package app.browser.listeners;

import android.view.View;

import com.torreren.browser.download.Activity.activity_browser;

public class FindNextClickListener implements View.OnClickListener {

    public FindNextClickListener(activity_browser.BrowserTabCallbacks owner) {
    }

    @Override
    public void onClick(View view) {
        // findNext(true) searches forward and wraps around to the first match after the last.
        activity_browser.webView.findNext(true);
    }
}
