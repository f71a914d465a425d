/*
 * Drives the email-token screen. sendEmailToken shows loading and starts a model request with this
 * presenter as the listener. Each result callback hides loading before it passes the result or the
 * error to the view, so a callback that fires always ends the loading shown for its request.
 */
package ca.com.melvono.celero.pbc.firstTimeLogin.token;

import ca.com.melvono.celero.customNetwork.ResponseObjectResult;

import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import moxy.InjectViewState;

@InjectViewState
public class EmailAnonymousTokenPresenter extends BasePresenter<EmailAnonymousTokenView> implements EmailAnonymousTokenModel.EmailAnonymousTokenResponseInterface {
    @Override
    public void onSuccess(ResponseObjectResult<EmailAnonymousTokenResponse> response) {
        getViewState().hideLoading();
        getViewState().onSendAnonymousEmailTokenSuccess(response);
    }

    @Override
    public void onFail(String errorMessage, ErrorObj errorObj) {
        getViewState().hideLoading();
        getViewState().onSendAnonymousEmailTokenFailed(errorMessage, errorObj);
    }


    public void sendEmailToken(BaseInput input){
        getViewState().showLoading();
        // A new model is made for each request, and the presenter keeps no reference to it.
        new EmailAnonymousTokenModel().sendEmailToken(input, this);
    }
}
