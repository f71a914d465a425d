/*
 * Turns view requests for a transfer between the user's own accounts into calls on
 * OwnAccountTransferModel, and passes the model's callbacks on to OwnAccountTransferView. Each
 * request method rejects null input with an error to the view, records the input's component tag,
 * builds a header map for its mode (cart, store and forward, credentialed, plain or cart edit),
 * and starts the model call with that map. The shared componentTag field links the loading
 * indicator shown at request time to the check that hides it in the callbacks. The two hash-map
 * builders work on the input stored through setOwnAccountTransferInput, not on a request argument.
 */
package com.obledor.android.core.features.presenters.transfer.ownAccount;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.models.transfer.ownAccount.OwnAccountTransferModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.transfer.ownAccount.OwnAccountTransferView;
import com.obledor.android.core.model.input.transfers.OwnAccountTransferInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.transfer.ResponseGenericTransfer;
import com.obledor.android.core.model.output.transactions.BaseTransactionOutput;
import com.obledor.android.core.security.FetchSecretTask;
import com.obledor.android.core.utils.DateUtils;

import retrofit2.Response;

import java.util.HashMap;

import moxy.InjectViewState;

@InjectViewState
public class OwnAccountTransferPresenter extends BasePresenter<OwnAccountTransferView> implements OwnAccountTransferModel.OwnAccountTransferCallback {

    public static final int TRANSACTION_ID = 4;

    //---------------------------- Attributes ------------------------------------------------------

    private OwnAccountTransferModel ownAccountTransferExecutionModel;
    /**
     * Shared by all requests and overwritten by each one, so the callbacks check pending tasks
     * against the tag of the most recent request.
     */
    private Integer componentTag;

    /**
     * Read only by the two hash-map builders and never set by the request methods; set it before
     * calling either builder, or the first getter call throws NullPointerException.
     */
    private OwnAccountTransferInput ownAccountTransferInput;


    /**
     * Method used to add a Own Account Transfer to cart.
     *
     * @param input {@link OwnAccountTransferInput}
     */
    public void addToCart(OwnAccountTransferInput input) {
        // A null input stops the request before any tag, model or loading change: the view gets
        // the invalid-input text as the message and inside an ErrorObj with code "5".
        if (input == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass
                    .getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);

            getViewState().onOwnAccountTransferFailed(CoreApplicationClass
                    .getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }

        componentTag = input.getComponentTag();
        ownAccountTransferExecutionModel = new OwnAccountTransferModel(this);
        // The indicator is shown only when BaseModel reports no pending task for the tag just
        // stored.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        HashMap<String, String> headers = new HashMap<>();
        // ITSAPP-CART with value "2" is the only header for a cart addition; editCart sends the
        // same value plus the cart id.
        headers.put("ITSAPP-CART", "2");

        ownAccountTransferExecutionModel.doOwnAccountTransfer(false, headers, input);
    }

