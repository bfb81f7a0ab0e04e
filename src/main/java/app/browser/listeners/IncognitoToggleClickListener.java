/*
 * Returns the incognito screen to the home page chosen in preferences, then clears the URL field.
 */
package app.browser.listeners;

import android.view.View;

import com.torreren.browser.download.Activity.activity_incognito;
import com.torreren.browser.download.Utils.Prefrancemanager;

import app.history.BookmarkFragment;

public class IncognitoToggleClickListener implements View.OnClickListener{


    public final activity_incognito.IncognitoCallbacks owner;
    public IncognitoToggleClickListener(activity_incognito.IncognitoCallbacks owner){
        this.owner = owner;
    }
    @Override
    public void onClick(View v) {
        // urlEditing is set when the WebView has back history or the search panel is not visible;
        // it is left unchanged only when the panel is visible and there is no history.
        if (activity_incognito.webView.canGoBack() || owner.activity.searchPanel.getVisibility() != View.VISIBLE) {
            owner.activity.urlEditing = true;
        }
        // Default shows only the search panel, and Blank hides both views. Webpage loads a fixed
        // page and shows only the WebView. Bookmarks opens the bookmark fragment and leaves
        // visibility as it is. An unknown stored value changes nothing here.
        switch (Prefrancemanager.getHomePage()){
            case "Default":
                owner.activity.searchPanel.setVisibility(View.VISIBLE);
                activity_incognito.webView.setVisibility(View.GONE);
                break;
            case "Blank":
                owner.activity.searchPanel.setVisibility(View.GONE);
                activity_incognito.webView.setVisibility(View.GONE);
                break;
            case "Webpage":
                activity_incognito.webView.loadUrl("https://www.google.co.in/");
                owner.activity.searchPanel.setVisibility(View.GONE);
                activity_incognito.webView.setVisibility(View.VISIBLE);
                break;
            case "Bookmarks":
                BookmarkFragment mFragment = new BookmarkFragment(1);
                owner.activity.loadFragment(mFragment);
                break;
        }
        // The URL field is cleared for every home page choice, including unknown ones.
        owner.activity.urlView.setText("");
    }
}
