/*
 * Walks More › General settings › Widgets and exercises both widget switches against the bank. The
 * account-widgets switch registers the device's code, which deviceCode looks up. The add form
 * refuses a missing name and a missing type. A complete form stores a widget with the expected
 * fields. A favourite is picked with a synthetic touch on the list. Turning both switches off
 * removes the code at the bank and clears the local flag.
 */
package ca.com.melvono.celero.pvt.settings.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.obledor.com.uicomponents.editTextView.EbkEditTextView;
import android.obledor.com.uicomponents.pickerView.EbkPickerView;
import android.obledor.com.uicomponents.superRecyclerView.SuperRecyclerView;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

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

    /**
     * Started for each test method and ended after it.
     */
    private BankServer bank;

    @Before
    public void setUp() throws Exception {
        // Must run before the sign-in inside the test.
        bank = BankTestSession.startBank();
    }

    @After
    public void tearDown() throws Exception {
        // Runs after a failing test too.
        BankTestSession.end(bank);
    }

    /**
     * Same lookup as on the watch page: this customer, this device ID, device-authentication type.
     * Null means no code.
     */
    private BankData.DeviceAccessCode deviceCode() {
        return bank.getData().deviceAccessCode(bank.getData().customer("demo"), ConfigData.getDeviceId(),
                CredentialType.DEVICE_AUTHENTICATION.getTypeId());
    }

    /** Touches the favourites list where that text is shown (down and up), as a person's tap reaches the list. */
    private static void touch(PrivateActivityWithNavigation home, String text) throws InterruptedException {
        // Waits until some shown view anywhere in the window carries the text, before the list is
        // searched for it.
        BankTestSession.await(text, () -> BankTestSession.shownWithText(home.getWindow().getDecorView(), text) != null);
        // The touch goes to the RecyclerView inside SuperRecyclerView, which is the view that
        // handles row touches.
        View list = ((SuperRecyclerView) home.findViewById(R.id.favourites_list)).getRecyclerView();
        int[] at = new int[2], row = new int[2];
        list.getLocationInWindow(at);
        BankTestSession.shownWithText(list, text).getLocationInWindow(row);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Coordinates are relative to the list, 8 pixels inside the row's top-left corner. For
            // example, a list at window y 300 and a row at y 420 give y = 420 − 300 + 8 = 128.
            // DOWN and UP share one timestamp, so they read as a tap.
            list.dispatchTouchEvent(MotionEvent.obtain(now, now, action, row[0] - at[0] + 8, row[1] - at[1] + 8, 0));
        }
        // Gives the tap's handling time to finish before the caller checks the screen.
        BankTestSession.settle(200);
    }

    /**
     * Job 75: turning the account widgets on registers the device's access code at the bank; a widget
     * without a name is refused on the screen, and so is one without a type; a named balance widget
     * for the chequing account is stored at the bank; a favourite chosen with the favourites' add
     * icon is listed as a widget; turning both kinds of widgets off deletes the device's code. Each
     * switch, add icon and button shows its word or picture.
     */
    @Test
    public void job75_accountWidgetStoredAndDeviceCodeRegisteredThenRemoved() throws Exception {
        PrivateActivityWithNavigation home = BankTestSession.signInToDashboard("demo", "Demo1234");
        BankTestSession.tapTab(home, R.id.nav_more);
        BankTestSession.tap(home, "General settings");
        BankTestSession.tap(home, "Widgets");
        BankTestSession.await("the widget settings", () -> home.findViewById(R.id.widget_settings_products_switch) != null
                && home.findViewById(R.id.widget_settings_products_switch).isShown());

        BankTestSession.assertOnScreen(home, "Account balance widgets");
        BankTestSession.tap(home, "Account balance widgets");
        // Both the bank's code and the local registration flag must be set.
        BankTestSession.await("the device's code at the bank", () -> deviceCode() != null && ConfigData.isDeviceAuthenticationAccessCodeRegistered());

        BankTestSession.assertOnScreen(home.findViewById(R.id.widget_add_account_icon));
        home.findViewById(R.id.widget_add_account_icon).performClick();
        // Reads the chooser's listItems field by reflection. A non-null value means the accounts
        // have been loaded into the picker.
        BankTestSession.await("the accounts to choose", () -> home.findViewById(R.id.account_chooser) != null
                && org.robolectric.util.ReflectionHelpers.getField(home.findViewById(R.id.account_chooser), "listItems") != null);
        BankTestSession.tap(home, "Add");
        BankTestSession.await("the refusal of a widget without a name", () -> SettingsViews.dialogShows("Widgets add top error."));
        assertTrue(bank.getData().widgets(bank.getData().customer("demo")).isEmpty());

        ((EbkEditTextView) home.findViewById(R.id.widget_manage_name_cetv)).setText("Everyday balance");
        ((EbkPickerView) home.findViewById(R.id.account_chooser)).selectOption(0);
        BankTestSession.tap(home, "Add");
        // A refusal for the missing type has no dialog text to wait for, so the test waits a fixed
        // 1.5 s and then checks that nothing was stored.
        BankTestSession.settle(1500);
        assertTrue("a widget without a type is refused", bank.getData().widgets(bank.getData().customer("demo")).isEmpty());
        ((EbkPickerView) home.findViewById(R.id.manage_type)).selectOption(0);
        BankTestSession.assertOnScreen(home, "Widget name");
        BankTestSession.tap(home, "Add");
        // Exactly one widget must exist after the first valid Add.
        BankTestSession.await("the widget at the bank", () -> bank.getData().widgets(bank.getData().customer("demo")).size() == 1);
        BankData.Widget widget = bank.getData().widgets(bank.getData().customer("demo")).get(0);
        assertEquals("Everyday balance", widget.name);
        // The picker's option 0 must map to this account number.
        assertEquals("0012-3456789", widget.accountNumber);
        // A new widget must be visible both before login and in the system widget.
        assertTrue(widget.visibleInPreLogin && widget.visibleInSystemWidget);

        BankTestSession.await("back on the widget settings", () -> home.findViewById(R.id.widget_settings_products_switch) != null
                && home.findViewById(R.id.widget_settings_products_switch).isShown());
        BankTestSession.tap(home, "Favourite widgets");
        BankTestSession.assertOnScreen(home.findViewById(R.id.widget_add_favourite_icon));
        home.findViewById(R.id.widget_add_favourite_icon).performClick();
        // Touches the favourite row on the list, not calling performClick, so the list's own touch
        // handling selects it.
        touch(home, "City Hydro bill");
        BankTestSession.assertOnScreen(home, "Add");
        BankTestSession.tap(home, "Add");
        BankTestSession.await("the favourite's widget listed", () -> BankTestSession.showsText(home, "Favourite widgets"));
        BankTestSession.assertOnScreen(home, "City Hydro bill");
        BankTestSession.tap(home, "Favourite widgets");
        BankTestSession.tap(home, "Account balance widgets");
        // Turning off the favourites switch and then the account switch must delete the code at
        // the bank and clear the local flag.
        BankTestSession.await("the device's code deleted at the bank", () -> deviceCode() == null && !ConfigData.isDeviceAuthenticationAccessCodeRegistered());
    }
}
