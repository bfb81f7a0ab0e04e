/*
 * Holds four consecutive int identifiers, 2130968576 through 2130968579; three are inlined
 * compile-time constants, and the fourth is assigned in the static block, read at run time.
 */
package app.ui.res;

/**
 * Resource ids of integer resources.
 */
public final class IntegerResources {

    public static final int abc_action_bar_embed_tabs =
            2130968576;

    public static final int abc_allow_stacked_button_bar =
            2130968577;

    public static final int abc_config_actionMenuItemAllCaps =
            2130968578;

    public static final int elevation_shadow_view_emulate_parallel_light_default_value;

    static {
        elevation_shadow_view_emulate_parallel_light_default_value = 2130968579;
    }

}
