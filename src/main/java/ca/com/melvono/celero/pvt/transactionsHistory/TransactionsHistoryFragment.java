/*
 * Shows the user's transaction history as a paged list that can switch between a timeline layout
 * and a plain list layout. onActivityCreated requests the accounts, the operation statuses and the
 * first page of 30 operations, and the view callbacks store the results in shared fields.
 * openFilter builds the filter dialog from those fields, and onSearchClicked writes the user's
 * choices back before asking for page 1 again. Scrolling near the end loads further pages until
 * pageCount is reached, and refreshData decides whether a response replaces the list or extends
 * it. Tapping a row fetches that operation's details and opens the details page.
 */
package ca.com.melvono.celero.pvt.transactionsHistory;

import android.obledor.com.uicomponents.superRecyclerView.OnMoreListener;
import android.obledor.com.uicomponents.superRecyclerView.SuperRecyclerView;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.eowise.recyclerview.stickyheaders.StickyHeadersBuilder;
import com.eowise.recyclerview.stickyheaders.StickyHeadersItemDecoration;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.adapters.transactionsHistory.TimelineHeaderAdapter;
import ca.com.melvono.celero.adapters.transactionsHistory.TransactionsHeaderAdapter;
import ca.com.melvono.celero.adapters.transactionsHistory.TransactionsHistoryListViewAdapter;
import ca.com.melvono.celero.adapters.transactionsHistory.TransactionsHistoryTimeLineAdapter;
import ca.com.melvono.celero.components.SimpleDividerItemDecoration;
import ca.com.melvono.celero.controller.GenericFilterDialog;
import ca.com.melvono.celero.controller.GenericFilterObject;
import ca.com.melvono.celero.controller.GenericFilterResult;
import ca.com.melvono.celero.controller.SuperRelativeLayout;
import ca.com.melvono.celero.interfaces.GenericDetailsDialogCloseInterface;
import ca.com.melvono.celero.interfaces.TransactionDetailsInterface;
import ca.com.melvono.celero.newbase.NewBaseActivity;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.newbase.application.ApplicationPageTag;
import ca.com.melvono.celero.pvt.genericDetails.GenericDetailsConstants;
import ca.com.melvono.celero.utils.MobileDateUtils;
import ca.com.melvono.celero.utils.OperationHelper;

import com.obledor.android.core.features.presenters.currentAccounts.CurrentAccountsListPresenter;
import com.obledor.android.core.features.presenters.operation.OperationHistoricPresenter;
import com.obledor.android.core.features.views.currentAccounts.CurrentAccountsListView;
import com.obledor.android.core.features.views.operation.OperationHistoricView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.operation.OperationDetailsInput;
import com.obledor.android.core.model.input.operation.OperationHistoricFilterInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.accounts.GenericAccount;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.operations.Operation;
import com.obledor.android.core.model.network.objects.operations.OperationStatusIn;
import com.obledor.android.core.model.network.response.currentAccounts.ResponseGenericAccounts;
import com.obledor.android.core.model.network.response.operations.ResponseLastOperations;
import com.obledor.android.core.model.network.response.operations.ResponseOperationDetail;
import com.obledor.android.core.model.network.response.operations.ResponseOperationStatusIn;
import com.obledor.android.core.model.network.response.operations.ResponseOperationsList;
import com.obledor.android.core.utils.DateUtils;

import org.joda.time.DateTime;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import moxy.presenter.InjectPresenter;

/**
 * Acts as the view for both presenters and as the listener for paging, pull-to-refresh, the filter
 * dialog, row taps and the details dialog closing, so every flow meets in the fields below.
 */
