/*
 * Snackbar callback that runs when the undo bar goes away. It frees the stored state of the tabs
 * it was given in both the tab switcher and the tab decorator.
 */
package app.browser.listeners;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.torreren.browser.download.Activity.activity_browser;

import de.mrapp.android.tabswitcher.Tab;

public class UndoDismissCallback extends BaseTransientBottomBar.BaseCallback<Snackbar> {

    private final activity_browser browser;
    private final Tab[] tabs;

    public UndoDismissCallback(activity_browser browser, Tab[] tabs) {
        this.browser = browser;
        this.tabs = tabs;
    }

    @Override
    public void onDismissed(Snackbar snackbar, int event) {
        // Unless undone, the removed tabs' saved state is discarded
        if (event != DISMISS_EVENT_ACTION) {
            for (Tab tab : this.tabs) {
                browser.tabSwitcher.clearSavedState(tab);
                browser.tabDecorator.clearState(tab);
            }
        }
    }
}
