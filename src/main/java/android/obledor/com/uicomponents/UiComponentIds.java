/*
 * Holds a flat table of int id constants that UI component code can refer to by name instead of by
 * literal number. The class has no methods and no state beyond its static final fields, so callers
 * need no setup and no call order; they just read a field. Each field is set from an int literal,
 * which makes it a compile-time constant. javac copies the number into every class that reads it,
 * and a switch over ids may use these fields as case labels. Changing a value here reaches a
 * caller only after that caller is recompiled as well.
 */
package android.obledor.com.uicomponents;

/**
 * Ui Components Ids
 */
public final class UiComponentIds {

    /**
     * Fields are grouped by widget or screen rather than by value, so where a field is declared
     * says nothing about its number. Inside a group the numbers tend to climb with the names:
     * profile_list_item_name is 2131363655 and profile_list_item_thumbnail is 2131363656.
     */
    public static final int profile_list_item_name = 2131363655;
    public static final int profile_list_item_thumbnail = 2131363656;

    /**
     * Names are case-sensitive, so IBAN is a field of its own. Later pairs such as checkBox and
     * checkbox differ only in the case of one letter, yet they hold different numbers.
     */
    public static final int IBAN = 2131361797;
    public static final int amount = 2131361974;
    /**
     * clear_text (2131362288) and clear_text_ib (2131362289) are one apart. clearFloatingLabel
     * (2131362286) and clearSimple (2131362287), declared further down, sit just below them.
     * Picking the wrong clear constant still compiles but yields a neighbouring id.
     */
    public static final int clear_text = 2131362288;
    public static final int clear_text_ib = 2131362289;
    public static final int tv = 2131364118;
    public static final int search_edit_text = 2131363778;
    public static final int iv = 2131363091;
    public static final int switchCompatView = 2131363887;
    public static final int prev_arrow_ib = 2131363620;
    public static final int next_arrow_ib = 2131363381;
    public static final int input_cetv = 2131363076;
    public static final int title_tv = 2131363966;
    public static final int message_tv = 2131363305;
    public static final int alert_iv = 2131361961;
    /**
     * alertTitle (2131361956), alert_Ll (2131361957) and alert_iv (2131361961) are separate ids
     * even though they share the alert prefix. Any lookup has to name the exact field.
     */
    public static final int alert_Ll = 2131361957;
    public static final int menu_close_rl = 2131363278;

    /**
     * The picker_ ids from picker_arrow_iv (2131363586) to picker_warning_iv (2131363600) form an
     * unbroken run of fifteen numbers. The run includes the dialog ids below, plus
     * picker_container_ll and the two floating-label ids declared near the end of the class. Their
     * values follow the character order of the names, not the order in which they are written
     * here.
     */
    public static final int picker_main_layout = 2131363598;
    public static final int picker_label_tv = 2131363597;
    public static final int picker_outside_label_tv = 2131363599;
    public static final int picker_error_label_tv = 2131363594;
    public static final int picker_arrow_iv = 2131363586;
    public static final int picker_warning_iv = 2131363600;

    // Picker Dialog
    public static final int picker_dialog_buttons_divider_view = 2131363588;
    /**
     * clear_all (2131363589), select_all (2131363590) and the plain select button (2131363591)
     * each carry their own id. A handler for one of them never matches the other two.
     */
    public static final int picker_dialog_clear_all_button = 2131363589;
    public static final int picker_dialog_select_all_button = 2131363590;
    public static final int picker_dialog_select_button = 2131363591;
    public static final int picker_dialog_super_recycler_view = 2131363592;
    public static final int picker_dialog_top_label_tv = 2131363593;

    /**
     * custom_edit_text_container is declared further down but takes 2131362381, between
     * bellow_label (2131362380) and label_error (2131362382). The five custom_edit_text ids
     * therefore run without a gap from 2131362379 to 2131362383.
     */
    public static final int custom_edit_text = 2131362379;
    public static final int custom_edit_text_bellow_label = 2131362380;
    public static final int custom_edit_text_label_error = 2131362382;
    public static final int custom_edit_text_tooltip_ib = 2131362383;
    public static final int labelEditTextLl = 2131363104;
    public static final int labelTextView = 2131363106;
    public static final int profile_searcher_actv = 2131363667;
    public static final int search_layout_ll = 2131363783;
    /**
     * error (2131362635), errorCheckBox (2131362636), errorLayout (2131362637), error_line_view
     * (2131362638) and error_tv (2131362639) hold five neighbouring values, one apiece. Because
     * they sit one apart, swapping one for another compiles but points at a different id.
     */
    public static final int errorLayout = 2131362637;
    public static final int error_tv = 2131362639;
    public static final int label_currency = 2131363107;

