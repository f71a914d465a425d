/*
 * Loads card transactions for a view and passes the outcome back to it. getCardTransactions clears
 * the stored response for the transactions endpoint, records the component tag, may show loading,
 * and hands the input to a new CardTransactionsModel. The model calls back into the two callback
 * methods above it. Each callback hides loading only when no tasks are pending for the stored tag,
 * then forwards the body or failure to the view.
 */
package com.obledor.android.core.features.presenters.cardTransactions;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.models.cardtransactions.CardTransactionsModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.cardTransactions.CardTransactionsView;
import com.obledor.android.core.model.input.cardTransactions.CardTransactionsInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.cardTransactions.ResponseCardTransactions;

import retrofit2.Response;

import moxy.InjectViewState;

@InjectViewState
public class CardTransactionsPresenter extends BasePresenter<CardTransactionsView> implements CardTransactionsModel.CardTransactionsCallback {

    private static final String TAG = CardTransactionsPresenter.class.getSimpleName();
    /**
     * Set by getCardTransactions and read by both callbacks. It stays null until the first request
     * with non-null input.
     */
    private Integer componentTag;

    @Override
    public void onGetCardTransactionsFailed(String message, ErrorObj error) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetCardTransactionsFailed(message, error);
    }

    @Override
    public void onGetCardTransactionsSuccess(Response<ResponseCardTransactions> responseCardTransactionsApiResponseT) {
        // The pending-task check uses the same tag that decided whether loading was shown.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // A null Response is passed on as a success with a null body.
        if(responseCardTransactionsApiResponseT!=null) {
            getViewState().onGetCardTransactionsSuccess(responseCardTransactionsApiResponseT.body());
        }
        else{
            getViewState().onGetCardTransactionsSuccess(null);
        }
    }

    public void getCardTransactions(CardTransactionsInput cardTransactionsInput) {
        if (cardTransactionsInput != null) {
            // Clearing happens before every request, so each call starts without the previously
            // stored transactions response for this endpoint.
            NetworkService.cleanResponseFromCache("private/cards/cardTransactions");
            componentTag = cardTransactionsInput.getComponentTag();
            CardTransactionsModel cardTransactionsModel = new CardTransactionsModel(this);
            if (!BaseModel.existPendingTasks(componentTag)) {
                getViewState().showLoading();
            }
            cardTransactionsModel.getCardTransactions(false, null, cardTransactionsInput);
        } else {
            // Null input reaches neither the cache nor the model. The view gets code "5" with the
            // invalid-input message, and loading stays untouched.
            ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetCardTransactionsFailed(
                    CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input),
                    error);
        }

    }

}
