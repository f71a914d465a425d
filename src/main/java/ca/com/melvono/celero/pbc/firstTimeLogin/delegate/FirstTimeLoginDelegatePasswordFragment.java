/*
 * Runs the first-time-login delegate step, where the user enters a one-time code sent by SMS or
 * email and defines a new password. When the screen is created it reads a token map from the
 * registration presenter. A credential lookup callback then decides which code channels the code
 * view offers, and sendSmsToken and sendEmailToken request a code. The proceed button sends the
 * encrypted code, old access code and new password for registration. After a successful
 * registration, a single-profile user has profile 0 selected and PrivateActivity opened, while a
 * multi-profile user is sent to the contract selector. oldAccessCode and userAlias are kept only
 * in fields, not in the fragment arguments, so the retained instance is what carries them across
 * recreation.
 */
package ca.com.melvono.celero.pbc.firstTimeLogin.delegate;

import android.content.Intent;
import android.obledor.com.uicomponents.alert.AlertButtonListener;
import android.obledor.com.uicomponents.alert.AlertDialogFragment;
import android.obledor.com.uicomponents.alert.DialogTextContent;
import android.obledor.com.uicomponents.alert.EbkAlertButton;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import ca.com.melvono.celero.MobileApplicationClass;
import ca.com.melvono.celero.R;
import ca.com.melvono.celero.SessionActivity;
import ca.com.melvono.celero.components.DefinePasswordCallbackInterface;
import ca.com.melvono.celero.components.DefinePasswordView;
import ca.com.melvono.celero.components.OperationValidateCodeCallbackInterface;
import ca.com.melvono.celero.components.OperationValidateCodeView;
import ca.com.melvono.celero.controller.SuperRelativeLayout;
import ca.com.melvono.celero.customNetwork.ResponseObjectResult;
import ca.com.melvono.celero.customNetwork.ResponseObjectResultDefault;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.pbc.firstTimeLogin.FirstTimeLoginManager;
import ca.com.melvono.celero.pbc.firstTimeLogin.delegate.consult.FirstTimeLoginDelegatePresenter;
import ca.com.melvono.celero.pbc.firstTimeLogin.delegate.consult.FirstTimeLoginDelegateView;
import ca.com.melvono.celero.pbc.firstTimeLogin.delegate.register.RegisterDelegateInput;
import ca.com.melvono.celero.pbc.firstTimeLogin.delegate.register.RegisterDelegatePresenter;
import ca.com.melvono.celero.pbc.firstTimeLogin.delegate.register.RegisterDelegateView;
import ca.com.melvono.celero.pbc.firstTimeLogin.token.EmailAnonymousTokenPresenter;
import ca.com.melvono.celero.pbc.firstTimeLogin.token.EmailAnonymousTokenResponse;
import ca.com.melvono.celero.pbc.firstTimeLogin.token.EmailAnonymousTokenView;
import ca.com.melvono.celero.pvt.PrivateActivity;
import ca.com.melvono.celero.pvt.etransfers.transaction.otp.UserCredentialResponse;
import ca.com.melvono.celero.utils.MobileSessionInformation;
import ca.com.melvono.celero.utils.enums.AccessCodeTypeEnum;

import com.obledor.android.core.features.presenters.login.SelectProfilePresenter;
import com.obledor.android.core.features.presenters.registration.RegistrationPresenter;
import com.obledor.android.core.features.presenters.transactionWorkflow.TransactionWorkflowPresenter;
import com.obledor.android.core.features.views.login.SelectProfileView;
import com.obledor.android.core.features.views.registration.RegistrationView;
import com.obledor.android.core.features.views.transationWorkflow.TransactionWorkflowView;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.login.SelectProfileInput;
import com.obledor.android.core.model.input.transactionWorkflow.SendSmsTokenInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.login.UserProfile;
import com.obledor.android.core.model.network.objects.transactionConfiguration.TransactionConfigurationItem;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;
import com.obledor.android.core.model.network.response.generic.ResponseGenericParameter;
import com.obledor.android.core.model.network.response.login.ResponseSelectProfile;
import com.obledor.android.core.model.network.response.operations.ResponseOperationDetail;
import com.obledor.android.core.model.network.response.securityTokens.ResponseSendSmsToken;
import com.obledor.android.core.model.output.transactionWorkflow.TransactionAuthenticationServiceOutput;
import com.obledor.android.core.security.FetchSecretTask;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

