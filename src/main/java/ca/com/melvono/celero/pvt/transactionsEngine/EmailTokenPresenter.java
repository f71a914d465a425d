/*
 * Sits between the email-token view and EmailTokenModel. sendEmailToken shows loading, then starts
 * the request with this presenter as its callback. onSuccess and onFail each hide loading before
 * forwarding the outcome, so every finished request clears the loading indicator.
 */
package ca.com.melvono.celero.pvt.transactionsEngine;

import ca.com.melvono.celero.pvt.transactions.SendEmailTokenInput;

import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import moxy.InjectViewState;

@InjectViewState
public class EmailTokenPresenter extends BasePresenter<EmailTokenView> implements EmailTokenModel.EmailTokenResponseInterface {

    @Override
    public void onFail(String errorMessage, ErrorObj errorObj) {
        getViewState().hideLoading();
        getViewState().onSendEmailTokenFailed(errorMessage, errorObj);
    }

    @Override
    public void onSuccess(EmailTokenResponse response) {
        getViewState().hideLoading();
        getViewState().onSendEmailTokenSuccess(response);
    }

    public void sendEmailToken(SendEmailTokenInput input) {
        getViewState().showLoading();
        // A fresh model is created per call, so separate requests share no model instance.
        new EmailTokenModel().sendEmailToken(input, this);
    }

}
