/*
 * Hosts the second step of a generic transaction and can also receive the third step's button
 * events. onCreate sets the layout and toolbar and reads the TransactionWorkflowObject from the
 * launching intent. createStep2UI then places a GenericTransactionStep2Fragment built from a title
 * and that object. The listener, result and loading methods have empty bodies here.
 */
package ca.com.melvono.celero.pvt.transactionsEngine;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.SessionActivity;

import com.obledor.android.core.features.presenters.transactionWorkflow.objects.TransactionWorkflowObject;

public class GenericTransactionStep2Activity extends SessionActivity implements
        GenericTransactionStep2Fragment.ConfirmationButtonListener,
        GenericTransactionStep3Fragment.GenericStep3ButtonsListener {

    private static final Integer COMPONENT_TAG = GenericTransactionStep2Activity.class.hashCode();
    private static final String TAG = GenericTransactionStep2Activity.class.getSimpleName();

    private GenericTransactionStep2Fragment genericTransactionStep2Fragment;
    private GenericTransactionStep3Fragment genericTransactionStep3Fragment;

    /**
     * Stays null when the intent has no "genericOperationBundleObject" extra, and createStep2UI
     * passes it on as is.
     */
    private TransactionWorkflowObject transactionWorkflowObject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generic_transaction_step2);
        startToolbar(false);
        formatToolbarIcons();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        if (getIntent() != null) {
            // The cast expects the extra to be stored as a TransactionWorkflowObject; any other
            // Serializable type throws ClassCastException.
            transactionWorkflowObject = (TransactionWorkflowObject) getIntent().getSerializableExtra("genericOperationBundleObject");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onConfirmationButtonClicked() {

    }

    @Override
    public void onConfirmationButtonClicked(String token, String matrixCard) {

    }

    /**
     * Call this only after onCreate, since it reads transactionWorkflowObject. Because replace
     * swaps out whatever fragment is already in the container, repeated calls leave a single
     * step-2 fragment there.
     */
    protected void createStep2UI(String operationTitle) {

        FragmentManager fragmentManager = getSupportFragmentManager();

        genericTransactionStep2Fragment = GenericTransactionStep2Fragment.newInstance(operationTitle, transactionWorkflowObject);
        fragmentManager.beginTransaction().replace(R.id.generic_transaction_step_2_fragment_fl, genericTransactionStep2Fragment).commit();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
