/*
 * Declares the callbacks a screen gets when adding a payee member succeeds or fails, on top of the
 * base view's loading calls.
 */
package ca.com.melvono.celero.pvt.payments.managePayees.addPayee;

import ca.com.melvono.celero.customNetwork.ResponseObjectResultCredentials;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

public interface AddPayeeMemberView extends BaseView {
    void onAddPayeeMemberSuccess(ResponseObjectResultCredentials response);

    void onAddPayeeMemberFailed(String errorMessage, ErrorObj errorObj);
}
