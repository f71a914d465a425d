/*
 * Lists the scheduled and recurring transfers of the account picked in an embedded product
 * chooser, and lets the user cancel one or open its details. onCreate embeds
 * ProductChooserFragment, requests the periodicity catalogue and registers a local broadcast
 * receiver. A product selection calls updateContent, which clears the lists and asks
 * CustomScheduledOrdersPresenter for that account's orders in its currency. The success callback
 * appends the items to responseScheduledTransfersList and fills the adapter; that list and the
 * adapter must stay index-aligned, because showDetail and the cancel receiver both look items up
 * by adapter.getPosition(). After a successful cancellation the list is reloaded for the current
 * product.
 */
package ca.com.melvono.celero.pvt.transfers.scheduledOrders;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.obledor.com.uicomponents.superRecyclerView.SuperRecyclerView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.adapters.scheduledOrders.ScheduledOrdersListViewAdapter;
import ca.com.melvono.celero.components.productChooser.ProductChooserFragment;
import ca.com.melvono.celero.controller.SuperRelativeLayout;
import ca.com.melvono.celero.customNetwork.ResponseObjectResultDefault;
import ca.com.melvono.celero.interfaces.ProductChooserInterface;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.objects.PageData;
import ca.com.melvono.celero.pvt.genericDetails.GenericDetailsActivity;
import com.obledor.android.core.utils.collections.CollectionUtils;
import ca.com.melvono.celero.utils.FormatterUtils;
import ca.com.melvono.celero.utils.enums.RecurringFrequencyType;

import com.obledor.android.core.features.presenters.transfer.TransfersPeriodicitiesPresenter;
import com.obledor.android.core.features.views.transfer.TransfersPeriodicitiesView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.GenericItem;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.core.model.network.objects.scheduled.ScheduledItem;
import com.obledor.android.core.model.network.response.generic.ResponseGenericParameter;
import com.obledor.android.core.model.network.response.scheduled.ResponseScheduledTransactions;
import com.obledor.android.core.model.output.scheduled.ScheduledOrdersDetailOutput;
import com.obledor.android.core.utils.DateUtils;
import com.obledor.android.core.utils.LogUtils;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;

import java.util.ArrayList;
import java.util.List;

import moxy.presenter.InjectPresenter;

/**
 * Class representing a Standing Orders View.
 */
public class ScheduledOrdersFragment extends NewBaseFragment implements ProductChooserInterface, ScheduledOrdersView, TransfersPeriodicitiesView, ScheduledOrdersFilterDialog.ScheduledOrderFilterDialogInterface {

