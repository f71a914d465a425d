/*
 * Submits forget-data requests to a workflow through ForgetDataModel and chooses which extra HTTP
 * headers to send for each submission mode. Every submit method follows the same steps: reject
 * null input through the shared error helper, store the component tag, create a new model with
 * this presenter as callback, show loading when no task is pending for the tag, build the header
 * map and call sendToWorkflow. The modes (cart, store-and-forward, edit-cart, credentialed and
 * plain) differ only in their headers. Results come back through onSendToWorkflowFailed and
 * onSendToWorkflowSuccess, which hide loading under the same pending-task test and wrap a
 * successful body in a BaseTransactionOutput.
 */
package com.obledor.android.core.features.presenters.forgetData;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.models.forgetData.ForgetDataModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.forgetData.SendToWorkflowView;
import com.obledor.android.core.model.input.forgetData.SendToWorkflowInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.transfer.ResponseGenericTransfer;
import com.obledor.android.core.model.output.transactions.BaseTransactionOutput;
import com.obledor.android.core.security.FetchSecretTask;
import com.obledor.android.core.utils.DateUtils;

import retrofit2.Response;

import java.util.HashMap;

import moxy.InjectViewState;

@InjectViewState
public class SendToWorkflowPresenter extends BasePresenter<SendToWorkflowView> implements ForgetDataModel.WorkflowCallback {

    public static final int TRANSACTION_ID = 3004;
    /**
     * Every submit method overwrites this tag, and both callbacks read the latest value.
     */
    private Integer componentTag;
    private ForgetDataModel forgetDataModel;
    private static final String TAG = SendToWorkflowPresenter.class.getSimpleName();

