/*
 * Declares the registration outcome callbacks; the loading show and hide methods come from
 * BaseView, and RegisterView$$State implements all of them.
 */
package ca.com.melvono.celero.pbc.firstTimeLogin.register;

import ca.com.melvono.celero.customNetwork.ResponseObjectResultDefault;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

public interface RegisterView extends BaseView {

    void onRegisterFailed(String errorMessage, ErrorObj errorObj);

    void onRegisterSuccess(ResponseObjectResultDefault response);
}
