/*
 * Presenter for a transaction workflow screen. It takes requests from the view for transaction
 * configuration, authentication, matrix-token positions, SMS tokens, operation details and
 * transfer periodicities, starts the matching model call, and relays each model callback to the
 * view state. Every request method first rejects null input with a locally built error and stores
 * the input's component tag, except the local configuration lookup. The shared componentTag then
 * gates the loading indicator: requests show it only while no tasks are pending for that tag, and
 * callbacks hide it only once none remain. Because one field holds the tag, overlapping requests
 * leave the callbacks checking the tag of the most recent request.
 */
package com.obledor.android.core.features.presenters.transactionWorkflow;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.models.transfer.TransferParametersModel;
import com.obledor.android.core.features.models.transactionWorkflow.TransactionWorkflowModel;
import com.obledor.android.core.features.models.operations.OperationsModel;
import com.obledor.android.core.features.models.operations.OperationsModel.OperationDetailsListener;
import com.obledor.android.core.features.models.transactionWorkflow.TransactionWorkflowModel.MatrixTokenListener;
import com.obledor.android.core.features.models.transactionWorkflow.TransactionWorkflowModel.SendSmsTokenListener;
import com.obledor.android.core.features.models.transactionWorkflow.TransactionWorkflowModel.TransactionAuthenticationListener;
import com.obledor.android.core.features.models.transactionWorkflow.TransactionWorkflowModel.TransactionConfigurationListener;
import com.obledor.android.core.features.models.transfer.TransferParametersModel.PeriodicitiesCallback;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.transationWorkflow.TransactionWorkflowView;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.favorites.FavouriteInput;
import com.obledor.android.core.model.input.operation.OperationDetailsInput;
import com.obledor.android.core.model.input.transactionConfiguration.TransactionConfigurationInput;
import com.obledor.android.core.model.input.transactionWorkflow.SendSmsTokenInput;
import com.obledor.android.core.model.input.transactionWorkflow.TransactionAuthenticationServiceInput;
import com.obledor.android.core.model.input.transactions.BaseTransactionInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.cart.CartTransactionItem;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.operations.Operation;
import com.obledor.android.core.model.network.objects.transactionConfiguration.TransactionConfigurationItem;
import com.obledor.android.core.model.network.objects.transactionConfiguration.TransactionCredential;
import com.obledor.android.core.model.network.response.biometric.ResponseChallenge;
import com.obledor.android.core.model.network.response.generic.ResponseGenericParameter;
import com.obledor.android.core.model.network.response.operations.ResponseOperationDetail;
import com.obledor.android.core.model.network.response.securityTokens.ResponseSendSmsToken;
import com.obledor.android.core.model.network.response.transactions.ResponseTransactionAuthenticationService;
import com.obledor.android.core.model.output.transactionWorkflow.TransactionAuthenticationServiceOutput;
import com.obledor.android.core.model.output.transactions.BaseTransactionOutput;

import retrofit2.Response;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import moxy.InjectViewState;

/**
 * Moxy injects the view state that getViewState returns. Commands sent to it reach the attached
 * view through that state. The class implements six model listener interfaces, so models created
 * here report back directly to this presenter.
 */
