package ca.com.melvono.celero.pvt.etransfers;

import static org.junit.Assert.assertEquals;

import ca.com.melvono.celero.BankTestSession;
import ca.com.melvono.celero.R;
import ca.com.melvono.celero.newbase.PrivateActivityWithNavigation;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bankserver.BankData;
import bankserver.BankServer;

/** The e-Transfer settings of More: profile, contacts and autodeposit (jobs 64-66). */
@RunWith(RobolectricTestRunner.class)
public class ETransfersSettingsTest {

    private BankServer bank;
    private PrivateActivityWithNavigation home;

    @Before
    public void setUp() throws Exception {
        bank = BankTestSession.startBank();
        home = BankTestSession.signInToDashboard("demo", "Demo1234");
    }

    @After
    public void tearDown() throws Exception {
        BankTestSession.end(bank);
    }

    /**
     * Job 66: More › e-Transfer settings › e-Transfer profile shows the bank's profile; an empty
     * e-mail is refused; a new name, e-mail and mobile, with e-mail and text message, confirmed with
     * the SMS code, are stored at the bank.
     */
    @Test
    public void job66_profileIsShownAndUpdated() throws Exception {
        BankTestSession.tapTab(home, R.id.nav_more);
        scrollDown(home);
        BankTestSession.tap(home, "e-Transfer settings");
        BankTestSession.tap(home, "e-Transfer profile");
        BankTestSession.await("the bank's profile", () -> BankTestSession.showsText(home, "alex.martin@example.com"));
        field(home, R.id.e_transfers_profile_name_input).setText("Alex Martin Jr");
        field(home, R.id.e_transfers_profile_email_input).setText("");
        press(home, R.id.e_transfers_profile_continue_button);
        BankTestSession.await("the empty e-mail refused", () -> BankTestSession.showsText(home, "Email empty"));
        field(home, R.id.e_transfers_profile_email_input).setText("alex.jr@example.org");
        field(home, R.id.e_transfers_profile_mobile_phone_input).setText("5145550177");
        // the picker's choice, as its dialog makes it: e-mail and text message
        ((android.obledor.com.uicomponents.pickerView.EbkPickerView) home.findViewById(R.id.e_transfers_profile_notification_method)).selectOption(1);
        press(home, R.id.e_transfers_profile_continue_button);
        BankTestSession.await("the confirmation", () -> home.findViewById(R.id.confirm_btn) != null && home.findViewById(R.id.confirm_btn).isShown());
        press(home, R.id.confirm_btn);
        confirmSmsCode(home);

        BankTestSession.await("the conclusion", () -> BankTestSession.showsText(home, "Success."));
        BankData.ETransferProfile stored = bank.getData().eTransferProfile(bank.getData().customer("demo"));
        assertEquals("Alex Martin Jr", stored.name);
        assertEquals("alex.jr@example.org", stored.mail);
        assertEquals("5145550177", stored.mobile);
        assertEquals("EMAILSMS", stored.notificationMethod);
    }

    static android.obledor.com.uicomponents.editTextView.EbkEditTextView field(PrivateActivityWithNavigation home, int id) {
        return home.findViewById(id);
    }

    /** The transaction's SMS step: the code the bank sent, typed in and confirmed. */
    void confirmSmsCode(PrivateActivityWithNavigation home) throws InterruptedException {
        BankTestSession.await("the code sent by SMS", () -> bank.getData().lastSmsCode("demo") != null
                && home.findViewById(R.id.operation_validation_sms_cetv) != null && home.findViewById(R.id.operation_validation_sms_cetv).isShown());
        field(home, R.id.operation_validation_sms_cetv).setText(bank.getData().lastSmsCode("demo"));
        press(home, R.id.confirm_button);
    }

    /** Presses the button of that id (the button inside it, for the app's composite buttons). */
    static void press(PrivateActivityWithNavigation home, int id) throws InterruptedException {
        android.view.View v = home.findViewById(id);
        while (!(v instanceof android.widget.Button) && v instanceof android.view.ViewGroup) {
            v = ((android.view.ViewGroup) v).getChildAt(0);
        }
        v.performClick();
        BankTestSession.settle(200);
    }

    /** Scrolls the shown list of the page to its end, as a person does to reach the last rows. */
    static void scrollDown(PrivateActivityWithNavigation home) throws InterruptedException {
        BankTestSession.await("the page's list", () -> home.findViewById(R.id.activitiesListView) != null);
        androidx.recyclerview.widget.RecyclerView list = home.findViewById(R.id.activitiesListView);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        BankTestSession.settle(200);
    }

}
