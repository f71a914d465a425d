/*
 * Shows e-Transfer transactions in two tabs, history and pending, inside a parent
 * ETransferTransactionManager fragment that holds the shared state: the loaded list, the selected
 * transaction, content texts and renotify messages. Loading runs as a chain: onCreateView requests
 * the content group, either content callback then validates the e-Transfer profile, both profile
 * callbacks call buildView, and buildView asks the presenter for history only when an Interac
 * profile exists. Each transaction result is stored in the manager and shown through a new
 * adapter. A tapped row, or a transaction preselected in page data, becomes a workflow object
 * before the manager moves to the next page. Toolbar search opens a date-range filter whose result
 * reloads history for that range.
 */
package ca.com.melvono.celero.pvt.etransfers.transaction;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.controller.GenericFilterDialog;
import ca.com.melvono.celero.controller.GenericFilterObject;
import ca.com.melvono.celero.controller.GenericFilterResult;
import ca.com.melvono.celero.controller.SuperRelativeLayout;
import ca.com.melvono.celero.customNetwork.ResponseObjectResult;
import ca.com.melvono.celero.newbase.PrivateActivityWithNavigation;
import ca.com.melvono.celero.newbase.basetransactions.NewBaseTransactionStep1Fragment;
import ca.com.melvono.celero.newbase.controller.TabFragmentControllerPhone;
import ca.com.melvono.celero.newbase.interfaces.tabFragment.OnTabSelectedListener;
import ca.com.melvono.celero.objects.PageData;
import ca.com.melvono.celero.objects.etransfer.TransactionResponse;
import ca.com.melvono.celero.pvt.etransfers.ETransfersBaseFragment;
import ca.com.melvono.celero.pvt.etransfers.ETransfersBaseManager;
import ca.com.melvono.celero.pvt.etransfers.ETransfersProfileDto;
import ca.com.melvono.celero.pvt.etransfers.transaction.service.ETransferTransactionPresenter;
import ca.com.melvono.celero.pvt.etransfers.transaction.service.ETransferTransactionSwitchEnum;
import ca.com.melvono.celero.pvt.etransfers.transaction.service.ETransferTransactionView;
import com.obledor.android.core.utils.collections.CollectionUtils;
import ca.com.melvono.celero.utils.FavouriteOperationsUtils;
import ca.com.melvono.celero.utils.UmbracoUtils;
import ca.com.melvono.celero.utils.enums.UmbracoEnum;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.contents.ContentGroupPresenter;
import com.obledor.android.core.features.presenters.transactionWorkflow.objects.TransactionWorkflowObject;
import com.obledor.android.core.features.views.contents.ContentGroupView;
import com.obledor.android.core.model.input.transactions.BaseTransactionInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.GenericItem;
import com.obledor.android.core.model.network.response.contents.ResponseContent;
import com.obledor.android.core.model.network.response.contents.ResponseContentGroup;
import com.obledor.android.core.utils.CurrencyUtils;
import com.obledor.android.core.utils.DateUtils;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import moxy.presenter.InjectPresenter;

public class ETransferTransactionStep1Fragment extends ETransfersBaseFragment implements OnTabSelectedListener, ETransferTransactionManager.HistoryInteracListener, GenericFilterDialog.GenericFilterDialogInterface, ETransferTransactionView, ContentGroupView, ETransferTransactionsListViewAdapter.ETransferTransactionAdapterInterface, ETransfersBaseManager.OnGetETransfersProfileInterface {

    /**
     * Injected by the generated PresentersBinder, so it must stay non-private.
     */
    @InjectPresenter
    ETransferTransactionPresenter eTransferTransactionPresenter;

    @InjectPresenter
    ContentGroupPresenter contentGroupPresenter;

    /**
     * Also drives the loading indicator through showLoadingView and hideLoadingView.
     */
    private SuperRelativeLayout rootView;

    private ETransferTransactionsListViewAdapter adapter;
    private RecyclerView operationsListView;
    private TextView emptyView;
    private ETransferTransactionManager manager;

    /**
     * Held in display format, not server format. clearAdapter resets both to null, and
     * SearchSelect or a filter result sets them again.
     */
    private String requestStartDate = null;
    private String requestEndDate = null;

    private FrameLayout switchRadioButton;
    private View switchDivider;
    private TextView umbracoTop;
    private TextView umbracoBottom;
    /**
     * 0 is history and 1 is pending. formatTabController turns -1 into 0.
     */
    private int selectedTab = 0;

