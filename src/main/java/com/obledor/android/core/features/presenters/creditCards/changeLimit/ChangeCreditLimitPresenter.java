/*
 * Presenter for the credit limit change screen: it loads the credit card list through CardsModel
 * and submits a limit change through ChangeCreditLimitModel, and both models call back into this
 * class. The limit change input is stored in inputModel by either buildHashMapForSmsToken or
 * setInputModel, and one of these must run before either makeChangeCreditLimit method, which
 * otherwise reports an input error to the view. Each request shows the loader only if its
 * component tag has no pending task, and each callback hides it only once none remain. Callbacks
 * wrap the response body in an output object before handing it to the view.
 */
package com.obledor.android.core.features.presenters.creditCards.changeLimit;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.models.creditCards.CardsModel;
import com.obledor.android.core.features.models.creditCards.changeLimit.ChangeCreditLimitModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.creditCards.changeLimit.ChangeCreditLimitView;
import com.obledor.android.core.model.input.creditCards.CardListInput;
import com.obledor.android.core.model.input.creditCards.changeLimit.ChangeCreditCardLimitInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.cards.ResponseGenericCards;
import com.obledor.android.core.model.network.response.changeCreditLimit.ResponseChangeCreditLimit;
import com.obledor.android.core.model.output.creditCards.ChangeCreditLimitOutput;
import com.obledor.android.core.model.output.creditCards.ListCreditCardsOutput;
import com.obledor.android.core.security.FetchSecretTask;
import com.obledor.android.core.utils.FormatterClass;

import retrofit2.Response;

import java.util.HashMap;

import moxy.InjectViewState;

