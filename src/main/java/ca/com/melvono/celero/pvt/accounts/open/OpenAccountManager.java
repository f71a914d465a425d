/*
 * Coordinates the open-account transaction flow as a manager fragment. It supplies the ordered
 * step pages, swaps in a type-specific step 1 page when the account major type is set, and holds
 * the values the steps collect: details, selected types, plans, rates, input and messages. When
 * the workflow executes without credentials, it stores the workflow's result callback and sends
 * the stored OpenAccountInput through the injected OpenAccountPresenter; the presenter's success
 * or failure callback then completes that stored callback. It also builds the bottom bar and
 * floating shortcut menus from the operation id of the finished transaction.
 */
package ca.com.melvono.celero.pvt.accounts.open;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.components.bottomMenu.BottomTabsController;
import ca.com.melvono.celero.components.bottomMenu.objects.EmailOperationObject;
import ca.com.melvono.celero.controller.MobileApplicationWorkFlow;
import ca.com.melvono.celero.customNetwork.ResponseObjectResultDefault;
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
import ca.com.melvono.celero.objects.accounts.open.OpenAccountInput;
import ca.com.melvono.celero.pvt.accounts.open.interestRate.SelectInterestRateInterface;
import ca.com.melvono.celero.pvt.accounts.termDeposit.InterestRate;
import ca.com.melvono.celero.pvt.accounts.termDeposit.RegisteredPlan;

import com.obledor.android.core.features.presenters.transactionWorkflow.objects.TransactionWorkflowObject;
import com.obledor.android.core.features.views.products.ProductsView;
import com.obledor.android.core.model.network.objects.generic.ContactDetailValue;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.customerProducts.ResponseCustomerProducts;
import com.obledor.android.core.model.output.transactions.BaseTransactionOutput;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import moxy.presenter.InjectPresenter;

public class OpenAccountManager extends NewBaseTransactionManagerFragment implements ProductChooserInterface, OpenAccountView, ProductsView {

    /**
     * Filled by the Moxy binder, which creates an OpenAccountPresenter and assigns it here; it is
     * null until that binding has run.
     */
    @InjectPresenter
    OpenAccountPresenter openAccountPresenter;

    /**
     * Index in getPages() of step 1, the slot setAccountMajorTypeEnum overwrites; index 0 holds
     * the grouping step.
     */
    private static final int PAGE_OPENACCOUNT_POSITION = 1;

    /**
     * Returned by getTransactionId; it stays 0 until setTransactionId is called.
     */
    private int mTransactionId;
    private String confirmationTopMessage;
    private AccountMajorTypeEnum accountMajorTypeEnum;
    /**
     * Optional delegate for onProductSelected; while it is null, selections are dropped.
     */
    private ProductChooserInterface productChooserInterface;
    /**
     * Insertion-ordered label-to-value map, created lazily by getDetailsList so that getter never
     * returns null unless null was passed to setDetailsList.
     */
    private LinkedHashMap<String, String> detailsList;
    private ArrayList<Object> detailsListToShow;
    private String selectedMajorType;
    private String selectedMinorType;
    private String selectedminorTypeDescription;
    /**
     * Plan and rate lists kept for the steps, with no default, so both are null until set.
     */
    private List<RegisteredPlan> registeredPlans;
    private List<InterestRate> interestRates;
    private SelectInterestRateInterface selectInterestRateInterface;
    private String successMessage;
    /**
     * Request body filled by the steps and sent exactly as stored by
     * executeTransactionWithoutCredentials.
     */
    private OpenAccountInput openAccountInput;
    /**
     * Page list cached by getPages and later edited in place at index 1 by
     * setAccountMajorTypeEnum.
     */
    private ArrayList<Class<? extends NewBaseFragment>> pages;
    /**
     * Workflow callback saved by executeTransactionWithoutCredentials and completed by
     * onOpenAccountSuccess or onOpenAccountFailed, so those two rely on it having been set first.
     */
    private ResponseManagerResult executeTransactionResult;


    public void setSelectInterestRateInterface(SelectInterestRateInterface selectInterestRateInterface) {
        this.selectInterestRateInterface = selectInterestRateInterface;
    }

    public SelectInterestRateInterface getSelectInterestRateInterface() {
        return selectInterestRateInterface;
    }

