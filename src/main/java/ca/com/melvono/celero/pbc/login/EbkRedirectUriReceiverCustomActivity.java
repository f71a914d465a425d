/*
 * Receives deep-link and redirect URIs and sends each one to the screen it stands for. onCreate
 * first sends authorization callbacks whose path contains "/idsCallback" to the AppAuth response
 * handler. It then tests the full data string against a set of custom URIs in a fixed order, and
 * sends anything else either to the splash screen or to the logout result handler. Onboarding and
 * first-time-login screens are started for a result, and onActivityResult hides loading when they
 * report that result. The pan and type query parameters supply the username and small-business
 * flag passed to those screens.
 */
package ca.com.melvono.celero.pbc.login;

import android.content.Intent;
import android.os.Bundle;

import ca.com.melvono.celero.MobileApplicationClass;
import ca.com.melvono.celero.controller.MobileApplicationWorkFlow;
import ca.com.melvono.celero.newbase.PrivateActivityWithNavigation;
import ca.com.melvono.celero.pbc.SplashScreenActivity;
import ca.com.melvono.celero.pbc.aliasrecovery.AliasRecoveryActivity;
import ca.com.melvono.celero.pbc.firstTimeLogin.FirstTimeLoginActivity;
import ca.com.melvono.celero.pbc.firstTimeLogin.delegate.FirstTimeLoginDelegatePasswordActivity;
import ca.com.melvono.celero.pbc.onBoarding.OnBoardingActivity;
import ca.com.melvono.celero.pvt.etransfers.ETransferDL;

import com.obledor.android.core.utils.oauth.authorizationService.logout.resultManagement.LogoutManagementActivity;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;

import net.openid.appauth.AuthorizationManagementActivity;

public class EbkRedirectUriReceiverCustomActivity extends LoginActivity {

    private static final String REDIRECT_URI_ONBOARDING = "bow://onboarding";
    private static final String REDIRECT_URI_RECOVER_USERNAME = "bow://recoverUserName";
    private static final String REDIRECT_URI_RECOVER_PASSWORD = "bow://recoverPwd";
    private static final String REDIRECT_URI_FTL = "bow://fltDefault";
    private static final String REDIRECT_URI_FTL_DELEGATE = "bow://ftlDelegate";
    private static final String REDIRECT_URI_ETRANSFER = "bow://eTransfer";

    private static final String PARAM_PAN = "pan";
    private static final String PARAM_TYPE = "type";
    private static final String TYPE_RETAIL = "RTL";
    private static final String TYPE_SMALL_BUSINESS = "SB";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent returnIntent = null;

        // The test is that the path contains "/idsCallback", so a path of "/idsCallback"
        // matches. Such responses go to the authorization handler.
        if (getIntent().getData() != null && StringUtils.isNotEmpty(getIntent().getData().getPath())
                && getIntent().getData().getPath().contains("/idsCallback")) {
            returnIntent = AuthorizationManagementActivity.createResponseHandlingIntent(this, getIntent().getData());
            startActivity(returnIntent);
        } else if (getIntent().getData() != null && StringUtils.isNotEmpty(getIntent().getDataString())){
            if (getIntent().getDataString().contains(REDIRECT_URI_RECOVER_PASSWORD)) {
                goToRecoverPassword();
                // These branches return before the finish call at the end of onCreate, so this
                // activity stays open. For onboarding and first-time login, that keeps it alive to
                // receive their result in onActivityResult.
                return;
            } else if (getIntent().getDataString().contains(REDIRECT_URI_RECOVER_USERNAME)) {
                goToRecoverAlias();
                return;
            } else if (getIntent().getDataString().contains(REDIRECT_URI_ONBOARDING)) {
                goToOnboarding();
                return;
            } else if (getIntent().getDataString().contains(REDIRECT_URI_FTL)) {
                goToFTL();
                return;
            } else if (getIntent().getDataString().contains(REDIRECT_URI_FTL_DELEGATE)) {
                goToDelegateFTL();
                return;
            } else if (getIntent().getDataString().contains(REDIRECT_URI_ETRANSFER)) {
                handleEtransferRedirect();
                return;
            } else {
                // Reached when no custom URI matched: a URI with a scheme but a blank host and
                // path opens the splash screen, and any other goes to the logout result handler.
                if(StringUtils.isNotBlank(getIntent().getData().getScheme()) &&
                        StringUtils.isBlank(getIntent().getData().getHost()) &&
                        StringUtils.isBlank(getIntent().getData().getPath())){
                    goToSplashScreen();
               }else {
                    returnIntent = LogoutManagementActivity.createResponseHandlingIntent(getIntent().getData());
                    startActivity(returnIntent);
                }
            }
        }else {
            // This branch also covers intents with no data or an empty data string, and passes the
            // data on unchanged.
            returnIntent = LogoutManagementActivity.createResponseHandlingIntent(getIntent().getData());
            startActivity(returnIntent);
        }

