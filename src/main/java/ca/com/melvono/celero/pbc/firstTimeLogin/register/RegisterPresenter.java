/*
 * Runs registration. register shows loading and passes a caller-built input to a new model, which
 * answers through the two listener methods. Those methods hide loading and forward the outcome to
 * the view state.
 */
package ca.com.melvono.celero.pbc.firstTimeLogin.register;

import ca.com.melvono.celero.customNetwork.ResponseObjectResultDefault;
import ca.com.melvono.celero.pbc.firstTimeLogin.FirstTimeLoginModel;

import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import moxy.InjectViewState;

@InjectViewState
public class RegisterPresenter extends BasePresenter<RegisterView> implements FirstTimeLoginModel.RegisterListener {

    public RegisterPresenter() {
    }

    public void register (RegisterInput registerInput, boolean isEC) {
        getViewState().showLoading();
        FirstTimeLoginModel model = new FirstTimeLoginModel();
        // The isEC flag goes straight through to the model; the first argument is the class hash,
        // which is the same for every instance.
        model.register(RegisterPresenter.class.hashCode(), registerInput, this, isEC);
    }

    @Override
    public void onRegisterFailed(String errorMessage, ErrorObj errorObj) {
        getViewState().hideLoading();
        getViewState().onRegisterFailed(errorMessage, errorObj);
    }

    @Override
    public void onRegisterSuccess(ResponseObjectResultDefault response) {
        getViewState().hideLoading();
        getViewState().onRegisterSuccess(response);
    }
}
