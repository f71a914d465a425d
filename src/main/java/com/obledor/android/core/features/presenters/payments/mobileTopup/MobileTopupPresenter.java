/*
 * Runs the presenter side of mobile top-up payments: it keeps a MobileTopUpInput set through
 * setTopUpInput and submits it through MobileTopupModel, choosing the extra request headers by
 * flow (plain, with an encrypted credential token, store-and-forward, add to cart or edit cart).
 * It also loads payment entities and their options through PaymentEntitiesModel. Every request
 * method stores its input's component tag in the shared componentTag field. Loading is shown only
 * if no task is pending for that tag, and each model callback hides it only once none remain
 * before forwarding the result to the Moxy view state. setTopUpInput must be called before the
 * submit methods or the map builders.
 */
package com.obledor.android.core.features.presenters.payments.mobileTopup;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.models.payments.PaymentEntitiesModel;
import com.obledor.android.core.features.models.mobiletopup.MobileTopupModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.presenters.transactionWorkflow.objects.TransactionWorkflowObject;
import com.obledor.android.core.features.views.payments.mobileTopup.MobileTopUpView;
import com.obledor.android.core.model.input.payments.PaymentEntitiesInput;
import com.obledor.android.core.model.input.payments.PaymentEntitiesOptionsInput;
import com.obledor.android.core.model.input.payments.mobileTopup.MobileTopUpInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.payments.ResponseMobileTopup;
import com.obledor.android.core.model.network.response.payments.ResponsePaymentEntities;
import com.obledor.android.core.model.network.response.payments.ResponsePaymentEntitiesOptions;
import com.obledor.android.core.model.output.payments.MobileTopUpOutput;
import com.obledor.android.core.security.FetchSecretTask;
import com.obledor.android.core.utils.DateUtils;

import org.joda.time.DateTime;

import retrofit2.Response;

import java.util.Date;
import java.util.HashMap;

import moxy.InjectViewState;

@InjectViewState
public class MobileTopupPresenter extends BasePresenter<MobileTopUpView> implements PaymentEntitiesModel.PaymentEntitiesOptionsCallback, PaymentEntitiesModel.PaymentEntitiesCallback, MobileTopupModel.MobileTopupListener {
    public static final int PAYMENT_ID = 8;
    public static final int TRANSACTION_ID = 974;

    /**
     * Set only by setTopUpInput and read by every submit method and both map builders; while it is
     * null, the submit methods report an invalid-input failure instead of sending anything.
     */
    private MobileTopUpInput mobileTopUpInput;

    /**
     * Overwritten by each request method with the tag of its own input, so every callback checks
     * pending tasks for whichever tag was stored last, even if an earlier request started the
     * task.
     */
    private Integer componentTag;

    /**
     * Removes the cached response stored under this endpoint path, so the next load of that
     * resource is fetched again; the two methods below do the same for their paths.
     */
    public void cleanCachePeriodicityList() {
        NetworkService.cleanResponseFromCache("private/transfers/periodicities");
    }

    public void cleanCachePaymentEntities() {
        NetworkService.cleanResponseFromCache("private/payments/paymentEntities");
    }

    public void cleanCachePaymentEntitiesOptions() {
        NetworkService.cleanResponseFromCache("private/payments/paymentEntitiesOptions");
    }

