/*
 * Loads card account details and card account transactions for one view, sharing a single tag
 * field and a model field between the two flows. Each request method stores the input's component
 * tag, builds a fresh CardAccountModel registered for both callback interfaces, may show loading,
 * and starts the call. Each of the four callbacks checks pending tasks for the stored tag before
 * hiding loading, then passes the response body, or null, to the matching view method. Null input
 * skips the model and reports a failure built from the invalid-input string resource.
 */
package com.obledor.android.core.features.presenters.cardAccount;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.models.cardaccounts.CardAccountModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.cardAccount.CardAccountsView;
import com.obledor.android.core.model.input.cardAccount.CardAccountTransactionsInput;
import com.obledor.android.core.model.input.cardAccount.CardAccountsDetailsInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.cards.ResponseCardAccountDetail;
import com.obledor.android.core.model.network.response.transactions.ResponseGenericTransactions;

import retrofit2.Response;

import moxy.InjectViewState;

@InjectViewState
public class CardAccountsPresenter extends BasePresenter<CardAccountsView>
        implements CardAccountModel.CardAccountDetailsCallback, CardAccountModel.CardAccountTransactionsCallback {

    private static final String TAG = CardAccountsPresenter.class.getSimpleName();
    /**
     * Replaced on every request, so it always refers to the model of the latest call, whichever
     * kind that was.
     */
    private CardAccountModel cardAccountsModel;
    /**
     * Shared by the details and transactions flows. A transactions request started while a details
     * request is running changes the tag that the details callbacks will check.
     */
    private Integer componentTag;

    public void getCardAccountDetails(CardAccountsDetailsInput cardAccountsDetailsInput) {
        if (cardAccountsDetailsInput != null) {
            componentTag = cardAccountsDetailsInput.getComponentTag();
            // This presenter implements both callback interfaces, so it is passed for both
            // constructor arguments; either kind of response can come back to it.
            cardAccountsModel = new CardAccountModel(this, this);
            if (!BaseModel.existPendingTasks(componentTag)) {
                getViewState().showLoading();
            }
            // Details requests pass true as the first argument and transaction requests pass
            // false; both pass null options.
            cardAccountsModel.getCardAccountDetails(true, null, cardAccountsDetailsInput);
        } else {
            // Invalid input is reported through the details failure path with code "5", and
            // loading is never shown, so nothing needs hiding.
            ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetCreditCardsDetailsFailed(
                    CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input),
                    error);
        }
    }

    @Override
    public void onGetCardAccountDetailsFailed(String message, ErrorObj error) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetCreditCardsDetailsFailed(message, error);
    }

    @Override
    public void onGetCardAccountDetailsSuccess(Response<ResponseCardAccountDetail> responseCardAccountDetailApiResponseT) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // A missing Response becomes a success with a null body, not a failure.
        if (responseCardAccountDetailApiResponseT != null) {
            getViewState().onGetCreditCardsDetailsSuccess(responseCardAccountDetailApiResponseT.body());
        } else {
            getViewState().onGetCreditCardsDetailsSuccess(null);
        }
    }

    public void getCardAccountTransactions(CardAccountTransactionsInput cardAccountTransactionsInput) {
        if (cardAccountTransactionsInput != null) {
            componentTag = cardAccountTransactionsInput.getComponentTag();
            // A new model is built per request, just as in the details flow, replacing the field
            // value.
            cardAccountsModel = new CardAccountModel(this, this);
            if (!BaseModel.existPendingTasks(componentTag)) {
                getViewState().showLoading();
            }
            cardAccountsModel.getCardAccountTransactions(false, null, cardAccountTransactionsInput);
        } else {
            ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            // Null transaction input goes to the transactions failure method, not the details one,
            // so the view can tell the two flows apart.
            getViewState().onGetCardAccountTransactionsFailed(
                    CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input),
                    error);
        }
    }

    @Override
    public void onGetCardAccountTransactionsFailed(String message, ErrorObj error) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetCardAccountTransactionsFailed(message, error);
    }

    @Override
    public void onGetCardAccountTransactionsSuccess(Response<ResponseGenericTransactions> responseCardAccountTransactionsApiResponseT) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // As in the details callback, a null Response reaches the view as a success carrying null.
        if (responseCardAccountTransactionsApiResponseT != null) {
            getViewState().onGetCardAccountTransactionsSuccess(responseCardAccountTransactionsApiResponseT.body());
        } else {
            getViewState().onGetCardAccountTransactionsSuccess(null);
        }
    }

    public void cleanCacheCardAccountDetails(){
        // Only the details endpoint's stored response is cleared; nothing here clears stored
        // transaction responses.
        NetworkService.cleanResponseFromCache("private/cards/cardAccountDetail");
    }
}
