/*
 * Presenter that sends a utility top-up built from a UtilityTopupInput and relays the outcome to
 * UtilityTopupView; it also loads payment entities and their options. Each request method checks
 * its input, stores the component tag, creates a model wired back to this presenter, and shows
 * loading when no tasks are pending for that tag. The top-up variant — plain, credential-backed,
 * store-and-forward, add-to-cart or edit-cart — is chosen only by the header map handed to
 * UtilityTopupModel. The entity calls use a PaymentEntitiesModel that gets this presenter twice,
 * once as the entities callback and once as the options callback. Every callback hides loading
 * under the same pending-task check and then forwards the response body or the error to the view.
 */
package com.obledor.android.core.features.presenters.payments.utilityTopup;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.models.payments.PaymentEntitiesModel;
import com.obledor.android.core.features.models.utilitytopup.UtilityTopupModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.payments.utilityTopup.UtilityTopupView;
import com.obledor.android.core.model.input.payments.PaymentEntitiesInput;
import com.obledor.android.core.model.input.payments.PaymentEntitiesOptionsInput;
import com.obledor.android.core.model.input.payments.utilityTopup.UtilityTopupInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.payments.ResponsePaymentEntities;
import com.obledor.android.core.model.network.response.payments.ResponsePaymentEntitiesOptions;
import com.obledor.android.core.model.network.response.payments.ResponseUtilityTopup;
import com.obledor.android.core.model.output.transactions.BaseTransactionOutput;
import com.obledor.android.core.security.FetchSecretTask;
import com.obledor.android.core.utils.DateUtils;

import retrofit2.Response;

import java.util.HashMap;

import moxy.InjectViewState;

@InjectViewState()
public class UtilityTopupPresenter extends BasePresenter<UtilityTopupView> implements UtilityTopupModel.UtilityTopupListener, PaymentEntitiesModel.PaymentEntitiesCallback, PaymentEntitiesModel.PaymentEntitiesOptionsCallback {

    /**
     * Overwritten by each top-up request with a new model, so it always refers to the latest
     * submission.
     */
    private UtilityTopupModel utilityTopupExecutionModel;

    /**
     * A single tag shared by all six request kinds. A later request of any kind changes the tag
     * that earlier callbacks use for the loading check.
     */
    private Integer componentTag;

    public static final int TRANSACTION_ID = 168;
    public static final int PAYMENT_ID = 2;

    public void makeUtilityTopupWithoutCredentials(UtilityTopupInput input) {
        // A null input reports failure through the view with an ErrorObj coded "5" and the
        // invalid-input message. It returns before the tag, model or loading state are touched.
        if (input == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onUtilityTopupFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }

        // Stored before the pending-task check and the submission, because the callback methods
        // read this field to decide whether to hide loading.
        this.componentTag = input.getComponentTag();
        utilityTopupExecutionModel = new UtilityTopupModel(this);
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        HashMap<String, String> optionalHeaders = new HashMap<>();
        // Only a non-null, non-empty favorite id adds the favorite header; an empty string leaves
        // the map empty.
        if (input.getFavoriteId() != null && !input.getFavoriteId().isEmpty()) {
            optionalHeaders.put("ITSAPP-FAVID", input.getFavoriteId());
        }

        // Every submission here passes false and the input unchanged, so the header map is the
        // only thing that distinguishes the request kinds.
        utilityTopupExecutionModel.submitUtilityTopup(false, optionalHeaders, input);
    }

    public void makeUtilityTopup(UtilityTopupInput input) {
        if (input == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onUtilityTopupFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }

        this.componentTag = input.getComponentTag();
        utilityTopupExecutionModel = new UtilityTopupModel(this);
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        HashMap<String, String> optionalHeaders = new HashMap<>();
        // The credential type is added even when null, since HashMap accepts null values.
        optionalHeaders.put("OBLEDOR-ACCESSCODETYPE", input.getCredentialType());
        // The token is passed through FetchSecretTask.encryptPasswordInteractionID and the result
        // is trimmed before it is used as a header value.
        optionalHeaders.put("ITSAPP-TOKEN", FetchSecretTask.encryptPasswordInteractionID(input.getTokenValue()).trim());

        if (input.getFavoriteId() != null && !input.getFavoriteId().isEmpty()) {
            optionalHeaders.put("ITSAPP-FAVID", input.getFavoriteId());
        }
        utilityTopupExecutionModel.submitUtilityTopup(false, optionalHeaders, input);
    }

    public void addToStoreAndForward(UtilityTopupInput input) {
        if (input == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onUtilityTopupFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }

        this.componentTag = input.getComponentTag();
        utilityTopupExecutionModel = new UtilityTopupModel(this);
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        HashMap<String, String> optionalHeaders = new HashMap<>();
        // Store-and-forward always sends the flag "true" and the operation id. The date header
        // depends on the date below.
        optionalHeaders.put("ITSAPP-SF", "true");
        optionalHeaders.put("ITSAPP-OPERID", input.getOperationId());
        // The date is converted with DateUtils.getDateStringToServer only when it is non-null;
        // otherwise no date header is sent.
        if (input.getStoreAndForwardDate() != null)
            optionalHeaders.put("ITSAPP-SFDATE", DateUtils.getDateStringToServer(input.getStoreAndForwardDate()));
        utilityTopupExecutionModel.submitUtilityTopup(false, optionalHeaders, input);
    }

