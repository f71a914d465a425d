/*
 * Shows the detail step of a pending operation and lets the user approve or decline it, with all
 * data and service calls going through a NewBasePendingOperationManagerFragment found among the
 * activity's fragments. onCreate must locate that manager first, because every later method
 * dereferences it. Approval asks the manager for the authentication service. It then either
 * executes the transaction at once and jumps to the last page when no credentials are required, or
 * advances to the next page to collect them. Declining shows a confirmation dialog whose positive
 * button cancels the operation by its id and returns the flow to the first page.
 */
package ca.com.melvono.celero.pvt.pendingOperations;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.components.CeleroDialog;
import ca.com.melvono.celero.components.CeleroDialogBuilder;
import ca.com.melvono.celero.interfaces.PendingOperationCancelInterface;
import ca.com.melvono.celero.newbase.basetransactions.ResponseManagerResult;
import ca.com.melvono.celero.newbase.pendingOperations.NewBasePendingOperationManagerFragment;

import com.obledor.android.core.features.presenters.transactionWorkflow.objects.TransactionWorkflowObject;
import com.obledor.android.core.model.input.operation.pendingOperations.cancelOperation.CancelOperationInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.operations.Operation;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;
import com.obledor.android.core.model.output.operations.pendingOperations.OperationAuthorizeDetailOutput;
import com.obledor.android.core.model.output.transactionWorkflow.TransactionAuthenticationServiceOutput;
import com.obledor.android.core.model.output.transactions.BaseTransactionOutput;

import org.apache.commons.lang3.StringUtils;

import java.util.List;

public class PendingOperationsStep2Fragment extends PendingOperationDetailsFragment {

    private static PendingOperationCancelInterface onPendingOperationCancelInterface;
    public static final int CODE_REQUEST = 888;
    /**
     * Tag sent with every service request and with the cancel input from this screen; it is the
     * hash of the Class object, so it is the same for all instances within one process.
     */
    private static final Integer COMPONENT_TAG = PendingOperationsStep2Fragment.class.hashCode();


    /**
     * Stores the callback in the static field, so it is shared by every instance and the value
     * from the latest call is the one held.
     */
    public static PendingOperationsStep2Fragment newInstance(PendingOperationCancelInterface onPendingOperationCancelInterface) {
        PendingOperationsStep2Fragment fragment = new PendingOperationsStep2Fragment();
        PendingOperationsStep2Fragment.onPendingOperationCancelInterface = onPendingOperationCancelInterface;
        return fragment;
    }

