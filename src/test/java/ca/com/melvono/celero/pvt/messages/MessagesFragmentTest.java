package ca.com.melvono.celero.pvt.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.obledor.com.uicomponents.editTextView.EbkEditTextView;
import android.obledor.com.uicomponents.pickerView.EbkPickerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import ca.com.melvono.celero.BankTestSession;
import ca.com.melvono.celero.R;
import ca.com.melvono.celero.newbase.PrivateActivityWithNavigation;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import bankserver.BankData;
import bankserver.BankServer;

/** On a tall phone, where the message lists have room under the transaction manager's buttons. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1400dp")
public class MessagesFragmentTest {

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
     * Job 35: from the toolbar's envelope, the bank's inbox; opening a message shows its body and
     * marks it read; a reply lands in the bank's outbox and shows under Sent; a new message with
     * no subject is refused on the screen, then sent with its type; archiving moves a message to
     * the deleted ones, listed under Archived.
     */
    @Test
    public void job35_readReplyWriteAndArchiveSecureMessages() throws Exception {
        BankData data = bank.getData();
        BankData.Customer demo = data.customer("demo");
        PrivateActivityWithNavigation home = BankTestSession.signInToDashboard("demo", "Demo1234");
        BankTestSession.await("the envelope", () -> home.findViewById(R.id.action_messages) != null);
        home.findViewById(R.id.action_messages).performClick();

        BankTestSession.await("the inbox", () -> BankTestSession.showsText(home, "Your statement is ready")
                && BankTestSession.showsText(home, "Welcome"));
        // each received message can be archived from its row
        View welcome = row(BankTestSession.assertOnScreen(home, "Welcome"));
        BankTestSession.assertOnScreen(welcome.findViewById(R.id.message_archive));
        BankTestSession.tap(home, "Your statement is ready");
        BankTestSession.await("the message's body", () -> {
            WebView body = home.findViewById(R.id.message_details_body);
            return body != null && shadowOf(body).getLastLoadDataWithBaseURL() != null
                    && shadowOf(body).getLastLoadDataWithBaseURL().data.contains("monthly statement");
        });
        assertEquals(0, data.unreadMessages(demo));
        BankTestSession.settle(300);
        // the body (a WebView, which Robolectric does not lay out) takes the page's room above its buttons
        View replyButton = home.findViewById(R.id.message_details_reply_button);
        assertTrue(replyButton.getTop() > ((View) replyButton.getParent()).getHeight() / 2);
        BankTestSession.assertOnScreen(home, "Reply");
        TextView date = home.findViewById(R.id.message_date_hour);
        BankTestSession.assertOnScreen(date);
        assertTrue(date.getText().toString().contains(java.time.Year.now() + " | "));

        // reply
        press(home.findViewById(R.id.message_details_reply_button));
        View[] form = new View[1];
        BankTestSession.await("the reply form", () -> (form[0] = page(home.getSupportFragmentManager())) != null
                && form[0].findViewById(R.id.message_body_cetv).isShown());
        ((EbkEditTextView) form[0].findViewById(R.id.message_body_cetv)).setText("Thanks, I have read it.");
        press(form[0].findViewById(R.id.message_details_reply_button));
        BankTestSession.await("the reply in the bank's outbox",
                () -> data.messages(demo, BankData.Box.OUTBOX, 0, null, null).size() == 1);
        BankData.Message reply = data.messages(demo, BankData.Box.OUTBOX, 0, null, null).get(0);
        assertEquals("Re: Your statement is ready", reply.subject);
        assertTrue(reply.body.startsWith("Thanks, I have read it.<hr>"));
        BankTestSession.tap(home, "Sent");
        BankTestSession.await("the reply under Sent", () -> BankTestSession.showsText(home, "Re: Your statement is ready"));

        // a new message: first without a subject
        home.findViewById(R.id.new_message_floatingButton).performClick();
        BankTestSession.await("the new-message form", () -> (form[0] = page(home.getSupportFragmentManager())) != null
                && form[0].findViewById(R.id.message_subject_cetv) != null && form[0].findViewById(R.id.message_subject_cetv).isShown());
        ((EbkEditTextView) form[0].findViewById(R.id.message_body_cetv)).setText("Please raise my card limit.");
        ((EbkPickerView) form[0].findViewById(R.id.message_type_picker)).selectOption(1);
        TextView send = form[0].findViewById(R.id.messages_send_button).findViewById(R.id.ebkButton);
        assertEquals("Send", send.getText().toString());
        BankTestSession.assertOnScreen(send);
        press(form[0].findViewById(R.id.messages_send_button));
        BankTestSession.settle(300);
        assertEquals(1, data.messages(demo, BankData.Box.OUTBOX, 0, null, null).size());
        ((EbkEditTextView) form[0].findViewById(R.id.message_subject_cetv)).setText("Card limit");
        press(form[0].findViewById(R.id.messages_send_button));
        BankTestSession.await("the new message in the bank's outbox",
                () -> data.messages(demo, BankData.Box.OUTBOX, 0, null, null).size() == 2);
        BankData.Message written = data.messages(demo, BankData.Box.OUTBOX, 0, null, null).get(0);
        assertEquals("Card limit", written.subject);
        assertEquals("Please raise my card limit.", written.body);
        assertEquals("Cards", data.messageType(written.typeId).description);

        // archive, from the message's row
        BankTestSession.tap(home, "Received");
        row(BankTestSession.assertOnScreen(home, "Welcome")).findViewById(R.id.message_archive).performClick();
        tapInDialog(home, "Archive");
        BankTestSession.await("the message among the deleted ones",
                () -> data.messages(demo, BankData.Box.DELETED, 0, null, null).size() == 1);
        assertEquals("Welcome", data.messages(demo, BankData.Box.DELETED, 0, null, null).get(0).subject);
        BankTestSession.tap(home, "Archived");
        BankTestSession.await("the message under Archived", () -> BankTestSession.showsText(home, "Welcome"));
    }

    /**
     * Jobs 5 and 34: while the bank's marketing messages service is down, the private area shows
     * the bank's refusal, and the dashboard drops the enhanced messages slider instead of leaving it
     * empty.
     */
    @Test
    public void job34_refusedMarketingMessagesShowTheErrorAndNoEmptySlider() throws Exception {
        bank.getData().marketingMessagesAvailable = false;
        PrivateActivityWithNavigation home = BankTestSession.signInToDashboard("demo", "Demo1234");
        View root = home.getWindow().getDecorView();

        BankTestSession.await("the bank's refusal", () -> BankTestSession.showsOnScreenOrInDialog(home, "Your messages cannot be loaded right now."));
        BankTestSession.await("the slider dropped", () -> home.findViewById(R.id.messages_horizontal_vp) != null
                && BankTestSession.shownWithId(root, R.id.messages_horizontal_vp) == null);
    }

    /** The list row that holds that view. */
    private static View row(View view) {
        while (view.findViewById(R.id.message_archive) == null) view = (View) view.getParent();
        return view;
    }

    /** Presses a button of the app's own kind (the click goes to the button it holds). */
    private static void press(View button) {
        View inner = button.findViewById(R.id.ebkButton);
        (inner != null ? inner : button).performClick();
    }

    /** The view of the shown page that writes a message (a reply or a new one). */
    private static View page(FragmentManager manager) {
        for (Fragment f : manager.getFragments()) {
            if (f instanceof MessagesNewReplyMessageFragment && f.isVisible()) return f.getView();
            if (f.isAdded()) {
                View v = page(f.getChildFragmentManager());
                if (v != null) return v;
            }
        }
        return null;
    }

    /** Taps the button of that text in the dialog that the screen shows. */
    private static void tapInDialog(PrivateActivityWithNavigation home, String text) throws InterruptedException {
        View[] found = new View[1];
        BankTestSession.await("\"" + text + "\" in a dialog", () -> (found[0] = inDialogs(home.getSupportFragmentManager(), text)) != null);
        found[0].performClick();
        BankTestSession.settle(200);
    }

    private static View inDialogs(FragmentManager manager, String text) {
        List<Fragment> fragments = manager.getFragments();
        for (Fragment f : fragments) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
                View v = BankTestSession.withText(((DialogFragment) f).getDialog().getWindow().getDecorView(), text);
                if (v != null) return v;
            }
            if (f.isAdded()) {
                View v = inDialogs(f.getChildFragmentManager(), text);
                if (v != null) return v;
            }
        }
        return null;
    }
}
