/*
 * Fetches campaign response types and passes the unwrapped response.body() value to the listener
 * given at construction. The call takes no request body; it is built from the caller's headers
 * merged with the input's custom headers plus the cache flag, then run by executeTask under the
 * input's component tag, which routes the outcome into the callback below.
 */
package com.obledor.android.core.features.models.campaigns;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.campaigns.ResponseCampaignResponseTypes;

import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;

public class CampaignResponseTypesModel extends BaseModel {

    private CampaignResponseTypesCallback listener;

    public CampaignResponseTypesModel(CampaignResponseTypesCallback listener) {
        this.listener = listener;
    }

    public void getCampaignResponseTypes(boolean enableCache, HashMap<String, String> headers, BaseInput input) {
        BaseModelInterface<ResponseCampaignResponseTypes> callback = new BaseModelInterface<ResponseCampaignResponseTypes>() {
            @Override
            public void onTaskFailed(String tag, ErrorObj error) {
                listener.onGetCampaignResponseTypesFailed(tag, error);
            }

            @Override
            public void onTaskSuccess(Call<ResponseCampaignResponseTypes> call, Response<ResponseCampaignResponseTypes> response) {
                // A successful task with a null response.body() is reported as a failure, so the
                // success callback never receives null.
                if (response.body() != null) {
                    listener.onGetCampaignResponseTypesSuccess(response.body());
                } else {

                    // The message comes from the generic server error string through the
                    // application singleton and also serves as the failure tag, in place of the
                    // component tag.
                    ErrorObj error = new ErrorObj("11", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_generic_server_error_message), null, false);
                    listener.onGetCampaignResponseTypesFailed(error.getMessage(), error);
                }
            }
        };

        // input must be non-null.
        Call<ResponseCampaignResponseTypes> call = NetworkService.create(mergeHeaders(headers, input.getCustomExtraHeaders()), enableCache).getCampaignResponseTypes();

        executeTask(input.getComponentTag(), call, callback, ResponseCampaignResponseTypes.class);
    }

    public interface CampaignResponseTypesCallback {

        void onGetCampaignResponseTypesSuccess(ResponseCampaignResponseTypes response);

        void onGetCampaignResponseTypesFailed(String tag, ErrorObj error);
    }
}
