package android.obledor.com.uicomponents;

/**
 * Style resource ids of the UI components; an underscore stands for a dot of the style name.
 */
public final class StyleIds {

    /**
     * Values are the pinned ids of res/values/public.xml (type style), in the name order of the
     * sibling id classes. They are compile-time constants, copied into each reader.
     */
    public static final int DatePickerDialog = 0x7f1300e8;
    public static final int DialogSlideUp = 0x7f1300e9;
    public static final int EbkEditTextFloatLabel = 0x7f1300ea;
    public static final int EbkEditTextInputContent = 0x7f1300eb;
    public static final int GenericErrorMessageLabel = 0x7f1300ed;
    public static final int GenericSuccessMessageLabel = 0x7f1300ee;
    public static final int Theme_AppCompat_Light_Dialog_Alert = 0x7f13019d;
}
