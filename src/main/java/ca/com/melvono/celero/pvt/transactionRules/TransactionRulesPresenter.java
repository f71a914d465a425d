/*
 * Runs one rules request per call and mirrors its progress on the view state. Loading is shown
 * before the model starts and hidden on both the success and the failure path before the result is
 * forwarded, so the indicator is off once each request ends.
 */
package ca.com.melvono.celero.pvt.transactionRules;

import ca.com.melvono.celero.customNetwork.ResponseObjectResult;

import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import moxy.InjectViewState;

/**
 * Drives TransactionRulesModel and forwards its results to the view state.
 */
@InjectViewState
public class TransactionRulesPresenter extends BasePresenter<TransactionRulesView> implements TransactionRulesModel.GetAllTransactionRulesListener {

    public void getAllTransactionRules() {
        getViewState().showLoading();
        TransactionRulesModel transactionRulesModel = new TransactionRulesModel();
        // The task id is the hash of the presenter class, so it is the same for every presenter
        // instance.
        transactionRulesModel.getAllTransactionRules(TransactionRulesPresenter.class.hashCode(), this);
    }

    @Override
    public void onGetAllTransactionRulesSuccess(ResponseObjectResult<TransactionRulesResponse> response) {
        getViewState().hideLoading();
        getViewState().onGetAllTransactionRulesSuccess(response);
    }

    @Override
    public void onGetAllTransactionRulesFailed(String errorMessage, ErrorObj errorObj) {
        getViewState().hideLoading();
        getViewState().onGetALlTransactionRulesFailed(errorMessage, errorObj);
    }
}