import moxy.presenter.InjectPresenter;

public class FirstTimeLoginDelegatePasswordFragment extends NewBaseFragment implements DefinePasswordCallbackInterface,
        TransactionWorkflowView, RegisterDelegateView, RegistrationView, SelectProfileView,
        OperationValidateCodeCallbackInterface, FirstTimeLoginDelegateView, EmailAnonymousTokenView {

    /**
     * The hash code of the Class object stays the same for the whole process run, and every input
     * built in this fragment passes it as the first argument.
     */
    private static final Integer COMPONENT_TAG = FirstTimeLoginDelegatePasswordFragment.class.hashCode();

    /**
     * Moxy's binder fills each of these six fields, so they must keep package-private visibility
     * and their exact names.
     */
    @InjectPresenter
    RegistrationPresenter registrationPresenter;
    @InjectPresenter
    TransactionWorkflowPresenter transactionWorkflowPresenter;
    @InjectPresenter
    RegisterDelegatePresenter registerDelegatePresenter;
    @InjectPresenter
    FirstTimeLoginDelegatePresenter delegatePresenter;
    @InjectPresenter
    SelectProfilePresenter selectProfilePresenter;
    @InjectPresenter
    EmailAnonymousTokenPresenter emailAnonymousTokenPresenter;

    private SuperRelativeLayout rootView;
    private OperationValidateCodeView validateCodeView;
    private DefinePasswordView definePasswordView;
    private Button proceedButton;
    /**
     * This value is set only through newInstance and is sent encrypted as the access code being
     * replaced.
     */
    private String oldAccessCode;
    private String userAlias;
    /**
     * The map is copied from the registration presenter in onCreate; while it is null, both
     * send-token methods return without making a request.
     */
    private HashMap<String, String> hashMapForSmsToken;
    /**
     * The value stays null until the credential success callback sets it, and while it is null the
     * send-token methods skip their active-credential checks.
     */
    private UserCredentialResponse userCredential;

    public static FirstTimeLoginDelegatePasswordFragment newInstance(String oldAccessCode, String userAlias) {
        FirstTimeLoginDelegatePasswordFragment fragment = new FirstTimeLoginDelegatePasswordFragment();
        fragment.oldAccessCode = oldAccessCode;
        fragment.userAlias = userAlias;

        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This repeats the call made in onCreate, so the instance, along with its non-argument
        // fields, stays retained either way.
        setRetainInstance(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The parent has to be a FirstTimeLoginManager or the cast throws; with no parent
        // fragment, registration as the base view is skipped.
        FirstTimeLoginManager firstTimeLoginManager = ((FirstTimeLoginManager) getParentFragment());
        if (firstTimeLoginManager != null) {
            firstTimeLoginManager.setBaseView(this);
        }
        setRetainInstance(true);

        // This step runs after super.onCreate because the presenter field has to be injected
        // before it can be read here.
        hashMapForSmsToken = registrationPresenter.getHashMapForSmsToken();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (SuperRelativeLayout) inflater.inflate(
                R.layout.first_time_login_delegate_password,
                container,
                false);
        // The lookups search inside rootView, so this call can only run after the inflate above.
        initializeElementsFromUI();

        // The screen opens with the spinner hidden, and only showLoading, when a presenter calls
        // it, brings it back.
        rootView.hideLoadingView();
        return rootView;
    }

    private void initializeElementsFromUI() {
        validateCodeView = rootView.findViewById(R.id.ftl_delegate_password_code_layout);
        validateCodeView.setCallback(this);

        definePasswordView = rootView.findViewById(R.id.ftl_delegate_password_define_new_password);
        definePasswordView.setCallback(this);

        proceedButton = rootView.findViewById(R.id.ftl_delegate_password_proceed_button);
        proceedButton.setOnClickListener(getConfirmRegistrationClickEventListener());

    }

    private View.OnClickListener getConfirmRegistrationClickEventListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validatePasswordAndRegister();
            }
        };
    }

    private void validatePasswordAndRegister() {
        // An empty or null result from either view means its input was rejected, and then no
        // request is sent.
        String password = definePasswordView.getValidPassword(userAlias);
        String token = validateCodeView.getTokenAndValidate();
        if (StringUtils.isNotEmpty(password) && StringUtils.isNotEmpty(token)) {
            // The token, the old access code and the new password are each encrypted. The code
            // type is HARD_TOKEN when the email channel is selected and SMS_TOKEN otherwise, and
            // the new credential type is always PASSWORD.
            RegisterDelegateInput input = new RegisterDelegateInput(COMPONENT_TAG,
                    userAlias,
                    FetchSecretTask.encryptPasswordInteractionID(token),
                    (validateCodeView.isEmailSelected() ?
                            AccessCodeTypeEnum.HARD_TOKEN :
                            AccessCodeTypeEnum.SMS_TOKEN).getId(),
                    FetchSecretTask.encryptPasswordInteractionID(oldAccessCode),
                    FetchSecretTask.encryptPasswordInteractionID(password),
                    AccessCodeTypeEnum.PASSWORD.getId());
            registerDelegatePresenter.register(input);
        }
    }

    @Override
    public void sendEmailToken() {
        // When credentials are already known and email is not active, the timeout message is shown
        // instead of a request; when credentials are unknown the request goes ahead.
        if (userCredential != null && !userCredential.isHasEmailCredActive()) {
            showDialogTopErrorMessageNoTitle(getString(R.string.error_server_timeout));
            return;
        }
        if (hashMapForSmsToken == null)
            return;
        // The email request carries only the component tag and does not include the SMS token map.
        BaseInput input = new BaseInput(COMPONENT_TAG, null);
        emailAnonymousTokenPresenter.sendEmailToken(input);
    }

    @Override
    public void sendSmsToken() {
        if (userCredential != null && !userCredential.isHasSmsCredActive()) {
            showDialogTopErrorMessageNoTitle(getString(R.string.error_server_timeout));
            return;
        }
        if (hashMapForSmsToken == null)
            return;
        // The request carries the token map read in onCreate together with a fixed numeric
        // argument.
        SendSmsTokenInput sendSmsTokenInput =
                new SendSmsTokenInput(COMPONENT_TAG,
                        null,
                        1479,
                        hashMapForSmsToken);
        transactionWorkflowPresenter.sendSmsToken(sendSmsTokenInput);
    }

    @Override
    public void getUserCredentialsFirstTimeLoginFailed(String message, ErrorObj error) {
        // When the credential lookup fails, the view falls back to the switch with SMS
        // preselected.
        validateCodeView.changeSwitchVisibility(true);
        validateCodeView.selectSms();
    }

    @Override
    public void getUserCredentialsFirstTimeLoginSuccess(ResponseObjectResult<UserCredentialResponse> response) {
        if (response == null ||
                response.getResult() == null)
            return;
        userCredential = response.getResult();
        // Both channels active with both contacts present shows the switch with SMS preselected.
        // An active email alone shows a single button with a second flag of true, and an active
        // SMS alone shows one with false. When none of these hold, for example when SMS is active
        // but the phone number is empty, the view is left as it was.
        if (userCredential.isHasEmailCredActive() && userCredential.isHasSmsCredActive() &&
                StringUtils.isNotEmpty(userCredential.getMobileEmail()) && StringUtils.isNotEmpty(userCredential.getMobilePhone())) {
            validateCodeView.changeSwitchVisibility(true);
            validateCodeView.selectSms();
        } else if (userCredential.isHasEmailCredActive() && StringUtils.isNotEmpty(userCredential.getMobileEmail())) {
            validateCodeView.changeSwitchVisibility(false);
            validateCodeView.changeOneButtonVisibility(true, true);
        } else if (userCredential.isHasSmsCredActive() && StringUtils.isNotEmpty(userCredential.getMobilePhone())) {
            validateCodeView.changeSwitchVisibility(false);
            validateCodeView.changeOneButtonVisibility(true, false);
        }
    }

    @Override
    public void warningMessage(String message) {
        showDialogTopErrorMessageNoTitle(message);
    }

    @Override
    public void onRegisterDelegateFailed(String errorMessage, ErrorObj error) {
        showDialogTopErrorMessage(errorMessage);
    }

    @Override
    public void onRegisterDelegateSuccess(ResponseObjectResultDefault response) {
        // The HTTP-level success still carries a result flag, and a false flag shows the server's
        // message instead of moving on.
        if (response.getResult().isSuccess()) {
            startPrivateActivityOrMultiUserContractSelectorScreen();
        } else {
            showDialogTopErrorMessageNoTitle(response.getResult().getMessage());
        }
    }

    private void startPrivateActivityOrMultiUserContractSelectorScreen() {
        // A single-profile session selects the profile at index 0 without asking the user.
        if (SessionInformation.getSingleton().isSingleProfile()) {
            SelectProfileInput input = new SelectProfileInput(COMPONENT_TAG, null, SessionInformation.getSingleton().getUserProfiles().get(0));
            selectProfilePresenter.doSelectProfile(input);
        } else {
            goToLoginMultiUserContractSelectorScreen();
        }
    }

    private void goToLoginMultiUserContractSelectorScreen() {
        // When the fragment is detached, getActivity is null and navigation is skipped; otherwise
        // the activity must be a SessionActivity or the cast throws.
        if (getActivity() == null) {
            return;
        }
        ((SessionActivity) getActivity()).goToLoginMultiUserContractSelectorScreen();
    }

    @Override
    public void onSelectProfileFailed(String errorMessage, ErrorObj error) {
        // The retry button repeats the single-profile request, again using profile 0 of the
        // session.
        AlertButtonListener listener = () -> {
            SelectProfileInput input = new SelectProfileInput(FirstTimeLoginDelegatePasswordFragment.COMPONENT_TAG, null, SessionInformation.getSingleton().getUserProfiles().get(0));
            selectProfilePresenter.doSelectProfile(input);
        };
        // The logout button only triggers the activity's back navigation.
        AlertButtonListener logOutListener = () -> getActivity().onBackPressed();

        AlertDialogFragment alertDialogFragment = AlertDialogFragment.newInstance(AlertDialogFragment.AlertType.ERROR.getValue());
        alertDialogFragment.message = new DialogTextContent(errorMessage);
        alertDialogFragment.firstButtonModel = (new EbkAlertButton(getString(R.string.error_retry), listener));
        alertDialogFragment.secondButtonModel = (new EbkAlertButton(getString(R.string.general_logout), logOutListener));
        // Touches outside the dialog do not close it, so the user has to choose either retry or
        // logout.
        alertDialogFragment.dismissOnTouch = false;
        alertDialogFragment.show(getChildFragmentManager(), AlertDialogFragment.TAG);
    }

    @Override
    public void onSelectProfileSuccess(ResponseSelectProfile response) {
        // The corporate flag is stored before PrivateActivity starts, so the private area can
        // already read it.
        MobileSessionInformation.getSingleton().setSmallBusiness(response.getResult().getUserType().getCorporate());
        startPrivateActivity();
    }

    @Override
    public void onSendAnonymousEmailTokenFailed(String errorMessage, ErrorObj error) {
        showDialogTopErrorMessageNoTitle(errorMessage);
    }

    @Override
    public void onSendAnonymousEmailTokenSuccess(ResponseObjectResult<EmailAnonymousTokenResponse> response) {
        // A null result or an empty address counts as failure, and the view is left unchanged.
        if (isFailedToSendEmailToken(response))
            return;
        validateCodeView.updateEmailAddressText(response.getResult().getEmailAddress());
    }

    private boolean isFailedToSendEmailToken(ResponseObjectResult<EmailAnonymousTokenResponse> response) {
        return response == null ||
                response.getResult() == null ||
                StringUtils.isEmpty(response.getResult().getEmailAddress());
    }

    @Override
    public void onSendSmsTokenFailed(String message, ErrorObj error) {
        showDialogTopErrorMessageNoTitle(message);
    }

    @Override
    public void onSendSmsTokenSuccess(ResponseSendSmsToken response) {
        if (isFailedToSendSmsToken(response))
            return;
        // The masked or full number returned by the server replaces the view's SMS text, and an
        // empty number leaves it unchanged.
        validateCodeView.updateSmsText(response.getResult().getMobileNumber());
    }

    private boolean isFailedToSendSmsToken(ResponseSendSmsToken response) {
        return response == null ||
                response.getResult() == null ||
                StringUtils.isEmpty(response.getResult().getMobileNumber());
    }

    @Override
    public void showLoading() {
        rootView.showLoadingView();
    }

    @Override
    public void hideLoading() {
        rootView.hideLoadingView();
    }

    private void startPrivateActivity() {
        // The logged-in flag is set before the private area starts, and finish removes this
        // activity from the back stack.
        MobileApplicationClass.getInstance().setIsLoggedIn(true);
        startActivity(new Intent(getActivity(), PrivateActivity.class));
        getActivity().finish();
    }

    // region Do nothing overrides

    @Override
    public void onRegistrationSuccess(ResponseGeneric response) {
        // DO NOTHING
    }

    /**
     * The registration presenter is used here only as the source of the SMS token map, so its
     * outcome callbacks are ignored.
     */
    @Override
    public void onRegistrationFailed(String errorMessage, ErrorObj error) {
        // DO NOTHING
    }

    /**
     * These callbacks belong to TransactionWorkflowView, and the transaction workflow presenter is
     * called on this screen only to send SMS tokens, so the rest of its callbacks have nothing to
     * do here.
     */
    @Override
    public void onGetTransferPeriodicitiesSuccess(ResponseGenericParameter response) {
        // DO NOTHING
    }

    @Override
    public void onGetTransferPeriodicitiesFailed(String errorMessage, ErrorObj error) {
        // DO NOTHING
    }

    @Override
    public void onTransactionAuthenticationServiceSuccess(TransactionAuthenticationServiceOutput response) {
        // DO NOTHING
    }

    @Override
    public void onTransactionAuthenticationServiceFailed(String errorMessage, ErrorObj error) {
        // DO NOTHING
    }

    @Override
    public void onTransactionIdValidationFailed(String errorMessage, ErrorObj error) {
        // DO NOTHING
    }

    @Override
    public void onTransactionIdAvailable() {
        // DO NOTHING
    }

    @Override
    public void onTransactionIdNotAvailable() {
        // DO NOTHING
    }

    @Override
    public void onGetOperationDetailsSuccess(ResponseOperationDetail response) {
        // DO NOTHING
    }

    @Override
    public void onGetOperationDetailsFailed(String errorMessage, ErrorObj error) {
        // DO NOTHING
    }

    @Override
    public void onMatrixTokenRequiredPositionsSuccess(ArrayList<String> response) {
        // DO NOTHING
    }

    @Override
    public void onMatrixTokenRequiredPositionsFailed(String errorMessage, ErrorObj error) {
        // DO NOTHING
    }

    @Override
    public void onTransactionConfigurationSuccess(TransactionConfigurationItem response) {
        // DO NOTHING
    }

    @Override
    public void onTransactionConfigurationFailed(String errorMessage, ErrorObj error) {
        // DO NOTHING
    }

    // endregion
}
