/*
 * Drives the transaction-detail screen: a request call raises the loader, asks a new
 * ETransferTransactionModel for the details with itself as listener, and the model's callbacks
 * lower the loader and forward the error or the list to the view state. The loader toggles are
 * gated by BaseModel.existPendingTasks for the same componentTag, so showLoading is skipped while
 * a task under that tag is pending and hideLoading waits until none is.
 */
package ca.com.melvono.celero.pvt.etransfers.transaction.service;

import ca.com.melvono.celero.objects.etransfer.TransactionDetailHistoryResponse;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import java.util.List;

import moxy.InjectViewState;

@InjectViewState
public class ETransferTransactionDetailPresenter extends BasePresenter<ETransferTransactionDetailView> implements ETransferTransactionModel.GetETransferTransactionDetailListener {

    /**
     * endDate and id go to the model positionally, as its type and userId arguments; componentTag
     * ties this request's callbacks back to the same tag.
     */
    public void ETransferTransactionDetail(final int componentTag, String endDate, Integer id){
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        new ETransferTransactionModel().getETransferTransactionDetail(componentTag, endDate, id, this);
    }

    @Override
    public void onGetETransferTransactionDetailFailed(int componentTag, String errorMessage, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetETransferTransactionDetailFailed(errorMessage, errorObj);

    }

    @Override
    public void onGetETransferTransactionDetailSuccess(int componentTag, List<TransactionDetailHistoryResponse> response) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetETransferTransactionDetailSuccess(response);
    }
}
