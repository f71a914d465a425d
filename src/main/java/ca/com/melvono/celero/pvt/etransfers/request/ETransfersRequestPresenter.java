/*
 * Implements the model's listener itself, so every request builds a new ETransfersRequestModel
 * bound to this presenter. The answer comes back through the two callbacks below, which forward it
 * unchanged to the view state.
 */
package ca.com.melvono.celero.pvt.etransfers.request;

import ca.com.melvono.celero.customNetwork.ResponseObjectResult;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import moxy.InjectViewState;

/**
 * Requests money by Interac e-Transfer and forwards the answer to the view state.
 */
@InjectViewState
public class ETransfersRequestPresenter extends BasePresenter<ETransfersRequestView> implements ETransfersRequestModel.ETransfersRequestListener {

    public void requestETransferMoney(int componentTag, ETransfersRequestInput input, boolean isSimulation) {
        // The indicator is shown only when no task of this component is in flight, so overlapping
        // requests do not stack showLoading calls. The check runs before requestMoney starts the
        // new call.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        new ETransfersRequestModel(this).requestMoney(componentTag, input, isSimulation);
    }

    @Override
    public void onETransfersRequestSuccess(ResponseObjectResult<ETransfersResponse> response) {
        getViewState().onETransfersRequestSuccess(response);
    }

    @Override
    public void onETransfersRequestFailed(String message, ErrorObj errorObj) {
        getViewState().onETransfersRequestFailed(message, errorObj);
    }
}
