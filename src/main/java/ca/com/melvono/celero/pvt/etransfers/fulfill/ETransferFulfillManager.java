/*
 * Runs a four-page flow that claims an incoming e-transfer from a link URL held in the page data.
 * callDetailsOperation fetches the transfer details, and onReceiveEtransferSuccess turns them into
 * a fresh FulfillExecuteRequest and shows them. callServiceExecuteETransfer then sends that
 * request with the simulation flag on. Its success adds the returned service charge, builds the
 * workflow object and moves to the next page. The following execute call, through
 * executeTransactionWithCredentials or executeTransactionWithoutCredentials, is sent with the flag
 * off, and its success reports the confirmation number through the stored callback. Content and
 * tooltip text are loaded in parallel through the two content presenters.
 */
package ca.com.melvono.celero.pvt.etransfers.fulfill;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.components.bottomMenu.BottomTabsController;
import ca.com.melvono.celero.components.bottomMenu.objects.EmailOperationObject;
import ca.com.melvono.celero.controller.MobileApplicationWorkFlow;
import ca.com.melvono.celero.customNetwork.ResponseObjectResult;
import ca.com.melvono.celero.interfaces.ProductChooserInterface;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.newbase.basetransactions.NewBaseTransactionStep1Fragment;
import ca.com.melvono.celero.newbase.basetransactions.NewBaseTransactionStep2Fragment;
import ca.com.melvono.celero.newbase.basetransactions.NewBaseTransactionStep3Fragment;
import ca.com.melvono.celero.newbase.basetransactions.NewBaseTransactionStep4Fragment;
import ca.com.melvono.celero.newbase.basetransactions.ResponseManagerResult;
import ca.com.melvono.celero.newbase.components.floatingButton.EbkMenuFloatingActionButton;
import ca.com.melvono.celero.newbase.components.shortcuts.FloatingActionShortcutsManager;
import ca.com.melvono.celero.objects.ApplicationPage;
import ca.com.melvono.celero.objects.PageData;
import ca.com.melvono.celero.pvt.etransfers.ETransfersBaseManager;
import ca.com.melvono.celero.pvt.etransfers.fulfill.mvp.FulFillPresenter;
import ca.com.melvono.celero.pvt.etransfers.fulfill.mvp.FulfillView;
import ca.com.melvono.celero.pvt.etransfers.fulfill.request.FulfillExecuteRequest;
import ca.com.melvono.celero.pvt.etransfers.fulfill.request.FulfillReceiveRequest;
import ca.com.melvono.celero.pvt.etransfers.fulfill.response.ExecuteFulfillETransferResult;
import ca.com.melvono.celero.pvt.etransfers.fulfill.response.ReceiveFulfillDetailsResult;
import com.obledor.android.core.utils.collections.CollectionUtils;
import ca.com.melvono.celero.utils.MobileCurrencyUtils;
import ca.com.melvono.celero.utils.MobileDateUtils;
import ca.com.melvono.celero.utils.UmbracoUtils;
import ca.com.melvono.celero.utils.enums.UmbracoEnum;

import com.obledor.android.core.features.presenters.contents.ContentGroupPresenter;
import com.obledor.android.core.features.presenters.contents.ContentPresenter;
import com.obledor.android.core.features.presenters.transactionWorkflow.objects.TransactionWorkflowObject;
import com.obledor.android.core.features.views.contents.ContentGroupView;
import com.obledor.android.core.features.views.contents.ContentView;
import com.obledor.android.core.model.network.objects.generic.ContactDetailValue;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.core.model.network.response.contents.ResponseContent;
import com.obledor.android.core.model.network.response.contents.ResponseContentGroup;
import com.obledor.android.core.model.output.transactions.BaseTransactionOutput;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import moxy.presenter.InjectPresenter;

/**
 * Implementing the presenters' view interfaces makes every network callback in this flow land on
 * this instance.
 */
