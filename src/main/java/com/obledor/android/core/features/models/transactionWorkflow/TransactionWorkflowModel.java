/*
 * Runs the network steps of a transaction workflow: asking for matrix-card challenge positions,
 * checking whether a transaction id appears in the server's transaction configuration, sending an
 * SMS token, authenticating a transaction and reading the user's transaction limits. Each
 * operation builds a request from its input and creates an ApiService via NetworkService with
 * merged headers and the encryption flag. It then hands the Call to executeTask from BaseModel,
 * with an adapter that reports to a listener. An instance is built with one listener, or with the
 * matrix and SMS listeners together, and only operations with a supplied listener have a target.
 * getTransactionConfiguration stores the wanted id in a field that its success callback reads
 * later, so that check depends on call order.
 */
package com.obledor.android.core.features.models.transactionWorkflow;

import com.obledor.android.core.features.constants.CredentialType;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.transactionConfiguration.TransactionConfigurationInput;
import com.obledor.android.core.model.input.transactionWorkflow.SendSmsTokenInput;
import com.obledor.android.core.model.input.transactionWorkflow.TransactionAuthenticationServiceInput;
import com.obledor.android.core.model.input.transactions.UserTransactionLimitsInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.AuthenticationData;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.transactionConfiguration.TransactionConfigurationItem;
import com.obledor.android.core.model.network.request.generic.RequestChallenge;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.request.securityTokens.RequestSendSmsToken;
import com.obledor.android.core.model.network.request.transactions.RequestTransactionAuthenticationService;
import com.obledor.android.core.model.network.request.transactions.RequestUserTransactionLimits;
import com.obledor.android.core.model.network.response.biometric.ResponseChallenge;
import com.obledor.android.core.model.network.response.securityTokens.ResponseSendSmsToken;
import com.obledor.android.core.model.network.response.transactions.ResponseTransactionAuthenticationService;
import com.obledor.android.core.model.network.response.transactions.ResponseUserTransactionLimits;
import com.obledor.android.core.model.network.response.transationConfiguration.ResponseAllTransactionConfiguration;

import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;
import java.util.List;

public class TransactionWorkflowModel extends BaseModel {

    /**
     * Four of the callback adapters are kept in fields instead of locals. Each call of the
     * matching method replaces the stored adapter with a new one.
     */
    @SuppressWarnings("FieldCanBeLocal")
    private BaseModelInterface<ResponseAllTransactionConfiguration> transactionConfigurationCallback;
    @SuppressWarnings("FieldCanBeLocal")
    private BaseModelInterface<ResponseSendSmsToken> sendSmsTokenCallback;
    @SuppressWarnings("FieldCanBeLocal")
    private BaseModelInterface<ResponseTransactionAuthenticationService> transactionAuthenticationCallback;
    @SuppressWarnings("FieldCanBeLocal")
    private BaseModelInterface<ResponseUserTransactionLimits> userTransactionLimitsCallback;

    /**
     * Each constructor sets one or two of these fields, and the others stay null. Every callback
     * calls its own field directly, so invoke only operations whose listener was supplied.
     */
    private MatrixTokenListener matrixTokenListener;
    private SendSmsTokenListener sendSmsTokenListener;
    private TransactionConfigurationListener transactionConfigurationListener;
    private TransactionAuthenticationListener transactionAuthenticationListener;
    private UserTransactionLimitsListener userTransactionLimitsListener;

    /**
     * The id that isTransactionIdConfigured searches for. getTransactionConfiguration writes it
     * before building its request, and it is read only when the response arrives, so it holds the
     * id of the latest call at that moment.
     */
    private int transactionId;

    public TransactionWorkflowModel(SendSmsTokenListener sendSmsTokenListener) {
        this.sendSmsTokenListener = sendSmsTokenListener;
    }

    /**
     * Pairs the matrix-token listener with an SMS-token listener, so one instance can run both
     * requestMatrixTokenRequiredPositions and sendSmsToken.
     */
    public TransactionWorkflowModel(MatrixTokenListener matrixTokenListener, SendSmsTokenListener utlilizadorSessionListener) {
        this.matrixTokenListener = matrixTokenListener;
        this.sendSmsTokenListener = utlilizadorSessionListener;
    }

