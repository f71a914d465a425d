/*
 * Sends card payment option changes and card data loads from a view to the models, and returns
 * their results to the view. Each request method first checks its input. A null input is reported
 * to the view as an error with code "5". Otherwise it builds a model with this presenter as
 * listener, shows loading if BaseModel.existPendingTasks finds nothing pending for the component
 * tag, and starts the call. Each model callback hides loading under the same check, then wraps the
 * response body in an output object. The payment change input must be set through
 * setChangeCardPaymentOptionsInput before any change request is made.
 */
package com.obledor.android.core.features.presenters.creditCards.changeCardPaymentOptions;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.models.cardaccounts.CardAccountModel;
import com.obledor.android.core.features.models.creditCards.CardsModel;
import com.obledor.android.core.features.models.creditCards.changeCardPaymentOptions.ChangeCardPaymentOptionsModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.creditCards.changeCardPaymentOptions.ChangeCardPaymentOptionsView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.cardAccount.CardAccountsDetailsInput;
import com.obledor.android.core.model.input.creditCards.CardListInput;
import com.obledor.android.core.model.input.creditCards.changeCardPaymentOptions.ChangeCardPaymentOptionsInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.cardPaymentOptions.ResponseCardPaymentOptions;
import com.obledor.android.core.model.network.response.cards.ResponseCardAccountDetail;
import com.obledor.android.core.model.network.response.cards.ResponseGenericCards;
import com.obledor.android.core.model.network.response.changeCardPaymentOptions.ResponseChangeCardPaymentOptions;
import com.obledor.android.core.model.output.creditCards.CardPaymentOptionOutput;
import com.obledor.android.core.model.output.creditCards.ChangeCardPaymentOptionsOutput;
import com.obledor.android.core.model.output.creditCards.CreditCardDetailsOutput;
import com.obledor.android.core.model.output.creditCards.ListCreditCardsOutput;
import com.obledor.android.core.security.FetchSecretTask;
import com.obledor.android.core.utils.FormatterClass;

import retrofit2.Response;

import java.util.HashMap;

import moxy.InjectViewState;

@InjectViewState
public class ChangeCardPaymentOptionsPresenter extends BasePresenter<ChangeCardPaymentOptionsView> implements ChangeCardPaymentOptionsModel.ChangeCardPaymentOptionsListener, CardsModel.PaymentOptionsListener, CardsModel.CreditCardsListener, CardAccountModel.CardAccountDetailsCallback {

    public static final int TRANSACTION_ID = 29;

    /**
     * Holds the change request data. The cart, change and SMS header methods read it, and both
     * change callbacks read its component tag, so it must still be non-null when those callbacks
     * run.
     */
    private ChangeCardPaymentOptionsInput changeCardPaymentOptionsInput;
    /**
     * Set by each of the three load methods and shared by all their callbacks, so a callback
     * always checks the tag of the most recent load call.
     */
    private Integer componentTag;
    /**
     * Saved in getCreditCards and read later in onCreditCardsSuccess to build the list output.
     */
    private Boolean showOnlyActiveCards;

