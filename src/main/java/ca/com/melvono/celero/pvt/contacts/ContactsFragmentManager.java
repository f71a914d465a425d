/*
 * Runs a two-page contacts flow on the shared transaction manager fragment. getPages names the
 * page classes in order, contacts first and the message reply page second. Both the close action
 * and the back key step back through them with previousPage, and back handling checks the
 * inherited fragments list to see whether only one page is open.
 */
package ca.com.melvono.celero.pvt.contacts;

import ca.com.melvono.celero.components.bottomMenu.BottomTabsController;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.newbase.basetransactions.NewBaseTransactionManagerFragment;
import ca.com.melvono.celero.newbase.basetransactions.ResponseManagerResult;
import ca.com.melvono.celero.newbase.components.shortcuts.FloatingActionShortcutsManager;
import ca.com.melvono.celero.pvt.messages.MessagesNewReplyMessageFragment;

import com.obledor.android.core.features.presenters.transactionWorkflow.objects.TransactionWorkflowObject;
import com.obledor.android.core.model.network.objects.generic.ContactDetailValue;
import com.obledor.android.core.model.output.transactions.BaseTransactionOutput;

import kotlin.NotImplementedError;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Declared final, so no subclass can replace the page list or the back and close handling defined
 * below.
 */
public final class ContactsFragmentManager extends NewBaseTransactionManagerFragment {
    @Override
    public void addToCart(Integer id, TransactionWorkflowObject workflowObject, ResponseManagerResult<BaseTransactionOutput> transactionManagerResult) {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    @Override
    public void addToStoreAndForward(Integer id, TransactionWorkflowObject workflowObject, Date date, ResponseManagerResult<BaseTransactionOutput> transactionManagerResult) {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    @Override
    public void editCart(Integer id, TransactionWorkflowObject workflowObject, ResponseManagerResult<BaseTransactionOutput> transactionManagerResult) {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    @Override
    public void executeTransactionWithCredentials(Integer id, String firstCredential, String secondCredential, TransactionWorkflowObject workflowObject, ResponseManagerResult<BaseTransactionOutput> transactionManagerResult) {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    @Override
    public void executeTransactionWithoutCredentials(Integer id, TransactionWorkflowObject workflowObject, ResponseManagerResult<BaseTransactionOutput> transactionManagerResult) {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    @Override
    public BottomTabsController getBottomBarOptions() {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    @Override
    public FloatingActionShortcutsManager getFloatingButtonOptions() {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    @Override
    public HashMap<String, String> getHashMapForSmsToken() {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    @Override
    public HashMap<String, String> getHashMapForTransactionAuthentication() {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    /**
     * Order matters: ContactsFragment is added first and MessagesNewReplyMessageFragment second. A
     * new list is built on every call, so edits a caller makes to the returned list never reach
     * later calls.
     */
    @Override
    public List<Class<? extends NewBaseFragment>> getPages() {
        List<Class<? extends NewBaseFragment>> list = new ArrayList<>();
        list.add(ContactsFragment.class);
        list.add(MessagesNewReplyMessageFragment.class);
        return list;
    }


    @Override
    public int getTransactionId() {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    @Override
    public String getTransactionTag() {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    /**
     * The close action steps back just as a back press does from the reply page, but without the
     * single-page check in onBackPressed, so it calls previousPage even when only one page is
     * open.
     */
    @Override
    protected void handleCloseSelect() {
        previousPage();
    }

    /**
     * From the reply page, steps back to the contacts and returns true so the back press counts as
     * handled; on the contacts page itself it is passed on to the host.
     */
    @Override
    public boolean onBackPressed() {
        // With exactly one entry in the inherited fragments list, false is returned and
        // previousPage is not called. Two or more entries go on to step back, and so does an empty
        // list, which this check does not catch.
        if (fragments.size() == 1) return false;
        previousPage();
        return true;
    }

    @Override
    public void setTransactionInput(List<ContactDetailValue> contactDetails) {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }
}
