/*
 * Holds month counts of 1, 2 and 3, each read through getMonth.
 */
package ca.com.melvono.celero.utils.enums;

public enum FilterBeginDateBackMonth {

    ONE_MONTH(1),
    TWO_MONTH(2),
    THREE_MONTH(3);

    private int month;

    FilterBeginDateBackMonth(int month) {
        this.month = month;
    }

    public int getMonth() {
        return month;
    }
}
