/*
 * Requests the available campaign response codes and delivers them to a
 * CampaignResponseCodesCallback. The flow matches the positions model: headers from the caller and
 * the input are merged, and NetworkService.create builds a call with no request body. executeTask
 * then runs it under the input's component tag with a callback that either forwards the failure or
 * checks the body before reporting success.
 */
package com.obledor.android.core.features.models.campaigns;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.campaigns.ResponseCampaignResponseCodes;

import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;

/**
 * Fetches campaign response codes and hands the listener the unwrapped response.body() value.
 */
public class CampaignResponseCodesModel extends BaseModel {

    private CampaignResponseCodesCallback listener;

    public CampaignResponseCodesModel(CampaignResponseCodesCallback listener) {
        this.listener = listener;
    }

    public void getCampaignResponseCodes(boolean enableCache, HashMap<String, String> headers, BaseInput input) {
        BaseModelInterface<ResponseCampaignResponseCodes> callback = new BaseModelInterface<ResponseCampaignResponseCodes>() {
            @Override
            public void onTaskFailed(String tag, ErrorObj error) {
                listener.onGetCampaignResponseCodesFailed(tag, error);
            }

            @Override
            public void onTaskSuccess(Call<ResponseCampaignResponseCodes> call, Response<ResponseCampaignResponseCodes> response) {
                // A null response.body() on a successful task becomes a failure.
                // onGetCampaignResponseCodesSuccess is only reached with a non-null value.
                if (response.body() != null) {
                    listener.onGetCampaignResponseCodesSuccess(response.body());
                } else {

                    // The ErrorObj message comes from a string resource looked up through the
                    // CoreApplicationClass instance, so this path depends on that instance
                    // existing; the message, not a component tag, becomes the tag.
                    ErrorObj error = new ErrorObj("11", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_generic_server_error_message), null, false);
                    listener.onGetCampaignResponseCodesFailed(error.getMessage(), error);
                }
            }
        };

        // Only the input's custom extra headers and component tag are read; extended properties
        // are not sent because the call takes no body.
        Call<ResponseCampaignResponseCodes> call = NetworkService.create(mergeHeaders(headers, input.getCustomExtraHeaders()), enableCache).getCampaignResponseCodes();

        executeTask(input.getComponentTag(), call, callback, ResponseCampaignResponseCodes.class);
    }

    public interface CampaignResponseCodesCallback {

        void onGetCampaignResponseCodesSuccess(ResponseCampaignResponseCodes response);

        void onGetCampaignResponseCodesFailed(String tag, ErrorObj error);
    }
}
