/*
 * Static helpers, with no shared state beyond a log tag, that reshape strings and numbers for
 * display in the app or for sending to a server. The number display methods use NumberFormat in
 * the locale of the configuration reached through CoreApplicationClass's context, so their
 * separators follow the app's current language. The date methods parse and print with Joda-Time.
 * The IBAN and NIB formatters build space-separated blocks with one loop per block, each loop
 * starting where the previous block ended and stopping at the next block boundary.
 */
package com.obledor.android.core.utils;

import android.text.TextUtils;

import com.obledor.android.core.CoreApplicationClass;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.DateTimeFormatterBuilder;
import org.joda.time.format.DateTimeParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;

public class FormatterClass {


    private static String logTag = FormatterClass.class.getSimpleName();

    public static String convertArabicNumbersToEnglishNumbers(String arabicNumbers, boolean isIban) {
        char[] arabicChars = arabicNumbers.toCharArray();

        // Characters are not converted; an empty string is always returned.
        for (char arabiChar : arabicChars) {
        }

        return "";
    }

    /**
     * Keeps only the digits, in their original order, so "ref 12-B3" gives "123".
     * Character.isDigit also accepts non-ASCII Unicode digits, which are copied unchanged. Returns
     * null when no digit is found.
     */
    public static String extractNumberFromVerbalString(String verbalString) {
        String finalString = "";
        char[] verbalChars = verbalString.toCharArray();
        for (char verbalChar : verbalChars) {
            if (Character.isDigit(verbalChar)) {
                finalString = finalString + verbalChar;
            }
        }
        return TextUtils.isEmpty(finalString) ? null : finalString;
    }

    /**
     * Keeps the text before the first 'T', so an ISO value shaped yyyy-MM-ddTHH:mm:ss becomes
     * yyyy-MM-dd; text without a 'T' is returned whole. A null date makes split throw, which is
     * caught, so null comes back.
     */
    public static String formatDateFromServerToCacheKeyByDay(String date) {
        String result = date;
        try {
            String[] dateSplit = date.split("T");
            result = dateSplit[0];
        } catch (Exception ex) {
            //do nothing
        }
        return result;
    }

    public static String formatDateTimeToDisplay(String date) {
        // That exact default timestamp is shown as a dash instead of a date.
        if ("0001-01-01T00:00:00".equalsIgnoreCase(date))
            return "-";

        // Everything from the first '+' on, such as an offset suffix, is cut before parsing; new
        // DateTime then reads the rest as ISO text in the default time zone.
        String[] dateSplit = date.split("\\+");
        String dateString = dateSplit[0];
        DateTimeParser[] entryDateElements = {
                DateTimeFormat.forPattern("dd-MM-yyyy, HH:mm").getParser()
        };
        // The result is printed as day-month-year, hour:minute in the locale of the app's current
        // configuration.
        DateTimeFormatter dateTimeFormatter = new DateTimeFormatterBuilder().append(DateTimeFormat.forPattern("dd-MM-yyyy, HH:mm").getPrinter(), entryDateElements).toFormatter();
        DateTime dateTime = new DateTime(dateString);
        return dateTimeFormatter.withLocale(CoreApplicationClass.getInstance().getContext().getResources().getConfiguration().locale).print(dateTime);
    }

    /**
     * Splits a NIB-style string into blocks of 4, 4, 11 and 2 characters. Each loop below copies
     * one block and appends a space only on reaching the next block's start index, so a space is
     * added only when a character follows. Traced with 21 digits, "000100021234567890154" becomes
     * "0001 0002 12345678901 54". Characters from index 21 on are not copied.
     */
    public static String formatStringToNib(String nib) {
        if (nib == null || nib.equals("")) {
            return "";
        }
        StringBuilder nibFormatted = new StringBuilder();
        char nibChar;
        String nibString;

        int nibLength = nib.length();
        if (nibLength > 0) {
            nibChar = nib.charAt(0);
            nibFormatted.append(nibChar);
        }
        nibString = " ";
        for (int i = 1; i < nibLength; ++i) {
            if (i % 4 == 0) {
                nibFormatted.append(nibString);
                break;
            }
            nibFormatted.append(nib.charAt(i));
        }

        for (int i = 4; i < nibLength; ++i) {
            if (i % 8 == 0) {
                nibFormatted.append(nibString);
                break;
            }
            nibFormatted.append(nib.charAt(i));
        }

        for (int i = 8; i < nibLength; ++i) {
            if (i % 19 == 0) {
                nibFormatted.append(nibString);
                break;
            }
            nibFormatted.append(nib.charAt(i));
        }
        for (int i = 19; i < nibLength; ++i) {
            if (i % 21 == 0) {
                break;
            }
            nibFormatted.append(nib.charAt(i));
        }
        return nibFormatted.toString();
    }

