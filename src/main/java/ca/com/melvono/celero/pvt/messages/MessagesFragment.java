/*
 * Shows received, sent and archived messages in three pager tabs, and holds the shared filter
 * state (date range and message type id) that callers read through its getters. onCreateView
 * builds the tabs, asks the presenter for message types, sets the range to the last month and
 * shows it as the pager title. A successful types response stores the list used by both the filter
 * dialog and the new-message flow. The search action opens a GenericFilterDialog, and its result
 * updates the dates and type id and then refreshes every list tab. The new-message button sends
 * the parent transaction manager to page 2 with the type list.
 */
package ca.com.melvono.celero.pvt.messages;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.orhanobut.logger.Logger;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.controller.GenericFilterDialog;
import ca.com.melvono.celero.controller.GenericFilterObject;
import ca.com.melvono.celero.controller.GenericFilterResult;
import ca.com.melvono.celero.interfaces.messages.MessagesTabInterface;
import ca.com.melvono.celero.newbase.NewBaseActivity;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.newbase.PrivateActivityWithNavigation;
import ca.com.melvono.celero.newbase.basetransactions.NewBaseTransactionManagerFragment;
import ca.com.melvono.celero.newbase.components.floatingButton.EbkMenuFloatingActionButton;
import ca.com.melvono.celero.newbase.genericfragment.tabs.TabFragmentPagerAdapter;
import ca.com.melvono.celero.newbase.genericfragment.tabs.TabSetupInfo;
import com.obledor.android.core.utils.collections.CollectionUtils;
import ca.com.melvono.celero.utils.MobileDateUtils;

import com.obledor.android.core.features.constants.MessageListType;
import com.obledor.android.core.features.presenters.messages.MessagesTypesPresenter;
import com.obledor.android.core.features.views.messages.MessagesTypesView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.messages.ItemMessagesTypes;
import com.obledor.android.core.model.network.objects.messages.MessageItem;
import com.obledor.android.core.model.output.messages.MessagesTypesOutput;
import com.obledor.android.core.utils.DateUtils;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import moxy.presenter.InjectPresenter;

public class MessagesFragment extends NewBaseFragment implements MessagesTypesView, GenericFilterDialog.GenericFilterDialogInterface {
    private static final String TAG = MessagesFragment.class.getSimpleName();
    /**
     * Identity hash of the class object, so it is the same for every instance within one process;
     * it tags this screen's presenter request.
     */
    private static final Integer COMPONENT_TAG = MessagesFragment.class.hashCode();

    private View rootView;

    private BaseInput messagesTypesInput;
    private MessagesTypesOutput messageTypes;
    protected ArrayList<ItemMessagesTypes> messagesTypesItemsList;
    protected MessageItem selectedMessage;
    private String selectedSearchMessageType;
    /**
     * 0 means no type filter; onSearchClicked sets it from the chosen description.
     */
    private int selectedSearchMessageTypeId = 0;
    private String requestStartDate;
    private String requestStartDateToDisplay;
    private String requestEndDate;
    private String requestEndDateToDisplay;
    private String filterText;
    private List<String> sortedList;
    /**
     * True only right after resetDates; either date setter clears it.
     */
    private boolean areDatesDefault;
    private int selectedTabId;
    private NewBaseTransactionManagerFragment managerFragment;

    @InjectPresenter
    MessagesTypesPresenter messagesTypesPresenter;

    /**
     * Delegates to MessagesPhoneFragment, so callers get whatever that factory builds.
     */
    public static MessagesFragment newInstance() {
        return MessagesPhoneFragment.newInstance();
    }

    /**
     * Tab descriptor that adds a MessagesTabInterface slot to TabSetupInfo's title and fragment
     * pair.
     */
    class MessagesTabs extends TabSetupInfo {

        private MessagesTabInterface messageTabInterface;

        public MessagesTabs(Integer tabTitleId, Fragment fragment) {
            super(tabTitleId, fragment);
        }

        public MessagesTabInterface getMessageTabInterface() {
            return messageTabInterface;
        }

