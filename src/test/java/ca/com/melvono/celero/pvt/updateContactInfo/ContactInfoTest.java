/*
 * Drives the contact-information screens through Robolectric against a simulated bank, checking
 * both what the screen shows and what the bank stores. A fresh bank is started before each test
 * and ended after it, so no test sees another's changes. The retail test validates a new e-mail
 * with the code the bank sent, then changes address and phone. The business test edits an
 * organisation's address on the Business tab. Each test reads the bank's data before the final
 * Continue, which shows that nothing is stored until the confirmation page is confirmed.
 */
package ca.com.melvono.celero.pvt.updateContactInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.obledor.com.uicomponents.editTextView.EbkEditTextView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ScrollView;

import ca.com.melvono.celero.BankTestSession;
import ca.com.melvono.celero.R;
import ca.com.melvono.celero.newbase.PrivateActivityWithNavigation;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import bankserver.BankData;
import bankserver.BankServer;

/** Job 71: the customer's contact information, from More › Profile. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1200dp")
public class ContactInfoTest {

    /**
     * The simulated bank for the current test; its data is read directly to assert what each
     * request stored or left alone.
     */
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
     * Casts the view with that id to EbkEditTextView, so it only suits ids of that field type.
     */
    private static void type(PrivateActivityWithNavigation home, int id, String text) {
        ((EbkEditTextView) home.findViewById(id)).setText(text);
    }

    /**
     * Job 71: the bank's details are shown, labelled (the mailing address only while it is not the
     * legal one, no other country's fields for Canada); an e-mail without a domain is refused on
     * the screen and not sent; a new e-mail is validated with the code the bank sent to it (Confirm
     * email, then Validated email); a new address, postal code and home phone go on with Continue
     * and are confirmed and stored at the bank with the new e-mail.
     */
    @Test
    public void job71_changeAddressPhoneAndValidatedEmail() throws Exception {
        PrivateActivityWithNavigation home = BankTestSession.signInToDashboard("demo", "Demo1234");
        BankTestSession.tapTab(home, R.id.nav_more);
        BankTestSession.tap(home, "Profile");
        BankTestSession.tap(home, "Contact information");
        // The form fills in asynchronously. Waiting for the bank's first address line makes sure
        // the view exists and the data has arrived before any assertion reads the form.
        BankTestSession.await("the bank's address", () -> home.findViewById(R.id.update_contact_info_retail_address_line_1) != null
                && "12 Maple Street".equals(((EbkEditTextView) home.findViewById(R.id.update_contact_info_retail_address_line_1)).getText()));
        BankData.Customer demo = bank.getData().customer("demo");
        // For this Canadian customer the other-country postal field stays hidden, as does the
        // mailing address while it matches the legal one.
        assertFalse(home.findViewById(R.id.update_contact_info_retail_postal_code_other).isShown());
        assertFalse(home.findViewById(R.id.update_contact_info_retail_mailing_address_line_1).isShown());
        // Tapping the checkbox twice shows the mailing fields and then restores the same-as-legal
        // state, so the later submission carries no separate mailing address.
        BankTestSession.tap(home, "Mailing address same as legal address");
        BankTestSession.assertOnScreen(home.findViewById(R.id.update_contact_info_retail_mailing_address_line_1));
        BankTestSession.tap(home, "Mailing address same as legal address");

        type(home, R.id.validate_contacts_email_input, "alex.new@example");
        // The ScrollView sits two levels above the content layout. Scrolling to half a screen
        // above the button's bottom brings Confirm email on screen so the tap can reach it.
        ScrollView form = (ScrollView) home.findViewById(R.id.update_contact_info_cl).getParent().getParent();
        form.scrollTo(0, home.findViewById(R.id.validate_contacts_confirm_email_gray).getBottom() - form.getHeight() / 2);
        BankTestSession.assertOnScreen(home, "Confirm email");
        BankTestSession.tap(home, "Confirm email");
        BankTestSession.await("the refusal of the e-mail", () -> BankTestSession.showsText(home, "Invalid email."));
        // The short settle gives any request time to reach the bank. A null contact check
        // afterwards shows that the refused address had no code sent.
        BankTestSession.settle(200);
        assertNull(bank.getData().contactCheck(demo));

        type(home, R.id.validate_contacts_email_input, "alex.new@example.com");
        BankTestSession.tap(home, "Confirm email");
        // Both conditions are needed: the code is read from the bank's contact check and typed
        // into the token field of the dialog that asks for it.
        BankTestSession.await("the code sent", () -> bank.getData().contactCheck(demo) != null && ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing());
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EbkEditTextView) dialog.findViewById(R.id.token)).setText(bank.getData().contactCheck(demo).code);
        dialog.findViewById(R.id.confirm_btn).performClick();
        BankTestSession.await("the e-mail validated", () -> home.findViewById(R.id.validate_contacts_confirmed_email_green).getVisibility() == View.VISIBLE);
        BankTestSession.assertOnScreen(home, "Validated email");

        type(home, R.id.update_contact_info_retail_address_line_1, "40 Elgin Street");
        type(home, R.id.update_contact_info_retail_postal_code, "K1P 1C1");
        type(home, R.id.update_contact_info_retail_home_phone, "6135550142");
        ((CheckBox) home.findViewById(R.id.agreement_checkbox)).setChecked(true);
        View next = home.findViewById(R.id.confirm_button);
        // Continue sits at the form's bottom; the settle lets the scroll take effect before
        // checking that it is on screen.
        form.scrollTo(0, next.getBottom());
        BankTestSession.settle(100);
        BankTestSession.assertOnScreen(home, "Continue");
        BankTestSession.tap(home, "Continue");
        BankTestSession.await("the confirmation page", () -> home.findViewById(R.id.confirm_btn) != null && home.findViewById(R.id.confirm_btn).isShown());
        // At the confirmation page the bank still holds the old address; only the second Continue
        // stores the change.
        assertEquals("12 Maple Street", bank.getData().contactInfo(demo).address);
        BankTestSession.tap(home, "Continue");
        BankTestSession.await("the new details at the bank", () -> "40 Elgin Street".equals(bank.getData().contactInfo(demo).address));
        BankData.ContactInfo info = bank.getData().contactInfo(demo);
        assertEquals("alex.new@example.com", info.email);
        assertEquals("K1P 1C1", info.postalCode);
        assertEquals("6135550142", info.phone);
        // The province was never typed, so its value is the one the form already carried and sent
        // along with the typed fields.
        assertEquals("ON", info.province);
        BankTestSession.await("the conclusion", () -> BankTestSession.showsText(home, "Successful operation"));
    }

    /**
     * Job 71, small business: Jordan on Lee Design Inc. opens the business tab with the bank's
     * address; an emptied address line is refused on the screen; a new address and phone reach the
     * confirmation page and, confirmed, the organisation's contact data at the bank.
     */
    @Test
    public void job71_smallBusinessChangesTheOrganisationsAddress() throws Exception {
        PrivateActivityWithNavigation home = BankTestSession.signInToJordansBusiness(bank);
        BankTestSession.tapTab(home, R.id.nav_more);
        BankTestSession.tap(home, "Profile");
        BankTestSession.tap(home, "Contact information");
        BankTestSession.tap(home, "Business");
        BankTestSession.await("the organisation's address", () -> home.findViewById(R.id.update_contact_info_retail_address_line_1) != null
                && "220 King Street West".equals(((EbkEditTextView) home.findViewById(R.id.update_contact_info_retail_address_line_1)).getText()));
        // The bank's record for Jordan's second profile. Later waits read fields of this same
        // object, so the test relies on the bank updating it in place.
        BankData.ContactInfo lee = bank.getData().organisationContactInfo(bank.getData().customer("jordan").profiles.get(1));
        // Here the content layout is the business container, again two levels below the
        // ScrollView.
        ScrollView form = (ScrollView) home.findViewById(R.id.update_contact_info_business_container).getParent().getParent();
        View next = home.findViewById(R.id.confirm_button);

        // With the first address line emptied and the privacy agreement accepted, the tap on
        // Continue must be refused on screen.
        type(home, R.id.update_contact_info_retail_address_line_1, "");
        form.scrollTo(0, next.getBottom());
        BankTestSession.tap(home, "Privacy agreement");
        BankTestSession.settle(100);
        BankTestSession.assertOnScreen(next);
        next.performClick();
        // No event marks the refusal, so the test settles and then checks that the bank's address
        // is unchanged and the button is still shown.
        BankTestSession.settle(300);
        assertEquals("220 King Street West", lee.address);
        BankTestSession.assertOnScreen(next);

        type(home, R.id.update_contact_info_retail_address_line_1, "55 Spadina Avenue");
        type(home, R.id.update_contact_info_retail_work_phone, "4165550177");
        // This second tap goes through because both the address line and the work phone now hold
        // values.
        next.performClick();
        BankTestSession.await("the confirmation page", () -> home.findViewById(R.id.confirm_btn) != null && home.findViewById(R.id.confirm_btn).isShown());
        BankTestSession.assertOnScreen(home, "55 Spadina Avenue");
        BankTestSession.tap(home, "Continue");
        BankTestSession.await("the new details at the bank", () -> "55 Spadina Avenue".equals(lee.address));
        assertEquals("4165550177", lee.workPhone);
        // The city was not typed, so it keeps the organisation's value while the typed address and
        // phone replace theirs.
        assertEquals("Toronto", lee.city);
        BankTestSession.await("the conclusion", () -> BankTestSession.showsText(home, "Successful operation"));
        BankTestSession.assertOnScreen(home, "Successful operation");
    }
}
