/*
 * Handles the new-tab button by resetting the current view to the saved home-page mode rather than
 * adding a tab. Default shows home, Blank hides both home and page, Webpage loads a fixed start
 * URL, and Bookmarks opens the bookmark fragment. In every mode it then empties the address bar
 * and sets the unbookmarked icon.
 */
package app.browser.listeners;

import android.view.View;

import app.history.BookmarkFragment;

import com.torreren.browser.download.Activity.activity_browser;
import com.torreren.browser.download.R;
import com.torreren.browser.download.Utils.Prefrancemanager;

public class BrowserNewTabClickListener implements View.OnClickListener {
    public final activity_browser.BrowserTabCallbacks owner;

    public BrowserNewTabClickListener(activity_browser.BrowserTabCallbacks owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // urlEditing is set only when there is history or the home layout is hidden; on a bare home
        // screen it keeps its value.
        if (activity_browser.webView.canGoBack() || owner.activity.homeLayout.getVisibility() != View.VISIBLE)
            owner.activity.urlEditing = true;

        // -1 is the fallback when the saved home page is none of the four names. It matches no
        // case below, so only the address bar and icon reset.
        int currentMode = -1;
        switch (Prefrancemanager.getHomePage()) {
            case "Default":
                currentMode = 0;
                break;
            case "Blank":
                currentMode = 1;
                break;
            case "Webpage":
                currentMode = 2;
                break;
            case "Bookmarks":
                currentMode = 3;
                break;
        }

        switch (currentMode) {
            case 0: {
                owner.activity.homeLayout.setVisibility(View.VISIBLE);
                activity_browser.webView.setVisibility(View.GONE);
                break;
            }
            case 1: {
                owner.activity.homeLayout.setVisibility(View.GONE);
                activity_browser.webView.setVisibility(View.GONE);
                break;
            }
            case 2: {
                // The page is made visible at once while loadUrl proceeds, and home is hidden so
                // the WebView is the only visible content.
                activity_browser.webView.loadUrl("https://www.google.co.in/");
                owner.activity.homeLayout.setVisibility(View.GONE);
                activity_browser.webView.setVisibility(View.VISIBLE);
                break;
            }
            case 3: {
                BookmarkFragment bookmarkFragment = new BookmarkFragment(0);
                owner.activity.showFragment(bookmarkFragment);
                break;
            }
        }

        owner.activity.urlBox.setText("");
        // The unbookmarked icon is set in every mode, since the address bar has just been emptied.
        owner.activity.bookmarkIcon.setImageDrawable(owner.activity.getResources().getDrawable(R.drawable.iv_unbookmark));
    }
}