    /**
     * Builds the one date filter with a default range and shows it. The chosen range comes back
     * through onSearchClicked(ArrayList).
     */
    private void SearchSelect() {
        // Returns early when the fragment is detached, since the resource lookups below need a
        // context.
        if (getContext() == null) {
            return;
        }
        ArrayList<GenericFilterObject> filters = new ArrayList<>();

        DateTime dateEnd = new DateTime();
        requestEndDate = DateUtils.getDateStringToDisplay(dateEnd);

        // the default range starts from the core date when it is set, otherwise from today
        Date coreDate = ((PrivateActivityWithNavigation) getActivity()).getCoreDate();
        DateTime dateToCompare = coreDate != null ? new DateTime(coreDate) : dateEnd;
        // The start is one calendar month before the base date. Joda clamps the day, so the 31st
        // of a month that follows a 30-day month gives the 30th.
        requestStartDate = DateUtils.getDateStringToDisplay(dateToCompare.minusMonths(1));

        // The same filter id is matched in onSearchClicked(ArrayList), so the two must stay equal.
        filters.add(new GenericFilterObject(654986,
                getResources().getString(R.string.e_transfer_transactions_history_filter_title),
                getResources().getString(R.string.e_transfer_transactions_history_filter_picker_date_label_transfers_from),
                getResources().getString(R.string.e_transfer_transactions_history_filter_picker_date_label_transfers_to),
                requestStartDate, requestEndDate)
        );
        GenericFilterDialog genericFilterDialog = GenericFilterDialog.showGenericFilter(getActivity(), this, filters, getString(R.string.e_transfer_transactions_history_filter_title), true);
        genericFilterDialog.show(getFragmentManager(), GenericFilterDialog.TAG);
    }

    /**
     * Opens the detail page at once when the manager's page data carries a preselected transaction
     * under this key. It is called only after a non-empty list has loaded.
     */
    private void checkPageData() {
        PageData pageData = manager.getPageData();
        if (pageData != null && CollectionUtils.isNotEmpty(pageData.getOtherData())
                && pageData.getOtherData().containsKey("etransfer_transaction_selected")) {
            goToDetailPage((TransactionResponse) pageData.getOtherData().get("etransfer_transaction_selected"));
        }
    }

    /**
     * Hides both the list and the empty view until the next result arrives. It also drops any
     * chosen date range.
     */
    private void clearAdapter() {
        operationsListView.setAdapter(null);
        emptyView.setVisibility(View.GONE);
        operationsListView.setVisibility(View.GONE);
        requestStartDate = null;
        requestEndDate = null;

        if (adapter != null && adapter instanceof ETransferTransactionsListViewAdapter) {
            adapter.clear();
        }
    }