    private TransactionWorkflowObject transactionWorkflowObject;
    private NewBasePendingOperationManagerFragment pendingOperationsManagerFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle(getResources().getString(R.string.pending_operations_title_details));
        if (getActivity() != null) {
            // Scans every fragment the activity manages; if more than one is a manager fragment,
            // the last one in list order is kept.
            List<Fragment> fragments = getActivity().getSupportFragmentManager().getFragments();
            for (Fragment fragment : fragments) {
                if (fragment instanceof NewBasePendingOperationManagerFragment) {
                    pendingOperationsManagerFragment = (NewBasePendingOperationManagerFragment) fragment;
                }
            }
        }
        // Registers this fragment as the manager's current view and copies the manager's workflow
        // object, which approveOperation later passes to the transaction call.
        if (pendingOperationsManagerFragment != null) {
            pendingOperationsManagerFragment.setBaseView(this);
            pendingOperationsManagerFragment.setCustomTitle(getString(R.string.pending_operations_title_details));
            transactionWorkflowObject = pendingOperationsManagerFragment.getTransactionWorkflowObject();
        }

    }

    @Override
    protected void approveOperation() {
        // The authentication service call decides the path; if it fails, an error dialog is shown
        // and the flow stays on this page.
        pendingOperationsManagerFragment.getTransactionAuthenticationService(COMPONENT_TAG, new ResponseManagerResult<TransactionAuthenticationServiceOutput>() {
            @Override
            public void onInterfaceResultFailed(String message, ErrorObj errorObj) {
                // When StringUtils.isBlank holds for the service message, the generic approve-failure text is
                // shown in its place.
                if (StringUtils.isBlank(message)) {
                    showDialogTopErrorMessageNoTitle(getResources().getString(R.string.pending_operations_approve_failure));
                } else {
                    showDialogTopErrorMessageNoTitle(message);
                }
            }

            @Override
            public void onInterfaceResultSuccess(TransactionAuthenticationServiceOutput result) {
                // An empty credential list from the presenter means there is no extra
                // authentication step, so the transaction runs directly; otherwise nextPage moves
                // on to the credential step.
                if (pendingOperationsManagerFragment.getTransactionWorkflowPresenter().getTransactionAuthenticationServiceCredentials().isEmpty()) {

                    pendingOperationsManagerFragment.executeTransactionWithoutCredentials(COMPONENT_TAG, transactionWorkflowObject, new ResponseManagerResult<BaseTransactionOutput>() {
                        @Override
                        public void onInterfaceResultFailed(String message, ErrorObj errorObj) {
                            if (StringUtils.isBlank(message)) {
                                showDialogTopErrorMessageNoTitle(getResources().getString(R.string.pending_operations_approve_failure));
                            } else {
                                showDialogTopErrorMessageNoTitle(message);
                            }
                        }

                        @Override
                        public void onInterfaceResultSuccess(BaseTransactionOutput result) {

                            // Only the first message is rewritten: a progress status of 10 selects
                            // the done-pending-operation text, and any other status selects the
                            // approve-success text, the same rule PendingOperationsStep3Fragment
                            // applies.
                            if (result.getMessages() != null && !result.getMessages().isEmpty()) {
                                result.getMessages().get(0).setMessage(getResources().getString(result.getProgress().getStatus().intValue() == 10
                                        ? R.string.transactions_done_pending_operation : R.string.pending_operations_approve_success));
                            }

                            // The output is stored on the manager before goToLastPage, so it is in
                            // place when the last page is shown.
                            pendingOperationsManagerFragment.setTransactionOutput(result);
                            pendingOperationsManagerFragment.goToLastPage();
                        }
                    });
                } else {
                    pendingOperationsManagerFragment.nextPage();
                }
            }
        });
    }

    @Override
    protected void declineOperation() {
        showCancelDialog();
    }

    /**
     * Resolves all four texts up front into finals that the anonymous listeners capture; the
     * cancel request is sent only after the user confirms with the positive button.
     */
    private void showCancelDialog() {
        final String message = getResources().getString(R.string.pending_operations_dialog_decline_message);
        final String positiveButtonText = getResources().getString(R.string.pending_operations_dialog_decline_button);
        final String successMessage = getResources().getString(R.string.pending_operations_dialog_decline_success);
        final String errorMessage = getResources().getString(R.string.pending_operations_dialog_decline_failure);
        CeleroDialogBuilder builder = new CeleroDialogBuilder();
        builder.setMessage(message);
        builder.setPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds the cancel request from this screen's tag, a null second argument and the
                // operation id held by the presenter's transaction input.
                CancelOperationInput input = new CancelOperationInput(COMPONENT_TAG, null, pendingOperationsManagerFragment.getTransactionWorkflowPresenter().getTransactionInput().getOperationId());
                pendingOperationsManagerFragment.cancelOperation(input, new ResponseManagerResult<ResponseGeneric>() {
                    @Override
                    public void onInterfaceResultFailed(String message, ErrorObj errorObj) {
                        // Unlike the approve handlers, this ignores the service message and always
                        // shows the fixed decline-failure text.
                        showDialogTopErrorMessage(errorMessage);
                    }

                    @Override
                    public void onInterfaceResultSuccess(ResponseGeneric result) {
                        // The success message is shown by the manager rather than this fragment,
                        // after the flow has returned to the first page.
                        pendingOperationsManagerFragment.goToFirstPage();
                        pendingOperationsManagerFragment.showDialogTopSuccessMessageNoTitle(successMessage);
                    }
                });
            }
        });
        builder.setPositiveButtonText(positiveButtonText);
        builder.setNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Choosing to keep the operation only hides any loading indicator; no request is
                // sent.
                hideLoading();
            }
        });
        builder.setNegativeButtonText(getResources().getString(R.string.pending_operations_dialog_decline_keep_button));
        CeleroDialog dialog = builder.build();
        // Shown through the child fragment manager, tagged with the dialog's simple class name.
        dialog.show(getChildFragmentManager(), CeleroDialog.class.getSimpleName());
    }

    /**
     * Both getters give the base details fragment whatever operation and detail result the manager
     * currently has selected.
     */
    @Override
    protected Operation getOperation() {
        return pendingOperationsManagerFragment.getSelectedOperation();
    }

    @Override
    protected OperationAuthorizeDetailOutput getOperationDetailResult() {
        return pendingOperationsManagerFragment.getSelectedOperationResult();
    }
}
