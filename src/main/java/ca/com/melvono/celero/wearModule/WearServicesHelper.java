/*
 * Runs as a wearable listener service that loads banking data through eight presenters and pushes
 * each result to every connected wearable as a JSON message. A public request method wraps its
 * arguments in an input tagged with COMPONENT_TAG and calls a presenter. The presenter later calls
 * one of the view callbacks here. A success callback builds a JSON payload tagged with a message
 * id, and most failure callbacks send the error text under one shared failure id. Each message
 * goes out on its own SendThread, which blocks off the main thread. Login is a chain: doLogin
 * leads to onLoginSuccess, then selectProfile, then onSelectProfileSuccess, which sends the
 * language. A local no-session broadcast forces a logout and notifies the watch.
 */
package ca.com.melvono.celero.wearModule;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import ca.com.melvono.celero.pvt.settings.watch.WatchSettingsFragment;

import com.obledor.android.core.features.constants.CredentialType;
import com.obledor.android.core.features.presenters.branches.BranchesPresenter;
import com.obledor.android.core.features.presenters.contacts.ContactsPresenter;
import com.obledor.android.core.features.presenters.currentAccounts.CurrentAccountsTransactionsPresenter;
import com.obledor.android.core.features.presenters.login.LoginPresenter;
import com.obledor.android.core.features.presenters.login.SelectProfilePresenter;
import com.obledor.android.core.features.presenters.logout.LogoutPresenter;
import com.obledor.android.core.features.presenters.operation.OperationHistoricPresenter;
import com.obledor.android.core.features.presenters.products.ProductsPresenter;
import com.obledor.android.core.features.views.branches.BranchesView;
import com.obledor.android.core.features.views.contacts.ContactsView;
import com.obledor.android.core.features.views.currentAccounts.CurrentAccountsTransactionsView;
import com.obledor.android.core.features.views.login.LoginView;
import com.obledor.android.core.features.views.login.SelectProfileView;
import com.obledor.android.core.features.views.logout.LogoutView;
import com.obledor.android.core.features.views.operation.OperationHistoricView;
import com.obledor.android.core.features.views.products.ProductsView;
import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.currentAccounts.CurrentAccountTransactionsInput;
import com.obledor.android.core.model.input.login.LoginPresenterInput;
import com.obledor.android.core.model.input.login.SelectProfileInput;
import com.obledor.android.core.model.input.operation.OperationDetailsInput;
import com.obledor.android.core.model.input.products.ProductsInput;
import com.obledor.android.core.model.network.objects.accounts.AccountTransaction;
import com.obledor.android.core.model.network.objects.branches.Branch;
import com.obledor.android.core.model.network.objects.generic.ContactDetailValue;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.login.AuthCredential;
import com.obledor.android.core.model.network.objects.operations.Operation;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.core.model.network.request.customerProducts.RequestCustomerProducts;
import com.obledor.android.core.model.network.response.branches.ResponseBranches;
import com.obledor.android.core.model.network.response.contents.ResponseContent;
import com.obledor.android.core.model.network.response.contents.ResponseContentGroup;
import com.obledor.android.core.model.network.response.customerProducts.ResponseCustomerProducts;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;
import com.obledor.android.core.model.network.response.login.ResponseLogin;
import com.obledor.android.core.model.network.response.login.ResponseSelectProfile;
import com.obledor.android.core.model.network.response.logout.ResponseLogout;
import com.obledor.android.core.model.network.response.operations.ResponseLastOperations;
import com.obledor.android.core.model.network.response.operations.ResponseOperationDetail;
import com.obledor.android.core.model.network.response.operations.ResponseOperationStatusIn;
import com.obledor.android.core.model.network.response.operations.ResponseOperationsList;
import com.obledor.android.core.model.network.response.securityTokens.ResponseSendSmsToken;
import com.obledor.android.core.model.network.response.transactions.ResponseGenericTransactions;
import com.obledor.android.core.model.output.generic.ChallengeOutput;
import com.obledor.android.core.model.output.login.AliasAvailableCredentialsOutput;
import com.obledor.android.core.utils.DateUtils;
import com.obledor.android.core.utils.LocaleUtils;
import com.obledor.android.core.utils.LogUtils;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.Wearable;
import com.google.android.gms.wearable.WearableListenerService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutionException;

