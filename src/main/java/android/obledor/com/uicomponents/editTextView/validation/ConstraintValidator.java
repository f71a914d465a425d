/*
 * Runs a list of constraints over one value in order and records the error messages of those that
 * fail, stopping at the first failure unless collectAllErrors is set.
 */
package android.obledor.com.uicomponents.editTextView.validation;

import java.util.ArrayList;

public class ConstraintValidator
{
    private ArrayList<Constraint> constraints;
    private boolean collectAllErrors;

    private ArrayList<String> errors = new ArrayList<>();

    public ConstraintValidator(ArrayList<Constraint> constraints)
    {
        this.constraints = constraints;
    }

    public ArrayList<String> getErrors()
    {
        return errors;
    }

    public boolean validate(Object text)
    {
        boolean success = false;
        // A new list is built for each call and stored in the errors field only when validate
        // returns, so getErrors reports the last run.
        ArrayList<String> errors = new ArrayList<>();

        for (Constraint constraint : constraints)
        {
            if (!constraint.validate(text))
            {
                if(constraint.getErrorMessage() != null && !constraint.getErrorMessage().isEmpty())
                    errors.add(constraint.getErrorMessage());

                // When the flag is set, the remaining constraints are processed too
                if(collectAllErrors)
                    continue;

                this.errors = errors;
                return false;
            }
        }

        this.errors = errors;

        // Success means that no message was collected.
        if(errors.size() == 0)
            success = true;

        return success;
    }
}