    public static final int item_description_text_view = 2131363087;
    public static final int item_selected_image_view = 2131363089;
    public static final int empty = 2131362606;
    public static final int carouselLayout = 2131362196;
    public static final int content_ll = 2131362354;
    public static final int title = 2131363963;
    /**
     * cancel_btn (2131362181) and confirm_btn (2131362307) are not the same as cancel_button and
     * confirm_button declared later (2131362182 and 2131362308). Each pair differs by exactly one,
     * so a mix-up gives no compile error.
     */
    public static final int cancel_btn = 2131362181;
    public static final int confirm_btn = 2131362307;
    public static final int tooltip_ib = 2131364055;
    public static final int first_button = 2131362905;
    public static final int second_button = 2131363788;
    public static final int floating_label_ll = 2131362923;
    public static final int floating_label_tv = 2131362924;
    public static final int ebkButton = 2131362590;
    public static final int ptr_layout = 2131363673;
    public static final int listview_profiles = 2131363177;
    // - CheckBox
    public static final int checkBox = 2131362222;
    public static final int errorCheckBox = 2131362636;
    public static final int checkbox_layout_ll = 2131362226;
    public static final int toggleBox  = 2131363968;
    public static final int selection_tabs_ll  = 2131363801;
    public static final int editTextViewBox = 2131362591;
    public static final int alertTitle = 2131361956;
    public static final int message = 2131363280;
    public static final int no_results_tv = 2131363390;
    public static final int error_line_view = 2131362638;
    public static final int custom_edit_text_container = 2131362381;
    // Schedule values
    public static final int schedule_start_date_picker = 2131363754;
    public static final int schedule_end_date_picker = 2131363747;
    public static final int schedule_frequency_picker = 2131363748;
    public static final int schedule_number_of_transactions_cetv = 2131363751;
    public static final int schedule_header_transaction_type_tv = 2131363749;
    public static final int schedule_header_tv = 2131363750;
    public static final int schedule_transaction_date_picker = 2131363755;
    public static final int schedule_transaction_end_picker = 2131363756;
    public static final int schedule_type_rg = 2131363758;
    public static final int schedule_one_off_rb = 2131363752;
    public static final int schedule_recurrent_rb = 2131363753;
    public static final int email = 2131362599;
    public static final int time = 2131363961;

    /**
     * These values do not follow screen position. left is 2131363134, center 2131362203 and right
     * 2131363729, so one side's id cannot be worked out from another's by adding or subtracting.
     */
    public static final int left = 2131363134;
    public static final int center = 2131362203;
    public static final int right = 2131363729;
    public static final int top = 2131364056;
    public static final int bottom = 2131362082;
    public static final int topAlert_Rl = 2131364057;
    public static final int info = 2131363070;
    public static final int date = 2131362418;
    public static final int outsideLabel = 2131363484;
    public static final int primary = 2131363622;
    public static final int secondary = 2131363789;
    public static final int primaryDisabled = 2131363623;
    public static final int secondaryDisabled = 2131363790;
    // For Loading UI
    public static final int loading_view_layout = 2131363182;
    /**
     * checkbox, checkbox1 and checkbox2 are declared under the loading heading but are the same
     * consecutive run as checkBox above. The heading groups names, not numbers.
     */
    public static final int checkbox = 2131362223;
    public static final int checkbox1 = 2131362224;
    public static final int checkbox2 = 2131362225;
    public static final int success = 2131363878;
    public static final int error = 2131362635;
    public static final int warning = 2131364266;
    public static final int other = 2131363478;
    public static final int floatingLabel = 2131362920;
    public static final int chronometer = 2131362280;
    /**
     * The upper-case corner names sit near the bottom of the range: BOTTOM_END 2131361793,
     * BOTTOM_START 2131361794, TOP_END 2131361805 and TOP_START 2131361806. They are distinct from
     * the lower-case top, bottom and start ids.
     */
    public static final int BOTTOM_END = 2131361793;
    public static final int BOTTOM_START = 2131361794;
    public static final int TOP_END = 2131361805;
    public static final int TOP_START = 2131361806;

