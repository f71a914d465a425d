/*
 * A compound view that inflates a layout holding a check box and an error text, then fills their
 * text and text appearance from XML attributes. It also adds its own drawable states. The
 * constructor reads the attributes once, and each setter afterwards updates both the stored field
 * and the child view. The accessibility delegate reads the shared contentDescription and
 * actualState fields each time node info is built, so later setter calls show up in the spoken
 * text. actualState reaches onCreateDrawableState through refreshDrawableState.
 */
package android.obledor.com.uicomponents.checkBox;

import android.content.Context;
import android.content.res.TypedArray;
import android.obledor.com.uicomponents.LayoutIds;
import android.obledor.com.uicomponents.StyleableIds;
import android.obledor.com.uicomponents.UiComponentIds;
import android.obledor.com.uicomponents.utils.AccessibilityUtils;
import android.obledor.com.uicomponents.utils.ButtonDrawableState;
import android.obledor.com.uicomponents.utils.ViewState;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

public class EbkCheckBox extends LinearLayout {

    /**
     * Null means no extra drawable states are merged in onCreateDrawableState; the accessibility
     * delegate appends the error text only when this is ViewState.Error.
     */
    private ButtonDrawableState actualState;
    private CheckBox checkBox;
    private Context context;
    private String checkBoxText;
    private int checkBoxTextStyle;
    private TextView errorTextView;
    private int errorTextStyle;
    private String errorText;
    private String contentDescription;
    private LinearLayout errorLayout;
    private AttributeSet attributeSet;

    public EbkCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.attributeSet = attrs;
        initViews();
    }

    /**
     * Runs only when an AttributeSet was passed. Style ids default to 0, which applyTextStyles
     * treats as unset. The TypedArray is recycled once all five values are copied out.
     */
    private void getAttributesFromXmlAndStoreLocally() {
        TypedArray a = context.obtainStyledAttributes(attributeSet,
                StyleableIds.EbkCheckBox);
        checkBoxText = a.getString(StyleableIds.EbkCheckBox_checkBoxText);
        checkBoxTextStyle = a.getResourceId(StyleableIds.EbkCheckBox_checkBoxTextStyle, 0);
        errorText = a.getString(StyleableIds.EbkCheckBox_errorText);
        errorTextStyle = a.getResourceId(StyleableIds.EbkCheckBox_errorTextStyle, 0);
        contentDescription = a.getString(StyleableIds.EbkCheckBox_checkBoxContentDescription);
        a.recycle();
    }

    private void initViews() {

        // Starts with no extra state, so the first refreshDrawableState at the end of initViews
        // merges nothing.
        actualState = null;

        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is true, so the returned view is this layout, and the lookups below search
        // the inflated children.
        View view = inflater.inflate(LayoutIds.ebk_check_box_view, this, true);

        checkBox = (CheckBox) view.findViewById(UiComponentIds.checkBox);
        errorLayout = (LinearLayout) view.findViewById(UiComponentIds.errorLayout);
        errorTextView = (TextView) view.findViewById(UiComponentIds.error_tv);

        // Without attributes, the text fields stay null and the style ids stay 0, so no text
        // appearance is applied.
        if (attributeSet != null) {
            getAttributesFromXmlAndStoreLocally();
            // Must follow the attribute read, because the fallback uses the checkBoxText read
            // there.
            applyDefaultContentDescription();
        }

        applyTextStyles();

        checkBox.setText(checkBoxText);
        errorTextView.setText(errorText);

        // Checked only once, at construction; if accessibility is enabled afterwards, no delegate
        // is installed.
        if (AccessibilityUtils.isAccessibilityEnabled(context)) {

            View.AccessibilityDelegate accessibilityDelegate = new View.AccessibilityDelegate() {
                @Override
                public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                    super.onInitializeAccessibilityNodeInfo(host, info);
                    String accDescription = contentDescription;

                    // In the Error state, a description "Accept" and an error text "Required" are
                    // spoken as "Accept", a line separator, then "Required".
                    if (actualState == ViewState.Error) {
                        accDescription = contentDescription + System.lineSeparator() +
                                errorTextView.getText();
                    }
                    info.setText(accDescription);
                }
            };

            checkBox.setAccessibilityDelegate(accessibilityDelegate);

        }

        // Rebuilds the drawable state so onCreateDrawableState runs with the state that was reset
        // above.
        refreshDrawableState();
    }

    /**
     * The check box text becomes the description only when none was given in XML. This runs only
     * during construction, so a later setCheckBoxText does not change the description.
     */
    private void applyDefaultContentDescription() {

        if (contentDescription == null) {
            if (checkBoxText != null)
                contentDescription = checkBoxText;
        }

    }

    /**
     * A style id of 0 is skipped, so setting 0 later keeps whatever appearance was applied before.
     * API 23 and above use the view's own setTextAppearance, and older versions use
     * TextViewCompat.
     */
    private void applyTextStyles() {
        if (checkBoxTextStyle != 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                checkBox.setTextAppearance(checkBoxTextStyle);
            } else {
                TextViewCompat.setTextAppearance(checkBox, checkBoxTextStyle);
            }
        }

        if (errorTextStyle != 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                errorTextView.setTextAppearance(errorTextStyle);
            } else {
                TextViewCompat.setTextAppearance(errorTextView, errorTextStyle);
            }
        }
    }

    /**
     * Reserves extra slots for the current state's ids, then copies them in. With a state of 2 ids
     * and extraSpace 0, the base array gets 2 free slots for mergeDrawableStates.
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
     * refreshDrawableState makes the framework call onCreateDrawableState again, so the new
     * state's ids take effect.
     */
    public void setActualState(ButtonDrawableState actualState) {
        this.actualState = actualState;
        refreshDrawableState();
    }

    public void setCheckBoxText(String text) {
        this.checkBoxText = text;
        checkBox.setText(text);
    }

    public void setCheckBoxTextStyle(int checkBoxTextStyle) {
        this.checkBoxTextStyle = checkBoxTextStyle;
        applyTextStyles();
    }

    public void setChecked(boolean checked) {
        checkBox.setChecked(checked);
    }

    /**
     * Only stores the value read by the accessibility delegate; it takes a String, so it overloads
     * rather than overrides View's CharSequence version.
     */
    public void setContentDescription(String contentDescription) {
        this.contentDescription = contentDescription;

    }

    /**
     * Only replaces the text; the error view's visibility is not changed here.
     */
    public void setErrorText(String text) {
        this.errorText = text;
        errorTextView.setText(text);
    }

    public void setErrorTextStyle(int errorTextStyle) {
        this.errorTextStyle = errorTextStyle;
        applyTextStyles();
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener
                                                   onCheckedChangeListener) {
        checkBox.setOnCheckedChangeListener(onCheckedChangeListener);
    }
}
