/*
 * Runs the bank-connection flow in two short-lived instances of one activity, which share state
 * through static fields. Started without a response extra, it asks the presenter for the bank's
 * redirect URL, saves consentId and token, opens the link through ConnectToBankExternalActivity
 * and finishes. That activity later fires a PendingIntent that starts a new instance carrying the
 * response extra. The new instance asks for the consent status and, when it is Valid, records the
 * user consent. Each outcome reaches the listener taken from ConnectBankManager.
 */
package com.obledor.android.core.utils.openBanking.manageRequests;

import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;

import androidx.browser.customtabs.CustomTabsIntent;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.presenters.openBanking.ConnectToBankPresenter;
import com.obledor.android.core.features.views.openBanking.ConnectToBankView;
import com.obledor.android.core.model.input.openBanking.GetConsentStatusInput;
import com.obledor.android.core.model.input.openBanking.GetUrlOpenBankingInput;
import com.obledor.android.core.model.input.openBanking.InsertUserConsentInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.openBanking.connect.OpenBankConsentStatus;
import com.obledor.android.core.model.output.generic.GenericOutput;
import com.obledor.android.core.model.output.openBanking.GetConsentStatusOutput;
import com.obledor.android.core.model.output.openBanking.GetUrlOpenBankingOutput;
import com.obledor.android.core.utils.openBanking.ConnectBankManager;
import com.obledor.android.core.utils.openBanking.externalRequests.ConnectToBankExternalActivity;
import com.obledor.android.core.utils.openBanking.externalRequests.objects.ConnectToBankResponse;

import moxy.MvpAppCompatActivity;
import moxy.presenter.InjectPresenter;

import net.openid.appauth.browser.AnyBrowserMatcher;
import net.openid.appauth.browser.BrowserDescriptor;
import net.openid.appauth.browser.BrowserSelector;
import net.openid.appauth.browser.CustomTabManager;

public class ConnectBankManagerActivity extends MvpAppCompatActivity implements ConnectToBankView {

    /**
     * Derived from the class, so both instances pass the same value as the first argument of each
     * request input.
     */
    private static final Integer activityHashCode = ConnectBankManagerActivity.class.hashCode();

    private static BrowserDescriptor browserDescriptor;
    /**
     * Static so that values saved by the instance that opens the browser are still present for the
     * later instance that handles the response. bankName and bankId come from onCreate, and
     * consentId and token from onGetUrlOpenBankingSuccess.
     */
    private static String consentId;
    private static String bankId;
    private static String bankName;
    private static String token;

    @InjectPresenter
    ConnectToBankPresenter connectToBankPresenter;

    private ConnectToBankListener listener;

    private Intent createBrowserIntent(Uri uri) {
        // When no browser is available, the ActivityNotFoundException is caught in
        // onGetUrlOpenBankingSuccess and reported as a failure.
        if (getBrowserDescriptor() == null) {
            throw new ActivityNotFoundException();
        }

        Context context = CoreApplicationClass.getInstance().getContext();

        CustomTabsIntent customTabsIntent = new CustomTabManager(context).createTabBuilder().build();
        Intent intent;
        // Browsers that support Custom Tabs get the Custom Tabs intent and others get a plain VIEW
        // intent; both are pinned to the chosen browser's package.
        if(getBrowserDescriptor().useCustomTab){
            intent = customTabsIntent.intent;
        }else intent = new Intent(Intent.ACTION_VIEW);

        intent.setPackage(getBrowserDescriptor().packageName);
        intent.setData(uri);
        return intent;
    }

    private void handleConnectResponse(ConnectToBankResponse response){
        hideLoading();

        // A cancelled response just closes. Any other non-null response goes on to the consent
        // status check with the saved token and ids. A null response, such as one whose JSON
        // failed to parse, is reported with code 8.
        if(response != null && response.isRequestCancelled())
            finish();
        else if(response != null){
            showLoading();
            connectToBankPresenter.getConsentStatus(new GetConsentStatusInput(activityHashCode, null, token,
                    consentId, bankId, bankName));
        }else {
            if(listener == null) {
                finish();
                return;
            }
            ErrorObj errorObj = new ErrorObj("8", null, getString(R.string.error_generic_server_error_message), null, false);
            listener.onConnectToBankFailed(getString(R.string.error_generic_server_error_message), errorObj);
            finish();
        }
    }

    public static Intent createManagerIntent(){
        return new Intent(CoreApplicationClass.getInstance().getContext(), ConnectBankManagerActivity.class);
    }

    public static BrowserDescriptor getBrowserDescriptor(){
        // Chosen once per process and cached; while no browser is found it stays null, and the
        // search runs again on the next call.
        if(browserDescriptor == null)
            browserDescriptor =  BrowserSelector.select(CoreApplicationClass.getInstance().getContext(), AnyBrowserMatcher.INSTANCE);

        return browserDescriptor;
    }

