/*
 * Fetches the list of cultures for a caller-supplied callback. getCultures builds an anonymous
 * listener that forwards BaseModel's success and failure results to the CulturesCallback. It then
 * wraps the input's extended properties in a RequestEmpty, creates the Call through NetworkService
 * with merged headers, and passes it to executeTask under the input's component tag.
 */
package com.obledor.android.core.features.models.cultures;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.response.cultures.ResponseCultures;

import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;

public class CulturesModel extends BaseModel {

    private CulturesModel.CulturesCallback callback;

    public CulturesModel(CulturesModel.CulturesCallback callback) {
        super();
        this.callback = callback;
    }

    public void getCultures(boolean isOnlyRequiredContent, HashMap<String, String> customHeaders, BaseInput input) {
        // Each call builds a fresh listener, but every one of them forwards to the same callback
        // field set in the constructor.
        BaseModelInterface<ResponseCultures> listener = new BaseModelInterface<ResponseCultures>() {
            @Override
            public void onTaskFailed(String componentTag, ErrorObj error) {
                callback.onGetCulturesFailed(componentTag, error);
            }

            @Override
            public void onTaskSuccess(Call<ResponseCultures> call, Response<ResponseCultures> response) {
                callback.onGetCulturesSuccess(response);
            }
        };
        // Only the input's extended properties go into the request body; the component tag and
        // extra headers are used for routing and headers instead.
        RequestEmpty request = new RequestEmpty(input.getExtendedProperties());
        Call<ResponseCultures> call =
                NetworkService.create(mergeHeaders(customHeaders, input.getCustomExtraHeaders()), isOnlyRequiredContent)
                        .getCultures(request);
        executeTask(input.getComponentTag(), call, listener, ResponseCultures.class);
    }

    public interface CulturesCallback {
        void onGetCulturesSuccess(Response<ResponseCultures> response);

        void onGetCulturesFailed(String componentTag, ErrorObj error);
    }
}
