package app.browser.listeners;

import com.torreren.browser.download.Activity.activity_browser;

import de.mrapp.android.tabswitcher.TabSwitcher;

/**
 * Adds a new tab at position zero to the tab switcher.
 */
public class NewTabSwitcherListener implements e.a.a.a.b_2 {
    public final activity_browser browser;

    public NewTabSwitcherListener(activity_browser browser) {
        this.browser = browser;
    }

    @Override
    public void a(TabSwitcher tabSwitcher) {
        // The count before insertion is passed to createTab.
        int count = tabSwitcher.getCount();

        // create a new tab
        e.a.a.a.u tab = activity_browser.createTab(browser, count);
        // Index 0 puts the new tab first, regardless of the count.
        tabSwitcher.p(new e.a.a.a.e0(tabSwitcher, tab, 0));
    }
}
