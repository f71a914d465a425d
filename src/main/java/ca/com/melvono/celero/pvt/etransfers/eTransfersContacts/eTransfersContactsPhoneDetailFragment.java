/*
 * Shows one device contact, taken from the manager's selected phone contact, with its emails and
 * phone numbers in two lists where each adapter reports a single selected index or -1. Continue is
 * enabled only while at least one list has a selection. On Continue the page replaces the
 * manager's selected contact with a copy holding only the chosen email and number, then returns to
 * the edit page. Back, through the toolbar icon, clears the selected contact and also returns to
 * the edit page. The parent fragment must be an eTransfersContactsManager that already has a
 * selected phone contact when this view is created.
 */
package ca.com.melvono.celero.pvt.etransfers.eTransfersContacts;

import android.obledor.com.uicomponents.button.EbkButton;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.adapters.eTransfers.eTransfersContactsEmailNumberAdapter;
import ca.com.melvono.celero.newbase.BaseCoordinator;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.newbase.application.PrivateCoordinator;
import ca.com.melvono.celero.pvt.phoneContactManager.PhoneContactObject;
import com.obledor.android.core.utils.collections.CollectionUtils;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;

public class eTransfersContactsPhoneDetailFragment extends NewBaseFragment implements View.OnClickListener, eTransfersContactsEmailNumberAdapter.ETransferContactDetailListener {

    /**
     * Holds the same value as the manager's PAGE_EDIT and is passed to resetGoToPage to return to
     * the edit form.
     */
    private static int PAGE_EDIT = 2;
    private View rootView;
    private EbkButton continueBtn;
    private EbkButton cancelBtn;
    private eTransfersContactsManager manager;
    private PhoneContactObject contact;
    private RecyclerView emailsListView;
    private RecyclerView phoneNumbersListView;
    private eTransfersContactsEmailNumberAdapter emailsAdapter;
    private eTransfersContactsEmailNumberAdapter phoneNumbersAdapter;