    /**
     * Builds the five-page flow once and caches it: grouping step 0, a generic step 1, then the
     * shared steps 2 to 4. The list is rebuilt only when it is null or empty, so a step 1 swapped
     * in by setAccountMajorTypeEnum survives later calls.
     */
    @Override
    public List<Class<? extends NewBaseFragment>> getPages() {
        if (pages == null || pages.isEmpty()) {
            pages = new ArrayList();
            pages.add(OpenAccountGroupingStep0Fragment.class);
            pages.add(OpenAccountStep1Fragment.class);
            pages.add(NewBaseTransactionStep2Fragment.class);
            pages.add(NewBaseTransactionStep3Fragment.class);
            pages.add(NewBaseTransactionStep4Fragment.class);
        }

        return pages;
    }

    public AccountMajorTypeEnum getAccountMajorTypeEnum() {
        return accountMajorTypeEnum;
    }

    /**
     * Calling getPages() here builds the cached list first if needed, so the swap works even
     * before the workflow asks for pages. Any type outside the five cases leaves the generic
     * OpenAccountStep1Fragment in place. For example, TERM_DEPOSIT_RSPT yields Step0,
     * OpenAccountStep1TermDepositRRSPFragment, Step2, Step3, Step4.
     */
    public void setAccountMajorTypeEnum(AccountMajorTypeEnum accountMajorTypeEnum) {
        this.accountMajorTypeEnum = accountMajorTypeEnum;

        // Replace the generic step 1 with the one for the selected account type
        switch (accountMajorTypeEnum) {
            case CHEQUING: {
                getPages().set(PAGE_OPENACCOUNT_POSITION, OpenAccountStep1ChequingFragment.class);
                break;
            }
            case SAVING_ACCOUNT:
                getPages().set(PAGE_OPENACCOUNT_POSITION, OpenAccountStep1SavingFragment.class);
                break;
            case TERM_DEPOSIT:
                getPages().set(PAGE_OPENACCOUNT_POSITION, OpenAccountStep1TermDepositFragment.class);
                break;
            case TERM_DEPOSIT_TFST:
                getPages().set(PAGE_OPENACCOUNT_POSITION, OpenAccountStep1TermDepositTFSAFragment.class);
                break;
            case TERM_DEPOSIT_RSPT:
                getPages().set(PAGE_OPENACCOUNT_POSITION, OpenAccountStep1TermDepositRRSPFragment.class);
                break;

        }
    }


    @Override
    public String getConfirmationTopMessage() {
        return confirmationTopMessage;
    }

    public void setConfirmationTopMessage(String confirmationTopMessage) {
        this.confirmationTopMessage = confirmationTopMessage;
    }

    public void setProductChooserInterface(ProductChooserInterface productChooserInterface) {
        this.productChooserInterface = productChooserInterface;
    }

    /**
     * Forwards the selection to the delegate set through setProductChooserInterface.
     */
    @Override
    public void onProductSelected(Object product) {
        if (productChooserInterface != null) {
            productChooserInterface.onProductSelected(product);
        }
    }

    public LinkedHashMap<String, String> getDetailsList() {
        if (detailsList == null) {
            detailsList = new LinkedHashMap<>();
        }
        return detailsList;
    }

    public void setDetailsList(LinkedHashMap<String, String> detailsList) {
        this.detailsList = detailsList;
    }

    public ArrayList<Object> getDetailsListToShow() {
        return detailsListToShow;
    }

    public void setDetailsListToShow(ArrayList<Object> detailsListToShow) {
        this.detailsListToShow = detailsListToShow;
    }

    public String getSelectedMinorType() {
        return selectedMinorType;
    }

    public void setSelectedMinorType(String selectedMinorType) {
        this.selectedMinorType = selectedMinorType;
    }

    public String getSelectedminorTypeDescription() {
        return selectedminorTypeDescription;
    }

    public void setSelectedminorTypeDescription(String selectedminorTypeDescription) {
        this.selectedminorTypeDescription = selectedminorTypeDescription;
    }

    public List<RegisteredPlan> getRegisteredPlans() {
        return registeredPlans;
    }

    public void setRegisteredPlans(List<RegisteredPlan> registeredPlans) {
        this.registeredPlans = registeredPlans;
    }

    public List<InterestRate> getInterestRates() {
        return interestRates;
    }

    public void setInterestRates(List<InterestRate> interestRates) {
        this.interestRates = interestRates;
    }

    @Override
    public void setTransactionInput(List<ContactDetailValue> contactDetailValueList) {

    }

