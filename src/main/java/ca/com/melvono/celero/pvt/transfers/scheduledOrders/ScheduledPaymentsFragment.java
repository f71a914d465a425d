/*
 * Lists the scheduled orders of the account chosen in an embedded product chooser, opens their
 * details and cancels them. onCreate reads the page data, requests the periodicities and registers
 * a local broadcast receiver. A product selection goes to updateContent, which clears state and
 * asks CustomScheduledOrdersPresenter for orders; the success callback appends them to
 * responseScheduledTransfersList and fills the adapter. The receiver and showDetail both index
 * that list by adapter.getPosition(), so the list and the adapter contents must stay in the same
 * order. After a successful cancel, the chooser is replaced and the list is reloaded.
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
import ca.com.melvono.celero.pvt.transactionRules.TransactionRulesManager;
import ca.com.melvono.celero.utils.MobileDateUtils;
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
import com.obledor.android.core.utils.LogUtils;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;

import java.util.ArrayList;
import java.util.List;

import moxy.presenter.InjectPresenter;

public class ScheduledPaymentsFragment extends NewBaseFragment implements ProductChooserInterface, ScheduledOrdersView, TransfersPeriodicitiesView, ScheduledOrdersFilterDialog.ScheduledOrderFilterDialogInterface {

    /**
     * Action of the local broadcast the receiver listens for. Any intent with this action cancels
     * the item at the adapter's current position.
     */
    public static final String CANCEL_SCHEDULED_TRANSACTION_ITEM = "cancelScheduledTransactionItem";

    /**
     * Key in the page data's other data. Its value is cast to Boolean for setPayBills, so a
     * missing key passes null and a value of another type throws ClassCastException.
     */
    public static final String IS_PAY_BILL_TAG = "IS_PAY_BILL_TAG";

    private static final String TAG = ScheduledPaymentsFragment.class.getSimpleName();
    /**
     * Tags each request this fragment sends. It is the class object's hashCode, the same value
     * getCustomConsultList sets again on its input.
     */
    private static final Integer COMPONENT_TAG = ScheduledPaymentsFragment.class.hashCode();

    /**
     * Filled in by the presenter binder before onCreate uses it.
     */
    @InjectPresenter
    CustomScheduledOrdersPresenter customScheduledOrdersPresenter;

    @InjectPresenter
    TransfersPeriodicitiesPresenter transfersPeriodicitiesPresenter;

    //*****variables****
    private View rootView;
    private View filterView;
    private SuperRelativeLayout mainContainerView;
    private ScheduledOrdersListViewAdapter adapter;

    /**
     * Set at creation time. The end date becomes six months later, or the cancelled item's own end
     * date, and it only reaches cancel requests of recurrence type 1.
     */
    private DateTime startDateTime = null;
    private DateTime endDateTime = null;

    private View emptyView;
    /**
     * Service response data
     */
    private ResponseScheduledTransactions responseTransfersList;
    /**
     * Last product selected in the chooser, and null until the first selection. It is cast to
     * CustomerProduct for the retry and for cancel requests.
     */
    private Object product;
    /**
     * Collects the items of every successful load and is emptied by updateContent. Positions here
     * must match adapter positions.
     */
    private final ArrayList<ScheduledItem> responseScheduledTransfersList = new ArrayList<>();
    /**
     * Periodicities as the service returned them, without the added "all" entry. showDetail uses
     * them to turn a recurrence type ID into display text.
     */
    private final ArrayList<GenericItem> responsePeriodicityList = new ArrayList<>();
    private final ArrayList<String> periodicityListNames = new ArrayList<>();


    /*cancel service data**/
    private String accountNumber;

    private String periodicity;

    private String billId;

    private RecurringFrequencyType mRecurringFrequencyType;

    /**
     * Chooses the shape of the cancel request. It is reset to 0 before each item's properties are
     * read.
     */
    private Integer mReccurrenceTypeId = 0;

    private String payTo;

    /**
     * True after a failed load, so a tap on the empty view retries. A successful load sets it back
     * to false.
     */
    private boolean serviceError = false;

    //****Components

    private SuperRecyclerView transfersListView;
    private TextView statementsFilterMessage;

    //receiver
    private BroadcastReceiver cancelScheduledTransactionItemBroadcastReceiver;


    public static ScheduledPaymentsFragment newInstance() {
        return new ScheduledPaymentsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        PageData pageData = getPageData();
        if (pageData != null) {
            // accountNumber must be read before initializeProductChooser, which preselects it in
            // the chooser.
            accountNumber = pageData.getSelectedProductNumber();
            if(pageData.getOtherData()!= null) {
                customScheduledOrdersPresenter.setPayBills((Boolean) pageData
                        .getOtherData().get(IS_PAY_BILL_TAG));
            }
        }

        initializeProductChooser();
        // Requested once per fragment. The success callback appends, so a second request would
        // duplicate the entries.
        transfersPeriodicitiesPresenter.getTransferPeriodicities(new BaseInput(COMPONENT_TAG, null));

        startDateTime = new DateTime();
        endDateTime = startDateTime.plusMonths(6);

        // Rebuilds the cancel fields from the selected item's extended properties, then sends the
        // cancel request. Property IDs are matched ignoring case, and a later duplicate overwrites
        // an earlier one.
        cancelScheduledTransactionItemBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                LogUtils.v("ScheduledOrdersFragment", "onReceive cancel scheduled item BroadcastReceiver!!!!!");
                // Skips the broadcast when the fragment is detached, because the list and the
                // resources are not usable then.
                if (getActivity() != null && isAdded()) {
                    //cancelações
                    ScheduledItem item = responseScheduledTransfersList.get(adapter.getPosition());
                    // The fields are cleared so that values from a previously cancelled item
                    // cannot leak into this request when a property is absent.
                    billId = null;
                    payTo = null;
                    mRecurringFrequencyType = null;
                    mReccurrenceTypeId = 0;
                    for (ExtendedPropertie extended :
                            item.getExtendedProperties()) {
                        if (extended.getiD().equalsIgnoreCase("BillId")) {
                            billId = extended.getValue();
                        }

                        if (extended.getiD().equalsIgnoreCase("RecurrenceType")) {
                            // For example, "1" gives 1, which selects the dated branch of the
                            // request builder. A non-numeric value throws NumberFormatException.
                            mReccurrenceTypeId = Integer.valueOf(extended.getValue());
                        }

                        if (extended.getiD().equalsIgnoreCase("Periodicity")) {
                            mRecurringFrequencyType = RecurringFrequencyType.getEnumFromValue(extended.getValue());
                        }

                        if (extended.getiD().equalsIgnoreCase("ToAccount")) {
                            payTo = extended.getValue();
                        }
                    }

                    // endDateTime takes the item's end date when StringUtils.isNotBlank accepts it;
                    // otherwise it falls back to six months after startDateTime.
                    if (StringUtils.isNotBlank(item.getEndDate())){
                        endDateTime = new DateTime(item.getEndDate());
                    } else {
                        endDateTime = startDateTime.plusMonths(6);
                    }
                    // setPayBills(true) is set before the call so the cancel goes out as a
                    // bill-payment cancel.
                    customScheduledOrdersPresenter.setPayBills(true);
                    customScheduledOrdersPresenter.cancelScheduledRecurringOrders(null, retrieveCustomCancelScheduledRecurringPayBillsRequest());
                }
            }
        };

        // Registered on the activity's local broadcast manager. onDestroy unregisters it only
        // while an activity is still attached.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(cancelScheduledTransactionItemBroadcastReceiver,
                new IntentFilter(CANCEL_SCHEDULED_TRANSACTION_ITEM));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_scheduled_order, container, false);

        filterView = rootView.findViewById(R.id.filters_search_bar_scheduled_orders);

        // The filter bar stays hidden until populateList finds items.
        filterView.setVisibility(View.GONE);

        mainContainerView = (SuperRelativeLayout) rootView.findViewById(R.id.super_rl_container);

        statementsFilterMessage = (TextView) rootView.findViewById(R.id.filters_message_tv);

        // Needs statementsFilterMessage, so it must come after that lookup.
        formatInitialFilterText();

        transfersListView = rootView.findViewById(R.id.account_movements_lv);

        transfersListView.setLayoutManager(new LinearLayoutManager(getActivity()));

        emptyView = rootView.findViewById(R.id.empty_view);

        formatToolbarIcons();

        return rootView;
    }

    @Override
    public void formatToolbarIcons() {
        super.formatToolbarIcons();
    }


    private void formatInitialFilterText() {
        statementsFilterMessage.setText(getResources().getString(R.string.standing_orders_title));
        statementsFilterMessage.setVisibility(View.VISIBLE);
    }


    /**
     * Hides the empty view, then requests the orders of the given account and currency. The
     * pay-bills flag is always forced to true here, whatever the page data said.
     */
    private void getCustomConsultList(String accountNumber, String currency) {
        emptyView.setVisibility(View.GONE);

        /*Service call*/
        CustomScheduledRecurringOrdersInput input = new CustomScheduledRecurringOrdersInput(COMPONENT_TAG, null, null, accountNumber, currency);

        input.setComponentTag(ScheduledPaymentsFragment.class.hashCode());

        customScheduledOrdersPresenter.setPayBills(true);
        customScheduledOrdersPresenter.getScheduledOrders(input);
    }

    /**
     * Replaces the chooser_frame container with a new chooser that has accountNumber preselected.
     * It runs at creation and again after each successful cancel.
     */
    private void initializeProductChooser() {
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.chooser_frame,
                        ProductChooserFragment.newInstance(
                                TransactionRulesManager.getObleDorTransactionID(1000023),
                                accountNumber, getString(R.string.scheduled_select_account)))
                .commit();
    }

    @Override
    public void onProductSelected(Object product) {
        // The display number is what later requests and retries send as the account.
        accountNumber = ((CustomerProduct) product).getDisplayNumber();
        updateContent(product);
        this.product = product;
    }

    /**
     * Always empties the item list and hides the filter bar. Only a non-null product also clears
     * the adapter, drops the stored response and starts a new request.
     */
    protected void updateContent(Object object) {
        filterView.setVisibility(View.GONE);
        if (responseScheduledTransfersList != null) {
            responseScheduledTransfersList.clear();
        }

        if (object != null) {
            if (adapter != null) {
                adapter.clear();
            }
            responseTransfersList = null;
            getCustomConsultList(accountNumber, ((CustomerProduct) object).getCurrency());
        }
    }


    /**
     * Shows the list only when the stored response has at least one item. The first call creates
     * the adapter over the response's own item list. Later calls add the items to the existing
     * adapter, which updateContent cleared before the reload. With no items, it hides the list and
     * shows a warning instead.
     */
    private void populateList() {
        if (responseTransfersList != null &&
                responseTransfersList.getResult() != null &&
                responseTransfersList.getResult().getScheduledItems() != null &&
                !responseTransfersList.getResult().getScheduledItems().isEmpty()) {

            filterView.setVisibility(View.VISIBLE);
            transfersListView.setVisibility(View.VISIBLE);

            if (adapter == null) {
                adapter = new ScheduledOrdersListViewAdapter(R.layout.adapter_scheduled_order,
                        responseTransfersList.getResult().getScheduledItems(), ScheduledPaymentsFragment.this);
                // Stable IDs let the recycler view keep track of rows across updates.
                adapter.setHasStableIds(true);
            } else {
                ScheduledItem[] items = responseTransfersList.getResult().getScheduledItems().toArray(
                        new ScheduledItem[responseTransfersList.getResult().getScheduledItems().size()]
                );
                adapter.addAll(items);
            }
            transfersListView.setAdapter(adapter);
        }else {
            transfersListView.setVisibility(View.GONE);
            showWarningMessage(mainContainerView, getResources().getString(R.string.scheduled_transfers_empty_list_text));
        }
    }

    /**
     * Opens the details screen for the item at the adapter's position.
     */
    public void showDetail() {
        ScheduledItem item = responseScheduledTransfersList.get(adapter.getPosition());

        // The bottom bar is shown only when the recurrence status is "SC" in any letter case; a
        // null status gives false.
        boolean hasBottomBar = item.getRecurrenceStatusId() != null ? item.getRecurrenceStatusId().
                equalsIgnoreCase("SC") : false;

        periodicity = null;
        // The periodicity text comes from the last entry whose entity ID matches the item's
        // recurrence type ID, and stays null when none matches.
        for (int i = 0; i < responsePeriodicityList.size(); i++) {
            if (responsePeriodicityList.get(i).getEntityId().equalsIgnoreCase(item.getRecurrenceTypeId())) {
                periodicity = responsePeriodicityList.get(i).getDisplay();
            }
        }
        // The details screen receives the item, the periodicity text and the bottom-bar flag as
        // extras.
        Intent intent = new Intent(getActivity(), GenericDetailsActivity.class);

        intent.putExtra("objectDetails", item);
        intent.putExtra("periodicity", periodicity);
        intent.putExtra("hasBottomBar", hasBottomBar);

        startActivity(intent);
    }


    /**
     * Builds the cancel request from the item at the adapter position and the fields the receiver
     * filled in. Every branch sends the product number (not the display number), bill ID,
     * recurrence type, amount, currency and pay-to value. The amount is parsed with
     * Double.valueOf, so a non-numeric amount throws. Any recurrence type other than 0, 1 or 2
     * returns an empty request.
     */
    private CustomCancelScheduledRecurringPayBillsRequest retrieveCustomCancelScheduledRecurringPayBillsRequest() {

        ScheduledItem scheduledItem = responseScheduledTransfersList.get(adapter.getPosition());

        CustomCancelScheduledRecurringPayBillsRequest requestCancel = new CustomCancelScheduledRecurringPayBillsRequest();

        // Type 1 also sends the start, next and end dates and the frequency. It reads
        // mRecurringFrequencyType, so the item must have carried a Periodicity property.
        if (mReccurrenceTypeId == 1) {
            requestCancel.setAccountNumber(((CustomerProduct) product).getNumber());
            requestCancel.setBillId(billId);
            requestCancel.setRecurrenceType(mReccurrenceTypeId);
            requestCancel.setAmount(Double.valueOf(scheduledItem.getAmount()));
            requestCancel.setCurrency(scheduledItem.getCurrency());
            requestCancel.setPayTo(payTo);
            // The start date is the item's own begin date. The end date is sent without hours.
            requestCancel.setStartDate(scheduledItem.getBeginDate());
            requestCancel.setNextDate(scheduledItem.getDate());
            requestCancel.setEndDate(MobileDateUtils.formatStringDateTimeToDateWithoutHours(endDateTime));
            requestCancel.setFrequency(mRecurringFrequencyType.frequencyValue);
        } else if (mReccurrenceTypeId == 0) {
            requestCancel.setAccountNumber(((CustomerProduct) product).getNumber());
            requestCancel.setBillId(billId);
            requestCancel.setRecurrenceType(mReccurrenceTypeId);
            requestCancel.setAmount(Double.valueOf(scheduledItem.getAmount()));
            requestCancel.setCurrency(scheduledItem.getCurrency());
            requestCancel.setPayTo(payTo);
            requestCancel.setNextDate(scheduledItem.getDate());
        } else if (mReccurrenceTypeId == 2) {
            requestCancel.setAccountNumber(((CustomerProduct) product).getNumber());
            requestCancel.setBillId(billId);
            requestCancel.setRecurrenceType(mReccurrenceTypeId);
            requestCancel.setAmount(Double.valueOf(scheduledItem.getAmount()));
            requestCancel.setCurrency(scheduledItem.getCurrency());
            requestCancel.setPayTo(payTo);
            requestCancel.setNextDate(scheduledItem.getBeginDate());
        }
        return requestCancel;
    }



    @Override
    public void onResume() {
        super.onResume();
        // The title is set again on each resume, so it is restored when the user returns from the
        // details screen.
        setActionBarTitle(getTitleCurrentPage());
    }

    @Override
    public void onGetScheduledOrdersSuccess(ResponseScheduledTransactions responseTransfersList) {
        serviceError = false;
        // A response counts as usable only when it has a non-null hasMorePages value and at least
        // one item; anything else shows the empty view.
        if (responseTransfersList != null &&
                responseTransfersList.getResult() != null &&
                responseTransfersList.getResult().getHasMorePages() != null &&
                responseTransfersList.getResult().getScheduledItems() != null &&
                !responseTransfersList.getResult().getScheduledItems().isEmpty()) {

            this.responseTransfersList = responseTransfersList;
            // Items are appended, not replaced; updateContent is the step that empties the list
            // before a reload.
            responseScheduledTransfersList.addAll(responseTransfersList.getResult().getScheduledItems());
            populateList();
        } else
            showEmptyView();

    }

    @Override
    public void onGetScheduledOrdersDetailSuccess(ScheduledOrdersDetailOutput recurringOrdersDetailsResponse) {

    }

    @Override
    public void onGetScheduledOrdersFailed(String message, ErrorObj details) {
            // Shows the empty view and makes it a retry button for the stored product and account.
            // The listener checks serviceError, so a tap after a later successful load does
            // nothing.
            serviceError = true;
            showEmptyView();
            emptyView.setOnClickListener(v -> {
                if (serviceError) {
                    getCustomConsultList(accountNumber, ((CustomerProduct) product).getCurrency());
                    rootView.findViewById(R.id.empty_view).setVisibility(View.GONE);
                }
            });

    }

    @Override
    public void onGetScheduledOrdersDetailFailed(String message, ErrorObj details) {

    }

    @Override
    public void onCancelScheduledOrdersSuccess(ResponseObjectResultDefault responseCancelScheduledOrders) {
        // A result that is not successful does nothing here. On success, the first API message is
        // shown, or an empty string when there is none.
        if (responseCancelScheduledOrders.getResult().isSuccess()) {
            String successMessage = "";

            if (responseCancelScheduledOrders.getApiMessages()!=null &&
                    !responseCancelScheduledOrders.getApiMessages().isEmpty() &&
                    responseCancelScheduledOrders.getApiMessages().get(0)!= null &&
                    responseCancelScheduledOrders.getApiMessages().get(0).getMessage()!=null){
                successMessage = responseCancelScheduledOrders.getApiMessages().get(0).getMessage();
            }

            // A progress status of 10 shows the message in warning style; any other status shows
            // it in success style.
            if(responseCancelScheduledOrders.getProgress().getStatus() == 10){
                showDialogTopWarningMessageNoTitle(successMessage);
            }else {
                showDialogTopSuccessMessage(successMessage);
            }

            // The chooser is rebuilt and the list reloaded for the stored product, so the
            // cancelled item drops out.
            initializeProductChooser();
            updateContent(product);
        }
    }

    @Override
    public void onCancelScheduledOrdersFailed(String message, ErrorObj details) {
        showDialogTopErrorMessage(message);
    }

    private void showEmptyView() {
        filterView.setVisibility(View.GONE);
        transfersListView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        // The image view is optional in the layout, but the title view is expected to be present.
        ImageView emptyImage = emptyView.findViewById(R.id.acu_empty_view_image);
        if (emptyImage != null) {
            emptyImage.setVisibility(View.VISIBLE);
            emptyImage.setImageResource(R.drawable.empty_scheduled_transaction);
        }
        TextView emptyText = emptyView.findViewById(R.id.acu_empty_view_title);
        emptyText.setText(R.string.scheduled_payments_empty_list_title);
    }

    @Override
    public void onGetTransferPeriodicitiesSuccess(ResponseGenericParameter responseTransferPeriodicities) {
        if (responseTransferPeriodicities.getResult() != null) {
            // The items are copied before the "all" entry is inserted, so the list that showDetail
            // searches never contains that entry. For example, items A and B give names [all, A,
            // B] but periodicity entries [A, B]. A null result changes nothing.
            responsePeriodicityList.addAll(responseTransferPeriodicities.getResult().getGenericItems());
            List<GenericItem> periodicity = responseTransferPeriodicities.getResult().getGenericItems();

            GenericItem periodicityItem = new GenericItem(null, null, null, getResources().getString(R.string.scheduled_transfers_periodicity_all), null, null, null, null, null);
            periodicity.add(0, periodicityItem);

            for (int i = 0; i < periodicity.size(); i++) {
                periodicityListNames.add(periodicity.get(i).getDescription());
            }
        }
    }

    @Override
    public void onGetTransferPeriodicitiesFailed(String message, ErrorObj details) {

    }

    @Override
    public void onSearchClicked(ArrayList<ScheduledOrdersFilterDialog.GenericFilterResult> searchParameters) {

    }

    @Override
    public void showLoading() {
        // Loading is shown on the main container, which covers the list and the empty view.
        mainContainerView.showLoadingView();
    }

    @Override
    public void hideLoading() {
        mainContainerView.hideLoadingView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getActivity() != null) {
            // Unregisters the receiver registered in onCreate, so it does not outlive the
            // fragment.
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(cancelScheduledTransactionItemBroadcastReceiver);
        }
    }
}