    public static eTransfersContactsPhoneDetailFragment newInstance() {
        return new eTransfersContactsPhoneDetailFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The parent must be an eTransfersContactsManager, or the cast throws. The null check
        // covers only a missing parent, and onCreateView still uses manager without checking it.
        manager = (eTransfersContactsManager) getParentFragment();
        if (manager != null) {
            manager.setBaseView(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_etransfers_contacts_phone_detail, container, false);

        if (baseCoordinator instanceof PrivateCoordinator) {
            ((PrivateCoordinator) baseCoordinator).hideBottomNavigationView();
        }

        // The selected contact fills the name and both lists, so it has to be set on the manager
        // before this page is shown.
        contact = manager.getSelectedPhoneContact();

        //set contact name
        TextView contactName = (TextView) rootView.findViewById(R.id.etransfers_contact_name_value_tv);
        contactName.setText(contact.getName());

        TextView footer = (TextView) rootView.findViewById(R.id.etransfers_contact_phone_detail_footer_tv);
        // The disclaimer is shown as HTML, and the footer is hidden when it is null or empty.
        if (StringUtils.isNotEmpty(manager.getLogoDisclaimer())) {
            footer.setText(Html.fromHtml(manager.getLogoDisclaimer()));
        } else {
            footer.setVisibility(View.GONE);

        }

        emailsListView = (RecyclerView) rootView.findViewById(R.id.etransfers_contact_phone_detail_emails_lv);
        phoneNumbersListView = (RecyclerView) rootView.findViewById(R.id.etransfers_contact_phone_detail_phones_lv);
        formatListViews();

        continueBtn = (EbkButton) rootView.findViewById(R.id.etransfers_contact_phone_detail_continue_btn);
        // Starts disabled until onClickItem reports that an item was chosen.
        continueBtn.setEnabled(false);
        continueBtn.setOnClickListener(this);

        cancelBtn = (EbkButton) rootView.findViewById(R.id.etransfers_contact_phone_detail_cancel_btn);
        cancelBtn.setOnClickListener(view -> {
            showMessageCancel();
        });

        return rootView;
    }

    @Override
    public void onResume() {

        manager.setCustomTitle(getString(R.string.etransfers_contacts_phone_detail_title));
        // The toolbar navigation icon behaves like onClickBackPressed: it clears the contact and
        // goes to the edit page.
        manager.setCustomBaseNavigationIconClickListener(view -> {
            onClickBackPressed();
        });
        super.onResume();

    }

    @Override
    public void onClick(View v) {
        // Clicks with nothing selected do nothing.
        if (isContactSelected()) {
            continueBtn.setEnabled(false);
            addContacts();
            // Turns the button back on 3000 ms later. This blocks repeated taps while the trimmed
            // contact is stored and the page changes.
            continueBtn.postDelayed(new Runnable() {
                @Override
                public void run() {
                    continueBtn.setEnabled(true);
                }
            }, 3000);
            manager.resetGoToPage(PAGE_EDIT);
        }
    }

    @Override
    public void onClickItem() {

        // Called by either adapter after a tap, and it recomputes whether Continue may be used.
        continueBtn.setEnabled(isContactSelected());
    }

    @Override
    public void onClickBackPressed() {
        // Returns to the edit page with no phone contact selected on the manager.
        manager.setSelectedPhoneContact(null);
        manager.resetGoToPage(PAGE_EDIT);
    }

    private void formatListViews() {
        // Turning off nested scrolling makes both lists scroll with the page instead of on their
        // own.
        emailsListView.setNestedScrollingEnabled(false);
        phoneNumbersListView.setNestedScrollingEnabled(false);

        // An empty or null email list hides both the list and its header and leaves emailsAdapter
        // null, which isContactSelected and addContacts treat as no email selected.
        if (CollectionUtils.isNotEmpty(contact.getEmails())) {
            emailsListView.setVisibility(View.VISIBLE);
            emailsAdapter = new eTransfersContactsEmailNumberAdapter(contact.getEmails(), this);
            emailsListView.setAdapter(emailsAdapter);
        } else {
            emailsListView.setVisibility(View.GONE);
            rootView.findViewById(R.id.etransfers_contact_phone_detail_emails_header).setVisibility(View.GONE);
        }
        if (CollectionUtils.isNotEmpty(contact.getPhoneNumbers())) {
            phoneNumbersListView.setVisibility(View.VISIBLE);
            phoneNumbersAdapter = new eTransfersContactsEmailNumberAdapter(contact.getPhoneNumbers(), this);
            phoneNumbersListView.setAdapter(phoneNumbersAdapter);
        } else {
            phoneNumbersListView.setVisibility(View.GONE);
            rootView.findViewById(R.id.etransfers_contact_phone_detail_phones_header).setVisibility(View.GONE);
        }
    }

    private void addContacts() {
        ArrayList<String> selectedPhoneNumbers = new ArrayList<>();
        ArrayList<String> selectedEmails = new ArrayList<>();

        // -1 means nothing was chosen. The index points back into the contact's own list, so with
        // numbers [a, b] and index 1 the result is [b].
        if (phoneNumbersAdapter != null && phoneNumbersAdapter.getSelectedItem() != -1) {
            selectedPhoneNumbers.add(contact.getPhoneNumbers().get(phoneNumbersAdapter.getSelectedItem()));
        }
        if (emailsAdapter != null && emailsAdapter.getSelectedItem() != -1) {
            selectedEmails.add(contact.getEmails().get(emailsAdapter.getSelectedItem()));
        }

        // The copy keeps the name and at most one number and one email. It replaces the manager's
        // contact, so the full lists are no longer held there.
        PhoneContactObject selectedContact = new PhoneContactObject(contact.getName(),
                selectedPhoneNumbers,
                selectedEmails);
        manager.setSelectedPhoneContact(selectedContact);
    }

    private boolean isContactSelected() {
        // Returns true when at least one adapter exists and has a selection. For example, an email
        // chosen on a contact with no numbers gives true.
        if ((emailsAdapter == null || emailsAdapter.getSelectedItem() == -1) && (phoneNumbersAdapter == null || phoneNumbersAdapter.getSelectedItem() == -1)) {
            return false;
        }
        return true;
    }
}
