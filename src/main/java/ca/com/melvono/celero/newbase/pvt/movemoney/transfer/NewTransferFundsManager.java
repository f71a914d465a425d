/*
 * Runs a funds transfer through the shared four-page transaction workflow: NewTransferFundsStep1
 * comes first and the generic base steps follow. A transfer reaches the injected
 * TransferFundsPresenter twice. callService first sends it as a simulation and reports the result
 * to an OnTransferFundsInterface, and then the workflow's execute methods send it for real and
 * report to a ResponseManagerResult. The isTransferFundsSimulation flag, which both paths and the
 * presenter callbacks share, decides which listener receives each result. One TransferFundsDto
 * supplies the request, the authentication and SMS-token maps and the after-transfer buttons, and
 * the transaction id chooses the intra or inter label and icon.
 */
package ca.com.melvono.celero.newbase.pvt.movemoney.transfer;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.components.bottomMenu.BottomTabsController;
import ca.com.melvono.celero.components.bottomMenu.objects.EmailOperationObject;
import ca.com.melvono.celero.components.bottomMenu.objects.InsertFavouriteObject;
import ca.com.melvono.celero.components.bottomMenu.objects.PDFAccountDetailsObject;
import ca.com.melvono.celero.controller.MobileApplicationWorkFlow;
import ca.com.melvono.celero.customNetwork.ResponseObjectResultCredentials;
import ca.com.melvono.celero.interfaces.BeneficiaryAccountChooserInterface;
import ca.com.melvono.celero.interfaces.ProductChooserInterface;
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
import ca.com.melvono.celero.pvt.transfers.transferFunds.TransferFundsDto;
import ca.com.melvono.celero.pvt.transfers.transferFunds.TransferFundsPresenter;
import ca.com.melvono.celero.pvt.transfers.transferFunds.TransferFundsView;

import com.obledor.android.core.features.presenters.transactionWorkflow.objects.TransactionWorkflowObject;
import com.obledor.android.core.model.network.objects.generic.ContactDetailValue;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.transactions.BaseTransactionOutput;
import com.obledor.android.core.utils.CurrencyUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import moxy.presenter.InjectPresenter;

