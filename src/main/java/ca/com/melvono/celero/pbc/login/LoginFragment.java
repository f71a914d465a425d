/*
 * Runs a multi-step login screen as a state machine over LoginStateType. It first asks for an
 * alias and fetches that alias's login type and available credentials, then collects a password or
 * PIN, an SMS token or a biometric proof, and submits it through LoginPresenter. The injected
 * presenters answer through the view callbacks in the lower half of the class, and most of those
 * callbacks move the screen on through updateUIByLoginStateType. That method toggles the shared
 * views or starts the onboarding and first-time-login activities. Steps communicate through fields
 * such as username, password, selectedAccessCodeTypeId, groupCredentialSelected,
 * defaultLoginCredentialType and isBiometricRequest, so later steps rely on values earlier
 * callbacks stored. Loading, error banners and fingerprint try counts are delegated to the host
 * activity, which most calls expect to be a LoginActivity.
 */
package ca.com.melvono.celero.pbc.login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.obledor.com.uicomponents.alert.AlertButtonListener;
import android.obledor.com.uicomponents.alert.AlertDialogFragment;
import android.obledor.com.uicomponents.alert.DialogTextContent;
import android.obledor.com.uicomponents.alert.EbkAlertButton;
import android.obledor.com.uicomponents.editTextView.EbkEditText;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.autofill.AutofillManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.ajalt.reprint.core.AuthenticationFailureReason;

import ca.com.melvono.celero.MobileApplicationClass;
import ca.com.melvono.celero.R;
import ca.com.melvono.celero.UriIdlingResource;
import ca.com.melvono.celero.components.CeleroEditText;
import ca.com.melvono.celero.configs.MainConfigs;
import ca.com.melvono.celero.controller.MobileApplicationWorkFlow;
import ca.com.melvono.celero.newbase.NewBaseActivity;
import ca.com.melvono.celero.newbase.PrivateActivityWithNavigation;
import ca.com.melvono.celero.newbase.utils.ShapeUtils;
import ca.com.melvono.celero.pbc.aliasrecovery.AliasRecoveryActivity;
import ca.com.melvono.celero.pbc.firstTimeLogin.FirstTimeLoginActivity;
import ca.com.melvono.celero.pbc.firstTimeLogin.delegate.FirstTimeLoginDelegatePasswordActivity;
import ca.com.melvono.celero.pbc.login.biometrics.LoginGenericBiometricDialogFragment;
import ca.com.melvono.celero.pbc.onBoarding.OnBoardingActivity;
import ca.com.melvono.celero.pbc.passwordRecovery.PasswordRecoveryActivity;
import ca.com.melvono.celero.pbc.preLogin.loginType.LoginTypePresenter;
import ca.com.melvono.celero.pbc.preLogin.loginType.LoginTypeView;
import ca.com.melvono.celero.utils.FormatterUtils;
import ca.com.melvono.celero.utils.MobileSessionInformation;
import ca.com.melvono.celero.utils.MobileViewUtils;
import ca.com.melvono.celero.utils.UmbracoUtils;
import ca.com.melvono.celero.utils.enums.UmbracoEnum;

import com.obledor.android.core.features.constants.CredentialType;
import com.obledor.android.core.features.presenters.biometric.fingerprint.FingerprintAuthenticationPresenter;
import com.obledor.android.core.features.presenters.contents.ContentPresenter;
import com.obledor.android.core.features.presenters.login.LoginPresenter;
import com.obledor.android.core.features.presenters.login.SelectProfilePresenter;
import com.obledor.android.core.features.views.biometric.fingerprint.FingerprintAuthenticationView;
import com.obledor.android.core.features.views.contents.ContentView;
import com.obledor.android.core.features.views.login.LoginView;
import com.obledor.android.core.features.views.login.SelectProfileView;
import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.model.database.CustomLogin;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.biometric.settings.CheckBiometricPermissionInput;
import com.obledor.android.core.model.input.generic.ChallengeInput;
import com.obledor.android.core.model.input.login.AliasAvailableCredentialsInput;
import com.obledor.android.core.model.input.login.LoginPresenterInput;
import com.obledor.android.core.model.input.login.SelectProfileInput;
import com.obledor.android.core.model.input.login.TwoFactorAuthenticationInput;
import com.obledor.android.core.model.input.transactionWorkflow.SendSmsTokenInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.login.AuthCredential;
import com.obledor.android.core.model.network.objects.login.CredentialDescription;
import com.obledor.android.core.model.network.objects.login.GroupCredential;
import com.obledor.android.core.model.network.response.contents.ResponseContent;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;
import com.obledor.android.core.model.network.response.login.ResponseLogin;
import com.obledor.android.core.model.network.response.login.ResponseSelectProfile;
import com.obledor.android.core.model.network.response.securityTokens.ResponseSendSmsToken;
import com.obledor.android.core.model.output.generic.ChallengeOutput;
import com.obledor.android.core.model.output.login.AliasAvailableCredentialsOutput;
import com.obledor.android.core.utils.NetworkUtils;
import com.obledor.android.core.utils.biometric.FingerprintDialog;
import com.obledor.android.core.utils.biometric.FingerprintRecognizedListener;

import org.apache.commons.lang3.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import moxy.MvpAppCompatFragment;
import moxy.presenter.InjectPresenter;

/**
 * Implements one view interface per injected presenter, so each presenter's results arrive as the
 * callback methods below.
 */
public class LoginFragment extends MvpAppCompatFragment implements LoginView, FingerprintAuthenticationView, ContentView, SelectProfileView, LoginTypeView, Serializable {

    private static final long serialVersionUID = 2405172041950251807L;
    public static final String TAG = LoginFragment.class.getSimpleName();
    public static final String OLD_ACCESS_CODE_TAG = "oldAccessCode";
    public static final String USER_ALIAS = "userAlias";

    /**
     * The class hash code is passed as the first argument of every input object built in this
     * class.
     */
    private static final Integer COMPONENT_TAG = LoginFragment.class.hashCode();

    /**
     * Application context captured at construction and used for most string lookups. Resources
     * reached through it do not depend on the fragment being attached.
     */
    private final Context context = MobileApplicationClass.getInstance().getContext();

    private CeleroEditText usernameCetv;
    private CeleroEditText passwordCetv;
    private Button loginButton;
    private Button biometricLoginButton;
    private Button recoverAccessButton;
    private Button recoverAccessAliasButton;
    private Button resendSmsButton;
    private TextView preLoginHintTv;
    private TextView resendSmsHintTv;
    private TextView securityConditionsTv;

    /**
     * Set in every branch of onCreateView, either directly or through updateUIByLoginStateType.
     * validateFieldsAndGoToNextStep switches on it, and a switch on a null enum throws a
     * NullPointerException.
     */
    private LoginStateType currentLoginStateType;
    /**
     * Carry the entered values between steps. The fingerprint path sets password to null and loads
     * username from the saved alias.
     */
    private String password = "";
    private String username = "";

