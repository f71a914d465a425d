package ca.com.melvono.celero.pvt.accounts.open;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import ca.com.melvono.celero.BankTestSession;
import ca.com.melvono.celero.R;
import ca.com.melvono.celero.components.CeleroAmountEditText;
import ca.com.melvono.celero.components.CeleroEditText;
import ca.com.melvono.celero.components.CeleroPickerView;
import ca.com.melvono.celero.newbase.PrivateActivityWithNavigation;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.math.BigDecimal;

import bankserver.BankData;
import bankserver.BankServer;

/** Opening an account from My Products (job 67). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1200dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OpenAccountTest {

    private BankServer bank;
    private PrivateActivityWithNavigation home;

    @Before
    public void setUp() throws Exception {
        bank = BankTestSession.startBank();
    }

    @After
    public void tearDown() throws Exception {
        BankTestSession.end(bank);
    }

    /**
     * Job 67: My Products › current accounts › Add new shows the bank's chequing accounts; the
     * first is chosen, named, the opening questions answered (a third-party "Yes" is refused with
     * the code's warning, and so is an unanswered one), the intended use chosen and $150 moved from Everyday Chequing; on
     * confirming, the bank opens it: it is listed in My Products and chequing is debited.
     */
    @Test
    public void job67_chequingAccountOpenedAndFunded() throws Exception {
        home = BankTestSession.signInToDashboard("demo", "Demo1234");
        BankTestSession.tapTab(home, R.id.nav_my_products);
        BankTestSession.await("the products", () -> BankTestSession.showsText(home, "Everyday Chequing"));
        BankTestSession.tap(home, "Add new");
        BankTestSession.await("the bank's accounts", () -> BankTestSession.showsText(home, "Everyday Plus Chequing"));
        assertTrue(BankTestSession.showsText(home, "Chequing accounts"));
        BankTestSession.assertOnScreen(home, "Continue").performClick();

        BankTestSession.await("the questions", () -> BankTestSession.showsText(home, "Will this account be used by or for someone else?"));
        assertEquals("Everyday Plus Chequing", ((CeleroEditText) home.findViewById(R.id.open_account_name_et)).getText());
        assertTrue(home.findViewById(R.id.open_account_sin_et).getVisibility() != View.VISIBLE);
        ((CeleroEditText) home.findViewById(R.id.open_account_name_et)).setText("Travel fund");
        answer("Third party", "Yes");
        ((CeleroPickerView) home.findViewById(R.id.open_account_intended_use)).selectOption(2);
        ((CeleroAmountEditText) home.findViewById(R.id.open_account_initial_deposit_amount_et)).setText("150");
        BankTestSession.assertOnScreen(home, "Intended use");
        assertFalse("no term deposit payout for a chequing account", BankTestSession.showsText(home, "Renew"));
        BankTestSession.assertOnScreen(home, "Continue");
        press(R.id.confirm_btn);
        BankTestSession.await("the third-party warning", () -> BankTestSession.dialogSays("Select open account yes third party."));
        answer("Third party", "No");
        // the residency question still unanswered: the form is refused
        press(R.id.confirm_btn);
        BankTestSession.await("the unanswered question refused", () -> BankTestSession.dialogSays(home.getString(R.string.warning_incorrect_fields)));
        answer("Residency", "Yes");
        press(R.id.confirm_btn);

        BankTestSession.await("the confirmation", () -> BankTestSession.showsText(home, "Travel fund"));
        assertTrue(BankTestSession.showsText(home, "Travel"));
        BankTestSession.tap(home, "Continue");
        BankTestSession.await("the result", () -> BankTestSession.showsText(home, "Chequing success."));

        BankData.Profile profile = bank.getData().customer("demo").profiles.get(0);
        BankData.Product opened = profile.products.get(profile.products.size() - 1);
        assertEquals("Travel fund", opened.name);
        assertEquals(BankData.CURRENT_ACCOUNT, opened.type);
        assertEquals(0, new BigDecimal("150").compareTo(opened.balance));
        assertEquals(new BigDecimal("2300.75"), bank.getData().product(profile, "0012-3456789").balance);
        BankTestSession.tapTab(home, R.id.nav_my_products);
        BankTestSession.await("the new account listed", () -> BankTestSession.showsText(home, "Travel fund"));
    }

    /**
     * Job 67: a customer without a social insurance number on file opens a term deposit: the
     * bank's rates are offered and the longer one chosen, which fills in its shortest term and
     * lowest amount; a SIN that fails its check and a term outside the rate are refused on the form;
     * with a valid SIN and a term within it, the bank opens the deposit, keeps the SIN and debits
     * the funding account.
     */
    @Test
    public void job67_termDepositByACustomerWithoutSin() throws Exception {
        bank.getData().sins.remove("demo");
        home = BankTestSession.signInToDashboard("demo", "Demo1234");
        BankTestSession.tapTab(home, R.id.nav_my_products);
        BankTestSession.await("the products", () -> BankTestSession.showsText(home, "Everyday Chequing"));
        View header = BankTestSession.shownWithText(home.getWindow().getDecorView(), "Customer product type term deposit (0)");
        while (header.findViewById(R.id.add_new_product_button_ll) == null) header = (View) header.getParent();
        header.findViewById(R.id.add_new_product_button_ll).performClick();
        BankTestSession.await("the bank's deposits", () -> BankTestSession.showsText(home, "Guaranteed Investment Certificate"));
        assertTrue(BankTestSession.showsText(home, "Term deposits"));
        BankTestSession.assertOnScreen(home, "Continue").performClick();

        BankTestSession.await("the bank's rates", () -> BankTestSession.showsText(home, "1 to 12 months"));
        assertTrue(home.findViewById(R.id.open_account_sin_et).isShown());
        // the rate chooser takes no tap in its first second (of the device's clock)
        BankTestSession.await("a second to pass", () -> SystemClock.elapsedRealtime() > 1100);
        ((ViewGroup) home.findViewById(R.id.select_term_deposit_frame)).getChildAt(0).performClick();
        BankTestSession.tapInDialog("13 to 60 months");
        CeleroEditText term = home.findViewById(R.id.open_account_term_deposit_term_et);
        BankTestSession.await("the rate's shortest term", () -> "13".equals(term.getText()));
        CeleroEditText sin = home.findViewById(R.id.open_account_sin_et);
        sin.setText("123456789");
        term.setText("72");
        ((CeleroAmountEditText) home.findViewById(R.id.open_account_initial_deposit_amount_et)).setText("2000");
        answer("Third party", "No");
        answer("Residency", "Yes");
        ((CeleroPickerView) home.findViewById(R.id.open_account_intended_use)).selectOption(1);
        ca.com.melvono.celero.pvt.etransfers.ETransfersSettingsTest.assertLabelled(sin, "Social number");
        ca.com.melvono.celero.pvt.etransfers.ETransfersSettingsTest.assertLabelled(term, "Term deposit term");
        BankTestSession.tap(home, "Renew");
        press(R.id.confirm_btn);
        BankTestSession.await("the fields refused", () -> BankTestSession.dialogSays("Incorrect fields."));
        assertTrue(BankTestSession.holdsText(sin, "Social number invalid error."));
        assertTrue(BankTestSession.holdsText(term, "Transfer error term: 13, 60"));

        sin.setText("046454286");
        term.setText("24");
        press(R.id.confirm_btn);
        BankTestSession.await("the confirmation", () -> BankTestSession.showsText(home, "046454286"));
        assertTrue(BankTestSession.showsText(home, "Renew"));
        BankTestSession.tap(home, "Continue");
        BankTestSession.await("the result", () -> BankTestSession.showsText(home, "Term deposit success."));
        BankData.Profile profile = bank.getData().customer("demo").profiles.get(0);
        BankData.Product opened = profile.products.get(profile.products.size() - 1);
        assertEquals("Guaranteed Investment Certificate", opened.name);
        assertEquals(17, opened.type);
        assertEquals(0, new BigDecimal("2000").compareTo(opened.balance));
        assertEquals(new BigDecimal("450.75"), bank.getData().product(profile, "0012-3456789").balance);
        assertEquals("046454286", bank.getData().sins.get("demo"));
    }

    /** Presses a button of the app's kind (EbkButton), whose clicks go to the Button it holds. */
    private void press(int id) throws InterruptedException {
        View v = BankTestSession.shownWithId(home.getWindow().getDecorView(), id);
        while (!(v instanceof android.widget.Button) && v instanceof ViewGroup) v = ((ViewGroup) v).getChildAt(0);
        v.performClick();
        BankTestSession.settle(200);
    }

    /** Checks the answer of the opening question of that title. */
    private void answer(String question, String answer) {
        View row = BankTestSession.shownWithText(home.getWindow().getDecorView(), question);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        ((RadioButton) BankTestSession.withText(row, answer)).performClick();
    }
}
