/*
 * Handles the incognito toolbar menu: add a tab, remove the selected tab, or clear all tabs from
 * the switcher. Returning true marks an item as handled; any other item id returns false.
 */
package app.browser.listeners;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.torreren.browser.download.Activity.activity_incognito;
import com.torreren.browser.download.R;

import de.mrapp.android.tabswitcher.Animation;
import de.mrapp.android.tabswitcher.Tab;

public class IncognitoMenuItemListener implements Toolbar.OnMenuItemClickListener {

    public final activity_incognito owner;

    public IncognitoMenuItemListener(activity_incognito owner) {
        this.owner = owner;
    }

    @Override
    public boolean onMenuItemClick(final MenuItem item) {
        switch (item.getItemId()) {
            case R.id.add_tab_menu_item:
                int tabCount = owner.tabSwitcher.getCount();
                // createTab receives the count taken before the add, so with 3 tabs open it
                // receives 3.
                Tab tab = owner.createTab(tabCount);
                // The new tab is added with the open animation when the switcher is shown and the
                // close animation otherwise.
                if (owner.tabSwitcher.isSwitcherShown()) {
                    Animation openAnimation = owner.openAnimation();
                    // Index 0 places the new tab at the front of the switcher.
                    owner.tabSwitcher.addTab(tab, 0, openAnimation);
                } else {
                    Animation closeAnimation = owner.closeAnimation();
                    owner.tabSwitcher.addTab(tab, 0, closeAnimation);
                }
                return true;
            case R.id.remove_tab_menu_item:
                Tab selectedTab = owner.tabSwitcher.getSelectedTab();

                // With no tab selected, nothing is removed, yet the item still counts as handled.
                if (selectedTab != null) {
                    owner.tabSwitcher.removeTab(selectedTab);
                }

                return true;
            case R.id.clear_tabs_menu_item:
                owner.tabSwitcher.clear();
                return true;
            default:
                return false;
        }
    }
}
