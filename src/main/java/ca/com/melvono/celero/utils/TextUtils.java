package ca.com.melvono.celero.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

/**
 * TextUtils specific to a project.
 */
public final class TextUtils {

    /**
     * Shared instance that the static method delegates to.
     */
    public static final Companion Companion = new Companion();

    /**
     * Trim line breaks from the bottom of a given spanned.
     *
     * @param source Spanned to trim the line breaks. Cannot be null.
     * @return Trimmed spanned. Never null.
     */
    public static SpannableStringBuilder trimSpanned(Spanned source) {
        return Companion.trimSpanned(source);
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Trim line breaks from the bottom of a given spanned.
         *
         * @param source Spanned to trim the line breaks. Cannot be null.
         * @return Trimmed spanned. Never null.
         */
        public SpannableStringBuilder trimSpanned(Spanned source) {
            // The copy keeps the spans of source and leaves source itself unchanged.
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(source);

            // If the string is empty, do nothing.
            if (spannableStringBuilder.length() == 0) {
                return spannableStringBuilder;
            }

            // Loop backwards through the string and stop when a character is not a line break.
            int trimEnd;
            // Example: "ab\n\n" has length 4. The loop stops at index 1, so delete(2, 4) leaves
            // "ab". Only '\n' is trimmed, not '\r' or spaces.
            for (trimEnd = spannableStringBuilder.length() - 1; trimEnd >= 0 && spannableStringBuilder.charAt(trimEnd) == '\n'; trimEnd--) {
            }

            // Trim any characters after the trimEnd index.
            // If no non-line break indexes were found, it returns an empty builder.
            return trimEnd < spannableStringBuilder.length() - 1 ? spannableStringBuilder.delete(trimEnd + 1, spannableStringBuilder.length()) : spannableStringBuilder;
        }
    }
}