public class NewTransferFundsManager extends NewBaseTransactionManagerFragment implements TransferFundsView,
        ProductChooserInterface, BeneficiaryAccountChooserInterface {

    /**
     * Optional target for product picks; onProductSelected drops a pick while this is null.
     */
    private ProductChooserInterface productChooserInterface;
    /**
     * Target for beneficiary picks. It must be set before onBeneficiaryAccountSelected runs,
     * because that method calls it without a null check.
     */
    private BeneficiaryAccountChooserInterface beneficiaryAccountChooserInterface;
    /**
     * Map keys that getHashMapForSmsToken fills with the formatted amount and the destination
     * account.
     */
    public static final String AMOUNT_TAG = "17";

    public static final String TO_ACCOUNT_TAG = "34";

    /**
     * Values that getTransferType yields: 0 while isIntraTransaction holds and 1 otherwise.
     */
    public static final int TRANSFER_TYPE_INTRA = 0;
    public static final int TRANSFER_TYPE_INTER = 1;


    /**
     * Possible values for mScheduleId. Only setScheduleId changes it, and getScheduleType returns
     * it as it is.
     */
    public static final int SCHEDULE_TYPE_IMMEDIATE = 0;
    public static final int SCHEDULE_TYPE_SCHEDULED = 1;
    public static final int SCHEDULE_TYPE_RECURRING = 2;

    /**
     * Listener for the real run. Both execute methods store it, and the presenter callbacks use it
     * while the simulation flag is false.
     */
    private ResponseManagerResult<BaseTransactionOutput> executeTransactionResult;

    /**
     * Starts at the id that makes isIntraTransaction true. Changing it through setTransactionId
     * switches the description, the icon and the SMS-token map.
     */
    private int transactionID = 1000013;

    private int mScheduleId = SCHEDULE_TYPE_IMMEDIATE;

    /**
     * Listener for the simulation run; every call made here passes true as the first argument of
     * the fail method.
     */
    public static interface OnTransferFundsInterface {
        void OnTransferFundsInterfaceSuccess(ResponseObjectResultCredentials resultCredentids);

        void OnTransferFundsInterfaceFail(boolean fail, String message, ErrorObj error);
    }

    private OnTransferFundsInterface onTransferFundsInterface;

    /**
     * Starts as an empty DTO until setTransferFundsDto replaces it; each request and map built
     * here reads the current one.
     */
    private TransferFundsDto transferFundsDto = new TransferFundsDto();

    /**
     * The generated presenters binder assigns this field, so it cannot be private.
     */
    @InjectPresenter()
    TransferFundsPresenter transferFundsPresenter;

    /**
     * Passed to the presenter with each request, and read again in the callbacks to choose the
     * simulation listener or the real-run listener.
     */
    private boolean isTransferFundsSimulation = true;


    /**
     * First stage of a transfer. It forces simulation mode and stores the listener before sending,
     * so the presenter's callbacks come back to that listener.
     */
    public void callService(TransactionWorkflowObject nextWorkflowLevel, OnTransferFundsInterface onTransferFundsInterface) {
        setTransferFundsSimulation(true);

        this.onTransferFundsInterface = onTransferFundsInterface;

        executeTransferFundsSimulation(NewTransferFundsStep1.COMPONENT_TAG);
    }

    /**
     * Sends with whatever the flag currently holds; when called from callService the flag is true.
     */
    public void executeTransferFundsSimulation(Integer componentTag) {
        transferFundsPresenter.makeTransferFundsWithoutCredentials(componentTag, transferFundsDto, isTransferFundsSimulation);
    }


    @Override
    public void setTransactionInput(List<ContactDetailValue> contactDetails) {
    }

    /**
     * baseView can be null, so both loading calls check it before forwarding.
     */
    @Override
    public void hideLoading() {
        if (baseView != null)
            baseView.hideLoading();
    }

    @Override
    public void showLoading() {
        if (baseView != null)
            baseView.showLoading();
    }

    /**
     * In simulation mode the failure goes to the callService listener with true. Otherwise it goes
     * to the listener stored by the last execute call, which therefore must have run.
     */
    @Override
    public void onTransferFundsFailed(String message, ErrorObj error) {
        if (isTransferFundsSimulation) {
            onTransferFundsInterface.OnTransferFundsInterfaceFail(true, message, error);
        } else {
            executeTransactionResult.onInterfaceResultFailed(message, error);
        }
    }

    @Override
    public void onTransferFundsSuccess(ResponseObjectResultCredentials resultAutentication) {
        // A simulation counts as passed only when the server result itself reports success. The
        // flag is cleared before the listener is told, so the next callback is treated as the real
        // run. A failed result becomes a failure carrying its message and no ErrorObj.
        if (isTransferFundsSimulation) {
            if (resultAutentication.getResult().isSuccess()) {
                setTransferFundsSimulation(false);
                onTransferFundsInterface.OnTransferFundsInterfaceSuccess(resultAutentication);
            } else {
                onTransferFundsInterface.OnTransferFundsInterfaceFail(true, resultAutentication.getResult().getMessage(), null);
            }
        } else {
            // In the real run the raw response is wrapped as a BaseTransactionOutput and handed to
            // the workflow listener.
            BaseTransactionOutput baseTransactionOutput = new BaseTransactionOutput(resultAutentication);
            executeTransactionResult.onInterfaceResultSuccess(baseTransactionOutput);
        }
    }

    /**
     * The list order is the page order: the transfer-specific first step, then the shared steps 2
     * to 4.
     */
    @Override
    public List<Class<? extends NewBaseFragment>> getPages() {
        List<Class<? extends NewBaseFragment>> pages = new ArrayList<>();
        pages.add(NewTransferFundsStep1.class);
        pages.add(NewBaseTransactionStep2Fragment.class);
        pages.add(NewBaseTransactionStep3Fragment.class);
        pages.add(NewBaseTransactionStep4Fragment.class);
        return pages;
    }

    @Override
    public String getTransactionTag() {
        return null;
    }

    @Override
    public int getTransactionId() {
        return transactionID;
    }

    public void setTransactionId(int transactionId) {
        this.transactionID = transactionId;
    }

    /**
     * Both execute paths store the listener and clear the cart and simulation flags before
     * sending. Results then go to executeTransactionResult, and getBottomBarOptions builds the
     * full button set.
     */
    @Override
    public void executeTransactionWithoutCredentials(Integer componentTag,
                                                     TransactionWorkflowObject nextWorkflowLevel,
                                                     ResponseManagerResult<BaseTransactionOutput> executeTransactionResult) {
        this.executeTransactionResult = executeTransactionResult;
        isAddOrEditCartTransaction = false;
        setTransferFundsSimulation(false);
        transferFundsPresenter.makeTransferFundsWithoutCredentials(componentTag, transferFundsDto, isTransferFundsSimulation);
    }

    /**
     * Works like the path without credentials but gives the presenter the username and password in
     * place of the component tag.
     */
    @Override
    public void executeTransactionWithCredentials(Integer componentTag,
                                                  String username, String pwd,
                                                  TransactionWorkflowObject nextWorkflowLevel,
                                                  ResponseManagerResult<BaseTransactionOutput> executeTransactionResult) {
        this.executeTransactionResult = executeTransactionResult;
        isAddOrEditCartTransaction = false;
        setTransferFundsSimulation(false);
        transferFundsPresenter.makeTransferFundsWithCredentials(username, pwd, transferFundsDto, isTransferFundsSimulation);
    }

    /**
     * Cart and store-and-forward requests are accepted but do nothing here, and their result
     * listeners are not called.
     */
    @Override
    public void addToCart(Integer componentTag, TransactionWorkflowObject nextWorkflowLevel, ResponseManagerResult<BaseTransactionOutput> addToCartResult) {

    }

    @Override
    public void editCart(Integer componentTag, TransactionWorkflowObject nextWorkflowLevel, ResponseManagerResult<BaseTransactionOutput> editCartResult) {

    }

    @Override
    public void addToStoreAndForward(Integer componentTag, TransactionWorkflowObject nextWorkflowLevel, Date mStoreAndForwardDate,
                                     ResponseManagerResult<BaseTransactionOutput> addToStoreAndForward) {

    }


    /**
     * Builds four string entries from the DTO, which must already hold an amount. Double.toString
     * turns an amount of 100 into "100.0" and leaves 25.5 as "25.5".
     */
    @Override
    public HashMap<String, String> getHashMapForTransactionAuthentication() {

        HashMap<String, String> operationData = new HashMap<>();

        operationData.put("AccountNumber", transferFundsDto.getFromAccount());
        operationData.put("DestinationAccountNumber", transferFundsDto.getToAccount());
        operationData.put("Amount", Double.toString(transferFundsDto.getAmount().doubleValue()));
        operationData.put("Currency", transferFundsDto.getCurrency());

        return operationData;
    }

    @Override
    public HashMap<String, String> getHashMapForSmsToken() {

        HashMap<String, String> operationData = new HashMap<>();
        // Entries are added only when the transaction id is 1000009; with the default 1000013 an
        // empty map is returned.
        if (getTransactionId() == 1000009) {

            operationData.put(NewTransferFundsManager.TO_ACCOUNT_TAG, transferFundsDto.getToAccount());

            // Here the amount goes through CurrencyUtils in the DTO's currency without a symbol,
            // unlike the plain Double string in the authentication map.
            operationData.put(NewTransferFundsManager.AMOUNT_TAG, CurrencyUtils.formatCurrencyWithoutSymbol(Double.toString(transferFundsDto.getAmount().doubleValue()), transferFundsDto.getCurrency(), true, true));

        }

        return operationData;
    }

    @Override
    public PageData getPageData() {
        return applicationPage.getPageData();
    }

    /**
     * Clears the page data on the inherited applicationPage, the same object that getPageData
     * reads, before the superclass teardown.
     */
    @Override
    public void onDestroy() {
        applicationPage.setPageData(null);
        super.onDestroy();
    }

    /**
     * The literals 0 and 1 match TRANSFER_TYPE_INTRA and TRANSFER_TYPE_INTER.
     */
    public int getTransferType() {
        return isIntraTransaction() ? 0 : 1;
    }

    public int getScheduleType() {
        return mScheduleId;
    }

    /**
     * The transfer is intra only while the id still equals 1000013; any other id counts as inter.
     */
    public boolean isIntraTransaction() {
        return transactionID == 1000013;
    }

    public void setScheduleId(int mScheduleId) {
        this.mScheduleId = mScheduleId;
    }

    public void setProductChooserInterface(ProductChooserInterface productChooserInterface) {
        this.productChooserInterface = productChooserInterface;
    }

    @Override
    public void onProductSelected(Object account) {
        if (productChooserInterface != null) {
            productChooserInterface.onProductSelected(account);
        }
    }

    public void setBeneficiaryAccountChooserInterface(BeneficiaryAccountChooserInterface beneficiaryAccountChooserInterface) {
        this.beneficiaryAccountChooserInterface = beneficiaryAccountChooserInterface;
    }

    @Override
    public void onBeneficiaryAccountSelected(Object account) {
        beneficiaryAccountChooserInterface.onBeneficiaryAccountSelected(account);
    }

    public void setTransferFundsDto(TransferFundsDto transferFundsDto) {
        this.transferFundsDto = transferFundsDto;
    }


    /**
     * The icon follows the same intra/inter test as getTransactionDescription.
     */
    @Override
    public int getTransactionIcon() {
        if (isIntraTransaction()) {
            return R.drawable.ic_transfer_own_accounts;
        } else {
            return R.drawable.tr_transfer_other_bank;
        }
    }

    /**
     * getResources needs the fragment to be attached to a context when this runs.
     */
    public String getTransactionDescription() {

        if (isIntraTransaction()) {
            return getResources().getString(R.string.transfer_type_intra);
        } else {
            return getResources().getString(R.string.transfer_type_inter);
        }

    }

    /**
     * callService sets this to true; both execute methods and a successful simulation set it to
     * false.
     */
    public void setTransferFundsSimulation(boolean transferFundsSimulation) {
        isTransferFundsSimulation = transferFundsSimulation;
    }

    @Override
    public String getConfirmationTopMessage() {
        return getString(R.string.transfer_funds_confirmation_message);
    }

    /**
     * Builds the result-page bar. After an executed transfer it adds five buttons plus PDF, email
     * and favourite data keyed by the operation id. For a cart action it adds only the Operations
     * button and leaves those values null.
     */
    @Override
    public BottomTabsController getBottomBarOptions() {
        ArrayList<Integer> bottomBarOptions = new ArrayList<>();
        String iban = transferFundsDto.getFromAccount();
        String accountTo = transferFundsDto.getToAccount();

        // The page found by this tag gets the from account as page data before it is handed to the
        // controller, so the same page object carries it afterwards.
        ApplicationPage ownAccountTransferPage = MobileApplicationWorkFlow.getApplicationPageFromGoToTag("ownAccountTransferPage");

        ownAccountTransferPage.setPageData(new PageData(null, null, iban, null, null));

        BottomTabsController.BottomBarPDFType pdfType = null;
        BottomTabsController.BottomBarEmailType emailType = null;
        String operationId = null;
        PDFAccountDetailsObject pageData = null;
        InsertFavouriteObject insertFavouriteObject = null;
        EmailOperationObject emailOperationObject = null;

        if (!isAddOrEditCartTransaction) {

            pdfType = BottomTabsController.BottomBarPDFType.OperationPDF;
            emailType = BottomTabsController.BottomBarEmailType.OperationEmail;

            // The workflow presenter must already hold a transaction output from the completed
            // run, since this reads its operation id directly.
            operationId = getTransactionWorkflowPresenter().getTransactionOutput().getOperationId();

            insertFavouriteObject = new InsertFavouriteObject(operationId, true, false, accountTo);
            emailOperationObject = new EmailOperationObject(null, operationId);

            bottomBarOptions.add(BottomTabsController.BottomBarButtonType.Operations.id());
            bottomBarOptions.add(BottomTabsController.BottomBarButtonType.SharePDF.id());
            bottomBarOptions.add(BottomTabsController.BottomBarButtonType.ShareEmail.id());
            bottomBarOptions.add(BottomTabsController.BottomBarButtonType.ShareSystem.id());
            bottomBarOptions.add(BottomTabsController.BottomBarButtonType.AddFavourite.id());

        } else {

            bottomBarOptions.add(BottomTabsController.BottomBarButtonType.Operations.id());

        }

        return BottomTabsController.newInstance(ownAccountTransferPage, bottomBarOptions, pdfType, emailType, operationId, pageData, null, emailOperationObject, null, insertFavouriteObject);
    }

    /**
     * Unlike getBottomBarOptions, this has no cart branch. It always reads the operation id, so a
     * transaction output must exist, and it always offers favourite, PDF and system share.
     */
    @Override
    public FloatingActionShortcutsManager getFloatingButtonOptions() {

        ArrayList<FloatingActionShortcutsManager.BottomBarButtonType> bottomBarOptions = new ArrayList<>();
        bottomBarOptions.add(FloatingActionShortcutsManager.BottomBarButtonType.AddFavourite);
        bottomBarOptions.add(FloatingActionShortcutsManager.BottomBarButtonType.SharePDF);
        bottomBarOptions.add(FloatingActionShortcutsManager.BottomBarButtonType.ShareSystem);

        String accountTo = transferFundsDto.getToAccount();
        String operationId = getTransactionWorkflowPresenter().getTransactionOutput().getOperationId();

        InsertFavouriteObject insertFavouriteObject = new InsertFavouriteObject(operationId, true, false, accountTo);
        EmailOperationObject emailOperationObject = new EmailOperationObject(null, operationId);
        // The PDF and email types are paired with the same operation id used for the favourite and
        // email objects, and the main button rotates by the Degress90 type.
        FloatingActionShortcutsManager.GeneralShortcutsPageArgs generalShortcutsPageArgs = new FloatingActionShortcutsManager.GeneralShortcutsPageArgs(bottomBarOptions, EbkMenuFloatingActionButton.MainButtonRotationType.Degress90,
                FloatingActionShortcutsManager.BottomBarPDFType.OperationPDF,
                FloatingActionShortcutsManager.BottomBarEmailType.OperationEmail,
                operationId,
                null,
                null,
                emailOperationObject,
                null,
                insertFavouriteObject);
        return FloatingActionShortcutsManager.newInstance(generalShortcutsPageArgs, R.drawable.ic_sc_float_main_details);
    }

}