    /**
     * The invalid-input text is sent both as the message and inside the ErrorObj; no model is
     * created and loading is never shown.
     */
    private void invalidPresenterInputErrorOnSendToWorkflow() {
        ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources()
                .getString(R.string.error_invalid_presenter_input), null, false);
        getViewState().onSendToWorkflowFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources()
                .getString(R.string.error_invalid_presenter_input), errorObj);
    }

    public void addToCart(SendToWorkflowInput sendToCartInput) {

        if (sendToCartInput == null) {
            invalidPresenterInputErrorOnSendToWorkflow();
        } else {
            componentTag = sendToCartInput.getComponentTag();
            forgetDataModel = new ForgetDataModel(this);

            if (!BaseModel.existPendingTasks(componentTag)) {
                getViewState().showLoading();
            }

            // A cart submission carries only the cart header; editCart sends the same value and
            // adds the cart id.
            HashMap<String, String> extraHeaderHeaderHashMap = new HashMap<>();
            extraHeaderHeaderHashMap.put("ITSAPP-CART", "2");
            forgetDataModel.sendToWorkflow(false, extraHeaderHeaderHashMap, sendToCartInput);
        }
    }

    public void addToStoreAndForward(SendToWorkflowInput sendToStoreAndForwardInput) {

        if (sendToStoreAndForwardInput == null) {
            invalidPresenterInputErrorOnSendToWorkflow();
        } else {
            componentTag = sendToStoreAndForwardInput.getComponentTag();
            forgetDataModel = new ForgetDataModel(this);

            if (!BaseModel.existPendingTasks(componentTag)) {
                getViewState().showLoading();
            }

            HashMap<String, String> extraHeaderHeaderHashMap = new HashMap<>();
            // Store-and-forward always puts the operation id into the map, even when
            // getOperationId returns null, since HashMap accepts null values.
            extraHeaderHeaderHashMap.put("ITSAPP-SF", "true");
            extraHeaderHeaderHashMap.put("ITSAPP-OPERID", sendToStoreAndForwardInput.getOperationId());
            // The date header is added only when a date is set, formatted by DateUtils; otherwise
            // the request goes out with just the flag and the operation id.
            if (sendToStoreAndForwardInput.getStoreAndForwardDate() != null) {
                extraHeaderHeaderHashMap.put("ITSAPP-SFDATE", DateUtils.getDateStringToServer(sendToStoreAndForwardInput.getStoreAndForwardDate()));
            }
            forgetDataModel.sendToWorkflow(false, extraHeaderHeaderHashMap, sendToStoreAndForwardInput);
        }
    }

    public HashMap<String, String> buildHashMapForTransactionAuthentication(SendToWorkflowInput sendToWorkflowInput) {
        return new HashMap<String, String>();
    }

    public HashMap<String, String> buildSendToWorkflowSMSHashMap(SendToWorkflowInput sendToWorkflowSMSInput) {
        return new HashMap<>();
    }

    public void editCart(SendToWorkflowInput sendToEditCartInput) {
        if (sendToEditCartInput == null) {
            invalidPresenterInputErrorOnSendToWorkflow();
        } else {

            componentTag = sendToEditCartInput.getComponentTag();
            forgetDataModel = new ForgetDataModel(this);

            if (!BaseModel.existPendingTasks(componentTag)) {
                getViewState().showLoading();
            }

            HashMap<String, String> extraHeaderHeaderHashMap = new HashMap<>();
            extraHeaderHeaderHashMap.put("ITSAPP-CART", "2");
            // Same cart header value as addToCart, plus the edit cart id taken from the input.
            extraHeaderHeaderHashMap.put("ITSAPP-CARTID", sendToEditCartInput.getEditCartId());
            forgetDataModel.sendToWorkflow(false, extraHeaderHeaderHashMap, sendToEditCartInput);
        }
    }

    @Override
    public void onSendToWorkflowFailed(String message, ErrorObj errorObj) {
        // The failure is forwarded unchanged after the loading check.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onSendToWorkflowFailed(message, errorObj);
    }

    @Override
    public void onSendToWorkflowSuccess(Response<ResponseGenericTransfer> response) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        // Only a non-null body is wrapped into a BaseTransactionOutput; a null body reaches the
        // view as null.
        if (response.body() != null) {

            BaseTransactionOutput transactionOutput = new BaseTransactionOutput(response.body());
            getViewState().onSendToWorkflowSuccess(transactionOutput);
        } else {
            getViewState().onSendToWorkflowSuccess(null);
        }
    }

    /**
     * Credentialed submission. The credential type goes in OBLEDOR-ACCESSCODETYPE, and the token
     * is encrypted and trimmed before going into ITSAPP-TOKEN.
     */
    public void sendToWorkflow(SendToWorkflowInput sendToWorkflowInput) {

        if (sendToWorkflowInput == null) {
            invalidPresenterInputErrorOnSendToWorkflow();
        } else {
            componentTag = sendToWorkflowInput.getComponentTag();
            forgetDataModel = new ForgetDataModel(this);

            if (!BaseModel.existPendingTasks(componentTag)) {
                getViewState().showLoading();
            }

            HashMap<String, String> extraHeaderHeaderHashMap = new HashMap<>();
            // Credentialed mode always sets both the access-code-type and token headers; the
            // favorite id is added only when it is non-null and non-empty.
            extraHeaderHeaderHashMap.put("OBLEDOR-ACCESSCODETYPE", sendToWorkflowInput.getCredentialType());
            extraHeaderHeaderHashMap.put("ITSAPP-TOKEN", FetchSecretTask.encryptPasswordInteractionID(sendToWorkflowInput.getTokenValue()).trim());
            if (sendToWorkflowInput.getFavoriteId() != null && !sendToWorkflowInput.getFavoriteId().isEmpty()) {
                extraHeaderHeaderHashMap.put("ITSAPP-FAVID", sendToWorkflowInput.getFavoriteId());
            }
            forgetDataModel.sendToWorkflow(false, extraHeaderHeaderHashMap, sendToWorkflowInput);
        }

    }

    /**
     * Sends no credential headers. The map stays empty unless a non-empty favorite id is given, so
     * without one the model receives an empty map rather than null.
     */
    public void sendToWorkflowWithoutCredentials(SendToWorkflowInput sendToWorkflowInput) {

        if (sendToWorkflowInput == null) {
            invalidPresenterInputErrorOnSendToWorkflow();
        } else {
            componentTag = sendToWorkflowInput.getComponentTag();
            forgetDataModel = new ForgetDataModel(this);

            if (!BaseModel.existPendingTasks(componentTag)) {
                getViewState().showLoading();
            }

            // Same favorite-id rule as the credentialed path: a null or empty id leaves the header
            // out.
            HashMap<String, String> customHeaderHashMap = new HashMap<String, String>();
            if (sendToWorkflowInput.getFavoriteId() != null && !sendToWorkflowInput.getFavoriteId().isEmpty()) {
                customHeaderHashMap.put("ITSAPP-FAVID", sendToWorkflowInput.getFavoriteId());
            }
            forgetDataModel.sendToWorkflow(false, customHeaderHashMap, sendToWorkflowInput);
        }
    }
}
