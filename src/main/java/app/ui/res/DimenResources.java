/*
 * Declares a fixed table of int identifiers, one public static final constant per named entry,
 * with no methods and no state beyond these values. Most constants are initialized with literals,
 * so they are compile-time constants that javac copies into every class that reads them, and a
 * changed number here only reaches those callers after they are recompiled. One constant is
 * instead assigned in the static initializer at the end, so it is read from this class at run time
 * and cannot serve as a switch case label. Values rise strictly in declaration order and no two
 * are equal, so each name maps to a distinct number.
 */
package app.ui.res;

/**
 * Resource ids of dimension resources.
 */
public final class DimenResources {

    /**
     * Opens a run of 78 consecutive values, from 2131100308 here to 2131100385 at
     * abc_text_size_title_material_toolbar, so each abc_ constant equals this value plus its
     * position in the run; any new entry must take a number that no other constant already uses,
     * or two names would share one id.
     */
    public static final int abc_action_bar_content_inset_material =
            2131100308;

    public static final int abc_action_bar_content_inset_with_nav =
            2131100309;

    public static final int abc_action_bar_default_height_material =
            2131100310;

    public static final int abc_action_bar_default_padding_end_material =
            2131100311;

    public static final int abc_action_bar_default_padding_start_material =
            2131100312;

    public static final int abc_action_bar_elevation_material =
            2131100313;

    public static final int abc_action_bar_icon_vertical_padding_material =
            2131100314;

    public static final int abc_action_bar_overflow_padding_end_material =
            2131100315;

    public static final int abc_action_bar_overflow_padding_start_material =
            2131100316;

    /**
     * Entry 9 of the abc_ run, counting this block's first constant as 0: 2131100308 + 9 =
     * 2131100317.
     */
    public static final int abc_action_bar_stacked_max_height =
            2131100317;

    public static final int abc_action_bar_stacked_tab_max_width =
            2131100318;

    public static final int abc_action_bar_subtitle_bottom_margin_material =
            2131100319;

    public static final int abc_action_bar_subtitle_top_margin_material =
            2131100320;

    public static final int abc_action_button_min_height_material =
            2131100321;

    public static final int abc_action_button_min_width_material =
            2131100322;

    public static final int abc_action_button_min_width_overflow_material =
            2131100323;

    public static final int abc_alert_dialog_button_bar_height =
            2131100324;

    public static final int abc_alert_dialog_button_dimen =
            2131100325;

    public static final int abc_button_inset_horizontal_material =
            2131100326;

    public static final int abc_button_inset_vertical_material =
            2131100327;

    public static final int abc_button_padding_horizontal_material =
            2131100328;

    public static final int abc_button_padding_vertical_material =
            2131100329;

    /**
     * Entry 22 of the run: 2131100308 + 22 = 2131100330, with no gap among the preceding entries.
     */
    public static final int abc_cascading_menus_min_smallest_width =
            2131100330;

    public static final int abc_config_prefDialogWidth =
            2131100331;

    public static final int abc_control_corner_material =
            2131100332;

    public static final int abc_control_inset_material =
            2131100333;

    public static final int abc_control_padding_material =
            2131100334;

    public static final int abc_dialog_corner_radius_material =
            2131100335;

    public static final int abc_dialog_fixed_height_major =
            2131100336;

    public static final int abc_dialog_fixed_height_minor =
            2131100337;

    public static final int abc_dialog_fixed_width_major =
            2131100338;

    public static final int abc_dialog_fixed_width_minor =
            2131100339;

    public static final int abc_dialog_list_padding_bottom_no_buttons =
            2131100340;

    public static final int abc_dialog_list_padding_top_no_title =
            2131100341;

    public static final int abc_dialog_min_width_major =
            2131100342;

    public static final int abc_dialog_min_width_minor =
            2131100343;

    public static final int abc_dialog_padding_material =
            2131100344;

    public static final int abc_dialog_padding_top_material =
            2131100345;

    public static final int abc_dialog_title_divider_material =
            2131100346;

