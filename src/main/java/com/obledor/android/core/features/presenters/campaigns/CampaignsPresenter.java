/*
 * Loads campaign positions and campaign content for a Moxy view through two models that call back
 * into this presenter. Each request method rejects null input, stores the component tag, shows
 * loading unless tasks are pending for that tag, and starts a freshly created model. Each callback
 * hides loading under the same check and forwards the result to the view. Content results get an
 * extra check that turns an empty campaign list into a failure.
 */
package com.obledor.android.core.features.presenters.campaigns;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.models.campaigns.CampaignPositionsModel;
import com.obledor.android.core.features.models.campaigns.CampaignContentModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.campaigns.CampaignsView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.campaigns.GetCampaignsContentInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.campaigns.ResponseCampaignContent;
import com.obledor.android.core.model.network.response.campaigns.ResponseCampaignPositions;
import com.obledor.android.core.model.output.campaigns.GetCampaignContentOutput;
import com.obledor.android.core.model.output.campaigns.GetCampaignPositionsOutput;

import moxy.InjectViewState;

@InjectViewState
public class CampaignsPresenter extends BasePresenter<CampaignsView> implements CampaignContentModel.CampaignContentCallback, CampaignPositionsModel.CampaignPositionsCallback {

    /**
     * Shared by both request types and overwritten by the latest call, so both callbacks test
     * pending tasks against whichever tag was set last.
     */
    private Integer componentTag;

    public void getCampaignPositions(BaseInput base) {
        // A null input fails immediately with code "5" and the invalid-input message, without
        // contacting the model or touching the loading indicator.
        if (base == null) {
            ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetCampaignPositionsFailed(error.getMessage(), error);
            return;
        }
        componentTag = base.getComponentTag();
        CampaignPositionsModel model = new CampaignPositionsModel(this);
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        // The model is a local variable, so this presenter keeps no reference to it; results
        // arrive only through onGetCampaignPositionsSuccess or onGetCampaignPositionsFailed.
        model.getCampaignPositions(false, null, base);
    }

    public void getCampaignsContent(GetCampaignsContentInput base) {
        if (base == null) {
            ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetCampaignsFailed(error.getMessage(), error);
            return;
        }
        componentTag = base.getComponentTag();
        CampaignContentModel model = new CampaignContentModel(this);
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        model.getCampaignContent(false, null, base);
    }

    @Override
    public void onGetCampaignsFailed(String message, ErrorObj error) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetCampaignsFailed(message, error);
    }

    @Override
    public void onGetCampaignPositionsFailed(String message, ErrorObj error) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetCampaignPositionsFailed(message, error);
    }

    @Override
    public void onGetCampaignsSuccess(ResponseCampaignContent response) {
        // Loading is hidden before the list is inspected, so the empty-list failure below also
        // leaves the indicator hidden when no tasks are pending.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        GetCampaignContentOutput output = new GetCampaignContentOutput(response);
        // For example, output holding three campaigns goes to onGetCampaignsSuccess, while output
        // holding zero campaigns goes to onGetCampaignsFailed with code "11".
        if (output.getCampaignsList().size() > 0) {
            getViewState().onGetCampaignsSuccess(output);
        } else {
            // An empty campaign list is reported as a server error
            ErrorObj error = new ErrorObj("11", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_generic_server_error_message), null, false);
            getViewState().onGetCampaignsFailed(error.getMessage(), error);
        }
    }

    @Override
    public void onGetCampaignPositionsSuccess(ResponseCampaignPositions response) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetCampaignPositionsSuccess(new GetCampaignPositionsOutput(response));
    }

}
