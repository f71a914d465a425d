/*
 * Screen contract for the SIN check, adding the success result and the failure message with its
 * error to BaseView's loading methods.
 */
package ca.com.melvono.celero.pvt.sin;

import ca.com.melvono.celero.customNetwork.ResponseObjectResultDefault;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

public interface SinView extends BaseView {

    void onCustomerHasSinSuccess(ResponseObjectResultDefault response);

    void onCustomerHasSinFailed(String errorMessage, ErrorObj error);
}
