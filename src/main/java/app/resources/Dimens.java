/*
 * Holds named int constants for dimension entries, one per field, so other code can refer to an
 * entry by name instead of by its number. Most fields get their value in the declaration, which
 * makes them compile-time constants. The rest are declared blank and assigned once in the static
 * block at the end. Every value starts with 0x7f07, and the low part grows as the names go down
 * the list, so each blank field's value fills the slot between its declared neighbours. Nothing
 * here is computed or changed after initialization; the class is only read.
 */
package app.resources;

/**
 * Contains only static final ints and one static initializer, with no instance state, so it is
 * used purely through static names such as Dimens.abc_switch_padding.
 */
public final class Dimens {
	/**
	 * This field's initializer is a constant expression, so by Java rules it is a compile-time
	 * constant. Classes that read it get the number copied into their own class files, and it may
	 * serve as a switch case label or annotation value. Changing the number here therefore needs
	 * every reader recompiled.
	 */
	public static final int abc_action_bar_content_inset_material = 0x7f07000a;
    public static final int abc_action_bar_content_inset_with_nav = 0x7f07000b;
    public static final int abc_action_bar_default_height_material = 0x7f07000c;
    public static final int abc_action_bar_default_padding_end_material = 0x7f07000d;
    public static final int abc_action_bar_default_padding_start_material = 0x7f07000e;
    public static final int abc_action_bar_elevation_material = 0x7f07000f;
    public static final int abc_action_bar_icon_vertical_padding_material = 0x7f070010;
    public static final int abc_action_bar_overflow_padding_end_material = 0x7f070011;
    public static final int abc_action_bar_overflow_padding_start_material = 0x7f070012;
    /**
     * Blank final, given 0x7f070013 in the static block. That assignment is not a constant
     * initializer, so this field is not a compile-time constant: readers load it at run time, and
     * it cannot be a switch case label. It sits between
     * abc_action_bar_overflow_padding_start_material (0x7f070012) and
     * abc_action_bar_subtitle_bottom_margin_material (0x7f070015), with the next blank field
     * taking 0x7f070014.
     */
    public static final int abc_action_bar_stacked_max_height;
    public static final int abc_action_bar_stacked_tab_max_width;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f070015;
    public static final int abc_action_bar_subtitle_top_margin_material = 0x7f070016;
    public static final int abc_action_button_min_height_material = 0x7f070017;
    public static final int abc_action_button_min_width_material = 0x7f070018;
    public static final int abc_action_button_min_width_overflow_material = 0x7f070019;
    public static final int abc_alert_dialog_button_bar_height = 0x7f07001a;
    public static final int abc_alert_dialog_button_dimen = 0x7f07001b;
    public static final int abc_button_inset_horizontal_material = 0x7f07001c;
    public static final int abc_button_inset_vertical_material = 0x7f07001d;
    public static final int abc_button_padding_horizontal_material = 0x7f07001e;
    public static final int abc_button_padding_vertical_material = 0x7f07001f;
    /**
     * Another blank pair, assigned 0x7f070020 and 0x7f070021 in the static block. They close the
     * run from abc_button_padding_vertical_material (0x7f07001f) to abc_control_corner_material
     * (0x7f070022).
     */
    public static final int abc_cascading_menus_min_smallest_width;
    public static final int abc_config_prefDialogWidth;
    public static final int abc_control_corner_material = 0x7f070022;
    public static final int abc_control_inset_material = 0x7f070023;
    public static final int abc_control_padding_material = 0x7f070024;
    public static final int abc_dialog_corner_radius_material = 0x7f070025;
    public static final int abc_dialog_fixed_height_major = 0x7f070026;
    public static final int abc_dialog_fixed_height_minor = 0x7f070027;
    public static final int abc_dialog_fixed_width_major = 0x7f070028;
    public static final int abc_dialog_fixed_width_minor = 0x7f070029;
    public static final int abc_dialog_list_padding_bottom_no_buttons = 0x7f07002a;
    public static final int abc_dialog_list_padding_top_no_title = 0x7f07002b;
    public static final int abc_dialog_min_width_major = 0x7f07002c;
    public static final int abc_dialog_min_width_minor = 0x7f07002d;
    public static final int abc_dialog_padding_material = 0x7f07002e;
    public static final int abc_dialog_padding_top_material = 0x7f07002f;
    public static final int abc_dialog_title_divider_material = 0x7f070030;
    public static final int abc_disabled_alpha_material_dark = 0x7f070031;
    public static final int abc_disabled_alpha_material_light = 0x7f070032;
    /**
     * Blank, like the next field; they receive 0x7f070033 and 0x7f070034. That is why the declared
     * values pick up again at 0x7f070035 on abc_dropdownitem_text_padding_right.
     */
    public static final int abc_dropdownitem_icon_width;
    public static final int abc_dropdownitem_text_padding_left;
    public static final int abc_dropdownitem_text_padding_right = 0x7f070035;
    public static final int abc_edit_text_inset_bottom_material = 0x7f070036;
    public static final int abc_edit_text_inset_horizontal_material = 0x7f070037;
    public static final int abc_edit_text_inset_top_material = 0x7f070038;
    public static final int abc_floating_window_z = 0x7f070039;
    public static final int abc_list_item_height_large_material = 0x7f07003a;
    public static final int abc_list_item_height_material = 0x7f07003b;
    public static final int abc_list_item_height_small_material = 0x7f07003c;
    public static final int abc_list_item_padding_horizontal_material = 0x7f07003d;
    public static final int abc_panel_menu_list_width = 0x7f07003e;
    public static final int abc_progress_bar_height_material = 0x7f07003f;
    /**
     * Assigned 0x7f070040 in the static block, and the width field below takes 0x7f070041. Both
     * sit between abc_progress_bar_height_material (0x7f07003f) and
     * abc_seekbar_track_background_height_material (0x7f070042).
     */
    public static final int abc_search_view_preferred_height;
    public static final int abc_search_view_preferred_width;
    public static final int abc_seekbar_track_background_height_material = 0x7f070042;
    public static final int abc_seekbar_track_progress_height_material = 0x7f070043;
    public static final int abc_select_dialog_padding_start_material = 0x7f070044;
    public static final int abc_switch_padding = 0x7f070045;
    public static final int abc_text_size_body_1_material = 0x7f070046;
    public static final int abc_text_size_body_2_material = 0x7f070047;
    public static final int abc_text_size_button_material = 0x7f070048;
    public static final int abc_text_size_caption_material = 0x7f070049;
    public static final int abc_text_size_display_1_material = 0x7f07004a;
    public static final int abc_text_size_display_2_material = 0x7f07004b;
    public static final int abc_text_size_display_3_material = 0x7f07004c;
    public static final int abc_text_size_display_4_material = 0x7f07004d;
    public static final int abc_text_size_headline_material = 0x7f07004e;
    public static final int abc_text_size_large_material = 0x7f07004f;
    public static final int abc_text_size_medium_material = 0x7f070050;
    public static final int abc_text_size_menu_header_material = 0x7f070051;
    public static final int abc_text_size_menu_material = 0x7f070052;
    public static final int abc_text_size_small_material = 0x7f070053;
    public static final int abc_text_size_subhead_material = 0x7f070054;
    public static final int abc_text_size_subtitle_material_toolbar = 0x7f070055;
    public static final int abc_text_size_title_material = 0x7f070056;
    public static final int abc_text_size_title_material_toolbar = 0x7f070057;
	
