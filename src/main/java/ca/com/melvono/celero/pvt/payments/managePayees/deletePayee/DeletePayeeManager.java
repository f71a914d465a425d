/*
 * Runs the delete-payee transaction inside the shared transaction manager. The first step screen
 * supplies the selected payee, the base steps 2 to 4 complete the flow, and execution is handed to
 * DeletePayeePresenter. Either execute method stores the result callback and then asks the
 * presenter to remove the payee, with or without username and password. The view callbacks pass
 * the response or error back through that stored callback, so an execute call must come before
 * them. On the last page it also builds share shortcuts from the operation id of the transaction
 * output.
 */
package ca.com.melvono.celero.pvt.payments.managePayees.deletePayee;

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
import ca.com.melvono.celero.objects.PageData;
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

public class DeletePayeeManager extends NewBaseTransactionManagerFragment implements DeletePayeeView {
    /**
     * Identifier passed with every remove request; it is the class hash, so it is the same for
     * every instance of this manager.
     */
    protected static Integer COMPONENT_TAG = DeletePayeeManager.class.hashCode();

    @InjectPresenter
    DeletePayeePresenter deletePayeePresenter;
    /**
     * Callback handed in by the most recent execute call; onDeleteSuccess and onDeleteFailed
     * report through it.
     */
    private ResponseManagerResult<BaseTransactionOutput> executeTransactionResult;
    /**
     * Payee to delete, set by DeletePayeeStep1Fragment from the page arguments; it stays null if
     * those arguments carry no payee.
     */
    private PayeeObject payeeObject;

    public PayeeObject getPayeeObject() {
        return payeeObject;
    }

    public void setPayeeObject(PayeeObject payeeObject) {
        this.payeeObject = payeeObject;
    }

    @Override
    public String getTransactionTag() {
        return null;
    }

    @Override
    public CharSequence getConfirmationTopMessage() {
        return getString(R.string.manage_payees_remove_payee_top_message);
    }

    @Override
    public void previousPage() {
        // With more than one page in the history the flow steps back one page; on the first page,
        // where the history has size 1, it leaves the whole manager instead.
        if (pageIndex.size() > 1) {
            super.previousPage();
        } else {
            navigationGoBack();
        }
    }

    @Override
    public HashMap<String, String> getHashMapForTransactionAuthentication() {
        // Neither the authentication flow nor the SMS token flow sends extra fields for this
        // transaction, so both maps are empty.
        return new HashMap<>();
    }

    @Override
    public HashMap<String, String> getHashMapForSmsToken() {
        return new HashMap<>();
    }

    @Override
    public void setTransactionInput(List<ContactDetailValue> transactionInput) {

    }

    @Override
    public List<Class<? extends NewBaseFragment>> getPages() {
        // Step 1 is this feature's payee summary screen; the other three are the shared
        // transaction steps.
        List<Class<? extends NewBaseFragment>> fragments = new ArrayList<>();
        fragments.add(DeletePayeeStep1Fragment.class);
        fragments.add(NewBaseTransactionStep2Fragment.class);
        fragments.add(NewBaseTransactionStep3Fragment.class);
        fragments.add(NewBaseTransactionStep4Fragment.class);
        return fragments;
    }

    @Override
    public int getTransactionId() {
        // Placed into the workflow object that DeletePayeeStep1Fragment builds when the user
        // continues.
        return 1000033;
    }

    @Override
    public void executeTransactionWithoutCredentials(Integer targetFragmentRequestCode, TransactionWorkflowObject input, ResponseManagerResult<BaseTransactionOutput> executeTransactionResult) {
        this.executeTransactionResult = executeTransactionResult;
        // The delete is never a cart operation, so the inherited flag is cleared before the
        // request starts.
        isAddOrEditCartTransaction = false;

        // Without credentials the request goes out with no extra headers.
        deletePayeePresenter.removePayee(COMPONENT_TAG, payeeObject);
    }

    @Override
    public void executeTransactionWithCredentials(Integer targetFragmentRequestCode, String username, String password, TransactionWorkflowObject input, ResponseManagerResult<BaseTransactionOutput> executeTransactionResult) {
        this.executeTransactionResult = executeTransactionResult;
        isAddOrEditCartTransaction = false;

        // The credentials go to the model, which encrypts the password into request headers.
        deletePayeePresenter.removePayee(COMPONENT_TAG, username, password, payeeObject);
    }

    @Override
    public void addToCart(Integer targetFragmentRequestCode, TransactionWorkflowObject input, ResponseManagerResult<BaseTransactionOutput> executeTransactionResult) {

    }

