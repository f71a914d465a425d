/*
 * Defines the callbacks the presenter uses to report a transfer request's outcome, in addition to
 * the BaseView loading calls.
 */
package ca.com.melvono.celero.pvt.transfers.transferFunds;

import ca.com.melvono.celero.customNetwork.ResponseObjectResultCredentials;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

public interface TransferFundsView extends BaseView {

    void onTransferFundsFailed(String errorMessage, ErrorObj errorObj);

    void onTransferFundsSuccess(ResponseObjectResultCredentials result);

}
