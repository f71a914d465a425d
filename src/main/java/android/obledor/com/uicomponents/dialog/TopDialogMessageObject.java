package android.obledor.com.uicomponents.dialog;

import java.io.Serializable;

/**
 * Text of a top dialog message with its text appearance style.
 */
public class TopDialogMessageObject implements Serializable {

    private String text;
    private Integer textAppearanceStyle;

    public TopDialogMessageObject(String text) {
        this.text = text;
    }

    public void setTextAppearanceStyle(Integer textAppearanceStyle) {
        this.textAppearanceStyle = textAppearanceStyle;
    }
}
