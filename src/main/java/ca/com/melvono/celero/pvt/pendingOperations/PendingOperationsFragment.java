/*
 * Drives a tabbed list of pending operations whose variations come from a subclass through the
 * abstract hooks. onCreate links to the parent manager fragment and builds the tab entries, and
 * onCreateView installs the tab bar and starts the first load. A load goes through loadOperations,
 * which fetches the products once, then requestOperations, which asks the manager for one page of
 * the selected tab and hands it to the subclass's selectedTabInfo, ending in showOperations.
 * selectedTab and the per-tab page numbers in tabInfos are shared by all these steps; a tab
 * change, a cancellation or a filter pick resets the page to 1 before reloading. loadOperations,
 * itemSelected and cancelPendingOperation stop early, or show an empty list, when no manager
 * parent was found.
 */
package ca.com.melvono.celero.pvt.pendingOperations;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.adapters.pendingOperations.PendingTransactionsListViewAdapter;
import ca.com.melvono.celero.adapters.pendingOperations.actionsInterface.PendingOperationsListViewItemActions;
import ca.com.melvono.celero.components.CeleroDialog;
import ca.com.melvono.celero.components.CeleroDialogBuilder;
import ca.com.melvono.celero.controller.SuperRelativeLayout;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.newbase.basetransactions.ResponseManagerResult;
import ca.com.melvono.celero.newbase.controller.TabFragmentControllerPhone;
import ca.com.melvono.celero.newbase.interfaces.SearchClickInterface;
import ca.com.melvono.celero.newbase.interfaces.tabFragment.OnTabSelectedListener;
import ca.com.melvono.celero.newbase.pendingOperations.NewBasePendingOperationManagerFragment;
import ca.com.melvono.celero.newbase.utils.ConstantsClass;

