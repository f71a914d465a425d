/*
 * Carries stored settings and keys forward when the stored core version is older than 4.4.0. The
 * version is read once, when the object is built, and both migration paths test that captured
 * value, so a null value skips them. updateCoreVersion migrates keys and then stores the current
 * core version, so a later instance reads the new value. runLegacyMigrations only turns the old
 * fingerprint flag into a biometric settings entry.
 */
package com.obledor.android.core.features.models.legacyupdate;

import com.github.ajalt.reprint.core.Reprint;

import com.obledor.android.core.features.constants.CredentialType;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.models.biometric.BiometricSettingsModel;
import com.obledor.android.core.features.models.biometric.RegisterBiometricAccessModel;
import com.obledor.android.core.features.presenters.biometric.objects.BiometricSettingsItem;
import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.model.database.DatabaseCache;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.biometric.RegisterNewBiometricAccessCodeInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.biometric.ResponseRegisterNewBiometricAccessCode;
import com.obledor.android.core.security.FetchSecretTask;
import com.obledor.android.core.utils.KeyStoreType;
import com.obledor.android.core.utils.LogUtils;
import com.obledor.android.core.utils.NewKeyStoreHelper;
import com.obledor.android.core.utils.StringUtils;

import retrofit2.Response;

import java.util.HashMap;

public class LegacyUpdatesModel extends BaseModel {

    /**
     * Captured at construction, so a later ConfigData write, including the one in
     * updateCoreVersion, does not change it for this instance.
     */
    private String savedCoreVersion;

    public LegacyUpdatesModel() {
        savedCoreVersion = ConfigData.getCoreVersion();
    }

    private void ensureFingerprintSettings() {
        HashMap<CredentialType, BiometricSettingsItem> biometricSettings = DatabaseCache.getBiometricSettings();
        // Acts only when no biometric settings are stored yet and the old fingerprint flag is on;
        // with any stored settings nothing changes.
        if ((biometricSettings == null || biometricSettings.isEmpty()) && ConfigData.getFingerprintAuthenticationEnabled()) {
            // When Reprint.isHardwarePresent() holds, the enabled flag is carried over into a fingerprint settings
            // entry; otherwise the flag is cleared.
            if (Reprint.isHardwarePresent())
                saveFingerprintSettings();
            else
                ConfigData.setFingerprintAuthenticationEnabled(false);
        }
    }

    private void registerBiometricAccess(CredentialType credentialType, KeyStoreType keyStoreType) {
        RegisterBiometricAccessModel registerBiometricAccessModel = new RegisterBiometricAccessModel(new RegisterBiometricAccessModel.RegisterBiometricAccessCallback() {
            @Override
            public void onRegisterNewBiometricAccessFailed(String error, ErrorObj errorObj) {
                if (credentialType == CredentialType.FINGERPRINT) {
                    new BiometricSettingsModel().disableBiometric(CredentialType.FINGERPRINT);
                } else if (credentialType == CredentialType.DEVICE_AUTHENTICATION) {
                    // A failed device-authentication registration also turns off the products
                    // widgets, the favourites widgets and the watch flag.
                    ConfigData.setDeviceAuthenticationAccessCodeRegistered(false);
                    ConfigData.setProductsWidgetsEnabled(false);
                    ConfigData.setFavouritesWidgetsEnabled(false);
                    ConfigData.setWatchEnabled(false);
                } else {
                    // For any other credential type the handler returns before the key delete
                    // below, so that key is kept.
                    return;
                }
                NewKeyStoreHelper.getInstance().deleteKey(keyStoreType);
            }

            @Override
            public void onRegisterNewBiometricAccessSuccess(Response<ResponseRegisterNewBiometricAccessCode> response) {
                LogUtils.d("LegacyUpdatesModel", "onRegisterNewBiometricAccessSuccess");
            }
        });
        // Keys for this store type are created before the request, because the request carries a
        // value FetchSecretTask derives for the same store type; the failure handler deletes them
        // again.
        NewKeyStoreHelper.getInstance().createKeys(keyStoreType);
        registerBiometricAccessModel.registerBiometricAccessCode(false, null,new RegisterNewBiometricAccessCodeInput(-1, null, FetchSecretTask.encryptPasswordInteractionIDPublicKey(keyStoreType), ConfigData.getDeviceId(), credentialType));
    }

    private void saveFingerprintSettings() {
        HashMap<CredentialType, BiometricSettingsItem> biometricSettingsItemHashMap = new HashMap<>();
        // The whole stored map is replaced by one holding only a FINGERPRINT entry, and
        // fingerprint becomes the default login credential type.
        biometricSettingsItemHashMap.put(CredentialType.FINGERPRINT, new BiometricSettingsItem(CredentialType.FINGERPRINT, true, true, false));
        DatabaseCache.saveBiometricSettings(biometricSettingsItemHashMap);
        SessionInformation.getSingleton().setDefaultLoginCredentialType(CredentialType.FINGERPRINT);
    }

    private void migrateLegacyKeys() {
        // Stored core version older than 4.4.0: recreate the biometric keys and register them again
        if (savedCoreVersion != null && StringUtils.versionCompare(savedCoreVersion, "4.4.0") < 0) {
            // Example: a stored 4.3.2 compares below 4.4.0 and reaches this point, while 4.4.0
            // compares equal and skips the block. The authentication key is deleted regardless of
            // the flags checked below.
            NewKeyStoreHelper.getInstance().deleteKey(KeyStoreType.AUTHENTICATION_KEY);

            if (ConfigData.getFingerprintAuthenticationEnabled()) {
                registerBiometricAccess(CredentialType.FINGERPRINT, KeyStoreType.FINGERPRINT_KEY);
            }
            // The old fingerprint flag is cleared whether or not a fingerprint registration was
            // started above.
            ConfigData.setFingerprintAuthenticationEnabled(false);

            // Device authentication is registered again when either the access-code flag or the
            // watch flag is set.
            if (ConfigData.isDeviceAuthenticationAccessCodeRegistered() || ConfigData.isWatchEnabled()) {
                registerBiometricAccess(CredentialType.DEVICE_AUTHENTICATION, KeyStoreType.DEVICE_AUTHENTICATION_KEY);
            }
        }
    }

    private void migrateLegacyFingerprintSettings() {
        // Same below-4.4.0 test as migrateLegacyKeys, applied to the value captured at
        // construction.
        if (savedCoreVersion != null && StringUtils.versionCompare(savedCoreVersion, "4.4.0") < 0) {
            ensureFingerprintSettings();
        }
    }

    public void updateCoreVersion() {
        migrateLegacyKeys();
        // Written after the key migration; instances built afterwards compare against this value
        // instead of the old one.
        ConfigData.setCoreVersion(StringUtils.getCoreVersion());
    }

    public void runLegacyMigrations() {
        // Runs only the fingerprint-settings migration; the key migration and the version update
        // happen only through updateCoreVersion.
        migrateLegacyFingerprintSettings();
    }

}
