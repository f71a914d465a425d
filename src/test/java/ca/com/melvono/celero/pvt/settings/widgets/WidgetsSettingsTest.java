package ca.com.melvono.celero.pvt.settings.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.obledor.com.uicomponents.editTextView.EbkEditTextView;
import android.obledor.com.uicomponents.pickerView.EbkPickerView;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import ca.com.melvono.celero.BankTestSession;
import ca.com.melvono.celero.R;
import ca.com.melvono.celero.newbase.PrivateActivityWithNavigation;
import ca.com.melvono.celero.pvt.settings.SettingsViews;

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

/** Job 75: the settings of the home-screen and pre-login widgets, from More › General settings. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1200dp")
public class WidgetsSettingsTest {

    private BankServer bank;

    @Before
    public void setUp() throws Exception {
        bank = BankTestSession.startBank();
    }

    @After
    public void tearDown() throws Exception {
        BankTestSession.end(bank);
    }

    private BankData.DeviceAccessCode deviceCode() {
        return bank.getData().deviceAccessCode(bank.getData().customer("demo"), ConfigData.getDeviceId(),
                CredentialType.DEVICE_AUTHENTICATION.getTypeId());
    }

    /**
     * Job 75: turning the account widgets on registers the device's access code at the bank; a widget
     * without a name is refused on the screen; a named one for the chequing account is stored at the
     * bank; turning the widgets off deletes the device's code.
     */
    @Test
    public void job75_accountWidgetStoredAndDeviceCodeRegisteredThenRemoved() throws Exception {
        PrivateActivityWithNavigation home = BankTestSession.signInToDashboard("demo", "Demo1234");
        BankTestSession.tapTab(home, R.id.nav_more);
        BankTestSession.tap(home, "General settings");
        BankTestSession.tap(home, "Widgets");
        BankTestSession.await("the widget settings", () -> home.findViewById(R.id.widget_settings_products_switch) != null
                && home.findViewById(R.id.widget_settings_products_switch).isShown());

        ((SwitchCompat) home.findViewById(R.id.widget_settings_products_switch)).setChecked(true);
        BankTestSession.await("the device's code at the bank", () -> deviceCode() != null && ConfigData.isDeviceAuthenticationAccessCodeRegistered());

        BankTestSession.await("the add icon", () -> home.findViewById(R.id.widget_add_account_icon).isShown());
        home.findViewById(R.id.widget_add_account_icon).performClick();
        BankTestSession.await("the accounts to choose", () -> home.findViewById(R.id.account_chooser) != null
                && org.robolectric.util.ReflectionHelpers.getField(home.findViewById(R.id.account_chooser), "listItems") != null);
        home.findViewById(R.id.widgets_settings_add_button).performClick();
        BankTestSession.await("the refusal of a widget without a name", () -> SettingsViews.dialogShows("Widgets add top error."));
        assertTrue(bank.getData().widgets(bank.getData().customer("demo")).isEmpty());

        ((EbkEditTextView) home.findViewById(R.id.widget_manage_name_cetv)).setText("Everyday balance");
        ((EbkPickerView) home.findViewById(R.id.account_chooser)).selectOption(0);
        home.findViewById(R.id.widgets_settings_add_button).performClick();
        BankTestSession.await("the widget at the bank", () -> bank.getData().widgets(bank.getData().customer("demo")).size() == 1);
        BankData.Widget widget = bank.getData().widgets(bank.getData().customer("demo")).get(0);
        assertEquals("Everyday balance", widget.name);
        assertEquals("0012-3456789", widget.accountNumber);
        assertTrue(widget.visibleInPreLogin && widget.visibleInSystemWidget);

        BankTestSession.await("back on the widget settings", () -> home.findViewById(R.id.widget_settings_products_switch) != null
                && home.findViewById(R.id.widget_settings_products_switch).isShown());
        ((SwitchCompat) home.findViewById(R.id.widget_settings_products_switch)).setChecked(false);
        BankTestSession.await("the device's code deleted at the bank", () -> deviceCode() == null && !ConfigData.isDeviceAuthenticationAccessCodeRegistered());
    }
}
