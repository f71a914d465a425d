/*
 * Opens the details screen for a finished bill payment. When the operation-detail response carries
 * a result, it wraps that result and the transaction link in a BillPaymentOperationHelper, adds a
 * title if the current page has a toolbar config, and starts GenericDetailsActivity. Otherwise it
 * shows the generic server-error warning instead.
 */
package ca.com.melvono.celero.pvt.payments.bills;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.newbase.basetransactions.NewBaseTransactionStep4Fragment;
import ca.com.melvono.celero.pvt.genericDetails.GenericDetailsActivity;

import com.obledor.android.core.model.network.response.operations.ResponseOperationDetail;

public final class PayBillsStep4Fragment extends NewBaseTransactionStep4Fragment {

    @Override
    protected void showDetailsActivity(ResponseOperationDetail response, String transactionLink) {
        // A null response and a response without a result are handled the same way, by the warning
        // in the else branch.
        if (response != null && response.getResult() != null) {
            ResponseOperationDetail.ResponseOperationsDetailResult result = response.getResult();
            BillPaymentOperationHelper detailsHelper = new BillPaymentOperationHelper(false, result, null, transactionLink);

            FragmentActivity activity = this.getActivity();
            Intent intent = new Intent(activity, GenericDetailsActivity.class);

            // Each link of the chain is null-checked, so the "customTitle" extra is left out, not
            // set to null, when any part is absent.
            if (this.baseTransactionManagerFragment != null && this.baseTransactionManagerFragment.getApplicationPage() != null && this.baseTransactionManagerFragment.getApplicationPage().getToolbarPageConfigs() != null) {
                intent.putExtra("customTitle", this.baseTransactionManagerFragment.getApplicationPage().getToolbarPageConfigs().getTitle());
            }

            intent.putExtra("objectDetails", detailsHelper);
            intent.putExtra("noColorAmount", true);
            this.startActivity(intent);
        } else {
            this.showDialogTopWarningMessage(this.getResources().getString(R.string.error_generic_server_error_message));
        }
    }

}
