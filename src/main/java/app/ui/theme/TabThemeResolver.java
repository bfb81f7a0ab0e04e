package app.ui.theme;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources.NotFoundException;
import android.graphics.drawable.Drawable;

import de.mrapp.android.tabswitcher.Layout;
import de.mrapp.android.tabswitcher.R;
import de.mrapp.android.util.ThemeUtil;
import de.mrapp.util.Condition;

/**
 * Allows to resolve values of themes that are used by tab-switchers.
 */
public class TabThemeResolver {

    /**
     * The context, which is used to resolve theme attributes.
     */
    public final Context context;

    /**
     * A theme, which is used, if one of the other themes is not specified.
     */
    public final int defaultTheme;

    /**
     * The resource id of the theme, which is used on smartphones, or 0, if no theme has been
     * specified for that screen type.
     */
    public final int phoneTheme;

    /**
     * The resource id of the theme, which is used on tablets, or 0, if no theme has been specified
     * for that screen type.
     */
    public final int tabletTheme;

    /**
     * Creates a new theme resolver, which allows to resolve values of themes that are used by
     * tab-switchers.
     *
     * @param context       The context, which is used to resolve theme attributes, as a {@link
     *                      Context} object. The context may not be null
     * @param defaultTheme  A theme, which is used, if one of the other themes is not specified, as
     *                      an {@link Integer} value or 0, if no such theme is available
     * @param phoneTheme    The resource id of the theme, which should be used on smartphones, as an
     *                      {@link Integer} value or 0, if no theme should be specified for that
     *                      screen type
     * @param tabletTheme   The resource id of the theme, which should be used on tablets, as an
     *                      {@link Integer} value or 0, if no theme should be specified for that
     *                      screen type
     */
    public TabThemeResolver(final Context context, final int defaultTheme,
                            final int phoneTheme, final int tabletTheme) {
        // A null context fails here with an IllegalArgumentException instead of later inside a
        // lookup, so every resolve method can rely on a non-null context.
        Condition.INSTANCE.ensureNotNull(context, "The context may not be null", IllegalArgumentException.class);

        // Set context
        this.context = context;

        // set themes
        this.defaultTheme = defaultTheme;
        // Zero in phoneTheme or tabletTheme means "not specified" for that screen type.
        // resolveThemeResId then falls back to defaultTheme, and if that is also zero, to the
        // tab-switcher theme of the current theme.
        this.phoneTheme = phoneTheme;
        this.tabletTheme = tabletTheme;
    }

    /**
     * Resolves the integer value, which corresponds to a specific theme attribute. If the theme
     * attribute does not exist in the current theme, the attribute is resolved from another theme,
     * which is specified for the given type of tab-switcher or a default theme, which is used, if
     * no theme has been specified for the given type of tab-switcher.
     *
     * @param type      The type of tab-switcher, for which the value should be resolved, as a
     *                  value of the enum {@link Layout}. The type may either be
     *                  <i>PHONE_PORTRAIT</i>, <i>PHONE_LANDSCAPE</i> or <i>TABLET</i>
     * @param attributeId The id of the theme attribute, which corresponds to the value that should
     *                    be retrieved, as an {@link Integer} value
     * @return The integer value, which has been retrieved, as an {@link Integer} value
     * @throws NotFoundException will be thrown if no value could be found for the given parameters
     */
    public int resolveInteger(final Layout type, final int attributeId) {
        int value;

        // Three lookups are tried in this order: the current theme (-1), the theme chosen by
        // resolveThemeResId for the type, and the tab-switcher theme named by that chosen theme. A
        // NotFoundException moves on to the next step.
        try {
            // Resolve value from current theme...
            value = getInteger(context, -1, attributeId);
        } catch (NotFoundException e) {
            // Resolve value from theme depending on tab-switcher type...
            int themeResourceId = resolveThemeResId(type);

            try {
                // This lookup has its own try, so a miss in the screen-type theme still reaches
                // the tab-switcher theme instead of escaping.
                value = getInteger(context, themeResourceId, attributeId);
            } catch (NotFoundException e1) {
                // Resolve value from tab-switcher theme...
                themeResourceId = resolveTabSwitcherTheme(type, themeResourceId);
                // This last lookup is not caught. If the attribute is missing in all three themes,
                // the NotFoundException reaches the caller, as the method contract states.
                value = getInteger(context, themeResourceId, attributeId);
            }

        }

        return value;
    }

