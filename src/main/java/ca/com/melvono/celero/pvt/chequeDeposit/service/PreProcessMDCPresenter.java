/*
 * Runs the first cheque deposit request for a PreProcessMDCView: postPreProcessMDC shows loading
 * and hands the request to a new ChequeDepositMDCModel with itself as listener. The model's
 * success or failure callback then hides loading and passes the result or error on to the view.
 */
package ca.com.melvono.celero.pvt.chequeDeposit.service;

import ca.com.melvono.celero.customNetwork.ResponseObjectResult;
import ca.com.melvono.celero.pvt.chequeDeposit.ChequeDepositStep1Fragment;

import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import moxy.InjectViewState;

@InjectViewState
public class PreProcessMDCPresenter extends BasePresenter<PreProcessMDCView> implements
        ChequeDepositMDCModel.PostPreProcessMDCListener {

    @Override
    public void onPostPreProcessMDCFailed(String errorMessage, ErrorObj errorObj) {
        // Loading is hidden first, so the view gets the outcome after the indicator is gone, also
        // when both calls are replayed later.
        getViewState().hideLoading();
        getViewState().onPostPreProcessMDCFailed(errorMessage, errorObj);
    }

    @Override
    public void onPostPreProcessMDCSuccess(ResponseObjectResult<PreProcessMDCResponse> preProcessMDCResultWrapper) {
        getViewState().hideLoading();
        getViewState().onPostPreProcessMDCSuccess(preProcessMDCResultWrapper);
    }

    public void postPreProcessMDC(PreProcessMDCRequest preProcessMDCRequest) {
        getViewState().showLoading();

        new ChequeDepositMDCModel().postPreProcessMDC(ChequeDepositStep1Fragment.class.hashCode(), preProcessMDCRequest, this);
    }
}
