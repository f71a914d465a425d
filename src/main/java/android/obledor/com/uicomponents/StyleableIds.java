/*
 * Pairs each component's attribute-id array with constants that name positions in that array: a
 * component passes the array to obtainStyledAttributes and reads each slot of the returned
 * TypedArray by the matching index. The array and its indices must stay in step, because an index
 * is simply the position of its id in the array. A new attribute goes in at its ascending place,
 * and every index after it then moves up by one. Any index equal to or above the array length
 * would fall outside the TypedArray.
 */
package android.obledor.com.uicomponents;

/**
 * Styleable arrays of the UI components (attribute ids, sorted ascending as obtainStyledAttributes
 * needs them) and the index of each attribute in its array. The ids are pinned in
 * res/values/public.xml, so they equal the generated R.styleable values.
 */
public final class StyleableIds {

    /**
     * One id, so the only valid index is 0 and the TypedArray obtained with this array has a
     * single slot.
     */
    public static final int[] CarouselPicker = {
            0x7f0101db
    };
    public static final int CarouselPicker_items_visible = 0;

    /**
     * Example: with a TypedArray obtained from this array, reading EbkButton_buttonText (1)
     * returns the value set for the second id, 0x7f01007a.
     */
    public static final int[] EbkButton = {
            0x7f01006e, 0x7f01007a, 0x7f01007b, 0x7f01007e
    };
    public static final int EbkButton_buttonBackground = 0;
    public static final int EbkButton_buttonText = 1;
    public static final int EbkButton_buttonTextStyle = 2;
    public static final int EbkButton_buttonType = 3;

    /**
     * Five ids, so the indices run from 0 to 4, and the index names follow the same order as the
     * ids.
     */
    public static final int[] EbkCheckBox = {
            0x7f010088, 0x7f010089, 0x7f01008a, 0x7f010152,
            0x7f010155
    };
    public static final int EbkCheckBox_checkBoxContentDescription = 0;
    public static final int EbkCheckBox_checkBoxText = 1;
    public static final int EbkCheckBox_checkBoxTextStyle = 2;
    public static final int EbkCheckBox_errorText = 3;
    public static final int EbkCheckBox_errorTextStyle = 4;

    /**
     * Eleven ids, so the valid indices run from 0 to 10, and EbkEditText_validatesWhileTyping
     * names the last slot.
     */
    public static final int[] EbkEditText = {
            0x7f010067, 0x7f010068, 0x7f010108, 0x7f010109,
            0x7f010197, 0x7f0101be, 0x7f0101c2, 0x7f0101e1,
            0x7f0101e2, 0x7f010375, 0x7f0103b5
    };
    public static final int EbkEditText_boxGravity = 0;
    public static final int EbkEditText_boxHeight = 1;
    public static final int EbkEditText_customEditTextInputType = 2;
    public static final int EbkEditText_customEditTextType = 3;
    public static final int EbkEditText_gravity = 4;
    public static final int EbkEditText_inputBoxStyle = 5;
    public static final int EbkEditText_isMultiline = 6;
    public static final int EbkEditText_labelText = 7;
    public static final int EbkEditText_labelTextStyle = 8;
    public static final int EbkEditText_textStyle = 9;
    public static final int EbkEditText_validatesWhileTyping = 10;

