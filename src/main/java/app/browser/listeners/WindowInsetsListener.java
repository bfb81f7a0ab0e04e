package app.browser.listeners;

import android.graphics.RectF;
import android.view.View;

import com.torreren.browser.download.Activity.activity_browser;
import com.torreren.browser.download.R;

import de.mrapp.android.tabswitcher.Layout;
import de.mrapp.android.tabswitcher.PullDownGesture;
import de.mrapp.android.tabswitcher.SwipeGesture;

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
        if (browser.tabSwitcher.getLayout() == Layout.TABLET) {
            int tabContainerHeight = browser.getResources().getDimensionPixelSize(R.dimen.tablet_tab_container_height);
            paddingTop += tabContainerHeight;
        }

        RectF borderThreshold = new RectF(left, paddingTop, d.d.b.d.e0.h_2.s(browser) - right, paddingTop + d.d.b.d.e0.h_2.r(browser, R.attr.actionBarSize));
        // Both gestures share the same rectangle.
        browser.tabSwitcher.addDragGesture(new SwipeGesture.Builder().setTouchableArea(borderThreshold).create());
        browser.tabSwitcher.addDragGesture(new PullDownGesture.Builder().setTouchableArea(borderThreshold).create());
        // The insets are returned unchanged.
        return insets;
    }
}
