/*
 * Drives card cancellation: it loads cancellation reasons and the card list through CardsModel,
 * submits the cancellation through CardCancellationModel, and forwards each result to the view
 * wrapped in an output object. The presenter implements three listener interfaces and acts as the
 * callback target for every model it creates. The reasons flow and the card-list flow share
 * componentTag, so the most recent of those two calls decides which tag both callbacks check. The
 * cancellation flow reads its tag from cancellationInput, which setCancellationInput must supply
 * before either makeCancellation method or getHashMapForSmsToken is used.
 */
package com.obledor.android.core.features.presenters.creditCards.cardCancellation;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.models.creditCards.CardsModel;
import com.obledor.android.core.features.models.creditCards.cardCancellation.CardCancellationModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.creditCards.cardCancellation.CardCancellationView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.creditCards.CardListInput;
import com.obledor.android.core.model.input.creditCards.cardCancellation.CardCancellationInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.cardCancellation.ResponseCardCancellationReasons;
import com.obledor.android.core.model.network.response.cards.ResponseGenericCards;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;
import com.obledor.android.core.model.output.creditCards.CardCancellationOutput;
import com.obledor.android.core.model.output.creditCards.CardCancellationReasonsOutput;
import com.obledor.android.core.model.output.creditCards.ListCreditCardsOutput;
import com.obledor.android.core.security.FetchSecretTask;
import com.obledor.android.core.utils.FormatterClass;

import retrofit2.Response;

import java.util.HashMap;

import moxy.InjectViewState;

@InjectViewState
public class CardCancellationPresenter extends BasePresenter<CardCancellationView> implements CardCancellationModel.CardCancellationListener, CardsModel.CancellationReasonsListener, CardsModel.CreditCardsListener {

    public static final int TRANSACTION_ID = 172;
    /**
     * Set only through setCancellationInput. The two cancellation methods, getHashMapForSmsToken
     * and both cancellation callbacks read it.
     */
    private CardCancellationInput cancellationInput;
    /**
     * Boxed flag taken from the card-list input and handed unchanged to ListCreditCardsOutput on
     * success.
     */
    private Boolean showOnlyActiveCards;
    /**
     * Shared by getCardCancellationReasons and getCardList, and overwritten by whichever ran last.
     */
    private Integer componentTag;

    /**
     * Produces a two-entry map of card number and reason text. The input and its reason must be
     * non-null, because both are dereferenced here.
     */
    public HashMap<String, String> buildHashMapForTransactionAuthentication(CardCancellationInput input) {
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("CardNumber", input.getCardNumber());
        parameters.put("Reason", input.getReason().toString());
        return parameters;
    }

    public void cleanCacheCardCancellationReasons() {
        // Clears the stored response for the reasons path key; cleanCacheCreditCards does the same
        // for the cards path.
        NetworkService.cleanResponseFromCache("private/cards/reasons");
    }

    public void cleanCacheCreditCards() {
        NetworkService.cleanResponseFromCache("private/cards/creditCards");
    }