    /**
     * The disabled_alpha names here take 2131100347 and 2131100348 inside the abc_ run, separate
     * from the unprefixed disabled_alpha pair further down at 2131100475 and 2131100476.
     */
    public static final int abc_disabled_alpha_material_dark =
            2131100347;

    public static final int abc_disabled_alpha_material_light =
            2131100348;

    public static final int abc_dropdownitem_icon_width =
            2131100349;

    public static final int abc_dropdownitem_text_padding_left =
            2131100350;

    public static final int abc_dropdownitem_text_padding_right =
            2131100351;

    public static final int abc_edit_text_inset_bottom_material =
            2131100352;

    public static final int abc_edit_text_inset_horizontal_material =
            2131100353;

    public static final int abc_edit_text_inset_top_material =
            2131100354;

    /**
     * Entry 47 of the run: 2131100308 + 47 = 2131100355.
     */
    public static final int abc_floating_window_z =
            2131100355;

    public static final int abc_list_item_height_large_material =
            2131100356;

    public static final int abc_list_item_height_material =
            2131100357;

    public static final int abc_list_item_height_small_material =
            2131100358;

    public static final int abc_list_item_padding_horizontal_material =
            2131100359;

    public static final int abc_panel_menu_list_width =
            2131100360;

    public static final int abc_progress_bar_height_material =
            2131100361;

    public static final int abc_search_view_preferred_height =
            2131100362;

    public static final int abc_search_view_preferred_width =
            2131100363;

    public static final int abc_seekbar_track_background_height_material =
            2131100364;

    public static final int abc_seekbar_track_progress_height_material =
            2131100365;

    public static final int abc_select_dialog_padding_start_material =
            2131100366;

    public static final int abc_switch_padding =
            2131100367;

    /**
     * Starts the 18 text_size entries, 2131100368 through 2131100385, which close the abc_ run one
     * value apart each.
     */
    public static final int abc_text_size_body_1_material =
            2131100368;

    public static final int abc_text_size_body_2_material =
            2131100369;

    public static final int abc_text_size_button_material =
            2131100370;

    public static final int abc_text_size_caption_material =
            2131100371;

    public static final int abc_text_size_display_1_material =
            2131100372;

    public static final int abc_text_size_display_2_material =
            2131100373;

    public static final int abc_text_size_display_3_material =
            2131100374;

    public static final int abc_text_size_display_4_material =
            2131100375;

    public static final int abc_text_size_headline_material =
            2131100376;

    public static final int abc_text_size_large_material =
            2131100377;

    public static final int abc_text_size_medium_material =
            2131100378;

    public static final int abc_text_size_menu_header_material =
            2131100379;

    public static final int abc_text_size_menu_material =
            2131100380;

    public static final int abc_text_size_small_material =
            2131100381;

    public static final int abc_text_size_subhead_material =
            2131100382;

    public static final int abc_text_size_subtitle_material_toolbar =
            2131100383;

    public static final int abc_text_size_title_material =
            2131100384;

    /**
     * Last value of the abc_ run; the next constant jumps by 35 to 2131100420, so the 34 numbers
     * in between belong to no field of this class.
     */
    public static final int abc_text_size_title_material_toolbar =
            2131100385;

    /**
     * Seven consecutive compat_ values follow, 2131100420 through 2131100426, then a jump of 49 to
     * the disabled_alpha pair.
     */
    public static final int compat_button_inset_horizontal_material =
            2131100420;

    public static final int compat_button_inset_vertical_material =
            2131100421;

    public static final int compat_button_padding_horizontal_material =
            2131100422;

    public static final int compat_button_padding_vertical_material =
            2131100423;

    public static final int compat_control_corner_material =
            2131100424;

    public static final int compat_notification_large_icon_max_height =
            2131100425;

    public static final int compat_notification_large_icon_max_width =
            2131100426;

    /**
     * This pair holds 2131100475 and 2131100476; 2131100477 is unused here, and 2131100478 goes to
     * the field assigned in the static block.
     */
    public static final int disabled_alpha_material_dark =
            2131100475;

    public static final int disabled_alpha_material_light =
            2131100476;

