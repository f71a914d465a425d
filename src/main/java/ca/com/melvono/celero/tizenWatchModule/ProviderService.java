/*
 * Runs as an Android service that bridges a paired watch, reached through the Samsung accessory
 * SDK, to the app's presenters. When a connection succeeds, the socket is stored and a silent
 * device login starts. Login success leads to profile selection, and profile success sends
 * REQUEST_LOGGED_IN with the language. ServiceConnection.onReceive parses "TYPE" or "TYPE:VALUE"
 * text, checks the watch-enabled and stored-login settings, and turns the type into a presenter
 * request. The presenters answer through the view callbacks, which build JSON with msgId and
 * result and pass it to sendDataToWatch. That method sends on a new thread through
 * mConnectionHandler, the one piece of state shared by sending and receiving; it is cleared when
 * the connection is lost.
 */
package ca.com.melvono.celero.tizenWatchModule;

import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import ca.com.melvono.celero.tizenWatchModule.spiceModule.CacheableSpringAndroidSpiceService;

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
import com.obledor.android.core.model.database.CustomLogin;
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
import com.octo.android.robospice.SpiceManager;
import com.samsung.android.sdk.accessory.SA;
import com.samsung.android.sdk.accessory.SAAgent;
import com.samsung.android.sdk.accessory.SAAuthenticationToken;
import com.samsung.android.sdk.accessory.SAPeerAgent;
import com.samsung.android.sdk.accessory.SASocket;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import moxy.MvpDelegate;
import moxy.presenter.InjectPresenter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import org.joda.time.DateTime;

/**
 * Implements the eight view interfaces so that the presenters bound to it report their outcomes
 * straight back to this service.
 */
