package android.obledor.com.uicomponents;

/**
 * Layout resource ids of the UI components.
 */
public final class LayoutIds {

    /**
     * Values are the pinned ids of res/values/public.xml (type layout), in the name order of the
     * sibling id classes. They are compile-time constants, copied into each reader.
     */
    public static final int adapter_picker_selection_item = 0x7f0d001c;
    public static final int carousel_page = 0x7f0d001d;
    public static final int ebk_button_view = 0x7f0d002e;
    public static final int ebk_check_box_view = 0x7f0d002f;
    public static final int ebk_edit_text = 0x7f0d0030;
    public static final int ebk_edit_text_view = 0x7f0d0031;
    public static final int fragment_alert_view = 0x7f0d0032;
    public static final int fragment_carousel_five_items = 0x7f0d0033;
    public static final int fragment_carousel_seven_items = 0x7f0d0034;
    public static final int fragment_carousel_three_items = 0x7f0d0035;
    public static final int fragment_custom_edit_text_pop_up = 0x7f0d0036;
    public static final int fragment_loading_view = 0x7f0d0037;
    public static final int fragment_selection_tabs_view = 0x7f0d0038;
    public static final int picker_selection_dialog_view = 0x7f0d006a;
    public static final int picker_view = 0x7f0d006b;
    public static final int template_selection_tabs_bottom_button = 0x7f0d0070;
}
