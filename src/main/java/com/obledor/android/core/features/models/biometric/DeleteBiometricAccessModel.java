package com.obledor.android.core.features.models.biometric;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.biometric.DeleteBiometricAccessCodeInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.biometrics.RequestDeleteBiometricAccessCode;
import com.obledor.android.core.model.network.response.generic.ResponseGenericConfirmation;

import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;

/**
 * Asks the server to remove the biometric access code registered for a device and credential type.
 */
public class DeleteBiometricAccessModel extends BaseModel {

    // ********************************************* MEMBERS **********************************************************

    private DeleteBiometricAccessCallback listener;

    // ********************************************* CONSTRUCTOR **********************************************************

    public DeleteBiometricAccessModel(DeleteBiometricAccessCallback listener) {
        this.listener = listener;
    }

    //********************************************* LIFECYCLE **********************************************************

    /**
     * Delete the biometric access code of a device
     *
     * @param isForcingNetwork         flag for making a network request
     * @param customExtraHeaders       custom headers if needed
     * @param deleteAccessCodeInput input with information for the api call
     */
    public void deleteBiometricAccessCode(boolean isForcingNetwork, HashMap<String, String> customExtraHeaders,
                                          DeleteBiometricAccessCodeInput deleteAccessCodeInput) {


        //create base model interface
        BaseModel.BaseModelInterface<ResponseGenericConfirmation> baseModelInterface = new BaseModel.BaseModelInterface<ResponseGenericConfirmation>() {
            // The error and errorObj are forwarded unchanged. No fallback ErrorObj is built here.
            @Override
            public void onTaskFailed(String error, ErrorObj errorObj) {
                listener.onDeleteBiometricAccessFailed(error, errorObj);
            }

            @Override
            public void onTaskSuccess(Call<ResponseGenericConfirmation> apiCall,
                                      Response<ResponseGenericConfirmation> apiResponse) {
                // The raw apiResponse is handed over, and checking a() is left to the listener.
                listener.onDeleteBiometricAccessSuccess(apiResponse);
            }
        };


        // The device id is taken from the input here, whereas BiometricChallengeModel reads
        // ConfigData.getDeviceId(). The CredentialType is sent as the object itself.
        RequestDeleteBiometricAccessCode requestDeleteBiometricAccessCode =
                new RequestDeleteBiometricAccessCode(deleteAccessCodeInput.getExtendedProperties(),
                        deleteAccessCodeInput.getDeviceId(), deleteAccessCodeInput.getCredentialType());


        // Despite its name, this call carries the delete request built above.
        Call<ResponseGenericConfirmation> registerNewBiometricAccessCodeApiCall =
                NetworkService.create(mergeHeaders(customExtraHeaders,
                        deleteAccessCodeInput.getCustomExtraHeaders()), isForcingNetwork).
                        deleteBiometricAccessCode(requestDeleteBiometricAccessCode);
        // The component tag from the input is passed to executeTask together with the call and the
        // callbacks.
        executeTask(deleteAccessCodeInput.getComponentTag(), registerNewBiometricAccessCodeApiCall,
                baseModelInterface, ResponseGenericConfirmation.class);

    }

    // ********************************************* INTERFACE **********************************************************

    /**
     * Provides callback interface for the presenter without knowing details about the model
     */
    public interface DeleteBiometricAccessCallback {
        /**
         * Trigers when a delete biometric code request is successfull
         *
         * @param responseApiResponse the delete biometric code request response
         */
        void onDeleteBiometricAccessSuccess(Response<ResponseGenericConfirmation> responseApiResponse);

        /**
         * Triggers when a delete biometric code request fails
         *
         * @param result request error message
         * @param error request error object
         */
        void onDeleteBiometricAccessFailed(String result, ErrorObj error);

    }
}
