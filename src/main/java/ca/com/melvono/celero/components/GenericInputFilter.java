package ca.com.melvono.celero.components;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Rejects an edit when the resulting text would not match the amount pattern.
 */
class GenericInputFilter implements InputFilter {
    private Pattern mPattern = null;

    public GenericInputFilter(final int maxInteger, final int maxFraction) {
        // optional currency symbol, up to maxInteger digits and up to maxFraction decimals
        mPattern = Pattern.compile("^\\p{Sc}?[0-9]{0," + maxInteger + "}+(\\.[0-9]{0," + maxFraction + "})?|(\\.{0})?");
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {
        StringBuilder buffer = new StringBuilder(dest);

        // a comma is accepted as is once the destination already holds a decimal point
        if (buffer.toString().contains(".") && source.equals(",")) {
            return null;
        }
        buffer.replace(dstart, dend, source.subSequence(start, end).toString());

        // Commas are stripped before matching, so "1,234.5" is checked as "1234.5".
        Matcher matcher = mPattern.matcher(buffer.toString().replace(",", ""));
        // Returning "" drops the typed text. Returning null keeps it.
        if (!matcher.matches())
            return "";
        return null;
    }
}
