/*
 * Robolectric tests that drive the app's e-Transfer settings screens (profile, contacts,
 * autodeposit) from the More tab and check each change against the bank server's data. Before each
 * test, setUp starts the bank and signs in as demo, and tearDown ends the bank afterwards. Each
 * test follows the same path: scroll the More list and tap through to a screen, fill the form's
 * fields, press Continue and the confirm button, finish the SMS step with the code the bank
 * recorded, then read the result back from BankData. PhoneBook stands in for the phone's contacts
 * provider so the import test has an address book to read.
 */
package ca.com.melvono.celero.pvt.etransfers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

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

import bankserver.BankData;
import bankserver.BankServer;

/** The e-Transfer settings of More: profile, contacts and autodeposit (jobs 64-66). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1200dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ETransfersSettingsTest {

    /**
     * Assigned in setUp before every test and handed to BankTestSession.end in tearDown; the tests
     * both seed and check data through its getData().
     */
    private BankServer bank;
    /**
     * The activity returned by the sign-in; every helper below looks its views up from it.
     */
    private PrivateActivityWithNavigation home;

    @Before
    public void setUp() throws Exception {
        bank = BankTestSession.startBank();
        // All later data lookups use the same customer name, demo, so the screens and the BankData
        // checks refer to one customer.
        home = BankTestSession.signInToDashboard("demo", "Demo1234");
    }

    @After
    public void tearDown() throws Exception {
        // JUnit runs this even when a test fails, so the bank is ended after every test.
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
        // The settings entry is among the last rows of the More list, so the list is scrolled to
        // its end before the entry is tapped by its text.
        scrollDown(home);
        BankTestSession.tap(home, "e-Transfer settings");
        BankTestSession.tap(home, "e-Transfer profile");
        // Nothing is asserted or typed until the bank's profile shows up, so the edits that follow
        // are made to the loaded form.
        BankTestSession.await("the bank's profile", () -> BankTestSession.showsText(home, "alex.martin@example.com"));
        BankTestSession.assertOnScreen(home, "alex.martin@example.com");
        assertLabelled(field(home, R.id.e_transfers_profile_name_input), "Name");
        assertLabelled(field(home, R.id.e_transfers_profile_email_input), "Email");
        BankTestSession.assertOnScreen(home, "Notification method");
        BankTestSession.assertOnScreen(home, "Continue");
        field(home, R.id.e_transfers_profile_name_input).setText("Alex Martin Jr");
        // Only the e-mail is left empty (the name already has a value), so the refusal awaited
        // below can come only from the empty e-mail.
        field(home, R.id.e_transfers_profile_email_input).setText("");
        press(home, R.id.e_transfers_profile_continue_button);
        BankTestSession.await("the empty e-mail refused", () -> BankTestSession.showsText(home, "Email empty"));
        field(home, R.id.e_transfers_profile_email_input).setText("alex.jr@example.org");
        field(home, R.id.e_transfers_profile_mobile_phone_input).setText("5145550177");
        // the picker's choice, as its dialog makes it: e-mail and text message
        ((android.obledor.com.uicomponents.pickerView.EbkPickerView) home.findViewById(R.id.e_transfers_profile_notification_method)).selectOption(1);
        press(home, R.id.e_transfers_profile_continue_button);
        // findViewById answers null until the confirmation screen exists, so the null test comes
        // before isShown; the same guard recurs in every test.
        BankTestSession.await("the confirmation", () -> home.findViewById(R.id.confirm_btn) != null && home.findViewById(R.id.confirm_btn).isShown());
        press(home, R.id.confirm_btn);
        // The change reaches the bank only after the SMS code is typed and confirmed.
        confirmSmsCode(home);

        BankTestSession.await("the conclusion", () -> BankTestSession.showsText(home, "Success."));
        BankData.ETransferProfile stored = bank.getData().eTransferProfile(bank.getData().customer("demo"));
        assertEquals("Alex Martin Jr", stored.name);
        assertEquals("alex.jr@example.org", stored.mail);
        assertEquals("5145550177", stored.mobile);
        // Option 1 picked in the form is stored on the profile as the text EMAILSMS; contacts, by
        // contrast, store their method as a number.
        assertEquals("EMAILSMS", stored.notificationMethod);
    }

    /**
     * The generic findViewById casts the result to EbkEditTextView, so an id naming another kind
     * of view throws ClassCastException, and an id that is not found gives null.
     */
    static android.obledor.com.uicomponents.editTextView.EbkEditTextView field(PrivateActivityWithNavigation home, int id) {
        return home.findViewById(id);
    }

    /** The field is on screen with its label shown over what is typed in it. */
    public static void assertLabelled(android.view.View field, String label) {
        // The field itself must be visible first; withText then has to find the label text inside
        // the field, and that label must be visible as well.
        BankTestSession.assertOnScreen(field);
        assertNotNull("the label " + label, BankTestSession.withText(field, label));
        BankTestSession.assertOnScreen(BankTestSession.withText(field, label));
    }

    /**
     * Job 64: More › e-Transfer settings › e-Transfer contacts lists the bank's contacts; the add
     * form refuses a contact without a name; a new contact with e-mail, question and answer,
     * confirmed with the SMS code, is stored at the bank; at the start's size, French is chosen
     * and the answer's tooltip opened, both on screen.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void job64_contactsAreListedAndAdded() throws Exception {
        // This test replaces the class's 411x1200 dp screen with 360x640 dp at xhdpi, so the
        // on-screen checks for the French choice and the tooltip hold on the smaller screen.
        BankTestSession.tapTab(home, R.id.nav_more);
        scrollDown(home);
        BankTestSession.tap(home, "e-Transfer settings");
        BankTestSession.tap(home, "e-Transfer contacts");
        BankTestSession.await("the bank's contacts", () -> BankTestSession.showsText(home, "Sam Taylor"));
        androidx.recyclerview.widget.RecyclerView contacts = ((android.obledor.com.uicomponents.superRecyclerView.SuperRecyclerView) home.findViewById(R.id.contacts_list)).getRecyclerView();
        // The second row is scrolled into view before its e-mail is awaited; the bank starts with
        // two contacts, Sam Taylor at index 0 and Chris Wong at index 1.
        contacts.scrollToPosition(1);
        BankTestSession.await("the bank's second contact", () -> BankTestSession.showsText(home, "chris.wong@example.com"));
        BankTestSession.assertOnScreen(home, "chris.wong@example.com");

        // performClick works on hidden views too, so visibility is asserted first to match what a
        // person could tap.
        BankTestSession.assertOnScreen(home.findViewById(R.id.toolbar_add_iv));
        home.findViewById(R.id.toolbar_add_iv).performClick();
        BankTestSession.await("the contact form", () -> home.findViewById(R.id.etransfers_contact_edit_form_name_et) != null
                && home.findViewById(R.id.etransfers_contact_edit_form_name_et).isShown());
        BankTestSession.settle(500);
        // the picker's choice, as its dialog makes it: e-mail
        ((android.obledor.com.uicomponents.pickerView.EbkPickerView) home.findViewById(R.id.etransfers_contact_edit_form_notification_method)).selectOption(0);
        field(home, R.id.etransfers_contact_edit_form_email_et).setText("jamie.fox@example.net");
        field(home, R.id.etransfers_contact_edit_form_secret_question_et).setText("Favourite city?");
        field(home, R.id.etransfers_contact_edit_form_answer_et).setText("lisbon");
        field(home, R.id.etransfers_contact_edit_form_reenter_answer_et).setText("lisbon");
        assertLabelled(field(home, R.id.etransfers_contact_edit_form_email_et), "Email");
        assertLabelled(field(home, R.id.etransfers_contact_edit_form_secret_question_et), "Secret question");
        assertLabelled(field(home, R.id.etransfers_contact_edit_form_reenter_answer_et), "Re-enter answer");
        // French is the second radio button (child 1) of the language group; the bank later stores
        // it as FR.
        android.view.View french = ((android.view.ViewGroup) home.findViewById(R.id.etransfers_contact_edit_form_language_rg)).getChildAt(1);
        BankTestSession.assertOnScreen(french);
        french.performClick();
        BankTestSession.assertOnScreen(home.findViewById(R.id.etransfers_contact_edit_form_security_details_tooltip));
        home.findViewById(R.id.etransfers_contact_edit_form_security_details_tooltip).performClick();
        // The tooltip opens a dialog, which is closed with Close before the form is used again.
        BankTestSession.await("the tooltip", () -> BankTestSession.dialogSays("never in the message"));
        BankTestSession.tapInDialog("Close");
        BankTestSession.assertOnScreen(home, "Continue");
        press(home, R.id.etransfers_contact_edit_form_continue_btn);
        // The name field has not been touched yet, so pressing Continue must not bring up the
        // confirmation.
        assertFalse("no confirmation without a name", home.findViewById(R.id.confirm_btn) != null && home.findViewById(R.id.confirm_btn).isShown());
        field(home, R.id.etransfers_contact_edit_form_name_et).setText("Jamie Fox");
        press(home, R.id.etransfers_contact_edit_form_continue_btn);
        BankTestSession.await("the confirmation", () -> home.findViewById(R.id.confirm_btn) != null && home.findViewById(R.id.confirm_btn).isShown());
        press(home, R.id.confirm_btn);
        confirmSmsCode(home);

        // Two contacts plus the new one make 3; the new contact is appended at index 2, which is
        // read next.
        BankTestSession.await("the new contact at the bank", () -> bank.getData().eTransferContacts(bank.getData().customer("demo")).size() == 3);
        BankData.ETransferContact added = bank.getData().eTransferContacts(bank.getData().customer("demo")).get(2);
        assertEquals("Jamie Fox", added.name);
        assertEquals("jamie.fox@example.net", added.mail);
        assertEquals("lisbon", added.answer);
        assertEquals("FR", added.language);
        // For a contact, the e-mail option picked with index 0 is stored as the number 0.
        assertEquals(Integer.valueOf(0), added.notificationMethod);
    }

    /**
     * Job 65: More › e-Transfer settings › Autodeposit lists demo's registrations of
     * alex.martin@example.com and alex.work@example.com from the bank; the first is deleted there; a new e-mail for chequing is
     * refused without the agreement ticked, then, ticked and confirmed with the SMS code, is
     * registered at the bank, which from then on answers that the e-mail takes autodeposit.
     */
    @Test
    public void job65_autodepositsAreListedDeletedAndAdded() throws Exception {
        bank.getData().addAutodeposit(bank.getData().customer("demo"), "EMAIL", "alex.work@example.com",
                bank.getData().product(bank.getData().customer("demo").profiles.get(0), "0012-3456789"));
        BankTestSession.tapTab(home, R.id.nav_more);
        scrollDown(home);
        BankTestSession.tap(home, "e-Transfer settings");
        BankTestSession.tap(home, "Autodeposit");
        // Waiting for the account label as well as the e-mail makes sure the rows are filled in
        // with their accounts.
        BankTestSession.await("the bank's registration", () -> BankTestSession.showsText(home, "alex.martin@example.com")
                && BankTestSession.showsText(home, "Everyday Chequing - 0012-3456789"));
        BankTestSession.assertOnScreen(home, "alex.martin@example.com");
        BankTestSession.assertOnScreen(home, "alex.work@example.com");
        BankTestSession.assertOnScreen(home.findViewById(R.id.auto_deposit_item_icon));
        // findViewById returns the first view with this id in the hierarchy; the checks below show
        // that this is the alex.martin row's icon.
        home.findViewById(R.id.auto_deposit_item_icon).performClick();
        BankTestSession.await("the icon's Edit and Delete", () -> BankTestSession.dialogSays("Edit"));
        // Delete opens a second prompt, and Dialog delete confirms it.
        BankTestSession.tapInDialog("Delete");
        BankTestSession.tapInDialog("Dialog delete");
        // Two registrations minus the deleted one leave 1.
        BankTestSession.await("the registration deleted at the bank", () -> registrations().size() == 1);
        BankTestSession.await("the list without it", () -> !BankTestSession.showsText(home, "alex.martin@example.com"));
        BankTestSession.assertOnScreen(home, "alex.work@example.com");
        // Deleting the registration also removes the legal name the bank kept for that address.
        assertFalse(bank.getData().autodepositLegalNames.containsKey("alex.martin@example.com"));
        // the remaining registration's icon opens its form to edit it
        home.findViewById(R.id.auto_deposit_item_icon).performClick();
        BankTestSession.tapInDialog("Edit");
        BankTestSession.await("its form", () -> home.findViewById(R.id.contact_register_value) != null && home.findViewById(R.id.contact_register_value).isShown());
        BankTestSession.assertOnScreen(home, "alex.work@example.com");
        // Backing out leaves the edit form without saving, back to the list for the add button.
        home.onBackPressed();
        BankTestSession.settle(300);

        BankTestSession.assertOnScreen(home.findViewById(R.id.toolbar_add_iv));
        home.findViewById(R.id.toolbar_add_iv).performClick();
        // The pickers throw RuntimeException while they have nothing to choose from yet, so each
        // failed try counts as not ready and await asks again; option 0 of each gives type EMAIL
        // and account 0012-3456789, which are checked at the end.
        BankTestSession.await("the registration form with the bank's accounts", () -> {
            try {
                ((android.obledor.com.uicomponents.pickerView.EbkPickerView) home.findViewById(R.id.auto_deposit_add_register_type_cpv)).selectOption(0);
                ((android.obledor.com.uicomponents.pickerView.EbkPickerView) home.findViewById(R.id.auto_deposit_add_register_account_cpv)).selectOption(0);
                return true;
            } catch (RuntimeException notYetFilled) {
                return false;
            }
        });
        field(home, R.id.auto_deposit_add_register_email_cet).setText("alex.deposits@example.org");
        assertLabelled(field(home, R.id.auto_deposit_add_register_email_cet), "Email");
        // With the e-mail type chosen, the phone field must exist but stay hidden.
        assertFalse("no phone field for an e-mail", home.findViewById(R.id.auto_deposit_add_register_phone_cet).isShown());
        BankTestSession.assertOnScreen(home, "Continue");
        press(home, R.id.auto_deposit_add_confirm_button);
        // Continue without the agreement ticked shows the agreement error instead of moving on.
        BankTestSession.await("the agreement asked for", () -> home.findViewById(R.id.agreement_error).isShown());
        ((android.widget.CheckBox) home.findViewById(R.id.agreement_checkbox)).setChecked(true);
        // Pressed a second time once the box is ticked; this time the confirmation is expected.
        press(home, R.id.auto_deposit_add_confirm_button);
        BankTestSession.await("the confirmation", () -> home.findViewById(R.id.confirm_btn) != null && home.findViewById(R.id.confirm_btn).isShown());
        press(home, R.id.confirm_btn);
        confirmSmsCode(home);

        // The seeded alex.work registration plus the new one make 2, and the new one is read at
        // index 1.
        BankTestSession.await("the registration at the bank", () -> registrations().size() == 2);
        assertEquals("alex.deposits@example.org", registrations().get(1).contact);
        assertEquals("EMAIL", registrations().get(1).contactType);
        assertEquals("0012-3456789", registrations().get(1).accountNumber);
        // The bank records the customer's legal name, Alex Martin, against the new address.
        assertEquals("Alex Martin", bank.getData().autodepositLegalNames.get("alex.deposits@example.org"));
    }

    /**
     * Asks the bank again on every call instead of holding a list, so the await conditions see the
     * latest registrations.
     */
    private java.util.List<BankData.AutodepositRegistration> registrations() {
        return bank.getData().autodepositRegistrations(bank.getData().customer("demo"));
    }

    /**
     * Job 64: in the contacts list, Chris Wong is deleted at the bank; Sam Taylor's form opens
     * filled in from the bank; with the e-mail emptied (no e-mail, no phone) it is refused; a new
     * name, e-mail and answer, confirmed with the SMS code, change him at the bank.
     */
    @Test
    public void job64_contactsAreEditedAndDeleted() throws Exception {
        BankTestSession.tapTab(home, R.id.nav_more);
        scrollDown(home);
        BankTestSession.tap(home, "e-Transfer settings");
        BankTestSession.tap(home, "e-Transfer contacts");
        BankTestSession.await("the bank's contacts", () -> BankTestSession.showsText(home, "Sam Taylor"));
        // Row 1 is Chris Wong; List delete and then List delete dialog remove him.
        contactOptions(home, 1);
        BankTestSession.tapInDialog("List delete");
        BankTestSession.tapInDialog("List delete dialog");
        // Of the two starting contacts only Sam Taylor remains.
        BankTestSession.await("Chris Wong deleted at the bank", () -> contacts().size() == 1);
        BankTestSession.await("the list without him", () -> !BankTestSession.showsText(home, "Chris Wong"));

        contactOptions(home, 0);
        BankTestSession.tapInDialog("List edit");
        // The form is filled from the bank, so its e-mail matching Sam's stored address shows that
        // loading is done.
        BankTestSession.await("Sam's form, filled in", () -> home.findViewById(R.id.etransfers_contact_edit_form_email_et) != null
                && "sam.taylor@example.com".equals(field(home, R.id.etransfers_contact_edit_form_email_et).getText()));
        BankTestSession.settle(500);
        ((android.obledor.com.uicomponents.pickerView.EbkPickerView) home.findViewById(R.id.etransfers_contact_edit_form_notification_method)).selectOption(0);
        // Clearing the e-mail leaves the contact with neither an e-mail nor a phone, which the
        // form must refuse.
        field(home, R.id.etransfers_contact_edit_form_email_et).setText("");
        field(home, R.id.etransfers_contact_edit_form_answer_et).setText("birch");
        field(home, R.id.etransfers_contact_edit_form_reenter_answer_et).setText("birch");
        press(home, R.id.etransfers_contact_edit_form_continue_btn);
        assertFalse("no confirmation without an e-mail or phone", home.findViewById(R.id.confirm_btn) != null && home.findViewById(R.id.confirm_btn).isShown());
        field(home, R.id.etransfers_contact_edit_form_name_et).setText("Samuel Taylor");
        field(home, R.id.etransfers_contact_edit_form_email_et).setText("samuel.taylor@example.net");
        press(home, R.id.etransfers_contact_edit_form_continue_btn);
        BankTestSession.await("the confirmation", () -> home.findViewById(R.id.confirm_btn) != null && home.findViewById(R.id.confirm_btn).isShown());
        press(home, R.id.confirm_btn);
        confirmSmsCode(home);

        // Sam is the only contact left, so index 0 is him.
        BankTestSession.await("Sam changed at the bank", () -> "Samuel Taylor".equals(contacts().get(0).name));
        assertEquals("samuel.taylor@example.net", contacts().get(0).mail);
        assertEquals("birch", contacts().get(0).answer);
        // The secret question is never typed, so it keeps the value the bank already had.
        assertEquals("Our street?", contacts().get(0).secretQuestion);
    }

    /**
     * Job 64: the add form imports a contact from the phone's address book (the contacts provider,
     * READ_CONTACTS granted): of its three people, the one with neither e-mail nor phone is not
     * offered; Dana Lee is chosen with her e-mail, which fills the form; with a question and answer,
     * confirmed with the SMS code, she is a contact at the bank.
     */
    @Test
    public void job64_aPhoneContactIsImported() throws Exception {
        // Registers PhoneBook under the contacts authority, so the app's address-book queries are
        // answered by it.
        org.robolectric.Robolectric.setupContentProvider(PhoneBook.class, android.provider.ContactsContract.AUTHORITY);
        // Grants READ_CONTACTS so the app may read the address book.
        org.robolectric.Shadows.shadowOf((android.app.Application) androidx.test.core.app.ApplicationProvider.getApplicationContext())
                .grantPermissions(android.Manifest.permission.READ_CONTACTS);
        BankTestSession.tapTab(home, R.id.nav_more);
        scrollDown(home);
        BankTestSession.tap(home, "e-Transfer settings");
        BankTestSession.tap(home, "e-Transfer contacts");
        BankTestSession.await("the bank's contacts", () -> BankTestSession.showsText(home, "Sam Taylor"));
        home.findViewById(R.id.toolbar_add_iv).performClick();
        BankTestSession.await("the import action", () -> home.findViewById(R.id.add_contact_iv) != null && home.findViewById(R.id.add_contact_iv).isShown());
        BankTestSession.assertOnScreen(home.findViewById(R.id.add_contact_iv));
        home.findViewById(R.id.add_contact_iv).performClick();

        // of the three people, the two with an e-mail or a phone number
        BankTestSession.await("the phone's contacts", () -> BankTestSession.showsText(home, "Dana Lee")
                && ((androidx.recyclerview.widget.RecyclerView) home.findViewById(R.id.etransfers_contact_phone_lv)).getAdapter().getItemCount() == 2);
        BankTestSession.assertOnScreen(home, "Dana Lee");
        BankTestSession.assertOnScreen(home, "Omar Haddad");
        assertFalse("no empty view beside the contacts", BankTestSession.showsText(home, "Phone list empty view"));
        BankTestSession.tap(home, "Dana Lee");
        // Dana has two e-mails; tapping the first picks the address that should fill the form.
        BankTestSession.tap(home, "dana.lee@example.org");
        BankTestSession.assertOnScreen(home, "dana.lee@example.org");
        BankTestSession.assertOnScreen(home, "Continue");
        press(home, R.id.etransfers_contact_phone_detail_continue_btn);
        // Name and e-mail both have to come from the chosen person before the rest of the form is
        // filled.
        BankTestSession.await("the form filled in", () -> field(home, R.id.etransfers_contact_edit_form_name_et) != null
                && field(home, R.id.etransfers_contact_edit_form_name_et).isShown()
                && "Dana Lee".equals(field(home, R.id.etransfers_contact_edit_form_name_et).getText())
                && "dana.lee@example.org".equals(field(home, R.id.etransfers_contact_edit_form_email_et).getText()));
        BankTestSession.settle(500);
        ((android.obledor.com.uicomponents.pickerView.EbkPickerView) home.findViewById(R.id.etransfers_contact_edit_form_notification_method)).selectOption(0);
        field(home, R.id.etransfers_contact_edit_form_secret_question_et).setText("Our first school?");
        field(home, R.id.etransfers_contact_edit_form_answer_et).setText("maplewood");
        field(home, R.id.etransfers_contact_edit_form_reenter_answer_et).setText("maplewood");
        press(home, R.id.etransfers_contact_edit_form_continue_btn);
        BankTestSession.await("the confirmation", () -> home.findViewById(R.id.confirm_btn) != null && home.findViewById(R.id.confirm_btn).isShown());
        press(home, R.id.confirm_btn);
        confirmSmsCode(home);

        // The two starting contacts plus Dana make 3, with Dana appended at index 2.
        BankTestSession.await("Dana at the bank", () -> contacts().size() == 3);
        assertEquals("Dana Lee", contacts().get(2).name);
        assertEquals("dana.lee@example.org", contacts().get(2).mail);
    }

    /** The phone's address book, as its contacts provider answers: people, their e-mails and phone numbers. */
    public static class PhoneBook extends android.content.ContentProvider {
        /**
         * Each person row is id, display name and has-phone flag, in the column order of the
         * cursor built for the contacts list.
         */
        private static final String[][] PEOPLE = {{"1", "Dana Lee", "0"}, {"2", "Kim Noinfo", "0"}, {"3", "Omar Haddad", "1"}};
        /**
         * Both e-mails belong to person 1; persons 2 and 3 have none.
         */
        private static final String[][] EMAILS = {{"1", "dana.lee@example.org"}, {"1", "dana@work.example.com"}};
        /**
         * Only person 3 has a phone number.
         */
        private static final String[][] PHONES = {{"3", "(416) 555-0188"}};

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
            // Dispatches on the path alone; the authority, projection and sort order are ignored.
            String path = uri.getPath();
            // A query on the contacts list returns all three people, whatever the selection.
            if (path.equals(android.provider.ContactsContract.Contacts.CONTENT_URI.getPath())) {
                android.database.MatrixCursor c = new android.database.MatrixCursor(new String[]{android.provider.ContactsContract.Contacts._ID,
                        android.provider.ContactsContract.Contacts.DISPLAY_NAME, android.provider.ContactsContract.Contacts.HAS_PHONE_NUMBER});
                for (String[] p : PEOPLE) c.addRow(p);
                return c;
            }
            // The e-mail path gets EMAILS, and any other path, the phone path included, gets
            // PHONES.
            String[][] rows = path.equals(android.provider.ContactsContract.CommonDataKinds.Email.CONTENT_URI.getPath()) ? EMAILS : PHONES;
            // contact_id and data1 are the column names ContactsContract uses for a data row's
            // owner and its value (the e-mail address or the phone number).
            android.database.MatrixCursor c = new android.database.MatrixCursor(new String[]{"contact_id", "data1"});
            for (String[] r : rows) {
                // Only args[0] is used, as the contact id, and the selection text is ignored; for
                // example, args {"1"} on the e-mail path gives Dana's two rows, {"2"} gives an
                // empty cursor, and null args give every row.
                if (args == null || r[0].equals(args[0])) c.addRow(r);
            }
            return c;
        }

        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded.
            return true;
        }

        @Override
        public String getType(android.net.Uri uri) {
            // The address book is read-only here: getType, insert, delete and update answer null
            // or 0 and change nothing.
            return null;
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Opens the options of the contacts list's row at that position. */
    private static void contactOptions(PrivateActivityWithNavigation home, int position) throws InterruptedException {
        androidx.recyclerview.widget.RecyclerView list = ((android.obledor.com.uicomponents.superRecyclerView.SuperRecyclerView) home.findViewById(R.id.contacts_list)).getRecyclerView();
        // A row far down the list has no view until it is scrolled into view and laid out.
        list.scrollToPosition(position);
        // findViewHolderForAdapterPosition answers null until the row is bound, so the click waits
        // for it.
        BankTestSession.await("the row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        // Each row has its own options button, so it is looked up inside that row's view rather
        // than the whole screen.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.etransfers_contact_other_options_ib).performClick();
        BankTestSession.settle(200);
    }

    private java.util.List<BankData.ETransferContact> contacts() {
        // Like registrations, this reads the bank again on every call so await conditions see the
        // latest list.
        return bank.getData().eTransferContacts(bank.getData().customer("demo"));
    }

    /** The transaction's SMS step: the code the bank sent, typed in and confirmed. */
    void confirmSmsCode(PrivateActivityWithNavigation home) throws InterruptedException {
        // Waits until the bank has recorded a code for demo and the SMS field is on screen, so the
        // code typed is the one sent for this transaction.
        BankTestSession.await("the code sent by SMS", () -> bank.getData().lastSmsCode("demo") != null
                && home.findViewById(R.id.operation_validation_sms_cetv) != null && home.findViewById(R.id.operation_validation_sms_cetv).isShown());
        field(home, R.id.operation_validation_sms_cetv).setText(bank.getData().lastSmsCode("demo"));
        // The SMS step's button is confirm_button, not the confirm_btn of the screen before it.
        press(home, R.id.confirm_button);
    }

    /** Presses the button of that id (the button inside it, for the app's composite buttons). */
    static void press(PrivateActivityWithNavigation home, int id) throws InterruptedException {
        android.view.View v = home.findViewById(id);
        // Walks down through each first child until it reaches a Button or a view that is not a
        // group; for example, a layout whose child 0 is a Button gets that Button clicked. A plain
        // view with the id is clicked as it is.
        while (!(v instanceof android.widget.Button) && v instanceof android.view.ViewGroup) {
            v = ((android.view.ViewGroup) v).getChildAt(0);
        }
        // An id that is not found leaves v null, so this call throws NullPointerException.
        v.performClick();
        BankTestSession.settle(200);
    }

    /** Scrolls the shown list of the page to its end, as a person does to reach the last rows. */
    static void scrollDown(PrivateActivityWithNavigation home) throws InterruptedException {
        // The More page's list may not exist right after the tab is tapped, so the helper waits
        // for it.
        BankTestSession.await("the page's list", () -> home.findViewById(R.id.activitiesListView) != null);
        androidx.recyclerview.widget.RecyclerView list = home.findViewById(R.id.activitiesListView);
        // The last index is the count minus one; for example, 8 items scroll to position 7.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        BankTestSession.settle(200);
    }

}
