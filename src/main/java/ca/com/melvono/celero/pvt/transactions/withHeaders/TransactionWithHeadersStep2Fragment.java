/*
 * Second step of the headered transaction flow: it shows the transaction details in sections and
 * decides what the confirm button does. formatDetailsList binds the workflow object's details list
 * to a RecyclerView through the headered key/value adapter. The confirm action first asks the
 * manager fragment for the authentication check. It then executes the transaction directly and
 * jumps to the last page, advances to the next page when credentials are requested, or shows an
 * error alert that leads to the home page. Both service calls report failures as a top error
 * message.
 */
package ca.com.melvono.celero.pvt.transactions.withHeaders;

import android.obledor.com.uicomponents.alert.AlertButtonListener;
import android.obledor.com.uicomponents.alert.AlertDialogFragment;
import android.obledor.com.uicomponents.alert.EbkAlertButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.newbase.application.ApplicationPageTag;
import ca.com.melvono.celero.newbase.basetransactions.NewBaseTransactionStep2Fragment;
import ca.com.melvono.celero.newbase.basetransactions.ResponseManagerResult;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.transactionWorkflow.TransactionAuthenticationServiceOutput;
import com.obledor.android.core.model.output.transactions.BaseTransactionOutput;
import com.google.android.gms.common.util.CollectionUtils;

public class TransactionWithHeadersStep2Fragment extends NewBaseTransactionStep2Fragment {

    @Override
    public void formatDetailsList() {
        RecyclerView detailsKeyValueLv = rootView.findViewById(R.id.details_key_value_lv);

        // Without an attached activity no layout manager is set, so the RecyclerView shows no rows
        // even though the adapter is still attached.
        if (getActivity() != null) {
            detailsKeyValueLv.setLayoutManager(new LinearLayoutManager(getActivity()));
        }

        TransactionWithHeadersKeyValueAdapter adapter = new TransactionWithHeadersKeyValueAdapter(transactionWorkflowObject.getDetailsList());
        detailsKeyValueLv.setAdapter(adapter);
    }

    @Override
    public void getConfirmButtonAction() {

        ResponseManagerResult baseTransactionAuthenticationResult = new ResponseManagerResult<TransactionAuthenticationServiceOutput>() {

            @Override
            public void onInterfaceResultSuccess(TransactionAuthenticationServiceOutput resultObj) {

                if (resultObj.isAllowExecution()) {
                    // CollectionUtils.isEmpty is true for null as well as for an empty list, so a
                    // missing credentials list also leads to execution without credentials.
                    if (CollectionUtils.isEmpty(resultObj.getRequestedCredentials())) {
                        ResponseManagerResult executeTransactionResult = new ResponseManagerResult<BaseTransactionOutput>() {

                            @Override
                            public void onInterfaceResultSuccess(BaseTransactionOutput result) {

                                // The output is stored before navigating, so it is already set
                                // when the last page is reached.
                                baseTransactionManagerFragment.setTransactionOutput(result);
                                baseTransactionManagerFragment.goToLastPage();
                            }

                            @Override
                            public void onInterfaceResultFailed(String failMessage, ErrorObj error) {
                                showDialogTopErrorMessage(failMessage);
                            }
                        };

                        baseTransactionManagerFragment.executeTransactionWithoutCredentials(COMPONENT_TAG, transactionWorkflowObject, executeTransactionResult);
                    } else {
                        // Credentials are requested, so the flow moves one page on instead of
                        // executing here.
                        baseTransactionManagerFragment.nextPage();
                    }

                } else {
                    // Execution is refused, so nothing runs; the alert shows the generic server
                    // error text and its only button leads to the home page.
                    AlertButtonListener genericErrorListener =
                            () -> goToPage(ApplicationPageTag.GOTO_HOMEPAGE);

                    showAlertWithOneButton(null, getResources().getString(R.string.error_generic_server_error_message),
                            new EbkAlertButton(getResources().getString(R.string.general_transactions_empty_list_dashboard), genericErrorListener),
                            AlertDialogFragment.AlertType.ERROR.getValue(),
                            true);
                }
            }

            @Override
            public void onInterfaceResultFailed(String failMessage, ErrorObj error) {
                showDialogTopErrorMessage(failMessage);
            }
        };

        // Nothing else happens until this call answers through the callback above, which handles
        // both the success and the failure outcome.
        baseTransactionManagerFragment.getTransactionAuthenticationService(COMPONENT_TAG, baseTransactionAuthenticationResult);
    }
}
