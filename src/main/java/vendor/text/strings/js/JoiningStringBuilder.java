package vendor.text.strings.js;

/**
 * A string builder for separated lists: a separator is only written between items, never before
 * the first one.
 */
public final class JoiningStringBuilder {

    private final StringBuilder builder = new StringBuilder();

    public JoiningStringBuilder appendSeparator(String separator) {
        if (builder.length() > 0) {
            builder.append(separator);
        }
        return this;
    }

    public JoiningStringBuilder append(String text) {
        builder.append(text);
        return this;
    }

    @Override
    public String toString() {
        return builder.toString();
    }
}
