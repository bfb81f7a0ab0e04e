package d.d.b.d.e0;

import android.content.Context;

import de.mrapp.android.util.DisplayUtil;
import de.mrapp.android.util.ThemeUtil;

/**
 * Static helpers. s and r hand on to the tab switcher's utility library.
 */
public class h_2 {

    // The display width in pixels.
    public static int s(Context context) {
        return DisplayUtil.getDisplayWidth(context);
    }

    // The size in pixels of a dimension attribute of the context's theme.
    public static int r(Context context, int attr) {
        return ThemeUtil.getDimensionPixelSize(context, attr);
    }
}