    /**
     * Accepts yyyy-MM-dd or dd-MM-yyyy and returns the same day at its last millisecond,
     * 23:59:59.999, as yyyy-MM-dd'T'HH:mm:ss.SSS. Null gives "", and text matching neither pattern
     * is returned unchanged after both attempts log.
     */
    public static String formatEndDateToServer(String date) {
        if (date == null)
            return "";

        String output = date;
        try {
            output = DateTimeFormat.forPattern("yyyy-MM-dd").parseDateTime(date)
                    .withTime(23, 59, 59, 999)
                    .toString("yyyy-MM-dd'T'HH:mm:ss.SSS");
        } catch (IllegalArgumentException e) {
            LogUtils.e(logTag, "Invalid argument: " + e.toString());
        }

        // After a successful first step, output holds ISO text with a trailing time part, which
        // cannot parse as dd-MM-yyyy. This step then logs and keeps that text; only day-first
        // input is converted here.
        try {
            output = DateTimeFormat.forPattern("dd-MM-yyyy").parseDateTime(output)
                    .withTime(23, 59, 59, 999)
                    .toString("yyyy-MM-dd'T'HH:mm:ss.SSS");
        } catch (IllegalArgumentException e) {
            LogUtils.e(logTag, "Invalid argument: " + e.toString());
        }

        return output;
    }

    public static double formatNumberFromForeingNumbers(String number) {
        try {
            return Double.valueOf(number);
        } catch (NumberFormatException foreingException) {
            char[] arabicChars = number.toCharArray();

            for (char arabiChar : arabicChars) {
            }
            return Double.valueOf("");
        }
    }

    /**
     * Puts a space before every character whose index is a multiple of n, so "12345678" gives
     * "1234 5678" with n = 4 and "123 456 78" with n = 3. n must be positive, since i % 0 throws
     * ArithmeticException. Null or empty input returns null.
     */
    public static String formatNumberGroupingByN(String value, int n) {
        if (value == null || value.equals("")) {
            return null;
        }

        StringBuilder numberFormatted = new StringBuilder();

        char nChar;

        int lenghtValue = value.length();
        if (lenghtValue > 0) {
            nChar = value.charAt(0);
            numberFormatted.append(nChar);
        }

        for (int i = 1; i < lenghtValue; ++i) {
            if (i % n == 0) {
                numberFormatted.append(" ");
            }
            numberFormatted.append(value.charAt(i));
        }

        return numberFormatted.toString();
    }

    /**
     * Always shows exactly two decimals with the locale's separators, so 1234.5f prints as
     * "1,234.50" in an English locale.
     */
    public static String formatNumberToDisplay(Float value) {
        if (value == null) return null;

        NumberFormat format = NumberFormat.getInstance(CoreApplicationClass.getInstance().getContext().getResources().getConfiguration().locale);
        format.setMaximumFractionDigits(2);
        format.setMinimumFractionDigits(2);
        return format.format(value);
    }

    public static String formatNumberToDisplay(String number) {
        if (number == null || number.isEmpty()) return null;

        // Commas become dots, so decimal-comma input such as "3,456" is read by BigDecimal as
        // 3.456.
        String newNumber = number.replaceAll(",", ".");

        NumberFormat formatter;

        // HALF_DOWN rounds ties toward zero: 2.345 becomes 2.34, while 2.346 becomes 2.35.
        BigDecimal valueToFormat = new BigDecimal(newNumber).setScale(2, RoundingMode.HALF_DOWN);
        formatter = NumberFormat.getInstance(CoreApplicationClass.getInstance().getContext().getResources().getConfiguration().locale);
        formatter.setMaximumFractionDigits(2);
        formatter.setMinimumFractionDigits(2);
        return formatter.format(valueToFormat);
    }

