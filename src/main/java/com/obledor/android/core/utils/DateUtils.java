/*
 * Converts dates between server timestamps, display strings that use the pattern and locale from
 * LocaleUtils.getCurrentLocale(), and Joda medium styles, and compares parsed dates. Server
 * strings are parsed in one of two ways: by trying the serverDateFormats list in order
 * (parseServerDate with java.text, parseServerDateTime with Joda), or by picking a Joda pattern
 * from the string's length. All outgoing server strings go through getDateStringToServer, which
 * prints milliseconds and no offset. Every method builds its formatters afresh, so the only shared
 * state is the fixed pattern list.
 */
package com.obledor.android.core.utils;

import android.text.TextUtils;

import com.obledor.android.core.features.presenters.logger.LoggerPresenter;
import com.obledor.android.core.model.network.objects.generic.LanguageRegionDefinition;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DateUtils {


    /**
     * Patterns are tried in this order, and the first one that parses wins, so reordering them
     * changes which pattern reads a given string.
     */
    private static List<String> serverDateFormats = Arrays.asList(
            "yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ",
            "yyyy-MM-dd'T'HH:mm:ss.SSS",
            "yyyy-MM-dd'T'HH:mm:ss.SSSSSSSZ",
            "yyyy-MM-dd'T'HH:mm:ss",
            "yyyy-MM-dd'T'HH:mm:ss.SZ");


    /**
     * Returns the first successful parse, or null when no pattern fits. SimpleDateFormat.parse
     * reads from the start of the text and ignores any text left over, so list order matters: a
     * shorter pattern placed earlier would accept a longer string and drop its fraction and
     * offset.
     */
    private static Date parseServerDate(String dateString) {
        for (String dateFormat : serverDateFormats) {
            // A new formatter in the app's current locale is made for each attempt, so no
            // formatter instance is shared between calls.
            SimpleDateFormat formatter = new SimpleDateFormat(dateFormat, LocaleUtils.getCurrentLocale().getLocale());
            try {
                // Fraction digits beyond three are cut before parsing, because SimpleDateFormat
                // reads S as a count of milliseconds: ".1234567" becomes ".123". Only the first
                // match is changed.
                Date date = formatter.parse(dateString.replaceFirst("(\\.\\d{3})\\d+", "$1"));
                if (date != null) {
                    return date;
                }
            } catch (ParseException ignored) { }
        }
        return null;
    }

    /**
     * Joda version of parseServerDate, without the fraction trimming. Joda's parseDateTime fails
     * unless it consumes the whole string, so a pattern must match the entire text. Text without
     * an offset is read in the default time zone.
     */
    private static DateTime parseServerDateTime(String dateString) {
        for (String dateFormat : serverDateFormats) {
            DateTimeFormatter formatter = DateTimeFormat.forPattern(dateFormat);
            try {
                DateTime date = formatter.parseDateTime(dateString);
                if (date != null) {
                    return date;
                }
            } catch (IllegalArgumentException ignored) { }
        }
        // Null here means no pattern matched; convertServerDateToDisplay turns it into a dash and
        // convertServerDateToDisplayDate passes it on.
        return null;
    }

    /**
     * Returns the Date.compareTo result of the parsed server date against now: negative if
     * earlier, zero if equal to the millisecond, positive if later. Null, empty, minimum-value or
     * unparseable input makes convertServerDateToDisplayDate return null. toDate then throws, and
     * the catch returns -1, the same result as a past date.
     */
    public static int compareDateWithTodayDate(String date){
        try{
            LanguageRegionDefinition currentLocale = LocaleUtils.getCurrentLocale();
            DateTimeFormatter dateFormatter = DateTimeFormat.forPattern(currentLocale.getDateFormat()).withLocale(currentLocale.getLocale());
            DateTime startDate = convertServerDateToDisplayDate(date);

            // The locale given to Calendar only affects calendar fields; getTime() returns the
            // current instant either way.
            return startDate.toDate().compareTo(Calendar.getInstance(currentLocale.getLocale()).getTime());
        }catch (Exception ex){
            LogUtils.e(LoggerPresenter.LoggerType.ERROR.getLoggerTypeDesc(), ex.getMessage(), ex);
            return -1;
        }
    }

    /**
     * True only when the display-format date is strictly later than the current moment. Earlier,
     * equal and unparseable input all give false. With a date-only locale pattern, the parsed
     * value is midnight of that day, so today's date gives false.
     */
    public static Boolean compareDateWithTodaysDate(String date) {
        try {
            LanguageRegionDefinition currentLocale = LocaleUtils.getCurrentLocale();
            DateTimeFormatter dateFormatter = DateTimeFormat.forPattern(currentLocale.getDateFormat()).withLocale(currentLocale.getLocale());
            Date startDate = dateFormatter.parseDateTime(date).toDate();
            Date endDate = Calendar.getInstance(currentLocale.getLocale()).getTime();

            if (startDate.compareTo(endDate) < 0)
                return false;
            else if (startDate.compareTo(endDate) == 0)
                return false;
            else
                return true;
        } catch (Exception ex) {
            LogUtils.e(LoggerPresenter.LoggerType.ERROR.getLoggerTypeDesc(), ex.getMessage(), ex);
            return false;
        }
    }

    /**
     * Compare two dates: date1 to date2 using the current locale date format
     */
    public static Boolean compareDates(String date1, String date2) {
        // True only when date1 is strictly after date2, with both read using the locale display
        // pattern. An equal or earlier date1, or a parse failure of either string, returns false.
        try {
            LanguageRegionDefinition currentLocale = LocaleUtils.getCurrentLocale();
            DateTimeFormatter simpleDateFormat = DateTimeFormat.forPattern(currentLocale.getDateFormat()).withLocale(currentLocale.getLocale());
            Date startDate = simpleDateFormat.parseDateTime(date1).toDate();
            Date endDate = simpleDateFormat.parseDateTime(date2).toDate();

            if (startDate.compareTo(endDate) < 0)
                return false;
            else if (startDate.compareTo(endDate) == 0)
                return false;
            else
                return true;
        } catch (Exception ex) {
            LogUtils.e(LoggerPresenter.LoggerType.ERROR.getLoggerTypeDesc(), ex.getMessage(), ex);
            return false;
        }
    }

    /**
     * Compare two dates: date1 to date2 using a specific date format
     */
    public static Boolean compareDatesWithSpecificPattern(String date1, String date2, String format) {
        // Same ordering test as compareDates, but with the caller's pattern. A failure returns
        // null rather than false, so a caller that unboxes the result must handle null.
        try {
            LanguageRegionDefinition currentLocale = LocaleUtils.getCurrentLocale();
            DateTimeFormatter simpleDateFormat = DateTimeFormat.forPattern(format).withLocale(currentLocale.getLocale());
            Date startDate = simpleDateFormat.parseDateTime(date1).toDate();
            Date endDate = simpleDateFormat.parseDateTime(date2).toDate();

            if (startDate.compareTo(endDate) < 0)
                return false;
            else if (startDate.compareTo(endDate) == 0)
                return false;
            else
                return true;
        } catch (Exception ex) {
            LogUtils.e(LoggerPresenter.LoggerType.ERROR.getLoggerTypeDesc(), ex.getMessage(), ex);
            return null;
        }
    }

    /**
     * Converts a date in a display format to a server format "yyyy-MM-dd'T'HH:mm:ss.SSS"
     * using the current locale date format
     */
    public static String convertDisplayDateToServer(String displayDate) {

        // Null or empty input returns null before the locale is looked up.
        if (TextUtils.isEmpty(displayDate)) {
            return null;
        }

        LanguageRegionDefinition currentLocale = LocaleUtils.getCurrentLocale();
        DateTimeFormatter dateFormat = DateTimeFormat.forPattern(currentLocale.getDateFormat()).withLocale(currentLocale.getLocale());
        // Throws IllegalArgumentException when the text does not match the locale pattern; nothing
        // here catches it.
        DateTime date = dateFormat.parseDateTime(displayDate);

        // Time fields the locale pattern lacks are zero, so a date-only pattern yields a server
        // string ending in T00:00:00.000.
        return getDateStringToServer(date);
    }

    /**
     * Converts a date in a display format to a server format "yyyy-MM-dd'T'HH:mm:ss.SSS" set to the end of the day
     * using the current locale date format
     */
    public static String convertDisplayEndDateToServer(String displayDate) {

        if (TextUtils.isEmpty(displayDate)) {
            return null;
        }

        LanguageRegionDefinition currentLocale = LocaleUtils.getCurrentLocale();
        DateTimeFormatter dateFormat = DateTimeFormat.forPattern(currentLocale.getDateFormat()).withLocale(currentLocale.getLocale());
        DateTime date = dateFormat.parseDateTime(displayDate);
        // Moves to the last millisecond of the day so the value works as an inclusive upper bound;
        // the server string ends in T23:59:59.999.
        date = date.withTime(23, 59, 59, 999);

        return getDateStringToServer(date);
    }

    /**
     * Converts a date to a server format "yyyy-MM-dd'T'HH:mm:ss.SSS" set to the end of the day
     */
    public static String convertDisplayEndDateToServer(Date displayDate) {

        if (displayDate == null) {
            return null;
        }

        // The Date's instant is read in the default time zone, so the day whose end is taken is
        // the day in that zone.
        DateTime date = new DateTime(displayDate);
        date = date.withTime(23, 59, 59, 999);

        return getDateStringToServer(date);
    }

    /**
     * Converts a date in a display format to a server format "yyyy-MM-dd'T'HH:mm:ss.SSS" set to the beginning of the day
     * using the current locale date format
     */
    public static String convertDisplayStartDateToServer(String displayDate) {

        if (TextUtils.isEmpty(displayDate)) {
            return null;
        }

        LanguageRegionDefinition currentLocale = LocaleUtils.getCurrentLocale();
        DateTimeFormatter dateFormat = DateTimeFormat.forPattern(currentLocale.getDateFormat()).withLocale(currentLocale.getLocale());
        DateTime date = dateFormat.parseDateTime(displayDate);
        // Sets the first millisecond of the day, the lower-bound counterpart of
        // convertDisplayEndDateToServer.
        date = date.withTime(0, 0, 0, 0);


        return getDateStringToServer(date);
    }


    /**
     * Converts a date to a server format "yyyy-MM-dd'T'HH:mm:ss.SSS" set to the beginning of the day
     */
    public static String convertDisplayStartDateToServer(Date displayDate) {

        if (displayDate == null) {
            return null;
        }

        // As in the end-of-day overload, the day is taken in the default time zone.
        DateTime date = new DateTime(displayDate);
        date = date.withTime(0, 0, 0, 0);

        return getDateStringToServer(date);
    }

    /**
     * Converts a server format date "yyyy-MM-dd'T'HH:mm:ss" to a display date format string
     *
     * @param serverDate "yyyy-MM-dd'T'HH:mm:ss"
     * @return date formated in a locale that follows a specific dateformat
     */
    public static String convertServerDateToDisplay(String serverDate) {

        // Null or empty input gives null. The minimum timestamp literal (compared ignoring case)
        // gives a dash, as does any string that no server pattern accepts.
        if (TextUtils.isEmpty(serverDate))
            return null;
        else if ("0001-01-01T00:00:00".equalsIgnoreCase(serverDate))
            return "-";

        DateTime dateTime = parseServerDateTime(serverDate);
        if (dateTime == null)
            return "-";
        LanguageRegionDefinition currentLocale = LocaleUtils.getCurrentLocale();
        // The value is printed in the parsed DateTime's zone, which is the default zone, not the
        // offset written in the string.
        return DateTimeFormat.forPattern(currentLocale.getDateFormat()).withLocale(currentLocale.getLocale()).print(dateTime);
    }

    /**
     * Converts a serverDate date to a display format date
     *
     * @param serverDate date
     * @param format     to parse
     * @return formated date
     */
    public static String convertServerDateToDisplay(String serverDate, String format) {
        // Unlike the one-argument overload, the source pattern comes from the caller, and any
        // parse failure returns null instead of a dash.
        if (TextUtils.isEmpty(serverDate))
            return null;
        else if ("0001-01-01T00:00:00".equalsIgnoreCase(serverDate))
            return "-";
        try {
            // The caller's pattern is applied without a locale, so month or day names in the text
            // are read in the default locale.
            DateTime dateTime = DateTimeFormat.forPattern(format).parseDateTime(serverDate);
            LanguageRegionDefinition currentLocale = LocaleUtils.getCurrentLocale();
            return DateTimeFormat.forPattern(currentLocale.getDateFormat()).withLocale(currentLocale.getLocale()).print(dateTime);
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Returns the parsed DateTime instead of a string; empty input and the minimum timestamp give
     * null, not a dash.
     */
    public static DateTime convertServerDateToDisplayDate(String serverDate) {
        if (TextUtils.isEmpty(serverDate))
            return null;
        else if ("0001-01-01T00:00:00".equalsIgnoreCase(serverDate))
            return null;

        DateTimeFormatter simpleDateFormat;

        if (serverDate.length() < 20) {
            simpleDateFormat = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss");
        } else if (serverDate.length() < 24) {
            simpleDateFormat = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSS");
        } else {
            simpleDateFormat = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSSSZ");
        }

        // The result comes from the ordered serverDateFormats list, so unparseable input also
        // returns null.
        return parseServerDateTime(serverDate);
    }

    public static String convertServerDateToDisplayDateTime(String serverDate) {

        if (TextUtils.isEmpty(serverDate))
            return null;
        else if ("0001-01-01T00:00:00".equalsIgnoreCase(serverDate))
            return "-";

        DateTimeFormatter simpleDateFormat;

        // Picks the pattern by length. The plain form is 19 characters, so under 20 means no
        // fraction. Adding ".SSS" gives 23, so 20 to 23 means milliseconds. 24 or more is read as
        // a seven-digit fraction plus an offset.
        if (serverDate.length() < 20) {
            simpleDateFormat = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss");
        } else if (serverDate.length() < 24) {
            simpleDateFormat = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSS");
        } else {
            simpleDateFormat = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSSSZ");
        }

        try {
            DateTime dateTime = simpleDateFormat.parseDateTime(serverDate);
            // mediumDateTime uses Joda's default locale, not the app locale from LocaleUtils.
            return DateTimeFormat.mediumDateTime().print(dateTime);
        } catch (IllegalArgumentException e) {
            // A string that does not match the chosen pattern is shown as a dash.
            return "-";
        }

    }

    public static String convertServerDateToDisplayOnlyDate(String serverDate) {

        if (TextUtils.isEmpty(serverDate))
            return null;
        else if ("0001-01-01T00:00:00".equalsIgnoreCase(serverDate))
            return "-";

        DateTimeFormatter simpleDateFormat;

        // Same length rule as convertServerDateToDisplayDateTime.
        if (serverDate.length() < 20) {
            simpleDateFormat = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss");
        } else if (serverDate.length() < 24) {
            simpleDateFormat = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSS");
        } else {
            simpleDateFormat = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSSSZ");
        }

        // Unlike convertServerDateToDisplayDateTime, a parse failure is not caught here, and the
        // IllegalArgumentException reaches the caller.
        DateTime dateTime = simpleDateFormat.parseDateTime(serverDate);

        DateTimeFormat.forPattern(LocaleUtils.getCurrentLocale().getDateFormat());
        // Prints in Joda's medium date style for the default locale.
        return DateTimeFormat.mediumDate().print(dateTime);
    }

    public static String convertServerHourToDisplay(String serverDate) {
        if (TextUtils.isEmpty(serverDate))
            return null;
        else if ("0001-01-01T00:00:00".equalsIgnoreCase(serverDate))
            return "-";

        DateTimeFormatter simpleDateFormat;

        if (serverDate.length() < 20) {
            simpleDateFormat = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss");
        } else if (serverDate.length() < 24) {
            simpleDateFormat = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSS");
        } else {
            simpleDateFormat = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSSSZ");
        }

        // Parse failures propagate to the caller.
        DateTime dateTime = simpleDateFormat.parseDateTime(serverDate);
        simpleDateFormat = DateTimeFormat.forPattern("HH:mm");

        // Prints hours and minutes on a 24-hour clock, e.g. 14:05, in the parsed DateTime's zone.
        return simpleDateFormat.print(dateTime);
    }

    /**
     * Gets the (current date minus months) date as a string in format yyyy-MM-dd'T'HH:mm:ss.SSS
     */
    public static String currentDateMinusMonths(int months) {
        // Joda clamps the day to the length of the target month: day 31 minus one month into a
        // 30-day month gives day 30. A negative count moves the date forward.
        DateTime date = new DateTime().minusMonths(months);
        return getDateStringToServer(date);
    }

    /**
     * Returns a date from a string
     */
    public static Date getDateFromString(String string) {
        // Null returns null. Any other string goes through parseServerDate, which returns null
        // when no pattern fits.
        if (string == null) return null;


        return parseServerDate(string);
    }

    /**
     * Returns a date as a string in the current locale date format
     */
    public static String getDateStringToDisplay(DateTime date) {
        if (date == null) return null;

        LanguageRegionDefinition currentLocale = LocaleUtils.getCurrentLocale();
        return DateTimeFormat.forPattern(currentLocale.getDateFormat()).withLocale(currentLocale.getLocale()).print(date);
    }

    /**
     * Returns a date as a string in the current locale date format
     */
    public static String getDateStringToDisplay(Date date) {
        if (date == null) return null;

        LanguageRegionDefinition currentLocale = LocaleUtils.getCurrentLocale();
        // The Date's millis are printed in the default time zone, which decides the displayed day.
        return DateTimeFormat.forPattern(currentLocale.getDateFormat()).withLocale(currentLocale.getLocale()).print(date.getTime());
    }

    /**
     * Returns a date as a string in a server format "yyyy-MM-dd'T'HH:mm:ss.SSS"
     */
    public static String getDateStringToServer(DateTime date) {
        if (date == null) return null;
        // The output has milliseconds but no offset, so it carries only the wall-clock time in the
        // DateTime's zone.
        return DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSS").print(date);
    }

    /**
     * Returns a date as a string in a server format "yyyy-MM-dd'T'HH:mm:ss.SSS"
     */
    public static String getDateStringToServer(Date date) {
        if (date == null) return null;
        // Same layout as the DateTime overload, with the Date read in the default time zone.
        return DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSS").print(date.getTime());
    }

    /**
     * Returns a date object from a string with a specific format for a specific locale
     */
    public static DateTime getDateTimeFromDisplayString(String dateString) {
        if (TextUtils.isEmpty(dateString)) return null;

        LanguageRegionDefinition currentLocale = LocaleUtils.getCurrentLocale();
        DateTimeFormatter dateFormat = DateTimeFormat.forPattern(currentLocale.getDateFormat()).withLocale(currentLocale.getLocale());
        // Throws IllegalArgumentException when the text does not match the locale pattern.
        return dateFormat.parseDateTime(dateString);
    }

    /**
     * Returns the milliseconds of a string with a specific format for a specific locale
     */
    public static long getMillisFromDisplayString(String dateString) {
        // Empty input returns 0. A mismatch makes parseMillis throw IllegalArgumentException.
        if (TextUtils.isEmpty(dateString)) return 0;

        LanguageRegionDefinition currentLocale = LocaleUtils.getCurrentLocale();
        DateTimeFormatter dateFormat = DateTimeFormat.forPattern(currentLocale.getDateFormat()).withLocale(currentLocale.getLocale());
        return dateFormat.parseMillis(dateString);
    }

}