    /**
     * singleOption (2131363823) and multiOption (2131363359) are far apart, as are wholeNumber and
     * decimalNumber. A pair of related modes therefore cannot be told apart by a range check on
     * the value; compare against each field.
     */
    public static final int singleOption = 2131363823;
    public static final int multiOption = 2131363359;
    public static final int wholeNumber = 2131364275;
    public static final int decimalNumber = 2131362428;
    public static final int normalCase = 2131363394;
    public static final int withContentErrorCase = 2131364345;
    public static final int emptyErrorCase = 2131362608;
    public static final int emptyDisabledCase = 2131362607;
    public static final int withContentDisabledCase = 2131364344;
    public static final int successCase = 2131363879;
    public static final int withContentAndErrorMessageCase = 2131364343;
    public static final int listMode = 2131363159;
    public static final int simple = 2131363821;
    public static final int dateAndTime = 2131362419;
    public static final int toggleDefault = 2131363969;
    public static final int toggleDisable = 2131363970;
    public static final int toggleDisableChecked = 2131363971;
    /**
     * The thirteen pickerView ids take 2131363573 to 2131363585 in name order. pickerViewDate is
     * the lowest and pickerViewTimeError the highest, which leaves the run one below
     * picker_arrow_iv at 2131363586.
     */
    public static final int pickerViewDefault = 2131363579;
    public static final int pickerViewError = 2131363582;
    public static final int pickerViewDisabledEmpty = 2131363580;
    public static final int pickerViewDisabledFilled = 2131363581;
    public static final int pickerViewDate = 2131363573;
    public static final int pickerViewDateDisabled = 2131363574;
    public static final int pickerViewDateError = 2131363575;
    public static final int pickerViewDateTime = 2131363576;
    public static final int pickerViewDateTimeDisabled = 2131363577;
    public static final int pickerViewDateTimeError = 2131363578;
    public static final int pickerViewTime = 2131363583;
    public static final int pickerViewTimeDisabled = 2131363584;
    public static final int pickerViewTimeError = 2131363585;
    public static final int anyString = 2131361985;
    public static final int anyStringMultiLine = 2131361986;
    public static final int smallLabel = 2131363828;
    public static final int largeLabel = 2131363111;
    public static final int normal = 2131363393;
    public static final int ghost = 2131363008;
    public static final int ghostDisabled = 2131363009;

    public static final int withCurrency = 2131364346;
    public static final int chip_group = 2131362276;
    public static final int clearSimple = 2131362287;
    public static final int clearFloatingLabel = 2131362286;
    /**
     * passwordString (2131363509) is one above passwordNumber (2131363508), the reverse of their
     * declaration order.
     */
    public static final int passwordString = 2131363509;
    public static final int passwordNumber = 2131363508;
    public static final int visible = 2131364255;

    /**
     * password_visibility_toggle_ib (2131363516) is not the same id as password_toggle
     * (2131363515), declared further down.
     */
    public static final int password_visibility_toggle_ib = 2131363516;
    public static final int calendar_ib = 2131362162;
    public static final int content = 2131362350;
    public static final int account = 2131361843;

    // FloatingActionButton
    public static final int mainFloatingAction = 2131363220;
    public static final int itemDescription = 2131363083;
    public static final int lay_down = 2131363120;
    public static final int itemFloatingAction = 2131363084;

    /**
     * line1 (2131363154) and line3 (2131363155) are consecutive, so the suffix does not predict
     * the value. There is no field between them.
     */
    public static final int line1 = 2131363154;
    public static final int line3 = 2131363155;

    public static final int search_edit_frame = 2131363777;
    public static final int search_mag_icon = 2131363784;

    public static final int italic = 2131363082;
    public static final int masked = 2131363237;

