/*
 * Callbacks the credential screen implements: the lookup result, and a failure message with its
 * ErrorObj, in addition to the showLoading and hideLoading methods it inherits from BaseView.
 */
package ca.com.melvono.celero.pvt.etransfers.transaction.otp;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

public interface UserCredentialView extends BaseView {
    void onUserCredentialSuccess(UserCredentialResponse credentialResponse);

    void onUserCredentialFailed(String message, ErrorObj error);
}