    @Override
    public void addToStoreAndForward(Integer targetFragmentRequestCode, TransactionWorkflowObject input, Date date, ResponseManagerResult<BaseTransactionOutput> executeTransactionResult) {

    }

    @Override
    public void editCart(Integer targetFragmentRequestCode, TransactionWorkflowObject input, ResponseManagerResult<BaseTransactionOutput> executeTransactionResult) {

    }

    @Override
    public void onDeleteSuccess(ResponseObjectResultCredentials response) {
        // Wraps the raw response in the transaction output type that the shared flow expects.
        BaseTransactionOutput transactionOutput = new BaseTransactionOutput(response);

        executeTransactionResult.onInterfaceResultSuccess(transactionOutput);
    }

    @Override
    public void onDeleteFailed(String message, ErrorObj error) {
        executeTransactionResult.onInterfaceResultFailed(message, error);
    }

    @Override
    public void showLoading() {
        // baseView is the step fragment that registered itself; loading is not shown while none is
        // set.
        if (baseView != null)
            baseView.showLoading();
    }

    @Override
    public void hideLoading() {
        if (baseView != null)
            baseView.hideLoading();
    }

    @Override
    @Deprecated
    public BottomTabsController getBottomBarOptions() {
        ArrayList<Integer> options = new ArrayList<>();

        // The bottom bar targets the manage payees page and gives it empty page data.
        ApplicationPage currentPage = MobileApplicationWorkFlow.getApplicationPageFromGoToTag("managePayeesPage");
        currentPage.setPageData(new PageData(null, null, null, null, null));

        BottomTabsController.BottomBarPDFType bottomBarPDFType = BottomTabsController.BottomBarPDFType.OperationPDF;
        BottomTabsController.BottomBarEmailType bottomBarEmailType = BottomTabsController.BottomBarEmailType.OperationEmail;
        // The report and email share options are keyed by the operation id of the transaction
        // output.
        String reportID = getTransactionWorkflowPresenter().getTransactionOutput().getOperationId();
        EmailOperationObject emailOperationObject = new EmailOperationObject(null, reportID);

        options.add(BottomTabsController.BottomBarButtonType.Operations.id());
        options.add(BottomTabsController.BottomBarButtonType.SharePDF.id());
        options.add(BottomTabsController.BottomBarButtonType.ShareEmail.id());
        options.add(BottomTabsController.BottomBarButtonType.ShareSystem.id());

        return BottomTabsController.newInstance(currentPage, options, bottomBarPDFType, bottomBarEmailType, reportID, null, null, emailOperationObject, null, null);
    }

    private FloatingActionShortcutsManager generateFloatingActionButtonOptions() {
        ArrayList<FloatingActionShortcutsManager.BottomBarButtonType> options = new ArrayList<>();

        ApplicationPage currentPage = MobileApplicationWorkFlow.getApplicationPageFromGoToTag("managePayeesPage");
        currentPage.setPageData(new PageData(null, null, null, null, null));

        FloatingActionShortcutsManager.BottomBarPDFType bottomBarPDFType = FloatingActionShortcutsManager.BottomBarPDFType.OperationPDF;
        FloatingActionShortcutsManager.BottomBarEmailType bottomBarEmailType = FloatingActionShortcutsManager.BottomBarEmailType.OperationEmail;
        String reportID = getTransactionWorkflowPresenter().getTransactionOutput().getOperationId();
        EmailOperationObject emailOperationObject = new EmailOperationObject(null, reportID);

        options.add(FloatingActionShortcutsManager.BottomBarButtonType.SharePDF);
        // The shortcuts offer only PDF and system sharing, unlike the four buttons of the bottom
        // bar.
        options.add(FloatingActionShortcutsManager.BottomBarButtonType.ShareSystem);

        return FloatingActionShortcutsManager.newInstance(new FloatingActionShortcutsManager.GeneralShortcutsPageArgs(
                options, EbkMenuFloatingActionButton.MainButtonRotationType.Degress90, bottomBarPDFType
                , bottomBarEmailType, reportID, null, null, emailOperationObject, null, null), R.drawable.ic_sc_float_main_details);
    }

    @Override
    public FloatingActionShortcutsManager getFloatingButtonOptions() {
        // Shortcuts are offered only on the last page, because they are built from the transaction
        // output's operation id; every other page gets null.
        if (isLastPage())
            return generateFloatingActionButtonOptions();

        return null;
    }
}
