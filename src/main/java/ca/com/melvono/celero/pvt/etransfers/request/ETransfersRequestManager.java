/*
 * Runs the eTransfer money-request flow across four workflow pages, either as a new request or as
 * an edit of an existing one. Methods called by the pages fill one of two input objects and call a
 * presenter. The presenter's view callbacks then forward the result either to a listener the page
 * registered or to the workflow's ResponseManagerResult. Each request is sent twice: first as a
 * simulation whose response supplies the service charge, then as the real call from
 * executeTransaction. The isRequestMoneySimulation and isEditRequestSimulation flags track which
 * of the two calls is in progress. Edit mode is switched on only by setTransactionResponse, and it
 * decides which input is used, the transaction id, the detail rows and the back navigation.
 */
package ca.com.melvono.celero.pvt.etransfers.request;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.components.bottomMenu.objects.EmailOperationObject;
import ca.com.melvono.celero.components.bottomMenu.objects.InsertFavouriteObject;
import ca.com.melvono.celero.components.productChooser.ProductChooserFragment;
import ca.com.melvono.celero.controller.MobileApplicationWorkFlow;
import ca.com.melvono.celero.customNetwork.ResponseObjectResult;
import ca.com.melvono.celero.newbase.NewBaseActivity;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.newbase.basetransactions.NewBaseTransactionStep2Fragment;
import ca.com.melvono.celero.newbase.basetransactions.NewBaseTransactionStep3Fragment;
import ca.com.melvono.celero.newbase.basetransactions.NewBaseTransactionStep4Fragment;
import ca.com.melvono.celero.newbase.basetransactions.ResponseManagerResult;
import ca.com.melvono.celero.newbase.components.floatingButton.EbkMenuFloatingActionButton;
import ca.com.melvono.celero.newbase.components.shortcuts.FloatingActionShortcutsManager;
import ca.com.melvono.celero.objects.PageData;
import ca.com.melvono.celero.objects.etransfer.TransactionResponse;
import ca.com.melvono.celero.pvt.etransfers.ETransfersBaseManager;
import ca.com.melvono.celero.pvt.etransfers.eTransfersContacts.models.ContactsResponse;
import ca.com.melvono.celero.pvt.etransfers.eTransfersContacts.models.ContactsResponseCollection;
import ca.com.melvono.celero.pvt.etransfers.eTransfersContacts.models.ItemContact;
import ca.com.melvono.celero.pvt.etransfers.eTransfersContacts.presenters.ManageContactsPresenter;
import ca.com.melvono.celero.pvt.etransfers.eTransfersContacts.view.ManageContactsView;
import ca.com.melvono.celero.pvt.etransfers.transaction.service.ETransferEditRequestInput;
import ca.com.melvono.celero.pvt.etransfers.transaction.service.ETransferEditRequestPresenter;
import ca.com.melvono.celero.pvt.etransfers.transaction.service.ETransferEditRequestView;
import ca.com.melvono.celero.pvt.etransfers.transaction.service.ETransferOutgoingRequestOutput;
import com.obledor.android.core.utils.collections.CollectionUtils;
import ca.com.melvono.celero.utils.FormatterUtils;
import ca.com.melvono.celero.utils.MobileCurrencyUtils;
import ca.com.melvono.celero.utils.UmbracoUtils;
import ca.com.melvono.celero.utils.enums.UmbracoEnum;

import com.obledor.android.core.features.presenters.contents.ContentGroupPresenter;
import com.obledor.android.core.features.presenters.products.ProductsPresenter;
import com.obledor.android.core.features.presenters.transactionWorkflow.objects.TransactionWorkflowObject;
import com.obledor.android.core.features.views.contents.ContentGroupView;
import com.obledor.android.core.features.views.products.ProductsView;
import com.obledor.android.core.model.input.products.ProductsInput;
import com.obledor.android.core.model.network.objects.generic.ContactDetailValue;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.core.model.network.response.contents.ResponseContentGroup;
import com.obledor.android.core.model.network.response.customerProducts.ResponseCustomerProducts;
import com.obledor.android.core.model.output.transactions.BaseTransactionOutput;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import moxy.presenter.InjectPresenter;

