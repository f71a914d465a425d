package ca.com.melvono.celero.utils;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import ca.com.melvono.celero.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Currency;
import java.util.Locale;

/**
 * Amounts as the app shows them: two decimals with thousands separators, the currency's symbol in
 * front ("$1,234.56", "-$5.00"), and the currency code after it when the amount is not in the
 * accounts' own currency (Canadian dollars).
 */
public class MobileCurrencyUtils {

    /**
     * Currency of the customer's accounts; amounts in any other currency are cross-currency.
     */
    private static final String HOME_CURRENCY = "CAD";
    private static final Locale LOCALE = Locale.CANADA;

    private MobileCurrencyUtils() {
    }

    private static String formatNumber(double amount) {
        DecimalFormat decimalFormat = new DecimalFormat("#,##0.00", DecimalFormatSymbols.getInstance(LOCALE));
        return decimalFormat.format(Math.abs(amount));
    }

    /**
     * Symbol of a currency code ("$" for CAD, "US$" for USD); a text that is no currency code
     * (already a symbol, or empty) is returned as it is.
     */
    public static String getCurrencySymbol(String currencyCode) {
        if (currencyCode == null) {
            return "";
        }
        try {
            return Currency.getInstance(currencyCode.trim().toUpperCase(Locale.ROOT)).getSymbol(LOCALE);
        } catch (IllegalArgumentException e) {
            return currencyCode;
        }
    }

    public static boolean isCrossCurrency(String currencyCode) {
        return currencyCode != null && !currencyCode.trim().isEmpty() && !HOME_CURRENCY.equalsIgnoreCase(currencyCode.trim());
    }

    /**
     * An amount in the accounts' own currency.
     */
    public static String formatAmountWithCurrency(double amount) {
        return formatAmountWithCurrency(HOME_CURRENCY, amount);
    }

    /**
     * @param currency a currency code, or the symbol to show ("" for none)
     */
    public static String formatAmountWithCurrency(String currency, double amount) {
        return (amount < 0 ? "-" : "") + getCurrencySymbol(currency) + formatNumber(amount);
    }

    /**
     * An amount given as text; text that is no number is returned as it is.
     */
    public static String formatAmountWithCurrency(String currency, String amount) {
        if (amount == null) {
            return "";
        }
        try {
            return formatAmountWithCurrency(currency, Double.parseDouble(amount.trim()));
        } catch (NumberFormatException e) {
            return amount;
        }
    }

    /**
     * With crossCurrency the currency code follows the amount ("US$10.00 USD").
     */
    public static String formatAmountWithCurrency(String currency, Double amount, boolean crossCurrency) {
        if (amount == null) {
            return "";
        }
        String formatted = formatAmountWithCurrency(currency, amount.doubleValue());
        return crossCurrency && currency != null ? formatted + " " + currency.toUpperCase(Locale.ROOT) : formatted;
    }

    /**
     * The number in a text typed or shown with symbols ("$1,234.50" gives 1234.5); 0 when there
     * is none.
     */
    public static double formatAmountFromStringToDoubleWithoutSymbols(String amount) {
        if (amount == null) {
            return 0;
        }
        String digits = amount.replaceAll("[^0-9.\\-]", "");
        try {
            return digits.isEmpty() ? 0 : Double.parseDouble(digits);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Shows an amount and its currency code in two views, the amount coloured by its sign.
     */
    public static void formatAmountAndCurrency(TextView amountView, String amount, TextView currencyView, String currency) {
        formatAmountAndCurrency(amountView, amount, currencyView, currency, true);
    }

    /**
     * @param showCurrency whether the currency view shows the code; otherwise it is hidden and the
     *                     amount carries the currency's symbol (the accounts' own one when the
     *                     text given is no currency code)
     */
    public static void formatAmountAndCurrency(TextView amountView, String amount, TextView currencyView, String currency, boolean showCurrency) {
        if (amountView == null) {
            return;
        }
        double value = formatAmountFromStringToDoubleWithoutSymbols(amount);
        if (showCurrency) {
            amountView.setText((value < 0 ? "-" : "") + formatNumber(value));
            if (currencyView != null) {
                currencyView.setText(currency);
                currencyView.setVisibility(View.VISIBLE);
            }
        } else {
            boolean isCurrencyCode = currency != null && currency.trim().matches("[A-Za-z]{3}");
            amountView.setText(formatAmountWithCurrency(isCurrencyCode ? currency : HOME_CURRENCY, value));
            if (currencyView != null) {
                currencyView.setVisibility(View.GONE);
            }
        }
        int color = ContextCompat.getColor(amountView.getContext(), value < 0 ? R.color.negative_amount : R.color.positive_amount);
        amountView.setTextColor(color);
        if (showCurrency && currencyView != null) {
            currencyView.setTextColor(color);
        }
    }
}
