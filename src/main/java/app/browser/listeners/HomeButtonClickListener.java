package app.browser.listeners;

import android.view.View;

import com.torreren.browser.download.Activity.activity_browser;
import com.torreren.browser.download.R;
import com.torreren.browser.download.Utils.Prefrancemanager;

import app.history.BookmarkFragment;

public class HomeButtonClickListener implements View.OnClickListener {
    public final activity_browser.BrowserTabCallbacks browser;

    public HomeButtonClickListener(activity_browser.BrowserTabCallbacks browser) {
        this.browser = browser;
    }

    // on home button click open home page from settings
    @Override
    public void onClick(View v) {
        // opening back history of web page from home button
        if (activity_browser.webView.canGoBack()) {
            activity_browser.webView.goBack();
        }
        // opening homepage from home button if back history is not available
        else {
            // Nothing happens while the home layout is already showing.
            if (browser.activity.homeLayout.getVisibility() != View.VISIBLE) {
                String homepage = Prefrancemanager.getHomePage();
                // "Default" shows the home layout, "Blank" hides both views, "Webpage"
                // shows the current page without loading anything, and "Bookmarks" opens the
                // bookmarks fragment. Any other value changes no visibility, but the URL box is
                // still reset below.
                switch (homepage) {
                    case "Default":
                        browser.activity.homeLayout.setVisibility(View.VISIBLE);
                        activity_browser.webView.setVisibility(View.GONE);
                        break;
                    case "Blank":
                        browser.activity.homeLayout.setVisibility(View.GONE);
                        activity_browser.webView.setVisibility(View.GONE);
                        break;
                    case "Webpage":
                        browser.activity.homeLayout.setVisibility(View.GONE);
                        activity_browser.webView.setVisibility(View.VISIBLE);
                        break;
                    case "Bookmarks":
                        browser.activity.homeLayout.setVisibility(View.VISIBLE);
                        activity_browser.webView.setVisibility(View.GONE);
                        BookmarkFragment bookmarkFragment = new BookmarkFragment(0);
                        browser.activity.showFragment(bookmarkFragment);
                        break;
                }
                // Marks the box as being edited, so the forward button next returns to the page
                // instead of going forward.
                browser.activity.urlEditing = true;
                browser.activity.urlBox.setText("");
                browser.activity.bookmarkIcon.setImageDrawable(browser.activity.getResources().getDrawable(R.drawable.iv_unbookmark));
            }
        }
    }
}