    /**
     * Action of the local broadcast that cancels the item at the adapter's current position; the
     * receiver registered in onCreate filters on it.
     */
    public static final String CANCEL_SCHEDULED_TRANSACTION_ITEM = "cancelScheduledTransactionItem";
    /**
     * Key in PageData.getOtherData() whose Boolean value is passed to the orders presenter's
     * setPayBills in onCreate.
     */
    public static final String IS_PAY_BILL_TAG = "IS_PAY_BILL_TAG";
    /**
     * Component tag sent with each request input, taken from the Class object's identity hash, so
     * it need not be the same across process runs.
     */
    private static final Integer COMPONENT_TAG = ScheduledOrdersFragment.class.hashCode();
    /**
     * Extended property IDs in this group are all matched case-insensitively against
     * ExtendedPropertie.getiD().
     */
    private static final String SYSTEM_GENERATED_PROPERTY_ID = "SystemGenerated";
    private static final String EXTENDED_PROPERTY_ID_FREQUENCY_TYPE = "Periodicity";
    private static final String EXTENDEND_PROPERTY_ID_RECURRENCE_TYPE = "RecurrenceType";
    /**
     * Possible values of the RecurrenceType property; within this class the cancel receiver
     * compares only against RECURRENCE_TYPE_RECURRING.
     */
    public static final int RECURRENCE_TYPE_SCHEDULED = 0;
    public static final int RECURRENCE_TYPE_RECURRING = 1;
    public static final int RECURRENCE_TYPE_IMMEDIATE = 2;
    private String accountNumber;
    private View rootView;
    private TextView statementsFilterMessage;
    private ResponseScheduledTransactions responseTransfersList;
    private SuperRelativeLayout mainContainerView;
    private SuperRecyclerView transfersListView;
    private ScheduledOrdersListViewAdapter adapter;
    private View filterView;
    private View emptyView;
    /**
     * Filter date range: onCreate sets it to now through six months ahead, and onSearchClicked
     * replaces it with the dialog's dates.
     */
    private DateTime startDateTime = null;
    private DateTime endDateTime = null;
    /**
     * Items of the current load, looked up by adapter position. updateContent and onSearchClicked
     * clear it before each new request.
     */
    private final ArrayList<ScheduledItem> responseScheduledTransfersList = new ArrayList<>();
    /**
     * Periodicity catalogue as received, searched by entity id in showDetail; it is copied before
     * the "all" entry is inserted, so it never holds that entry.
     */
    private final ArrayList<GenericItem> responsePeriodicityList = new ArrayList<>();
    /**
     * Set to 0, 2 or 3 from the periodicity chosen in the filter dialog; only 3 leads to the
     * specific-periodicity lookup.
     */
    private int filterScheduleType = 0;
    /**
     * Descriptions of periodicityList in order, with the "all" entry first.
     */
    private final ArrayList<String> periodicityListNames = new ArrayList<>();
    private List<GenericItem> periodicityList;
    private String periodicity;
    /**
     * Parsed RecurrenceType of the item being cancelled; it stays null when the item has no such
     * property.
     */
    private Integer mReccurrenceTypeId = null;
    /**
     * Product from the chooser, cast to CustomerProduct wherever its number or currency is read.
     */
    private Object product;
    private RecurringFrequencyType mRecurringFrequencyType;
    @InjectPresenter
    TransfersPeriodicitiesPresenter transfersPeriodicitiesPresenter;
    @InjectPresenter
    CustomScheduledOrdersPresenter customScheduledOrdersPresenter;
    private BroadcastReceiver cancelScheduledTransactionItemBroadcastReceiver;
    /**
     * True after the last orders request failed; the empty view's tap handler retries only while
     * it is set.
     */
    private boolean serviceError = false;

    private void formatFilterText() {
        // Called only from onSearchClicked, and only when both dates are non-null.
        String text = getResources().getString(R.string.standing_orders_list_filter_from, this.startDateTime, this.endDateTime);
        statementsFilterMessage.setText(text);
    }

    /**
     * Used before any filter is applied and whenever a search leaves a date null; unlike
     * formatFilterText it also makes the message visible.
     */
    private void formatInitialFilterText() {
        String text = getResources().getString(R.string.scheduled_transfers_details_header_label);
        statementsFilterMessage.setText(text);
        statementsFilterMessage.setVisibility(View.VISIBLE);
    }

    private  void getCustomConsultList(String accountNumber, String currency) {
        // The empty view is hidden first so an earlier failure state does not stay on screen
        // during the new request.
        emptyView.setVisibility(View.GONE);
        // The request carries only account number and currency; both null arguments are passed as
        // is, and setComponentTag below writes the same hash code the constructor already got.
        CustomScheduledRecurringOrdersInput customScheduledRecurringOrdersInput = new CustomScheduledRecurringOrdersInput(COMPONENT_TAG,
                null,
                null,
                accountNumber,
                currency);
        customScheduledRecurringOrdersInput.setComponentTag(ScheduledOrdersFragment.class.hashCode());
        customScheduledOrdersPresenter.getScheduledOrders(customScheduledRecurringOrdersInput);
    }

    /**
     * @return a new instance of ScheduledOrdersFragment
     */
    public static ScheduledOrdersFragment newInstance() {
        return new ScheduledOrdersFragment();
    }


