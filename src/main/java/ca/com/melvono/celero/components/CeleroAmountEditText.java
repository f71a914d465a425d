/*
 * An amount input field built on EbkEditTextView. When constructed with attributes, it filters
 * typed input through a GenericInputFilter given 9 and 2 as limits. Pressing the keyboard's Done
 * action hides the soft keyboard and drops focus. Losing focus pads a non-empty value to two
 * decimal places. getText strips "$" and "," from the displayed text, while getAllText returns it
 * unchanged.
 */
package ca.com.melvono.celero.components;

import android.content.Context;
import android.obledor.com.uicomponents.editTextView.EbkEditTextView;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import org.apache.commons.lang3.StringUtils;

public class CeleroAmountEditText extends EbkEditTextView {
    /**
     * Passed to GenericInputFilter as its first and second arguments in setupAmountEditText.
     */
    private static final int DIGITS_BEFORE_DECIMAL = 9;
    private static final int DIGITS_AFTER_DECIMAL = 2;

    /**
     * Unlike the two attribute constructors, this one never calls setupAmountEditText, so a field
     * created in code has no filter, Done handler or padding.
     */
    public CeleroAmountEditText(Context context) {
        super(context);
    }

    public CeleroAmountEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupAmountEditText();
    }

    public CeleroAmountEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupAmountEditText();
    }

    /**
     * Method for setup amount view properties.
     */
    private void setupAmountEditText() {
        setFilters(new InputFilter[]{new GenericInputFilter(DIGITS_BEFORE_DECIMAL, DIGITS_AFTER_DECIMAL)});
        // Returning true consumes only the Done action; any other action returns false and is left
        // to default handling.
        setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE && v != null && v.getContext() != null) {
                InputMethodManager inputMethodManager = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(v.findFocus().getWindowToken(), 0);
                v.clearFocus();
                return true;
            }
            return false;
        });
        // The listener reads and writes the overridden getText, so the padded value is stored
        // without "$" or ",".
        setOnFocusChangeListener((view, isFocusing) -> {
            if (!isFocusing && StringUtils.isNotEmpty(getText())) {
                if (getText().contains(".")) {
                    // Counts the characters after the first dot: "12." gives 0 and becomes
                    // "12.00", and "12.5" gives 1 and becomes "12.50". "12.50" gives 2, matches no
                    // case and is left as is. A value with no dot, such as "12", becomes "12.00".
                    switch (getText().substring(getText().indexOf(".")).length() - 1) {
                        case 0:
                            setText(getText() + "00");
                            break;
                        case 1:
                            setText(getText() + "0");
                            break;
                    }
                } else
                    setText(getText() + ".00");
            }
        });
    }

    /**
     * Returns the raw text from the parent, with any "$" and "," kept.
     */
    public String getAllText() {
        return super.getText();
    }

    @Override
    public String getText() {
        return super.getText().replace("$", "").replace(",", "");
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setClickable(enabled);
        refreshUI();
    }
}