    /**
     * Twenty ids with indices 0 to 19. If an id were inserted before 0x7f010135,
     * editTextBoxGravity and every later constant would have to move up by one.
     */
    public static final int[] EbkEditTextView = {
            0x7f01005c, 0x7f0100dc, 0x7f010100, 0x7f010104,
            0x7f01010c, 0x7f010135, 0x7f010137, 0x7f010138,
            0x7f010139, 0x7f01013a, 0x7f01013b, 0x7f01013d,
            0x7f01013e, 0x7f010151, 0x7f0102ac, 0x7f0102fa,
            0x7f01032e, 0x7f0103b9, 0x7f0103ba, 0x7f0103bb
    };
    public static final int EbkEditTextView_bottomMessageText = 0;
    public static final int EbkEditTextView_contentDescription = 1;
    public static final int EbkEditTextView_currencyLabelText = 2;
    public static final int EbkEditTextView_customBoxHeight = 3;
    public static final int EbkEditTextView_customIsMultiline = 4;
    public static final int EbkEditTextView_editTextBoxGravity = 5;
    public static final int EbkEditTextView_editTextGravity = 6;
    public static final int EbkEditTextView_editTextInputType = 7;
    public static final int EbkEditTextView_editTextIsMultiline = 8;
    public static final int EbkEditTextView_editTextLabelText = 9;
    public static final int EbkEditTextView_editTextOutsideLabelText = 10;
    public static final int EbkEditTextView_editTextType = 11;
    public static final int EbkEditTextView_editTextValidatesWhileTyping = 12;
    public static final int EbkEditTextView_errorMessageStyle = 13;
    public static final int EbkEditTextView_passwordVisibilityToggleColor = 14;
    public static final int EbkEditTextView_showPasswordVisibilityToggle = 15;
    public static final int EbkEditTextView_successMessageStyle = 16;
    public static final int EbkEditTextView_viewInputBoxBackground = 17;
    public static final int EbkEditTextView_viewLabelTextStyle = 18;
    public static final int EbkEditTextView_viewTextStyle = 19;

    /**
     * Four ids, read by the indices 0 to 3 that follow.
     */
    public static final int[] EbkMenuFloatingActionButton = {
            0x7f010169, 0x7f01023e, 0x7f01023f, 0x7f010240
    };
    public static final int EbkMenuFloatingActionButton_fabMenuItemBackgroundColor = 0;
    public static final int EbkMenuFloatingActionButton_mainButtonColor = 1;
    public static final int EbkMenuFloatingActionButton_mainButtonContentDescription = 2;
    public static final int EbkMenuFloatingActionButton_mainButtonIcon = 3;

    /**
     * Nineteen ids with indices 0 to 18. The run from 0x7f0102b4 to 0x7f0102c3 fills indices 1 to
     * 16 in order.
     */
    public static final int[] EbkPickerView = {
            0x7f01011d, 0x7f0102b4, 0x7f0102b5, 0x7f0102b6,
            0x7f0102b7, 0x7f0102b8, 0x7f0102b9, 0x7f0102ba,
            0x7f0102bb, 0x7f0102bc, 0x7f0102bd, 0x7f0102be,
            0x7f0102bf, 0x7f0102c0, 0x7f0102c1, 0x7f0102c2,
            0x7f0102c3, 0x7f0102fc, 0x7f0102fd
    };
    public static final int EbkPickerView_disabledAlpha = 0;
    public static final int EbkPickerView_pickerContentDescription = 1;
    public static final int EbkPickerView_pickerDateDialogStyle = 2;
    public static final int EbkPickerView_pickerDateType = 3;
    public static final int EbkPickerView_pickerDialogButtonText = 4;
    public static final int EbkPickerView_pickerDialogSearchEditTextHint = 5;
    public static final int EbkPickerView_pickerDialogToolbarTitle = 6;
    public static final int EbkPickerView_pickerDialogTopLabelText = 7;
    public static final int EbkPickerView_pickerErrorMessageText = 8;
    public static final int EbkPickerView_pickerFloatingLabelText = 9;
    public static final int EbkPickerView_pickerLabelTextForAllSelection = 10;
    public static final int EbkPickerView_pickerLayout = 11;
    public static final int EbkPickerView_pickerOutsideLabel = 12;
    public static final int EbkPickerView_pickerType = 13;
    public static final int EbkPickerView_pickerViewBoxBackground = 14;
    public static final int EbkPickerView_pickerViewLabelTextStyle = 15;
    public static final int EbkPickerView_pickerViewTextStyle = 16;
    public static final int EbkPickerView_showSearchBar = 17;
    public static final int EbkPickerView_showSelectAllButton = 18;

    /**
     * LoadingView reads index 0 of this array, falling back to its default colour when the
     * attribute is not set.
     */
    public static final int[] LoadingView = {
            0x7f01023b
    };
    public static final int LoadingView_loadingBackgroundColor = 0;
}
