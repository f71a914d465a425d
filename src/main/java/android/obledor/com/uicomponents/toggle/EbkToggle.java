/*
 * Lays out a text label that takes the spare width, followed by a switch, in one horizontal row.
 * Checked state, the change listener and the enabled state are all passed through to the inner
 * views. The label's text comes from android:text when inflated, and setLabelText hides the label
 * whenever it is empty.
 */
package android.obledor.com.uicomponents.toggle;

import android.content.Context;
import android.content.res.TypedArray;
import android.obledor.com.uicomponents.UiComponentIds;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.TextViewCompat;

/**
 * A label followed by an on/off switch. The label (a layout's android:text) is hidden until it has text.
 */
public class EbkToggle extends LinearLayout {

    private final TextView labelTextView;
    private final SwitchCompat switchView;

    public EbkToggle(Context context) {
        this(context, null);
    }

    public EbkToggle(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        labelTextView = new TextView(context);
        labelTextView.setId(UiComponentIds.labelTextView);
        labelTextView.setVisibility(GONE);
        // A zero width with weight 1 makes the label take all the width the switch leaves, which
        // pushes the switch to the end of the row.
        addView(labelTextView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        switchView = new SwitchCompat(context);
        switchView.setId(UiComponentIds.switchCompatView);
        addView(switchView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        // a layout's android:text is the label
        TypedArray attributes = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        // Index 0 is android:text, the only entry of the array. With no XML attributes, or no text
        // set, getString returns null and the label stays hidden.
        setLabelText(attributes.getString(0));
        attributes.recycle();
    }

    public boolean isChecked() {
        return switchView.isChecked();
    }

    public void setChecked(boolean checked) {
        switchView.setChecked(checked);
    }

    /**
     * The listener receives the inner switch as its button.
     */
    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        switchView.setOnCheckedChangeListener(listener);
    }

    public void setLabelText(String text) {
        labelTextView.setText(text);
        // A null or empty text makes the label GONE, so it takes no space and the switch sits
        // alone in the row.
        labelTextView.setVisibility(text == null || text.isEmpty() ? GONE : VISIBLE);
    }

    public void setToggleLabelStyle(int style) {
        TextViewCompat.setTextAppearance(labelTextView, style);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // The parent's enabled flag alone does not reach its children, so the switch and the label
        // are updated too; a disabled switch ignores taps.
        super.setEnabled(enabled);
        switchView.setEnabled(enabled);
        labelTextView.setEnabled(enabled);
    }

    public void disable() {
        setEnabled(false);
    }
}
