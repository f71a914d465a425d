/*
 * Manages the biometric login settings shown to the view: which credential types are offered and
 * which one is the login default. Each public request creates a new BiometricSettingsModel with
 * this presenter as its callback, stores the component tag, shows loading only when BaseModel has
 * no pending tasks for that tag, and starts a load. Loaded settings come back through
 * onGetBiometricSettingsItemMap. There the isSetDefaultBiometricRequest flag decides whether the
 * map is only reported, or is also used to mark and save a new default. The stored default
 * credential comes back through onGetDefaultBiometric and goes straight to the view.
 */
package com.obledor.android.core.features.presenters.biometric;

import com.github.ajalt.reprint.core.Reprint;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.constants.CredentialType;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.models.biometric.BiometricSettingsModel;
import com.obledor.android.core.features.models.settings.SettingsModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.presenters.biometric.objects.BiometricSettingsItem;
import com.obledor.android.core.features.views.biometric.BiometricSettingsManagerView;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.biometric.settings.NewDefaultBiometricInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.biometric.BiometricSettingsItemMapOutput;
import com.obledor.android.core.model.output.biometric.DefaultBiometricLoginOutput;

import java.util.HashMap;

import moxy.InjectViewState;

@InjectViewState
public class BiometricSettingsManagerPresenter extends BasePresenter<BiometricSettingsManagerView> implements BiometricSettingsModel.BiometricSettingsCallback {

    /**
     * The map that setBiometricAsDefault marks. It starts empty and is replaced by the loaded or
     * newly built map only while a set-default request is being served.
     */
    private HashMap<CredentialType, BiometricSettingsItem> biometricsMap = new HashMap<>();
    /**
     * Replaced by a new model on every accepted request, so saves made from the callback go
     * through the latest request's model.
     */
    private BiometricSettingsModel biometricSettingsManagerModel;
    /**
     * The requested default type. Only setNewDefaultBiometric(input) sets it, and
     * setNewDefaultBiometric() reads it after the load returns.
     */
    private CredentialType credentialType;
    /**
     * Tag of the latest request, passed to BaseModel.existPendingTasks so the loading indicator is
     * shown only when no work for that component is already pending.
     */
    private Integer componentTag;

    /**
     * True while a set-default request waits for its load. getBiometricSettingsItemMap clears it,
     * so a plain load after that only reports the map.
     */
    private boolean isSetDefaultBiometricRequest = false;
    /**
     * These three flags are read from SessionInformation once, when the presenter is created, so
     * later session changes do not reach this instance.
     */
    private boolean isFingerprintAllowed = SessionInformation.getSingleton().isFingerprintEnabled();
    private boolean isFacialRecognitionAllowed = SessionInformation.getSingleton().isFacialRecognitionEnabled();
    private boolean isVoiceRecognitionAllowed = SessionInformation.getSingleton().isVoiceRecognitionEnabled();

    /**
     * Adds one entry per allowed type, each built with all three item flags false. Fingerprint
     * also needs sensor hardware and an enrolled fingerprint, as reported by Reprint. If nothing
     * is allowed, the map is empty.
     */
    private HashMap<CredentialType, BiometricSettingsItem> createBiometricSettingsItemMap() {
        HashMap<CredentialType, BiometricSettingsItem> biometricsMap = new HashMap<>();

        if (Reprint.isHardwarePresent() && Reprint.hasFingerprintRegistered() && isFingerprintAllowed) {
            biometricsMap.put(CredentialType.FINGERPRINT, new BiometricSettingsItem(CredentialType.FINGERPRINT, false, false, false));
        }

        if (isVoiceRecognitionAllowed) {
            biometricsMap.put(CredentialType.VOICE_RECOGNITION, new BiometricSettingsItem(CredentialType.VOICE_RECOGNITION, false, false, false));
        }


        if (isFacialRecognitionAllowed) {
            biometricsMap.put(CredentialType.FACE_RECOGNITION, new BiometricSettingsItem(CredentialType.FACE_RECOGNITION, false, false, false));
        }

        return biometricsMap;
    }

