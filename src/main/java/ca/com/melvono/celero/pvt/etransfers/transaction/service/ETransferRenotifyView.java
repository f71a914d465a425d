/*
 * Callbacks the renotify presenter drives through ETransferRenotifyView$$State: success with the
 * back end's default result object, or failure with a message and an error object.
 */
package ca.com.melvono.celero.pvt.etransfers.transaction.service;

import ca.com.melvono.celero.customNetwork.ResponseObjectResultDefault;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

/**
 * Result of sending an e-Transfer's notification again.
 */
public interface ETransferRenotifyView extends BaseView {

    void onPostETransferRenotifySuccess(ResponseObjectResultDefault response);

    void onPostETransferRenotifyFailed(String message, ErrorObj errorObj);
}
