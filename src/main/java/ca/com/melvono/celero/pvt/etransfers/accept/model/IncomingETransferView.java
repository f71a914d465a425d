/*
 * Contract for the incoming e-transfer screen. It declares success and failure callbacks for the
 * authorize and receive steps, on top of the loading methods it inherits, which its view state
 * also forwards.
 */
package ca.com.melvono.celero.pvt.etransfers.accept.model;

import ca.com.melvono.celero.customNetwork.ResponseObjectResultDefault;
import ca.com.melvono.celero.pvt.etransfers.accept.model.result.ReceiveETransferResult;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

public interface IncomingETransferView extends BaseView {

    void onAuthorizeETransferSuccess(ResponseObjectResultDefault authorizeETransferResult);

    void onAuthorizeEtransferFailed(String errorMessage, ErrorObj errorObj);

    void onReceiveEtransferFailed(String errorMessage, ErrorObj errorObj);

    void onReceiveEtransferSuccess(ReceiveETransferResult receiveETransferResult);
}
