package ca.com.melvono.celero.pvt.genericDetails;

import android.content.res.Resources;
import android.os.Bundle;

import ca.com.melvono.celero.R;

/**
 * Builds the arguments of GenericDetailsContainerFragment when the details page is opened through
 * the page coordinator, whose page arguments are a Bundle (the statement under
 * GenericDetailsConstants.STATEMENT_TAG, optionally a title, a periodicity and the no-colour
 * flag).
 */
public final class GenericDetailsContainerHelper {

    private GenericDetailsContainerHelper() {
    }

    /**
     * A copy of the page arguments, with the action bar title filled with the generic transaction
     * details title when the caller gave none.
     */
    public static Bundle buildDetailsContentsFragmentArgs(Bundle pageArgs, Resources resources) {
        Bundle args = new Bundle(pageArgs);
        if (args.getString(GenericDetailsConstants.GENERIC_DETAILS_ACTION_BAR_TITLE) == null) {
            args.putString(GenericDetailsConstants.GENERIC_DETAILS_ACTION_BAR_TITLE,
                    resources.getString(R.string.generic_transactions_details_title));
        }
        return args;
    }
}