    public void makeMobileTopupWithoutCredentials() {
        // With no input, error code "5" is sent to onMobileTopupFailed with the localized
        // invalid-input text as both message and error description, and the method returns before
        // showing loading or creating a model.
        if (mobileTopUpInput == null) {
            ErrorObj error = new ErrorObj(
                    "5",
                    null,
                    CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input),
                    null,
                    false);
            getViewState().onMobileTopupFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), error);
            return;
        }

        componentTag = mobileTopUpInput.getComponentTag();

        MobileTopupModel mobileTopupModel = new MobileTopupModel(this);
        // Checked before the submit call, so the new task is not yet counted; if an earlier task
        // for the same tag is still running, the loading indicator is already visible and is not
        // shown again.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        // Stays null when there is no favorite ID, and an empty ID is treated like a missing one:
        // favoriteId "" sends no extra headers at all.
        HashMap<String, String> extraHeaders = null;
        if (mobileTopUpInput.getFavoriteId() != null && !mobileTopUpInput.getFavoriteId().isEmpty()) {
            extraHeaders = new HashMap<>();
            extraHeaders.put("ITSAPP-FAVID", mobileTopUpInput.getFavoriteId());
        }
        mobileTopupModel.submitMobileTopup(false, extraHeaders, mobileTopUpInput);
    }

    public void makeMobileTopupWithCredentials() {
        if (mobileTopUpInput == null) {
            ErrorObj error = new ErrorObj(
                    "5",
                    null,
                    CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input),
                    null,
                    false);
            getViewState().onMobileTopupFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), error);
            return;
        }

        componentTag = mobileTopUpInput.getComponentTag();

        // Copied to a local so the anonymous map initializer below can read it.
        String credentialType = mobileTopUpInput.getCredentialType();
        MobileTopupModel mobileTopupModel = new MobileTopupModel(this);
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        // Double-brace initialization builds an anonymous HashMap subclass with the credential
        // type and the token, which is encrypted through FetchSecretTask and then trimmed before
        // it becomes a header value.
        HashMap<String, String> extraHeaders = new HashMap<String, String>() {
            {
                put("OBLEDOR-ACCESSCODETYPE", credentialType);
                put("ITSAPP-TOKEN", FetchSecretTask.encryptPasswordInteractionID(mobileTopUpInput.getTokenValue()).trim());
            }
        };

        // The favorite header is added on top of the credential headers, under the same non-null,
        // non-empty rule as the plain submit.
        if (mobileTopUpInput.getFavoriteId() != null && !mobileTopUpInput.getFavoriteId().isEmpty()) {
            extraHeaders.put("ITSAPP-FAVID", mobileTopUpInput.getFavoriteId());
        }
        mobileTopupModel.submitMobileTopup(false, extraHeaders, mobileTopUpInput);
    }

    /**
     * Marks the submission as store-and-forward using the operation ID of the given workflow
     * object, which must not be null because the header initializer reads it right away.
     */
    public void addToStoreAndForward(TransactionWorkflowObject transactionWorkflowObject, Date transactionDateTime) {
        if (mobileTopUpInput == null) {
            ErrorObj error = new ErrorObj(
                    "5",
                    null,
                    CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input),
                    null,
                    false);
            getViewState().onMobileTopupFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), error);
            return;
        }

        componentTag = mobileTopUpInput.getComponentTag();

        MobileTopupModel mobileTopupModel = new MobileTopupModel(this);
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        HashMap<String, String> requestHeaders = new HashMap<String, String>() {
            {
                put("ITSAPP-SF", "true");
                put("ITSAPP-OPERID", transactionWorkflowObject.getOperationId());
            }
        };
        // The date header is sent only when a time is given; the Date is converted through its
        // millisecond value into a Joda DateTime and formatted by DateUtils for the server.
        if (transactionDateTime != null) {
            requestHeaders.put("ITSAPP-SFDATE", DateUtils.getDateStringToServer(new DateTime(transactionDateTime.getTime())));
        }

        mobileTopupModel.submitMobileTopup(false, requestHeaders, mobileTopUpInput);
    }

    /**
     * Sends the input with only the cart header, with no favorite or credential headers.
     */
    public void addToCart() {
        if (mobileTopUpInput == null) {
            ErrorObj error = new ErrorObj(
                    "5",
                    null,
                    CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input),
                    null,
                    false);
            getViewState().onMobileTopupFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), error);
            return;
        }

        componentTag = mobileTopUpInput.getComponentTag();

        MobileTopupModel mobileTopupModel = new MobileTopupModel(this);
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        mobileTopupModel.submitMobileTopup(false, new HashMap<String, String>() {
            {
                put("ITSAPP-CART", "2");
            }
        }, mobileTopUpInput);
    }

    /**
     * Same as addToCart plus the cart ID header; cartId is final so the anonymous initializer can
     * capture it, and a null cartId becomes a null header value.
     */
    public void editCart(final String cartId) {
        if (mobileTopUpInput == null) {
            ErrorObj error = new ErrorObj(
                    "5",
                    null,
                    CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input),
                    null,
                    false);
            getViewState().onMobileTopupFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), error);
            return;
        }

        componentTag = mobileTopUpInput.getComponentTag();

        MobileTopupModel mobileTopupModel = new MobileTopupModel(this);
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        mobileTopupModel.submitMobileTopup(false, new HashMap<String, String>() {
            {
                put("ITSAPP-CART", "2");
                put("ITSAPP-CARTID", cartId);
            }
        }, mobileTopUpInput);
    }

    /**
     * Builds the fields for transaction authentication: "amount" comes from the payment option's
     * base value while "customAmount" is the input's own amount. The input, its entity and its
     * payment option must all be non-null, since each is dereferenced directly.
     */
    public HashMap<String, String> buildHashMapForTransactionAuthentication() {
        HashMap<String, String> map = new HashMap<>();
        map.put("accountNumber", mobileTopUpInput.getAccountNumber());
        map.put("entity", mobileTopUpInput.getEntity().getAbbreviation());
        map.put("amount", mobileTopUpInput.getPaymentOption().getBaseValue());
        map.put("customAmount", mobileTopUpInput.getAmount());
        map.put("reference", mobileTopUpInput.getReference());
        map.put("currency", mobileTopUpInput.getCurrency());
        return map;
    }

    /**
     * Fills the entity name, reference, amount and currency under indexes "14", "7", "10" and
     * "11"; the input and its entity must be set.
     */
    public HashMap<String, String> buildHashMapForSmsToken() {
        // Keys are the SMS token message parameter indexes
        HashMap<String, String> map = new HashMap<>();
        map.put("14", mobileTopUpInput.getEntity().getName());
        map.put("7", mobileTopUpInput.getReference());
        map.put("10", mobileTopUpInput.getAmount());
        map.put("11", mobileTopUpInput.getCurrency());
        return map;
    }

    public void getEntities(PaymentEntitiesInput paymentEntitiesInput) {
        // A null input is reported through the entities-failure callback with the same error code
        // "5" and message used by the top-up methods.
        if (paymentEntitiesInput == null) {
            ErrorObj error = new ErrorObj(
                    "5",
                    null,
                    CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input),
                    null,
                    false);
            getViewState().onGetPaymentEntitiesFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), error);
            return;
        }

        this.componentTag = paymentEntitiesInput.getComponentTag();

        // This presenter is passed as both callbacks, so entity and option results both come back
        // through the overrides below.
        PaymentEntitiesModel paymentEntitiesModel = new PaymentEntitiesModel(this, this);
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        paymentEntitiesModel.loadPaymentEntities(true, null, paymentEntitiesInput);
    }

    public void getPaymentEntitiesOptions(PaymentEntitiesOptionsInput paymentEntitiesOptionsInput) {
        if (paymentEntitiesOptionsInput == null) {
            ErrorObj error = new ErrorObj(
                    "5",
                    null,
                    CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input),
                    null,
                    false);
            getViewState().onGetPaymentEntitiesOptionsFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), error);
            return;
        }

        componentTag = paymentEntitiesOptionsInput.getComponentTag();

        // Passes null where getEntities passes this, leaving only this presenter in the second
        // position to receive the results.
        PaymentEntitiesModel paymentEntitiesModel = new PaymentEntitiesModel(null, this);
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        paymentEntitiesModel.loadPaymentEntitiesOptions(true, null, 10, paymentEntitiesOptionsInput);
    }

    /**
     * Stores the reference as given, so later changes to that input object are seen by the next
     * submit or map build.
     */
    public void setTopUpInput(MobileTopUpInput input) {
        mobileTopUpInput = input;
    }

    @Override
    public void onGetPaymentEntitiesOptionsSuccess(Response<ResponsePaymentEntitiesOptions> response) {
        // Hides loading only once no task is pending for the stored tag; while another request for
        // that tag still runs, the indicator stays visible.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // The response body is handed to the view as is, without wrapping.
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
    public void onGetPaymentEntitiesSuccess(Response<ResponsePaymentEntities> response) {
        // Same pending-task rule as the other callbacks before the entity list reaches the view.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetPaymentEntitiesSuccess(response.body());
    }

    @Override
    public void onGetPaymentEntitiesFailed(String message, ErrorObj error) {
        // The failure message and error come from the model and are passed on unchanged.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetPaymentEntitiesFailed(message, error);
    }

    @Override
    public void onMobileTopupSuccess(Response<ResponseMobileTopup> response) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // A non-null response has its body wrapped in MobileTopUpOutput; a null response still
        // counts as success and gives the view a null output.
        if (response != null) {
            MobileTopUpOutput output = new MobileTopUpOutput(response.body());
            getViewState().onMobileTopupSuccess(output);
        } else {
            getViewState().onMobileTopupSuccess(null);
        }
    }

    @Override
    public void onMobileTopupFailed(String message, ErrorObj error) {
        // Hides loading under the same pending-task check, then passes the model's message and
        // error to the view unchanged.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onMobileTopupFailed(message, error);
    }
}
