/*
 * Receives wearable messages on "/message_path", parses them as JSON and acts on the "request_id"
 * field. When the watch feature is off or no stored login exists, it answers at once with a status
 * reply, whatever the request. Otherwise it echoes status IDs, replies to the seek request with
 * the configured language, or hands data requests to inherited helper methods and returns without
 * sending here. Data requests first need a session holding both a login result and user profiles,
 * or they get NOT_LOGGED_IN. Messages on other paths go to the superclass.
 */
package ca.com.melvono.celero.wearModule;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import ca.com.melvono.celero.R;

import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.model.database.CustomLogin;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.utils.DateUtils;
import com.obledor.android.core.utils.LogUtils;
import com.google.android.gms.wearable.MessageEvent;

import org.joda.time.DateTime;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneReceiverService extends WearServicesHelper {

    private static final Integer COMPONENT_TAG = PhoneReceiverService.class.hashCode();
    public static final String TAG = PhoneReceiverService.class.getSimpleName();

    /**
     * Created with no looper argument, so it is bound to the looper of the thread that constructs
     * the service; showToast posts to it.
     */
    Handler mHandler = new Handler();

    /**
     * Same value as the path tested on incoming messages, so replies go out on the path the
     * requests came in on.
     */
    String datapath = "/message_path";

    /**
     * The text is read before posting, and the toast is shown from the handler's thread rather
     * than the calling thread.
     */
    private void showToast() {
        final String androidWearConnected = getResources().getString(R.string.warning_android_wear_connected);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getBaseContext(), androidWearConnected, Toast.LENGTH_SHORT).show();
                Log.d(TAG, androidWearConnected);
            }
        });
    }

    /**
     * A session counts as not logged in when either the login result or the user profiles are
     * missing.
     */
    private boolean userNotLogged() {
        return SessionInformation.getSingleton().getLoginResult() == null || SessionInformation.getSingleton().getUserProfiles() == null;
    }

    @Override
    public void onMessageReceived(MessageEvent messageEvent) {
        if (messageEvent.getPath().equals("/message_path")) {

            // Decodes the payload bytes with the platform default charset.
            String msg = new String(messageEvent.getData());

            try {
                JSONObject object = new JSONObject(msg);

                // A missing "request_id" throws JSONException, which the catch below only prints,
                // so no reply is sent.
                String requestId = object.getString("request_id");
                JSONObject requestData;
                Thread mThread;

                // These gates run before the request ID is read. With the watch feature off, every
                // request, including the seek request, gets WATCH_NOT_ACTIVE.
                if(!ConfigData.isWatchEnabled()){
                    mThread = new SendThread(datapath, CommunicationModule.REQUEST_USER_STATUS_WATCH_NOT_ACTIVE, "", getApplicationContext());//SEND STRING
                } else if(TextUtils.isEmpty(CustomLogin.getValue())) {
                    mThread = new SendThread(datapath, CommunicationModule.REQUEST_USER_STATUS_NO_USER, "", getApplicationContext());//SEND STRING
                } else {
                    switch (requestId) {
                        case CommunicationModule.REQUEST_USER_STATUS_UNKNOWN:
                            mThread = new SendThread(datapath, CommunicationModule.REQUEST_USER_STATUS_UNKNOWN, "", getApplicationContext());//SEND STRING
                            break;
                        case CommunicationModule.REQUEST_USER_STATUS_WATCH_NOT_ACTIVE:
                            mThread = new SendThread(datapath, CommunicationModule.REQUEST_USER_STATUS_WATCH_NOT_ACTIVE, "", getApplicationContext());//SEND STRING
                            break;
                        case CommunicationModule.REQUEST_USER_STATUS_NO_USER:
                            mThread = new SendThread(datapath, CommunicationModule.REQUEST_USER_STATUS_NO_USER, "", getApplicationContext());//SEND STRING
                            break;
                        case CommunicationModule.REQUEST_USER_STATUS_NOT_LOGGED_IN:
                            mThread = new SendThread(datapath, CommunicationModule.REQUEST_USER_STATUS_NOT_LOGGED_IN, "", getApplicationContext());//SEND STRING
                            break;
                        // Replies with the configured language as payload, then shows the
                        // connection toast. It starts its own thread and returns, so the shared
                        // start below is skipped.
                        case CommunicationModule.REQUEST_SEEK_MASTER_NODE:
                            LogUtils.e(TAG, "REQUEST_SEEK_MASTER_NODE");
                            mThread = new SendThread(datapath, CommunicationModule.REQUEST_SEEK_MASTER_NODE, ConfigData.getLanguage(), getApplicationContext());//SEND STRING
                            mThread.start();
                            showToast();
                            return;
                        // Login is delegated with no session check, unlike the data requests
                        // below.
                        case CommunicationModule.REQUEST_PHONE_LOGIN:
                            LogUtils.e(TAG, "REQUEST_PHONE_LOGIN");
                            doLogin();
                            return;
                        case CommunicationModule.REQUEST_CURRENT_PRODUCTS:
                            LogUtils.e(TAG, "REQUEST_CURRENT_PRODUCTS");
                            if (userNotLogged()) {
                                mThread = new SendThread(datapath, CommunicationModule.REQUEST_USER_STATUS_NOT_LOGGED_IN, "", getApplicationContext());//SEND STRING
                            } else {
                                getCostumerProducts(true);
                                return;
                            }
                            break;
                        case CommunicationModule.REQUEST_OPERATIONS_HISTORY_DATA:
                            LogUtils.e(TAG, "REQUEST_OPERATIONS_HISTORY_DATA");
                            if (userNotLogged()) {
                                mThread = new SendThread(datapath, CommunicationModule.REQUEST_USER_STATUS_NOT_LOGGED_IN, "", getApplicationContext());//SEND STRING
                            } else {
                                getLastOperations();
                                return;
                            }
                            break;
                        case CommunicationModule.REQUEST_CURRENT_ACCOUNT_TRANSACTIONS:
                            LogUtils.e(TAG, "REQUEST_CURRENT_ACCOUNT_TRANSACTIONS");
                            if(userNotLogged()) {
                                mThread = new SendThread(datapath, CommunicationModule.REQUEST_USER_STATUS_NOT_LOGGED_IN, "", getApplicationContext());//SEND STRING
                            } else {
                                // Builds a window from six months before now to now. For example,
                                // a request on the 31st of a month resolves, through Joda's month
                                // arithmetic, to the same or last valid day six months back. The
                                // values 1 and 10 are passed as the helper's last two arguments.
                                DateTime endDate = new DateTime();
                                String endDateServer = DateUtils.getDateStringToServer(endDate);
                                String startDateServer = DateUtils.getDateStringToServer(endDate.minusMonths(6));
                                // "request_data" holds nested JSON as a string and is parsed a
                                // second time. A missing field throws JSONException, and no reply
                                // is sent.
                                requestData = new JSONObject(object.getString("request_data"));
                                String accountNumber = requestData.getString("account_number");
                                getCurrentAccountTransactions(accountNumber, startDateServer, endDateServer, 1, 10);
                                return;
                            }
                            break;
                        case CommunicationModule.REQUEST_BRANCHES_DATA:
                            LogUtils.e(TAG, "REQUEST_BRANCHES_DATA");
                            if (userNotLogged()) {
                                mThread = new SendThread(datapath, CommunicationModule.REQUEST_USER_STATUS_NOT_LOGGED_IN, "", getApplicationContext());//SEND STRING
                            } else {
                                getBranchesList();
                                return;
                            }
                            break;
                        case CommunicationModule.REQUEST_CONTACTS:
                            LogUtils.e(TAG, "REQUEST_CONTACTS");
                            if (userNotLogged()) {
                                mThread = new SendThread(datapath, CommunicationModule.REQUEST_USER_STATUS_NOT_LOGGED_IN, "", getApplicationContext());//SEND STRING
                            } else {
                                getContacts();
                                return;
                            }
                            break;
                        case CommunicationModule.REQUEST_OPERATIONS_DETAIL_DATA:
                            LogUtils.e(TAG, "REQUEST_OPERATIONS_DETAIL_DATA");
                            if (userNotLogged()) {
                                mThread = new SendThread(datapath, CommunicationModule.REQUEST_USER_STATUS_NOT_LOGGED_IN, "", getApplicationContext());//SEND STRING
                            } else {
                                requestData = new JSONObject(object.getString("request_data"));
                                String operationId = requestData.getString("operationId");
                                getOperationDetail(operationId);
                                return;
                            }
                            break;
                        // Unknown request IDs are dropped without a reply. Returning here also
                        // leaves mThread definitely assigned at the shared start below.
                        default:
                            return;

                    }
                }
                // Starts the status reply built by whichever branch broke out of the switch or by
                // the gates above.
                mThread.start();

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // Messages on any other path are passed to WearServicesHelper's handler.
            super.onMessageReceived(messageEvent);
        }
    }

}