        public void setMessageTabInterface(MessagesTabInterface messageTabInterface) {
            this.messageTabInterface = messageTabInterface;
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the parent is not a NewBaseTransactionManagerFragment, the cast failure is swallowed
        // and managerFragment stays null, which sendNewMessage and onResume both check.
        try {
            managerFragment = ((NewBaseTransactionManagerFragment) getParentFragment());
        }catch (Exception e){}
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_messages, container, false);

        // initLayoutUI must run first because it creates messagesTabs; resetDates must run before
        // formatSearchText, which reads the display dates.
        initLayoutUI();
        getMessagesTypes();
        resetDates();
        formatSearchText();
        return rootView;
    }

    @Override
    public void onDestroy() {
        ((NewBaseActivity)getActivity()).hideViewPagerTitle();
        super.onDestroy();
    }

    private void formatSearchText() {
        // Fills the two placeholders of messages_search_between with the start and end display
        // dates.
        filterText = getResources().getString(R.string.messages_search_between, requestStartDateToDisplay, requestEndDateToDisplay);
        ((NewBaseActivity) getActivity()).setViewPagerTitle(filterText);
    }

    private void getMessagesTypes() {
        messagesTypesInput = new BaseInput(COMPONENT_TAG, null);
        messagesTypesPresenter.getMessageTypes(messagesTypesInput);
    }

    private List<MessagesTabs> getTabs() {
        List<MessagesTabs> tabs = new ArrayList();
        // Each list fragment receives this fragment through setMessagesFragment; the archived tab
        // uses the DELETED list type.
        MessagesListFragment receivedListFragment = MessagesListFragment.newInstance(MessageListType.RECEIVED);
        receivedListFragment.setMessagesFragment(this);
        MessagesListFragment sentListFragment = MessagesListFragment.newInstance(MessageListType.SENT);
        sentListFragment.setMessagesFragment(this);
        MessagesListFragment archivedListFragment = MessagesListFragment.newInstance(MessageListType.DELETED);
        archivedListFragment.setMessagesFragment(this);

        tabs.add(new MessagesTabs(R.string.messages_received, receivedListFragment));
        tabs.add(new MessagesTabs(R.string.messages_sent, sentListFragment));
        tabs.add(new MessagesTabs(R.string.messages_archived, archivedListFragment));
        return tabs;
    }

    private List<MessagesTabs> messagesTabs;

    private void initLayoutUI() {
        ViewPager viewPager = (ViewPager) rootView.findViewById(R.id.messagesViewPager);
        // set em up
        messagesTabs = getTabs();
        TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(getChildFragmentManager(), messagesTabs);
        viewPager.setAdapter(adapter);
        // The tab strip belongs to the activity and is linked only when the host is a
        // PrivateActivityWithNavigation.
        if (getActivity() instanceof PrivateActivityWithNavigation){
            ((PrivateActivityWithNavigation) getActivity()).getTabLayout().setupWithViewPager(viewPager);
        }
        EbkMenuFloatingActionButton newMessageFloatingButton = (EbkMenuFloatingActionButton)rootView.findViewById(R.id.new_message_floatingButton);
        newMessageFloatingButton.setMainButtonIcon(R.drawable.ic_add_message);
        newMessageFloatingButton.setMainButtonColor(R.color.primaryColor);
        newMessageFloatingButton.setOnClickListener(view -> sendNewMessage());


    }

    @Override
    protected void handleSearchSelect() {
            openFilter();
    }

    private void sendNewMessage() {
        // Without a manager the button does nothing; the type list sent along is null if types
        // have not loaded yet.
        if (managerFragment != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("messageTypeArray", messagesTypesItemsList);
            bundle.putBoolean("isReply", false);
            managerFragment.setPageArgs(bundle);
            managerFragment.goToPage(2);
        }
    }

    @Override
    public void onGetMessagesTypesSuccess(MessagesTypesOutput messagesTypesOutput) {
        Logger.i("onGetMessagesTypesSuccess");
        setMessagesType(messagesTypesOutput);
    }

