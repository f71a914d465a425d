/*
 * Shows the payee chosen for deletion and starts the transaction flow when the user continues. On
 * creation it finds its parent DeletePayeeManager, registers itself as that manager's base view
 * and takes the payee from the page arguments. Continue builds a workflow object with the payee's
 * name and masked account number, hands it to the manager and moves to the next page. Cancel shows
 * the cancel message.
 */
package ca.com.melvono.celero.pvt.payments.managePayees.deletePayee;

import android.obledor.com.uicomponents.button.EbkButton;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.newbase.application.PrivateCoordinator;
import ca.com.melvono.celero.objects.PageData;
import ca.com.melvono.celero.objects.payments.Payees.PayeeObject;
import ca.com.melvono.celero.utils.FormatterUtils;

import com.obledor.android.core.features.presenters.transactionWorkflow.objects.TransactionWorkflowObject;
import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;

import java.util.ArrayList;

public class DeletePayeeStep1Fragment extends NewBaseFragment {
    DeletePayeeManager deletePayeeManager;
    private PayeeObject payeeObject;

    public static DeletePayeeStep1Fragment newInstance() {
        return new DeletePayeeStep1Fragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The parent must be a DeletePayeeManager, because any other parent type fails the cast;
        // with no parent at all, the payee stays unset.
        deletePayeeManager = ((DeletePayeeManager) getParentFragment());
        if (deletePayeeManager != null) {
            // Registering as base view lets the manager's showLoading and hideLoading reach this
            // screen.
            deletePayeeManager.setBaseView(this);
            Object pageArgs = deletePayeeManager.getPageArgs();
            if (pageArgs != null) {
                PageData pageData = (PageData) pageArgs;
                if (pageData.getOtherData() != null) {
                    // The payee is stored on the manager, which sends it in the remove request,
                    // and kept here for display.
                    deletePayeeManager.setPayeeObject((PayeeObject) pageData.getOtherData().get("selectedPayee"));
                    payeeObject = deletePayeeManager.getPayeeObject();
                }
            }
        }

        // The instance is kept across configuration changes, so payeeObject survives them.
        setRetainInstance(true);

        setActionBarTitle(getString(R.string.delete_payee_title));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        ConstraintLayout contentView = (ConstraintLayout) inflater.inflate(R.layout.fragment_delete_payee_description, container, false);

        EbkButton continueButton = contentView.findViewById(R.id.delete_payee_description_continue_b);
        EbkButton cancelButton = contentView.findViewById(R.id.delete_payee_description_cancel_b);

        TextView tvPayeeName = contentView.findViewById(R.id.delete_payee_description_name_tv);
        TextView tvPayeeAccountNumber = contentView.findViewById(R.id.delete_payee_description_account_number_tv);

        continueButton.setOnClickListener(getOnClickContinue());
        cancelButton.setOnClickListener(view -> {
            showMessageCancel();
        });

        // Without a payee both fields show a dash; the account number is shown masked.
        tvPayeeName.setText(payeeObject != null ? payeeObject.getPayeeName() : "-");
        tvPayeeAccountNumber.setText(payeeObject != null ? FormatterUtils.formatStringToMaskedCardNumber(payeeObject.getPayeeAccountNumber()) : "-");

        return contentView;
    }

    @Override
    public void onResume() {
        setActionBarTitle(getString(R.string.delete_payee_title));
        // The bottom navigation is hidden only when the coordinator is a PrivateCoordinator.
        if (baseCoordinator instanceof PrivateCoordinator) ((PrivateCoordinator) baseCoordinator).hideBottomNavigationView();

        super.onResume();
    }

    private View.OnClickListener getOnClickContinue() {
        return view -> {
            // Continue does nothing until a payee is known.
            if (payeeObject == null) return;
            ArrayList<Object> payeeDescData = new ArrayList<>();
            payeeDescData.add(new ObjectDetailValue(getResources().getString(R.string.add_payee_desc_title), payeeObject.getPayeeName()));

            payeeDescData.add(new ObjectDetailValue(getResources().getString(R.string.add_payee_desc_account_number), FormatterUtils.formatStringToMaskedCardNumber(payeeObject.getPayeeAccountNumber())));

            // The two detail rows, name and masked account, go into the workflow object together
            // with the transaction id and the upper-cased payee name.
            TransactionWorkflowObject payeeObj = TransactionWorkflowObject.buildTransactionWorkflowObject(deletePayeeManager.getTransactionId(),
                    null, null, payeeDescData, null, payeeObject.getPayeeName().toUpperCase(), R.drawable.tr_payement_delete);

            deletePayeeManager.setActionBarTitle(getString(R.string.delete_payee_title));
            deletePayeeManager.setTransactionWorkflowObject(payeeObj);
            // The workflow object is set on the manager before moving to the next page.
            deletePayeeManager.nextPage();
        };
    }
}
