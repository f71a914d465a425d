/*
 * Callbacks the cancel screen implements: the server response on success, or a message with its
 * ErrorObj on failure, in addition to the showLoading and hideLoading methods it inherits from
 * BaseView.
 */
package ca.com.melvono.celero.pvt.etransfers.transaction.service;

import ca.com.melvono.celero.customNetwork.ResponseObjectResultDefault;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

public interface ETransferCancelView extends BaseView {

    void onPutETransferCancelSuccess(ResponseObjectResultDefault response);

    void onPutETransferCancelFailed(String errorMessage, ErrorObj errorObj);
}
