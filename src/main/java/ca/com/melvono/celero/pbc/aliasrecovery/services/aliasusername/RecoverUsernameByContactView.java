/*
 * Callbacks the presenter drives for the username-by-contact lookup, on top of BaseView's
 * showLoading and hideLoading. The presenter calls hideLoading before either of these callbacks.
 */
package ca.com.melvono.celero.pbc.aliasrecovery.services.aliasusername;

import ca.com.melvono.celero.customNetwork.ResponseObjectResult;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

public interface RecoverUsernameByContactView extends BaseView {

    void onRecoverUsernameByContactsSuccess(ResponseObjectResult<RecoverUsernameByContactResponse> responseObjectResult);

    void onRecoverUsernameByContactsFailed(String errorMessage, ErrorObj errorObj);

}
