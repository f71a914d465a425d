/*
 * Formats monetary amounts for display, using per-currency settings parsed from the JSON in
 * ConfigData: decimal places, pattern and symbol. The session's LanguageRegionDefinition picks the
 * mode. In default-currency mode a NumberFormat in the current or English locale is used.
 * Otherwise US-style digits are used with the minus sign moved to the front or back as configured.
 * Pattern formatting fills the {Currency}, {Value} and {Symbol} placeholders, and the deprecated
 * string-based overloads re-parse locale text before formatting.
 */
package com.obledor.android.core.utils;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.network.objects.currencies.Currency;
import com.obledor.android.core.model.network.objects.generic.LanguageRegionDefinition;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CurrencyUtils {

    /**
     * Fallback scale when a currency is unknown or, in getCurrencyByName, has null or zero decimal
     * places.
     */
    private static final Integer DEFAULT_DECIMAL_PLACES = 2;
    private static String TAG = "CurrencyUtils";

    private static String formatNumber(Double amount, Integer decimalPlaces, boolean useLanguage, boolean groupingUsed) {
        String value = "";
        NumberFormat formatter = NumberFormat.getInstance(useLanguage ? LocaleUtils.getCurrentLocale().getLocale() : Locale.ENGLISH);
        // Both the minimum and maximum fraction digits are set to the decimal places.
        formatter.setMinimumFractionDigits(decimalPlaces);
        formatter.setMaximumFractionDigits(decimalPlaces);
        formatter.setGroupingUsed(groupingUsed);
        // In default-currency mode the locale formatter applies grouping and fraction digits. The
        // other branch ignores locale and grouping.
        if (SessionInformation.getSingleton().getLanguageRegionDefinition().isUseDefaultCurrency()) {
            value = formatter.format(amount);
        } else {
            // The sign is read from the Double's text before the digits are reformatted without
            // it. For example, -1234.5 with 2 places becomes "1234.50", then "- 1234.50" when the
            // position is 0, or "1234.50 -" otherwise.
            boolean hasNegativeSign = amount.toString().startsWith("-");
            LanguageRegionDefinition languageRegionDefinition = SessionInformation.getSingleton().getLanguageRegionDefinition();
            try {
                value = String.format(java.util.Locale.US, "%." + decimalPlaces + "f", amount);
                value = value.replace("-", "");
                if (hasNegativeSign) {
                    if (languageRegionDefinition.getNegativeSignPosition() == 0) {
                        value = "- " + value;
                    } else
                        value = value + " -";
                }
            } catch (Exception e) {
                LogUtils.e(TAG, e.toString());
            }
        }
        return value;
    }

    /**
     * Placeholder tokens for currency patterns. DefaultPattern is a complete pattern, not a token,
     * and is used when a currency gives no usable pattern.
     */
    private enum CurrencyPatternEnum {

        Symbol("{Symbol}"),
        Value("{Value}"),
        Currency("{Currency}"),

        DefaultPattern("{Value} {Currency}");

        private String value;

        CurrencyPatternEnum(String value) {
            setValue(value);
        }

        /**
         * True when the pattern holds at least one of the three placeholders.
         */
        public static boolean matches(String pattern) {
            return pattern.contains(Symbol.value)
                    || pattern.contains(Value.value)
                    || pattern.contains(Currency.value);
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Writes the formatted amount and currency into the views and colours them. A "-" anywhere in
     * the formatted text means negative, and a parsed value of zero overrides either colour with
     * the neutral one. When only the balance view and amount are given, just that view is set.
     */
    @Deprecated
    public static void formatBalanceTextColor(TextView accountBalanceText, String amount, TextView accountCurrency, String currency) {
        // A separate Double is kept because the amount string is replaced by its formatted text
        // below, and only the numeric value can be tested for zero.
        Double amountValue = null;
        try {
            amountValue = Double.parseDouble(amount);
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
        if (accountBalanceText != null && amount != null && accountCurrency != null && currency != null) {
            Context context = CoreApplicationClass.getInstance().getContext();

            try {
                amount = formatCurrencyWithoutSymbol(amount, currency, true, true);
            } catch (Exception e) {
                LogUtils.e(TAG, "formatnumber error");
            }

            accountBalanceText.setText(amount);
            accountCurrency.setText(currency);

            // The check runs on the formatted text, which keeps a "-" in both modes, whether
            // leading, "- " or " -".
            if (amount.contains("-")) {
                accountBalanceText.setTextColor(context.getResources().getColor(R.color.negative_balance));
                accountCurrency.setTextColor(context.getResources().getColor(R.color.negative_balance));
            } else {
                accountBalanceText.setTextColor(context.getResources().getColor(R.color.positive_balance));
                accountCurrency.setTextColor(context.getResources().getColor(R.color.positive_balance));
            }
            if (amountValue != null && amountValue == Double.parseDouble("0")) {
                accountBalanceText.setTextColor(context.getResources().getColor(R.color.neutral_balance));
                accountCurrency.setTextColor(context.getResources().getColor(R.color.neutral_balance));
            }
        } else if (accountBalanceText != null && amount != null) {
            // Unlike the first branch, a formatting failure here is not caught, and currency may
            // be null.
            Context context = CoreApplicationClass.getInstance().getContext();
            accountBalanceText.setText(formatCurrencyWithoutSymbol(amount, currency, true, true));
            if (amount.contains("-")) {
                accountBalanceText.setTextColor(context.getResources().getColor(R.color.negative_balance));
            } else {
                accountBalanceText.setTextColor(context.getResources().getColor(R.color.positive_balance));
            }
            if (amountValue != null && amountValue == Double.parseDouble("0")) {
                accountBalanceText.setTextColor(context.getResources().getColor(R.color.neutral_balance));
            }
        }
    }

    public static String formatCurrencyWithPattern(String currencyName, Double amount) {

        return formatCurrencyWithPattern(currencyName, amount, true, true);
    }

    /**
     * Returns null for a null amount.
     */
    public static String formatCurrencyWithPattern(String currencyName, Double amount, boolean useLanguage, boolean groupingUsed) {

        if (amount == null)
            return null;

        Currency currency = getCurrencyByName(currencyName);

        // A currency's own pattern is used only if it is non-empty and holds a placeholder.
        // Otherwise "{Value} {Currency}" applies, so at least one replacement below always runs
        // and the result is never null.
        String pattern = (currency != null && currency.getPattern() != null &&
                currency.getPattern().length() != 0 && (currency.getPattern() == null || CurrencyPatternEnum.matches(currency.getPattern()))) ?
                currency.getPattern() : CurrencyPatternEnum.DefaultPattern.value;

        // An unknown currency still shows the name that was passed in.
        String strCurrency = (currency != null && currency.getName() != null) ?
                currency.getName() : (currencyName != null ? currencyName : "");

        Integer scale = (currency != null && currency.getDecimalPlaces() != null) ?
                currency.getDecimalPlaces() : DEFAULT_DECIMAL_PLACES;

        String symbol = (currency != null && currency.getCurrencySymbol() != null) ?
                currency.getCurrencySymbol() : "";

        String formated = null;

        // The placeholders are filled in order: currency, then value, then symbol, each step
        // working on the previous result. For example, the default pattern for a currency named
        // "EUR" with 2 places, amount 1234.5, English locale and grouping, gives "1,234.50 EUR".
        if (pattern.contains(CurrencyPatternEnum.Currency.getValue())) {
            formated = pattern.replace(CurrencyPatternEnum.Currency.getValue(), strCurrency);
            pattern = formated;
        }

        if (pattern.contains(CurrencyPatternEnum.Value.getValue())) {

            formated = pattern.replace(CurrencyPatternEnum.Value.getValue(),
                    formatNumber(amount, scale, useLanguage, groupingUsed));

            pattern = formated;
        }

        if (pattern.contains(CurrencyPatternEnum.Symbol.getValue())) {
            formated = pattern.replace(CurrencyPatternEnum.Symbol.getValue(), symbol);
        }

        return formated;
    }

    /**
     * The currency list is parsed fresh from ConfigData on every call, and the first entry whose
     * name equals currencyName is returned. A null or zero decimal-places value is set to 2 on
     * that parsed copy. Null or empty names, and names not found, return null.
     */
    public static Currency getCurrencyByName(String currencyName) {
        if (currencyName == null || currencyName.length() == 0)
            return null;

        ArrayList<Currency> currencies = new Gson().fromJson(ConfigData.getCurrenciesDecimalPlaces(),
                new TypeToken<ArrayList<Currency>>() {
                }.getType());

        for (Currency currency : currencies) {
            if (currency.getName() != null && currency.getName().equals(currencyName)) {

                if (currency.getDecimalPlaces() == null || currency.getDecimalPlaces().equals(0)) {
                    currency.setDecimalPlaces(DEFAULT_DECIMAL_PLACES);
                }

                return currency;
            }
        }
        return null;
    }

    @Deprecated
    public static String formatCurrencyWithoutSymbol(Double decimal, String currencyName) {
        if (decimal == null)
            return "";

        // The amount is passed as plain text in the locale's decimal notation and parsed again
        // with the locale formatter.
        return formatCurrencyWithoutSymbol(toLocaleNumberText(decimal.toString()), currencyName, true, true);
    }

    @Deprecated
    public static String formatCurrencyWithoutSymbol(Float decimal, String currencyName) {
        if (decimal == null)
            return "";

        return formatCurrencyWithoutSymbol(toLocaleNumberText(decimal.toString()), currencyName, true, true);
    }

    @Deprecated
    public static String formatCurrencyWithoutSymbol(BigDecimal amount, String currencyName) {
        if (amount == null)
            return "";

        return formatCurrencyWithoutSymbol(toLocaleNumberText(String.valueOf(amount)), currencyName, true, true);
    }

    /**
     * BigDecimal.toPlainString removes exponent notation, so a Double of 1.0E7 becomes "10000000".
     * The point is then swapped for the current locale's separator, so "1234.5" becomes "1234,5"
     * where the separator is a comma. Text BigDecimal rejects, such as "NaN", is returned as is.
     */
    private static String toLocaleNumberText(String number) {
        String plain;
        try {
            plain = new BigDecimal(number).toPlainString();
        } catch (NumberFormatException e) {
            return number;
        }
        char separator = DecimalFormatSymbols.getInstance(LocaleUtils.getCurrentLocale().getLocale()).getDecimalSeparator();
        return plain.replace('.', separator);
    }

    /**
     * Same flow as the currency-name overload below, but with decimalPlaces given directly. In
     * default-currency mode a ParseException leaves the result as "".
     */
    @Deprecated
    public static String formatCurrencyWithoutSymbol(String amount, Integer decimalPlaces, boolean useLanguage, boolean groupingUsed) {
        if (TextUtils.isEmpty(amount)) {
            return "";
        }
        String formatted = "";
        NumberFormat formatter = NumberFormat.getInstance(useLanguage ? LocaleUtils.getCurrentLocale().getLocale() : Locale.ENGLISH);
        formatter.setMinimumFractionDigits(decimalPlaces);
        formatter.setMaximumFractionDigits(decimalPlaces);
        formatter.setGroupingUsed(groupingUsed);
        Double amountValue;
        boolean hasNegativeSign = false;
        if (SessionInformation.getSingleton().getLanguageRegionDefinition().isUseDefaultCurrency()) {
            try {
                amountValue = formatter.parse(amount).doubleValue();
                return formatter.format(amountValue);
            } catch (ParseException e) {
                LogUtils.e(TAG, e.toString());
            }
        } else {
            if (amount.startsWith("-")) {
                hasNegativeSign = true;
            }
            LanguageRegionDefinition languageRegionDefinition = SessionInformation.getSingleton().getLanguageRegionDefinition();
            try {
                amountValue = formatter.parse(amount).doubleValue();
                formatted = String.format(java.util.Locale.US, "%." + decimalPlaces + "f", amountValue);
                formatted = formatted.replace("-", "");
                if (hasNegativeSign) {
                    if (languageRegionDefinition.getNegativeSignPosition() == 0) {
                        formatted = "- " + formatted;
                    } else
                        formatted += " -";
                }
            } catch (ParseException e) {
                LogUtils.e(TAG, e.toString());
            }
        }
        return formatted;
    }

    /**
     * The amount is parsed with the same locale formatter that then formats it, so the text must
     * follow that locale's notation. If parsing fails, the error is logged and "" is returned.
     */
    @Deprecated
    public static String formatCurrencyWithoutSymbol(String amount, String currencyName, boolean useLanguage, boolean groupingUsed) {
        if (TextUtils.isEmpty(amount)) {
            return "";
        }
        String formatted = "";
        NumberFormat formatter = NumberFormat.getInstance(useLanguage ? LocaleUtils.getCurrentLocale().getLocale() : Locale.ENGLISH);
        // The maximum is tied to the minimum, so exactly that many fraction digits are shown, with
        // rounding or zero padding.
        formatter.setMinimumFractionDigits(getNumberOfDecimalPlaces(currencyName));
        formatter.setMaximumFractionDigits(formatter.getMinimumFractionDigits());
        formatter.setGroupingUsed(groupingUsed);
        Double amountValue;
        boolean hasNegativeSign = false;
        if (SessionInformation.getSingleton().getLanguageRegionDefinition().isUseDefaultCurrency()) {
            try {
                amountValue = formatter.parse(amount).doubleValue();
                return formatter.format(amountValue);
            } catch (Exception e) {
                LogUtils.e(TAG, e.toString());
            }
        } else {
            // Here the sign comes from the input text, so only a leading "-" counts as negative.
            if (amount.startsWith("-")) {
                hasNegativeSign = true;
            }
            LanguageRegionDefinition languageRegionDefinition = SessionInformation.getSingleton().getLanguageRegionDefinition();
            try {
                amountValue = formatter.parse(amount).doubleValue();
                formatted = String.format(java.util.Locale.US, "%." + getNumberOfDecimalPlaces(currencyName) + "f", amountValue);
                formatted = formatted.replace("-", "");
                if (hasNegativeSign) {
                    if (languageRegionDefinition.getNegativeSignPosition() == 0) {
                        formatted = "- " + formatted;
                    } else
                        formatted += " -";
                }
            } catch (Exception e) {
                LogUtils.e(TAG, e.toString());
            }
        }
        return formatted;
    }


    public static String formatValueToAmount(String currencyName, Double value) {

        return formatValueToAmount(currencyName, value, true, true);
    }

    /**
     * Returns only the formatted number, without currency name or symbol, scaled by
     * getCurrencyByName, so null or zero places become 2. A null value returns null.
     */
    public static String formatValueToAmount(String currencyName, Double value, boolean useLanguage, boolean groupingUsed) {

        if (value == null)
            return null;

        Currency currency = getCurrencyByName(currencyName);

        Integer scale = (currency != null && currency.getDecimalPlaces() != null) ?
                currency.getDecimalPlaces() : DEFAULT_DECIMAL_PLACES;

        return formatNumber(value, scale, useLanguage, groupingUsed);
    }

    /**
     * Unlike getCurrencyByName, a configured value of 0 is kept. The loop does not stop, so the
     * last entry with a matching name wins. Empty or missing config gives 2.
     */
    @Deprecated
    public static Integer getNumberOfDecimalPlaces(String currencyName) {
        Integer numberOfDecimalPlaces = DEFAULT_DECIMAL_PLACES;
        if (ConfigData.getCurrenciesDecimalPlaces() != null && !TextUtils.isEmpty(ConfigData.getCurrenciesDecimalPlaces())) {
            Type type = new TypeToken<ArrayList<Currency>>() {
            }.getType();
            Gson gson = new Gson();
            List<Currency> currencies = gson.fromJson(ConfigData.getCurrenciesDecimalPlaces(), type);
            for (Currency currency : currencies) {
                if (currency.getName() != null && currency.getName().equals(currencyName)) {
                    if (currency.getDecimalPlaces() != null) {
                        numberOfDecimalPlaces = currency.getDecimalPlaces();
                    }
                }
            }
        }
        return numberOfDecimalPlaces;
    }
}