    /**
     * Resolves the color state list, which corresponds to a specific theme attribute. If the theme
     * attribute does not exist in the current theme, the attribute is resolved from another theme,
     * which is specified for the given type of tab-switcher or a default theme, which is used, if
     * no theme has been specified for the given type of tab-switcher.
     *
     * @param type      The type of tab-switcher, for which the value should be resolved, as a
     *                  value of the enum {@link Layout}. The type may either be
     *                  <i>PHONE_PORTRAIT</i>, <i>PHONE_LANDSCAPE</i> or <i>TABLET</i>
     * @param attributeId The id of the theme attribute, which corresponds to the value that should
     *                    be retrieved, as an {@link Integer} value
     * @return The color state list, which has been retrieved, as a {@link ColorStateList} object
     * @throws NotFoundException will be thrown if no value could be found for the given parameters
     */
    public ColorStateList resolveColorStateList(final Layout type,
                                                final int attributeId) {
        ColorStateList value;

        // Same three-step order as resolveInteger: current theme, then the screen-type theme, then
        // its tab-switcher theme.
        try {
            // Resolve value from current theme...
            value = ThemeUtil.getColorStateList(context, -1, attributeId);
        } catch (NotFoundException e) {
            // Resolve value from theme depending on tab-switcher type...
            int themeResourceId = resolveThemeResId(type);

            try {
                value = ThemeUtil.getColorStateList(context, themeResourceId, attributeId);
            } catch (NotFoundException e1) {
                // Resolve value from tab-switcher theme...
                themeResourceId = resolveTabSwitcherTheme(type, themeResourceId);
                // Not caught, so a miss in all three themes reaches the caller as
                // NotFoundException.
                value = ThemeUtil.getColorStateList(context, themeResourceId, attributeId);
            }

        }

        return value;
    }

    /**
     * Resolves the drawable, which corresponds to a specific theme attribute. If the theme
     * attribute does not exist in the current theme, the attribute is resolved from another theme,
     * which is specified for the given type of tab-switcher or a default theme, which is used, if
     * no theme has been specified for the given type of tab-switcher.
     *
     * @param type      The type of tab-switcher, for which the value should be resolved, as a
     *                  value of the enum {@link Layout}. The type may either be
     *                  <i>PHONE_PORTRAIT</i>, <i>PHONE_LANDSCAPE</i> or <i>TABLET</i>
     * @param attributeId The id of the theme attribute, which corresponds to the value that should
     *                    be retrieved, as an {@link Integer} value
     * @return The drawable, which has been retrieved, as a {@link Drawable} object
     * @throws NotFoundException will be thrown if no value could be found for the given parameters
     */
    public Drawable resolveDrawable(final Layout type,
                                    final int attributeId) {
        Drawable value;

        // Same three-step order as resolveInteger: current theme, then the screen-type theme, then
        // its tab-switcher theme.
        try {
            // Resolve value from current theme...
            value = ThemeUtil.getDrawable(context, -1, attributeId);
        } catch (NotFoundException e) {
            // Resolve value from theme depending on tab-switcher type...
            int themeResourceId = resolveThemeResId(type);

            try {
                value = ThemeUtil.getDrawable(context, themeResourceId, attributeId);
            } catch (NotFoundException e1) {
                // Resolve value from tab-switcher theme...
                themeResourceId = resolveTabSwitcherTheme(type, themeResourceId);
                // Not caught, so a miss in all three themes reaches the caller as
                // NotFoundException.
                value = ThemeUtil.getDrawable(context, themeResourceId, attributeId);
            }

        }

        return value;
    }

