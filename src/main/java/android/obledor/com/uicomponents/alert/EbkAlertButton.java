/*
 * Holds the label, click callback and optional styling for one alert button. AlertDialogFragment
 * calls the callback on click, and AlertViewStyler applies each non-null setting to the button
 * view. A null setting means the view keeps what its layout defines.
 */
package android.obledor.com.uicomponents.alert;

import android.graphics.Typeface;

import java.io.Serializable;

public class EbkAlertButton implements Serializable {

    /**
     * Colour resource id, resolved through the context; it is overridden when buttonLayoutDrawable
     * is also set.
     */
    private Integer buttonBackgroundColor;
    /**
     * Drawable resource id that replaces the button's whole background.
     */
    private Integer buttonLayoutDrawable;
    private boolean buttonTextAllCaps = false;
    /**
     * Style resource id, applied before the colour settings so that those override it.
     */
    private Integer textAppearanceStyle;
    private Integer textColor;
    private String textContent;
    private Typeface textFont;
    private Integer textMaxLines;
    /**
     * Size in sp, for example 14 gives 14 sp.
     */
    private Integer textSize;
    /**
     * Typeface style constant; when applied, it replaces any textFont with the default family.
     */
    private Integer textStyle;
    /**
     * Called on click before the dialog dismisses; it must be non-null once the button is given to
     * a dialog.
     */
    private AlertButtonListener ebkAlertButtonClickInterface;

    /**
     * Every other setting starts as null, so only the label and the callback are applied until the
     * setters are used.
     */
    public EbkAlertButton(String textContent, AlertButtonListener ebkAlertButtonClickInterface) {
        this.textContent = textContent;
        this.ebkAlertButtonClickInterface = ebkAlertButtonClickInterface;
    }

    public Integer getButtonBackgroundColor() {
        return buttonBackgroundColor;
    }

    public Integer getButtonLayoutDrawable() {
        return buttonLayoutDrawable;
    }

    public AlertButtonListener getButtonClickInterface() {
        return ebkAlertButtonClickInterface;
    }

    public Integer getTextAppearanceStyle() {
        return textAppearanceStyle;
    }

    public Integer getTextColor() {
        return textColor;
    }

    public String getTextContent() {
        return textContent;
    }

    public Typeface getTextFont() {
        return textFont;
    }

    public Integer getTextMaxLines() {
        return textMaxLines;
    }

    public Integer getTextSize() {
        return textSize;
    }

    public Integer getTextStyle() {
        return textStyle;
    }

    /**
     * Null leaves the layout's background in place.
     */
    public void setButtonLayoutDrawable(Integer buttonLayoutDrawable) {
        this.buttonLayoutDrawable = buttonLayoutDrawable;
    }

    public void setTextColor(Integer textColor) {
        this.textColor = textColor;
    }

    /**
     * Lists every field, including the listener's own string form.
     */
    @Override
    public String toString() {
        return "EbkAlertButtonObject{" +
                "textContent='" + textContent + '\'' +
                ", textColor=" + textColor +
                ", textSize=" + textSize +
                ", textStyle=" + textStyle +
                ", textMaxLines=" + textMaxLines +
                ", textFont=" + textFont +
                ", textAppearanceStyle=" + textAppearanceStyle +
                ", ebkAlertButtonClickInterface=" + ebkAlertButtonClickInterface +
                ", buttonBackgroundColor=" + buttonBackgroundColor +
                ", buttonLayoutDrawable=" + buttonLayoutDrawable +
                ", buttonTextAllCaps=" + buttonTextAllCaps  +
                '}';
    }
}
