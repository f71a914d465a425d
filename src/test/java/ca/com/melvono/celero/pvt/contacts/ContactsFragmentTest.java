/*
 * Tests the contacts page and the contact form reached before sign-in, and the secure-message
 * route reached after it, each against a fresh bank server whose data is set up before the screens
 * load. openPublicContacts leads from the login landing to the contacts page, and the public tests
 * call it first. Each test acts on the screen and then checks either what was handed to Android
 * (dial and mail intents) or what reached the bank (contact requests, outbox messages). Small
 * helpers read the hint of one of the app's fields, press the app's button views, and search
 * nested fragments for a top alert.
 */
package ca.com.melvono.celero.pvt.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.obledor.com.uicomponents.editTextView.EbkEditTextView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import ca.com.melvono.celero.BankTestSession;
import ca.com.melvono.celero.R;
import ca.com.melvono.celero.components.CeleroEditText;
import ca.com.melvono.celero.components.topAlert.TopAlertView;
import ca.com.melvono.celero.newbase.PrivateActivityWithNavigation;
import ca.com.melvono.celero.pbc.contacts.ContactsFormActivity;
import ca.com.melvono.celero.pbc.login.LoginActivity;

import android.obledor.com.uicomponents.pickerView.EbkPickerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import bankserver.BankData;
import bankserver.BankServer;

