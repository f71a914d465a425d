/*
 * Holds the int identifiers of the string resources the UI components use, as static final fields
 * grouped by name prefix (abc, accessibilityGeneral, general, mtrl_picker, schedulingComponent and
 * others). Most fields are fixed by a literal where they are declared. Fourteen get their value in
 * the static block at the end, which runs once when the class is initialized. The class has no
 * methods, and its only state is these fields, each set once and never changed.
 */
package android.obledor.com.uicomponents;

/**
 * Identifiers for the string resources used by the UI components, one int per name. Fields given a
 * literal are compile-time constants, so their values are copied into any class that reads them
 * when that class is compiled. Changing one of those values takes effect elsewhere only after
 * those classes are recompiled.
 */
public final class StringResourceIds {
    /**
     * Values increase in the same order as the field names. The numbers are not contiguous, so no
     * index arithmetic between neighbouring fields is valid.
     */
    public static final int abc_action_bar_home_description = 2131886084;
    /**
     * The abc_ fields form one unbroken run with a step of 1, from 2131886084 to 2131886110, which
     * is 27 values. The next field, accessibilityGeneral_activate, starts at 2131886114, so
     * 2131886111 to 2131886113 belong to no field here.
     */
    public static final int abc_action_bar_up_description = 2131886085;
    public static final int abc_action_menu_overflow_description = 2131886086;
    public static final int abc_action_mode_done = 2131886087;
    public static final int abc_activity_chooser_view_see_all = 2131886088;
    public static final int abc_activitychooserview_choose_application = 2131886089;
    public static final int abc_capital_off = 2131886090;
    public static final int abc_capital_on = 2131886091;
    public static final int abc_menu_alt_shortcut_label = 2131886092;
    public static final int abc_menu_ctrl_shortcut_label = 2131886093;
    public static final int abc_menu_delete_shortcut_label = 2131886094;
    public static final int abc_menu_enter_shortcut_label = 2131886095;
    public static final int abc_menu_function_shortcut_label = 2131886096;
    public static final int abc_menu_meta_shortcut_label = 2131886097;
    public static final int abc_menu_shift_shortcut_label = 2131886098;
    public static final int abc_menu_space_shortcut_label = 2131886099;
    public static final int abc_menu_sym_shortcut_label = 2131886100;
    public static final int abc_prepend_shortcut_label = 2131886101;
    public static final int abc_search_hint = 2131886102;
    public static final int abc_searchview_description_clear = 2131886103;
    public static final int abc_searchview_description_query = 2131886104;
    public static final int abc_searchview_description_search = 2131886105;
    public static final int abc_searchview_description_submit = 2131886106;
    public static final int abc_searchview_description_voice = 2131886107;
    public static final int abc_shareactionprovider_share_with = 2131886108;
    public static final int abc_shareactionprovider_share_with_application = 2131886109;
    public static final int abc_toolbar_collapse_description = 2131886110;
    /**
     * Fields declared without a value are blank finals that the static block assigns. They are not
     * constant expressions, so callers read them at run time instead of inlining them. For the
     * same reason they cannot be used as switch case labels.
     */
    public static final int accessibilityGeneral_activate;
    /**
     * The accessibilityGeneral_ group mixes literal fields with blank finals. For example, button
     * (2131886115) sits between activate (2131886114) and calendar (2131886116), and those two are
     * set in the static block. Checking the order of one value in this group therefore means
     * looking at both places.
     */
    public static final int accessibilityGeneral_button = 2131886115;
    public static final int accessibilityGeneral_calendar;
    public static final int accessibilityGeneral_clearSearch = 2131886117;
    public static final int accessibilityGeneral_close = 2131886118;
    public static final int accessibilityGeneral_collapse = 2131886119;
    /**
     * The run breaks here: collapse is 2131886119 and expand is 2131886126, so 2131886120 to
     * 2131886125 are unused by this class.
     */
    public static final int accessibilityGeneral_expand = 2131886126;
    public static final int accessibilityGeneral_hideLoading;
    public static final int accessibilityGeneral_next = 2131886129;
    public static final int accessibilityGeneral_passwordToggle;
    public static final int accessibilityGeneral_picker;
    public static final int accessibilityGeneral_prev = 2131886133;
    public static final int accessibilityGeneral_showLoading;
    public static final int accessibilityGeneral_swipe;
    public static final int accessibilityGeneral_tooltip;
    /**
     * There is a jump from accessibilityGeneral_tooltip (2131886136) to app_name (2131886248), a
     * gap of 112. A new field placed by name between them must take a value inside that gap to
     * keep the ascending order.
     */
    public static final int app_name = 2131886248;
    public static final int appbar_scrolling_view_behavior = 2131886251;
    public static final int bottom_sheet_behavior = 2131886363;
    public static final int character_counter_content_description = 2131886520;
    public static final int character_counter_overflowed_content_description = 2131886521;
    public static final int character_counter_pattern = 2131886522;
    public static final int chip_text = 2131886590;
    public static final int clear_text_end_icon_content_description = 2131886591;
    /**
     * This blank final is set to 2131886749 in the static block. That value lies between
     * clear_text_end_icon_content_description (2131886591) and error_icon_content_description
     * (2131886919), which matches its place in the name order.
     */
    public static final int dataPickerOptions_confirmSelectionButton;
    public static final int error_icon_content_description = 2131886919;
    public static final int exposed_dropdown_menu_content_description = 2131887263;
    public static final int fab_transformation_scrim_behavior = 2131887264;
    public static final int fab_transformation_sheet_behavior = 2131887265;
    /**
     * The general_ group runs from 2131887411 to 2131887544. Only cancel, clearAll, continue and
     * select_all carry literals here. The other five are assigned in the static block.
     */
    public static final int general_cancel = 2131887411;
    public static final int general_clearAll = 2131887415;
    public static final int general_continue = 2131887420;
    /**
     * general_error, general_ok, general_search, general_success and general_warning are assigned
     * in the static block, like the other blank finals.
     */
    public static final int general_error;
    public static final int general_ok;
    public static final int general_search;
    /**
     * general_select_all (2131887511) has to stay between general_search (2131887508) and
     * general_success (2131887525), both set in the static block.
     */
    public static final int general_select_all = 2131887511;
    public static final int general_success;
    public static final int general_warning;
    public static final int hide_bottom_view_on_scroll_behavior = 2131887564;
    public static final int icon_content_description = 2131887566;
    /**
     * The three mtrl_ badge and chip values are 2131887951, 2131887952 and 2131887954. The number
     * 2131887953 is skipped, and the mtrl_picker run then continues from 2131887955.
     */
    public static final int mtrl_badge_numberless_content_description = 2131887951;
    public static final int mtrl_chip_close_icon_content_description = 2131887952;
    public static final int mtrl_exceed_max_badge_number_suffix = 2131887954;
    /**
     * The mtrl_picker_ fields are contiguous from 2131887955 to 2131887985, which is 31 values,
     * one per line through mtrl_picker_toggle_to_year_selection.
     */
    public static final int mtrl_picker_a11y_next_month = 2131887955;
    public static final int mtrl_picker_a11y_prev_month = 2131887956;
    public static final int mtrl_picker_announce_current_selection = 2131887957;
    public static final int mtrl_picker_cancel = 2131887958;
    public static final int mtrl_picker_confirm = 2131887959;
    public static final int mtrl_picker_date_header_selected = 2131887960;
    public static final int mtrl_picker_date_header_title = 2131887961;
    public static final int mtrl_picker_date_header_unselected = 2131887962;
    public static final int mtrl_picker_day_of_week_column_header = 2131887963;
    public static final int mtrl_picker_invalid_format = 2131887964;
    public static final int mtrl_picker_invalid_format_example = 2131887965;
    public static final int mtrl_picker_invalid_format_use = 2131887966;
    public static final int mtrl_picker_invalid_range = 2131887967;
    public static final int mtrl_picker_navigate_to_year_description = 2131887968;
    public static final int mtrl_picker_out_of_range = 2131887969;
    public static final int mtrl_picker_range_header_only_end_selected = 2131887970;
    public static final int mtrl_picker_range_header_only_start_selected = 2131887971;
    public static final int mtrl_picker_range_header_selected = 2131887972;
    public static final int mtrl_picker_range_header_title = 2131887973;
    public static final int mtrl_picker_range_header_unselected = 2131887974;
    public static final int mtrl_picker_save = 2131887975;
    public static final int mtrl_picker_text_input_date_hint = 2131887976;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131887977;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131887978;
    public static final int mtrl_picker_text_input_day_abbr = 2131887979;
    public static final int mtrl_picker_text_input_month_abbr = 2131887980;
    public static final int mtrl_picker_text_input_year_abbr = 2131887981;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131887982;
    public static final int mtrl_picker_toggle_to_day_selection = 2131887983;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131887984;
    public static final int mtrl_picker_toggle_to_year_selection = 2131887985;
    /**
     * The password_toggle_ and path_password_ fields form a contiguous run of five, from
     * 2131888253 to 2131888257.
     */
    public static final int password_toggle_content_description = 2131888253;
    public static final int path_password_eye = 2131888254;
    public static final int path_password_eye_mask_strike_through = 2131888255;
    public static final int path_password_eye_mask_visible = 2131888256;
    public static final int path_password_strike_through = 2131888257;
    /**
     * The schedulingComponent_ fields run contiguously from 2131888727 to 2131888744, which is 18
     * values. search_menu_title follows directly at 2131888745.
     */
    public static final int schedulingComponent_endDate = 2131888727;
    public static final int schedulingComponent_endDateError = 2131888728;
    public static final int schedulingComponent_endRecurrentTransactionTitle = 2131888729;
    public static final int schedulingComponent_errorNumberTransactions = 2131888730;
    public static final int schedulingComponent_frequencyError = 2131888731;
    public static final int schedulingComponent_frequencyPlaceholder = 2131888732;
    public static final int schedulingComponent_frequencyTitle = 2131888733;
    public static final int schedulingComponent_headerEnd = 2131888734;
    public static final int schedulingComponent_headerScheduling = 2131888735;
    public static final int schedulingComponent_headerTransactionType = 2131888736;
    public static final int schedulingComponent_numberTransactions = 2131888737;
    public static final int schedulingComponent_oneOff = 2131888738;
    public static final int schedulingComponent_recurrent = 2131888739;
    public static final int schedulingComponent_recurrentOptionSpecificDate = 2131888740;
    public static final int schedulingComponent_recurrentTransactionOptionAfterNumberOf = 2131888741;
    public static final int schedulingComponent_recurrentTransactionOptionWhenCancelled = 2131888742;
    public static final int schedulingComponent_startDate = 2131888743;
    public static final int schedulingComponent_transactionDate = 2131888744;
    public static final int search_menu_title = 2131888745;
    /**
     * This is the last and largest value, 2131888949. Every value in the class is positive and
     * below Integer.MAX_VALUE (2147483647), so all of them fit in an int without overflow.
     */
    public static final int status_bar_notification_info_overflow = 2131888949;

