/*
 * Checks a string's length against a fixed number using one of the Comparison relations and
 * reports a stored message when the check fails.
 */
package android.obledor.com.uicomponents.editTextView.validation.rules;

import android.obledor.com.uicomponents.editTextView.validation.Constraint;

import java.util.Objects;

public class LengthValidationConstraint extends Constraint {
    private Comparison relation;
    private Integer referenceValue;
    private String errorMessage;

    public LengthValidationConstraint(Comparison relation,
                                      Integer referenceValue,
                                      String errorMessage){
        super();
        this.relation = relation;
        this.referenceValue = referenceValue;
        this.errorMessage = errorMessage;

    }

    @Override
    public String getErrorMessage() {
        return  errorMessage;
    }

    /**
     * The relation must not be null, because a switch on a null enum throws. For example,
     * LessThanOrEqual with 5 accepts "hello" (length 5) and rejects "hello!" (length 6).
     */
    @Override
    public boolean validateString(String value) {
        boolean result;

        switch (this.relation){
            case Equal:
                // Objects.equals boxes the length, so a null reference returns false here, while
                // the other branches unbox it and throw.
                result = Objects.equals(value.length(), referenceValue);
                break;
            case LessThan:
                result = value.length() < referenceValue;
                break;
            case GreaterThan:
                result = value.length() > referenceValue;
                break;
            case LessThanOrEqual:
                result = value.length() <= referenceValue;
                break;
            case GreaterThanOrEqual:
                result = value.length() >= referenceValue;
                break;

            // Any relation other than the five handled above makes every value fail.
            default:
                result = false;
        }

        return result;
    }


    @Override
    public String toString() {
        return "StringLengthValidationConstraint{" +
                "relation=" + relation +
                ", referenceValue=" + referenceValue +
                ", errorMessage='" + errorMessage + '\'' +
                '}';
    }
}
