/*
 * Moxy presenter for the widget request. getPfmWidget shows loading through the view state, then
 * runs a new GetPfmWidgetModel with the presenter as its listener. Each outcome hides loading only
 * when BaseModel has no pending task left for the tag, and then passes the result to the view
 * state.
 */
package ca.com.melvono.celero.newbase.pvt.more.pfm.mvp;

import ca.com.melvono.celero.customNetwork.ResponseObjectResult;
import ca.com.melvono.celero.newbase.pvt.more.pfm.objects.PFMWidgetsInput;
import ca.com.melvono.celero.newbase.pvt.more.pfm.objects.PfmWidgetResponse;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import moxy.InjectViewState;

/**
 * Shows a spinner for each widget request and routes the result to the view state, keyed by
 * component tag.
 */
@InjectViewState
public class GetPfmWidgetPresenter extends BasePresenter<GetPfmWidgetView> implements GetPfmWidgetModel.GetPfmWidgetModelListener {

    public void getPfmWidget(int componentTag, PFMWidgetsInput input) {
        getViewState().showLoading();
        // A new model per request. The presenter receives the outcome through its listener
        // methods.
        new GetPfmWidgetModel().getPfmWidget(componentTag, input, this);
    }

    @Override
    public void onGetPfmWidgetSuccess(int componentTag, ResponseObjectResult<PfmWidgetResponse> response) {
        // With two requests under one tag, the first answer finds the second still pending and
        // leaves the spinner up. Only the last answer hides it.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetPfmWidgetSuccess(componentTag, response);
    }

    @Override
    public void onGetPfmWidgetFailed(int componentTag, String errorMessage, ErrorObj errorObj) {
        // Same rule as on success, so failures also keep the spinner while other requests with the
        // tag run.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetPfmWidgetFailed(componentTag, errorMessage, errorObj);
    }
}
