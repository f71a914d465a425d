/*
 * Screen contract for the login-type lookup, adding success and failure callbacks to the loading
 * calls inherited from BaseView.
 */
package ca.com.melvono.celero.pbc.preLogin.loginType;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

public interface LoginTypeView extends BaseView
{
    void onAllowedLoginSuccess(int loginType);

    void onAllowedLoginFailed(String message, ErrorObj errorObj);
}