    static {
        // Every blank final above must be assigned exactly once here before class initialization
        // ends. Removing or repeating an assignment is a compile error. These values still have to
        // fit into the same ascending order as the literal fields.
        accessibilityGeneral_activate = 2131886114;
        // Reading any blank final from another class triggers initialization of this class, which
        // runs this block first. Reading a literal field does not, because its value was already
        // copied into the reading class when it was compiled.
        accessibilityGeneral_calendar = 2131886116;
        accessibilityGeneral_hideLoading = 2131886127;
        accessibilityGeneral_passwordToggle = 2131886131;
        accessibilityGeneral_picker = 2131886132;
        accessibilityGeneral_showLoading = 2131886134;
        accessibilityGeneral_swipe = 2131886135;
        accessibilityGeneral_tooltip = 2131886136;
        // 2131886749 is the value that puts dataPickerOptions_confirmSelectionButton in name order
        // between the c-prefixed and e-prefixed literal fields.
        dataPickerOptions_confirmSelectionButton = 2131886749;
        // The general_ assignments run in ascending order: error 2131887439, ok 2131887492, search
        // 2131887508, success 2131887525, warning 2131887544. select_all (2131887511) falls
        // between search and success, as the declaration order requires.
        general_error = 2131887439;
        general_ok = 2131887492;
        general_search = 2131887508;
        general_success = 2131887525;
        general_warning = 2131887544;
    }
}