/**
 * Implements the five view interfaces so each injected presenter calls straight back into this
 * manager.
 */
public class ETransfersRequestManager extends ETransfersBaseManager implements ContentGroupView, ETransfersRequestView, ManageContactsView, ProductsView, ETransferEditRequestView {


    /**
     * Number of contacts requested per page in getContactsList.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * Reused for the simulated call and then the real call. setContact, setContract and
     * executeRequest fill it, and the simulation response adds the service charge.
     */
    private final ETransfersRequestInput eTransfersRequestInput = new ETransfersRequestInput();
    /**
     * Used only in edit mode. buildEditRequest and setContract fill it.
     */
    private final ETransferEditRequestInput eTransferEditRequestInput = new ETransferEditRequestInput();
    /**
     * Assigned only by setSelectedContact; setContact does not store its argument here. Read when
     * building the contact detail row and the favourite name.
     */
    private ContactsResponse selectedContact;
    private CustomerProduct selectedCustomerProduct;
    /**
     * Stored by both executeTransaction methods. It receives the final result of the real call,
     * and edit failures at any stage.
     */
    private ResponseManagerResult<BaseTransactionOutput> executeTransactionResult;
    /**
     * Each listener is dereferenced with no null check, so the page must register it before the
     * matching presenter call is made.
     */
    private OnGetContentGroupInterface onGetContentGroupInterface;
    private OnETransfersRequestInterface onETransfersRequestInterface;
    private ManageContactsView manageContactsInterface;
    private OnProductsRequestInterface productsRequestInterface;

    /**
     * The existing request being edited. Setting it through setTransactionResponse also turns on
     * edit mode.
     */
    private ETransferOutgoingRequestOutput.Result transactionResponse;
    /**
     * Handed back to the history screen on back press. It starts as an empty object until a page
     * replaces it.
     */
    private TransactionResponse goBackToTransactionInfo = new TransactionResponse();

    @InjectPresenter
    ContentGroupPresenter contentPresenter;
    @InjectPresenter
    ETransfersRequestPresenter eTransfersRequestPresenter;
    @InjectPresenter
    ETransferEditRequestPresenter eTransferEditRequestPresenter;
    @InjectPresenter
    ManageContactsPresenter manageContactsPresenter;
    @InjectPresenter
    ProductsPresenter productsPresenter;


    /**
     * Starts true, so the first edit response is treated as a simulation.
     * onETransferEditRequestSuccess clears it, so the next edit call is the real one.
     */
    private boolean isEditRequestSimulation = true;
    /**
     * Holds the first API message from the real request. It stays empty if the server sends no
     * messages.
     */
    private String messageResult = "";
    /**
     * True while the next money-request response should be treated as a simulation. It is set
     * again on every executeRequest call.
     */
    private boolean isRequestMoneySimulation = true;
    /**
     * Only setTransactionResponse assigns this field, so once edit mode is on it stays on for this
     * manager instance.
     */
    private boolean isEditTransction = false;

    /**
     * The list order is the page order: the custom first step, then the shared confirmation,
     * result and later pages. A new list is built on each call.
     */
    @Override
    public List<Class<? extends NewBaseFragment>> getPages() {
        List<Class<? extends NewBaseFragment>> pages = new ArrayList<>();
        pages.add(ETransfersRequestStep1.class);
        pages.add(NewBaseTransactionStep2Fragment.class);
        pages.add(NewBaseTransactionStep3Fragment.class);
        pages.add(NewBaseTransactionStep4Fragment.class);
        return pages;
    }

    @Override
    public String getTransactionTag() {
        return ETransfersRequestManager.class.getSimpleName();
    }

    /**
     * Left empty; the inputs come from executeRequest, buildEditRequest, setContact and
     * setContract.
     */
    @Override
    public void setTransactionInput(List<ContactDetailValue> list) {

    }

    public ETransfersRequestInput getETransfersRequestInput() {
        return eTransfersRequestInput;
    }

