/*
 * Declares the two callbacks the add-auto-deposit screen receives in addition to the base view's
 * loading calls: one carries the server result on success, and one carries a message and a
 * possibly null error object on failure.
 */
package ca.com.melvono.celero.pvt.etransfers.autoDeposit.add;

import ca.com.melvono.celero.customNetwork.ResponseObjectResultDefault;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

public interface AddAutoDepositView extends BaseView {

    void onAddAutoDepositSuccess(ResponseObjectResultDefault response);

    void onAddAutoDepositFailed(String message, ErrorObj errorObj);

}