    /**
     * Starts at the configured credential type. getGroupCredentialForPasswordPin may move it to
     * the other of PASSWORD or PIN, and smsTokenLayout sets it to SMS.
     * updateUIForSelectedCredentialType reads it to pick a numeric or text keyboard.
     */
    private int selectedAccessCodeTypeId = MainConfigs.AUTH_CREDENTIAL_TYPE.getTypeId();
    /**
     * Stays null until onGetDefaultBiometricLoginCredentialSuccess stores it. While it is null,
     * updateUIByLoginStateType requests it instead of configuring the biometric button.
     */
    private CredentialType defaultLoginCredentialType = null;
    /**
     * Set when a biometric attempt starts and cleared by the login button. It chooses the
     * credential type in requestDoLogin, suppresses the SMS step in needToGoToSendSMSToken, and
     * sends failed logins down the biometric retry path.
     */
    private boolean isBiometricRequest = false;
    /**
     * Read when the generic biometric dialog opens, to choose the RETRY state over INITIAL.
     * Cleared by each new challenge request.
     */
    private boolean showRetryScreen = false;
    /**
     * Challenge result from onChallengeSuccess, handed to the generic biometric dialog.
     */
    private String token = "";
    private boolean isSmallBusiness;
    private Boolean needsActivation = false;
    private LoginPresenterInput loginPresenterInput;
    /**
     * While this is true, onPause leaves the host activity's goto action untouched.
     */
    private boolean isInSelectProfile = true;

    private LoginGenericBiometricDialogFragment loginGenericBiometricDialogFragment;
    /**
     * One-shot flag from the constructor. The first successful credentials lookup consumes it and
     * forces the USER_LOGIN layout.
     */
    private boolean isRedirectInputUser = false;
    /**
     * Credential group chosen for the alias. It decides whether an SMS step follows the password.
     */
    private GroupCredential groupCredentialSelected;

    /**
     * Package-private so the generated presenter binder in this package can assign these fields.
     */
    @InjectPresenter
    LoginPresenter loginPresenter;
    @InjectPresenter
    FingerprintAuthenticationPresenter fingerprintAuthenticationPresenter;
    @InjectPresenter
    ContentPresenter contentPresenter;
    @InjectPresenter
    SelectProfilePresenter selectProfilePresenter;
    @InjectPresenter
    LoginTypePresenter loginTypePresenter;

    /**
     * A public no-argument constructor lets Android recreate the fragment. A recreated instance
     * starts with isRedirectInputUser false, because that value is not stored in the arguments
     * bundle.
     */
    public LoginFragment(){
    }

    /**
     * The lint check is suppressed because fragments are normally expected to pass values through
     * arguments rather than constructor parameters.
     */
    @SuppressLint("ValidFragment")
    public LoginFragment(boolean isRedirectInputUser){
        this.isRedirectInputUser = isRedirectInputUser;
    }

    public static LoginFragment newInstance(boolean isRedirectInputUser) {
        return new LoginFragment(isRedirectInputUser);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout root is cast to LinearLayout, so the layout file must keep that root type.
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.fragment_login2, container, false);

        preLoginHintTv = view.findViewById(R.id.pre_login_hint_tv);
        usernameCetv = view.findViewById(R.id.username_cetv);
        passwordCetv = view.findViewById(R.id.password_cetv);
        loginButton = view.findViewById(R.id.login_button);
        biometricLoginButton = view.findViewById(R.id.login_biometric_button);
        recoverAccessButton = view.findViewById(R.id.recover_access_data_bt);
        recoverAccessAliasButton = view.findViewById(R.id.recover_access_alias_bt);
        resendSmsButton = view.findViewById(R.id.resend_sms_button);
        resendSmsHintTv = view.findViewById(R.id.resend_sms_hint_tv);
        securityConditionsTv = view.findViewById(R.id.security_conditions_tv);

        loginButton.setOnClickListener(onLoginButtonClickListener());
        biometricLoginButton.setOnClickListener(onBiometricLoginButtonClickListener());
        recoverAccessButton.setOnClickListener(onRecoverAccessDataButtonClickListener());
        recoverAccessAliasButton.setOnClickListener(onRecoverAccessAliasButtonClickListener());
        resendSmsButton.setOnClickListener(onResendSmsClickListener());

        // Sets the initial keyboard from the configured type. updateUIForSelectedCredentialType
        // replaces it once a state is applied.
        if (selectedAccessCodeTypeId == CredentialType.PIN.getTypeId()) {
            passwordCetv.setInputType(EbkEditText.InputType.passwordNumber);
        } else {
            passwordCetv.setInputType(EbkEditText.InputType.passwordString);
        }

        // The button stays disabled until one of the two text watchers sees a letter or digit.
        loginButton.setEnabled(false);
        passwordCetv.addTextChangedListener(getWatcher(loginButton));
        usernameCetv.addTextChangedListener(getWatcher(loginButton));

