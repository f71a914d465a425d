/*
 * Drives the e-Transfer transaction screens. It lists the step fragments, keeps the selected
 * TransactionResponse and the messages and flags those screens set, and builds label/value detail
 * rows from the selected transaction. To cancel a transfer, a caller sets the selected transaction
 * and the cancel request first. Either executeTransaction method then stores the result callback
 * and asks ETransferCancelPresenter to cancel by the transaction id. The presenter's success and
 * failure callbacks report back through that stored callback. The bottom bar and floating
 * shortcuts offer sharing keyed by the operation id taken from the workflow presenter's
 * transaction output.
 */
package ca.com.melvono.celero.pvt.etransfers.transaction;

import android.view.View;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.components.bottomMenu.BottomTabsController;
import ca.com.melvono.celero.components.bottomMenu.objects.EmailOperationObject;
import ca.com.melvono.celero.components.bottomMenu.objects.PDFAccountDetailsObject;
import ca.com.melvono.celero.components.bottomMenu.objects.PDFAccountTransactionObject;
import ca.com.melvono.celero.controller.MobileApplicationWorkFlow;
import ca.com.melvono.celero.customNetwork.ResponseObjectResultDefault;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.newbase.basetransactions.NewBaseTransactionStep2Fragment;
import ca.com.melvono.celero.newbase.basetransactions.NewBaseTransactionStep3Fragment;
import ca.com.melvono.celero.newbase.basetransactions.NewBaseTransactionStep4Fragment;
import ca.com.melvono.celero.newbase.basetransactions.ResponseManagerResult;
import ca.com.melvono.celero.newbase.components.floatingButton.EbkMenuFloatingActionButton;
import ca.com.melvono.celero.newbase.components.shortcuts.FloatingActionShortcutsManager;
import ca.com.melvono.celero.objects.ApplicationPage;
import ca.com.melvono.celero.objects.PageData;
import ca.com.melvono.celero.objects.etransfer.Contact;
import ca.com.melvono.celero.objects.etransfer.TransactionResponse;
import ca.com.melvono.celero.pvt.etransfers.ETransfersBaseManager;
import ca.com.melvono.celero.pvt.etransfers.accept.ETransfersAcceptManager;
import ca.com.melvono.celero.pvt.etransfers.transaction.service.ContactTypeEnum;
import ca.com.melvono.celero.pvt.etransfers.transaction.service.ETransferCancelPresenter;
import ca.com.melvono.celero.pvt.etransfers.transaction.service.ETransferCancelRequest;
import ca.com.melvono.celero.pvt.etransfers.transaction.service.ETransferCancelView;
import ca.com.melvono.celero.pvt.etransfers.transaction.service.ETransferTransactionSwitchEnum;
import ca.com.melvono.celero.pvt.etransfers.transaction.service.ETransferTransactionView;
import ca.com.melvono.celero.pvt.etransfers.transaction.service.TransactionTypeEnum;
import ca.com.melvono.celero.utils.FormatterUtils;
import ca.com.melvono.celero.utils.MobileCurrencyUtils;
import ca.com.melvono.celero.utils.MobileDateUtils;
import ca.com.melvono.celero.utils.enums.UmbracoEnum;

import com.obledor.android.core.features.presenters.transactionWorkflow.objects.TransactionWorkflowObject;
import com.obledor.android.core.model.network.objects.generic.ContactDetailValue;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;
import com.obledor.android.core.model.network.response.contents.ResponseContent;
import com.obledor.android.core.model.output.transactions.BaseTransactionOutput;

import org.apache.commons.lang3.StringUtils;
import com.obledor.android.core.utils.collections.CollectionUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import moxy.presenter.InjectPresenter;

public class ETransferTransactionManager extends ETransfersBaseManager implements ETransferCancelView, ETransferTransactionView {

