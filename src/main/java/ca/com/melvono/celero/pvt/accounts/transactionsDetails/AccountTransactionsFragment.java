/*
 * Shows one account's transactions as a paged list with date and statement filters,
 * pull-to-refresh, cheque image viewing and a floating share menu. Every request path goes through
 * getCustomAccountTransactions and sends the shared paging state (pageIndex, pageSize) and filter
 * fields: the first load in onCreateView, onMoreAsked, onRefresh, the retry on the empty view and
 * onSearchClicked. AccountTransactionsPresenter answers through
 * onCurrentAccountTransactionsSuccess or onCurrentAccountTransactionsFailed. On success the list
 * is replaced or appended to, the adapter and sticky headers are rebuilt or notified, and the next
 * page cursor is stored. A tap on a cheque goes through ChequeImagePresenter, and the returned
 * images open NewShowChequeActivity.
 */
package ca.com.melvono.celero.pvt.accounts.transactionsDetails;

import android.content.Intent;
import android.obledor.com.uicomponents.superRecyclerView.OnMoreListener;
import android.obledor.com.uicomponents.superRecyclerView.SuperRecyclerView;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.adapters.AccountTransactionsListViewAdapter;
import ca.com.melvono.celero.adapters.AccountsTransactionsHeaderAdapter;
import ca.com.melvono.celero.components.CeleroDialog;
import ca.com.melvono.celero.components.CeleroDialogBuilder;
import ca.com.melvono.celero.components.SimpleDividerItemDecoration;
import ca.com.melvono.celero.components.bottomMenu.objects.EmailAttachmentObject;
import ca.com.melvono.celero.components.bottomMenu.objects.EmailOperationObject;
import ca.com.melvono.celero.components.bottomMenu.objects.PDFAccountDetailsObject;
import ca.com.melvono.celero.components.bottomMenu.objects.PDFAccountTransactionObject;
import ca.com.melvono.celero.controller.GenericFilterDialog;
import ca.com.melvono.celero.controller.GenericFilterObject;
import ca.com.melvono.celero.controller.GenericFilterResult;
import ca.com.melvono.celero.controller.SuperRelativeLayout;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.newbase.components.floatingButton.EbkMenuFloatingActionButton;
import ca.com.melvono.celero.newbase.components.shortcuts.FloatingActionShortcutsManager;
import ca.com.melvono.celero.newbase.components.shortcuts.ShortcutsShareFragment;
import ca.com.melvono.celero.objects.ChequeImage.ChequeImageInput;
import ca.com.melvono.celero.objects.ChequeImage.ChequeImageResult;
import ca.com.melvono.celero.pvt.PrivateActivity;
import ca.com.melvono.celero.pvt.accounts.chequesImage.ChequeImagePresenter;
import ca.com.melvono.celero.pvt.accounts.chequesImage.ChequeImageView;
import ca.com.melvono.celero.newbase.pvt.movemoney.mdc.NewShowChequeActivity;
import ca.com.melvono.celero.utils.MobileDateUtils;

import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.accounts.AccountTransaction;
import com.obledor.android.core.model.network.objects.favourites.Favourite;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.response.transactions.ResponseGenericTransactions;
import com.obledor.android.core.utils.DateUtils;

import org.joda.time.DateTime;

import java.util.ArrayList;
import java.util.Date;

import moxy.presenter.InjectPresenter;

/**
 * Acts as the view for both presenters and as the listener for paging, swipe refresh, the filter
 * dialog and cheque taps in the list.
 */
