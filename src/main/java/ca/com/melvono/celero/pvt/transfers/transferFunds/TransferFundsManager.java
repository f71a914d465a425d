/*
 * Drives a funds transfer through the shared transaction workflow: it supplies the four step
 * pages, the SMS-token and authentication parameter maps, and the bottom bar shown afterwards, and
 * it sends the transfer through TransferFundsPresenter. A transfer runs in two phases that share
 * the isTransferFundsSimulation flag. callService sends a simulation whose outcome goes to an
 * OnTransferFundsInterface, and a successful simulation clears the flag. One of the
 * executeTransaction methods then sends the real transfer, whose outcome goes to a
 * TransactionManagerResult. Every request and parameter map reads the dto stored by
 * setTransferFundsDto, which is an empty TransferFundsDto until it is set.
 */
package ca.com.melvono.celero.pvt.transfers.transferFunds;

import android.content.res.Resources;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.components.bottomMenu.BottomTabsController;
import ca.com.melvono.celero.components.bottomMenu.objects.EmailOperationObject;
import ca.com.melvono.celero.components.bottomMenu.objects.InsertFavouriteObject;
import ca.com.melvono.celero.controller.MobileApplicationWorkFlow;
import ca.com.melvono.celero.customNetwork.ResponseObjectResultCredentials;
import ca.com.melvono.celero.interfaces.BeneficiaryAccountChooserInterface;
import ca.com.melvono.celero.interfaces.ProductChooserInterface;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.objects.ApplicationPage;
import ca.com.melvono.celero.objects.PageData;
import ca.com.melvono.celero.pvt.transactions.BaseTransactionManagerFragment;
import ca.com.melvono.celero.pvt.transactions.BaseTransactionStep2Fragment;
import ca.com.melvono.celero.pvt.transactions.BaseTransactionStep3Fragment;
import ca.com.melvono.celero.pvt.transactions.BaseTransactionStep4Fragment;

import com.obledor.android.core.features.presenters.transactionWorkflow.objects.TransactionWorkflowObject;
import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ContactDetailValue;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.transactions.BaseTransactionOutput;
import com.obledor.android.core.utils.CurrencyUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import moxy.presenter.InjectPresenter;

public class TransferFundsManager extends BaseTransactionManagerFragment implements TransferFundsView, ProductChooserInterface, BeneficiaryAccountChooserInterface {

    /**
     * These are the keys for the destination account and the formatted amount in the SMS token
     * parameters, and only getHashMapForSmsToken uses them.
     */
    public static final String TO_ACCOUNT_TAG = "34";
    public static final String AMOUNT_TAG = "17";
    /**
     * These are schedule kinds for mScheduleId, which getScheduleType returns unchanged.
     */
    public static final int SCHEDULE_TYPE_IMMEDIATE = 0;
    public static final int SCHEDULE_TYPE_SCHEDULED = 1;
    public static final int SCHEDULE_TYPE_RECURRING = 2;
    /**
     * getTransferType returns INTRA when the transaction ID is 1000013 and INTER for any other ID.
     */
    public static final int TRANSFER_TYPE_INTRA = 0;
    public static final int TRANSFER_TYPE_INTER = 1;
    /**
     * Defaults to 1000013, so a manager counts as intra until setTransactionId stores another ID.
     * The icon, the description, the transfer type and the SMS parameters all branch on this
     * value.
     */
    private int transactionID = 1000013;
    private int mScheduleId = 0;
    private TransferFundsDto transferFundsDto = new TransferFundsDto();
    /**
     * True while the next presenter response belongs to the simulation, and it decides whether
     * callbacks go to onTransferFundsInterface or to executeTransactionResult.
     */
    private boolean isTransferFundsSimulation = true;
    private OnTransferFundsInterface onTransferFundsInterface;
    private TransactionManagerResult<Object> executeTransactionResult;
    private ProductChooserInterface productChooserInterface;
    private BeneficiaryAccountChooserInterface beneficiaryAccountChooserInterface;