    @Override
    public void onGetMessagesTypesFailed(String s, ErrorObj errorObj) {
        Logger.w("onGetMessagesTypesFailed");
    }

    @Override
    public void onResume() {
        super.onResume();
        if (managerFragment != null) {
            // Toolbar settings are reapplied on every resume: navigation icon shown, tabs shown,
            // elevation on.
            managerFragment.getApplicationPage().getToolbarPageConfigs().setHideNavigationIcon(false);
            managerFragment.getApplicationPage().getToolbarPageConfigs().setShowTabs(true);
            managerFragment.getApplicationPage().getToolbarPageConfigs().setHasElevation(true);
        }
        // Restores the filter title after a return to this screen, once formatSearchText has
        // produced it.
        if(StringUtils.isNotEmpty(filterText)){
            ((NewBaseActivity) getActivity()).setViewPagerTitle(filterText);
        }
        if (managerFragment != null) {
            managerFragment.setCustomTitle(getResources().getString(R.string.messages_title));

            // Search is the only menu action; handleSearchSelect answers it by opening the filter.
            List<Integer> menuIds = new ArrayList<Integer>();
            menuIds.add(R.id.action_search);
            managerFragment.getApplicationPage().getToolbarPageConfigs().setListMenuIds(menuIds);
            managerFragment.updateToolbarMenuForExistingFragment();
        }
        ((NewBaseActivity) getActivity()).setDefaultNavigationClickListener();
        if (getActivity() instanceof PrivateActivityWithNavigation) {
            ((PrivateActivityWithNavigation) getActivity()).hideBottomNavigationView(false);
        }

    }

    public void showTopSuccessMessage(String message){
        showDialogTopSuccessMessage(message);
    }

    @Override
    public void onSearchClicked(ArrayList<GenericFilterResult> results) {
        // Index 0 is the date-range filter and index 1 is the type filter, matching the order
        // openFilter adds them; the date result is a list of [start, end].
        if (results.get(0).getResult() != null) {
            ArrayList<String> dates = (ArrayList<String>) results.get(0).getResult();
            setRequestStartDate(dates.get(0));
            // Each display date is converted to server format and then formatted; the setters also
            // clear areDatesDefault.
            requestStartDateToDisplay = MobileDateUtils.formatStringDate(DateUtils.convertDisplayStartDateToServer(requestStartDate));
            setRequestEndDate(dates.get(1));
            requestEndDateToDisplay = MobileDateUtils.formatStringDate(DateUtils.convertDisplayEndDateToServer(requestEndDate));
            formatSearchText();

        }
        selectedSearchMessageType = results.get(1).getResult() != null ? (String) results.get(1).getResult() : null;
        // A match stores its id, refreshes and returns; each non-match resets the id to 0, so
        // "any" or an unknown description ends at 0. With an empty list the previous id is kept.
        // Example: types Billing (id 5) and Other (id 9) with "billing" chosen match on the first
        // item, giving id 5.
        if(CollectionUtils.isNotEmpty(messagesTypesItemsList)){
            for(ItemMessagesTypes types : messagesTypesItemsList){
                if(types.getDescription().equalsIgnoreCase(selectedSearchMessageType)){
                    selectedSearchMessageTypeId = types.getId();
                    refreshAllMessagesList();
                    return;
                }else{
                    selectedSearchMessageTypeId = 0;
                }
            }
        }
        refreshAllMessagesList();
    }

