/*
 * Pushes an app's core configuration into a SettingsModel and passes the model's completion on to
 * a ConfigurationsView through Moxy's view state. initDatabaseHelper and setConfigurations each
 * build their own SettingsModel with this presenter as its ConfigurationsCallback, so whichever
 * ran last owns the configurationsModel field. setConfigurationsResult is the callback side and
 * forwards the completion to the view.
 */
package com.obledor.android.core.features.presenters.configurations;

import com.obledor.android.core.features.models.settings.SettingsModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.configurations.ConfigurationsView;
import com.obledor.android.core.model.database.CoreConfigurationObject;

import moxy.InjectViewState;

@InjectViewState
public class ConfigurationsPresenter extends BasePresenter<ConfigurationsView> implements SettingsModel.ConfigurationsCallback {

    public static String TAG = ConfigurationsPresenter.class.getSimpleName();
    private SettingsModel configurationsModel;

    /**
     * Builds a model bound to this presenter and initialises its database; any model already in
     * the field is replaced.
     */
    public void initDatabaseHelper() {
        configurationsModel = new SettingsModel(this);
        configurationsModel.initDatabase();
    }

    /**
     * Unpacks each getter of coreConfigurationObject into SettingsModel.setConfigurations by
     * position; a null object throws NullPointerException at the first getter, before the model is
     * reached. Only position matches the arguments, and many boolean flags sit next to each other,
     * so swapping two of them would still compile; keep this order in step with the model's
     * parameter list.
     */
    public void setConfigurations(CoreConfigurationObject coreConfigurationObject) {
        // Does not reuse the model from initDatabaseHelper; a fresh instance carries this call.
        configurationsModel = new SettingsModel(this);
        configurationsModel.setConfigurations(coreConfigurationObject.getAppName(), coreConfigurationObject.getDefaultEndpoint(),
                coreConfigurationObject.getDefaultLocation(), coreConfigurationObject.getReadTimeout(),
                coreConfigurationObject.getConnectionTimeout(), coreConfigurationObject.getAuthCredentialType(),
                coreConfigurationObject.isRecordCommsForOffline(), coreConfigurationObject.getMaxLogsSendSimultaneous(),
                coreConfigurationObject.isUserCertificatePinning(), coreConfigurationObject.encryptBody(),
                coreConfigurationObject.getAvoidEncryptionUrls(),
                coreConfigurationObject.isBypassSelfSignedCertificates(),
                coreConfigurationObject.isShouldCheckFingerPrintChanges(),
                coreConfigurationObject.isShouldCheckDebuggable(),
                coreConfigurationObject.isShouldCheckEmulatorDetection(),
                coreConfigurationObject.isShouldCheckPackageInstaller(),
                coreConfigurationObject.getServiceCustomEndpoints(),
                coreConfigurationObject.isFingerprintEnabled(),
                coreConfigurationObject.isFacialRecognitionEnabled(),
                coreConfigurationObject.isVoiceRecognitionEnabled(),
                coreConfigurationObject.isShouldCheckAppSignature(),
                coreConfigurationObject.getKeyGenUserAuthenticationValidityDurationSeconds(),
                coreConfigurationObject.isWriteLogsToFile(), coreConfigurationObject.isSendLogsToMonitoring(),
                coreConfigurationObject.getCustomInterceptor(), coreConfigurationObject.isEncryptLogsContent(),
                coreConfigurationObject.isOauthEnable(), coreConfigurationObject.getOauthClientId(),
                coreConfigurationObject.getOauthScope(), coreConfigurationObject.getOauthIdentityBaseUrl(),
                coreConfigurationObject.getOauthClientRedirectUri(), coreConfigurationObject.getOauthClientPostLogoutUri(),
                coreConfigurationObject.getOauthResponseType(), coreConfigurationObject.getCustomExtraHeaders(),
                coreConfigurationObject.getOpenBankRedirectCallbackUrl());
    }

    @Override
    public void setConfigurationsResult() {
        // The completion carries no payload; the view learns only that the write finished.
        getViewState().setConfigurationsResult();
    }
}
