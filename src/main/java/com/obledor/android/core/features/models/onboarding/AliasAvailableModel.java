/*
 * Asks the server whether an alias is available and reports the result through an
 * AliasAvailableCallback. checkAliasAvailable wraps the listener in a per-call handler and sends
 * the alias with the input's extended properties and merged headers. It then runs the call through
 * executeTask under the input's component tag.
 */
package com.obledor.android.core.features.models.onboarding;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.onBoarding.AliasAvailableInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.onBoarding.RequestAliasAvailable;
import com.obledor.android.core.model.network.response.generic.ResponseGenericConfirmation;

import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;

public class AliasAvailableModel extends BaseModel {

    private AliasAvailableCallback aliasListener;

    public interface AliasAvailableCallback {
        void onAliasAvailableSuccess(Response<ResponseGenericConfirmation> response);
        void onAliasAvailableFailed(String tag, ErrorObj errorObj);
    }

    public AliasAvailableModel(AliasAvailableCallback listener) {
        aliasListener = listener;
    }

    public void checkAliasAvailable(boolean forceCallAPIRequest, HashMap<String, String> headers, AliasAvailableInput input) {
        // The handler is a local variable, not a field as in MessagesModel, so the model keeps
        // nothing between calls except the listener.
        BaseModelInterface<ResponseGenericConfirmation> interface_ = new BaseModelInterface<ResponseGenericConfirmation>() {
            @Override
            public void onTaskFailed(String tag, ErrorObj errorObj) {
                aliasListener.onAliasAvailableFailed(tag, errorObj);
            }

            @Override
            public void onTaskSuccess(Call<ResponseGenericConfirmation> call, Response<ResponseGenericConfirmation> response) {
                aliasListener.onAliasAvailableSuccess(response);
            }
        };

        // The body holds only extended properties and the alias. The answer comes back as a
        // generic confirmation, so the success callback receives the whole Response to inspect.
        RequestAliasAvailable requestAliasAvailable = new RequestAliasAvailable(input.getExtendedProperties(),
                input.getAlias());

        Call<ResponseGenericConfirmation> call = NetworkService
                .create(mergeHeaders(headers, input.getCustomExtraHeaders()), forceCallAPIRequest)
                .checkAliasAvailable(requestAliasAvailable);

        executeTask(input.getComponentTag(), call, interface_, ResponseGenericConfirmation.class);
    }
}
