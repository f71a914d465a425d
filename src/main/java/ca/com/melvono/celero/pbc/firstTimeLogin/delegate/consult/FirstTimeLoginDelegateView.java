/*
 * Declares the two outcomes of the credential request that a screen receives; the showLoading and
 * hideLoading calls the presenter makes are inherited from BaseView.
 */
package ca.com.melvono.celero.pbc.firstTimeLogin.delegate.consult;

import ca.com.melvono.celero.customNetwork.ResponseObjectResult;
import ca.com.melvono.celero.pvt.etransfers.transaction.otp.UserCredentialResponse;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

public interface FirstTimeLoginDelegateView extends BaseView {

    void getUserCredentialsFirstTimeLoginSuccess(ResponseObjectResult<UserCredentialResponse> response);

    void getUserCredentialsFirstTimeLoginFailed(String message, ErrorObj errorObj);
}