    /**
     * The action_bar_ ids below are declared out of value order. action_bar_activity_content is
     * 2131361866, action_bar_container 2131361867, action_bar_spinner 2131361869,
     * action_bar_subtitle 2131361870 and action_bar_title 2131361871; action_bar_root (2131361868)
     * is declared much later.
     */
    public static final int activity_chooser_view_content = 2131361893;
    public static final int action_bar_title = 2131361871;
    public static final int action_bar_spinner = 2131361869;
    public static final int action_bar_subtitle = 2131361870;
    public static final int action_bar_activity_content = 2131361866;
    public static final int action_bar_container = 2131361867;
    public static final int action_menu_presenter = 2131361881;
    public static final int action_mode_bar = 2131361883;
    public static final int action_mode_bar_stub = 2131361884;
    public static final int action_mode_close_button = 2131361885;
    public static final int scrollView = 2131363766;
    public static final int expand_activities_button = 2131362819;
    public static final int default_activity_button = 2131362432;
    public static final int expanded_menu = 2131362823;
    public static final int group_divider = 2131363015;
    public static final int buttonPanel = 2131362154;
    public static final int textSpacerNoTitle = 2131363936;
    public static final int topPanel = 2131364058;
    public static final int scrollIndicatorUp = 2131363765;
    public static final int scrollIndicatorDown = 2131363764;
    public static final int contentPanel = 2131362351;
    public static final int custom = 2131362374;
    public static final int titleDividerNoCustom = 2131363964;
    public static final int customPanel = 2131362375;
    public static final int textSpacerNoButtons = 2131363935;
    /**
     * button1 to button7 run from 2131362147 to 2131362153 in suffix order, with buttonPanel next
     * at 2131362154. button4 and button5 are written in swapped order further down, but their
     * values still follow the suffix.
     */
    public static final int button1 = 2131362147;
    public static final int button2 = 2131362148;
    public static final int button3 = 2131362149;
    public static final int parentPanel = 2131363499;

    public static final int submit_area = 2131363877;
    public static final int button5 = 2131362151;
    public static final int button4 = 2131362150;
    public static final int button6 = 2131362152;
    public static final int button7 = 2131362153;
    public static final int auto = 2131362016;
    public static final int picker_container_ll = 2131363587;
    public static final int item_touch_helper_previous_elevation = 2131363090;
    public static final int search_bar_ll = 2131363773;
    public static final int five = 2131362913;
    public static final int three = 2131363959;
    public static final int seven = 2131363807;
    public static final int search_voice_btn = 2131363787;
    public static final int forever = 2131362931;
    public static final int search_bar = 2131363771;

    /* #################################################################################### */

    public static final int add = 2131361927;
    public static final int async = 2131362000;
    public static final int blocking = 2131362080;
    public static final int cut = 2131362391;
    /**
     * The thirty-two accessibility_custom_action values follow the names in character order, not
     * by number. After action_1 at 2131361812 come action_10 through action_19 (2131361813 to
     * 2131361822), and then action_2 at 2131361823. action_n therefore cannot be computed as
     * action_0 plus n; use the field or a table.
     */
    public static final int accessibility_custom_action_0 = 2131361811;
    public static final int accessibility_custom_action_1 = 2131361812;
    public static final int accessibility_custom_action_2 = 2131361823;
    public static final int accessibility_custom_action_3 = 2131361834;
    public static final int accessibility_custom_action_4 = 2131361837;
    public static final int accessibility_custom_action_5 = 2131361838;
    public static final int accessibility_custom_action_6 = 2131361839;
    public static final int accessibility_custom_action_7 = 2131361840;
    public static final int accessibility_custom_action_8 = 2131361841;
    public static final int accessibility_custom_action_9 = 2131361842;
    public static final int accessibility_custom_action_10 = 2131361813;
    public static final int accessibility_custom_action_11 = 2131361814;
    public static final int accessibility_custom_action_12 = 2131361815;
    public static final int accessibility_custom_action_13 = 2131361816;
    public static final int accessibility_custom_action_14 = 2131361817;
    public static final int accessibility_custom_action_15 = 2131361818;
    public static final int accessibility_custom_action_16 = 2131361819;
    public static final int accessibility_custom_action_17 = 2131361820;
    public static final int accessibility_custom_action_18 = 2131361821;
    public static final int accessibility_custom_action_19 = 2131361822;
    public static final int accessibility_custom_action_20 = 2131361824;
    public static final int accessibility_custom_action_21 = 2131361825;
    public static final int accessibility_custom_action_22 = 2131361826;
    public static final int accessibility_custom_action_23 = 2131361827;
    public static final int accessibility_custom_action_24 = 2131361828;
    public static final int accessibility_custom_action_25 = 2131361829;
    public static final int accessibility_custom_action_26 = 2131361830;
    public static final int accessibility_custom_action_27 = 2131361831;
    public static final int accessibility_custom_action_28 = 2131361832;
    public static final int accessibility_custom_action_29 = 2131361833;
    public static final int accessibility_custom_action_30 = 2131361835;
    public static final int accessibility_custom_action_31 = 2131361836;
    /**
     * accessibility_action_clickable_span (2131361810) is one below accessibility_custom_action_0
     * (2131361811). It is the first value of that block, not part of the numbered series.
     */
    public static final int accessibility_action_clickable_span = 2131361810;
    public static final int action_divider = 2131361877;
    public static final int action_container = 2131361875;
    public static final int action_image = 2131361879;
    public static final int action_text = 2131361888;
    public static final int actions = 2131361891;
    public static final int none = 2131363392;
    public static final int search_badge = 2131363770;
    public static final int action_bar = 2131361865;
    public static final int action_bar_root = 2131361868;
    public static final int action_context_bar = 2131361876;
    public static final int icon = 2131363054;
    public static final int home = 2131363043;
    public static final int dialog_button = 2131362472;
    public static final int image = 2131363063;
    public static final int up = 2131364134;
    public static final int top_info_icon = 2131364060;
    public static final int search_ib = 2131363780;
    public static final int search_plate = 2131363785;
    public static final int view_offset_helper = 2131364252;
    public static final int notification_background = 2131363396;
    public static final int uniform = 2131364132;
    public static final int start = 2131363848;
    public static final int fill = 2131362871;
    /**
     * month_navigation_bar (2131363327), month_navigation_fragment_toggle (2131363328),
     * month_navigation_next (2131363329) and month_navigation_previous (2131363330) are
     * consecutive. Next and previous are one apart, so a mix-up between them goes unnoticed by the
     * compiler.
     */
    public static final int month_navigation_fragment_toggle = 2131363328;
    public static final int mtrl_calendar_day_selector_frame = 2131363337;
    public static final int mtrl_calendar_days_of_week = 2131363338;
    public static final int mtrl_calendar_main_pane = 2131363340;
    public static final int month_navigation_bar = 2131363327;
    public static final int month_navigation_next = 2131363329;
    public static final int month_navigation_previous = 2131363330;
    public static final int mtrl_picker_text_input_date = 2131363354;
    public static final int mtrl_calendar_months = 2131363341;
    public static final int mtrl_picker_fullscreen = 2131363349;
    public static final int mtrl_picker_header_toggle = 2131363353;
    public static final int mtrl_calendar_text_input_frame = 2131363343;
    public static final int mtrl_picker_text_input_range_end = 2131363355;
    public static final int mtrl_calendar_year_selector_frame = 2131363344;
    public static final int mtrl_picker_text_input_range_start = 2131363356;
    /**
     * confirm_button and cancel_button are the counterparts of confirm_btn and cancel_btn declared
     * earlier, each one higher than its short-named partner.
     */
    public static final int confirm_button = 2131362308;
    public static final int cancel_button = 2131362182;
    public static final int date_picker_actions = 2131362421;
    public static final int mtrl_picker_header_title_and_selection = 2131363352;
    public static final int mtrl_picker_header_selection_text = 2131363351;
    public static final int mtrl_picker_title_text = 2131363357;
    public static final int month_title = 2131363331;


