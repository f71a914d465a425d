/*
 * Callbacks the presenter drives for the simulated login, on top of BaseView's showLoading and
 * hideLoading. The presenter calls hideLoading before either of these callbacks.
 */
package ca.com.melvono.celero.pbc.aliasrecovery.services.loginusername;

import ca.com.melvono.celero.customNetwork.ResponseObjectResultDefault;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

public interface RecoverUsernameLoginView extends BaseView {

    void onRecoverUsernameLoginSuccess(ResponseObjectResultDefault responseObjectResultDefault);

    void onRecoverUsernameLoginFailed(String errorMessage, ErrorObj errorObj);

}