    @Override
    public void finish() {
        super.finish();
        // No exit animation, matching the window animations cleared in onCreate, so the activity
        // closes without a transition.
        this.overridePendingTransition(0, 0);
    }

    @Override
    public void hideLoading() {
        if(listener != null)
            listener.hideLoading();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Copies the status bar colour and system UI flags from the activity on top, so the bars
        // look unchanged while this one is shown.
        Window w = CoreApplicationClass.getInstance().getTopActivity().getWindow();

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            getWindow().setStatusBarColor(w.getStatusBarColor());
            getWindow().getDecorView().setSystemUiVisibility(w.getDecorView().getSystemUiVisibility());
        }
        getWindow().setWindowAnimations(0);

        // Read again on each creation, since the response is handled by a new instance.
        listener = ConnectBankManager.getInstance().getConnectToBankListener();

        // The response extra is filled in when the PendingIntent from
        // ConnectToBankExternalActivity starts this activity; without it, this is the first step.
        if(getIntent() != null && getIntent().hasExtra(ConnectToBankResponse.EXTRA_RESPONSE)){
            handleConnectResponse(ConnectToBankResponse.fromIntent(getIntent()));
        }else {
            GetUrlOpenBankingInput getUrlOpenBankingInput = ConnectBankManager.getInstance().getGetUrlOpenBankingInput();
            bankName = getUrlOpenBankingInput.getBankName();
            // Kept as a string and turned back into an Integer when consent is inserted, so 42
            // becomes "42" and then 42 again.
            bankId = String.valueOf(getUrlOpenBankingInput.getBankId());
            showLoading();
            connectToBankPresenter.getUrlOpenBanking(getUrlOpenBankingInput);
        }
    }

    @Override
    public void onGetConsentStatusFailed(String message, ErrorObj error) {
        if(listener != null)
            listener.onConnectToBankFailed(message, error);

        finish();
    }

    @Override
    public void onGetConsentStatusSuccess(GetConsentStatusOutput data) {
        // Valid goes on to record the consent, Rejected closes silently, and any other status is
        // reported with code 30.
        if(data.getStatus().equals(OpenBankConsentStatus.Valid)){
            showLoading();
            connectToBankPresenter.insertUserConsentStatus(new InsertUserConsentInput(activityHashCode, null, consentId,
                    Integer.valueOf(bankId), bankName));
        }else {
            if(!data.getStatus().equals(OpenBankConsentStatus.Rejected) && listener != null){
                ErrorObj errorObj = new ErrorObj("30", null, getString(R.string.error_generic_server_error_message), null, false);
                listener.onConnectToBankFailed(getString(R.string.error_generic_server_error_message), errorObj);
            }
            finish();
        }
    }

    @Override
    public void onGetUrlOpenBankingFailed(String message, ErrorObj error) {
        if(listener != null)
            listener.onConnectToBankFailed(message, error);

        finish();
    }

    @Override
    public void onGetUrlOpenBankingSuccess(GetUrlOpenBankingOutput data) {

        // Built before consentId and token are saved, so if no browser exists the failure is
        // reported before any state changes.
        Intent redirectIntent;
        try {
            redirectIntent = createBrowserIntent(Uri.parse(data.getLinks().getScaRedirect().getValue()));
        } catch (ActivityNotFoundException e) {
            ErrorObj errorObj = new ErrorObj("8", null, getString(R.string.error_generic_server_error_message), null, false);
            onGetUrlOpenBankingFailed(getString(R.string.error_generic_server_error_message), errorObj);
            return;
        }

        consentId = data.getConsentId();
        token = data.getToken();

        // The PendingIntent reopens this activity. From Android 12, FLAG_MUTABLE lets the extras
        // sent with it be filled in; on older versions, 0 leaves it mutable.
        startActivity(ConnectToBankExternalActivity
                .createStartForResultIntent
                        (redirectIntent,
                                PendingIntent.getActivity(
                                        ConnectBankManagerActivity.this, 0, createManagerIntent(),
                                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0)));

        // Finished right away; the response is handled by the new instance that the PendingIntent
        // starts.
        finish();
    }

    @Override
    public void onInsertUserConsentFailed(String message, ErrorObj error) {
        if(listener != null)
            listener.onConnectToBankFailed(message, error);

        finish();
    }

    @Override
    public void onInsertUserConsentSuccess(GenericOutput data) {
        // The listener hears success only when the server result is true; a false result is
        // reported with code 30.
        if(data.isResult()){
            if(listener != null)
                listener.onConnectToBankSuccess();
        }else if(listener != null){
            ErrorObj errorObj = new ErrorObj("30", null, getString(R.string.error_generic_server_error_message), null, false);
            listener.onConnectToBankFailed(getString(R.string.error_generic_server_error_message), errorObj);
        }

        finish();
    }

    @Override
    public void showLoading() {
        if(listener != null)
            listener.showLoading();
    }
}
