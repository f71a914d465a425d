/*
 * Checks a number against a fixed reference using one of the Comparison relations and reports a
 * stored message when the check fails.
 */
package android.obledor.com.uicomponents.editTextView.validation.rules;

import android.obledor.com.uicomponents.editTextView.validation.Constraint;

import java.util.Objects;

public class NumberValidationConstraint extends Constraint {
    private Comparison relation;
    private Double referenceValue;
    private String errorMessage;

    public NumberValidationConstraint(Comparison relation,
                                      Double referenceValue,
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
     * The value and the reference must be non-null for every branch except Equal, which compares
     * boxed objects. For example, GreaterThan 0.0 accepts 2.5 and rejects 0.0.
     */
    @Override
    public boolean validateDouble(Double value) {
        boolean result;
        switch (this.relation){
            case Equal:
                // Double.equals differs from ==: NaN equals NaN, and 0.0 does not equal -0.0.
                result = Objects.equals(value, referenceValue);
                break;
            case LessThan:
                // These comparisons unbox both sides, so any comparison with NaN returns false.
                result = value < referenceValue;
                break;
            case GreaterThan:
                result = value > referenceValue;
                break;
            case LessThanOrEqual:
                result = value <= referenceValue;
                break;
            case GreaterThanOrEqual:
                result = value >= referenceValue;
                break;

            // Any relation other than the five handled above makes every value fail.
            default:
                result = false;
        }

        return result;
    }

    @Override
    public String toString() {
        return "NumberValidationConstraint{" +
                "relation=" + relation +
                ", referenceValue=" + referenceValue +
                ", errorMessage='" + errorMessage + '\'' +
                '}';
    }
}
