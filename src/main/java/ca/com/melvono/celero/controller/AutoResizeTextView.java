package ca.com.melvono.celero.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.TextViewCompat;

/**
 * Text view (toolbar and dialog titles) whose text shrinks until it fits its width. The size set
 * on it is the largest it uses.
 */
public class AutoResizeTextView extends AppCompatTextView {

    /**
     * Smallest size, in sp, the text shrinks to.
     */
    private static final int MIN_TEXT_SIZE_SP = 10;

    public AutoResizeTextView(Context context) {
        super(context);
        init();
    }

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AutoResizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setMaxLines(1);
        float maxTextSizeSp = getTextSize() / getResources().getDisplayMetrics().scaledDensity;
        applyAutoSize(Math.max(MIN_TEXT_SIZE_SP, Math.round(maxTextSizeSp)), TypedValue.COMPLEX_UNIT_SP);
    }

    /**
     * Sets the largest size of the text; it still shrinks to fit.
     */
    @Override
    public void setTextSize(int unit, float size) {
        int minSize = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, MIN_TEXT_SIZE_SP, getResources().getDisplayMetrics()));
        int maxSize = Math.round(TypedValue.applyDimension(unit, size, getResources().getDisplayMetrics()));
        applyAutoSize(Math.max(minSize, maxSize), TypedValue.COMPLEX_UNIT_PX);
    }

    public void setTextColor(Integer color) {
        if (color != null) {
            super.setTextColor(color);
        }
    }

    private void applyAutoSize(int maxSize, int unit) {
        int minSize = unit == TypedValue.COMPLEX_UNIT_SP ? MIN_TEXT_SIZE_SP
                : Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, MIN_TEXT_SIZE_SP, getResources().getDisplayMetrics()));
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(this, Math.min(minSize, maxSize), maxSize, 1, unit);
    }
}
