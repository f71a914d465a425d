/*
 * Holds a flat table of named int constants in one final class with no methods, which other code
 * reads by name as Dimen.someName. Most fields have a literal initializer, so they are
 * compile-time constants: javac copies their values into each class that reads them, and a changed
 * value reaches those classes only once they are recompiled. Five fields are blank finals that get
 * their values in the static block at the end. Those five are plain static reads that initialize
 * this class on first use. No field can change after class initialization, and nothing here
 * computes or checks a value.
 */
package android.obledor.com.uicomponents;

/**
 * Callers only read the constants, since the class declares no methods and no instance state.
 * Being final, it cannot be subclassed, so these names cannot be shadowed through a subtype.
 */
public final class Dimen {
    /**
     * The first two entries hold consecutive values, 2131165192 here and 2131165193 on the next
     * line. Each literal-initialized field is a constant variable, so it may appear in switch case
     * labels and annotation element values, and reading it does not trigger initialization of
     * Dimen.
     */
    public static final int TopAlertMessageMarginEnd = 2131165192;
    public static final int TopAlertMessageMarginStart = 2131165193;
    public static final int abc_action_bar_content_inset_material = 2131165194;
    public static final int abc_action_bar_content_inset_with_nav = 2131165195;
    public static final int abc_action_bar_default_height_material = 2131165196;
    public static final int abc_action_bar_default_padding_end_material = 2131165197;
    public static final int abc_action_bar_default_padding_start_material = 2131165198;
    public static final int abc_action_bar_elevation_material = 2131165199;
    public static final int abc_action_bar_icon_vertical_padding_material = 2131165200;
    public static final int abc_action_bar_overflow_padding_end_material = 2131165201;
    public static final int abc_action_bar_overflow_padding_start_material = 2131165202;
    public static final int abc_action_bar_stacked_max_height = 2131165203;
    public static final int abc_action_bar_stacked_tab_max_width = 2131165204;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165205;
    public static final int abc_action_bar_subtitle_top_margin_material = 2131165206;
    public static final int abc_action_button_min_height_material = 2131165207;
    public static final int abc_action_button_min_width_material = 2131165208;
    public static final int abc_action_button_min_width_overflow_material = 2131165209;
    public static final int abc_alert_dialog_button_bar_height = 2131165210;
    public static final int abc_alert_dialog_button_dimen = 2131165211;
    public static final int abc_button_inset_horizontal_material = 2131165212;
    public static final int abc_button_inset_vertical_material = 2131165213;
    public static final int abc_button_padding_horizontal_material = 2131165214;
    public static final int abc_button_padding_vertical_material = 2131165215;
    public static final int abc_cascading_menus_min_smallest_width = 2131165216;
    public static final int abc_config_prefDialogWidth = 2131165217;
    public static final int abc_control_corner_material = 2131165218;
    public static final int abc_control_inset_material = 2131165219;
    public static final int abc_control_padding_material = 2131165220;
    public static final int abc_dialog_corner_radius_material = 2131165221;
    public static final int abc_dialog_fixed_height_major = 2131165222;
    public static final int abc_dialog_fixed_height_minor = 2131165223;
    public static final int abc_dialog_fixed_width_major = 2131165224;
    public static final int abc_dialog_fixed_width_minor = 2131165225;
    public static final int abc_dialog_list_padding_bottom_no_buttons = 2131165226;
    public static final int abc_dialog_list_padding_top_no_title = 2131165227;
    public static final int abc_dialog_min_width_major = 2131165228;
    public static final int abc_dialog_min_width_minor = 2131165229;
    public static final int abc_dialog_padding_material = 2131165230;
    public static final int abc_dialog_padding_top_material = 2131165231;
    public static final int abc_dialog_title_divider_material = 2131165232;
    public static final int abc_disabled_alpha_material_dark = 2131165233;
    public static final int abc_disabled_alpha_material_light = 2131165234;
    public static final int abc_dropdownitem_icon_width = 2131165235;
    public static final int abc_dropdownitem_text_padding_left = 2131165236;
    public static final int abc_dropdownitem_text_padding_right = 2131165237;
    public static final int abc_edit_text_inset_bottom_material = 2131165238;
    public static final int abc_edit_text_inset_horizontal_material = 2131165239;
    public static final int abc_edit_text_inset_top_material = 2131165240;
    public static final int abc_floating_window_z = 2131165241;
    public static final int abc_list_item_height_large_material = 2131165242;
    public static final int abc_list_item_height_material = 2131165243;
    public static final int abc_list_item_height_small_material = 2131165244;
    public static final int abc_list_item_padding_horizontal_material = 2131165245;
    public static final int abc_panel_menu_list_width = 2131165246;
    public static final int abc_progress_bar_height_material = 2131165247;
    public static final int abc_search_view_preferred_height = 2131165248;
    public static final int abc_search_view_preferred_width = 2131165249;
    public static final int abc_seekbar_track_background_height_material = 2131165250;
    public static final int abc_seekbar_track_progress_height_material = 2131165251;
    public static final int abc_select_dialog_padding_start_material = 2131165252;
    public static final int abc_switch_padding = 2131165253;
    public static final int abc_text_size_body_1_material = 2131165254;
    public static final int abc_text_size_body_2_material = 2131165255;
    public static final int abc_text_size_button_material = 2131165256;
    public static final int abc_text_size_caption_material = 2131165257;
    public static final int abc_text_size_display_1_material = 2131165258;
    public static final int abc_text_size_display_2_material = 2131165259;
    public static final int abc_text_size_display_3_material = 2131165260;
    public static final int abc_text_size_display_4_material = 2131165261;
    public static final int abc_text_size_headline_material = 2131165262;
    public static final int abc_text_size_large_material = 2131165263;
    public static final int abc_text_size_medium_material = 2131165264;
    public static final int abc_text_size_menu_header_material = 2131165265;
    public static final int abc_text_size_menu_material = 2131165266;
    public static final int abc_text_size_small_material = 2131165267;
    public static final int abc_text_size_subhead_material = 2131165268;
    public static final int abc_text_size_subtitle_material_toolbar = 2131165269;
    public static final int abc_text_size_title_material = 2131165270;
    public static final int abc_text_size_title_material_toolbar = 2131165271;
    /**
     * Unlike its neighbours, this field has no initializer and gets 2131165273 in the static
     * block. That makes it a blank final rather than a constant variable, so it cannot be used as
     * a switch case label or an annotation value, and reading it forces Dimen to be initialized.
     * Its value falls between 2131165271 on the field above and 2131165278 on the field below.
     */
    public static final int accessibilityMin;
    /**
     * Literal initializers resume here, so from this field on, callers again get the value inlined
     * at compile time.
     */
    public static final int action_bar_size = 2131165278;
    public static final int alertButtonsLayoutMarginBottom = 2131165281;
    public static final int alertFirstButtonMarginEnd = 2131165282;
    public static final int alertFirstButtonMarginStart = 2131165283;
    public static final int alertFirstButtonMarginTop = 2131165284;
    public static final int alertImageHeight = 2131165285;
    public static final int alertImageMarginTop = 2131165286;
    public static final int alertImageWidth = 2131165287;
    public static final int alertLayoutElevation = 2131165288;
    public static final int alertLayoutMargin = 2131165289;
    public static final int alertLayoutMinHeight = 2131165290;
    public static final int alertLayoutPadding = 2131165291;
    public static final int alertLayoutWidth = 2131165292;
    public static final int alertMessageMarginEnd = 2131165293;
    public static final int alertMessageMarginStart = 2131165294;
    public static final int alertMessageMarginTop = 2131165295;
    public static final int alertSecondButtonMarginEnd = 2131165296;
    public static final int alertSecondButtonMarginStart = 2131165297;
    public static final int alertSecondButtonMarginTop = 2131165298;
    public static final int alertTitleMarginEnd = 2131165299;
    public static final int alertTitleMarginStart = 2131165300;
    public static final int alertTitleMarginTop = 2131165301;
    public static final int appcompat_dialog_background_inset = 2131165313;
    public static final int beneficiaryAccountChooserMin = 2131165316;
    public static final int boxHeight = 2131165324;
    public static final int boxRadius = 2131165325;
    public static final int buttonBorderHeight = 2131165334;
    public static final int buttonHeight = 2131165335;
    public static final int buttonHorizontalMargin = 2131165337;
    public static final int buttonRadius = 2131165338;
    public static final int buttonVerticalMargin = 2131165339;
    public static final int cardview_compat_inset_shadow = 2131165343;
    public static final int cardview_default_elevation = 2131165344;
    public static final int cardview_default_radius = 2131165345;
    public static final int carousel_image_border_size = 2131165346;
    public static final int carousel_text_width = 2131165347;
    public static final int circleIconSize = 2131165352;
    public static final int compat_button_inset_horizontal_material = 2131165355;
    public static final int compat_button_inset_vertical_material = 2131165356;
    public static final int compat_button_padding_horizontal_material = 2131165357;
    public static final int compat_button_padding_vertical_material = 2131165358;
    public static final int compat_control_corner_material = 2131165359;
    public static final int compat_notification_large_icon_max_height = 2131165360;
    public static final int compat_notification_large_icon_max_width = 2131165361;
    public static final int confirm_button_margin_top = 2131165364;
    public static final int default_dimension = 2131165420;
    public static final int design_appbar_elevation = 2131165421;
    public static final int design_bottom_navigation_active_item_max_width = 2131165422;
    public static final int design_bottom_navigation_active_item_min_width = 2131165423;
    public static final int design_bottom_navigation_active_text_size = 2131165424;
    public static final int design_bottom_navigation_elevation = 2131165425;
    public static final int design_bottom_navigation_height = 2131165426;
    public static final int design_bottom_navigation_icon_size = 2131165427;
    public static final int design_bottom_navigation_item_max_width = 2131165428;
    public static final int design_bottom_navigation_item_min_width = 2131165429;
    public static final int design_bottom_navigation_margin = 2131165431;
    public static final int design_bottom_navigation_shadow_height = 2131165432;
    public static final int design_bottom_navigation_text_size = 2131165433;
    public static final int design_bottom_sheet_elevation = 2131165434;
    public static final int design_bottom_sheet_modal_elevation = 2131165435;
    public static final int design_bottom_sheet_peek_height_min = 2131165436;
    public static final int design_fab_border_width = 2131165437;
    public static final int design_fab_elevation = 2131165438;
    public static final int design_fab_image_size = 2131165439;
    public static final int design_fab_size_mini = 2131165440;
    public static final int design_fab_size_normal = 2131165441;
    public static final int design_fab_translation_z_hovered_focused = 2131165442;
    public static final int design_fab_translation_z_pressed = 2131165443;
    public static final int design_navigation_elevation = 2131165444;
    public static final int design_navigation_icon_padding = 2131165445;
    public static final int design_navigation_icon_size = 2131165446;
    public static final int design_navigation_item_horizontal_padding = 2131165447;
    public static final int design_navigation_item_icon_padding = 2131165448;
    public static final int design_navigation_max_width = 2131165449;
    public static final int design_navigation_padding_bottom = 2131165450;
    public static final int design_navigation_separator_vertical_padding = 2131165451;
    public static final int design_snackbar_action_inline_max_width = 2131165452;
    public static final int design_snackbar_action_text_color_alpha = 2131165453;
    public static final int design_snackbar_background_corner_radius = 2131165454;
    public static final int design_snackbar_elevation = 2131165455;
    public static final int design_snackbar_extra_spacing_horizontal = 2131165456;
    public static final int design_snackbar_max_width = 2131165457;
    public static final int design_snackbar_min_width = 2131165458;
    public static final int design_snackbar_padding_horizontal = 2131165459;
    public static final int design_snackbar_padding_vertical = 2131165460;
    public static final int design_snackbar_padding_vertical_2lines = 2131165461;
    public static final int design_snackbar_text_size = 2131165462;
    public static final int design_tab_max_width = 2131165463;
    public static final int design_tab_scrollable_min_width = 2131165464;
    public static final int design_tab_text_size = 2131165465;
    public static final int design_tab_text_size_2line = 2131165466;
    public static final int design_textinput_caption_translate_y = 2131165467;
    public static final int disabled_alpha_material_dark = 2131165478;
    public static final int disabled_alpha_material_light = 2131165479;
    public static final int ebkCheckBoxErrorLayoutMarginStart = 2131165483;
    public static final int ebkCheckBoxErrorLayoutMarginTop = 2131165484;
    public static final int ebkCheckBoxErrorTextMarginTop = 2131165485;
    public static final int ebkCheckBoxMarginTop = 2131165486;
    public static final int ebkCheckBoxPaddingStart = 2131165487;
    public static final int ebkEditTextHeight = 2131165488;
    public static final int ebkEditTextImageSize = 2131165489;
    public static final int ebkFloatingActionSize = 2131165490;
    public static final int ebkMenuIconSize = 2131165493;
    public static final int ebkTextCurrencyLabelMarginStart = 2131165494;
    public static final int fastscroll_default_thickness = 2131165498;
    public static final int fastscroll_margin = 2131165499;
    public static final int fastscroll_minimum_range = 2131165500;
    /**
     * Like accessibilityMin, this is a blank final set in the static block, to 2131165506. Code
     * that reads it sees the run-time value stored by Dimen rather than a copy made at compile
     * time.
     */
    public static final int filters_width_tablet;
    /**
     * This is also a blank final, set to 2131165507 in the static block, one more than
     * filters_width_tablet. It has the same limits as the other blank finals: no case labels and
     * no annotation values.
     */
    public static final int five_items;
    public static final int generalMargin = 2131165509;
    /**
     * The number in each general_margin name is only part of the name and not the stored value.
     * For example, general_margin_0 holds 2131165511, not 0. The entries follow the text order of
     * their names, so _10 and _100 come before _2. The values rise along that same order:
     * 2131165512 for _1, 2131165513 for _10 and 2131165530 for _2.
     */
    public static final int general_margin_0 = 2131165511;
    public static final int general_margin_1 = 2131165512;
    public static final int general_margin_10 = 2131165513;
    public static final int general_margin_100 = 2131165514;
    public static final int general_margin_120 = 2131165518;
    public static final int general_margin_130 = 2131165520;
    public static final int general_margin_14 = 2131165521;
    public static final int general_margin_140 = 2131165522;
    public static final int general_margin_15 = 2131165523;
    public static final int general_margin_16 = 2131165524;
    public static final int general_margin_160 = 2131165525;
    public static final int general_margin_165 = 2131165526;
    public static final int general_margin_17 = 2131165527;
    public static final int general_margin_19 = 2131165529;
    public static final int general_margin_2 = 2131165530;
    public static final int general_margin_20 = 2131165531;
    public static final int general_margin_200 = 2131165532;
    public static final int general_margin_22 = 2131165534;
    public static final int general_margin_25 = 2131165537;
    public static final int general_margin_28 = 2131165540;
    public static final int general_margin_3 = 2131165542;
    public static final int general_margin_30 = 2131165543;
    public static final int general_margin_300 = 2131165544;
    public static final int general_margin_332 = 2131165547;
    public static final int general_margin_35 = 2131165549;
    public static final int general_margin_4 = 2131165553;
    public static final int general_margin_40 = 2131165554;
    public static final int general_margin_42 = 2131165556;
    public static final int general_margin_44 = 2131165557;
    public static final int general_margin_46 = 2131165559;
    public static final int general_margin_48 = 2131165560;
    public static final int general_margin_5 = 2131165561;
    public static final int general_margin_50 = 2131165562;
    public static final int general_margin_55 = 2131165563;
    public static final int general_margin_60 = 2131165566;
    public static final int general_margin_70 = 2131165569;
    public static final int general_margin_8 = 2131165574;
    public static final int general_margin_80 = 2131165575;
    public static final int general_margin_85 = 2131165577;
    public static final int general_margin_90 = 2131165579;
    /**
     * Despite the word negative in its name, this field holds the positive int 2131165580, like
     * every other entry in this block.
     */
    public static final int general_margin_negative_55 = 2131165580;
    public static final int generic_button_confirm_width = 2131165589;
    public static final int generic_button_height = 2131165591;
    public static final int generic_button_text_size = 2131165593;
    public static final int generic_header_height = 2131165599;
    public static final int generic_input_box_height = 2131165602;
    public static final int generic_thumbnail_border_size = 2131165603;
    public static final int generic_thumbnail_size = 2131165604;
    public static final int highlight_alpha_material_colored = 2131165611;
    public static final int highlight_alpha_material_dark = 2131165612;
    public static final int highlight_alpha_material_light = 2131165613;
    public static final int hint_alpha_material_dark = 2131165614;
    public static final int hint_alpha_material_light = 2131165615;
    public static final int hint_pressed_alpha_material_dark = 2131165616;
    public static final int hint_pressed_alpha_material_light = 2131165617;
    public static final int iconEndMargin = 2131165618;
    public static final int iconStartMargin = 2131165619;
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165624;
    public static final int item_touch_helper_swipe_escape_max_velocity = 2131165625;
    public static final int item_touch_helper_swipe_escape_velocity = 2131165626;
    public static final int labelMarginEnd = 2131165627;
    public static final int labelMarginStart = 2131165628;
    public static final int lineHeight = 2131165629;
    public static final int listHeaderLineMarginTop = 2131165630;
    /**
     * The three margin_ names hold 2131165645, 2131165647 and 2131165649. No field here is derived
     * from another, so changing one of them leaves the other two as they are.
     */
    public static final int margin_double = 2131165645;
    public static final int margin_half = 2131165647;
    public static final int margin_triple = 2131165649;
    public static final int material_emphasis_disabled = 2131165663;
    public static final int material_emphasis_high_type = 2131165664;
    public static final int material_emphasis_medium = 2131165665;
    public static final int material_text_view_test_line_height = 2131165676;
    public static final int material_text_view_test_line_height_override = 2131165677;
    public static final int mediumCircleIconSize = 2131165715;
    public static final int menuDescriptionBoxRadius = 2131165716;
    public static final int menuDescriptionMarginEnd = 2131165717;
    public static final int menuItemMarginBottom = 2131165718;
    public static final int mtrl_alert_dialog_background_inset_bottom = 2131165723;
    public static final int mtrl_alert_dialog_background_inset_end = 2131165724;
    public static final int mtrl_alert_dialog_background_inset_start = 2131165725;
    public static final int mtrl_alert_dialog_background_inset_top = 2131165726;
    public static final int mtrl_alert_dialog_picker_background_inset = 2131165727;
    public static final int mtrl_badge_horizontal_edge_offset = 2131165728;
    public static final int mtrl_badge_long_text_horizontal_padding = 2131165729;
    public static final int mtrl_badge_radius = 2131165730;
    public static final int mtrl_badge_text_horizontal_edge_offset = 2131165731;
    public static final int mtrl_badge_text_size = 2131165732;
    public static final int mtrl_badge_with_text_radius = 2131165735;
    public static final int mtrl_bottomappbar_fabOffsetEndMode = 2131165736;
    public static final int mtrl_bottomappbar_fab_bottom_margin = 2131165737;
    public static final int mtrl_bottomappbar_fab_cradle_margin = 2131165738;
    public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 2131165739;
    public static final int mtrl_bottomappbar_fab_cradle_vertical_offset = 2131165740;
    public static final int mtrl_bottomappbar_height = 2131165741;
    public static final int mtrl_btn_corner_radius = 2131165742;
    public static final int mtrl_btn_dialog_btn_min_width = 2131165743;
    public static final int mtrl_btn_disabled_elevation = 2131165744;
    public static final int mtrl_btn_disabled_z = 2131165745;
    public static final int mtrl_btn_elevation = 2131165746;
    public static final int mtrl_btn_focused_z = 2131165747;
    public static final int mtrl_btn_hovered_z = 2131165748;
    public static final int mtrl_btn_icon_btn_padding_left = 2131165749;
    public static final int mtrl_btn_icon_padding = 2131165750;
    public static final int mtrl_btn_inset = 2131165751;
    public static final int mtrl_btn_letter_spacing = 2131165752;
    public static final int mtrl_btn_padding_bottom = 2131165753;
    public static final int mtrl_btn_padding_left = 2131165754;
    public static final int mtrl_btn_padding_right = 2131165755;
    public static final int mtrl_btn_padding_top = 2131165756;
    public static final int mtrl_btn_pressed_z = 2131165757;
    public static final int mtrl_btn_stroke_size = 2131165759;
    public static final int mtrl_btn_text_btn_icon_padding = 2131165760;
    public static final int mtrl_btn_text_btn_padding_left = 2131165761;
    public static final int mtrl_btn_text_btn_padding_right = 2131165762;
    public static final int mtrl_btn_text_size = 2131165763;
    public static final int mtrl_btn_z = 2131165764;
    public static final int mtrl_calendar_action_height = 2131165766;
    public static final int mtrl_calendar_action_padding = 2131165767;
    public static final int mtrl_calendar_bottom_padding = 2131165768;
    public static final int mtrl_calendar_content_padding = 2131165769;
    public static final int mtrl_calendar_day_corner = 2131165770;
    public static final int mtrl_calendar_day_height = 2131165771;
    public static final int mtrl_calendar_day_horizontal_padding = 2131165772;
    public static final int mtrl_calendar_day_today_stroke = 2131165773;
    public static final int mtrl_calendar_day_vertical_padding = 2131165774;
    public static final int mtrl_calendar_day_width = 2131165775;
    public static final int mtrl_calendar_days_of_week_height = 2131165776;
    public static final int mtrl_calendar_dialog_background_inset = 2131165777;
    public static final int mtrl_calendar_header_content_padding = 2131165778;
    public static final int mtrl_calendar_header_content_padding_fullscreen = 2131165779;
    public static final int mtrl_calendar_header_divider_thickness = 2131165780;
    public static final int mtrl_calendar_header_height = 2131165781;
    public static final int mtrl_calendar_header_height_fullscreen = 2131165782;
    public static final int mtrl_calendar_header_selection_line_height = 2131165783;
    public static final int mtrl_calendar_header_text_padding = 2131165784;
    public static final int mtrl_calendar_header_toggle_margin_bottom = 2131165785;
    public static final int mtrl_calendar_header_toggle_margin_top = 2131165786;
    public static final int mtrl_calendar_landscape_header_width = 2131165787;
    public static final int mtrl_calendar_maximum_default_fullscreen_minor_axis = 2131165788;
    public static final int mtrl_calendar_month_horizontal_padding = 2131165789;
    public static final int mtrl_calendar_month_vertical_padding = 2131165790;
    public static final int mtrl_calendar_navigation_bottom_padding = 2131165791;
    public static final int mtrl_calendar_navigation_height = 2131165792;
    public static final int mtrl_calendar_navigation_top_padding = 2131165793;
    public static final int mtrl_calendar_pre_l_text_clip_padding = 2131165794;
    public static final int mtrl_calendar_selection_baseline_to_top_fullscreen = 2131165795;
    public static final int mtrl_calendar_selection_text_baseline_to_bottom = 2131165796;
    public static final int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen = 2131165797;
    public static final int mtrl_calendar_selection_text_baseline_to_top = 2131165798;
    public static final int mtrl_calendar_text_input_padding_top = 2131165799;
    public static final int mtrl_calendar_title_baseline_to_top = 2131165800;
    public static final int mtrl_calendar_title_baseline_to_top_fullscreen = 2131165801;
    public static final int mtrl_calendar_year_corner = 2131165802;
    public static final int mtrl_calendar_year_height = 2131165803;
    public static final int mtrl_calendar_year_horizontal_padding = 2131165804;
    public static final int mtrl_calendar_year_vertical_padding = 2131165805;
    public static final int mtrl_calendar_year_width = 2131165806;
    public static final int mtrl_card_checked_icon_margin = 2131165807;
    public static final int mtrl_card_checked_icon_size = 2131165808;
    public static final int mtrl_card_corner_radius = 2131165809;
    public static final int mtrl_card_dragged_z = 2131165810;
    public static final int mtrl_card_elevation = 2131165811;
    public static final int mtrl_card_spacing = 2131165812;
    public static final int mtrl_chip_pressed_translation_z = 2131165813;
    public static final int mtrl_chip_text_size = 2131165814;
    public static final int mtrl_exposed_dropdown_menu_popup_elevation = 2131165816;
    public static final int mtrl_exposed_dropdown_menu_popup_vertical_offset = 2131165817;
    public static final int mtrl_exposed_dropdown_menu_popup_vertical_padding = 2131165818;
    public static final int mtrl_extended_fab_bottom_padding = 2131165819;
    public static final int mtrl_extended_fab_corner_radius = 2131165820;
    public static final int mtrl_extended_fab_disabled_elevation = 2131165821;
    public static final int mtrl_extended_fab_disabled_translation_z = 2131165822;
    public static final int mtrl_extended_fab_elevation = 2131165823;
    public static final int mtrl_extended_fab_end_padding = 2131165824;
    public static final int mtrl_extended_fab_end_padding_icon = 2131165825;
    public static final int mtrl_extended_fab_icon_size = 2131165826;
    public static final int mtrl_extended_fab_icon_text_spacing = 2131165827;
    public static final int mtrl_extended_fab_min_height = 2131165828;
    public static final int mtrl_extended_fab_min_width = 2131165829;
    public static final int mtrl_extended_fab_start_padding = 2131165830;
    public static final int mtrl_extended_fab_start_padding_icon = 2131165831;
    public static final int mtrl_extended_fab_top_padding = 2131165832;
    public static final int mtrl_extended_fab_translation_z_base = 2131165833;
    public static final int mtrl_extended_fab_translation_z_hovered_focused = 2131165834;
    public static final int mtrl_extended_fab_translation_z_pressed = 2131165835;
    public static final int mtrl_fab_elevation = 2131165836;
    public static final int mtrl_fab_min_touch_target = 2131165837;
    public static final int mtrl_fab_translation_z_hovered_focused = 2131165838;
    public static final int mtrl_fab_translation_z_pressed = 2131165839;
    public static final int mtrl_high_ripple_default_alpha = 2131165840;
    public static final int mtrl_high_ripple_focused_alpha = 2131165841;
    public static final int mtrl_high_ripple_hovered_alpha = 2131165842;
    public static final int mtrl_high_ripple_pressed_alpha = 2131165843;
    public static final int mtrl_large_touch_target = 2131165844;
    public static final int mtrl_low_ripple_default_alpha = 2131165845;
    public static final int mtrl_low_ripple_focused_alpha = 2131165846;
    public static final int mtrl_low_ripple_hovered_alpha = 2131165847;
    public static final int mtrl_low_ripple_pressed_alpha = 2131165848;
    public static final int mtrl_min_touch_target_size = 2131165849;
    public static final int mtrl_navigation_elevation = 2131165850;
    public static final int mtrl_navigation_item_horizontal_padding = 2131165851;
    public static final int mtrl_navigation_item_icon_padding = 2131165852;
    public static final int mtrl_navigation_item_icon_size = 2131165853;
    public static final int mtrl_navigation_item_shape_horizontal_margin = 2131165854;
    public static final int mtrl_navigation_item_shape_vertical_margin = 2131165855;
    public static final int mtrl_shape_corner_size_large_component = 2131165870;
    public static final int mtrl_shape_corner_size_medium_component = 2131165871;
    public static final int mtrl_shape_corner_size_small_component = 2131165872;
    public static final int mtrl_snackbar_action_text_color_alpha = 2131165883;
    public static final int mtrl_snackbar_background_corner_radius = 2131165884;
    public static final int mtrl_snackbar_background_overlay_color_alpha = 2131165885;
    public static final int mtrl_snackbar_margin = 2131165886;
    public static final int mtrl_switch_thumb_elevation = 2131165889;
    public static final int mtrl_textinput_box_corner_radius_medium = 2131165890;
    public static final int mtrl_textinput_box_corner_radius_small = 2131165891;
    public static final int mtrl_textinput_box_label_cutout_padding = 2131165892;
    public static final int mtrl_textinput_box_stroke_width_default = 2131165893;
    public static final int mtrl_textinput_box_stroke_width_focused = 2131165894;
    public static final int mtrl_textinput_end_icon_margin_start = 2131165896;
    public static final int mtrl_textinput_outline_box_expanded_padding = 2131165897;
    public static final int mtrl_textinput_start_icon_margin_end = 2131165898;
    public static final int mtrl_toolbar_default_height = 2131165899;
    public static final int noMessagesTitleMargin = 2131165914;
    public static final int notification_action_icon_size = 2131165915;
    public static final int notification_action_text_size = 2131165916;
    public static final int notification_big_circle_margin = 2131165917;
    public static final int notification_content_margin_start = 2131165918;
    public static final int notification_large_icon_height = 2131165919;
    public static final int notification_large_icon_width = 2131165920;
    public static final int notification_main_column_padding_top = 2131165921;
    public static final int notification_media_narrow_margin = 2131165922;
    public static final int notification_right_icon_size = 2131165923;
    public static final int notification_right_side_padding_top = 2131165924;
    public static final int notification_small_icon_background_padding = 2131165925;
    public static final int notification_small_icon_size_as_large = 2131165926;
    public static final int notification_subtext_size = 2131165927;
    public static final int notification_top_pad = 2131165928;
    public static final int notification_top_pad_large_text = 2131165929;
    public static final int pageMargin = 2131165940;
    public static final int pickerHeight = 2131165945;
    public static final int pickerTooltipMarginStart = 2131165946;
    public static final int pickerWarningMarginEnd = 2131165947;
    public static final int pickerWarningSize = 2131165948;
    public static final int profileSearchableListHeight = 2131165964;
    public static final int profileSearchableListIconSize = 2131165965;
    public static final int radioButtonLayoutMarginStart = 2131165971;
    public static final int radioButtonLayoutMarginTop = 2131165972;
    public static final int radioButtonLayoutPaddingStart = 2131165973;
    public static final int radioButtonMinHeight = 2131165974;
    public static final int searchFilterBoxRadius = 2131165978;
    public static final int searchableListMaxHeight = 2131165980;
    public static final int selectorItemMarginTop = 2131165982;
    /**
     * This is a blank final, set to 2131165996 in the static block. Like the other four, it has no
     * value at its declaration, and any code that runs during Dimen's initialization before the
     * static block would read it as 0.
     */
    public static final int seven_items;
    public static final int smallCircleIconSize = 2131165999;
    public static final int spaceBetweenFieldAndBottomMessage = 2131166002;
    public static final int spaceBetweenHeaderAndOthers = 2131166003;
    public static final int spaceBetweenLabelAndValue = 2131166004;
    public static final int startMarginOfIcon = 2131166006;
    public static final int swipe_progress_bar_height = 2131166014;
    public static final int tabIndicatorHeight = 2131166021;
    public static final int test_mtrl_calendar_day_cornerSize = 2131166025;
    /**
     * This is the last of the five blank finals, set to 2131166040 in the static block. It sits
     * between test_mtrl_calendar_day_cornerSize at 2131166025 and toolbarActionButtonPadding at
     * 2131166043.
     */
    public static final int three_items;
    public static final int toolbarActionButtonPadding = 2131166043;
    public static final int tooltip_corner_radius = 2131166049;
    public static final int tooltip_horizontal_padding = 2131166050;
    public static final int tooltip_margin = 2131166053;
    public static final int tooltip_precise_anchor_extra_offset = 2131166054;
    public static final int tooltip_precise_anchor_threshold = 2131166055;
    public static final int tooltip_vertical_padding = 2131166056;
    public static final int tooltip_y_offset_non_touch = 2131166057;
    public static final int tooltip_y_offset_touch = 2131166058;
    public static final int topAlertIconHeight = 2131166059;
    public static final int topAlertIconMarginStart = 2131166060;
    public static final int topAlertIconMarginTop = 2131166061;
    public static final int topAlertIconWidth = 2131166062;
    public static final int topAlertLayoutElevation = 2131166063;
    public static final int topAlertLayoutMarginStartEnd = 2131166064;
    public static final int topAlertLayoutMarginTop = 2131166065;
    public static final int topAlertLayoutMinHeight = 2131166066;
    /**
     * This is the last field with a literal initializer. The static block after it assigns only
     * the five blank finals declared without one.
     */
    public static final int topAlertViewMinHeight = 2131166067;

    static {
        // Java runs this block once, during class initialization, after the literal-initialized
        // constants already hold their values. Each blank static final must be definitely assigned
        // exactly once by the end of static initialization. Removing one of these lines, or
        // assigning the same field twice, is therefore a compile error. Nothing else in the class
        // reads these fields, so none of them is ever seen as 0 from inside Dimen.
        accessibilityMin = 2131165273;
        // Moving one of these values into an inline initializer at its declaration would turn the
        // field into a compile-time constant, after which callers would inline it. Moving a
        // literal field into this block would do the reverse and stop callers from inlining it.
        filters_width_tablet = 2131165506;
        five_items = 2131165507;
        // The value here, 2131165996, is not near five_items, 2131165507, set two lines above.
        // Each field in this block is assigned independently, and none is derived from another.
        seven_items = 2131165996;
        three_items = 2131166040;
    }
}
