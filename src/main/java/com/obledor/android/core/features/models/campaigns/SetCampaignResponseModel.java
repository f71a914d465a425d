/*
 * Sends a user's response to a campaign and reports the server's reply to a
 * SetCampaignResponseCallback. setCampaignResponse builds the callback first and then merges the
 * headers. It assembles the request body from the extended properties and the position, content,
 * response type and response code keys, and sends it with sendCampaignResponse through
 * executeTask. Unlike the content model, this method checks no input fields before building the
 * call.
 */
package com.obledor.android.core.features.models.campaigns;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.campaigns.SetCampaignResponseInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.campaigns.RequestCampaignResponse;
import com.obledor.android.core.model.network.response.campaigns.ResponseCampaignResponse;

import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;

public class SetCampaignResponseModel extends BaseModel {

    private SetCampaignResponseCallback listener;

    public SetCampaignResponseModel(SetCampaignResponseCallback listener) {
        this.listener = listener;
    }

    /**
     * The enableCache flag is passed through for this write request in the same way as for the
     * reads; its effect is decided inside NetworkService.create.
     */
    public void setCampaignResponse(boolean enableCache, HashMap<String, String> headers, SetCampaignResponseInput input) {
        BaseModelInterface<ResponseCampaignResponse> callback = new BaseModelInterface<ResponseCampaignResponse>() {
            @Override
            public void onTaskFailed(String tag, ErrorObj error) {
                listener.onSetCampaignResponseFailed(tag, error);
            }

            @Override
            public void onTaskSuccess(Call<ResponseCampaignResponse> call, Response<ResponseCampaignResponse> response) {
                // This is the same null guard as in the campaign read models: a null response.body()
                // becomes a generic server error failure, never a success carrying null.
                if (response.body() != null) {
                    listener.onSetCampaignResponseSuccess(response.body());
                } else {
                    ErrorObj error = new ErrorObj("11", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_generic_server_error_message), null, false);
                    // As in the read models, the failure tag here is the error message, while
                    // failures reported by executeTask carry whatever tag it passes.
                    listener.onSetCampaignResponseFailed(error.getMessage(), error);
                }
            }
        };

        HashMap<String, String> additionalHeaders = mergeHeaders(headers, input.getCustomExtraHeaders());
        // The four keys are passed by position, so their order must match the
        // RequestCampaignResponse constructor.
        RequestCampaignResponse body = new RequestCampaignResponse(input.getExtendedProperties(), input.getPositionKey(), input.getContentKey(), input.getResponseTypeKey(), input.getResponseCodeKey());
        Call<ResponseCampaignResponse> call = NetworkService.create(additionalHeaders, enableCache).sendCampaignResponse(body);

        executeTask(input.getComponentTag(), call, callback, ResponseCampaignResponse.class);
    }

    public interface SetCampaignResponseCallback {

        void onSetCampaignResponseSuccess(ResponseCampaignResponse response);

        void onSetCampaignResponseFailed(String tag, ErrorObj error);
    }
}
