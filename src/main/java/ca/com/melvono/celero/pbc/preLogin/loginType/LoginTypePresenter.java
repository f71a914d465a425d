/*
 * Drives the login-type lookup for a screen: it shows loading, asks a new model for the alias's
 * login type, and forwards the model's callbacks to the view state.
 */
package ca.com.melvono.celero.pbc.preLogin.loginType;

import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import moxy.InjectViewState;

@InjectViewState
public class LoginTypePresenter extends BasePresenter<LoginTypeView> implements LoginTypeModel.GetLoginTypeListener
{
    public void getLoginType(String alias) {
        getViewState().showLoading();
        // The task ID is the class's hash code, so every request from any instance of this
        // presenter uses the same ID.
        new LoginTypeModel().getLoginType(LoginTypePresenter.class.hashCode(), alias, this);
    }

    @Override
    public void onGetLoginTypeSuccess(int loginType)
    {
        getViewState().onAllowedLoginSuccess(loginType);
    }

    @Override
    public void onGetLoginTypeFailed(String message, ErrorObj errorObj)
    {
        getViewState().hideLoading();
        getViewState().onAllowedLoginFailed(message, errorObj);
    }
}
