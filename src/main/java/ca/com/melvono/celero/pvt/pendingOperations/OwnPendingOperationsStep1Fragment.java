/*
 * Configures the shared pending-operations tab screen for operations the user owns, as two tabs:
 * pending and not executed. The base class calls generateTabInfo, getTitlesList and the empty-view
 * getters with tab indexes, and those indexes must line up with MY_PENDING_TAB and
 * NOT_EXECUTED_TAB. Loaded operations reach selectedTabInfo, which hands them to the base list
 * setup for the matching tab. A tapped operation on either tab opens the cancel dialog.
 */
package ca.com.melvono.celero.pvt.pendingOperations;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.newbase.controller.TabFragmentControllerPhone;

import com.obledor.android.core.model.network.objects.operations.Operation;

import java.util.ArrayList;
import java.util.List;

public class OwnPendingOperationsStep1Fragment extends PendingOperationsFragment {

    /**
     * Tab positions; the order of entries in getTitlesList and generateTabInfo has to follow these
     * values.
     */
    private static final int MY_PENDING_TAB = 0;
    private static final int NOT_EXECUTED_TAB = 1;

    public static OwnPendingOperationsStep1Fragment newInstance() {
        return new OwnPendingOperationsStep1Fragment();
    }

    /**
     * Always false here, unlike the three-tab screen, where the result depends on the selected
     * tab.
     */
    @Override
    protected boolean checkAccountTypeAuthorization() {
        return false;
    }

    /**
     * ArrayList.add(index, element) throws IndexOutOfBoundsException if index exceeds the current
     * size, so on an empty list the tab at 0 must be added before the tab at 1.
     */
    @Override
    protected void generateTabInfo(ArrayList<PendingOperationsTabInfo> pendingOperationsTabInfos) {
        pendingOperationsTabInfos.add(MY_PENDING_TAB, new PendingOperationsTabInfo(1, 0));
        pendingOperationsTabInfos.add(NOT_EXECUTED_TAB, new PendingOperationsTabInfo(1, 1));
    }

    @Override
    String getActionBarTitle() {
        return getString(R.string.main_menu_overview_my_pending_operations);
    }

    @Override
    protected int getEmptyViewIcon(int tabIndex) {
        switch (tabIndex) {
            case MY_PENDING_TAB:
                return R.drawable.empty_pending_thirdparty;
            case NOT_EXECUTED_TAB:
                return R.drawable.empty_pending_cancelled;
            default:
                return -1;
        }
    }

    /**
     * The not-executed tab takes its title and message from the same
     * getEmptyViewMessageWithFilter() array, index 1 here and index 0 in getEmptyViewTitle;
     * unknown tabs give -1.
     */
    @Override
    protected int getEmptyViewMessage(int tabIndex) {
        switch (tabIndex) {
            case MY_PENDING_TAB:
                return R.string.pending_operations_empty_list_my_pending_my_pending_message;
            case NOT_EXECUTED_TAB:
                return getEmptyViewMessageWithFilter()[1];
            default:
                return -1;
        }
    }

    @Override
    protected int getEmptyViewTitle(int tabIndex) {
        switch (tabIndex) {
            case MY_PENDING_TAB:
                return R.string.pending_operations_empty_list_my_pending_my_pending_title;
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

    @Override
    ArrayList<TabFragmentControllerPhone.TabFragmentItem> getTitlesList(boolean showEmptyViews) {
        ArrayList<TabFragmentControllerPhone.TabFragmentItem> list = new ArrayList<>();

        // Only the not-executed tab receives the showEmptyViews flag.
        list.add(new TabFragmentControllerPhone.TabFragmentItem(R.string.pending_operations_tab_my_pending));
        list.add(new TabFragmentControllerPhone.TabFragmentItem(R.string.pending_operations_tab_not_executed, showEmptyViews));

        return list;
    }

    @Override
    protected boolean isOwnOperation() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Page positions other than the two tabs are ignored, leaving the list untouched.
     */
    @Override
    void selectedTabInfo(List<Operation> operations, int pagePosition) {
        switch (pagePosition) {
            case MY_PENDING_TAB:
                super.setupAuthorizationList(operations, false);
                break;
            case NOT_EXECUTED_TAB:
                super.setupNotExecutedList(operations);
                break;
        }
    }

    /**
     * pagePosition is unused, so a tap on either tab opens the cancel dialog.
     */
    @Override
    void showDialogItemSelected(Operation operation, int pagePosition){
        showCancelDialog(operation);
    }
}
