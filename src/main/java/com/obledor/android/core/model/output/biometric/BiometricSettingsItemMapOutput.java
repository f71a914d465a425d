/*
 * Wraps a map of biometric settings keyed by credential type. It is built from local data rather
 * than from a response, so the inherited error, status, properties and headers stay null.
 */
package com.obledor.android.core.model.output.biometric;

import com.obledor.android.core.features.constants.CredentialType;
import com.obledor.android.core.features.presenters.biometric.objects.BiometricSettingsItem;
import com.obledor.android.core.model.output.BaseOutput;

import java.io.Serializable;
import java.util.HashMap;

/**
 * The biometric settings of every credential type.
 */
public class BiometricSettingsItemMapOutput extends BaseOutput implements Serializable {

    private HashMap<CredentialType, BiometricSettingsItem> biometricSettingsItemMap;

    /**
     * Keeps the caller's map itself; a credential type missing from it yields null from get.
     */
    public BiometricSettingsItemMapOutput(HashMap<CredentialType, BiometricSettingsItem> biometricSettingsItemMap) {
        this.biometricSettingsItemMap = biometricSettingsItemMap;
    }

    public HashMap<CredentialType, BiometricSettingsItem> getBiometricSettingsItemMap() {
        return biometricSettingsItemMap;
    }
}