    public TransactionWorkflowModel(TransactionConfigurationListener transactionConfigurationListener) {
        this.transactionConfigurationListener = transactionConfigurationListener;
    }

    public TransactionWorkflowModel(TransactionAuthenticationListener transactionAuthenticationListener) {
        this.transactionAuthenticationListener = transactionAuthenticationListener;
    }

    public TransactionWorkflowModel(UserTransactionLimitsListener userTransactionLimitsListener) {
        this.userTransactionLimitsListener = userTransactionLimitsListener;
    }

    /**
     * Uses the generic challenge endpoint. Results go to matrixTokenListener, which only the
     * two-listener constructor sets.
     */
    public void requestMatrixTokenRequiredPositions(boolean isEncrypted, HashMap<String, String> extraHeaders, BaseInput baseInput) {
        BaseModelInterface matrixTokenCallback = new BaseModelInterface<ResponseChallenge>() {

            @Override
            public void onTaskSuccess(Call<ResponseChallenge> call, Response<ResponseChallenge> response) {
                matrixTokenListener.onMatrixTokenRequiredPositionsSuccess(response);
            }

            @Override
            public void onTaskFailed(String exceptionMsg, ErrorObj error) {
                matrixTokenListener.onMatrixTokenRequiredPositionsFailed(exceptionMsg, error);
            }
        };
        // In the authentication data, the only field set is the matrix card's credential type id.
        // Every other field is null, and so is the second request argument.
        RequestChallenge requestChallenge = new RequestChallenge(baseInput.getExtendedProperties(), null,
                new AuthenticationData(null, null, CredentialType.MATRIX_CARD.getTypeId(), null, null, null));

        Call<ResponseChallenge> call = NetworkService.create(mergeHeaders(extraHeaders, baseInput.getCustomExtraHeaders()), isEncrypted).requestChallenge(requestChallenge);

        executeTask(baseInput.getComponentTag(), call, matrixTokenCallback, ResponseChallenge.class);
    }

    /**
     * Find an item using its ID.
     *
     * @param contactTransactionId the ID to look for.
     * @param items                an item list of TransactionConfigurationItem type to be searched.
     * @return Return an item of TransactionConfigurationItem type, null if it does not find the item.
     */
    public static TransactionConfigurationItem findTransactionConfigurationItem(int contactTransactionId, List<TransactionConfigurationItem> items) {
        // Linear scan that returns the first item with a matching contact transaction id. For ids
        // [3, 7, 7] and target 7 it returns the element at index 1. The list must be non-null, and
        // an empty list yields null.
        for (TransactionConfigurationItem item : items) {
            if (contactTransactionId == item.getContactTransactionID()) {
                return item;
            }
        }
        return null;
    }

    public void getTransactionConfiguration(boolean isEncrypted, HashMap<String, String> extraHeaders, TransactionConfigurationInput transactionConfigurationInput) {
        // Stored before the request is built so the success callback, which receives only the
        // response, can compare against it.
        this.transactionId = transactionConfigurationInput.getTransactionId();
        transactionConfigurationCallback = new BaseModelInterface<ResponseAllTransactionConfiguration>() {

            @Override
            public void onTaskSuccess(Call<ResponseAllTransactionConfiguration> call, Response<ResponseAllTransactionConfiguration> response) {
                // The body may be null. isTransactionIdConfigured treats that as not available, so
                // a successful call with no body still reports onTransactionIdNotAvailable rather
                // than a failure.
                ResponseAllTransactionConfiguration transactionConfiguration = response.body();
                // This branch reports only availability; errors reach the listener through
                // onTaskFailed below.
                if (isTransactionIdConfigured(transactionConfiguration)) {

                    transactionConfigurationListener.onTransactionIdAvailable();

                } else {

                    transactionConfigurationListener.onTransactionIdNotAvailable();
                }
            }

            @Override
            public void onTaskFailed(String exceptionMsg, ErrorObj error) {
                transactionConfigurationListener.onTransactionConfigurationFailed(exceptionMsg, error);
            }
        };

        // The whole configuration list is fetched with an empty request, and the search for the
        // stored id happens on the client.
        RequestEmpty requestTransactionConfiguration = new RequestEmpty(transactionConfigurationInput.getExtendedProperties());

        Call<ResponseAllTransactionConfiguration> call = NetworkService.create(mergeHeaders(extraHeaders, transactionConfigurationInput.getCustomExtraHeaders()), isEncrypted)
                .getAllTransactionConfiguration(requestTransactionConfiguration);

        executeTask(transactionConfigurationInput.getComponentTag(), call, transactionConfigurationCallback, ResponseAllTransactionConfiguration.class);
    }

