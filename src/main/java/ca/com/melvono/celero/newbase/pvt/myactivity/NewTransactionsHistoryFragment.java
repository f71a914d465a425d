/*
 * Screen listing the user's account operations, loaded from the server in pages of 30 and shown
 * either as a timeline or as a divided list with section headers. onCreate sets a default
 * twelve-month range, onCreateView wires the list, and onActivityCreated requests accounts, status
 * types and the first page. The presenter callbacks then fill the shared state that openFilter and
 * onSearchClicked read and write. Scrolling appends pages, while pull-to-refresh and a new search
 * reset paging and set refreshData so that the next response replaces the list. Tapping a row
 * fetches its details and opens GenericDetailsActivity, and isOperationOpen keeps a second tap
 * from starting another request meanwhile.
 */
package ca.com.melvono.celero.newbase.pvt.myactivity;

import android.content.Intent;
import android.obledor.com.uicomponents.superRecyclerView.OnMoreListener;
import android.obledor.com.uicomponents.superRecyclerView.SuperRecyclerView;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.adapters.transactionsHistory.TransactionsHeaderAdapter;
import ca.com.melvono.celero.components.SimpleDividerItemDecoration;
import ca.com.melvono.celero.controller.GenericFilterDialog;
import ca.com.melvono.celero.controller.GenericFilterObject;
import ca.com.melvono.celero.controller.GenericFilterResult;
import ca.com.melvono.celero.controller.SuperRelativeLayout;
import ca.com.melvono.celero.interfaces.GenericDetailsDialogCloseInterface;
import ca.com.melvono.celero.interfaces.TransactionDetailsInterface;
import ca.com.melvono.celero.newbase.NewBaseActivity;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.pvt.genericDetails.GenericDetailsActivity;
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
import java.util.List;

import moxy.presenter.InjectPresenter;
import com.eowise.recyclerview.stickyheaders.StickyHeadersItemDecoration;
import com.eowise.recyclerview.stickyheaders.StickyHeadersBuilder;