public class ProviderService extends SAAgent implements LoginView, SelectProfileView,
        CurrentAccountsTransactionsView, ProductsView, OperationHistoricView, ContactsView, LogoutView, BranchesView {
    public static final String TAG = ProviderService.class.getSimpleName();
    /**
     * sendDataToWatch sends every outgoing message on this channel. onReceive does not look at the
     * channel id of incoming data.
     */
    private static final int HELLOACCESSORY_CHANNEL_ID = 199;

    /**
     * Class.hashCode is an identity hash, so this value stays fixed for the life of the process
     * but can differ between runs. Every presenter input built in this class carries it.
     */
    private static final Integer COMPONENT_TAG = ProviderService.class.hashCode();
    /**
     * Given to the SAAgent constructor as the socket type. onServiceConnectionResponse casts the
     * socket it receives back to ServiceConnection.
     */
    private static final Class<ServiceConnection> SASOCKET_CLASS = ServiceConnection.class;

    /**
     * Returned from onBind. Its getService hands in-process clients this same service instance.
     */
    private final IBinder mBinder = new LocalBinder();

    /**
     * Holds the single live watch connection. It is set in onServiceConnectionResponse on success
     * and cleared in onServiceConnectionLost. While it is null, sendDataToWatch drops messages and
     * onReceive ignores data.
     */
    private ServiceConnection mConnectionHandler = null;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the service.
     * onServiceConnectionLost posts to it so the Toast is shown on that thread.
     */
    Handler mHandler = new Handler();

    /**
     * Delegate that binds the injected presenters to this service's lifecycle.
     */
    private MvpDelegate<? extends ProviderService> mMvpDelegate;

    /**
     * Creates the delegate lazily on first use. onDestroy reads the field directly, so a delegate
     * that was never created is never detached.
     */
    private MvpDelegate getMvpDelegate() {
        if (mMvpDelegate == null) {
            mMvpDelegate = new MvpDelegate<>(this);
        }

        return mMvpDelegate;
    }

    /**
     * The injected presenter fields are package-private so the binder class in this package can
     * assign them. They are null until getMvpDelegate().onCreate() runs in onCreate.
     */
    @InjectPresenter
    LoginPresenter loginPresenter;

    @InjectPresenter
    SelectProfilePresenter selectProfilePresenter;

    @InjectPresenter
    BranchesPresenter branchesPresenter;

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

    public ProviderService() {
        // Passes the log name and the socket class the SDK should use for accepted connections.
        super(TAG, SASOCKET_CLASS);
    }

    @Override
    public void onCreate() {
        // super.onCreate runs first. The order after that is: start the spice manager, initialize
        // the accessory SDK, then create and attach the presenters.
        super.onCreate();

        // Bound to this service as its context and stopped in onDestroy through shouldStop.
        spiceManager = new SpiceManager(
                CacheableSpringAndroidSpiceService.class);
        spiceManager.start(this);

        SA mAccessory = new SA();
        // processUnsupportedException returns true for any exception. So when initialize throws,
        // onCreate returns before the delegate calls below, and every presenter field stays null.
        try {
            mAccessory.initialize(this);
        } catch (Exception e) {
            if(processUnsupportedException(e))
                return;
        }

        // onCreate makes the presenters and binds them into the fields. onAttach then attaches
        // this service as their view, so their callbacks reach it. Reversing the two calls would
        // attach before any presenter exists.
        getMvpDelegate().onCreate();
        getMvpDelegate().onAttach();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    /**
     * Lets a client bound in the same process get this instance and call the public request
     * methods, such as getCostumerProducts, directly.
     */
    public class LocalBinder extends Binder {
        public ProviderService getService() {
            return ProviderService.this;
        }
    }

    /**
     * Prints the stack trace and returns true no matter what the exception is. The only caller
     * treats true as "stop onCreate".
     */
    private boolean processUnsupportedException(Exception e) {
        e.printStackTrace();
        return true;
    }

    /**
     * The loading callbacks are no-ops, so the watch receives no progress messages.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * The watch is not told about the login itself. Profile selection runs next, and only its
     * callbacks send REQUEST_LOGGED_IN or REQUEST_FAILED.
     */
    @Override
    public void onLoginSuccess(ResponseLogin responseObj) {
        selectProfile();
    }

    /**
     * Sends {"msgId":"REQUEST_FAILED","result":s}, the same shape the other failure callbacks in
     * this class send. Android's JSONObject.put removes the key when the value is null, so a null
     * s leaves out "result" entirely.
     */
    @Override
    public void onLoginFailed(String s, ErrorObj errorObj) {
        Log.e(TAG, "ENTROU NO onLoginFailed");
        JSONObject object = new JSONObject();
        try {
            object.put("msgId", "REQUEST_FAILED");
            object.put("result", s);
            sendDataToWatch(object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onChallengeSuccess(ChallengeOutput challengeOutput) {

    }

    /**
     * The watch's confirmation of a completed login. It carries the configured language so the
     * watch can follow it.
     */
    @Override
    public void onSelectProfileSuccess(ResponseSelectProfile responseObj) {
        Log.e(TAG, "ENTROU NO onLoginSuccess");
        JSONObject object = new JSONObject();
        try {
            object.put("msgId", "REQUEST_LOGGED_IN");
            Log.d("DEBUG", ">>>>> LANGUAGE: " + ConfigData.getLanguage());
            object.put("language", ConfigData.getLanguage());
            sendDataToWatch(object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSelectProfileFailed(String s, ErrorObj errorObj) {
        Log.e(TAG, "ENTROU NO onSelectProfileFailed");
        JSONObject object = new JSONObject();
        try {
            object.put("msgId", "REQUEST_FAILED");
            object.put("result", s);
            sendDataToWatch(object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * This method and the SMS-token, alias-credential, default-biometric, permission-invalidation,
     * permission-success and challenge callbacks send nothing to the watch.
     */
    @Override
    public void onTwoFactorAuthenticationSuccess(ResponseGeneric responseObj) {

    }

    @Override
    public void onTwoFactorAuthenticationFailed(String s, ErrorObj errorObj) {

    }

    @Override
    public void onSendSmsTokenSuccess(ResponseSendSmsToken responseObj) {

    }

    @Override
    public void onSendSmsTokenFailed(String s, ErrorObj errorObj) {

    }

    @Override
    public void onGetAliasAvailableCredentialsSuccess(AliasAvailableCredentialsOutput aliasAvailableCredentialsOutput) {

    }

    @Override
    public void onGetAliasAvailableCredentialsFailed(String s, ErrorObj errorObj) {

    }

    @Override
    public void onGetDefaultBiometricLoginCredentialSuccess(CredentialType credentialType) {

    }

    @Override
    public void onGetDefaultBiometricLoginCredentialFailed(String s, ErrorObj errorObj) {

    }

    @Override
    public void userInvalidateMandatoryPermission(String s, ErrorObj errorObj, List<String> list) {

    }

    @Override
    public void onMandatoryPermissionsSuccess(CredentialType credentialType) {

    }

    /**
     * Denied mandatory permissions are reported to the watch as a generic REQUEST_FAILED carrying
     * the message text.
     */
    @Override
    public void onMandatoryPermissionsFailed(String s, ErrorObj errorObj, List<String> list) {
        Log.e(TAG, "ENTROU NO onMandatoryPermissionsFailed");
        JSONObject object = new JSONObject();
        try {
            object.put("msgId", "REQUEST_FAILED");
            object.put("result", s);
            sendDataToWatch(object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onChallengeFailed(String s, ErrorObj errorObj) {

    }

    /**
     * A failed biometric check reaches the watch as the same REQUEST_FAILED shape.
     */
    @Override
    public void onBiometricValidationFailed(String s, ErrorObj errorObj) {
        Log.e(TAG, "ENTROU NO onBiometricValidationFailed");
        JSONObject object = new JSONObject();
        try {
            object.put("msgId", "REQUEST_FAILED");
            object.put("result", s);
            sendDataToWatch(object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCurrentAccountTransactionsSuccess(ResponseGenericTransactions response) {
        // A null or zero count takes the else branch and sends an empty result. A count above zero
        // is trusted without checking the list. With a count of 3, for example, the list is read
        // and looped over.
        if (response != null && response.getResult() != null
                && response.getResult().getCount() != null && response.getResult().getCount() > 0) {

            // The cast requires the presenter's list to be an ArrayList. It sits outside every try
            // block, so a ClassCastException would leave this callback.
            ArrayList<AccountTransaction> list = (ArrayList<AccountTransaction>) response.getResult().getAccountTransactions();

            JSONObject watchResponse = new JSONObject();
            try {
                watchResponse.put("msgId", "REQUEST_ACCOUNT_TRANSACTION");
                JSONArray jsonArray = new JSONArray();
                // Each item has its own try block. An item whose date conversion or put throws is
                // logged and left out, and the rest are still sent: 10 transactions with one bad
                // date give an array of 9.
                for (AccountTransaction item : list) {
                    try {
                        JSONObject obj = new JSONObject();
                        obj.put("transactionId", item.getAccountTransactionId());
                        obj.put("productNumber", item.getTransactionalAccountNumber());
                        // Both date fields go through the same server-to-display conversion. Any
                        // failure here drops only this transaction.
                        obj.put("date", DateUtils.convertServerDateToDisplayDateTime(item.getDateTime()));
                        obj.put("transactionTypeLabel", item.getDescription());
                        obj.put("transactionValue", item.getValue());
                        obj.put("availableBalance", item.getBalance());
                        obj.put("currency", item.getCurrency());
                        obj.put("dateTransaction", DateUtils.convertServerDateToDisplayDateTime(item.getValueDateTime()));
                        // The icon and map values are fixed asset paths, the same for every
                        // transaction and not taken from its data.
                        obj.put("icon", "images/ic_op_payment_services.png");
                        obj.put("map", "images/map.png");
                        jsonArray.put(obj);
                    } catch (Exception e) {
                        LogUtils.e(TAG, e.getMessage());
                    }
                }
                watchResponse.put("result", jsonArray);
                sendDataToWatch(watchResponse.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // Sends an empty result rather than staying silent, so the watch gets a reply to
            // REQUEST_ACCOUNT_TRANSACTION even with no data.
            sendEmptyResultToWatch("REQUEST_ACCOUNT_TRANSACTION");
        }
    }

    @Override
    public void onCurrentAccountTransactionsFailed(String s, ErrorObj errorObj) {
        Log.e(TAG, "ENTROU NO onAccountTransactionsFailed");
        JSONObject object = new JSONObject();
        try {
            object.put("msgId", "REQUEST_FAILED");
            object.put("result", s);
            sendDataToWatch(object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetProductsSuccess(ResponseCustomerProducts responseObj) {
        // Only null checks are made. An empty product list still sends REQUEST_PRODUCTS with an
        // empty array. A null response, result or list sends nothing, since this method has no
        // else branch.
        if (responseObj != null && responseObj.getResult() != null && responseObj.getResult().getListCustomerProducts() != null) {

            JSONObject watchResponse = new JSONObject();
            try {
                // The time in milliseconds since the epoch at which this reply was built. Only the
                // products reply carries one.
                watchResponse.put("timestamp", new Date().getTime());
                watchResponse.put("msgId", "REQUEST_PRODUCTS");
                JSONArray jsonArray = new JSONArray();

                for (CustomerProduct product : responseObj.getResult().getListCustomerProducts()) {
                    try {
                        JSONObject obj = new JSONObject();
                        // Every product entry gets the same fixed type number. It is not read from
                        // the product.
                        obj.put("type", 3523);
                        obj.put("accountNumber", product.getNumber());
                        obj.put("accountName", product.getName());
                        obj.put("accountBalance", product.getBalance());
                        obj.put("accountAvaibleBalance", product.getAvaibleBalance());
                        obj.put("accountCurrency", product.getCurrency());
                        obj.put("accountIsDefault", product.getDefault());
                        jsonArray.put(obj);
                    } catch (Exception e) {
                        LogUtils.e(TAG, e.getMessage());
                    }
                }

                watchResponse.put("result", jsonArray);

                sendDataToWatch(watchResponse.toString());
            } catch (JSONException e) {
                LogUtils.e(TAG, e.getMessage());
            }
        }
    }

    @Override
    public void onGetProductsFailed(String s, ErrorObj errorObj) {
        Log.e(TAG, "ENTROU NO onGetProductsFailed");
        JSONObject object = new JSONObject();
        try {
            object.put("msgId", "REQUEST_FAILED");
            object.put("result", s);
            sendDataToWatch(object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetOperationsFilterSuccess(ResponseOperationsList responseObj) {

    }

    @Override
    public void onGetOperationsFilterFailed(String s, ErrorObj errorObj) {

    }

    @Override
    public void onGetOperationStatusInSuccess(ResponseOperationStatusIn responseObj) {

    }

    @Override
    public void onGetOperationStatusInFailed(String s, ErrorObj errorObj) {

    }

    @Override
    public void onGetLastOperationsSuccess(ResponseLastOperations responseObj) {
        // A null or empty operation list takes the else branch and sends an empty
        // REQUEST_LAST_OPERATIONS result.
        if (responseObj != null && responseObj.getResult() != null && responseObj.getResult().getOperationList() != null && responseObj.getResult().getOperationList().size() > 0) {
            List<Operation> list = responseObj.getResult().getOperationList();
            JSONObject watchResponse = new JSONObject();
            try {
                watchResponse.put("msgId", "REQUEST_LAST_OPERATIONS");
                JSONArray jsonArray = new JSONArray();
                for (Operation item : list) {
                    try {
                        JSONObject obj = new JSONObject();
                        obj.put("operationId", item.getOperationId());
                        obj.put("transactionDescription", item.getTransactionDescription());
                        obj.put("operationDate", DateUtils.convertServerDateToDisplayDateTime(item.getCreationDate()));
                        obj.put("transactionValue", item.getTransactionValue());
                        obj.put("transactionCurrency", item.getTransactionCurrency());
                        obj.put("accountNumber", item.getAccountNumber());
                        // Calling toString on a null transaction id throws inside the per-item
                        // try, so that operation is logged and left out of the array.
                        obj.put("transactionId", item.getTransactionId().toString());
                        jsonArray.put(obj);
                    } catch (Exception e) {
                        LogUtils.e(TAG, e.getMessage());
                    }
                }
                watchResponse.put("result", jsonArray);
                Log.e(TAG, "resp: " + watchResponse);

                sendDataToWatch(watchResponse.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            sendEmptyResultToWatch("REQUEST_LAST_OPERATIONS");
        }
    }

    @Override
    public void onGetLastOperationsFailed(String s, ErrorObj errorObj) {
        Log.e(TAG, "ENTROU NO onGetLastOperationsFailed");
        JSONObject object = new JSONObject();
        try {
            object.put("msgId", "REQUEST_FAILED");
            object.put("result", s);
            sendDataToWatch(object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetOperationDetailsSuccess(ResponseOperationDetail responseObj) {
        // An empty detail list still sends an empty array. A null response, result or list sends
        // nothing, since this method has no else branch.
        if (responseObj != null && responseObj.getResult() != null && responseObj.getResult().getContactDetailValues() != null) {
            List<ContactDetailValue> list = responseObj.getResult().getContactDetailValues();
            JSONObject watchResponse = new JSONObject();
            try {
                watchResponse.put("msgId", "REQUEST_OPERATION_DETAIL");
                JSONArray jsonArray = new JSONArray();
                // Each detail row becomes a label/value pair. A row that throws is logged and
                // skipped.
                for (ContactDetailValue item : list) {
                    try {
                        JSONObject obj = new JSONObject();
                        obj.put("transactionLabelDescription", item.getTransactionLabelDescription());
                        obj.put("labelValue", item.getLabelValue());
                        jsonArray.put(obj);
                    } catch (Exception e) {
                        LogUtils.e(TAG, e.getMessage());
                    }
                }
                watchResponse.put("result", jsonArray);
                Log.e(TAG, "resp: " + watchResponse);

                sendDataToWatch(watchResponse.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onGetOperationDetailsFailed(String s, ErrorObj errorObj) {
        Log.e(TAG, "ENTROU NO onGetOperationDetailsFailed");
        JSONObject object = new JSONObject();
        try {
            object.put("msgId", "REQUEST_FAILED");
            object.put("result", s);
            sendDataToWatch(object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetContactsSuccess(ResponseContentGroup responseObj) {

        // Unlike operation details, an empty content list counts as no data here and goes to
        // sendEmptyResultToWatch.
        if (responseObj != null && responseObj.getResult() != null && responseObj.getResult().getContent() != null && responseObj.getResult().getContent().size() > 0) {
            List<ResponseContent.ResponseContentResult> items = responseObj.getResult().getContent();
            JSONObject watchResponse = new JSONObject();
            try {
                watchResponse.put("msgId", "REQUEST_CONTACTS");
                JSONArray jsonArray = new JSONArray();
                for (ResponseContent.ResponseContentResult item : items) {
                    try {
                        JSONObject obj = new JSONObject();
                        obj.put("description", item.getDescription());
                        obj.put("valueAsText", item.getValueAsText());
                        jsonArray.put(obj);
                    } catch (Exception e) {
                        LogUtils.e(TAG, e.getMessage());
                    }
                }
                watchResponse.put("result", jsonArray);
                Log.e(TAG, "resp: " + watchResponse);

                sendDataToWatch(watchResponse.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // Gives the watch an empty REQUEST_CONTACTS result so that a contacts request always
            // gets an answer.
            sendEmptyResultToWatch("REQUEST_CONTACTS");
        }
    }

    @Override
    public void onGetContactsFailed(String s, ErrorObj errorObj) {
        Log.e(TAG, "ENTROU NO onGetContactsFailed");
        JSONObject object = new JSONObject();
        try {
            object.put("msgId", "REQUEST_FAILED");
            object.put("result", s);
            sendDataToWatch(object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Tells the watch the logout finished. "result" is an empty string here rather than an array.
     */
    @Override
    public void onLogoutSuccess(ResponseLogout responseObj) {
        Log.e(TAG, "ENTROU NO onLogoutSuccess");
        JSONObject object = new JSONObject();
        try {
            object.put("msgId", "REQUEST_LOGOUT");
            object.put("result", "");
            sendDataToWatch(object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLogoutFailed(String s, ErrorObj errorObj) {
        Log.e(TAG, "ENTROU NO onLogoutFailed");
        JSONObject object = new JSONObject();
        try {
            object.put("msgId", "REQUEST_FAILED");
            object.put("result", s);
            sendDataToWatch(object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBranchesSuccess(ResponseBranches responseObj) {
        // A null or empty branch list sends an empty REQUEST_NEAR_ME result.
        if (responseObj != null && responseObj.getResult() != null && responseObj.getResult().getListBranches() != null && responseObj.getResult().getListBranches().size() > 0) {
            JSONObject watchResponse = new JSONObject();
            try {
                watchResponse.put("msgId", "REQUEST_NEAR_ME");
                JSONArray jsonArray = new JSONArray();
                for (Branch item : responseObj.getResult().getListBranches()) {
                    try {
                        JSONObject obj = new JSONObject();
                        obj.put("name", item.getName());
                        // Builds "street, city" by string concatenation. A street of "Rua 1" and a
                        // city of "Porto" give "Rua 1, Porto", and a null street gives "null,
                        // Porto". A null address or coordinates object throws, and that branch is
                        // skipped.
                        obj.put("address", item.getAddress().getStreet() + ", " + item.getAddress().getCity());
                        obj.put("latitude", item.getCoordinates().getLatitude());
                        obj.put("longitude", item.getCoordinates().getLongitude());

                        // Missing contact details become "N/A" for both phone and email instead of
                        // dropping the branch.
                        obj.put("phoneNumber", item.getContacts() != null ? item.getContacts().getPhone() : "N/A");
                        obj.put("email", item.getContacts() != null ? item.getContacts().getEmail() : "N/A");
                        obj.put("openningHoursDesc", item.getWorkingPeriod());
                        jsonArray.put(obj);
                    } catch (Exception e) {
                        Log.e(TAG, e.getMessage());
                    }
                }
                watchResponse.put("result", jsonArray);
                sendDataToWatch(watchResponse.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            sendEmptyResultToWatch("REQUEST_NEAR_ME");
        }
    }

    @Override
    public void onBranchesFailed(String s, ErrorObj errorObj) {
        Log.e(TAG, "ENTROU NO onBranchesFailed");
        JSONObject object = new JSONObject();
        try {
            object.put("msgId", "REQUEST_FAILED");
            object.put("result", s);
            sendDataToWatch(object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses whatever profile the session singleton holds as selected. The outcome arrives in
     * onSelectProfileSuccess or onSelectProfileFailed.
     */
    private void selectProfile() {

        SelectProfileInput input = new SelectProfileInput(COMPONENT_TAG, null, SessionInformation.getSingleton().getUserProfileSelected());
        selectProfilePresenter.doSelectProfile(input);

    }

    /**
     * Created and started in onCreate, stopped in onDestroy.
     */
    private SpiceManager spiceManager;

    /**
     * Builds one credential of type DEVICE_AUTHENTICATION, with null values and the flag set to
     * false, and asks the presenter for its silent watch login. The result comes back through
     * onLoginSuccess or onLoginFailed. In this class, only a successful watch connection calls
     * this method.
     */
    private void doLogin() {

        AuthCredential authCred = new AuthCredential(null, null, Boolean.FALSE, CredentialType.DEVICE_AUTHENTICATION);
        ArrayList<AuthCredential> automaticLogin = new ArrayList<>();
        automaticLogin.add(authCred);

        LoginPresenterInput loginInput = new LoginPresenterInput(COMPONENT_TAG, null, null, automaticLogin);
        loginPresenter.doLoginInSilentModeForWatch(loginInput);
    }

    @Override
    public void onDestroy() {
        // Stopping the spice manager is wrapped in try/catch so a failure there cannot stop the
        // delegate and super teardown below.
        if (spiceManager != null) {
            try {
                spiceManager.shouldStop();
            } catch (final Exception e) {
                Log.e(TAG, "Couldn't stop spiceManager" + e);
            }
        }

        // Detach comes before destroy, the mirror of create-then-attach in onCreate. The null
        // check covers a delegate that was never made.
        if (mMvpDelegate != null) {
            mMvpDelegate.onDetach();
            mMvpDelegate.onDestroy();
        }

        // Exceptions from the SAAgent teardown are logged and swallowed rather than passed on.
        try {
            super.onDestroy();
        } catch (final Exception e) {
            Log.e(TAG, "Error calling super on destroy");
        }
    }

    @Override
    protected void onServiceConnectionResponse(SASocket socket, int result) {
        super.onServiceConnectionResponse(socket, result);
    }

    /**
     * True when the session has no login result or no list of user profiles.
     */
    private boolean userNotLogged() {
        return SessionInformation.getSingleton().getLoginResult() == null || SessionInformation.getSingleton().getUserProfiles() == null;
    }

    private void sendDataToWatch(final String datToSend) {
        // Copies the field to a local first. The background thread then uses a fixed reference
        // even if onServiceConnectionLost clears mConnectionHandler in the meantime.
        final ServiceConnection connectionHandler = mConnectionHandler;
        // With no connection the message is dropped silently. There is no queue or retry.
        if (connectionHandler == null) {
            return;
        }

        // Each message is sent on its own new thread, so callers never block on socket I/O. Two
        // messages sent close together have no guaranteed order.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // String.getBytes() uses the platform default charset, which is UTF-8 on
                    // Android, matching the UTF-8 decoding in onReceive.
                    connectionHandler.send(HELLOACCESSORY_CHANNEL_ID, datToSend.getBytes());
                } catch (final IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Sends {"msgId":message} with no "result" key. If the put fails, the exception is logged and
     * the object is sent anyway, possibly as {}.
     */
    private void sendToWatchDirectly(final String message) {
        JSONObject jObj = new JSONObject();
        try {
            jObj.put("msgId", message);
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
        sendDataToWatch(jObj.toString());
    }

    /**
     * Sends {"msgId":msgId,"result":[]}. The success callbacks use it for "no data" so the watch
     * still gets a reply with the same msgId.
     */
    private void sendEmptyResultToWatch(final String msgId) {
        JSONObject watchResponse = new JSONObject();
        try {
            watchResponse.put("msgId", msgId);
            watchResponse.put("result", new JSONArray());
            sendDataToWatch(watchResponse.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onFindPeerAgentResponse(SAPeerAgent peer, int result) {
        // Only logs the result. Nothing else happens when a peer is found.
        Log.d(TAG, "onFindPeerAgentResponse : result =" + result);
    }


    @Override
    protected void onAuthenticationResponse(SAPeerAgent peerAgent, SAAuthenticationToken authToken, int error) {
    }

    @Override
    protected void onError(SAPeerAgent peerAgent, String errorMessage, int errorCode) {
        super.onError(peerAgent, errorMessage, errorCode);
    }

    /**
     * Accepts every non-null peer that asks to connect, with no check of its identity, and shows a
     * short "Connected" toast first.
     */
    @Override
    protected void onServiceConnectionRequested(SAPeerAgent peerAgent) {
        Log.d(TAG, "onServiceConnectionRequested ");
        if (peerAgent != null) {
            Toast.makeText(getBaseContext(), "Connected", Toast.LENGTH_SHORT).show();
            acceptServiceConnectionRequest(peerAgent);
        }
    }

    @Override
    protected void onServiceConnectionResponse(SAPeerAgent peerAgent, SASocket thisConnection, int result) {
        // Applies the locale settings before anything else so that the login and replies started
        // from here use them.
        LocaleUtils.applyLocaleDefinitionsContext();

        // Only a successful result with a non-null socket stores the connection and starts
        // doLogin. CONNECTION_ALREADY_EXIST is just logged and keeps the existing handler. Any
        // other result is ignored.
        if (result == SAAgent.CONNECTION_SUCCESS) {
            if (thisConnection != null) {
                mConnectionHandler = (ServiceConnection) thisConnection;
                doLogin();
            }
        } else if (result == SAAgent.CONNECTION_ALREADY_EXIST) {
            Log.e(TAG, "onServiceConnectionResponse, CONNECTION_ALREADY_EXIST");
        }
    }

    public void getCostumerProducts(boolean isFirstLoad) {

        // Requests every product type. The flag is passed through unchanged, and onReceive always
        // passes true. The reply arrives in onGetProductsSuccess or onGetProductsFailed.
        ProductsInput input = new ProductsInput(COMPONENT_TAG, null, RequestCustomerProducts.ALL_TYPES_OF_PRODUCTS, null, isFirstLoad, null);

        productsPresenter.getProducts(input);
    }

    public void doLogout() {
        // Replies come through onLogoutSuccess (REQUEST_LOGOUT) or onLogoutFailed.
        BaseInput input = new BaseInput(COMPONENT_TAG, null);
        logoutPresenter.doLogout(input);
    }

    public void getBranchesList() {
        // Replies come through onBranchesSuccess (REQUEST_NEAR_ME) or onBranchesFailed.
        BaseInput input = new BaseInput(COMPONENT_TAG, null);
        branchesPresenter.getBranches(input);
    }

    /**
     * The from and to strings are passed to the presenter exactly as given. onReceive supplies
     * server-formatted dates with page 1 and size 10.
     */
    public void getCurrentAccountTransactions(String accountId, String from, String to, Integer page, Integer pageSize) {
        CurrentAccountTransactionsInput input = new CurrentAccountTransactionsInput(COMPONENT_TAG, null, accountId, from, to, page, pageSize);
        currentAccountsTransactionsPresenter.getAccountTransactions(input);
    }

    public void getLastOperations() {
        // Replies come through onGetLastOperationsSuccess or onGetLastOperationsFailed.
        BaseInput input = new BaseInput(COMPONENT_TAG, null);
        operationHistoricPresenter.getLastOperations(input);
    }

    public void getOperationDetail(String transactionId) {
        // The transaction id is passed unchecked and may be an empty string when the watch sent no
        // value.
        OperationDetailsInput input = new OperationDetailsInput(COMPONENT_TAG, null, transactionId);
        operationHistoricPresenter.getOperationDetails(input);
    }

    public void getContacts() {
        // Replies come through onGetContactsSuccess or onGetContactsFailed.
        BaseInput input = new BaseInput(COMPONENT_TAG, null);
        contactsPresenter.getContacts(input);
    }

    /**
     * An inner class, so it can read and clear mConnectionHandler, post to mHandler and call the
     * request methods of the enclosing service.
     */
    public class ServiceConnection extends SASocket {
        public ServiceConnection() {
            super(ServiceConnection.class.getName());
        }

        /**
         * Socket errors are ignored here. The connection field is only cleared by
         * onServiceConnectionLost.
         */
        @Override
        public void onError(int channelId, String errorMessage, int errorCode) {
        }

        @Override
        public void onReceive(int channelId, byte[] data) {
            // Data that arrives while no connection is stored is dropped, whether before
            // onServiceConnectionResponse stored it or after it was lost.
            if (mConnectionHandler == null) {
                return;
            }

            String message = null;
            try {
                // Java guarantees UTF-8 support, so the catch is not reached in practice and
                // message is set.
                message = new String(data, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            if (message == null) {
                return;
            }

            // Messages come as "TYPE" or "TYPE:VALUE"
            String transactionType = message;
            String value = "";
            if (message.contains(":")) {
                // The limit of -1 keeps trailing empty parts, and only the first two parts are
                // used. "REQUEST_OPERATION_DETAIL:42" gives type and value "42".
                // "REQUEST_PRODUCTS:" gives value "". In "A:B:C", the "C" part is dropped.
                String[] tmp = message.split(":", -1);
                transactionType = tmp[0];
                value = tmp[1];
            }

            // Both gates run before any dispatch. With the watch setting off the reply is
            // WATCH_NOT_ACTIVE. With an empty or null stored login the reply is NO_USER, and no
            // presenter is called.
            if (ConfigData.isWatchEnabled()) {

                if (TextUtils.isEmpty(CustomLogin.getValue())) {
                    sendToWatchDirectly("REQUEST_USER_STATUS_NO_USER");
                    return;
                }

                switch (transactionType) {
                    // Accepted, but it triggers no request and sends no reply.
                    case "REQUEST_CARDS":
                        break;
                    case "REQUEST_PRODUCTS":
                        getCostumerProducts(true);
                        break;
                    case "REQUEST_ACCOUNT_TRANSACTION":
                        LogUtils.e(TAG, "REQUEST_ACCOUNT_TRANSACTION");

                        // The window ends now and starts six months earlier, and the first page of
                        // 10 transactions is asked for. The value after the colon is used as the
                        // account id.
                        DateTime dateTo = new DateTime();
                        String to = DateUtils.getDateStringToServer(dateTo);

                        DateTime newDate = dateTo.minusMonths(6);
                        String from = DateUtils.getDateStringToServer(newDate);

                        getCurrentAccountTransactions(value, from, to, 1, 10);
                        break;
                    case "REQUEST_LAST_OPERATIONS":
                        getLastOperations();
                        break;
                    case "REQUEST_OPERATION_DETAIL":
                        // Without a colon in the message, the value is "" and is still passed on
                        // as the transaction id.
                        getOperationDetail(value);
                        break;
                    case "REQUEST_NEAR_ME":
                        getBranchesList();
                        break;
                    case "REQUEST_CONTACTS":
                        getContacts();
                        break;
                    case "REQUEST_LOGOUT":
                        doLogout();
                        break;
                    // Each status request is answered by echoing the same msgId back as
                    // {"msgId":...}.
                    case "REQUEST_USER_STATUS_NOT_LOGGED_IN":
                        sendToWatchDirectly("REQUEST_USER_STATUS_NOT_LOGGED_IN");
                        break;
                    case "REQUEST_USER_STATUS_LOGGED_IN":
                        sendToWatchDirectly("REQUEST_USER_STATUS_LOGGED_IN");
                        break;
                    case "REQUEST_USER_STATUS_UNKNOWN":
                        sendToWatchDirectly("REQUEST_USER_STATUS_UNKNOWN");
                        break;
                    case "REQUEST_USER_STATUS_NO_USER":
                        sendToWatchDirectly("REQUEST_USER_STATUS_NO_USER");
                        break;
                    case "REQUEST_USER_STATUS_HAS_USER":
                        sendToWatchDirectly("REQUEST_USER_STATUS_HAS_USER");
                        break;
                    case "REQUEST_USER_STATUS_WATCH_NOT_ACTIVE":
                        sendToWatchDirectly("REQUEST_USER_STATUS_WATCH_NOT_ACTIVE");
                        break;

                    default:
                        // The only reply that is plain text instead of JSON, so the watch cannot
                        // read a msgId from it.
                        sendDataToWatch("Not mapped option!");
                        break;
                }
            } else {
                sendToWatchDirectly("REQUEST_USER_STATUS_WATCH_NOT_ACTIVE");
            }
        }

        @Override
        protected void onServiceConnectionLost(int reason) {
            // Clearing the field makes later sends drop and makes onReceive ignore data until a
            // new connection succeeds.
            mConnectionHandler = null;

            // The Toast is posted through mHandler so it is shown on the thread that created the
            // service, not on the thread delivering this callback.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getBaseContext(), "Disconnected", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
