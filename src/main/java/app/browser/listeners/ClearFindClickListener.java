/*
 * Closes the find-in-page bar: it hides the bar, brings the toolbar back and empties the search
 * field.
 */
package app.browser.listeners;

import android.view.View;

import com.torreren.browser.download.Activity.activity_browser;

public class ClearFindClickListener implements View.OnClickListener {

    public final activity_browser.BrowserTabCallbacks owner;

    public ClearFindClickListener(activity_browser.BrowserTabCallbacks owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.activity.findLayout.setVisibility(View.GONE);
        owner.activity.toolbarLayout.setVisibility(View.VISIBLE);
        owner.activity.findInput.setText("");
        // An empty query matches nothing, which removes the highlights left by the previous
        // search.
        activity_browser.webView.findAllAsync("");
    }
}