        // Limits the alias field to 34 characters.
        MobileViewUtils.defineMaxInputLength(usernameCetv, 34);
        // Autofill hints exist only from API 26, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            usernameCetv.setAutofillHints(View.AUTOFILL_HINT_USERNAME);
            usernameCetv.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_YES);
            passwordCetv.setAutofillHints(View.AUTOFILL_HINT_PASSWORD);
            passwordCetv.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_YES);
        }



        // There are three entry paths: an other-user login, a saved alias, or a first login. With
        // a saved alias, the state is set without a layout pass. The layout is applied when the
        // credentials response reaches onGetAliasAvailableCredentialsSuccess, which relayouts for
        // USER_LOGIN.
        if (SessionInformation.getSingleton().isOtherUserLogin()) {
            updateUIByLoginStateType(LoginStateType.OTHER_USER_LOGIN_USERNAME);
        } else {
            if (!TextUtils.isEmpty(CustomLogin.getValue())) {
                username = CustomLogin.getValue();
                callGetAliasAvailableCredentials(username);
                currentLoginStateType = LoginStateType.USER_LOGIN;
            } else {
                updateUIByLoginStateType(LoginStateType.FIRST_LOGIN_USERNAME);
            }
        }

        // Relabels the alias field only when the state set just above is FIRST_LOGIN_USERNAME or
        // ON_BOARDING.
        showDebitCardUserName();
        // The reply, handled in onGetContentSuccess, wires the security conditions link.
        getSecurityInfo();
        return view;
    }

    /**
     * Any other state, including null, leaves the label as it is.
     */
    private void showDebitCardUserName() {
        if (currentLoginStateType != null) {
            switch (currentLoginStateType) {
                case ON_BOARDING:
                case FIRST_LOGIN_USERNAME:
                    usernameCetv.setLabelText(getString(R.string.login_username_debit_card));
                    break;
            }
        }
    }

    /**
     * The answer arrives in onGetDefaultBiometricLoginCredentialSuccess. That callback stores the
     * type and calls checkAndSetBiometricLoginButtonStateAndText again.
     */
    private void getDefaultBiometricLoginCredential() {
        loginPresenter.getDefaultBiometricLoginCredential(new BaseInput(COMPONENT_TAG, null));
    }

    private void getSecurityInfo() {
        contentPresenter.getContent(
                UmbracoUtils.createContentInput(COMPONENT_TAG.intValue(), UmbracoEnum.LOGIN, UmbracoEnum.LOGIN_SECURITY_INFO));
    }

    /**
     * An empty alias shows an error and sends nothing. Otherwise the request is sent and loading
     * is shown; both credentials callbacks hide it again.
     */
    private void callGetAliasAvailableCredentials(String alias) {
        if (TextUtils.isEmpty(alias)) {
            showTopErrorMessage(getResources().getString(R.string.error_empty_field_username), false);
        } else {
            AliasAvailableCredentialsInput aliasAvailableCredentialsInput = new AliasAvailableCredentialsInput(COMPONENT_TAG, null, alias, null);
            loginPresenter.getAliasAvailableCredentials(aliasAvailableCredentialsInput);
            showLoading();
        }
    }

    /**
     * The reply is handled by onAllowedLoginSuccess or onAllowedLoginFailed. Unlike the
     * credentials request, this one shows no loading indicator.
     */
    private void callGetLoginType(String alias) {
        if (TextUtils.isEmpty(alias)) {
            showTopErrorMessage(getResources().getString(R.string.error_empty_field_username), false);
        } else {
            loginTypePresenter.getLoginType(alias);
        }
    }

    /**
     * Picks the credential group for the alias from data the presenter already holds. The
     * configured type is tried first, then the other of PASSWORD and PIN, and
     * selectedAccessCodeTypeId follows whichever group is found. For example, with PASSWORD
     * configured and only a PIN group available, the PIN group is chosen and the id becomes PIN.
     * If neither group exists, the group stays null and the id stays at the configured type.
     */
    private void getGroupCredentialForPasswordPin(){
        groupCredentialSelected = null;
        groupCredentialSelected = loginPresenter.getCorrectGroupCredential(MainConfigs.AUTH_CREDENTIAL_TYPE.getTypeId());
        selectedAccessCodeTypeId = MainConfigs.AUTH_CREDENTIAL_TYPE.getTypeId();
        if (groupCredentialSelected == null) {
            if (MainConfigs.AUTH_CREDENTIAL_TYPE.getTypeId() == CredentialType.PASSWORD.getTypeId()) {
                groupCredentialSelected = loginPresenter.getCorrectGroupCredential(CredentialType.PIN.getTypeId());
                if (groupCredentialSelected != null) {
                    selectedAccessCodeTypeId = CredentialType.PIN.getTypeId();
                } else {
                    return;
                }
            } else {
                groupCredentialSelected = loginPresenter.getCorrectGroupCredential(CredentialType.PASSWORD.getTypeId());
                if (groupCredentialSelected != null) {
                    selectedAccessCodeTypeId = CredentialType.PASSWORD.getTypeId();
                } else {
                    return;
                }
            }
        }
    }

    /**
     * Returns true only for a non-biometric request whose selected group lists an SMS credential
     * with isPrimary equal to 1. A null group gives false.
     */
    private boolean needToGoToSendSMSToken() {
        if (groupCredentialSelected != null && !isBiometricRequest) {
            for (CredentialDescription c : groupCredentialSelected.getListCredentials()) {
                if (c.getAccessCodeTypeId().equals(CredentialType.SMS.getTypeId()) && c.getIsPrimary() == 1) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Dereferences defaultLoginCredentialType, so it must already be known. onChallengeSuccess
     * stores the token and checks permissions, and onMandatoryPermissionsSuccess then opens the
     * dialog. showRetryScreen is reset here, so callers that want a retry screen must set it after
     * this call.
     */
    private void requestForNewChallengeBiometricAccessCode() {
        ChallengeInput challengeInput = new ChallengeInput(COMPONENT_TAG, null, defaultLoginCredentialType.getTypeId(), ChallengeInput.ChallengeStateType.AUTHENTICATE);
        loginPresenter.challengeCredential(challengeInput);

        showRetryScreen = false;
        showLoading();
    }

    /**
     * One watcher is built for each field, and both drive the same button. The button therefore
     * reflects whichever field changed last: typing "ab" in the password field enables it even if
     * the alias field is empty.
     */
    private TextWatcher getWatcher(final Button buttonToDisable) {
        return new TextWatcher() {
            public void afterTextChanged(Editable s) {
                boolean canEnableButton = false;
                // The field must hold at least one letter or digit. For example, "  -" keeps the
                // button disabled, while " a" enables it.
                for (int i = 0; i < s.length(); i++) {
                    if (Character.isLetterOrDigit(s.charAt(i))) {
                        canEnableButton = true;
                        break;
                    }
                }
                buttonToDisable.setEnabled(!s.toString().isEmpty() && canEnableButton);
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }
        };
    }

    /**
     * Joins the localized prefix and the saved user's first name, separated by one space.
     */
    private String getOtherUserLogin() {
        return String.format("%s %s", context.getResources().getString(R.string.login_as_user), getUserFirstName());
    }

    private String getUserFirstName() {
        return FormatterUtils.getFirstName(CustomLogin.getUsername());
    }

    /**
     * Because && binds tighter than ||, the result is true when no contract number is stored, or
     * when the alias field holds text that differs from a stored contract number. For example,
     * with "123" stored, an empty field gives false, "456" gives true and "123" gives false; with
     * nothing stored, the result is always true.
     */
    private boolean isNewLogin() {
        return usernameCetv != null && StringUtils.isNotEmpty(usernameCetv.getText())
                && StringUtils.isNotEmpty(CustomLogin.getContractNumber())
                && !usernameCetv.getText().equals(CustomLogin.getContractNumber())
                || StringUtils.isEmpty(CustomLogin.getContractNumber());
    }

    private void updateUIByLoginStateType(LoginStateType loginStateType) {
        // The idling counter raised here is lowered once in each switch case. Every LoginStateType
        // constant has a case, so a new constant needs one too, or the counter stays raised.
        UriIdlingResource.getUriIdlingResource().increment(getClass());
        currentLoginStateType = loginStateType;

        // If the biometric type is not known yet, it is requested, and the reply re-runs the
        // button check; otherwise the button is configured now.
        if (defaultLoginCredentialType == null) {
            getDefaultBiometricLoginCredential();
        } else {
            checkAndSetBiometricLoginButtonStateAndText();
        }

        // Resets the views that smsTokenLayout changes, so leaving the SMS state restores them.
        loginButton.setVisibility(View.VISIBLE);
        securityConditionsTv.setVisibility(View.VISIBLE);
        resendSmsButton.setVisibility(View.GONE);
        resendSmsHintTv.setVisibility(View.GONE);

        usernameCetv.setLabelText(getString(R.string.login_username_debit_card));

        Bundle arguments;
        switch (loginStateType) {
            case FIRST_LOGIN_USERNAME:
                firstLoginUsernameLayout(View.GONE);
                UriIdlingResource.getUriIdlingResource().decrement(getClass());
                break;
            case OTHER_USER_LOGIN_USERNAME:
                firstLoginUsernameLayout(View.VISIBLE);
                UriIdlingResource.getUriIdlingResource().decrement(getClass());
                break;
            case USER_LOGIN:
                UriIdlingResource.getUriIdlingResource().decrement(getClass());
                // A USER_LOGIN state with a different alias typed, or with an other-user login,
                // gets the first-login password layout instead of the saved-user layout.
                if (isNewLogin() || SessionInformation.getSingleton().isOtherUserLogin()) {
                    firstLoginPasswordLayout();
                    break;
                }
                userLoginLayout();
                break;
            case FIRST_LOGIN_PASSWORD:
                UriIdlingResource.getUriIdlingResource().decrement(getClass());
                firstLoginPasswordLayout();
                break;
            case OTHER_USER_LOGIN_PASSWORD:
                otherUserLayout();
                UriIdlingResource.getUriIdlingResource().decrement(getClass());
                break;
            case SMS_TOKEN:
                smsTokenLayout();
                UriIdlingResource.getUriIdlingResource().decrement(getClass());
                break;
            // Onboarding and first-time login leave this screen and pass on the alias and
            // small-business flag. They start with LOGIN_ACTIVITY_REQUEST_CODE, the code
            // onActivityResult checks.
            case ON_BOARDING:
                arguments = new Bundle();
                arguments.putString("username", username);
                arguments.putBoolean("isSmallBusiness", isSmallBusiness);
                MobileApplicationWorkFlow.navigateToActivityForResult(getActivity(), OnBoardingActivity.class, arguments, null, LoginActivity.LOGIN_ACTIVITY_REQUEST_CODE);
                UriIdlingResource.getUriIdlingResource().decrement(getClass());
                break;
            case FIRST_TIME_LOGIN:
                arguments = new Bundle();
                arguments.putString("username", username);
                arguments.putBoolean("isSmallBusiness", isSmallBusiness);
                MobileApplicationWorkFlow.navigateToActivityForResult(getActivity(), FirstTimeLoginActivity.class, arguments, null, LoginActivity.LOGIN_ACTIVITY_REQUEST_CODE);
                UriIdlingResource.getUriIdlingResource().decrement(getClass());
                break;
        }
        // Runs after the switch because smsTokenLayout changes selectedAccessCodeTypeId, which
        // this call reads.
        updateUIForSelectedCredentialType();
    }

    private void updateUIForSelectedCredentialType() {
        // PIN and SMS codes get the numeric password keyboard; every other type gets the text one.
        if (selectedAccessCodeTypeId == CredentialType.PIN.getTypeId() || selectedAccessCodeTypeId == CredentialType.SMS.getTypeId()) {
            passwordCetv.setInputType(EbkEditText.InputType.passwordNumber);
        } else {
            passwordCetv.setInputType(EbkEditText.InputType.passwordString);
        }
        passwordCetv.refreshUI();
    }

    /**
     * Alias-entry layout: the password field is hidden, the alias field is emptied, and only alias
     * recovery is offered.
     */
    private void firstLoginUsernameLayout(int loginAliasRecoveryVisibility) {
        preLoginHintTv.setVisibility(View.VISIBLE);
        usernameCetv.setVisibility(View.VISIBLE);
        passwordCetv.setVisibility(View.GONE);
        usernameCetv.setText("");
        loginButton.setText(context.getResources().getText(R.string.celero_continue));
        recoverAccessButton.setVisibility(View.GONE);
        recoverAccessAliasButton.setVisibility(View.VISIBLE);
    }

    /**
     * The alias field is emptied, but the alias itself survives in the username field. Its button
     * reads "continue" when an SMS step will follow, otherwise "enter".
     */
    private void firstLoginPasswordLayout() {
        preLoginHintTv.setVisibility(View.VISIBLE);
        preLoginHintTv.setText(context.getResources().getText(R.string.login_enterPasswordValidation));
        usernameCetv.setVisibility(View.GONE);
        passwordCetv.setVisibility(View.VISIBLE);
        usernameCetv.setText("");
        passwordCetv.setText("");
        if (needToGoToSendSMSToken()) {
            loginButton.setText(context.getResources().getText(R.string.celero_continue));
        } else {
            loginButton.setText(context.getResources().getText(R.string.generic_enter));
        }
        recoverAccessButton.setVisibility(View.VISIBLE);
        recoverAccessAliasButton.setVisibility(View.GONE);
    }

    /**
     * Saved-user layout: only the password field is shown, with no hint text, and access-data
     * recovery is offered.
     */
    private void userLoginLayout() {
        preLoginHintTv.setVisibility(View.GONE);
        usernameCetv.setVisibility(View.GONE);
        passwordCetv.setVisibility(View.VISIBLE);
        passwordCetv.setText("");
        if (needToGoToSendSMSToken()) {
            loginButton.setText(context.getResources().getText(R.string.celero_continue));
        } else {
            loginButton.setText(context.getResources().getText(R.string.generic_enter));
        }
        recoverAccessButton.setVisibility(View.VISIBLE);
        recoverAccessAliasButton.setVisibility(View.GONE);
    }

    /**
     * Other-user layout: like the saved-user layout but with the hint shown and both recovery
     * buttons hidden.
     */
    private void otherUserLayout() {
        preLoginHintTv.setVisibility(View.VISIBLE);
        usernameCetv.setVisibility(View.GONE);
        passwordCetv.setVisibility(View.VISIBLE);
        passwordCetv.setText("");
        if (needToGoToSendSMSToken()) {
            loginButton.setText(context.getResources().getText(R.string.celero_continue));
        } else {
            loginButton.setText(context.getResources().getText(R.string.generic_enter));
        }
        recoverAccessButton.setVisibility(View.GONE);
        recoverAccessAliasButton.setVisibility(View.GONE);
    }

    private void smsTokenLayout() {
        // Switching the type to SMS here makes the later updateUIForSelectedCredentialType call
        // pick the numeric keyboard. The password field is relabelled and reused for the token.
        selectedAccessCodeTypeId = CredentialType.SMS.getTypeId();
        preLoginHintTv.setVisibility(View.VISIBLE);
        preLoginHintTv.setText(context.getResources().getText(R.string.login_smsLabel));
        usernameCetv.setVisibility(View.GONE);
        passwordCetv.setVisibility(View.VISIBLE);
        passwordCetv.setLabelText(context.getResources().getString(R.string.login_sms));
        passwordCetv.setText("");
        securityConditionsTv.setVisibility(View.GONE);
        biometricLoginButton.setVisibility(View.GONE);
        resendSmsButton.setVisibility(View.VISIBLE);
        resendSmsHintTv.setVisibility(View.VISIBLE);

        loginButton.setText(context.getResources().getText(R.string.generic_enter));
        securityConditionsTv.setVisibility(View.GONE);
        recoverAccessButton.setVisibility(View.GONE);
        recoverAccessAliasButton.setVisibility(View.GONE);
    }

    /**
     * The button stays hidden outside USER_LOGIN. For fingerprint, it is shown and the dialog
     * opens automatically only while the host's failed-try count is below the integer resource
     * limit. Face and voice show the button and start a challenge at once. A null type triggers a
     * fetch, whose reply calls this method again.
     */
    private void checkAndSetBiometricLoginButtonStateAndText() {
        biometricLoginButton.setVisibility(View.GONE);
        if (currentLoginStateType == LoginStateType.USER_LOGIN) {
            if(defaultLoginCredentialType != null) {
                switch (defaultLoginCredentialType) {
                    case FINGERPRINT:
                        if (((LoginActivity) getActivity()).failedTriesCount < getResources().getInteger(R.integer.finger_printer_tries_nr_fail)) {
                            biometricLoginButton.setText(context.getResources().getText(R.string.login_withFingerprint));

                            biometricLoginButton.setVisibility(View.VISIBLE);

                            showFingerprintLoginDialog();
                        }
                        break;
                    case FACE_RECOGNITION:
                        biometricLoginButton.setText(context.getResources().getText(R.string.login_withFacialRecognition));

                        biometricLoginButton.setVisibility(View.VISIBLE);

                        requestForNewChallengeBiometricAccessCode();
                        break;
                    case VOICE_RECOGNITION:
                        biometricLoginButton.setText(context.getResources().getText(R.string.login_withVoiceId));

                        biometricLoginButton.setVisibility(View.VISIBLE);

                        requestForNewChallengeBiometricAccessCode();
                        break;
                }
            }else{
                getDefaultBiometricLoginCredential();
            }

        }
    }

    /**
     * The alias field is cleared only when no alias is saved; the password field is always
     * cleared.
     */
    private void clearFields() {
        if(TextUtils.isEmpty(CustomLogin.getValue()))
        {
            if (usernameCetv != null) {
                usernameCetv.setText("");
            }
        }
        if (passwordCetv != null) {
            passwordCetv.setText("");
        }

    }

    /**
     * Hides the soft keyboard of whichever view has focus; nothing happens when no view has focus.
     */
    private void clearFocus() {
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager hideKeyboardService = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
            hideKeyboardService.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private View.OnClickListener onLoginButtonClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UriIdlingResource.getUriIdlingResource().increment(this.getClass());
                clearFocus();
                // Without a network, only the banner is shown. isBiometricRequest is cleared so
                // the typed credential, not a biometric one, is sent.
                if (NetworkUtils.isConnected(getActivity())) {
                    isBiometricRequest = false;
                    validateFieldsAndGoToNextStep();
                } else {
                    if (getActivity() instanceof LoginActivity) {
                        ((LoginActivity) getActivity()).showDialogTopAlertMessage(getResources().getString(R.string.error_no_network), true);
                    }
                }
                UriIdlingResource.getUriIdlingResource().decrement(this.getClass());
            }
        };
    }

    /**
     * Acts on the current state: alias states request the login type, password states log in, and
     * the SMS state sends the token. An empty required field falls through to the error banner.
     * States without a case return silently.
     */
    private void validateFieldsAndGoToNextStep() {
        // The alias is overwritten only by non-empty text. The password layouts empty and hide the
        // alias field, so the alias typed in the previous step is kept. For example, if "abc" is
        // entered first, username stays "abc" when the password is submitted.
        if (!TextUtils.isEmpty(usernameCetv.getText())) {
            username = usernameCetv.getText();
        }
        password = passwordCetv.getText();
        LoginErrorStatus loginErrorStatus = null;
        switch (currentLoginStateType) {
            case FIRST_LOGIN_USERNAME:
            case OTHER_USER_LOGIN_USERNAME:
                if (username.isEmpty()) {
                    loginErrorStatus = LoginErrorStatus.FILL_USERNAME;
                } else {
                    callGetLoginType(username);
                    return;
                }
                break;

            case USER_LOGIN:
            case FIRST_LOGIN_PASSWORD:
            case OTHER_USER_LOGIN_PASSWORD:
                if (password.isEmpty()) {
                    loginErrorStatus = LoginErrorStatus.FILL_PASSWORD;
                } else {
                    requestDoLogin();
                    return;
                }
                break;

            case SMS_TOKEN:
                if (password.isEmpty()) {
                    loginErrorStatus = LoginErrorStatus.FILL_SMS;
                } else {
                    requestTwoFactorAuthentication();
                    return;
                }
                break;

            default:
                return;
        }
        showTopAlertErrorByErrorStatus(loginErrorStatus);
    }

    private void requestTwoFactorAuthentication() {
        // Reads the token straight from the field, which smsTokenLayout relabels for SMS, and
        // sends it as the only credential.
        AuthCredential authCredential = new AuthCredential(passwordCetv.getText(), null, false, CredentialType.SMS.getTypeId());
        ArrayList<AuthCredential> listCredentials = new ArrayList<>();
        listCredentials.add(authCredential);

        TwoFactorAuthenticationInput twoFactorAuthenticationInput = new TwoFactorAuthenticationInput(COMPONENT_TAG, null, listCredentials);
        loginPresenter.doTwoFactorAuthentication(twoFactorAuthenticationInput);
        showLoading();
    }

    private void requestDoLogin() {
        UriIdlingResource.getUriIdlingResource().increment(this.getClass());
        ArrayList<AuthCredential> listCredential = new ArrayList<>();
        AuthCredential authCredential;
        // A biometric login sends the default biometric type with the recorded code, or a null
        // password for fingerprint. Otherwise the session's configured credential type is used.
        if (isBiometricRequest) {
            authCredential = new AuthCredential(password,null, false, defaultLoginCredentialType);
        } else {
            authCredential = new AuthCredential(password,null, false, SessionInformation.getSingleton().getAuthCredentialType());
        }
        listCredential.add(authCredential);
        loginPresenterInput = new LoginPresenterInput(COMPONENT_TAG, null, username, listCredential);
        // Adds the extra headers ShapeUtils builds for the "public/login" path before sending.
        loginPresenterInput.setCustomExtraHeaders(ShapeUtils.getExtraHeaders("public/login"));

        Log.d("Firebase", " Token : " +ConfigData.getSyncPushToken());

        loginPresenter.doLogin(loginPresenterInput);
        showLoading();
    }

    private void sendSmsToken() {
        showLoading();
        // The request carries the map that LoginPresenter prepares for the two-factor SMS step.
        // Its outcome arrives in onSendSmsTokenSuccess or onSendSmsTokenFailed.
        SendSmsTokenInput sendSmsTokenInput = new SendSmsTokenInput(COMPONENT_TAG, null, 639, loginPresenter.getHashMapForSmsTokenForTwoFactorAuthentication());
        loginPresenter.sendSmsToken(sendSmsTokenInput);
    }

    /**
     * The failed-try count lives on the host activity, not on this fragment, so it is shared with
     * checkAndSetBiometricLoginButtonStateAndText. That method stops opening this dialog
     * automatically once the count reaches the limit.
     */
    private void showFingerprintLoginDialog() {

        FingerprintDialog fingerprintDialog = new FingerprintDialog();

        fingerprintDialog.addFingerprintRecognizedListener(new FingerprintRecognizedListener() {

            @Override
            public void onSuccess() {
                // Fingerprint success sends no secret. The login goes out for the saved alias,
                // flagged as biometric so the default biometric type is used.
                password = null;
                username = CustomLogin.getValue();

                isBiometricRequest = true;
                requestDoLogin();
            }

            @Override
            public void onFailure() {
                Log.e(TAG, "Fingerprint authentication failed");
                ((LoginActivity) getActivity()).failedTriesCount++;

                // At the limit, the error is shown, the biometric button is hidden and the dialog
                // is dismissed. Below it, the dialog stays open for another try.
                if (((LoginActivity) getActivity()).failedTriesCount >= getResources().getInteger(R.integer.finger_printer_tries_nr_fail)) {
                    showTopAlertErrorByErrorStatus(LoginErrorStatus.INCORRECT_DATA);

                    biometricLoginButton.setVisibility(View.GONE);

                    showTopErrorMessage(getString(R.string.login_fingerprint_maximum_tries) , false);

                    fingerprintDialog.dismiss();

                }
            }

            @Override
            public void onCancel(AuthenticationFailureReason fingerprintResult, boolean isCancelledByUser, CharSequence error, int failedTries, int errorCode) {
                // A cancel with error code 7 shows the inactivated message, which also refetches
                // the default biometric type; other cancels are only logged.
                if(errorCode==7){
                   showTopAlertErrorByErrorStatus(LoginErrorStatus.FINGERPRINT_INACTIVATED);
                }
                Log.e(TAG, "Fingerprint dialog canceled");
            }
        });
        fingerprintDialog.show(getActivity().getFragmentManager(), TAG);
    }

    private void showGenericBiometricLoginDialog(CredentialType defaultLoginCredentialType) {
        LoginGenericBiometricDialogFragment.AuthenticationState authenticationState;
        // showRetryScreen is set by onLoginFailed after a failed biometric login, so the dialog
        // reopens in its retry state.
        if (showRetryScreen)
            authenticationState = LoginGenericBiometricDialogFragment.AuthenticationState.RETRY;
        else
            authenticationState = LoginGenericBiometricDialogFragment.AuthenticationState.INITIAL;

        // Dismisses any earlier dialog so that two dialogs are never stacked.
        if (loginGenericBiometricDialogFragment != null)
            loginGenericBiometricDialogFragment.dismiss();

        loginGenericBiometricDialogFragment = LoginGenericBiometricDialogFragment.newInstance(defaultLoginCredentialType, token, authenticationState);
        loginGenericBiometricDialogFragment.setBiometricAuthenticationInterface(new LoginGenericBiometricDialogFragment.BiometricAuthenticationInterface() {
            @Override
            public void onRecordingEnded(String recordedAuthenticationCode) {
                // The recorded code becomes the password of a biometric login for the saved alias.
                password = recordedAuthenticationCode;
                username = CustomLogin.getValue();

                isBiometricRequest = true;
                requestDoLogin();
            }

            @Override
            public void onCancel() {
                loginGenericBiometricDialogFragment.dismiss();
            }
        });

        loginGenericBiometricDialogFragment.show(getChildFragmentManager(), TAG);

    }

    /**
     * Does nothing when the host activity is not a LoginActivity.
     */
    private void showTopErrorMessage(String message, boolean isAlertMessage) {
        if (getActivity() instanceof LoginActivity) {
            ((LoginActivity) getActivity()).showDialogTopAlertMessage(message, isAlertMessage);
        }
    }

    /**
     * INCORRECT_DATA and FINGERPRINT_INACTIVATED are shown as alerts; the fill errors are not.
     * FINGERPRINT_INACTIVATED also refetches the default biometric type, so the button is
     * configured again from the reply.
     */
    private void showTopAlertErrorByErrorStatus(LoginFragment.LoginErrorStatus loginErrorStatus) {
        String message = "";
        boolean isAlertMessage = false;
        switch (loginErrorStatus) {
            case FILL_USERNAME:
                message = context.getResources().getString(R.string.login_errorFillUsername);
                break;

            case FILL_PASSWORD:
                message = context.getResources().getString(R.string.login_errorFillPassword);
                break;

            case FILL_SMS:
                message = context.getResources().getString(R.string.login_errorFillSms);
                break;

            case INCORRECT_DATA:
                message = context.getResources().getString(R.string.login_errorIncorrectData);
                isAlertMessage = true;
                break;
            case FINGERPRINT_INACTIVATED:
                message = context.getResources().getString(R.string.login_fingerprint_maximum_tries);
                getDefaultBiometricLoginCredential();
                isAlertMessage = true;
                break;
        }

        if (getActivity() instanceof LoginActivity) {
            ((LoginActivity) getActivity()).showDialogTopAlertMessage(message, isAlertMessage);
        }
    }

    /**
     * Accounts that need activation go to registration. A single profile is selected
     * automatically, and the first profile is passed. With several profiles, the host switches to
     * its contract selector screen.
     */
    private void startPrivateActivityOrMultiUserContractSelectorScreen() {
        if (needsActivation) {
            startRegistrationSingleStep();
        } else {
            if (SessionInformation.getSingleton().isSingleProfile()) {
                SelectProfileInput selectProfileInput = new SelectProfileInput(COMPONENT_TAG, null, SessionInformation.getSingleton().getUserProfiles().get(0));
                selectProfilePresenter.doSelectProfile(selectProfileInput);
                showLoading();
            } else {
                hideLoading();
                if (getActivity() instanceof LoginActivity) {
                    isInSelectProfile = true;
                    ((LoginActivity) getActivity()).setCurrentLoginScreenType(LoginActivity.LoginScreenType.MULTI_USER_CONTRACT);
                    ((LoginActivity) getActivity()).updateUIByScreenType();
                }
            }
        }
    }

    private void startPrivateActivity() {
        // Commits the autofill session so the system can offer to save the entered credentials;
        // this API exists only from API 26.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getActivity().getSystemService(AutofillManager.class).commit();
        }
        MobileApplicationClass.getInstance().setIsLoggedIn(true);
        Intent privateActivityWithNavigationIntent = new Intent(getActivity(), PrivateActivityWithNavigation.class);
        // Forwards a pending e-transfer value from the host and then clears it there, so it is
        // delivered only once.
        if (((LoginActivity) requireActivity()).getETransfer() != null) {
            privateActivityWithNavigationIntent.putExtra("ETRANSFER_DL",
                    ((LoginActivity) getActivity()).getETransfer());
            ((LoginActivity) getActivity()).setETransferDL(null);
        }
        startActivity(privateActivityWithNavigationIntent);
        getActivity().finish();

        enableFields();
    }

    /**
     * Passes the just-used password as the old access code for the activation screen, then
     * finishes the host activity.
     */
    private void startRegistrationSingleStep() {
        Bundle bundle = new Bundle();
        bundle.putString(OLD_ACCESS_CODE_TAG, password);
        bundle.putString(FirstTimeLoginDelegatePasswordActivity.USERNAME_TAG, username);
        MobileApplicationWorkFlow.navigateToActivity(getActivity(), FirstTimeLoginDelegatePasswordActivity.class, bundle, null);
        getActivity().finish();

        clearFields();
        enableFields();
    }

    /**
     * The alias field is re-enabled only when no alias is saved.
     */
    private void enableFields() {
        if(TextUtils.isEmpty(CustomLogin.getValue()))
            usernameCetv.setEnabled(true);

        passwordCetv.setEnabled(true);
    }

    private View.OnClickListener onBiometricLoginButtonClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearFocus();
                isBiometricRequest = true;
                // A switch on a null enum throws. In the code shown here, the button is made
                // visible only in branches where defaultLoginCredentialType is non-null.
                switch (defaultLoginCredentialType) {
                    case FINGERPRINT:
                        showFingerprintLoginDialog();
                        break;
                    case FACE_RECOGNITION:
                    case VOICE_RECOGNITION:
                        requestForNewChallengeBiometricAccessCode();
                        break;
                }
            }
        };
    }

    private View.OnClickListener onRecoverAccessDataButtonClickListener() {
        return view -> {
            // Resets the screen to alias entry before opening password recovery, so returning
            // shows the first step.
            updateUIByLoginStateType(LoginStateType.FIRST_LOGIN_USERNAME);
            Bundle bundle = new Bundle();
            MobileApplicationWorkFlow.navigateToActivity(getActivity(), PasswordRecoveryActivity.class, bundle, null);
        };
    }

    private View.OnClickListener onRecoverAccessAliasButtonClickListener() {
        return view -> {
            Bundle bundle = new Bundle();
            MobileApplicationWorkFlow.navigateToActivity(getActivity(), AliasRecoveryActivity.class, bundle, null);
        };
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // When onboarding or first-time login returns RESULT_HIDE_LOADING, only the state changes,
        // without a layout pass. The next button press then treats the field text as an alias.
        if (requestCode == LoginActivity.LOGIN_ACTIVITY_REQUEST_CODE && resultCode == LoginActivity.RESULT_HIDE_LOADING) {
            currentLoginStateType = LoginStateType.OTHER_USER_LOGIN_USERNAME;
            hideLoading();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Toggles between the saved-user and other-user flows. Returning to the saved user reloads its
     * credentials, which relayouts USER_LOGIN.
     */
    private View.OnClickListener onLoginOtherUserButtonClickListener() {
        return view -> {
            clearFocus();
            switch (currentLoginStateType) {
                case USER_LOGIN:
                    updateUIByLoginStateType(LoginStateType.OTHER_USER_LOGIN_USERNAME);
                    break;

                case OTHER_USER_LOGIN_USERNAME:
                case OTHER_USER_LOGIN_PASSWORD:
                    String userAlias = CustomLogin.getValue();
                    username = userAlias;
                    currentLoginStateType = LoginStateType.USER_LOGIN;
                    callGetAliasAvailableCredentials(userAlias);
                    break;
            }
        };
    }

    private View.OnClickListener onResendSmsClickListener() {
        return view -> {
            sendSmsToken();
        };
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears the host's goto action only when the fragment is not in profile selection.
        if (getActivity() instanceof LoginActivity && !isInSelectProfile) {
            ((LoginActivity) getActivity()).setGotoAction(null);
        }
    }

    @Override
    public void isFingerprintSensorAvailable(boolean sensorAvailable) {
    }

    @Override
    public void hasFingerprintRegistered(boolean hasRegisteredFingerprint) {
    }

    /**
     * Stores a fingerprint-only input with no alias in loginPresenterInput. It then reloads the
     * saved alias and requests both its credentials and its login type.
     */
    @Override
    public void onFingerprintAuthenticationSuccess() {
        ArrayList<AuthCredential> listCredential = new ArrayList<>();
        AuthCredential authCredential = new AuthCredential(null, null, false, CredentialType.FINGERPRINT);
        listCredential.add(authCredential);

        loginPresenterInput = new LoginPresenterInput(COMPONENT_TAG, null, null, listCredential);

        username = CustomLogin.getValue();
        callGetAliasAvailableCredentials(username);
        callGetLoginType(username);
    }

    @Override
    public void onFingerprintAuthenticationFailed(CharSequence errorMessage) {
        Log.e(TAG, String.valueOf(errorMessage));
        hideLoading();
        showTopAlertErrorByErrorStatus(LoginErrorStatus.INCORRECT_DATA);
    }

    @Override
    public void showLoading() {
        if (getActivity() instanceof LoginActivity) {
            ((LoginActivity) getActivity()).onShowLoading();
        }
    }

    @Override
    public void hideLoading() {
        if (getActivity() instanceof LoginActivity) {
            ((LoginActivity) getActivity()).onHideLoading();
        }
    }

    /**
     * Storing the type before the check matters, because the check switches on it.
     */
    @Override
    public void onGetDefaultBiometricLoginCredentialSuccess(CredentialType credentialType) {
        defaultLoginCredentialType = credentialType;
        checkAndSetBiometricLoginButtonStateAndText();
    }

    @Override
    public void onGetDefaultBiometricLoginCredentialFailed(String localizedMessage, ErrorObj errorObj) {
        hideLoading();
        showTopErrorMessage(localizedMessage, false);
    }

    @Override
    public void onLoginSuccess(ResponseLogin responseLogin) {
        // A response missing its status or result counts as incorrect data.
        if (responseLogin == null || responseLogin.getStatus() == null || responseLogin.getResult() == null) {
            enableFields();
            showTopAlertErrorByErrorStatus(LoginErrorStatus.INCORRECT_DATA);
            return;
        }
        ((NewBaseActivity)requireActivity()).getFirebaseAnalytics().setUserId(SessionInformation.getSingleton().getUsername());
        // Success needs status "Ok" plus at least one menu and one user profile. Any other "Ok"
        // result counts as incorrect data.
        if (responseLogin.getStatus().equals("Ok")) {
            if (responseLogin.getResult().getMenus() == null || responseLogin.getResult().getMenus().size() == 0
                    || (responseLogin.getResult().getUserProfiles() == null
                    || responseLogin.getResult().getUserProfiles().size() == 0)) {
                enableFields();
                showTopAlertErrorByErrorStatus(LoginErrorStatus.INCORRECT_DATA);
            } else {
                needsActivation = responseLogin.getResult().getNeedsActivation();
                // Even after a correct password, an SMS step may be required. The state switches
                // to SMS entry before the token is requested.
                if (needToGoToSendSMSToken()) {
                    updateUIByLoginStateType(LoginStateType.SMS_TOKEN);
                    sendSmsToken();
                } else {
                    startPrivateActivityOrMultiUserContractSelectorScreen();
                }
            }
        } else {
            enableFields();
            // A server message is shown only when it is marked visible to users and is non-null;
            // otherwise the generic incorrect-data text is used.
            if (responseLogin.getError() != null && responseLogin.getError().isVisibleToHuman() && responseLogin.getError().getMessage() != null) {
                showTopErrorMessage(responseLogin.getError().getMessage(), true);
            } else {
                showTopAlertErrorByErrorStatus(LoginErrorStatus.INCORRECT_DATA);
            }
        }
    }

    @Override
    public void onLoginFailed(String localizedMessage, ErrorObj errorObj) {
        hideLoading();
        // A failed biometric login with the generic dialog open requests a new challenge and then
        // sets showRetryScreen. The order matters because the request clears the flag: the flag
        // ends up true when onChallengeSuccess leads to the dialog reopening.
        if (isBiometricRequest & loginGenericBiometricDialogFragment != null) {
            requestForNewChallengeBiometricAccessCode();
            showRetryScreen = true;
        } else {
            // Error code "14" gets the inactivated message, which also refetches the default
            // biometric type; other failures show the server's text.
            if(errorObj.getCode().equalsIgnoreCase("14")){
                showTopAlertErrorByErrorStatus(LoginErrorStatus.FINGERPRINT_INACTIVATED);
            }else{
                showTopErrorMessage(localizedMessage, false);
            }
        }
    }

    @Override
    public void onGetContentSuccess(ResponseContent responseContent) {
        // Only a result with a title and text value, and a title of "SecurityInfo" in any case,
        // wires the link.
        if (responseContent != null && responseContent.getResult() != null && responseContent.getResult().getTitle() != null) {
            String title;
            if (responseContent.getResult().getValueAsText() != null) {
                title = responseContent.getResult().getTitle();
                if (title.equalsIgnoreCase("SecurityInfo")) {
                    String securityUrl = responseContent.getResult().getLink();
                    securityConditionsTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The URL is checked on each tap. A link that does not match the web
                            // URL pattern is ignored silently.
                            if (android.util.Patterns.WEB_URL.matcher(securityUrl).matches()) {
                                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(securityUrl));
                                browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(browserIntent);
                            }
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onGetContentFailed(String localizedMessage, ErrorObj errorObj) {
    }

    @Override
    public void onResume() {
        changeUsernameAndPasswordBackground();
        // Tells the autofill manager the current field values and asks for suggestions on both
        // fields; this API exists from API 26.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AutofillManager autofillManager = getActivity().getSystemService(AutofillManager.class);
            autofillManager.notifyValueChanged(usernameCetv);
            autofillManager.notifyValueChanged(passwordCetv);
            autofillManager.requestAutofill(usernameCetv);
            autofillManager.requestAutofill(passwordCetv);
        }
        super.onResume();
    }

    /**
     * Only the alias field is refreshed after its background changes.
     */
    public void changeUsernameAndPasswordBackground() {
        usernameCetv.setBackground(getResources().getDrawable(R.drawable.shape_edittext_login));
        usernameCetv.refreshUI();
        passwordCetv.setBackground(getResources().getDrawable(R.drawable.shape_edittext_login));
    }

    @Override
    public void onSelectProfileSuccess(ResponseSelectProfile responseSelectProfile) {
        hideLoading();
        // Stores whether the selected profile is corporate before the private area opens.
        MobileSessionInformation.getSingleton().setSmallBusiness(responseSelectProfile.getResult().getUserType().getCorporate());
        startPrivateActivity();
    }

    @Override
    public void onSelectProfileFailed(String localizedMessage, ErrorObj errorObj) {
        hideLoading();
        showTopErrorMessage(localizedMessage, false);
    }

    @Override
    public void onChallengeFailed(String localizedMessage, ErrorObj errorObj) {
        hideLoading();
        // Closes any open generic biometric dialog before the error is shown.
        if (isBiometricRequest & loginGenericBiometricDialogFragment != null) {
            loginGenericBiometricDialogFragment.dismiss();
        }
        showTopAlertErrorByErrorStatus(LoginErrorStatus.INCORRECT_DATA);
    }

    @Override
    public void onChallengeSuccess(ChallengeOutput challengeOutput) {
        hideLoading();
        // The token is kept for the dialog. The permission check that follows leads to
        // onMandatoryPermissionsSuccess or onMandatoryPermissionsFailed.
        token = challengeOutput.getResult();
        loginPresenter.checkBiometricPermission(new CheckBiometricPermissionInput(COMPONENT_TAG, null, defaultLoginCredentialType));
    }

    @Override
    public void onMandatoryPermissionsSuccess(CredentialType credentialType) {
        hideLoading();
        // Uses the stored default type, not the type passed in.
        showGenericBiometricLoginDialog(defaultLoginCredentialType);
    }

    @Override
    public void onMandatoryPermissionsFailed(String localizedMessage, ErrorObj errorObj, List<String> mandatoryList) {
        hideLoading();
        // For any biometric type, a non-dismissable alert offers to re-run the same permission
        // check or to go back, which does nothing. The PASSWORD type gets a banner instead.
        if(defaultLoginCredentialType != CredentialType.PASSWORD) {
            AlertButtonListener onTryAgainButtonClickListener = new AlertButtonListener() {
                @Override
                public void buttonClicked() {
                    loginPresenter.checkBiometricPermission(new CheckBiometricPermissionInput(COMPONENT_TAG, null, defaultLoginCredentialType));
                }
            };
            AlertButtonListener onGoBackButtonClickListener = new AlertButtonListener() {
                @Override
                public void buttonClicked() {

                }
            };
            AlertDialogFragment alertDialog = AlertDialogFragment.newInstance(AlertDialogFragment.AlertType.OTHER.getValue());
            alertDialog.title = new DialogTextContent(getResources().getString(R.string.general_alert));
            alertDialog.message = new DialogTextContent(getResources().getString(R.string.general_errorStartingEnviroment));
            alertDialog.firstButtonModel = new EbkAlertButton(getResources().getString(R.string.generic_try_again), onTryAgainButtonClickListener);
            alertDialog.secondButtonModel = new EbkAlertButton(getResources().getString(R.string.generic_goBack), onGoBackButtonClickListener);
            alertDialog.dismissOnTouch = false;
            alertDialog.show(getChildFragmentManager(), AlertDialogFragment.TAG);
        }
        else{
            showTopErrorMessage(localizedMessage, false);
        }
    }

    @Override
    public void userInvalidateMandatoryPermission(String localizedMessage, ErrorObj errorObj, List<String> mandatoryList) {
    }

    @Override
    public void onTwoFactorAuthenticationSuccess(ResponseGeneric responseGeneric) {
        hideLoading();
        // A false result is treated as a server error rather than a wrong token.
        if (responseGeneric.getResult()) {
            startPrivateActivityOrMultiUserContractSelectorScreen();
        } else {
            if (getActivity() instanceof LoginActivity) {
                ((LoginActivity) getActivity()).showDialogTopAlertMessage(context.getResources().getString(R.string.error_generic_server_error_message), true);
            }
        }
    }

    @Override
    public void onTwoFactorAuthenticationFailed(String localizedMessage, ErrorObj errorObj) {
        hideLoading();
        showTopAlertErrorByErrorStatus(LoginErrorStatus.INCORRECT_DATA);
    }

    @Override
    public void onSendSmsTokenSuccess(ResponseSendSmsToken responseSendSmsToken) {
        // Only hides loading; the SMS layout is already showing.
        hideLoading();
    }

    @Override
    public void onSendSmsTokenFailed(String localizedMessage, ErrorObj errorObj) {
        hideLoading();
        showTopErrorMessage(getResources().getString(R.string.sendSMS_errorLabel), false);
    }

    @Override
    public void onGetAliasAvailableCredentialsSuccess(AliasAvailableCredentialsOutput aliasAvailableCredentialsOutput) {
        // The group is picked before any layout, because the layouts call needToGoToSendSMSToken,
        // which reads it.
        hideLoading();

        getGroupCredentialForPasswordPin();
        // The redirect flag wins once. After that, the current state maps to its password step;
        // any other state leaves the screen as it is.
        if (isRedirectInputUser) {
            isRedirectInputUser = false;
            updateUIByLoginStateType(LoginStateType.USER_LOGIN);
        } else {
            switch (currentLoginStateType) {
                case FIRST_LOGIN_USERNAME:
                    updateUIByLoginStateType(LoginStateType.FIRST_LOGIN_PASSWORD);
                    break;

                case USER_LOGIN:
                    updateUIByLoginStateType(LoginStateType.USER_LOGIN);
                    break;

                case OTHER_USER_LOGIN_USERNAME:
                    updateUIByLoginStateType(LoginStateType.OTHER_USER_LOGIN_PASSWORD);
                    break;

            }
        }
    }

    @Override
    public void onGetAliasAvailableCredentialsFailed(String localizedMessage, ErrorObj errorObj) {
        hideLoading();
        // A group is still picked from whatever the presenter holds, so a later login can proceed.
        getGroupCredentialForPasswordPin();
        showTopErrorMessage(localizedMessage, true);
    }

    /**
     * Screen states read by updateUIByLoginStateType and validateFieldsAndGoToNextStep.
     */
    private enum LoginStateType {
        FIRST_LOGIN_USERNAME,
        FIRST_LOGIN_PASSWORD,
        USER_LOGIN,
        OTHER_USER_LOGIN_USERNAME,
        OTHER_USER_LOGIN_PASSWORD,
        SMS_TOKEN,
        ON_BOARDING,
        FIRST_TIME_LOGIN
    }

    /**
     * Error kinds mapped to messages by showTopAlertErrorByErrorStatus.
     */
    private enum LoginErrorStatus {
        FILL_USERNAME,
        FILL_PASSWORD,
        FILL_SMS,
        INCORRECT_DATA,
        FINGERPRINT_INACTIVATED
    }

    @Override
    public void onAllowedLoginFailed(String localizedMessage, ErrorObj errorObj) {
        showTopErrorMessage(localizedMessage, false);
    }

    @Override
    public void onAllowedLoginSuccess(int loginType) {
        // Login type 0 requests credentials and lays out USER_LOGIN at once; the credentials reply
        // relayouts it. Types 1 and 2 open first-time login and onboarding. Types 3 and 4 do the
        // same but first set isSmallBusiness, which the navigation passes on. Other values change
        // nothing.
        switch (loginType) {
            case 0:
                callGetAliasAvailableCredentials(username);
                updateUIByLoginStateType(LoginStateType.USER_LOGIN);
                break;
            case 1:
                updateUIByLoginStateType(LoginStateType.FIRST_TIME_LOGIN);
                break;
            case 2:
                updateUIByLoginStateType(LoginStateType.ON_BOARDING);
                break;
            case 3:
                isSmallBusiness = true;
                updateUIByLoginStateType(LoginStateType.FIRST_TIME_LOGIN);
                break;
            case 4:
                isSmallBusiness = true;
                updateUIByLoginStateType(LoginStateType.ON_BOARDING);
                break;
        }
    }

    @Override
    public void onBiometricValidationFailed(String localizedMessage, ErrorObj errorObj) {
        hideLoading();

        // Refetches the default biometric type so the button is configured again, then shows the
        // inactivated message.
        getDefaultBiometricLoginCredential();

        showTopAlertErrorByErrorStatus(LoginErrorStatus.FINGERPRINT_INACTIVATED);
    }
}