        // Reached only by the authorization, splash and logout branches.
        finish();
    }

    /**
     * Starts the login screen with clear-top, new-task and clear-task flags so that it replaces
     * the whole task, then closes this activity.
     */
    private void goToPreLogin() {
        // clears all the previous preloging activities
        ArrayList<Integer> flags = new ArrayList<>();
        flags.add(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        flags.add(Intent.FLAG_ACTIVITY_NEW_TASK);
        flags.add(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        MobileApplicationWorkFlow.navigateToActivity(this, LoginActivity.class, null, flags);

        finish();
    }

    private void goToSplashScreen(){
        Intent intent = new Intent(EbkRedirectUriReceiverCustomActivity.this, SplashScreenActivity.class);
        startActivity(intent);
    }

    private void goToRecoverAlias() {
        MobileApplicationWorkFlow.navigateToActivity(EbkRedirectUriReceiverCustomActivity.this, AliasRecoveryActivity.class, new Bundle(), null);
    }

    private void goToOnboarding() {
        Bundle extras = new Bundle();
        extras.putString("username", getIntent().getData().getQueryParameter(PARAM_PAN));
        // This is true only when the type parameter equals "SB" exactly; a missing type, "RTL" or
        // any other value gives false. For example, ?pan=abc&type=SB yields username abc and
        // isSmallBusiness true.
        extras.putBoolean("isSmallBusiness", StringUtils.isNotEmpty(getIntent().getData().getQueryParameter(PARAM_TYPE)) && getIntent().getData().getQueryParameter(PARAM_TYPE).equals(TYPE_SMALL_BUSINESS));
        // Started for a result with LOGIN_ACTIVITY_REQUEST_CODE so that onActivityResult below can
        // react when the screen returns.
        MobileApplicationWorkFlow.navigateToActivityForResult(EbkRedirectUriReceiverCustomActivity.this, OnBoardingActivity.class, extras, null, LoginActivity.LOGIN_ACTIVITY_REQUEST_CODE);
    }

    private void goToFTL() {
        Bundle extras = new Bundle();
        extras.putString("username", getIntent().getData().getQueryParameter(PARAM_PAN));
        extras.putBoolean("isSmallBusiness", StringUtils.isNotEmpty(getIntent().getData().getQueryParameter(PARAM_TYPE)) && getIntent().getData().getQueryParameter(PARAM_TYPE).equals(TYPE_SMALL_BUSINESS));
        MobileApplicationWorkFlow.navigateToActivityForResult(EbkRedirectUriReceiverCustomActivity.this, FirstTimeLoginActivity.class, extras, null, LoginActivity.LOGIN_ACTIVITY_REQUEST_CODE);
    }

    /**
     * Unlike onboarding and first-time login, the delegate screen gets only the username and is
     * not started for a result.
     */
    private void goToDelegateFTL(){
        Bundle extras = new Bundle();
        extras.putString("username", getIntent().getData().getQueryParameter(PARAM_PAN));
        MobileApplicationWorkFlow.navigateToActivity(EbkRedirectUriReceiverCustomActivity.this, FirstTimeLoginDelegatePasswordActivity.class, extras, null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_HIDE_LOADING under the login request code is handled here, and every result
        // still reaches the superclass.
        if(requestCode == LoginActivity.LOGIN_ACTIVITY_REQUEST_CODE){
            if(resultCode == LoginActivity.RESULT_HIDE_LOADING){
                onHideLoading();
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    private void handleEtransferRedirect(){

        Intent intent;

        // A logged-in user goes straight to the private screen, with the link's host, scheme and
        // encoded query packed into an ETransferDL extra. Otherwise those same parts, plus the
        // whole URI string, go to the splash screen as separate string extras.
        if(MobileApplicationClass.getIsLoggedIn()){
            MobileApplicationClass.getInstance().setIsLoggedIn(true);
            intent = new Intent(EbkRedirectUriReceiverCustomActivity.this, PrivateActivityWithNavigation.class);
            ETransferDL eTransferDL  = new ETransferDL(getIntent().getData().getHost(), getIntent().getScheme(), getIntent().getData().getEncodedQuery());
            intent.putExtra("ETRANSFER_DL", eTransferDL);
        }else {
            intent = new Intent(EbkRedirectUriReceiverCustomActivity.this, SplashScreenActivity.class);
            intent.putExtra("etransfer", getIntent().getDataString());
            intent.putExtra("host", getIntent().getData().getHost());
            intent.putExtra("scheme", getIntent().getData().getScheme());
            intent.putExtra("encodedquery", getIntent().getData().getEncodedQuery());
        }

        startActivity(intent);

        // finish is called here because the caller in onCreate returns before reaching its own
        // finish.
        finish();
    }
}
