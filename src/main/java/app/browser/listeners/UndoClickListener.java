/*
 * Undo action for tabs taken out of the tab switcher. It clears the snackbar's action, then puts
 * the given tabs back.
 */
package app.browser.listeners;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.torreren.browser.download.Activity.activity_browser;

import de.mrapp.android.tabswitcher.Tab;

public class UndoClickListener implements View.OnClickListener {

    private final activity_browser browser;
    private final Snackbar snackbar;
    private final Tab[] tabs;
    private final int index;

    public UndoClickListener(activity_browser browser, Snackbar snackbar, Tab[] tabs,
                             int index) {
        this.browser = browser;
        this.snackbar = snackbar;
        this.tabs = tabs;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // Clearing the action first removes the undo button, so the same tabs are not offered for
        // restoring again.
        snackbar.setAction(null, null);

        if (browser.tabSwitcher.isSwitcherShown()) {
            browser.tabSwitcher.addAllTabs(tabs, index);
        } else if (tabs.length == 1) {
            browser.tabSwitcher.addTab(tabs[0], 0, browser.createPeekAnimation());
        }
    }
}
