package ca.com.melvono.celero.pbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.obledor.com.uicomponents.pickerView.EbkPickerView;
import android.obledor.com.uicomponents.toggle.EbkToggle;

import ca.com.melvono.celero.BankTestSession;
import ca.com.melvono.celero.R;
import ca.com.melvono.celero.configs.Configs;
import ca.com.melvono.celero.newbase.PrivateActivityWithNavigation;
import ca.com.melvono.celero.pbc.login.LoginActivity;

import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.utils.LocaleUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import bankserver.BankServer;

/** Job 18: the settings screen that the login screen's options open, before any sign-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1200dp")
public class SettingsActivityTest {

    private BankServer bank;
    private final String[] listed = {Configs.SERVER_URLS[0], Configs.SERVER_IDS_URLS[0]};

    @Before
    public void setUp() throws Exception {
        bank = BankTestSession.startBank();
        // the environment lists name this machine's bank, as a build's lists name its bank
        Configs.SERVER_URLS[0] = bank.getBaseUrl();
        Configs.SERVER_IDS_URLS[0] = bank.getIdentityUrl();
    }

    @After
    public void tearDown() throws Exception {
        Configs.SERVER_URLS[0] = listed[0];
        Configs.SERVER_IDS_URLS[0] = listed[1];
        BankTestSession.end(bank);
    }

    private static SettingsActivity openSettings(LoginActivity login) throws InterruptedException {
        BankTestSession.await("the options link", () -> login.findViewById(R.id.toolbar_other_options_ll).isShown());
        login.findViewById(R.id.toolbar_other_options_ll).performClick();
        BankTestSession.await("the settings icon", () -> login.findViewById(R.id.toolbar_pre_login_options_settings_iv).isShown());
        BankTestSession.assertOnScreen(login.findViewById(R.id.toolbar_pre_login_options_settings_iv));
        login.findViewById(R.id.toolbar_pre_login_options_settings_iv).performClick();
        SettingsActivity settings = BankTestSession.show(SettingsActivity.class, BankTestSession.awaitStarted(login, "the settings",
                next -> SettingsActivity.class.getName().equals(next.getComponent().getClassName())));
        BankTestSession.await("the languages", () -> settings.findViewById(R.id.language_picker) != null
                && ((EbkPickerView) settings.findViewById(R.id.language_picker)).getSelectedItems() != null);
        return settings;
    }

    /**
     * Job 18: the settings show the app's languages with the current one chosen, and
     * the encrypted-body switch; a change cancelled is not stored; confirmed, the language and the
     * switch are stored, the listed endpoint kept, and the login screen starts again on a new task,
     * its landing's content calls (now sealed) answered by that bank, and the dashboard shows the
     * customer's products from its sealed answers.
     */
    @Test
    public void job18_settingsStoreTheLanguageAndEncryptionAndRestartAtTheLogin() throws Exception {
        bank.getData().putContent("FORYOU", "SpringSavings", "Save more this spring", "A higher rate on new savings.");
        LoginActivity login = BankTestSession.launchToLogin();
        SettingsActivity settings = openSettings(login);
        EbkPickerView language = settings.findViewById(R.id.language_picker);
        assertEquals("English", language.getSelectedItems().get(0).description);
        EbkToggle encrypted = settings.findViewById(R.id.settings_use_encrypted_body_csb);
        assertFalse(encrypted.isChecked());
        encrypted.setChecked(true);
        BankTestSession.tap(settings, settings.getString(R.string.general_cancel));
        assertTrue(settings.isFinishing());
        assertFalse(ConfigData.isEncryptBodyEnabled());

        SettingsActivity again = openSettings(login);
        BankTestSession.assertOnScreen(again.findViewById(R.id.language_picker));
        BankTestSession.assertOnScreen(again, again.getString(R.string.settings_use_encrypted_body));
        EbkToggle encryptedAgain = again.findViewById(R.id.settings_use_encrypted_body_csb);
        assertFalse(encryptedAgain.isChecked());
        encryptedAgain.setChecked(true);
        ((EbkPickerView) again.findViewById(R.id.language_picker)).selectOption(0);
        BankTestSession.tap(again, again.getString(R.string.general_ok));
        Intent restart = BankTestSession.awaitStarted(again, "the login screen",
                next -> LoginActivity.class.getName().equals(next.getComponent().getClassName()));
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(again.isFinishing());
        assertTrue(ConfigData.isEncryptBodyEnabled());
        assertEquals("en", LocaleUtils.getCurrentLocale().getLanguage());
        assertEquals(bank.getBaseUrl(), ConfigData.getProjectEndPoint());

        LoginActivity restarted = BankTestSession.show(LoginActivity.class, restart);
        BankTestSession.await("the bank's campaign", () -> BankTestSession.showsText(restarted, "Save more this spring"));
        BankTestSession.tap(restarted, restarted.getString(R.string.login_login));
        BankTestSession.await("the bank's onboarding cookies", () -> !bank.getData().cookieDevices().isEmpty());
        // the classic sign-in, its answers sealed too, opens the private area
        BankTestSession.signIn(restarted, "demo", "Demo1234");
        PrivateActivityWithNavigation home = BankTestSession.show(PrivateActivityWithNavigation.class, BankTestSession.awaitStarted(restarted,
                "the private area", next -> PrivateActivityWithNavigation.class.getName().equals(next.getComponent().getClassName())));
        assertEquals(1, bank.getData().openSessions(bank.getData().customer("demo")));
        // the dashboard reads the bank's sealed answers: its date, the customer's products
        BankTestSession.assertOnScreen(home, "Everyday Chequing");
    }
}
