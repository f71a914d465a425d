/*
 * A compound text input that inflates a box with an EditText and a floating label, configures it
 * from XML attributes, and hands per-keystroke formatting to an InputFormatter. As text changes,
 * the formatter's listener clears the error state and toggles the label. When focus is lost, or
 * isInputValid is called, validate runs the regex, number parsing and the ConstraintValidator, and
 * sets isValid and the Error drawable state. actualState is shared by drawable state creation and
 * the accessibility delegate. Setters for the formatter's settings also push the new value into
 * textValidator, which initViews builds during construction.
 */
package android.obledor.com.uicomponents.editTextView;

import android.content.Context;
import android.content.res.TypedArray;
import android.obledor.com.uicomponents.Dimen;
import android.obledor.com.uicomponents.LayoutIds;
import android.obledor.com.uicomponents.StyleIds;
import android.obledor.com.uicomponents.StyleableIds;
import android.obledor.com.uicomponents.UiComponentIds;
import android.obledor.com.uicomponents.editTextView.validation.ConstraintValidator;
import android.obledor.com.uicomponents.utils.AccessibilityUtils;
import android.obledor.com.uicomponents.utils.ButtonDrawableState;
import android.obledor.com.uicomponents.utils.ViewState;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.KeyListener;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import java.util.regex.Pattern;

public class EbkEditText extends LinearLayout {

    /**
     * Kept because setOnFocusChangeListener is overridden; the inner EditText's own listener
     * forwards each focus change here.
     */
    private View.OnFocusChangeListener focusChangeListener;
    private ButtonDrawableState actualState;
    private boolean hasFocus = false;
    /**
     * Written only by validate; it is true only after a run in which every check passed.
     */
    private boolean isValid = false;
    /**
     * Defaults to true when the attribute is absent, and is copied into the formatter as
     * forwardEvents.
     */
    private boolean validatesWhileTyping;
    private LinearLayout labelEditTextLayout;
    private EditText editText;
    /**
     * Handed to the formatter as externalWatcher; it is null at construction unless set later
     * through setTextWatcherValidator.
     */
    private TextWatcher textWatcherValidator;
    private ConstraintValidator genericValidator;
    private Pattern regexValidator;
    private InputFormatter textValidator;
    private boolean isMultiline;
    /**
     * When true, validate parses the normalized text as a double before calling the generic
     * validator. updateNumericFlag only ever sets it to true.
     */
    private boolean validateWithNumber;
    private TextView labelTextView;
    private String labelText;
    /**
     * Used only as the first fallback for the content description.
     */
    private String outsideLabelText;
    private EditTextType customEditTextType;
    private EditTextCallback customInterface;
    private InputType inputType;
    private LinearLayout floatingLabelLayout;
    private String contentDescription;
    private GravityType gravity;
    private int labelTextStyle;
    private int textStyle;
    private int inputBoxStyle;
    private RelativeLayout editTextBox;
    /**
     * -1 is the "not set" value, and applyStyles then leaves the box's layout height untouched.
     */
    private int boxHeight;
    private GravityType boxGravity;
    private AttributeSet attributeSet;
    private Context context;
    /**
     * The integer-digit and decimal-place limits used for amounts; both are copied into the
     * formatter during initViews and again by their setters.
     */
    private int maxAmountDigits = 15;
    private int maxAmountDecimalPlaces = 2;

