package android.obledor.com.uicomponents.alert;

import android.graphics.Typeface;

import java.io.Serializable;

/**
 * Text and display settings for the title or message of an alert. A null Integer field leaves
 * that property of the view unchanged.
 */
public class DialogTextContent implements Serializable {

    private String text;
    private Integer textAppearanceStyle;
    /**
     * Colour resource id, resolved through getColor, not an ARGB value.
     */
    private Integer textColor;
    private Typeface textFont;
    private Integer textMaxLines;
    private Integer textStyle;
    /**
     * Size in sp.
     */
    private Integer textSize;
    private Integer gravity;

    public DialogTextContent(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public Integer getTextAppearanceStyle() {
        return textAppearanceStyle;
    }

    public Integer getTextColor() {
        return textColor;
    }

    public Typeface getTextFont() {
        return textFont;
    }

    public Integer getTextMaxLines() {
        return textMaxLines;
    }

    public Integer getTextStyle() {
        return textStyle;
    }

    public Integer getTextSize() {
        return textSize;
    }

    public Integer getGravity() {
        return gravity;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    /**
     * Same setting as setGravity.
     */
    public void setTextGravity(int gravity) {
        setGravity(gravity);
    }

    public void setTextColor(Integer textColor) {
        this.textColor = textColor;
    }
}