public class TransactionsHistoryFragment extends NewBaseFragment implements
        CurrentAccountsListView, OperationHistoricView, OnMoreListener, GenericFilterDialog.GenericFilterDialogInterface, TransactionDetailsInterface, SwipeRefreshLayout.OnRefreshListener, GenericDetailsDialogCloseInterface {

    private static final String TAG = TransactionsHistoryFragment.class.getSimpleName();
    /**
     * Passed in every request input built here; as the identity hash of the Class object, it stays
     * fixed within one process.
     */
    private static final Integer COMPONENT_TAG = TransactionsHistoryFragment.class.hashCode();
    private static final int LIST_POSITION_TAG = 1;
    private static final int TIMELINE_POSITION_TAG = 0;

    /**
     * Number of records asked for in each filter request, sent alongside the page number.
     */
    private static final int RECORDS_PER_REQUEST = 30;

    /**
     * Package-private because the presenter binder assigns these fields directly.
     */
    @InjectPresenter
    CurrentAccountsListPresenter currentAccountsListPresenter;
    @InjectPresenter
    OperationHistoricPresenter operationHistoricPresenter;

    private SuperRecyclerView operationsListView;
    private TransactionsHistoryListViewAdapter adapter;
    private TimelineHeaderAdapter timelineHeaderAdapter;
    private TransactionsHeaderAdapter transactionsHeaderAdapter;
    private StickyHeadersItemDecoration stickyHeadersBuilder;
    private StickyHeadersItemDecoration timelineHeadersBuilder;
    private RecyclerView.ItemDecoration dividerDecoration;

    private SuperRelativeLayout rootView;
    private View filtersBarContainer;
    private TextView filterTextView;
    private View emptyView;
    private List<GenericAccount> responseCheckingAccounts;
    private List<OperationStatusIn> operationStatusInList;
    private String[] statusInArray;

    /**
     * Handed to the adapter and header adapters on each createAdapter call; later pages are
     * appended to it, while a refresh replaces it.
     */
    private List<Operation> operationHistoricList;
    private View operationsHistoricTitlesView;
    /**
     * Transactional account number sent as a filter; null is sent when "All" is chosen.
     */
    private String selectedAccount = null;
    /**
     * Total number of pages from the last filter response; it stays null until a response arrives
     * and again after each reset, and onMoreAsked stops loading while it is null.
     */
    private Integer pageCount;
    /**
     * One-based number of the next page to request.
     */
    private int page = 1;
    private Operation selectedOperation;
    private String requestStartDate = null;
    private String requestStartDateToDisplay = null;
    private String requestEndDate = null;
    private String requestEndDateToDisplay = null;
    /**
     * Status code sent with each request; it is replaced by a code from operationStatusInList
     * after filtering, or set to null when the dialog returns no status.
     */
    private String stateOption = "H";
    /**
     * Amount bounds are kept as text and turned into BigDecimal only when a request is built; null
     * or empty means no bound is sent.
     */
    private String initAmountString = null;
    private String finalAmountString = null;
    /**
     * Stored in the filter dialog as index 1 for true and 0 for false, and read back the same way
     * in onSearchClicked.
     */
    private boolean noLogin = true;
    private Date minDate;
    /**
     * Chooses which adapter and header decoration createAdapter installs; it starts true, so the
     * timeline is shown first.
     */
    private boolean isTimeline = true;
    /**
     * When true, the next successful response replaces the list and rebuilds the adapter; when
     * false, it appends.
     */
    private boolean refreshData = false;
    /**
     * Blocks repeated taps from firing several detail requests. It is cleared in onCreateView,
     * onResume, when the details dialog closes and when the details request fails.
     */
    private boolean isOperationOpen = false;

    public static TransactionsHistoryFragment newInstance() {
        return new TransactionsHistoryFragment();
    }

    /**
     * Builds a new adapter over operationHistoricList for the current mode and swaps the item
     * decorations to match. It needs operationsListView and filtersBarContainer, so it can only
     * run after onCreateView.
     */
    private void createAdapter() {

        // Removing the divider first keeps it from stacking when list mode is rebuilt; only the
        // list branch adds it back.
        operationsListView.removeItemDecoration(dividerDecoration);
        if (isTimeline) {
            adapter = new TransactionsHistoryTimeLineAdapter((NewBaseActivity) getActivity(), R.layout.adapter_transactions_history_timeline, operationHistoricList, this);
            if (operationsHistoricTitlesView != null) {
                operationsHistoricTitlesView.setVisibility(View.GONE);
            }
        } else {
            adapter = new TransactionsHistoryListViewAdapter((NewBaseActivity) getActivity(), R.layout.adapter_transactions_history_list, operationHistoricList, this);
            if (operationsHistoricTitlesView != null) {
                if (operationHistoricList != null && !operationHistoricList.isEmpty()) {
                    operationsHistoricTitlesView.setVisibility(View.VISIBLE);
                }
            }
            operationsListView.addItemDecoration(dividerDecoration);
        }
        // The filter bar stays hidden from onCreateView until an adapter exists.
        filtersBarContainer.setVisibility(View.VISIBLE);
        // Must come before setAdapter, because a RecyclerView adapter refuses to change this
        // setting once it has observers.
        adapter.setHasStableIds(true);

        operationsListView.setAdapter(adapter);

        // swap the header decorations to match the current display mode
        operationsListView.removeItemDecoration(stickyHeadersBuilder);
        if (!isTimeline) {

            transactionsHeaderAdapter = new TransactionsHeaderAdapter(operationHistoricList);
            // The decoration is rebuilt on every call because it holds the adapter and list that
            // were just created.
            stickyHeadersBuilder = new StickyHeadersBuilder()
                    .setAdapter(adapter)
                    .setRecyclerView(operationsListView.getRecyclerView())
                    .setStickyHeadersAdapter(transactionsHeaderAdapter)
                    .setSticky(false)
                    .build();
            // Drops the timeline decoration so that only the list headers are drawn.
            operationsListView.removeItemDecoration(timelineHeadersBuilder);
            operationsListView.addItemDecoration(stickyHeadersBuilder);

        } else {
            operationsListView.removeItemDecoration(timelineHeadersBuilder);
            if (isTimeline) {
                timelineHeaderAdapter = new TimelineHeaderAdapter((NewBaseActivity) getActivity(), operationHistoricList);
                timelineHeadersBuilder = new StickyHeadersBuilder()
                        .setAdapter(adapter)
                        .setRecyclerView(operationsListView.getRecyclerView())
                        .setStickyHeadersAdapter(timelineHeaderAdapter)
                        .setSticky(false)
                        .build();
                operationsListView.addItemDecoration(timelineHeadersBuilder);
            }
        }

    }

    /**
     * Left empty because this class shows loading through rootView.showLoadingView instead.
     */
    @Override
    public void showLoading() {

    }


    @Override
    public void hideLoading() {

    }


    /**
     * The loading view stays up until onGetOperationDetailsSuccess or onGetOperationDetailsFailed
     * hides it.
     */
    private void getOperationDetail(String operationId) {
        OperationDetailsInput input = new OperationDetailsInput(COMPONENT_TAG, null, operationId);
        operationHistoricPresenter.getOperationDetails(input);
        rootView.showLoadingView();
    }

    /**
     * Request dates are always reset to now and 12 months before now, but the display texts are
     * only filled when blank, so text set by onSearchClicked is kept.
     */
    private void setDefaultDates() {

        DateTime currentDate = new DateTime();
        requestEndDate = DateUtils.getDateStringToDisplay(currentDate);
        if (org.apache.commons.lang3.StringUtils.isBlank(requestEndDateToDisplay)) {
            requestEndDateToDisplay = MobileDateUtils.formatStringDate(currentDate.toDate());
        }
        requestStartDate = DateUtils.getDateStringToDisplay(currentDate.minusMonths(12));
        if (org.apache.commons.lang3.StringUtils.isBlank(requestStartDateToDisplay)) {
            requestStartDateToDisplay = MobileDateUtils.formatStringDate(currentDate.minusMonths(12).toDate());
        }

    }

    /**
     * Flips the mode and rebuilds the adapter, then returns the new mode, where true means
     * timeline.
     */
    @Override
    protected boolean handleToggleListViewMode(MenuItem item) {
        isTimeline = !isTimeline;

        if (getActivity() != null) {
            // If the fragment has no activity, only the flag changes; onResume rebuilds the
            // adapter later.
            getActivity().runOnUiThread(this::createAdapter);
        }

        return isTimeline;
    }

    @Override
    protected void handleSearchSelect() {
        openFilter();
    }

    private void showWarningMessage() {
        String title = getResources().getString(R.string.warning_warning);
        String message = getResources().getString(R.string.general_transactions_empty_list_message);

        showWarningMessage(rootView, message, title);
    }


    /**
     * The null check covers the period before onCreateView has found the text view.
     */
    private void updateFilterText() {
        String finalMessage = getResources().getString(
                R.string.transaction_history,
                requestStartDateToDisplay,
                requestEndDateToDisplay);

        if (filterTextView != null) {
            filterTextView.setText(finalMessage);
            filterTextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds and sends one filter request from the current fields. Any amount text that is not a
     * number makes new BigDecimal throw NumberFormatException.
     */
    protected void getOperationsHistoricList() {
        // The cache is cleared before every request, including each page load, not just before
        // refreshes.
        NetworkService.cleanResponseFromCache("private/operations/operationsFilter");
        NetworkService.cleanCache();
        BigDecimal initBigDecimal = null;
        BigDecimal finalBigDecimal = null;
        if (!TextUtils.isEmpty(initAmountString))
            initBigDecimal = new BigDecimal(initAmountString);
        if (!TextUtils.isEmpty(finalAmountString))
            finalBigDecimal = new BigDecimal(finalAmountString);

        // Dates are converted here from the stored format to the server format; empty amounts and
        // the "All" account are passed as null.
        OperationHistoricFilterInput input = new OperationHistoricFilterInput(COMPONENT_TAG, null, stateOption, DateUtils.convertDisplayStartDateToServer(requestStartDate), DateUtils.convertDisplayEndDateToServer(requestEndDate), page, RECORDS_PER_REQUEST, initBigDecimal, finalBigDecimal, selectedAccount, noLogin);
        operationHistoricPresenter.getOperationHistoricFilter(input);
        // The filter text updates as soon as the request is sent, before any response arrives.
        updateFilterText();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A retained instance keeps the adapter and list fields across configuration changes,
        // which lets onActivityCreated reattach the adapter instead of reloading.
        setRetainInstance(true);
        setActionBarTitle(getTitleCurrentPage());
        // Allows row taps again after returning from the details page.
        isOperationOpen = false;
        updateFilterText();
        // Rebuilds the adapter so that it and its decorations are attached to the current
        // operationsListView.
        if (adapter != null) {
            createAdapter();
        }

    }

    @Override
    public void getTransactionPosition(int position) {
        // Ignores further taps until the flag is cleared, so only one details request runs at a
        // time.
        if (!isOperationOpen) {
            isOperationOpen = true;
            // position indexes operationHistoricList, the same list the current adapter was built
            // over.
            selectedOperation = operationHistoricList.get(position);
            String operationId = selectedOperation.getOperationId();
            getOperationDetail(operationId);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_transactions_history, container, false);
        rootView.hideLoadingView();
        // Runs on every view creation, so requestStartDate and requestEndDate return to the last
        // 12 months.
        setDefaultDates();

        emptyView = rootView.findViewById(R.id.empty_view);

        operationsListView = (SuperRecyclerView) rootView.findViewById(R.id.transactions_list);
        operationsListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        operationsListView.setRefreshListener(this);
        operationsListView.setRefreshingColorResources(
                R.color.main_color, R.color.main_color,
                R.color.main_color, R.color.main_color);
        dividerDecoration = new SimpleDividerItemDecoration(getActivity(), true);
        // Registers this fragment to receive onMoreAsked when the list scrolls near its end.
        operationsListView.setupMoreListener(this, 10);

        filterTextView = (TextView) rootView.findViewById(R.id.filters_message_tv);
        filtersBarContainer = rootView.findViewById(R.id.filters_search_bar);
        filtersBarContainer.setVisibility(View.GONE);
        isOperationOpen = false;
        return rootView;
    }

    /**
     * A retained instance already has an adapter, so it is reattached without new requests.
     * Otherwise the accounts, the statuses and the first page are requested together. openFilter
     * is the only reader of the accounts and statuses in this class, so drawing the list does not
     * wait on them.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (adapter != null) {
            operationsListView.setAdapter(adapter);
        } else {
            // Draws any list kept from before while the new requests run.
            if (operationHistoricList != null) {
                createAdapter();
            }
            rootView.showLoadingView();
            BaseInput input = new BaseInput(COMPONENT_TAG, null);
            currentAccountsListPresenter.getCurrentAccounts(input);
            operationHistoricPresenter.getOperationStatusIn(input);
            getOperationsHistoricList();
        }
    }


    /**
     * Builds five filter entries in a fixed order (date range, amount, account, status, login);
     * onSearchClicked reads the results by these positions 0 to 4, so the two methods must keep
     * the same order.
     */
    public void openFilter() {
        ArrayList<GenericFilterObject> filterObjectsList = new ArrayList<>();

        // Pre-fills the range with the request-format dates, not the display texts.
        GenericFilterObject dayRangeFilterObject = new GenericFilterObject(654986, getString(R.string.my_accounts_search_transaction_filter_title), getResources().getString(R.string.transaction_history_date_from), getResources().getString(R.string.general_to_capitalize), requestStartDate, requestEndDate);
        filterObjectsList.add(dayRangeFilterObject);

        GenericFilterObject rangeFilterObject = new GenericFilterObject(678968, "", getResources().getString(R.string.general_amount), getResources().getString(R.string.general_to_capitalize), initAmountString, finalAmountString);
        filterObjectsList.add(rangeFilterObject);

        int index = 0;
        ArrayList<String> AccountArrayList = new ArrayList<>();
        ArrayList<String> AccountNumberArrayList = new ArrayList<>();

        // "All" is the first entry of both lists, so index 0 selects it, and counter starts at 1
        // to skip past it; when the second account matches selectedAccount, index becomes 2.
        AccountArrayList.add(getResources().getString(R.string.general_all));
        AccountNumberArrayList.add(getResources().getString(R.string.general_all));

        if (responseCheckingAccounts != null) {
            int counter = 1;
            for (GenericAccount acc : responseCheckingAccounts) {
                AccountArrayList.add(acc.getAccountName() + " - " + acc.getDisplayAccountNumber());
                // The value list holds display account numbers, which onSearchClicked maps back to
                // transactional numbers.
                AccountNumberArrayList.add(acc.getDisplayAccountNumber());
                if (!TextUtils.isEmpty(selectedAccount) && selectedAccount.equals(acc.getTransactionalAccountNumber())) {
                    index = counter;
                }
                counter++;
            }
        }

        GenericFilterObject accountFilterObject = new GenericFilterObject(659874, getResources().getString(R.string.transaction_history_account_number), AccountArrayList, AccountNumberArrayList, index);
        filterObjectsList.add(accountFilterObject);

        // Stays 0 when operationStatusInList is null or no status code matches stateOption.
        int stateIndex = 0;
        ArrayList<String> stateArrayList = new ArrayList<>();
        if (operationStatusInList != null) {

            for (int i = 0; i < operationStatusInList.size(); i++) {
                stateArrayList.add(operationStatusInList.get(i).getDescription());

                if (!TextUtils.isEmpty(stateOption) && stateOption.equals(operationStatusInList.get(i).getOperationStatus())) {
                    stateIndex = i;
                }
            }
        }

        // Labels and values are both descriptions, so onSearchClicked maps the chosen description
        // back to a status code.
        GenericFilterObject stateFilterObject = new GenericFilterObject(659874, getResources().getString(R.string.general_status), stateArrayList, stateArrayList, stateIndex);

        filterObjectsList.add(stateFilterObject);

        int noLoginIndex = noLogin ? 1 : 0;

        GenericFilterObject noLoginFilterObject = new GenericFilterObject(235341, getResources().getString(R.string.transaction_history_see_login), getString(R.string.general_yes), getString(R.string.general_no), noLoginIndex);
        filterObjectsList.add(noLoginFilterObject);

        GenericFilterDialog
                .showGenericFilter(this, getResources().getString(R.string.my_accounts_search_transaction_filter_title),
                        getResources().getString(R.string.general_filter), filterObjectsList)
                .show(getFragmentManager(), GenericFilterDialog.TAG);

        // The dialog still opens when statuses failed to load, but with an empty status list and a
        // warning shown above it.
        if (operationStatusInList == null || operationStatusInList.isEmpty()) {
            showDialogTopWarningMessage(getResources().getString(R.string.error_generic_server_error_message));
        }
    }

    @Override
    public void onSearchClicked(ArrayList<GenericFilterResult> filterResults) {
        if (filterResults == null) {
            return;
        }

        ArrayList<String> rangeArray = null;


        // A null date result sets both request dates to null.
        if (filterResults.get(0).getResult() != null) {
            rangeArray = new ArrayList<>();
            rangeArray = (ArrayList<String>) filterResults.get(0).getResult();
            requestStartDate = rangeArray.get(0);
            requestStartDateToDisplay = MobileDateUtils.formatStringDate(DateUtils.convertDisplayStartDateToServer(requestStartDate));
            requestEndDate = rangeArray.get(1);
            requestEndDateToDisplay = MobileDateUtils.formatStringDate(DateUtils.convertDisplayStartDateToServer(requestEndDate));
        } else {
            requestStartDate = null;
            requestEndDate = null;
        }

        // A null amount result clears both bounds.
        if (filterResults.get(1).getResult() != null) {
            rangeArray = new ArrayList<>();
            rangeArray = (ArrayList<String>) filterResults.get(1).getResult();
            initAmountString = rangeArray.get(0);
            finalAmountString = rangeArray.get(1);
        } else {
            initAmountString = null;
            finalAmountString = null;
        }

        String accountName = null;
        if (filterResults.get(2).getResult() != null) {
            accountName = (String) filterResults.get(2).getResult();
        }

        // "All" clears the account filter; any other value is matched against display numbers, and
        // if nothing matches, the earlier selectedAccount stays.
        if (!TextUtils.isEmpty(accountName) && accountName.equals(getResources().getString(R.string.general_all))) {
            selectedAccount = null;
        } else if (accountName != null && responseCheckingAccounts != null) {
            for (GenericAccount acc : responseCheckingAccounts) {
                if (accountName.equals(acc.getDisplayAccountNumber())) {
                    selectedAccount = acc.getTransactionalAccountNumber();
                }
            }
        }

        String state = null;
        if (filterResults.get(3).getResult() != null) {
            state = (String) filterResults.get(3).getResult();
        }

        // A non-empty state comes from the descriptions that openFilter took from
        // operationStatusInList. If no description matches, the previous stateOption is kept.
        if (!TextUtils.isEmpty(state)) {
            for (int i = 0; i < operationStatusInList.size(); i++) {
                if (operationStatusInList.get(i).getDescription().equals(state)) {
                    stateOption = operationStatusInList.get(i).getOperationStatus();
                }
            }
        } else {
            stateOption = null;
        }

        // Position 0 gives false and any other position gives true; a null result keeps the
        // previous value.
        if (filterResults.get(4).getResult() != null) {
            Integer position = (Integer) filterResults.get(4).getResult();
            noLogin = (position != 0);
        }

        // Resets paging and marks a refresh so that the response replaces the list rather than
        // extending it.
        page = 1;
        pageCount = null;
        refreshData = true;
        getOperationsHistoricList();

    }

    @Override
    public void onGetOperationsFilterSuccess(ResponseOperationsList response) {
        rootView.hideLoadingView();
        emptyView.setVisibility(View.GONE);
        if (response != null) {
            ResponseOperationsList.ResponseOperationHistoricResult result = response.getResult();
            // Stored before the record check so that onMoreAsked knows the page limit even when a
            // page is empty.
            pageCount = result.getPageCount();

            if (result.getRecordCount() > 0) {
                operationsListView.setVisibility(View.VISIBLE);

                //add the new list to the old list
                if (operationHistoricList == null || refreshData) {
                    // Copied into a new list on the first load or a refresh, so later addAll calls
                    // only change this fragment's list.
                    operationHistoricList = new ArrayList<>(result.getOperationList());
                } else {
                    operationHistoricList.addAll(result.getOperationList());
                }

                // Paging case: the list object is unchanged, so the existing adapter is only
                // notified. A first load or a refresh instead takes the rebuild path below.
                if (adapter != null && !refreshData) {
                    adapter.notifyDataSetChanged();
                } else {
                    if (timelineHeadersBuilder != null) {
                        operationsListView.removeItemDecoration(timelineHeadersBuilder);
                    }
                    if (stickyHeadersBuilder != null) {
                        operationsListView.removeItemDecoration(stickyHeadersBuilder);
                    }

                    if (adapter != null) {
                        adapter.clear();
                        adapter.notifyDataSetChanged();
                    }

                    // Clears any bottom progress left from a paging request before the adapter is
                    // rebuilt.
                    operationsListView.hideMoreProgress();
                    operationsListView.removeItemDecoration(dividerDecoration);
                    createAdapter();
                }
                // Returns early so the list stays visible and no warning is shown.
                return;
            } else {
                // Zero records: an empty adapter replaces the old rows, then control falls through
                // to hide the list and warn. A null response skips this step and leaves the list
                // unchanged.
                operationHistoricList = new ArrayList<>();
                createAdapter();
            }
        }
        operationsListView.setVisibility(View.GONE);
        showWarningMessage();
    }

    @Override
    public void onGetOperationsFilterFailed(String message, ErrorObj errorObj) {
        rootView.hideLoadingView();
        // INVISIBLE keeps the list's layout space, unlike GONE on the empty-result path.
        operationsListView.setVisibility(View.INVISIBLE);
        showWarningMessage();
    }

    @Override
    public void onGetCurrentAccountsSuccess(ResponseGenericAccounts response) {
        if (response != null) {
            responseCheckingAccounts = new ArrayList<>();
            List<GenericAccount> checkingResponseList = response.getResult().getGenericAccount();
            //sort the list
            Collections.sort(checkingResponseList);
            for (GenericAccount acc : checkingResponseList) {
                responseCheckingAccounts.add(acc);
            }
        }

    }

    /**
     * Leaves responseCheckingAccounts null, so the account filter offers only "All".
     */
    @Override
    public void onGetCurrentAccountsFailed(String s, ErrorObj errorObj) {

    }

    /**
     * This class never requests last operations, so both of these callbacks stay empty.
     */
    @Override
    public void onGetLastOperationsSuccess(ResponseLastOperations response) {

    }

    @Override
    public void onGetLastOperationsFailed(String s, ErrorObj errorObj) {

    }

    /**
     * With pageCount 3 and page 1, this requests page 2; once page reaches 3, it only hides the
     * progress. While pageCount is null or 0, loading-more is switched off.
     */
    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        if (pageCount != null && pageCount > 0) {
            if (page < pageCount) {
                page += 1;
                // Makes the response append to the existing list.
                refreshData = false;
                getOperationsHistoricList();
            } else {
                operationsListView.hideMoreProgress();
            }
        } else {
            operationsListView.setLoadingMore(false);
        }
    }

    /**
     * Keeps every filter and reloads from page 1, replacing the list.
     */
    @Override
    public void onRefresh() {
        page = 1;
        pageCount = null;
        refreshData = true;
        getOperationsHistoricList();
    }

    @Override
    public void onGetOperationStatusInSuccess(ResponseOperationStatusIn response) {
        // A null response or result keeps any previously loaded statuses.
        if (response != null && response.getResult() != null) {
            operationStatusInList = response.getResult().getOperations();
            statusInArray = new String[operationStatusInList.size()];

            for (int i = 0; i < operationStatusInList.size(); i++) {
                statusInArray[i] = operationStatusInList.get(i).getDescription();
            }
        }

    }

    /**
     * Leaves operationStatusInList as it was; if it is still null, openFilter shows an empty
     * status list and a warning.
     */
    @Override
    public void onGetOperationStatusInFailed(String s, ErrorObj errorObj) {

    }

    @Override
    public void onGetOperationDetailsSuccess(ResponseOperationDetail response) {
        rootView.hideLoadingView();
        // Combines the tapped row, saved in getTransactionPosition, with the fetched details;
        // isOperationOpen stays true until onResume or the dialog closes.
        OperationHelper operationDetails = new OperationHelper(selectedOperation, false, response.getResult());
        Bundle extras = new Bundle();
        extras.putSerializable(GenericDetailsConstants.STATEMENT_TAG, operationDetails);
        extras.putSerializable(GenericDetailsConstants.NO_COLOR_AMOUNT_TAG, true);

        goToPage(ApplicationPageTag.GENERIC_DETAILS_PAGE, extras, HashMap.class);
    }

    @Override
    public void onGetOperationDetailsFailed(String s, ErrorObj errorObj) {
        // Clears the guard so that another tap can retry.
        rootView.hideLoadingView();
        isOperationOpen = false;
    }

    @Override
    public void onGenericDetailsDialogClose() {
        isOperationOpen = false;
    }
}
