/*
 * Drives a configurable-payment screen: it loads payment entities, their options and their
 * products, and submits payments, cart additions, cart edits and store-and-forward payments,
 * reporting each result to the view state. Every public request method follows the same order:
 * reject a null input through the matching view failure callback, store the input's component tag,
 * build a fresh model with this presenter as its listener, show loading only when BaseModel
 * reports no pending task for that tag, then hand off to the model. The model answers through the
 * callback methods, which hide loading under the same pending-task check and forward the result to
 * the view. The payment variants differ only in the extra request headers they build.
 */
package com.obledor.android.core.features.presenters.payments.configurablePayments;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.models.payments.PaymentEntitiesModel;
import com.obledor.android.core.features.models.configurablepayments.ConfigurablePaymentModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.payments.configurablePayments.ConfigurablePaymentsView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.payments.PaymentEntitiesInput;
import com.obledor.android.core.model.input.payments.PaymentEntitiesOptionsInput;
import com.obledor.android.core.model.input.payments.PaymentEntitiesProductsInput;
import com.obledor.android.core.model.input.payments.configurablePayments.ConfigurablePaymentInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.payments.ResponseConfigurablePayments;
import com.obledor.android.core.model.network.response.payments.ResponsePaymentEntities;
import com.obledor.android.core.model.network.response.payments.ResponsePaymentEntitiesOptions;
import com.obledor.android.core.model.network.response.payments.ResponsePaymentEntitiesProducts;
import com.obledor.android.core.model.output.transactions.BaseTransactionOutput;
import com.obledor.android.core.security.FetchSecretTask;
import com.obledor.android.core.utils.DateUtils;

import org.joda.time.DateTime;

import retrofit2.Response;

import java.util.HashMap;

import moxy.InjectViewState;

/**
 * Implements all three entity callbacks and the payment listener itself, so this one instance is
 * passed as every callback to the models it creates.
 */
@InjectViewState
public class ConfigurablePaymentsPresenter extends BasePresenter<ConfigurablePaymentsView> implements PaymentEntitiesModel.PaymentEntitiesCallback, PaymentEntitiesModel.PaymentEntitiesOptionsCallback, PaymentEntitiesModel.PaymentEntitiesProductsCallback, ConfigurablePaymentModel.ConfigurablePaymentListener {

    public static final int TRANSACTION_ID = 163;

    private static final String TAG = ConfigurablePaymentsPresenter.class.getSimpleName();
    /**
     * Fixed value placed into each PaymentEntitiesInput built by getPaymentEntities.
     */
    public static final int PAYMENT_ID = 4;
    /**
     * Tag of the most recent request; each public request method overwrites it, and every callback
     * checks pending tasks against whatever tag is stored when the callback runs.
     */
    private Integer componentTag;
    /**
     * Replaced by a new instance on every entity, options or products load, so only the latest
     * model is held.
     */
    private PaymentEntitiesModel paymentsModel;
    /**
     * Replaced by a new instance on every payment, cart or store-and-forward submission.
     */
    private ConfigurablePaymentModel configurablePaymentsExecutionModel;

    /**
     * Each clear removes the stored response for one endpoint path, matching one of the three
     * loads further down.
     */
    public void cleanCachePaymentEntities() {
        NetworkService.cleanResponseFromCache("private/payments/paymentEntities");
    }

    public void cleanCachePaymentEntitiesOptions() {
        NetworkService.cleanResponseFromCache("private/payments/paymentEntitiesOptions");
    }

    public void cleanCachePaymentEntitiesProducts() {
        NetworkService.cleanResponseFromCache("private/payments/paymentEntitiesProducts");
    }