@InjectViewState
public class ChangeCreditLimitPresenter extends BasePresenter<ChangeCreditLimitView>
        implements ChangeCreditLimitModel.ChangeCreditLimitListener, CardsModel.CreditCardsListener {
    public static final int TRANSACTION_ID = 21;

    /**
     * Read by both limit change methods and both limit change callbacks, which take their
     * component tag from it, so it must stay set until the request finishes.
     */
    private ChangeCreditCardLimitInput inputModel;
    /**
     * Copied from the most recent card list request and handed to ListCreditCardsOutput when the
     * response arrives.
     */
    private Boolean showOnlyActive = false;
    /**
     * Tag of the most recent card list request, which the card callbacks check for pending tasks;
     * the limit change flow uses the tag inside inputModel instead.
     */
    private Integer componentTag;

    /**
     * Besides building the map, it stores input as inputModel, so calling it is enough to prepare
     * the makeChangeCreditLimit methods. Keys "1" to "3" are positional: the masked card number,
     * the new limit and the currency.
     */
    public HashMap<String, String> buildHashMapForSmsToken(ChangeCreditCardLimitInput input) {
        inputModel = input;

        HashMap<String, String> mapSmsKeys = new HashMap<>();

        mapSmsKeys.put("1", FormatterClass.formatStringToMaskedCardNumber(inputModel.getCardNumber()));
        mapSmsKeys.put("2", inputModel.getLimit());
        mapSmsKeys.put("3", inputModel.getCurrency());

        return mapSmsKeys;
    }

    /**
     * Unlike the SMS map, this one uses named keys, passes the card number unmasked, adds the old
     * limit and leaves inputModel untouched.
     */
    public HashMap<String, String> buildHashMapForTransactionAuthentication(ChangeCreditCardLimitInput input) {
        HashMap<String, String> transactionData = new HashMap<>();
        transactionData.put("CardNumber", input.getCardNumber());
        transactionData.put("Limit", input.getLimit());
        transactionData.put("OldLimit", input.getOldLimit());
        transactionData.put("Currency", input.getCurrency());
        return transactionData;
    }

    public void setInputModel(ChangeCreditCardLimitInput inputModel) {
        this.inputModel = inputModel;
    }

    @Override
    public void onChangeCreditLimitFailed(String detail, ErrorObj errors) {
        // The loader hides only when no other task with this component tag is pending, so
        // overlapping requests from one screen keep it visible.
        if (!BaseModel.existPendingTasks(inputModel.getComponentTag()))
            getViewState().hideLoading();
        getViewState().onChangeCreditLimitFailed(detail, errors);
    }

    @Override
    public void onChangeCreditLimitSuccess(Response<ResponseChangeCreditLimit> responseChangeCreditLimit) {
        if (!BaseModel.existPendingTasks(inputModel.getComponentTag()))
            getViewState().hideLoading();

        // A null response goes to the view as a null output instead of being wrapped.
        if (responseChangeCreditLimit != null) {
            getViewState().onChangeCreditLimitSuccess(new ChangeCreditLimitOutput(responseChangeCreditLimit.body()));
        } else {
            getViewState().onChangeCreditLimitSuccess(null);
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
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();

        if (cardsResponse != null) {
            getViewState().onGetCreditCardsSuccess(new ListCreditCardsOutput(cardsResponse.body(), showOnlyActive));
        } else {
            getViewState().onGetCreditCardsSuccess(null);
        }
    }

    public void getCreditCards(CardListInput cardListInput) {
        if (cardListInput == null) {
            // Invalid input is reported through the same failure callback a network error uses,
            // with a fixed code and the localized message, and no request is made.
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetCreditCardsFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }
        // Stored before the request starts so that the asynchronous callback can read them.
        showOnlyActive = cardListInput.getShowOnlyActive();
        componentTag = cardListInput.getComponentTag();
        CardsModel cardsModelRequest = new CardsModel(this);

        // Checked before the request joins the pending tasks, so the loader is shown only by the
        // first task for this tag.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        // The result comes back through onCreditCardsSuccess or onCreditCardsFailed on this
        // presenter.
        cardsModelRequest.loadCreditCards(true, null, cardListInput);
    }

    public void cleanCacheCreditCards() {
        // Removes the cached response stored under the credit card list path.
        NetworkService.cleanResponseFromCache("private/cards/creditCards");
    }

    /**
     * Sends the credential type, plus the encrypted token with surrounding whitespace trimmed, as
     * request headers.
     */
    public void makeChangeCreditLimitWithCredentials() {
        if (inputModel == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onChangeCreditLimitFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }

        ChangeCreditLimitModel changeCreditLimitModelRequest = new ChangeCreditLimitModel(this);

        if (!BaseModel.existPendingTasks(inputModel.getComponentTag())) {
            getViewState().showLoading();
        }
        // The double-brace initializer creates an anonymous HashMap subclass and reads inputModel
        // while it is built, which the null check above allows.
        HashMap<String, String> headers = new HashMap<String, String>() {
            {
                put("OBLEDOR-ACCESSCODETYPE", inputModel.getCredentialType());
                put("ITSAPP-TOKEN", FetchSecretTask.encryptPasswordInteractionID(inputModel.getTokenValue()).trim());
            }
        };
        // The favorite id header is added only when the id is neither null nor empty.
        if (inputModel.getFavoriteId() != null && !inputModel.getFavoriteId().isEmpty()) {
            headers.put("ITSAPP-FAVID", inputModel.getFavoriteId());
        }
        changeCreditLimitModelRequest.changeCreditLimit(false, headers, inputModel);
    }

    /**
     * Follows the same flow as the credentialed variant, but with no credential headers. When
     * there is no favorite id, headers stays null, so the model receives null instead of an empty
     * map.
     */
    public void makeChangeCreditLimitWithoutCredentials() {
        if (inputModel == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onChangeCreditLimitFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }

        ChangeCreditLimitModel changeCreditLimitModelRequest = new ChangeCreditLimitModel(this);

        if (!BaseModel.existPendingTasks(inputModel.getComponentTag())) {
            getViewState().showLoading();
        }
        HashMap<String, String> headers = null;
        if (inputModel.getFavoriteId() != null && !inputModel.getFavoriteId().isEmpty()) {
            headers = new HashMap<>();
            headers.put("ITSAPP-FAVID", inputModel.getFavoriteId());
        }
        changeCreditLimitModelRequest.changeCreditLimit(false, headers, inputModel);
    }
}
