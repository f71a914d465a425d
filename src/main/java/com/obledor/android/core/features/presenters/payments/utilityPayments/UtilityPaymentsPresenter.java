/*
 * Presenter that sends a utility payment built from a UtilityPaymentInput and relays the outcome
 * to UtilityPaymentsView; it also loads the payment entities for the same screen. Each request
 * method checks its input and stores the input's component tag. It then builds a fresh model that
 * calls back into this presenter, shows loading if no tasks are pending for that tag, and passes
 * the model a header map. The header map alone picks the variant: plain, credential-backed,
 * store-and-forward, add-to-cart or edit-cart. The model calls back into the listener methods,
 * which hide loading under the same pending-task check and pass the result on to the view.
 */
package com.obledor.android.core.features.presenters.payments.utilityPayments;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.models.payments.PaymentEntitiesModel;
import com.obledor.android.core.features.models.utilitypayments.UtilityPaymentModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.payments.utilityPayments.UtilityPaymentsView;
import com.obledor.android.core.model.input.payments.PaymentEntitiesInput;
import com.obledor.android.core.model.input.payments.utilityPayments.UtilityPaymentInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.payments.ResponseEntityPayment;
import com.obledor.android.core.model.network.response.payments.ResponsePaymentEntities;
import com.obledor.android.core.model.output.transactions.BaseTransactionOutput;
import com.obledor.android.core.security.FetchSecretTask;
import com.obledor.android.core.utils.DateUtils;

import retrofit2.Response;

import java.util.HashMap;

import moxy.InjectViewState;

@InjectViewState()
public class UtilityPaymentsPresenter extends BasePresenter<UtilityPaymentsView> implements UtilityPaymentModel.UtilityPaymentListener, PaymentEntitiesModel.PaymentEntitiesCallback {

    /**
     * Replaced on every payment request, so it always holds the model of the latest submission; it
     * is never reused across calls.
     */
    private UtilityPaymentModel utilityPaymentsExecutionModel;

    /**
     * Shared by every request and every callback: the most recent request overwrites it, so a
     * callback from an earlier request checks pending tasks against the newer tag.
     */
    private Integer componentTag;

    public static final int TRANSACTION_ID = 3;
    public static final int PAYMENT_ID = 1;

    public void makeUtilityPaymentWithoutCredentials(UtilityPaymentInput input) {
        // A null input fails at once through the view with an ErrorObj whose code is "5" and the
        // invalid-input message. No model is created and componentTag keeps its previous value.
        if (input == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onUtilityPaymentFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }

        // The tag must be stored before the pending-task check below and before submission,
        // because the callbacks read this field to decide whether to hide loading.
        this.componentTag = input.getComponentTag();
        utilityPaymentsExecutionModel = new UtilityPaymentModel(this);
        // Loading is shown only when nothing is pending for this tag, so a second request under
        // the same tag does not show loading again.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        HashMap<String, String> optionalHeaders = new HashMap<>();
        // The favorite header is added only for a non-null, non-empty id; an empty string sends no
        // favorite header at all.
        if (input.getFavoriteId() != null && !input.getFavoriteId().isEmpty()) {
            optionalHeaders.put("ITSAPP-FAVID", input.getFavoriteId());
        }

        // The header map carries this variant's only difference, since every submission passes
        // false and the same input.
        utilityPaymentsExecutionModel.submitUtilityPayment(false, optionalHeaders, input);
    }

    public void makeUtilityPayment(UtilityPaymentInput input) {
        if (input == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onUtilityPaymentFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }

        this.componentTag = input.getComponentTag();
        utilityPaymentsExecutionModel = new UtilityPaymentModel(this);
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        HashMap<String, String> optionalHeaders = new HashMap<>();
        // The credential type goes in as given, even if it is null, because HashMap accepts null
        // values.
        optionalHeaders.put("OBLEDOR-ACCESSCODETYPE", input.getCredentialType());
        // The token value is passed through FetchSecretTask.encryptPasswordInteractionID and the
        // result is trimmed before it is sent as a header.
        optionalHeaders.put("ITSAPP-TOKEN", FetchSecretTask.encryptPasswordInteractionID(input.getTokenValue()).trim());

        if (input.getFavoriteId() != null && !input.getFavoriteId().isEmpty()) {
            optionalHeaders.put("ITSAPP-FAVID", input.getFavoriteId());
        }
        utilityPaymentsExecutionModel.submitUtilityPayment(false, optionalHeaders, input);
    }

