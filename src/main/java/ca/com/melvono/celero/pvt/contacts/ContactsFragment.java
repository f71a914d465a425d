/*
 * Lists contact channels and social links in two RecyclerViews and reacts to taps coming back from
 * their adapters. The contacts and Ralderel configuration requests start with each new view, and
 * in the private area the message types load in onCreate. populateContentGroup splits the contact
 * results by description into a contact list and a social list, each with its own
 * ContactItemAdapter. A contact form tap opens ContactsFormActivity in the public area; otherwise
 * it moves the parent manager to its next page, carrying the message types. A Ralderel tap hands
 * the stored configuration to the host activity.
 */
package ca.com.melvono.celero.pvt.contacts;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.logger.Logger;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.controller.SuperRelativeLayout;
import ca.com.melvono.celero.newbase.NewBaseActivity;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.newbase.PrivateActivityWithNavigation;
import ca.com.melvono.celero.newbase.application.NewApplicationPage;
import ca.com.melvono.celero.newbase.basetransactions.NewBaseTransactionManagerFragment;
import ca.com.melvono.celero.pbc.contacts.ContactsFormActivity;
import ca.com.melvono.celero.pbc.contacts.ContactsFormFragment;
import ca.com.melvono.celero.pbc.login.LoginActivity;
import ca.com.melvono.celero.pbc.ralderel.mvp.RalderelPresenter;
import ca.com.melvono.celero.pbc.ralderel.mvp.RalderelView;
import ca.com.melvono.celero.pbc.ralderel.response.RalderelConfigurationResult;
import com.obledor.android.core.utils.collections.CollectionUtils;
import ca.com.melvono.celero.utils.ValidationClass;

import com.obledor.android.core.features.presenters.contacts.ContactsPresenter;
import com.obledor.android.core.features.presenters.messages.MessagesTypesPresenter;
import com.obledor.android.core.features.views.contacts.ContactsView;
import com.obledor.android.core.features.views.messages.MessagesTypesView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.messages.ItemMessagesTypes;
import com.obledor.android.core.model.network.response.contents.ResponseContent;
import com.obledor.android.core.model.network.response.contents.ResponseContentGroup;
import com.obledor.android.core.model.output.messages.MessagesTypesOutput;


import java.util.ArrayList;
import java.util.List;

import moxy.presenter.InjectPresenter;

/**
 * Shows contact channels and social links. The lists are built only after both the contacts
 * request and the Ralderel configuration request have finished, because whether the chat row appears
 * depends on the Ralderel result.
 */
public class ContactsFragment extends NewBaseFragment implements ContactsView, ContactItemAdapter.ContactListener, MessagesTypesView, RalderelView {


    protected static final String TAG = ContactsFragment.class.getSimpleName();
    // Local Variables
    private static final Integer COMPONENT_TAG = ContactsFragment.class.hashCode();
    /**
     * Filled by ContactsFragment$$PresentersBinder; package-private so that binder can assign it.
     */
    @InjectPresenter
    ContactsPresenter contactsPresenter;
    @InjectPresenter
    RalderelPresenter ralderelPresenter;

    private BaseInput baseInput;
    // UI
    private SuperRelativeLayout rootView;
    private RecyclerView contactsRecycler;
    private RecyclerView socialRecycler;
    private TextView headerContacts;
    private TextView contactsSocialTitleTv;
    @InjectPresenter
    MessagesTypesPresenter messagesTypesPresenter;
    /**
     * Stays null in the public area, until the message types answer, or after that request fails;
     * onClickContactForm passes it on as it is.
     */
    protected ArrayList<ItemMessagesTypes> messagesTypesItemsList;
    private BaseInput messagesTypesInput;
    /**
     * Parent fragment cast in onCreate: it is null without a parent, and a parent of another type
     * throws ClassCastException.
     */
    private NewBaseTransactionManagerFragment managerFragment;
    private NewApplicationPage applicationPage;

    private RalderelConfigurationResult ralderelConfigurationResult;
    /**
     * Each flag is false while its request is in flight and true once it answers, whether it
     * succeeds or fails; populateContentGroup draws only when both are true.
     */
    private boolean isRalderelServicesDone = false;
    private boolean isContactsServicesDone = false ;
    /**
     * Only the content list of the last successful contacts response is kept here, not the whole
     * group object.
     */
    private ArrayList<ResponseContent.ResponseContentResult> responseContentGroup;

    //Overrides

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The retained instance keeps its fields across configuration changes, and onCreate is not
        // called again then, so the message types are not reloaded.
        setRetainInstance(true);