import com.obledor.android.core.features.presenters.transactionWorkflow.objects.TransactionWorkflowObject;
import com.obledor.android.core.model.input.operation.pendingOperations.GetOperationsInput;
import com.obledor.android.core.model.input.operation.pendingOperations.operationAuthorizeDetail.OperationAuthorizeDetailsInput;
import com.obledor.android.core.model.network.objects.customer.ContactDetailValue;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;
import com.obledor.android.core.model.network.objects.operations.Operation;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;
import com.obledor.android.core.model.network.response.customerProducts.ResponseCustomerProducts;
import com.obledor.android.core.model.output.operations.pendingOperations.GetPendingOperationsOutput;
import com.obledor.android.core.model.output.operations.pendingOperations.OperationAuthorizeDetailOutput;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * First page of the pending operations flows (operations awaiting the customer's approval, or the
 * customer's own pending operations): one tab per list, each listing the operations the manager
 * loads for it (filtered to the customer's products). Tapping an operation opens its details (the
 * next page); its end action approves (actions dialog) or cancels it. In the not-executed tab the
 * toolbar search picks which final status is listed.
 */
public abstract class PendingOperationsFragment extends NewBaseFragment implements OnTabSelectedListener,
        PendingOperationsListViewItemActions, PendingOperationsActionsDialogFragment.OperationsActions, SearchClickInterface {

    /**
     * Passed with the list, details and cancel requests to the manager; being the class's hash
     * code, it is the same for every instance.
     */
    private static final Integer COMPONENT_TAG = PendingOperationsFragment.class.hashCode();
    /**
     * Number of operations asked for per request; only the page number kept by each tab changes
     * between requests.
     */
    private static final int PAGE_SIZE = 50;

    private NewBasePendingOperationManagerFragment manager;
    /**
     * One entry per tab, filled by the subclass in onCreate; an entry's index is the tab index
     * used by selectedTab and the empty-view hooks, and each entry keeps that tab's page number.
     */
    private final ArrayList<PendingOperationsTabInfo> tabInfos = new ArrayList<>();
    /**
     * Also handed to the tab bar in onCreateView, so a recreated view opens on the tab chosen
     * last.
     */
    private int selectedTab = 0;
    /**
     * Status filter of the not-executed tab; ALL asks for cancelled, expired and
     * pending-not-executed together, any other value for its own status id only.
     */
    private ConstantsClass.PendingOperationsFilterOperators notExecutedFilter = ConstantsClass.PendingOperationsFilterOperators.ALL;
    /**
     * Set only after a successful products call, so a failed call is made again on the next
     * loadOperations.
     */
    private boolean productsLoaded;

    private SuperRelativeLayout rootView;
    private RecyclerView operationsRecyclerView;
    private View emptyView;

    abstract boolean checkAccountTypeAuthorization();

    abstract void generateTabInfo(ArrayList<PendingOperationsTabInfo> pendingOperationsTabInfos);

    abstract String getActionBarTitle();

    /**
     * The three empty-view hooks may return -1: the icon is then left as it is, and the title and
     * message are set to empty text.
     */
    abstract int getEmptyViewIcon(int tabIndex);

    abstract int getEmptyViewMessage(int tabIndex);

    abstract int getEmptyViewTitle(int tabIndex);

    /**
     * Index of the tab listing finished not-executed operations; requestOperations and
     * onSearchIconClicked compare selectedTab with it.
     */
    abstract int getNotExecutedTab();

    abstract ArrayList<TabFragmentControllerPhone.TabFragmentItem> getTitlesList(boolean showEmptyViews);

    abstract boolean isOwnOperation();

    /**
     * Shows the operations loaded for a tab, through setupAuthorizationList or setupNotExecutedList.
     */
    abstract void selectedTabInfo(List<Operation> operations, int pagePosition);

    /**
     * The end action of an operation row of a tab: showOperationActionsDialog or showCancelDialog.
     */
    abstract void showDialogItemSelected(Operation operation, int pagePosition);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A manager is linked only when the parent is a NewBasePendingOperationManagerFragment;
        // otherwise manager stays null and a load shows an empty list.
        Fragment parent = getParentFragment();
        if (parent instanceof NewBasePendingOperationManagerFragment) {
            manager = (NewBasePendingOperationManagerFragment) parent;
            manager.setBaseView(this);
            manager.setCustomTitle(getActionBarTitle());
            manager.setSearchClickInterface(this);
        }
        // Cleared before the subclass fills it, so the list holds only what generateTabInfo adds
        // in this call.
        tabInfos.clear();
        generateTabInfo(tabInfos);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_pending_operations_step_1, container, false);
        operationsRecyclerView = rootView.findViewById(R.id.pending_operations_list);
        operationsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        emptyView = rootView.findViewById(R.id.empty_view);

        // true asks the subclass for the titles with empty views; selectedTab makes the bar open
        // on the tab chosen last.
        TabFragmentControllerPhone tabFragmentControllerPhone = TabFragmentControllerPhone.newInstance(getTitlesList(true), this, false, selectedTab);
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.pending_operations_tabs, tabFragmentControllerPhone)
                .commit();

        // Runs after the views above are found, since the load draws its result into them.
        loadOperations();
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Unhooks this fragment from the manager's search button, so later clicks no longer reach
        // it.
        if (manager != null) {
            manager.setSearchClickInterface(null);
        }
        super.onDestroy();
    }

    @Override
    public void showLoading() {
        // Calls made before onCreateView sets rootView do nothing.
        if (rootView != null) {
            rootView.showLoadingView();
        }
    }

    @Override
    public void hideLoading() {
        if (rootView != null) {
            rootView.hideLoadingView();
        }
    }

    @Override
    public void onTabSelected(int index) {
        // A tap on the current tab or an index outside tabInfos is ignored; a newly chosen tab
        // starts again at page 1.
        if (index == selectedTab || index < 0 || index >= tabInfos.size()) {
            return;
        }
        selectedTab = index;
        getSelectedTabInfo().setPageNumber(1);
        loadOperations();
    }

    protected PendingOperationsTabInfo getSelectedTabInfo() {
        return tabInfos.get(selectedTab);
    }

    /**
     * The empty view title and message of the not-executed tab for the status filter in use:
     * {title, message}.
     */
    protected int[] getEmptyViewMessageWithFilter() {
        // Every case returns the same title and only the message changes; ALL, and any filter not
        // listed here, falls to the default message.
        switch (notExecutedFilter) {
            case CANCELLED:
                return new int[]{R.string.pending_operations_tab_not_executed, R.string.pending_operations_status_operation_canceled};
            case EXPIRED:
                return new int[]{R.string.pending_operations_tab_not_executed, R.string.pending_operations_status_operation_expired};
            case NOT_EXECUTED:
                return new int[]{R.string.pending_operations_tab_not_executed, R.string.pendingOperations_notExecutedTab};
            default:
                return new int[]{R.string.pending_operations_tab_not_executed, R.string.pending_operations_search_operator_type_all};
        }
    }

    /**
     * The products are loaded once (the manager keeps only operations on the customer's products),
     * then the operations of the selected tab.
     */
    private void loadOperations() {
        if (manager == null) {
            showOperations(new ArrayList<>(), false);
            return;
        }
        if (!productsLoaded) {
            // Success goes on to the operations; failure shows the error and an empty list and
            // leaves productsLoaded false.
            manager.getProducts(new ResponseManagerResult<ResponseCustomerProducts>() {
                @Override
                public void onInterfaceResultSuccess(ResponseCustomerProducts result) {
                    productsLoaded = true;
                    requestOperations();
                }

                @Override
                public void onInterfaceResultFailed(String message, ErrorObj errorObj) {
                    hideLoading();
                    showDialogTopErrorMessageNoTitle(message);
                    showOperations(new ArrayList<>(), false);
                }
            });
        } else {
            requestOperations();
        }
    }

    private void requestOperations() {
        // Kept so the answer can be matched against the tab that is selected when it arrives.
        final int tab = selectedTab;
        List<Integer> statusIds = new ArrayList<>();
        // With filter ALL the not-executed tab asks for three status ids (cancelled, expired,
        // pending-not-executed); with, say, EXPIRED it asks for that filter's id alone; any other
        // tab asks for the pending status only.
        if (tab == getNotExecutedTab()) {
            if (notExecutedFilter == ConstantsClass.PendingOperationsFilterOperators.ALL) {
                statusIds.add(Operation.OperationStatusType.CancelledStatusType.id());
                statusIds.add(Operation.OperationStatusType.ExpiredStatusType.id());
                statusIds.add(Operation.OperationStatusType.PendingNotExecuted.id());
            } else {
                statusIds.add(notExecutedFilter.getValueId());
            }
        } else {
            statusIds.add(Operation.OperationStatusType.PendingStatusType.id());
        }
        // The page number comes from the selected tab's entry, so each tab pages on its own.
        GetOperationsInput input = new GetOperationsInput(COMPONENT_TAG, null, isOwnOperation(), PAGE_SIZE,
                getSelectedTabInfo().getPageNumber(), null, true, statusIds);
        showLoading();
        manager.getPendingOperations(input, new ResponseManagerResult<GetPendingOperationsOutput>() {
            @Override
            public void onInterfaceResultSuccess(GetPendingOperationsOutput result) {
                hideLoading();
                // An answer for a tab that is no longer selected is dropped.
                if (tab != selectedTab) {
                    return;
                }
                // A null result or a null list becomes an empty list, which shows the empty view.
                List<Operation> operations = result == null || result.getOperationList() == null
                        ? Collections.<Operation>emptyList() : result.getOperationList();
                // tab equals selectedTab here, so the subclass chooses the list form for the tab
                // that asked.
                selectedTabInfo(operations, tab);
            }

            @Override
            public void onInterfaceResultFailed(String message, ErrorObj errorObj) {
                hideLoading();
                showDialogTopErrorMessageNoTitle(message);
                showOperations(new ArrayList<>(), false);
            }
        });
    }

    /**
     * Lists the operations the customer can authorize (canAuthorize true) or the ones waiting for
     * somebody else (canAuthorize false).
     */
    protected void setupAuthorizationList(List<Operation> operations, boolean canAuthorize) {
        ArrayList<Operation> list = new ArrayList<>();
        for (Operation operation : operations) {
            // A null canAuthorize counts as false, so such operations land in the list built with
            // canAuthorize false.
            if (Boolean.TRUE.equals(operation.getCanAuthorize()) == canAuthorize) {
                list.add(operation);
            }
        }
        showOperations(list, false);
    }

    protected void setupNotExecutedList(List<Operation> operations) {
        // Copied into an ArrayList for the adapter; true marks the rows as those of the
        // cancelled/expired list.
        showOperations(new ArrayList<>(operations), true);
    }

    private void showOperations(ArrayList<Operation> operations, boolean isCancelledExpiredTab) {
        // Nothing to draw into before onCreateView; below, the list and the empty view are swapped
        // so that only one of them shows.
        if (operationsRecyclerView == null) {
            return;
        }
        operationsRecyclerView.setAdapter(new PendingTransactionsListViewAdapter(operations, this, isCancelledExpiredTab));
        boolean isEmpty = operations.isEmpty();
        operationsRecyclerView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        if (isEmpty) {
            ImageView emptyIcon = emptyView.findViewById(R.id.acu_empty_view_image);
            TextView emptyTitle = emptyView.findViewById(R.id.acu_empty_view_title);
            TextView emptyMessage = emptyView.findViewById(R.id.acu_empty_view_description);
            // The empty view's contents come from the subclass for the tab selected at drawing
            // time.
            int icon = getEmptyViewIcon(selectedTab);
            int title = getEmptyViewTitle(selectedTab);
            int message = getEmptyViewMessage(selectedTab);
            if (icon != -1) {
                emptyIcon.setImageResource(icon);
            }
            emptyTitle.setText(title != -1 ? getString(title) : "");
            emptyMessage.setText(message != -1 ? getString(message) : "");
        }
    }

    /**
     * Loads the operation's details from the bank, then opens its details page.
     */
    @Override
    public void itemSelected(Operation operation) {
        if (manager == null) {
            return;
        }
        // The manager's selected operation and ids are set before the details call; on failure
        // they stay set, but the page does not change.
        manager.setSelectedOperation(operation);
        manager.setOperation(operation.getOperationId(), operation.getTransactionId(), false);
        manager.getOperationAuthorizeDetails(new OperationAuthorizeDetailsInput(COMPONENT_TAG, null, operation.getOperationId()),
                new ResponseManagerResult<OperationAuthorizeDetailOutput>() {
                    @Override
                    public void onInterfaceResultSuccess(OperationAuthorizeDetailOutput result) {
                        manager.setSelectedOperationDetails(result);
                        manager.setTransactionWorkflowObject(buildWorkflowObject(operation, result));
                        // Moves on only after the details and the workflow object are stored in
                        // the manager, from which the next page reads them.
                        manager.nextPage();
                    }

                    @Override
                    public void onInterfaceResultFailed(String message, ErrorObj errorObj) {
                        showDialogTopErrorMessageNoTitle(message);
                    }
                });
    }

    /**
     * The transaction the details and authorization pages show: the operation's amount and
     * description, and the bank's details of it (label and value).
     */
    private TransactionWorkflowObject buildWorkflowObject(Operation operation, OperationAuthorizeDetailOutput details) {
        ArrayList<Object> detailsList = new ArrayList<>();
        // A missing output, detail or list leaves the details list empty; rows with a null or
        // empty label or value are skipped.
        if (details != null && details.getOperationDetail() != null && details.getOperationDetail().getContactDetailValues() != null) {
            for (ContactDetailValue value : details.getOperationDetail().getContactDetailValues()) {
                if (!StringUtils.isEmpty(value.getTransactionLabelDescription()) && !StringUtils.isEmpty(value.getLabelValue())) {
                    detailsList.add(new ObjectDetailValue(value.getTransactionLabelDescription(), value.getLabelValue()));
                }
            }
        }
        TransactionWorkflowObject workflow = new TransactionWorkflowObject();
        workflow.setTransactionId(operation.getTransactionId());
        workflow.setTransactionDescription(operation.getTransactionDescription());
        // toPlainString writes the amount without an exponent; a null value leaves the header
        // amount null.
        workflow.setHeaderAmount(operation.getTransactionValue() == null ? null : operation.getTransactionValue().toPlainString());
        workflow.setHeaderCurrency(operation.getTransactionCurrency());
        workflow.setDetailsList(detailsList);
        return workflow;
    }

    @Override
    public void itemSelectedEndAction(Operation operation) {
        // The subclass picks the dialog from the tab index in use.
        showDialogItemSelected(operation, selectedTab);
    }

    protected void showOperationActionsDialog(Operation operation) {
        PendingOperationsActionsDialogFragment.newInstance(operation)
                .addOperationsActions(this)
                .show(getChildFragmentManager(), PendingOperationsActionsDialogFragment.class.getSimpleName());
    }

    @Override
    public void approveOperation(Dialog dialog, Operation operation) {
        // Dismissed first; approving then takes the same details load and next page as a tap on
        // the row.
        if (dialog != null) {
            dialog.dismiss();
        }
        itemSelected(operation);
    }

    @Override
    public void cancelOperation(Dialog dialog, Operation operation) {
        // Dismissed first; nothing is cancelled until the confirmation dialog is accepted.
        if (dialog != null) {
            dialog.dismiss();
        }
        showCancelDialog(operation);
    }

    /**
     * Asks for confirmation, then cancels the operation and reloads the tab.
     */
    protected void showCancelDialog(final Operation operation) {
        CeleroDialogBuilder builder = new CeleroDialogBuilder();
        builder.setTitle(null);
        builder.setMessage(getString(R.string.pending_operations_dialog_decline_message));
        builder.setPositiveButtonText(getString(R.string.pending_operations_dialog_decline_button));
        builder.setNegativeButtonText(getString(R.string.pending_operations_dialog_decline_keep_button));
        builder.setPositiveListener(v -> cancelPendingOperation(operation));
        // The keep button only closes the dialog.
        builder.setNegativeListener(v -> {
        });
        // With no fragment manager no dialog is shown, so nothing is cancelled.
        if (getFragmentManager() != null) {
            builder.build().show(getFragmentManager(), CeleroDialog.class.getSimpleName());
        }
    }

    private void cancelPendingOperation(Operation operation) {
        if (manager == null) {
            return;
        }
        // The loading view is hidden through the manager in both outcomes.
        manager.cancelOperationAction(COMPONENT_TAG, operation, true, new ResponseManagerResult<ResponseGeneric>() {
            @Override
            public void onInterfaceResultSuccess(ResponseGeneric result) {
                manager.hideLoading();
                showDialogTopSuccessMessage(getString(R.string.pending_operations_dialog_decline_success));
                // Back to page 1, then a direct request, since the products are already loaded;
                // the list is fetched again from its first page.
                getSelectedTabInfo().setPageNumber(1);
                requestOperations();
            }

            @Override
            public void onInterfaceResultFailed(String message, ErrorObj errorObj) {
                manager.hideLoading();
                // A blank message from the bank is replaced by the app's own failure text.
                showDialogTopErrorMessageNoTitle(StringUtils.isBlank(message)
                        ? getString(R.string.pending_operations_dialog_decline_failure) : message);
            }
        });
    }

    /**
     * Toolbar search: in the not-executed tab, picks which final status is listed.
     */
    @Override
    public void onSearchIconClicked() {
        // Only the not-executed tab has a filter, and the dialog needs a context.
        if (selectedTab != getNotExecutedTab() || getContext() == null) {
            return;
        }
        final ConstantsClass.PendingOperationsFilterOperators[] filters = ConstantsClass.PendingOperationsFilterOperators.values();
        String[] labels = new String[filters.length];
        // The dialog opens with the current filter checked; if none matches, the first item stays
        // checked.
        int checked = 0;
        for (int i = 0; i < filters.length; i++) {
            labels[i] = filters[i].getDescription(getContext());
            if (filters[i] == notExecutedFilter) {
                checked = i;
            }
        }
        new AlertDialog.Builder(getContext())
                .setSingleChoiceItems(labels, checked, (dialog, which) -> {
                    // Picking an item closes the dialog, stores the filter and reloads from page
                    // 1, even when the filter already in use is picked again.
                    dialog.dismiss();
                    notExecutedFilter = filters[which];
                    getSelectedTabInfo().setPageNumber(1);
                    requestOperations();
                })
                .show();
    }
}
