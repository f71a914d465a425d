/*
 * Holds named int constants for drawable entries, so code can pass a name where a number is
 * expected. Every value starts with 0x7f08 and rises as the names go down the list. Fields
 * declared with a value are compile-time constants. The blank ones get their values once in the
 * static block, which makes them ordinary run-time reads for other classes. Each blank field takes
 * the number between its declared neighbours, so the two kinds together form one ascending
 * sequence.
 */
package app.resources;

/**
 * Like the dimension holder, this class contains only static final ints and one static
 * initializer, with no instance state to manage.
 */
public final class Drawables {
    /**
     * Blank final, assigned 0x7f080006 in the static block, just before
     * abc_action_bar_item_background_material (0x7f080007). Because it is not a compile-time
     * constant, other classes read its value at run time, and unlike the declared fields it cannot
     * be a switch case label.
     */
    public static final int abc_ab_share_pack_mtrl_alpha;
    public static final int abc_action_bar_item_background_material = 0x7f080007;
    public static final int abc_btn_borderless_material;
    public static final int abc_btn_check_material;
    public static final int abc_btn_check_material_anim;
    /**
     * Declared values resume at 0x7f08000b, after the blank abc_btn_check_material (0x7f080009)
     * and abc_btn_check_material_anim (0x7f08000a).
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000b;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000c;
    public static final int abc_btn_colored_material;
    public static final int abc_btn_default_mtrl_shape;
    public static final int abc_btn_radio_material;
    public static final int abc_btn_radio_material_anim;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080011;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080012;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080013;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080014;
    /**
     * Three blank fields in a row, taking 0x7f080015 to 0x7f080017. They sit between
     * abc_btn_switch_to_on_mtrl_00012 (0x7f080014) and abc_control_background_material
     * (0x7f080018).
     */
    public static final int abc_cab_background_internal_bg;
    public static final int abc_cab_background_top_material;
    public static final int abc_cab_background_top_mtrl_alpha;
    public static final int abc_control_background_material = 0x7f080018;
    public static final int abc_dialog_material_background;
    public static final int abc_edit_text_material;
    public static final int abc_ic_ab_back_material;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001c;
    public static final int abc_ic_clear_material = 0x7f08001d;
    public static final int abc_ic_commit_search_api_mtrl_alpha;
    public static final int abc_ic_go_search_api_material = 0x7f08001f;
    public static final int abc_ic_menu_copy_mtrl_am_alpha;
    public static final int abc_ic_menu_cut_mtrl_alpha;
    public static final int abc_ic_menu_overflow_material = 0x7f080022;
    public static final int abc_ic_menu_paste_mtrl_am_alpha;
    public static final int abc_ic_menu_selectall_mtrl_alpha;
    public static final int abc_ic_menu_share_mtrl_alpha;
    public static final int abc_ic_search_api_material = 0x7f080026;
    public static final int abc_ic_star_black_16dp = 0x7f080027;
    public static final int abc_ic_star_black_36dp = 0x7f080028;
    public static final int abc_ic_star_black_48dp = 0x7f080029;
    public static final int abc_ic_star_half_black_16dp = 0x7f08002a;
    public static final int abc_ic_star_half_black_36dp = 0x7f08002b;
    public static final int abc_ic_star_half_black_48dp = 0x7f08002c;
    public static final int abc_ic_voice_search_api_material = 0x7f08002d;
    public static final int abc_item_background_holo_dark = 0x7f08002e;
    public static final int abc_item_background_holo_light = 0x7f08002f;
    public static final int abc_list_divider_material = 0x7f080030;
    public static final int abc_list_divider_mtrl_alpha;
    public static final int abc_list_focused_holo = 0x7f080032;
    public static final int abc_list_longpressed_holo = 0x7f080033;
    public static final int abc_list_pressed_holo_dark = 0x7f080034;
    public static final int abc_list_pressed_holo_light = 0x7f080035;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f080036;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f080037;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f080038;
    public static final int abc_list_selector_disabled_holo_light = 0x7f080039;
    public static final int abc_list_selector_holo_dark = 0x7f08003a;
    public static final int abc_list_selector_holo_light = 0x7f08003b;
    /**
     * From here, the blank fields take 0x7f08003c to 0x7f080040, and declared values pick up at
     * 0x7f080041 on abc_scrubber_control_off_mtrl_alpha.
     */
    public static final int abc_menu_hardkey_panel_mtrl_mult;
    public static final int abc_popup_background_mtrl_mult;
    public static final int abc_ratingbar_indicator_material;
    public static final int abc_ratingbar_material;
    public static final int abc_ratingbar_small_material;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080041;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080042;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080043;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080044;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f080045;
    public static final int abc_seekbar_thumb_material;
    public static final int abc_seekbar_tick_mark_material;
    public static final int abc_seekbar_track_material;
    public static final int abc_spinner_mtrl_am_alpha;
    public static final int abc_spinner_textfield_background_material;
    public static final int abc_switch_thumb_material;
    public static final int abc_switch_track_mtrl_alpha;
    public static final int abc_tab_indicator_material;
    /**
     * The only declared value in a long blank run. Its 0x7f08004e separates
     * abc_tab_indicator_material (0x7f08004d) from abc_text_cursor_material (0x7f08004f), both set
     * in the static block.
     */
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004e;
    public static final int abc_text_cursor_material;
    public static final int abc_text_select_handle_left_mtrl_dark;
    public static final int abc_text_select_handle_left_mtrl_light;
    public static final int abc_text_select_handle_middle_mtrl_dark;
    public static final int abc_text_select_handle_middle_mtrl_light;
    public static final int abc_text_select_handle_right_mtrl_dark;
    public static final int abc_text_select_handle_right_mtrl_light;
    public static final int abc_textfield_activated_mtrl_alpha;
    public static final int abc_textfield_default_mtrl_alpha;
    public static final int abc_textfield_search_activated_mtrl_alpha;
    public static final int abc_textfield_search_default_mtrl_alpha;
    public static final int abc_textfield_search_material;
    /**
     * The highest value among the abc_ names, 0x7f08005b. It follows
     * abc_textfield_search_material, the last blank field, at 0x7f08005a.
     */
    public static final int abc_vector_test = 0x7f08005b;
    /**
     * The numbers jump to 0x7f0800b1, and the eight btn_ entries run consecutively to 0x7f0800b8.
     * Lookups by number must not assume the range between groups has names.
     */
    public static final int btn_checkbox_checked_mtrl = 0x7f0800b1;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0800b2;
    public static final int btn_checkbox_unchecked_mtrl = 0x7f0800b3;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0800b4;
    public static final int btn_radio_off_mtrl = 0x7f0800b5;
    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f0800b6;
    public static final int btn_radio_on_mtrl = 0x7f0800b7;
    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0800b8;
    public static final int notification_action_background = 0x7f08025d;
    public static final int notification_bg = 0x7f08025e;
    public static final int notification_bg_low = 0x7f08025f;
    public static final int notification_bg_low_normal = 0x7f080260;
    public static final int notification_bg_low_pressed = 0x7f080261;
    public static final int notification_bg_normal = 0x7f080262;
    public static final int notification_bg_normal_pressed = 0x7f080263;
    /**
     * 0x7f080264 is followed by 0x7f080266 on the next field, and no field in this class takes
     * 0x7f080265, so numbering can skip within a group too.
     */
    public static final int notification_icon_background = 0x7f080264;
    public static final int notification_template_icon_bg = 0x7f080266;
    public static final int notification_template_icon_low_bg = 0x7f080267;
    public static final int notification_tile_bg = 0x7f080268;
    public static final int notify_panel_notification_icon_bg = 0x7f080269;
    /**
     * The two highest values in the class, 0x7f080353 and 0x7f080354, both declared inline.
     */
    public static final int tooltip_frame_dark = 0x7f080353;
    public static final int tooltip_frame_light = 0x7f080354;

