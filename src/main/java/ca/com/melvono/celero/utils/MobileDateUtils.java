package ca.com.melvono.celero.utils;

import org.joda.time.DateTime;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Date helpers of the app: dates as the server sends them ("yyyy-MM-dd'T'HH:mm:ss" and its
 * variants) turned into the app's display form ("MMM dd, yyyy", as the date pickers show it) and
 * back, and simple date arithmetic. Month names are always in English, like the pickers.
 */
public class MobileDateUtils {

    private static final String DISPLAY_DATE_FORMAT = "MMM dd, yyyy";
    private static final String DISPLAY_DATE_TIME_FORMAT = "MMM dd, yyyy HH:mm";
    private static final String DISPLAY_DATE_TIME_WITHOUT_YEAR_FORMAT = "MMM dd, HH:mm";
    private static final String MONTH_AND_YEAR_FORMAT = "MMMM yyyy";
    private static final String SERVER_DATE_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";
    private static final String SERVICES_DATE_FORMAT = "yyyy-MM-dd";

    private static final List<String> SERVER_DATE_FORMATS = Arrays.asList(
            "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
            "yyyy-MM-dd'T'HH:mm:ss.SSS",
            "yyyy-MM-dd'T'HH:mm:ssXXX",
            SERVER_DATE_TIME_FORMAT,
            SERVICES_DATE_FORMAT);

    private MobileDateUtils() {
    }

    // ------------------------------------------------------------ parsing

    /**
     * A server date as a Date, or null when it is empty or in none of the server forms.
     */
    private static Date parseServerDate(String serverDate) {
        if (serverDate == null || serverDate.trim().isEmpty()) {
            return null;
        }
        String value = serverDate.trim();
        // Fractions longer than milliseconds (.NET sends seven digits) are cut to three.
        value = value.replaceFirst("(\\.\\d{3})\\d+", "$1");
        for (String pattern : SERVER_DATE_FORMATS) {
            Date date = parse(value, pattern);
            if (date != null) {
                return date;
            }
        }
        return null;
    }

    private static Date parse(String value, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setLenient(false);
        try {
            return format.parse(value);
        } catch (ParseException e) {
            return null;
        }
    }

    private static String format(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.US).format(date);
    }

    /**
     * @param date    text of a date
     * @param pattern its form
     * @return the date, or null when the text does not have that form
     */
    public static Date formatStringToDate(String date, String pattern) {
        if (date == null) {
            return null;
        }
        return parse(date, pattern);
    }

    /**
     * A server date in the given form, "" when it cannot be read.
     */
    public static String formatStringToString(String serverDate, String pattern) {
        return format(parseServerDate(serverDate), pattern);
    }

    /**
     * A date in display form (or, failing that, server form) as a Date; null when it is neither.
     */
    public static Date displayToDateStringDefaultFormat(String displayDate) {
        if (displayDate == null) {
            return null;
        }
        Date date = parse(displayDate.trim(), DISPLAY_DATE_FORMAT);
        return date != null ? date : parseServerDate(displayDate);
    }

    // ------------------------------------------------------------ display forms

    /**
     * A server date in display form ("Mar 05, 2024"); "" when it cannot be read.
     */
    public static String formatStringDate(String serverDate) {
        return format(parseServerDate(serverDate), DISPLAY_DATE_FORMAT);
    }

    public static String formatStringDate(Date date) {
        return format(date, DISPLAY_DATE_FORMAT);
    }

    /**
     * A server date with its time as a clock in Central time (the CST6CDT zone) shows it, for
     * example "Mar 05, 2024 14:30". A date that carries an offset is converted; a date without
     * one is taken to be Central time already, so its clock time is kept. "" when it cannot be
     * read.
     */
    public static String formatStringDateWithCST6CDTTimeZone(String serverDate) {
        if (serverDate == null || serverDate.trim().isEmpty()) {
            return "";
        }
        java.util.TimeZone central = java.util.TimeZone.getTimeZone("CST6CDT");
        String value = serverDate.trim().replaceFirst("(\\.\\d{3})\\d+", "$1");
        Date date = null;
        for (String pattern : SERVER_DATE_FORMATS) {
            SimpleDateFormat in = new SimpleDateFormat(pattern, Locale.US);
            in.setLenient(false);
            in.setTimeZone(central);
            try {
                date = in.parse(value);
                break;
            } catch (ParseException e) {
                // next form
            }
        }
        if (date == null) {
            return "";
        }
        SimpleDateFormat out = new SimpleDateFormat(DISPLAY_DATE_TIME_FORMAT, Locale.US);
        out.setTimeZone(central);
        return out.format(date);
    }

    /**
     * A server date with its time ("Mar 05, 2024 14:30").
     */
    public static String formatStringDateTime(String serverDate) {
        return format(parseServerDate(serverDate), DISPLAY_DATE_TIME_FORMAT);
    }

    public static String formatStringDateAndHours(Date date) {
        return format(date, DISPLAY_DATE_TIME_FORMAT);
    }

    public static String formatStringDateAndHoursWithoutYear(Date date) {
        return format(date, DISPLAY_DATE_TIME_WITHOUT_YEAR_FORMAT);
    }

    public static String formatStringDateToMonthAndYear(Date date) {
        return format(date, MONTH_AND_YEAR_FORMAT);
    }

    // ------------------------------------------------------------ server forms

    /**
     * A date as the server takes it, with its time ("2024-03-05T14:30:00").
     */
    public static String formatStringDateServerFormat(Date date) {
        return format(date, SERVER_DATE_TIME_FORMAT);
    }

    /**
     * A date as the app's own services take it, without time ("2024-03-05").
     */
    public static String formatStringDateServices(Date date) {
        return format(date, SERVICES_DATE_FORMAT);
    }

    public static String formatStringDateTimeToDateWithoutHours(DateTime dateTime) {
        return dateTime == null ? "" : format(dateTime.toDate(), SERVICES_DATE_FORMAT);
    }

    public static String getDateWithoutTimeAsString(Date date) {
        return format(date, SERVICES_DATE_FORMAT);
    }

    // ------------------------------------------------------------ arithmetic

    /**
     * The same day at 00:00.
     */
    public static Date getDateWithoutTime(Date date) {
        if (date == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    public static boolean isLastDayOfMonth(Date date) {
        if (date == null) {
            return false;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.DAY_OF_MONTH) == calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public static Date datePlusDays(Date date, int days) {
        return add(date, Calendar.DAY_OF_MONTH, days);
    }

    /**
     * Moves a date by a number of days; callers pass a negative number to go back.
     */
    public static Date dateMinusDays(Date date, int days) {
        return add(date, Calendar.DAY_OF_MONTH, days);
    }

    public static Date datePlusYears(Date date, int years) {
        return add(date, Calendar.YEAR, years);
    }

    /**
     * Moves a date by a number of years; callers pass a negative number to go back.
     */
    public static Date dateMinusYears(Date date, int years) {
        return add(date, Calendar.YEAR, years);
    }

    private static Date add(Date date, int field, int amount) {
        if (date == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(field, amount);
        return calendar.getTime();
    }
}
