package ca.com.melvono.celero.pvt.etransfers.request;

import ca.com.melvono.celero.customNetwork.ResponseObjectResult;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

/**
 * Result of requesting (or simulating a request for) money by Interac e-Transfer.
 */
public interface ETransfersRequestView extends BaseView {

    void onETransfersRequestSuccess(ResponseObjectResult<ETransfersResponse> response);

    void onETransfersRequestFailed(String message, ErrorObj errorObj);
}
