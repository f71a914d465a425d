package ca.com.melvono.celero.pvt.etransfers.accept.model;

import ca.com.melvono.celero.customNetwork.ResponseObjectResultDefault;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

/**
 * Accept and decline each report back through one success and one failure callback. Loading
 * indicators come from BaseView.
 */
public interface ETransfersAcceptDeclineView extends BaseView {

    void onAcceptEtransferSuccess(ResponseObjectResultDefault acceptETransferResult);

    void onAcceptEtransferFailed(String errorMessage, ErrorObj errorObj);

    void onDeclineEtransferSuccess(ResponseObjectResultDefault declineETransferResult);

    void onDeclineEtransferFailed(String errorMessage, ErrorObj errorObj);
}
