/*
 * Duplicates the current incognito page into a new tab. It builds a BrowserTab from the shared
 * WebView's URL, or from an empty string when getUrl is null, and passes it to openTab.
 */
package app.browser.listeners;

import android.view.View;

import app.history.BrowserTab;

import com.torreren.browser.download.Activity.activity_incognito;

public class IncognitoDuplicateTabListener implements View.OnClickListener {
    public final activity_incognito.IncognitoTabCallbacks owner;

    public IncognitoDuplicateTabListener(activity_incognito.IncognitoTabCallbacks owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        BrowserTab addTab;
        if (activity_incognito.webView.getUrl() != null)
            addTab = new BrowserTab(activity_incognito.webView.getUrl(), 1, owner.activity);
        else
            addTab = new BrowserTab("", 1, owner.activity);

        owner.activity.openTab(addTab);
    }
}