    /**
     * Checks if the transaction ID is available.
     *
     * @param transactionConfiguration of ResponseAllTransactionConfiguration type.
     * @return Return true if the transaction ID is available, false if not.
     */
    private boolean isTransactionIdConfigured(ResponseAllTransactionConfiguration transactionConfiguration) {
        // Starts false and stays false when the body, its result or its item list is null, or when
        // no item matches.
        boolean isTransactionIdAvailable = false;

        if (transactionConfiguration != null && transactionConfiguration.getResult() != null
                && transactionConfiguration.getResult().getItems() != null) {
            List<TransactionConfigurationItem> transactionConfigurationList = transactionConfiguration.getResult().getItems();
            // For transactionId 12 and items with contact transaction ids [4, 12], the loop sets
            // true on the second item and stops. With [4, 9] it ends with false.
            for (TransactionConfigurationItem item : transactionConfigurationList) {
                if (item.getContactTransactionID() == transactionId) {
                    isTransactionIdAvailable = true;
                    break;
                }
            }
        }

        return isTransactionIdAvailable;
    }

    public void sendSmsToken(boolean isEncrypted, HashMap<String, String> extraHeaders, SendSmsTokenInput sendSmsTokenInput) {
        sendSmsTokenCallback = new BaseModelInterface<ResponseSendSmsToken>() {

            @Override
            public void onTaskSuccess(Call<ResponseSendSmsToken> call, Response<ResponseSendSmsToken> response) {
                sendSmsTokenListener.onSendSmsTokenSuccess(response);
            }

            @Override
            public void onTaskFailed(String exceptionMsg, ErrorObj error) {
                sendSmsTokenListener.onSendSmsTokenFailed(exceptionMsg, error);
            }
        };

        // The transaction id is sent as text through String.valueOf, so an id of 42 becomes "42".
        // The input's map for the SMS token is sent with it.
        RequestSendSmsToken requestSendSmsToken = new RequestSendSmsToken(sendSmsTokenInput.getExtendedProperties(),
                String.valueOf(sendSmsTokenInput.getTransactionId()), sendSmsTokenInput.getHashMapForSmsToken());

        Call<ResponseSendSmsToken> call = NetworkService.create(mergeHeaders(extraHeaders, sendSmsTokenInput.getCustomExtraHeaders()), isEncrypted)
                .sendSmsToken(requestSendSmsToken);

        executeTask(sendSmsTokenInput.getComponentTag(), call, sendSmsTokenCallback, ResponseSendSmsToken.class);
    }

    public void authenticateTransaction(boolean isEncrypted, HashMap<String, String> extraHeaders, TransactionAuthenticationServiceInput transactionAuthenticationServiceInput) {
        transactionAuthenticationCallback = new BaseModelInterface<ResponseTransactionAuthenticationService>() {

            @Override
            public void onTaskSuccess(Call<ResponseTransactionAuthenticationService> call, Response<ResponseTransactionAuthenticationService> response) {
                transactionAuthenticationListener.onTransactionAuthenticationServiceSuccess(response);
            }

            @Override
            public void onTaskFailed(String exceptionMsg, ErrorObj error) {
                transactionAuthenticationListener.onTransactionAuthenticationServiceFailed(exceptionMsg, error);
            }
        };

        // Besides extended properties, the request carries the transaction-level flag, the
        // transaction id as text via String.valueOf, and the input's authentication map.
        RequestTransactionAuthenticationService requestTransactionAuthentication = new RequestTransactionAuthenticationService(transactionAuthenticationServiceInput.getExtendedProperties(),
                transactionAuthenticationServiceInput.isTransactionLevel(), String.valueOf(transactionAuthenticationServiceInput.getTransactionId()),
                transactionAuthenticationServiceInput.getHashMapForTransactionAuthentication());

        Call<ResponseTransactionAuthenticationService> call = NetworkService.create(mergeHeaders(extraHeaders, transactionAuthenticationServiceInput.getCustomExtraHeaders()), isEncrypted)
                .authenticateTransaction(requestTransactionAuthentication);

        executeTask(transactionAuthenticationServiceInput.getComponentTag(), call, transactionAuthenticationCallback, ResponseTransactionAuthenticationService.class);
    }