    public static String formatNumberToDisplay(BigDecimal number) {
        if (number == null) return null;

        NumberFormat formatter;

        // This overload rounds with CEILING, unlike the String one: 2.341 becomes 2.35 and -2.349
        // becomes -2.34.
        BigDecimal valueToFormat = number.setScale(2, RoundingMode.CEILING);
        formatter = NumberFormat.getInstance(CoreApplicationClass.getInstance().getContext().getResources().getConfiguration().locale);
        formatter.setMaximumFractionDigits(2);
        formatter.setMinimumFractionDigits(2);
        return formatter.format(valueToFormat);
    }

    /**
     * Follows the same steps as the String overload of formatNumberToDisplay, but with a
     * caller-chosen number of decimals. Text that BigDecimal cannot read is returned with its
     * commas already turned into dots.
     */
    public static String formatNumberToDisplayXDecimals(String number, int decimals) {
        if (number == null || number.isEmpty()) return null;

        String valueParsed;
        String newNumber = number;

        try {
            newNumber = newNumber.replaceAll(",", ".");

            NumberFormat formatter;
            BigDecimal valueToFormat = new BigDecimal(newNumber).setScale(decimals, RoundingMode.HALF_DOWN);
            formatter = NumberFormat.getInstance(CoreApplicationClass.getInstance().getContext().getResources().getConfiguration().locale);
            formatter.setMaximumFractionDigits(decimals);
            formatter.setMinimumFractionDigits(decimals);
            valueParsed = formatter.format(valueToFormat);
        } catch (NumberFormatException ex) {
            valueParsed = newNumber;
        }

        return valueParsed;
    }

    /**
     * Uses the same two-step parse as formatEndDateToServer, but sets the time to the first
     * millisecond of the day.
     */
    public static String formatStartDateToServer(String date) {
        if (date == null)
            return "";

        String output = date;
        try {
            output = DateTimeFormat.forPattern("yyyy-MM-dd").parseDateTime(date)
                    .withTime(0, 0, 0, 0)
                    .toString("yyyy-MM-dd'T'HH:mm:ss.SSS");
        } catch (IllegalArgumentException e) {
            LogUtils.e(logTag, "Invalid argument: " + e.toString());
        }

        try {
            output = DateTimeFormat.forPattern("dd-MM-yyyy").parseDateTime(output)
                    .withTime(0, 0, 0, 0)
                    .toString("yyyy-MM-dd'T'HH:mm:ss.SSS");
        } catch (IllegalArgumentException e) {
            LogUtils.e(logTag, "Invalid argument: " + e.toString());
        }

        return output;
    }

    public static String formatStringToBankAccount(String sortNumberAccount) {
        // Returns the input unchanged, null included.
        return sortNumberAccount;
    }

    public static String formatStringToCardAccount(String cardNumber) {
        if (cardNumber == null || cardNumber.equals("")) {
            return "";
        }
        // Leading zeros are stripped by removeLeftZeros, so "0000123" becomes "123".
        return removeLeftZeros(cardNumber);
    }