    protected void openFilter() {
        ArrayList<GenericFilterObject> filterList = new ArrayList<>();
        String title = getString(R.string.messages_filter_title);
        String startDate = getResources().getString(R.string.general_from_uppercase);
        String endDate = getResources().getString(R.string.general_to_capitalize);
        // The date-range filter goes first and the type list second; onSearchClicked relies on
        // this order.
        filterList.add(new GenericFilterObject(654986, title, startDate, endDate, getRequestStartDate(), getRequestEndDate()));
        List<String> messageTypesString = new ArrayList<>();
        if(messagesTypesItemsList != null) {
            for (ItemMessagesTypes m: messagesTypesItemsList) {
                // Only top-level types (parent id 0) are offered.
                if(m.getParentId() == 0) {
                    messageTypesString.add(m.getDescription());
                }
            }
        }
        // The list is sorted before the "any" label is inserted at index 0, so that label stays
        // first and is the default selection. Example: Billing and Account become [Any, Account,
        // Billing], and a prior choice of "billing" selects index 2.
        Collections.sort(messageTypesString);
        String allTypes = getActivity().getResources().getString(R.string.general_any);
        messageTypesString.add(0, allTypes);
        int selectedItem = 0;
        if(selectedSearchMessageType != null && !selectedSearchMessageType.isEmpty()){
            for (int k = 0; k <messageTypesString.size(); k++) {
                if(messageTypesString.get(k).equalsIgnoreCase(selectedSearchMessageType)){
                    selectedItem = k;
                }
            }
        }
        filterList.add(new GenericFilterObject(659874, getResources().getString(R.string.messages_contact_type), messageTypesString, messageTypesString, selectedItem));

        GenericFilterDialog genericFilterDialog = GenericFilterDialog.showGenericFilter(getActivity(), this, filterList);
        // This fragment is the listener, so the choices come back through onSearchClicked.
        genericFilterDialog.show(getParentFragmentManager(), GenericFilterDialog.TAG);
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showLoading() {
    }

    protected void resetDates() {
        // End is now and start is one month earlier; Joda clamps the day at month end, so March 31
        // gives a start on the last day of February.
        org.joda.time.DateTime date = new org.joda.time.DateTime();
        setRequestEndDate(DateUtils.getDateStringToDisplay(date));
        requestEndDateToDisplay = MobileDateUtils.formatStringDate(date.toDate());
        org.joda.time.DateTime startDate = date.minusMonths(1);
        setRequestStartDate(DateUtils.getDateStringToDisplay(startDate));
        requestStartDateToDisplay = MobileDateUtils.formatStringDate(startDate.toDate());
        // Set last because both setters above clear the flag.
        areDatesDefault = true;
    }

    public void setMessagesType(MessagesTypesOutput messagesTypesOutput) {
        this.messageTypes = messagesTypesOutput;
        // messageTypes is always overwritten, but a null output or null list keeps the previous
        // type list.
        if(messagesTypesOutput != null && messagesTypesOutput.getItemsMessagesTypes() != null) {
            messagesTypesItemsList = (ArrayList<ItemMessagesTypes>) messagesTypesOutput.getItemsMessagesTypes();
        }
    }

    public boolean areDatesDefault() {
        return areDatesDefault;
    }

    public MessagesTypesOutput getMessageTypes() {
        return messageTypes;
    }

    public String getRequestEndDate() {
        return requestEndDate;
    }

    public void setRequestEndDate(String date) {
        this.requestEndDate = date;
        areDatesDefault = false;
    }

    public String getRequestStartDate() {
        return requestStartDate;
    }

    public void setRequestStartDate(String date) {
        this.requestStartDate = date;
        areDatesDefault = false;
    }

    public int getSelectedSearchMessageTypeId() {
        return selectedSearchMessageTypeId;
    }

    public int getSelectedTabId() {
        return selectedTabId;
    }

    /**
     * Same value as getSelectedSearchMessageTypeId, returned boxed.
     */
    public Integer getSelectedType(){
        return selectedSearchMessageTypeId;
    }

    /**
     * Requires initLayoutUI to have built messagesTabs; only tabs whose fragment is a
     * MessagesListFragment are refreshed.
     */
    public void refreshAllMessagesList() {
        Iterator<MessagesTabs> iterator = messagesTabs.iterator();
        while (iterator.hasNext()) {
            TabSetupInfo messagesTabsInfo = iterator.next();
            if(messagesTabsInfo.getFragment() instanceof MessagesListFragment){
                ((MessagesListFragment) messagesTabsInfo.getFragment()).refreshMessagesList();
            }
        }
    }
}
