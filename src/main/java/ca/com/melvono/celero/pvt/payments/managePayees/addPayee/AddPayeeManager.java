/*
 * Drives the add-payee transaction as a sequence of five pages, starting with the payee search
 * page and ending with the shared step 2 to 4 fragments. The search page stores the chosen payee
 * here through setPayeeObject. When the base workflow asks to execute, the manager keeps the
 * result callback and passes the payee to AddPayeeMemberPresenter. Success or failure returns
 * through the AddPayeeMemberView methods and is forwarded to that callback. Loading indicators go
 * to whichever page registered itself as baseView, and the cart and store-and-forward hooks do
 * nothing here.
 */
package ca.com.melvono.celero.pvt.payments.managePayees.addPayee;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.components.bottomMenu.BottomTabsController;
import ca.com.melvono.celero.components.bottomMenu.objects.EmailOperationObject;
import ca.com.melvono.celero.controller.MobileApplicationWorkFlow;
import ca.com.melvono.celero.customNetwork.ResponseObjectResultCredentials;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.newbase.basetransactions.NewBaseTransactionManagerFragment;
import ca.com.melvono.celero.newbase.basetransactions.NewBaseTransactionStep2Fragment;
import ca.com.melvono.celero.newbase.basetransactions.NewBaseTransactionStep3Fragment;
import ca.com.melvono.celero.newbase.basetransactions.NewBaseTransactionStep4Fragment;
import ca.com.melvono.celero.newbase.basetransactions.ResponseManagerResult;
import ca.com.melvono.celero.newbase.components.floatingButton.EbkMenuFloatingActionButton;
import ca.com.melvono.celero.newbase.components.shortcuts.FloatingActionShortcutsManager;
import ca.com.melvono.celero.objects.ApplicationPage;
import ca.com.melvono.celero.objects.payments.Payees.PayeeObject;

import com.obledor.android.core.features.presenters.transactionWorkflow.objects.TransactionWorkflowObject;
import com.obledor.android.core.model.network.objects.generic.ContactDetailValue;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.transactions.BaseTransactionOutput;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import moxy.presenter.InjectPresenter;

public class AddPayeeManager extends NewBaseTransactionManagerFragment implements AddPayeeMemberView {

    /**
     * Used as the component tag for the credentialed request; the credential-free request uses the
     * callId it receives instead.
     */
    protected static Integer COMPONENT_TAG = AddPayeeManager.class.hashCode();
    /**
     * Set by each execute method and read by both result callbacks, so an execute call must run
     * before any result arrives.
     */
    private ResponseManagerResult<BaseTransactionOutput> executeTransactionResult;
    @InjectPresenter
    AddPayeeMemberPresenter addPayeeMemberPresenter;

    /**
     * The chosen payee, set by AddPayeeFragment when a search result is tapped and null until
     * then.
     */
    private PayeeObject payeeObject;

    @Override
    public void hideLoading() {
        // Calls are dropped rather than forwarded while no page has registered itself as baseView.
        if (baseView != null)
            baseView.hideLoading();
    }

    @Override
    public void showLoading() {
        if (baseView != null)
            baseView.showLoading();
    }

    @Override
    public void addToCart(Integer callId, TransactionWorkflowObject transactionWorkflowObject, ResponseManagerResult<BaseTransactionOutput> executeTransactionResult) {

    }

    @Override
    public void addToStoreAndForward(Integer callId, TransactionWorkflowObject transactionWorkflowObject, Date localDate, ResponseManagerResult<BaseTransactionOutput> executeTransactionResult) {

    }

    @Override
    public void editCart(Integer callId, TransactionWorkflowObject transactionWorkflowObject, ResponseManagerResult<BaseTransactionOutput> executeTransactionResult) {

    }

    @Override
    public void executeTransactionWithCredentials(Integer callId, String username, String password, TransactionWorkflowObject transactionWorkflowObject, ResponseManagerResult<BaseTransactionOutput> executeTransactionResult) {
        this.executeTransactionResult = executeTransactionResult;
        // Marks this run as a direct execution, not a cart add or edit, before the request starts.
        isAddOrEditCartTransaction = false;
        // The username and password go to the model, which turns them into extra request headers;
        // transactionWorkflowObject is not used.
        addPayeeMemberPresenter.executeAddPayeeMember(COMPONENT_TAG,
                username,
                password,
                getPayeeObject());
    }

    @Override
    public void executeTransactionWithoutCredentials(Integer callId, TransactionWorkflowObject transactionWorkflowObject, ResponseManagerResult executeTransactionResult) {
        this.executeTransactionResult = executeTransactionResult;
        isAddOrEditCartTransaction = false;
        // Same request without credentials; the raw ResponseManagerResult parameter is stored into
        // the typed field.
        addPayeeMemberPresenter.executeAddPayeeMember(callId, getPayeeObject());
    }

