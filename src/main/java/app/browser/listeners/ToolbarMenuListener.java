/*
 * Handles the tab toolbar menu: add a tab, remove the selected tab, or clear all tabs in the tab
 * switcher. Returns true for these three items so the menu treats them as handled, and false for
 * any other item.
 */
package app.browser.listeners;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.torreren.browser.download.Activity.activity_browser;
import com.torreren.browser.download.R;

import de.mrapp.android.tabswitcher.Tab;

public class ToolbarMenuListener implements Toolbar.OnMenuItemClickListener {
    private final activity_browser browser;

    public ToolbarMenuListener(activity_browser browser) {
        this.browser = browser;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        Tab selectedTab;

        switch (menuItem.getItemId()) {
            case R.id.add_tab_menu_item:
                // The new tab is built with the current count as its index, for example 3 when
                // three tabs are open, yet it is inserted at position 0.
                int index = browser.tabSwitcher.getCount();
                Tab tab = browser.createTab(index);
                // Both branches add the same tab. Only the animation differs: reveal when the
                // switcher is shown, peek otherwise.
                if (browser.tabSwitcher.isSwitcherShown()) {
                    browser.tabSwitcher.addTab(tab, 0, browser.createRevealAnimation());
                } else {
                    browser.tabSwitcher.addTab(tab, 0, browser.createPeekAnimation());
                }
                return true;

            case R.id.remove_tab_menu_item:
                selectedTab = browser.tabSwitcher.getSelectedTab();

                // With no selected tab, such as when none are open, nothing is removed, yet the
                // item still counts as handled.
                if (selectedTab != null) {
                    browser.tabSwitcher.removeTab(selectedTab);
                }
                return true;

            case R.id.clear_tabs_menu_item:
                browser.tabSwitcher.clear();
                return true;
        }

        return false;
    }
}