    public static final String ETRANSFER_TRANSACTION_SELECTED = "etransfer_transaction_selected";
    public static final String ETRANSFER_EDIT = "etransfer_edit";
    /**
     * This tag goes with every cancel call. It is computed once from the ETransfersBaseManager
     * class object, not from this class.
     */
    private static final Integer COMPONENT_TAG = ETransfersBaseManager.class.hashCode();

    /**
     * Filled by the presenter binder's bind method with the presenter it provides.
     */
    @InjectPresenter
    ETransferCancelPresenter eTransferCancelPresenter;

    private ArrayList<Class<? extends NewBaseFragment>> pages;
    private String messageTooltip;
    private List<TransactionResponse> transactionResponseList;
    private LinkedHashMap<String, String> detailsList;
    private ArrayList<Object> detailsListToShow;
    /**
     * Shared state: the format methods and both executeTransaction methods dereference it, so it
     * must be set before they run.
     */
    public TransactionResponse transactionResponseSelected;
    private Boolean isRenotifySuccess;
    private String confirmationTopMessage;
    private HistoryInteracListener historyInteracListener;
    /**
     * Starts as HISTORY until seteTransferTransactionSwitchEnum changes it.
     */
    private ETransferTransactionSwitchEnum eTransferTransactionSwitchEnum = ETransferTransactionSwitchEnum.HISTORY;
    private String successMessage;
    private String renotifyMessage;

    @Override
    public List<Class<? extends NewBaseFragment>> getPages() {
        // The list is built lazily and rebuilt if it is null or empty. Its order fixes the step
        // positions: two e-Transfer steps, then the cancel step, then the three shared base
        // transaction steps.
        if (pages == null || pages.isEmpty()) {
            pages = new ArrayList<>();
            pages.add(ETransferTransactionStep1Fragment.class);
            pages.add(ETransferTransactionStep2Fragment.class);
            pages.add(ETransferTransactionStep1CancelFragment.class);
            pages.add(NewBaseTransactionStep2Fragment.class);
            pages.add(NewBaseTransactionStep3Fragment.class);
            pages.add(NewBaseTransactionStep4Fragment.class);
        }

        return pages;
    }

    public void callDetailsOperation(int typeTransaction, ETransfersAcceptManager.OnReceiveETransferInterface listener) {
    }

    public void validateETransfersProfile(ETransfersBaseManager manager, View view, ETransfersBaseManager.OnGetETransfersProfileInterface listener, int transactionId) {
    }

    @Override
    public void executeTransactionWithCredentials(Integer stepIfNeedsAuthenticationItMustGoHere, String userName, String password, TransactionWorkflowObject transactionWorkflowObject, ResponseManagerResult<BaseTransactionOutput> executeTransactionResult) {
        // The callback is stored before the presenter is called because the four presenter
        // callbacks below report through this field. The credentials are not passed on, and the
        // cancel uses the selected transaction's id with the request set through
        // seteTransferCancelRequest.
        this.executeTransactionResult = executeTransactionResult;
        this.eTransferCancelPresenter.ETransferCancel(COMPONENT_TAG,transactionResponseSelected.getId(),eTransferCancelRequest);
    }

    public void setTransactionId(int transactionId) {
        // Stores the id on the ApplicationPage registered for this manager's class rather than on
        // a field here.
        MobileApplicationWorkFlow.getApplicationPageFromClass(this.getClass()).setTransactionId(transactionId);
    }

    /**
     * Cancel request body sent with the cancel call; it is only assigned through
     * seteTransferCancelRequest.
     */
    ETransferCancelRequest eTransferCancelRequest;

    @Override
    public void executeTransactionWithoutCredentials(Integer stepIfNeedsAuthenticationItMustGoHere, TransactionWorkflowObject transactionWorkflowObject, ResponseManagerResult executeTransactionResult) {
        // This variant does the same as the credentials variant: it stores the callback, then
        // requests the cancel.
        this.executeTransactionResult = executeTransactionResult;
        this.eTransferCancelPresenter.ETransferCancel(COMPONENT_TAG,transactionResponseSelected.getId(),eTransferCancelRequest);
    }

