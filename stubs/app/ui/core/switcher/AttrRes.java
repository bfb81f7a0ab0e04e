// Shim for the tab switcher library's theme attributes (de.mrapp.android.tabswitcher.R.attr) under the name the code uses.
package app.ui.core.switcher;

import de.mrapp.android.tabswitcher.R;

public class AttrRes {
    public static final int tabSwitcherThemeGlobal = R.attr.tabSwitcherThemeGlobal;
    public static final int tabSwitcherThemePhone = R.attr.tabSwitcherThemePhone;
    public static final int tabSwitcherThemeTablet = R.attr.tabSwitcherThemeTablet;
}
