/*
 * Applies the system window insets as padding to the browser's tab switcher and builds the touch
 * area for its swipe and pull-down drag gestures. The area starts below the top inset, and also
 * below the tab container on the tablet layout, and it is one action bar tall.
 */
package app.browser.listeners;

import android.graphics.RectF;
import android.view.View;

import com.torreren.browser.download.Activity.activity_browser;
import com.torreren.browser.download.R;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import de.mrapp.android.tabswitcher.Layout;
import de.mrapp.android.tabswitcher.PullDownGesture;
import de.mrapp.android.tabswitcher.SwipeGesture;
import de.mrapp.android.util.DisplayUtil;
import de.mrapp.android.util.ThemeUtil;

/**
 * A listener, which applies the window insets as padding to the tab switcher and
 * updates its thresholds accordingly.
 */
public class WindowInsetsListener implements OnApplyWindowInsetsListener {
    public final activity_browser browser;

    public WindowInsetsListener(activity_browser browser) {
        this.browser = browser;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        int left = insets.getSystemWindowInsetLeft();
        int top = insets.getSystemWindowInsetTop();
        int right = insets.getSystemWindowInsetRight();
        int bottom = insets.getSystemWindowInsetBottom();
        // paddingTop starts at the top inset and grows only in the tablet layout.
        float paddingTop = top;
        browser.tabSwitcher.setPadding(left, top, right, bottom);

        if (browser.tabSwitcher.getLayout() == Layout.TABLET) {
            // For example, a 24 px top inset and a 48 px tablet container put the area's top edge
            // at 72 px.
            int tabContainerHeight = browser.getResources().getDimensionPixelSize(R.dimen.tablet_tab_container_height);
            paddingTop += tabContainerHeight;
        }

        // The area spans from the left inset to the display width minus the right inset.
        RectF borderThreshold = new RectF(left, paddingTop, DisplayUtil.getDisplayWidth(browser) - right, paddingTop + ThemeUtil.getDimensionPixelSize(browser, R.attr.actionBarSize));
        // Both gestures share the same rectangle.
        browser.tabSwitcher.addDragGesture(new SwipeGesture.Builder().setTouchableArea(borderThreshold).create());
        browser.tabSwitcher.addDragGesture(new PullDownGesture.Builder().setTouchableArea(borderThreshold).create());
        // The insets are returned unchanged.
        return insets;
    }
}