    @Override
    public HashMap<String, String> getHashMapForTransactionAuthentication() {
        return null;
    }

    @Override
    public HashMap<String, String> getHashMapForSmsToken() {
        return null;
    }

    @Override
    public void setTransactionInput(List<ContactDetailValue> list) {

    }

    @Override
    public void addToCart(Integer i, TransactionWorkflowObject transactionWorkflowObject, ResponseManagerResult<BaseTransactionOutput> responseManagerResult) {

    }

    @Override
    public void addToStoreAndForward(Integer i, TransactionWorkflowObject transactionWorkflowObject, Date date, ResponseManagerResult<BaseTransactionOutput> responseManagerResult) {

    }

    @Override
    public void editCart(Integer i, TransactionWorkflowObject transactionWorkflowObject, ResponseManagerResult<BaseTransactionOutput> responseManagerResult) {

    }

    @Override
    public int getTransactionId() {
        return getTransactionIdCurrentPage();
    }

    @Override
    public String getTransactionTag() {
        return null;
    }

    @Override
    public String getTitleCurrentPage()
    {
        return getString(R.string.e_transfer_transactions_title);
    }

    public String getMessageTooltip() {
        return messageTooltip;
    }

    @Override
    public String getSuccessMessage() {
        // Falls back to the base class message when no custom message was set or it is empty.
        return StringUtils.isEmpty(successMessage) ? super.getSuccessMessage() : successMessage;
    }

    public String getRenotifyMessage() {
        return renotifyMessage;
    }

    @Override
    public void setCustomTitle(String customTitle) {
        // Both the page and its toolbar configuration must exist; otherwise the title is silently
        // not applied.
        if(getApplicationPage() != null && getApplicationPage().getToolbarPageConfigs() != null){
            getApplicationPage().getToolbarPageConfigs().setCustomTitle(customTitle);
        }
    }

    @Override
    protected void handleSearchSelect() {
        // Requires that setHistoryInteracListener was called first, since the listener is used
        // without a check.
        historyInteracListener.onSearchClicked();
    }

    @Override
    public void onGetETransferTransactionSuccess(List<TransactionResponse> contentObj) {
    }

    @Override
    public void onGetETransferTransactionFailed(String errorMessage, ErrorObj error) {
        // Failure is forwarded to the callback from the last executeTransaction call, so that call
        // must have happened first.
        executeTransactionResult.onInterfaceResultFailed(errorMessage,error);
    }

    /**
     * Callback for the current cancel operation, replaced on each executeTransaction call.
     */
    ResponseManagerResult<BaseTransactionOutput> executeTransactionResult;

    @Override
    public void onPutETransferCancelSuccess(ResponseObjectResultDefault editObj) {
        // Wraps the raw cancel response so the shared transaction flow receives its usual output
        // type.
        BaseTransactionOutput baseTransactionOutput = new BaseTransactionOutput(editObj);
        executeTransactionResult.onInterfaceResultSuccess(baseTransactionOutput);
    }

    @Override
    public void onPutETransferCancelFailed(String errorMessage, ErrorObj error) {
        executeTransactionResult.onInterfaceResultFailed(errorMessage,error);
    }

