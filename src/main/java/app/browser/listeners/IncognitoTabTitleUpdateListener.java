package app.browser.listeners;

import static android.view.View.VISIBLE;

import android.view.View;

import com.torreren.browser.download.Activity.activity_incognito;

/**
 * On click, labels the selected tab with the page title, or "Private Search", and then shows or
 * hides the tab switcher.
 */
public class IncognitoTabTitleUpdateListener implements View.OnClickListener {
    public final activity_incognito activity;

    public IncognitoTabTitleUpdateListener(activity_incognito activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // With no tabs there is no selected tab to label, so the click does nothing.
        if (activity.tabSwitcher.getCount() != 0) {
            // The start page has no page title of its own
            if (activity.searchPanel.getVisibility() == VISIBLE) {
                activity.tabSwitcher.getTab(activity.tabSwitcher.getSelectedTabIndex()).setTitle("Private Search");
            } else {
                // The selected tab keeps the current page title before the switcher is toggled.
                activity.tabSwitcher.getTab(activity.tabSwitcher.getSelectedTabIndex()).setTitle(activity_incognito.webView.getTitle() != null ? activity_incognito.webView.getTitle() : "Private Search");
            }
            // The switcher is toggled only after the selected tab's title has been set.
            activity.tabSwitcher.toggleSwitcherVisibility();
        }
    }
}
