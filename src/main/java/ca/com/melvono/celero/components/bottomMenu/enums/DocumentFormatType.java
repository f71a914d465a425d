/*
 * Lists the two document formats, PDF and CSV, each tied to a fixed integer id (0 and 1) that id()
 * returns.
 */
package ca.com.melvono.celero.components.bottomMenu.enums;

public enum DocumentFormatType {

    PDF(0),
    CSV(1);

    private int mValue;

    DocumentFormatType(int value) {
        mValue = value;
    }

    public int id() {
        return mValue;
    }
}
