package com.obledor.android.core.features.models.biometric;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.biometric.RegisterNewBiometricAccessCodeInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.biometrics.RequestRegisterNewBiometricAccessCode;
import com.obledor.android.core.model.network.response.biometric.ResponseRegisterNewBiometricAccessCode;

import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;

/**
 * Registers a new biometric access code, a security key, for a device with the server and relays
 * the outcome to RegisterBiometricAccessCallback.
 */
public class RegisterBiometricAccessModel extends BaseModel {

    // ********************************************* MEMBERS **********************************************************
    private RegisterBiometricAccessCallback listener;

    // ********************************************* CONSTRUCTOR **********************************************************

    public RegisterBiometricAccessModel(RegisterBiometricAccessCallback listener) {
        this.listener = listener;
    }

    //********************************************* LIFECYCLE **********************************************************

    /**
     * Register a new Authentication Data (RegisterAuthentication)
     *
     * @param isForcingNetwork                        flag for making a network request
     * @param customExtraHeaders                      custom headers if needed
     * @param registerNewBiometricAccessCodeInput input with information for the api call
     */
    public void registerBiometricAccessCode(boolean isForcingNetwork, HashMap<String, String> customExtraHeaders,
                                            RegisterNewBiometricAccessCodeInput registerNewBiometricAccessCodeInput) {


        //create base model interface
        BaseModelInterface<ResponseRegisterNewBiometricAccessCode> baseModelInterface = new BaseModel.BaseModelInterface<ResponseRegisterNewBiometricAccessCode>() {
            // The error and errorObj are forwarded unchanged. No fallback ErrorObj is built here.
            @Override
            public void onTaskFailed(String error, ErrorObj errorObj) {
                listener.onRegisterNewBiometricAccessFailed(error, errorObj);
            }

            @Override
            public void onTaskSuccess(Call<ResponseRegisterNewBiometricAccessCode> apiCall,
                                      Response<ResponseRegisterNewBiometricAccessCode> apiResponse) {
                // The raw apiResponse is handed over, and checking a() is left to the listener.
                listener.onRegisterNewBiometricAccessSuccess(apiResponse);
            }
        };


        // The credential type is sent as getTypeId(), while the delete request sends the
        // CredentialType itself. getCredentialType() must be non-null, or this line throws before
        // any request is made.
        RequestRegisterNewBiometricAccessCode requestBiometricAccessCode =
                new RequestRegisterNewBiometricAccessCode(registerNewBiometricAccessCodeInput.getExtendedProperties(),
                        registerNewBiometricAccessCodeInput.getDeviceId(), registerNewBiometricAccessCodeInput.getSecurityKey(),
                        registerNewBiometricAccessCodeInput.getCredentialType().getTypeId());


        // Despite the variable name used in the delete model, this call carries the registration
        // request built above. The headers passed in and the input's headers both go through
        // mergeHeaders.
        Call<ResponseRegisterNewBiometricAccessCode> registerNewBiometricAccessCodeApiCall =
                NetworkService.create(mergeHeaders(customExtraHeaders,
                        registerNewBiometricAccessCodeInput.getCustomExtraHeaders()), isForcingNetwork).
                        registerBiometricAccessCode(requestBiometricAccessCode);
        // The component tag from the input is passed to executeTask together with the call and the
        // callbacks.
        executeTask(registerNewBiometricAccessCodeInput.getComponentTag(), registerNewBiometricAccessCodeApiCall,
                baseModelInterface, ResponseRegisterNewBiometricAccessCode.class);

    }

    // ********************************************* INTERFACE **********************************************************

    /**
     * Provides callback interface for the presenter without knowing details about the model
     */
    public interface RegisterBiometricAccessCallback {
        /**
         * Trigers when a register biometric code request is successfull
         *
         * @param responseApiResponse the register biometric code request response
         */
        void onRegisterNewBiometricAccessSuccess(Response<ResponseRegisterNewBiometricAccessCode> responseApiResponse);

        /**
         * Triggers when a register biometric code request fails
         *
         * @param result request error message
         * @param error request error object
         */
        void onRegisterNewBiometricAccessFailed(String result, ErrorObj error);

    }

}
