/*
 * Drives the e-transfer transaction list screen: a request call raises the loader unless a task
 * under the same componentTag is pending, then starts the pending or history fetch on a new
 * ETransferTransactionModel with itself as listener. The callbacks lower the loader once no task
 * under that tag is pending and forward the error or list to the view state.
 */
package ca.com.melvono.celero.pvt.etransfers.transaction.service;

import ca.com.melvono.celero.objects.etransfer.TransactionResponse;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import java.util.List;

import moxy.InjectViewState;

@InjectViewState
public class ETransferTransactionPresenter extends BasePresenter<ETransferTransactionView> implements ETransferTransactionModel.GetETransferTransactionListener {

    /**
     * The two-argument form leaves both dates null, so a HISTORY request falls back to the model's
     * default 30-day range.
     */
    public void ETransferTransaction(final int componentTag, ETransferTransactionSwitchEnum option){
        ETransferTransaction(componentTag, option, null, null);
    }

    public void ETransferTransaction(final int componentTag, ETransferTransactionSwitchEnum option, String fromDate, String toDate){
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        new ETransferTransactionModel().getETransferTransaction(componentTag, option, this, fromDate, toDate);
    }

    @Override
    public void onGetETransferTransactionFailed(int componentTag, String errorMessage, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetETransferTransactionFailed(errorMessage, errorObj);

    }

    @Override
    public void onGetETransferTransactionSuccess(int componentTag, List<TransactionResponse> response) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetETransferTransactionSuccess(response);
    }
}
