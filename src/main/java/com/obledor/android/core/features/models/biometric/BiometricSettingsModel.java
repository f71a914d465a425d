/*
 * Manages the locally stored biometric settings and the default login credential. The settings are
 * a map from CredentialType to BiometricSettingsItem, read and written through DatabaseCache.
 * disableBiometric and lockBiometric read that map, change one item in place, switch the default
 * credential to PASSWORD when that item was the default, and write the whole map back. The default
 * credential lives in the SessionInformation singleton. Fingerprint changes may also delete a key
 * through NewKeyStoreHelper, and the two load methods report through the listener.
 */
package com.obledor.android.core.features.models.biometric;

import com.obledor.android.core.features.constants.CredentialType;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.biometric.objects.BiometricSettingsItem;
import com.obledor.android.core.model.database.DatabaseCache;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.utils.KeyStoreType;
import com.obledor.android.core.utils.NewKeyStoreHelper;

import java.util.HashMap;

public class BiometricSettingsModel extends BaseModel {

    /**
     * **************************************************** MEMBERS ****************************************************
     */

    private BiometricSettingsCallback listener;

    /**
     * **************************************************** CONSTRUCTOR ****************************************************
     */

    public BiometricSettingsModel(BiometricSettingsCallback listener) {
        this.listener = listener;
    }

    /**
     * Without a listener, only disable, lock, save and setDefaultCredential are usable;
     * loadBiometricSettings and loadDefaultBiometric would throw on the null listener.
     */
    public BiometricSettingsModel() {

    }

    /**
     * **************************************************** LIFECYCLE ****************************************************
     */

    private void deleteBiometricKey() {
        // Removes at most one key: AUTHENTICATION_KEY if it exists, otherwise FINGERPRINT_KEY,
        // otherwise nothing.
        NewKeyStoreHelper keyStoreHelper = NewKeyStoreHelper.getInstance();

        KeyStoreType keyStoreType;

        // If both keys exist, one call deletes only the authentication key, and a second call
        // would then delete the fingerprint key.
        if (keyStoreHelper.checkKeyExistance(KeyStoreType.AUTHENTICATION_KEY)) {
            keyStoreType = KeyStoreType.AUTHENTICATION_KEY;
        } else if (keyStoreHelper.checkKeyExistance(KeyStoreType.FINGERPRINT_KEY)) {
            keyStoreType = KeyStoreType.FINGERPRINT_KEY;
        } else {
            return;
        }

        keyStoreHelper.deleteKey(keyStoreType);
    }

    public void disableBiometric(CredentialType biometricType) {
        // A null map, or one with no entry for biometricType, makes this method do nothing and
        // save nothing.
        HashMap<CredentialType, BiometricSettingsItem> biometricSettingsItemHashMap = DatabaseCache.getBiometricSettings();

        if (biometricSettingsItemHashMap != null && biometricSettingsItemHashMap.containsKey(biometricType)) {
            BiometricSettingsItem biometricSettingsItem = biometricSettingsItemHashMap.get(biometricType);

            if (biometricSettingsItem != null) {
                // The default switches to PASSWORD before the switch statement, so it still
                // changes even when biometricType reaches the default branch and returns without
                // saving.
                if (biometricSettingsItem.isDefault()) {
                    setDefaultCredential(CredentialType.PASSWORD);
                }

                // Fingerprint, face and voice all end up not default, not active and not locked;
                // only fingerprint also removes a keystore key. Any other type returns before the
                // map is saved.
                switch (biometricType) {
                    case FINGERPRINT:
                        biometricSettingsItem.setDefault(false);
                        biometricSettingsItem.setActive(false);
                        biometricSettingsItem.setLocked(false);
                        deleteBiometricKey();
                        break;
                    case FACE_RECOGNITION:
                    case VOICE_RECOGNITION:
                        biometricSettingsItem.setDefault(false);
                        biometricSettingsItem.setActive(false);
                        biometricSettingsItem.setLocked(false);
                        break;
                    default:
                        return;
                }
                // The item was changed in place inside the map, so saving the whole map persists
                // that change.
                saveBiometricSettings(biometricSettingsItemHashMap);
            }
        }
    }

    /**
     * Works like disableBiometric but marks the item locked. For fingerprint, the keystore key is
     * deleted only when clearFingerPrintKey is true; for example, lockBiometric(FINGERPRINT,
     * false) locks the item and keeps the key.
     */
    public void lockBiometric(CredentialType biometricType, boolean clearFingerPrintKey) {
        HashMap<CredentialType, BiometricSettingsItem> biometricSettingsItemHashMap = DatabaseCache.getBiometricSettings();

        if (biometricSettingsItemHashMap != null && biometricSettingsItemHashMap.containsKey(biometricType)) {
            BiometricSettingsItem biometricSettingsItem = biometricSettingsItemHashMap.get(biometricType);

            if (biometricSettingsItem != null) {
                if (biometricSettingsItem.isDefault()) {
                    setDefaultCredential(CredentialType.PASSWORD);
                }

                switch (biometricType) {
                    case FINGERPRINT:
                        biometricSettingsItem.setDefault(false);
                        biometricSettingsItem.setActive(false);
                        biometricSettingsItem.setLocked(true);
                        if (clearFingerPrintKey) {
                            deleteBiometricKey();
                        }
                        break;
                    case FACE_RECOGNITION:
                    case VOICE_RECOGNITION:
                        biometricSettingsItem.setDefault(false);
                        biometricSettingsItem.setActive(false);
                        biometricSettingsItem.setLocked(true);
                        break;
                    default:
                        return;
                }
                saveBiometricSettings(biometricSettingsItemHashMap);
            }
        }
    }

    public void saveBiometricSettings(HashMap<CredentialType, BiometricSettingsItem> biometricSettingsItemHashMap) {
        DatabaseCache.saveBiometricSettings(biometricSettingsItemHashMap);
    }

    public void loadBiometricSettings() {
        // The map is passed on exactly as DatabaseCache returns it, with no null check.
        listener.onGetBiometricSettingsItemMap(DatabaseCache.getBiometricSettings());
    }

    public void setDefaultCredential(CredentialType defaultCredentialType) {
        // loadDefaultBiometric reads back this same singleton value, so the two calls share state.
        SessionInformation.getSingleton().setDefaultLoginCredentialType(defaultCredentialType);
    }

    public void loadDefaultBiometric() {
        listener.onGetDefaultBiometric(SessionInformation.getSingleton().getDefaultLoginCredentialType());
    }

    /**
     * **************************************************** INTERFACES ****************************************************
     */

    public interface BiometricSettingsCallback {

        void onGetBiometricSettingsItemMap(HashMap<CredentialType, BiometricSettingsItem> biometricMap);

        void onGetDefaultBiometric(CredentialType credentialType);
    }

}