    /**
     * The presenter binder fills this field, so calling a transfer method before binding finds it
     * null.
     */
    @InjectPresenter
    TransferFundsPresenter transferFundsPresenter;

    /**
     * For example, after setTransactionId(1000009) this returns false, so getTransferType gives
     * TRANSFER_TYPE_INTER (1).
     */
    public boolean isIntraTransaction() {
        return transactionID == 1000013;
    }

    @Override
    public int getTransactionId() {
        return transactionID;
    }

    public void setTransactionId(int transactionID) {
        this.transactionID = transactionID;
    }

    public void setProductChooserInterface(ProductChooserInterface productChooserInterface) {
        this.productChooserInterface = productChooserInterface;
    }

    public void setBeneficiaryAccountChooserInterface(BeneficiaryAccountChooserInterface beneficiaryAccountChooserInterface) {
        this.beneficiaryAccountChooserInterface = beneficiaryAccountChooserInterface;
    }

    public void setScheduleId(int scheduleId) {
        mScheduleId = scheduleId;
    }

    public int getScheduleType() {
        // Stays 0 (SCHEDULE_TYPE_IMMEDIATE) until setScheduleId is called.
        return mScheduleId;
    }

    public int getTransferType() {
        return isIntraTransaction() ? TRANSFER_TYPE_INTRA : TRANSFER_TYPE_INTER;
    }

    @Override
    public int getTransactionIcon() {
        return isIntraTransaction() ? R.drawable.ic_transfer_own_accounts : R.drawable.tr_transfer_other_bank;
    }

    public String getTransactionDescription() {
        // Uses getResources, so the fragment must be attached to a context.
        return isIntraTransaction() ? getResources().getString(R.string.transfer_type_intra) : getResources().getString(R.string.transfer_type_inter);
    }

    public void setTransferFundsDto(TransferFundsDto transferFundsDto) {
        this.transferFundsDto = transferFundsDto;
    }

    public void setTransferFundsSimulation(boolean transferFundsSimulation) {
        isTransferFundsSimulation = transferFundsSimulation;
    }

    /**
     * The flag is forced back to true so the response reaches the given listener even after an
     * earlier real transfer cleared it. dataToSend is not read; the stored dto is sent instead,
     * tagged with TransferFundsStep1.COMPONENT_TAG.
     */
    public void callService(TransactionWorkflowObject dataToSend, OnTransferFundsInterface onTransferFundsInterface) {
        setTransferFundsSimulation(true);
        this.onTransferFundsInterface = onTransferFundsInterface;
        executeTransferFundsSimulation(TransferFundsStep1.COMPONENT_TAG);
    }

    public void executeTransferFundsSimulation(Integer componentTag) {
        // Sends the stored dto without credentials, using the current flag value as the simulation
        // header.
        transferFundsPresenter.makeTransferFundsWithoutCredentials(componentTag, transferFundsDto, isTransferFundsSimulation);
    }

    @Override
    public void setTransactionInput(List<ContactDetailValue> list) {

    }

    @Override
    public HashMap<String, String> getHashMapForSmsToken() {
        HashMap<String, String> params = new HashMap<>();
        // Only transaction ID 1000009 fills the map; for any other ID, including the default
        // 1000013, the map comes back empty. For example, an amount of 1250.5 is passed to
        // CurrencyUtils as "1250.5" along with the dto currency and both flags true, and the
        // formatted result is stored under AMOUNT_TAG.
        if (getTransactionId() == 1000009) {
            params.put(TO_ACCOUNT_TAG, transferFundsDto.getToAccount());
            String transactionAmount = CurrencyUtils.formatCurrencyWithoutSymbol(Double.toString(transferFundsDto.getAmount()), transferFundsDto.getCurrency(), true, true);
            params.put(AMOUNT_TAG, transactionAmount);
        }
        return params;
    }

