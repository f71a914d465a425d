/*
 * Opens the legacy watch settings page through the workflow's goto action and flips its switch
 * twice. Each flip is checked in two places: the bank's device access code, looked up by
 * watchCode, and the local ConfigData watch flag. Back must then leave the page. Setup starts a
 * bank for each test and teardown ends it.
 */
package ca.com.melvono.celero.pvt.settings.watch;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.widget.SwitchCompat;

import ca.com.melvono.celero.BankTestSession;
import ca.com.melvono.celero.R;
import ca.com.melvono.celero.controller.MobileApplicationWorkFlow;
import ca.com.melvono.celero.newbase.PrivateActivityWithNavigation;

import com.obledor.android.core.features.constants.CredentialType;
import com.obledor.android.core.model.database.ConfigData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import bankserver.BankData;
import bankserver.BankServer;

/** Job 80: the legacy workflow's watch settings page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1200dp")
public class WatchSettingsTest {

    /**
     * Started fresh for each test method and ended after it.
     */
    private BankServer bank;

    @Before
    public void setUp() throws Exception {
        // Must run before the sign-in in the test.
        bank = BankTestSession.startBank();
    }

    @After
    public void tearDown() throws Exception {
        // Runs even when the test fails.
        BankTestSession.end(bank);
    }

    /**
     * Looks up the customer's code for this device ID and the device-authentication credential
     * type. The test treats null as no code registered.
     */
    private BankData.DeviceAccessCode watchCode() {
        return bank.getData().deviceAccessCode(bank.getData().customer("demo"), ConfigData.getDeviceId(),
                CredentialType.DEVICE_AUTHENTICATION.getTypeId());
    }

    /**
     * Job 80: turning the watch on registers the device's access code at the bank, turning it off deletes it;
     * Back then leaves the page for the dashboard beneath it.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void job80_watchCodeCreatedThenDeletedAtBank() throws Exception {
        PrivateActivityWithNavigation home = BankTestSession.signInToDashboard("demo", "Demo1234");
        MobileApplicationWorkFlow.parseGotoAction(home, MobileApplicationWorkFlow.GOTO_SETTINGS_WATCH_SETTINGS_TAG, null, false);
        // The switch is looked up inside content_frame, so only the legacy page's switch counts,
        // and only once it is shown.
        BankTestSession.await("the watch settings", () -> home.findViewById(R.id.content_frame) != null
                && home.findViewById(R.id.content_frame).findViewById(R.id.watch_settings_switch) != null
                && home.findViewById(R.id.watch_settings_switch).isShown());
        SwitchCompat watch = home.findViewById(R.id.content_frame).findViewById(R.id.watch_settings_switch);
        assertFalse(watch.isChecked());
        BankTestSession.assertOnScreen(home, "Settings watch settings");
        assertTrue(watchCode() == null);

        watch.performClick();
        // Both the bank's code and the local flag must agree before the test goes on.
        BankTestSession.await("the watch's code at the bank", () -> watchCode() != null && ConfigData.isWatchEnabled());
        // The registered code must carry a security key.
        assertNotNull(watchCode().securityKey);

        // The second click turns the switch off. The code must be deleted at the bank and the
        // local flag cleared.
        watch.performClick();
        BankTestSession.await("the watch's code deleted at the bank", () -> watchCode() == null && !ConfigData.isWatchEnabled());

        // After Back, the switch view is no longer shown, and the dashboard's content is visible
        // again.
        home.onBackPressed();
        BankTestSession.settle(200);
        assertFalse(watch.isShown());
        BankTestSession.assertOnScreen(home, "Everyday Chequing");
    }
}
