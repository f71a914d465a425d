/*
 * Starts the contact check and mirrors its outcome on the view state. showLoading goes out before
 * the request. Each result first hides the loading, then passes the result or error on unchanged.
 * The presenter is itself the model's listener.
 */
package ca.com.melvono.celero.pbc.aliasrecovery.services.validateusername;

import ca.com.melvono.celero.customNetwork.ResponseObjectResult;

import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import moxy.InjectViewState;

/**
 * Drives ValidateRecoverUsernameModel and forwards its results to the view state.
 */
@InjectViewState
public class ValidateRecoverUsernamePresenter extends BasePresenter<ValidateRecoverUsernameView> implements ValidateRecoverUsernameModel.ValidateRecoverUsernameListener {

    public void validateContactUsername(ValidateRecoverUsernameRequest request) {
        getViewState().showLoading();
        // The class hash code serves as the request id, so every call from this presenter uses the
        // same id.
        new ValidateRecoverUsernameModel().validateContactUsername(ValidateRecoverUsernamePresenter.class.hashCode(), request, this);
    }

    @Override
    public void onValidateContactUsernameSuccess(ResponseObjectResult<ValidateRecoverUsernameResponse> result) {
        // Hiding first means the loading is gone before the view reacts to the result.
        getViewState().hideLoading();
        getViewState().onValidateContactUsernameSuccess(result);
    }

    @Override
    public void onValidateContactUsernameFailed(String errorMessage, ErrorObj errorObj) {
        getViewState().hideLoading();
        getViewState().onValidateContactUsernameFailed(errorMessage, errorObj);
    }
}
