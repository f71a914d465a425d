package ca.com.melvono.celero.tizenWatchModule;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import ca.com.melvono.celero.BankTestSession;
import ca.com.melvono.celero.tizenWatchModule.spiceModule.CacheableSpringAndroidSpiceService;

import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.utils.KeyStoreType;
import com.obledor.android.core.utils.NewKeyStoreHelper;
import com.samsung.android.sdk.accessory.SAPeerAgent;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import bankserver.BankData;
import bankserver.BankServer;

/** Job 9: the Samsung Gear watch's requests, answered by the phone's accessory agent. */
@RunWith(RobolectricTestRunner.class)
public class ProviderServiceTest {

    private static final int CHANNEL = 199;
    private BankServer bank;

    @Before
    public void setUp() throws Exception {
        bank = BankTestSession.startBank();
    }

    @After
    public void tearDown() throws Exception {
        BankTestSession.end(bank);
    }

    /**
     * Job 9: the watch connects; the agent signs in silently with the device's access code; with
     * the watch off in the settings a request is answered so, turned on the watch's requests are
     * answered with the bank's products, last operations and branches near by, and its logout ends the session.
     */
    @Test
    public void job09_gearRequestsAreAnsweredWithTheBanksData() throws Exception {
        BankTestSession.signInToDashboard("demo", "Demo1234");
        BankData data = bank.getData();
        BankData.Customer demo = data.customer("demo");
        NewKeyStoreHelper keys = NewKeyStoreHelper.getInstance();
        keys.createKeys(KeyStoreType.DEVICE_AUTHENTICATION_KEY);
        data.registerDeviceKey("demo", ConfigData.getDeviceId(), keys.getPublicKeyBase64(KeyStoreType.DEVICE_AUTHENTICATION_KEY));
        int sessions = data.openSessions(demo);

        // the system binds the RoboSpice service that the manifest declares, as the agent asks
        Application app = ApplicationProvider.getApplicationContext();
        CacheableSpringAndroidSpiceService spice = Robolectric.setupService(CacheableSpringAndroidSpiceService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, CacheableSpringAndroidSpiceService.class),
                spice.onBind(new Intent(app, CacheableSpringAndroidSpiceService.class)));
        ProviderService phone = Robolectric.setupService(ProviderService.class);
        SAPeerAgent watch = new SAPeerAgent();
        phone.onServiceConnectionRequested(watch);
        assertEquals("en", awaitAnswer(watch, 0, "REQUEST_LOGGED_IN").getString("language"));
        assertEquals(sessions + 1, data.openSessions(demo));

        // the watch is not turned on in the settings yet
        int seen = watch.received().size();
        watch.send(CHANNEL, "REQUEST_PRODUCTS");
        awaitAnswer(watch, seen, "REQUEST_USER_STATUS_WATCH_NOT_ACTIVE");

        ConfigData.setWatchEnabled(true);
        seen = watch.received().size();
        watch.send(CHANNEL, "REQUEST_PRODUCTS");
        JSONObject chequing = awaitAnswer(watch, seen, "REQUEST_PRODUCTS").getJSONArray("result").getJSONObject(0);
        assertEquals("0012-3456789", chequing.getString("accountNumber"));
        assertEquals(data.product(demo.profiles.get(0), "0012-3456789").balance.toPlainString(), chequing.getString("accountBalance"));

        BankData.Operation last = data.operations(demo.profiles.get(0)).get(0);
        seen = watch.received().size();
        watch.send(CHANNEL, "REQUEST_LAST_OPERATIONS");
        JSONObject operation = awaitAnswer(watch, seen, "REQUEST_LAST_OPERATIONS").getJSONArray("result").getJSONObject(0);
        assertEquals(last.id, operation.getString("operationId"));
        assertEquals(last.description, operation.getString("transactionDescription"));

        // near me: the bank's branches, the one it added last among them
        data.addBranch("Halifax Branch", "1 Spring Garden Rd", "Halifax", "NS", "B3J 1A1", "9025550100", 44.64, -63.57);
        seen = watch.received().size();
        watch.send(CHANNEL, "REQUEST_NEAR_ME");
        org.json.JSONArray branches = awaitAnswer(watch, seen, "REQUEST_NEAR_ME").getJSONArray("result");
        assertEquals(data.branches().size(), branches.length());
        JSONObject halifax = branches.getJSONObject(branches.length() - 1);
        assertEquals("Halifax Branch", halifax.getString("name"));
        assertEquals("1 Spring Garden Rd, Halifax", halifax.getString("address"));
        assertEquals(44.64, halifax.getDouble("latitude"), 0.001);

        seen = watch.received().size();
        watch.send(CHANNEL, "REQUEST_LOGOUT");
        awaitAnswer(watch, seen, "REQUEST_LOGOUT");
        assertEquals(sessions, data.openSessions(demo));
    }

    /** The first message with that id that the watch received after the first seen ones. */
    private static JSONObject awaitAnswer(SAPeerAgent watch, int seen, String id) throws Exception {
        JSONObject[] found = new JSONObject[1];
        BankTestSession.await("the watch's " + id, () -> {
            List<String> all = watch.received();
            for (int i = seen; i < all.size() && found[0] == null; i++) {
                try {
                    JSONObject m = new JSONObject(all.get(i));
                    if (id.equals(m.optString("msgId"))) found[0] = m;
                } catch (org.json.JSONException e) {
                    // not JSON: a plain answer
                }
            }
            return found[0] != null;
        });
        return found[0];
    }
}
