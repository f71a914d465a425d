/*
 * Runs the second step of password recovery, where the user types the code sent by email or SMS
 * and picks a new password. The send mode is fixed by the recovery data's identity key and is
 * applied in formatAuthenticationMode while the view is built. On confirm, validateFields checks
 * the inputs and stores the password, and then callDoLoginRecoverPassword hands a request to the
 * parent manager fragment. The manager reports back through the callback registered in onCreate.
 * The instance is retained, so tokenRequested survives view rebuilds and the first code is sent
 * only once.
 */
package ca.com.melvono.celero.pbc.passwordRecovery;

import android.obledor.com.uicomponents.button.EbkButton;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import ca.com.melvono.celero.components.CeleroEditText;
import ca.com.melvono.celero.components.DefinePasswordCallbackInterface;
import ca.com.melvono.celero.components.DefinePasswordView;
import ca.com.melvono.celero.controller.SuperRelativeLayout;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.pvt.transactions.BaseTransactionManagerFragment;
import ca.com.melvono.celero.utils.FormatterUtils;
import ca.com.melvono.celero.utils.MobileViewUtils;

import com.obledor.android.core.features.constants.CredentialType;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.login.AuthCredential;
import com.obledor.android.core.model.output.passwordRecovery.PasswordRecoveryOutput;
import com.obledor.android.core.security.FetchSecretTask;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;

public class PasswordRecoveryStep2Fragment extends NewBaseFragment implements DefinePasswordCallbackInterface {
    private SuperRelativeLayout rootView;

    private CeleroEditText passRecoverySmsTokenCetv, passRecoveryEmailTokenCetv;

    private LinearLayout emailInput;
    private LinearLayout smsInput;
    private TextView emailInputSubtitle;
    private TextView smsInputSubtitle;
    private Button emailAuth;
    private Button smsAuth;
    private String passwordString;

    /**
     * Set by the mode button listener. It decides which code field is validated, which channel the
     * resend text uses and which request type is sent.
     */
    private boolean isEmailAuthMode = true;
    /**
     * Stays false until the first formatAuthenticationMode call. The retained instance keeps it
     * true across view rebuilds, so later builds do not send a new code.
     */
    private boolean tokenRequested;
    /**
     * True only during the performClick inside formatAuthenticationMode on a rebuild, so the mode
     * listener skips sending a code.
     */
    private boolean suppressTokenSend;
    private boolean characterRequirement;
    private boolean lengthRequirement;

    private PasswordRecoveryManagerFragment managerFragment;
    private DefinePasswordView definePasswordView;
    PasswordRecoveryManagerFragment passwordRecoveryManagerFragment;

