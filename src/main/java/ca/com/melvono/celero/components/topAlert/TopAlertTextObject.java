package ca.com.melvono.celero.components.topAlert;

import android.graphics.Typeface;

/**
 * One text of a top alert (its title or message) and how it looks. Unset values keep the view's
 * defaults.
 */
public class TopAlertTextObject {

    private final CharSequence textContent;
    private Integer textAppearanceStyle;
    private Integer textColor;
    private Typeface textFont;
    private Integer textMaxLines;
    private Integer textStyle;
    private Float textSize;

    public TopAlertTextObject(String textContent) {
        this.textContent = textContent;
    }

    public CharSequence getTextContent() {
        return textContent;
    }

    public Integer getTextAppearanceStyle() {
        return textAppearanceStyle;
    }

    public void setTextAppearanceStyle(Integer textAppearanceStyle) {
        this.textAppearanceStyle = textAppearanceStyle;
    }

    /**
     * Colour resource id.
     */
    public Integer getTextColor() {
        return textColor;
    }

    public Typeface getTextFont() {
        return textFont;
    }

    public Integer getTextMaxLines() {
        return textMaxLines;
    }

    /**
     * Typeface style (Typeface.BOLD, ...).
     */
    public Integer getTextStyle() {
        return textStyle;
    }

    /**
     * Size in dp.
     */
    public Float getTextSize() {
        return textSize;
    }
}