public class AccountTransactionsFragment extends NewBaseFragment implements AccountTransactionsView, OnMoreListener,
        GenericFilterDialog.GenericFilterDialogInterface, SwipeRefreshLayout.OnRefreshListener,
        ChequeImageView, AccountTransactionsListViewAdapter.ChequeImageListener {

    /**
     * Bundle key under which newInstance stores the account number and onCreate reads it back.
     */
    private static final String ACCOUNT_NUMBER_TAG = "accountNumber";
    /**
     * Id of the extended property whose value becomes pageIndex for the next page request.
     */
    private static final String TIME_UNIQUE_ID = "TimeUniqueId";
    /**
     * Cache key passed to NetworkService.cleanResponseFromCache before every transactions request.
     */
    private static final String PRIVATE_CUSTOM_ACCOUNTS_TRANSACTIONS = "private/custom/accounts/transactions";
    /**
     * Set on every request input. It comes from the class's hash code, so it is the same for all
     * instances of this fragment within a process.
     */
    private static final Integer COMPONENT_TAG = AccountTransactionsFragment.class.hashCode();
    private SuperRelativeLayout rootView;
    /**
     * Earliest date the date filter offers. It stays null unless setMinDate finds a
     * PrivateActivity with a core date.
     */
    private Date minDate;

    /**
     * Set by the failure callback and cleared by a visible success. While it is set, the share
     * menu is not built and a tap on the empty view retries.
     */
    private boolean serviceError = false;

    private SuperRelativeLayout superContainerView;
    private SuperRecyclerView superRecyclerView;
    /**
     * Null means nothing is loaded yet: onCreateView then requests the first page instead of
     * repopulating. onRefresh sets it back to null so the next success replaces it rather than
     * appending.
     */
    @Nullable
    private ArrayList<AccountTransaction> accountTransactions;
    private AccountTransactionsListViewAdapter adapter;
    private AccountsTransactionsHeaderAdapter headerAdapter;
    private View emptyView;
    private String accountNumber;
    /**
     * Cursor for the next request: 0 for the first page, otherwise the TimeUniqueId value of the
     * last transaction received.
     */
    private int pageIndex = 0;
    /**
     * Starts at 20 and is replaced by each successful response's count, which every later request
     * then sends.
     */
    private int pageSize = 20;
    private boolean hasMorePages = false;
    /**
     * True from onRefresh until a rebuilding success or a failure. While set, showLoading and
     * hideLoading leave the full-screen loader alone, and a success replaces the list instead of
     * appending.
     */
    private boolean isRefreshing = false;
    /**
     * onCreate sets the range to the last month ending now, and onSearchClicked replaces both
     * ends. Requests use the whole-day getters below, not these raw values.
     */
    private DateTime requestStartDate = null;
    private DateTime requestEndDate = null;
    @Nullable
    private String category, description, chequeNumber, confirmationNumber;
    @Nullable
    private Double amount;
    @InjectPresenter
    AccountTransactionsPresenter customCurrentAccountsTransactionsPresenter;

    @InjectPresenter
    ChequeImagePresenter chequeImagePresenterPresenter;

    /**
     * Kept so the previous decoration can be removed before a new one is added, which keeps only
     * one set of headers attached.
     */
    private com.eowise.recyclerview.stickyheaders.StickyHeadersItemDecoration stickyHeadersItemDecoration;

    // shortcuts share details
    private boolean isWithShare = true;
    private Favourite selectedFavourite = null;
    private FloatingActionShortcutsManager.BottomBarEmailType emailType = null;
    private FloatingActionShortcutsManager.BottomBarPDFType pdfType = null;
    private EmailAttachmentObject emailAttachmentObject = null;
    private EmailOperationObject emailOperationObject = null;
    private PDFAccountDetailsObject pdfAccountDetailsObject = null;
    private PDFAccountTransactionObject pdfAccountTransactionObject = null;

    /**
     * The account number travels in the arguments bundle, so it survives the fragment being
     * re-created by the system.
     */
    public static AccountTransactionsFragment newInstance(String accountNumber) {
        AccountTransactionsFragment fragment = new AccountTransactionsFragment();
        Bundle args = new Bundle();
        args.putString(ACCOUNT_NUMBER_TAG, accountNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Default range, for example an end of 15 May 14:32 gives a start of 15 April 14:32. The
        // getters later widen it to whole days.
        requestEndDate = new DateTime();
        requestStartDate = requestEndDate.minusMonths(1);
        if (getArguments() != null) {
            accountNumber = getArguments().getString(ACCOUNT_NUMBER_TAG);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_generic_product_transactions, container, false);
        superContainerView = (SuperRelativeLayout) rootView.findViewById(R.id.super_rl_container);
        emptyView = rootView.findViewById(R.id.empty_view);

        //Dates text view
        updateFilterText();

        //RecyclerView
        superRecyclerView = (SuperRecyclerView) rootView.findViewById(R.id.product_movements_lv);
        superRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        superRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(ContextCompat.getDrawable(getActivity(), R.drawable.shape_account_transactions_list_divider)));
        // Registers this fragment for onMoreAsked (next page) and onRefresh (swipe down).
        superRecyclerView.setupMoreListener(this, 10);
        superRecyclerView.setRefreshListener(this);
        superRecyclerView.setRefreshingColorResources(
                R.color.main_color,
                R.color.main_color,
                R.color.main_color,
                R.color.main_color);

        // On first creation the list is null, so the first page is requested. When only the view
        // is rebuilt and the fragment instance survives, the kept list is shown again without a
        // network call.
        if (accountTransactions == null) {
            getCustomAccountTransactions(accountNumber, pageSize, pageIndex, category, amount, description, chequeNumber, confirmationNumber);
        } else {
            populateList();
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the floating share menu this fragment may have shown.
        cleanFloatingActionButton();
    }

    private void populateList() {
        // Only a non-empty list gets a new adapter, header adapter and sticky decoration. The
        // adapter is built on the same list object that later pages are appended to.
        if (accountTransactions != null && !accountTransactions.isEmpty()) {
            adapter = new AccountTransactionsListViewAdapter(R.layout.adapter_account_transactions, accountTransactions, this);
            adapter.setHasStableIds(true);
            superRecyclerView.setAdapter(adapter);
            headerAdapter = new AccountsTransactionsHeaderAdapter(getContext(), accountTransactions);
            if (stickyHeadersItemDecoration != null)
                superRecyclerView.removeItemDecoration(stickyHeadersItemDecoration);
            // Headers are drawn per group but setSticky(false) keeps them from pinning to the top.
            stickyHeadersItemDecoration = new com.eowise.recyclerview.stickyheaders.StickyHeadersBuilder().setAdapter(adapter).setRecyclerView(superRecyclerView.getRecyclerView()).setStickyHeadersAdapter(headerAdapter).setSticky(false).build();
            superRecyclerView.addItemDecoration(stickyHeadersItemDecoration);
        }

        if (adapter != null) {
            adapter.getItemCount();
        }
    }

    // shortcuts functions
    private void createNavigateToBottomMenu() {
        // The share menu is offered only after a successful load.
        if (!serviceError) {
            ArrayList<FloatingActionShortcutsManager.BottomBarButtonType> buttonTypes = new ArrayList<>();

            buttonTypes.add(FloatingActionShortcutsManager.BottomBarButtonType.UseFavourite);
            buttonTypes.add(FloatingActionShortcutsManager.BottomBarButtonType.SharePDF);
            buttonTypes.add(FloatingActionShortcutsManager.BottomBarButtonType.ShareSystem);

            PDFAccountTransactionObject pdfAccountTransactionObject;
            // Captures the account, the whole-day date range and the current paging values. At
            // this point pageIndex is already the cursor for the next page.
            pdfAccountTransactionObject = new PDFAccountTransactionObject(this.accountNumber,
                    getRequestStartDate(),
                    getRequestEndDate(),
                    pageIndex,
                    pageSize,
                    getResources().getString(R.string.pdf_transactions_chequing_account),
                    ShortcutsShareFragment.PDFStatementsType.PDFStatementsTypeCheckingAccount);


            // Only the PDF transaction payload is supplied; the other share payload slots are
            // passed as null.
            FloatingActionShortcutsManager floatingActionShortcutsManager = FloatingActionShortcutsManager.
                    newInstance(new FloatingActionShortcutsManager.GeneralShortcutsPageArgs(
                            buttonTypes,
                            EbkMenuFloatingActionButton.MainButtonRotationType.Degress90,
                            FloatingActionShortcutsManager.BottomBarPDFType.TransactionsPDF,
                            null,
                            null,
                            null,
                            pdfAccountTransactionObject,
                            null,
                            null,
                            null), R.drawable.ic_sc_float_main_details);

            showFloatingActionButton(floatingActionShortcutsManager);
        }
    }

    private void setMinDate() {
        // If the host is not a PrivateActivity or has no core date, minDate keeps its previous
        // value.
        if (this.getActivity() instanceof PrivateActivity) {
            PrivateActivity mobileActivity = (PrivateActivity) this.getActivity();
            Date coreDate = mobileActivity.getCoreDate();
            if (coreDate != null) {
                minDate = MobileDateUtils.datePlusDays(coreDate, 1);
                minDate = MobileDateUtils.dateMinusYears(minDate, -2);
            }
        }
    }

    @Override
    public void onCurrentAccountTransactionsSuccess(ResponseGenericTransactions responseTransactions) {
        // Responses that arrive while the fragment is not visible are ignored, leaving the list
        // and paging state unchanged.
        if (isVisible()) {
            serviceError = false;
            // A page counts as data only if the result, hasMorePages and a non-empty transaction
            // list are all present. Anything else shows the empty view.
            if (responseTransactions != null && responseTransactions.getResult() != null && responseTransactions.getResult().getHasMorePages() != null
                    && responseTransactions.getResult().getAccountTransactions() != null
                    && !responseTransactions.getResult().getAccountTransactions().isEmpty()) {
                // The first page or a refresh takes the response's list as the kept list. Later
                // pages are appended, and the bound adapter sees them because it holds the same
                // list.
                if (accountTransactions == null || isRefreshing) {
                    accountTransactions = (ArrayList<AccountTransaction>) responseTransactions.getResult().getAccountTransactions();
                } else {
                    accountTransactions.addAll(responseTransactions.getResult().getAccountTransactions());
                }
                hasMorePages = responseTransactions.getResult().getHasMorePages();
                // Each later request asks for as many items as this response reported.
                pageSize = responseTransactions.getResult().getCount();
                // The TimeUniqueId of the last transaction is the index of the next page
                for (ExtendedPropertie object : responseTransactions.getResult().getAccountTransactions().get(pageSize - 1).getExtendedProperties()) {
                    if (object.getiD().equalsIgnoreCase(TIME_UNIQUE_ID))
                        pageIndex = Integer.parseInt(object.getValue());
                }

                // A first load or a refresh rebuilds everything: the old decoration is removed,
                // the old adapter emptied, the more-progress indicator hidden, then populateList
                // runs. A later page only notifies the adapter already bound to the grown list.
                if (adapter == null || isRefreshing) {
                    isRefreshing = false;
                    if (stickyHeadersItemDecoration != null)
                        superRecyclerView.removeItemDecoration(stickyHeadersItemDecoration);
                    if (adapter != null) {
                        adapter.clear();
                        adapter.notifyDataSetChanged();
                    }
                    superRecyclerView.hideMoreProgress();
                    populateList();
                } else {
                    adapter.notifyDataSetChanged();
                }

                // The share menu is rebuilt after every page so the PDF object carries the current
                // paging values.
                createNavigateToBottomMenu();
            } else {
                //Show empty view
                cleanFloatingActionButton();
                ((TextView) emptyView.findViewById(R.id.acu_empty_view_title)).setText(R.string.my_accounts_transactions_empty_list);
                emptyView.setVisibility(View.VISIBLE);
                // Stops the swipe spinner in case this empty result answered a pull-to-refresh.
                superRecyclerView.getSwipeToRefresh().setRefreshing(false);
            }
        }
    }

    @Override
    public void onCurrentAccountTransactionsFailed(String errorMessage, ErrorObj error) {
        // Clearing isRefreshing lets the full-screen loader be used again on the next request.
        serviceError = true;
        isRefreshing = false;
        superRecyclerView.getSwipeToRefresh().setRefreshing(false);
        //Show the error message only if it is different than OK
        if (!errorMessage.equals("OK"))
            showDialogTopErrorMessageNoTitle(errorMessage);
        // Each failure installs a new listener that re-sends the last request with the current
        // paging and filters. It does nothing once a later success has cleared serviceError.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Retry last request
                if (serviceError) {
                    getCustomAccountTransactions(accountNumber, pageSize, pageIndex, category, amount, description, chequeNumber, confirmationNumber);
                    rootView.findViewById(R.id.empty_view).setVisibility(View.GONE);
                }
            }
        });
    }

    public void getCustomAccountTransactions(String accountNumber, Integer pageSize, Integer pageIndex,
                                             @Nullable String category, @Nullable Double amount, @Nullable String description,
                                             @Nullable String chequeNumber, @Nullable String confirmationNumber) {
        // The endpoint's cached response is cleared before each request, and any empty view is
        // hidden while loading.
        NetworkService.cleanResponseFromCache(PRIVATE_CUSTOM_ACCOUNTS_TRANSACTIONS);
        emptyView.setVisibility(View.GONE);
        // Dates are sent as whole days: the start at 00:00:00 and the end at 23:59:59 of their
        // days.
        AccountTransactionsInput input = new AccountTransactionsInput(accountNumber, pageSize, pageIndex,
                DateUtils.getDateStringToServer(this.getRequestStartDate()),
                DateUtils.getDateStringToServer(this.getRequestEndDate()), category, amount, description, chequeNumber, confirmationNumber);

        input.setComponentTag(AccountTransactionsFragment.COMPONENT_TAG);
        customCurrentAccountsTransactionsPresenter.getAccountTransactions(input);
    }

    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        // Another page is requested only when the last response reported more pages; otherwise the
        // loading-more indicator is hidden.
        if (hasMorePages) {
            getCustomAccountTransactions(accountNumber, pageSize, pageIndex, category, amount, description, chequeNumber, confirmationNumber);
        } else {
            superRecyclerView.hideMoreProgress();
        }
    }

    public String getStartDateDisplay() {
        return MobileDateUtils.formatStringDate(requestStartDate.toDate());
    }

    public String getEndDateDisplay() {
        return MobileDateUtils.formatStringDate(requestEndDate.toDate());
    }

    public DateTime getRequestStartDate() {
        // For example, 15 April 14:32 becomes 15 April 00:00:00.000.
        return this.requestStartDate.withTimeAtStartOfDay();
    }

    public DateTime getRequestEndDate() {
        // For example, 15 May 14:32 becomes 15 May 23:59:59.000.
        return this.requestEndDate.withTime(23, 59, 59, 0);
    }

    @Override
    public void showLoading() {
        // During a swipe refresh the swipe spinner already shows progress, so the full-screen
        // loader is skipped.
        if (!isRefreshing) {
            rootView.showLoadingView();
        }
    }

    @Override
    public void hideLoading() {
        if (!isRefreshing) {
            rootView.hideLoadingView();
            if (superContainerView != null) {
                superContainerView.hideLoadingView();
            }
        }
    }


    @Override
    public void onRefresh() {
        // Restarts at the first page and drops the kept list so the success callback replaces it
        // rather than appending. Dates and filters are kept.
        isRefreshing = true;
        pageIndex = 0;
        hasMorePages = false;
        accountTransactions = null;
        getCustomAccountTransactions(accountNumber, pageSize, pageIndex, category, amount, description, chequeNumber, confirmationNumber);
    }

    //region Filter
    protected void updateFilterText() {
        // Skipped when the fragment is detached. rootView must already exist, so this works only
        // from onCreateView onward.
        if (getActivity() != null) {
            TextView filtersTV = (TextView) rootView.findViewById(R.id.filters_message_tv);
            filtersTV.setText(getResources().getString(R.string.transaction_history, getStartDateDisplay(), getEndDateDisplay()));
            filtersTV.setVisibility(View.VISIBLE);
        }
    }

    public void openFilter() {
        ArrayList<GenericFilterObject> list = new ArrayList<>();
        setMinDate();
        // 654986 is the filter type that onSearchClicked matches to read back the date range,
        // which is prefilled from the whole-day getters.
        GenericFilterObject dateObject = new GenericFilterObject(654986,
                "",
                getResources().getString(R.string.general_from_uppercase),
                getResources().getString(R.string.general_to_capitalize),
                DateUtils.getDateStringToDisplay(this.getRequestStartDate()),
                DateUtils.getDateStringToDisplay(this.getRequestEndDate()), minDate);
        // 678971 is the filter type that onSearchClicked matches to read back the statement
        // filters.
        GenericFilterObject statementFilterObject = new GenericFilterObject(678971,
                "",
                getResources().getString(R.string.filter_generic_statement_filter_floating_label));

        // Prefills the dialog with the current filters. Each later non-null field overwrites
        // filterDescription, so with description "rent" and cheque number "12" both set, the
        // dialog shows "12".
        if (category != null)
            statementFilterObject.category = category;
        if (description != null)
            statementFilterObject.filterDescription = description;
        if (amount != null)
            statementFilterObject.filterDescription = String.valueOf(amount);
        if (chequeNumber != null)
            statementFilterObject.filterDescription = String.valueOf(chequeNumber);
        if (confirmationNumber != null)
            statementFilterObject.filterDescription = confirmationNumber;

        list.add(dateObject);
        list.add(statementFilterObject);
        // The dialog reports back through onSearchClicked on this fragment.
        GenericFilterDialog.showGenericFilter(getActivity(),
                this,
                list,
                getString(R.string.filter_generic_statement_filter_floating_label),
                true,
                getString(R.string.filter_generic_statement_apply_filter_button_floating_label)).show(getFragmentManager(), GenericFilterDialog.TAG);
    }

    @Override
    public void onSearchClicked(ArrayList<GenericFilterResult> filterResults) {
        // A null list stops the search with nothing changed. A null entry stops it partway:
        // earlier entries are already applied, but no request is sent.
        if (filterResults == null) return;

        for (int i = 0; i < filterResults.size(); i++) {
            if (filterResults.get(i) == null) return;
            switch (filterResults.get(i).getFilterType()) {
                case 654986:
                    // The date result holds two display-format strings, start then end.
                    ArrayList<String> genericFilterDateResultData = (ArrayList<String>) filterResults.get(0).getResult();
                    requestStartDate = DateUtils.getDateTimeFromDisplayString(genericFilterDateResultData.get(0));
                    requestEndDate = DateUtils.getDateTimeFromDisplayString(genericFilterDateResultData.get(1));
                    break;
                case 678971:
                    // Five strings in fixed order: category, description, amount, cheque number,
                    // confirmation number. Empty amount, cheque and confirmation values become
                    // null, while category and description are kept as given. A non-numeric amount
                    // makes parseDouble throw NumberFormatException.
                    ArrayList<String> statementFilterObjectResultData = (ArrayList<String>) filterResults.get(1).getResult();
                    this.category = statementFilterObjectResultData.get(0);
                    this.description = statementFilterObjectResultData.get(1);
                    this.amount = TextUtils.isEmpty(statementFilterObjectResultData.get(2)) ? null : Double.parseDouble(statementFilterObjectResultData.get(2));
                    this.chequeNumber = TextUtils.isEmpty(statementFilterObjectResultData.get(3)) ? null : statementFilterObjectResultData.get(3);
                    this.confirmationNumber = TextUtils.isEmpty(statementFilterObjectResultData.get(4)) ? null : statementFilterObjectResultData.get(4);
                    break;
            }
        }

        // Old rows are cleared and paging restarts at the first page with the new filters. The
        // list is emptied rather than set to null, so the next success appends into the same list
        // the existing adapter is bound to.
        if (adapter != null) {
            adapter.clear();
        }
        if (headerAdapter != null) {
            headerAdapter.clear();
        }
        pageIndex = 0;
        hasMorePages = false;
        if (accountTransactions != null) {
            accountTransactions.clear();
        }
        getCustomAccountTransactions(accountNumber, pageSize, pageIndex, category, amount, description, chequeNumber, confirmationNumber);

        // Rewrites the caption with the new date range.
        updateFilterText();
    }
    //endregion


    private void showErrorPopup(String message) {
        // Blocking dialog with a single OK button, used for cheque image errors.
        CeleroDialogBuilder celeroDialogBuilder = new CeleroDialogBuilder();
        celeroDialogBuilder.setMessage(message);
        celeroDialogBuilder.setCloseButtonText(getString(R.string.celero_ok));
        CeleroDialog celeroDialog = celeroDialogBuilder.build();
        celeroDialog.setSingleButton(true);
        celeroDialog.setBlockDialog(true);
        celeroDialog.show(getFragmentManager(), CeleroDialog.class.getSimpleName());
    }

    //region Cheque Image
    @Override
    public void onClickChequeImage(AccountTransaction accountTransaction, String traceNumber, String chequeNumber) {
        // Shows the full-screen loader unless a refresh is running; both cheque callbacks hide it
        // again.
        showLoading();

        ChequeImageInput chequeImageInput = new ChequeImageInput();
        chequeImageInput.accountNumber = accountTransaction.getTransactionalAccountNumber();
        // The amount is left unset when the transaction value is null or empty. A non-numeric
        // value makes parseDouble throw.
        if (org.apache.commons.lang3.StringUtils.isNotEmpty(accountTransaction.getValue()))
            chequeImageInput.amount = Double.parseDouble(accountTransaction.getValue());
        chequeImageInput.date = accountTransaction.getValueDateTime();
        chequeImageInput.traceNumber = traceNumber;
        chequeImageInput.chequeNumber = chequeNumber;

        chequeImagePresenterPresenter.getChequeImages(chequeImageInput);
    }

    @Override
    public void onChequeImageSuccess(ChequeImageResult result) {
        hideLoading();

        // Opens the viewer when at least one side came back, so either extra may be null.
        // Otherwise a generic cheque image error is shown.
        if (result != null && (result.result.backImage != null || result.result.frontImage != null)) {
            Intent showChequeActivity = new Intent(getActivity(), NewShowChequeActivity.class);
            showChequeActivity.putExtra("EXTRA_CHEQUE_FRONT", result.result.frontImage);
            showChequeActivity.putExtra("EXTRA_CHEQUE_BACK", result.result.backImage);
            startActivity(showChequeActivity);
        } else
            showErrorPopup(getString(R.string.account_transaction_cheque_image_error));
    }

    @Override
    public void onChequeImageFailed(String errorMsg, ErrorObj errorObj) {
        hideLoading();

        // Shows the presenter's message as it is.
        showErrorPopup(errorMsg);
    }
    //endregion
}
