/*
 * Callbacks the delete presenter sends its view: the response on success, a message and error on
 * failure, plus BaseView's loading calls.
 */
package ca.com.melvono.celero.pvt.payments.managePayees.deletePayee;

import ca.com.melvono.celero.customNetwork.ResponseObjectResultCredentials;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

interface DeletePayeeView extends BaseView {

    void onDeleteSuccess(ResponseObjectResultCredentials response);

    void onDeleteFailed(String message, ErrorObj error);

}
