package com.obledor.android.core.features.models.i;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.campaigns.ResponseCampaignResponseTypes;

import j.d_2;
import j.t;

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
            public void onTaskSuccess(d_2<ResponseCampaignResponseTypes> call, t<ResponseCampaignResponseTypes> response) {
                if (response.a() != null) {
                    listener.onGetCampaignResponseTypesSuccess(response.a());
                } else {

                    ErrorObj error = new ErrorObj("11", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_generic_server_error_message), null, false);
                    listener.onGetCampaignResponseTypesFailed(error.getMessage(), error);
                }
            }
        };

        d_2<ResponseCampaignResponseTypes> call = NetworkService.create(mergeHeaders(headers, input.getCustomExtraHeaders()), enableCache).getCampaignResponseTypes();

        executeTask(input.getComponentTag(), call, callback, ResponseCampaignResponseTypes.class);
    }

    public interface CampaignResponseTypesCallback {

        void onGetCampaignResponseTypesSuccess(ResponseCampaignResponseTypes response);

        void onGetCampaignResponseTypesFailed(String tag, ErrorObj error);
    }
}
