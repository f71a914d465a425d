/*
 * Shows the first add-payee step, where the user sees the payee name and types an account number.
 * It takes the shared payee from the parent AddPayeeManager. On continue, it writes the account
 * number into that payee, builds a TransactionWorkflowObject of name and account rows, sets the
 * title and moves the manager to the next page. An empty account number shows the field's error
 * instead.
 */
package ca.com.melvono.celero.pvt.payments.managePayees.addPayee;

import android.obledor.com.uicomponents.button.EbkButton;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.UriIdlingResource;
import ca.com.melvono.celero.components.CeleroEditText;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.newbase.application.PrivateCoordinator;
import ca.com.melvono.celero.objects.payments.Payees.PayeeObject;

import com.obledor.android.core.features.presenters.transactionWorkflow.objects.TransactionWorkflowObject;
import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;

import java.util.ArrayList;
import java.util.List;

public class AddPayeeStep1Fragment extends NewBaseFragment {

    private ConstraintLayout rootView;

    /**
     * This is the parent fragment, cast in onCreate; the view code below uses it without a null
     * check, so this fragment must be hosted by an AddPayeeManager.
     */
    AddPayeeManager payeeManager;
    private PayeeObject payeeObject;

    private TextView payeeNameTv;
    private CeleroEditText accountNumberCet;
    private EbkButton cancelButton;
    private EbkButton continueButton;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getParentFragment returns null for a fragment with no parent, and the cast throws
        // ClassCastException if the parent is of another type.
        payeeManager = (AddPayeeManager) getParentFragment();
        if (getActivity() != null && getActivity().getActionBar() != null)
            getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);

        if (payeeManager != null) {
            payeeManager.setBaseView(this);
            setCustomNavigationIconClickListener(view -> payeeManager.previousPage());
        }
        // Keeps this instance, and so its fields, across configuration changes.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = (ConstraintLayout) inflater.inflate(R.layout.fragment_add_payee_description, container, false);
        // Read each time the view is built, so a recreated view picks up whatever payee the
        // manager holds at that time.
        payeeObject = payeeManager.getPayeeObject();

        continueButton = rootView.findViewById(R.id.delete_payee_description_continue_b);
        cancelButton = rootView.findViewById(R.id.delete_payee_description_cancel_b);
        payeeNameTv = rootView.findViewById(R.id.add_payee_description_name_tv);
        accountNumberCet = rootView.findViewById(R.id.add_payee_description_account_cetv);
        //setting listeners
        continueButton.setOnClickListener(getOnClickContinue());
        cancelButton.setOnClickListener(view -> navigationGoBack());
        //setting text
        payeeNameTv.setText(payeeObject.getPayeeName());
        return rootView;
    }

    private View.OnClickListener getOnClickContinue() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String accountField = accountNumberCet.getText();
                // Only an empty string counts as an error; for example, " " passes and is stored
                // as the account number.
                if (!hasErrorNumberAccount(accountField)) {
                    //set the new account
                    payeeObject.setPayeeAccountNumber(accountField);

                    ArrayList<Object> items = new ArrayList<>();
                    //Accordingly with the use case add object detail value items.
                    items.add(new ObjectDetailValue(getResources().getString(R.string.add_payee_desc_title), payeeObject.getPayeeName()));
                    items.add(new ObjectDetailValue(getResources().getString(R.string.add_payee_desc_account_number), payeeObject.getPayeeAccountNumber()));
                    // Rows are the name, then the account number; null is passed for the workflow
                    // slots this step does not fill.
                    TransactionWorkflowObject transactionWorkflowObject = TransactionWorkflowObject.buildTransactionWorkflowObject(payeeManager.getTransactionId(),
                            null, null, items, null, payeeObject.getPayeeName(), R.drawable.tr_payee_add);

                    payeeManager.setActionBarTitle(getString(R.string.add_payee_title));
                    payeeManager.setTransactionWorkflowObject(transactionWorkflowObject);

                    // Marks pending work in the test idling resource, keyed by this class, before
                    // the page change starts.
                    UriIdlingResource.getUriIdlingResource().increment(getClass());

                    payeeManager.nextPage();
                } else {
                    accountNumberCet.showErrorMessage();
                }

            }
        };
    }

    private boolean hasErrorNumberAccount(String accountField) {
        return accountField.isEmpty();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the soft keyboard on teardown, after super.onDestroy has run.
        hideKeyboard();
    }

    @Override
    public void onResume() {
        // Hides the bottom navigation only when the coordinator is a PrivateCoordinator, and does
        // so before super.onResume runs.
        if (baseCoordinator instanceof PrivateCoordinator)
            ((PrivateCoordinator) baseCoordinator).hideBottomNavigationView();
        super.onResume();
    }

}
