/*
 * Opens an empty incognito tab: a BrowserTab with an empty URL, the same 1 the duplicate handler
 * uses, and the activity, handed to the activity's openTab.
 */
package app.browser.listeners;

import android.view.View;

import app.history.BrowserTab;

import com.torreren.browser.download.Activity.activity_incognito;

public class IncognitoNewTabClickListener implements View.OnClickListener {
    public final activity_incognito.IncognitoTabCallbacks owner;

    public IncognitoNewTabClickListener(activity_incognito.IncognitoTabCallbacks owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        BrowserTab addTab = new BrowserTab("", 1, owner.activity);
        owner.activity.openTab(addTab);
    }
}
