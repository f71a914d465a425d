/*
 * Presenter for the credit card payment screen: it loads the card list through CardsModel,
 * filtering it by status locally when asked, and submits payments through CreditCardPaymentModel.
 * Both models report back through the callbacks here, which toggle the loader according to pending
 * tasks for componentTag and pass results to the view. Both request methods overwrite
 * componentTag, so every callback checks whichever request started last. Payment input is passed
 * in each call, and the presenter does not keep it.
 */
package com.obledor.android.core.features.presenters.creditCards.payments;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.models.creditCards.CardsModel;
import com.obledor.android.core.features.models.creditCardPayment.CreditCardPaymentModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.creditCards.payments.CreditCardPaymentView;
import com.obledor.android.core.model.input.creditCards.CardListInput;
import com.obledor.android.core.model.input.creditCards.payments.CreditCardPaymentInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.cards.Card;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.cards.ResponseGenericCards;
import com.obledor.android.core.model.network.response.creditCardPayment.ResponseCreditCardPayment;
import com.obledor.android.core.model.output.transactions.CreditCardPaymentOutput;
import com.obledor.android.core.security.FetchSecretTask;
import com.obledor.android.core.utils.FormatterClass;

import retrofit2.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import moxy.InjectViewState;

@InjectViewState
public class CreditCardPaymentPresenter extends BasePresenter<CreditCardPaymentView>
        implements CreditCardPaymentModel.CreditCardPaymentCallback, CardsModel.CreditCardsListener {
    public static final int TRANSACTION_ID = 354;

    /**
     * Filter flag from the most recent card list request, applied here in onCreditCardsSuccess
     * rather than by an output object.
     */
    private boolean showOnlyActive;

    /**
     * Set by both getCreditCards and makeCreditCardPayment, and read by all four callbacks.
     */
    private Integer componentTag;


    /**
     * Builds named keys holding the unmasked card number, the amount, the currency and the
     * associated current account.
     */
    public HashMap<String, String> buildHashMapForTransactionAuthentication(CreditCardPaymentInput input) {
        HashMap<String, String> transactionData = new HashMap<>();
        transactionData.put("CardNumber", input.getCardNumber());
        transactionData.put("Amount", input.getAmount());
        transactionData.put("Currency", input.getCurrency());
        transactionData.put("AssociatedCurrentAccount", input.getAssociatedCurrentAccount());
        return transactionData;
    }

    @Override
    public void onCreditCardPaymentFailed(String detail, ErrorObj errors) {
        // Hides the loader only when no task for the current component tag is still pending.
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();
        getViewState().onCreditCardPaymentFailed(detail, errors);
    }

    @Override
    public void onCreditCardPaymentSuccess(Response<ResponseCreditCardPayment> responseCreditCardPayment) {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();

        // A null response reaches the view as null; otherwise the body is wrapped in
        // CreditCardPaymentOutput.
        if (responseCreditCardPayment != null) {
            getViewState().onCreditCardPaymentSuccess(new CreditCardPaymentOutput(responseCreditCardPayment.body()));
        } else {
            getViewState().onCreditCardPaymentSuccess(null);
        }
    }

    @Override
    public void onCreditCardsFailed(String detail, ErrorObj errors) {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();

        getViewState().onGetCreditCardsFailed(detail, errors);
    }

    @Override
    public void onCreditCardsSuccess(Response<ResponseGenericCards> cardsResponse) {
        // Filled only in the active only branch.
        List<Card> cards = new ArrayList<>();

        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();

        if (cardsResponse != null) {
            // With the filter off, the cards from the body go to the view unchanged. With it on,
            // for example, statuses 1, 2 and 1 give a list of two cards.
            if (!showOnlyActive) {
                getViewState().onGetCreditCardsSuccess(cardsResponse.body().getResult().getCards());
            } else {
                // Status 1 marks an active card
                for (Card card : cardsResponse.body().getResult().getCards()) {
                    if (card.getCardStatus() == 1) {
                        cards.add(card);
                    }
                }
                getViewState().onGetCreditCardsSuccess(cards);
            }
        } else {
            getViewState().onGetCreditCardsSuccess(null);
        }
    }

    /**
     * Takes raw values instead of an input object and stores nothing. Key "2" holds the associated
     * account and key "3" the amount, both unmasked.
     */
    public HashMap<String, String> getHashMapForSmsToken(String cardNumber, String associatedCurrentAccount, String amount) {
        HashMap<String, String> mapSmsKeys = new HashMap<>();
        mapSmsKeys.put("1", FormatterClass.formatStringToMaskedCardNumber(cardNumber));
        mapSmsKeys.put("2", associatedCurrentAccount);
        mapSmsKeys.put("3", amount);
        return mapSmsKeys;
    }


    public void getCreditCards(CardListInput input) {
        if (input == null) {

            // Null input is reported through the card failure callback with a fixed code and the
            // localized message, and no request is sent.
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetCreditCardsFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }

        // Stored before the request so that the callback can read them when the response arrives.
        showOnlyActive = input.getShowOnlyActive();
        componentTag = input.getComponentTag();
        CardsModel cardsModelRequest = new CardsModel(this);

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        // Completes through onCreditCardsSuccess or onCreditCardsFailed.
        cardsModelRequest.loadCreditCards(true, null, input);
    }

    public void cleanCacheCreditCards() {
        // Clears the cached response stored under the credit card list path.
        NetworkService.cleanResponseFromCache("private/cards/creditCards");
    }


    /**
     * Credential headers are always sent here; unlike the limit change flow, there is no variant
     * without credentials.
     */
    public void makeCreditCardPayment(CreditCardPaymentInput input) {

        if (input == null) {

            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onCreditCardPaymentFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }

        componentTag = input.getComponentTag();
        CreditCardPaymentModel creditCardPaymentModelRequest = new CreditCardPaymentModel(this);

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        // Holds the credential type and the encrypted token with whitespace trimmed, plus the
        // favorite id when one is present.
        HashMap<String, String> headers = new HashMap<>();

        headers.put("OBLEDOR-ACCESSCODETYPE", input.getCredentialType());
        headers.put("ITSAPP-TOKEN", FetchSecretTask.encryptPasswordInteractionID(input.getTokenValue()).trim());

        String favoriteId = input.getFavoriteId();
        if (favoriteId != null && !favoriteId.isEmpty()) {
            headers.put("ITSAPP-FAVID", favoriteId);
        }

        // The result comes back through onCreditCardPaymentSuccess or onCreditCardPaymentFailed.
        creditCardPaymentModelRequest.createCreditCardPayment(false, headers, input);
    }
}
