/*
 * Runs the screen where a first-time user confirms a delegate registration: it sends a one-time
 * token by SMS or email, collects that token and a new password, and submits them. newInstance
 * stores the channel, contact, SMS token parameters and old access code as arguments; onCreate
 * reads them back, and then onCreateView inflates the layout, requests the first token and wires
 * the widgets. Presenter results come back through the view callbacks, which hide the loading view
 * and show errors. A successful registration passes a REGISTRATION login workflow request to the
 * manager fragment, which is held in a plain field rather than in the arguments.
 */
package ca.com.melvono.celero.pbc.login;

import android.obledor.com.uicomponents.button.EbkButton;
import android.obledor.com.uicomponents.editTextView.validation.ConstraintValidator;
import android.obledor.com.uicomponents.editTextView.validation.Constraint;
import android.obledor.com.uicomponents.editTextView.validation.rules.LengthValidationConstraint;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.components.CeleroEditText;
import ca.com.melvono.celero.components.DefinePasswordCallbackInterface;
import ca.com.melvono.celero.components.DefinePasswordView;
import ca.com.melvono.celero.controller.SuperRelativeLayout;
import ca.com.melvono.celero.customNetwork.ResponseObjectResult;
import ca.com.melvono.celero.customNetwork.ResponseObjectResultDefault;
import ca.com.melvono.celero.newbase.NewBaseActivity;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.newbase.pbc.login.BaseLoginManagerFragment;
import ca.com.melvono.celero.newbase.pbc.login.LoginManagerFragment;
import ca.com.melvono.celero.pbc.firstTimeLogin.delegate.register.RegisterDelegateInput;
import ca.com.melvono.celero.pbc.firstTimeLogin.delegate.register.RegisterDelegatePresenter;
import ca.com.melvono.celero.pbc.firstTimeLogin.delegate.register.RegisterDelegateView;
import ca.com.melvono.celero.pbc.firstTimeLogin.token.EmailAnonymousTokenPresenter;
import ca.com.melvono.celero.pbc.firstTimeLogin.token.EmailAnonymousTokenResponse;
import ca.com.melvono.celero.pbc.firstTimeLogin.token.EmailAnonymousTokenView;
import ca.com.melvono.celero.utils.FormatterUtils;
import ca.com.melvono.celero.utils.MobileSessionInformation;
import ca.com.melvono.celero.utils.enums.AccessCodeTypeEnum;

import com.obledor.android.core.features.constants.LoginWorkflowScreenType;
import com.obledor.android.core.features.presenters.login.SelectProfilePresenter;
import com.obledor.android.core.features.presenters.transactionWorkflow.TransactionWorkflowPresenter;
import com.obledor.android.core.features.views.login.SelectProfileView;
import com.obledor.android.core.features.views.transationWorkflow.TransactionWorkflowView;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.loginWorkflow.LoginWorkflowInput;
import com.obledor.android.core.model.input.transactionWorkflow.SendSmsTokenInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.transactionConfiguration.TransactionConfigurationItem;
import com.obledor.android.core.model.network.response.generic.ResponseGenericParameter;
import com.obledor.android.core.model.network.response.login.ResponseSelectProfile;
import com.obledor.android.core.model.network.response.operations.ResponseOperationDetail;
import com.obledor.android.core.model.network.response.securityTokens.ResponseSendSmsToken;
import com.obledor.android.core.model.output.transactionWorkflow.TransactionAuthenticationServiceOutput;
import com.obledor.android.core.security.FetchSecretTask;

import java.util.ArrayList;
import java.util.HashMap;

import moxy.presenter.InjectPresenter;

