package android.obledor.com.uicomponents.editTextView;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.obledor.com.uicomponents.DrawableResources;
import android.obledor.com.uicomponents.LayoutIds;
import android.obledor.com.uicomponents.StringResourceIds;
import android.obledor.com.uicomponents.StyleIds;
import android.obledor.com.uicomponents.StyleableIds;
import android.obledor.com.uicomponents.UiComponentIds;
import android.obledor.com.uicomponents.alert.AlertButtonListener;
import android.obledor.com.uicomponents.alert.AlertDialogFragment;
import android.obledor.com.uicomponents.alert.DialogTextContent;
import android.obledor.com.uicomponents.alert.EbkAlertButton;
import android.obledor.com.uicomponents.editTextView.validation.ConstraintValidator;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.KeyListener;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.core.widget.TextViewCompat;
import androidx.fragment.app.FragmentManager;

public class EbkEditTextView extends RelativeLayout {
    private Context context;
    private String mBottomMessageText;
    private EbkEditText ebkEditText;
    private boolean mPasswordToggleActive = false;
    private EbkEditText.InputType mCustomViewInitialInputType;
    private ImageButton mPasswordToggleView;
    private AttributeSet mAttrs;
    private EbkEditText.EditTextType mEditTextType;
    private EbkEditText.GravityType mEditTextGravityType;
    private EbkEditText.GravityType mEditTextBoxGravityType;
    private EbkEditText.InputType mEditTextInputType;
    private String mEditTextLabelText;
    private String mEditTextOutsideLabelText;
    private boolean mEditTextIsMultiline;
    private boolean mEditTextValidatesWhileTyping;
    private TextView customEditTextErrorTextView;
    private TextView customEditTextOutsideLabelTextView;
    private ImageButton customToolTipIB;
    private int mPasswordToggleColor;
    private int mLabelTextStyle;
    private int mTextStyle;
    private int mInputBoxBackground;
    private int errorMessageStyle;
    private int successMessageStyle;
    private TextView mCurrencyLabel;
    private String mContentDescription;
    private String currencyLabelText;
    private boolean mIsMultiLine;
    private int mBoxHeight;

    public EbkEditTextView(Context context) {
        super(context);
        this.context = context;
        initializeView();
    }

