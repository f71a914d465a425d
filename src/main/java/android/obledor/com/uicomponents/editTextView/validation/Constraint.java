/*
 * Evaluates a constraint tree against a String, Double or Date value. validate reads operator:
 * UNKNOWN picks validateString, validateDouble or validateDate by the runtime type of the value,
 * while AND and OR combine the results of leftConstraint and rightConstraint. Each typed method
 * first rejects null. It then either hands the value back to validate when rightConstraint is set,
 * or logs that the check is not implemented and returns false. So a plain leaf constraint fails
 * until a subclass overrides the typed method.
 */
package android.obledor.com.uicomponents.editTextView.validation;

import android.util.Log;

import java.util.Date;

public class Constraint
{
    /**
     * Defaults to UNKNOWN, so a constraint is treated as a leaf and validated by the type of the
     * value.
     */
    private LogicalOperator operator = LogicalOperator.UNKNOWN;
    private Constraint leftConstraint;
    private Constraint rightConstraint;
    private String errorMessage;

    /**
     * Get the error message
     *
     * @return the error message
     */

    public String getErrorMessage()
    {
        // May be null; ConstraintValidator checks for null and empty before collecting it.
        return errorMessage;
    }

    public boolean validateDate(Date date)
    {
        boolean valid = true;
        String message = "";

        if (date == null)
        {
            valid = false;
            message = "ERROR VALIDATING DATE WITH A NULL OBJECT";
        }
        else
        {
            // A set rightConstraint marks a composite, whose result then comes from validate and
            // the operator.
            if (rightConstraint != null)
            {
                // Recursively call validate, this will delegate the evaluation to the child constraints
                valid = validate(date);
            }
            else
            {
                valid = false;
                message = "VALIDATE DATE METHOD NOT IMPLEMENTED ON YOUR CONSTRAINT. PLEASE OVERRIDE IT IF YOU WANT TO VALIDATE A DATE";
            }
        }

        // Only the null and unimplemented branches set a message, so a successful delegation logs
        // nothing.
        if (!message.isEmpty())
            Log.e("ValidatorConstraint", message);

        return valid;
    }

    public boolean validateDouble(Double doubleValue)
    {
        boolean valid = true;
        String message = "";

        if (doubleValue == null)
        {
            valid = false;
            message = "ERROR VALIDATING DOUBLE WITH A NULL OBJECT";
        }
        else
        {
            if (rightConstraint != null)
            {
                // Recursively call validate, this will delegate the evaluation to the child constraints
                valid = validate(doubleValue);
            }
            else
            {
                valid = false;
                message = "VALIDATE DOUBLE METHOD NOT IMPLEMENTED ON YOUR CONSTRAINT. PLEASE OVERRIDE IT IF YOU WANT TO VALIDATE A DOUBLE";
            }
        }

        if (!message.isEmpty())
            Log.e("ValidatorConstraint", message);

        return valid;
    }

    public boolean validate(Object object)
    {
        boolean valid = false;
        switch (operator)
        {
            case UNKNOWN:
                // Any other type, and a null object, matches no branch and leaves the result
                // false.
                if (object instanceof String)
                    valid = validateString((String) object);
                else if (object instanceof Double)
                    valid = validateDouble((Double) object);
                else if (object instanceof Date)
                    valid = validateDate((Date) object);
                break;
            case AND:
                // Combine both constraints
                valid = leftConstraint.validate(object) & rightConstraint.validate(object);
                break;
            case OR:
                // can potentially apply this constraint to any type...
                valid = leftConstraint.validate(object) || rightConstraint.validate(object);
                break;
        }
        return valid;
    }

    public boolean validateString(String text)
    {
        boolean valid = true;
        String message = "";

        if (text == null)
        {
            valid = false;
            message = "ERROR VALIDATING STRING WITH A NULL OBJECT";
        }
        else
        {
            if (rightConstraint != null)
            {
                // Recursively call validate, this will delegate the evaluation to the child constraints
                valid = validate(text);
            }
            else
            {
                valid = false;
                message = "VALIDATE STRING METHOD NOT IMPLEMENTED ON YOUR CONSTRAINT. PLEASE OVERRIDE IT IF YOU WANT TO VALIDATE A STRING";
            }
        }

        if (!message.isEmpty())
            Log.e("ValidatorConstraint", message);

        return valid;
    }


    public enum LogicalOperator
    {
        UNKNOWN, // a single constraint, validated according to the type of the value
        AND,
        OR
    }

    public enum Comparison
    {
        LessThan, LessThanOrEqual, Equal, GreaterThanOrEqual, GreaterThan
    }
}
