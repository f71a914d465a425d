/*
 * Sends a cheque book request and reports the result to one listener. requestCheques hands the
 * whole input to the RequestRequestCheques constructor, so that constructor decides which fields
 * are sent. It then builds an ApiService from the merged headers and the foreground flag and calls
 * requestChequeBook. The resulting Call goes to executeTask with this model as the callback, and
 * success and failure each forward directly to the listener.
 */
package com.obledor.android.core.features.models.cheques.request;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.cheques.requestCheques.RequestChequesInput;
import com.obledor.android.core.model.network.ApiService;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.cheques.RequestRequestCheques;
import com.obledor.android.core.model.network.response.cheques.ResponseRequestCheques;

import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;

public class RequestChequesModel extends BaseModel implements BaseModel.BaseModelInterface<ResponseRequestCheques> {

    /**
     * Set only in the constructor; every task result for this model is delivered here.
     */
    private RequestChequesCallback requestChequesListener;

    public RequestChequesModel(RequestChequesCallback listener) {
        this.requestChequesListener = listener;
    }

    public void requestCheques(boolean enableForegroundTask, HashMap<String, String> auxHeaders, RequestChequesInput requestChequesInput) {
        RequestRequestCheques requestRequestCheques = new RequestRequestCheques(requestChequesInput);
        ApiService networkService = NetworkService.create(mergeHeaders(auxHeaders, requestChequesInput.getCustomExtraHeaders()), enableForegroundTask);
        // The local name matches the method's name but holds only the Call built for this request.
        Call<ResponseRequestCheques> requestCheques = networkService.requestChequeBook(requestRequestCheques);
        executeTask(requestChequesInput.getComponentTag(), requestCheques, this, ResponseRequestCheques.class);
    }

    @Override
    public void onTaskFailed(String reason, ErrorObj errorObj) {
        requestChequesListener.onRequestChequesFailed(reason, errorObj);
    }

    /**
     * The Call argument is dropped; only the Response reaches the listener.
     */
    @Override
    public void onTaskSuccess(Call<ResponseRequestCheques> call, Response<ResponseRequestCheques> response) {
        requestChequesListener.onRequestChequesSuccess(response);
    }

    public interface RequestChequesCallback {
        void onRequestChequesSuccess(Response<ResponseRequestCheques> response);

        void onRequestChequesFailed(String reason, ErrorObj errorObj);
    }

}