    /**
     * Resolves the dimension, which corresponds to a specific theme attribute. If the theme
     * attribute does not exist in the current theme, the attribute is resolved from another theme,
     * which is specified for the given type of tab-switcher or a default theme, which is used, if
     * no theme has been specified for the given type of tab-switcher.
     *
     * @param type         The type of tab-switcher, for which the value should be resolved, as a
     *                     value of the enum {@link Layout}. The type may either be
     *                     <i>PHONE_PORTRAIT</i>, <i>PHONE_LANDSCAPE</i> or <i>TABLET</i>
     * @param attributeId    The id of the theme attribute, which corresponds to the value that
     *                       should be retrieved, as an {@link Integer} value
     * @param defaultValue The value, which should be returned, if no value could be found for the
     *                     given parameters, as an {@link Integer} value. The default value must be
     *                     the size of a resource in pixels
     * @return The dimension, which has been retrieved, in pixels as an {@link Integer} value
     */
    public int resolveDimension(final Layout type, final int attributeId,
                                final int defaultValue) {
        int value;

        // Resolve value from current theme...
        value = getDimensionPixelSize(context, -1, attributeId, 0);

        // Zero is the "not found" marker. An attribute that is present but resolves to 0 pixels is
        // therefore handled like a missing one, and the next theme is consulted. For example, a 0
        // in the current theme and a 0 in the type theme, with the attribute absent from the
        // tab-switcher theme, returns defaultValue.
        if (value == 0) {
            // Resolve value from theme depending on tab-switcher type...
            int themeResourceId = resolveThemeResId(type);

            value = getDimensionPixelSize(context, themeResourceId, attributeId, 0);

            if (value == 0) {
                // Resolve value from tab-switcher theme...
                themeResourceId = resolveTabSwitcherTheme(type, themeResourceId);
                // Only this last step passes defaultValue. The earlier steps pass 0 so that a miss
                // can be detected, which means the caller's default is used only after all three
                // themes have been tried.
                value = getDimensionPixelSize(context, themeResourceId, attributeId,
                        defaultValue);
            }

        }

        return value;
    }

    /**
     * Resolves the color, which corresponds to a specific theme attribute. If the theme attribute
     * does not exist in the current theme, the attribute is resolved from another theme, which is
     * specified for the given type of tab-switcher or a default theme, which is used, if no theme
     * has been specified for the given type of tab-switcher.
     *
     * @param type         The type of tab-switcher, for which the value should be resolved, as a
     *                     value of the enum {@link Layout}. The type may either be
     *                     <i>PHONE_PORTRAIT</i>, <i>PHONE_LANDSCAPE</i> or <i>TABLET</i>
     * @param attributeId  The id of the theme attribute, which corresponds to the value that should
     *                     be retrieved, as an {@link Integer} value
     * @param defaultValue The value, which should be returned, if no value could be found for the
     *                     given parameters, as an {@link Integer} value
     * @return The color, which has been retrieved, as an {@link Integer} value
     */
    public int resolveColor(final Layout type, final int attributeId,
                            final int defaultValue) {
        int value;

        // Resolve value from current theme...
        value = ThemeUtil.getInt(context, -1, attributeId, 0);

        // Zero doubles as the "not found" marker. A color whose value is 0 (fully transparent
        // black as ARGB) is never taken from the first two themes and falls through to the next
        // one instead.
        if (value == 0) {
            // Resolve value from theme depending on tab-switcher type...
            int themeResourceId = resolveThemeResId(type);

            value = ThemeUtil.getInt(context, themeResourceId, attributeId, 0);

            if (value == 0) {
                // Resolve value from tab-switcher theme...
                themeResourceId = resolveTabSwitcherTheme(type, themeResourceId);
                // Only this last step passes defaultValue; the earlier steps pass 0 so that a miss
                // can be detected.
                value = ThemeUtil.getInt(context, themeResourceId, attributeId, defaultValue);
            }

        }

        return value;
    }

