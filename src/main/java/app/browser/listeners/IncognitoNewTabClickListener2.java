package app.browser.listeners;

import android.view.View;

import com.torreren.browser.download.Activity.activity_incognito;

import de.mrapp.android.tabswitcher.TabSwitcher$e;
import e.a.a.a.c_2;

/**
 * Opens a new incognito tab using the owner's open animation.
 */
public class IncognitoNewTabClickListener2 implements View.OnClickListener {

    public final activity_incognito owner;

    public IncognitoNewTabClickListener2(activity_incognito owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // The count is taken before the tab is added and is handed to createTab.
        int tabCount = owner.tabSwitcher.getCount();
        c_2 openAnimation = owner.openAnimation();
        owner.tabSwitcher.p(new TabSwitcher$e(owner.tabSwitcher, owner.createTab(tabCount), 0, openAnimation));
    }
}