    public static final int dropdown_menu = 2131362514;
    public static final int parent_matrix = 2131363501;
    public static final int month_grid = 2131363326;
    public static final int pull_out = 2131363674;
    public static final int mini = 2131363317;
    public static final int parallax = 2131363497;
    public static final int slide = 2131363827;
    public static final int end = 2131362624;
    public static final int rounded = 2131363737;
    public static final int text2 = 2131363933;
    public static final int navigation_header_container = 2131363374;
    public static final int design_menu_item_text = 2131362453;
    public static final int design_menu_item_action_area_stub = 2131362452;
    public static final int design_menu_item_action_area = 2131362451;
    public static final int scale = 2131363746;
    public static final int tag_transition_group = 2131363909;
    public static final int labeled = 2131363109;
    public static final int submenuarrow = 2131363876;
    public static final int transition_position = 2131364114;
    public static final int coordinator = 2131362359;
    public static final int chip = 2131362272;
    public static final int notification_main_column_container = 2131363398;
    public static final int shortcut = 2131363808;
    public static final int design_bottom_sheet = 2131362450;
    public static final int outline = 2131363482;
    public static final int text_input_start_icon = 2131363948;
    public static final int information = 2131363074;
    public static final int search_close_btn = 2131363776;
    public static final int split_action_bar = 2131363840;
    public static final int transition_current_scene = 2131364112;
    public static final int recyclerview_swipe = 2131363702;
    public static final int fade= 2131362830;
    public static final int save_overlay_view = 2131363743;
    public static final int text_input_end_icon = 2131363946;
    public static final int edit_query = 2131362597;
    public static final int action_menu_divider = 2131361880;
    public static final int test_checkbox_app_button_tint = 2131363929;
    public static final int test_checkbox_android_button_tint = 2131363928;
    public static final int transition_transform = 2131364116;
    public static final int transition_layout_save = 2131364113;
    public static final int transition_scene_layoutid_cache = 2131364115;
    public static final int right_icon = 2131363733;
    public static final int pin = 2131363602;