@Deprecated
public class NewTransactionsHistoryFragment extends NewBaseFragment implements CurrentAccountsListView,
        OperationHistoricView, OnMoreListener, GenericFilterDialog.GenericFilterDialogInterface,
        TransactionDetailsInterface, SwipeRefreshLayout.OnRefreshListener, GenericDetailsDialogCloseInterface {

    private static final String TAG = NewTransactionsHistoryFragment.class.getSimpleName();

    /**
     * Hash of the class object, passed as the first argument of every presenter input built in
     * this fragment.
     */
    private static final Integer COMPONENT_TAG = NewTransactionsHistoryFragment.class.hashCode();

    private static final int TIMELINE_POSITION_TAG = 0;
    private static final int LIST_POSITION_TAG = 1;

    /**
     * Page size sent with every history request. page moves forward in onMoreAsked and stops at
     * the pageCount returned by the server.
     */
    private static final int RECORDS_PER_REQUEST = 30;

    private SuperRecyclerView operationsListView;
    private NewTransactionsHistoryListViewAdapter adapter;
    private TextView filterTextView;

    /**
     * Header decoration for list mode, rebuilt by createAdapter each time list mode is shown.
     */
    private StickyHeadersItemDecoration stickyHeadersBuilder;
    private NewTimelineHeaderAdapter timelineHeaderAdapter;
    /**
     * Header decoration for timeline mode, kept separately so that switching to list mode can
     * remove it.
     */
    private StickyHeadersItemDecoration timelineHeadersBuilder;
    private TransactionsHeaderAdapter transactionsHeaderAdapter;

    /**
     * Row separator used only in list mode. createAdapter always removes it first, so it is never
     * added twice.
     */
    private RecyclerView.ItemDecoration dividerDecoration;

    private View operationsHistoricTitlesView;
    private SuperRelativeLayout rootView;
    private View emptyView;
    private View filtersBarContainer;

    //Dados
    private List<GenericAccount> responseCheckingAccounts;
    /**
     * Status types from the server. Both openFilter and onSearchClicked match entries in it by
     * description.
     */
    private List<OperationStatusIn> operationStatusInList;
    private String[] statusInArray;
    private Date minDate;

    /**
     * Transactional account number sent with each request, where null means all accounts. The
     * dialog works with display numbers, and onSearchClicked maps them back to this value.
     */
    private String selectedAccount = null;

    /**
     * Rows shared by reference with the adapter and header adapters. Appending to this list and
     * notifying the adapter shows a new page without a rebuild.
     */
    private List<Operation> operationHistoricList;
    /**
     * One-based page number for the next request.
     */
    private int page = 1;
    /**
     * Dates are held in the display form that DateUtils converts for the server, and the ToDisplay
     * fields hold the text used in the filter bar.
     */
    private String requestStartDate = null;
    private String requestStartDateToDisplay = null;
    private String requestEndDate = null;
    private String requestEndDateToDisplay = null;
    /**
     * Status code sent to the server. It starts as "H" and is then set from the dialog's status
     * choice, or to null when none is chosen.
     */
    private String stateOption = "H";
    /**
     * Total pages from the last successful response. It is null before the first response and
     * after a refresh or a search, which makes onMoreAsked stop loading rather than request.
     */
    private Integer pageCount;
    private String initAmountString = null;
    private String finalAmountString = null;
    /**
     * Sent with every request. In the filter dialog, choice index 0 sets it false and any other
     * index sets it true.
     */
    private boolean noLogin = true;

    /**
     * True selects the timeline adapter, and false selects the list adapter with a divider and
     * section headers. The toolbar toggles it.
     */
    private boolean isTimeline = true;
    /**
     * True when the next successful response must replace the list and rebuild the adapter, rather
     * than append a page.
     */
    private boolean refreshData = false;
    private Operation selectedOperation;
    /**
     * Blocks a second details request while one is loading or its screen is open. It is cleared on
     * failure, on the dialog-close callback, in onResume and when the view is created.
     */
    private boolean isOperationOpen = false;

    @InjectPresenter
    CurrentAccountsListPresenter currentAccountsListPresenter;

    @InjectPresenter
    OperationHistoricPresenter operationHistoricPresenter;

    public static NewTransactionsHistoryFragment newInstance() {
        NewTransactionsHistoryFragment fragment = new NewTransactionsHistoryFragment();

        return fragment;
    }

    /**
     * Rebuilds the adapter and header decoration for the current mode over operationHistoricList.
     * It is called after toggling, after a full reload and on an empty result.
     */
    private void createAdapter() {
        operationsListView.removeItemDecoration(dividerDecoration);
        if (isTimeline) {
            adapter = new NewTransactionsHistoryTimeLineAdapter((NewBaseActivity) getActivity(),
                    R.layout.adapter_transactions_history_timeline, operationHistoricList, this);
            if (operationsHistoricTitlesView != null) {
                operationsHistoricTitlesView.setVisibility(View.GONE);
            }

        } else {
            adapter = new NewTransactionsHistoryListViewAdapter((NewBaseActivity) getActivity(),
                    R.layout.adapter_transactions_history_list, operationHistoricList, this);
            // Column titles are shown only once there are rows. A null or empty list leaves them
            // as they were.
            if (operationsHistoricTitlesView != null && operationHistoricList != null && !operationHistoricList.isEmpty()) {
                operationsHistoricTitlesView.setVisibility(View.VISIBLE);
            }
            operationsListView.addItemDecoration(dividerDecoration);
        }

        // The filter bar stays hidden from onCreateView until the first adapter is built.
        filtersBarContainer.setVisibility(View.VISIBLE);

        // This must run before setAdapter, because RecyclerView refuses to change stable-id mode
        // once the adapter has observers.
        adapter.setHasStableIds(true);
        operationsListView.setAdapter(adapter);

        // The previous list-mode headers are removed whichever mode follows, so old headers never
        // stay over a new adapter.
        operationsListView.removeItemDecoration(stickyHeadersBuilder);
        if (!isTimeline) {
            transactionsHeaderAdapter = new TransactionsHeaderAdapter(operationHistoricList);
            // Headers are built against the adapter just attached and the same shared list. They
            // are not sticky, so they scroll with their rows.
            stickyHeadersBuilder = new StickyHeadersBuilder()
                    .setAdapter(adapter)
                    .setRecyclerView(operationsListView.getRecyclerView())
                    .setStickyHeadersAdapter(transactionsHeaderAdapter)
                    .setSticky(false)
                    .build();

            // Switching from timeline to list mode also drops the timeline headers.
            operationsListView.removeItemDecoration(timelineHeadersBuilder);
            operationsListView.addItemDecoration(stickyHeadersBuilder);

        } else {
            if (isTimeline) {
                // Timeline mode gets its own header adapter over the shared list.
                timelineHeaderAdapter = new NewTimelineHeaderAdapter((NewBaseActivity) getActivity(), operationHistoricList);
                timelineHeadersBuilder = new StickyHeadersBuilder()
                        .setAdapter(adapter)
                        .setRecyclerView(operationsListView.getRecyclerView())
                        .setStickyHeadersAdapter(timelineHeaderAdapter)
                        .setSticky(false)
                        .build();

                operationsListView.addItemDecoration(timelineHeadersBuilder);
            } else {
                operationsListView.removeItemDecoration(timelineHeadersBuilder);
            }
        }

    }

    /**
     * Requests one operation's details and shows the loading view. Both
     * onGetOperationDetailsSuccess and onGetOperationDetailsFailed hide that view again.
     */
    private void getOperationDetail(String operationId) {

        OperationDetailsInput input = new OperationDetailsInput(COMPONENT_TAG, null, operationId);
        operationHistoricPresenter.getOperationDetails(input);
        rootView.showLoadingView();
    }

    private void showWarningMessage() {
        String title = getResources().getString(R.string.warning_warning);
        String message = getResources().getString(R.string.general_transactions_empty_list_message);
        showWarningMessage(rootView, message, title);
    }

    /**
     * Writes the requested date range into the filter bar. It runs after every history request, so
     * the bar reflects what was last asked for.
     */
    private void updateFilterText() {
        String description = getResources().getString(R.string.transaction_history, requestStartDateToDisplay, requestEndDateToDisplay);

        if (filterTextView != null) {
            filterTextView.setText(description);
            filterTextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the operations history toolbar icons and wires the search and change-view actions.
     */
    @Override
    public void formatToolbarIcons() {
        super.formatToolbarIcons();

        // The toolbar views belong to the activity, so nothing can be wired while the fragment is
        // detached.
        if (getActivity() == null) {
            return;
        }

        View v = getActivity().findViewById(R.id.toolbar_container_operations_historic);
        if (v != null) {
            v.setVisibility(View.VISIBLE);
        }

        ImageView search = (ImageView) v.findViewById(R.id.toolbar_search);
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openFilter();
            }
        });

        final ImageView toolbarChangeView = (ImageView) v.findViewById(R.id.toolbar_change_view);
        toolbarChangeView.findViewById(R.id.toolbar_change_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toggle does nothing until the accounts response has arrived.
                if (responseCheckingAccounts != null) {
                    isTimeline = !isTimeline;
                    // The icon shows the mode a tap would switch to, so timeline mode shows the
                    // list icon.
                    if (isTimeline)
                        toolbarChangeView.setImageResource(R.drawable.navbar_view_list);
                    else
                        toolbarChangeView.setImageResource(R.drawable.navbar_view_timeline);

                    createAdapter();
                }
            }

        });
    }

    /**
     * Builds the filter input from the current fields and asks the presenter for one page. The
     * result arrives in onGetOperationsFilterSuccess or onGetOperationsFilterFailed. Both cache
     * calls run before every request, for a next page and a refresh alike.
     */
    protected void getOperationsHistoricList() {

        NetworkService.cleanResponseFromCache("private/operations/operationsFilter");
        NetworkService.cleanCache();

        BigDecimal initialAmount = null, finalAmount = null;
        // A blank amount leaves its bound null. Text that is not a number makes the BigDecimal
        // constructor throw NumberFormatException.
        if (!TextUtils.isEmpty(initAmountString)) {
            initialAmount = new BigDecimal(initAmountString);
        }
        if (!TextUtils.isEmpty(finalAmountString)) {
            finalAmount = new BigDecimal(finalAmountString);
        }

        // Dates are converted from display form to server form only here, with separate converters
        // for the start and end of the range.
        OperationHistoricFilterInput input = new OperationHistoricFilterInput(COMPONENT_TAG,
                null,
                stateOption,
                DateUtils.convertDisplayStartDateToServer(requestStartDate),
                DateUtils.convertDisplayEndDateToServer(requestEndDate),
                page,
                RECORDS_PER_REQUEST, //size
                initialAmount,
                finalAmount,
                selectedAccount,
                noLogin);
        operationHistoricPresenter.getOperationHistoricFilter(input);

        updateFilterText();
    }


    @Override
    public void getTransactionPosition(int position) {
        // Taps are ignored while a details request or screen is open. position indexes
        // operationHistoricList directly.
        if (!isOperationOpen) {
            isOperationOpen = true;
            // The tapped operation is stored because onGetOperationDetailsSuccess pairs it with
            // the fetched details.
            selectedOperation = operationHistoricList.get(position);
            getOperationDetail(selectedOperation.getOperationId());
        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // An adapter kept from before, since onResume retains the instance, is only reattached to
        // the new list view, and no new requests are sent.
        if (adapter != null) {
            operationsListView.setAdapter(adapter);
        } else {
            // Rows already loaded are shown at once while the fresh requests run.
            if (operationHistoricList != null) {

                createAdapter();
            }

            // presenter to get checking accounts numbers
            rootView.showLoadingView();
            // The accounts request and the status-type request share one input.
            BaseInput input = new BaseInput(COMPONENT_TAG, null);
            currentAccountsListPresenter.getCurrentAccounts(input);
            // presenter to get all the operations status types availables
            operationHistoricPresenter.getOperationStatusIn(input);
            // presenter to get historic
            getOperationsHistoricList();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //initializing  dates
        DateTime endDate = new DateTime();

        // The default range ends now and starts twelve months earlier. Each end of the range is
        // stored twice: as a display-form string for requests and the dialog, and as formatted
        // text for the filter bar.
        this.requestEndDate = DateUtils.getDateStringToDisplay(endDate);
        this.requestEndDateToDisplay = MobileDateUtils.formatStringDate(endDate.toDate());

        DateTime initDate = endDate.minusMonths(12);


        this.requestStartDate = DateUtils.getDateStringToDisplay(initDate);
        this.requestStartDateToDisplay = MobileDateUtils.formatStringDate(initDate.toDate());

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_transactions_history, container, false);
        rootView.hideLoadingView();

        emptyView = rootView.findViewById(R.id.empty_view);

        operationsListView = (SuperRecyclerView) rootView.findViewById(R.id.transactions_list);
        operationsListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Pull-to-refresh calls onRefresh on this fragment.
        operationsListView.setRefreshListener(this);
        operationsListView.setRefreshingColorResources(R.color.main_color, R.color.main_color, R.color.main_color, R.color.main_color);
        dividerDecoration = new SimpleDividerItemDecoration(getActivity());
        // This fragment receives onMoreAsked when the list scrolls near its end, with 10 passed as
        // SuperRecyclerView's item threshold.
        operationsListView.setupMoreListener(this, 10);

        filterTextView = (TextView) rootView.findViewById(R.id.filters_message_tv);
        filtersBarContainer = rootView.findViewById(R.id.filters_search_bar);
        // Hidden until createAdapter first runs.
        filtersBarContainer.setVisibility(View.GONE);

        // A recreated view starts with no details request in progress.
        isOperationOpen = false;

        return rootView;
    }

    @Override
    public void onGenericDetailsDialogClose() {
        isOperationOpen = false;
    }

    @Override
    public void onGetCurrentAccountsFailed(String errorMessage, ErrorObj errorObj) {

    }

    @Override
    public void onGetCurrentAccountsSuccess(ResponseGenericAccounts response) {
        // get the user checking accounts and sort them
        if (response != null) {
            // Replaces any earlier list rather than merging with it. Until this runs, the view
            // toggle is inactive and the account filter lists only the "all" entry.
            responseCheckingAccounts = new ArrayList<>();
            List<GenericAccount> genericAccounts = response.getResult().getGenericAccount();
            // Sorting uses GenericAccount's natural ordering, which also sets the order the filter
            // dialog lists accounts in.
            Collections.sort(genericAccounts);
            for (GenericAccount genericAccount : genericAccounts) {
                responseCheckingAccounts.add(genericAccount);
            }
        }
    }

    @Override
    public void onGetLastOperationsFailed(String errorMessage, ErrorObj errorObj) {

    }

    @Override
    public void onGetLastOperationsSuccess(ResponseLastOperations successData) {

    }

    @Override
    public void onGetOperationDetailsFailed(String errorMessage, ErrorObj errorObj) {
        // Clearing the guard lets the user tap a row again after a failed details request.
        rootView.hideLoadingView();
        isOperationOpen = false;
    }

    @Override
    public void onGetOperationDetailsSuccess(ResponseOperationDetail response) {
        rootView.hideLoadingView();
        // start details activity
        OperationHelper operationHelper = new OperationHelper(selectedOperation, false, response.getResult());
        Intent intent = new Intent(getActivity(), GenericDetailsActivity.class);
        intent.putExtra("objectDetails", operationHelper);
        intent.putExtra("noColorAmount", true);
        startActivity(intent);
    }

    @Override
    public void onGetOperationStatusInFailed(String errorMessage, ErrorObj errorObj) {

    }

    @Override
    public void onGetOperationStatusInSuccess(ResponseOperationStatusIn response) {
        if (response != null && response.getResult() != null) {
            // statusInArray keeps the descriptions in the same order as the list.
            operationStatusInList = response.getResult().getOperations();
            statusInArray = new String[operationStatusInList.size()];
            for (int i = 0; i < operationStatusInList.size(); i++) {
                statusInArray[i] = operationStatusInList.get(i).getDescription();
            }
        }
    }

    @Override
    public void onGetOperationsFilterFailed(String errorMessage, ErrorObj errorObj) {
        rootView.hideLoadingView();
        // The list is hidden, not cleared, so its old rows stay in the adapter behind the warning.
        operationsListView.setVisibility(View.INVISIBLE);
        showWarningMessage();
    }

    @Override
    public void onGetOperationsFilterSuccess(ResponseOperationsList response) {
        // pageCount is refreshed from every response. With records, a next page (refreshData
        // false) is appended and the adapter notified. A first load or a refresh instead replaces
        // the list, removes every decoration and rebuilds through createAdapter. With zero
        // records, the list is emptied and hidden and a warning shown.
        rootView.hideLoadingView();
        emptyView.setVisibility(View.GONE);
        if (response != null) {
            ResponseOperationsList.ResponseOperationHistoricResult data =
                    response.getResult();

            pageCount = data.getPageCount();
            if (data.getRecordCount() > 0) {
                operationsListView.setVisibility(View.VISIBLE);
                // For example, page 2 of a search adds its up to 30 rows after the 30 already
                // shown, giving 60 rows with no rebuild.
                if (operationHistoricList != null && !refreshData) {
                    operationHistoricList.addAll(data.getOperationList());
                } else {
                    // The rows are copied into a new ArrayList, so the response's own list is
                    // never the one later pages are appended to.
                    operationHistoricList = new ArrayList<>(data.getOperationList());
                }
                if (adapter != null && !refreshData) {
                    adapter.notifyDataSetChanged();
                } else {

                    // Decorations are removed before createAdapter builds new ones, so no header
                    // set is left from the previous adapter.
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

                    operationsListView.hideMoreProgress();
                    operationsListView.removeItemDecoration(dividerDecoration);

                    createAdapter();
                }

            } else {
                // An empty result still gets an adapter, so no rows from an earlier search survive
                // behind the warning.
                operationHistoricList = new ArrayList<>();
                createAdapter();
                operationsListView.setVisibility(View.GONE);
                showWarningMessage();
            }
        } else {
            operationsListView.setVisibility(View.GONE);
            showWarningMessage();
        }
    }

    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        // For example, with pageCount 3 and page 1 loaded, the next two calls request pages 2 and
        // 3, and later calls only hide the progress. A null or zero pageCount, as after a refresh
        // and before its response, just stops loading more.
        if (pageCount != null && pageCount > 0) {
            if (page < pageCount) {
                page += 1;
                // A next page must be appended, so the replace flag is cleared.
                refreshData = false;
                getOperationsHistoricList();
            } else {
                operationsListView.hideMoreProgress();
            }
        } else {
            operationsListView.setLoadingMore(false);
        }
    }

    @Override
    public void onRefresh() {
        // Restarts from the first page, and refreshData makes the response replace the list rather
        // than append to it.
        page = 1;
        pageCount = null;
        refreshData = true;
        getOperationsHistoricList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Retaining the instance keeps the adapter and rows for onActivityCreated to reattach
        // instead of requesting again.
        setRetainInstance(true);
        setActionBarTitle(getTitleCurrentPage());
        formatToolbarIcons();
        // After returning from the details screen, rows can be tapped again.
        isOperationOpen = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // the filter and the view switch belong to this page only
        if (getActivity() != null) getActivity().findViewById(R.id.toolbar_container_operations_historic).setVisibility(View.GONE);
    }

    @Override
    public void onSearchClicked(ArrayList<GenericFilterResult> choices) {

        if (choices == null)
            return;

        // date
        if (choices.get(0).getResult() != null) {
            ArrayList<String> dates = new ArrayList<>();
            dates = (ArrayList<String>) choices.get(0).getResult();
            requestStartDate = dates.get(0);
            // The bar text is rebuilt only when dates come back, so with a null date result the
            // previous display text stays.
            requestStartDateToDisplay = MobileDateUtils.formatStringDate(DateUtils.convertDisplayStartDateToServer(requestStartDate));
            requestEndDate = dates.get(1);
            requestEndDateToDisplay = MobileDateUtils.formatStringDate(DateUtils.convertDisplayStartDateToServer(requestEndDate));
        } else {
            requestStartDate = null;
            requestEndDate = null;
        }
        // amount
        if (choices.get(1).getResult() != null) {
            ArrayList<String> minMaxamounts = new ArrayList<>();
            minMaxamounts = (ArrayList<String>) choices.get(1).getResult();
            initAmountString = minMaxamounts.get(0);
            finalAmountString = minMaxamounts.get(1);
        } else {
            initAmountString = null;
            finalAmountString = null;
        }
        // account number
        String account = null;
        if (choices.get(2).getResult() != null) {
            account = (String) choices.get(2).getResult();
        }

        // The "all" entry resets the filter to every account. Any other value is a display number,
        // mapped back to its transactional number. A value that matches no account leaves
        // selectedAccount unchanged.
        if (!TextUtils.isEmpty(account) && account.equals(getResources().getString(R.string.general_all))) {
            selectedAccount = null;
        } else if (account != null && responseCheckingAccounts != null) {
            for (GenericAccount genericAccount : responseCheckingAccounts) {
                if (account.equals(genericAccount.getDisplayAccountNumber())) {
                    selectedAccount = genericAccount.getTransactionalAccountNumber();
                }
            }
        }
        // operation status
        String status = null;
        if (choices.get(3).getResult() != null) {
            status = (String) choices.get(3).getResult();
        }
        if (!TextUtils.isEmpty(status)) {
            // Maps the chosen description back to its status code. If descriptions repeat, the
            // last match wins.
            for (int i = 0; i < operationStatusInList.size(); i++) {
                if (operationStatusInList.get(i).getDescription().equals(status)) {
                    stateOption = operationStatusInList.get(i).getOperationStatus();
                }
            }
        } else {
            stateOption = null;
        }
        // noLogin
        if (choices.get(4).getResult() != null) {
            int filter = (int) choices.get(4).getResult();

            // Mirrors indexToBePass in openFilter, so the dialog's preset and its result use the
            // same mapping.
            if (filter == 0) {
                noLogin = false;
            } else {
                noLogin = true;
            }
        }

        page = 1;
        pageCount = null;
        refreshData = true;
        getOperationsHistoricList();
    }

    @Override
    public void showLoading() {

    }


    /**
     * Builds the five filter rows in the order onSearchClicked reads them, each preset from the
     * current state, and shows the dialog. For example, with two accounts where the second matches
     * selectedAccount, the account row lists "all" plus two entries and preselects index 2. The
     * index counts from 1 after the "all" entry.
     */
    public void openFilter() {
        int defaultSelectedAccountIndex = 0;
        int defaultOperationStatusIndex = 0;

        ArrayList<GenericFilterObject> arrayList = new ArrayList<>();


        // dates interval filter
        GenericFilterObject filterDate = new GenericFilterObject(654986,
                getString(R.string.my_accounts_search_transaction_filter_title),
                getResources().getString(R.string.transaction_history_date_from),
                getResources().getString(R.string.general_to),
                requestStartDate,
                requestEndDate);

        // amounts interval filter
        GenericFilterObject filterAmount = new GenericFilterObject(678968,
                "",
                getResources().getString(R.string.general_amount),
                getResources().getString(R.string.general_to),
                initAmountString,
                finalAmountString);

        // Account filter
        ArrayList<String> arrayAccounts = new ArrayList<>();
        // These are parallel lists. The first holds the labels shown (name and display number),
        // the second the value returned (display number). Both start with the "all" entry at index
        // 0.
        ArrayList<String> displayAccountNumbers = new ArrayList<>();
        int index = 0;
        displayAccountNumbers.add(getResources().getString(R.string.general_all));
        arrayAccounts.add(getResources().getString(R.string.general_all));
        if (responseCheckingAccounts != null) {
            for (GenericAccount genericAccount : responseCheckingAccounts) {
                index += 1;
                arrayAccounts.add(genericAccount.getAccountName() + " - " + genericAccount.getDisplayAccountNumber());
                displayAccountNumbers.add(genericAccount.getDisplayAccountNumber());
                if (!TextUtils.isEmpty(selectedAccount)) {
                    if (selectedAccount.equals(genericAccount.getTransactionalAccountNumber())) {
                        defaultSelectedAccountIndex = index;
                    }
                }
            }
        }
        GenericFilterObject filterAccountNumber = new GenericFilterObject(659874,
                getResources().getString(R.string.transaction_history_account_number),
                arrayAccounts,
                displayAccountNumbers,
                defaultSelectedAccountIndex);


        // operation status
        ArrayList<String> arrayNature = new ArrayList<>();
        if (operationStatusInList != null) {
            for (int i = 0; i < operationStatusInList.size(); i++) {
                arrayNature.add(operationStatusInList.get(i).getDescription());
                // When no status matches, or stateOption is null, the first status is preselected.
                if (!TextUtils.isEmpty(stateOption)) {
                    if (stateOption.equals(operationStatusInList.get(i).getOperationStatus())) {
                        defaultOperationStatusIndex = i;
                    }
                }
            }
        }
        GenericFilterObject filterOperationStatus = new GenericFilterObject(659874,
                getResources().getString(R.string.general_status),
                arrayNature,
                arrayNature,
                defaultOperationStatusIndex);


        // no login
        int indexToBePass = 1;
        // Index 1 presets the choice for noLogin true, and index 0 for false.
        if (noLogin) {
            indexToBePass = 1;
        } else {
            indexToBePass = 0;
        }
        GenericFilterObject filterLastLogin = new GenericFilterObject(235341,
                getResources().getString(R.string.transaction_history_see_login),
                getString(R.string.general_yes),
                getString(R.string.general_no),
                indexToBePass);


        arrayList.add(filterDate);
        arrayList.add(filterAmount);
        arrayList.add(filterAccountNumber);
        arrayList.add(filterOperationStatus);
        arrayList.add(filterLastLogin);

        GenericFilterDialog dialog = GenericFilterDialog.showGenericFilter(this, getResources().getString(R.string.my_accounts_search_transaction_filter_title),
                getResources().getString(R.string.general_filter), arrayList);

        dialog.show(getFragmentManager(), GenericFilterDialog.TAG);

        // The dialog still opens without status types, with a generic server-error warning shown
        // on top.
        if (operationStatusInList == null || operationStatusInList.isEmpty()) {
            showDialogTopWarningMessageNoTitle(getResources().getString(R.string.error_generic_server_error_message));
        }

    }
}
