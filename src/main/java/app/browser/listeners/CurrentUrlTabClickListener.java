/*
 * Opens a new browser tab that starts at the URL of the page in the shared static WebView, so the
 * click duplicates the current page.
 */
package app.browser.listeners;

import android.view.View;

import com.torreren.browser.download.Activity.activity_browser;

import app.history.BrowserTab;

public class CurrentUrlTabClickListener implements View.OnClickListener{


    public final activity_browser.BrowserTabCallbacks owner;
    public CurrentUrlTabClickListener(activity_browser.BrowserTabCallbacks owner){
        this.owner = owner;
    }
    @Override
    public void onClick(View v) {
        BrowserTab newTab;
        // When the WebView has no URL yet, the tab gets an empty string, the same as a plain new
        // tab.
        if(activity_browser.webView.getUrl() != null){
            newTab = new BrowserTab(activity_browser.webView.getUrl(), 0, owner.activity);
        }else {
            newTab = new BrowserTab("", 0, owner.activity);
        }
        owner.activity.openTab(newTab);
    }
}
