package android.obledor.com.uicomponents;

/**
 * Drawable resource ids of the UI components.
 */
public final class DrawableResources {

    /**
     * Values are the pinned ids of res/values/public.xml (type drawable), in the name order of the
     * sibling id classes. They are compile-time constants, copied into each reader.
     */
    public static final int ic_other_field_hide_pwd = 0x7f0800b9;
    public static final int ic_other_field_show_pwd = 0x7f0800ba;
    public static final int ic_user_photo_list_36 = 0x7f0800bb;
    public static final int ic_user_photo_list_60 = 0x7f0800bc;
    public static final int shape_generic_list_divider = 0x7f08026a;
}