/** Jobs 15 and 16: the contacts page and the contact-us form, reached from the login screen's options (and signed in, from More). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1200dp")
public class ContactsFragmentTest {

    /**
     * Fresh for each test; setUp also adds an extra contact channel to its data.
     */
    private BankServer bank;
    /**
     * Set by openPublicContacts; the signed-in test leaves it unset.
     */
    private LoginActivity login;

    @Before
    public void setUp() throws Exception {
        bank = BankTestSession.startBank();
        // Added before any screen loads, so the contacts page can only show it by fetching the
        // channels from the bank.
        bank.getData().addContact("Phone", "Cards lost or stolen", "18005550199");
    }

    /** The login screen's contacts page, as the landing's options open it. */
    private void openPublicContacts() throws Exception {
        login = BankTestSession.launchToLogin();
        // the landing's "other options" link, then the options' contacts shortcut
        BankTestSession.await("the options link", () -> login.findViewById(R.id.toolbar_other_options_ll).isShown());
        login.findViewById(R.id.toolbar_other_options_ll).performClick();
        BankTestSession.tap(login, login.getString(R.string.contacts_menu_entry_title));
        // The call-centre number appearing marks the list as loaded from the bank.
        BankTestSession.await("the bank's contacts", () -> BankTestSession.showsText(login, "18005550100"));
    }

    @After
    public void tearDown() throws Exception {
        BankTestSession.end(bank);
    }

    @Test
    public void job15_contactsPageShowsTheBanksChannelsAndHandsCallAndMailToTheHost() throws Exception {
        openPublicContacts();
        assertTrue(BankTestSession.showsText(login, "Call centre"));
        assertTrue(BankTestSession.showsText(login, "help@celero.example"));
        BankTestSession.tap(login, "18005550100");
        // Robolectric records started activities instead of opening them; this pops the one that
        // the tap started.
        Intent dial = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:18005550100", dial.getDataString());

        BankTestSession.tap(login, "help@celero.example");
        // The mail tap starts a chooser, and the real send intent is the one wrapped in its
        // EXTRA_INTENT.
        Intent chooser = shadowOf(login).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("help@celero.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        // the channel added at the bank is listed too
        assertTrue(BankTestSession.showsText(login, "Cards lost or stolen"));
    }

    /**
     * The smaller screen qualifier on this test overrides the class's tall one, so the on-screen
     * checks hold at phone size.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void job16_contactFormSendsTheFilledFormToTheBank() throws Exception {
        openPublicContacts();
        BankTestSession.tap(login, login.getString(R.string.contacts_type_contact_form_public));
        Intent next = BankTestSession.awaitStarted(login, "the contact form",
                i -> ContactsFormActivity.class.getName().equals(i.getComponent().getClassName()));
        ContactsFormActivity form = BankTestSession.show(ContactsFormActivity.class, next);
        EbkPickerView reasons = form.findViewById(R.id.contacts_form_reason_picker);
        // The picker's first item is preset from the bank's reasons; a non-empty selection whose
        // first entry is not null shows that they have arrived.
        BankTestSession.await("the bank's contact reasons", () -> reasons.getSelectedItems() != null
                && !reasons.getSelectedItems().isEmpty() && reasons.getSelectedItems().get(0) != null);
        BankTestSession.await("the agreement text", () -> BankTestSession.showsText(form, "keeps my message"));
        // The first name, the reason picker and the message must each be visible at this screen
        // size.
        for (int id : new int[]{R.id.contacts_form_first_name, R.id.contacts_form_reason_picker, R.id.contacts_form_message}) {
            BankTestSession.assertOnScreen(form.findViewById(id));
        }

        // the first name and the phone (the chosen way) left empty: refused on the screen, nothing sent
        ((CeleroEditText) form.findViewById(R.id.contacts_form_last_name)).setText("Martin");
        ((CeleroEditText) form.findViewById(R.id.contacts_form_email)).setText("alex.martin@example.com");
        // e-mail first, then the phone: one way at a time
        BankTestSession.tap(form, form.getString(R.string.general_email));
        // With the phone chosen as the way to reply, the phone field becomes one that the form
        // requires.
        BankTestSession.tap(form, form.getString(R.string.contacts_form_how_contact_phone));
        ((EditText) form.findViewById(R.id.contacts_form_message)).setText("Please call me about my savings rate.");
        ((CheckBox) form.findViewById(R.id.agreement_checkbox)).setChecked(true);
        // Sent with the first name and the phone still empty and the reason left as preset.
        BankTestSession.tap(form, form.getString(R.string.general_send));
        BankTestSession.settle(300);
        // The refusal shows the empty-field error, and the bank's request list stays empty.
        assertTrue(BankTestSession.showsText(form, form.getString(R.string.error_empty_field)));
        assertTrue(bank.getData().contactRequests().isEmpty());
        // each filled field and the reason picker are named on screen; the empty ones by their hints
        for (int label : new int[]{R.string.app_field_last_name, R.string.general_email_adress, R.string.app_field_reason}) {
            BankTestSession.assertOnScreen(form, form.getString(label));
        }
        // Empty fields show their names as hints inside the field instead of as labels.
        assertEquals(form.getString(R.string.app_field_first_name), hint(form.findViewById(R.id.contacts_form_first_name)));
        assertEquals(form.getString(R.string.app_field_phone_number), hint(form.findViewById(R.id.contacts_form_phone)));
        assertEquals(form.getString(R.string.app_field_message), String.valueOf(((EditText) form.findViewById(R.id.contacts_form_message)).getHint()));
        BankTestSession.assertOnScreen(form.findViewById(R.id.contacts_form_button_submit));

        ((CeleroEditText) form.findViewById(R.id.contacts_form_first_name)).setText("Alex");
        ((CeleroEditText) form.findViewById(R.id.contacts_form_phone)).setText("4165550123");
        // Selects position 1 of the bank's reasons, which the bank records as "Cards" below.
        reasons.selectOption(1);
        // This time the submit button is clicked directly instead of being found by its label.
        form.findViewById(R.id.contacts_form_button_submit).performClick();
        // Submission does not finish within the click, so the request list is polled until the
        // bank holds one.
        BankTestSession.await("the form at the bank", () -> !bank.getData().contactRequests().isEmpty());
        BankData.ContactRequest sent = bank.getData().contactRequests().get(0);
        assertEquals("Alex", sent.firstName);
        assertEquals("Martin", sent.lastName);
        assertEquals("alex.martin@example.com", sent.email);
        assertEquals("Cards", sent.reason);
        // The test expects method 0 to be recorded when the phone is the chosen way to reply.
        assertEquals(0, sent.method);
        assertTrue(sent.phone.endsWith("4165550123"));
        // The number is typed without a code and reaches the bank with the selected country's
        // dialling code in front of it.
        assertEquals("the dialling code of the chosen country, then the number", "+14165550123", sent.phone);
        assertEquals("Please call me about my savings rate.", sent.message);
        // The success message must appear in a TopAlertView fragment, which may sit inside another
        // fragment, and also in the latest dialog, which must be on screen.
        BankTestSession.await("the sent message", () -> topAlertShows(form.getSupportFragmentManager().getFragments(),
                form.getString(R.string.messages_sent_successfully)));
        BankTestSession.assertOnScreen(BankTestSession.shownWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                form.getString(R.string.messages_sent_successfully)));
    }

    /**
     * Job 15, signed in: More › Information › Contacts; its "secure message" row opens the
     * new-message page with the bank's top message types, and the message lands in the outbox.
     */
    @Test
    public void job15_secureMessageOpensTheNewMessageWithTheBanksTypes() throws Exception {
        // The type is added before sign-in, so the new-message page loads it from the bank.
        BankData data = bank.getData();
        data.addMessageType(5, 0, "Mortgages");
        PrivateActivityWithNavigation home = BankTestSession.signInToDashboard("demo", "Demo1234");
        BankTestSession.tapTab(home, R.id.nav_more);
        BankTestSession.tap(home, "Information");
        BankTestSession.tap(home, "Contacts");
        BankTestSession.tap(home, home.getString(R.string.contacts_type_contact_form_private));
        BankTestSession.await("the new-message page", () -> home.findViewById(R.id.message_subject_cetv) != null
                && home.findViewById(R.id.message_subject_cetv).isShown());
        EbkPickerView types = home.findViewById(R.id.message_type_picker);
        // Position 3 of the picker must hold the type added above, and the assertion checks its
        // description.
        types.selectOption(3);
        assertEquals("Mortgages", types.getSelectedItems().get(0).description);

        // no subject: refused on the screen, nothing sent
        ((EbkEditTextView) home.findViewById(R.id.message_body_cetv)).setText("When does my rate renew?");
        // Only the body is filled at this point; the subject is still empty.
        press(home.findViewById(R.id.messages_send_button));
        BankTestSession.settle(300);
        BankData.Customer demo = data.customer("demo");
        // The outbox stays empty after the refused send.
        assertTrue(data.messages(demo, BankData.Box.OUTBOX, 0, null, null).isEmpty());
        ((EbkEditTextView) home.findViewById(R.id.message_subject_cetv)).setText("Mortgage renewal");
        press(home.findViewById(R.id.messages_send_button));
        BankTestSession.await("the message in the bank's outbox",
                () -> data.messages(demo, BankData.Box.OUTBOX, 0, null, null).size() == 1);
        BankData.Message sent = data.messages(demo, BankData.Box.OUTBOX, 0, null, null).get(0);
        assertEquals("Mortgage renewal", sent.subject);
        assertEquals("When does my rate renew?", sent.body);
        // The message carries only the type's id, which is looked up at the bank to get its
        // description.
        assertEquals("Mortgages", data.messageType(sent.typeId).description);
    }

    /** The hint that an empty field of the app's own kind shows. */
    private static String hint(View field) {
        // The app's field wraps a standard EditText with the id floating_label_edit_text, and the
        // hint is read from it; String.valueOf turns a null hint into the text "null" instead of
        // throwing.
        return String.valueOf(((EditText) field.findViewById(R.id.floating_label_edit_text)).getHint());
    }

    /** Presses a button of the app's own kind (the click goes to the button it holds). */
    private static void press(View button) {
        // If the view holds no inner ebkButton, the view itself is clicked.
        View inner = button.findViewById(R.id.ebkButton);
        (inner != null ? inner : button).performClick();
    }

    private static boolean topAlertShows(List<Fragment> fragments, String text) {
        for (Fragment f : fragments) {
            // A TopAlertView counts only once its view exists and holds the text.
            if (f instanceof TopAlertView && f.getView() != null && BankTestSession.holdsText(f.getView(), text)) return true;
            // Only fragments that are already added are searched through their child fragment
            // manager; the search is depth-first and stops at the first match.
            if (f.isAdded() && topAlertShows(f.getChildFragmentManager().getFragments(), text)) return true;
        }
        return false;
    }
}
