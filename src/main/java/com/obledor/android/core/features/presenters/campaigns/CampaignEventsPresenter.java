/*
 * Drives three campaign-event requests for one Moxy view: fetching response types, fetching
 * response codes, and submitting a campaign response. Each public method rejects null input,
 * stores the input's component tag, creates a fresh model with this presenter as its callback, and
 * starts it. The model answers through the matching success or failure method, which hides loading
 * and forwards the result to the view. Successful responses are wrapped in output objects first,
 * and all three flows share one component tag field.
 */
package com.obledor.android.core.features.presenters.campaigns;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.models.campaigns.CampaignResponseCodesModel;
import com.obledor.android.core.features.models.campaigns.SetCampaignResponseModel;
import com.obledor.android.core.features.models.campaigns.CampaignResponseTypesModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.campaigns.CampaignEventsView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.campaigns.SetCampaignResponseInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.campaigns.ResponseCampaignResponse;
import com.obledor.android.core.model.network.response.campaigns.ResponseCampaignResponseCodes;
import com.obledor.android.core.model.network.response.campaigns.ResponseCampaignResponseTypes;
import com.obledor.android.core.model.output.campaigns.CampaignEventResponseCodesOutput;
import com.obledor.android.core.model.output.campaigns.CampaignEventsResponseTypesOutput;
import com.obledor.android.core.model.output.campaigns.SetCampaignResponseOutput;

import moxy.InjectViewState;

@InjectViewState
public class CampaignEventsPresenter extends BasePresenter<CampaignEventsView> implements CampaignResponseTypesModel.CampaignResponseTypesCallback, CampaignResponseCodesModel.CampaignResponseCodesCallback, SetCampaignResponseModel.SetCampaignResponseCallback {

    /**
     * Each model field is replaced on every call to its method, so only the most recent request's
     * model stays referenced here.
     */
    private CampaignResponseTypesModel campaignResponseTypesModel;
    private CampaignResponseCodesModel campaignResponseCodesModel;
    private SetCampaignResponseModel campaignResponseModel;
    /**
     * Shared by all three flows and overwritten by whichever method ran last, so an earlier
     * request's callback checks pending tasks against the newest tag; for example, requesting
     * types with tag 1 and then codes with tag 2 makes the types callback test tag 2.
     */
    private Integer componentTag;

    public void getCampaignReponseTypes(BaseInput params) {
        // Null input fails at once with an ErrorObj carrying code "5" and the invalid-input
        // string; the view receives that same string as its message, and loading is never shown on
        // this path.
        if (params == null) {
            ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetResponseTypesFailed(error.getMessage(), error);
            return;
        }
        componentTag = params.getComponentTag();
        campaignResponseTypesModel = new CampaignResponseTypesModel(this);
        // Loading appears only if BaseModel reports no pending tasks for this tag; every callback
        // runs the same check before hiding it.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        campaignResponseTypesModel.getCampaignResponseTypes(false, null, params);
    }

    public void getCampaignResponseCodes(BaseInput params) {
        if (params == null) {
            ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetResponseCodesFailed(error.getMessage(), error);
            return;
        }
        componentTag = params.getComponentTag();
        campaignResponseCodesModel = new CampaignResponseCodesModel(this);
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        campaignResponseCodesModel.getCampaignResponseCodes(false, null, params);
    }

    public void setCampaignResponse(SetCampaignResponseInput params) {
        // Same null guard as the fetch methods, reported through the set-response failure method
        // of the view.
        if (params == null) {
            ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onSetCampaignResponseFailed(error.getMessage(), error);
            return;
        }
        componentTag = params.getComponentTag();
        campaignResponseModel = new SetCampaignResponseModel(this);
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        campaignResponseModel.setCampaignResponse(false, null, params);
    }

    @Override
    public void onGetCampaignResponseTypesFailed(String message, ErrorObj error) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetResponseTypesFailed(message, error);
    }

    @Override
    public void onGetCampaignResponseCodesFailed(String message, ErrorObj error) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetResponseCodesFailed(message, error);
    }

    @Override
    public void onGetCampaignResponseTypesSuccess(ResponseCampaignResponseTypes response) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // The raw response is wrapped here, so the view only ever receives
        // CampaignEventsResponseTypesOutput, never the network response type.
        CampaignEventsResponseTypesOutput output = new CampaignEventsResponseTypesOutput(response);
        getViewState().onGetResponseTypesSuccess(output);

    }

    @Override
    public void onGetCampaignResponseCodesSuccess(ResponseCampaignResponseCodes response) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetResponseCodesSuccess(new CampaignEventResponseCodesOutput(response));


    }

    /**
     * Failures pass the model's message and error through unchanged; only successes are wrapped.
     */
    @Override
    public void onSetCampaignResponseFailed(String message, ErrorObj error) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onSetCampaignResponseFailed(message, error);
    }

    @Override
    public void onSetCampaignResponseSuccess(ResponseCampaignResponse response) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // As with types and codes, the submit result is wrapped in an output object before it
        // reaches the view.
        getViewState().onSetCampaignResponseSuccess(new SetCampaignResponseOutput(response));


    }
}
