/*
 * Loads the user's credit cards through CardsModel and passes the result to the view, optionally
 * keeping only cards with status 1. The presenter registers itself as the model's listener.
 * getCreditCards stores the component tag and filter flag in fields, and the two callbacks read
 * them later, so the callbacks depend on a prior getCreditCards call. The loading indicator is
 * shown, and later hidden, only when BaseModel reports no pending tasks for that tag.
 */
package com.obledor.android.core.features.presenters.creditCards;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.models.creditCards.CardsModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.creditCards.CreditCardsListView;
import com.obledor.android.core.model.input.creditCards.CardListInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.cards.Card;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.cards.ResponseGenericCards;

import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

import moxy.InjectViewState;

@InjectViewState
public class CreditCardsListPresenter extends BasePresenter<CreditCardsListView> implements CardsModel.CreditCardsListener {
    private static final String TAG = CreditCardsListPresenter.class.getSimpleName();
    /**
     * Set on each getCreditCards call and read by both callbacks to check for pending tasks; it
     * stays null until the first valid request.
     */
    private Integer componentTag;
    /**
     * Copied from the input on every request, so a later request changes how an earlier response
     * still in flight is filtered.
     */
    private boolean showOnlyActive;

    public void cleanCacheCreditCards() {
        // Removes the stored response for the cards path key, so the next load cannot reuse it.
        NetworkService.cleanResponseFromCache("private/cards/creditCards");
    }

    public void getCreditCards(CardListInput input) {
        // A null input is reported through the same view failure callback as request errors, and
        // no request is started.
        if (input == null) {
            ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance()
                    .getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetCreditCardsFailed(CoreApplicationClass.getInstance()
                    .getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), error);
            return;
        }
        componentTag = input.getComponentTag();
        showOnlyActive = input.getShowOnlyActive();
        final CardsModel model = new CardsModel(this);
        // Skipping showLoading while tasks for this tag are pending keeps one indicator for
        // overlapping requests on the same component.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        model.loadCreditCards(true, null, input);
    }

    @Override
    public void onCreditCardsFailed(String errorMessage, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetCreditCardsFailed(errorMessage, errorObj);
    }

    @Override
    public void onCreditCardsSuccess(Response<ResponseGenericCards> responseObj) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // Filled only in the filtered branch; the unfiltered branch hands the response's own list
        // to the view.
        List<Card> cardsList = new ArrayList<>();
        if (responseObj != null) {
            if(!showOnlyActive){
                getViewState().onGetCreditCardsSuccess(responseObj.body().getResult().getCards());
                return;
            }
            // Keep only active cards (status 1)
            for (Card card : responseObj.body().getResult().getCards()) {
                if (card.getCardStatus() == 1) {
                    cardsList.add(card);
                }
            }
            getViewState().onGetCreditCardsSuccess(cardsList);
        } else {
            // A null response is delivered as success with a null list, so the view must handle
            // null as well as an empty list.
            getViewState().onGetCreditCardsSuccess(null);
        }
    }
}
