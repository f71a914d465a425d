/*
 * Builds Android InputFilters that strip characters from typed or pasted text. One private factory
 * makes every variant from three values: whether spaces pass, which extra symbols pass, and
 * whether digits and symbols pass at all. The public methods only fix those three values. A filter
 * returns null to let the edit through unchanged, or a copy holding only the allowed characters.
 */
package ca.com.melvono.celero.utils.security;

import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

import org.apache.commons.lang3.StringUtils;

public class MobileFilterUtils {

    /**
     * Sets of extra characters that callers can pass to the symbol-accepting factories.
     */
    public static String USERNAME_SYMBOLS = "-_.@";
    public static String PAYEE_SYMBOLS = "\\\"!#$%'()*+,./:;=>?@[]&-";
    public static String CONTACT_DETAILS_ADDRESS_SYMBOLS = "#&/-";

    private static InputFilter getInputFilter(boolean withSpace, String symbols, boolean withNumbers) {
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                StringBuilder filteredStringBuilder = new StringBuilder(end - start);
                boolean keepOriginal = true;

                for (int i = start; i < end; i++) {

                    char currentChar = source.charAt(i);

                    // isSpaceChar matches Unicode space, line and paragraph separators. A tab is
                    // not one, so it falls through to the letter-and-symbol test and is dropped
                    // unless listed in symbols.
                    if(Character.isSpaceChar(currentChar)){

                        if(withSpace){
                            filteredStringBuilder.append(currentChar);
                        }else{
                            keepOriginal = false;
                        }
                    }else if(isSymbolsAllowed(currentChar, symbols, withNumbers)){
                        filteredStringBuilder.append(currentChar);
                    }else{
                        keepOriginal = false;
                    }
                }

                // Returning null tells the text field to accept the source as is; otherwise the
                // returned text replaces it. For example, with symbols "-_.@" and no spaces, "a
                // b@1!" becomes "ab@1".
                if(keepOriginal)
                    return null;
                else {
                    // For styled input, spans from the source, starting at start and over the
                    // filtered length, are copied onto the result so formatting carries over.
                    if (source instanceof Spanned) {
                        SpannableString originalSpan = new SpannableString(filteredStringBuilder);
                        TextUtils.copySpansFrom((Spanned) source,
                                start,
                                start + filteredStringBuilder.length(),
                                null,
                                originalSpan,
                                0);
                        return originalSpan;
                    } else {
                        return filteredStringBuilder;
                    }
                }
            }

            private boolean isSymbolsAllowed(char c, String symbols, boolean withNumbers) {

                // Without numbers only letters pass, and the symbols string is ignored.
                if(!withNumbers)
                    return Character.isLetter(c);
                else
                    return Character.isLetterOrDigit(c) || (StringUtils.isNotBlank(symbols) && symbols.contains(String.valueOf(c)));

            }
        };
        return filter;
    }

    public static InputFilter getInputFilterWithoutSpacesAndSymbols() {
        return getInputFilter(false, null, true);
    }

    public static InputFilter getInputFilterWithoutNumbersAndSymbols() {
        return getInputFilter(true, null, false);
    }

    public static InputFilter getInputFilterWithSpaces() {
        return getInputFilter(true, null, true);
    }

    public static InputFilter getInputFilterWithSpacesAndSymbols(String symbols) {
        return getInputFilter(true, symbols, true);
    }

    public static InputFilter getInputFilterWithSymbols(String symbols) {
        return getInputFilter(false, symbols, true);
    }
}
