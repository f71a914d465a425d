/*
 * Runs the change-access-code transaction in two passes over a four-page workflow whose first page
 * is the custom form. The form calls executeSimulation, which sends the request with no token
 * while isSimulation is true. A success clears the flag, saves the input and workflow object in
 * the workflow presenter, and moves to the next page. The base workflow later calls one of the
 * executeTransaction methods, which read that input back, tag it and send it again as the real
 * change. That success is wrapped in a BaseTransactionOutput and passed to the stored result
 * callback.
 */
package ca.com.melvono.celero.pvt.settings.changeAccessCode;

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
import ca.com.melvono.celero.newbase.components.shortcuts.FloatingActionShortcutsManager;
import ca.com.melvono.celero.objects.ApplicationPage;
import ca.com.melvono.celero.pvt.settings.changeAccessCode.service.ChangeAccessCodeCustomInput;
import ca.com.melvono.celero.pvt.settings.changeAccessCode.service.ChangeAccessCodeCustomPresenter;
import ca.com.melvono.celero.pvt.settings.changeAccessCode.service.ChangeAccessCodeCustomView;

import com.obledor.android.core.features.presenters.changeAccessCode.ChangeAccessCodePresenter;
import com.obledor.android.core.features.presenters.transactionWorkflow.objects.TransactionWorkflowObject;
import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.model.network.objects.generic.ContactDetailValue;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.transactions.BaseTransactionOutput;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import moxy.presenter.InjectPresenter;

public class ChangeAccessCodeManagerFragment extends NewBaseTransactionManagerFragment implements ChangeAccessCodeCustomView {

    private ChangeAccessCodeCustomInput changeAccessCodeInput;
    /**
     * The presenter binder assigns this field directly, so it must not become private.
     */
    @InjectPresenter
    ChangeAccessCodeCustomPresenter customPresenter;
    /**
     * Starts true and is cleared only by a successful response; every request passes its current
     * value, so it decides whether a success advances the page or completes the transaction.
     */
    private boolean isSimulation = true;
    /**
     * Result callback handed over by the latest executeTransaction call; read only on a
     * non-simulation success.
     */
    private ResponseManagerResult<BaseTransactionOutput> transactionManagerResult;
    private TransactionWorkflowObject transactionWorkflowObject;

    public void executeSimulation(ChangeAccessCodeCustomInput input, TransactionWorkflowObject workflowObject) {
        this.transactionWorkflowObject = workflowObject;
        changeAccessCodeInput = input;
        // Resetting the flag makes a repeated confirm from the form run another simulation, even
        // after an earlier one succeeded.
        isSimulation = true;
        customPresenter.changeAccessCode(changeAccessCodeInput, true, null, null);
    }

    /**
     * Left empty, like the store-and-forward and edit-cart overrides below, so those workflow
     * requests have no effect for this transaction.
     */
    @Override
    public void addToCart(Integer componentTag, TransactionWorkflowObject workflowObject, ResponseManagerResult<BaseTransactionOutput> transactionManagerResult) {

    }

    @Override
    public void addToStoreAndForward(Integer componentTag, TransactionWorkflowObject workflowObject, Date date, ResponseManagerResult<BaseTransactionOutput> transactionManagerResult) {

    }

    @Override
    public void editCart(Integer componentTag, TransactionWorkflowObject workflowObject, ResponseManagerResult<BaseTransactionOutput> transactionManagerResult) {

    }

    @Override
    public void executeTransactionWithCredentials(Integer componentTag, String token, String credentials, TransactionWorkflowObject workflowObject, ResponseManagerResult<BaseTransactionOutput> transactionManagerResult) {
        this.transactionManagerResult = transactionManagerResult;
        // The input is read back from the workflow presenter, where setChangeAccessCodeInput
        // stored it, and cast; any other input type there would throw ClassCastException.
        changeAccessCodeInput = (ChangeAccessCodeCustomInput) getTransactionWorkflowPresenter().getTransactionInput();
        changeAccessCodeInput.setComponentTag(componentTag);
        changeAccessCodeInput.setFavoriteId(workflowObject.getFavoriteId());
        setChangeAccessCodeInput(changeAccessCodeInput);
        // isSimulation is false here only if a simulation already succeeded; otherwise a success
        // would call nextPage again instead of reporting to transactionManagerResult.
        customPresenter.changeAccessCode(changeAccessCodeInput, isSimulation, token, credentials);
    }

    @Override
    public void executeTransactionWithoutCredentials(Integer componentTag, TransactionWorkflowObject workflowObject, ResponseManagerResult<BaseTransactionOutput> transactionManagerResult) {
        changeAccessCodeInput = (ChangeAccessCodeCustomInput) getTransactionWorkflowPresenter().getTransactionInput();
        this.transactionManagerResult = transactionManagerResult;
        changeAccessCodeInput.setComponentTag(componentTag);
        changeAccessCodeInput.setFavoriteId(workflowObject.getFavoriteId());
        setChangeAccessCodeInput(changeAccessCodeInput);
        customPresenter.changeAccessCode(changeAccessCodeInput, isSimulation, null, null);
    }

