/*
 * A two-option segmented toggle. It is built from two equal-width TextViews inside this horizontal
 * LinearLayout, and it stores the selected option as a string value. Styled attributes are read
 * before the children are built, so both halves start with their texts, values and text
 * appearance. Tapping a half calls setActualCondition with that half's value, unless clicks are
 * switched off. setActualCondition repaints both halves and notifies the single callback, but only
 * when the value actually changes.
 */
package ca.com.melvono.celero.widgetModule;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import ca.com.melvono.celero.R;

public class SwitchRadioButton extends LinearLayout {
    /**
     * Left and right halves; they exist only after createSwitchButton has run, and
     * modifyBackground depends on them.
     */
    private TextView mSwitchLeft;
    private TextView mSwitchRight;

    private String mTextLeft = "";
    private String mTextRight = "";
    private String mValueLeft = "";
    private String mValueRight = "";
    private int mTextStyle = -1;

    private String actualCondition = "";
    private boolean onClickActive = true;
    OnClickSwitchRadioButtonHandle mCallback;


    /**
     * Code-created instances read no attributes, so both values stay "". Taps then never change
     * the state, because setActualCondition ignores a value equal to the current one.
     */
    public SwitchRadioButton(Context context) {
        super(context);
        createSwitchButton();
    }

    public SwitchRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    public SwitchRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    public SwitchRadioButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttrs(context, attrs);
    }

    private void createSwitchButton(){
        // Width 0 with weight 1, shared by both halves, gives each half half of the width.
        LinearLayout.LayoutParams params =  new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f);

        mSwitchLeft = new TextView(getContext());
        mSwitchLeft.setText(mTextLeft);
        mSwitchLeft.setLayoutParams(params);
        mSwitchLeft.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);
        mSwitchLeft.setGravity(Gravity.CENTER);

        mSwitchRight = new TextView(getContext());
        mSwitchRight.setText(mTextRight);
        mSwitchRight.setLayoutParams(params);
        mSwitchRight.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);
        mSwitchRight.setGravity(Gravity.CENTER);

        mSwitchLeft.setOnClickListener(view -> {
            if (isOnClickActive()) {
                setActualCondition(mValueLeft);
            }
        });
        mSwitchRight.setOnClickListener(view -> {
            if (isOnClickActive()) {
                setActualCondition(mValueRight);
            }
        });

        // The Context-taking setTextAppearance is the only form before API 23; the one-argument
        // form replaces it from then on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mSwitchLeft.setTextAppearance(getContext(), mTextStyle);
            mSwitchRight.setTextAppearance(getContext(), mTextStyle);
        } else {
            mSwitchLeft.setTextAppearance(mTextStyle);
            mSwitchRight.setTextAppearance(mTextStyle);
        }

        addView(mSwitchLeft);
        addView(mSwitchRight);

        // The initial state is assigned directly rather than through setActualCondition. This
        // skips the callback and the equality check, while modifyBackground still paints the
        // starting look.
        actualCondition = mValueLeft;
        modifyBackground();
    }

    private void initAttrs(Context context, AttributeSet attributeSet){
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.SwitchRadioButton);

        // Indices into R.styleable.SwitchRadioButton
        mTextLeft = typedArray.getString(0);
        mTextRight = typedArray.getString(1);
        mValueLeft = typedArray.getString(2);
        mValueRight = typedArray.getString(3);
        mTextStyle = typedArray.getResourceId(4, -1);
        typedArray.recycle();

        // Orientation is set before createSwitchButton adds the two weighted children side by
        // side.
        this.setOrientation(LinearLayout.HORIZONTAL);
        createSwitchButton();
    }

    private void modifyBackground(){
        // The right half counts as selected only when actualCondition equals mValueRight; any
        // other value, even one matching neither half, styles the left half as selected. For
        // example, with values "A" and "B" and condition "B", the left half gets the
        // start-disabled background and the not-selected color, and the right half gets the
        // selected color.
        int mStartBackgroundDrawable = mValueRight.equals(actualCondition)
                ? R.drawable.mode_item_start_disabled_background
                : R.drawable.mode_item_start_enabled_background;
        int mStartTextColor = mValueRight.equals(actualCondition)
                ? R.color.switch_radio_button_not_selected
                : R.color.switch_radio_button_selected;
        int mEndBackgroundDrawable = !mValueRight.equals(actualCondition)
                ? R.drawable.mode_item_end_disabled_background
                : R.drawable.mode_item_start_enabled_background;
        int mEndTextColor = mValueRight.equals(actualCondition)
                ? R.color.switch_radio_button_selected
                : R.color.switch_radio_button_not_selected;

        mSwitchLeft.setTextColor(getResources().getColor(mStartTextColor));
        mSwitchLeft.setBackground(getResources().getDrawable(mStartBackgroundDrawable));
        mSwitchRight.setTextColor(getResources().getColor(mEndTextColor));
        mSwitchRight.setBackground(getResources().getDrawable(mEndBackgroundDrawable));
    }

    public String getActualCondition() {
        return actualCondition;
    }

    public boolean isOnClickActive() {
        return onClickActive;
    }

    /**
     * A null argument throws NullPointerException at the equals call. A value equal to the current
     * one returns early, so there is no repaint and no callback for repeated taps.
     */
    public void setActualCondition(String actualCondition) {
        if(actualCondition.equals(this.actualCondition)) return;

        this.actualCondition = actualCondition;
        this.modifyBackground();
        // Only one listener is kept; setCallback replaces any earlier one.
        if (mCallback!=null) {
            mCallback.onClickSwitch(actualCondition);
        }
    }

    public void setActualConditionLeft() {
        this.setActualCondition(mValueLeft);
    }

    public void setActualConditionRight() {
        this.setActualCondition(mValueRight);
    }

    public void setCallback(OnClickSwitchRadioButtonHandle call) {
        mCallback = call;
    }

    /**
     * Only taps are gated; setActualConditionLeft and setActualConditionRight still change the
     * state while clicks are off.
     */
    public void setOnClickActive(boolean onClickActive) {
        this.onClickActive = onClickActive;
    }

    public interface OnClickSwitchRadioButtonHandle {
        void onClickSwitch(String actualCondition);
    }
}
