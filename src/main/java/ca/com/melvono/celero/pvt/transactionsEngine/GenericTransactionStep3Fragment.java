/*
 * Collects the security credential for a transaction step, where a radio group chooses email or
 * SMS. Choosing email shows a child EmailTransactionFragment that is built up front. Choosing SMS
 * first asks the presenter to send an SMS token, and either outcome of that request builds
 * GenericTransactionSmsFragment and re-checks SMS so it appears. The confirm button reads the
 * token from the selected child and passes the credential type and value to the host's
 * GenericStep3ButtonsListener, or shows a warning if the token is empty. Of the
 * TransactionWorkflowView callbacks, only the SMS token results and the loading show and hide act
 * here.
 */
package ca.com.melvono.celero.pvt.transactionsEngine;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.orhanobut.logger.Logger;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.UriIdlingResource;
import ca.com.melvono.celero.controller.SuperRelativeLayout;
import ca.com.melvono.celero.interfaces.transactions.ResendSmsTokenInterface;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.pvt.transactionsEngine.credentials.GenericTransactionSmsFragment;

import com.obledor.android.core.features.presenters.transactionWorkflow.TransactionWorkflowPresenter;
import com.obledor.android.core.features.presenters.transactionWorkflow.objects.TransactionWorkflowObject;
import com.obledor.android.core.features.views.transationWorkflow.TransactionWorkflowView;
import com.obledor.android.core.model.input.transactionWorkflow.SendSmsTokenInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.transactionConfiguration.TransactionConfigurationItem;
import com.obledor.android.core.model.network.response.generic.ResponseGenericParameter;
import com.obledor.android.core.model.network.response.operations.ResponseOperationDetail;
import com.obledor.android.core.model.network.response.securityTokens.ResponseSendSmsToken;
import com.obledor.android.core.model.output.transactionWorkflow.TransactionAuthenticationServiceOutput;

import java.util.ArrayList;
import java.util.HashMap;

import moxy.presenter.InjectPresenter;

public class GenericTransactionStep3Fragment extends NewBaseFragment implements TransactionWorkflowView, ResendSmsTokenInterface {

    private TransactionWorkflowObject transactionWorkflowObject;
    private int transactionAuthenticationTypeId;
    private GenericStep3ButtonsListener genericStep3ButtonsListener;
    private TextView alertLayoutTextTv;
    private EmailTransactionFragment emailTransactionFragment;
    /**
     * Stays null until an SMS token request answers; fetchInputPositions and the SMS radio case
     * both depend on it.
     */
    private GenericTransactionSmsFragment genericTransactionSmsFragment;

    private RadioGroup validationRadioGroupCredentials;

    private Button confirmBtn;
    private SuperRelativeLayout rootView;
    /**
     * Token map from the arguments; sendSmsToken sends only when it is non-null and non-empty.
     */
    private HashMap<String, String> hashMapForToken;
    private HashMap<String, String> hashMapForEmailToken;
    public static final String HASH_MAP_SMS_TOKEN_TAG = "HASH_MAP_SMS_TOKEN_TAG";

    /**
     * Hash code of the class object, passed as the first argument of SendSmsTokenInput.
     */
    private final static Integer COMPONENT_TAG = GenericTransactionStep3Fragment.class.hashCode();

    private RadioButton validationRadioButtonEmail, validationRadioButtonSms;
    private static final String TAG = GenericTransactionStep3Fragment.class.getSimpleName();

    /**
     * Set on both success and failure of the token request, so later SMS selections do not call
     * sendSmsToken again; resending goes through onResendSmsToken.
     */
    private boolean haveSendSmsToken = false;
    private boolean haveSendEmailToken = false;

    /**
     * Both are set by fetchInputPositions; with no radio checked, credentialType keeps its
     * previous value, null at first.
     */
    private String tokenValue, credentialType;

    /**
     * Filled through the Moxy presenter binder.
     */
    @InjectPresenter
    TransactionWorkflowPresenter transactionWorkflowPresenter;

    /**
     * Stores no token map, so sendSmsToken never sends anything for a fragment made this way.
     */
    public static GenericTransactionStep3Fragment newInstance(TransactionWorkflowObject workflowObject, int transactionAuthenticationTypeId) {
        GenericTransactionStep3Fragment fragment = new GenericTransactionStep3Fragment();
        Bundle args = new Bundle();

        args.putSerializable("genericOperationBundleObject", workflowObject);
        fragment.setArguments(args);
        return fragment;

    }