    @Override
    public BottomTabsController getBottomBarOptions() {
        ArrayList<Integer> buttonsList = new ArrayList<>();
        BottomTabsController.BottomBarPDFType pdfType = null;
        BottomTabsController.BottomBarEmailType emailType = null;
        PDFAccountDetailsObject smsText;
        PDFAccountTransactionObject shareText;
        EmailOperationObject emailObj;
        String idPDF;
        // The history page is looked up by its goTo tag, and its page data is reset to an all-null
        // PageData every time the bar is built.
        ApplicationPage page = MobileApplicationWorkFlow.getApplicationPageFromGoToTag("eTransfersHistory");
        page.setPageData(new PageData(null,null,null,null,null));
        // The inherited cart flag decides the buttons. In the cart case only the Operations button
        // shows, with no PDF, email or id. Otherwise four buttons show, and the PDF and email
        // options use the operation id of the completed transaction.
        if(isAddOrEditCartTransaction){
            buttonsList.add(BottomTabsController.BottomBarButtonType.Operations.id());
            smsText = null;
            shareText = null;
            emailObj = null;
            idPDF  = null;
        } else {
            smsText = null;
            shareText = null;
            pdfType = BottomTabsController.BottomBarPDFType.OperationPDF;
            emailType = BottomTabsController.BottomBarEmailType.OperationEmail;
            // Requires the workflow presenter to already hold a transaction output, so the bar is
            // only valid after the operation finished.
            idPDF = getTransactionWorkflowPresenter().getTransactionOutput().getOperationId();
            emailObj = new EmailOperationObject(null ,idPDF);
            buttonsList.add(BottomTabsController.BottomBarButtonType.Operations.id());
            buttonsList.add(BottomTabsController.BottomBarButtonType.SharePDF.id());
            buttonsList.add(BottomTabsController.BottomBarButtonType.ShareEmail.id());
            buttonsList.add(BottomTabsController.BottomBarButtonType.ShareSystem.id());
        }

        return BottomTabsController.newInstance(page, buttonsList, pdfType, emailType, idPDF, smsText, shareText, emailObj, null, null);
    }

    @Override
    public FloatingActionShortcutsManager getFloatingButtonOptions() {
        ArrayList<FloatingActionShortcutsManager.BottomBarButtonType> buttonsList = new ArrayList<>();
        FloatingActionShortcutsManager.BottomBarPDFType pdfType = null;
        FloatingActionShortcutsManager.BottomBarEmailType emailType = null;
        PDFAccountTransactionObject shareText = null;
        PDFAccountDetailsObject smsText = null;
        String idPDF = null;
        EmailOperationObject emailObj = null;
        // Unlike the bottom bar, the floating menu has no cart case and always offers PDF and
        // system share for the current operation id.
        pdfType = FloatingActionShortcutsManager.BottomBarPDFType.OperationPDF;
        emailType = FloatingActionShortcutsManager.BottomBarEmailType.OperationEmail;
        idPDF = getTransactionWorkflowPresenter().getTransactionOutput().getOperationId();
        emailObj = new EmailOperationObject(null ,idPDF);


        buttonsList.add(FloatingActionShortcutsManager.BottomBarButtonType.SharePDF);
        buttonsList.add(FloatingActionShortcutsManager.BottomBarButtonType.ShareSystem);

        return FloatingActionShortcutsManager.newInstance(new FloatingActionShortcutsManager.GeneralShortcutsPageArgs(buttonsList,
                EbkMenuFloatingActionButton.MainButtonRotationType.Degress90, pdfType, emailType,idPDF, smsText, shareText, emailObj,
                null, null), R.drawable.ic_sc_float_main_details);
    }

    @Override
    public String getBtnConfirmLabel() {
        return getString(R.string.celero_continue);
    }

    // Incoming transfers and requests use the receive icon, everything else the send icon
    @Override
    public int getTransactionIcon() {
        // For example, if the selected transaction's type enum equals RECEIVE's id or REQUEST's
        // id, the receive icon shows. A null selection, a null type, or any other type gives the
        // send icon.
        return transactionResponseSelected != null &&
                transactionResponseSelected.getTypeEnum() != null &&
                (TransactionTypeEnum.RECEIVE.getId() == transactionResponseSelected.getTypeEnum() ||
                        TransactionTypeEnum.REQUEST.getId() == transactionResponseSelected.getTypeEnum()) ?
                R.drawable.ic_etransfer_receive : R.drawable.ic_etransfer_send;
    }

    public void setRenotifyMessage(String renotifyMessage) {
        this.renotifyMessage = renotifyMessage;
    }

