/*
 * Adds a tab at the front of the incognito switcher, using the open animation, each time the
 * button is tapped. createTab receives the tab count taken before the add; for example, 2 when two
 * tabs are open.
 */
package app.browser.listeners;

import android.view.View;

import com.torreren.browser.download.Activity.activity_incognito;

import de.mrapp.android.tabswitcher.Animation;

public class IncognitoNewTabButtonClickListener implements View.OnClickListener {

    public final activity_incognito owner;

    public IncognitoNewTabButtonClickListener(activity_incognito owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        int tabCount = owner.tabSwitcher.getCount();
        Animation openAnimation = owner.openAnimation();
        owner.tabSwitcher.addTab(owner.createTab(tabCount), 0, openAnimation);
    }
}