	/**
	 * The numbers jump here from 0x7f070057 to 0x7f0700ab, so values need not be contiguous. Code
	 * that maps a number back to a name must not assume every number in a range has a field.
	 */
	public static final int compat_button_inset_horizontal_material = 0x7f0700ab;
	public static final int compat_button_inset_vertical_material = 0x7f0700ac;
    public static final int compat_button_padding_horizontal_material = 0x7f0700ad;
    public static final int compat_button_padding_vertical_material = 0x7f0700ae;
    public static final int compat_control_corner_material = 0x7f0700af;
    public static final int compat_notification_large_icon_max_height = 0x7f0700b0;
    public static final int compat_notification_large_icon_max_width = 0x7f0700b1;
	
	/**
	 * These groups keep the same ascending order: 0x7f070126 and 0x7f070127 here, then 0x7f0701ab
	 * upward for the highlight and hint entries.
	 */
	public static final int disabled_alpha_material_dark = 0x7f070126;
    public static final int disabled_alpha_material_light = 0x7f070127;
	public static final int highlight_alpha_material_colored =0x7f0701ab;
    public static final int highlight_alpha_material_dark =0x7f0701ac;
    public static final int highlight_alpha_material_light =0x7f0701ad;
    public static final int hint_alpha_material_dark = 0x7f0701ae;
    public static final int hint_alpha_material_light = 0x7f0701af;
    public static final int hint_pressed_alpha_material_dark = 0x7f0701b0;
    public static final int hint_pressed_alpha_material_light = 0x7f0701b1;
	
