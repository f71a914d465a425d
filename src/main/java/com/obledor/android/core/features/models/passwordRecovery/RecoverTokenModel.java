/*
 * Asks the server to send a password recovery token and passes the result to the listener given at
 * construction. Each sendRecoverToken call wraps that listener in a new anonymous callback, builds
 * the service with the caller's headers and spinner flag, and hands the call to executeTask.
 */
package com.obledor.android.core.features.models.passwordRecovery;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.response.generic.ResponseGenericConfirmation;

import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;

public class RecoverTokenModel extends BaseModel {

    private RecoverTokenListener sendRecoverTokenListener;
    /**
     * Overwritten on every call; requests already under way keep reporting through the callback
     * instance they were given.
     */
    private BaseModelInterface<ResponseGenericConfirmation> sendRecoverTokenCallback;

    /**
     * The listener is called without a null check, so it must be non-null before a result arrives.
     */
    public RecoverTokenModel(RecoverTokenListener sendRecoverTokenListener) {
        this.sendRecoverTokenListener = sendRecoverTokenListener;
    }

    public void sendRecoverToken(Integer componentTag, boolean isShowSpinner, HashMap<String, String> customHeaders) {
        sendRecoverTokenCallback = new BaseModelInterface<ResponseGenericConfirmation>() {
            @Override
            public void onTaskFailed(String componentTag, ErrorObj error) {
                sendRecoverTokenListener.onGetSendRecoverTokenFailed(componentTag, error);
            }

            @Override
            public void onTaskSuccess(Call<ResponseGenericConfirmation> call, Response<ResponseGenericConfirmation> response) {
                sendRecoverTokenListener.onGetSendRecoverTokenSuccess(response);
            }
        };
        // The caller supplies no data, so a RequestEmpty built with no arguments is sent as the
        // body.
        RequestEmpty data = new RequestEmpty();
        Call<ResponseGenericConfirmation> call = NetworkService.create(customHeaders, isShowSpinner).sendRecoverToken(data);
        executeTask(componentTag, call, sendRecoverTokenCallback, ResponseGenericConfirmation.class);
    }

    public interface RecoverTokenListener {
        void onGetSendRecoverTokenFailed(String componentTag, ErrorObj error);
        void onGetSendRecoverTokenSuccess(Response<ResponseGenericConfirmation> response);
    }

}
