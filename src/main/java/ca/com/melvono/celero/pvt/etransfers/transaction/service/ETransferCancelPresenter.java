/*
 * Runs an e-transfer cancel. ETransferCancel passes the transfer id and request body to
 * ETransferTransactionModel.putETransferCancel, with itself as listener. The two callbacks forward
 * the response or the failure to the view state. Loading is toggled only when BaseModel reports no
 * pending task for the component tag.
 */
package ca.com.melvono.celero.pvt.etransfers.transaction.service;

import ca.com.melvono.celero.customNetwork.ResponseObjectResultDefault;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import moxy.InjectViewState;

@InjectViewState
public class ETransferCancelPresenter extends BasePresenter<ETransferCancelView> implements ETransferTransactionModel.PutETransferCancelListener {

    /**
     * A new model is created for each call; the callbacks receive a componentTag, and that tag is
     * checked the same way before loading is hidden.
     */
    public void ETransferCancel(int componentTag, String id, ETransferCancelRequest eTransferCancelRequest) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        ETransferTransactionModel model = new ETransferTransactionModel();
        model.putETransferCancel(componentTag, id, eTransferCancelRequest, this);

    }

    @Override
    public void onPutETransferCancelSuccess(int componentTag, ResponseObjectResultDefault response) {
        // Unlike the credential presenter, this one hides loading before it delivers the result to
        // the view; the failure path keeps the same order.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        getViewState().onPutETransferCancelSuccess(response);
    }

    @Override
    public void onPutETransferCancelFailed(int componentTag, String message, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onPutETransferCancelFailed(message, errorObj);

    }
}
