/*
 * Activates, deactivates or enrolls a biometric credential for this device and checks the runtime
 * permissions a credential type needs. changeBiometricStatus stores the request in fields and
 * loads the settings map; the load callback then either registers an access code (activate,
 * enroll) or deletes it (deactivate). The register and delete callbacks update the active and
 * default flags in the map, save it through the settings model and report to the view. The
 * callbacks read credentialType, componentTag, biometricsMap and the model from the latest
 * changeBiometricStatus call, so that call must come first. Failures reach the view with codes "5"
 * (invalid input), "13" (permissions), "19" (register) and "20" (delete).
 */
package com.obledor.android.core.features.presenters.biometric;

import android.Manifest;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.constants.CredentialType;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.models.biometric.BiometricSettingsModel;
import com.obledor.android.core.features.models.biometric.DeleteBiometricAccessModel;
import com.obledor.android.core.features.models.biometric.RegisterBiometricAccessModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.presenters.biometric.objects.BiometricSettingsItem;
import com.obledor.android.core.features.views.biometric.BiometricSettingsDetailsView;
import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.biometric.DeleteBiometricAccessCodeInput;
import com.obledor.android.core.model.input.biometric.RegisterNewBiometricAccessCodeInput;
import com.obledor.android.core.model.input.biometric.settings.ChangeBiometricStatusInput;
import com.obledor.android.core.model.input.biometric.settings.CheckBiometricPermissionInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.biometric.ResponseRegisterNewBiometricAccessCode;
import com.obledor.android.core.model.network.response.generic.ResponseGenericConfirmation;
import com.obledor.android.core.model.output.biometric.ChangeBiometricStatusOutput;
import com.obledor.android.core.model.permissions.ValidatePermissions;
import com.obledor.android.core.security.FetchSecretTask;
import com.obledor.android.core.utils.KeyStoreType;
import com.obledor.android.core.utils.LogUtils;
import com.obledor.android.core.utils.NewKeyStoreHelper;
import com.obledor.android.core.utils.oauth.AuthManager;

import retrofit2.Response;

import java.util.HashMap;
import java.util.List;

import moxy.InjectViewState;

import org.json.JSONObject;

