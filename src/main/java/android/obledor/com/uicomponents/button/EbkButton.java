/*
 * A compound view that inflates a layout holding an inner Button and applies custom XML attributes
 * (type, background, text, text style) to it. The constructor calls initViews, which reads the
 * attributes, installs a touch listener that tracks the pressed flag, and resolves a
 * ButtonDrawableState from the button type and enabled flag. onCreateDrawableState then appends
 * that state's drawable states, plus state_pressed while pressed, to this layout's own drawable
 * state. enable, disable and setActualState change the variant and refresh the drawable state, and
 * most other setters forward straight to the inner Button.
 */
package android.obledor.com.uicomponents.button;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.obledor.com.uicomponents.LayoutIds;
import android.obledor.com.uicomponents.StyleableIds;
import android.obledor.com.uicomponents.UiComponentIds;
import android.obledor.com.uicomponents.utils.ButtonDrawableState;
import android.obledor.com.uicomponents.utils.ButtonVariant;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.core.widget.TextViewCompat;

import java.io.Serializable;

public class EbkButton extends LinearLayout implements Serializable {
    /**
     * Marked transient so Java serialization skips these view objects; they are set only in the
     * constructor and initViews.
     */
    private transient Context context;
    private transient AttributeSet attributeSet;
    private transient Button buttonView;

    /**
     * While null, onCreateDrawableState adds only the pressed state, with no variant states.
     */
    private ButtonDrawableState actualState;

    /**
     * Written by the touch listener and read by onCreateDrawableState, which turns it into
     * state_pressed.
     */
    private boolean buttonIsPressed;

    /**
     * Raw attribute values, where 0 means the attribute was absent and the matching step in
     * initViews is skipped.
     */
    private int mButtonType, mButtonBackground, mButtonTextStyle;

    private String mButtonText;

