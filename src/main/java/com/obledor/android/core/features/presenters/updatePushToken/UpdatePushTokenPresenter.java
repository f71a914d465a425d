/*
 * Sends the push token to the server and passes the outcome to the view. `update` builds a header
 * map and hands the input to a `PushTokenModel` that reports back to this presenter. The model
 * then calls either `onUpdatePushTokenSuccess` or `onUpdatePushTokenFailed`.
 */
package com.obledor.android.core.features.presenters.updatePushToken;

import com.obledor.android.core.features.models.pushtoken.PushTokenModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.updatePushToken.UpdatePushTokenView;
import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.model.input.updatePushToken.UpdatePushTokenInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.updatePushToken.ResponseUpdatePushToken;
import com.obledor.android.core.model.output.updatePushToken.UpdatePushTokenOutput;

import retrofit2.Response;

import java.util.HashMap;

import moxy.InjectViewState;

@InjectViewState
public class UpdatePushTokenPresenter extends BasePresenter<UpdatePushTokenView> implements PushTokenModel.PushTokenCallback {

    @Override
    public void onUpdatePushTokenFailed(String message, ErrorObj errorObj) {
        getViewState().onUpdatePushTokenFailed(message, errorObj);
    }

    @Override
    public void onUpdatePushTokenSuccess(Response<ResponseUpdatePushToken> response) {
        // A null response is dropped, so in that case the view gets neither a success nor a
        // failure callback.
        if (response != null) {
            getViewState().onUpdatePushTokenSuccess(new UpdatePushTokenOutput(response.body()));
        }
    }

    public void update(UpdatePushTokenInput input) {
        // The map is filled by an instance initializer of an anonymous `HashMap` subclass. Its
        // only entry is `ITSAPP-USER`, which carries the username stored in `ConfigData`.
        HashMap<String, String> headers = new HashMap<String, String>() {
            {
                put("ITSAPP-USER", ConfigData.getConfigUsername());
            }
        };

        // A new model is created on each call, bound to this presenter as its callback.
        PushTokenModel pushTokenModel = new PushTokenModel(this);
        pushTokenModel.updatePushToken(input, headers, Boolean.FALSE);
    }

}