    public void addToStoreAndForward(UtilityPaymentInput input) {
        if (input == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onUtilityPaymentFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }

        this.componentTag = input.getComponentTag();
        utilityPaymentsExecutionModel = new UtilityPaymentModel(this);
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        HashMap<String, String> optionalHeaders = new HashMap<>();
        // A store-and-forward request sends a fixed "true" flag and the operation id, and adds a
        // date header only when a store-and-forward date is set.
        optionalHeaders.put("ITSAPP-SF", "true");
        optionalHeaders.put("ITSAPP-OPERID", input.getOperationId());
        if (input.getStoreAndForwardDate() != null)
            optionalHeaders.put("ITSAPP-SFDATE", DateUtils.getDateStringToServer(input.getStoreAndForwardDate()));
        utilityPaymentsExecutionModel.submitUtilityPayment(false, optionalHeaders, input);
    }

    public void addToCart(UtilityPaymentInput input) {
        if (input == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onUtilityPaymentFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }

        this.componentTag = input.getComponentTag();
        utilityPaymentsExecutionModel = new UtilityPaymentModel(this);
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        HashMap<String, String> optionalHeaders = new HashMap<>();
        // Adding to the cart sends only the cart header with the value "2". editCart sends the
        // same header plus the cart id, and nothing else separates the two.
        optionalHeaders.put("ITSAPP-CART", "2");
        utilityPaymentsExecutionModel.submitUtilityPayment(false, optionalHeaders, input);
    }

    public void editCart(UtilityPaymentInput input) {
        if (input == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onUtilityPaymentFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }

        this.componentTag = input.getComponentTag();
        utilityPaymentsExecutionModel = new UtilityPaymentModel(this);
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        HashMap<String, String> optionalHeaders = new HashMap<>();
        optionalHeaders.put("ITSAPP-CART", "2");
        optionalHeaders.put("ITSAPP-CARTID", input.getEditCartId());

        utilityPaymentsExecutionModel.submitUtilityPayment(false, optionalHeaders, input);
    }

    public void getPaymentEntities(PaymentEntitiesInput input) {
        if (input == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetPaymentEntitiesFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }

        this.componentTag = input.getComponentTag();
        // A local model is enough here, because it only needs this presenter as its
        // PaymentEntitiesCallback.
        PaymentEntitiesModel paymentEntitiesExecutionModel = new PaymentEntitiesModel(this);
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        // Unlike payment submission, this load passes true and no optional headers.
        paymentEntitiesExecutionModel.loadPaymentEntities(true, null, input);
    }

    @Override
    public void onGetPaymentEntitiesSuccess(Response<ResponsePaymentEntities> response) {
        // Each callback hides loading only when no task is pending for the stored tag. With two
        // overlapping requests under one tag, only the last to finish hides it.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetPaymentEntitiesSuccess(response.body());
    }

    @Override
    public void onGetPaymentEntitiesFailed(String message, ErrorObj error) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetPaymentEntitiesFailed(message, error);
    }

    @Override
    public void onUtilityPaymentSuccess(Response<ResponseEntityPayment> response) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // The raw response body is wrapped in a BaseTransactionOutput before it reaches the view.
        getViewState().onUtilityPaymentSuccess(new BaseTransactionOutput(response.body()));
    }

    @Override
    public void onUtilityPaymentFailed(String message, ErrorObj error) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onUtilityPaymentFailed(message, error);
    }

    /**
     * Builds a four-entry map keyed by fixed numeric strings for account, amount, currency and
     * beneficiary. The values are stored as given, nulls included.
     */
    public HashMap<String, String> getTransfersHashMap(String fromAccount, String fromAmount, String fromCurrency,
                                                       String beneficiary) {

        HashMap<String, String> parameter = new HashMap<>();
        parameter.put("16", fromAccount);
        parameter.put("2", fromAmount);
        parameter.put("3", fromCurrency);
        parameter.put("6", beneficiary);

        return parameter;
    }

    /**
     * Builds the parameter map for transaction authentication from the input's account, entity,
     * reference, amount and amount currency, each under a named key.
     */
    public HashMap<String, String> buildHashMapForTransactionAuthentication(UtilityPaymentInput input) {
        HashMap<String, String> mapAuthParams = new HashMap<>();

        mapAuthParams.put("accountNumber", input.getAccountNumber());
        mapAuthParams.put("entity", input.getEntity());
        mapAuthParams.put("reference", input.getReference());
        mapAuthParams.put("amount", input.getAmount());
        mapAuthParams.put("currency", input.getAmountCurrency());
        return mapAuthParams;
    }

    public void cleanCachePaymentEntities() {
        // Drops the response cached under the payment entities path.
        NetworkService.cleanResponseFromCache("private/payments/paymentEntities");
    }
}