    /**
     * Stores the callback first so the presenter responses can report to it. Edit mode re-sends
     * the edit input; otherwise the money request is sent with the workflow's transaction id.
     */
    @Override
    public void executeTransactionWithoutCredentials(Integer transactionId, TransactionWorkflowObject transactionWorkflowObject, ResponseManagerResult executeTransactionResult) {
        this.executeTransactionResult = executeTransactionResult;
        if (isEditTransaction()) {

            // After a successful simulation isEditRequestSimulation is false, so this call is the
            // real edit.
            eTransferEditRequestPresenter.getETransferEditRequest(ETransfersRequestStep1.TAG, eTransferEditRequestInput, isEditRequestSimulation);
            return;
        }
        // isRequestMoneySimulation was cleared by the simulation success, so this request goes out
        // as the real one.
        requestETransferMoney(transactionId, eTransfersRequestInput);
    }

    /**
     * Stores the callback but sends a request only in edit mode. In create mode this method makes
     * no call.
     */
    @Override
    public void executeTransactionWithCredentials(Integer transactionId, String username, String password, TransactionWorkflowObject transactionWorkflowObject, ResponseManagerResult<BaseTransactionOutput> executeTransactionResult) {
        this.executeTransactionResult = executeTransactionResult;

        if (isEditTransaction()) {

            eTransferEditRequestPresenter.getETransferEditRequest(ETransfersRequestStep1.TAG, eTransferEditRequestInput, isEditRequestSimulation);
        }
    }

    /**
     * Implemented by the request page to receive the simulation result before the user confirms.
     */
    public interface OnETransfersRequestInterface {
        void onETransfersRequestSuccess(ETransfersResponse eTransfersResponse);

        void onETransfersRequestFailed(String message, ErrorObj errorObj);

    }

    public interface OnGetContentGroupInterface {
        void onGetContentGroupSuccess(ResponseContentGroup responseContentGroup);

        void onGetContentGroupFailed(String message, ErrorObj error);

    }

    public void setOnGetContentGroupInterface(OnGetContentGroupInterface onGetContentGroupInterface) {
        this.onGetContentGroupInterface = onGetContentGroupInterface;
    }

    public void setETransfersRequestInterface(OnETransfersRequestInterface onETransfersRequestInterface) {
        this.onETransfersRequestInterface = onETransfersRequestInterface;
    }

    /**
     * Implemented by the page that asked for accounts. It receives the eTransfer-eligible products
     * or the failure.
     */
    public interface OnProductsRequestInterface {

        void onProductsRequestSuccess(ArrayList<CustomerProduct> customerProductArrayList);

        void onProductsRequestFailed(String messages, ErrorObj error);
    }