    private void formatTabController() {
        // A -1 selection falls back to the first tab, history.
        selectedTab = selectedTab == -1 ? 0 : selectedTab;
        TabFragmentControllerPhone tabFragmentControllerPhone = TabFragmentControllerPhone.newInstance(getTitlesList(), this, false, selectedTab);
        tabFragmentControllerPhone.setSelectedView(selectedTab);
        // Replaces, rather than adds, the tab controller in the switch container, so calling this
        // on every resume leaves just one controller there.
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.etransfer_transaction_switch, tabFragmentControllerPhone)
                .commit();
    }

    /**
     * A new adapter is built on each call. Visibility follows its item count, so an empty list
     * shows the empty view instead.
     */
    private void generateTransactionsList(List<TransactionResponse> transactionsList) {
        adapter = new ETransferTransactionsListViewAdapter(getContext(), transactionsList, this);
        operationsListView.setAdapter(adapter);
        if (adapter.getItemCount() > 0) {
            operationsListView.setVisibility(View.VISIBLE);
            showEmptyList(false);
        } else {
            operationsListView.setVisibility(View.GONE);
            showEmptyList(true);
        }
        rootView.invalidate();
    }

    private ArrayList<TabFragmentControllerPhone.TabFragmentItem> getTitlesList() {
        ArrayList<TabFragmentControllerPhone.TabFragmentItem> arrayList = new ArrayList<>();
        arrayList.add(new TabFragmentControllerPhone.TabFragmentItem(R.string.e_transfer_transactions_switch_history));
        arrayList.add(new TabFragmentControllerPhone.TabFragmentItem(R.string.e_transfer_transactions_switch_pending));
        return arrayList;
    }

    /**
     * Stores the selection, then resets the details list before building the workflow object. That
     * object receives the manager's current details list, so the reset must come first. Only after
     * the workflow object is stored does nextPage advance the parent flow.
     */
    private void goToDetailPage(TransactionResponse transactionResponse) {
        manager.setTransactionResponseSelected(transactionResponse);
        manager.setDetailsListToShow(new ArrayList<>());
        TransactionWorkflowObject transactionWorkflowObject = TransactionWorkflowObject.buildTransactionWorkflowObject(
                1000062,
                CurrencyUtils.formatCurrencyWithoutSymbol(String.valueOf(transactionResponse.getAmount()), transactionResponse.getCurrency(), true, true),
                transactionResponse.getCurrency(),
                manager.getDetailsListToShow(),
                transactionResponse.getType(),
                FavouriteOperationsUtils.getOperationDefaultIconResId(null, 1000062, false, false));
        manager.setTransactionWorkflowObject(transactionWorkflowObject);
        manager.nextPage();
    }

    private void showEmptyList(boolean isEmptyList) {
        emptyView.setVisibility(isEmptyList ? View.VISIBLE : View.GONE);
        operationsListView.setVisibility(isEmptyList ? View.GONE : View.VISIBLE);
    }

    /**
     * Shows the message as a success or an error banner. It then clears both values in the manager
     * so the next onResume does not show it again.
     */
    private void showRenotifyMessage(String message, boolean isSuccess) {
        if (isSuccess) {
            showDialogTopSuccessMessageNoTitle(message);
        } else {
            showDialogTopErrorMessageNoTitle(message);
        }
        manager.setRenotifySuccess(null);
        manager.setRenotifyMessage(null);
    }

    /**
     * Becomes visible only when the disclaimer has non-blank text, and then shows its HTML form
     * rendered. It never hides the view itself; buildView and onGetContentGroupFailed do that.
     */
    private void showUmbracoBottom() {
        ResponseContent.ResponseContentResult responseContentResult = manager.getContentWithID(UmbracoEnum.E_TRANSFERS_LOGO_DISCLAIMER);
        if (responseContentResult != null && !StringUtils.isBlank(responseContentResult.getValueAsText())) {
            umbracoBottom.setVisibility(View.VISIBLE);
            umbracoBottom.setText(Html.fromHtml(responseContentResult.getValueAsHtml()));
        }
    }

    /**
     * Unlike the bottom text, this shows the plain text value rather than rendered HTML.
     */
    private void showUmbracoTop() {
        ResponseContent.ResponseContentResult responseContentResult = manager.getContentWithID(UmbracoEnum.E_TRANSFERS_TOP_PENDING_LIST);
        if (responseContentResult != null && !StringUtils.isBlank(responseContentResult.getValueAsText())) {
            umbracoTop.setVisibility(View.VISIBLE);
            umbracoTop.setText(responseContentResult.getValueAsText());
        }
    }

    /**
     * Reached from both profile callbacks. With an Interac profile it enables search and loads
     * history. Without one, it hides the search action, the tab switch, its divider and the bottom
     * disclaimer.
     */
    @Override
    protected void buildView() {
        if (validateHasInteracProfile(rootView, manager)) {
            formatSearchBar(true);
            eTransferTransactionPresenter.ETransferTransaction(NewBaseTransactionStep1Fragment.COMPONENT_TAG, ETransferTransactionSwitchEnum.HISTORY);
        } else {
            formatSearchBar(false);
            switchRadioButton.setVisibility(View.GONE);
            switchDivider.setVisibility(View.GONE);
            umbracoBottom.setVisibility(View.GONE);
        }
    }

    @Override
    protected void fillEtransferWithData(BaseTransactionInput baseTransactionInput) {

    }

    @Override
    public void formatSchedulingFragment(List<GenericItem> genericItemList) {

    }

    /**
     * Search on puts action_search in the toolbar menu. Search off passes an empty list, which
     * removes it. The toolbar is refreshed right after.
     */
    public void formatSearchBar(boolean isSearchBarOn) {
        ArrayList<Integer> listIds = new ArrayList<>();
        if (isSearchBarOn) {
            listIds.add(R.id.action_search);
        }

        getApplicationPage().getToolbarPageConfigs().setListMenuIds(listIds);
        updateToolbarMenuForExistingFragment();
    }

    @Override
    public void hideLoading() {
        // The content, profile and transaction requests all use the same component tag. The
        // spinner stays up until BaseModel reports no pending tasks for that tag.
        if (rootView != null && !BaseModel.existPendingTasks(NewBaseTransactionStep1Fragment.COMPONENT_TAG)) {
            rootView.hideLoadingView();
        }
    }

    @Override
    public void onAdapterViewClicked(int position) {
        // The position indexes the manager's list. That list is the same one handed to the adapter
        // in onGetETransferTransactionSuccess, so rows and positions line up.
        goToDetailPage(manager.getTransactionResponseList().get(position));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The parent fragment must be an ETransferTransactionManager or this cast throws. This
        // fragment registers as its view and its history listener.
        manager = (ETransferTransactionManager) getParentFragment();
        manager.setBaseView(this);
        manager.setHistoryInteracListener(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_etransfer_transaction_step_1, container, false);

        operationsListView = (RecyclerView) rootView.findViewById(R.id.etransfer_transaction_recycler_view);
        switchRadioButton = (FrameLayout) rootView.findViewById(R.id.etransfer_transaction_switch);
        switchDivider = rootView.findViewById(R.id.etransfer_transaction_switch_divider);
        umbracoTop = (TextView) rootView.findViewById(R.id.etransfer_transaction_umbraco_top_tv);
        umbracoBottom = (TextView) rootView.findViewById(R.id.etransfer_transaction_umbraco_bottom_tv);
        operationsListView.setLayoutManager(new LinearLayoutManager(getActivity()));

        emptyView = (TextView) rootView.findViewById(R.id.etransfer_transaction_empty_view);
        // The generic empty view in the layout is hidden in favour of the fragment's own
        // emptyView, whose text changes per tab.
        rootView.findViewById(R.id.empty_view).setVisibility(View.GONE);

        // Starts the load chain. The content callbacks go on to profile validation and then to the
        // transaction request.
        contentGroupPresenter.getContentGroup(UmbracoUtils.createGroupContentInput(NewBaseTransactionStep1Fragment.COMPONENT_TAG, UmbracoEnum.E_TRANSFERS));

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with showInteracLogo in onResume.
        hideInteracLogo();
    }

    @Override
    public void onGetContentGroupFailed(String message, ErrorObj errorObj) {
        showDialogTopErrorMessageNoTitle(message);
        // Without content, both text blocks are hidden, yet the chain still continues so the list
        // can load.
        umbracoTop.setVisibility(View.GONE);
        umbracoBottom.setVisibility(View.GONE);

        validateETransfersProfile(manager, rootView, this, NewBaseTransactionStep1Fragment.COMPONENT_TAG);
    }

    @Override
    public void onGetContentGroupSuccess(ResponseContentGroup responseContentGroup) {
        if (responseContentGroup != null && responseContentGroup.getResult() != null && CollectionUtils.isNotEmpty(responseContentGroup.getResult().getContent())) {
            // The content must be stored in the manager first, because showUmbracoTop,
            // showUmbracoBottom and getContentWithID all read it from there.
            manager.setUmbracoGroupContent(responseContentGroup.getResult().getContent());
            showUmbracoTop();
            showUmbracoBottom();
            // The disclaimer's HTML is kept in the manager only when it is non-blank.
            if (manager.getContentWithID(UmbracoEnum.E_TRANSFERS_LOGO_DISCLAIMER) != null && StringUtils.isNotBlank(manager.getContentWithID(UmbracoEnum.E_TRANSFERS_LOGO_DISCLAIMER).getValueAsHtml())) {
                manager.setLogoDisclaimer(manager.getContentWithID(UmbracoEnum.E_TRANSFERS_LOGO_DISCLAIMER).getValueAsHtml());
            }
        }

        // Runs whether or not usable content came back.
        validateETransfersProfile(manager, rootView, this, NewBaseTransactionStep1Fragment.COMPONENT_TAG);
    }

    @Override
    public void onGetETransferTransactionFailed(String message, ErrorObj errorObj) {
        showDialogTopErrorMessageNoTitle(message);
        showEmptyList(true);
    }

    @Override
    public void onGetETransferTransactionSuccess(List<TransactionResponse> transactionResponseList) {
        // The list is stored even when it is empty or null, so a click handler never sees a list
        // from an earlier load.
        manager.setTransactionResponseList(transactionResponseList);
        boolean emptyView = true;

        if (CollectionUtils.isNotEmpty(transactionResponseList)) {
            generateTransactionsList(transactionResponseList);
            // This runs after the adapter is set, so going to a preselected transaction happens
            // once the list is in place.
            checkPageData();
            emptyView = false;
        }

        showEmptyList(emptyView);
    }

    @Override
    public void onGetETransfersProfileFailed(String errorMessageToShow, ErrorObj errorObj) {
        // A failed profile lookup still builds the view; buildView itself decides which state to
        // show.
        buildView();
    }

    @Override
    public void onGetETransfersProfileSuccess(ResponseObjectResult<ETransfersProfileDto> responseObjectResult) {
        buildView();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (manager != null) {
            // The manager's base view is set again, since another page may have registered itself
            // while this one was away.
            manager.setBaseView(this);
        }

        // The message is shown only when both the text and its success flag are set.
        if (StringUtils.isNotBlank(manager.getRenotifyMessage()) && manager.getRenotifySuccess() != null) {
            showRenotifyMessage(manager.getRenotifyMessage(), manager.getRenotifySuccess());
        }

        manager.setCustomTitle(getString(R.string.e_transfer_transactions_title));

        // With tab 0 and views already created, history mode and search are restored. In every
        // other case, including before onCreateView, the manager is put in pending mode.
        if (switchRadioButton != null && selectedTab == 0) {
            manager.seteTransferTransactionSwitchEnum(ETransferTransactionSwitchEnum.HISTORY);
            formatSearchBar(true);
        } else {
            manager.seteTransferTransactionSwitchEnum(ETransferTransactionSwitchEnum.PENDING);
        }

        showInteracLogo();
        // Restores the tab controller on the remembered tab after each resume.
        formatTabController();

    }

    @Override
    public void onSearchClicked() {
        SearchSelect();
    }

    @Override
    public void onSearchClicked(ArrayList<GenericFilterResult> filterResults) {
        // Nothing happens on a null or empty result list or a null first entry. Only the first
        // result is read.
        if (org.springframework.util.CollectionUtils.isEmpty(filterResults) || filterResults.get(0) == null) {
            return;
        }

        GenericFilterResult filterResult;
        filterResult = filterResults.get(0);

        switch (filterResult.getFilterType()) {
            case 654986:
                // Clearing first empties the old list and dates before the chosen range is stored.
                clearAdapter();
                // The result holds the start date at index 0 and the end date at index 1, both in
                // display format. Each is converted to server format for the request.
                ArrayList<String> resultDates = (ArrayList<String>) filterResult.getResult();

                requestStartDate = resultDates.get(0);
                requestEndDate = resultDates.get(1);

                eTransferTransactionPresenter.ETransferTransaction(NewBaseTransactionStep1Fragment.COMPONENT_TAG, ETransferTransactionSwitchEnum.HISTORY, DateUtils.convertDisplayStartDateToServer(requestStartDate), DateUtils.convertDisplayEndDateToServer(requestEndDate));

                break;

        }
    }

    /**
     * Position 1 loads pending transfers with search off. Any other position loads history with
     * search on. The empty-view text follows the tab.
     */
    @Override
    public void onTabSelected(int position) {
        clearAdapter();
        selectedTab = position;
        if (position == 1) {
            formatSearchBar(false);
            eTransferTransactionPresenter.ETransferTransaction(NewBaseTransactionStep1Fragment.COMPONENT_TAG, ETransferTransactionSwitchEnum.PENDING);
            manager.seteTransferTransactionSwitchEnum(ETransferTransactionSwitchEnum.PENDING);
            emptyView.setText(getText(R.string.e_transfer_transactions_pending_list_empty_view));
        } else {
            formatSearchBar(true);
            eTransferTransactionPresenter.ETransferTransaction(NewBaseTransactionStep1Fragment.COMPONENT_TAG, ETransferTransactionSwitchEnum.HISTORY);
            manager.seteTransferTransactionSwitchEnum(ETransferTransactionSwitchEnum.HISTORY);
            emptyView.setText(getText(R.string.e_transfer_transactions_history_list_empty_view));
        }
    }

    @Override
    public void showLoading() {
        // Guards against loading being shown before onCreateView has created the root view.
        if (rootView != null) {
            rootView.showLoadingView();
        }
    }
}