        if (!ValidationClass.isPublicArea(getActivity())) {
            getMessagesTypes();
        }
        managerFragment = (NewBaseTransactionManagerFragment) getParentFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_contacts, container, false);

        contactsSocialTitleTv = rootView.findViewById(R.id.contacts_social_title_tv);
        contactsRecycler = rootView.findViewById(R.id.contacts_contact_list);
        socialRecycler = rootView.findViewById(R.id.contacts_social_list);
        headerContacts = rootView.findViewById(R.id.contacts_contact_header);

        // Both requests restart whenever the view is recreated; the contacts flag is reset first
        // so populateContentGroup waits for the new answer.
        baseInput = new BaseInput(COMPONENT_TAG, null);
        isContactsServicesDone = false;
        contactsPresenter.getContacts(baseInput);
        getRalderelConfiguration();

        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        formatToolbarIcons();
        setActionBarTitle(getString(R.string.contacts_contacts), ContextCompat.getColor(getContext(), R.color.appBackgroundColor) ,  ContextCompat.getColor(getContext(), R.color.colorBaseDark));
    }

    @Override
    public void showLoading() {
        rootView.showLoadingView();
    }

    @Override
    public void hideLoading() {
        rootView.hideLoadingView();
    }

    @Override
    public void onGetContactsFailed(String message, ErrorObj error) {
        // The request counts as finished, but this path draws nothing.
        isContactsServicesDone = true;
        showAlert();
    }

    @Override
    public void onGetContactsSuccess(ResponseContentGroup responseContentGroup) {
        isContactsServicesDone = true;
        // A missing level anywhere in the response is treated like a failure.
        if (responseContentGroup == null || responseContentGroup.getResult() == null || responseContentGroup.getResult().getContent() == null) {
            showAlert();
        } else {
            this.responseContentGroup = responseContentGroup.getResult().getContent();
            // May return without drawing if the Ralderel request is still pending; its callback calls
            // this again.
            populateContentGroup();
        }
    }

    private void showAlert() {

    }


    private void populateContentGroup() {
        // Both requests must have answered, and the list must hold something. For example, if
        // contacts answer first, isRalderelServicesDone is false and this returns; the Ralderel
        // callback then sets its flag, calls again and draws.
        if(!isContactsServicesDone || !isRalderelServicesDone || CollectionUtils.isEmpty(responseContentGroup))
            return;
        List<ResponseContent.ResponseContentResult> contactList = new ArrayList<>();
        List<ResponseContent.ResponseContentResult> socialList = new ArrayList<>();

        for (ResponseContent.ResponseContentResult contact : responseContentGroup) {
            // Rows are sorted by description. Descriptions outside these cases are dropped, and a
            // null description would throw NullPointerException in the switch.
            switch (contact.getDescription()) {
                case "Website":
                case "Phone":
                case "Email":
                case "Contact Form":
                case "Appointment":
                    contactList.add(contact);
                    break;

                case "Ralderel":
                    // The Ralderel row appears only when a stored configuration reports itself
                    // enabled; with no configuration stored, the row is left out.
                    if (ralderelConfigurationResult != null && ralderelConfigurationResult.isEnabled()) {
                        contactList.add(contact);
                    }
                    break;

                case "Facebook":
                case "Instagram":
                case "Twitter":
                case "Linkedin":
                    socialList.add(contact);
                    break;
            }
        }

        //Populate ContactUs lists
        if (CollectionUtils.isNotEmpty(contactList)) {
            // The header and list are made visible only when there is something to show; otherwise
            // they keep the visibility set in the layout.
            headerContacts.setVisibility(View.VISIBLE);
            contactsRecycler.setVisibility(View.VISIBLE);
            // Each adapter reports taps back to this fragment and gets the public-area flag that
            // picks its contact form text.
            RecyclerView.Adapter<ContactItemAdapter.ViewHolder> adapter = new ContactItemAdapter(contactList, ValidationClass.isPublicArea(getActivity()), this);
            adapter.setHasStableIds(true);
            contactsRecycler.setHasFixedSize(true);
            contactsRecycler.setNestedScrollingEnabled(false);
            contactsRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
            contactsRecycler.setAdapter(adapter);
        }

        //Populate Social lists
        if (CollectionUtils.isNotEmpty(socialList)) {
            contactsSocialTitleTv.setVisibility(View.VISIBLE);
            socialRecycler.setVisibility(View.VISIBLE);
            RecyclerView.Adapter<ContactItemAdapter.ViewHolder> adapter = new ContactItemAdapter(socialList, ValidationClass.isPublicArea(getActivity()), this);
            adapter.setHasStableIds(true);
            socialRecycler.setHasFixedSize(true);
            socialRecycler.setNestedScrollingEnabled(false);
            socialRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
            socialRecycler.setAdapter(adapter);
        }
        // Requests a redraw of the root layout after the lists change.
        rootView.invalidate();
    }

    @Override
    public void onClickContactForm() {
        // The public area opens the form as its own activity with a request code; the private area
        // moves the parent manager forward instead.
        if (ValidationClass.isPublicArea(getActivity())) {
            startActivityForResult(new Intent(getActivity(), ContactsFormActivity.class), ContactsFormFragment.CONTACT_US_REQUEST_CODE);

        } else {
            // Only a ContactsFragmentManager parent advances; with any other parent the tap does
            // nothing.
            if(managerFragment != null && managerFragment instanceof ContactsFragmentManager) {
                Bundle params = new Bundle();
                // Arguments are set before nextPage so the next page can read the message types
                // under the key messageTypeArray.
                params.putSerializable("messageTypeArray", messagesTypesItemsList);
                managerFragment.setPageArgs(params);
                managerFragment.nextPage();
            }

        }
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public static ContactsFragment newInstance() {
        return new ContactsFragment();
    }

    public void getRalderelConfiguration() {
        // Reset before the request so a new view waits for a fresh answer.
        isRalderelServicesDone = false;
        ralderelPresenter.getRalderelConfiguration(COMPONENT_TAG);
    }

    @Override
    public void onGetRalderelConfigurationFailed(String message, ErrorObj error) {
        // A failure still unblocks drawing. ralderelConfigurationResult keeps what it held, so
        // with nothing stored the Ralderel row is left out while the other rows are drawn.
        isRalderelServicesDone = true;
        populateContentGroup();
    }

    @Override
    public void onGetRalderelConfigurationSuccess(RalderelConfigurationResult ralderelConfigurationResult) {
        isRalderelServicesDone = true;
        // Stored before populateContentGroup runs, because it reads this value to decide on the
        // Ralderel row.
        this.ralderelConfigurationResult = ralderelConfigurationResult;
        populateContentGroup();
    }

    @Override
    public void onClickRalderelChat() {
        // The call made depends on the host activity: the private navigation activity gets an
        // extra true argument. Any other host, or a missing configuration, does nothing.
        if (getActivity() instanceof PrivateActivityWithNavigation && ralderelConfigurationResult != null) {
            ((PrivateActivityWithNavigation) getActivity()).initRalderelButton(ralderelConfigurationResult.getUrl(),
                    ralderelConfigurationResult.getApiKeyMobile(), true);
        } else if (getActivity() instanceof LoginActivity && ralderelConfigurationResult != null) {
            ((LoginActivity) getActivity()).initRalderelButton(ralderelConfigurationResult.getUrl(), ralderelConfigurationResult.getApiKeyMobile());
        }
    }

    private void getMessagesTypes() {
        messagesTypesInput = new BaseInput(COMPONENT_TAG, null);
        messagesTypesPresenter.getMessageTypes(messagesTypesInput);
    }

    @Override
    public void onGetMessagesTypesFailed(String message, ErrorObj error) {
        // Only logged; messagesTypesItemsList keeps its previous value.
        Logger.w("onGetMessagesTypesFailed");
    }

    @Override
    public void onGetMessagesTypesSuccess(MessagesTypesOutput output) {
        Logger.i("onGetMessagesTypesSuccess");
        setMessagesType(output);
    }

    public void setMessagesType(MessagesTypesOutput output) {
        if (output != null && output.getItemsMessagesTypes() != null) {
            // Kept as an ArrayList, which is Serializable, for the Bundle built in
            // onClickContactForm; the cast throws ClassCastException if another List type comes
            // back. A null output or list leaves the old value.
            messagesTypesItemsList = (ArrayList<ItemMessagesTypes>) output.getItemsMessagesTypes();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Toolbar setup happens only under a parent manager. With an application page the toolbar
        // is configured through that page; otherwise a plain action bar title is set and settings
        // are hidden.
        if(managerFragment != null) {
            applicationPage = managerFragment.getApplicationPage();

            if (applicationPage != null) {
                // Under ContactsFragmentManager, the toolbar navigation icon goes back through the
                // manager's navigationGoBack rather than the activity.
                if(managerFragment instanceof ContactsFragmentManager) {
                    ((NewBaseActivity) getActivity()).setCustomNavigationIconClickListener(view->managerFragment.navigationGoBack());
                }
                applicationPage.getToolbarPageConfigs().setHideNavigationIcon(false);
                applicationPage.getToolbarPageConfigs().setBackgroundColor(R.color.appBackgroundColor);
                managerFragment.setCustomTitle(getString(R.string.contacts_menu_entry_title));

            } else {
                setActionBarTitle(getString(R.string.contacts_contacts));
                hideSettings();
            }

        }

    }

}