    public void setMessageTooltip(String messageTooltip) {
        this.messageTooltip = messageTooltip;
    }

    public List<TransactionResponse> getTransactionResponseList() {
        return transactionResponseList;
    }

    public void setTransactionResponseList(List<TransactionResponse> transactionResponseList) {
        this.transactionResponseList = transactionResponseList;
    }

    public void setDetailsList(LinkedHashMap<String, String> detailsList) {
        this.detailsList = detailsList;
    }

    public void setDetailsListToShow(ArrayList<Object> detailsListToShow) {
        this.detailsListToShow = detailsListToShow;
    }

    public void setTransactionResponseSelected(TransactionResponse transactionResponseSelected) {
        this.transactionResponseSelected = transactionResponseSelected;
    }

    public TransactionResponse getTransactionResponseSelected() {
        return transactionResponseSelected;
    }

    public ArrayList<Object> getDetailsListToShow() {
        return detailsListToShow;
    }

    public LinkedHashMap<String, String> getDetailsList() {
        // Created on first access, so callers always get a map they can fill.
        if(detailsList == null){
            this.detailsList = new LinkedHashMap<>();
        }
        return detailsList;
    }

    /**
     * Each formatDetail method appends at most one localized label/value row to the given list,
     * and only when the source value is present. Except for formatDetailMessage, they all read
     * transactionResponseSelected, which must be set.
     */
    public void formatDetailType(ArrayList<Object> values, int resTitle){
        if(StringUtils.isNotEmpty(transactionResponseSelected.getType())) {
            values.add(new ObjectDetailValue(getString(resTitle), transactionResponseSelected.getType()));
        }
    }

    public void formatDetailMessage(ArrayList<Object> values, String message){
        if(StringUtils.isNotEmpty(message)) {
            values.add(new ObjectDetailValue(getString(R.string.e_transfer_transactions_details_message), message));
        }
    }

    public void formatDetailContactForType(ArrayList<Object> values){
        // No rows are added when the contact list is null or empty.
        if(CollectionUtils.isEmpty(transactionResponseSelected.getContacts())){
            return;
        }

        List<Contact> list = transactionResponseSelected.getContacts();
        for (Contact contact : list){
            String key;
            String value = contact.getValue();

            // Contacts with a blank type are skipped entirely, even when they carry a value.
            if(StringUtils.isBlank(contact.getType())){
                continue;
            }

            // Types are compared with the enum names ignoring case. For example, a contact whose
            // type matches EMAIL gets the email label with its value unchanged. Any other
            // non-blank type that is neither EMAIL nor NAME is treated as a phone number.
            if (ContactTypeEnum.EMAIL.getName().equalsIgnoreCase(contact.getType())) {
                key = getString(R.string.e_transfer_cancel_contact_email);
            } else if(ContactTypeEnum.NAME.getName().equalsIgnoreCase(contact.getType())){
                key = getString(R.string.e_transfer_cancel_contact_name);;
            }else {
                key = getString(R.string.e_transfer_cancel_contact_phone);
                // An empty phone value is kept as-is instead of being formatted.
                if (StringUtils.isNotEmpty(contact.getValue())) {
                    value = FormatterUtils.formatPhoneNumberFormatted(contact.getValue());
                }
            }
            values.add(new ObjectDetailValue(key, value));
        }
    }

    public void formatDetailConfirmationNumber(ArrayList<Object> values){
        if(StringUtils.isNotEmpty(transactionResponseSelected.getConfirmationNumber())) {
            values.add(new ObjectDetailValue(getString(R.string.e_transfer_transactions_details_confirmation_number), transactionResponseSelected.getConfirmationNumber()));
        }
    }

