/*
 * Final step of the pending-operation flow, overriding only how the success message is chosen.
 */
package ca.com.melvono.celero.pvt.pendingOperations;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.newbase.basetransactions.NewBaseTransactionStep3Fragment;

import com.obledor.android.core.model.output.transactions.BaseTransactionOutput;

public class PendingOperationsStep3Fragment extends NewBaseTransactionStep3Fragment {

    /**
     * When messages exist, only the first is rewritten: progress status 10 picks the
     * done-pending-operation text, and any other status picks the approve-success text.
     */
    @Override
    public void validateSuccessMessage(BaseTransactionOutput result) {
        if (result.getMessages() != null && !result.getMessages().isEmpty()) {
            result.getMessages().get(0).setMessage(getResources().getString(result.getProgress().getStatus().intValue() == 10
                    ? R.string.transactions_done_pending_operation : R.string.pending_operations_approve_success));
        }
    }

}