    /**
     * Always targets the page found under the go-to tag ownAccountTransferPage, with an all-null
     * PageData. While adding or editing a cart entry, only the Operations button is offered, and
     * the PDF type, email type and operation id stay null. Otherwise the operation id of the
     * finished transaction feeds the PDF, email and share buttons, so that path needs the
     * workflow's transaction output to be present.
     */
    @Override
    public BottomTabsController getBottomBarOptions() {
        String operationId;
        BottomTabsController.BottomBarPDFType pdfType = null;
        BottomTabsController.BottomBarEmailType emailType = null;
        EmailOperationObject emailOperationObject = null;
        operationId = null;
        ArrayList<Integer> optionsTypeList = new ArrayList<>();

        ApplicationPage applicationPage = MobileApplicationWorkFlow.getApplicationPageFromGoToTag("ownAccountTransferPage");
        applicationPage.setPageData(new PageData(null, null, null, null, null));

        if (isAddOrEditCartTransaction) {
            optionsTypeList.add(BottomTabsController.BottomBarButtonType.Operations.id());
        } else {

            operationId = getTransactionWorkflowPresenter().getTransactionOutput().getOperationId();

            pdfType = BottomTabsController.BottomBarPDFType.OperationPDF;
            emailType = BottomTabsController.BottomBarEmailType.OperationEmail;
            emailOperationObject = new EmailOperationObject(null, operationId);
            optionsTypeList.add(BottomTabsController.BottomBarButtonType.Operations.id());
            optionsTypeList.add(BottomTabsController.BottomBarButtonType.SharePDF.id());
            optionsTypeList.add(BottomTabsController.BottomBarButtonType.ShareEmail.id());
            optionsTypeList.add(BottomTabsController.BottomBarButtonType.ShareSystem.id());
        }

        return BottomTabsController.newInstance(
                applicationPage,
                optionsTypeList,
                pdfType,
                emailType,
                operationId,
                null,
                null,
                emailOperationObject,
                null,
                null
        );
    }

    /**
     * Picks the header icon from the account major type; any type other than the five listed gets
     * the generic opening-account icon.
     */
    @Override
    public int getTransactionIcon() {
        int icon;
        switch (getAccountMajorTypeEnum()) {
            case CHEQUING:
                icon = R.drawable.tr_account_list;
                break;
            case SAVING_ACCOUNT:
                icon = R.drawable.ic_open_savings;
                break;
            case TERM_DEPOSIT:
                icon = R.drawable.ic_open_term_deposit;
                break;
            case TERM_DEPOSIT_TFST:
                icon = R.drawable.ic_open_investments;
                break;
            case TERM_DEPOSIT_RSPT:
                icon = R.drawable.ic_open_retirement;
                break;
            default:
                icon = R.drawable.tr_opening_account;
                break;
        }
        return icon;
    }

    @Override
    public void addToCart(Integer transactionId, TransactionWorkflowObject transactionWorkflowObject,
                          ResponseManagerResult<BaseTransactionOutput> responseManagerResult) {

    }

    @Override
    public void addToStoreAndForward(Integer transactionId, TransactionWorkflowObject transactionWorkflowObject,
                                     Date scheduledDate, ResponseManagerResult<BaseTransactionOutput> responseManagerResult) {

    }

    @Override
    public void editCart(Integer transactionId, TransactionWorkflowObject transactionWorkflowObject,
                         ResponseManagerResult<BaseTransactionOutput> responseManagerResult) {

    }

    /**
     * Saves the workflow callback before starting the request, so that onOpenAccountSuccess or
     * onOpenAccountFailed, which the presenter calls with the outcome, can complete it. The
     * transactionId and workflow object are not used here.
     */
    @Override
    public void executeTransactionWithoutCredentials(Integer transactionId,
                                                     TransactionWorkflowObject transactionWorkflowObject,
                                                     ResponseManagerResult responseManagerResult) {

        this.executeTransactionResult = responseManagerResult;

        // The input must have been stored earlier through setOpenAccountInput.
        OpenAccountInput openAccountInput = getOpenAccountInput();
        openAccountPresenter.openAccount(openAccountInput);
    }

    @Override
    public void executeTransactionWithCredentials(Integer transactionId, String username, String password,
                                                  TransactionWorkflowObject transactionWorkflowObject,
                                                  ResponseManagerResult<BaseTransactionOutput> responseManagerResult) {

    }

