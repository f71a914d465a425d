/*
 * Sends bill payment requests through PayBillsOperationMakeModel and passes the outcome to the
 * view. Each send shows loading, builds a fresh model with this presenter as its callback, and
 * adds an ITSAPP-ISSIMULATION header. The model's success or failure callback hides loading and
 * forwards the result.
 */
package ca.com.melvono.celero.pvt.payments.bills;

import ca.com.melvono.celero.customNetwork.ResponseObjectResult;
import ca.com.melvono.celero.utils.MobileCredentialsUtils;

import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.security.FetchSecretTask;

import java.util.HashMap;

import moxy.InjectViewState;

@InjectViewState
public class PayBillsOperationsPresenter extends BasePresenter<PayBillsOperationBaseView> implements PayBillsOperationMakeModel.PayBillsOperationInterface {

    public void payBills(Integer description, PayBillsRequest request, boolean payBillsSimulation) {
        getViewState().showLoading();
        PayBillsOperationMakeModel transferModel = new PayBillsOperationMakeModel(this);
        HashMap<String, String> extraHeaders = new HashMap<>();
        // String.valueOf turns the flag into "true" or "false" for the header.
        extraHeaders.put("ITSAPP-ISSIMULATION", String.valueOf(payBillsSimulation));
        transferModel.payBills(description, false, extraHeaders, request);
    }

    public void payBillsWithCredentials(Integer description, String userName, String encryptPassword, PayBillsRequest request, boolean payBillsSimulation) {
        getViewState().showLoading();
        PayBillsOperationMakeModel transferModel = new PayBillsOperationMakeModel(this);
        // Credential headers are built from the user name and the encrypted, trimmed password. The
        // simulation header is then added to that same map.
        HashMap<String, String> extraHeaders = MobileCredentialsUtils.getExtraHeaders(userName, FetchSecretTask.encryptPasswordInteractionID(encryptPassword).trim());
        extraHeaders.put("ITSAPP-ISSIMULATION", String.valueOf(payBillsSimulation));
        transferModel.payBills(description, false, extraHeaders, request);
    }

    @Override
    public void onPayBillsSuccess(ResponseObjectResult<PayBillsResult.Result> responseObjectResult) {
        // In both callbacks, loading is hidden before the result is passed on.
        getViewState().hideLoading();
        getViewState().onPayBillsOperationSuccess(responseObjectResult);
    }

    @Override
    public void onPayBillsFail(String errorMessage, ErrorObj errorObj) {
        getViewState().hideLoading();
        getViewState().onPayBillsOperationFail(errorMessage, errorObj);
    }
}