    public void getCardCancellationReasons(BaseInput baseInput) {
        if (baseInput == null) {
            ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance()
                    .getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetCardCancellationReasonsFailed(CoreApplicationClass.getInstance()
                    .getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), error);
            return;
        }
        componentTag = baseInput.getComponentTag();
        // The cast fixes which listener type is passed, because this presenter implements both
        // CardsModel listener interfaces.
        final CardsModel model = new CardsModel((CardsModel.CancellationReasonsListener) this);
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        model.loadCancellationReasons(true, null, baseInput);
    }

    public void getCardList(CardListInput input) {
        if (input == null) {
            ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance()
                    .getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetCreditCardsFailed(CoreApplicationClass.getInstance()
                    .getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), error);
            return;
        }
        // Kept for onCreditCardsSuccess, which passes it on to the output object.
        showOnlyActiveCards = input.getShowOnlyActive();
        componentTag = input.getComponentTag();
        final CardsModel model = new CardsModel((CardsModel.CreditCardsListener) this);
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        model.loadCreditCards(true, null, input);
    }


    /**
     * Returns null when no cancellation input has been set. Otherwise it returns one entry under
     * key "1" holding the card number as masked by FormatterClass.
     */
    public HashMap<String, String> getHashMapForSmsToken() {
        HashMap<String, String> baseInputs = null;
        if (cancellationInput != null) {
            baseInputs = new HashMap<>();

            baseInputs.put("1", FormatterClass.formatStringToMaskedCardNumber(cancellationInput.getCardNumber()));
        }
        return baseInputs;
    }

    public void makeCancellationWithCredentials() {
        if (cancellationInput == null) {
            ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance()
                    .getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onCardCancellationFailed(CoreApplicationClass.getInstance()
                    .getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), error);
            return;
        }
        // A new model is built for each attempt, with this presenter as its listener.
        final CardCancellationModel model = new CardCancellationModel(this);
        if (!BaseModel.existPendingTasks(cancellationInput.getComponentTag())) {
            getViewState().showLoading();
        }
        // Double-brace initialisation creates an anonymous HashMap subclass; its block reads
        // cancellationInput, which the check above has already guaranteed is non-null.
        HashMap<String, String> headers = new HashMap<String, String>() {{
            put("OBLEDOR-ACCESSCODETYPE", cancellationInput.getCredentialType());
            // The token value goes through FetchSecretTask.encryptPasswordInteractionID and is
            // trimmed before it is sent as a header.
            put("ITSAPP-TOKEN", FetchSecretTask.encryptPasswordInteractionID(cancellationInput.getTokenValue()).trim());
        }};
        // The favourite id header is added only when the id is non-null and non-empty; otherwise
        // the request carries only the two credential headers.
        if ((cancellationInput.getFavoriteId() != null && !cancellationInput.getFavoriteId().isEmpty())) {
            headers.put("ITSAPP-FAVID", cancellationInput.getFavoriteId());
        }
        model.cancelCard(false, headers, cancellationInput);
    }

    public void makeCancellationWithoutCredentials() {
        if (cancellationInput == null) {
            ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance()
                    .getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onCardCancellationFailed(CoreApplicationClass.getInstance()
                    .getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), error);
            return;
        }
        final CardCancellationModel model = new CardCancellationModel(this);
        if (!BaseModel.existPendingTasks(cancellationInput.getComponentTag())) {
            getViewState().showLoading();
        }
        // Stays null when there is no favourite id, so the model gets null rather than an empty
        // map.
        HashMap<String, String> headers = null;
        if (cancellationInput.getFavoriteId() != null && !cancellationInput.getFavoriteId().isEmpty()) {
            headers = new HashMap<>();
            headers.put("ITSAPP-FAVID", cancellationInput.getFavoriteId());
        }

        model.cancelCard(false, headers, cancellationInput);
    }

    @Override
    public void onCardCancellationFailed(String errorMessage, ErrorObj errorObj) {
        // Uses the tag from cancellationInput rather than componentTag, because the cancellation
        // flow never sets componentTag.
        if (!BaseModel.existPendingTasks(cancellationInput.getComponentTag())) {
            getViewState().hideLoading();
        }
        getViewState().onCardCancellationFailed(errorMessage, errorObj);
    }

    @Override
    public void onCardCancellationReasonsFailed(String errorMessage, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetCardCancellationReasonsFailed(errorMessage, errorObj);
    }

    @Override
    public void onCardCancellationReasonsSuccess(Response<ResponseCardCancellationReasons> responseObj) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        // A null response becomes a success call with null, not a failure, so the view must handle
        // a null output.
        if (responseObj != null) {
            getViewState().onGetCardCancellationReasonsSuccess(new CardCancellationReasonsOutput(responseObj.body()));
        } else {
            getViewState().onGetCardCancellationReasonsSuccess(null);
        }
    }

    @Override
    public void onCardCancellationSuccess(Response<ResponseGeneric> responseObj) {
        if (!BaseModel.existPendingTasks(cancellationInput.getComponentTag())) {
            getViewState().hideLoading();
        }

        if (responseObj != null) {
            // The response body is wrapped in CardCancellationOutput before it reaches the view.
            getViewState().onCardCancellationSuccess(new CardCancellationOutput(responseObj.body()));
        } else {
            getViewState().onCardCancellationSuccess(null);
        }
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

        if (responseObj != null) {
            // Unlike CreditCardsListPresenter, no filtering happens here; the flag is left for
            // ListCreditCardsOutput to use.
            getViewState().onGetCreditCardsSuccess(new ListCreditCardsOutput(responseObj.body(), showOnlyActiveCards));
        } else {
            getViewState().onGetCreditCardsSuccess(null);
        }

    }


    /**
     * Must be called before makeCancellationWithCredentials, makeCancellationWithoutCredentials or
     * getHashMapForSmsToken, each of which otherwise reports failure or returns null.
     */
    public void setCancellationInput(CardCancellationInput cancellationInput) {
        this.cancellationInput = cancellationInput;
    }

}
