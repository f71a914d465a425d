/*
 * Hosts the onboarding flow in a single content frame. On first creation it reads the username and
 * small-business flag from the launching intent, builds an OnBoardingManager fragment, asks the
 * LoginPresenter for the username's available credentials, shows loading and places the manager in
 * the frame; after recreation it takes the manager back from the FragmentManager instead. Back
 * presses and the toolbar up arrow go through the manager. With one child fragment left, the
 * activity sets a hide-loading result and restarts LoginActivity in a cleared task. Only the two
 * allowed-login callbacks do anything, and they only log.
 */
package ca.com.melvono.celero.pbc.onBoarding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.pbc.PublicActivity;
import ca.com.melvono.celero.pbc.firstTimeLogin.HideLoadingInterface;
import ca.com.melvono.celero.pbc.login.LoginActivity;
import ca.com.melvono.celero.pbc.preLogin.loginType.LoginTypeView;

import com.obledor.android.core.features.constants.CredentialType;
import com.obledor.android.core.features.presenters.login.LoginPresenter;
import com.obledor.android.core.features.views.login.LoginView;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.login.AliasAvailableCredentialsInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;
import com.obledor.android.core.model.network.response.login.ResponseLogin;
import com.obledor.android.core.model.network.response.securityTokens.ResponseSendSmsToken;
import com.obledor.android.core.model.output.generic.ChallengeOutput;
import com.obledor.android.core.model.output.login.AliasAvailableCredentialsOutput;
import com.obledor.android.core.utils.LocaleUtils;
import com.obledor.android.core.utils.oauth.AuthManager;

import java.util.List;

import moxy.presenter.InjectPresenter;

public class OnBoardingActivity extends PublicActivity implements HideLoadingInterface, LoginTypeView, LoginView {

