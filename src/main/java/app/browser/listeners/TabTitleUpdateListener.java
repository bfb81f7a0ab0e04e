package app.browser.listeners;

import android.view.View;

import com.torreren.browser.download.Activity.activity_browser;

/**
 * Gives the selected tab a title, then shows or hides the tab switcher.
 */
public class TabTitleUpdateListener implements View.OnClickListener {

    private final activity_browser browser;

    public TabTitleUpdateListener(activity_browser browser){
        this.browser = browser;
    }

    @Override
    public void onClick(View v) {
        // With no tabs there is no selected index to title, so the click does nothing.
        if (browser.tabSwitcher.getCount() != 0){
            // While the home layout is visible, the fixed title "Private Search" replaces the
            // page title.
            if (browser.homeLayout.getVisibility() == View.VISIBLE){
                browser.tabSwitcher.getTab(browser.tabSwitcher.getSelectedTabIndex()).setTitle("Private Search");
            } else {
                browser.tabSwitcher.getTab(browser.tabSwitcher.getSelectedTabIndex()).setTitle(activity_browser.webView.getTitle() != null ? activity_browser.webView.getTitle() : "Private Search");

            }
            browser.tabSwitcher.toggleSwitcherVisibility();
        }
    }
}