    /**
     * No authentication or SMS-token parameters are supplied from this manager; both maps are
     * null.
     */
    @Override
    public HashMap<String, String> getHashMapForTransactionAuthentication() {
        return null;
    }

    @Override
    public HashMap<String, String> getHashMapForSmsToken() {
        return null;
    }

    /**
     * Unlike the bottom bar, this menu has no cart branch and always reads the operation id from
     * the transaction output. It offers only the SharePDF and ShareSystem shortcuts, with the PDF
     * type, the email type and an email object all keyed to that operation id, and the main button
     * rotates 90 degrees.
     */
    @Override
    public FloatingActionShortcutsManager getFloatingButtonOptions() {
        ArrayList<FloatingActionShortcutsManager.BottomBarButtonType> optionsTypeList = new ArrayList<>();

        optionsTypeList.add(FloatingActionShortcutsManager.BottomBarButtonType.SharePDF);
        optionsTypeList.add(FloatingActionShortcutsManager.BottomBarButtonType.ShareSystem);

        String operationId = getTransactionWorkflowPresenter().getTransactionOutput().getOperationId();

        FloatingActionShortcutsManager.BottomBarPDFType pdfType = FloatingActionShortcutsManager.BottomBarPDFType.OperationPDF;
        FloatingActionShortcutsManager.BottomBarEmailType emailType = FloatingActionShortcutsManager.BottomBarEmailType.OperationEmail;

        EmailOperationObject emailOperationObject = new EmailOperationObject(null, operationId);


        FloatingActionShortcutsManager.GeneralShortcutsPageArgs pageArgs = new FloatingActionShortcutsManager.GeneralShortcutsPageArgs(
                optionsTypeList,
                EbkMenuFloatingActionButton.MainButtonRotationType.Degress90,
                pdfType,
                emailType,
                operationId,
                null,
                null,
                emailOperationObject,
                null,
                null);

        return FloatingActionShortcutsManager.newInstance(pageArgs, R.drawable.ic_sc_float_main_details);

    }

    @Override
    public int getTransactionId() {
        return mTransactionId;
    }

    public void setTransactionId(int mTransactionId) {
        this.mTransactionId = mTransactionId;
    }

    @Override
    public String getTransactionTag() {
        return null;
    }

    @Override
    public String getTitleCurrentPage() {
        return getString(R.string.open_account_title);
    }

    /**
     * Returns the base class message when org.apache.commons.lang3.StringUtils.isEmpty(successMessage) is true, and otherwise the
     * message set through setSuccessMessage.
     */
    @Override
    public String getSuccessMessage() {
        return org.apache.commons.lang3.StringUtils.isEmpty(successMessage) ? super.getSuccessMessage() : successMessage;
    }

    /**
     * A null or empty value makes getSuccessMessage fall back to the base message.
     */
    public void setSuccessMessage(String successMessage) {
        this.successMessage = successMessage;
    }

    public OpenAccountInput getOpenAccountInput() {
        return openAccountInput;
    }

    public void setOpenAccountInput(OpenAccountInput openAccountInput) {
        this.openAccountInput = openAccountInput;
    }

    /**
     * When pageIndex holds a single entry, the action bar title is reset to the open-account
     * title; the base class then handles the back press and its result is returned.
     */
    @Override
    public boolean onBackPressed() {
        if (pageIndex.size() == 1) setActionBarTitle(getString(R.string.open_account_title));

        return super.onBackPressed();
    }

    /**
     * Wraps the raw response in a BaseTransactionOutput so the stored callback receives a
     * transaction output like the other workflow paths, then completes the callback saved during
     * execution.
     */
    @Override
    public void onOpenAccountSuccess(ResponseObjectResultDefault responseObjectResultDefault) {
        BaseTransactionOutput responseObjectResultDefaultTask = new BaseTransactionOutput(responseObjectResultDefault);
        executeTransactionResult.onInterfaceResultSuccess(responseObjectResultDefaultTask);
    }

    /**
     * Passes the message and error unchanged to the saved workflow callback.
     */
    @Override
    public void onOpenAccountFailed(String errorMessage, ErrorObj error) {
        executeTransactionResult.onInterfaceResultFailed(errorMessage, error);
    }

    @Override
    public void onGetProductsSuccess(ResponseCustomerProducts responseCustomerProducts) {

    }

    @Override
    public void onGetProductsFailed(String errorMessage, ErrorObj error) {

    }

}
