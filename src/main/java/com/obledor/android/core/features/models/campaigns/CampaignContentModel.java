/*
 * Fetches campaign content for a set of positions and reports it to a CampaignContentCallback.
 * getCampaignContent first checks that the input names at least one position; an empty list fails
 * at once with the generic server error, and no request is made. Otherwise it builds a request
 * from the extended properties, positions and filter data, creates the call with merged headers,
 * and passes it to executeTask. The bridging callback unwraps the body before it reaches the
 * listener.
 */
package com.obledor.android.core.features.models.campaigns;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.campaigns.GetCampaignsContentInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.campaigns.RequestCampaignContent;
import com.obledor.android.core.model.network.response.campaigns.ResponseCampaignContent;

import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;

public class CampaignContentModel extends BaseModel {

    private CampaignContentCallback listener;

    public CampaignContentModel(CampaignContentCallback listener) {
        this.listener = listener;
    }

    public void getCampaignContent(boolean enableCache, HashMap<String, String> headers, GetCampaignsContentInput input) {

        BaseModelInterface<ResponseCampaignContent> callback = new BaseModelInterface<ResponseCampaignContent>() {
            @Override
            public void onTaskFailed(String tag, ErrorObj error) {
                listener.onGetCampaignsFailed(tag, error);
            }

            @Override
            public void onTaskSuccess(Call<ResponseCampaignContent> call, Response<ResponseCampaignContent> response) {
                // A success with a null response.body() is turned into a failure with the generic
                // server error.
                if (response.body() != null) {
                    listener.onGetCampaignsSuccess(response.body());
                } else {

                    // The error code "11" with the generic server error string matches the
                    // validation branch below; the listener receives the error message as the tag
                    // rather than a component tag.
                    ErrorObj error = new ErrorObj("11", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_generic_server_error_message), null, false);
                    listener.onGetCampaignsFailed(error.getMessage(), error);
                }
            }
        };

        /*Input validation*/
        if (input.getPositions().size() < 1) {
            ErrorObj error = new ErrorObj("11", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_generic_server_error_message), null, false);
            listener.onGetCampaignsFailed(error.getMessage(), error);
            return;
        }

        RequestCampaignContent body = new RequestCampaignContent(input.getExtendedProperties(), input.getPositions(), input.getFilterInputData());
        Call<ResponseCampaignContent> call = NetworkService.create(mergeHeaders(headers, input.getCustomExtraHeaders()), enableCache).getCampaignContent(body);

        executeTask(input.getComponentTag(), call, callback, ResponseCampaignContent.class);
    }

    public interface CampaignContentCallback {

        void onGetCampaignsSuccess(ResponseCampaignContent response);

        void onGetCampaignsFailed(String tag, ErrorObj error);
    }
}
