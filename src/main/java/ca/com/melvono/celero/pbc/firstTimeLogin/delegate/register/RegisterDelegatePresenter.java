/*
 * Runs delegate registration for a view. register shows a loader and passes the input to a new
 * FirstTimeLoginModel, with this presenter as listener. Either callback hides the loader before
 * forwarding the result, so the view sees the loader gone first.
 */
package ca.com.melvono.celero.pbc.firstTimeLogin.delegate.register;

import ca.com.melvono.celero.customNetwork.ResponseObjectResultDefault;
import ca.com.melvono.celero.pbc.firstTimeLogin.FirstTimeLoginModel;

import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import moxy.InjectViewState;

@InjectViewState
public class RegisterDelegatePresenter extends BasePresenter<RegisterDelegateView> implements
        FirstTimeLoginModel.RegisterDelegateListener {

    @Override
    public void onRegisterDelegateSuccess(ResponseObjectResultDefault response) {
        getViewState().hideLoading();
        getViewState().onRegisterDelegateSuccess(response);
    }

    @Override
    public void onRegisterDelegateFailed(String message, ErrorObj errorObj) {
        getViewState().hideLoading();
        getViewState().onRegisterDelegateFailed(message, errorObj);
    }

    public void register(RegisterDelegateInput registerDelegateInput) {
        getViewState().showLoading();

        FirstTimeLoginModel model = new FirstTimeLoginModel();
        // The tag is the presenter class's hash code, the same for every instance in a run, and is
        // not taken from the input's own tag.
        model.registerDelegate(RegisterDelegatePresenter.class.hashCode(), registerDelegateInput, this);
    }
}