    /**
     * Credentialed payment: sends the access-code type and processed token headers, plus the
     * favourite id when there is one.
     */
    public void makeConfigurablePayment(ConfigurablePaymentInput input) {
        if (input == null) {
            // Every null-input path in this class builds the same ErrorObj: code "5", the
            // localized invalid-input message, and false as the last argument; the view receives
            // that message twice, as text and inside the error.
            ErrorObj serviceError = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onConfigurablePaymentFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), serviceError);
            return;
        }

        componentTag = input.getComponentTag();
        configurablePaymentsExecutionModel = new ConfigurablePaymentModel(this);

        // Loading is shown only when no task for this tag is pending, pairing with the callbacks,
        // which hide it only when none remain.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        HashMap<String, String> extendedHeaders = new HashMap<String, String>();

        extendedHeaders.put("OBLEDOR-ACCESSCODETYPE", input.getCredentialType());

        // The token passes through FetchSecretTask.encryptPasswordInteractionID and is trimmed
        // before it becomes a header value.
        extendedHeaders.put("ITSAPP-TOKEN", FetchSecretTask.encryptPasswordInteractionID(input.getTokenValue()).trim());

        // The favourite id header is added only for a non-null, non-empty id; null or "" leaves it
        // out of the map.
        if (null != input.getFavoriteId() && !input.getFavoriteId().isEmpty())
            extendedHeaders.put("ITSAPP-FAVID", input.getFavoriteId());


        configurablePaymentsExecutionModel.submitConfigurablePayment(false, extendedHeaders, input);
    }

    /**
     * Same flow as makeConfigurablePayment, but no access-code type or token headers are sent;
     * only the optional favourite id.
     */
    public void makeConfigurablePaymentWithoutCredentials(ConfigurablePaymentInput input) {
        if (input == null) {
            ErrorObj serviceError = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onConfigurablePaymentFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), serviceError);
            return;
        }

        componentTag = input.getComponentTag();
        configurablePaymentsExecutionModel = new ConfigurablePaymentModel(this);

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        HashMap<String, String> extendedHeaders = new HashMap<String, String>();

        if (null != input.getFavoriteId() && !input.getFavoriteId().isEmpty())
            extendedHeaders.put("ITSAPP-FAVID", input.getFavoriteId());


        configurablePaymentsExecutionModel.submitConfigurablePayment(false, extendedHeaders, input);
    }

    /**
     * Goes through the same model submission as a payment, marked by ITSAPP-CART set to "2"; no
     * credential or favourite headers are added.
     */
    public void addToCart(ConfigurablePaymentInput input) {

        if (input == null) {
            ErrorObj serviceError = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onConfigurablePaymentFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), serviceError);
            return;
        }

        componentTag = input.getComponentTag();
        configurablePaymentsExecutionModel = new ConfigurablePaymentModel(this);

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        HashMap<String, String> extendedHeaders = new HashMap<String, String>();
        extendedHeaders.put("ITSAPP-CART", "2");
        configurablePaymentsExecutionModel.submitConfigurablePayment(false, extendedHeaders, input);
    }

    /**
     * Store-and-forward submission: always sends ITSAPP-SF "true" and the operation id, plus a
     * date header when a date is set.
     */
    public void addToStoreAndForward(ConfigurablePaymentInput input) {

        if (input == null) {
            ErrorObj serviceError = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onConfigurablePaymentFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), serviceError);
            return;
        }

        componentTag = input.getComponentTag();
        configurablePaymentsExecutionModel = new ConfigurablePaymentModel(this);

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        HashMap<String, String> extendedHeaders = new HashMap<String, String>();
        extendedHeaders.put("ITSAPP-SF", "true");
        // HashMap accepts a null value, so a missing operation id is still put under this key as
        // null.
        extendedHeaders.put("ITSAPP-OPERID", input.getOperationId());

        // Without a date the SFDATE header is omitted; with one, its getTime() value becomes a
        // Joda DateTime that DateUtils.getDateStringToServer formats for the server.
        if (input.getStoreAndForwardDate() != null) {
            extendedHeaders.put("ITSAPP-SFDATE", DateUtils.getDateStringToServer(new DateTime(input.getStoreAndForwardDate().getTime())));
        }

        configurablePaymentsExecutionModel.submitConfigurablePayment(false, extendedHeaders, input);
    }


    /**
     * Uses the same ITSAPP-CART "2" header as addToCart, adding ITSAPP-CARTID with
     * input.getEditCartId().
     */
    public void editCart(ConfigurablePaymentInput input) {

        if (input == null) {
            ErrorObj serviceError = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onConfigurablePaymentFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), serviceError);
            return;
        }

        componentTag = input.getComponentTag();
        configurablePaymentsExecutionModel = new ConfigurablePaymentModel(this);

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        HashMap<String, String> extendedHeaders = new HashMap<String, String>();
        extendedHeaders.put("ITSAPP-CART", "2");
        extendedHeaders.put("ITSAPP-CARTID", input.getEditCartId());

        configurablePaymentsExecutionModel.submitConfigurablePayment(false, extendedHeaders, input);
    }

    /**
     * Builds a map keyed by the strings "12", "7", "9" and "10", each holding the argument whose
     * name ends in that key; null arguments are stored as null.
     */
    public HashMap<String, String> getConfigurablePaymentsHashMap(String value12, String value7, String value9, String value10) {
        HashMap<String, String> hashMap = new HashMap<String,String>();
        hashMap.put("12", value12);
        hashMap.put("7", value7);
        hashMap.put("9", value9);
        hashMap.put("10", value10);
        return hashMap;
    }


    /**
     * Copies six payment fields into a string map; input, its entity, amount and product, and the
     * product's reference must all be non-null, since each is dereferenced here.
     */
    public HashMap<String, String> buildHashMapForTransactionAuthentication(ConfigurablePaymentInput input) {
        HashMap<String, String> map = new HashMap<>();
        map.put("accountNumber", input.getAccountNumber());
        map.put("entity", input.getEntity().getAbbreviation());
        map.put("amount", input.getAmount().getBaseValue());
        // The product reference is turned into a string with toString() before it is stored.
        map.put("product", input.getProduct().getReference().toString());
        map.put("reference", input.getReference());
        map.put("currency", input.getCurrency());
        return map;
    }

    /**
     * Accepts any BaseInput and keeps only its component tag and extended properties, wrapping
     * them with PAYMENT_ID into a PaymentEntitiesInput.
     */
    public void getPaymentEntities(BaseInput input) {

        if (input == null) {
            ErrorObj serviceError = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetPaymentEntitiesFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), serviceError);
            return;
        }

        componentTag = input.getComponentTag();

        paymentsModel = new PaymentEntitiesModel(this, this, this);
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        PaymentEntitiesInput paymentEntitiesInput = new PaymentEntitiesInput(componentTag, input.getExtendedProperties(), PAYMENT_ID);
        // The leading true and null arguments are the same for all three entity loads, while every
        // payment submission passes false.
        paymentsModel.loadPaymentEntities(true, null, paymentEntitiesInput);

    }

    /**
     * Options load: the input goes to the model unchanged, so its tag alone decides the
     * loading-indicator check.
     */
    public void getPaymentEntitiesOptions(PaymentEntitiesOptionsInput input) {

        if (input == null) {
            ErrorObj serviceError = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetPaymentEntitiesOptionsFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), serviceError);
            return;
        }

        componentTag = input.getComponentTag();

        paymentsModel = new PaymentEntitiesModel(this, this, this);
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        // The fixed value 81 is passed here and in the products load alike.
        paymentsModel.loadPaymentEntitiesOptions(true, null, 81, input);

    }

    /**
     * Products load, following the same sequence as the options load with its own failure
     * callback.
     */
    public void getPaymentEntitiesProducts(PaymentEntitiesProductsInput input) {

        if (input == null) {
            ErrorObj serviceError = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            // A null input here is reported through the products failure callback.
            getViewState().onGetPaymentEntitiesProductsFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), serviceError);
            return;
        }

        componentTag = input.getComponentTag();

        paymentsModel = new PaymentEntitiesModel(this, this, this);
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        paymentsModel.loadPaymentEntitiesProducts(true, null, 81, input);

    }

    /**
     * Entity, options and products success callbacks call body() directly, so they rely on the
     * model passing a non-null response.
     */
    @Override
    public void onGetPaymentEntitiesSuccess(Response<ResponsePaymentEntities> responseBody) {
        // Checked against the tag stored by the latest request, so loading hides only once no task
        // for that tag is pending.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetPaymentEntitiesSuccess(responseBody.body());
    }

    /**
     * Failure callbacks forward the model's message and error object to the view untouched.
     */
    @Override
    public void onGetPaymentEntitiesFailed(String message, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetPaymentEntitiesFailed(message, errorObj);
    }

    @Override
    public void onGetPaymentEntitiesOptionsSuccess(Response<ResponsePaymentEntitiesOptions> responseBody) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetPaymentEntitiesOptionsSuccess(responseBody.body());
    }

    @Override
    public void onGetPaymentEntitiesOptionsFailed(String message, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetPaymentEntitiesOptionsFailed(message, errorObj);
    }

    @Override
    public void onGetPaymentEntitiesProductsSuccess(Response<ResponsePaymentEntitiesProducts> responseBody) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetPaymentEntitiesProductsSuccess(responseBody.body());
    }

    @Override
    public void onGetPaymentEntitiesProductsFailed(String message, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetPaymentEntitiesProductsFailed(message, errorObj);
    }

    /**
     * The only success callback that handles a null response, passing null to the view instead of
     * wrapping a body.
     */
    @Override
    public void onConfigurablePaymentSuccess(Response<ResponseConfigurablePayments> response) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        if (response != null) {
            // The response body is wrapped in a BaseTransactionOutput before it reaches the view.
            getViewState().onConfigurablePaymentSuccess(new BaseTransactionOutput(response.body()));
        } else {
            getViewState().onConfigurablePaymentSuccess(null);
        }
    }

    /**
     * Reached both from the model and, with the shared invalid-input error, from null-input
     * checks, so the view sees the same failure callback either way.
     */
    @Override
    public void onConfigurablePaymentFailed(String errorMessage, ErrorObj serviceError) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onConfigurablePaymentFailed(errorMessage, serviceError);
    }


}
