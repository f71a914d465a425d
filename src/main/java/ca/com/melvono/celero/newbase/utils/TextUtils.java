/*
 * Builds styled Android text: one helper bolds the first occurrence of a substring, and the others
 * split a formatted amount at its decimal separator so the whole part and the fraction get
 * different absolute text sizes. convertAmountInTwoSizesString picks '.' or ',' by itself, while
 * convertAmountInTwoSizesStringUpdated picks between the current locale's separator and the
 * English one and then hands the split to convertStringInTwoSizesString. When no split happens,
 * each of them returns the whole amount at firstSize.
 */
package ca.com.melvono.celero.newbase.utils;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;

import com.obledor.android.core.utils.LocaleUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

public class TextUtils {

    /**
     * Returns the {@code textToBold} supplied inside the {@code text} as bold
     *
     * @param text
     * @param textToBold
     * @return the {@code textToBold} supplied inside the {@code text} as bold
     */
    public static SpannableString boldString(String text, String textToBold) {
        // Only the first occurrence is styled, and textToBold must occur in text: a missing match
        // gives -1, which is out of range for setSpan.
        int startIndexOfBold = text.indexOf(textToBold);
        int endIndexOfBold = startIndexOfBold + textToBold.length();
        SpannableString boldText = new SpannableString(text);
        boldText.setSpan(new StyleSpan(Typeface.BOLD), startIndexOfBold, endIndexOfBold, 0);
        return boldText;
    }

    public static SpannedString convertAmountInTwoSizesString(String amount, int firstSize, int secondSize) {
        // Only the text before the first space is scanned, yet the split below works on the whole
        // amount, so a trailing currency code stays in the second part.
        String amountValue = amount.split(" ")[0];
        // Reversing means the first '.' or ',' met is the last one in the number, e.g. "1,234.56"
        // picks '.'; with neither present, the '.' defaults above remain.
        char[] characterStringReverseArray = new StringBuilder(amountValue).reverse().toString().toCharArray();
        String decimalSeparatorToSearch = "\\.";
        String replacementPoint = ".";
        for (Character auxDecimalSeparatorToSearch : characterStringReverseArray) {
            if (auxDecimalSeparatorToSearch.equals('.')) {
                decimalSeparatorToSearch = "\\.";//need the double '\' to escape the character and have the regex correctly built
                replacementPoint = ".";
                break;
            }
            if (auxDecimalSeparatorToSearch.equals(',')) {
                decimalSeparatorToSearch = "\\,";//need the double '\' to escape the character and have the regex correctly built
                replacementPoint = ",";
                break;
            }
        }

        // The lookahead allows a match only when no further separator follows up to the end, so
        // "1,234.56 EUR" splits into "1,234" and "56 EUR".
        String[] arrays = amount.split(decimalSeparatorToSearch + "(?=[^" + replacementPoint + "]*$)");

        if (arrays.length > 1) {
            SpannableString spannableStringFirstValue = new SpannableString(arrays[0]);
            spannableStringFirstValue.setSpan(new AbsoluteSizeSpan(firstSize), 0, arrays[0].length(), 18);

            SpannableString scSpannableStringSecondValue = new SpannableString(arrays[1]);
            scSpannableStringSecondValue.setSpan(new AbsoluteSizeSpan(secondSize), 0, arrays[1].length(), 18);

            // The chosen separator is put back between the parts without a size span; concat
            // yields a SpannedString here because its arguments carry spans.
            return (SpannedString) android.text.TextUtils.concat(spannableStringFirstValue, replacementPoint, scSpannableStringSecondValue);

        } else {
            SpannableString firstSpan = new SpannableString(amount);
            firstSpan.setSpan(new AbsoluteSizeSpan(firstSize), 0, amount.length(), android.text.Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            return SpannedString.valueOf(firstSpan);
        }
    }

    public static SpannedString convertAmountInTwoSizesStringUpdated(String amount, int firstSize, int secondSize) {
        String reverseAmount = new StringBuilder(amount).reverse().toString();

        DecimalFormat currentLocaleDecimalFormat = (DecimalFormat) NumberFormat.getInstance(LocaleUtils.getCurrentLocale().getLocale());
        DecimalFormat englishDecimalFormat = (DecimalFormat) NumberFormat.getInstance(Locale.ENGLISH);

        String matchingSeparator = null;
        String replacementSeparator = null;

        // For each character, the current locale's separator is tested before the English '.', and
        // the first hit while reading backwards wins.
        for (Character c : reverseAmount.toCharArray()) {
            if (c.equals(currentLocaleDecimalFormat.getDecimalFormatSymbols().getDecimalSeparator())) {
                matchingSeparator = "\\" + currentLocaleDecimalFormat.getDecimalFormatSymbols().getDecimalSeparator(); //need the double '\' to escape the character and have the regex correctly built
                replacementSeparator = String.valueOf(currentLocaleDecimalFormat.getDecimalFormatSymbols().getDecimalSeparator());
                break;
            }

            if (c.equals(englishDecimalFormat.getDecimalFormatSymbols().getDecimalSeparator())) {
                matchingSeparator = "\\" + englishDecimalFormat.getDecimalFormatSymbols().getDecimalSeparator(); //need the double '\' to escape the character and have the regex correctly built
                replacementSeparator = String.valueOf(englishDecimalFormat.getDecimalFormatSymbols().getDecimalSeparator());
                break;
            }
        }


        // The two are set together, so both stay null only when neither separator occurs, e.g.
        // "1000", and the whole amount is then sized once.
        if (matchingSeparator != null && replacementSeparator != null)
        {
            return convertStringInTwoSizesString(amount, matchingSeparator, replacementSeparator, firstSize, secondSize);
        }
        else {

            SpannableString firstSpan = new SpannableString(amount);
            firstSpan.setSpan(new AbsoluteSizeSpan(firstSize), 0, amount.length(), android.text.Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            return SpannedString.valueOf(firstSpan);
        }
    }


    public static SpannedString convertStringInTwoSizesString(String amount, String decimalSeparatorToSearch, String replacementPoint, int firstSize, int secondSize){
        // Splits on every match and keeps pieces 0 and 1 only, so "12,50" with "\\," gives "12" at
        // firstSize, ",", then "50" at secondSize; a trailing separator as in "12," leaves one
        // piece, because split drops trailing empty strings.
        String[] amountParts = amount.split(decimalSeparatorToSearch);

        if (amountParts.length > 1)
        {
            SpannableString spannableStringFirstValue = new SpannableString(amountParts[0]);
            spannableStringFirstValue.setSpan(new AbsoluteSizeSpan(firstSize), 0, amountParts[0].length(), 18);

            SpannableString scSpannableStringSecondValue = new SpannableString(amountParts[1]);
            scSpannableStringSecondValue.setSpan(new AbsoluteSizeSpan(secondSize), 0, amountParts[1].length(), 18);

            return (SpannedString) android.text.TextUtils.concat(spannableStringFirstValue, replacementPoint, scSpannableStringSecondValue);
        }
        else
        {
            SpannableString firstSpan = new SpannableString(amount);
            firstSpan.setSpan(new AbsoluteSizeSpan(firstSize), 0, amount.length(), android.text.Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            return SpannedString.valueOf(firstSpan);
        }
    }
}
