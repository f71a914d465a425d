/*
 * Fetches the contact list from the backend and relays the outcome to the ContactsCallback given
 * at construction. getContacts wraps the input's extended properties in a RequestEmpty, builds a
 * NetworkService client from the merged headers and the test-mode flag, and hands the call to
 * BaseModel.executeTask with an anonymous adapter that forwards failure and success to the
 * callback.
 */
package com.obledor.android.core.features.models.contacts;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.response.contents.ResponseContentGroup;

import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;

public class GetContactsModel extends BaseModel {

    /**
     * Set once in the constructor and never reassigned, so every getContacts call on this instance
     * reports here.
     */
    private ContactsCallback callback;

    public GetContactsModel(ContactsCallback callback) {
        this.callback = callback;
    }

    public void getContacts(boolean useTestMode, HashMap<String, String> headers, BaseInput input) {
        // A new adapter is made for each call; it only renames the BaseModel callbacks to the
        // ContactsCallback ones and passes the whole Retrofit Response on success, leaving status
        // and body checks to the caller.
        BaseModel.BaseModelInterface contactsInterface = new BaseModelInterface<ResponseContentGroup>() {
            @Override
            public void onTaskFailed(String requestTag, ErrorObj errorObj) {
                callback.onGetContactsFailed(requestTag, errorObj);
            }

            @Override
            public void onTaskSuccess(Call<ResponseContentGroup> call, Response<ResponseContentGroup> operationResult) {
                callback.onGetContactsSuccess(operationResult);
            }
        };

        RequestEmpty requestEmpty = new RequestEmpty(input.getExtendedProperties());

        Call<ResponseContentGroup> call = NetworkService.create(mergeHeaders(headers, input.getCustomExtraHeaders()), useTestMode).getContacts(requestEmpty);
        executeTask(input.getComponentTag(), call, contactsInterface, ResponseContentGroup.class);
    }

    public interface ContactsCallback {
        void onGetContactsFailed(String requestTag, ErrorObj error);

        void onGetContactsSuccess(Response<ResponseContentGroup> result);
    }
}
