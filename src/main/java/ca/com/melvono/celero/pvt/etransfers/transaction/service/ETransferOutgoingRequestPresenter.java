/*
 * Drives one read of a sent request for money: getETransferOutgoingRequest may show the loader and
 * starts a fresh ETransferOutgoingRequestModel with this presenter as listener. Each of the two
 * callbacks may hide the loader before passing the result or the error to the view state. Every
 * loader decision asks BaseModel.existPendingTasks about the same component tag.
 */
package ca.com.melvono.celero.pvt.etransfers.transaction.service;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import moxy.InjectViewState;

/**
 * Reads a request for money the customer sent and forwards the answer to the view state.
 */
@InjectViewState
public class ETransferOutgoingRequestPresenter extends BasePresenter<ETransferOutgoingRequestView> implements ETransferOutgoingRequestModel.ETransferOutgoingRequestListener {

    public void getETransferOutgoingRequest(Integer componentTag, ETransferOutgoingRequestInput input) {
        // The check runs before the model call is made, so the loader is shown only when the tag
        // had nothing pending.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        new ETransferOutgoingRequestModel().getETransferOutgoingRequest(componentTag, input, this);
    }

    @Override
    public void onETransferOutgoingRequestSuccess(int componentTag, ETransferOutgoingRequestOutput response) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onETransferOutgoingRequestSuccess(response);
    }

    @Override
    public void onETransferOutgoingRequestFailed(int componentTag, String message, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onETransferOutgoingRequestFailed(message, errorObj);
    }
}