    /**
     * Groups an IBAN-style string into six blocks of four, followed by the single character at
     * index 24. A 25-character input "AB12345678901234567890123" becomes "AB12 3456 7890 1234 5678
     * 9012 3". Characters from index 25 on are not copied.
     */
    public static String formatStringToIban(String iban) {
        if (iban == null || iban.equals("")) {
            return "";
        }

        StringBuilder ibanFormatted = new StringBuilder();
        char ibanChar;
        String ibanString;

        int ibanLenght = iban.length();
        if (ibanLenght > 0) {
            ibanChar = iban.charAt(0);
            ibanFormatted.append(ibanChar);
        }
        ibanString = " ";
        for (int i = 1; i < ibanLenght; ++i) {
            if (i % 4 == 0) {
                ibanFormatted.append(ibanString);
                break;
            }
            ibanFormatted.append(iban.charAt(i));
        }

        for (int i = 4; i < ibanLenght; ++i) {
            if (i % 8 == 0) {
                ibanFormatted.append(ibanString);
                break;
            }
            ibanFormatted.append(iban.charAt(i));
        }

        for (int i = 8; i < ibanLenght; ++i) {
            if (i % 12 == 0) {
                ibanFormatted.append(ibanString);
                break;
            }
            ibanFormatted.append(iban.charAt(i));
        }

        for (int i = 12; i < ibanLenght; ++i) {
            if (i % 16 == 0) {
                ibanFormatted.append(ibanString);
                break;
            }
            ibanFormatted.append(iban.charAt(i));
        }

        for (int i = 16; i < ibanLenght; ++i) {
            if (i % 20 == 0) {
                ibanFormatted.append(ibanString);
                break;
            }
            ibanFormatted.append(iban.charAt(i));
        }

        for (int i = 20; i < ibanLenght; ++i) {
            if (i % 24 == 0) {
                ibanFormatted.append(ibanString);
                break;
            }
            ibanFormatted.append(iban.charAt(i));
        }
        for (int i = 24; i < ibanLenght; ++i) {
            if (i % 25 == 0) {
                break;
            }
            ibanFormatted.append(iban.charAt(i));
        }

        return ibanFormatted.toString();
    }

    /**
     * Null input, or input shorter than five characters, is returned unmasked. Otherwise every
     * character but the last four becomes '*', so "1234567890" gives "******7890".
     */
    public static String formatStringToMaskedCardNumber(String cardNumber) {
        StringBuilder cardNumberReturn = new StringBuilder();
        char cardNumberChar;

        if (cardNumber == null || cardNumber.length() < 5)
            return cardNumber;

        for (int i = 0; i < cardNumber.length() - 4; ++i) {
            cardNumberReturn.append('*');
        }
        for (int i = cardNumber.length() - 4; i < cardNumber.length(); ++i) {
            cardNumberChar = cardNumber.charAt(i);
            cardNumberReturn.append(cardNumberChar);
        }

        return cardNumberReturn.toString();
    }

    /**
     * Returns one '*' per input character, so the password's length stays visible; null returns
     * null.
     */
    public static String formatStringToMaskedPassword(String pass) {
        StringBuilder maskedPassword = new StringBuilder();

        if (pass == null)
            return pass;

        for (int i = 0; i < pass.length(); ++i) {
            maskedPassword.append('*');
        }
        return maskedPassword.toString();
    }

    /**
     * The value must contain a '.'. Every digit after it is dropped, not only zeros, so "12.75"
     * also gives "12".
     */
    public static String formatStringToRemoveDotZero(String value) {
        int index = value.indexOf(".");
        return value.substring(0, index);
    }

    /**
     * Values no longer than charactersLimit are returned as they are, and longer ones are cut to
     * that many characters, so "abcdef" with 3 gives "abc". Null or empty input gives "".
     */
    public static String formatStringWithCharactersLimit(String value, int charactersLimit) {
        if (value == null || value.equals("")) {
            return "";
        }

        int sizeValue = value.length();

        if (sizeValue < charactersLimit + 1) {
            return value;
        }

        return value.substring(0, charactersLimit);
    }

    /**
     * Only six-character input is split after its fourth character, turning yyyyMM text into
     * yyyy/MM. Any other length gives "", and null gives null.
     */
    public static String formatYearMonthToDisplay(String yearMonth) {
        if (yearMonth == null) return null;
        String yearMonthFormated = "";

        if (yearMonth.length() == 6) {
            String year = yearMonth.substring(0, 4);
            String month = yearMonth.substring(4);
            yearMonthFormated = year + "/" + month;
        }
        return yearMonthFormated;
    }

    /**
     * Double.parseDouble decides, so "1e3", "NaN" and " 7 " also count as numeric. A null argument
     * throws NullPointerException, which is not caught here.
     */
    public static boolean isNumeric(String str) {
        try {
            Double.parseDouble(str);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static String removeLeftZeros(String str) {
        // The lookahead keeps the match from reaching the end of the string, so "00120" gives
        // "120" and "000" keeps one "0".
        return str.replaceFirst("^0+(?!$)", "");
    }
 }