    public static GenericTransactionStep3Fragment newInstance(TransactionWorkflowObject workflowObject, int transactionAuthenticationTypeId, HashMap<String, String> hashMapToken) {
        GenericTransactionStep3Fragment fragment = new GenericTransactionStep3Fragment();
        Bundle args = new Bundle();

        args.putSerializable("genericOperationBundleObject", workflowObject);
        args.putSerializable(HASH_MAP_SMS_TOKEN_TAG, hashMapToken);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Casts the host and rethrows with the context's name, so a host that lacks the interface
        // fails at attach time.
        try {
            genericStep3ButtonsListener = (GenericStep3ButtonsListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement GenericStep3ButtonsListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        genericStep3ButtonsListener = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_generic_transaction_step_3, container, false);
        rootView.hideLoadingView();

        if (getArguments() != null) {
            transactionWorkflowObject = (TransactionWorkflowObject) getArguments().getSerializable("genericOperationBundleObject");
            // Unchecked cast; the map is null when the argument is absent.
            hashMapForToken = (HashMap<String, String>) getArguments().getSerializable(HASH_MAP_SMS_TOKEN_TAG);
        }

        initializeElementsFromUI();

        return rootView;
    }

    private void initializeElementsFromUI() {

        alertLayoutTextTv = rootView.findViewById(R.id.alert_layout_text);
        alertLayoutTextTv.setText(getString(R.string.transactions_requires_aditional_information));

        //Radio Group
        validationRadioGroupCredentials = rootView.findViewById(R.id.validation_radiogroup_credentials);
        validationRadioButtonEmail = rootView.findViewById(R.id.validation_radiobutton_email);
        validationRadioButtonSms = rootView.findViewById(R.id.validation_radiobutton_sms);
        // Clears the selection before the listener is attached, so no change callback fires and
        // nothing starts out selected.
        validationRadioGroupCredentials.clearCheck();
        validationRadioGroupCredentials.setOnCheckedChangeListener(validationCredentialsChangeListener);
        validationRadioGroupCredentials.setVisibility(View.VISIBLE);
        // Built with the view: unlike the SMS input, the email input waits for no token response.
        emailTransactionFragment = EmailTransactionFragment.newInstance(null, null);

        confirmBtn = rootView.findViewById(R.id.confirm_btn);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UriIdlingResource.getUriIdlingResource().increment(getClass());
                // Wrapped in the shared UriIdlingResource counter, keyed by the anonymous
                // listener's class.
                getSecurityTokenValue();
                UriIdlingResource.getUriIdlingResource().decrement(getClass());
            }
        });

    }

    /**
     * The token is empty when no button is checked, when the SMS fragment is not built yet, or
     * when the input is blank; each of these shows the fill-all warning instead of calling the
     * host.
     */
    private void getSecurityTokenValue() {

        tokenValue = fetchInputPositions();

        if (!TextUtils.isEmpty(tokenValue)) {
            genericStep3ButtonsListener.onConfirmationButtonClicked(credentialType, tokenValue);
        } else {
            showDialogTopWarningMessage(getResources().getString(R.string.error_fill_all));
        }
    }

    public interface GenericStep3ButtonsListener {
        void onConfirmationButtonClicked(String credentialType, String tokenValue);
    }


    /**
     * Verify Credential choice being used and return the String input of user correspondent
     *
     * @return if EMAIL return emailTransactionFragment.getInputToken,
     * if SMS return genericTransactionSmsFragment.getInputToken()
     */
    private String fetchInputPositions() {

        String inputValue = "";

        // With nothing checked, the id is -1 and matches no case, so "" is returned and
        // credentialType is left unchanged.
        switch (validationRadioGroupCredentials.getCheckedRadioButtonId()) {
            case R.id.validation_radiobutton_email:
                credentialType = "EMAIL";
                inputValue = emailTransactionFragment.getInputToken();
                break;
            case R.id.validation_radiobutton_sms:
                credentialType = "SMS";
                // The SMS input exists only once the token response has arrived.
                inputValue = genericTransactionSmsFragment != null ? genericTransactionSmsFragment.getInputToken() : "";
                break;
        }

        return inputValue;
    }

    /**
     * Radio group Button listener
     */
    private RadioGroup.OnCheckedChangeListener validationCredentialsChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int id) {
            try {
                // The -1 sent by clearCheck matches no case, so clearing is a no-op here.
                switch (id) {

                    case R.id.validation_radiobutton_email:

                        validationRadioButtonEmail.setTextColor(getResources().getColor(R.color.white));
                        validationRadioButtonSms.setTextColor(getResources().getColor(R.color.colorTertiary));

                        // Replaces whatever credential view the container holds with the prebuilt
                        // email fragment.
                        getChildFragmentManager().beginTransaction().replace(R.id.credential_data_container_fl, emailTransactionFragment).commit();
                        break;

                    case R.id.validation_radiobutton_sms:

                        // On the first SMS selection this only starts the request, and
                        // genericTransactionSmsFragment is still null below. The response handlers
                        // later build it and re-check this button, so this case runs again with it
                        // set.
                        if (!haveSendSmsToken) {
                            sendSmsToken();
                        }

                        validationRadioButtonEmail.setTextColor(getResources().getColor(R.color.colorTertiary));
                        validationRadioButtonSms.setTextColor(getResources().getColor(R.color.white));

                        getChildFragmentManager().beginTransaction().replace(R.id.credential_data_container_fl, genericTransactionSmsFragment).commit();
                        break;
                }
            } catch (NullPointerException e) {
                // NullPointerExceptions from either case are logged under TAG rather than
                // propagated.
                Logger.t(TAG).e("NullPointerException: " + e);
            }
        }
    };

    /**
     * Initialize SMS fragment
     *
     * @param maskedMobileNumber to be presented on the UI
     */
    private void initSmsTokenFragmentUI(String maskedMobileNumber) {
        // Set before the re-check below, so the resulting SMS case does not send another token.
        haveSendSmsToken = true;
        genericTransactionSmsFragment = GenericTransactionSmsFragment.newInstance(maskedMobileNumber, this);
        // Clearing first makes check always fire onCheckedChanged, even when SMS was already
        // checked, because checking the current id would not.
        validationRadioGroupCredentials.clearCheck();
        validationRadioGroupCredentials.check(R.id.validation_radiobutton_sms);
    }

    /**
     * need sms token value
     */
    private void sendSmsToken() {
        // With a null or empty map no request is made and no response arrives, so haveSendSmsToken
        // stays false and every SMS selection tries again.
        if (hashMapForToken != null && !hashMapForToken.isEmpty()) {
            SendSmsTokenInput sendSmsTokenInput = new SendSmsTokenInput(COMPONENT_TAG, null, transactionWorkflowObject.getTransactionId(), hashMapForToken);
            transactionWorkflowPresenter.sendSmsToken(sendSmsTokenInput);
        }
    }

    @Override
    public void onTransactionIdValidationFailed(String transactionId, ErrorObj errorObj) {

    }

    @Override
    public void onSendSmsTokenSuccess(ResponseSendSmsToken responseSendSmsToken) {
        // A null response is ignored; a non-null one must carry a result holding the masked
        // number.
        if (responseSendSmsToken != null) {
            initSmsTokenFragmentUI(responseSendSmsToken.getResult().getMaskedMobileNumber());
        }
    }

    @Override
    public void onSendSmsTokenFailed(String errorMessage, ErrorObj errorObj) {
        showDialogTopErrorMessage(errorMessage);
        // Failure still builds the SMS fragment, with no masked number, so the user can type a
        // token or ask for a resend.
        initSmsTokenFragmentUI(null);
    }

    /**
     * Resend SMS token to user
     */
    @Override
    public void onResendSmsToken() {
        // Resending skips the haveSendSmsToken check, and a success creates a new SMS fragment
        // that replaces the current one.
        sendSmsToken();
    }

    @Override
    public void onMatrixTokenRequiredPositionsSuccess(ArrayList<String> arrayList) {

    }

    @Override
    public void onMatrixTokenRequiredPositionsFailed(String s, ErrorObj errorObj) {

    }

    @Override
    public void onTransactionIdNotAvailable() {

    }

    @Override
    public void onTransactionIdAvailable() {

    }

    @Override
    public void onTransactionAuthenticationServiceSuccess(TransactionAuthenticationServiceOutput transactionAuthenticationServiceOutput) {

    }

    @Override
    public void onTransactionAuthenticationServiceFailed(String s, ErrorObj errorObj) {

    }

    @Override
    public void onGetTransferPeriodicitiesSuccess(ResponseGenericParameter responseGenericParameter) {

    }

    @Override
    public void onGetTransferPeriodicitiesFailed(String s, ErrorObj errorObj) {

    }

    @Override
    public void onGetOperationDetailsSuccess(ResponseOperationDetail responseOperationDetail) {

    }

    @Override
    public void onGetOperationDetailsFailed(String s, ErrorObj errorObj) {

    }

    @Override
    public void showLoading() {
        // Also reached from the host activity's showLoading, which forwards here.
        rootView.showLoadingView();
    }

    @Override
    public void hideLoading() {
        rootView.hideLoadingView();
    }

    @Override
    public void onTransactionConfigurationSuccess(TransactionConfigurationItem transactionConfigurationItem) {

    }

    @Override
    public void onTransactionConfigurationFailed(String s, ErrorObj errorObj) {

    }
}
