package app.browser.listeners;

import android.graphics.RectF;
import android.view.View;

import com.torreren.browser.download.Activity.activity_browser;
import com.torreren.browser.download.R;

/**
 * A listener, which applies the window insets as padding to the tab switcher and
 * updates its thresholds accordingly.
 */
public class WindowInsetsListener implements c.i.m.l {
    public final activity_browser browser;

    public WindowInsetsListener(activity_browser browser) {
        this.browser = browser;
    }

    @Override
    public c.i.m.z a(View v, c.i.m.z insets) {
        int left = insets.b();
        int top = insets.d();
        int right = insets.c();
        int bottom = insets.a();
        // Kept as a float so the tablet container height can be added to it.
        float paddingTop = top;
        // The insets become the tab switcher's padding.
        browser.tabSwitcher.setPadding(left, top, right, bottom);

        // In tablet layout the threshold top moves down by the tab container height; for example,
        // a top of 24 px plus 48 px gives 72.
        if (browser.tabSwitcher.getLayout() == e.a.a.a.e_2.TABLET) {
            int tabContainerHeight = browser.getResources().getDimensionPixelSize(R.dimen.tablet_tab_container_height);
            paddingTop += tabContainerHeight;
        }

        RectF borderThreshold = new RectF(left, paddingTop, d.d.b.d.e0.h_2.s(browser) - right, paddingTop + d.d.b.d.e0.h_2.r(browser, R.attr.actionBarSize));
        e.a.b.b_2.a(-1, -1, "The threshold must be at least -1");
        // Both thresholds share the same rectangle.
        browser.tabSwitcher.l(new e.a.a.a.t(-1, borderThreshold, -1L, null));
        e.a.b.b_2.a(-1, -1, "The threshold must be at least -1");
        browser.tabSwitcher.l(new e.a.a.a.h_2(-1, borderThreshold, null));
        // The insets are returned unchanged.
        return insets;
    }
}
