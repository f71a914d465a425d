package ca.com.melvono.celero.pvt.etransfers.transaction.service;

import ca.com.melvono.celero.customNetwork.ResponseObjectResult;
import ca.com.melvono.celero.pvt.etransfers.request.ETransfersResponse;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

/**
 * Result of editing (or simulating the edit of) a request for money.
 */
public interface ETransferEditRequestView extends BaseView {

    void onETransferEditRequestSuccess(ResponseObjectResult<ETransfersResponse> response);

    void onETransferEditRequestFailed(String message, ErrorObj errorObj);
}
