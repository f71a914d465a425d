/*
 * Success receives the whole ResponseObjectResult of ETransfersResponse, the same answer type the
 * money request and its edit use. Failure gets a message and an ErrorObj.
 */
package ca.com.melvono.celero.pvt.etransfers.sendMoney.view;

import ca.com.melvono.celero.customNetwork.ResponseObjectResult;
import ca.com.melvono.celero.pvt.etransfers.request.ETransfersResponse;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

/**
 * Result of sending (or simulating) an Interac e-Transfer.
 */
public interface SendMoneyView extends BaseView {

    void onSendMoneySuccess(ResponseObjectResult<ETransfersResponse> responseObjectResult);

    void onSendMoneyFailed(String errorMessage, ErrorObj errorObj);
}
