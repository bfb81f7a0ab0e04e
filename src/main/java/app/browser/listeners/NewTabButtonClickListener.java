/*
 * Adds a freshly built tab at the front of the browser's tab switcher when its view is clicked,
 * animated with the activity's tab animation.
 */
package app.browser.listeners;

import android.view.View;

import com.torreren.browser.download.Activity.activity_browser;

import de.mrapp.android.tabswitcher.Animation;
import de.mrapp.android.tabswitcher.Tab;
import de.mrapp.android.tabswitcher.TabSwitcher;

public class NewTabButtonClickListener implements View.OnClickListener {
    public final activity_browser browser;

    public NewTabButtonClickListener(activity_browser browser) {
        this.browser = browser;
    }

    // adds a new tab to the tab switcher
    @Override
    public void onClick(View v) {
        int count = browser.tabSwitcher.getCount();
        Animation animation = browser.getTabAnimation();
        TabSwitcher tabSwitcher = browser.tabSwitcher;
        // The count is read before the add, so newTab gets the number of existing tabs, for
        // example 2 when two are open.
        Tab tab = browser.newTab(count);
        tabSwitcher.addTab(tab, 0, animation);
    }
}
