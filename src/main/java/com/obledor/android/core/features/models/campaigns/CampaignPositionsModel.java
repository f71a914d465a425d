/*
 * Loads campaign positions with a request that has no body: only the merged headers and the cache
 * flag reach NetworkService.create before the call goes to executeTask under the input's component
 * tag. The bridging callback forwards failures from executeTask directly and turns a null body
 * into a generic server error, so the listener sees either a body or an ErrorObj.
 */
package com.obledor.android.core.features.models.campaigns;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.campaigns.ResponseCampaignPositions;

import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;

/**
 * Fetches campaign positions. The listener gets the unwrapped response.body() value, not the whole
 * response as in the product and branch models.
 */
public class CampaignPositionsModel extends BaseModel {

    private CampaignPositionsCallback listener;

    public CampaignPositionsModel(CampaignPositionsCallback listener) {
        this.listener = listener;
    }

    public void getCampaignPositions(boolean enableCache, HashMap<String, String> headers, BaseInput input) {

        BaseModelInterface<ResponseCampaignPositions> callback = new BaseModelInterface<ResponseCampaignPositions>() {
            @Override
            public void onTaskFailed(String tag, ErrorObj error) {
                listener.onGetCampaignPositionsFailed(tag, error);
            }

            @Override
            public void onTaskSuccess(Call<ResponseCampaignPositions> call, Response<ResponseCampaignPositions> response) {
                // A successful task with a null response.body() is reported as a failure. The success
                // callback therefore never receives null.
                if (response.body() != null) {
                    listener.onGetCampaignPositionsSuccess(response.body());
                } else {

                    // On this path the tag passed to onGetCampaignPositionsFailed is the localized
                    // error message, not the tag that executeTask failures carry, so listeners
                    // that match on tags see a different value here.
                    ErrorObj error = new ErrorObj("11", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_generic_server_error_message), null, false);
                    listener.onGetCampaignPositionsFailed(error.getMessage(), error);
                }
            }
        };

        // Unlike the content model, this method reads no input fields beyond the headers and the
        // component tag, and no validation comes before the call.
        Call<ResponseCampaignPositions> call = NetworkService.create(mergeHeaders(headers, input.getCustomExtraHeaders()), enableCache).getCampaignPositions();

        executeTask(input.getComponentTag(), call, callback, ResponseCampaignPositions.class);
    }

    public interface CampaignPositionsCallback {

        void onGetCampaignPositionsSuccess(ResponseCampaignPositions response);

        void onGetCampaignPositionsFailed(String tag, ErrorObj error);
    }
}
