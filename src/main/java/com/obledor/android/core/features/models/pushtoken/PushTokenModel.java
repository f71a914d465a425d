/*
 * Sends an updated push token to the server and reports the outcome to one PushTokenCallback. The
 * adapter that forwards failure and success is built once in the constructor and reused by every
 * updatePushToken call, so each outcome reaches the same listener.
 */
package com.obledor.android.core.features.models.pushtoken;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.updatePushToken.UpdatePushTokenInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.updatePushToken.RequestUpdatePushToken;
import com.obledor.android.core.model.network.response.updatePushToken.ResponseUpdatePushToken;

import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;

public class PushTokenModel extends BaseModel {

    private PushTokenCallback listener;
    private BaseModelInterface<ResponseUpdatePushToken> pushTokenCallback;

    public PushTokenModel(PushTokenCallback callback) {
        this.listener = callback;

        pushTokenCallback = new BaseModelInterface<ResponseUpdatePushToken>() {
            @Override
            public void onTaskFailed(String errorMessage, ErrorObj error) {
                listener.onUpdatePushTokenFailed(errorMessage, error);
            }

            @Override
            public void onTaskSuccess(Call<ResponseUpdatePushToken> call, Response<ResponseUpdatePushToken> response) {
                listener.onUpdatePushTokenSuccess(response);
            }
        };
    }

    public void updatePushToken(UpdatePushTokenInput input, HashMap<String, String> headers, Boolean withCookie) {
        // The whole input goes into the request, and its component tag is read again for
        // executeTask.
        RequestUpdatePushToken request = new RequestUpdatePushToken(input);
        // Headers are passed as given, with no merge of per-call headers, and withCookie becomes
        // the second argument to createWithoutCookie.
        Call<ResponseUpdatePushToken> call = NetworkService.createWithoutCookie(headers, withCookie).updatePushToken(request);
        executeTask(input.getComponentTag(), call, pushTokenCallback, ResponseUpdatePushToken.class);
    }

    public interface PushTokenCallback {
        void onUpdatePushTokenFailed(String errorMessage, ErrorObj error);

        void onUpdatePushTokenSuccess(Response<ResponseUpdatePushToken> response);
    }
}
