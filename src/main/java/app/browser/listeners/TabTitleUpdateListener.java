package app.browser.listeners;

import android.view.View;

import com.torreren.browser.download.Activity.activity_browser;

import tabswitcher.core.TabAddAction;

/**
 * Gives the selected tab a title, then posts a TabAddAction to the tab switcher.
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
            // While the private layout is visible, the fixed title "Private Search" replaces the
            // page title.
            if (browser.privateLayout.getVisibility() == View.VISIBLE){
                browser.tabSwitcher.e(browser.tabSwitcher.getSelectedTabIndex()).setTitle("Private Search");
            } else {
                browser.tabSwitcher.e(browser.tabSwitcher.getSelectedTabIndex()).setTitle(activity_browser.webView.getTitle());

            }
            browser.tabSwitcher.p(new TabAddAction(browser.tabSwitcher));
        }
    }
}
