package app.browser.listeners;

import com.torreren.browser.download.Activity.activity_browser;

import de.mrapp.android.tabswitcher.AddTabButtonListener;
import de.mrapp.android.tabswitcher.Tab;
import de.mrapp.android.tabswitcher.TabSwitcher;

/**
 * Adds a new tab at position zero to the tab switcher.
 */
public class NewTabSwitcherListener implements AddTabButtonListener {
    public final activity_browser browser;

    public NewTabSwitcherListener(activity_browser browser) {
        this.browser = browser;
    }

    @Override
    public void onAddTab(TabSwitcher tabSwitcher) {
        // The count before insertion is passed to createTab.
        int count = tabSwitcher.getCount();

        // create a new tab
        Tab tab = activity_browser.createTab(browser, count);
        // Index 0 puts the new tab first, regardless of the count.
        tabSwitcher.addTab(tab, 0);
    }
}
