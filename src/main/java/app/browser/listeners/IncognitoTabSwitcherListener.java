package app.browser.listeners;

import com.torreren.browser.download.Activity.activity_incognito;

import de.mrapp.android.tabswitcher.Tab;
import de.mrapp.android.tabswitcher.TabSwitcher;
import e.a.a.a.b_2;
import e.a.a.a.e0;

/**
 * Adds a new incognito tab when the tab switcher requests one. The tab count is passed to
 * createTab.
 */
public class IncognitoTabSwitcherListener implements b_2 {

    public final activity_incognito owner;

    public IncognitoTabSwitcherListener(activity_incognito owner) {
        this.owner = owner;
    }

    @Override
    public void a(final TabSwitcher tabSwitcher) {
        // Read before the tab is created, so it is the count without the new tab.
        int tabCount = tabSwitcher.getCount();
        Tab tab = owner.createTab(tabCount);
        tabSwitcher.p(new e0(tabSwitcher, tab, 0));
    }
}
