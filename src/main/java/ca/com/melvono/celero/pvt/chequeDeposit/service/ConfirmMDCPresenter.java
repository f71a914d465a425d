/*
 * Drives deposit confirmation for a ConfirmMDCView. postConfirmMDC shows loading and starts the
 * request on a new ChequeDepositMDCModel, with this presenter as listener. Each outcome hides
 * loading and then forwards the result or the error to the view state.
 */
package ca.com.melvono.celero.pvt.chequeDeposit.service;

import ca.com.melvono.celero.customNetwork.ResponseObjectResult;
import ca.com.melvono.celero.pvt.chequeDeposit.ChequeDepositStep1Fragment;

import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import moxy.InjectViewState;

@InjectViewState
public class ConfirmMDCPresenter extends BasePresenter<ConfirmMDCView> implements
        ChequeDepositMDCModel.PostConfirmMDCListener{

    @Override
    public void onPostConfirmMDCFailed(String errorMessage, ErrorObj errorObj) {
        // Loading is hidden before the error reaches the view, so the view reacts with the loader
        // already gone.
        getViewState().hideLoading();
        getViewState().onPostConfirmMDCFailed(errorMessage, errorObj);
    }

    @Override
    public void onPostConfirmMDCSuccess(ResponseObjectResult<ConfirmMDCResponse> confirmMDCResultWrapper) {
        getViewState().hideLoading();
        getViewState().onPostConfirmMDCSuccess(confirmMDCResultWrapper);
    }

    public void postConfirmMDC(ConfirmMDCRequest confirmMDCRequest) {
        getViewState().showLoading();

        // The task id is the class hash of ChequeDepositStep1Fragment, the same id
        // CustomerProductsMDCPresenter uses.
        new ChequeDepositMDCModel().postConfirmMDC(ChequeDepositStep1Fragment.class.hashCode(), confirmMDCRequest, this);
    }
}