    /**
     * Method used to add a Own Account Transfer to store and forward.
     *
     * @param input {@link OwnAccountTransferInput}
     */
    public void addToStoreAndForward(OwnAccountTransferInput input) {
        if (input == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass
                    .getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onOwnAccountTransferFailed(CoreApplicationClass
                    .getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }
        componentTag = input.getComponentTag();
        ownAccountTransferExecutionModel = new OwnAccountTransferModel(this);
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        HashMap<String, String> headers = new HashMap<>();
        // Store and forward always sends ITSAPP-SF and the operation id; the date header below is
        // added only when the input carries a date.
        headers.put("ITSAPP-SF", "true");
        headers.put("ITSAPP-OPERID", input.getOperationId());

        if (input.getStoreAndForwardDate() != null) {
            String storeAndForwardDate = DateUtils
                    .getDateStringToServer(input.getStoreAndForwardDate());
            headers.put("ITSAPP-SFDATE", storeAndForwardDate);
        }

        ownAccountTransferExecutionModel.doOwnAccountTransfer(false, headers, input);
    }

    /**
     * Method used to make a Own Account Transfer.
     *
     * @param input {@link OwnAccountTransferInput}
     */
    public void makeOwnAccountTransfer(OwnAccountTransferInput input) {
        if (input == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass
                    .getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);

            getViewState().onOwnAccountTransferFailed(CoreApplicationClass
                    .getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }
        componentTag = input.getComponentTag();
        ownAccountTransferExecutionModel = new OwnAccountTransferModel(this);
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        HashMap<String, String> headers = new HashMap<>();
        // Only this method sends the credential type and the token. The token goes through
        // FetchSecretTask.encryptPasswordInteractionID and is trimmed before being put in
        // ITSAPP-TOKEN.
        headers.put("OBLEDOR-ACCESSCODETYPE", input.getCredentialType());
        headers.put("ITSAPP-TOKEN", FetchSecretTask.encryptPasswordInteractionID(input.getTokenValue()).trim());
        // ITSAPP-FAVID is added only when the favorite id is neither null nor empty.
        if (input.getFavoriteId() != null && !input.getFavoriteId().isEmpty()) {
            headers.put("ITSAPP-FAVID", input.getFavoriteId());
        }

        ownAccountTransferExecutionModel.doOwnAccountTransfer(false, headers, input);
    }

    /**
     * Same flow as makeOwnAccountTransfer without the credential type and token headers, so the
     * map is empty unless a favorite id is set.
     */
    public void makeOwnAccountTransferWithoutCredentials(OwnAccountTransferInput input) {
        if (input == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass
                    .getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);

            getViewState().onOwnAccountTransferFailed(CoreApplicationClass
                    .getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }
        componentTag = input.getComponentTag();
        ownAccountTransferExecutionModel = new OwnAccountTransferModel(this);
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        HashMap<String, String> headers = new HashMap<>();
        if (input.getFavoriteId() != null && !input.getFavoriteId().isEmpty()) {
            headers.put("ITSAPP-FAVID", input.getFavoriteId());
        }

        ownAccountTransferExecutionModel.doOwnAccountTransfer(false, headers, input);
    }

    /**
     * Method used to edit a Own Account Transfer on cart.
     *
     * @param input {@link OwnAccountTransferInput}
     */
    public void editCart(OwnAccountTransferInput input) {
        if (input == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass
                    .getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);

            getViewState().onOwnAccountTransferFailed(CoreApplicationClass
                    .getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }

        componentTag = input.getComponentTag();
        ownAccountTransferExecutionModel = new OwnAccountTransferModel(this);
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        HashMap<String, String> headers = new HashMap<>();
        headers.put("ITSAPP-CART", "2");
        // The edit cart id is put as returned, with no null or empty check, next to the same cart
        // header that addToCart sends.
        headers.put("ITSAPP-CARTID", input.getEditCartId());

        ownAccountTransferExecutionModel.doOwnAccountTransfer(false, headers, input);
    }

    /**
     * Method that creates the security hash list for Own Account Transfer.
     *
     * @return {@link HashMap}.<{@link String},{@link String}>.
     */
    public HashMap<String, String> buildOwnAccountTransferSMSHashMap() {
        HashMap<String, String> fields = new HashMap<>();
        // Key "2" always takes the destination account number; the other-bank presenter may put an
        // IBAN under this key instead.
        fields.put("2", ownAccountTransferInput.getDestinationAccountNumber());
        fields.put("5", ownAccountTransferInput.getAmount());
        fields.put("6", ownAccountTransferInput.getCurrency());

        return fields;
    }

    /**
     * Method that creates the authentication hash list for Own Account Transfer.
     *
     * @return {@link HashMap}.<{@link String},{@link String}>.
     */
    public HashMap<String, String> buildOwnAccountTransferTransactionAuthenticationHashMap() {
        HashMap<String, String> fields = new HashMap<>();
        fields.put("AccountNumber", ownAccountTransferInput.getAccountNumber());
        // This map carries more than the SMS map: the branch, the recipient email and the
        // own-account flag as well.
        fields.put("BranchId", ownAccountTransferInput.getBranchId());
        fields.put("DestinationAccountNumber", ownAccountTransferInput.getDestinationAccountNumber());
        fields.put("Amount", ownAccountTransferInput.getAmount());
        fields.put("Currency", ownAccountTransferInput.getCurrency());
        fields.put("RecipientEmail", ownAccountTransferInput.getRecipientEmail());
        // The flag is turned into text with toString(), so getOwnAccount() must not return null
        // here; a value of true gives "true".
        fields.put("IsOwnAccount", ownAccountTransferInput.getOwnAccount().toString());
        return fields;
    }

    public OwnAccountTransferInput getOwnAccountTransferInput() {
        return ownAccountTransferInput;
    }

    public void setOwnAccountTransferInput(OwnAccountTransferInput ownAccountTransferInput) {
        this.ownAccountTransferInput = ownAccountTransferInput;
    }

    @Override
    public void onOnwAccountTransferSuccess(Response<ResponseGenericTransfer> response) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // A null body is still wrapped, so the view always receives a BaseTransactionOutput
        // object, built from null in that case, and never null itself.
        if (response.body() != null) {
            getViewState().onOwnAccountTransferSuccess(new BaseTransactionOutput(response.body()));
        } else {
            getViewState().onOwnAccountTransferSuccess(new BaseTransactionOutput(null));
        }
    }

    @Override
    public void onOwnAccountTransferFailed(String message, ErrorObj errorObj) {
        // The indicator is hidden only when no task is pending for the last stored tag; the
        // message and ErrorObj go to the view unchanged.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onOwnAccountTransferFailed(message, errorObj);
    }
}