    /**
     * Declared as a blank final with no initializer, so Java requires the static block below to
     * assign it exactly once; since this declaration carries no constant expression, other classes
     * load its value when they run instead of having it inlined.
     */
    public static final int elevation_shadow_view_shadow_elevation_default_value;

    /**
     * The fastscroll_ trio takes 2131100481 through 2131100483, three above the 2131100478
     * assigned below, leaving 2131100479 and 2131100480 unused.
     */
    public static final int fastscroll_default_thickness =
            2131100481;

    public static final int fastscroll_margin =
            2131100482;

    public static final int fastscroll_minimum_range =
            2131100483;

    /**
     * Ten consecutive values, 2131100505 through 2131100514, run across the highlight_, hint_ and
     * item_touch_helper_ constants without a gap.
     */
    public static final int highlight_alpha_material_colored =
            2131100505;

    public static final int highlight_alpha_material_dark =
            2131100506;

    public static final int highlight_alpha_material_light =
            2131100507;

    public static final int hint_alpha_material_dark =
            2131100508;

    public static final int hint_alpha_material_light =
            2131100509;

    public static final int hint_pressed_alpha_material_dark =
            2131100510;

    public static final int hint_pressed_alpha_material_light =
            2131100511;

    /**
     * The item_touch_helper_ constants end that run at 2131100514; the next value, 2131100686, is
     * 172 higher.
     */
    public static final int item_touch_helper_max_drag_scroll_per_frame =
            2131100512;

    public static final int item_touch_helper_swipe_escape_max_velocity =
            2131100513;

    public static final int item_touch_helper_swipe_escape_velocity =
            2131100514;

    /**
     * The notification_ constants form a run of 15, 2131100686 through 2131100700, one apart each.
     */
    public static final int notification_action_icon_size =
            2131100686;

    public static final int notification_action_text_size =
            2131100687;

    public static final int notification_big_circle_margin =
            2131100688;

    public static final int notification_content_margin_start =
            2131100689;

    public static final int notification_large_icon_height =
            2131100690;

    public static final int notification_large_icon_width =
            2131100691;

    public static final int notification_main_column_padding_top =
            2131100692;

    public static final int notification_media_narrow_margin =
            2131100693;

    public static final int notification_right_icon_size =
            2131100694;

    public static final int notification_right_side_padding_top =
            2131100695;

    public static final int notification_small_icon_background_padding =
            2131100696;

    public static final int notification_small_icon_size_as_large =
            2131100697;

    public static final int notification_subtext_size =
            2131100698;

    public static final int notification_top_pad =
            2131100699;

    public static final int notification_top_pad_large_text =
            2131100700;

    /**
     * The subtitle_ four take 2131100705 through 2131100708, five above the last notification_
     * value.
     */
    public static final int subtitle_corner_radius =
            2131100705;

    public static final int subtitle_outline_width =
            2131100706;

    public static final int subtitle_shadow_offset =
            2131100707;

    public static final int subtitle_shadow_radius =
            2131100708;

    /**
     * The tooltip_ eight take 2131100734 through 2131100741, which are the largest values in the
     * class.
     */
    public static final int tooltip_corner_radius =
            2131100734;

    public static final int tooltip_horizontal_padding =
            2131100735;

    public static final int tooltip_margin =
            2131100736;

    public static final int tooltip_precise_anchor_extra_offset =
            2131100737;

    public static final int tooltip_precise_anchor_threshold =
            2131100738;

    public static final int tooltip_vertical_padding =
            2131100739;

    public static final int tooltip_y_offset_non_touch =
            2131100740;

    /**
     * Last declared constant, at 2131100741, the top of the tooltip_ run.
     */
    public static final int tooltip_y_offset_touch =
            2131100741;

    static {
        // Runs once during class initialization, before any read of this field from other code;
        // 2131100478 fits between disabled_alpha_material_light at 2131100476 and
        // fastscroll_default_thickness at 2131100481, keeping every value distinct.
        elevation_shadow_view_shadow_elevation_default_value = 2131100478;
    }

}
