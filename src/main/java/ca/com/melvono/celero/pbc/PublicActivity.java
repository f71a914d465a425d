/*
 * Base screen for the app before login. It reads the stored locale and endpoint through the
 * settings presenter, turns them into a core configuration object, and routes logout back to the
 * login screen. setAppConfigurations starts the flow. The language-region callback fills a missing
 * endpoint or locale with defaults and then calls callConfigurationPresenter, which builds and
 * sends the configuration only when the endpoint, locale and OAuth flag are all set. Logout always
 * ends on LoginActivity, and isPreLogin decides whether the task is cleared.
 */
package ca.com.melvono.celero.pbc;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.configs.Configs;
import ca.com.melvono.celero.configs.MainConfigs;
import ca.com.melvono.celero.newbase.NewBaseActivity;
import ca.com.melvono.celero.newbase.utils.ShapeUtils;
import ca.com.melvono.celero.pbc.login.LoginActivity;
import ca.com.melvono.celero.utils.FirebaseAnalitics;

import com.obledor.android.core.features.presenters.configurations.ConfigurationsPresenter;
import com.obledor.android.core.features.presenters.configurations.SettingsConfigurationsPresenter;
import com.obledor.android.core.features.presenters.logout.LogoutPresenter;
import com.obledor.android.core.features.views.configurations.ConfigurationsView;
import com.obledor.android.core.features.views.configurations.SettingsConfigurationView;
import com.obledor.android.core.features.views.logout.LogoutView;
import com.obledor.android.core.model.database.CoreConfigurationObject;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.LanguageRegionDefinition;
import com.obledor.android.core.model.network.response.logout.ResponseLogout;
import com.obledor.android.core.utils.EBKPictureUtils;
import com.obledor.android.core.utils.LocaleUtils;

import org.apache.commons.lang3.StringUtils;