@InjectViewState
public class TransactionWorkflowPresenter extends BasePresenter<TransactionWorkflowView> implements PeriodicitiesCallback,
        TransactionConfigurationListener, TransactionAuthenticationListener,
        MatrixTokenListener, SendSmsTokenListener,
        OperationDetailsListener {


    /**
     * Holds the transaction input for the view. Nothing in this class reads it except its getter.
     */
    private BaseTransactionInput transactionInput;
    private BaseTransactionOutput transactionOutput;
    /**
     * Set by onTransactionConfigurationSuccess before the view is notified, so the view can read
     * it back through getConfiguration from inside that callback.
     */
    private TransactionConfigurationItem transactionConfiguration;
    /**
     * Replaced on each successful authentication call that carries a result. It keeps its earlier
     * value when the body or result is null.
     */
    private List<TransactionCredential> transactionAuthenticationServiceCredentials;
    /**
     * Rebuilt on every model-backed request with the listener set that request needs. Earlier
     * model instances are only dropped from this field, not stopped.
     */
    private TransactionWorkflowModel transactionModel;
    /**
     * Created on the first operation-details request and reused after that, unlike the workflow
     * model.
     */
    private OperationsModel operationModel;
    private CartTransactionItem cartTransactionItem;
    /**
     * Starts as an empty string rather than null, so getCartId returns non-null until a caller
     * sets null.
     */
    private String cartId = "";
    private FavouriteInput favourite;
    private Operation operation;
    /**
     * Null until the first request that carries input. Every later request except
     * getTransactionConfiguration overwrites it.
     */
    private Integer componentTag;


    public String getCartId() {
        return cartId;
    }


    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    public CartTransactionItem getCartTransactionItem() {
        return cartTransactionItem;
    }

    public void setCartTransactionItem(CartTransactionItem cartTransactionItem) {
        this.cartTransactionItem = cartTransactionItem;
    }

    public TransactionConfigurationItem getConfiguration() {
        return transactionConfiguration;
    }

    public void setConfiguration(TransactionConfigurationItem configuration) {
        this.transactionConfiguration = configuration;
    }

    public BaseTransactionInput getTransactionInput() {
        return transactionInput;
    }

    public void setTransactionInput(BaseTransactionInput transactionInput) {
        this.transactionInput = transactionInput;
    }

    public BaseTransactionOutput getTransactionOutput() {
        return transactionOutput;
    }

    public void setTransactionOutput(BaseTransactionOutput transactionOutput) {
        this.transactionOutput = transactionOutput;
    }

    public FavouriteInput getFavourite() {
        return favourite;
    }

    public void setFavourite(FavouriteInput favourite) {
        this.favourite = favourite;
    }

    public Operation getOperation() {
        return operation;
    }

    public void setOperation(Operation operation) {
        this.operation = operation;
    }

    public List<TransactionCredential> getTransactionAuthenticationServiceCredentials() {
        return transactionAuthenticationServiceCredentials;
    }

    public void setTransactionAuthenticationServiceCredentials(List<TransactionCredential> transactionAuthenticationServiceCredentials) {
        this.transactionAuthenticationServiceCredentials = transactionAuthenticationServiceCredentials;
    }

    /**
     * The body is passed on as is and may be null. The view must handle a response without a body.
     */
    @Override
    public void onGetTransferPeriodicitiesSuccess(Response<ResponseGenericParameter> response) {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();

        getViewState().onGetTransferPeriodicitiesSuccess(response.body());
    }

    @Override
    public void onGetTransferPeriodicitiesFailed(String errorMessage, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();

        getViewState().onGetTransferPeriodicitiesFailed(errorMessage, errorObj);
    }

    /**
     * Also called directly by getTransactionConfiguration when the configuration is found in the
     * session cache. In that case no network call ran for the current tag.
     */
    public void onTransactionConfigurationSuccess(TransactionConfigurationItem configuration) {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();

        // Must come before the view call so the stored configuration is already current when the
        // view reacts.
        setConfiguration(configuration);
        getViewState().onTransactionConfigurationSuccess(configuration);
    }

    @Override
    public void onTransactionConfigurationFailed(String errorMessage, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();

        getViewState().onTransactionConfigurationFailed(errorMessage, errorObj);
    }


    /**
     * Only forwards the event. No state in this presenter changes on transaction-id availability.
     */
    @Override
    public void onTransactionIdAvailable() {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();
        getViewState().onTransactionIdAvailable();
    }

    @Override
    public void onTransactionIdNotAvailable() {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();

        getViewState().onTransactionIdNotAvailable();
    }

    /**
     * The response is wrapped in TransactionAuthenticationServiceOutput even when its body is
     * null, so the view always receives an output object.
     */
    @Override
    public void onTransactionAuthenticationServiceSuccess(Response<ResponseTransactionAuthenticationService> authenticateTransactionResponse) {

        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();

        // Both checks are needed because getRequestedCredentials is reached through the body and
        // then its result.
        if (authenticateTransactionResponse.body() != null && authenticateTransactionResponse.body().getResult() != null)
            transactionAuthenticationServiceCredentials = authenticateTransactionResponse.body().getResult().getRequestedCredentials();

        getViewState().onTransactionAuthenticationServiceSuccess(new TransactionAuthenticationServiceOutput(authenticateTransactionResponse.body()));
    }

    @Override
    public void onTransactionAuthenticationServiceFailed(String errorMessage, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();

        getViewState().onTransactionAuthenticationServiceFailed(errorMessage, errorObj);
    }

    /**
     * A null response still reaches the view as a null list. A response with a null body returns
     * early, so the view gets no success or failure callback at all.
     */
    @Override
    public void onMatrixTokenRequiredPositionsSuccess(Response<ResponseChallenge> getRequiredPositionResponse) {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();

        // Stays null when the response itself is null. That null is what the view receives.
        ArrayList<String> requiredPositionsList = null;


        if (getRequiredPositionResponse != null) {
            if (getRequiredPositionResponse.body() == null) {
                return;
            }

            // positions arrive as a single dash-separated string
            requiredPositionsList = new ArrayList<>(Arrays.asList(getRequiredPositionResponse.body().getResult().getResult().split("-")));
        }


        // For a result string "3-7-12" the split yields the three entries "3", "7" and "12".
        // Copying them into an ArrayList makes the list resizable, which the fixed-size
        // Arrays.asList view is not.
        getViewState().onMatrixTokenRequiredPositionsSuccess(requiredPositionsList);
    }

    @Override
    public void onMatrixTokenRequiredPositionsFailed(String errorMessage, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();
        getViewState().onMatrixTokenRequiredPositionsFailed(errorMessage, errorObj);
    }


    /**
     * A null response is forwarded as a null body rather than turned into a failure.
     */
    @Override
    public void onSendSmsTokenSuccess(Response<ResponseSendSmsToken> sendSmsTokenResponse) {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();

        if (sendSmsTokenResponse != null)
            getViewState().onSendSmsTokenSuccess(sendSmsTokenResponse.body());
        else
            getViewState().onSendSmsTokenSuccess(null);
    }

    @Override
    public void onSendSmsTokenFailed(String errorMessage, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();

        getViewState().onSendSmsTokenFailed(errorMessage, errorObj);
    }


    /**
     * Matrix positions and SMS tokens both build the model with this presenter passed for both
     * listener parameters.
     */
    public void getMatrixTokenRequiredPositions(BaseInput matrixTokenRequiredPositionsInput) {
        if (matrixTokenRequiredPositionsInput == null) {
            String errorMessage = CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input);
            // Every null-input guard in this class builds the same code "5" error from the string
            // resource, without any model call, and sends it to the view's failure callback for
            // that request.
            ErrorObj errorObj = new ErrorObj("5", null, errorMessage, null, false);
            getViewState().onMatrixTokenRequiredPositionsFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }
        // Read before the model is created, so the pending-task check below and the later
        // callbacks use this request's tag.
        componentTag = matrixTokenRequiredPositionsInput.getComponentTag();

        transactionModel = new TransactionWorkflowModel(this, this);

        // Avoids a second showLoading while tasks for the same tag are still running. Those tasks
        // will hide the indicator when the last one ends.
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().showLoading();

        transactionModel.requestMatrixTokenRequiredPositions(false, null, matrixTokenRequiredPositionsInput);
    }

    /**
     * Resolves the configuration synchronously from the session cache, with no model call, loading
     * indicator or componentTag update. Null input is reported through
     * onTransactionIdValidationFailed rather than the configuration failure callback.
     */
    public void getTransactionConfiguration(TransactionConfigurationInput transactionConfigurationInput) {
        if (transactionConfigurationInput == null) {
            String errorMessage = CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input);
            ErrorObj errorObj = new ErrorObj("5", null, errorMessage, null, false);
            getViewState().onTransactionIdValidationFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }

        ArrayList<TransactionConfigurationItem> allTransactionConfigurationItems = SessionInformation.getSingleton().getTransactionConfigurationItems();

        // A missing cached list is reported with code "8" and the generic server-error message. It
        // goes through onTransactionConfigurationFailed, which checks pending tasks against
        // whatever tag the last request stored.
        if (allTransactionConfigurationItems == null) {
            ErrorObj errorObj = new ErrorObj("8", null, CoreApplicationClass.getInstance().getContext().getResources().getString(R.string.error_generic_server_error_message), null, false);
            onTransactionConfigurationFailed(errorObj.getMessage(), errorObj);
        } else {
            // Searches the cached items for the input's transaction id.
            TransactionConfigurationItem configuration = TransactionWorkflowModel.findTransactionConfigurationItem(transactionConfigurationInput.getTransactionId(), allTransactionConfigurationItems);

            // When no item matches, neither callback runs, so the view is not told either way.
            if (configuration != null) {
                onTransactionConfigurationSuccess(configuration);
            }
        }
    }

    @Override
    public void onGetOperationDetailsFailed(String message, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();
        getViewState().onGetOperationDetailsFailed(message, errorObj);
    }

    /**
     * A null response reaches the view as a null body, the same as the other success callbacks
     * here.
     */
    @Override
    public void onGetOperationDetailsSuccess(Response<ResponseOperationDetail> base) {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();
        if (base != null) {
            getViewState().onGetOperationDetailsSuccess(base.body());
        } else {
            getViewState().onGetOperationDetailsSuccess(null);
        }
    }

    /**
     * Unlike getTransactionConfiguration, this asks the model for the configuration, with true as
     * the first argument. Its outcome arrives through the TransactionConfigurationListener
     * callbacks on this presenter.
     */
    public void verifyTransactionIdOperation(TransactionConfigurationInput transactionConfigurationInput) {
        if (transactionConfigurationInput == null) {
            String errorMessage = CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input);
            ErrorObj errorObj = new ErrorObj("5", null, errorMessage, null, false);
            getViewState().onTransactionIdValidationFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }
        // Stored before loading is shown, so the hide checks in the configuration callbacks look
        // at this request's tag.
        componentTag = transactionConfigurationInput.getComponentTag();


        // the cast picks the single-listener constructor for this listener type
        transactionModel = new TransactionWorkflowModel((TransactionConfigurationListener) this);

        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().showLoading();

        transactionModel.getTransactionConfiguration(true, null, transactionConfigurationInput);
    }


    /**
     * Each call builds a fresh model. The outcome arrives in onSendSmsTokenSuccess or
     * onSendSmsTokenFailed.
     */
    public void sendSmsToken(SendSmsTokenInput sendSmsTokenInput) {
        if (sendSmsTokenInput == null) {
            String errorMessage = CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input);
            ErrorObj errorObj = new ErrorObj("5", null, errorMessage, null, false);
            getViewState().onSendSmsTokenFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }
        componentTag = sendSmsTokenInput.getComponentTag();

        transactionModel = new TransactionWorkflowModel(this, this);

        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().showLoading();

        transactionModel.sendSmsToken(false, null, sendSmsTokenInput);
    }

    /**
     * The response's requested credentials are saved by onTransactionAuthenticationServiceSuccess
     * for later steps of the workflow.
     */
    public void getTransactionAuthenticationService(TransactionAuthenticationServiceInput transactionAuthenticationServiceInput) {
        if (transactionAuthenticationServiceInput == null) {
            String errorMessage = CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input);
            ErrorObj errorObj = new ErrorObj("5", null, errorMessage, null, false);
            getViewState().onTransactionAuthenticationServiceFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }
        componentTag = transactionAuthenticationServiceInput.getComponentTag();

        // the cast picks the single-listener constructor for this listener type
        transactionModel = new TransactionWorkflowModel((TransactionAuthenticationListener) this);

        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().showLoading();

        transactionModel.authenticateTransaction(false, null, transactionAuthenticationServiceInput);
    }

    public void getOperationDetails(OperationDetailsInput operationDetailsInput) {
        if (operationDetailsInput == null) {
            String errorMessage = CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input);
            ErrorObj errorObj = new ErrorObj("5", null, errorMessage, null, false);
            getViewState().onGetOperationDetailsFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }
        // The operations model is created only if absent, so every operation-details request goes
        // through the same instance and listener.
        componentTag = operationDetailsInput.getComponentTag();

        if (operationModel == null) {
            operationModel = new OperationsModel(this);
        }

        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().showLoading();

        operationModel.getOperationDetails(true, null, operationDetailsInput);
    }

    /**
     * The periodicities model is a local variable and is not kept. Its callbacks still reach this
     * presenter because the presenter is passed in as the PeriodicitiesCallback.
     */
    public void getTransferPeriodicities(BaseInput getTransferPeriodicitiesInput) {

        if (getTransferPeriodicitiesInput == null) {
            String errorMessage = CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input);
            ErrorObj errorObj = new ErrorObj("5", null, errorMessage, null, false);
            getViewState().onGetTransferPeriodicitiesFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }
        componentTag = getTransferPeriodicitiesInput.getComponentTag();

        TransferParametersModel transferParametersModel = new TransferParametersModel(this);

        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().showLoading();

        transferParametersModel.getTransferPeriodicities(true, null, getTransferPeriodicitiesInput);
    }


    /**
     * Each clean method hands a fixed path string to NetworkService.cleanResponseFromCache.
     * Nothing here shares these strings with the models, so any path change made elsewhere must be
     * copied into these three methods.
     */
    public void cleanCacheAllTransactionConfiguration() {
        NetworkService.cleanResponseFromCache("private/allTransactionConfiguration");
    }

    public void cleanCacheOperationDetails() {
        NetworkService.cleanResponseFromCache("private/operations/operationDetail");
    }

    public void cleanCachePeriodicityList() {
        NetworkService.cleanResponseFromCache("private/transfers/periodicities");
    }
}
