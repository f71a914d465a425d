package ca.com.melvono.celero.pvt.etransfers.accept.model;

import ca.com.melvono.celero.customNetwork.ResponseObjectResultDefault;
import ca.com.melvono.celero.pvt.etransfers.accept.model.request.AcceptETransferRequest;
import ca.com.melvono.celero.pvt.etransfers.accept.model.request.DeclineETransferRequest;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import moxy.InjectViewState;

/**
 * Accepts (deposits) or declines an incoming e-Transfer. The component tag is the workflow step
 * number, so the loading indicator follows that step's pending tasks.
 */
@InjectViewState
public class AcceptDeclineETransferPresenter extends BasePresenter<ETransfersAcceptDeclineView> {

    private final IncomingETransferModel model = new IncomingETransferModel();

    public void acceptEtransfer(Integer componentTag, AcceptETransferRequest request) {
        final int tag = componentTag != null ? componentTag : 0;
        showLoadingIfIdle(tag);
        model.acceptETransfer(tag, request, new IncomingETransferModel.DefaultResultListener() {
            @Override
            public void onTaskSuccess(int t, ResponseObjectResultDefault result) {
                hideLoadingIfIdle(t);
                getViewState().onAcceptEtransferSuccess(result);
            }

            @Override
            public void onTaskFailed(int t, String errorMessage, ErrorObj errorObj) {
                hideLoadingIfIdle(t);
                getViewState().onAcceptEtransferFailed(errorMessage, errorObj);
            }
        });
    }

    public void declineETransfer(Integer componentTag, DeclineETransferRequest request) {
        final int tag = componentTag != null ? componentTag : 0;
        showLoadingIfIdle(tag);
        model.declineETransfer(tag, request, new IncomingETransferModel.DefaultResultListener() {
            @Override
            public void onTaskSuccess(int t, ResponseObjectResultDefault result) {
                hideLoadingIfIdle(t);
                getViewState().onDeclineEtransferSuccess(result);
            }

            @Override
            public void onTaskFailed(int t, String errorMessage, ErrorObj errorObj) {
                hideLoadingIfIdle(t);
                getViewState().onDeclineEtransferFailed(errorMessage, errorObj);
            }
        });
    }

    private void showLoadingIfIdle(int componentTag) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
    }

    private void hideLoadingIfIdle(int componentTag) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
    }
}
