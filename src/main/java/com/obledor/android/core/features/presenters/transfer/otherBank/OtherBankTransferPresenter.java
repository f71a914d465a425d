/*
 * Turns view requests for a transfer to another bank into calls on OtherBankTransferModel, and
 * passes the model's callbacks on to OtherBankTransferView. Each transfer request method follows
 * the same steps. It rejects null input with an error to the view, records the input's component
 * tag, builds a header map that selects its mode (cart, store and forward, credentialed, plain or
 * cart edit), and starts the model call. Transfer categories are fetched the same way through
 * TransferParametersModel. The componentTag field is shared by every request and callback, and the
 * two hash-map builders read the input held by setOtherBankTransferInput rather than a request
 * argument.
 */
package com.obledor.android.core.features.presenters.transfer.otherBank;

import android.text.TextUtils;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.models.transfer.TransferParametersModel;
import com.obledor.android.core.features.models.transfer.otherBank.OtherBankTransferModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.transfer.otherBank.OtherBankTransferView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.transfers.OtherBankTransferInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGenericParameter;
import com.obledor.android.core.model.network.response.transfer.ResponseGenericTransfer;
import com.obledor.android.core.model.output.transactions.BaseTransactionOutput;
import com.obledor.android.core.security.FetchSecretTask;
import com.obledor.android.core.utils.DateUtils;

import retrofit2.Response;

import java.io.Serializable;
import java.util.HashMap;

import moxy.InjectViewState;