    /**
     * Replaces the stored listener on every call, so if two loads overlap, both responses go to
     * the most recent listener.
     */
    protected void getProductsList(int pageNumber, OnProductsRequestInterface interfaceRequest) {
        productsRequestInterface = interfaceRequest;
        ProductsInput productsInput = new ProductsInput(pageNumber, new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), true, 0);
        productsPresenter.getProducts(productsInput);
    }

    /**
     * Double.parseDouble throws on a blank or non-numeric amount; for example, "12.50" becomes
     * 12.5. The serviceCharge argument is kept only until the simulation response overwrites it.
     */
    protected void executeRequest(String amountToSend, String invoiceNumber, String paymentDueDate, String memo, String serviceCharge) {
        eTransfersRequestInput.setAmount(Double.parseDouble(amountToSend));
        eTransfersRequestInput.setInvoiceNumber(invoiceNumber);
        eTransfersRequestInput.setPaymentDueDate(FormatterUtils.formatStartDateToServer(paymentDueDate));
        eTransfersRequestInput.setMessage(memo);
        eTransfersRequestInput.setServiceCharge(serviceCharge);

        // Resetting the flag makes a resubmission from step 1 run as a simulation again, even
        // after an earlier simulation cleared it.
        isRequestMoneySimulation = true;
        eTransfersRequestPresenter.requestETransferMoney(ETransfersRequestStep1.TAG, eTransfersRequestInput, true);
    }

    /**
     * Resets the simulation flag before filling the input, so the response moves to the next page
     * instead of finishing the transaction. Parsing the amount throws on non-numeric text.
     */
    protected void buildEditRequest(String requestId, String amount, String invoiceNumber, String dueDate, String memo) {
        isEditRequestSimulation = true;
        eTransferEditRequestInput.setRequestId(requestId);
        eTransferEditRequestInput.setAmount(Double.parseDouble(amount));
        eTransferEditRequestInput.setInvoiceNumber(invoiceNumber);
        eTransferEditRequestInput.setPaymentDueDate(FormatterUtils.formatStartDateToServer(dueDate));
        eTransferEditRequestInput.setMessage(memo);
        eTransferEditRequestPresenter.getETransferEditRequest(ETransfersRequestStep1.TAG, eTransferEditRequestInput, isEditRequestSimulation);
    }


    /**
     * Asks for the given page with a null filter argument and PAGE_SIZE (20) items. The response
     * is forwarded to the view passed in here.
     */
    protected void getContactsList(int pageNumber, ManageContactsView interfaceManageContacts) {
        manageContactsInterface = interfaceManageContacts;
        manageContactsPresenter.getETransfersContacts(pageNumber, null, PAGE_SIZE);
    }

    /**
     * Sends two content requests. Each response reaches onGetContentGroupInterface separately, so
     * that listener is called once per group.
     */
    public void getUmbracoContent(int umbracoInstance) {
        contentPresenter.getContentGroup(UmbracoUtils.createGroupContentInput(umbracoInstance, UmbracoEnum.E_TRANSFERS));
        contentPresenter.getContentGroup(UmbracoUtils.createGroupContentInput(umbracoInstance, UmbracoEnum.TOOLTIPS));

    }

    /**
     * Clears email and phone first so values from a previously chosen contact do not remain. Type
     * matching ignores case, and a later entry of the same type overwrites an earlier one.
     */
    protected void setContact(ContactsResponse selectedContact) {
        eTransfersRequestInput.setContactEmail("");
        eTransfersRequestInput.setContactPhone("");
        eTransfersRequestInput.setContactId(selectedContact.getId());
        eTransfersRequestInput.setContactName(selectedContact.getName());
        for (ItemContact contact : selectedContact.getContacts()) {
            if ("SMS".equalsIgnoreCase(contact.getType())) {
                eTransfersRequestInput.setContactPhone(contact.getContact());
            }
            if ("EMAIL".equalsIgnoreCase(contact.getType())) {
                eTransfersRequestInput.setContactEmail(contact.getContact());
            }
        }
    }

    /**
     * Sends the simulated or real request depending on the current flag. The operation id takes
     * the place of the step tag used by executeRequest.
     */
    public void requestETransferMoney(int operationId, ETransfersRequestInput eTransfersRequestInput) {

        eTransfersRequestPresenter.requestETransferMoney(operationId, eTransfersRequestInput, isRequestMoneySimulation);

    }

    @Override
    public void onGetContentGroupSuccess(ResponseContentGroup responseContentGroup) {
        onGetContentGroupInterface.onGetContentGroupSuccess(responseContentGroup);

    }

    @Override
    public void onGetContentGroupFailed(String messages, ErrorObj error) {
        onGetContentGroupInterface.onGetContentGroupFailed(messages, error);
    }

    /**
     * The simulation branch handles the response to executeRequest; the other branch handles the
     * real request sent from the executeTransaction methods.
     */
    @Override
    public void onETransfersRequestSuccess(ResponseObjectResult<ETransfersResponse> responseETransfers) {
        hideLoading();

        if (isRequestMoneySimulation) {

            // Only a non-null result clears the flag and keeps the server's service charge for the
            // detail rows. An empty response leaves the flag set, so the next submit is still a
            // simulation.
            if (responseETransfers != null && responseETransfers.getResult() != null) {
                isRequestMoneySimulation = false;
                eTransfersRequestInput.setServiceCharge(responseETransfers.getResult().getServiceCharge());
                onETransfersRequestInterface.onETransfersRequestSuccess(responseETransfers.getResult());
            } else {
                onETransfersRequestInterface.onETransfersRequestFailed(getString(R.string.error_generic_server_error_message), null);
            }

        } else {
            // Keeps messageResult unchanged when the response has no API messages.
            if (responseETransfers != null) {
                if (CollectionUtils.isNotEmpty(responseETransfers.getApiMessages())) {
                    messageResult = responseETransfers.getApiMessages().get(0).getMessage();
                }
            }
            // The confirmation number from the real response becomes the confirmation row in the
            // details built for the result page.
            getTransactionWorkflowObject().setDetailsList(generateDetailsList(responseETransfers.getResult().getConfirmationNumber()));
            BaseTransactionOutput baseTransactionOutput = new BaseTransactionOutput(responseETransfers);
            executeTransactionResult.onInterfaceResultSuccess(baseTransactionOutput);
        }
    }

    /**
     * During the simulation the page listener is told. Afterwards the workflow callback is told,
     * but only if it has already been stored.
     */
    @Override
    public void onETransfersRequestFailed(String message, ErrorObj errorObj) {
        hideLoading();
        if (isRequestMoneySimulation) {
            onETransfersRequestInterface.onETransfersRequestFailed(message, errorObj);
        } else {
            if (executeTransactionResult != null) {
                executeTransactionResult.onInterfaceResultFailed(message, errorObj);
            }
        }
    }

    @Override
    public void onGetETransfersContactsListSuccess(ContactsResponseCollection contactsResponseCollection) {
        manageContactsInterface.onGetETransfersContactsListSuccess(contactsResponseCollection);
    }

    @Override
    public void onGetETransfersContactsListFailed(String message, ErrorObj error) {
        manageContactsInterface.onGetETransfersContactsListFailed(message, error);
    }

    /**
     * Products are narrowed to those usable for eTransfers. A non-null result with an empty list
     * is reported as an empty success.
     */
    @Override
    public void onGetProductsSuccess(ResponseCustomerProducts responseCustomerProducts) {
        // A missing response or result is reported as a failure with an empty message and a null
        // error.
        if (responseCustomerProducts != null && responseCustomerProducts.getResult() != null) {
            ArrayList<CustomerProduct> customerProductList = ProductChooserFragment.filterProductsByEtransfers(responseCustomerProducts.getResult().getListCustomerProducts());
            productsRequestInterface.onProductsRequestSuccess(customerProductList);
        } else {
            productsRequestInterface.onProductsRequestFailed("", null);
        }

    }

    @Override
    public void onGetProductsFailed(String message, ErrorObj error) {
        productsRequestInterface.onProductsRequestFailed(message, error);
    }

    /**
     * Edit mode and create mode each use their own fixed transaction id.
     */
    @Override
    public int getTransactionId() {
        return isEditTransaction() ? 1000068 : 1000065;
    }

    @Override
    public String getConfirmationTopMessage() {
        return getString(R.string.etransfers_request_confirm_details_title);
    }

    @Override
    public String getBtnConfirmLabel() {
        return getString(R.string.etransfers_request_confirm_button_label);
    }

    /**
     * Offers favourite, PDF and system-share shortcuts for the finished operation.
     */
    @Override
    public FloatingActionShortcutsManager getFloatingButtonOptions() {
        ArrayList<FloatingActionShortcutsManager.BottomBarButtonType> buttonsList = new ArrayList<>();
        buttonsList.add(FloatingActionShortcutsManager.BottomBarButtonType.AddFavourite);
        buttonsList.add(FloatingActionShortcutsManager.BottomBarButtonType.SharePDF);
        buttonsList.add(FloatingActionShortcutsManager.BottomBarButtonType.ShareSystem);


        String name = "";
        // The name comes from the selected contact, but in edit mode a non-blank name on the
        // request being edited replaces it. It stays empty if neither is set.
        if (selectedContact != null && StringUtils.isNotBlank(selectedContact.getName())) {
            name = selectedContact.getName();
        }

        if (transactionResponse != null && StringUtils.isNotBlank(transactionResponse.getContactName())) {
            name = (transactionResponse.getContactName());
        }

        // Needs a transaction output on the workflow presenter, so this is only valid once the
        // operation has run.
        String operationId = getTransactionWorkflowPresenter().getTransactionOutput().getOperationId();
        InsertFavouriteObject insertFavouriteObject = new InsertFavouriteObject(operationId,true, false,name);
        EmailOperationObject emailOperationObject = new EmailOperationObject(null, operationId);
        return FloatingActionShortcutsManager.newInstance(new FloatingActionShortcutsManager.GeneralShortcutsPageArgs(buttonsList
                , EbkMenuFloatingActionButton.MainButtonRotationType.Degress90, FloatingActionShortcutsManager.BottomBarPDFType.OperationPDF,
                FloatingActionShortcutsManager.BottomBarEmailType.OperationEmail, operationId, null, null, emailOperationObject, null,
                insertFavouriteObject),
                R.drawable.ic_sc_float_main_details);
    }

    /**
     * Cart and store-and-forward do nothing in this flow.
     */
    @Override
    public void addToCart(Integer operationId, TransactionWorkflowObject transactionWorkflowObject, ResponseManagerResult<BaseTransactionOutput> executeTransactionResult) {

    }

    @Override
    public void editCart(Integer operationId, TransactionWorkflowObject transactionWorkflowObject, ResponseManagerResult<BaseTransactionOutput> executeTransactionResult) {

    }

    @Override
    public void addToStoreAndForward(Integer operationId, TransactionWorkflowObject transactionWorkflowObject, Date date, ResponseManagerResult<BaseTransactionOutput> executeTransactionResult) {

    }

    /**
     * No extra parameters are added for authentication or for the SMS token.
     */
    @Override
    public HashMap<String, String> getHashMapForTransactionAuthentication() {
        return new HashMap<>();

    }

    @Override
    public HashMap<String, String> getHashMapForSmsToken() {
        return new HashMap<>();
    }

    @Override
    public void formatToolbarIcons() {
        super.formatToolbarIcons();
    }

    public CustomerProduct getSelectedCustomerProduct() {
        return selectedCustomerProduct;
    }

    public void setSelectedCustomerProduct(CustomerProduct selectedCustomerProduct) {
        this.selectedCustomerProduct = selectedCustomerProduct;
    }

    public String getRequestMoneyConclusionTopMessage() {
        return getString(R.string.etransfers_request_money_success_message);
    }

    /**
     * Writes to the input for the current mode, so setTransactionResponse must be called before
     * this for the edit input to receive the account number.
     */
    protected void setContract(CustomerProduct selectedCustomerProduct) {
        if (isEditTransaction()) {
            eTransferEditRequestInput.setAccountNumber(selectedCustomerProduct.getNumber());
        } else {
            eTransfersRequestInput.setAccountNumber(selectedCustomerProduct.getNumber());
        }

    }

    /**
     * In edit mode the service charge row is added directly by onETransferEditRequestSuccess, so
     * it is skipped here to avoid a duplicate.
     */
    private void generateServiceChargeDetail(ArrayList<Object> detailsList) {
        if (isEditTransaction()) {
            return;
        }
        String serviceChargeText = eTransfersRequestInput.getServiceCharge();
        if (StringUtils.isNotBlank(serviceChargeText)) {
            detailsList.add(new ObjectDetailValue(getString(R.string.etransfers_request_service_charge),
                    MobileCurrencyUtils.formatAmountWithCurrency("", serviceChargeText)));
        }
    }

    /**
     * Needs selectedCustomerProduct to be set; its name and number fill the resource template.
     */
    private void generateAccountDetail(ArrayList<Object> detailsList) {
        detailsList.add(new ObjectDetailValue(getString(R.string.etransfers_request_deposit_to_account),
                getResources().getString(R.string.favourite_details_transfer_from_value,
                        selectedCustomerProduct.getName(), selectedCustomerProduct.getNumber())));

    }

    /**
     * Omits the row when the confirmation number is blank.
     */
    private void generateConfirmationNumberDetail(ArrayList<Object> detailsList, String operationId) {
        if (StringUtils.isNotBlank(operationId)) {
            detailsList.add(new ObjectDetailValue(getString(R.string.etransfers_request_confirmation_number_label), operationId));
        }
    }

    /**
     * The message, due date and invoice rows read the mode field directly, which gives the same
     * value as isEditTransaction(). A blank value leaves its row out.
     */
    private void generateMessageDetail(ArrayList<Object> detailsList) {
        String message;
        if (isEditTransction) {
            message = eTransferEditRequestInput.getMessage();
        } else {
            message = eTransfersRequestInput.getMessage();
        }
        if (StringUtils.isNotBlank(message)) {
            detailsList.add(new ObjectDetailValue(getString(R.string.etransfers_request_message_header), message));
        }
    }

    private void generatePaymentDateDetail(ArrayList<Object> detailsList) {
        String paymentDueDate;
        if (isEditTransction) {
            paymentDueDate = eTransferEditRequestInput.getPaymentDueDate();
        } else {
            paymentDueDate = eTransfersRequestInput.getPaymentDueDate();
        }

        if (StringUtils.isNotBlank(paymentDueDate)) {
            detailsList.add(new ObjectDetailValue(getString(R.string.etransfers_request_payment_due_date_header), paymentDueDate));
        }
    }

    private void generateInvoiceNumberDetail(ArrayList<Object> detailsList) {
        String invoiceNumber;
        if (isEditTransction) {
            invoiceNumber = eTransferEditRequestInput.getInvoiceNumber();
        } else {
            invoiceNumber = eTransfersRequestInput.getInvoiceNumber();
        }
        if (StringUtils.isNotBlank(invoiceNumber)) {
            detailsList.add(new ObjectDetailValue(getString(R.string.etransfers_request_invoice_header), invoiceNumber));
        }
    }

    /**
     * Always added, even when the amount is zero, and formatted in the selected product's
     * currency.
     */
    private void generateAmountDetail(ArrayList<Object> detailsList) {
        double amount;
        if (isEditTransction) {
            amount = eTransferEditRequestInput.getAmount();
        } else {
            amount = eTransfersRequestInput.getAmount();
        }
        detailsList.add(new ObjectDetailValue(getString(R.string.etransfers_request_amount_label), MobileCurrencyUtils.formatAmountWithCurrency(getSelectedCustomerProduct().getCurrency(), amount)));
    }

    /**
     * Needs selectedContact. Unlike setContact, the type check here is case-sensitive, and each
     * email or SMS entry adds its own row.
     */
    private void generateContactDetail(ArrayList<Object> detailsList) {
        detailsList.add(new ObjectDetailValue(getString(R.string.etransfers_request_contact_label), selectedContact.getName()));
        for (ItemContact item : selectedContact.getContacts()) {
            if ("EMAIL".equals(item.getType())) {
                detailsList.add(new ObjectDetailValue(getString(R.string.etransfers_request_contact_email_label), item.getContact()));
            } else if ("SMS".equals(item.getType())) {
                // The formatted number is placed into a string resource template before it is
                // shown.
                detailsList.add(new ObjectDetailValue(getString(R.string.etransfers_request_contact_phone_label), String.format(getResources().getString(R.string.general_phone_indicator_canada), FormatterUtils.formatPhoneNumber(item.getContact()))));
            }
        }
    }

    /**
     * Joins the non-blank name, email and phone with newlines; for example, name "A", a blank
     * email and phone "555" give "A\n555". Needs transactionResponse to be non-null.
     */
    private void generateContactEditDetail(ArrayList<Object> detailsList) {
        StringBuilder valueBuilder = new StringBuilder();
        if (StringUtils.isNotBlank(getTransactionResponse().getContactName())) {
            valueBuilder.append(getTransactionResponse().getContactName());
        }
        if (StringUtils.isNotBlank(getTransactionResponse().getEmail())) {
            valueBuilder.append("\n");
            valueBuilder.append(getTransactionResponse().getEmail());
        }
        if (StringUtils.isNotBlank(getTransactionResponse().getMobilePhone())) {
            valueBuilder.append("\n");
            valueBuilder.append(getTransactionResponse().getMobilePhone());
        }
        detailsList.add(new ObjectDetailValue(getString(R.string.etransfers_request_request_header), valueBuilder.toString()));
    }

    /**
     * Row order is contact, amount, invoice, due date, message, confirmation number, account and
     * then service charge. Rows whose value is blank are left out.
     */
    protected ArrayList<Object> generateDetailsList(String operationId) {
        ArrayList<Object> detailsList = new ArrayList<>();

        if (isEditTransaction()) {
            generateContactEditDetail(detailsList);
        } else {
            generateContactDetail(detailsList);
        }

        generateAmountDetail(detailsList);
        generateInvoiceNumberDetail(detailsList);
        generatePaymentDateDetail(detailsList);
        generateMessageDetail(detailsList);
        generateConfirmationNumberDetail(detailsList, operationId);
        generateAccountDetail(detailsList);
        generateServiceChargeDetail(detailsList);
        return detailsList;
    }

    public void setSelectedContact(ContactsResponse selectedContact) {
        this.selectedContact = selectedContact;
    }

    public ContactsResponse getSelectedContact() {
        return selectedContact;
    }

    /**
     * Returns an empty string until a real request response carries an API message.
     */
    @Override
    public String getSuccessMessage() {
        return messageResult;
    }

    /**
     * The first response clears the flag before any null check, so even an empty simulation
     * response moves to the next page.
     */
    @Override
    public void onETransferEditRequestSuccess(ResponseObjectResult<ETransfersResponse> responseETransfers) {
        if (isEditRequestSimulation) {
            isEditRequestSimulation = false;
            if (responseETransfers != null && responseETransfers.getResult() != null) {
                if (StringUtils.isNotBlank(responseETransfers.getResult().getServiceCharge())) {
                    eTransferEditRequestInput.setServiceCharge(responseETransfers.getResult().getServiceCharge());

                    // Appends the service charge row to the workflow's existing detail list in the
                    // selected product's currency.
                    getTransactionWorkflowObject().getDetailsList().add(new ObjectDetailValue(getString(R.string.etransfers_request_service_charge),
                            MobileCurrencyUtils.formatAmountWithCurrency(selectedCustomerProduct.getCurrency(), responseETransfers.getResult().getServiceCharge())));

                }
            }
            nextPage();
        } else {

            // The real edit response is wrapped and passed to the callback stored by
            // executeTransaction.
            BaseTransactionOutput baseTransactionOutput = new BaseTransactionOutput(responseETransfers);
            executeTransactionResult.onInterfaceResultSuccess(baseTransactionOutput);
        }
    }

    /**
     * Handles failures from both the simulated and the real edit. If no callback has been stored
     * yet, only the loading indicator is hidden.
     */
    @Override
    public void onETransferEditRequestFailed(String message, ErrorObj errorObj) {
        hideLoading();
        if (executeTransactionResult != null) {
            executeTransactionResult.onInterfaceResultFailed(message, errorObj);
        }
    }

    public ETransferOutgoingRequestOutput.Result getTransactionResponse() {
        return transactionResponse;
    }

    public TransactionResponse getGoBackToTransactionInfo() {
        return goBackToTransactionInfo;
    }

    public void setGoBackToTransactionInfo(TransactionResponse goBackToTransactionInfo) {
        this.goBackToTransactionInfo = goBackToTransactionInfo;
    }

    /**
     * Also switches the manager into edit mode. This decides which input, transaction id and
     * detail rows are used from then on.
     */
    public void setTransactionResponse(ETransferOutgoingRequestOutput.Result transactionResponse) {
        this.transactionResponse = transactionResponse;
        isEditTransction = true;

    }

    public boolean isEditTransaction() {
        return isEditTransction;
    }

    @Override
    public void onDestroyView() {
        // Clears the page data before the base class tears down the view.
        cleanPageData();
        super.onDestroyView();
    }

    /**
     * In edit mode on the first page, back returns to the eTransfers history screen with the
     * stored transaction and consumes the press. Otherwise the base class handles it.
     */
    @Override
    public boolean onBackPressed() {
        if (isEditTransaction() && fragments.size() == 1) {
            HashMap<String, Object> resultData = new HashMap<>();
            resultData.put("etransfer_transaction_selected", getGoBackToTransactionInfo());
            // Only the result data slot is filled, which carries the selected transaction back to
            // the history screen.
            PageData newPageHasBackSateData = new PageData(null, null, null, null, resultData);
            MobileApplicationWorkFlow.parseGotoAction((NewBaseActivity) getActivity(), "eTransfersHistory", newPageHasBackSateData, false);
            return true;
        }
        return super.onBackPressed();
    }
}
