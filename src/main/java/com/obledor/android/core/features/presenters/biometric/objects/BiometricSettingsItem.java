package com.obledor.android.core.features.presenters.biometric.objects;

import com.obledor.android.core.features.constants.CredentialType;

import java.io.Serializable;

/**
 * State of one biometric credential on this device: whether it is turned on, whether it is the
 * default login credential and whether it was locked. Kept in the database cache and passed to
 * screens, hence Serializable.
 */
public class BiometricSettingsItem implements Serializable {

    private CredentialType biometricType;
    private boolean active;
    private boolean isDefault;
    private boolean locked;

    public BiometricSettingsItem(CredentialType biometricType, boolean active, boolean isDefault, boolean locked) {
        this.biometricType = biometricType;
        this.active = active;
        this.isDefault = isDefault;
        this.locked = locked;
    }

    public CredentialType getBiometricType() {
        return biometricType;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }
}