	/**
	 * Fifteen consecutive values, from 0x7f0702db to 0x7f0702e9, all set in their declarations.
	 */
	public static final int notification_action_icon_size = 0x7f0702db;
    public static final int notification_action_text_size = 0x7f0702dc;
    public static final int notification_big_circle_margin = 0x7f0702dd;
    public static final int notification_content_margin_start = 0x7f0702de;
    public static final int notification_large_icon_height = 0x7f0702df;
    public static final int notification_large_icon_width = 0x7f0702e0;
    public static final int notification_main_column_padding_top = 0x7f0702e1;
    public static final int notification_media_narrow_margin = 0x7f0702e2;
    public static final int notification_right_icon_size = 0x7f0702e3;
    public static final int notification_right_side_padding_top = 0x7f0702e4;
    public static final int notification_small_icon_background_padding = 0x7f0702e5;
    public static final int notification_small_icon_size_as_large = 0x7f0702e6;
    public static final int notification_subtext_size = 0x7f0702e7;
    public static final int notification_top_pad = 0x7f0702e8;
    public static final int notification_top_pad_large_text = 0x7f0702e9;
	
	/**
	 * In this group, declared and blank fields interleave. 0x7f070361, 0x7f070362, 0x7f070365 and
	 * 0x7f070368 are set inline. The blank fields between and after them get 0x7f070366,
	 * 0x7f070367, 0x7f070369 and 0x7f07036a from the static block.
	 */
	public static final int tooltip_corner_radius = 0x7f070361;
    public static final int tooltip_horizontal_padding = 0x7f070362;
	public static final int tooltip_margin = 0x7f070365;
    public static final int tooltip_precise_anchor_extra_offset;
    public static final int tooltip_precise_anchor_threshold;
	public static final int tooltip_vertical_padding = 0x7f070368;
    /**
     * Assigned 0x7f070369, and the field below gets 0x7f07036a, the two highest values in the
     * class. Both follow tooltip_vertical_padding (0x7f070368).
     */
    public static final int tooltip_y_offset_non_touch;
    public static final int tooltip_y_offset_touch;

    static {
        // Runs once, when the class is initialized, and gives each blank final field its only
        // value. Java requires every blank static final to be assigned exactly once here, so
        // deleting a line or adding a second assignment is a compile error. A read from another
        // class triggers this initialization first, so callers see the assigned value rather than
        // the default 0.
        abc_action_bar_stacked_max_height = 0x7f070013;
        abc_action_bar_stacked_tab_max_width = 0x7f070014;
        abc_cascading_menus_min_smallest_width = 0x7f070020;
        abc_config_prefDialogWidth = 0x7f070021;
        abc_dropdownitem_icon_width = 0x7f070033;
        abc_dropdownitem_text_padding_left = 0x7f070034;
        // The assignments keep the ascending pattern of the declarations, e.g. 0x7f070040 after
        // abc_progress_bar_height_material's 0x7f07003f. No assignment reads another field, so
        // their order in this block does not change any result.
        abc_search_view_preferred_height = 0x7f070040;
        abc_search_view_preferred_width = 0x7f070041;
        // These last four fill the gaps in the tooltip group, around the inline 0x7f070365 and
        // 0x7f070368.
        tooltip_precise_anchor_extra_offset = 0x7f070366;
        tooltip_precise_anchor_threshold = 0x7f070367;
        tooltip_y_offset_non_touch = 0x7f070369;
        tooltip_y_offset_touch = 0x7f07036a;
    }
}
