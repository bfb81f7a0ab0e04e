// Shim for the tab switcher library's default theme (de.mrapp.android.tabswitcher.R.style) under the name the code uses.
package app.ui.core.switcher;

import de.mrapp.android.tabswitcher.R;

public class StyleRes {
    public static final int TabSwitcher_Light = R.style.TabSwitcher_Light;
}
