/*
 * Holds the text, click action and look of one selection tab button: icon resource, colours, size,
 * style, line limit, font, background and icon position. Most settings are nullable Integer
 * values, where null means the binder leaves that property of the Button as the layout made it.
 * SelectionTabsButtonBinder reads the getters to style a Button, and SelectionTabsFragment
 * attaches the click listener. The object can go through a Parcel or through Java serialization.
 * The Parcel path carries only a subset of fields and depends on the Parcel constructor reading in
 * exactly the order that writeToParcel writes.
 */
package android.obledor.com.uicomponents.selectiontabs;

import android.graphics.Typeface;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class SelectionTabsButton implements Serializable, Parcelable {

    /**
     * Rebuilds a button from a Parcel through the protected constructor. newArray only allocates
     * an array of null slots for the Parcel framework to fill.
     */
    public static final Creator<SelectionTabsButton> CREATOR = new Creator<SelectionTabsButton>() {
        @Override
        public SelectionTabsButton createFromParcel(Parcel in) {
            return new SelectionTabsButton(in);
        }

        @Override
        public SelectionTabsButton[] newArray(int size) {
            return new SelectionTabsButton[size];
        }
    };
    private String textContent;
    private OnButtonClickListener selectionTabsButtonClickInterface;
    /**
     * Drawable resource id that the binder places on one side of the text according to
     * iconPosition.
     */
    private Integer iconDrawable;
    /**
     * Colour resource id, not a packed colour. The binder resolves it through the Context's
     * resources.
     */
    private Integer textColor;
    /**
     * The binder treats this as dip units, so a value of 14 gives text 14dp high.
     */
    private Integer textSize;
    /**
     * Typeface style constant passed to setTypeface with a null family, which replaces any
     * textFont when both are set.
     */
    private Integer textStyle;
    private Integer textMaxLines;
    private Typeface textFont;
    /**
     * Style resource applied with setTextAppearance before the explicit text colour, so textColor
     * wins if both are given.
     */
    private Integer textAppearanceStyle;
    private Integer buttonBackgroundColor;
    /**
     * Drawable resource set as the whole background. The binder applies it after
     * buttonBackgroundColor, so it replaces that colour when both are set.
     */
    private Integer buttonLayoutDrawable;
    private boolean buttonTextAllCaps = false;
    /**
     * Defaults to the number for ICON_POSITION_TOP, which is 0. The three-argument constructor
     * keeps this default, while the full constructor overwrites it with its argument.
     */
    private Integer iconPosition = SelectionTabsFragment.IconPosition.ICON_POSITION_TOP.getValue();

    /**
     * Set only through its setter. The binder uses it as the button's accessibility label when the
     * text is empty, as for an icon-only tab.
     */
    private String contentDescription;

    /**
     * Reads fields in the same order writeToParcel writes them. Each nullable Integer is preceded
     * by a flag byte: 0 means null with no int following, and any other value means an int
     * follows.
     */
    protected SelectionTabsButton(Parcel in) {
        textContent = in.readString();
        if (in.readByte() == 0) {
            iconDrawable = null;
        } else {
            iconDrawable = in.readInt();
        }
        if (in.readByte() == 0) {
            textColor = null;
        } else {
            textColor = in.readInt();
        }
        if (in.readByte() == 0) {
            textSize = null;
        } else {
            textSize = in.readInt();
        }
        if (in.readByte() == 0) {
            textStyle = null;
        } else {
            textStyle = in.readInt();
        }
        if (in.readByte() == 0) {
            textMaxLines = null;
        } else {
            textMaxLines = in.readInt();
        }
        if (in.readByte() == 0) {
            textAppearanceStyle = null;
        } else {
            textAppearanceStyle = in.readInt();
        }
        if (in.readByte() == 0) {
            buttonBackgroundColor = null;
        } else {
            buttonBackgroundColor = in.readInt();
        }
        if (in.readByte() == 0) {
            buttonLayoutDrawable = null;
        } else {
            buttonLayoutDrawable = in.readInt();
        }
        // The primitive boolean is a single byte with no flag, because it cannot be null.
        buttonTextAllCaps = in.readByte() != 0;
        if (in.readByte() == 0) {
            iconPosition = null;
        } else {
            iconPosition = in.readInt();
        }

        // contentDescription is read last to match its place at the end of writeToParcel. The
        // listener and textFont are never read, so they stay null on a copy rebuilt from a Parcel.
        contentDescription = in.readString();
    }

    /**
     * Sets every field except contentDescription. A null Integer styling argument leaves that
     * property of the Button untouched when bound.
     */
    public SelectionTabsButton(String textContent, OnButtonClickListener selectionTabsButtonClickInterface, Integer iconDrawable, Integer textColor, Integer textSize, Integer textStyle,
                               Integer textMaxLines, Typeface textFont, Integer textAppearanceStyle, Integer buttonBackgroundColor, Integer buttonLayoutDrawable, boolean buttonTextAllCaps, Integer iconPosition) {
        this.textContent = textContent;
        this.selectionTabsButtonClickInterface = selectionTabsButtonClickInterface;
        this.iconDrawable = iconDrawable;
        this.textColor = textColor;
        this.textSize = textSize;
        this.textStyle = textStyle;
        this.textMaxLines = textMaxLines;
        this.textFont = textFont;
        this.textAppearanceStyle = textAppearanceStyle;
        this.buttonBackgroundColor = buttonBackgroundColor;
        this.buttonLayoutDrawable = buttonLayoutDrawable;
        this.buttonTextAllCaps = buttonTextAllCaps;
        this.iconPosition = iconPosition;
    }

    /**
     * Short form for text, click listener and icon. Every styling field stays null,
     * buttonTextAllCaps stays false, and iconPosition keeps the top default.
     */
    public SelectionTabsButton(String textContent, OnButtonClickListener selectionTabsButtonClickInterface, Integer iconDrawable) {
        this.textContent = textContent;
        this.selectionTabsButtonClickInterface = selectionTabsButtonClickInterface;
        this.iconDrawable = iconDrawable;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    public Integer getButtonBackgroundColor() {
        return buttonBackgroundColor;
    }

    public Integer getButtonLayoutDrawable() {
        return buttonLayoutDrawable;
    }

    public String getContentDescription() {
        return contentDescription;
    }

    public Integer getIconDrawable() {
        return iconDrawable;
    }

    public Integer getIconPosition() {
        return iconPosition;
    }

    public OnButtonClickListener getSelectionTabsButtonClickInterface() {
        return selectionTabsButtonClickInterface;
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

    public boolean isButtonTextAllCaps() {
        return buttonTextAllCaps;
    }

    public void setButtonBackgroundColor(Integer buttonBackgroundColor) {
        this.buttonBackgroundColor = buttonBackgroundColor;
    }

    public void setButtonLayoutDrawable(Integer buttonLayoutDrawable) {
        this.buttonLayoutDrawable = buttonLayoutDrawable;
    }

    public void setButtonTextAllCaps(boolean buttonTextAllCaps) {
        this.buttonTextAllCaps = buttonTextAllCaps;
    }

    public void setContentDescription(String contentDescription) {
        this.contentDescription = contentDescription;
    }

    public void setIconDrawable(Integer iconDrawable) {
        this.iconDrawable = iconDrawable;
    }

    public void setIconPosition(Integer iconPosition) {
        this.iconPosition = iconPosition;
    }

    public void setSelectionTabsButtonClickInterface(OnButtonClickListener selectionTabsButtonClickInterface) {
        this.selectionTabsButtonClickInterface = selectionTabsButtonClickInterface;
    }

    public void setTextAppearanceStyle(Integer textAppearanceStyle) {
        this.textAppearanceStyle = textAppearanceStyle;
    }

    public void setTextColor(Integer textColor) {
        this.textColor = textColor;
    }

    public void setTextContent(String textContent) {
        this.textContent = textContent;
    }

    public void setTextFont(Typeface textFont) {
        this.textFont = textFont;
    }

    public void setTextMaxLines(Integer textMaxLines) {
        this.textMaxLines = textMaxLines;
    }

    public void setTextSize(Integer textSize) {
        this.textSize = textSize;
    }

    public void setTextStyle(Integer textStyle) {
        this.textStyle = textStyle;
    }

    @Override
    public String toString() {
        // contentDescription is left out of this text, while the listener and font are included.
        return "SelectionTabsIconButtonObject{" +
                "textContent='" + textContent + '\'' +
                ", selectionTabsButtonClickInterface=" + selectionTabsButtonClickInterface +
                ", iconDrawable=" + iconDrawable +
                ", textColor=" + textColor +
                ", textSize=" + textSize +
                ", textStyle=" + textStyle +
                ", textMaxLines=" + textMaxLines +
                ", textFont=" + textFont +
                ", textAppearanceStyle=" + textAppearanceStyle +
                ", buttonBackgroundColor=" + buttonBackgroundColor +
                ", buttonLayoutDrawable=" + buttonLayoutDrawable +
                ", buttonTextAllCaps=" + buttonTextAllCaps +
                ", iconPosition=" + iconPosition +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order defines the Parcel format. Any added field must go at the same place
        // here and in the Parcel constructor, or every later field will be read from the wrong
        // bytes.
        dest.writeString(textContent);
        // Writes flag byte 0 for null, or 1 followed by the value. A null iconDrawable takes one
        // byte, and a set resource id takes one byte plus four for the int.
        if (iconDrawable == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(iconDrawable);
        }
        if (textColor == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(textColor);
        }
        if (textSize == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(textSize);
        }
        if (textStyle == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(textStyle);
        }
        if (textMaxLines == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(textMaxLines);
        }
        if (textAppearanceStyle == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(textAppearanceStyle);
        }
        if (buttonBackgroundColor == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(buttonBackgroundColor);
        }
        if (buttonLayoutDrawable == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(buttonLayoutDrawable);
        }
        // Writes 1 for true and 0 for false, with no presence flag.
        dest.writeByte((byte) (buttonTextAllCaps ? 1 : 0));
        if (iconPosition == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(iconPosition);
        }
        // The click listener and textFont are not written, so a copy read back has no click action
        // and no custom font.
        dest.writeString(contentDescription);
    }
}
