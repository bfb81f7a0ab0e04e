/*
 * Handles the incognito browser's back button. While the shared static webView has history, a tap
 * steps back through it. Otherwise the tap moves the screen toward the home view chosen in
 * preferences. Once history runs out, it also sets the activity's urlEditing flag, which
 * ToolbarToggleClickListener reads to decide between toggling views and going forward, and it
 * empties the URL field.
 */
package app.browser.listeners;

import android.view.View;

import com.torreren.browser.download.Activity.activity_incognito;
import com.torreren.browser.download.Utils.Prefrancemanager;

import app.history.BookmarkFragment;

public class BrowserBackClickListener implements View.OnClickListener {

    public final activity_incognito.IncognitoTabCallbacks owner;

    public BrowserBackClickListener(activity_incognito.IncognitoTabCallbacks owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // webView is a static field of activity_incognito, so this acts on whichever WebView that
        // field holds, not on one tied to this listener's tab.
        if (activity_incognito.webView.canGoBack()) {
            activity_incognito.webView.goBack();
        } else {
            // A home page value that matches none of the four cases changes no views, but
            // urlEditing and the URL field are still reset below.
            switch (Prefrancemanager.getHomePage()) {
                // For each home page mode, the first tap switches to that mode's view. A tap when
                // that view is already showing opens closeTabsDialog.
                case "Default":
                    // Default mode wants the search panel shown and the page hidden. If either is
                    // not so, both are set; for example, panel GONE with page GONE also takes this
                    // branch.
                    if (owner.activity.searchPanel.getVisibility() == View.GONE || activity_incognito.webView.getVisibility() == View.VISIBLE) {
                        owner.activity.searchPanel.setVisibility(View.VISIBLE);
                        activity_incognito.webView.setVisibility(View.GONE);
                    }else owner.activity.closeTabsDialog.show();
                    break;
                case "Blank":
                    // Blank mode wants both views hidden, so the dialog appears only when the
                    // panel and the page are both already GONE.
                    if (owner.activity.searchPanel.getVisibility() == View.VISIBLE || activity_incognito.webView.getVisibility() == View.VISIBLE) {
                        owner.activity.searchPanel.setVisibility(View.GONE);
                        activity_incognito.webView.setVisibility(View.GONE);
                    } else {
                        owner.activity.closeTabsDialog.show();
                    }
                    break;
                case "Webpage":
                    // Webpage mode wants the page shown with no panel over it.
                    if (owner.activity.searchPanel.getVisibility() == View.VISIBLE || activity_incognito.webView.getVisibility() == View.GONE) {
                        owner.activity.searchPanel.setVisibility(View.GONE);
                        activity_incognito.webView.setVisibility(View.VISIBLE);
                    } else {
                        owner.activity.closeTabsDialog.show();
                    }
                    break;
                case "Bookmarks":
                    if (owner.activity.searchPanel.getVisibility() == View.GONE || activity_incognito.webView.getVisibility() == View.VISIBLE) {
                        owner.activity.searchPanel.setVisibility(View.VISIBLE);
                        activity_incognito.webView.setVisibility(View.GONE);
                        // Bookmarks mode uses the same view layout as Default. It also loads a new
                        // BookmarkFragment, built with argument 1, into the activity each time
                        // this branch runs.
                        BookmarkFragment fragment = new BookmarkFragment(1);
                        owner.activity.loadFragment(fragment);
                    } else {
                        owner.activity.closeTabsDialog.show();
                    }
                    break;
            }
            // Forward first returns to the page
            owner.activity.urlEditing = true;
            // Runs on every tap that finds no back history, including taps that showed
            // closeTabsDialog.
            owner.activity.urlView.setText("");
        }
    }
}
