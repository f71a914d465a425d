/*
 * Hosts the credentials step of a transaction. It sets the step 3 layout and the toolbar with up
 * navigation, then reads the workflow object and the SMS token map from the intent extras. It
 * implements GenericStep3ButtonsListener so that the fragment's confirm and loading calls land
 * here. showLoading and hideLoading forward to the genericTransactionStep3Fragment field.
 */
package ca.com.melvono.celero.pvt.transactionsEngine;

import android.os.Bundle;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.SessionActivity;

import com.obledor.android.core.features.presenters.transactionWorkflow.objects.TransactionWorkflowObject;

import java.util.HashMap;

public class GenericTransactionStep3Activity extends SessionActivity implements GenericTransactionStep3Fragment.GenericStep3ButtonsListener {

    private TransactionWorkflowObject transactionWorkflowObject;
    private static final String TAG = GenericTransactionStep3Activity.class.getSimpleName();
    private final static Integer COMPONENT_TAG = GenericTransactionStep3Activity.class.hashCode();
    protected GenericTransactionStep3Fragment genericTransactionStep3Fragment;

    /**
     * Read from the extra keyed by the fragment's HASH_MAP_SMS_TOKEN_TAG, so the activity and the
     * fragment share one key.
     */
    private HashMap<String, String> hashMapForSmsToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generic_transaction_step3);
        startToolbar(false);
        formatToolbarIcons();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The extras are cast without checks; a missing extra leaves the field null.
        if (getIntent() != null) {
            transactionWorkflowObject = (TransactionWorkflowObject) getIntent().getSerializableExtra("genericOperationBundleObject");
            hashMapForSmsToken = (HashMap<String, String>) getIntent().getSerializableExtra(GenericTransactionStep3Fragment.HASH_MAP_SMS_TOKEN_TAG);
        }
    }

    @Override
    public void onConfirmationButtonClicked(String credentialType, String otpValue) {

    }

    @Override
    public void showLoading() {
        // Delegates to the fragment, which toggles its root layout's loading overlay.
        genericTransactionStep3Fragment.showLoading();
    }

    @Override
    public void hideLoading() {
        genericTransactionStep3Fragment.hideLoading();
    }
}
