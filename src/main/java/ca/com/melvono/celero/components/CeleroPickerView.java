/*
 * Extends EbkPickerView with a date mode and a switch that can block the picker. Both attribute
 * constructors read the integer pickerType attribute from the app namespace and set isDateType
 * when it maps to the date type. onFinishInflate then installs a US-locale "MMM dd, yyyy"
 * formatter for date pickers and makes the view focusable. setEnabled only records a flag, which
 * showPicker checks before opening the picker and taking focus.
 */
package ca.com.melvono.celero.components;

import android.content.Context;
import android.obledor.com.uicomponents.pickerView.EbkPickerView;
import android.text.TextUtils;
import android.util.AttributeSet;

import ca.com.melvono.celero.utils.MobileDateUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class CeleroPickerView extends EbkPickerView {

    /**
     * The res-auto namespace, used for custom attributes declared by the app or its libraries.
     */
    private static final String NAME_SPACE = "http://schemas.android.com/apk/res-auto";
    private static final String PICKER_TYPE = "pickerType";
    /**
     * Stays false for the one-argument constructor and when pickerType is absent or empty.
     */
    private boolean isDateType;
    private boolean isEnabled = true;

    public CeleroPickerView(Context context) {
        super(context);
    }

    public CeleroPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null)
            initPickerType(attrs);
    }

    public CeleroPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null)
            initPickerType(attrs);
    }

    private void initPickerType(AttributeSet attrs) {
        String pickerType = attrs.getAttributeValue(NAME_SPACE, PICKER_TYPE);
        if (!TextUtils.isEmpty(pickerType)) {
            // Integer.parseInt throws NumberFormatException if the attribute is not an integer
            // string.
            EbkPickerView.PickerType type = EbkPickerView.PickerType.fromValue(Integer.parseInt(pickerType));
            isDateType = type.equals(EbkPickerView.PickerType.date);
        }

    }

    public String getSelectedDateWithoutTimeAsString() {
        return MobileDateUtils.getDateWithoutTimeAsString(super.getSelectedDate());
    }

    @Override
    protected void onFinishInflate() {
        // The formatter is set before super.onFinishInflate runs, so the parent's inflation step
        // already sees the date format.
        if (isDateType) {
            final SimpleDateFormat format = new SimpleDateFormat("MMM dd, yyyy", Locale.US);
            setDateFormatter(format);
        }
        setFocusable(true);
        setFocusableInTouchMode(true);

        super.onFinishInflate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void refreshUI() {
        super.refreshUI();
    }

    /**
     * Only stores the flag; the parent's enabled state is left untouched, so the view still looks
     * and responds as before, except for showPicker.
     */
    @Override
    public void setEnabled(boolean enabled) {
        this.isEnabled = enabled;
    }

    /**
     * While disabled this does nothing; otherwise it opens the picker and then requests focus for
     * this view.
     */
    @Override
    public void showPicker() {
        if (isEnabled) {
            super.showPicker();
            this.requestFocus();
        }
    }
}
