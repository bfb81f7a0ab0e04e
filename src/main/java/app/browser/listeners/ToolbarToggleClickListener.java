/*
 * Drives an incognito toolbar button whose action depends on the activity's urlEditing flag. While
 * the flag is true, a tap clears it and brings the web page back in place of the search panel,
 * refilling the URL field with the URL or the title as the URL-box preference says. While the flag
 * is false, a tap acts only if the shared webView has forward history. It first uncovers the page
 * if the search panel hides it, and a later tap goes forward.
 */
package app.browser.listeners;

import android.view.View;

import com.torreren.browser.download.Activity.activity_incognito;
import com.torreren.browser.download.Utils.Prefrancemanager;

/**
 * Toggles between the search panel and the web view. While urlEditing is false it acts as a
 * forward button instead.
 */
public class ToolbarToggleClickListener implements View.OnClickListener {

    public final activity_incognito.IncognitoTabCallbacks owner;

    public ToolbarToggleClickListener(activity_incognito.IncognitoTabCallbacks owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // urlEditing is set back to true by BrowserBackClickListener when back navigation runs
        // out of history.
        if (owner.activity.urlEditing) {
            // The flag is cleared before any view check, so even a tap that changes no views puts
            // the next tap in forward mode.
            owner.activity.urlEditing = false;
            if (owner.activity.searchPanel.getVisibility() == View.VISIBLE) {
                owner.activity.searchPanel.setVisibility(View.GONE);
                activity_incognito.webView.setVisibility(View.VISIBLE);

                // Domain (default) and URL both show the full URL; any other value leaves the
                // field untouched.
                switch (Prefrancemanager.getUrlBox()) {
                    case "URL":
                    case "Domain (default)":
                        owner.activity.urlView.setText(activity_incognito.webView.getUrl());
                        break;
                    case "Title":
                        owner.activity.urlView.setText(activity_incognito.webView.getTitle());
                        break;
                }

            } else if (activity_incognito.webView.getVisibility() != View.VISIBLE) {
                owner.activity.searchPanel.setVisibility(View.GONE);

                activity_incognito.webView.setVisibility(View.VISIBLE);

                switch (Prefrancemanager.getUrlBox()) {
                    case "URL":
                    case "Domain (default)":
                        owner.activity.urlView.setText(activity_incognito.webView.getUrl());
                        break;
                    case "Title":
                        owner.activity.urlView.setText(activity_incognito.webView.getTitle());
                        break;
                }

            }
        } else {
            // Without forward history, a tap in this mode does nothing.
            if (activity_incognito.webView.canGoForward()) {
                if (owner.activity.searchPanel.getVisibility() == View.VISIBLE) {
                    owner.activity.searchPanel.setVisibility(View.GONE);

                    activity_incognito.webView.setVisibility(View.VISIBLE);

                    switch (Prefrancemanager.getUrlBox()) {
                        case "URL":
                        case "Domain (default)":
                            owner.activity.urlView.setText(activity_incognito.webView.getUrl());
                            break;
                        case "Title":
                            owner.activity.urlView.setText(activity_incognito.webView.getTitle());
                            break;
                    }
                } else {
                    // Runs only when the page is already uncovered, so one tap reveals the page
                    // and the next tap goes forward.
                    activity_incognito.webView.goForward();
                }
            }
        }
    }
}
