package ca.com.melvono.celero.utils;

/**
 * Word helpers for titles.
 */
public class CeleroWordUtils {

    private CeleroWordUtils() {
    }

    /**
     * Starts the first words of a sentence with a capital letter; the rest of the text is kept as
     * written. For example ("send money now", 2) gives "Send Money now".
     *
     * @param sentence       text to change; null or empty is returned as given
     * @param wordsToCapitalize how many leading words get a capital first letter
     */
    public static String capitalizeSentence(String sentence, int wordsToCapitalize) {
        if (sentence == null || sentence.isEmpty()) {
            return sentence;
        }
        StringBuilder result = new StringBuilder(sentence.length());
        int capitalizedWords = 0;
        boolean atWordStart = true;
        for (int i = 0; i < sentence.length(); i++) {
            char c = sentence.charAt(i);
            if (Character.isWhitespace(c)) {
                atWordStart = true;
                result.append(c);
                continue;
            }
            if (atWordStart && capitalizedWords < wordsToCapitalize) {
                result.append(Character.toUpperCase(c));
                capitalizedWords++;
            } else {
                result.append(c);
            }
            atWordStart = false;
        }
        return result.toString();
    }
}