    public void formatDetailContact(ArrayList<Object> values){
        // The contacts are combined into one display string by FormatterUtils, and the row is
        // added only when that string is non-empty.
        String name = FormatterUtils.formatContactEtransferDetails(transactionResponseSelected.getContacts());
        if(StringUtils.isNotEmpty(name)) {
            values.add(new ObjectDetailValue(getString(R.string.e_transfer_transactions_details_contact), name));
        }
    }

    public void formatDetailAmount(ArrayList<Object> values){

        // A null amount adds no row. Otherwise the amount is converted to double before currency
        // formatting.
        if(transactionResponseSelected.getAmount() != null) {
            String amount = MobileCurrencyUtils.formatAmountWithCurrency(transactionResponseSelected.getAmount().doubleValue());
            values.add(new ObjectDetailValue(getString(R.string.e_transfer_transactions_details_amount), amount));
        }
    }

    public void formatDetailStatus(ArrayList<Object> values){
        if(StringUtils.isNotEmpty(transactionResponseSelected.getStatus())) {
            values.add(new ObjectDetailValue(getString(R.string.e_transfer_transactions_details_status), transactionResponseSelected.getStatus()));
        }
    }

    public void formatDetailDate(ArrayList<Object> values){
        if(StringUtils.isNotEmpty(transactionResponseSelected.getTransactionDate())) {
            // The raw date string is reformatted for display instead of being shown verbatim.
            String date = MobileDateUtils.formatStringDate(transactionResponseSelected.getTransactionDate());
            values.add(new ObjectDetailValue(getString(R.string.e_transfer_transactions_details_transaction_date), date));
        }
    }

    public void formatDetailAccountNumber(ArrayList<Object> values){
        if(StringUtils.isNotEmpty(transactionResponseSelected.getAccountNumber())) {
            values.add(new ObjectDetailValue(getString(R.string.e_transfer_transactions_details_account_number), String.valueOf(transactionResponseSelected.getAccountNumber())));
        }
    }

    public void setConfirmationTopMessage(String confirmationTopMessange) {
        this.confirmationTopMessage = confirmationTopMessange;
    }

    @Override
    public String getConfirmationTopMessage() {
        return confirmationTopMessage;
    }

    public void setRenotifySuccess(Boolean renotifySuccess) {
        isRenotifySuccess = renotifySuccess;
    }

    public Boolean getRenotifySuccess() {
        return isRenotifySuccess;
    }

    public void includeUmbracoContent(){
        // The same disclaimer HTML feeds both the confirmation and conclusion content, and only
        // when the content exists and its HTML is non-empty.
        ResponseContent.ResponseContentResult warningDisclaimer = getContentWithID(UmbracoEnum.E_TRANSFERS_LOGO_DISCLAIMER);
        if (warningDisclaimer != null) {
            if (StringUtils.isNotEmpty(warningDisclaimer.getValueAsHtml())) {
                setUmbracoConclusionContent(warningDisclaimer.getValueAsHtml());
                setUmbracoConfirmContent(warningDisclaimer.getValueAsHtml());
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        return super.onBackPressed();
    }

    public ETransferTransactionSwitchEnum geteTransferTransactionSwitchEnum() {
        return eTransferTransactionSwitchEnum;
    }

    public void seteTransferTransactionSwitchEnum(ETransferTransactionSwitchEnum eTransferTransactionSwitchEnum) {
        this.eTransferTransactionSwitchEnum = eTransferTransactionSwitchEnum;
    }

    public void setSuccessMessage(String successMessage) {
        this.successMessage = successMessage;
    }

    public void setHistoryInteracListener(HistoryInteracListener historyInteracListener) {
        this.historyInteracListener = historyInteracListener;
    }

    /**
     * Must be called before either executeTransaction method, since that call sends whatever
     * request is stored here.
     */
    public void seteTransferCancelRequest(ETransferCancelRequest enableETransfers) {
        eTransferCancelRequest = enableETransfers;
    }

    /**
     * Receives the search action, which handleSearchSelect invokes.
     */
    public interface HistoryInteracListener{
        void onSearchClicked();
    }

}