public class FirstTimeLoginDelegateFragment extends NewBaseFragment implements
        DefinePasswordCallbackInterface,
        TransactionWorkflowView,
        RegisterDelegateView,
        SelectProfileView,
        EmailAnonymousTokenView {


    private static final String HASH_MAP_TOKEN_TAG = "HASH_MAP_TOKEN";
    private static final String IS_SMS_TAG = "IS_SMS";
    private static final String MOBILE_CONTACT_TAG = "MOBILE_CONTACT";
    private static final String OLD_ACCESS_CODE_TAG = "OLD_ACCESS_CODE";
    /**
     * Hash of the Class object, used as the component tag in every input this fragment builds.
     */
    private final static Integer COMPONENT_TAG = FirstTimeLoginDelegateFragment.class.hashCode();
    @InjectPresenter
    TransactionWorkflowPresenter transactionWorkflowPresenter;
    @InjectPresenter
    RegisterDelegatePresenter registerDelegatePresenter;
    @InjectPresenter
    SelectProfilePresenter selectProfilePresenter;
    @InjectPresenter
    EmailAnonymousTokenPresenter emailAnonymousTokenPresenter;
    /**
     * Chooses the channel: true sends the token by SMS through the transaction workflow presenter,
     * false by email through the anonymous token presenter; it also picks the texts shown and the
     * token type id sent.
     */
    private boolean isSms;
    /**
     * A phone number or an email address depending on isSms; it is only displayed in masked form.
     */
    private String mobileContact;
    /**
     * Parameters for the SMS token request; when null, sendSmsToken sends nothing.
     */
    private HashMap<String, String> hashMapForSmsToken;
    private String oldAccessCode;
    /**
     * Set only through setBaseManagerFragment and used for cancel, error alerts and the next login
     * step.
     */
    private BaseLoginManagerFragment managerFragment;

    private CeleroEditText registrationTokenCetv;
    private DefinePasswordView definePasswordView;

    /**
     * Both values are written by validateCommonFields just before they are encrypted and sent.
     */
    private String token;
    private String newAccessCode;

    private SuperRelativeLayout rootView;

    /**
     * Only the token field's error is cleared; the password view keeps its own state.
     */
    private void cleanAllErrors() {
        registrationTokenCetv.hideErrorMessage();
    }

    /**
     * After this the token field is empty, so the next confirm fails validation until a token is
     * typed.
     */
    private void cleanAllFields() {
        registrationTokenCetv.setText("");
        definePasswordView.cleanFields();
    }

    /**
     * The request is built only after validateCommonFields succeeds, because that call is what
     * fills token and newAccessCode.
     */
    private View.OnClickListener getConfirmRegistrationClickEventListener() {
        return view -> {
            if (validateCommonFields()) {
                // Token, old code and new code are each encrypted; the first type id says which
                // kind of token was entered and the last marks the new code as a password.
                RegisterDelegateInput input = new RegisterDelegateInput(COMPONENT_TAG,
                        SessionInformation.getSingleton().getUsername(),
                        FetchSecretTask.encryptPasswordInteractionID(token),
                        isSms ? AccessCodeTypeEnum.SMS_TOKEN.getId() : AccessCodeTypeEnum.HARD_TOKEN.getId(),
                        FetchSecretTask.encryptPasswordInteractionID(oldAccessCode),
                        FetchSecretTask.encryptPasswordInteractionID(newAccessCode),
                        AccessCodeTypeEnum.PASSWORD.getId());

                registerDelegatePresenter.register(input);

                // The loading view stays up until onRegisterDelegateSuccess or
                // onRegisterDelegateFailed hides it.
                rootView.showLoadingView();
            }
        };
    }

    /**
     * Colors and underlines the part of the resend text that equals
     * R.string.registration_resend_sms_colored. That substring has to occur inside both the SMS
     * and the email resend text, since the span range comes from its indexOf. For example, a
     * 6-character match at index 24 gives a span from 24 to 30.
     */
    private SpannableString getResendTokenText() {
        String resendText = getString(isSms ? R.string.registration_resend_sms : R.string.registration_resend_email);
        String toBeColored = getString(R.string.registration_resend_sms_colored);

        int startIndexOfLink = resendText.indexOf(toBeColored);
        int endIndexOfLink = toBeColored.length() + startIndexOfLink;

        SpannableString spanTxt = new SpannableString(
                resendText);
        spanTxt.setSpan(new ForegroundColorSpan(getResources().getColor(
                R.color.colorTertiary)), startIndexOfLink, endIndexOfLink,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spanTxt.setSpan(new UnderlineSpan(),
                startIndexOfLink, endIndexOfLink, 0);

        return spanTxt;
    }

    /**
     * Must run after rootView is inflated and after onCreate has read the arguments, since the
     * texts and listeners depend on isSms and mobileContact.
     */
    private void initializeElementsFromUI() {
        TextView resendTokenTv = rootView.findViewById(R.id.resend_token_tv);
        TextView regitrationHintTv = rootView.findViewById(R.id.registration_hint_tv);

        resendTokenTv.setText(getResendTokenText());
        // The hint shows the contact only masked; the phone formatter also gets a digit count and
        // a masking string from resources.
        regitrationHintTv.setText(isSms ?
                getString(R.string.registration_sms_title, FormatterUtils.formatStringToMaskedPhoneNumber(getResources().
                        getInteger(R.integer.mobile_phone_digits_to_show), getString(R.string.transactions_validation_sms_crossed), mobileContact)) :
                getString(R.string.registration_email_title, FormatterUtils.formatStringToMaskedEmail(mobileContact)));

        definePasswordView = rootView.findViewById(R.id.ftl_delegate_password_define_new_password);
        definePasswordView.setCallback(this);

        registrationTokenCetv = rootView.findViewById(R.id.registration_token_cetv);
        // The token only needs to be non-empty, that is, longer than 0 characters.
        LengthValidationConstraint l = new LengthValidationConstraint(Constraint.Comparison.GreaterThan, 0, null);
        ArrayList<Constraint> constraint = new ArrayList<>();
        constraint.add(l);

        // Resend repeats the request over the same channel as the first one.
        resendTokenTv.setOnClickListener(v -> {
            sendToken();
        });
        registrationTokenCetv.setGenericValidator(new ConstraintValidator(constraint));

        EbkButton registrationConfirmBt = rootView.findViewById(R.id.registration_confirm_bt);
        registrationConfirmBt.setOnClickListener(getConfirmRegistrationClickEventListener());

        EbkButton cancelBtn = rootView.findViewById(R.id.cancel_btn);
        // Cancel logs the user out and returns to login instead of just closing this screen.
        cancelBtn.setOnClickListener(v -> managerFragment.doLogoutAndGoToLogin());

        // onCreateView has already started the first token request, which showed the loading view,
        // so this call hides it before that request returns.
        rootView.hideLoadingView();
    }


    /**
     * Only the four plain values go into the arguments Bundle, which onCreate reads back; the
     * manager fragment is set directly on the new instance.
     */
    public static FirstTimeLoginDelegateFragment newInstance(
            BaseLoginManagerFragment managerFragment,
            boolean isSms,
            String mobileContact,
            HashMap<String, String> hashMapForSmsToken,
            String oldAccessCode) {
        FirstTimeLoginDelegateFragment fragment = new FirstTimeLoginDelegateFragment();
        fragment.setBaseManagerFragment(managerFragment);

        Bundle args = new Bundle();
        args.putBoolean(IS_SMS_TAG, isSms);
        args.putString(MOBILE_CONTACT_TAG, mobileContact);
        // A HashMap is Serializable, so the map can travel in the Bundle; a null map stops SMS
        // requests.
        args.putSerializable(HASH_MAP_TOKEN_TAG, hashMapForSmsToken);
        args.putString(OLD_ACCESS_CODE_TAG, oldAccessCode);
        fragment.setArguments(args);
        return fragment;
    }

    private void sendEmailToken() {
        rootView.showLoadingView();
        // The email request carries only the component tag.
        BaseInput input = new BaseInput(COMPONENT_TAG, null);
        emailAnonymousTokenPresenter.sendEmailToken(input);
    }

    private void sendSmsToken() {
        // Returns before the loading view is shown, so with no SMS parameters nothing is displayed
        // or sent.
        if (hashMapForSmsToken == null)
            return;
        rootView.showLoadingView();
        // 1479 is the operation id the SMS token is requested for
        SendSmsTokenInput smsInput = new SendSmsTokenInput(COMPONENT_TAG,
                null,
                1479,
                hashMapForSmsToken);
        transactionWorkflowPresenter.sendSmsToken(smsInput);
    }

    /**
     * Used by the resend link and by swapTab; onCreateView makes the same choice inline.
     */
    private void sendToken() {
        if (isSms) {
            sendSmsToken();
        } else {
            sendEmailToken();
        }
    }

    /**
     * This and the following transaction workflow callbacks, up to
     * onMatrixTokenRequiredPositionsFailed, are required by TransactionWorkflowView but do
     * nothing; this screen reacts only to the SMS token callbacks.
     */
    @Override
    public void onGetTransferPeriodicitiesSuccess(ResponseGenericParameter response) {

    }

    @Override
    public void onGetTransferPeriodicitiesFailed(String message, ErrorObj errorObj) {

    }

    @Override
    public void onTransactionIdValidationFailed(String message, ErrorObj errorObj) {

    }

    @Override
    public void onGetOperationDetailsSuccess(ResponseOperationDetail result) {

    }

    @Override
    public void onGetOperationDetailsFailed(String message, ErrorObj errorObj) {

    }

    @Override
    public void onTransactionConfigurationSuccess(TransactionConfigurationItem result) {

    }

    @Override
    public void onTransactionConfigurationFailed(String message, ErrorObj errorObj) {

    }

    @Override
    public void onTransactionAuthenticationServiceSuccess(TransactionAuthenticationServiceOutput result) {

    }

    @Override
    public void onTransactionAuthenticationServiceFailed(String message, ErrorObj errorObj) {

    }

    @Override
    public void onTransactionIdAvailable() {

    }

    @Override
    public void onTransactionIdNotAvailable() {

    }

    @Override
    public void onMatrixTokenRequiredPositionsSuccess(ArrayList<String> requiredMatrixTokenPositions) {

    }

    @Override
    public void onMatrixTokenRequiredPositionsFailed(String message, ErrorObj errorObj) {

    }

    @Override
    public void onSendSmsTokenSuccess(ResponseSendSmsToken response) {
        // Only hides the loading view; the user then types in the token that was received.
        rootView.hideLoadingView();
    }

    @Override
    public void onSendSmsTokenFailed(String message, ErrorObj errorObj) {
        rootView.hideLoadingView();
        showDialogTopErrorMessageNoTitle(message);
    }

    @Override
    public void onRegisterDelegateSuccess(ResponseObjectResultDefault response) {
        rootView.hideLoadingView();

        // A missing result, or one that is not a success, is shown as a generic server error
        // rather than as any message from the response.
        if (response.getResult() != null && response.getResult().isSuccess()) {
            // Passes control back to the manager fragment to continue the login workflow from the
            // REGISTRATION screen; only the tag and the screen type are given.
            managerFragment.executeRequest(
                    new LoginWorkflowInput(COMPONENT_TAG,
                            null, null, null,
                            LoginWorkflowScreenType.REGISTRATION));
        } else {
            rootView.hideLoadingView();
            managerFragment.showTopAlertErrorByErrorStatus(LoginManagerFragment.LoginErrorStatus.GENERIC_SERVER);
        }
    }

    @Override
    public void onRegisterDelegateFailed(String message, ErrorObj errorObj) {
        rootView.hideLoadingView();
        // Registration failures use the dialog with a title, while token failures use the one
        // without.
        showDialogTopErrorMessage(message);
    }

    @Override
    public void onSelectProfileSuccess(ResponseSelectProfile response) {
        // Copies the corporate flag of the profile's user type into the session as its
        // small-business setting.
        MobileSessionInformation.getSingleton().setSmallBusiness(response.getResult().getUserType().getCorporate());
    }

    @Override
    public void onSelectProfileFailed(String message, ErrorObj errorObj) {

    }

    @Override
    public void onSendAnonymousEmailTokenSuccess(ResponseObjectResult<EmailAnonymousTokenResponse> response) {
        rootView.hideLoadingView();
    }

    @Override
    public void onSendAnonymousEmailTokenFailed(String message, ErrorObj errorObj) {
        rootView.hideLoadingView();
        showDialogTopErrorMessageNoTitle(message);
    }

    /**
     * Checks the token first and then the password. When the password fails org.apache.commons.lang3.StringUtils.isNotEmpty, it
     * returns false without the fill-all warning, and newAccessCode keeps its previous value.
     */
    private boolean validateCommonFields() {
        // Clears earlier errors first so only the outcome of this attempt is shown.
        cleanAllErrors();

        if (registrationTokenCetv.validateText()) {
            // token changes only when the field passes its length check.
            token = registrationTokenCetv.getText();

            if (!org.apache.commons.lang3.StringUtils.isNotEmpty(
                    definePasswordView.getValidPassword(
                            SessionInformation.getSingleton().getUsername())
            )) {
                return false;
            }
            // getValidPassword is called again with the same username to store the value that has
            // just passed the check.
            newAccessCode = definePasswordView.getValidPassword(SessionInformation.getSingleton().getUsername());

            return true;
        } else {
            showDialogTopWarningMessage(getResources().getString(R.string.error_fill_all));
        }
        return false;
    }

    @Override
    public boolean onBackPressed() {
        // Returns true in every case, so the back press counts as handled even when the activity
        // is not a LoginActivity and nothing happens.
        if (getActivity() instanceof LoginActivity) {
            ((LoginActivity) getActivity()).goToPreLoginFragment();
        }
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep their defaults: isSms is false, so email is used, and
        // the strings and map stay null.
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            isSms = bundle.getBoolean(IS_SMS_TAG);
            mobileContact = bundle.getString(MOBILE_CONTACT_TAG);
            // Null when no map was passed, which turns sendSmsToken into a no-op.
            hashMapForSmsToken = (HashMap<String, String>) bundle.getSerializable(HASH_MAP_TOKEN_TAG);
            oldAccessCode = bundle.getString(OLD_ACCESS_CODE_TAG);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view itself.
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_registration_singlestep, container, false);
        setupDefaultToolbar();
        rootView.hideLoadingView();

        // A token is requested every time the view is created, so a recreated view sends a new
        // one.
        if (isSms) {
            sendSmsToken();
        } else {
            sendEmailToken();
        }

        initializeElementsFromUI();


        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // On API 23 and above, this restores the gradient status bar and clears the
        // light-status-bar flag so that the status bar icons are drawn light again.
        if (getActivity() != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            NewBaseActivity.setStatusBarGradient(getActivity());
            View decor = getActivity().getWindow().getDecorView();
            // AND with the inverted flag removes only that bit and keeps every other visibility
            // flag.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() & (~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR));
        }
    }

    /**
     * Has to be called before any click or callback that uses managerFragment; newInstance does
     * this.
     */
    public void setBaseManagerFragment(BaseLoginManagerFragment managerFragment) {
        this.managerFragment = managerFragment;
    }

    /**
     * Resets the inputs and requests a fresh token over the current channel; isSms itself is left
     * as it is.
     */
    public void swapTab() {
        cleanAllFields();
        cleanAllErrors();
        sendToken();
    }

    /**
     * Warnings from the password view, received through DefinePasswordCallbackInterface, appear as
     * top error dialogs without a title.
     */
    @Override
    public void warningMessage(String message) {
        showDialogTopErrorMessageNoTitle(message);
    }
}
