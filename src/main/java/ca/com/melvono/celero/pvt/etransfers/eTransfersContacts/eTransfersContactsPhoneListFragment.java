/*
 * Shows the device's phone contacts in a list with a search field, so the user can pick one for
 * the parent contacts flow. onCreate takes the parent fragment as the manager and registers this
 * page with it. onCreateView inflates the layout, wires the search bar and starts a background
 * load. When the load reports back, the contacts are sorted by name and given to a new adapter,
 * and each search edit rebuilds the adapter from a filtered copy. A tapped row is stored on the
 * manager as the selected contact before the flow moves to the next page, and each resume clears
 * that selection.
 */
package ca.com.melvono.celero.pvt.etransfers.eTransfersContacts;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.adapters.eTransfers.eTransfersContactsPhoneListAdapter;
import ca.com.melvono.celero.controller.SuperRelativeLayout;
import ca.com.melvono.celero.interfaces.ItemPositionInterface;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.pvt.phoneContactManager.PhoneContactBackgroundTask;
import ca.com.melvono.celero.pvt.phoneContactManager.PhoneContactInterface;
import ca.com.melvono.celero.pvt.phoneContactManager.PhoneContactObject;
import com.obledor.android.core.utils.collections.CollectionUtils;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class eTransfersContactsPhoneListFragment extends NewBaseFragment implements PhoneContactInterface, ItemPositionInterface {

    //#region View
    private SuperRelativeLayout rootView;
    /**
     * Shows both the full list and search results; a new adapter replaces the old one each time
     * rather than updating it.
     */
    private RecyclerView contactListView;
    private View emptyView;
    private eTransfersContactsPhoneListAdapter adapter;
    private AutoCompleteTextView editTextSearch;
    //#endregion

    //#region Properties
    private ArrayList<PhoneContactObject> contactsList;
    /**
     * Result of the last search, in display order; while it holds entries, row positions from the
     * adapter index into it instead of contactsList.
     */
    private ArrayList<PhoneContactObject> updatedContactList;
    /**
     * Parent fragment that owns the page flow; later calls such as onItemClicked and onResume use
     * it without a null check.
     */
    private eTransfersContactsManager manager;

    private TextWatcher textWatcher;
    //#endregion

    //#region Methods
    public static eTransfersContactsPhoneListFragment newInstance() {
        return new eTransfersContactsPhoneListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if this fragment sits under any other parent type;
        // with no parent at all the manager stays null.
        this.manager = ((eTransfersContactsManager) getParentFragment());
        if (manager != null)
            manager.setBaseView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_etransfers_contacts_phone_list, container, false);

        contactListView = rootView.findViewById(R.id.etransfers_contact_phone_lv);

        formatSearchEditText();

        emptyView = rootView.findViewById(R.id.empty_view);
        TextView message = emptyView.findViewById(R.id.acu_empty_view_title);
        message.setText(getString(R.string.etransfers_contacts_phone_list_empty_view));

        // Loading runs in a background task that reports to onContactsLoaded or
        // onContactsLoadFailed; the list has no adapter until then.
        getContacts(getContext(), this);
        return rootView;
    }

    /**
     * Each call starts a new background task.
     */
    private static final void getContacts(Context context, PhoneContactInterface phoneContactInterface) {
        new PhoneContactBackgroundTask(context, phoneContactInterface).execute();
    }

    //#region Overrides
    @Override
    public void onContactsLoaded(ArrayList<PhoneContactObject> contactsList) {

        rootView.hideLoadingView();

        // Sorts in place by name, ignoring case, so searches later walk the contacts in
        // alphabetical order and matches keep that order.
        Collections.sort(contactsList, new Comparator<PhoneContactObject>() {
            @Override
            public int compare(PhoneContactObject firstContact, PhoneContactObject secondContact) {
                return (firstContact.getName().compareToIgnoreCase(secondContact.getName()));
            }
        });

        this.contactsList = contactsList;

        formatContactList();

    }

    @Override
    public void onContactsLoadFailed() {
        contactListView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);

        rootView.hideLoadingView();
    }

    @Override
    public void onItemClicked(int position) {
        // A non-empty search result means the adapter shows the filtered list, so the position is
        // looked up there; with no active filter it indexes the full sorted list.
        if (CollectionUtils.isNotEmpty(updatedContactList)) {
            manager.setSelectedPhoneContact(updatedContactList.get(position));
        } else {
            manager.setSelectedPhoneContact(contactsList.get(position));
        }

        manager.nextPage();
    }

    @Override
    public void onClickBackPressed() {
        manager.resetGoToPage(eTransfersContactsManager.PAGE_EDIT);
    }
    //#endregion

    @Override
    public void onResume() {
        manager.setCustomTitle(getString(R.string.etransfers_contacts_phone_list_title));

        hideAddContactOption();
        hideAddOption();

        showInteracLogo();

        // Clears any contact chosen on an earlier visit, so coming back to this page does not
        // carry an old selection forward.
        manager.setSelectedPhoneContact(null);

        // The toolbar's navigation icon goes back to the edit page through the same handler as
        // onClickBackPressed.
        manager.setCustomBaseNavigationIconClickListener(v -> onClickBackPressed());

        super.onResume();
    }


    //#region Private methods
    private void formatSearchEditText() {
        editTextSearch = rootView.findViewById(R.id.search_bar_tv);
        rootView.findViewById(R.id.search_bar_iv).setBackgroundResource(R.drawable.other_search);

        rootView.findViewById(R.id.search_bar_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon acts as a clear button only while there is text; a tap on an empty
                // field does nothing.
                if (editTextSearch.getText() != null && !editTextSearch.getText().toString().isEmpty())
                    clearSearch();
            }
        });

        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit switches the icon to the close image; clearSearch switches it back to
                // the search image.
                rootView.findViewById(R.id.search_bar_iv).setBackgroundResource(R.drawable.ic_close);
                if (StringUtils.isEmpty(s.toString()))
                    clearSearch();
                // Runs even after the field has been cleared, so an empty query restores the full
                // list.
                updateContactsListView(s.toString());
            }
        };

        editTextSearch.addTextChangedListener(textWatcher);
    }

    private void formatContactList() {
        // Runs once the contacts arrive, so the list view gets its layout manager only after a
        // successful load.
        contactListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        contactListView.setVisibility(View.VISIBLE);
        adapter =
                new eTransfersContactsPhoneListAdapter(contactsList, this);
        contactListView.setAdapter(adapter);
    }

    private void updateContactsListView(String searchValue) {
        ArrayList<PhoneContactObject> containsSearchValue = new ArrayList<>();
        updatedContactList = new ArrayList<>();
        // An empty query reuses the full list itself rather than a copy.
        if (searchValue.isEmpty()) {
            updatedContactList = contactsList;
        } else {
            if (contactsList != null) {
                // Contacts matching the first check are listed before those matching the second one
                for (PhoneContactObject item : contactsList) {
                    // Example: with contacts Anna, Bob and Dan and the query "an", Anna passes the
                    // prefix check, Dan only the substring check and Bob neither, so the result is
                    // Anna, then Dan.
                    if (StringUtils.startsWithIgnoreCase(item.getName(), searchValue)) {
                        updatedContactList.add(item);
                    } else if (StringUtils.containsIgnoreCase(item.getName(), searchValue)) {
                        containsSearchValue.add(item);
                    }
                }

                updatedContactList.addAll(containsSearchValue);
            }
        }

        // Each query builds a new adapter, so the list is redrawn from scratch on every keystroke.
        contactListView.removeAllViews();
        adapter = new eTransfersContactsPhoneListAdapter(updatedContactList, this);
        contactListView.setAdapter(adapter);
    }

    private void clearSearch() {
        // Detach the watcher so that clearing the text does not trigger another search
        editTextSearch.removeTextChangedListener(textWatcher);
        editTextSearch.setText("");
        rootView.findViewById(R.id.search_bar_iv).setBackgroundResource(R.drawable.other_search);
        editTextSearch.addTextChangedListener(textWatcher);
    }
    //#endregion
    //#endregion
}