    static {
        // Runs once during class initialization and is the only place the blank finals get values.
        // The compiler rejects the class if any blank field is left unassigned here or assigned
        // twice. A read from another class triggers this initialization first, so callers see the
        // assigned value rather than the default 0.
        abc_ab_share_pack_mtrl_alpha = 0x7f080006;
        abc_btn_borderless_material = 0x7f080008;
        abc_btn_check_material = 0x7f080009;
        abc_btn_check_material_anim = 0x7f08000a;
        abc_btn_colored_material = 0x7f08000d;
        abc_btn_default_mtrl_shape = 0x7f08000e;
        abc_btn_radio_material = 0x7f08000f;
        abc_btn_radio_material_anim = 0x7f080010;
        abc_cab_background_internal_bg = 0x7f080015;
        abc_cab_background_top_material = 0x7f080016;
        abc_cab_background_top_mtrl_alpha = 0x7f080017;
        abc_dialog_material_background = 0x7f080019;
        abc_edit_text_material = 0x7f08001a;
        abc_ic_ab_back_material = 0x7f08001b;
        // The lines follow declaration order, so each value can be checked against its neighbours.
        // Here 0x7f08001e follows 0x7f08001b because 0x7f08001c and 0x7f08001d are declared inline
        // on the icon fields between them.
        abc_ic_commit_search_api_mtrl_alpha = 0x7f08001e;
        abc_ic_menu_copy_mtrl_am_alpha = 0x7f080020;
        abc_ic_menu_cut_mtrl_alpha = 0x7f080021;
        abc_ic_menu_paste_mtrl_am_alpha = 0x7f080023;
        abc_ic_menu_selectall_mtrl_alpha = 0x7f080024;
        abc_ic_menu_share_mtrl_alpha = 0x7f080025;
        abc_list_divider_mtrl_alpha = 0x7f080031;
        abc_menu_hardkey_panel_mtrl_mult = 0x7f08003c;
        abc_popup_background_mtrl_mult = 0x7f08003d;
        abc_ratingbar_indicator_material = 0x7f08003e;
        // The three rating bar fields take consecutive values, 0x7f08003e through 0x7f080040.
        abc_ratingbar_material = 0x7f08003f;
        abc_ratingbar_small_material = 0x7f080040;
        abc_seekbar_thumb_material = 0x7f080046;
        abc_seekbar_tick_mark_material = 0x7f080047;
        abc_seekbar_track_material = 0x7f080048;
        abc_spinner_mtrl_am_alpha = 0x7f080049;
        abc_spinner_textfield_background_material = 0x7f08004a;
        abc_switch_thumb_material = 0x7f08004b;
        abc_switch_track_mtrl_alpha = 0x7f08004c;
        abc_tab_indicator_material = 0x7f08004d;
        abc_text_cursor_material = 0x7f08004f;
        abc_text_select_handle_left_mtrl_dark = 0x7f080050;
        abc_text_select_handle_left_mtrl_light = 0x7f080051;
        abc_text_select_handle_middle_mtrl_dark = 0x7f080052;
        abc_text_select_handle_middle_mtrl_light = 0x7f080053;
        abc_text_select_handle_right_mtrl_dark = 0x7f080054;
        abc_text_select_handle_right_mtrl_light = 0x7f080055;
        abc_textfield_activated_mtrl_alpha = 0x7f080056;
        abc_textfield_default_mtrl_alpha = 0x7f080057;
        abc_textfield_search_activated_mtrl_alpha = 0x7f080058;
        abc_textfield_search_default_mtrl_alpha = 0x7f080059;
        // The last and highest blank value, 0x7f08005a, one below the inline abc_vector_test
        // (0x7f08005b).
        abc_textfield_search_material = 0x7f08005a;
    }
}