    public void getUserTransactionLimits(boolean isEncrypted, HashMap<String, String> extraHeaders, UserTransactionLimitsInput userTransactionLimitsInput) {
        userTransactionLimitsCallback = new BaseModelInterface<ResponseUserTransactionLimits>() {

            @Override
            public void onTaskSuccess(Call<ResponseUserTransactionLimits> call, Response<ResponseUserTransactionLimits> response) {
                userTransactionLimitsListener.onGetUserTransactionLimitsServiceSuccess(response);
            }

            @Override
            public void onTaskFailed(String exceptionMsg, ErrorObj error) {
                userTransactionLimitsListener.onGetUserTransactionLimitsServiceFailed(exceptionMsg, error);
            }
        };

        // Unlike the SMS and authentication requests, the transaction id is passed here as the
        // input returns it, not converted to text. Currency, asset impact type id and account
        // number follow it.
        RequestUserTransactionLimits requestGetUserTransactionLimits = new RequestUserTransactionLimits(userTransactionLimitsInput.getExtendedProperties(), userTransactionLimitsInput.getTransactionId(),
                userTransactionLimitsInput.getCurrency(), userTransactionLimitsInput.getAssetImpactTypeId(), userTransactionLimitsInput.getAccountNumber());

        Call<ResponseUserTransactionLimits> call = NetworkService.create(mergeHeaders(extraHeaders, userTransactionLimitsInput.getCustomExtraHeaders()), isEncrypted)
                .getUserTransactionLimits(requestGetUserTransactionLimits);

        executeTask(userTransactionLimitsInput.getComponentTag(), call, userTransactionLimitsCallback, ResponseUserTransactionLimits.class);
    }

    /**
     * Receives the raw challenge response from requestMatrixTokenRequiredPositions, or the failure
     * message and error.
     */
    public interface MatrixTokenListener {
        void onMatrixTokenRequiredPositionsSuccess(Response<ResponseChallenge> response);

        void onMatrixTokenRequiredPositionsFailed(String exceptionMessage, ErrorObj error);
    }

    /**
     * Unlike the other listeners, success is split into two argument-free callbacks chosen by
     * isTransactionIdConfigured, so the response body is not passed on.
     */
    public interface TransactionConfigurationListener {
        void onTransactionIdAvailable();

        void onTransactionIdNotAvailable();

        void onTransactionConfigurationFailed(String exceptionMessage, ErrorObj error);
    }

    /**
     * Used by sendSmsToken. The two-listener constructor also sets it, alongside
     * MatrixTokenListener.
     */
    public interface SendSmsTokenListener {
        void onSendSmsTokenSuccess(Response<ResponseSendSmsToken> response);

        void onSendSmsTokenFailed(String exceptionMessage, ErrorObj error);
    }

    /**
     * Receives the full response of authenticateTransaction, leaving status and body checks to the
     * implementer.
     */
    public interface TransactionAuthenticationListener {
        void onTransactionAuthenticationServiceSuccess(Response<ResponseTransactionAuthenticationService> response);

        void onTransactionAuthenticationServiceFailed(String exceptionMessage, ErrorObj error);
    }

    /**
     * Callbacks for getUserTransactionLimits; on success they receive the whole Retrofit response.
     */
    public interface UserTransactionLimitsListener {
        void onGetUserTransactionLimitsServiceSuccess(Response<ResponseUserTransactionLimits> response);

        void onGetUserTransactionLimitsServiceFailed(String exceptionMessage, ErrorObj error);
    }
}