    public EbkButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.attributeSet = attrs;
        initViews();
    }


    @SuppressLint("ClickableViewAccessibility")
    private void initViews() {
        // Kept null so any drawable-state pass that runs before the variant is resolved takes the
        // pressed-only branch.
        actualState = null;
        // attachToRoot is true, so the inflated layout becomes a child of this view and the lookup
        // runs from this view.
        buttonView = LayoutInflater.from(context).inflate(LayoutIds.ebk_button_view, this, true).findViewById(UiComponentIds.ebkButton);

        if (attributeSet != null)
            getAttributesFromXmlAndStoreLocally();

        if (mButtonBackground != 0)
            buttonView.setBackground(context.getDrawable(mButtonBackground));

        if (mButtonText != null && !mButtonText.isEmpty())
            buttonView.setText(mButtonText);

        if (mButtonTextStyle != 0)
            TextViewCompat.setTextAppearance(buttonView, mButtonTextStyle);

        // Returning false leaves the event to the inner Button, so its own click handling still
        // runs. Only ACTION_DOWN and ACTION_BUTTON_PRESS mark the view pressed. A move keeps the
        // current flag, and any other action clears it.
        buttonView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int what = event.getAction();
                switch (what) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_BUTTON_PRESS:
                        buttonIsPressed = true;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                    default:
                        buttonIsPressed = false;
                        break;
                }
                refreshDrawableState();
                return false;
            }
        });

        // Every button starts with the enabled variant of its type.
        actualState = resolveState(true);

        refreshDrawableState();
    }

    private ButtonDrawableState resolveState(boolean wantedEnabled) {
        // fromValue never returns null, because an unknown number falls back to Primary. For
        // example, mButtonType 7 resolves to ButtonVariant.Primary.
        ButtonType buttonType = ButtonType.fromValue(mButtonType);

        // For example, mButtonType 1 with wantedEnabled false gives SecondaryDisabled.
        if (wantedEnabled) {
            if (buttonType == ButtonType.Primary)
                return ButtonVariant.Primary;
            else if (buttonType == ButtonType.Secondary)
                return ButtonVariant.Secondary;
            else if (buttonType == ButtonType.Ghost)
                return ButtonVariant.Ghost;
        } else {
            if (buttonType == ButtonType.Primary)
                return ButtonVariant.PrimaryDisabled;
            else if (buttonType == ButtonType.Secondary)
                return ButtonVariant.SecondaryDisabled;
            else if (buttonType == ButtonType.Ghost)
                return ButtonVariant.GhostDisabled;
        }

        return ButtonVariant.Default;
    }

    private void getAttributesFromXmlAndStoreLocally() {
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, StyleableIds.EbkButton);

        // Absent attributes give 0, which means the Primary type, no background and no text style.
        // getString gives null for absent text.
        mButtonType = typedArray.getInt(StyleableIds.EbkButton_buttonType, 0);
        mButtonBackground = typedArray.getResourceId(StyleableIds.EbkButton_buttonBackground, 0);
        mButtonText = typedArray.getString(StyleableIds.EbkButton_buttonText);
        mButtonTextStyle = typedArray.getResourceId(StyleableIds.EbkButton_buttonTextStyle, 0);

        // The TypedArray must be recycled after all four reads, and it cannot be used once
        // recycled.
        typedArray.recycle();
    }


    /**
     * Disables the inner Button so it gets no clicks, and switches the variant to the disabled
     * form of the same type.
     */
    public void disable() {
        actualState = resolveState(false);
        buttonView.setEnabled(false);
        refreshDrawableState();
    }
    public void enable() {
        actualState = resolveState(true);
        buttonView.setEnabled(true);
        refreshDrawableState();
    }

    public void setTextAppearanceFromContext(Context context, int id) {
        buttonView.setTextAppearance(context, id);
    }

    public void setTextSize(int unit, float size) { buttonView.setTextSize(unit, size); }

    public void setTypeface(Typeface typeface, int style) {
        buttonView.setTypeface(typeface, style);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        int[] drawableState = null;

        if (actualState != null) {
            boolean isPressed = buttonIsPressed;
            int[] additionalStates = actualState.getDrawableStates();
            // Reserves one slot per variant state, plus one for state_pressed. For example, 2
            // variant states while pressed with extraSpace 0 asks super for 3 extra slots.
            int newSpace = isPressed ? extraSpace + additionalStates.length + 1 : extraSpace + additionalStates.length;
            drawableState = super.onCreateDrawableState(newSpace);
            // mergeDrawableStates copies the states into the zero slots that follow the base
            // states. That is why the space was reserved above.
            mergeDrawableStates(drawableState, actualState.getDrawableStates());
        } else {
            int newSpace = buttonIsPressed ? extraSpace + 1 : extraSpace;
            drawableState = super.onCreateDrawableState(newSpace);
        }

        if (buttonIsPressed) {
            mergeDrawableStates(drawableState, new int[]{android.R.attr.state_pressed});
        }

        return drawableState;
    }

    /**
     * Enumeration of the supported Button styles
     */
    public enum ButtonType {

        /**
         * Primary button style
         */
        Primary(0),

        /**
         * Secondary button style
         */
        Secondary(1),

        /**
         * Ghost button style
         */
        Ghost(2);

        /**
         * The integer matched against the buttonType attribute value.
         */
        private int mValue;

        ButtonType(int value) {
            this.mValue = value;
        }

        /**
         * Searches the constants in a straight scan. Any number that matches no constant maps to
         * Primary.
         */
        public static ButtonType fromValue(int input) {
            for (ButtonType type : ButtonType.values()) {
                if (type.mValue == input) {
                    return type;
                }
            }
            return Primary;
        }
    }

    /**
     * Sets any variant directly, but a later enable or disable replaces it with one derived from
     * mButtonType.
     */
    public void setActualState(ButtonDrawableState buttonDrawableState) {
        this.actualState = buttonDrawableState;
        refreshDrawableState();
    }

    public void setMaxLines(int maxLines) {
        buttonView.setMaxLines(maxLines);
    }

    /**
     * Sends clicks to the inner Button, not to this layout. Clicks still fire because the touch
     * listener returns false.
     */
    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        buttonView.setOnClickListener(onClickListener);
    }

    public void setText(CharSequence value) {
        buttonView.setText(value);
    }

    /**
     * Uses the Context stored by the constructor, unlike setTextAppearanceFromContext, which takes
     * one from the caller.
     */
    public void setTextAppearance(int resID) {
        buttonView.setTextAppearance(context, resID);
    }

    public void setTextColor(int color) {
        buttonView.setTextColor(color);
    }

    public void setTypeface(Typeface tf) {
        buttonView.setTypeface(tf);
    }
}
