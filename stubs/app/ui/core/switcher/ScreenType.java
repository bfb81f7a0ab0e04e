// Stand-in for the tab switcher library's layout type (de.mrapp.android.tabswitcher.Layout, phone or
// tablet) under the name the code uses; only the two kinds the code tells apart.
package app.ui.core.switcher;

public enum ScreenType {
    PHONE,
    TABLET
}
