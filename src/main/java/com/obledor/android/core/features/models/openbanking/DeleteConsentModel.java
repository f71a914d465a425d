/*
 * Sends a request to delete a user's open banking consents and reports the generic response, or
 * the failure message with its ErrorObj, to the listener supplied at construction. The single
 * method builds the callback and packs the token, the consents and the bank identifiers into a
 * RequestDeleteConsent. It then gets a Call from NetworkService.create with the merged headers and
 * isCache and passes it to executeTask.
 */
package com.obledor.android.core.features.models.openbanking;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.openBanking.DeleteConsentInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.openBankingConnect.RequestDeleteConsent;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;

import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;

public class DeleteConsentModel extends BaseModel {

    /**
     * The only listener here, set by the sole constructor. Both callback branches call it, so it
     * must not be null.
     */
    private DeleteConsentsListener deleteConsentsListener;

    public interface DeleteConsentsListener {
        void onDeleteConsentsSuccess(Response<ResponseGeneric> response);

        void onDeleteConsentsFailed(String error, ErrorObj errorObj);
    }

    public DeleteConsentModel(DeleteConsentsListener deleteConsentsListener) {
        this.deleteConsentsListener = deleteConsentsListener;
    }


    public void deleteConsents(boolean isCache, HashMap<String, String> customHeaders, DeleteConsentInput input) {
        BaseModelInterface<ResponseGeneric> callback = new BaseModelInterface<ResponseGeneric>() {
            @Override
            public void onTaskSuccess(final Call<ResponseGeneric> call, final Response<ResponseGeneric> response) {
                deleteConsentsListener.onDeleteConsentsSuccess(response);
            }

            @Override
            public void onTaskFailed(String message, ErrorObj errorObj) {
                deleteConsentsListener.onDeleteConsentsFailed(message, errorObj);
            }
        };

        // The consents value from input is passed as given, with no filtering or check here.
        // Unlike most requests in this package, extended properties are not part of the body.
        RequestDeleteConsent requestDeleteConsent = new RequestDeleteConsent(input.getToken(), input.getConsents(), input.getBankId(), input.getBankName());
        Call<ResponseGeneric> call = NetworkService.create(mergeHeaders(customHeaders, input.getCustomExtraHeaders()), isCache).deleteConsent(requestDeleteConsent);
        executeTask(input.getComponentTag(), call, callback, ResponseGeneric.class);
    }

}