    @Override
    public HashMap<String, String> getHashMapForTransactionAuthentication() {
        HashMap<String, String> params = new HashMap<>();
        params.put("AccountNumber", transferFundsDto.getFromAccount());
        params.put("DestinationAccountNumber", transferFundsDto.getToAccount());
        // Double.toString renders an amount of 100 as "100.0".
        params.put("Amount", Double.toString(transferFundsDto.getAmount()));
        params.put("Currency", transferFundsDto.getCurrency());
        return params;
    }

    @Override
    public String getTransactionTag() {
        return null;
    }

    @Override
    public void showLoading() {
        // baseView may be null, in which case the loading change is dropped.
        if (baseView != null) baseView.showLoading();
    }

    @Override
    public void hideLoading() {
        if (baseView != null) baseView.hideLoading();
    }

    @Override
    public void onTransferFundsFailed(String errorMessage, ErrorObj errorObj) {
        // A simulation failure reaches onTransferFundsInterface with isActiveMessage true, while a
        // real-transfer failure goes to executeTransactionResult.
        if (isTransferFundsSimulation) {
            onTransferFundsInterface.OnTransferFundsInterfaceFail(true, errorMessage, errorObj);
        } else {
            executeTransactionResult.onInterfaceResultFailed(errorMessage, errorObj);
        }
    }

    @Override
    public void onTransferFundsSuccess(ResponseObjectResultCredentials response) {
        // A simulation whose result reports success clears the flag, so the next response handled
        // here counts as the real transfer. A simulation whose result reports failure keeps the
        // flag and passes on the server message with no ErrorObj. A real-transfer response is
        // wrapped in a BaseTransactionOutput whatever its result says.
        if (isTransferFundsSimulation) {
            if (response.getResult().isSuccess()) {
                setTransferFundsSimulation(false);
                onTransferFundsInterface.OnTransferFundsInterfaceSuccess(response);
            } else {
                onTransferFundsInterface.OnTransferFundsInterfaceFail(true, response.getResult().getMessage(), null);
            }
        } else {
            BaseTransactionOutput baseTransactionOutput = new BaseTransactionOutput(response);
            executeTransactionResult.onInterfaceResultSuccess(baseTransactionOutput);
        }
    }

    @Override
    public void executeTransactionWithCredentials(Integer componentTag, String username, String password, TransactionWorkflowObject data, TransactionManagerResult executeTransactionResult) {
        // Clearing the flag before sending makes the presenter send the simulation header as false
        // and routes the response to executeTransactionResult. Clearing isAddOrEditCartTransaction
        // gives getBottomBarOptions the full button set. componentTag and data are not read here.
        this.executeTransactionResult = executeTransactionResult;
        isAddOrEditCartTransaction = false;
        setTransferFundsSimulation(false);
        transferFundsPresenter.makeTransferFundsWithCredentials(username, password, transferFundsDto, isTransferFundsSimulation);
    }

    @Override
    public void executeTransactionWithoutCredentials(Integer componentTag, TransactionWorkflowObject data, TransactionManagerResult executeTransactionResult) {
        // Follows the same order as the credentials variant, but passes the caller's componentTag
        // on to the presenter.
        this.executeTransactionResult = executeTransactionResult;
        isAddOrEditCartTransaction = false;
        setTransferFundsSimulation(false);
        transferFundsPresenter.makeTransferFundsWithoutCredentials(componentTag, transferFundsDto, isTransferFundsSimulation);
    }

    /**
     * These cart and store-and-forward methods do nothing and never call their result callback.
     */
    @Override
    public void addToCart(Integer componentTag, TransactionWorkflowObject data, TransactionManagerResult<BaseTransactionOutput> transactionResult) {

    }

    @Override
    public void editCart(Integer componentTag, TransactionWorkflowObject dataToSend, TransactionManagerResult<BaseTransactionOutput> transactionResult) {

    }

