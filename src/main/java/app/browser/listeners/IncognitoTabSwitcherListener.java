/*
 * Responds to the switcher's own add-tab button by creating a tab from the current tab count and
 * inserting it at index 0.
 */
package app.browser.listeners;

import com.torreren.browser.download.Activity.activity_incognito;

import de.mrapp.android.tabswitcher.AddTabButtonListener;
import de.mrapp.android.tabswitcher.Tab;
import de.mrapp.android.tabswitcher.TabSwitcher;

public class IncognitoTabSwitcherListener implements AddTabButtonListener {

    public final activity_incognito owner;

    public IncognitoTabSwitcherListener(activity_incognito owner) {
        this.owner = owner;
    }

    @Override
    public void onAddTab(final TabSwitcher tabSwitcher) {
        int tabCount = tabSwitcher.getCount();
        Tab tab = owner.createTab(tabCount);
        // Unlike the menu and new-tab button paths, this add passes no animation.
        tabSwitcher.addTab(tab, 0);
    }
}
