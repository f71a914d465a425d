/*
 * Extends the library's selection-tab button so a tab can be built from a title, a click listener
 * and an icon image id. The short constructor applies the given font and a fixed text size of 13
 * after the base constructor has run. The long constructor passes every size, margin, padding,
 * font and icon-placement value straight to the base class. The Parcel constructor rebuilds an
 * instance from a parcel through the base class.
 */
package ca.com.melvono.celero.components.bottomMenu.objects;

import android.obledor.com.uicomponents.selectiontabs.OnButtonClickListener;
import android.obledor.com.uicomponents.selectiontabs.SelectionTabsButton;
import android.graphics.Typeface;
import android.os.Parcel;

public class CeleroTabsIconButtonObject extends SelectionTabsButton {
    protected CeleroTabsIconButtonObject(Parcel in) {
        super(in);
    }

    public CeleroTabsIconButtonObject(String title, OnButtonClickListener listener, Integer imageID, Typeface font) {
        super(title,listener,imageID);
        setTextFont(font);
        setTextSize(13);
    }

    /**
     * Unlike the short constructor, this one sets no text size itself, so buttonFontSize reaches
     * the base class exactly as given.
     */
    public CeleroTabsIconButtonObject(String title, OnButtonClickListener listener, Integer imageID, Integer width, Integer height, Integer buttonLeftMargin, Integer buttonTopMargin, Typeface font, Integer horizontalPadding, Integer verticalPadding, Integer buttonFontSize, boolean iconRightOfText, Integer selectedImageID) {
        super(title,listener,imageID, width, height,buttonLeftMargin,buttonTopMargin,font,horizontalPadding,verticalPadding,buttonFontSize,iconRightOfText, selectedImageID);
    }
}