@InjectViewState
public class OtherBankTransferPresenter extends BasePresenter<OtherBankTransferView> implements
        OtherBankTransferModel.OtherBankTransferCallback, TransferParametersModel.CategoriesCallback, Serializable {

    public static final int TRANSACTION_ID = 6;

    //---------------------------- Attributes ------------------------------------------------------

    private Integer componentTag;

    /**
     * Read only by the two hash-map builders. None of the request methods set it, so
     * setOtherBankTransferInput must run before either builder, otherwise the first getter call
     * throws NullPointerException.
     */
    private OtherBankTransferInput otherBankTransferInput;
    /**
     * Replaced by a new model on every transfer request, with this presenter as its callback, so
     * the field only ever holds the model of the most recent request.
     */
    private OtherBankTransferModel otherBankTransferExecutionModel;

    /**
     * Method used to add a Other Bank Transfer to cart.
     *
     * @param input {@link OtherBankTransferInput}
     */
    public void addToCart(OtherBankTransferInput input) {
        // A null input ends the call here: the view gets the invalid-input text both as the
        // message and inside an ErrorObj with code "5", and no loading indicator is shown or
        // hidden.
        if (input == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass
                    .getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);

            getViewState().onOtherBankTransferFailed(CoreApplicationClass
                    .getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }

        // Overwrites the shared tag, so the later success or failure callback checks pending tasks
        // against this request's tag, even if an earlier request with another tag is still
        // running.
        componentTag = input.getComponentTag();
        otherBankTransferExecutionModel = new OtherBankTransferModel(this);
        // The loading indicator is shown only when BaseModel reports no pending task for this tag;
        // every callback hides it under the same check.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        HashMap<String, String> headers = new HashMap<>();
        // ITSAPP-CART with value "2" is the only header sent for a cart addition; editCart sends
        // the same value plus ITSAPP-CARTID.
        headers.put("ITSAPP-CART", "2");

        otherBankTransferExecutionModel.doOtherBankTransfer(false, headers, input);
    }

    /**
     * Method used to add a Other Bank Transfer to store and forward.
     *
     * @param input {@link OtherBankTransferInput}
     */
    public void addToStoreAndForward(OtherBankTransferInput input) {
        if (input == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass
                    .getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);

            getViewState().onOtherBankTransferFailed(CoreApplicationClass
                    .getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }
        componentTag = input.getComponentTag();
        otherBankTransferExecutionModel = new OtherBankTransferModel(this);
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        HashMap<String, String> headers = new HashMap<>();
        // Store and forward always sends ITSAPP-SF and the operation id, whatever value
        // getOperationId returns.
        headers.put("ITSAPP-SF", "true");
        headers.put("ITSAPP-OPERID", input.getOperationId());

        // The date header is added only when the input carries a date, formatted for the server by
        // DateUtils; with no date the request goes out with just the two headers above.
        if (input.getStoreAndForwardDate() != null) {
            String storeAndForwardDate = DateUtils
                    .getDateStringToServer(input.getStoreAndForwardDate());
            headers.put("ITSAPP-SFDATE", storeAndForwardDate);
        }

        otherBankTransferExecutionModel.doOtherBankTransfer(false, headers, input);
    }

    /**
     * This method gets the transfer categories, always forcing an update of the cached result.
     *
     * @param input {@link BaseInput}
     */
    public void getTransfersCategories(BaseInput input) {
        // A null input is reported through the categories failure callback of the view, not the
        // transfer failure one, with the same message and error code "5".
        if (input == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass
                    .getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetTransferCategoriesFailed(CoreApplicationClass
                    .getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }
        componentTag = input.getComponentTag();
        // Unlike the transfer requests, this model is a local variable and is not kept in a field;
        // its result comes back through onGetTransferCategoriesSuccess or
        // onGetTransferCategoriesFailed below.
        TransferParametersModel parametersModel = new TransferParametersModel(this);

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        //Call model to get cache call with force Update
        parametersModel.getTransferCategories(true, null, input);
    }

    /**
     * This method cleans correspondent cache call.
     */
    public void cleanCacheTransferCategories() {
        // Removes the response NetworkService cached under the categories request path; it does
        // not change the loading indicator or notify the view.
        NetworkService.cleanResponseFromCache("private/transfers/categories");
    }

    /**
     * Method used to make a Other Bank Transfer.
     *
     * @param input {@link OtherBankTransferInput}
     */
    public void makeOtherBankTransfer(OtherBankTransferInput input) {
        if (input == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass
                    .getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);

            getViewState().onOtherBankTransferFailed(CoreApplicationClass
                    .getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }
        componentTag = input.getComponentTag();
        otherBankTransferExecutionModel = new OtherBankTransferModel(this);
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        HashMap<String, String> headers = new HashMap<>();
        // Only this method sends the credential type and the token. The token is passed through
        // FetchSecretTask.encryptPasswordInteractionID and trimmed of surrounding whitespace
        // before it goes into ITSAPP-TOKEN.
        headers.put("OBLEDOR-ACCESSCODETYPE", input.getCredentialType());
        headers.put("ITSAPP-TOKEN", FetchSecretTask.encryptPasswordInteractionID(input.getTokenValue()).trim());

        // ITSAPP-FAVID is added only for a favorite id that is neither null nor empty, so "" sends
        // no header at all.
        if (input.getFavoriteId() != null && !input.getFavoriteId().isEmpty()) {
            headers.put("ITSAPP-FAVID", input.getFavoriteId());
        }

        otherBankTransferExecutionModel.doOtherBankTransfer(false, headers, input);
    }

    /**
     * Same flow as makeOtherBankTransfer but without the credential type and token headers; the
     * header map stays empty unless a favorite id is set.
     */
    public void makeOtherBankTransferWithoutCredentials(OtherBankTransferInput input) {
        if (input == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass
                    .getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);

            getViewState().onOtherBankTransferFailed(CoreApplicationClass
                    .getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }
        componentTag = input.getComponentTag();
        otherBankTransferExecutionModel = new OtherBankTransferModel(this);
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        HashMap<String, String> headers = new HashMap<>();
        if (input.getFavoriteId() != null && !input.getFavoriteId().isEmpty()) {
            headers.put("ITSAPP-FAVID", input.getFavoriteId());
        }

        otherBankTransferExecutionModel.doOtherBankTransfer(false, headers, input);

    }

    /**
     * Method used to edit a Other Bank Transfer on cart.
     *
     * @param input {@link OtherBankTransferInput}
     */
    public void editCart(OtherBankTransferInput input) {
        if (input == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass
                    .getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);

            getViewState().onOtherBankTransferFailed(CoreApplicationClass
                    .getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }

        componentTag = input.getComponentTag();
        otherBankTransferExecutionModel = new OtherBankTransferModel(this);
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        HashMap<String, String> headers = new HashMap<>();
        headers.put("ITSAPP-CART", "2");
        // Names the cart entry being edited; the value from getEditCartId is put as returned, with
        // no null or empty check.
        headers.put("ITSAPP-CARTID", input.getEditCartId());

        otherBankTransferExecutionModel.doOtherBankTransfer(false, headers, input);
    }

    /**
     * Method that creates the security hash list for Other Bank Transfer.
     *
     * @return {@link HashMap}.<{@link String},{@link String}>.
     */
    public HashMap<String, String> buildOtherBankTransferSMSHashMap() {
        HashMap<String, String> fields = new HashMap<>();
        // Key "2" takes the IBAN when it is non-empty and the destination account number
        // otherwise. TextUtils.isEmpty treats null and "" alike, so an IBAN of null with account
        // "123" stores "123".
        fields.put("2", TextUtils.isEmpty(otherBankTransferInput.getDestinationIban()) ? otherBankTransferInput.getDestinationAccountNumber() : otherBankTransferInput.getDestinationIban());
        fields.put("5", otherBankTransferInput.getAmount());
        fields.put("6", otherBankTransferInput.getCurrency());
        return fields;
    }

    /**
     * Method that creates the authentication hash list for Other Bank Transfer.
     *
     * @return {@link HashMap}.<{@link String},{@link String}>.
     */
    public HashMap<String, String> buildOtherBankTransferTransactionAuthenticationHashMap() {
        HashMap<String, String> fields = new HashMap<>();
        // Unlike the SMS map, this map always uses the destination account number and never the
        // IBAN, and keys its entries by field name instead of by number.
        fields.put("AccountNumber", otherBankTransferInput.getAccountNumber());
        fields.put("DestinationAccountNumber", otherBankTransferInput.getDestinationAccountNumber());
        fields.put("Amount", otherBankTransferInput.getAmount());
        fields.put("Currency", otherBankTransferInput.getCurrency());
        return fields;
    }

    public OtherBankTransferInput getOtherBankTransferInput() {
        return otherBankTransferInput;
    }

    public void setOtherBankTransferInput(OtherBankTransferInput otherBankTransferInput) {
        this.otherBankTransferInput = otherBankTransferInput;
    }

    @Override
    public void onGetTransferCategoriesSuccess(Response<ResponseGenericParameter> response) {
        // Mirrors the show check in the request methods: the indicator is hidden only once no task
        // is pending for the last stored tag.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // The body from response.body() is passed to the view as it is, including when it is null.
        getViewState().onGetTransferCategoriesSuccess(response.body());
    }

    @Override
    public void onGetTransferCategoriesFailed(String message, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetTransferCategoriesFailed(message, errorObj);
    }

    @Override
    public void onOtherBankTransferSuccess(Response<ResponseGenericTransfer> response) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // A null body reaches the view as null rather than wrapped, so the view's success handler
        // has to accept a null output.
        if (response.body() != null) {
            getViewState().onOtherBankTransferSuccess(new BaseTransactionOutput(response.body()));
        } else {
            getViewState().onOtherBankTransferSuccess(null);
        }
    }

    @Override
    public void onOtherBankTransferFailed(String message, ErrorObj errorObj) {
        // Failures from the model reach the view with their message and ErrorObj unchanged, after
        // the same loading check.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onOtherBankTransferFailed(message, errorObj);
    }
}