    /**
     * Sends the change request with the cart header set to "2" and the given cart id, so the
     * change is edited in an existing cart.
     */
    public void editCart(String cartId){

        if(changeCardPaymentOptionsInput == null) {
            ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onChangeCardPaymentOptionsFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), error);
            return;
        }else{
            ChangeCardPaymentOptionsModel model = new ChangeCardPaymentOptionsModel(this);

            // Loading is shown only when no task is already pending for this tag, so a spinner
            // that is already visible is not shown again.
            if (!BaseModel.existPendingTasks(changeCardPaymentOptionsInput.getComponentTag())) {
                getViewState().showLoading();
            }

            // Double-brace initialisation builds an anonymous HashMap subclass that captures
            // cartId and keeps a reference to this presenter.
            model.changePaymentOptions(false, new HashMap<String, String>() {{
                put("ITSAPP-CART", "2");
                put("ITSAPP-CARTID", cartId);
            }}, changeCardPaymentOptionsInput);
        }

    }

    /**
     * Works like editCart but sends only the cart header and no cart id.
     */
    public void addToCart(){
        if(changeCardPaymentOptionsInput == null) {
            ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onChangeCardPaymentOptionsFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), error);
            return;
        }else{
            ChangeCardPaymentOptionsModel model = new ChangeCardPaymentOptionsModel(this);

            if (!BaseModel.existPendingTasks(changeCardPaymentOptionsInput.getComponentTag())) {
                getViewState().showLoading();
            }

            model.changePaymentOptions(false, new HashMap<String, String>() {{
                put("ITSAPP-CART", "2");
            }}, changeCardPaymentOptionsInput);
        }
    }

    /**
     * Builds the transaction authentication map from the given input, not from the field. The
     * option and day must be non-null, because toString is called on them directly.
     */
    public HashMap<String, String> buildHashMapForTransactionAuthentication(ChangeCardPaymentOptionsInput input) {
        HashMap<String, String> objectMap = new HashMap<>();
        objectMap.put("CardNumber", input.getNumber());
        objectMap.put("Currency", input.getCurrency());
        objectMap.put("Option", input.getOption().toString());
        objectMap.put("Day", input.getDay().toString());
        return objectMap;
    }

    /**
     * Starts the change with no credential headers.
     */
    public void makeChangeWithoutCredentials() {
        if (changeCardPaymentOptionsInput == null) {
            ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onChangeCardPaymentOptionsFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), error);
            return;
        }else{

            ChangeCardPaymentOptionsModel model = new ChangeCardPaymentOptionsModel(this);

            // Stays null when there is no favourite id, so the model then gets no custom headers
            // at all.
            HashMap<String, String> customHeaders = null;

            if (!BaseModel.existPendingTasks(changeCardPaymentOptionsInput.getComponentTag())) {
                getViewState().showLoading();
            }

            // The favourite header is added only for a non-empty id. For example, an id of ""
            // leaves customHeaders null.
            if(changeCardPaymentOptionsInput.getFavoriteId()!=null && !changeCardPaymentOptionsInput.getFavoriteId().isEmpty()){
                customHeaders = new HashMap<String, String>();
                customHeaders.put("ITSAPP-FAVID", changeCardPaymentOptionsInput.getFavoriteId());
            }

            model.changePaymentOptions(false, customHeaders, changeCardPaymentOptionsInput);
        }
    }


    /**
     * Starts the change with the credential type and the token as headers, plus the favourite id
     * when there is one.
     */
    public void makeChangeWithCredentials() {
        if (changeCardPaymentOptionsInput == null) {
            ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onChangeCardPaymentOptionsFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), error);
            return;
        }else {

            ChangeCardPaymentOptionsModel model = new ChangeCardPaymentOptionsModel(this);

            if (!BaseModel.existPendingTasks(changeCardPaymentOptionsInput.getComponentTag())) {
                getViewState().showLoading();
            }

            HashMap<String, String> customHeaders = new HashMap<String, String>() {{
                put("OBLEDOR-ACCESSCODETYPE", changeCardPaymentOptionsInput.getCredentialType());
                // The token is encrypted by FetchSecretTask and then trimmed, so the encryption
                // result must not be null.
                put("ITSAPP-TOKEN", FetchSecretTask.encryptPasswordInteractionID(changeCardPaymentOptionsInput.getTokenValue()).trim());
            }};

            if(changeCardPaymentOptionsInput.getFavoriteId()!=null && !changeCardPaymentOptionsInput.getFavoriteId().isEmpty()){
                customHeaders.put("ITSAPP-FAVID", changeCardPaymentOptionsInput.getFavoriteId());
            }

            model.changePaymentOptions(false, customHeaders, changeCardPaymentOptionsInput);
        }
    }


    /**
     * Loads the payment options for a card. The input's component tag is stored in componentTag
     * for the callbacks.
     */
    public void getCardPaymentOptions(BaseInput creditCardInput) {
        if(creditCardInput == null) {
            ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetCardPaymentOptionsFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), error);
            return;
        }else{
            componentTag = creditCardInput.getComponentTag();
            // The cast picks the CardsModel constructor for the payment options listener, because
            // this presenter implements more than one CardsModel listener interface.
            CardsModel cardModel = new CardsModel((CardsModel.PaymentOptionsListener) this);

            if (!BaseModel.existPendingTasks(componentTag)) {
                getViewState().showLoading();
            }

            cardModel.loadPaymentOptions(true, null, creditCardInput);
        }
    }

    /**
     * Loads the credit card list. It stores the component tag and the show-only-active flag, which
     * onCreditCardsSuccess later passes to ListCreditCardsOutput.
     */
    public void getCreditCards(final CardListInput creditCardsInput) {
        if(creditCardsInput == null){
            ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetCreditCardsFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), error);
            return;
        }else{
            componentTag = creditCardsInput.getComponentTag();
            showOnlyActiveCards = creditCardsInput.getShowOnlyActive();
            // The cast picks the CardsModel constructor for the credit card list listener instead
            // of the payment options one.
            CardsModel cardModel = new CardsModel((CardsModel.CreditCardsListener) this);

            if (!BaseModel.existPendingTasks(componentTag)) {
                getViewState().showLoading();
            }

            cardModel.loadCreditCards(true, null, creditCardsInput);
        }
    }

    /**
     * Loads the details of a card account. Failures of both the null check and the model are
     * reported through onGetCreditCardsDetailsFailed.
     */
    public void getCreditCardAccountDetails(CardAccountsDetailsInput accountsInput) {
        if(accountsInput == null){
            ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetCreditCardsDetailsFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), error);
            return;
        }else{
            componentTag = accountsInput.getComponentTag();
            CardAccountModel cardAccountModel = new CardAccountModel(this);

            if (!BaseModel.existPendingTasks(componentTag)) {
                getViewState().showLoading();
            }
            cardAccountModel.getCardAccountDetails(true, null, accountsInput);
        }
    }

    /**
     * Builds the SMS token map with key "1" holding the masked card number and key "2" holding the
     * option. It reads the field, so the field must be set first. String.valueOf turns a null
     * option into "null" instead of throwing.
     */
    public HashMap<String, String> buildHashmapForSmsToken() {
        HashMap<String, String> headerMap = new HashMap<>();
        headerMap.put("1", FormatterClass.formatStringToMaskedCardNumber(changeCardPaymentOptionsInput.getNumber()));
        headerMap.put("2", String.valueOf(changeCardPaymentOptionsInput.getOption()));
        return headerMap;
    }


    /**
     * Hides loading only if no task is still pending for the change input's tag, then passes the
     * error to the view unchanged.
     */
    @Override
    public void onChangeCardPaymentOptionsFailed(String msgError, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(changeCardPaymentOptionsInput.getComponentTag())) {
            getViewState().hideLoading();
        }
        getViewState().onChangeCardPaymentOptionsFailed(msgError, errorObj);
    }

    @Override
    public void onChangeCardPaymentOptionsSuccess(Response<ResponseChangeCardPaymentOptions> response) {
        if (!BaseModel.existPendingTasks(changeCardPaymentOptionsInput.getComponentTag())) {
            getViewState().hideLoading();
        }
        // A null response still counts as success, and the view then gets null instead of an
        // output object.
        if (response != null) {
            getViewState().onChangeCardPaymentOptionsSuccess(new ChangeCardPaymentOptionsOutput(response.body()));
        }else{
            getViewState().onChangeCardPaymentOptionsSuccess(null);
        }
    }

    /**
     * Uses the shared componentTag to decide whether to hide loading, then passes the error on as
     * a payment options failure.
     */
    @Override
    public void onCardPaymentOptionsFailed(String msgError, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetCardPaymentOptionsFailed(msgError, errorObj);
    }

    @Override
    public void onCardPaymentOptionsSuccess(Response<ResponseCardPaymentOptions> response) {
        // The pending-task check runs before the response is turned into an output, so loading is
        // hidden even when the response is null.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        if (response != null) {
            getViewState().onGetCardPaymentOptionsSuccess(new CardPaymentOptionOutput(response.body()));
        }else{
            getViewState().onGetCardPaymentOptionsSuccess(null);
        }
    }

    /**
     * Passes the failure to the view's credit card list error handler.
     */
    @Override
    public void onCreditCardsFailed(String msgError, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetCreditCardsFailed(msgError, errorObj);
    }

    @Override
    public void onCreditCardsSuccess(Response<ResponseGenericCards> response) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        if (response != null) {
            // The flag comes from the most recent getCreditCards call, so it filters this response
            // by whatever that call requested.
            getViewState().onGetCreditCardsSuccess(new ListCreditCardsOutput(response.body(), showOnlyActiveCards));
        }else{
            getViewState().onGetCreditCardsSuccess(null);
        }
    }

    /**
     * Passes the model's account detail failure to the view's card details error handler.
     */
    @Override
    public void onGetCardAccountDetailsFailed(String msgError, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetCreditCardsDetailsFailed(msgError, errorObj);
    }

    @Override
    public void onGetCardAccountDetailsSuccess(Response<ResponseCardAccountDetail> response) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        if (response != null) {
            // The response body is wrapped in a CreditCardDetailsOutput. A null response gives the
            // view null instead.
            getViewState().onGetCreditCardsDetailsSuccess(new CreditCardDetailsOutput(response.body()));
        }else{
            getViewState().onGetCreditCardsDetailsSuccess(null);
        }
    }

    /**
     * Asks NetworkService to drop the cached response stored under the credit card list path.
     */
    public void cleanCacheCreditCards() {
        NetworkService.cleanResponseFromCache("private/cards/creditCards");
    }

    /**
     * Asks NetworkService to drop the cached response stored under the card account detail path.
     */
    public void cleanCacheCardAccountDetails() {
        NetworkService.cleanResponseFromCache("private/cards/cardAccountDetail");
    }

    /**
     * Asks NetworkService to drop the cached response stored under the payment options path.
     */
    public void cleanCacheCardPaymentOptions() {
        NetworkService.cleanResponseFromCache("private/cards/paymentOptions");
    }

    /**
     * Must be called before editCart, addToCart, either makeChange method or
     * buildHashmapForSmsToken. Replacing it while a change is in flight changes the tag that the
     * change callbacks check.
     */
    public void setChangeCardPaymentOptionsInput(ChangeCardPaymentOptionsInput changeCardPaymentOptionsInput) {
        this.changeCardPaymentOptionsInput = changeCardPaymentOptionsInput;
    }

}
