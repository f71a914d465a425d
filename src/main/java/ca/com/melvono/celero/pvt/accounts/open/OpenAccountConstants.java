/*
 * Holds shared open-account values: the comma used as thousands separator and the largest allowed
 * initial amount.
 */
package ca.com.melvono.celero.pvt.accounts.open;

public class OpenAccountConstants {
    public static final String ThousandsSeparator = ",";
    public static final Double InitialAmountMaxValue = 999999999.99D;
}
