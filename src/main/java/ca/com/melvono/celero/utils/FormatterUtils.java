/*
 * Static, stateless helpers that turn raw strings into display text. They group account, IBAN and
 * card numbers with spaces; mask emails, card numbers and phone numbers; reformat server dates and
 * locale-aware amounts; and build spans, HTML text and top-alert message objects. Methods are
 * independent, except that formatPhoneNumberFormatted calls formatPhoneNumber and the Double
 * overload of formatNumberToDisplay delegates to the String one. The amount formatters read the
 * locale from the application context's configuration.
 */
package ca.com.melvono.celero.utils;

import android.content.Context;
import android.obledor.com.uicomponents.dialog.TopDialogMessageObject;
import android.os.Build;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;

import ca.com.melvono.celero.MobileApplicationClass;
import ca.com.melvono.celero.R;
import ca.com.melvono.celero.components.topAlert.TopAlertTextObject;
import ca.com.melvono.celero.objects.etransfer.Contact;

import com.obledor.android.core.utils.LogUtils;

import org.apache.commons.lang3.StringUtils;
import com.obledor.android.core.utils.collections.CollectionUtils;
import org.joda.time.format.DateTimeFormat;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class FormatterUtils {

    private static final String TAG = FormatterUtils.class.getSimpleName();

    /**
     * Splits into groups of 9, 2 and 3 characters and drops anything past index 13. A space is
     * added only when the text reaches the next group. "00012345678901" becomes "000123456 78
     * 901", then "123456 78 901" after leading zeros go. Null or empty returns "".
     */
    public static String formatStringToBankAccount(String str) {
        if (str != null && !str.equals("")) {
            StringBuilder builder = new StringBuilder();
            int length = str.length();

            if (length > 0) {
                for (int i = 0; i < length; i++) {
                    // Stops at i=9, the first nonzero multiple of 9, after adding the separator.
                    if (i == 0 || i % 9 != 0) {
                        builder.append(str.charAt(i));
                    } else {
                        builder.append(" ");

                        break;
                    }
                }

                // Continues from index 9 and breaks at i=11, so this group holds indices 9 and 10.
                for (int i = 9; i < length; i++) {
                    if (i % 11 != 0) {
                        builder.append(str.charAt(i));
                    } else {
                        builder.append(" ");

                        break;
                    }
                }

                // Takes indices 11 to 13 and stops at 14 with no trailing space.
                for (int i = 11; i < length; i++) {
                    if (i % 14 != 0) {
                        builder.append(str.charAt(i));
                    } else {
                        break;
                    }
                }
            }

            // "(?!$)" keeps one zero when the text is all zeros, so "000" becomes "0".
            return builder.toString().replaceFirst("^0+(?!$)", ""); // Removes leading zeros
        }

        return "";
    }

    /**
     * Builds six groups of four characters plus a single 25th character, and drops anything beyond
     * it. "AAAABBBBCCCCDDDDEEEEFFFFG" becomes "AAAA BBBB CCCC DDDD EEEE FFFF G". A space is added
     * only when more text follows, so a 4-character input gets no trailing space.
     */
    public static String formatStringToIban(String str) {
        if (str != null && !str.equals("")) {
            StringBuilder builder = new StringBuilder();
            int length = str.length();

            if (length > 0) {
                builder.append(str.charAt(0));
            }

            for (int i = 1; i < length; i++) { // 4 characters
                if (i % 4 != 0) {
                    builder.append(str.charAt(i));
                } else {
                    builder.append(" ");

                    break;
                }
            }

            for (int i = 4; i < length; i++) { // 4 characters = 8
                if (i % 8 != 0) {
                    builder.append(str.charAt(i));
                } else {
                    builder.append(" ");

                    break;
                }
            }

            for (int i = 8; i < length; i++) { // 4 characters = 12
                if (i % 12 != 0) {
                    builder.append(str.charAt(i));
                } else {
                    builder.append(" ");

                    break;
                }
            }

            for (int i = 12; i < length; i++) { // 4 characters = 16
                if (i % 16 != 0) {
                    builder.append(str.charAt(i));
                } else {
                    builder.append(" ");

                    break;
                }
            }

            for (int i = 16; i < length; i++) { // 4 characters = 20
                if (i % 20 != 0) {
                    builder.append(str.charAt(i));
                } else {
                    builder.append(" ");

                    break;
                }
            }

            for (int i = 20; i < length; i++) { // 4 characters = 24
                if (i % 24 != 0) {
                    builder.append(str.charAt(i));
                } else {
                    builder.append(" ");

                    break;
                }
            }

            // Only index 24 passes, because 25 % 25 == 0 breaks.
            for (int i = 24; i < length; i++) { // 1 characters
                if (i % 25 != 0) {
                    builder.append(str.charAt(i));
                } else {
                    break;
                }
            }

            return builder.toString();
        }

        return "";
    }

    /**
     * Rounds to a whole number using DecimalFormat's default HALF_EVEN mode, so "2.5" gives "2"
     * and "3.5" gives "4". Non-numeric text throws NumberFormatException.
     */
    public static String formatDecimalToString(String number) {
        DecimalFormat decimalFormat = new DecimalFormat("#");

        return decimalFormat.format(Double.parseDouble(number));
    }

    public static String formatCreditCardNumber(String creditCardNumber, int step) {
        // Adds a space after each run of step characters and trims the last one, so
        // "1234567812345678" with step 4 gives "1234 5678 1234 5678".
        return creditCardNumber.replaceAll("(.{" + String.valueOf(step) + "})", "$1 ").trim();
    }

    public static String formatDateToMessagesPattern(String dateFromServer) {

        SimpleDateFormat serverFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.getDefault());
        SimpleDateFormat finalFormat = new SimpleDateFormat("MMM dd, yyyy | hh:mm:ss a", Locale.getDefault());

        Date date = null;
        try {
            // Cuts fractional seconds to three digits, so ".1234567" becomes ".123" and fits SSS.
            // Text without milliseconds fails to parse and returns "".
            date = serverFormat.parse(dateFromServer.replaceFirst("(\\.\\d{3})\\d+", "$1"));
            return finalFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String formatStringToMaskedEmail(String email) {
        if(!email.contains("@")) {
            return email;
        }

        int atIndex = email.indexOf("@");
        String beforeAt = email.substring(0, atIndex);
        int beforeAtLength = beforeAt.length();
        String afterAt = email.substring(atIndex);

        if (StringUtils.isEmpty(beforeAt)) {
            return email;
        }

        if(beforeAtLength == 1) {
            return "*" + afterAt;
        } else if(beforeAtLength <= 5) {
            String onePosition = StringUtils.repeat("*", atIndex -1);
            return StringUtils.overlay(beforeAt, onePosition, 1, atIndex) + afterAt;
        } else if(beforeAtLength <= 8) {
            String sameMiddlePosition = StringUtils.repeat("*", 4);
            return StringUtils.overlay(beforeAt, sameMiddlePosition, atIndex - 4, atIndex) + afterAt;
        } else {
            String moreThan8 = StringUtils.repeat("*", atIndex - 4);
            return StringUtils.overlay(beforeAt, moreThan8,4, atIndex) + afterAt;
        }
    }

    public static String formatStringToMaskedCardNumber(String creditCardNumber) {
        String creditCardNumberMasked = "";
        StringBuilder builderCardNumber = new StringBuilder();
        // Null and strings under 5 characters come back unchanged; otherwise only the last four
        // stay visible, e.g. "1234567812345678" gives "************5678".
        if(creditCardNumber==null || creditCardNumber.length()<5) {
            return creditCardNumber;
        }

        for(int x=0; x < creditCardNumber.length() - 4; x++) {
            builderCardNumber.append('*');
        }

        for(int x=creditCardNumber.length() - 4; x < creditCardNumber.length(); x++) {
            builderCardNumber.append(creditCardNumber.charAt(x));
        }

        creditCardNumberMasked = builderCardNumber.toString();

        return creditCardNumberMasked;
    }

    public static String maskEmailAddress(String email){
        return email.replaceAll("(?<=.{3}).(?=[^@]*?@)","*");
    }

    /**
     * Splits on "-". A piece containing "+" becomes the country code (the last such piece wins),
     * and the rest are joined and dotted: "+1-555-123-4567" gives "+1 555.123.4567". Without any
     * "+" piece, the result starts with a space. Text with no "-" is returned as is.
     */
    public static String formatPhoneNumberFormatted(String phone) {
        String formattedPhone;
        String[] phones = phone.split("-");
        if(phones.length > 1) {
            String countryCode = "";
            String phoneNumber = "";
            for(int i = 0; i < phones.length; i++) {
                if(StringUtils.isNotEmpty(phones[i]) && phones[i].contains("+"))
                    countryCode = phones[i];
                else
                    phoneNumber += phones[i];
            }
            formattedPhone = countryCode + " " + formatPhoneNumber(phoneNumber);
        } else {
            formattedPhone = phone;
        }

        return formattedPhone;
    }

    public static String formatPhoneNumber(String phoneNumber) {
        if (StringUtils.isEmpty(phoneNumber)) {
            return "";
        }

        // Needs at least seven digits in a row; "5551234567" gives "555.123.4567". Shorter runs
        // are returned unchanged.
        return phoneNumber.replaceFirst("(\\d{3})(\\d{3})(\\d+)", "$1" + "." + "$2" + "." + "$3");
    }

    /**
     * Keeps the last characters of phone behind mask, less that many characters of mask. With
     * 4, "XXX-XXX-XXXX" and "5551234567" this gives "XXX-XXX-4567". characters must not exceed the
     * length of either string.
     */
    public static String formatStringToMaskedPhoneNumber(int characters, String mask, String phone) {
        String phoneClean = phone.substring(phone.length() - characters);
        String rest = mask.substring(0, mask.length() - characters);
        return rest.concat(phoneClean);
    }

    /**
     * Returns the text before the first space, so "First Middle" gives "First". A leading space
     * gives "".
     */
    public static String getFirstName(String firstAndMiddleName) {
        if (StringUtils.isEmpty(firstAndMiddleName)) {
            return "";
        }

        String delim = " ";
        Integer delimPoint = firstAndMiddleName.indexOf(delim);

        if (delimPoint != -1) {
            return firstAndMiddleName.substring(0, delimPoint);
        } else {
            return firstAndMiddleName;
        }
    }

    /**
     * Accepts "yyyy-MM-dd" or "dd-MM-yyyy" and returns local midnight as
     * "yyyy-MM-dd'T'00:00:00.000". Input matching neither pattern is returned unchanged after two
     * logged errors.
     */
    public static String formatStartDateToServer(String date){

        if(date == null){
           return "";
        }

        try {
            date = DateTimeFormat.forPattern("yyyy-MM-dd").parseDateTime(date)
                    .withTime(0, 0, 0, 0).toString("yyyy-MM-dd'T'HH:mm:ss.SSS");
        } catch (IllegalArgumentException e) {
            LogUtils.e(TAG, "Invalid argument: " + e);
        }
        // When the first pattern matched, date now holds the converted text. Its "T" time part
        // cannot be fully parsed by dd-MM-yyyy, so this throws, is logged, and date keeps the
        // first result.
        try {
            date = DateTimeFormat.forPattern("dd-MM-yyyy").parseDateTime(date)
                    .withTime(0, 0, 0, 0).toString("yyyy-MM-dd'T'HH:mm:ss.SSS");
        } catch (IllegalArgumentException e) {
            LogUtils.e(TAG, "Invalid argument: " + e);
        }
        return date;
    }

    public static String formatNumberToDisplay(Double number) {
        return formatNumberToDisplay(String.valueOf(number));
    }


    public static String formatNumberToDisplay(String number) {
        if (number != null && !number.isEmpty()) {
            // Treats a comma as the decimal point, so "12,5" becomes "12.5". Text that is still
            // not a plain decimal after the swap makes BigDecimal throw NumberFormatException,
            // which is not caught here.
            number = number.replaceAll(",", ".");
            // HALF_DOWN rounds a tie toward zero: 2.345 gives 2.34 and 2.346 gives 2.35. The
            // result is then printed with exactly two fraction digits and locale grouping, e.g.
            // "1,234.50" under an English locale.
            BigDecimal bigDecimal = new BigDecimal(number).setScale(2, RoundingMode.HALF_DOWN);
            Context context = MobileApplicationClass.getInstance().getContext();

            NumberFormat nf = NumberFormat.getInstance(context.getResources().getConfiguration().locale);
            nf.setMaximumFractionDigits(2);
            nf.setMinimumFractionDigits(2);
            return nf.format(bigDecimal);
        }
        return null;
    }

    public static String formatNumberToDisplayXDecimals(String number, int numberOfDecimals) {
        if (number != null && !number.isEmpty()) {
            try {
                number = number.replaceAll(",", ".");
                BigDecimal bigDecimal = new BigDecimal(number).setScale(numberOfDecimals, RoundingMode.HALF_DOWN);
                Context context = MobileApplicationClass.getInstance().getContext();

                NumberFormat nf = NumberFormat.getInstance(context.getResources().getConfiguration().locale);
                nf.setMaximumFractionDigits(numberOfDecimals);
                nf.setMinimumFractionDigits(numberOfDecimals);
                return nf.format(bigDecimal);
            } catch (NumberFormatException e) {
                // Returns the comma-swapped text, not the original argument, so "1,5x" comes back
                // as "1.5x".
                return number;
            }

        }
        return null;
    }

    public static CharSequence trimTrailingWhitespace(CharSequence source) {
        if(source == null) {
            return "";
        }

        // Walks back from the end past whitespace. An empty or all-whitespace input reaches i < 0
        // and yields an empty subsequence; "ab  " gives "ab".
        int i = source.length();

        do {
            --i;
            if(i < 0) {
                return source.subSequence(0, 0);
            }
        } while(Character.isWhitespace(source.charAt(i)));

        return source.subSequence(0, i+1);
    }

    public static SpannableString formatSpannableString(String text, String changedText, ClickableSpan clickableSpan) {
        // Only the first occurrence is spanned. changedText must occur in text; otherwise the
        // start is -1 and setSpan rejects the range.
        int initialTextStartIndex = text.indexOf(changedText);
        int initialTextEndIndex = initialTextStartIndex + changedText.length();
        SpannableString ssFormatted = new SpannableString(text);
        ssFormatted.setSpan(clickableSpan, initialTextStartIndex, initialTextEndIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        return ssFormatted;
    }

    public static String formatString(String text) {
        return text == null ? "": text;
    }

    public static Spanned getHTMLText(String htmlString){
        // API 24 and later take a mode flag; the legacy mode matches the single-argument call used
        // on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(htmlString, Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(htmlString);
        }
    }

    public static TopDialogMessageObject formatEbkTopDialogMessageAppearance(String message) {
        TopDialogMessageObject ebkTopDialogMessageObject = new TopDialogMessageObject(message);
        // Wraps the message and applies the RobotoMedium text style.
        ebkTopDialogMessageObject.setTextAppearanceStyle(R.style.RobotoMedium);

        return ebkTopDialogMessageObject;
    }

    public static Double formatNumberToDouble(String doubleStr) {
        // Strips currency and grouping marks, so "$1,234.56" gives 1234.56. Here a comma is
        // treated as grouping, so "1,5" gives 15.0. Unparseable text gives 0.0.
        doubleStr = doubleStr.replace("$", "");
        doubleStr = doubleStr.replace(",", "");

        Double result = null;
        try {
            result = Double.valueOf(doubleStr);
        } catch (Exception e) {
            result = Double.valueOf(0);
        }
        return result;
    }

    public static String stripNonNumeric(String separator) {
        // Removes every "+1" and then every non-digit, so "+1 (555) 123-4567" gives "5551234567".
        // A "+1" anywhere in the text is removed, not only at the start.
        return separator.replaceAll("\\+1", "").replaceAll("\\D+","").replaceAll("\\+","");
    }

    public static String formatContactEtransferDetails(List<Contact> contactListToShow) {

        if(CollectionUtils.isEmpty(contactListToShow)){
            return "";
        }

        StringBuilder stringBuilder = new StringBuilder();

        for(Contact contact : contactListToShow){

            if(StringUtils.isNotEmpty(stringBuilder.toString())){
                stringBuilder.append("\n");
            }

            stringBuilder.append(contact.getValue());

        }

        return stringBuilder.toString();
    }

    /**
     * Inserts a space before every index that is a multiple of n, so "1234567890" with n=4 gives
     * "1234 5678 90". n must be nonzero, since i % 0 throws. Null or empty returns null.
     */
    public static String formatNumberGroupingByN(String str, int n) {
        if (str == null || str.equals("")) {
            return null;
        }

        StringBuilder builder = new StringBuilder();
        int length = str.length();

        if (length > 0) {
            builder.append(str.charAt(0));
        }

        for (int i = 1; i < length; i++) {
            if (i % n == 0) {
                builder.append(" ");
            }
            builder.append(str.charAt(i));
        }

        return builder.toString();
    }

    public static String removeLeftZeros(String str) {
        // An all-zero string keeps one zero, so "0000" gives "0".
        return str.replaceFirst("^0+(?!$)", ""); // Removes leading zeros
    }

    public static TopAlertTextObject formatTopDialogMessageAppearance(String message) {
        TopAlertTextObject newTopAlertTextObject = new TopAlertTextObject(message);
        // Same styling as formatEbkTopDialogMessageAppearance, but it builds the app's own
        // TopAlertTextObject.
        newTopAlertTextObject.setTextAppearanceStyle(R.style.RobotoMedium);

        return newTopAlertTextObject;
    }
}