    /**
     * Determines and returns the resource id of a theme, from which attributes should be retrieved,
     * depending on the type of the tab-switcher.
     *
     * @param type The type of the tab-switcher, for which the theme should be returned, as a value
     *             of the enum {@link Layout}. The type may either be <i>PHONE_PORTRAIT</i>,
     *             <i>PHONE_LANDSCAPE</i> or <i>TABLET</i>
     * @return The resource id of a theme as an {@link Integer} value. The resource id may be -1, if
     * the resource id has been set to -1
     */
    public final int resolveThemeResId(final Layout type) {
        int themeResourceId;

        try {
            // Any type other than TABLET, including null, selects the phone theme.
            themeResourceId = (type == Layout.TABLET ? tabletTheme : phoneTheme);

            if (themeResourceId == 0) {
                themeResourceId = defaultTheme;
            }

            // Both the type-specific theme and defaultTheme are 0 here. The exception is caught
            // right below and never leaves this method; it only routes to the tab-switcher theme
            // of the current theme.
            if (themeResourceId == 0) {
                throw new NotFoundException();
            }

        } catch (NotFoundException e) {
            // No theme has been specified, use the tab-switcher theme of the current theme...
            themeResourceId = resolveTabSwitcherTheme(type, -1);
        }

        // A theme field set to -1 is returned unchanged. Callers pass it on, and the lookups then
        // read from the current theme.
        return themeResourceId;
    }

    /**
     * Determines the tab-switcher theme, which should be used, in case the attribute cannot be
     * retrieved from the current theme and the phone or tablet theme. First, checks whether a theme
     * has been specified for the given type of tab-switcher (by means of the
     * <i>R.attr.tabSwitcherThemePhone</i> or <i>R.attr.tabSwitcherThemeTablet</i> attributes). If
     * not available, checks whether a global theme has been set (by means of the
     * <i>R.attr.tabSwitcherThemeGlobal</i> attribute). Finally, if no global theme has been set,
     * the theme, which is used as a last resort, is <i>R.style.TabSwitcher_Light</i>.
     *
     * @param type         The type of the tab-switcher, for which the theme should be determined,
     *                     as a value of the enum {@link Layout}. The type may either be
     *                     <i>PHONE_PORTRAIT</i>, <i>PHONE_LANDSCAPE</i> or <i>TABLET</i>
     * @param themeResId The resource id of the theme, from which the theme attributes "tabSwitcher"
     *                     should be read, as an {@link Integer} value or -1, if the theme should be
     *                     read from the current theme
     * @return The resource id of the tab-switcher theme, which should be used, as an {@link
     * Integer} value
     */
    public final int resolveTabSwitcherTheme(final Layout type,
                                             final int themeResId) {
        // Read attribute, which specifies tab-switcher theme depending on screen type...
        final int tabSwitcherThemeAttribute =
             type == Layout.TABLET ? R.attr.tabSwitcherThemeTablet : R.attr.tabSwitcherThemePhone;
        // The type-specific attribute is read from themeResId, or from the current theme when
        // themeResId is -1.
        int value = ThemeUtil.getInt(context, themeResId, tabSwitcherThemeAttribute, 0);

        if (value == 0) {
            // Read attribute, which specifies global tab-switcher theme...
            value = ThemeUtil.getInt(context, -1, R.attr.tabSwitcherThemeGlobal, 0);

            // R.style.TabSwitcher_Light is the last resort, so this method yields a theme even
            // when neither attribute is set.
            if (value == 0) {
                // Determine default value for generic theme...
                value = R.style.TabSwitcher_Light;
            }

        }

        return value;
    }

    // ThemeUtil.getInt, failing like ThemeUtil's other three-argument getters when the attribute is
    // absent.
    private static int getInteger(Context context, int themeResourceId, int resourceId) {
        int value = ThemeUtil.getInt(context, themeResourceId, resourceId, Integer.MIN_VALUE);
        if (value == Integer.MIN_VALUE) {
            throw new NotFoundException("Resource ID #0x" + Integer.toHexString(resourceId) + " is not valid");
        }
        return value;
    }

    // ThemeUtil.getDimensionPixelSize, with defaultValue where the attribute is absent.
    private static int getDimensionPixelSize(Context context, int themeResourceId, int resourceId, int defaultValue) {
        try {
            return ThemeUtil.getDimensionPixelSize(context, themeResourceId, resourceId);
        } catch (NotFoundException e) {
            return defaultValue;
        }
    }

}