@InjectViewState
public class BiometricSettingsDetailsPresenter extends BasePresenter<BiometricSettingsDetailsView>
        implements BiometricSettingsModel.BiometricSettingsCallback,
        RegisterBiometricAccessModel.RegisterBiometricAccessCallback, DeleteBiometricAccessModel.DeleteBiometricAccessCallback {

    public static final String TAG = BiometricSettingsDetailsPresenter.class.getSimpleName();

    /**
     * Set by changeBiometricStatus and read by every later callback. A second request before the
     * first finishes changes what the first request's callbacks act on.
     */
    private CredentialType credentialType;
    /**
     * Chooses between activation, deactivation and enrollment once the settings map has loaded.
     */
    private ChangeBiometricStatusInput.BiometricStatusType biometricStatusType;

    /**
     * Created anew on each changeBiometricStatus call. The register and delete success callbacks
     * dereference it, so they rely on that call having run.
     */
    private BiometricSettingsModel biometricSettingsManagerModel;
    /**
     * Null until the settings load callback delivers a non-null map. The success callbacks read
     * entries for the requested type from it.
     */
    private HashMap<CredentialType, BiometricSettingsItem> biometricsMap;

    /**
     * Base64 data supplied with the request. It is encrypted and registered for face and voice
     * activation; fingerprint ignores it.
     */
    private String activateBiometricData = null;

    /**
     * Tag used both for the pending-task check and in every request this presenter builds.
     */
    private Integer componentTag;

    /**
     * With OAuth enabled, fingerprint stores the OAuth state and registers with the OAuth key
     * store; it is marked active, saved and reported when the server answers. Without OAuth, the
     * fingerprint key is created first if it is missing, so the public key can be encrypted. Every
     * other type encrypts the supplied base64 data.
     */
    private void activateBiometric() {
        String encryptedPubKey;
        switch (credentialType) {
            case FINGERPRINT:
                KeyStoreType keyStore;
                if (SessionInformation.getSingleton().isOauthEnable()) {
                    // The OAuth state is encrypted and stored before the public key is encrypted
                    // under the OAuth fingerprint key type.
                    AuthManager.getInstance().getAuthState().encryptAndStoreAuthStateObject(NewKeyStoreHelper.getInstance());
                    keyStore = KeyStoreType.FINGERPRINT_OAUTH_KEY;
                } else {
                    keyStore = KeyStoreType.FINGERPRINT_KEY;
                    checkKeyStoreTypeExistence(keyStore);
                }

                encryptedPubKey = FetchSecretTask.encryptPasswordInteractionIDPublicKey(keyStore);
                break;
            case FACE_RECOGNITION:
            case VOICE_RECOGNITION:
            default:
                encryptedPubKey = FetchSecretTask.encryptPasswordInteractionID(activateBiometricData);
        }
        // The map is saved here with flags this method leaves unchanged; they are updated only in
        // the register success callback.
        registerNewBiometricAccessCode(encryptedPubKey);
        biometricSettingsManagerModel.saveBiometricSettings(biometricsMap);
    }

    /**
     * Each of the three listener outcomes goes to the view, and failures carry error code "13".
     * Face needs camera and storage read, voice needs audio recording and storage read, and any
     * other type passes an empty array.
     */
    private void checkForPermissions(CredentialType type) {
        ValidatePermissions.ValidatePermissionsListener listener = new ValidatePermissions.ValidatePermissionsListener() {
            @Override
            public void onMandatoryPermissionDenied(String permission, List<String> deniedPermissions) {
                ErrorObj errorObj = new ErrorObj("13", null, permission, null, false);
                getViewState().onMandatoryPermissionsFailed(permission, errorObj, deniedPermissions);
            }

            @Override
            public void onPermissionsValid() {
                getViewState().onMandatoryPermissionsSuccess(type);
            }

            @Override
            public void userInvalidateMandatoryPermission(String message, List<String> deniedPermissions) {
                ErrorObj errorObj = new ErrorObj("13", null, message, null, false);
                getViewState().userInvalidateMandatoryPermission(message, errorObj, deniedPermissions);
            }
        };

        String[] permissions = new String[]{};
        switch (type) {
            case FACE_RECOGNITION:
                permissions = new String[]{Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE};
                break;
            case VOICE_RECOGNITION:
                permissions = new String[]{Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.READ_EXTERNAL_STORAGE};
                break;
            default:
                break;
        }
        // The listener is attached before checkPermissions, so the check's result is delivered
        // through the callbacks above.
        getValidatePermissions().setListener(listener).addMandatoryPermissions(permissions).checkPermissions();
    }

    /**
     * Check if KeyStore exists
     *
     * @param keyStoreType KeyStoreType
     */
    private void checkKeyStoreTypeExistence(KeyStoreType keyStoreType) {
        // Creates the key only when it is missing. A creation error is only logged, so activation
        // still goes on to encrypt with that key type.
        if (!NewKeyStoreHelper.getInstance().checkKeyExistance(keyStoreType)) {
            try {
                NewKeyStoreHelper.getInstance().createKeys(keyStoreType);
            } catch (Exception e) {
                LogUtils.e(TAG, e.toString());
            }
        }
    }

    /**
     * Deactivate Biometric type
     */
    private void deactivateBiometric() {
        // Identifies the access code to delete by device id and credential type id, without any
        // token data.
        new DeleteBiometricAccessModel(this).deleteBiometricAccessCode(false,
                null, new DeleteBiometricAccessCodeInput(componentTag, null, ConfigData.getDeviceId(), credentialType.getTypeId()));
    }

    /**
     * Parse data to object
     *
     * @param data String
     * @return AccessCodeResultObject AccessCodeResultObject
     */
    private AccessCodeResultObject parseResultToObject(String data) {
        // Expects JSON such as {"Token":"abc","Activate":true}. Any failure, including null,
        // malformed text or a missing key, yields null, which the register callback treats as
        // failure.
        AccessCodeResultObject bioResult = null;
        try {
            JSONObject biometricResult = new JSONObject(data);
            bioResult = new AccessCodeResultObject(biometricResult.getString("Token"), biometricResult.getBoolean("Activate"));
        } catch (Throwable ex) {
        }
        return bioResult;
    }

    /**
     * Register new Biometric access for the Biometric type
     *
     * @param dataToRegister The token used to register the type
     */
    private void registerNewBiometricAccessCode(String dataToRegister) {
        // Activation passes the encrypted key; enrollment passes an empty string.
        new RegisterBiometricAccessModel(this).registerBiometricAccessCode(false, null,
                new RegisterNewBiometricAccessCodeInput(componentTag, null, dataToRegister,
                        ConfigData.getDeviceId(), credentialType));
    }

    /**
     * @param credentialType CredentialType
     */
    private void setBiometricAsDefault(CredentialType credentialType) {
        // Matching is by type id, so exactly the items with that id become default and all others
        // are cleared. With fingerprint, face and voice in the map, choosing face leaves only face
        // as default.
        for (BiometricSettingsItem item : biometricsMap.values()) {
            if (item.getBiometricType().getTypeId() == credentialType.getTypeId()) {
                item.setDefault(true);
            } else {
                item.setDefault(false);
            }
        }
    }

    /**
     * Null input is reported with code "5". Otherwise the request is stored in fields, which the
     * settings load callback then reads.
     */
    public void changeBiometricStatus(ChangeBiometricStatusInput changeBiometricStatus) {
        if (changeBiometricStatus == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onChangeBiometricStatusFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }
        componentTag = changeBiometricStatus.getComponentTag();
        credentialType = changeBiometricStatus.getBiometricType();
        activateBiometricData = changeBiometricStatus.getBase64Data();
        biometricStatusType = changeBiometricStatus.getBiometricStatusType();
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        // Loading is asynchronous from this presenter's view: the work continues in
        // onGetBiometricSettingsItemMap.
        biometricSettingsManagerModel = new BiometricSettingsModel(this);
        biometricSettingsManagerModel.loadBiometricSettings();
    }

    /**
     * Null input is reported through the change-status failure callback with code "5"; otherwise
     * only the tag is stored before the permission check.
     */
    public void checkBiometricPermission(CheckBiometricPermissionInput input) {
        if (input == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onChangeBiometricStatusFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }
        componentTag = input.getComponentTag();
        checkForPermissions(input.getBiometricType());
    }

    /**
     * The server's message is kept, but the code is overwritten with "20". A new ErrorObj is
     * created when none was given.
     */
    @Override
    public void onDeleteBiometricAccessFailed(String message, ErrorObj errorObj) {
        if (errorObj != null) {
            errorObj.setCode("20");
        } else {
            errorObj = new ErrorObj("20", null, null, null, false);
        }
        getViewState().onChangeBiometricStatusFailed(message, errorObj);
    }

    /**
     * With a non-null body, the requested type is marked inactive and loses its default flag, then
     * the map is saved and the view gets an inactive result with an empty token. A type outside
     * the three cases leaves the map unchanged but is still saved and reported. A null body is
     * reported with code "20".
     */
    @Override
    public void onDeleteBiometricAccessSuccess(Response<ResponseGenericConfirmation> response) {
        if (response.body() != null) {
            switch (credentialType) {
                case FINGERPRINT:
                    biometricsMap.get(CredentialType.FINGERPRINT).setActive(false);
                    if (biometricsMap.get(CredentialType.FINGERPRINT).isDefault()) {
                        biometricsMap.get(CredentialType.FINGERPRINT).setDefault(false);
                    }
                    break;
                case FACE_RECOGNITION:
                    biometricsMap.get(CredentialType.FACE_RECOGNITION).setActive(false);
                    if (biometricsMap.get(CredentialType.FACE_RECOGNITION).isDefault()) {
                        biometricsMap.get(CredentialType.FACE_RECOGNITION).setDefault(false);
                    }
                    break;
                case VOICE_RECOGNITION:
                    biometricsMap.get(CredentialType.VOICE_RECOGNITION).setActive(false);
                    if (biometricsMap.get(CredentialType.VOICE_RECOGNITION).isDefault()) {
                        biometricsMap.get(CredentialType.VOICE_RECOGNITION).setDefault(false);
                    }
                    break;
                default:
                    break;
            }
            // Passes the type that was just deactivated to the settings model before the map is
            // saved.
            biometricSettingsManagerModel.setDefaultCredential(credentialType);

            biometricSettingsManagerModel.saveBiometricSettings(biometricsMap);
            ChangeBiometricStatusOutput output = new ChangeBiometricStatusOutput(false, "", credentialType);
            getViewState().onChangeBiometricStatusSuccess(output);
        } else {
            ErrorObj errorObj = new ErrorObj("20", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onChangeBiometricStatusFailed("", errorObj);
        }
    }

    /**
     * A null map ends the flow with no call to the view.
     */
    @Override
    public void onGetBiometricSettingsItemMap(HashMap<CredentialType, BiometricSettingsItem> biometricsMap) {
        if (biometricsMap != null) {
            this.biometricsMap = biometricsMap;
            switch (biometricStatusType) {
                case ACTIVATE:
                    activateBiometric();
                    break;
                case DEACTIVATE:
                    // For fingerprint, the check key is deleted locally before the server deletion
                    // is requested, so it is gone even if that request fails.
                    if (credentialType == CredentialType.FINGERPRINT) {
                        NewKeyStoreHelper.getInstance().deleteCheckKey();
                    }
                    deactivateBiometric();
                    break;
                case ENROLL:
                    // Enrollment registers with empty data, so the server's answer decides what
                    // follows in the success callback.
                    registerNewBiometricAccessCode("");
                    break;
            }
        }
    }

    @Override
    public void onGetDefaultBiometric(CredentialType defaultCredentialType) {

    }

    /**
     * Like the delete failure, but with code "19".
     */
    @Override
    public void onRegisterNewBiometricAccessFailed(String message, ErrorObj errorObj) {
        if (errorObj != null) {
            errorObj.setCode("19");
        } else {
            errorObj = new ErrorObj("19", null, null, null, false);
        }
        getViewState().onChangeBiometricStatusFailed(message, errorObj);
    }

    /**
     * A null response reports nothing, because isFailed stays false. A missing body or a false
     * success flag is reported as a failure.
     */
    @Override
    public void onRegisterNewBiometricAccessSuccess(Response<ResponseRegisterNewBiometricAccessCode> response) {
        boolean isFailed = false;
        if (response != null) {
            // Fingerprint needs no parsing: it is marked active and default, saved and reported
            // with a null token.
            if (response.body() != null && response.body().getResult().getIsSuccess()) {
                if (credentialType == CredentialType.FINGERPRINT) {
                    biometricsMap.get(CredentialType.FINGERPRINT).setActive(true);
                    setBiometricAsDefault(CredentialType.FINGERPRINT);
                    biometricSettingsManagerModel.saveBiometricSettings(biometricsMap);
                    getViewState().onChangeBiometricStatusSuccess(new ChangeBiometricStatusOutput(true, null, credentialType));
                } else {
                    // Face and voice depend on the JSON result; if it cannot be parsed, the
                    // request is reported as a failure.
                    AccessCodeResultObject resultObject = parseResultToObject(response.body().getResult().getResult());
                    if (resultObject != null) {
                        if (credentialType == CredentialType.VOICE_RECOGNITION) {
                            // Voice reports success even when Activate is false and only changes
                            // the map when it is true. For example,
                            // {"Token":"t1","Activate":false} gives an inactive result with token
                            // "t1" and leaves the map unchanged.
                            if (resultObject.getActivate()) {
                                biometricsMap.get(CredentialType.VOICE_RECOGNITION).setActive(true);
                                setBiometricAsDefault(CredentialType.VOICE_RECOGNITION);
                                biometricSettingsManagerModel.saveBiometricSettings(biometricsMap);
                            }
                            getViewState().onChangeBiometricStatusSuccess(new ChangeBiometricStatusOutput(resultObject.getActivate(), resultObject.getToken(), credentialType));
                        } else if (credentialType == CredentialType.FACE_RECOGNITION) {
                            // Face reports success only when Activate is true; false is treated as
                            // a failure.
                            if (resultObject.getActivate()) {
                                biometricsMap.get(CredentialType.FACE_RECOGNITION).setActive(true);
                                setBiometricAsDefault(CredentialType.FACE_RECOGNITION);
                                biometricSettingsManagerModel.saveBiometricSettings(biometricsMap);
                                getViewState().onChangeBiometricStatusSuccess(new ChangeBiometricStatusOutput(resultObject.getActivate(), resultObject.getToken(), credentialType));
                            } else {
                                isFailed = true;
                            }
                        }
                    } else {
                        isFailed = true;
                    }
                }
            } else {
                isFailed = true;
            }
        }

        // Every failure in this callback uses code "19" with the localized invalid-input message.
        if (isFailed) {
            ErrorObj errorObj = new ErrorObj("19", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onChangeBiometricStatusFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), errorObj);
        }
    }

    /**
     * Holds the Token and Activate fields parsed from the registration result. The constructor
     * always sets both, so the false default never survives construction.
     */
    private class AccessCodeResultObject {

        private String token;
        private Boolean activate = false;

        AccessCodeResultObject(String token, Boolean activate) {
            this.token = token;
            this.activate = activate;
        }

        public Boolean getActivate() {
            return activate;
        }

        public String getToken() {
            return token;
        }

        public void setActivate(Boolean activate) {
            this.activate = activate;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
