package app.browser.listeners;

import android.view.View;

import com.torreren.browser.download.Activity.activity_browser;

import de.mrapp.android.tabswitcher.TabSwitcher;

public class NewTabButtonClickListener implements View.OnClickListener {
    public final activity_browser browser;

    public NewTabButtonClickListener(activity_browser browser) {
        this.browser = browser;
    }

    // adds a new tab to the tab switcher
    @Override
    public void onClick(View v) {
        // newTab receives the count before insertion; the tab then goes to index 0 with the
        // activity's preview listener.
        int count = browser.tabSwitcher.getCount();
        e.a.a.a.c_2 tabPreviewListener = browser.getTabListener();
        TabSwitcher tabSwitcher = browser.tabSwitcher;
        e.a.a.a.u tab = browser.newTab(count);
        tabSwitcher.p(new TabSwitcher.e(tabSwitcher, tab, 0, tabPreviewListener));
    }
}
