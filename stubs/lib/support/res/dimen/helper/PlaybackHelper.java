// Shim for de.mrapp.android.util.ThemeUtil under the name the code uses; a theme id of -1 means
// the context's own theme.
package lib.support.res.dimen.helper;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import de.mrapp.android.util.ThemeUtil;

public class PlaybackHelper {

    // ThemeUtil.getInt, failing like the other three-argument getters when the attribute is absent
    public static int getInteger(Context context, int themeResourceId, int resourceId) {
        int value = ThemeUtil.getInt(context, themeResourceId, resourceId, Integer.MIN_VALUE);
        if (value == Integer.MIN_VALUE) {
            throw new Resources.NotFoundException("Resource ID #0x" + Integer.toHexString(resourceId) + " is not valid");
        }
        return value;
    }

    public static ColorStateList getColorStateList(Context context, int themeResourceId, int resourceId) {
        return ThemeUtil.getColorStateList(context, themeResourceId, resourceId);
    }

    public static Drawable getDrawable(Context context, int themeResourceId, int resourceId) {
        return ThemeUtil.getDrawable(context, themeResourceId, resourceId);
    }

    public static int getDimensionPixelSize(Context context, int themeResourceId, int resourceId, int defaultValue) {
        try {
            return ThemeUtil.getDimensionPixelSize(context, themeResourceId, resourceId);
        } catch (Resources.NotFoundException e) {
            return defaultValue;
        }
    }

    public static int getInt(Context context, int themeResourceId, int resourceId, int defaultValue) {
        return ThemeUtil.getInt(context, themeResourceId, resourceId, defaultValue);
    }
}
