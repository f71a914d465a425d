/*
 * Drives the term deposit request for a SelectTermDepositView. It shows loading, creates a model
 * with itself as listener, and starts the fetch. When the model calls back, it hides loading and
 * forwards the result or the error. Because of @InjectViewState, every getViewState() call goes
 * through SelectTermDepositView$$State rather than straight to a view.
 */
package ca.com.melvono.celero.pvt.accounts.termDeposit;

import ca.com.melvono.celero.customNetwork.ResponseObjectResult;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import moxy.InjectViewState;

@InjectViewState
public class SelectTermDepositPresenter extends BasePresenter<SelectTermDepositView> implements SelectTermDepositModel.SelectTermDepositListener {

    public void getTermsDeposit(SelectTermDepositInput selectTermDepositInput) {
        getViewState().showLoading();
        // The task id is always 0, so every request from this presenter shares one id in
        // BaseModel's task tracking.
        Integer taskId = 0;
        SelectTermDepositModel model = new SelectTermDepositModel(this);
        if (BaseModel.existPendingTasks(taskId)) {
            getViewState().showLoading();
        }
        // useCache is false, so each call asks for a fresh response.
        model.getTermsDeposit(taskId, false, null, selectTermDepositInput);
    }

    @Override
    public void onGetTermsDepositFailed(String errorMessage, ErrorObj errorObj) {
        // Loading is hidden before the error is delivered, so the view reacts with the indicator
        // already cleared.
        getViewState().hideLoading();
        getViewState().onGetTermsDepositFailed(errorMessage, errorObj);
    }

    @Override
    public void onGetTermsDepositSuccess(ResponseObjectResult<SelectTermResponse> result) {
        // Same order as the failure path: hide loading first, then pass the result.
        getViewState().hideLoading();
        getViewState().onGetTermsDepositSuccess(result);
    }

}
