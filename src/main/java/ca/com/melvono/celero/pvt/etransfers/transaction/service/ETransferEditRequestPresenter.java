/*
 * Starts the edit of an e-transfer request and relays the outcome. getETransferEditRequest shows
 * loading when BaseModel reports no pending task for compTag, builds a model with itself as
 * listener and calls editRequest. The two callbacks pass the response wrapper or the failure
 * straight to the view state, without changing the loading indicator.
 */
package ca.com.melvono.celero.pvt.etransfers.transaction.service;

import ca.com.melvono.celero.customNetwork.ResponseObjectResult;
import ca.com.melvono.celero.pvt.etransfers.request.ETransfersResponse;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import moxy.InjectViewState;

@InjectViewState
public class ETransferEditRequestPresenter extends BasePresenter<ETransferEditRequestView> implements ETransferEditRequestModel.ETransferEditRequestListener {

    public void getETransferEditRequest(int compTag, ETransferEditRequestInput input, boolean isSimulation) {
        if (!BaseModel.existPendingTasks(compTag)) {
            getViewState().showLoading();
        }

        // compTag is used only in the loading check above and is not passed to the model, which
        // registers its task under its own tag.
        ETransferEditRequestModel etransferEditModel = new ETransferEditRequestModel(this);
        etransferEditModel.editRequest(input, isSimulation);
    }

    @Override
    public void onETransferEditRequestSuccess(ResponseObjectResult<ETransfersResponse> eTransferEditRequestResponseResponse) {
        getViewState().onETransferEditRequestSuccess(eTransferEditRequestResponseResponse);
    }

    @Override
    public void onETransferEditRequestFailed(String message, ErrorObj error) {
        getViewState().onETransferEditRequestFailed(message, error);
    }
}