import moxy.MvpDelegate;
import moxy.presenter.InjectPresenter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends banking data loaded through the presenters to connected wearable devices.
 *
 */
public class WearServicesHelper extends WearableListenerService implements LoginView, SelectProfileView, CurrentAccountsTransactionsView,
        ProductsView, OperationHistoricView, ContactsView, LogoutView, BranchesView {

    static final public String TAG = WearServicesHelper.class.getSimpleName();

    /**
     * The action that the receiver registered in onCreate listens for. Any local broadcast with
     * this action logs the user out and sends a message to the wearable.
     */
    private static String SHOW_ERROR_MESSAGE_SERVICE_NO_SESSION = "showErrorMessageServiceNoSession";
    /**
     * The identity hash of the class object. It is passed as the first argument of every presenter
     * input built here, and it may differ from one process run to the next.
     */
    private static final Integer COMPONENT_TAG = WearServicesHelper.class.hashCode();

    /**
     * Kept in a field so that onDestroy can unregister the same instance that onCreate registered.
     */
    private BroadcastReceiver errorServiceNoSessionBroadcastReceiver;
    /**
     * Created while the service is constructed, so it is bound to that thread's looper.
     * sendMessage posts to it from SendThread's background thread.
     */
    Handler mHandler = new Handler();

    // Path used for the messages sent to the wearable.
    String datapath = "/message_path";

    /**
     * This field and the other seven annotated fields are filled by the companion presenter
     * binder, which writes them directly. They stay null until getMvpDelegate().onCreate() has
     * run.
     */
    @InjectPresenter
    BranchesPresenter branchesPresenter;

    @InjectPresenter
    LoginPresenter loginPresenter;

    @InjectPresenter
    SelectProfilePresenter selectProfilePresenter;

    @InjectPresenter
    CurrentAccountsTransactionsPresenter currentAccountsTransactionsPresenter;

    @InjectPresenter
    ProductsPresenter productsPresenter;

    @InjectPresenter
    OperationHistoricPresenter operationHistoricPresenter;

    @InjectPresenter
    ContactsPresenter contactsPresenter;

    @InjectPresenter
    LogoutPresenter logoutPresenter;

    /**
     * Created lazily by getMvpDelegate and then reused, so onCreate and onAttach both act on one
     * delegate that is bound to this service.
     */
    private MvpDelegate<? extends WearServicesHelper> mMvpDelegate;

    private MvpDelegate getMvpDelegate() {
        if (mMvpDelegate == null) {
            mMvpDelegate = new MvpDelegate<>(this);
        }
        return mMvpDelegate;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The order matters. Moxy's onCreate injects the presenters, and onAttach then connects
        // this service as their view so that presenter results reach the callbacks below.
        getMvpDelegate().onCreate();
        getMvpDelegate().onAttach();

        LocaleUtils.applyLocaleDefinitionsContext();

        // LocalBroadcastManager delivers to this receiver on the main thread. It starts a logout
        // and, without waiting for the logout result, sends its own message id with empty data to
        // the wearable.
        errorServiceNoSessionBroadcastReceiver = new BroadcastReceiver() {
            /**
             * @param context The Context in which the receiver is running.
             * @param intent  The Intent being received.
             */
            @Override
            public void onReceive(Context context, Intent intent) {
                LogUtils.v("PhoneReceiverService", "onReceive BroadcastReceiver!!!!!");
                WearServicesHelper.this.doLogout();
                new SendThread(datapath, "mntjgwws", "", getApplicationContext()).start();
            }
        };

        // Registered only with LocalBroadcastManager, so only in-process broadcasts sent through
        // that manager with this action reach it.
        LocalBroadcastManager.getInstance(this).registerReceiver(errorServiceNoSessionBroadcastReceiver,
                new IntentFilter(WearServicesHelper.SHOW_ERROR_MESSAGE_SERVICE_NO_SESSION));
    }

    /**
     * The service has no screen, so the loading hooks of the view interfaces do nothing.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Posts a log line to the handler.
     *
     * @param log The text to post.
     */
    private void sendMessage(final String log) {
        // The text travels under the key "logthis". Both what and arg1 are set to 1.
        Bundle bundle = new Bundle();
        bundle.putString("logthis", log);

        Message msg = mHandler.obtainMessage();
        msg.setData(bundle);
        msg.arg1 = 1;
        msg.what = 1;
        // Handler.sendMessage may be called from any thread, and the message is delivered on the
        // handler's own looper.
        mHandler.sendMessage(msg);
    }

    /**
     * A thread to send the passed in message to connected devices, specified
     * by the provided path.
     */
    class SendThread extends Thread {
        /**
         * path is the message path used by the Wearable API. requestId and requestData become the
         * two fields of the JSON body.
         */
        String path, requestId, requestData;
        Context context;

        // Constructor for sending a request to the connected nodes
        SendThread(String p, String path, String data, Context context) {
            // The first constructor argument, p, is stored as path. The second argument, named
            // path, is stored as requestId, and every call site passes a message id there.
            this.path = p;
            this.requestId = path;
            this.requestData = data;
            this.context = context;
        }

        /**
         * Queries the connected nodes and builds the body {"request_id": id, "request_data":
         * data}. It then waits for the node list and sends the same bytes to each node one after
         * another, waiting for each send to finish. If a single send fails, the failure is logged
         * and the next node is tried. If the node list cannot be obtained, the whole send is
         * dropped.
         */
        public void run() {

            // The node query starts before the body is built. Tasks.await below blocks this thread
            // until the query completes, and it may not be called on the main thread.
            Task<List<Node>> nodeResult =
                    Wearable.getNodeClient(context).getConnectedNodes();
            try {
                // Block on a task and get the result synchronously (because this is on a background
                // thread).
                // Get the message we are going to send to the wearable.
                JSONObject messageObject = new JSONObject();
                // With org.json, putting a null value removes the key. A null failure message
                // therefore produces a body that has no request_data field.
                try {
                    messageObject.put("request_id", this.requestId);
                    messageObject.put("request_data", this.requestData);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.e(TAG, "Failed to build json with message: " + e);
                }

                // When no wearable is connected, the list is empty and nothing is sent or logged.
                List<Node> nodes = Tasks.await(nodeResult);
                for (Node node : nodes) {
                    // Now send the message to each device.
                    Task<Integer> sendMessageResult = Wearable.getMessageClient(context)
                            .sendMessage(node.getId(), path, messageObject.toString().getBytes());
                    try {
                        // The result of the send is ignored; only success is logged.
                        Integer result = Tasks.await(sendMessageResult);
                        Log.v(TAG, "SendThread: message send to " + node.getDisplayName());
                    } catch (ExecutionException exception) {
                        // A failed send is posted to the handler, and the loop continues with the
                        // remaining nodes.
                        sendMessage("SendThread: message failed to" + node.getDisplayName());
                        Log.e(TAG, "Send Task failed: " + exception);
                    } catch (InterruptedException exception) {
                        Log.e(TAG, "Send Interrupt occurred: " + exception);
                    }
                }

            } catch (ExecutionException exception) {
                sendMessage("Node Task failed: " + exception);
                Log.e(TAG, "Node Task failed: " + exception);
            } catch (InterruptedException exception) {
                Log.e(TAG, "Node Interrupt occurred: " + exception);
            }
        }
    }

    /**
     * Passes all arguments through unchanged with null as the second input argument. The reply
     * arrives asynchronously through onCurrentAccountTransactionsSuccess or
     * onCurrentAccountTransactionsFailed.
     */
    public void getCurrentAccountTransactions(String endDate, String preset, String productNumber, Integer size, Integer page) {
        CurrentAccountTransactionsInput input = new CurrentAccountTransactionsInput(COMPONENT_TAG, null,
                endDate, preset, productNumber, size, page);
        currentAccountsTransactionsPresenter.getAccountTransactions(input);
    }

    /**
     * Requests every product type and passes isDefault through, with the other input fields left
     * null. The result arrives in onGetProductsSuccess.
     */
    public void getCostumerProducts(boolean isDefault) {
        ProductsInput input = new ProductsInput(COMPONENT_TAG, null, RequestCustomerProducts.ALL_TYPES_OF_PRODUCTS,
                null, isDefault, null);
        productsPresenter.getProducts(input);
    }

    /**
     * The result arrives in onGetLastOperationsSuccess or onGetLastOperationsFailed.
     */
    public void getLastOperations() {
        BaseInput input = new BaseInput(COMPONENT_TAG, null);
        operationHistoricPresenter.getLastOperations(input);
    }

    public void getContacts() {
        BaseInput input = new BaseInput(COMPONENT_TAG, null);
        contactsPresenter.getContacts(input);
    }

    public void getBranchesList() {
        BaseInput input = new BaseInput(COMPONENT_TAG, null);
        branchesPresenter.getBranches(input);
    }

    /**
     * The result arrives in onGetOperationDetailsSuccess, whose payload carries only label and
     * value pairs.
     */
    public void getOperationDetail(String operationId) {
        OperationDetailsInput input = new OperationDetailsInput(COMPONENT_TAG, null, operationId);
        operationHistoricPresenter.getOperationDetails(input);
    }

    /**
     * Builds a single credential of the device-authentication type, with null first two fields and
     * FALSE as the third. This is the first step of the login chain.
     */
    public void doLogin() {
        AuthCredential authCredential = new AuthCredential(null, null, Boolean.FALSE,
                CredentialType.DEVICE_AUTHENTICATION.getTypeId());
        ArrayList<AuthCredential> credentials = new ArrayList<>();
        credentials.add(authCredential);
        LoginPresenterInput input = new LoginPresenterInput(COMPONENT_TAG, null, null, credentials);

        loginPresenter.doLoginInSilentModeForWatch(input);
    }

    /**
     * The logout outcome callbacks are empty, so nothing reaches the wearable about the logout
     * result itself.
     */
    public void doLogout() {
        BaseInput input = new BaseInput(COMPONENT_TAG, null);

        logoutPresenter.doLogout(input);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the receiver that onCreate registered, so that no-session broadcasts stop
        // reaching this service once it is destroyed.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(errorServiceNoSessionBroadcastReceiver);
    }

    @Override
    public void onLoginSuccess(ResponseLogin data) {
        Log.e(TAG, "ENTROU NO onLoginSuccess");
        selectProfile();
    }

    @Override
    public void onLoginFailed(String message, ErrorObj errorObj) {
        // Every failure callback that sends anything uses this same id and places the error
        // message in request_data.
        new SendThread(datapath, "hjeucnho", message, getApplicationContext()).start();
        Log.e(TAG, "ENTROU NO onLoginFailed");
        Log.e(TAG, "ENTROU NO onLoginFailed  -  " + message);
    }

    /**
     * This callback and the other empty callbacks below send nothing, so the wearable gets no
     * reply for those events.
     */
    @Override
    public void onGetAliasAvailableCredentialsSuccess(AliasAvailableCredentialsOutput output) {

    }

    @Override
    public void onGetAliasAvailableCredentialsFailed(String message, ErrorObj errorObj) {

    }

    @Override
    public void onGetDefaultBiometricLoginCredentialSuccess(CredentialType credentialType) {
    }

    @Override
    public void onGetDefaultBiometricLoginCredentialFailed(String message, ErrorObj errorObj) {

    }

    @Override
    public void onBiometricValidationFailed(String message, ErrorObj errorObj) {
        // Biometric validation failures are reported under the same id as login failures.
        new SendThread(datapath, "hjeucnho", message, getApplicationContext()).start();
        Log.e(TAG, "ENTROU NO onBiometricValidationFailed");

    }

    @Override
    public void onMandatoryPermissionsFailed(String message, ErrorObj errorObj, List<String> permissions) {
        new SendThread(datapath, "hjeucnho", message, getApplicationContext()).start();
        Log.e(TAG, "ENTROU NO onMandatoryPermissionsFailed");
    }

    @Override
    public void onMandatoryPermissionsSuccess(CredentialType credentialType) {
    }

    @Override
    public void onChallengeSuccess(ChallengeOutput data) {

    }

    @Override
    public void onChallengeFailed(String message, ErrorObj errorObj) {

    }

    @Override
    public void userInvalidateMandatoryPermission(String message, ErrorObj errorObj, List<String> permissions) {

    }

    @Override
    public void onSelectProfileSuccess(ResponseSelectProfile data) {
        // This JSON object is converted to text and sent as the request_data string, so the watch
        // receives JSON nested inside a string. If getLanguage returns null, the "language" key is
        // omitted.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("msgId", "asjwmgbo");
            Log.d("DEBUG", ">>>>> LANGUAGE: " + ConfigData.getLanguage());
            jsonObject.put("language", ConfigData.getLanguage());
            new SendThread(datapath, "asjwmgbo", jsonObject.toString(), getApplicationContext()).start();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSelectProfileFailed(String message, ErrorObj errorObj) {
        new SendThread(datapath, "hjeucnho", message, getApplicationContext()).start();
    }

    @Override
    public void onCurrentAccountTransactionsSuccess(ResponseGenericTransactions data) {
        // Sends only when the reported count is above zero. With a count of 0 or null, nothing is
        // sent, and the watch gets no reply for an empty result. The check uses getCount rather
        // than the list size.
        if (data != null && data.getResult() != null && data.getResult().getCount() != null && data.getResult().getCount() > 0) {
            // This cast requires the list returned by getAccountTransactions to be an ArrayList
            // instance.
            final ArrayList<AccountTransaction> list = (ArrayList<AccountTransaction>) data.getResult().getAccountTransactions();
            JSONObject mainJsonObject = new JSONObject();
            try {
                mainJsonObject.put("msgId", "ghfghfhf");
                JSONArray array = new JSONArray();
                for (AccountTransaction item : list) {
                    JSONObject jsonObject = new JSONObject();
                    // The try block is per item. An exception while converting one transaction,
                    // for example from a date conversion, logs the message and leaves only that
                    // transaction out of the array.
                    try {
                        jsonObject.put("transactionId", item.getAccountTransactionId());
                        jsonObject.put("productNumber", item.getTransactionalAccountNumber());
                        jsonObject.put("date", DateUtils.convertServerDateToDisplayDateTime(item.getDateTime()));
                        jsonObject.put("transactionTypeLabel", item.getDescription());
                        jsonObject.put("transactionValue", item.getValue());
                        jsonObject.put("availableBalance", item.getBalance());
                        jsonObject.put("currency", item.getCurrency());
                        jsonObject.put("dateTransaction", DateUtils.convertServerDateToDisplayDateTime(item.getValueDateTime()));
                        // Every transaction gets the same fixed icon and map paths.
                        jsonObject.put("icon", "images/ic_op_payment_services.png");
                        jsonObject.put("map", "images/map.png");

                        array.put(jsonObject);
                    } catch (Exception e) {
                        LogUtils.e(TAG, e.getMessage());
                    }
                }
                mainJsonObject.put("result", array);
                new SendThread(datapath, "ghfghfhf", mainJsonObject.toString(), getApplicationContext()).start();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onCurrentAccountTransactionsFailed(String message, ErrorObj errorObj) {
        new SendThread(datapath, "hjeucnho", message, getApplicationContext()).start();
    }

    @Override
    public void onGetProductsSuccess(ResponseCustomerProducts data) {

        // An empty product list still sends a message with an empty result array. Only null data,
        // a null result or a null list suppresses the message.
        if (data != null && data.getResult() != null && data.getResult().getListCustomerProducts() != null) {
            JSONObject mainJsonObject = new JSONObject();
            try {
                // The timestamp is the build time in milliseconds since the epoch.
                mainJsonObject.put("timestamp", new Date().getTime());
                mainJsonObject.put("msgId", "hgsesdkp");
                JSONArray productsArray = new JSONArray();
                for (CustomerProduct sItem : data.getResult().getListCustomerProducts()) {
                    JSONObject object = new JSONObject();
                    try {
                        // Every product receives the same fixed type value.
                        object.put("type", 3523);
                        object.put("accountNumber", sItem.getNumber());
                        object.put("accountName", sItem.getName());
                        object.put("accountBalance", sItem.getBalance());
                        object.put("accountAvaibleBalance", sItem.getAvaibleBalance());
                        object.put("accountCurrency", sItem.getCurrency());
                        object.put("accountIsDefault", sItem.getDefault());
                        productsArray.put(object);
                    } catch (Exception e) {
                        LogUtils.e(TAG, e.getMessage());
                    }

                }
                mainJsonObject.put("result", productsArray);
                new SendThread(datapath, "hgsesdkp", mainJsonObject.toString(), getApplicationContext()).start();
            } catch (JSONException e) {
                LogUtils.e(TAG, e.getMessage());
            }
        }

    }

    @Override
    public void onGetProductsFailed(String message, ErrorObj errorObj) {
        new SendThread(datapath, "hjeucnho", message, getApplicationContext()).start();
    }

    @Override
    public void onGetLastOperationsSuccess(ResponseLastOperations data) {

        // Unlike products, an empty operation list sends nothing.
        if (data != null && data.getResult() != null && data.getResult().getOperationList() != null &&
                data.getResult().getOperationList().size() > 0) {

            List<Operation> list = data.getResult().getOperationList();

            JSONObject mainJsonObject = new JSONObject();
            try {
                mainJsonObject.put("timestamp", new Date().getTime());
                mainJsonObject.put("msgId", "dasgsggz");
                JSONArray array = new JSONArray();
                for (Operation item : list) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("operationId", item.getOperationId());
                        jsonObject.put("transactionDescription", item.getTransactionDescription());
                        jsonObject.put("operationDate", DateUtils.convertServerDateToDisplayDateTime(item.getCreationDate()));
                        jsonObject.put("transactionValue", item.getTransactionValue());
                        jsonObject.put("transactionCurrency", item.getTransactionCurrency());
                        jsonObject.put("accountNumber", item.getAccountNumber());
                        // If getTransactionId returns null, toString throws. The per-item catch
                        // then drops that operation from the array.
                        jsonObject.put("transactionId", item.getTransactionId().toString());

                        array.put(jsonObject);
                    } catch (Exception e) {
                        LogUtils.e(TAG, e.getMessage());
                    }
                }
                mainJsonObject.put("result", array);
                Log.d("DEBUG", ">>> send to watch REQUEST_OPERATIONS_HISTORY_DATA");
                new SendThread(datapath, "dasgsggz", mainJsonObject.toString(), getApplicationContext()).start();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onGetLastOperationsFailed(String message, ErrorObj errorObj) {
        new SendThread(datapath, "hjeucnho", message, getApplicationContext()).start();
    }

    @Override
    public void onGetOperationsFilterSuccess(ResponseOperationsList data) {

    }

    @Override
    public void onGetOperationsFilterFailed(String message, ErrorObj errorObj) {

    }

    @Override
    public void onGetOperationDetailsSuccess(ResponseOperationDetail data) {

        // An empty detail list still sends a message with an empty result array.
        if (data != null && data.getResult() != null && data.getResult().getContactDetailValues() != null) {

            List<ContactDetailValue> list = data.getResult().getContactDetailValues();

            JSONObject mainJsonObject = new JSONObject();
            try {
                mainJsonObject.put("msgId", "pliytnvd");
                JSONArray array = new JSONArray();
                for (ContactDetailValue item : list) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("transactionLabelDescription", item.getTransactionLabelDescription());
                        jsonObject.put("labelValue", item.getLabelValue());
                        array.put(jsonObject);
                    } catch (Exception e) {
                        LogUtils.e(TAG, e.getMessage());
                    }
                }
                mainJsonObject.put("result", array);
                Log.e(TAG, "resp: " + mainJsonObject);
                new SendThread(datapath, "pliytnvd", mainJsonObject.toString(), getApplicationContext()).start();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onGetOperationDetailsFailed(String message, ErrorObj errorObj) {
        new SendThread(datapath, "hjeucnho", message, getApplicationContext()).start();
    }

    @Override
    public void onGetContactsSuccess(ResponseContentGroup data) {

        // An empty or missing content list sends nothing.
        if (data != null && data.getResult() != null && data.getResult().getContent() != null
                && data.getResult().getContent().size() > 0) {

            List<ResponseContent.ResponseContentResult> list = data.getResult().getContent();

            JSONObject mainJsonObject = new JSONObject();
            try {
                mainJsonObject.put("msgId", "guursvjk");
                JSONArray array = new JSONArray();
                for (ResponseContent.ResponseContentResult item : list) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("description", item.getDescription());
                        jsonObject.put("valueAsText", item.getValueAsText());
                        array.put(jsonObject);
                    } catch (Exception e) {
                        LogUtils.e(TAG, e.getMessage());
                    }
                }
                mainJsonObject.put("result", array);
                Log.e(TAG, "resp: " + mainJsonObject);
                new SendThread(datapath, "guursvjk", mainJsonObject.toString(), getApplicationContext()).start();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onGetContactsFailed(String message, ErrorObj errorObj) {
        new SendThread(datapath, "hjeucnho", message, getApplicationContext()).start();
    }

    @Override
    public void onGetOperationStatusInSuccess(ResponseOperationStatusIn data) {

    }

    @Override
    public void onGetOperationStatusInFailed(String message, ErrorObj errorObj) {

    }

    @Override
    public void onSendSmsTokenSuccess(ResponseSendSmsToken data) {

    }

    @Override
    public void onSendSmsTokenFailed(String message, ErrorObj errorObj) {

    }

    @Override
    public void onLogoutSuccess(ResponseLogout data) {

    }

    @Override
    public void onLogoutFailed(String message, ErrorObj errorObj) {

    }

    @Override
    public void onTwoFactorAuthenticationSuccess(ResponseGeneric data) {

    }

    @Override
    public void onTwoFactorAuthenticationFailed(String message, ErrorObj errorObj) {

    }

    @Override
    public void onBranchesSuccess(ResponseBranches data) {

        // An empty or missing branch list sends nothing.
        if (data != null && data.getResult() != null && data.getResult().getListBranches() != null
                && data.getResult().getListBranches().size() > 0) {

            JSONObject mainJsonObject = new JSONObject();
            try {
                // This payload has a timestamp but no msgId field, so the branch id appears only
                // as request_id.
                mainJsonObject.put("timestamp", new Date().getTime());
                JSONArray array = new JSONArray();
                for (Branch item : data.getResult().getListBranches()) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("name", item.getName());
                        // Joins street and city with ", ". If the address or the coordinates are
                        // null, the exception is caught per item and that branch is dropped, while
                        // missing contacts only turn phone and email into "N/A".
                        jsonObject.put("address", item.getAddress().getStreet() + ", " + item.getAddress().getCity());
                        jsonObject.put("latitude", item.getCoordinates().getLatitude());
                        jsonObject.put("longitude", item.getCoordinates().getLongitude());
                        jsonObject.put("phoneNumber", item.getContacts() != null ? item.getContacts().getPhone() : "N/A");
                        jsonObject.put("email", item.getContacts() != null ? item.getContacts().getEmail() : "N/A");
                        jsonObject.put("openningHoursDesc", item.getWorkingPeriod());
                        array.put(jsonObject);
                    } catch (Exception e) {
                        Log.e(TAG, e.getMessage());
                    }
                }
                mainJsonObject.put("result", array);
                new SendThread(datapath, "gdbtdfvc", mainJsonObject.toString(), getApplicationContext()).start();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBranchesFailed(String message, ErrorObj errorObj) {
        new SendThread(datapath, "hjeucnho", message, getApplicationContext()).start();
    }

    public void selectProfile() {
        // Uses whichever profile the session singleton holds at call time. The reply goes to
        // onSelectProfileSuccess or onSelectProfileFailed.
        SelectProfileInput input = new SelectProfileInput(COMPONENT_TAG, null,
                SessionInformation.getSingleton().getUserProfileSelected());
        selectProfilePresenter.doSelectProfile(input);
    }

    public void isAnyWearConnected(Context context, final WatchSettingsFragment.NodeConnectivityCheckInterface nodeConnectivityCheckInterface) {
        // Uses the context passed in rather than the service's own context. The check uses no
        // presenter, so it works even without this service's onCreate.
        Task<List<Node>> nodeListTask =
                Wearable.getNodeClient(context).getConnectedNodes();

        nodeListTask.addOnCompleteListener(new OnCompleteListener<List<Node>>() {
            @Override
            public void onComplete(Task<List<Node>> task) {
                // A failed node query is reported as an empty list, so the callback cannot tell a
                // failure apart from having no connected wearable.
                nodeConnectivityCheckInterface.onCompletedTask(task.isSuccessful() ? task.getResult() : new ArrayList<Node>());
            }
        });
    }
}
