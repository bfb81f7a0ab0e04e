package app.browser.listeners;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.torreren.browser.download.Activity.activity_incognito;

import de.mrapp.android.tabswitcher.Tab;

/**
 * Acts as a Snackbar action that adds the stored tabs to the incognito activity's tab switcher,
 * clearing the snackbar's action button first.
 */
public class IncognitoTabOpenListener implements View.OnClickListener {
    public final activity_incognito activity;
    public final Snackbar snackbar;

    public final Tab[] tabs;

    public final int tabIndex;

    public IncognitoTabOpenListener(activity_incognito activity, Snackbar snackbar, Tab[] tabs, int tabIndex) {
        this.activity = activity;
        this.snackbar = snackbar;
        this.tabs = tabs;
        this.tabIndex = tabIndex;
    }

    @Override
    public void onClick(View view) {
        // The action is cleared even when neither branch below adds anything.
        this.snackbar.setAction(null, null);
        if (this.activity.tabSwitcher.isSwitcherShown()) {
            // With the switcher shown, all tabs are inserted starting at tabIndex. Otherwise only
            // a single tab is added, at position 0 with the activity's creation animation, and two
            // or more tabs are dropped.
            this.activity.tabSwitcher.addAllTabs(this.tabs, this.tabIndex);
        } else if (this.tabs.length == 1) {
            this.activity.tabSwitcher.addTab(this.tabs[0], 0, this.activity.createTabAnimation());
        }
    }
}