public class ETransferFulfillManager extends ETransfersBaseManager implements FulfillView, ContentGroupView,
        ContentView, ProductChooserInterface {

    /**
     * Supplied by the first page through callDetailsOperation, which lets the details and error
     * callbacks reach that page's UI.
     */
    public interface OnReceiveETransferInterface {
        void setDetailsUI(String sender, String amount, String date, String description);

        void ShowPopUpError(String message, ErrorObj error);

        void onHideLoading();
    }

    /**
     * Sent with every presenter request made here. It comes from the Step1 class hash, so all
     * instances share the same value.
     */
    private static final Integer COMPONENT_TAG = NewBaseTransactionStep1Fragment.class.hashCode();
    private ArrayList<Class<? extends NewBaseFragment>> pages;
    @InjectPresenter
    FulFillPresenter fulFillPresenter;
    @InjectPresenter
    ContentGroupPresenter contentGroupPresenter;
    @InjectPresenter
    ContentPresenter contentPresenter;

    private ProductChooserInterface productChooserInterface;
    private String operationId;
    /**
     * Starts empty, so getMessageTooltip returns "" until non-blank tooltip text arrives.
     */
    private String messageTooltip = "";
    private OnReceiveETransferInterface onReceiveETransfer;
    /**
     * Stays null until onReceiveEtransferSuccess runs, and is replaced on each run. The details
     * call must therefore succeed before callServiceExecuteETransfer or either execute method is
     * used.
     */
    private FulfillExecuteRequest fulfillExecuteRequest;
    private String amount;
    private ArrayList<Object> detailsListToShow;
    private String dateFormatted = "";
    private String currency = "";
    private String successMessage;
    /**
     * Decides whether the next execute call is sent as a simulation. It is set back to true by
     * callServiceExecuteETransfer and becomes false after the first successful response.
     */
    private boolean isSimulation = true;
    /**
     * Set by either execute method and used only after a successful call that was not a
     * simulation.
     */
    private ResponseManagerResult<BaseTransactionOutput> executeTransactionResult;

    /**
     * The share options are SharePDF and ShareSystem. The PDF operation id is read from the
     * workflow presenter's output, while the email object uses the operationId saved from the
     * details response.
     */
    private FloatingActionShortcutsManager generateFloatingActionButtonOptions() {
        ArrayList<FloatingActionShortcutsManager.BottomBarButtonType> optionsEnabled = new ArrayList<>();

        ApplicationPage pageEmail = MobileApplicationWorkFlow.getApplicationPageFromGoToTag("managePayeesPage");
        pageEmail.setPageData(new PageData(null, null, null, null, null));

        FloatingActionShortcutsManager.BottomBarPDFType bottomBarPDFType = FloatingActionShortcutsManager.BottomBarPDFType.OperationPDF;
        FloatingActionShortcutsManager.BottomBarEmailType bottomBarEmailType = FloatingActionShortcutsManager.BottomBarEmailType.OperationEmail;
        EmailOperationObject emailOperationObject = new EmailOperationObject(null, operationId);

        optionsEnabled.add(FloatingActionShortcutsManager.BottomBarButtonType.SharePDF);
        optionsEnabled.add(FloatingActionShortcutsManager.BottomBarButtonType.ShareSystem);

        return FloatingActionShortcutsManager.newInstance(new FloatingActionShortcutsManager.GeneralShortcutsPageArgs(optionsEnabled,
                EbkMenuFloatingActionButton.MainButtonRotationType.Degress90,
                bottomBarPDFType, bottomBarEmailType, getTransactionWorkflowPresenter().getTransactionOutput().getOperationId(), null,
                null, emailOperationObject, null, null), R.drawable.ic_sc_float_main_details);
    }

    /**
     * Drops the first character and checks the rest. For example, "$0.00" leaves "0.00" and
     * returns the free-of-charge notice, while "$1.50" is returned unchanged.
     */
    private String parseServiceCharge(String serviceCharge) {
        String result = serviceCharge;

        if (serviceCharge.substring(1).equals("0.00")) {
            result = getString(R.string.etransfers_request_service_charge_free_notice);
        }

        return result;
    }

    /**
     * The result arrives later in onReceiveEtransferSuccess or onReceiveEtransferFailed. If the
     * ETRANSFER_DL entry is absent or null, the error popup is shown at once instead.
     */
    protected void callDetailsOperation(OnReceiveETransferInterface callback) {
        onReceiveETransfer = callback;
        baseView.showLoading();
        if (applicationPage.getPageData().getOtherData().containsKey("ETRANSFER_DL") &&
                applicationPage.getPageData().getOtherData().get("ETRANSFER_DL") != null) {
            String fullUrl = (String) applicationPage.getPageData().getOtherData().get("ETRANSFER_DL");
            FulfillReceiveRequest fulFill = new FulfillReceiveRequest(fullUrl);
            fulFillPresenter.receiveEtransferDetails(COMPONENT_TAG, fulFill);

        } else {
            callback.ShowPopUpError(getString(R.string.error_generic_server_error_message), null);
        }
    }

    /**
     * The amount and list are kept because the simulation success handler builds the workflow
     * object from them.
     */
    protected void callServiceExecuteETransfer(String message, CustomerProduct product, ArrayList<Object> detailsListToShow, String amount) {
        isSimulation = true;
        this.amount = amount;
        this.detailsListToShow = detailsListToShow;
        fulfillExecuteRequest.setAccountNumber(product.getNumber());
        fulfillExecuteRequest.setMessage(message);

        baseView.showLoading();
        // The simulation is sent without user or password, regardless of credentials.
        fulFillPresenter.executeFulFillEtransfer(COMPONENT_TAG, null, null, fulfillExecuteRequest, isSimulation);
    }

    /**
     * These two requests are independent; their results come back in onGetContentGroupSuccess and
     * onGetContentSuccess.
     */
    protected void callServicesUmbraco() {
        contentGroupPresenter.getContentGroup(UmbracoUtils.createGroupContentInput(COMPONENT_TAG, UmbracoEnum.E_TRANSFERS));
        contentPresenter.getContent(UmbracoUtils.createContentInput(COMPONENT_TAG, UmbracoEnum.TOOLTIPS, UmbracoEnum.TOOLTIPS_E_TRANSFERS_MESSAGE));
    }

    /**
     * After a successful simulation isSimulation is false here, so this call carries the
     * credentials with the flag off.
     */
    @Override
    public void executeTransactionWithCredentials(Integer requestCode, String user, String password, TransactionWorkflowObject transactionsWorkflowObject, ResponseManagerResult<BaseTransactionOutput> resultCallback) {
        executeTransactionResult = resultCallback;
        fulFillPresenter.executeFulFillEtransfer(COMPONENT_TAG, user, password, fulfillExecuteRequest, isSimulation);
    }

    /**
     * Same as the credentials variant, but sends null user and password.
     */
    @Override
    public void executeTransactionWithoutCredentials(Integer requestCode, TransactionWorkflowObject transactionsWorkflowObject, ResponseManagerResult resultCallback) {
        executeTransactionResult = resultCallback;
        fulFillPresenter.executeFulFillEtransfer(COMPONENT_TAG, null, null, fulfillExecuteRequest, isSimulation);
    }

    @Override
    public void formatToolbarIcons() {
        super.formatToolbarIcons();
    }

    /**
     * Offers the Operations and ShareSystem tabs, tied to the e-transfer history page with empty
     * page data.
     */
    @Override
    public BottomTabsController getBottomBarOptions() {
        ArrayList<Integer> optionsEnabled = new ArrayList<>();

        ApplicationPage page = MobileApplicationWorkFlow.getApplicationPageFromGoToTag("eTransfersHistory");
        page.setPageData(new PageData(null, null, null, null, null));

        optionsEnabled.add(BottomTabsController.BottomBarButtonType.Operations.id());
        optionsEnabled.add(BottomTabsController.BottomBarButtonType.ShareSystem.id());

        return BottomTabsController.newInstance(page, optionsEnabled, null, null, getTransactionWorkflowPresenter().getTransactionOutput().getOperationId(), null,
                null, null, null, null);
    }


    @Override
    public String getConclusionTopMessage() {
        // Uses the pending-operation text instead of the default when the workflow progress status
        // code is 10.
        int message = R.string.etransfer_fulfill_conclusion_top_label;

        if (getTransactionWorkflowObject().getProgressStatusCode() == 10) {
            message = R.string.transactions_done_pending_operation;
        }

        return getString(message);
    }

    @Override
    public String getConfirmationTopMessage() {
        return null;
    }


    @Override
    public FloatingActionShortcutsManager getFloatingButtonOptions() {
        return generateFloatingActionButtonOptions();
    }

    @Override
    public HashMap<String, String> getHashMapForSmsToken() {
        return null;
    }

    @Override
    public HashMap<String, String> getHashMapForTransactionAuthentication() {
        return null;
    }

    protected String getMessageTooltip() {
        return messageTooltip;
    }


    @Override
    public List<Class<? extends NewBaseFragment>> getPages() {

        // Built lazily and rebuilt when empty: the custom first page, then the three shared
        // transaction steps.
        if (pages == null || pages.isEmpty()) {
            pages = new ArrayList<>();
            pages.add(ETransferFulfillStep1Fragment.class);
            pages.add(NewBaseTransactionStep2Fragment.class);
            pages.add(NewBaseTransactionStep3Fragment.class);
            pages.add(NewBaseTransactionStep4Fragment.class);
        }
        return pages;
    }


    @Override
    public String getSuccessMessage() {
        // Falls back to the parent's message while successMessage is null or empty.
        return StringUtils.isEmpty(successMessage) ? super.getSuccessMessage() : successMessage;
    }

    @Override
    public String getTitleCurrentPage() {
        return getString(R.string.etransfer_fulfill_title);
    }

    @Override
    public int getTransactionIcon() {
        return R.drawable.ic_etransfer_send;
    }

    @Override
    public int getTransactionId() {
        return 1000075;
    }

    @Override
    public String getTransactionTag() {
        return null;
    }

    @Override
    public boolean onBackPressed() {
        return super.onBackPressed();
    }

    @Override
    public void onExecuteFulfillEtransferFailed(String message, ErrorObj error) {
        onReceiveETransfer.ShowPopUpError(message, error);
    }

    /**
     * The first success, while isSimulation is true, only prepares the confirmation: it adds the
     * service charge, builds the workflow object and calls nextPage. A later success adds the
     * confirmation number to the existing details list and hands the wrapped response to
     * executeTransactionResult.
     */
    @Override
    public void onExecuteFulfillEtransferSuccess(ResponseObjectResult<ExecuteFulfillETransferResult> response) {
        baseView.hideLoading();
        if (response != null && response.getResult() != null && response.getResult().isSuccess()) {
            if (isSimulation) {
                // Flipped before anything else, so the next execute call is sent with the flag
                // off.
                isSimulation = false;

                if (StringUtils.isNotBlank(response.getResult().getServiceCharge().toString())) {
                    fulfillExecuteRequest.setServiceCharge(response.getResult().getServiceCharge().toString());
                    // Index 1 places the charge right after the first entry of the caller's list,
                    // which therefore needs at least one element. The formatted amount goes
                    // through parseServiceCharge, so a zero charge shows as free.
                    detailsListToShow.add(1, new ObjectDetailValue(getString(R.string.etransfer_fulfill_service_charge_label),
                            parseServiceCharge(MobileCurrencyUtils.formatAmountWithCurrency(currency, response.getResult().getServiceCharge().doubleValue()))));
                }

                TransactionWorkflowObject transactionWorkflowObject = TransactionWorkflowObject.buildTransactionWorkflowObject(getTransactionId(), amount, null, detailsListToShow, null, getString(R.string.e_transfer_transactions_details_type_send), getTransactionIcon());
                // The operation id from the details response is copied in, so later pages and
                // shortcuts can refer to it.
                transactionWorkflowObject.setOperationId(operationId);
                setTransactionWorkflowObject(transactionWorkflowObject);
                nextPage();
            } else {

                if (StringUtils.isNotBlank(response.getResult().getConfirmationNumber())) {
                    getTransactionWorkflowObject().getDetailsList().add(new ObjectDetailValue(getString(R.string.general_confirmation_number),
                            response.getResult().getConfirmationNumber()));
                }

                BaseTransactionOutput outputResult = new BaseTransactionOutput(response);

                executeTransactionResult.onInterfaceResultSuccess(outputResult);
            }
        } else {
            // A null response, a null result or isSuccess false all end here with an empty
            // message.
            showDialogTopErrorMessage("");
        }

    }


    @Override
    public void onGetContentFailed(String message, ErrorObj error) {

    }

    @Override
    public void onGetContentGroupFailed(String message, ErrorObj error) {

    }

    @Override
    public void onGetContentGroupSuccess(ResponseContentGroup response) {
        // Group content is set only when the result list is non-empty; otherwise the earlier
        // content stays.
        if (response != null && response.getResult() != null && CollectionUtils.isNotEmpty(response.getResult().getContent())) {
            setUmbracoGroupContent(response.getResult().getContent());
        }
    }

    @Override
    public void onGetContentSuccess(ResponseContent response) {
        // Overwrites the tooltip only when StringUtils.isNotBlank accepts the text. Otherwise the previous value
        // stays.
        if (response != null && response.getResult() != null && StringUtils.isNotBlank(response.getResult().getValueAsText())) {
            messageTooltip = response.getResult().getValueAsText();
        }
    }

    @Override
    public void onProductSelected(Object object) {
        // Selections are forwarded only when a listener was registered through
        // setProductChooserInterface; otherwise they are dropped.
        if (productChooserInterface != null) {
            productChooserInterface.onProductSelected(object);
        }
    }

    @Override
    public void onReceiveEtransferFailed(String message, ErrorObj error) {
        onReceiveETransfer.ShowPopUpError(message, error);
    }

    @Override
    public void onReceiveEtransferSuccess(ReceiveFulfillDetailsResult result) {
        operationId = result.getId();
        // A new request on every details response discards any account and message set by an
        // earlier attempt.
        fulfillExecuteRequest = new FulfillExecuteRequest();
        if (StringUtils.isNotBlank(result.getRequestDate())) {
            // When the date is blank, dateFormatted keeps its earlier value, which starts as "".
            dateFormatted = MobileDateUtils.formatStringDate(result.getRequestDate());
            fulfillExecuteRequest.setRequestDate(result.getRequestDate());
        }
        if (StringUtils.isNotBlank(result.getCurrency())) {
            // The currency symbol is resolved before the amount because the amount formatting
            // below uses it.
            currency = MobileCurrencyUtils.getCurrencySymbol(result.getCurrency());
        }
        String amount = "";
        if (StringUtils.isNotBlank(result.getAmount().toString())) {
            amount = MobileCurrencyUtils.formatAmountWithCurrency(currency, result.getAmount().doubleValue());
            fulfillExecuteRequest.setAmount(result.getAmount().toString());
        }
        fulfillExecuteRequest.setSender(result.getSenderName());
        fulfillExecuteRequest.setSendBy(result.getSendBy());
        fulfillExecuteRequest.setTransferId(result.getId());
        fulfillExecuteRequest.setEndToEndIdentification(result.getEndToEndIdentification());
        // The sendBy value is passed as the description argument.
        onReceiveETransfer.setDetailsUI(result.getSenderName(), amount, dateFormatted, result.getSendBy());
    }

    public void setProductChooserInterface(ProductChooserInterface listener) {
        this.productChooserInterface = listener;
    }

    @Override
    public void setTransactionInput(List<ContactDetailValue> list) {

    }

    /**
     * Fulfilling a request runs at once; it is never put in the cart or stored to be sent later.
     */
    @Override
    public void addToCart(Integer featureId, TransactionWorkflowObject transactionWorkflowObject, ResponseManagerResult<BaseTransactionOutput> result) {
    }

    /**
     * Does nothing, like addToCart.
     */
    @Override
    public void editCart(Integer featureId, TransactionWorkflowObject transactionWorkflowObject, ResponseManagerResult<BaseTransactionOutput> result) {
    }

    /**
     * Does nothing; a date for later sending is never stored.
     */
    @Override
    public void addToStoreAndForward(Integer featureId, TransactionWorkflowObject transactionWorkflowObject, java.util.Date date, ResponseManagerResult<BaseTransactionOutput> result) {
    }
}
