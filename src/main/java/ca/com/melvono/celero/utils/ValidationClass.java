/*
 * Groups stateless input checks for forms: email, password, name, phone and a not-in-the-past
 * date, plus two checksum validators for account numbers. luhnCheck splits off the last digit and
 * compares it with the digit calculateCheckDigit derives from the rest; validateNib checks a
 * 21-character number against its last two digits with a weighted mod-97 sum.
 */
package ca.com.melvono.celero.utils;

import android.app.Activity;
import android.util.Patterns;

import ca.com.melvono.celero.pbc.PublicActivity;

import com.obledor.android.core.utils.DateUtils;

import org.joda.time.DateTime;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ValidationClass {

    protected static final String TAG = "LogInComponent";

    private static final String PASSWORD_PATTERN =
            "(([a-z]*)([A-Z]*)([0-9]*).{6,12})";

    public static boolean isValidEmail(String email) {
        Pattern pattern = Pattern.compile("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,6}");
        Matcher matcher = pattern.matcher(email);
        return matcher.matches();
    }

    public static boolean isPublicArea(Activity activity){
        return (activity instanceof PublicActivity);
    }

    public static boolean isValidDate(String maturityDate, Activity context) {
        boolean isValidDate = false;
        DateTime todayDate = new DateTime();
        DateTime selectedDate = DateUtils.getDateTimeFromDisplayString(maturityDate);

        // Only calendar dates are compared, so a date of today or later is valid and any earlier
        // date is not.
        int result = todayDate.toLocalDate().compareTo(selectedDate.toLocalDate());

        if (result <= 0) {
            isValidDate = true;
        }

        return isValidDate;
    }

    public static boolean isValidExpression(String password) {
        Pattern pattern = Pattern.compile(PASSWORD_PATTERN);
        Matcher matcher = pattern.matcher(password);
        // matches() requires the whole password to fit PASSWORD_PATTERN, not just a substring of
        // it.
        return matcher.matches();
    }

    public static boolean isValidForm(String email, String password) {
        return isValidEmail(email) && isValidExpression(password);
    }


    public static Boolean isValidName(String name)
    {
        return name.length()!=0;
    }

    public static boolean isValidPhone(String phone) {
        // Length is checked first, 8 to 20 characters inclusive, before Android's PHONE pattern is
        // applied.
        if( 8 <= phone.length() && phone.length() <= 20 ) {
            return android.util.Patterns.PHONE.matcher(phone).matches();
        }

        return false;
    }

    public static boolean luhnCheck(String digitAccount) {
        if (digitAccount == null)
            return false;
        // The last character is the check digit and the rest is the payload. Example: for 125 the
        // payload 12 yields check digit 5, so the result is true.
        char checkDigit = digitAccount.charAt(digitAccount.length() - 1);
        String digitsBeforeCheckDigit = digitAccount.substring(0, digitAccount.length() - 1);
        char checkTheDigitAccord = calculateCheckDigit(digitsBeforeCheckDigit).charAt(0);
        return checkDigit == checkTheDigitAccord;
    }

    public static boolean validateNib(String nibString)
    {
        boolean check = false;
        if(nibString.length()== 21){
            int[] verificationsUsed = {0, 1, 10, 3, 30, 9, 90, 27, 76, 81, 34, 49, 5, 50, 15, 53, 45, 62, 38, 89, 17, 73, 51, 25, 56, 75, 71, 31, 19, 93, 57};
            int st = nibString.length();
            int used = 0;
            // st runs from 21 down to 3, reading indexes 0 to 18 left to right, each multiplied by
            // verificationsUsed[st]; the last two characters are left out of the sum.
            while (st > 2)
            {
                int digit = Character.getNumericValue(nibString.charAt(nibString.length() - st));
                used = used + (digit * verificationsUsed[st]);
                st--;
            }

            // 98 minus the sum modulo 97 must equal the two trailing characters read as a number.
            int accorded = 98 - used % 97;
            String checkDigitsText = nibString.substring(nibString.length() - 2, nibString.length());

            int checkDigits = Integer.parseInt(checkDigitsText);
            if(checkDigits == accorded)
                check = true;
        }
        return check;
    }

    private static String calculateCheckDigit(String digitAccount) {
        if (digitAccount == null)
            return null;
        int digitAccountLength = digitAccount.length();
        int chifre[] = new int[digitAccountLength];
        for (int i = 0; i < digitAccount.length(); i++) {
            chifre[i] = Character.getNumericValue(digitAccount.charAt(i));
        }
        // Doubles every second digit starting from the rightmost payload digit, subtracting 9 from
        // two-digit results. Example: payload 7992739871 sums to 67, 67 times 9 is 603, and its
        // last digit 3 is returned.
        for (int i = digitAccountLength - 1; i >= 0; i -= 2) {
            chifre[i] += chifre[i];
            if (chifre[i] >= 10)
                chifre[i] -= 9;
        }
        int sum = 0;
        for (int i = 0; i < digitAccountLength; i++) {
            sum += chifre[i];
        }
        sum *= 9;
        String tempString = sum + "";
        return tempString.substring(tempString.length() - 1);
    }
}
