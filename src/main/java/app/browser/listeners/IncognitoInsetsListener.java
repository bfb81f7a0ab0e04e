/*
 * Applies system window insets to the incognito tab switcher. It pads the switcher by the inset
 * sizes, then limits the swipe and pull-down gestures to a strip one action bar tall just below
 * the top inset. The insets are returned without being consumed.
 */
package app.browser.listeners;

import android.graphics.RectF;
import android.view.View;

import com.torreren.browser.download.Activity.activity_incognito;
import com.torreren.browser.download.R;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import de.mrapp.android.tabswitcher.Layout;
import de.mrapp.android.tabswitcher.PullDownGesture;
import de.mrapp.android.tabswitcher.SwipeGesture;
import de.mrapp.android.util.DisplayUtil;
import de.mrapp.android.util.ThemeUtil;

public class IncognitoInsetsListener implements OnApplyWindowInsetsListener {

    public final activity_incognito owner;

    public IncognitoInsetsListener(activity_incognito owner) {
        this.owner = owner;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        int left = windowInsets.getSystemWindowInsetLeft();
        int top = windowInsets.getSystemWindowInsetTop();
        int right = windowInsets.getSystemWindowInsetRight();
        int bottom = windowInsets.getSystemWindowInsetBottom();
        owner.tabSwitcher.setPadding(left, top, right, bottom);
        float clippingTop = top;

        // In the tablet layout the strip sits below the tab container, so its top moves down by
        // that container's height.
        if (owner.tabSwitcher.getLayout() == Layout.TABLET) {
            clippingTop += owner.getResources()
                    .getDimensionPixelSize(R.dimen.tablet_tab_container_height);
        }

        // Example: insets of left 0, top 63 and right 0, on a 1080-pixel-wide display with a
        // 147-pixel action bar, give the rectangle (0, 63, 1080, 210).
        RectF clippingBounds =
                new RectF(left, clippingTop, DisplayUtil.getDisplayWidth(owner) - right,
                        clippingTop + ThemeUtil.getDimensionPixelSize(owner, R.attr.actionBarSize));
        // Both gestures share one touch area, so sideways swipes and pull-downs only start inside
        // the strip.
        owner.tabSwitcher.addDragGesture(new SwipeGesture.Builder().setTouchableArea(clippingBounds).create());
        owner.tabSwitcher.addDragGesture(new PullDownGesture.Builder().setTouchableArea(clippingBounds).create());
        return windowInsets;
    }
}
