/*
 * Drives the simulated login used in username recovery. doLogin shows loading and starts a new
 * model call with this presenter as the listener. Each listener method hides loading before
 * handing the result or error to the view state, so the view is told loading is over before it
 * sees the outcome.
 */
package ca.com.melvono.celero.pbc.aliasrecovery.services.loginusername;

import ca.com.melvono.celero.customNetwork.ResponseObjectResultDefault;
import ca.com.melvono.celero.pvt.updateContactInfo.ContactInfoPresenter;

import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import moxy.InjectViewState;

@InjectViewState
public class RecoverUsernameLoginPresenter extends BasePresenter<RecoverUsernameLoginView> implements RecoverUsernameLoginModel.RecoverUsernameLoginListener {

    public void doLogin(RecoverUsernameLoginRequest recoverUsernameLoginRequest) {
        getViewState().showLoading();
        RecoverUsernameLoginModel model = new RecoverUsernameLoginModel();
        // The request id is the hash code of ContactInfoPresenter's class.
        model.recoverAliasLogin(ContactInfoPresenter.class.hashCode(), recoverUsernameLoginRequest, this);
    }

    @Override
    public void onRecoverUsernameLoginFailed(String error, ErrorObj errorObj) {
        getViewState().hideLoading();
        getViewState().onRecoverUsernameLoginFailed(error, errorObj);
    }

    @Override
    public void onRecoverUsernameLoginSuccess(ResponseObjectResultDefault responseObjectResultDefault) {
        getViewState().hideLoading();
        getViewState().onRecoverUsernameLoginSuccess(responseObjectResultDefault);
    }

}