    @Override
    public void addToStoreAndForward(Integer componentTag, TransactionWorkflowObject dataToSend, Date executionDateTime, TransactionManagerResult<BaseTransactionOutput> transactionResult) {
    }

    @Override
    public void onProductSelected(Object o) {
        // Selections are forwarded only when a product chooser has been set.
        if (productChooserInterface != null) {
            productChooserInterface.onProductSelected(o);
        }
    }

    @Override
    public void onBeneficiaryAccountSelected(Object o) {
        beneficiaryAccountChooserInterface.onBeneficiaryAccountSelected(o);
    }

    @Override
    public List<Class<? extends NewBaseFragment>> getPages() {
        // The pages are listed in step order: the transfer-specific first step, then the shared
        // step 2 to 4 fragments.
        List<Class<? extends NewBaseFragment>> pageList = new ArrayList<>();
        pageList.add(TransferFundsStep1.class);
        pageList.add(BaseTransactionStep2Fragment.class);
        pageList.add(BaseTransactionStep3Fragment.class);
        pageList.add(BaseTransactionStep4Fragment.class);
        return pageList;
    }

    @Override
    public BottomTabsController getBottomBarOptions() {
        ArrayList<Integer> buttons = new ArrayList<>();
        BottomTabsController.BottomBarPDFType pdfType = null;
        BottomTabsController.BottomBarEmailType emailType = null;
        String operationID = null;
        InsertFavouriteObject insertFavouriteObject = null;
        String fromAccountId = transferFundsDto.getFromAccount();
        String toAccountId = transferFundsDto.getToAccount();
        // The page is looked up by the "ownAccountTransferPage" tag for intra and inter transfers
        // alike, and it carries the source account as its page data.
        ApplicationPage currentApplicationPage = MobileApplicationWorkFlow.getApplicationPageFromGoToTag("ownAccountTransferPage");
        currentApplicationPage.setPageData(new PageData(null, null, fromAccountId, null, null));
        EmailOperationObject emailOperationObject = null;
        // Cart flows get only the Operations button. Otherwise the operation ID from the
        // workflow's transaction output feeds the PDF, email and favourite actions, the favourite
        // stores the destination account, and five buttons are shown.
        if (isAddOrEditCartTransaction) {
            buttons.add(BottomTabsController.BottomBarButtonType.Operations.id());
        } else {
            pdfType = BottomTabsController.BottomBarPDFType.OperationPDF;
            emailType = BottomTabsController.BottomBarEmailType.OperationEmail;
            // The workflow presenter must hold a non-null transaction output at this point.
            operationID = getTransactionWorkflowPresenter().getTransactionOutput().getOperationId();
            insertFavouriteObject = new InsertFavouriteObject(operationID, true, false, toAccountId);
            emailOperationObject = new EmailOperationObject(null, operationID);
            buttons.add(BottomTabsController.BottomBarButtonType.Operations.id());
            buttons.add(BottomTabsController.BottomBarButtonType.SharePDF.id());
            buttons.add(BottomTabsController.BottomBarButtonType.ShareEmail.id());
            buttons.add(BottomTabsController.BottomBarButtonType.ShareSystem.id());
            buttons.add(BottomTabsController.BottomBarButtonType.AddFavourite.id());
        }

        return BottomTabsController.newInstance(currentApplicationPage, buttons, pdfType, emailType, operationID, null, null, emailOperationObject, null, insertFavouriteObject);
    }

    @Override
    public String getConfirmationTopMessage() {
        return getString(R.string.transfer_funds_confirmation_message);
    }

    /**
     * This callback serves the simulation phase only, while real transfers report through
     * TransactionManagerResult.
     */
    public interface OnTransferFundsInterface {
        void OnTransferFundsInterfaceSuccess(ResponseObjectResultCredentials responseObjectResultCredentials);

        void OnTransferFundsInterfaceFail(boolean isActiveMessage, String errorMessage, ErrorObj errorObj);
    }


}
