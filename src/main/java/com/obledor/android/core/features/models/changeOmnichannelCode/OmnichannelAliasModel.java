/*
 * Fetches the user's aliases and submits a new alias value, reporting each outcome to a listener
 * chosen by the constructor. Each of the two constructors fills only one of the two listener
 * fields, and the other stays null. So getAllUserAlias needs an instance built with an
 * AllUserAliasListener, and changeOmnichannelCode one built with a ChangeOmnichannelCodeListener.
 * Both operations wrap their listener in an anonymous callback, build the request from the input's
 * extended properties, create the service with merged headers, and hand the call to executeTask
 * under the input's component tag.
 */
package com.obledor.android.core.features.models.changeOmnichannelCode;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.changeOmnichannelCode.ChangeOmnichannelCodeInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.changeOmnichannelCode.RequestChangeOmnichannelCode;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.response.changeOmnichannelCode.ResponseAllUserAlias;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;

import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;

public class OmnichannelAliasModel extends BaseModel {

    /**
     * Null when the instance was built with the alias-list constructor; a changeOmnichannelCode
     * result on such an instance would then dereference null inside the callback.
     */
    private ChangeOmnichannelCodeListener changeOmnichannelListener;

    /**
     * Null when the instance was built with the change-code constructor, so getAllUserAlias must
     * only be called on an instance created with an AllUserAliasListener.
     */
    private AllUserAliasListener aliasListener;


    public interface ChangeOmnichannelCodeListener {

        void onChangeOmnichannelCodeSuccess(Response<ResponseGeneric> response);

        void onChangeOmnichannelCodeFailed(String e, ErrorObj errorObj);
    }

    public interface AllUserAliasListener {

        void onGetAllUserAliasSuccess(Response<ResponseAllUserAlias> response);

        void onGetAllUserAliasFailed(String e, ErrorObj errorObj);
    }

    public OmnichannelAliasModel(ChangeOmnichannelCodeListener removeAccountListener) {
        this.changeOmnichannelListener = removeAccountListener;
    }

    public OmnichannelAliasModel(AllUserAliasListener listener) {
        this.aliasListener = listener;
    }

    /**
     * Listing aliases takes no parameters beyond the input's extended properties, so they are sent
     * wrapped in an otherwise empty request.
     */
    public void getAllUserAlias(boolean forceNetwork, HashMap<String, String> extraHeaders, BaseInput input) {
        BaseModelInterface<ResponseAllUserAlias> baseModelInterface = new BaseModelInterface<ResponseAllUserAlias>() {
            @Override
            public void onTaskSuccess(Call<ResponseAllUserAlias> call, Response<ResponseAllUserAlias> response) {
                aliasListener.onGetAllUserAliasSuccess(response);
            }

            @Override
            public void onTaskFailed(String resultErrorMessage, ErrorObj error) {
                aliasListener.onGetAllUserAliasFailed(resultErrorMessage, error);
            }
        };

        RequestEmpty requestEmpty = new RequestEmpty(input.getExtendedProperties());
        Call<ResponseAllUserAlias> call = NetworkService.create(mergeHeaders(extraHeaders, input.getCustomExtraHeaders()), forceNetwork).getAllUserAliases(requestEmpty);
        executeTask(input.getComponentTag(), call, baseModelInterface, ResponseAllUserAlias.class);
    }

    public void changeOmnichannelCode(boolean forceNetwork, HashMap<String, String> extraHeaders,
                                      ChangeOmnichannelCodeInput input) {
        // Success arrives as a generic response, so the caller gets only the response itself back
        // and no alias data.
        BaseModelInterface<ResponseGeneric> baseModelInterface = new BaseModelInterface<ResponseGeneric>() {
            @Override
            public void onTaskSuccess(Call<ResponseGeneric> call, Response<ResponseGeneric> response) {
                changeOmnichannelListener.onChangeOmnichannelCodeSuccess(response);
            }

            @Override
            public void onTaskFailed(String resultErrorMessage, ErrorObj error) {
                changeOmnichannelListener.onChangeOmnichannelCodeFailed(resultErrorMessage, error);
            }
        };

        // The change request carries only the extended properties and the new alias value; no
        // current alias is sent with it.
        RequestChangeOmnichannelCode requestChangeOmnichannelCode = new
                RequestChangeOmnichannelCode(input.getExtendedProperties(),
                input.getNewAliasValue());
        Call<ResponseGeneric> responseChangeOmnichannelCodeCall = NetworkService.create(
                mergeHeaders(extraHeaders, input.getCustomExtraHeaders()),
                forceNetwork).changeOmnichannelAlias(requestChangeOmnichannelCode);
        executeTask(input.getComponentTag(), responseChangeOmnichannelCodeCall, baseModelInterface,
                ResponseGeneric.class);

    }
}
