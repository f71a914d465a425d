/*
 * Configures the shared pending-operations tab screen as three tabs: operations awaiting the
 * user's approval, third-party operations, and not-executed ones. The base class calls the tab,
 * title and empty-view methods with indexes that must match the three constants. Loaded operations
 * go to selectedTabInfo, which chooses the base list setup per tab. A tapped operation opens the
 * actions dialog on the first tab, the cancel dialog on the second, and nothing on the third.
 */
package ca.com.melvono.celero.pvt.pendingOperations;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.newbase.controller.TabFragmentControllerPhone;

import com.obledor.android.core.model.network.objects.operations.Operation;

import java.util.ArrayList;
import java.util.List;

public class PendingOperationsStep1Fragment extends PendingOperationsFragment {

    /**
     * Tab positions; generateTabInfo, getTitlesList and the switches below all depend on this
     * order.
     */
    private static final int OWN_AUTHORIZATION_TAB = 0;
    private static final int THIRDPARTY_AUTHORIZATION_TAB = 1;
    private static final int NOT_EXECUTED_TAB = 2;

    /**
     * True only when the selected tab's page id is 0, the own-authorization index; it is false on
     * the other two tabs.
     */
    @Override
    protected boolean checkAccountTypeAuthorization() {
        return getSelectedTabInfo().getPageId() == OWN_AUTHORIZATION_TAB;
    }

    /**
     * Tabs are inserted at their indexes in ascending order, which ArrayList.add(index, element)
     * requires on an empty list; adding index 2 first would throw IndexOutOfBoundsException.
     */
    @Override
    protected void generateTabInfo(ArrayList<PendingOperationsTabInfo> pendingOperationsTabInfos) {
        pendingOperationsTabInfos.add(OWN_AUTHORIZATION_TAB, new PendingOperationsTabInfo(1, 0));
        pendingOperationsTabInfos.add(THIRDPARTY_AUTHORIZATION_TAB, new PendingOperationsTabInfo(1, 1));
        pendingOperationsTabInfos.add(NOT_EXECUTED_TAB, new PendingOperationsTabInfo(1, 2));
    }

    @Override
    protected String getActionBarTitle() {
        return getString(R.string.main_menu_overview_pending_operations);
    }

    /**
     * Any index outside the three tabs yields -1.
     */
    @Override
    protected int getEmptyViewIcon(int tabIndex) {
        switch (tabIndex) {
            case OWN_AUTHORIZATION_TAB:
                return R.drawable.empty_pending_approval;
            case THIRDPARTY_AUTHORIZATION_TAB:
                return R.drawable.empty_pending_thirdparty;
            case NOT_EXECUTED_TAB:
                return R.drawable.empty_pending_cancelled;
            default:
                return -1;
        }
    }

    /**
     * The not-executed tab reads its title and message from one getEmptyViewMessageWithFilter()
     * array, the title at index 0 and the message at index 1.
     */
    @Override
    protected int getEmptyViewMessage(int tabIndex) {
        switch (tabIndex) {
            case OWN_AUTHORIZATION_TAB:
                return R.string.pending_operations_empty_list_your_approval_message;
            case THIRDPARTY_AUTHORIZATION_TAB:
                return R.string.pending_operations_empty_list_third_party_message;
            case NOT_EXECUTED_TAB:
                return getEmptyViewMessageWithFilter()[1];
            default:
                return -1;
        }
    }

    @Override
    protected int getEmptyViewTitle(int tabIndex) {
        switch (tabIndex) {
            case OWN_AUTHORIZATION_TAB:
                return R.string.pending_operations_empty_list_your_approval_title;
            case THIRDPARTY_AUTHORIZATION_TAB:
                return R.string.pending_operations_empty_list_third_party_title;
            case NOT_EXECUTED_TAB:
                return getEmptyViewMessageWithFilter()[0];
            default:
                return -1;
        }
    }

    @Override
    int getNotExecutedTab() {
        return NOT_EXECUTED_TAB;
    }

    /**
     * Item order matches the tab constants; only the not-executed tab receives the showEmptyViews
     * flag.
     */
    @Override
    protected ArrayList<TabFragmentControllerPhone.TabFragmentItem> getTitlesList(boolean showEmptyViews) {
        ArrayList<TabFragmentControllerPhone.TabFragmentItem> list = new ArrayList<>();

        list.add(new TabFragmentControllerPhone.TabFragmentItem(R.string.pending_operations_tab_your_approval_tab));
        list.add(new TabFragmentControllerPhone.TabFragmentItem(R.string.pending_operations_tab_third_party));
        list.add(new TabFragmentControllerPhone.TabFragmentItem(R.string.pending_operations_tab_not_executed, showEmptyViews));

        return list;
    }

    /**
     * False here, while the own-operations screen returns true.
     */
    @Override
    protected boolean isOwnOperation() {
        return false;
    }

    /**
     * Both authorization tabs share setupAuthorizationList and differ only in the flag: true for
     * the user's approval tab, false for the third-party tab.
     */
    @Override
    void selectedTabInfo(List<Operation> operations, int pagePosition) {

        switch (pagePosition) {
            case OWN_AUTHORIZATION_TAB:
                super.setupAuthorizationList(operations, true);
                break;
            case THIRDPARTY_AUTHORIZATION_TAB:
                super.setupAuthorizationList(operations, false);
                break;
            case NOT_EXECUTED_TAB:
                super.setupNotExecutedList(operations);
                break;
        }
    }

    /**
     * Taps on the not-executed tab, or at any other position, are ignored.
     */
    @Override
    void showDialogItemSelected(Operation operation, int pagePosition){
        if (pagePosition == OWN_AUTHORIZATION_TAB) {
            showOperationActionsDialog(operation);
        } else if (pagePosition == THIRDPARTY_AUTHORIZATION_TAB) {
            showCancelDialog(operation);
        }
    }

}
