/*
 * Success callbacks get the service's data, and failure callbacks get a message plus an ErrorObj.
 * FulFillPresenter sends hideLoading just before either one when the component has no task
 * pending.
 */
package ca.com.melvono.celero.pvt.etransfers.fulfill.mvp;

import ca.com.melvono.celero.customNetwork.ResponseObjectResult;
import ca.com.melvono.celero.pvt.etransfers.fulfill.response.ExecuteFulfillETransferResult;
import ca.com.melvono.celero.pvt.etransfers.fulfill.response.ReceiveFulfillDetailsResult;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

/**
 * Callbacks of the fulfill-a-money-request flow: loading the request's details and executing
 * (or simulating) the payment.
 */
public interface FulfillView extends BaseView {

    /**
     * result is null when the response had no body.
     */
    void onReceiveEtransferSuccess(ReceiveFulfillDetailsResult result);

    void onReceiveEtransferFailed(String message, ErrorObj error);

    /**
     * response is the whole body and may be null.
     */
    void onExecuteFulfillEtransferSuccess(ResponseObjectResult<ExecuteFulfillETransferResult> response);

    void onExecuteFulfillEtransferFailed(String message, ErrorObj error);
}