    /**
     * Creates a new, empty fragment and copies no state from this one.
     */
    public PasswordRecoveryStep2Fragment newInstance() {
        return new PasswordRecoveryStep2Fragment();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Relies on rootView, which onCreateView has already set by the time this callback runs.
        Button confirmBt = (Button) rootView.findViewById(ca.com.melvono.celero.R.id.passRecovery_confirm_bt);
        confirmBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // validateFields marks the bad fields itself, and it also stores passwordString,
                // which the request builder reads.
                if (validateFields()) {

                    callDoLoginRecoverPassword();

                } else {
                    getResources().getString(ca.com.melvono.celero.R.string.warning_incorrect_fields);
                }
            }
        });

        EbkButton cancelBt = rootView.findViewById(ca.com.melvono.celero.R.id.cancel_btn);
        cancelBt.setOnClickListener(view -> showMessageCancel());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps fields such as tokenRequested and isEmailAuthMode when the activity is recreated,
        // while the views are inflated again.
        setRetainInstance(true);

        // Other methods call managerFragment without a null check, so this fragment has to be
        // hosted by a PasswordRecoveryManagerFragment. Any other parent type makes this cast
        // throw.
        managerFragment = (PasswordRecoveryManagerFragment) getParentFragment();

        if (managerFragment != null) {
            // The recovery call's success or failure comes back through this callback.
            managerFragment.setOnPasswordRecoverResult(getPasswordRecoverManagerResult());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        rootView = (SuperRelativeLayout) inflater.inflate(ca.com.melvono.celero.R.layout.fragment_password_recovery_step_2, container, false);

        rootView.hideLoadingView();


        TextView resendEmailTv = (TextView) rootView.findViewById(ca.com.melvono.celero.R.id.passRecovery_resend_email_tv);
        TextView resendSmsTv = (TextView) rootView.findViewById(ca.com.melvono.celero.R.id.passRecovery_resend_sms_tv);

        colorEmailOrSmsRetryText(resendEmailTv, getString(ca.com.melvono.celero.R.string.registration_resend_email));
        colorEmailOrSmsRetryText(resendSmsTv, getString(ca.com.melvono.celero.R.string.registration_resend_sms));

        passRecoverySmsTokenCetv = (CeleroEditText) rootView.findViewById(ca.com.melvono.celero.R.id.passRecovery_sms_token_cetv);
        passRecoveryEmailTokenCetv = (CeleroEditText) rootView.findViewById(ca.com.melvono.celero.R.id.passRecovery_email_token_cetv);

        // Each code field accepts at most 7 characters.
        MobileViewUtils.defineMaxInputLength(passRecoverySmsTokenCetv, 7);
        MobileViewUtils.defineMaxInputLength(passRecoveryEmailTokenCetv, 7);

        definePasswordView = (DefinePasswordView) rootView.findViewById(ca.com.melvono.celero.R.id.password_define_new_password);
        // Lets the password view report problems through warningMessage.
        definePasswordView.setCallback(this);

        // This must run after rootView is inflated, because it looks up views there. Its
        // performClick also sends the first token the first time the screen is built.
        formatAuthenticationMode();

        return rootView;
    }

    /**
     * Both resend texts get the same listener, which sends by the current mode, not by which text
     * was tapped. Each text must contain the colored substring. Otherwise indexOf returns -1 and
     * setSpan throws for the negative start.
     */
    private void colorEmailOrSmsRetryText(TextView textToColor, final String textString) {
        textToColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (isEmailAuthMode) {
                    managerFragment.sendEmailToken();
                } else {
                    managerFragment.sendSmsToken();
                }

            }
        });

        String coloredText = getString(ca.com.melvono.celero.R.string.registration_resend_sms_colored);
        int initPos = textString.indexOf(coloredText);
        int endPos = initPos + coloredText.length();

        SpannableString spanText = new SpannableString(textString);
        // SPAN_EXCLUSIVE_INCLUSIVE also colors any text inserted at the span's end.
        spanText.setSpan(new ForegroundColorSpan(getResources().getColor(ca.com.melvono.celero.R.color.colorTertiary)), initPos, endPos, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        textToColor.setText(spanText);
    }


    /**
     * An identity key of "EMAIL" (any case) selects email mode; any other key selects SMS. The
     * other button is disabled so the mode cannot be switched. performClick runs the listener,
     * which sets the mode and visibility and sends the token only on the first build.
     */
    private void formatAuthenticationMode() {

        emailAuth = rootView.findViewById(ca.com.melvono.celero.R.id.email_sms_auth_email);
        emailInput = rootView.findViewById(ca.com.melvono.celero.R.id.validate_contacts_email_input);
        emailInputSubtitle = rootView.findViewById(ca.com.melvono.celero.R.id.email_input_subtitle);
        smsAuth = rootView.findViewById(ca.com.melvono.celero.R.id.email_sms_auth_sms);
        smsInput = rootView.findViewById(ca.com.melvono.celero.R.id.sms_input);
        smsInputSubtitle = rootView.findViewById(ca.com.melvono.celero.R.id.sms_input_subtitle);

        emailAuth.setOnClickListener(getAuthModeClickListener());
        smsAuth.setOnClickListener(getAuthModeClickListener());

        // The masked identity value appears in the subtitle of whichever mode is shown.
        String identityValueToShow = getFormattedIdentityValue(managerFragment.getRecoverDataItem().getIdentityValue());
        // On the first build tokenRequested is false, so suppress is false and the click sends a
        // code. On a rebuild tokenRequested is already true, so suppress is true and nothing is
        // sent.
        suppressTokenSend = tokenRequested;
        tokenRequested = true;

        if (managerFragment.getRecoverDataItem().getIdentityKey().equalsIgnoreCase("EMAIL")) {
            smsAuth.setClickable(false);
            smsAuth.setEnabled(false);
            emailInputSubtitle.setText(getString(ca.com.melvono.celero.R.string.passwordRecovery_accessCode_change_access_code_subtitle_email, identityValueToShow));
            emailAuth.performClick();
        } else {
            emailAuth.setClickable(false);
            emailAuth.setEnabled(false);
            smsInputSubtitle.setText(getString(ca.com.melvono.celero.R.string.passwordRecovery_accessCode_change_access_code_subtitle, identityValueToShow));
            smsAuth.performClick();
        }
        // Cleared after the click, so a later tap on the enabled mode button sends a fresh code.
        suppressTokenSend = false;
    }

    /**
     * The email and SMS buttons each get their own instance of this listener, and it branches on
     * the view id.
     */
    private View.OnClickListener getAuthModeClickListener() {
        return new View.OnClickListener() {
            @Override

            public void onClick(View view) {

                final int id = view.getId();

                // Both buttons are drawn as off first, and then only the tapped one is
                // highlighted.
                resetPaymentModeButtons();

                switch (id) {
                    case ca.com.melvono.celero.R.id.email_sms_auth_email:
                        emailAuth.setBackground(getResources().getDrawable(ca.com.melvono.celero.R.drawable.mode_item_start_enabled_background));
                        emailAuth.setTextColor(getResources().getColor(ca.com.melvono.celero.R.color.white));
                        if (!suppressTokenSend) {
                            managerFragment.sendEmailToken();
                        }
                        break;
                    case ca.com.melvono.celero.R.id.email_sms_auth_sms:
                        smsAuth.setBackground(getResources().getDrawable(ca.com.melvono.celero.R.drawable.mode_item_end_enabled_background));
                        smsAuth.setTextColor(getResources().getColor(ca.com.melvono.celero.R.color.white));
                        if (!suppressTokenSend) {
                            managerFragment.sendSmsToken();
                        }
                        break;
                }

                // Any id other than the email button's, including the SMS button, selects SMS
                // mode.
                isEmailAuthMode = (id == ca.com.melvono.celero.R.id.email_sms_auth_email);

                emailInput.setVisibility(id == ca.com.melvono.celero.R.id.email_sms_auth_email ? View.VISIBLE : View.GONE);
                smsInput.setVisibility(id == ca.com.melvono.celero.R.id.email_sms_auth_email ? View.GONE : View.VISIBLE);
            }
        };
    }


    private void resetPaymentModeButtons() {
        emailAuth.setBackground(getResources().getDrawable(ca.com.melvono.celero.R.drawable.mode_item_start_disabled_background));
        smsAuth.setBackground(getResources().getDrawable(ca.com.melvono.celero.R.drawable.mode_item_end_disabled_background));

        emailAuth.setTextColor(getResources().getColor(ca.com.melvono.celero.R.color.light_blue));
        smsAuth.setTextColor(getResources().getColor(ca.com.melvono.celero.R.color.light_blue));
    }

    /**
     * Only the active mode's code field is checked for blank input. Code errors are flagged before
     * the password check, so they still show when the password is rejected.
     */
    private boolean validateFields() {

        boolean valid = true;

        if (StringUtils.isBlank(passRecoverySmsTokenCetv.getText()) && !isEmailAuthMode) {
            passRecoverySmsTokenCetv.showErrorMessage();
            valid = false;
        }

        if (StringUtils.isBlank(passRecoveryEmailTokenCetv.getText()) && isEmailAuthMode) {
            passRecoveryEmailTokenCetv.showErrorMessage();
            valid = false;
        }

        //Validate newAccessCode
        passwordString = definePasswordView.getValidPassword(managerFragment.getUsername());
        if (StringUtils.isBlank(passwordString)) {
            return false;
        }

        if (!valid){
            showDialogTopWarningMessage(getResources().getString(ca.com.melvono.celero.R.string.warning_incorrect_fields));
        }

        return valid;
    }

    /**
     * Email mode encrypts both the code and the password and sends a
     * ValidateEmailRecoverTokenRequest. SMS mode sends the plain values as a credential list,
     * password first and the SMS code second, with the password's type taken from the session.
     */
    private void callDoLoginRecoverPassword() {
        if (isEmailAuthMode) {
            String encryptedPassressTokenCetv = FetchSecretTask.encryptPasswordInteractionID(passRecoveryEmailTokenCetv.getText().trim());
            String encryptedPassword = FetchSecretTask.encryptPasswordInteractionID(passwordString);
            ValidateEmailRecoverTokenRequest validateEmailRecoverTokenRequest = new ValidateEmailRecoverTokenRequest(encryptedPassressTokenCetv, encryptedPassword);
            managerFragment.customLoginRecoverPassword(validateEmailRecoverTokenRequest);
        } else {
            AuthCredential sms = new AuthCredential(passRecoverySmsTokenCetv.getText().trim(), null, false, CredentialType.SMS);
            AuthCredential password = new AuthCredential(passwordString, null, false, SessionInformation.getSingleton().getAuthCredentialType());
            ArrayList<AuthCredential> credentials = new ArrayList<>();
            credentials.add(password);
            credentials.add(sms);

            managerFragment.loginRecoverPassword(credentials);
        }
    }

    /**
     * Both paths hide the loading view first. A reply that is not ok is shown as a generic error
     * rather than being treated as a failure callback.
     */
    private BaseTransactionManagerFragment.TransactionManagerResult<PasswordRecoveryOutput> getPasswordRecoverManagerResult() {
        return new BaseTransactionManagerFragment.TransactionManagerResult<PasswordRecoveryOutput>() {
            @Override
            public void onInterfaceResultFailed(String message, ErrorObj error) {
                hideLoading();
                showDialogTopErrorMessage(message);
            }

            @Override
            public void onInterfaceResultSuccess(PasswordRecoveryOutput output) {
                hideLoading();
                if (output.isOk()) {
                    managerFragment.finishRecoverPasswordWithSuccess();
                } else {
                    showDialogTopErrorMessage(getResources().getString(ca.com.melvono.celero.R.string.error_generic_title));
                }
            }
        };
    }

    @Override
    public void warningMessage(String errorMessage){
        showDialogTopErrorMessageNoTitle(errorMessage);
    }

    /**
     * An email is masked only if it contains "@". Any other key masks the value only when it is
     * longer than 5 characters, so "12345" is shown unchanged.
     */
    private String getFormattedIdentityValue(String identityValue){
        if(managerFragment.getRecoverDataItem().getIdentityKey().equalsIgnoreCase("EMAIL")){
            if(identityValue.contains("@")){
                identityValue = FormatterUtils.formatStringToMaskedEmail(identityValue);
            }

        } else {
            if(identityValue.length() > 5){
                identityValue = FormatterUtils.formatStringToMaskedPhoneNumber(getResources().getInteger(ca.com.melvono.celero.R.integer.mobile_phone_digits_to_show), getString(ca.com.melvono.celero.R.string.transactions_validation_sms_crossed), identityValue);
            }
        }

        return identityValue;
    }
}