    public void addToCart(UtilityTopupInput input) {
        if (input == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onUtilityTopupFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }

        this.componentTag = input.getComponentTag();
        utilityTopupExecutionModel = new UtilityTopupModel(this);
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        HashMap<String, String> optionalHeaders = new HashMap<>();
        // Adding to the cart sends only the cart header "2". editCart sends that same value and
        // adds the cart id to mark which entry it changes.
        optionalHeaders.put("ITSAPP-CART", "2");
        utilityTopupExecutionModel.submitUtilityTopup(false, optionalHeaders, input);
    }

    public void editCart(UtilityTopupInput input) {
        if (input == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onUtilityTopupFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }

        this.componentTag = input.getComponentTag();
        utilityTopupExecutionModel = new UtilityTopupModel(this);
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        HashMap<String, String> optionalHeaders = new HashMap<>();
        optionalHeaders.put("ITSAPP-CART", "2");
        optionalHeaders.put("ITSAPP-CARTID", input.getEditCartId());

        utilityTopupExecutionModel.submitUtilityTopup(false, optionalHeaders, input);
    }

    public void getPaymentEntities(PaymentEntitiesInput input) {
        if (input == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetPaymentEntitiesFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }

        this.componentTag = input.getComponentTag();
        // Both constructor arguments are this presenter, so one model can report both entity
        // results and option results back here.
        PaymentEntitiesModel paymentEntitiesExecutionModel = new PaymentEntitiesModel(this, this);
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        // The entities load passes true and no optional headers, unlike the top-up submissions,
        // which pass false and a header map.
        paymentEntitiesExecutionModel.loadPaymentEntities(true, null, input);
    }

    public void getPaymentEntitiesOptions(PaymentEntitiesOptionsInput input) {
        if (input == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetPaymentEntitiesOptionsFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }

        this.componentTag = input.getComponentTag();
        // A new local model per call. Its results come back through the options callbacks below,
        // and the stored tag decides the loading state.
        PaymentEntitiesModel paymentEntitiesExecutionModel = new PaymentEntitiesModel(this, this);
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        // The options load also passes true and no headers, plus the Integer 10 before the input.
        paymentEntitiesExecutionModel.loadPaymentEntitiesOptions(true, null, Integer.valueOf(10), input);
    }

    @Override
    public void onGetPaymentEntitiesSuccess(Response<ResponsePaymentEntities> response) {
        // Loading is hidden only when the stored tag has no pending tasks, so overlapping requests
        // under one tag leave it visible until the last one ends.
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
    public void onGetPaymentEntitiesOptionsSuccess(Response<ResponsePaymentEntitiesOptions> response) {
        // The options result goes to the view as the response body, with the same loading rule as
        // the entities result.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetPaymentEntitiesOptionsSuccess(response.body());
    }

    @Override
    public void onGetPaymentEntitiesOptionsFailed(String message, ErrorObj error) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetPaymentEntitiesOptionsFailed(message, error);
    }

    @Override
    public void onUtilityTopupSuccess(Response<ResponseUtilityTopup> response) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // The top-up response body is wrapped in a BaseTransactionOutput before it reaches the
        // view.
        getViewState().onUtilityTopupSuccess(new BaseTransactionOutput(response.body()));
    }

    @Override
    public void onUtilityTopupFailed(String message, ErrorObj error) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onUtilityTopupFailed(message, error);
    }

    /**
     * Returns a four-entry map keyed by fixed numeric strings for account, amount, currency and
     * beneficiary. The keys differ from those in UtilityPaymentsPresenter, so callers must use the
     * presenter that matches the transaction.
     */
    public HashMap<String, String> getTransfersHashMap(String fromAccount, String fromAmount, String fromCurrency,
                                                       String beneficiary) {

        HashMap<String, String> parameter = new HashMap<>();
        parameter.put("12", fromAccount);
        parameter.put("16", fromAmount);
        parameter.put("9", fromCurrency);
        parameter.put("10", beneficiary);

        return parameter;
    }

    /**
     * Builds the authentication parameters from the top-up input. Unlike the payment version, it
     * takes the entity's abbreviation, the amount's base value, a separate custom amount, and the
     * account currency rather than an amount currency.
     */
    public HashMap<String, String> buildHashMapForTransactionAuthentication(UtilityTopupInput input) {
        HashMap<String, String> mapAuthParams = new HashMap<>();

        mapAuthParams.put("accountNumber", input.getAccountNumber());
        // Calls getAbbreviation on the entity, so the input must carry a non-null entity when this
        // is called.
        mapAuthParams.put("entity", input.getEntity().getAbbreviation());
        // Likewise calls getBaseValue on the amount, so the amount object must be set.
        mapAuthParams.put("amount", input.getAmount().getBaseValue());
        mapAuthParams.put("customAmount", input.getCustomAmount());
        mapAuthParams.put("currency", input.getAccountCurrency());
        return mapAuthParams;
    }

    public void cleanCachePaymentEntities() {
        // Drops the response cached under the payment entities path.
        NetworkService.cleanResponseFromCache("private/payments/paymentEntities");
    }

    public void cleanCachePaymentEntitiesOptions() {
        // Drops the response cached under the options path; it does not touch the entities entry,
        // which has its own method.
        NetworkService.cleanResponseFromCache("private/payments/paymentEntitiesOptions");
    }
}
