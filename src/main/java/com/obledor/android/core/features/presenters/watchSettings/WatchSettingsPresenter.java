/*
 * Turns watch access on or off. When needed, it registers or deletes a device-authentication
 * credential on the server, and it records the result with `ConfigData.setWatchEnabled`.
 * `setWatchEnabled` picks a key type, then starts a register call when enabling or a delete call
 * when disabling. The callbacks of those calls set the flag and notify the view. In the remaining
 * cases the flag is set locally at once. Failures from either model reach the view through
 * `onSetWatchEnabledFailed`.
 */
package com.obledor.android.core.features.presenters.watchSettings;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.constants.CredentialType;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.models.biometric.DeleteBiometricAccessModel;
import com.obledor.android.core.features.models.biometric.RegisterBiometricAccessModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.watchSettings.WatchSettingsView;
import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.model.input.biometric.DeleteBiometricAccessCodeInput;
import com.obledor.android.core.model.input.biometric.RegisterNewBiometricAccessCodeInput;
import com.obledor.android.core.model.input.watchSettings.WatchEnabledInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.biometric.ResponseRegisterNewBiometricAccessCode;
import com.obledor.android.core.model.network.response.generic.ResponseGenericConfirmation;
import com.obledor.android.core.security.FetchSecretTask;
import com.obledor.android.core.utils.KeyStoreType;
import com.obledor.android.core.utils.NewKeyStoreHelper;

import retrofit2.Response;

import moxy.InjectViewState;

@InjectViewState
public class WatchSettingsPresenter extends BasePresenter<WatchSettingsView> implements RegisterBiometricAccessModel.RegisterBiometricAccessCallback, DeleteBiometricAccessModel.DeleteBiometricAccessCallback {

    @Override
    public void onRegisterNewBiometricAccessFailed(String message, ErrorObj errorObj) {
        getViewState().onSetWatchEnabledFailed(message, errorObj);
    }

    @Override
    public void onRegisterNewBiometricAccessSuccess(Response<ResponseRegisterNewBiometricAccessCode> response) {
        // The watch flag is set only when the server reports success; an empty or unsuccessful
        // result is reported to the view as a failure.
        if (response.body() != null && response.body().getResult().getIsSuccess()) {
            ConfigData.setWatchEnabled(true);
            getViewState().onSetWatchEnabledSuccess();
        } else {
            getViewState().onSetWatchEnabledFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_generic_server_error_message), null);
        }
    }

    @Override
    public void onDeleteBiometricAccessFailed(String message, ErrorObj errorObj) {
        getViewState().onSetWatchEnabledFailed(message, errorObj);
    }

    @Override
    public void onDeleteBiometricAccessSuccess(Response<ResponseGenericConfirmation> response) {
        // The response body is not inspected. Any success callback clears the watch flag.
        ConfigData.setWatchEnabled(false);
        getViewState().onSetWatchEnabledSuccess();
    }

    /**
     * A null input is ignored without any view callback.
     */
    public void setWatchEnabled(WatchEnabledInput input) {
        if (input == null) {
            return;
        }

        KeyStoreType credentialType;

        // The device-authentication key is created when the authentication key is missing or the
        // device access code is not registered. Otherwise the existing authentication key is used.
        if (!NewKeyStoreHelper.getInstance().checkKeyExistance(KeyStoreType.AUTHENTICATION_KEY)
                || !ConfigData.isDeviceAuthenticationAccessCodeRegistered()) {
            credentialType = KeyStoreType.DEVICE_AUTHENTICATION_KEY;
            NewKeyStoreHelper.getInstance().createKeys(credentialType);
        } else {
            credentialType = KeyStoreType.AUTHENTICATION_KEY;
        }

        if (input.isState()) {
            // The non-short-circuit `&` evaluates all three getters. Registration happens only
            // when favourites widgets, products widgets and the watch are all off. For example,
            // with products widgets on, enabling just sets the flag at the end of the method
            // without a server call.
            if (!ConfigData.isFavouritesWidgetsEnabled() & !ConfigData.isProductsWidgetsEnabled() & !ConfigData.isWatchEnabled()) {
                RegisterBiometricAccessModel registerBiometricAccessModel = new RegisterBiometricAccessModel(this);

                if (!BaseModel.existPendingTasks(input.getComponentTag())) {
                    getViewState().showLoading();
                }

                // The public key is derived from the chosen key type. It is sent together with the
                // device id and `CredentialType.DEVICE_AUTHENTICATION`.
                String publicKey = FetchSecretTask.encryptPasswordInteractionIDPublicKey(credentialType);
                registerBiometricAccessModel.registerBiometricAccessCode(false, null, new RegisterNewBiometricAccessCodeInput(
                        input.getComponentTag(), input.getExtendedProperties(), publicKey, ConfigData.getDeviceId(), CredentialType.DEVICE_AUTHENTICATION));
                return;
            }
        } else {
            // Deletion needs both widget flags off and the watch currently on. For example, with
            // the favourites widget still on, disabling only clears the flag locally and the
            // credential stays registered.
            if (!ConfigData.isFavouritesWidgetsEnabled() & !ConfigData.isProductsWidgetsEnabled() & ConfigData.isWatchEnabled()) {
                DeleteBiometricAccessModel deleteBiometricAccessModel = new DeleteBiometricAccessModel(this);

                if (!BaseModel.existPendingTasks(input.getComponentTag())) {
                    getViewState().showLoading();
                }

                // The delete input takes the credential type as its numeric type id, while the
                // register input takes the enum value.
                deleteBiometricAccessModel.deleteBiometricAccessCode(false, null, new DeleteBiometricAccessCodeInput(
                        input.getComponentTag(), input.getExtendedProperties(), ConfigData.getDeviceId(), CredentialType.DEVICE_AUTHENTICATION.getTypeId()));
                return;
            }
        }

        // Reached only when no server call was started. The requested state is stored and success
        // is reported immediately.
        ConfigData.setWatchEnabled(input.isState());
        getViewState().onSetWatchEnabledSuccess();
    }

    /**
     * Returns the stored flag as it is, without contacting the server.
     */
    public boolean getWatchEnabledState() {
        return ConfigData.isWatchEnabled();
    }
}