    /**
     * Populates the list of scheduled transfers with the data saved in {@link #responseTransfersList}.
     */
    private void populateList() {
        // Needs a non-empty item list; otherwise the list is hidden and a warning message is shown
        // rather than the empty view.
        if (responseTransfersList != null && responseTransfersList.getResult() != null && CollectionUtils.isNotEmpty(responseTransfersList.getResult().getScheduledItems())) {
            filterView.setVisibility(View.VISIBLE);
            transfersListView.setVisibility(View.VISIBLE);
            // The first load builds the adapter over the response's item list; later loads append
            // to the existing adapter, which updateContent and onSearchClicked empty beforehand.
            if (adapter == null) {
                adapter = new ScheduledOrdersListViewAdapter(R.layout.adapter_scheduled_order, responseTransfersList.getResult().getScheduledItems(), this);
                adapter.setHasStableIds(true);
            } else {
                // toArray with a presized array fills and returns that array, e.g. 3 items give a
                // length-3 array in list order.
                ScheduledItem[] scheduledOrders = new ScheduledItem[responseTransfersList.getResult().getScheduledItems().size()];
                scheduledOrders = responseTransfersList.getResult().getScheduledItems().toArray(scheduledOrders);
                adapter.addAll(scheduledOrders);
            }
            transfersListView.setAdapter(adapter);
        } else {
            transfersListView.setVisibility(View.GONE);
            showWarningMessage(mainContainerView, getResources().getString(R.string.scheduled_transfers_empty_list_text));
        }

    }

    /**
     * Builds the cancel request from the item at the adapter's position, using mReccurrenceTypeId
     * and mRecurringFrequencyType just set by the broadcast receiver. product must be a
     * CustomerProduct, and the item amount must parse as a double or NumberFormatException
     * propagates.
     */
    private CustomCancelScheduledRecurringRequest retrieveCustomCancelScheduledRecurringRequest() {
        ScheduledItem item = responseScheduledTransfersList.get(adapter.getPosition());

        CustomCancelScheduledRecurringRequest customCancelScheduledRecurringRequest =  new CustomCancelScheduledRecurringRequest();
        // Only this branch sends startDate, endDate and frequency. startDate is the item's own
        // begin date, not the filter's startDateTime.
        if(mRecurringFrequencyType != null){
            customCancelScheduledRecurringRequest.recurrenceType = mReccurrenceTypeId;
            // The scheduled id is sent as its decimal string, e.g. 42 becomes "42".
            customCancelScheduledRecurringRequest.recurringId = Integer.toString(item.getScheduledId());
            customCancelScheduledRecurringRequest.accountNumber = ((CustomerProduct)product).getNumber();
            customCancelScheduledRecurringRequest.destinationAccountNumber = FormatterUtils.formatDecimalToString(item.getDestinationAccountId());
            // The amount string is parsed to a double, e.g. "150.50" becomes 150.5.
            customCancelScheduledRecurringRequest.amount = Double.parseDouble(item.getAmount());
            customCancelScheduledRecurringRequest.currency = item.getCurrency();
            customCancelScheduledRecurringRequest.memo = item.getDescription();
            customCancelScheduledRecurringRequest.startDate = item.getBeginDate();
            customCancelScheduledRecurringRequest.nextDate = item.getDate();
            customCancelScheduledRecurringRequest.endDate = item.getEndDate();
            customCancelScheduledRecurringRequest.frequency = mRecurringFrequencyType.frequencyValue;
        }else{
            customCancelScheduledRecurringRequest.recurrenceType = mReccurrenceTypeId;
            customCancelScheduledRecurringRequest.recurringId = Integer.toString(item.getScheduledId());
            customCancelScheduledRecurringRequest.accountNumber = ((CustomerProduct)product).getNumber();
            customCancelScheduledRecurringRequest.destinationAccountNumber = FormatterUtils.formatDecimalToString(item.getDestinationAccountId());
            customCancelScheduledRecurringRequest.amount = Double.parseDouble(item.getAmount());
            customCancelScheduledRecurringRequest.currency = item.getCurrency();
            customCancelScheduledRecurringRequest.memo = item.getDescription();
            customCancelScheduledRecurringRequest.nextDate = item.getDate();
        }
        return customCancelScheduledRecurringRequest;
    }

