/*
 * Sends a request that activates and customizes a user alias, then reports success or failure to
 * the callback given at construction. activateAndCustomizeAlias mixes values from its input with
 * the alias argument and with credential and alias types taken from the session singleton. It then
 * builds the service with merged headers and the encryption flag and runs the call through
 * executeTask.
 */
package com.obledor.android.core.features.models.registration;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.registration.ActivateAndCustomizeAliasInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.registration.RequestActivateAndCustomizeAlias;
import com.obledor.android.core.model.network.response.generic.ResponseGenericConfirmation;

import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;

/**
 * @link BaseModel
 */

public class ActivateAndCustomizeAliasModel extends BaseModel {
    private ActivateAndCustomizeAliasCallback callback;
    /**
     * Replaced with a new handler on each activateAndCustomizeAlias call; every instance forwards
     * to the same callback.
     */
    private BaseModelInterface<ResponseGenericConfirmation> responseHandler;

    public ActivateAndCustomizeAliasModel(ActivateAndCustomizeAliasCallback callbackObject) {
        callback = callbackObject;
    }


    public void activateAndCustomizeAlias(boolean requestEncryption, HashMap<String, String> extraHeaders, String alias, ActivateAndCustomizeAliasInput input) {

        responseHandler = new BaseModelInterface<ResponseGenericConfirmation>() {
            @Override
            public void onTaskFailed(String errorMsg, ErrorObj errorObj) {
                callback.onActivateAndCustomizeAliasFailed(errorMsg, errorObj);
            }

            @Override
            public void onTaskSuccess(Call<ResponseGenericConfirmation> call, Response<ResponseGenericConfirmation> result) {
                callback.onActivateAndCustomizeAliasSuccess(result);
            }
        };

        // Two alias values are sent: input.getAlias() and the alias parameter, in that order. The
        // credential type and the alias type are read from SessionInformation when the request is
        // built, so they reflect the session's state at that moment.
        RequestActivateAndCustomizeAlias request = new RequestActivateAndCustomizeAlias(
                input.getExtendedProperties(),
                input.getAlias(),
                alias,
                SessionInformation.getSingleton().getAuthCredentialType(),
                input.getSecurityAnswers(),
                input.getSecurityImage(),
                SessionInformation.getSingleton().getAliasType() /*ALIASTYPE PARAMETER*/);
        Call<ResponseGenericConfirmation> call = NetworkService.create(mergeHeaders(extraHeaders, input.getCustomExtraHeaders()), requestEncryption).activateAndCustomizeAlias(request);
        // The stored handler is passed here; results come back through its two methods.
        executeTask(input.getComponentTag(), call, responseHandler, ResponseGenericConfirmation.class);

    }


    public interface ActivateAndCustomizeAliasCallback {
        void onActivateAndCustomizeAliasSuccess(Response<ResponseGenericConfirmation> result);

        void onActivateAndCustomizeAliasFailed(String errorMsg, ErrorObj errorObj);
    }


}
