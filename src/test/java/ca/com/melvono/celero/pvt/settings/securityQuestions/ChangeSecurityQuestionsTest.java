/*
 * Reaches the legacy security-questions page through the workflow's goto action, not through the
 * menus. The test waits until the list's second row is laid out, then sets each row's question and
 * answer with answer(). It checks that an empty answer is refused and nothing reaches the bank. It
 * then checks that a full set passes a confirmation page and that the bank holds exactly the
 * expected map. Last, it checks that the shell's tabs replace the result page.
 */
package ca.com.melvono.celero.pvt.settings.securityQuestions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.obledor.com.uicomponents.editTextView.EbkEditTextView;
import android.obledor.com.uicomponents.pickerView.EbkPickerView;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ca.com.melvono.celero.BankTestSession;
import ca.com.melvono.celero.R;
import ca.com.melvono.celero.controller.MobileApplicationWorkFlow;
import ca.com.melvono.celero.newbase.PrivateActivityWithNavigation;
import ca.com.melvono.celero.pvt.settings.SettingsViews;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

import bankserver.BankServer;

/** Job 78: the legacy workflow's change-security-questions page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1200dp")
public class ChangeSecurityQuestionsTest {

    /**
     * A new bank is started for each test method and ended after it.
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

    /** The row's question and answer (the adapter keeps each row's views, shown or not). */
    private static void answer(View item, int question, String answer) {
        ((EbkPickerView) item.findViewById(R.id.adapter_picker)).selectOption(question);
        ((EbkEditTextView) item.findViewById(R.id.change_security_answer_cetv)).setText(answer);
    }

    /**
     * Job 78: the bank's two question groups are listed; an empty answer is refused on the screen; a
     * question of each group with its answer is confirmed and stored at the bank, and the result
     * page shows its success.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void job78_questionGroupsShownAndAnswersStoredAtBank() throws Exception {
        PrivateActivityWithNavigation home = BankTestSession.signInToDashboard("demo", "Demo1234");
        // The goto action loads the legacy page into the dashboard's content_frame.
        MobileApplicationWorkFlow.parseGotoAction(home, MobileApplicationWorkFlow.GOTO_SETTINGS_CHANGE_SECURITY_QUESTIONS, null, false);
        BankTestSession.await("the bank's question groups", () -> home.findViewById(R.id.content_frame) != null
                && home.findViewById(R.id.content_frame).findViewById(R.id.questions_list) != null
                && ((RecyclerView) home.findViewById(R.id.questions_list)).getAdapter() != null
                && ((RecyclerView) home.findViewById(R.id.questions_list)).getLayoutManager().findViewByPosition(1) != null);
        // The list is looked up inside content_frame, so the legacy page's list is the one used.
        RecyclerView list = home.findViewById(R.id.content_frame).findViewById(R.id.questions_list);
        // the page's title is light on the dashboard's dark bar
        BankTestSession.assertReadable(home.findViewById(R.id.toolbar_title_tv));
        // One row per question group at the bank. The test fails if the bank offers any other
        // count.
        assertEquals(2, list.getAdapter().getItemCount());
        View first = list.getLayoutManager().findViewByPosition(0);
        View second = list.getLayoutManager().findViewByPosition(1);

        // The first row gets option 1 of its picker with an answer. The second row gets option 0
        // with an empty answer, which should be refused.
        answer(first, 1, "Montreal");
        answer(second, 0, "");
        BankTestSession.await("the bank's questions chosen", () -> BankTestSession.showsText(home, "In what city were you born?")
                && BankTestSession.showsText(home, "What was your first car?"));
        // Lets the picker text and layout settle before the on-screen checks.
        BankTestSession.settle(100);
        BankTestSession.assertOnScreen(home, "In what city were you born?");
        BankTestSession.assertOnScreen(first.findViewById(R.id.change_security_answer_cetv));
        BankTestSession.tap(home, "Continue");
        BankTestSession.await("the refusal of an empty answer", () -> SettingsViews.dialogShows("Incorrect fields."));
        // After the refusal, the bank must still have no answers recorded for the customer.
        assertNull(bank.getData().recoverAnswers.get(bank.getData().customer("demo")));

        // The second row's views are kept by the adapter, so the same row is filled again with a
        // real answer.
        answer(second, 0, "Civic");
        BankTestSession.tap(home, "Continue");
        BankTestSession.await("the confirmation page", () -> home.findViewById(R.id.confirm_btn) != null && home.findViewById(R.id.confirm_btn).isShown());
        BankTestSession.assertOnScreen(home, "Civic");
        BankTestSession.assertOnScreen(home.findViewById(R.id.confirm_btn));
        // The confirmation page alone must not store anything. Storing waits for confirm_btn.
        assertNull(bank.getData().recoverAnswers.get(bank.getData().customer("demo")));
        home.findViewById(R.id.confirm_btn).performClick();
        BankTestSession.await("the answers stored", () -> bank.getData().recoverAnswers.get(bank.getData().customer("demo")) != null);
        // assertEquals with Map.of needs the stored map to hold exactly these two entries, so an
        // extra or missing entry fails.
        assertEquals(Map.of("12", "Montreal", "21", "Civic"), bank.getData().recoverAnswers.get(bank.getData().customer("demo")));
        // the app reads the bank's answer: the result page
        BankTestSession.assertOnScreen(home, "Successful operation");

        // the shell's tabs leave the legacy page: More shows its menu, Home the dashboard's own widgets
        BankTestSession.tapTab(home, R.id.nav_more);
        // More must replace the legacy result page, so its text must be gone afterwards.
        BankTestSession.assertOnScreen(home, "Security settings");
        assertFalse(BankTestSession.showsText(home, "Successful operation"));
        BankTestSession.tapTab(home, R.id.nav_dashboard);
        BankTestSession.assertOnScreen(home, "Everyday Chequing");
        assertFalse(BankTestSession.showsText(home, "Successful operation"));
    }
}