    /**
     * Matches by type id, so only the items whose id equals the requested one become default and
     * every other item is cleared. If no item matches, for example PASSWORD in a map built here,
     * no item is left as default.
     */
    private void setBiometricAsDefault(CredentialType credentialType) {
        for (BiometricSettingsItem biometricSettingsItem : biometricsMap.values()) {
            if (biometricSettingsItem.getBiometricType().getTypeId() == credentialType.getTypeId()) {
                biometricSettingsItem.setDefault(true);
            } else {
                biometricSettingsItem.setDefault(false);
            }
        }
    }

    /**
     * Runs only after credentialType is set and biometricsMap holds the loaded map. The switch
     * keeps the four listed types and sends any other value to PASSWORD for marking, while
     * setDefaultCredential receives the field as it stands.
     */
    private void setNewDefaultBiometric() {
        CredentialType credentialType;
        switch (this.credentialType) {
            case FINGERPRINT:
                credentialType = CredentialType.FINGERPRINT;
                break;
            case FACE_RECOGNITION:
                credentialType = CredentialType.FACE_RECOGNITION;
                break;
            case VOICE_RECOGNITION:
                credentialType = CredentialType.VOICE_RECOGNITION;
                break;
            case PASSWORD:
                credentialType = CredentialType.PASSWORD;
                break;
            default:
                credentialType = CredentialType.PASSWORD;
        }
        // Steps run in this order: the items are marked, the map is saved, the default credential
        // is saved, and then the view is told of success.
        setBiometricAsDefault(credentialType);
        biometricSettingsManagerModel.saveBiometricSettings(biometricsMap);
        biometricSettingsManagerModel.setDefaultCredential(this.credentialType);
        getViewState().onSetNewDefaultBiometricSuccess();
    }

    /**
     * Adds entries for allowed types that the stored map lacks, then saves it. The passed map is
     * edited in place, so the caller reports the added entries. Entries for types that are no
     * longer allowed are kept. Example: a stored {FINGERPRINT} with voice allowed becomes
     * {FINGERPRINT, VOICE_RECOGNITION} and is saved.
     */
    private void updateBiometricSettingsItemMap(HashMap<CredentialType, BiometricSettingsItem> biometricsMap) {

        // A map with three entries is taken as complete and is returned without a save.
        if (biometricsMap.size() == 3) {
            return;
        }

        if (Reprint.isHardwarePresent() && Reprint.hasFingerprintRegistered() && isFingerprintAllowed) {
            if (!biometricsMap.containsKey(CredentialType.FINGERPRINT)) {
                biometricsMap.put(CredentialType.FINGERPRINT, new BiometricSettingsItem(CredentialType.FINGERPRINT, false, false, false));
            }
        }

        if (isVoiceRecognitionAllowed) {
            if (!biometricsMap.containsKey(CredentialType.VOICE_RECOGNITION)) {
                biometricsMap.put(CredentialType.VOICE_RECOGNITION, new BiometricSettingsItem(CredentialType.VOICE_RECOGNITION, false, false, false));
            }
        }


        if (isFacialRecognitionAllowed) {
            if (!biometricsMap.containsKey(CredentialType.FACE_RECOGNITION)) {
                biometricsMap.put(CredentialType.FACE_RECOGNITION, new BiometricSettingsItem(CredentialType.FACE_RECOGNITION, false, false, false));
            }
        }

        biometricSettingsManagerModel.saveBiometricSettings(biometricsMap);
    }

