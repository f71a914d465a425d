/*
 * Requests the list of branches over the network and reports the outcome to a BranchesCallback.
 * getBranches builds an empty request body that carries the input's extended properties, combines
 * the caller's headers with the input's custom extra headers through mergeHeaders, and passes the
 * resulting call with a bridging callback to executeTask under the input's component tag.
 */
package com.obledor.android.core.features.models.branches;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.response.branches.ResponseBranches;

import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;

public class GetBranchesModel extends BaseModel {

    private BranchesCallback listener;

    public GetBranchesModel(BranchesCallback listener) {
        this.listener = listener;
    }

    public void getBranches(boolean enableCache, HashMap<String, String> headers, BaseInput baseInput) {

        // Bridges the BaseModel callback to the listener; the success path passes the whole
        // Retrofit Response, so the listener must check the body itself.
        BaseModelInterface<ResponseBranches> callback = new BaseModelInterface<ResponseBranches>() {
            @Override
            public void onTaskFailed(String tag, ErrorObj error) {
                listener.onBranchesFailed(tag, error);
            }

            @Override
            public void onTaskSuccess(Call<ResponseBranches> call, Response<ResponseBranches> response) {
                listener.onBranchesSuccess(response);
            }
        };

        RequestEmpty requestBody = new RequestEmpty(baseInput.getExtendedProperties());

        // NetworkService.create is called on every request with the merged headers and the cache
        // flag.
        Call<ResponseBranches> call = NetworkService.create(mergeHeaders(headers, baseInput.getCustomExtraHeaders()), enableCache).getBranches(requestBody);

        executeTask(baseInput.getComponentTag(), call, callback, ResponseBranches.class);
    }

    public interface BranchesCallback {
        void onBranchesSuccess(Response<ResponseBranches> response);

        void onBranchesFailed(String tag, ErrorObj error);
    }
}
