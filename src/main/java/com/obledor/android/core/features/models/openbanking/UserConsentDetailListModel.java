/*
 * Requests the list of the user's consent details and hands the response, or the failure message
 * with its ErrorObj, to the listener passed to the constructor. The method builds the callback and
 * wraps the input's extended properties in a RequestEmpty. It then gets a Call from
 * NetworkService.create with the merged headers and isCache and passes it to executeTask under the
 * input's component tag.
 */
package com.obledor.android.core.features.models.openbanking;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.response.openBanking.ResponseUserConsentDetailList;

import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;

public class UserConsentDetailListModel extends BaseModel {

    /**
     * Set once by the constructor and never reassigned here. Both callback branches call it, so it
     * must not be null.
     */
    private UserConsentDetailListListener userConsentDetailListListener;

    public interface UserConsentDetailListListener {
        void onGetUserConsentDetailListSuccess(Response<ResponseUserConsentDetailList> response);

        void onGetUserConsentDetailListFailed(String error, ErrorObj errorObj);
    }

    public UserConsentDetailListModel(UserConsentDetailListListener userConsentDetailListListener) {
        this.userConsentDetailListListener = userConsentDetailListListener;
    }


    /**
     * Takes a plain BaseInput: beyond extended properties, headers and the component tag, no
     * per-call values such as a token or bank id are sent.
     */
    public void getUserConsentDetailList(boolean isCache, HashMap<String, String> customHeaders, BaseInput input) {
        BaseModelInterface<ResponseUserConsentDetailList> callback = new BaseModelInterface<ResponseUserConsentDetailList>() {
            @Override
            public void onTaskSuccess(final Call<ResponseUserConsentDetailList> call, final Response<ResponseUserConsentDetailList> response) {
                userConsentDetailListListener.onGetUserConsentDetailListSuccess(response);
            }

            @Override
            public void onTaskFailed(String message, ErrorObj errorObj) {
                userConsentDetailListListener.onGetUserConsentDetailListFailed(message, errorObj);
            }
        };

        RequestEmpty requestEmpty = new RequestEmpty(input.getExtendedProperties());
        // The caller's headers are merged with the input's extra headers for each request, and
        // isCache is passed through unchanged.
        Call<ResponseUserConsentDetailList> call = NetworkService.create(mergeHeaders(customHeaders, input.getCustomExtraHeaders()), isCache).getUserConsentDetailList(requestEmpty);
        executeTask(input.getComponentTag(), call, callback, ResponseUserConsentDetailList.class);
    }

}