    /**
     * Null input is reported through onGetBiometricSettingsItemMapFailed with error code "5", and
     * no model is created.
     */
    public void getBiometricSettingsItemMap(BaseInput input) {
        if (input == null) {
            ErrorObj errorObj = new ErrorObj("5", null,
                    CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input),
                    null,
                    false);
            getViewState().onGetBiometricSettingsItemMapFailed(
                    CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input),
                    errorObj
            );
            return;
        }
        this.biometricSettingsManagerModel = new BiometricSettingsModel(this);
        this.componentTag = input.getComponentTag();
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().showLoading();
        // Clearing the flag makes the callback report the map without changing the default.
        isSetDefaultBiometricRequest = false;
        biometricSettingsManagerModel.loadBiometricSettings();
    }

    /**
     * Same checks as getBiometricSettingsItemMap, but this loads only the default credential,
     * which arrives in onGetDefaultBiometric. The set-default flag is left untouched.
     */
    public void getDefaultBiometric(BaseInput input) {
        if (input == null) {
            ErrorObj errorObj = new ErrorObj("5", null,
                    CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input),
                    null,
                    false);
            getViewState().onGetDefaultBiometricFailed(
                    CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input),
                    errorObj
            );
            return;
        }
        this.biometricSettingsManagerModel = new BiometricSettingsModel(this);
        this.componentTag = input.getComponentTag();
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().showLoading();
        biometricSettingsManagerModel.loadDefaultBiometric();
    }

    @Override
    public void onGetBiometricSettingsItemMap(HashMap<CredentialType, BiometricSettingsItem> biometricsMap) {
        boolean shouldCreateBiometricSettingsItemMap = false;

        // A null or empty stored map counts as first use. A new map is built and saved, access
        // codes are refreshed with a no-op callback, and the new map is reported. A pending
        // default change is then applied to the new map.
        if (biometricsMap == null || biometricsMap.isEmpty()) {
            shouldCreateBiometricSettingsItemMap = true;
        } else {
            updateBiometricSettingsItemMap(biometricsMap);
        }

        if (shouldCreateBiometricSettingsItemMap) {
            HashMap<CredentialType, BiometricSettingsItem> newBiometricSettingsItemMap = createBiometricSettingsItemMap();
            biometricSettingsManagerModel.saveBiometricSettings(newBiometricSettingsItemMap);

            new SettingsModel(new SettingsModel.ConfigurationsCallback() {
                @Override
                public void setConfigurationsResult() {
                }
            }).refreshAccessCodes();

            getViewState().onGetBiometricSettingsItemMapSuccess(new BiometricSettingsItemMapOutput(newBiometricSettingsItemMap));
            if (isSetDefaultBiometricRequest) {
                // The new map becomes the field so the pending default is marked on it. Without a
                // pending request, the field keeps its previous map.
                this.biometricsMap = newBiometricSettingsItemMap;
                setNewDefaultBiometric();
            }
        } else {
            // Both branches report the same map. When a default change is pending, the loaded map
            // also becomes the field that setNewDefaultBiometric marks and saves.
            if (isSetDefaultBiometricRequest) {
                getViewState().onGetBiometricSettingsItemMapSuccess(new BiometricSettingsItemMapOutput(biometricsMap));
                this.biometricsMap = biometricsMap;
                setNewDefaultBiometric();
            } else {
                getViewState().onGetBiometricSettingsItemMapSuccess(new BiometricSettingsItemMapOutput(biometricsMap));
            }
        }

    }

    @Override
    public void onGetDefaultBiometric(CredentialType biometricType) {
        getViewState().onGetDefaultBiometricSuccess(new DefaultBiometricLoginOutput(biometricType));
    }

    /**
     * Stores the requested type and sets the flag before loading, so the work finishes in
     * onGetBiometricSettingsItemMap once the settings arrive. Null input goes to
     * onSetNewDefaultBiometricFailed with error code "5".
     */
    public void setNewDefaultBiometric(NewDefaultBiometricInput input) {
        if (input == null) {
            ErrorObj errorObj = new ErrorObj("5", null,
                    CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input),
                    null,
                    false);
            getViewState().onSetNewDefaultBiometricFailed(
                    CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input),
                    errorObj
            );
            return;
        }
        this.biometricSettingsManagerModel = new BiometricSettingsModel(this);
        this.componentTag = input.getComponentTag();
        credentialType = input.getBiometricType();
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().showLoading();
        isSetDefaultBiometricRequest = true;
        biometricSettingsManagerModel.loadBiometricSettings();
    }
}
