/*
 * An EbkEditTextView whose setEnabled changes every EditText under its first child instead of the
 * view itself. Disabling dims the view to 40% opacity. Enabling restores full opacity and clears
 * all states, and either change refreshes the UI.
 */
package ca.com.melvono.celero.components;

import android.content.Context;
import android.obledor.com.uicomponents.editTextView.EbkEditTextView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

public class CeleroEditText extends EbkEditTextView {
    public CeleroEditText(Context context) {
        super(context);
    }

    public CeleroEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CeleroEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Recurses depth-first through nested view groups. Turning off enabled, focusable and
     * focusable-in-touch-mode together keeps a disabled EditText from taking focus or showing the
     * keyboard.
     */
    private void setEnabledAll(View view, boolean enabled) {
        if (view instanceof EditText) {
            view.setEnabled(enabled);
            view.setFocusable(enabled);
            view.setFocusableInTouchMode(enabled);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                setEnabledAll(((ViewGroup) view).getChildAt(i), enabled);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Only the first child's subtree is walked, so it is expected to hold the actual input;
        // the parent's setEnabled is not called.
        setEnabledAll(getChildAt(0), enabled);
        setAlpha(enabled ? 1 : 0.4f);
        // States are cleared only when re-enabling, so a disabled field keeps whatever state it
        // had while dimmed.
        if (enabled) cleanAllStates();
        refreshUI();
    }
}
