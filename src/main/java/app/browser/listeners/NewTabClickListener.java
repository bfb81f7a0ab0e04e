/*
 * Opens a fresh browser tab with an empty URL through the browser activity, ignoring whatever page
 * is currently shown.
 */
package app.browser.listeners;

import android.view.View;

import com.torreren.browser.download.Activity.activity_browser;

import app.history.BrowserTab;

public class NewTabClickListener implements View.OnClickListener{


    public final activity_browser.BrowserTabCallbacks owner;
    public NewTabClickListener(activity_browser.BrowserTabCallbacks owner){
        this.owner = owner;
    }
    @Override
    public void onClick(View v) {
        BrowserTab newTab = new BrowserTab("", 0, owner.activity);
        owner.activity.openTab(newTab);
    }
}
