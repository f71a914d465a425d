package ca.com.melvono.celero.pvt.etransfers.transaction.service;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

/**
 * Result of reading a request for money the customer sent.
 */
public interface ETransferOutgoingRequestView extends BaseView {

    void onETransferOutgoingRequestSuccess(ETransferOutgoingRequestOutput response);

    void onETransferOutgoingRequestFailed(String message, ErrorObj errorObj);
}
