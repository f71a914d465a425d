/*
 * Resends an e-Transfer notification: postETransferRenotify may show the loader and starts a new
 * ETransferTransactionModel with this presenter as listener. Each callback may hide the loader
 * before forwarding the default result object or the error to the view state. All loader decisions
 * ask BaseModel.existPendingTasks about the same component tag, and the failure callback passes
 * errorMessage on as the view's message.
 */
package ca.com.melvono.celero.pvt.etransfers.transaction.service;

import ca.com.melvono.celero.customNetwork.ResponseObjectResultDefault;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import moxy.InjectViewState;

/**
 * Sends an e-Transfer's notification again and forwards the answer to the view state.
 */
@InjectViewState
public class ETransferRenotifyPresenter extends BasePresenter<ETransferRenotifyView> implements ETransferTransactionModel.PostETransferRenotifyListener {

    public void postETransferRenotify(Integer componentTag, ETransferRenotifyRequest request) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        new ETransferTransactionModel().postEtransferRenotify(componentTag, request, this);
    }

    @Override
    public void onPostETransferRenotifySuccess(int componentTag, ResponseObjectResultDefault response) {
        // Hiding is skipped while the tag still has pending tasks; the result is forwarded either
        // way.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onPostETransferRenotifySuccess(response);
    }

    @Override
    public void onPostETransferRenotifyFailed(int componentTag, String errorMessage, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onPostETransferRenotifyFailed(errorMessage, errorObj);
    }
}