    public EbkEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.attributeSet = attrs;
        initViews();
    }

    /**
     * Each fromValue maps an unknown integer to the enum's first constant. boxHeight is -1 when
     * the attribute is absent.
     */
    private void getAttributesFromXmlAndStoreLocally() {
        TypedArray a = context.obtainStyledAttributes(attributeSet,
                StyleableIds.EbkEditText);
        customEditTextType = EditTextType.fromValue(
                a.getInt(StyleableIds.EbkEditText_customEditTextType, 0));
        gravity = GravityType.fromValue(a.getInt(StyleableIds.EbkEditText_gravity, 0));
        inputType = InputType.fromValue(
                a.getInt(StyleableIds.EbkEditText_customEditTextInputType, 0));
        labelText = a.getString(StyleableIds.EbkEditText_labelText);
        isMultiline = a.getBoolean(StyleableIds.EbkEditText_isMultiline, false);
        validatesWhileTyping = a.getBoolean(StyleableIds.EbkEditText_validatesWhileTyping, true);
        labelTextStyle = a.getResourceId(StyleableIds.EbkEditText_labelTextStyle, 0);
        textStyle = a.getResourceId(StyleableIds.EbkEditText_textStyle, 0);
        inputBoxStyle = a.getResourceId(StyleableIds.EbkEditText_inputBoxStyle, 0);
        boxHeight = a.getDimensionPixelSize(StyleableIds.EbkEditText_boxHeight, -1);
        boxGravity = GravityType.fromValue(a.getInt(StyleableIds.EbkEditText_boxGravity, 0));
        a.recycle();
    }

    /**
     * Returns the text normalized for its input type, and "" when the field is empty.
     */
    private String getETText() {

        if (inputType == InputType.amount && editText.getText() != null
                && editText.getText().length() > 0) {
            String value = editText.getText().toString();
            // Every comma becomes a dot so the value can be parsed as a double, for example
            // "12,50" becomes "12.50".
            if (value.contains(",")) {
                return value.replace(',', '.');
            }
            return value;
        }

        // Account text passes through removeDashes, then removeSpaces, then removeDashes again
        // before it is returned.
        if (inputType == InputType.account && editText.getText() != null
                && editText.getText().toString().length() > 0) {

            return InputFormatter.removeDashes(
                    InputFormatter.removeSpaces(
                            InputFormatter.removeDashes(editText.getText().toString())));
        }

        if (editText.getText() != null && editText.getText().toString().length() > 0) {
            return editText.getText().toString();
        } else {
            return "";
        }
    }

    /**
     * Called from the constructor path and from every style setter; each block applies only when
     * its value is set.
     */
    private void applyStyles() {
        // inputBoxStyle is used as a drawable resource for the background of the label-and-text
        // layout.
        if (inputBoxStyle != 0) {
            labelEditTextLayout.setBackground(context.getDrawable(inputBoxStyle));
        }

        if (labelTextStyle != 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                labelTextView.setTextAppearance(labelTextStyle);
            } else {
                TextViewCompat.setTextAppearance(labelTextView, labelTextStyle);
            }
        }

        if (textStyle != 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                editText.setTextAppearance(textStyle);
            } else {
                TextViewCompat.setTextAppearance(editText, textStyle);
            }
        }

        // Writes the height into the existing layout params, then requests a new layout so the box
        // is measured again.
        if (boxHeight != -1) {
            LayoutParams lp = (LayoutParams) editTextBox.getLayoutParams();

            if (lp != null) {
                lp.height = boxHeight;
            }

            editTextBox.setLayoutParams(lp);
            editTextBox.requestLayout();
        }
    }

    /**
     * Shows the label when text appears while the label is GONE, and hides it when the text
     * empties while it is VISIBLE. For example, typing the first character "a" shows the label. An
     * INVISIBLE label is left as it is.
     */
    private void updateLabelVisibility(String s) {
        if (s.length() > 0 && labelTextView.getVisibility() == View.GONE) {
            showLabel();
        } else if (s.length() == 0 && labelTextView.getVisibility() == View.VISIBLE) {
            hideLabel();
        }
    }

    /**
     * Only the four numeric input types turn number validation on.
     */
    private void updateNumericFlag() {
        if (inputType.equals(InputType.wholeNumber)
                || inputType.equals(InputType.decimalNumber)
                || inputType.equals(InputType.amount)
                || inputType.equals(InputType.passwordNumber)) {
            validateWithNumber = true;
        }
    }

    /**
     * Applies only to the two floating-label types. With the field empty, the EditText takes the
     * label style so its hint looks like the label, and its minimum height is raised to the
     * accessibility minimum.
     */
    private void hideLabel() {

        if (customEditTextType == EditTextType.floatingLabel
                || customEditTextType == EditTextType.clearFloatingLabel) {
            labelTextView.setVisibility(GONE);
            editText.setHorizontallyScrolling(false);
            TextViewCompat.setTextAppearance(editText, labelTextStyle == 0 ?
                    StyleIds.EbkEditTextFloatLabel : labelTextStyle);

            editText.setMinimumHeight((int) getResources().getDimension(Dimen.accessibilityMin));
        }
    }

    /**
     * Order matters here: attributes are read before updateViews, which uses gravity, boxGravity
     * and the type fields, and the formatter is attached after that.
     */
    private void initViews() {
        actualState = ViewState.Default;
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(LayoutIds.ebk_edit_text, this, true);
        labelEditTextLayout = (LinearLayout) view.findViewById(UiComponentIds.labelEditTextLl);
        editText = (EditText) view.findViewById(UiComponentIds.floating_label_edit_text);
        labelTextView = (TextView) view.findViewById(UiComponentIds.floating_label_tv);
        floatingLabelLayout = (LinearLayout) view.findViewById(UiComponentIds.floating_label_ll);
        editTextBox = (RelativeLayout) view.findViewById(UiComponentIds.editTextViewBox);

        // The attributes are read only when an AttributeSet was passed to the constructor.
        if (attributeSet != null) {
            getAttributesFromXmlAndStoreLocally();
        }

        updateViews();

        // Copies every formatter setting into the InputFormatter before attachWatcher, so the
        // watcher starts with the current settings.
        textValidator = new InputFormatter(createTextValidatorListener());
        textValidator.listener = createTextValidatorListener();
        textValidator.editText = editText;
        textValidator.inputType = inputType;
        textValidator.externalWatcher = textWatcherValidator;
        textValidator.decimalDigits = maxAmountDecimalPlaces;
        textValidator.integerDigits = maxAmountDigits;
        textValidator.forwardEvents = validatesWhileTyping;
        textValidator.attachWatcher();

        // Any focus change clears the error state. Gaining focus tells the callback, if one is
        // set. Losing focus runs validate.
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            // clearErrorState runs first, so when focus is lost with invalid text the view still
            // ends in Error through validate.
            public void onFocusChange(View v, boolean focused) {
                clearErrorState();
                if (focused) {
                    if (customInterface != null) {
                        customInterface.onFocusRequested();
                    }
                    EbkEditText.this.hasFocus = focused;
                } else {
                    EbkEditText.this.hasFocus = focused;
                    // hasFocus is updated before validate and before the forwarding below, so the
                    // external listener receives the new focus value.
                    validate();
                }

                if (focusChangeListener != null) {
                    focusChangeListener.onFocusChange(v, EbkEditText.this.hasFocus);
                }


            }
        });

        // The spoken text is the description, then the field text when it differs, then the
        // callback's message, if one is set, in the Error or Success state.
        if (AccessibilityUtils.isAccessibilityEnabled(context)) {
            View.AccessibilityDelegate accessibilityDelegate = new View.AccessibilityDelegate() {
                @Override
                public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                    super.onInitializeAccessibilityNodeInfo(host, info);
                    String description = "";
                    if (contentDescription != null) {
                        description += contentDescription + System.lineSeparator();
                    }

                    // For example, a description "Amount", text "12.50" and an Error callback
                    // message "Too high" are spoken as those three parts, separated by line
                    // separators.
                    if (info.getText() != null &&
                            contentDescription != null &&
                            !contentDescription.equals(info.getText())) {
                        description = description + info.getText().toString() + System.lineSeparator();
                    }

                    if (customInterface != null && (actualState == ViewState.Error ||
                            actualState == ViewState.Success)) {
                        description += customInterface.getErrorMessage();
                    }

                    info.setText(description);
                }
            };

            editText.setAccessibilityDelegate(accessibilityDelegate);

        }

        // Runs again now that the formatter is attached; updateViews already did this once.
        updateLabelVisibility(editText.getText().toString());

    }

    /**
     * matches() tests the whole string, so the pattern \d+ rejects "12a".
     */
    private boolean matchesRegex(String value) {
        return regexValidator.matcher(value).matches();
    }

    /**
     * Re-applies the type, gravity, label, multiline, numeric flag and styles. Setters that only
     * store a value take effect when this runs again.
     */
    private void updateViews() {
        floatingLabelLayout.setVisibility(customEditTextType == EditTextType.simple
                || customEditTextType == EditTextType.clearSimple
                || customEditTextType == EditTextType.outsideLabel
                ? View.GONE : View.VISIBLE);
        // This is the only place the stored gravity values are applied, so setEditTextGravityType
        // and setBoxGravityType need a later refreshState or setCustomEditTextType to show.
        editText.setGravity(gravity.getGravity());
        editTextBox.setGravity(boxGravity.getGravity());

        if (labelText != null) {
            editText.setHint(labelText);
            labelTextView.setText(labelText);
        }

        // This only raises the line limit; a false value leaves the current limit unchanged.
        if (isMultiline) {
            editText.setMaxLines(Integer.MAX_VALUE);
        }

        updateNumericFlag();
        updateLabelVisibility(editText.getText().toString());
        applyStyles();
    }

    /**
     * Only for floating-label types. The EditText switches to the input content style and drops
     * its minimum height to 0 while the label is shown.
     */
    private void showLabel() {

        if (customEditTextType == EditTextType.floatingLabel ||
                customEditTextType == EditTextType.clearFloatingLabel) {
            labelTextView.setVisibility(VISIBLE);

            if (!isMultiline) {
                editText.setHorizontallyScrolling(true);
            }

            // The label is hidden from accessibility, so it is not read as a separate item.
            labelTextView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            TextViewCompat.setTextAppearance(editText, textStyle == 0 ?
                    StyleIds.EbkEditTextInputContent : textStyle);
            editText.setMinimumHeight(0);
        }
    }

    public InputFilter[] getFilters() {
        return editText.getFilters();
    }

    public ConstraintValidator getGenericValidator() {
        return this.genericValidator;
    }

    public String getText() {
        return getETText();
    }

    public String getmContentDescription() {
        return this.contentDescription;
    }

    /**
     * On each change the error state is cleared and the callback is told, but only if a callback
     * is set. Once the text is formatted, the label visibility is updated.
     */
    private InputFormatter.FormatListener createTextValidatorListener() {
        return new InputFormatter.FormatListener() {
            @Override
            public void onFormatted(Editable s) {
                updateLabelVisibility(s.toString());
            }

            @Override
            public void onChanged() {
                // On each formatted change, any error state is cleared and onFocusRequested is
                // called.
                clearErrorState();
                if (customInterface != null) {
                    customInterface.onFocusRequested();
                }

            }
        };
    }

    /**
     * Runs three checks: the regex on the raw text, number parsing, and the generic validator.
     * isValid becomes true only when all three pass; otherwise the callback receives the error and
     * the Error state is shown.
     */
    private void validate() {

        boolean regexValid = true;

        // The regex sees the unnormalized text, so an amount "1,5" is matched with its comma.
        if (regexValidator != null) {
            regexValid = matchesRegex(editText.getText().toString());

            if (regexValid == false) {
                isValid = false;
            }
        }

        boolean numberValid = true;

        boolean genericValid = true;

        String error = null;

        // Without a generic validator, the number parse never runs, so non-numeric text in a
        // numeric field passes unless the regex rejects it.
        if (genericValidator != null) {
            // Numbers are parsed from getETText, so the amount "1,5" is validated as 1.5. Empty
            // text is validated as 0.
            if (validateWithNumber) {
                double numberToValidate = 0;
                if (editText.getText().toString().isEmpty() == false) {
                    try {
                        numberToValidate = Double.parseDouble(getETText());
                    } catch (NumberFormatException ex) {
                        // an unparsable number fails, but the validator still checks 0
                        numberValid = false;
                        numberToValidate = 0;
                        isValid = false;
                    }
                }
                genericValid = genericValidator.validate(numberToValidate);
            } else {
                genericValid = genericValidator.validate(editText.getText().toString());
            }

            if (genericValid == false) {
                isValid = false;
                // Only the first error message is passed on; if the validator reports none,
                // showError receives null.
                if (genericValidator.getErrors().size() > 0) {
                    error = genericValidator.getErrors().get(0);
                }
            }

        }

        // For example, a regex pass, a number parse failure and a generic pass on 0 still end in
        // the error branch, because numberValid is false.
        if (regexValid && numberValid && genericValid) {
            isValid = true;
        } else {
            if (customInterface != null) {
                customInterface.showError(error);
            }
            showErrorState();
        }
    }


    /**
     * Each constant's value is the integer used by the XML input type attribute; fromValue does a
     * linear search.
     */
    public enum InputType {
        anyString(0), decimalNumber(1), wholeNumber(2), amount(3),
        IBAN(4), email(5), account(6), custom(7),
        passwordString(8), passwordNumber(9), anyStringMultiLine(10);

        private int mValue;

        InputType(int value) {
            mValue = value;
        }

        public static InputType fromValue(int value) {
            InputType match = null;

            for (InputType type : InputType.values()) {
                if (type.mValue == value) {
                    match = type;
                    break;
                }
            }

            // Unknown values fall back to anyString.
            return match != null ? match : anyString;
        }

        public int getValue() {
            return mValue;
        }
    }

    /**
     * Unknown values fall back to simple.
     */
    public enum EditTextType {
        simple(0), floatingLabel(1), clearFloatingLabel(2),
        clearSimple(3), clearSucess(4), outsideLabel(5);

        private int mValue;

        EditTextType(int value) {
            mValue = value;
        }

        public static EditTextType fromValue(int value) {
            EditTextType match = null;

            for (EditTextType type : EditTextType.values()) {
                if (type.mValue == value) {
                    match = type;
                    break;
                }
            }

            return match != null ? match : simple;
        }
    }

    /**
     * Unknown values fall back to left.
     */
    public enum GravityType {
        left(0), right(1), center(2), top(3);

        private int mValue;

        GravityType(int value) {
            mValue = value;
        }

        public static GravityType fromValue(int value) {
            GravityType match = null;

            for (GravityType type : GravityType.values()) {
                if (type.mValue == value) {
                    match = type;
                    break;
                }
            }

            return match != null ? match : left;
        }

        /**
         * top has no case, so it keeps the START|TOP default; right gives END|CENTER_VERTICAL.
         */
        public int getGravity() {
            int val = Gravity.START | Gravity.TOP;

            switch (this) {
                case left:
                    val = Gravity.START | Gravity.CENTER_VERTICAL;
                    break;
                case center:
                    val = Gravity.CENTER;
                    break;
                case right:
                    val = Gravity.END | Gravity.CENTER_VERTICAL;
                    break;
            }

            return val;
        }

    }

    /**
     * onFocusRequested is called when focus is gained and on each formatted change. showError is
     * called when validation fails. getErrorMessage is read for accessibility in the Error and
     * Success states.
     */
    public interface EditTextCallback {
        void onFocusRequested();

        void showError(String error);

        String getErrorMessage();
    }

    public void addTextWatcher(TextWatcher textWatcher) {
        editText.addTextChangedListener(textWatcher);
    }

    /**
     * Also re-enables the EditText, so it undoes disable.
     */
    public void clearErrorState() {
        actualState = null;
        editText.setEnabled(true);
        refreshDrawableState();
    }

    /**
     * Stays disabled until clearErrorState runs, for example on the next focus change or text
     * change.
     */
    public void disable() {
        actualState = ViewState.Disabled;
        editText.setEnabled(false);
        refreshDrawableState();
    }

    /**
     * Reserves room for the current state's ids and merges them in; with a null state, only the
     * base states are returned.
     */
    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        final int[] drawableState = super.onCreateDrawableState(extraSpace
                + (actualState != null ? actualState.getDrawableStates().length : 0));

        if (actualState != null) {
            mergeDrawableStates(drawableState, actualState.getDrawableStates());
        }

        return drawableState;
    }

    /**
     * Re-applies the formatter's input type configuration, then the view settings, so pending
     * setter values take effect.
     */
    public void refreshState() {
        textValidator.configureInputType();
        updateViews();
        refreshDrawableState();
    }

    public void setActualState(ButtonDrawableState actualState) {
        this.actualState = actualState;
        refreshDrawableState();
    }

    public void setBoxGravityType(GravityType gravity) {
        this.boxGravity = gravity;
    }

    public void setBoxHeight(int boxHeight) {
        this.boxHeight = boxHeight;
        applyStyles();
    }

    /**
     * This overloads View's CharSequence version instead of overriding it.
     */
    public void setContentDescription(String contentDescription) {
        this.contentDescription = contentDescription;

        // A null or empty value falls back to the outside label, then the label. The fallback is
        // stored only for the accessibility delegate and is not set on the EditText.
        if (contentDescription == null || contentDescription.equals("")) {
            // fall back to the outside label, then the label, for accessibility only
            String defaultDescription = outsideLabelText != null ?
                    outsideLabelText : labelText != null ? labelText : null;

            if (defaultDescription == null) {
                return;
            } else {
                this.contentDescription = defaultDescription;
            }

        } else {
            // Only a non-empty description is also set on the EditText itself.
            editText.setContentDescription(this.contentDescription);
        }
    }

    /**
     * Stored as the formatter's pendingText.
     */
    public void setCurrentAccountCurrency(String currentCurrency) {
        textValidator.pendingText = currentCurrency;
    }

    public void setCustomEditTextInterface(EditTextCallback callback) {
        this.customInterface = callback;
    }

    public void setCustomEditTextType(EditTextType editTextType) {
        this.customEditTextType = editTextType;
        updateViews();
    }

    public void setEditTextGravityType(GravityType type) {
        this.gravity = type;
    }

    /**
     * The formatter is not reconfigured here; refreshState calls configureInputType.
     */
    public void setEditTextInputType(InputType inputType) {
        this.inputType = inputType;
        textValidator.inputType = inputType;
        updateNumericFlag();
    }

    public void setEditTextText(String text) {
        this.editText.setText(text);
    }

    public void setFilters(InputFilter[] filter) {
        editText.setFilters(filter);
    }

    public void setGenericValidator(ConstraintValidator constraintValidator) {
        this.genericValidator = constraintValidator;
    }

    public void setInputBoxBackground(int background) {
        this.inputBoxStyle = background;
        applyStyles();
    }

    /**
     * Uses the platform constants of android.text.InputType, not the nested InputType enum.
     */
    public void setIsMultiline(boolean isMultiline) {
        this.isMultiline = isMultiline;
        // Multi-line mode suppresses the enter action and aligns text to the top; single-line mode
        // uses the Done action and limits the field to one line.
        if (isMultiline) {
            editText.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
            editText.setInputType(android.text.InputType.TYPE_CLASS_TEXT
                    | android.text.InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            editText.setHorizontallyScrolling(false);
            editText.setMaxLines(Integer.MAX_VALUE);
            editText.setGravity(Gravity.TOP | Gravity.START);
        } else {

            editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
            editText.setInputType(android.text.InputType.TYPE_CLASS_TEXT);
            editText.setHorizontallyScrolling(false);
            editText.setMaxLines(1);
            editText.setGravity(Gravity.CENTER | Gravity.START);
        }
    }

    public void setKeyListener(KeyListener keyListener) {
        editText.setKeyListener(keyListener);
    }

    /**
     * Sets both the hint and the label text.
     */
    public void setLabelText(String label) {
        labelText = label;
        editText.setHint(labelText);
        labelTextView.setText(label);

        // The label fills the description only when it is empty, so an explicit description wins.
        if (TextUtils.isEmpty(contentDescription)) {
            contentDescription = label;
        }
    }

    public void setLabelTextStyle(int labelTextStyle) {
        this.labelTextStyle = labelTextStyle;
        applyStyles();
    }

    /**
     * Pushed into the formatter at once, without waiting for refreshState.
     */
    public void setMaxAmountDecimalPlaces(int value) {
        this.maxAmountDecimalPlaces = value;
        textValidator.decimalDigits = maxAmountDecimalPlaces;
    }

    public void setMaxAmountDigits(int value) {
        this.maxAmountDigits = value;
        textValidator.integerDigits = maxAmountDigits;
    }

    public void setOnEditorActionListener(TextView.OnEditorActionListener onEditorActionListener) {
        editText.setOnEditorActionListener(onEditorActionListener);
    }

    /**
     * Overridden to capture the listener; it is not registered on this layout, and the EditText's
     * own listener forwards to it.
     */
    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener onFocusChangeListener) {
        this.focusChangeListener = onFocusChangeListener;
    }

    public void setOutsideLabelText(String label) {
        this.outsideLabelText = label;
    }

    public void setRegexValidator(Pattern regexValidator) {
        this.regexValidator = regexValidator;
    }

    public void setSelection(int index) {
        editText.setSelection(index);
    }

    public void setText(String text) {
        editText.setText(text);
    }

    public void setTextStyle(int textStyle) {
        this.textStyle = textStyle;
        applyStyles();
    }

    /**
     * Passed on to the formatter as its externalWatcher.
     */
    public void setTextWatcherValidator(TextWatcher textWatcherValidator) {
        this.textWatcherValidator = textWatcherValidator;
        textValidator.externalWatcher = textWatcherValidator;
    }

    /**
     * Overrides the flag set from the input type; a later setEditTextInputType with a numeric type
     * sets it back to true.
     */
    public void setValidateWithNumber(boolean validateWithNumber) {
        this.validateWithNumber = validateWithNumber;
    }

    public void setValidatesWhileTyping(boolean validatesWhileTyping) {
        this.validatesWhileTyping = validatesWhileTyping;
        textValidator.forwardEvents = validatesWhileTyping;
    }

    public void setSelectionRange(int start, int end) {
        editText.setSelection(start, end);
    }

    public void showErrorState() {
        actualState = ViewState.Error;
        refreshDrawableState();
    }

    public void showSuccessState() {
        actualState = ViewState.Success;
        refreshDrawableState();
    }

    /**
     * Runs validate each time, so a failed check also calls showError and shows the Error state.
     */
    public boolean isInputValid() {
        validate();
        return isValid;
    }


}