    /**
     * Hides the filter bar and the list in favour of the empty view; the image is set only if the
     * empty layout contains it.
     */
    private void showEmptyView(){
        filterView.setVisibility(View.GONE);
        transfersListView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        ImageView imageView = (ImageView) emptyView.findViewById(R.id.acu_empty_view_image);
        if (imageView != null) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.drawable.empty_scheduled_transaction);
        }
        TextView textView = (TextView) emptyView.findViewById(R.id.acu_empty_view_title);
        textView.setText(R.string.scheduled_transfers_empty_list_title);
    }


    @Override
    public void formatToolbarIcons(){
        super.formatToolbarIcons();
    }

    @Override
    public void hideLoading() {
        mainContainerView.hideLoadingView();
    }

    @Override
    public void onCancelScheduledOrdersFailed(String message, ErrorObj error) {
        showDialogTopErrorMessage(message);
    }

    @Override
    public void onCancelScheduledOrdersSuccess(ResponseObjectResultDefault response) {
        // Nothing is shown and nothing reloads when the result is not a success.
        if (response.getResult().isSuccess()) {
            String msg = "";
            // The message falls back in order: result message, then the first entry of
            // getMessages(), then the default text. That second step reads index 0 only when the
            // list is not empty.
            if (StringUtils.isNotBlank(response.getResult().getMessage())) {
                msg = response.getResult().getMessage();
            } else if (CollectionUtils.isNotEmpty(response.getApiMessages()) && StringUtils.isNotBlank(response.getApiMessages().get(0).getMessage())) {
                msg = response.getApiMessages().get(0).getMessage();
            } else {
                msg = getResources().getString(R.string.transfers_scheduled_delete_success_message);
            }

            // A progress status of 10 shows the message as a warning; any other status shows it as
            // a success.
            if (response.getProgress().getStatus() == 10) {
                showDialogTopWarningMessageNoTitle(msg);
            } else {
                showDialogTopSuccessMessage(msg);
            }
            // that request means that the account movements list needs to be refreshed
            updateContent(product);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // PageData may carry the preselected product number and, in its extra data, the pay-bills
        // flag.
        PageData mPageData = getPageData();
        if (mPageData != null) {
            accountNumber = mPageData.getSelectedProductNumber();
            if(mPageData.getOtherData() != null){
                customScheduledOrdersPresenter.setPayBills((Boolean)mPageData.getOtherData().get(IS_PAY_BILL_TAG));
            }
        }
        FragmentTransaction transaction = getChildFragmentManager()
                .beginTransaction();
        // The chooser gets the accountNumber read above, which is null when there is no PageData;
        // the chosen product returns through onProductSelected.
        ProductChooserFragment fragment = ProductChooserFragment.newInstance(1000000, accountNumber,
                getString(R.string.scheduled_select_account));
        fragment.setTitle(getString(R.string.scheduled_select_account));
        transaction.replace(R.id.chooser_frame, fragment).commit();

        BaseInput baseInput = new BaseInput(COMPONENT_TAG, null);
        // Loads the periodicity catalogue once per creation; its reply fills the lists used by
        // showDetail and the filter.
        transfersPeriodicitiesPresenter.getTransferPeriodicities(baseInput);

        startDateTime = new DateTime();
        endDateTime = startDateTime.plusMonths(6);

        // A new receiver is built on each onCreate and unregistered in onDestroy.
        cancelScheduledTransactionItemBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                LogUtils.v("ScheduledOrdersFragment", "onReceive cancel scheduled item BroadcastReceiver!!!!!");
                // Broadcasts that arrive after the fragment is detached are ignored.
                if (getActivity() != null && isAdded()) {
                    // Reads the row at the adapter's current position from
                    // responseScheduledTransfersList, so that list must stay index-aligned with
                    // the adapter's items. mReccurrenceTypeId and mRecurringFrequencyType are
                    // reset here, so values from an earlier broadcast do not carry over.
                    mReccurrenceTypeId = null;
                    mRecurringFrequencyType = null;
                    for (ExtendedPropertie extendedProperties : responseScheduledTransfersList.get(adapter.getPosition()).getExtendedProperties()) {
                        if (EXTENDEND_PROPERTY_ID_RECURRENCE_TYPE.equalsIgnoreCase(extendedProperties.getiD())) {
                            // Integer.parseInt throws NumberFormatException on a non-numeric
                            // value. When the value is 1, the same string "1" first seeds
                            // mRecurringFrequencyType, and a later Periodicity property then
                            // replaces it.
                            mReccurrenceTypeId = Integer.parseInt(extendedProperties.getValue());
                            //If the item is of recurring type
                            if (mReccurrenceTypeId.equals(RECURRENCE_TYPE_RECURRING)) {
                                mRecurringFrequencyType = RecurringFrequencyType.getEnumFromValue(extendedProperties.getValue());
                            }
                        }
                        // The Periodicity value is applied only while mRecurringFrequencyType is
                        // non-null. That value comes from an earlier RecurrenceType property equal
                        // to RECURRENCE_TYPE_RECURRING.
                        if (EXTENDED_PROPERTY_ID_FREQUENCY_TYPE.equalsIgnoreCase(extendedProperties.getiD()) && mRecurringFrequencyType != null) {
                            mRecurringFrequencyType = RecurringFrequencyType.getEnumFromValue(extendedProperties.getValue());
                        }
                    }
                    // Runs after the loop, so the request sees the recurrence fields derived from
                    // this item only.
                    customScheduledOrdersPresenter.cancelScheduledRecurringOrders(retrieveCustomCancelScheduledRecurringRequest(), null);
                }
            }
        };
        // Registered with the activity's LocalBroadcastManager; onDestroy unregisters only while
        // the activity is still available.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(cancelScheduledTransactionItemBroadcastReceiver,
                new IntentFilter(CANCEL_SCHEDULED_TRANSACTION_ITEM));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_scheduled_order, container, false);
        mainContainerView = (SuperRelativeLayout) rootView.findViewById(R.id.super_rl_container);
        filterView = rootView.findViewById(R.id.filters_search_bar_scheduled_orders);
        // The filter bar stays hidden until populateList has items to show.
        filterView.setVisibility(View.GONE);
        statementsFilterMessage = (TextView) rootView.findViewById(R.id.filters_message_tv);
        formatInitialFilterText();
        transfersListView = (SuperRecyclerView) rootView.findViewById(R.id.account_movements_lv);
        // A vertical LinearLayoutManager must be set before populateList attaches the adapter.
        transfersListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        emptyView = rootView.findViewById(R.id.empty_view);
        formatToolbarIcons();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getActivity() != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(cancelScheduledTransactionItemBroadcastReceiver);
        }
    }

    @Override
    public void onGetScheduledOrdersDetailFailed(String message, ErrorObj errorObj) {

    }

    @Override
    public void onGetScheduledOrdersDetailSuccess(ScheduledOrdersDetailOutput response) {

    }

    @Override
    public void onGetScheduledOrdersFailed(String message, ErrorObj errorObj) {
        // The flag and the listener let a tap on the empty view repeat the request for the current
        // account; a later success clears the flag, so such taps then do nothing.
        this.serviceError = true;
        showEmptyView();
        emptyView.setOnClickListener(v -> {
            if (serviceError) {
                // Reads the currency from product, so a product must have been selected.
                getCustomConsultList(accountNumber, ((CustomerProduct) product).getCurrency());
                rootView.findViewById(R.id.empty_view).setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onGetScheduledOrdersSuccess(ResponseScheduledTransactions response) {
        this.serviceError = false;
        // A response whose hasMorePages is null is shown as empty, the same as one with no items.
        if (response != null && response.getResult() != null && response.getResult().getHasMorePages() != null
                && CollectionUtils.isNotEmpty(response.getResult().getScheduledItems())) {
            responseTransfersList = response;
            // Items are appended, not replaced; callers clear this list before each request so it
            // matches the adapter.
            responseScheduledTransfersList.addAll(response.getResult().getScheduledItems());
            populateList();
        } else {
            showEmptyView();
        }
    }

    @Override
    public void onGetTransferPeriodicitiesFailed(String message, ErrorObj errorObj) {

    }

    @Override
    public void onGetTransferPeriodicitiesSuccess(ResponseGenericParameter genericParameter) {
        if (genericParameter.getResult() != null) {
            // ArrayList.addAll copies the elements, so the "all" entry inserted next does not
            // reach responsePeriodicityList.
            responsePeriodicityList.addAll(genericParameter.getResult().getGenericItems());
            periodicityList = genericParameter.getResult().getGenericItems();
            GenericItem all = new GenericItem(null, null, null,
                getResources().getString(R.string.scheduled_transfers_periodicity_all), null,
                    null, null, null, null);
            // Inserted at index 0 so "all" leads the names, e.g. two periodicities give three
            // names with "all" first.
            periodicityList.add(0, all);
            for (int i = 0; i < periodicityList.size(); i++) {
                periodicityListNames.add(periodicityList.get(i).getDescription());
            }

        }
    }

    @Override
    public void onProductSelected(Object product) {
        // Here accountNumber takes the display number, while PageData supplied the selected
        // product number; this.product is stored after the request starts, and the callbacks and
        // retry read it later.
        accountNumber = ((CustomerProduct)product).getDisplayNumber();
        updateContent(product);
        this.product = product;
    }

    @Override
    public void onResume() {
        super.onResume();
        setActionBarTitle(getTitleCurrentPage());
    }

    @Override
    public void onSearchClicked(ArrayList<ScheduledOrdersFilterDialog.GenericFilterResult> result) {
        if (result == null) return;

        if (result.get(0).getResult() != null) {

            String transferWizardType = (String) result.get(0).getResult();
            if (transferWizardType.equals(getString(R.string.general_all))) {

            } else if (transferWizardType.equals(getString(R.string.filter_account_search_internal_transfer))) {

            } else if (transferWizardType.equals(getString(R.string.filter_account_search_external_transfer))) {

            }
        }

        if (result.get(1).getResult() != null) {
            // The date pair holds server-format strings, with the start at index 0 and the end at
            // index 1.
            ArrayList<String> dates = (ArrayList<String>) result.get(1).getResult();
            startDateTime = DateUtils.convertServerDateToDisplayDate(dates.get(0));
            endDateTime = DateUtils.convertServerDateToDisplayDate(dates.get(1));
        } else {
            startDateTime = null;
            startDateTime = null;
        }

        if (result.get(2).getResult() != null) {
            String periodicityType = (String) result.get(2).getResult();
            if (periodicityType.equals(getString(R.string.scheduled_transfers_periodicity_all))) {
                // A value that matches none of the three strings leaves filterScheduleType as the
                // previous search set it.
                filterScheduleType = 0;
            } else if (periodicityType.equals(getString(R.string.transfers_choose_type_eventual))) {
                filterScheduleType = 2;
            } else if (periodicityType.equals(getString(R.string.transfers_choose_type_permanent))) {
                filterScheduleType = 3;
            }
        }

        if (filterScheduleType == 3) {
            if (result.get(3).getResult() != null) {
                String periodicity = (String) result.get(3).getResult();
                for (int i = 0; i < periodicityList.size(); i++) {
                    if (periodicityList.get(i).getDescription().equalsIgnoreCase(periodicity)) {
                    }
                }
            }
        }

        if (result.get(4).getResult() != null) {
            String scheduleStatusFilter = (String) result.get(4).getResult();
            if (scheduleStatusFilter.equals(getString(R.string.scheduled_transfers_status_all))) {

            } else if (scheduleStatusFilter.equals(getString(R.string.scheduled_transfers_status_processing))) {

            } else if (scheduleStatusFilter.equals(getString(R.string.scheduled_transfers_status_processed))) {

            }
        }
        // Adapter and backing list are cleared together so positions stay aligned for the new
        // load; the new request carries only account and currency.
        if (adapter != null) {
            adapter.clear();
        }
        responseScheduledTransfersList.clear();
        getCustomConsultList(accountNumber, ((CustomerProduct)product).getCurrency());

        if (startDateTime != null && endDateTime != null) {
            formatFilterText();
        } else {
            formatInitialFilterText();
        }
    }

    /**
     * Opens the details screen for the item at the adapter's position, adding the periodicity
     * display text and whether a bottom bar is shown.
     */
    public void showDetail() {
        ScheduledItem item = responseScheduledTransfersList.get(adapter.getPosition());

        boolean isSystemGenerated = false;
        for (ExtendedPropertie extendedProperties : item.getExtendedProperties()) {
            if (SYSTEM_GENERATED_PROPERTY_ID.equalsIgnoreCase(extendedProperties.getiD())) {
                if (StringUtils.isNotBlank(extendedProperties.getValue())) {
                    // Only a value equal to "true", ignoring case, gives true; any other non-blank
                    // value gives false.
                    isSystemGenerated = Boolean.parseBoolean(extendedProperties.getValue().toLowerCase());
                }
            }
        }

        String emptyDate = "0001-01-01T00:00:00";
        // This minimum timestamp means no date; the item itself is changed to show "-", and that
        // change stays in the list.
        if (emptyDate.equals(item.getDate())) {
            item.setDate("-");
        }

        boolean hasBottomBar = false;
        if (item.getRecurrenceStatusId() != null && isSystemGenerated == false) {
            // The bottom bar is shown only for items whose recurrence status is "SC", ignoring
            // case, and that are not system-generated.
            hasBottomBar = item.getRecurrenceStatusId().equalsIgnoreCase("SC");
        }

        // The last match wins. With no match, periodicity stays null.
        periodicity = null;
        for (int i = 0; i < responsePeriodicityList.size(); i++) {
            // Entity ids are compared with the item's recurrence type id, ignoring case; each
            // entity id must be non-null.
            if (responsePeriodicityList.get(i).getEntityId().equalsIgnoreCase(item.getRecurrenceTypeId())) {
                periodicity = responsePeriodicityList.get(i).getDisplay();
            }
        }

        Intent intent = new Intent(getActivity(), GenericDetailsActivity.class);
        intent.putExtra("objectDetails", item);
        intent.putExtra("periodicity", periodicity);
        intent.putExtra("hasBottomBar", hasBottomBar);
        startActivity(intent);
    }

    @Override
    public void showLoading() {
        mainContainerView.showLoadingView();
    }


    /**
     * Shared by product selection and successful cancellation; the filter bar stays hidden until
     * the new items arrive.
     */
    protected void updateContent(Object product) {
        filterView.setVisibility(View.GONE);
        if (responseScheduledTransfersList != null)
            responseScheduledTransfersList.clear();
        if (product != null) {
            // Clearing the adapter together with the list keeps the two index-aligned for the next
            // load.
            if(adapter != null) {adapter.clear();}
            responseTransfersList = null;
            getCustomConsultList(accountNumber, ((CustomerProduct)product).getCurrency());
        }
    }
}