    @Override
    public BottomTabsController getBottomBarOptions() {
        // Needs the workflow presenter to already hold a transaction output, since the same
        // operation id goes to the tab controller and to the email object.
        String operationId = getTransactionWorkflowPresenter().getTransactionOutput().getOperationId();

        ArrayList<Integer> bottomBarButtonTypes = new ArrayList<>();
        // Button ids are added in this order: operations, share as PDF, share by email, share
        // through the system.
        bottomBarButtonTypes.add(BottomTabsController.BottomBarButtonType.Operations.id());
        bottomBarButtonTypes.add(BottomTabsController.BottomBarButtonType.SharePDF.id());
        bottomBarButtonTypes.add(BottomTabsController.BottomBarButtonType.ShareEmail.id());
        bottomBarButtonTypes.add(BottomTabsController.BottomBarButtonType.ShareSystem.id());

        ApplicationPage selectedPage = MobileApplicationWorkFlow.getApplicationPageFromGoToTag("changeAccessCodePage");

        EmailOperationObject emailOperationObject = new EmailOperationObject(null, operationId);

        return BottomTabsController.newInstance(selectedPage, bottomBarButtonTypes, BottomTabsController.BottomBarPDFType.OperationPDF, BottomTabsController.BottomBarEmailType.OperationEmail, operationId, null, null, emailOperationObject, null, null);
    }

    @Override
    public String getConclusionTopMessage() {
        return getString(R.string.settings_private_change_password_change_successful);
    }

    @Override
    public String getConfirmationTopMessage() {
        return getString(R.string.general_please_confirm_password);
    }

    @Override
    public FloatingActionShortcutsManager getFloatingButtonOptions() {
        return null;
    }

    @Override
    public HashMap<String, String> getHashMapForSmsToken() {
        return null;
    }

    @Override
    public HashMap<String, String> getHashMapForTransactionAuthentication() {
        // Built from the current input, so changeAccessCodeInput must already be set by a
        // simulation or an executeTransaction call; the type id is sent as its decimal string,
        // e.g. 2 becomes "2".
        HashMap<String, String> serviceData = new HashMap<>();
        serviceData.put("Alias", ConfigData.getConfigUsername());
        serviceData.put("OldAcessCode", changeAccessCodeInput.getOldAccessCode());
        serviceData.put("NewAcessCode", changeAccessCodeInput.getNewAccessCode());
        serviceData.put("AccessCodeTypeId", String.valueOf(changeAccessCodeInput.getAccessCodeId()));
        return serviceData;
    }

    @Override
    public List<Class<? extends NewBaseFragment>> getPages() {
        // Step 1 is this feature's own form; steps 2 to 4 are the shared transaction pages reached
        // through nextPage.
        List<Class<? extends NewBaseFragment>> pages = new ArrayList<>();
        pages.add(ChangeAccessCodeStep1Fragment.class);
        pages.add(NewBaseTransactionStep2Fragment.class);
        pages.add(NewBaseTransactionStep3Fragment.class);
        pages.add(NewBaseTransactionStep4Fragment.class);
        return pages;
    }

    @Override
    public int getTransactionId() {
        return ChangeAccessCodePresenter.TRANSACTION_ID;
    }

    @Override
    public String getTransactionTag() {
        return "changePassword";
    }

    @Override
    public void onChangeAccessCodeFailed(String message, ErrorObj error) {
        // The comparison ignores case, so "OK" or "ok" shows no dialog; a null message does not
        // equal "Ok" and is still passed to the dialog.
        if(!"Ok".equalsIgnoreCase(message)) {
            showDialogTopErrorMessageNoTitle(message);
        }
    }

    @Override
    public void onChangeAccessCodeSuccess(ResponseObjectResultCredentials result) {
        // The workflow object and input go to the workflow presenter before nextPage, because the
        // executeTransaction calls read the input from there.
        if(isSimulation) {
            isSimulation = false;
            setTransactionWorkflowObject(transactionWorkflowObject);
            setChangeAccessCodeInput(changeAccessCodeInput);
            nextPage();
        } else {
            // Relies on transactionManagerResult having been set by an executeTransaction call.
            BaseTransactionOutput transactionOutput = new BaseTransactionOutput(result);
            transactionManagerResult.onInterfaceResultSuccess(transactionOutput);
        }
    }

    public void setChangeAccessCodeInput(ChangeAccessCodeCustomInput input) {
        getTransactionWorkflowPresenter().setTransactionInput(input);
    }

    @Override
    public void setTransactionInput(List<ContactDetailValue> contact) {
    }
}
