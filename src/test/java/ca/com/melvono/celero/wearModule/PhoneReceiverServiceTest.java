package ca.com.melvono.celero.wearModule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import ca.com.melvono.celero.BankTestSession;

import com.google.android.gms.wearable.MessageClient;
import com.google.android.gms.wearable.NodeClient;
import com.google.android.gms.wearable.Wearable;
import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.utils.KeyStoreType;
import com.obledor.android.core.utils.NewKeyStoreHelper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.List;

import bankserver.BankData;
import bankserver.BankServer;
import wearwatch.Watch;

/** Job 8: the Wear OS watch's requests, answered by the phone's listener service. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PhoneReceiverServiceTest.DataLayer.class)
public class PhoneReceiverServiceTest {

    private static final String PATH = "/message_path";
    /** How many messages the watch had received when it sent its last request. */
    private static int mark;
    private BankServer bank;

    @Before
    public void setUp() throws Exception {
        bank = BankTestSession.startBank();
        Watch.forget();
    }

    @After
    public void tearDown() throws Exception {
        BankTestSession.end(bank);
    }

    /**
     * Job 8: with the watch off in the settings the phone says so; turned on, with the device's
     * access code registered at the bank, the watch's sign-in request signs in silently and each
     * data request is answered with the bank's data (products, an account's transactions, the last
     * operations and one's details, contacts, branches); when the bank has ended the session, the phone logs
     * out and tells the watch it is not signed in.
     */
    @Test
    public void job08_watchRequestsAreAnsweredWithTheBanksData() throws Exception {
        BankTestSession.signInToDashboard("demo", "Demo1234");
        BankData data = bank.getData();
        BankData.Customer demo = data.customer("demo");
        PhoneReceiverService phone = Robolectric.setupService(PhoneReceiverService.class);

        // the watch is not turned on in the settings yet
        phone.onMessageReceived(request(CommunicationModule.REQUEST_PHONE_LOGIN, null));
        assertEquals("", awaitAnswer(CommunicationModule.REQUEST_USER_STATUS_WATCH_NOT_ACTIVE).getString("request_data"));

        NewKeyStoreHelper keys = NewKeyStoreHelper.getInstance();
        keys.createKeys(KeyStoreType.DEVICE_AUTHENTICATION_KEY);
        data.registerDeviceKey("demo", ConfigData.getDeviceId(), keys.getPublicKeyBase64(KeyStoreType.DEVICE_AUTHENTICATION_KEY));
        ConfigData.setWatchEnabled(true);
        int sessions = data.openSessions(demo);
        phone.onMessageReceived(request(CommunicationModule.REQUEST_PHONE_LOGIN, null));
        assertEquals("en", answer(CommunicationModule.REQUEST_LOGGED_IN).getString("language"));
        assertEquals(sessions + 1, data.openSessions(demo));

        phone.onMessageReceived(request(CommunicationModule.REQUEST_CURRENT_PRODUCTS, null));
        JSONObject chequing = answer(CommunicationModule.REQUEST_CURRENT_PRODUCTS).getJSONArray("result").getJSONObject(0);
        assertEquals("0012-3456789", chequing.getString("accountNumber"));
        assertEquals(data.product(demo.profiles.get(0), "0012-3456789").balance.toPlainString(), chequing.getString("accountBalance"));

        BankData.Operation last = data.operations(demo.profiles.get(0)).get(0);
        phone.onMessageReceived(request(CommunicationModule.REQUEST_CURRENT_ACCOUNT_TRANSACTIONS, new JSONObject().put("account_number", "0012-3456789")));
        JSONObject transaction = answer(CommunicationModule.REQUEST_CURRENT_ACCOUNT_TRANSACTIONS).getJSONArray("result").getJSONObject(0);
        assertEquals(last.id, transaction.getString("transactionId"));
        assertEquals(last.value.negate().toPlainString(), transaction.getString("transactionValue"));

        phone.onMessageReceived(request(CommunicationModule.REQUEST_OPERATIONS_HISTORY_DATA, null));
        JSONObject operation = answer(CommunicationModule.REQUEST_OPERATIONS_HISTORY_DATA).getJSONArray("result").getJSONObject(0);
        assertEquals(last.id, operation.getString("operationId"));
        assertEquals(last.description, operation.getString("transactionDescription"));

        phone.onMessageReceived(request(CommunicationModule.REQUEST_OPERATIONS_DETAIL_DATA, new JSONObject().put("operationId", last.id)));
        assertTrue(answer(CommunicationModule.REQUEST_OPERATIONS_DETAIL_DATA).getJSONArray("result").toString().contains(last.accountNumber));

        phone.onMessageReceived(request(CommunicationModule.REQUEST_CONTACTS, null));
        assertEquals("18005550100", answer(CommunicationModule.REQUEST_CONTACTS).getJSONArray("result").getJSONObject(0).getString("valueAsText"));

        // the bank's branches, the one it added last among them
        data.addBranch("Halifax Branch", "1 Spring Garden Rd", "Halifax", "NS", "B3J 1A1", "9025550100", 44.64, -63.57);
        phone.onMessageReceived(request(CommunicationModule.REQUEST_BRANCHES_DATA, null));
        org.json.JSONArray branches = answer(CommunicationModule.REQUEST_BRANCHES_DATA).getJSONArray("result");
        assertEquals(data.branches().size(), branches.length());
        JSONObject halifax = branches.getJSONObject(branches.length() - 1);
        assertEquals("Halifax Branch", halifax.getString("name"));
        assertEquals("1 Spring Garden Rd, Halifax", halifax.getString("address"));
        assertEquals("9025550100", halifax.getString("phoneNumber"));

        // the bank ends the session (a timeout there): the next request logs the phone out, and the
        // watch is told it is not signed in
        data.endSessions(demo);
        phone.onMessageReceived(request(CommunicationModule.REQUEST_CURRENT_PRODUCTS, null));
        assertEquals("", awaitAnswer(CommunicationModule.REQUEST_USER_STATUS_NOT_LOGGED_IN).getString("request_data"));
    }

    private static com.google.android.gms.wearable.MessageEvent request(String id, JSONObject requestData) throws Exception {
        mark = Watch.received(PATH).size();
        JSONObject message = new JSONObject().put("request_id", id);
        if (requestData != null) message.put("request_data", requestData.toString());
        return Watch.request(PATH, message.toString());
    }

    /** The data of the phone's answer to that request: JSON within the message's JSON. */
    private static JSONObject answer(String id) throws Exception {
        return new JSONObject(awaitAnswer(id).getString("request_data"));
    }

    /** The message with that id that the watch receives after its last request. */
    private static JSONObject awaitAnswer(String id) throws Exception {
        int seen = mark;
        JSONObject[] found = new JSONObject[1];
        BankTestSession.await("the watch's " + id, () -> {
            List<String> all = Watch.received(PATH);
            for (int i = seen; i < all.size() && found[0] == null; i++) {
                try {
                    JSONObject m = new JSONObject(all.get(i));
                    if (id.equals(m.getString("request_id"))) found[0] = m;
                } catch (org.json.JSONException e) {
                    throw new AssertionError(e);
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The Data Layer of Google Play services, which the phone reaches the watch through: the stand-in watch. */
    @Implements(Wearable.class)
    public static class DataLayer {
        @Implementation
        protected static NodeClient getNodeClient(Context context) {
            return Watch.nodeClient(context);
        }

        @Implementation
        protected static MessageClient getMessageClient(Context context) {
            return Watch.messageClient(context);
        }
    }
}