import moxy.presenter.InjectPresenter;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class PublicActivity extends NewBaseActivity implements ConfigurationsView, SettingsConfigurationView, LogoutView {

    public static final String TAG = PublicActivity.class.getSimpleName();

    private final static Integer COMPONENT_TAG = PublicActivity.class.hashCode();

    private Activity activity;

    /**
     * Only doLogoutAfterResetPassword sets this to true, and nothing here resets it. While it is
     * true, doLogoutAndGoToLogin opens login without clearing the task.
     */
    private boolean isPreLogin = false;

    /**
     * Moxy fills these three fields through PublicActivity$$PresentersBinder, so they must stay
     * non-private. They are null until injection has run.
     */
    @InjectPresenter
    SettingsConfigurationsPresenter settingsConfigurationsPresenter;

    @InjectPresenter
    ConfigurationsPresenter configurationsPresenter;

    @InjectPresenter
    LogoutPresenter logoutPresenter;

    /**
     * endpoint and languageRegionDefinition come from the settings presenter callbacks, and both
     * must be present before a configuration is built.
     */
    private String endpoint;
    private LanguageRegionDefinition languageRegionDefinition;
    /**
     * Starts as true, so the OAuth check in callConfigurationPresenter fails only after
     * setOauthEnable(null).
     */
    private Boolean oauthEnable = true;

    public void callConfigurationPresenter() {
        // Example: before any callback the endpoint is null, so nothing happens. Once the language
        // callback has stored both values, a configuration is built and passed to the presenter.
        if (StringUtils.isNotBlank(endpoint) && languageRegionDefinition != null && oauthEnable != null) {
            configurationsPresenter.setConfigurations(makeConfigurationObject());
        }
    }

    private Interceptor customInterceptor() {
        // The request is rebuilt from a builder copy with no changes, so it is sent as is; only
        // the response is inspected.
        Interceptor interceptor = chain -> {
            Request.Builder request = chain.request().newBuilder();

            chain.request();
            Request requestt = request.build();

            Response response = chain.proceed(requestt);

            // The test is a suffix match on the whole URL text. On a match, all response headers,
            // as a name-to-values map, and the status code go to ShapeUtils before the response is
            // returned.
            if (requestt.url().toString().endsWith("public/loginToken")) {
                ShapeUtils.parseResponse(response.headers().toMultimap(), "public/loginToken", response.code());
            }

            return response;
        };
        return interceptor;
    }

    /**
     * Builds a new object on each call from the current endpoint, locale and OAuth flag plus fixed
     * values. The debuggable, emulator, installer and signature checks are off, certificate
     * pinning is on, and self-signed certificates are not bypassed.
     */
    private CoreConfigurationObject makeConfigurationObject() {
        CoreConfigurationObject configurationObject = new CoreConfigurationObject();

        configurationObject.setAppName("XPress");
        configurationObject.setDefaultEndpoint(endpoint);
        configurationObject.setDefaultLocation(languageRegionDefinition);
        configurationObject.setReadTimeout(200000);
        configurationObject.setConnectionTimeout(200000);
        configurationObject.setAuthCredentialType(MainConfigs.AUTH_CREDENTIAL_TYPE.getTypeId());
        configurationObject.setRecordCommsForOffline(false);
        configurationObject.setEncryptBody(false);
        configurationObject.setShouldCheckDebuggable(false);
        configurationObject.setShouldCheckEmulatorDetection(false);
        configurationObject.setShouldCheckPackageInstaller(false);
        configurationObject.setServiceCustomEndpoints(MainConfigs.SERVICE_CUSTOM_ENDPOINTS);
        configurationObject.setFingerprintEnabled(true);
        configurationObject.setFacialRecognitionEnabled(true);
        configurationObject.setVoiceRecognitionEnabled(true);
        configurationObject.setShouldCheckAppSignature(false);
        configurationObject.setKeyGenUserAuthenticationValidityDurationSeconds(30);
        configurationObject.setUserCertificatePinning(true);
        configurationObject.setBypassSelfSignedCertificates(false);
        configurationObject.setShouldCheckFingerPrintChanges(true);
        configurationObject.setCustomInterceptor(customInterceptor());

        //Oauth Setup
        configurationObject.setOauthEnable(getOauthEnable());
        // Read when the object is built: the session's identity URL, else the first of Configs.
        configurationObject.setOauthIdentityBaseUrl(StringUtils.defaultIfBlank(SessionInformation.getSingleton().getOauthIdentityBaseUrl(), Configs.SERVER_IDS_URLS[0]));
        // Fixed OAuth redirect and post-logout URIs; they do not depend on the endpoint or the
        // session.
        configurationObject.setOauthClientRedirectUri("bow:/idsCallback");
        configurationObject.setOauthClientPostLogoutUri("bow:/idsHome");

        return configurationObject;
    }

    public boolean detectDeviceRooted(Activity activity) {
        EBKPictureUtils pictureUtils = new EBKPictureUtils();
        boolean rooted = false;
        Log.d(TAG, "IS DEVICE ROOTED: " + rooted);
        return rooted;
    }

    public Boolean getOauthEnable() {
        return oauthEnable;
    }

    public void setOauthEnable(Boolean oauthEnable) {
        this.oauthEnable = oauthEnable;
    }

    /**
     * This and the other offline, encrypted-body and set-result callbacks here have empty bodies,
     * so those presenter results are ignored on this screen.
     */
    @Override
    public void onGetOfflineModeSuccess(boolean isOfflineModeEnable) {

    }

    @Override
    public void onGetOfflineARSuccess(boolean isOfflineArEnable) {

    }

    @Override
    public void onSetOfflineModeSuccess(Boolean success) {
    }

    @Override
    public void onGetEncryptedBodySuccess(boolean encryptBody) {
    }

    @Override
    public void onSetEncryptedBodySuccess(Boolean success) {
    }

    @Override
    public void onSetOfflineARSuccess(Boolean success) {

    }

    @Override
    public void onGetEndpointSuccess(String endpoint) {
        // Only stores the value. Unlike the language callback it does not call
        // callConfigurationPresenter, so an endpoint that arrives later does not rebuild the
        // configuration.
        this.endpoint = endpoint;
    }

    @Override
    public void onSetEndpointSuccess(Boolean success) {
    }

    @Override
    public void onGetLanguageRegionDefinitionSuccess(LanguageRegionDefinition languageRegionDefinition) {
        // Depending on the StringUtils.isBlank check, the endpoint is replaced by the session's project
        // endpoint. This covers the case where onGetEndpointSuccess has not delivered one yet.
        if (StringUtils.isBlank(endpoint)) {
            endpoint = StringUtils.defaultIfBlank(SessionInformation.getSingleton().getProjectEndpoint(), Configs.SERVER_URLS[0]);
        }
        if (languageRegionDefinition == null) {
            if (LocaleUtils.getCurrentLocale() != null) {
                languageRegionDefinition = LocaleUtils.getCurrentLocale();
            } else {
                //Set default locale, if nothing is set, the first language region will be used(in this case is the first in Locales array in configs)
                languageRegionDefinition = MainConfigs.APP_LOCALES.get(0);
            }
        }
        // The stored definition is the argument, else the current locale, else the first
        // configured locale. Example: a null argument with no current locale stores
        // MainConfigs.APP_LOCALES.get(0).
        this.languageRegionDefinition = languageRegionDefinition;
        callConfigurationPresenter();
    }

    @Override
    public void onSetLanguageRegionDefinitionSuccess(Boolean success) {
    }

    public void disableKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(
                Activity.INPUT_METHOD_SERVICE);
        // Hides the keyboard only when a view has focus and is attached to a window;
        // HIDE_NOT_ALWAYS leaves a keyboard that was forced open.
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null)
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void setConfigurationsResult() {
        // Only logs, at error level; the screen takes no other action once the configuration is
        // set.
        Log.e(TAG, "setConfigurationsResult()");
    }

    /**
     * Prepares the database helper before asking for the locale and the endpoint. The answers come
     * back through onGetLanguageRegionDefinitionSuccess and onGetEndpointSuccess.
     */
    public void setAppConfigurations(Activity activity) {
        this.activity = activity;
        configurationsPresenter.initDatabaseHelper();
        settingsConfigurationsPresenter.getLocale(activity);
        settingsConfigurationsPresenter.getEndpoint();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Every resume marks the user as not logged in for analytics and records the login screen,
        // both as an event and as the current screen.
        FirebaseAnalitics.setIsLogged(false);
        FirebaseAnalitics.sendEvent(getFirebaseAnalytics(), getString(R.string.login_screen));
        getFirebaseAnalytics().setCurrentScreen(this, getString(R.string.login_screen), getClass().getSimpleName());
    }

    public void doLogoutAfterResetPassword() {
        // The flag must be set before doLogout, because the logout callbacks read it when they
        // open the login screen.
        this.isPreLogin = true;
        doLogout();
    }

    public void doLogout() {
        // Sends a BaseInput built from two nulls; the presenter answers through onLogoutSuccess or
        // onLogoutFailed.
        BaseInput input = new BaseInput(null, null);
        logoutPresenter.doLogout(input);
    }

    @Override
    public void onLogoutSuccess(ResponseLogout resultObj) {
        doLogoutAndGoToLogin();
    }

    @Override
    public void onLogoutFailed(String info, ErrorObj object) {
        // A failed logout is handled like a successful one: the user still goes to the login
        // screen.
        doLogoutAndGoToLogin();
    }

    public void doLogoutAndGoToLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        // A normal logout clears the whole task so LoginActivity is its only activity, and the
        // extra asks it to show the user selector. After a password reset, LoginActivity is simply
        // stacked with no extra.
        if (!isPreLogin) {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("goToUserSelector", true);
        }
        startActivity(intent);
        // This screen closes in both cases.
        finish();
    }

    /**
     * No loading indicator is shown for presenter work on this screen.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }
}
