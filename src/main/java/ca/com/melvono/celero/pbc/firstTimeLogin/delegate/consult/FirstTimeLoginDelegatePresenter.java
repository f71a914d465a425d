/*
 * Drives the credential request for a view. It shows a loader, starts the model's request with the
 * caller's tag, and receives the result as the model's listener. Results reach the view through
 * the view state. The loader is hidden only once the base model reports no pending task for that
 * tag, so several requests sharing a tag keep one loader up until the last ends.
 */
package ca.com.melvono.celero.pbc.firstTimeLogin.delegate.consult;

import ca.com.melvono.celero.customNetwork.ResponseObjectResult;
import ca.com.melvono.celero.pvt.etransfers.transaction.otp.UserCredentialResponse;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import moxy.InjectViewState;

@InjectViewState
public class FirstTimeLoginDelegatePresenter extends BasePresenter<FirstTimeLoginDelegateView> implements FirstTimeLoginDelegateModel.FirstTimeLoginDelegateListener {

    public void getUserCredentialsFirstTimeLogin(int componentTag) {
        getViewState().showLoading();
        // A new model per request; no model state is kept between calls.
        FirstTimeLoginDelegateModel model = new FirstTimeLoginDelegateModel();
        model.getUserCredentialsFirstTimeLogin(componentTag, this);
    }

    @Override
    public void getUserCredentialsFirstTimeLoginSuccess(int componentTag, ResponseObjectResult<UserCredentialResponse> response) {
        // The result is sent before the pending check, so the view gets it even while other tasks
        // keep the loader shown.
        getViewState().getUserCredentialsFirstTimeLoginSuccess(response);
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
    }

    @Override
    public void getUserCredentialsFirstTimeLoginFailed(int componentTag, String message, ErrorObj errorObj) {
        getViewState().getUserCredentialsFirstTimeLoginFailed(message, errorObj);
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
    }
}
