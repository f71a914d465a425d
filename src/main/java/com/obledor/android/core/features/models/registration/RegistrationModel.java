/*
 * Registers a customer with the server and passes the result to the callback given at
 * construction. register builds the request from the input's extended properties, the configured
 * username, the caller's alias, sn and username, and the session's credential type. It then
 * creates the service with merged headers and the encryption flag and runs the call through
 * executeTask.
 */
package com.obledor.android.core.features.models.registration;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.registration.RegistrationInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.registration.RequestRegistration;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;

import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;

/**
 * @link BaseModel
 */

public class RegistrationModel extends BaseModel {
    private RegistrationCallback callback;
    /**
     * Overwritten on each register call with a handler that forwards to callback.
     */
    private BaseModelInterface<ResponseGeneric> responseHandler;

    public RegistrationModel(RegistrationCallback callbackObject) {
        callback = callbackObject;
    }

    public void register(boolean requestEncryption, HashMap<String, String> extraHeaders, String alias, String sn, String username, RegistrationInput input) {

        responseHandler = new BaseModelInterface<ResponseGeneric>() {
            @Override
            public void onTaskFailed(String errorMsg, ErrorObj errorObj) {
                callback.onRegistrationFailed(errorMsg, errorObj);
            }

            @Override
            public void onTaskSuccess(Call<ResponseGeneric> call, Response<ResponseGeneric> result) {
                callback.onRegistrationSuccess(result);
            }
        };

        // Two usernames are sent: ConfigData.getConfigUsername() first and the username parameter
        // later; the credential type is read from SessionInformation at build time.
        RequestRegistration request = new RequestRegistration(input.getExtendedProperties(), ConfigData.getConfigUsername(), alias, sn, username, SessionInformation.getSingleton().getAuthCredentialType());
        Call<ResponseGeneric> call = NetworkService.create(mergeHeaders(extraHeaders, input.getCustomExtraHeaders()), requestEncryption).registerCustomer(request);
        executeTask(input.getComponentTag(), call, responseHandler, ResponseGeneric.class);
    }


    /**
     * The success path gets the generic response, and the failure path gets the message and the
     * error object.
     */
    public interface RegistrationCallback {
        void onRegistrationSuccess(Response<ResponseGeneric> result);

        void onRegistrationFailed(String errorMsg, ErrorObj errorObj);
    }
}