    public static final int mtrl_child_content_container = 2131363346;

    public static final int touch_outside = 2131364063;
    public static final int icon_group = 2131363055;
    public static final int right_side = 2131363735;

    /**
     * checked (2131362228) and unchecked (2131364131) are unrelated numbers, so one state cannot
     * be derived from the other.
     */
    public static final int checked = 2131362228;
    public static final int unchecked = 2131364131;
    public static final int radio = 2131363684;
    public static final int leftIconArea = 2131363135;
    public static final int menuOptionsArea = 2131363276;
    public static final int spacer = 2131363837;

    public static final int container = 2131362347;
    public static final int decor_content_parent = 2131362431;
    public static final int design_navigation_view = 2131362454;
    public static final int divider_view = 2131362504;
    public static final int filled = 2131362874;
    public static final int fixed = 2131362914;
    public static final int floating_label_edit_text = 2131362922;
    public static final int ghost_view = 2131363010;
    public static final int ghost_view_holder = 2131363011;
    public static final int layout_top_view_content = 2131363133;
    public static final int list_item = 2131363169;
    public static final int menu_close_iv = 2131363277;
    public static final int mtrl_calendar_frame = 2131363339;
    public static final int mtrl_calendar_selection_frame = 2131363342;
    public static final int mtrl_card_checked_layer_id = 2131363345;
    public static final int mtrl_internal_children_alpha_tag = 2131363347;
    public static final int mtrl_picker_header = 2131363350;
    public static final int multiply = 2131363360;
    public static final int notification_main_column = 2131363397;
    /**
     * off (2131363405) and on (2131363408) are three apart, not adjacent, even though the names
     * look paired.
     */
    public static final int off = 2131363405;
    public static final int on = 2131363408;
    public static final int password_toggle = 2131363515;
    /**
     * These two floating-label ids complete the picker_ run: picker_floating_label_floating_tv is
     * 2131363595 and picker_floating_label_original_tv is 2131363596, between
     * picker_error_label_tv and picker_label_tv.
     */
    public static final int picker_floating_label_floating_tv = 2131363595;
    public static final int picker_floating_label_original_tv = 2131363596;
    public static final int progress_bar = 2131363670;
    public static final int progress_circular = 2131363671;
    public static final int progress_horizontal = 2131363672;
    public static final int save_non_transition_alpha = 2131363742;
    public static final int screen = 2131363762;
    public static final int scrollable = 2131363768;
    public static final int search_button = 2131363775;
    public static final int search_go_btn = 2131363779;
    public static final int search_src_text = 2131363786;
    public static final int select_dialog_listview = 2131363793;
    public static final int selected = 2131363800;
    public static final int snackbar_action = 2131363831;
    public static final int snackbar_text = 2131363832;
    public static final int src_atop = 2131363844;
    public static final int src_in = 2131363845;
    public static final int src_over = 2131363846;
    public static final int stretch = 2131363875;
    public static final int tabMode = 2131363894;
    public static final int tag_accessibility_actions = 2131363900;
    public static final int tag_accessibility_clickable_spans = 2131363901;
    public static final int tag_accessibility_heading = 2131363902;
    public static final int tag_accessibility_pane_title = 2131363903;
    public static final int tag_screen_reader_focusable = 2131363907;
    public static final int tag_unhandled_key_event_manager = 2131363910;
    public static final int tag_unhandled_key_listeners = 2131363911;
    public static final int text = 2131363932;
    /**
     * textinput_counter, textinput_error and textinput_helper_text take 2131363951 to 2131363953.
     * They are separate from text_input_start_icon and text_input_end_icon above, whose prefix
     * differs by one underscore.
     */
    public static final int textinput_counter = 2131363951;
    public static final int textinput_error = 2131363952;
    public static final int textinput_helper_text = 2131363953;
    public static final int title_template = 2131363965;
    public static final int toolbar_menu_ll = 2131364024;
    public static final int toolbar_title_tv = 2131364050;
    public static final int unlabeled = 2131364133;
    /**
     * wrap_content is 2131364350, four above withCurrency (2131364346). The with-prefixed ids are
     * declared far apart in this class, yet withContentAndErrorMessageCase,
     * withContentDisabledCase, withContentErrorCase and withCurrency take 2131364343 to 2131364346
     * in name order.
     */
    public static final int wrap_content = 2131364350;

}