    @Deprecated
    @Override
    public BottomTabsController getBottomBarOptions() {
        // Reads the operation id from the workflow's transaction output, which must already exist
        // when this is called.
        String operationId = getTransactionWorkflowPresenter().getTransactionOutput().getOperationId();
        ArrayList<Integer> items = new ArrayList<>();
        items.add(BottomTabsController.BottomBarButtonType.Operations.id());
        items.add(BottomTabsController.BottomBarButtonType.SharePDF.id());
        items.add(BottomTabsController.BottomBarButtonType.ShareEmail.id());
        items.add(BottomTabsController.BottomBarButtonType.ShareSystem.id());
        // The page is looked up by the "addPayeesPage" go-to tag.
        ApplicationPage applicationPage = MobileApplicationWorkFlow.getApplicationPageFromGoToTag("addPayeesPage");
        EmailOperationObject emailOperationObjectForOperation = new EmailOperationObject(null, operationId);

        return BottomTabsController.newInstance(
                applicationPage,
                items,
                BottomTabsController.BottomBarPDFType.OperationPDF,
                BottomTabsController.BottomBarEmailType.OperationEmail,
                operationId,
                null,
                null,
                emailOperationObjectForOperation,
                null,
                null);
    }

    @Override
    public String getConfirmationTopMessage() {
        return getString(R.string.pay_bills_confirmation_top_alert_message);
    }

    @Override
    public FloatingActionShortcutsManager getFloatingButtonOptions() {
        // Shortcut buttons are offered only on the last page; every other page gets null.
        if (isLastPage())
            return createFloatingActionOptions();
        else
            return null;
    }

    @Override
    public HashMap<String, String> getHashMapForSmsToken() {
        // Both maps are empty, so this transaction adds no extra fields for SMS token or
        // authentication requests.
        return new HashMap<>();
    }

    @Override
    public HashMap<String, String> getHashMapForTransactionAuthentication() {
        return new HashMap<>();
    }

    @Override
    public List<Class<? extends NewBaseFragment>> getPages() {
        // List order is page order: index 0 is the search page that sets the payee, index 1 the
        // first step, then the shared steps 2 to 4.
        List<Class<? extends NewBaseFragment>> pageList = new ArrayList<>();
        pageList.add(AddPayeeFragment.class);
        pageList.add(AddPayeeStep1Fragment.class);
        pageList.add(NewBaseTransactionStep2Fragment.class);
        pageList.add(NewBaseTransactionStep3Fragment.class);
        pageList.add(NewBaseTransactionStep4Fragment.class);
        return pageList;
    }

    public PayeeObject getPayeeObject() {
        return payeeObject;
    }

    @Override
    public int getTransactionId() {
        // Fixed transaction id handed to the base workflow.
        return 1000030;
    }

    @Override
    public String getTransactionTag() {
        return null;
    }

    @Override
    public void onAddPayeeMemberFailed(String message, ErrorObj error) {
        executeTransactionResult.onInterfaceResultFailed(message, error);
    }

    @Override
    public void onAddPayeeMemberSuccess(ResponseObjectResultCredentials transactionOutput) {
        // Wraps the service response in a BaseTransactionOutput before handing it to the stored
        // callback.
        BaseTransactionOutput baseTransactionOutput = new BaseTransactionOutput(transactionOutput);
        executeTransactionResult.onInterfaceResultSuccess(baseTransactionOutput);
    }

    @Override
    public void previousPage() {
        // With more than one page in the history, the base class steps back. On the first page,
        // where pageIndex has size 1, navigationGoBack leaves the whole flow.
        if (pageIndex.size() > 1) {
            super.previousPage();
        }
        else{
            navigationGoBack();
        }
    }

    @Override
    public void setTransactionInput(List<ContactDetailValue> contactDetailValues) {

    }

    public void setPayeeObject(PayeeObject payeeObject) {
        this.payeeObject = payeeObject;
    }

    private FloatingActionShortcutsManager createFloatingActionOptions() {
        // Builds PDF and system-share shortcuts around the executed operation's id, with the main
        // button rotated 90 degrees.
        String operationId = getTransactionWorkflowPresenter().getTransactionOutput().getOperationId();
        ArrayList<FloatingActionShortcutsManager.BottomBarButtonType> items = new ArrayList<>();
        items.add(FloatingActionShortcutsManager.BottomBarButtonType.SharePDF);
        items.add(FloatingActionShortcutsManager.BottomBarButtonType.ShareSystem);
        MobileApplicationWorkFlow.getApplicationPageFromGoToTag("addPayeesPage");
        EmailOperationObject emailOperationObjectForOperation = new EmailOperationObject(null, operationId);
        FloatingActionShortcutsManager.GeneralShortcutsPageArgs generalShortcutsPageArgs = new FloatingActionShortcutsManager.GeneralShortcutsPageArgs(
                items,
                EbkMenuFloatingActionButton.MainButtonRotationType.Degress90,
                FloatingActionShortcutsManager.BottomBarPDFType.OperationPDF,
                FloatingActionShortcutsManager.BottomBarEmailType.OperationEmail,
                operationId,
                null,
                null,
                emailOperationObjectForOperation,
                null,
                null
        );

        return FloatingActionShortcutsManager.newInstance(generalShortcutsPageArgs, R.drawable.ic_sc_float_main_details);
    }
}