    public static final String USERNAME_TAG = "username";
    public static final String IS_SMALL_BUSINESS_TAG = "isSmallBusiness";
    /**
     * Tags the presenter requests made here; Class.hashCode gives the same value for every
     * instance within one process.
     */
    private final static Integer COMPONENT_TAG = OnBoardingActivity.class.hashCode();
    /**
     * Assigned by the generated PresentersBinder, which writes this field directly.
     */
    @InjectPresenter
    LoginPresenter loginPresenter;
    private OnBoardingManager onBoardingManager;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context in the locale configuration before the activity resolves any
        // resources.
        super.attachBaseContext(newBase.createConfigurationContext(LocaleUtils.applyLocaleDefinitionsContext()));
    }

    public void hideBackButton() {
        // getSupportActionBar returns null unless a toolbar has been set up first, as startToolbar
        // does in onCreate.
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(null);
    }

    @Override
    public void onAllowedLoginFailed(String message, ErrorObj error) {
        // Failures are only logged; nothing is shown to the user.
        Log.e(PublicActivity.TAG, message);
    }

    @Override
    public void onAllowedLoginSuccess(int loginTypeResult) {
        Log.i(PublicActivity.TAG, "loginTypeResult=" + loginTypeResult);
    }

    @Override
    public void onBackPressed() {
        // When the manager is null or holds no child fragments, the press is consumed without
        // calling super, so the activity stays open.
        if (onBoardingManager != null && !onBoardingManager.getChildFragmentManager().getFragments().isEmpty()) {
            // With only one child fragment there is no earlier one inside the manager to go back
            // to, so the whole flow leaves for login.
            if (onBoardingManager.getChildFragmentManager().getFragments().size() == 1) {
                setResultToHideLoading();
                returnToLogin();
            } else {
                onBoardingManager.onBackPressed();
            }
        }

    }

    @Override
    public void onBiometricValidationFailed(String errorMessage, ErrorObj error) {

    }

    @Override
    public void onChallengeFailed(String errorMessage, ErrorObj error) {

    }

    @Override
    public void onChallengeSuccess(ChallengeOutput challengeOutput) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generic);

        // Clears fullscreen so the status bar stays visible above the toolbar.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        startToolbar(false);
        formatToolbarIcons();


        // The manager is created only on a fresh launch; after recreation the FragmentManager has
        // already restored it.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            // Both extras must be present for the manager to be built; the false default of
            // getBooleanExtra is never used here because the extra exists.
            if (intent.hasExtra(USERNAME_TAG) && intent.hasExtra(IS_SMALL_BUSINESS_TAG)) {
                String loginUsername = intent.getStringExtra(USERNAME_TAG);
                boolean isSmallBusiness = intent.getBooleanExtra(IS_SMALL_BUSINESS_TAG, false);
                onBoardingManager = OnBoardingManager.newInstance(loginUsername, isSmallBusiness, this);
                // The lookup is started after the manager exists, and showLoading follows inside
                // the helper.
                callGetAliasAvailableCredentials(loginUsername);
            }
            else if (intent.hasExtra(USERNAME_TAG)){
                String loginUsername = intent.getStringExtra(USERNAME_TAG);
                callGetAliasAvailableCredentials(loginUsername);
            }
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.content_frame, onBoardingManager)
                    .commit();
        } else {
            // The cast requires the fragment in content_frame to be an OnBoardingManager.
            onBoardingManager = (OnBoardingManager) getSupportFragmentManager().findFragmentById(R.id.content_frame);
        }

    }

    @Override
    public void onGetAliasAvailableCredentialsFailed(String message, ErrorObj error) {

    }

    @Override
    public void onGetAliasAvailableCredentialsSuccess(AliasAvailableCredentialsOutput aliasAvailableCredentialsOutput) {

    }

    @Override
    public void onGetDefaultBiometricLoginCredentialFailed(String errorMessage, ErrorObj error) {

    }

    @Override
    public void onGetDefaultBiometricLoginCredentialSuccess(CredentialType credentialTypeResult) {

    }

    @Override
    public void onLoginFailed(String errorMessage, ErrorObj error) {

    }

    @Override
    public void onLoginSuccess(ResponseLogin responseLogin) {

    }

    @Override
    public void onMandatoryPermissionsFailed(String message, ErrorObj errorObj, List<String> mandatoryPermissions) {

    }

    @Override
    public void onMandatoryPermissionsSuccess(CredentialType credentialTypeResult) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar up arrow follows the same rules as the system back button.
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onSendSmsTokenFailed(String errorMessage, ErrorObj error) {

    }

    @Override
    public void onSendSmsTokenSuccess(ResponseSendSmsToken responseSendSmsToken) {

    }

    @Override
    public void onTwoFactorAuthenticationFailed(String errorMessage, ErrorObj error) {

    }

    @Override
    public void onTwoFactorAuthenticationSuccess(ResponseGeneric responseGeneric) {

    }

    public void returnToLogin() {
        // The AuthManager instance is reset only when OAuth is enabled for the session.
        if (SessionInformation.getSingleton().isOauthEnable())
            AuthManager.resetInstance();
        Intent intent = new Intent(this, LoginActivity.class);
        // These flags clear the current task, so LoginActivity becomes its only activity and back
        // cannot return to onboarding.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void setResultToHideLoading() {
        // The result code is defined by LoginActivity; the Intent carries no extras.
        setResult(LoginActivity.RESULT_HIDE_LOADING, new Intent());
    }

    @Override
    public void userInvalidateMandatoryPermission(String errorMessage, ErrorObj error, List<String> mandatoryPermissions) {

    }

    private void callGetAliasAvailableCredentials(String username) {
        // Only the component tag and username are filled in; the other two arguments are null.
        AliasAvailableCredentialsInput input = new AliasAvailableCredentialsInput(
                COMPONENT_TAG,
                null,
                username,
                null);
        loginPresenter.getAliasAvailableCredentials(input);

        showLoading();
    }
}
