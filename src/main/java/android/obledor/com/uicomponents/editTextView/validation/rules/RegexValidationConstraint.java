/*
 * Accepts a string only when the stored pattern matches all of it, and reports a stored message
 * otherwise.
 */
package android.obledor.com.uicomponents.editTextView.validation.rules;

import android.obledor.com.uicomponents.editTextView.validation.Constraint;

import java.util.regex.Pattern;

public class RegexValidationConstraint extends Constraint {
    private Pattern pattern;
    private String errorMessage;

    public RegexValidationConstraint(Pattern validationRegex,
                                     String errorMessage) {
        super();
        this.pattern = validationRegex;
        this.errorMessage = errorMessage;
    }

    @Override
    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * matches() needs the whole string to match, so the pattern "[0-9]+" rejects "12a" even though
     * it matches a part of it.
     */
    @Override
    public boolean validateString(String value) {
        return pattern.matcher(value).matches();
    }


    @Override
    public String toString() {
        return "StringFormatRegexValidationConstraint{" +
                "regexValidator=" + pattern +
                ", errorMessage='" + errorMessage + '\'' +
                '}';
    }
}