    public EbkEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.mAttrs = attrs;
        initializeView();
    }

    public EbkEditTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        this.mAttrs = attrs;
        initializeView();
    }

    private void changeCurrencyLabelVisibility() {
        // A null or empty label text hides the currency view, so it takes no space.
        if (currencyLabelText != null && !currencyLabelText.isEmpty()) {
            mCurrencyLabel.setText(currencyLabelText);
            mCurrencyLabel.setVisibility(View.VISIBLE);
        } else {
            mCurrencyLabel.setVisibility(View.GONE);
        }
    }

    private void getAttributesFromXmlAndStoreLocally() {

        TypedArray a = context.obtainStyledAttributes(mAttrs, StyleableIds.EbkEditTextView);
        //Attribute initialization

        mEditTextType = EbkEditText.EditTextType.fromValue(a.getInt(StyleableIds.EbkEditTextView_editTextType, 0));
        mEditTextGravityType = EbkEditText.GravityType.fromValue(a.getInt(StyleableIds.EbkEditTextView_editTextGravity, 0));
        mEditTextBoxGravityType = EbkEditText.GravityType.fromValue(a.getInt(StyleableIds.EbkEditTextView_editTextBoxGravity, 0));
        mEditTextInputType = EbkEditText.InputType.fromValue(a.getInt(StyleableIds.EbkEditTextView_editTextInputType, 0));
        mEditTextLabelText = a.getString(StyleableIds.EbkEditTextView_editTextLabelText);
        mEditTextOutsideLabelText = a.getString(StyleableIds.EbkEditTextView_editTextOutsideLabelText);
        mEditTextIsMultiline = a.getBoolean(StyleableIds.EbkEditTextView_editTextIsMultiline, false);
        mEditTextValidatesWhileTyping = a.getBoolean(StyleableIds.EbkEditTextView_editTextValidatesWhileTyping, true);
        mBottomMessageText = a.getString(StyleableIds.EbkEditTextView_bottomMessageText);
        mPasswordToggleActive = a.getBoolean(StyleableIds.EbkEditTextView_showPasswordVisibilityToggle, false);
        // -1 means no tint. As an ARGB int, -1 is 0xFFFFFFFF (opaque white), so a toggle colour of
        // exactly opaque white reads the same as an unset one and is not applied.
        mPasswordToggleColor = a.getColor(StyleableIds.EbkEditTextView_passwordVisibilityToggleColor, -1);
        mLabelTextStyle = a.getResourceId(StyleableIds.EbkEditTextView_viewLabelTextStyle, 0);
        mTextStyle = a.getResourceId(StyleableIds.EbkEditTextView_viewTextStyle, 0);
        mInputBoxBackground = a.getResourceId(StyleableIds.EbkEditTextView_viewInputBoxBackground, 0);
        // When not set in XML, the error and success labels fall back to the generic styles.
        errorMessageStyle = a.getResourceId(StyleableIds.EbkEditTextView_errorMessageStyle, StyleIds.GenericErrorMessageLabel);
        successMessageStyle = a.getResourceId(StyleableIds.EbkEditTextView_successMessageStyle, StyleIds.GenericSuccessMessageLabel);
        currencyLabelText = a.getString(StyleableIds.EbkEditTextView_currencyLabelText);
        // -1 is passed through when customBoxHeight is absent.
        mBoxHeight = a.getDimensionPixelSize(StyleableIds.EbkEditTextView_customBoxHeight, -1);
        mIsMultiLine = a.getBoolean(StyleableIds.EbkEditTextView_customIsMultiline, false);
        mContentDescription = a.getString(StyleableIds.EbkEditTextView_contentDescription);
        // The TypedArray must not be read after recycle, so all values are copied into fields
        // first.
        a.recycle();
    }

    private void hideError() {
        customEditTextErrorTextView.setVisibility(GONE);
    }

    /*
     The XML file is inflated and attached to this view, and the inner views are looked up.
     If there is an attrs reference while declaring the custom (tag) then the local attributes are stored in the components
     variables and applied to the custom edit text
     */
    private void initializeView() {

        // attachToRoot is true, so the inflated views become children of this layout and the
        // lookups below search them.
        View view = LayoutInflater.from(context).inflate(LayoutIds.ebk_edit_text_view, this, true);

        ebkEditText = (EbkEditText) view.findViewById(UiComponentIds.custom_edit_text);

        customToolTipIB = (ImageButton) view.findViewById(UiComponentIds.custom_edit_text_tooltip_ib);
        customEditTextErrorTextView = view.findViewById(UiComponentIds.custom_edit_text_label_error);
        customEditTextOutsideLabelTextView = view.findViewById(UiComponentIds.custom_edit_text_bellow_label);
        mPasswordToggleView = view.findViewById(UiComponentIds.password_visibility_toggle_ib);
        mCurrencyLabel = view.findViewById(UiComponentIds.label_currency);


        // With the one-argument constructor every attribute field keeps its Java default (null
        // enums, false flags, 0 ids), and nothing is pushed to the edit text here.
        if (mAttrs != null) {
            getAttributesFromXmlAndStoreLocally();
            setCustomEditTextReceivedAttrs();
        }
        // This is false when no attrs were given, because mEditTextType is then null. The outside
        // label then keeps its layout visibility.
        if (mEditTextType == EbkEditText.EditTextType.outsideLabel) {
            customEditTextOutsideLabelTextView.setVisibility(View.VISIBLE);
            customEditTextOutsideLabelTextView.setText(mEditTextOutsideLabelText);
        }
        changeCurrencyLabelVisibility();
        // The input type is captured once, after the XML attributes are read, so the toggle can
        // restore it. Later setInputType calls do not change this copy.
        mCustomViewInitialInputType = mEditTextInputType;

        // The && short-circuits, so when the view is built without attrs (toggle flag false, input
        // type null) the equals calls never run. Only the two password input types get the
        // visibility toggle.
        if (mPasswordToggleActive && (mCustomViewInitialInputType.equals(EbkEditText.InputType.passwordString)
                || mEditTextInputType.equals(EbkEditText.InputType.passwordNumber))) {
            // The description is the edit text's description followed by the toggle hint, each
            // ending with a line separator.
            mPasswordToggleView.setContentDescription(ebkEditText.getmContentDescription() + System.lineSeparator()
                    + getResources().getString(StringResourceIds.accessibilityGeneral_passwordToggle) + System.lineSeparator());
            // Selected means the content is masked, matching the password input type the edit text
            // starts with.
            mPasswordToggleView.setSelected(true);
            mPasswordToggleView.setOnClickListener(toggleViewListener());

            mPasswordToggleView.setVisibility(VISIBLE);

            if (mPasswordToggleColor != -1) {
                ImageViewCompat.setImageTintList(mPasswordToggleView, ColorStateList.valueOf(mPasswordToggleColor));
            }
        }

        // The callback is set last, after the edit text has been configured.
        ebkEditText.setCustomEditTextInterface(startCustomEditTextInterface());
    }

    /*
    This method sets the values that were retrieved from the attrs to the custom views
     */
    private void setCustomEditTextReceivedAttrs() {

        ebkEditText.setCustomEditTextType(mEditTextType);
        ebkEditText.setEditTextInputType(mEditTextInputType);
        ebkEditText.setEditTextGravityType(mEditTextGravityType);
        ebkEditText.setBoxGravityType(mEditTextBoxGravityType);
        ebkEditText.setLabelText(mEditTextLabelText);
        ebkEditText.setOutsideLabelText(mEditTextOutsideLabelText);
        ebkEditText.setIsMultiline(mEditTextIsMultiline);
        ebkEditText.setValidatesWhileTyping(mEditTextValidatesWhileTyping);
        ebkEditText.setTextStyle(mTextStyle);
        ebkEditText.setLabelTextStyle(mLabelTextStyle);
        ebkEditText.setInputBoxBackground(mInputBoxBackground);
        ebkEditText.setBoxHeight(mBoxHeight);
        // setIsMultiline is called a second time here, with either customIsMultiline or
        // editTextIsMultiline, before refreshState runs.
        ebkEditText.setIsMultiline(mEditTextIsMultiline || mIsMultiLine);
        ebkEditText.setContentDescription(mContentDescription);
        // Runs after every setter so the edit text is redrawn once with the full configuration.
        ebkEditText.refreshState();
    }

    /*
    Sets the bottom message text to the view, if the message is present, the method returns true otherwise
    false
     */
    private boolean setErrorTextInView() {

        boolean isErrorTextSet = false;

        // A null or empty message leaves the label's current text untouched and returns false.
        if (mBottomMessageText != null && !mBottomMessageText.isEmpty()) {
            customEditTextErrorTextView.setText(mBottomMessageText);
            isErrorTextSet = true;
        }
        return isErrorTextSet;
    }

    /*
    Sets the callback interface between the edit text and the view, to know when the show/remove methods
    for the error message need to be used
     */
    private EbkEditText.EditTextCallback startCustomEditTextInterface() {
        return new EbkEditText.EditTextCallback() {
            @Override
            public void showError(String message) {
                // A stored bottom message wins over the validator's message. Because
                // showErrorMessage(String) stores its argument, the first message shown here is
                // reused by later calls until setBottomMessageText, setErrorMessage or
                // showSuccessMessage replaces it.
                showErrorMessage((mBottomMessageText != null && !mBottomMessageText.isEmpty()) ? mBottomMessageText : message);
            }

            @Override
            public void onFocusRequested() {
                // Only the label is hidden. The edit text's own error state stays.
                hideError();
            }

            @Override
            public String getErrorMessage() {
                return mBottomMessageText;
            }
        };
    }

    /*
    Sets the password toggle listener to change the selected state of the button and the input type in the edit text
     */
    private OnClickListener toggleViewListener() {
        return v -> {
            // The state is flipped first, so the branches below act on the new state.
            v.setSelected(!v.isSelected());
            if (v.isSelected()) {
                // selected: restore the initial password input type
                ebkEditText.setEditTextInputType(mCustomViewInitialInputType);
                mPasswordToggleView.setImageDrawable(ContextCompat.getDrawable(context, DrawableResources.ic_other_field_show_pwd));
            } else {
                // not selected: show the content as plain input
                if (mCustomViewInitialInputType.equals(EbkEditText.InputType.passwordString)) {
                    ebkEditText.setEditTextInputType(EbkEditText.InputType.anyString);
                } else {
                    ebkEditText.setEditTextInputType(EbkEditText.InputType.wholeNumber);
                }
                mPasswordToggleView.setImageDrawable(ContextCompat.getDrawable(context, DrawableResources.ic_other_field_hide_pwd));
            }
            // Redraw after the input type change so the edit text shows the new masking.
            ebkEditText.refreshState();
        };
    }

    /**
     * Adds the given listener to the edit texts listeners list
     *
     * @param watcher -> The listener that listens on each character that is type in the edit text
     */
    public void addTextChangedListener(TextWatcher watcher) {
        ebkEditText.addTextWatcher(watcher);
    }

    /**
     * Clean the states of the edit text
     */
    public void cleanAllStates() {
        ebkEditText.clearErrorState();
    }

    /**
     * Disables the edit text
     */
    public void disableView() {
        ebkEditText.disable();
    }

    /**
     * Gets the input filters defined to the edit text (letters, numbers ...)
     *
     * @return the edit text filters
     */
    public InputFilter[] getFilters() {
        return ebkEditText.getFilters();
    }

    public ConstraintValidator getGenericValidator() {
        return ebkEditText.getGenericValidator();
    }

    /**
     * Get the text present in the edit text view
     *
     * @return the texts present in the edit text view
     */
    public String getText() {
        return ebkEditText.getText();
    }

    /**
     * Hide the error state message
     */
    public void hideErrorMessage() {
        // Unlike the focus callback, which only hides the label, this also clears the edit text's
        // error state.
        customEditTextErrorTextView.setVisibility(GONE);
        ebkEditText.clearErrorState();
    }

    /**
     * Refreshes the edit text visually
     */
    public void refreshUI() {
        ebkEditText.refreshState();
    }

    /**
     * Set the editable description for the error message
     *
     * @param text -> the new text that will be added to the error message
     */
    public void setBottomMessageText(String text) {
        // Only stores the text. The label changes on the next show call.
        this.mBottomMessageText = text;
    }

    /**
     * Sets the currency of the edit text
     *
     * @param currency -> the currency of the current account
     */
    public void setCurrency(String currency) {
        ebkEditText.setCurrentAccountCurrency(currency);
    }

    /**
     * Set the currency label text to the corresponding view
     *
     * @param currencyLabelText -> the text that wants to be present in the edit text currency view
     */
    public void setCurrencyLabelText(String currencyLabelText) {
        this.currencyLabelText = currencyLabelText;
        changeCurrencyLabelVisibility();
    }

    /**
     * Set the editable description for the error message
     *
     * @param text -> the new text that will be added to the error message
     */
    public void setErrorMessage(String text) {
        // Same as setBottomMessageText: stores only, with no change to what is on screen.
        mBottomMessageText = text;
    }

    /**
     * Set the text style to the custom edit text error label
     *
     * @param style -> id of the text appearance style that we want to put to the error label
     */
    public void setErrorTextAppearance(int style) {
        TextViewCompat.setTextAppearance(customEditTextErrorTextView, style);
    }

    /**
     * Define the custom filters that the edit text will have
     *
     * @param filters -> the input filters that will be applied when the user is typing in the view
     */
    public void setFilters(InputFilter[] filters) {
        ebkEditText.setFilters(filters);
    }

    public void setGenericValidator(ConstraintValidator aValidator) {
        ebkEditText.setGenericValidator(aValidator);
    }

    /**
     * Set the input type for the current view
     *
     * @param inputType -> the input type for the view (string, number ...)
     */
    public void setInputType(EbkEditText.InputType inputType) {
        // This does not update the type the password toggle restores, which stays the one read
        // from XML.
        ebkEditText.setEditTextInputType(inputType);
    }

    /**
     * Set the key listener for the custom edit text subview
     *
     * @param listener -> the listener that will get the keys from the edit text keyboard
     */
    public void setKeyListener(KeyListener listener) {
        ebkEditText.setKeyListener(listener);
    }

    /**
     * Set the label text to the edit text inner label
     *
     * @param text -> The text that will be set in the inner label
     */
    public void setLabelText(String text) {
        ebkEditText.setLabelText(text);
    }

    public void setMaxAmountDecimalPlaces(Integer maxAmountDecimalPlaces) {
        ebkEditText.setMaxAmountDecimalPlaces(maxAmountDecimalPlaces);
    }

    /**
     * Set the listener for the editor actions that are done using the keyboard
     *
     * @param listener -> a listener for the editor actions
     */
    public void setOnEditorActionListener(TextView.OnEditorActionListener listener) {
        ebkEditText.setOnEditorActionListener(listener);
    }

    /**
     * Set the focus change listener for the custom edit text view
     *
     * @param listener -> a focus listener for the edit text that is within the main view
     */
    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener listener) {
        ebkEditText.setOnFocusChangeListener(listener);
    }

    /**
     * Set the custom edit text selection location of the cursor
     *
     * @param start -> the starting position of the text selection
     */
    public void setSelection(int start) {
        ebkEditText.setSelection(start);
    }

    /**
     * Set the custom edit text selection range
     *
     * @param start -> the starting position of the text selection
     * @param stop  -> the ending position of the text selection
     */
    public void setSelection(int start, int stop) {
        ebkEditText.setSelectionRange(start, stop);
    }

    /**
     * Add a string text to the edit text that is within the ebkEditText
     *
     * @param text -> text that will be added to the EditText
     */
    public void setText(String text) {
        ebkEditText.setText(text);
    }

    /**
     * Sets the text watcher used to validate the edit text
     *
     * @param textWatcher -> the validating text watcher
     */
    public void setTextWatcherValidator(TextWatcher textWatcher) {
        ebkEditText.setTextWatcherValidator(textWatcher);
    }

    public void setTooltip(final String message, final FragmentManager fragmentManager) {
        // message must not be null. An empty message leaves the tooltip button hidden and without
        // a click listener.
        if (!message.isEmpty()) {
            if (customToolTipIB != null) {
                customToolTipIB.setVisibility(View.VISIBLE);
                customToolTipIB.setContentDescription(ebkEditText.getmContentDescription() + System.lineSeparator()
                        + getResources().getString(StringResourceIds.accessibilityGeneral_tooltip) + System.lineSeparator());
                customToolTipIB.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The OK button gets an empty listener, so nothing runs here when it is
                        // pressed.
                        AlertButtonListener alertButtonListener = () -> {};
                        AlertDialogFragment dialog = AlertDialogFragment.newInstance(AlertDialogFragment.AlertType.OTHER.getValue());
                        DialogTextContent dialogTextContent = new DialogTextContent(message);

                        dialogTextContent.setGravity(Gravity.CENTER);
                        dialog.message = dialogTextContent;
                        dialog.firstButtonModel = new EbkAlertButton(getResources().getString(StringResourceIds.general_ok), alertButtonListener);
                        // The fragmentManager passed to setTooltip is used on every later click.
                        dialog.show(fragmentManager, AlertDialogFragment.TAG);

                    }
                });
            }


        }
    }

    /**
     * Sets the drawable for the tooltip icon
     *
     * @param image -> the drawable for the icon of the tooltip
     */
    public void setTooltipImage(Drawable image) {
        customToolTipIB.setImageDrawable(image);
    }

    /**
     * Set to the edit text view the usage of validation for numbers or strings
     *
     * @param validateWithNumber -> a boolean value that defines the type of validation to be used
     */
    public void setValidateWithNumber(boolean validateWithNumber) {
        ebkEditText.setValidateWithNumber(validateWithNumber);
    }

    /**
     * Shows and changes the edit text view when the validation object defines that the input view is
     * on an invalid state
     */
    public void showErrorMessage() {
        // The error style is applied only when there is text to show. The edit text enters its
        // error state either way.
        if (setErrorTextInView()) {
            customEditTextErrorTextView.setVisibility(VISIBLE);
            TextViewCompat.setTextAppearance(customEditTextErrorTextView, errorMessageStyle);
        }
        ebkEditText.showErrorState();


    }

    /**
     * Set the error message describing why the edit text is on an error state
     *
     * @param errorMessage -> the error message that will be presented to the user
     */
    public void showErrorMessage(String errorMessage) {
        mBottomMessageText = errorMessage;
        // With a null or empty message the label keeps its previous text and visibility, but the
        // error style and error state are still applied.
        if (setErrorTextInView()) {
            customEditTextErrorTextView.setVisibility(VISIBLE);
        }
        TextViewCompat.setTextAppearance(customEditTextErrorTextView, errorMessageStyle);
        ebkEditText.showErrorState();

    }

    public void showSuccessMessage(String successMessage) {
        // Success text shares the same label and field as the error text. Until replaced, it is
        // also the message the showError callback prefers.
        mBottomMessageText = successMessage;
        if (setErrorTextInView()) {
            customEditTextErrorTextView.setVisibility(VISIBLE);
        }
        TextViewCompat.setTextAppearance(customEditTextErrorTextView, successMessageStyle);
        ebkEditText.showSuccessState();
    }

    /**
     * Validates the input view
     *
     * @return true if the view input is valid
     */
    public boolean validateText() {
        return ebkEditText.isInputValid();
    }
}
