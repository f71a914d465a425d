/*
 * Runs a four-page workflow that accepts or declines one incoming e-transfer, and acts as the view
 * that its injected presenters call back into. callDetailsOperation takes the payment id from the
 * page data and asks for the transfer details. The stored details reach the UI through
 * OnReceiveETransferInterface. executeAuth then picks accept or decline from the pressed button
 * and authorizes with the security answer when the server requires it; success moves to the next
 * page. The later pages supply the account and optional message, and
 * executeTransactionWithoutCredentials sends the accept or decline request built from these shared
 * fields. Content and product fetches answer through listener interfaces that must be set before
 * the request is made.
 */
package ca.com.melvono.celero.pvt.etransfers.accept;

import android.os.Handler;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.components.bottomMenu.BottomTabsController;
import ca.com.melvono.celero.components.bottomMenu.objects.EmailOperationObject;
import ca.com.melvono.celero.components.productChooser.ProductChooserFragment;
import ca.com.melvono.celero.controller.MobileApplicationWorkFlow;
import ca.com.melvono.celero.customNetwork.ResponseObjectResultDefault;
import ca.com.melvono.celero.interfaces.ContentGroupInterface;
import ca.com.melvono.celero.interfaces.ProductsRequestInterface;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.newbase.PrivateActivityWithNavigation;
import ca.com.melvono.celero.newbase.basetransactions.NewBaseTransactionStep2Fragment;
import ca.com.melvono.celero.newbase.basetransactions.NewBaseTransactionStep4Fragment;
import ca.com.melvono.celero.newbase.basetransactions.ResponseManagerResult;
import ca.com.melvono.celero.newbase.components.floatingButton.EbkMenuFloatingActionButton;
import ca.com.melvono.celero.newbase.components.shortcuts.FloatingActionShortcutsManager;
import ca.com.melvono.celero.objects.ApplicationPage;
import ca.com.melvono.celero.objects.PageData;
import ca.com.melvono.celero.pvt.etransfers.ETransfersBaseManager;
import ca.com.melvono.celero.pvt.etransfers.accept.model.AcceptDeclineETransferPresenter;
import ca.com.melvono.celero.pvt.etransfers.accept.model.ETransfersAcceptDeclineView;
import ca.com.melvono.celero.pvt.etransfers.accept.model.IncomingETransferPresenter;
import ca.com.melvono.celero.pvt.etransfers.accept.model.IncomingETransferView;
import ca.com.melvono.celero.pvt.etransfers.accept.model.request.AcceptETransferRequest;
import ca.com.melvono.celero.pvt.etransfers.accept.model.request.AuthorizeETransferRequest;
import ca.com.melvono.celero.pvt.etransfers.accept.model.request.DeclineETransferRequest;
import ca.com.melvono.celero.pvt.etransfers.accept.model.request.ReceiveETransferRequest;
import ca.com.melvono.celero.pvt.etransfers.accept.model.result.ReceiveETransferResult;
import com.obledor.android.core.utils.collections.CollectionUtils;
import ca.com.melvono.celero.utils.FormatterUtils;
import ca.com.melvono.celero.utils.MobileCurrencyUtils;
import ca.com.melvono.celero.utils.UmbracoUtils;
import ca.com.melvono.celero.utils.enums.UmbracoEnum;

import com.obledor.android.core.features.presenters.contents.ContentGroupPresenter;
import com.obledor.android.core.features.presenters.contents.ContentPresenter;
import com.obledor.android.core.features.presenters.products.ProductsPresenter;
import com.obledor.android.core.features.presenters.transactionWorkflow.objects.TransactionWorkflowObject;
import com.obledor.android.core.features.views.contents.ContentGroupView;
import com.obledor.android.core.features.views.contents.ContentView;
import com.obledor.android.core.features.views.products.ProductsView;
import com.obledor.android.core.model.input.products.ProductsInput;
import com.obledor.android.core.model.network.objects.generic.ContactDetailValue;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.core.model.network.response.contents.ResponseContent;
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
 * The five view interfaces let the content, content-group, product, incoming and accept/decline
 * presenters deliver their results straight into this manager, which stores them in its fields and
 * forwards them to the page listeners.
 */
public class ETransfersAcceptManager extends ETransfersBaseManager implements ContentView, ContentGroupView, ProductsView,
        IncomingETransferView, ETransfersAcceptDeclineView {

    @InjectPresenter
    ContentPresenter contentPresenter;
    @InjectPresenter
    ContentGroupPresenter contentGroupPresenter;
    private ContentGroupInterface onGetContentGroupInterface;
    private int currentPage;
    /**
     * Replaced on every executeTransaction call; the accept and decline callbacks report to
     * whichever instance was stored last.
     */
    private ResponseManagerResult<BaseTransactionOutput> transactionManagerResult;
    /**
     * Stays null until a content-group response with at least one item arrives, and
     * getContentWithID returns null until then.
     */
    private List<ResponseContent.ResponseContentResult> umbracoContent;
    /**
     * Stays null until a content response carries non-blank text; later blank responses keep the
     * earlier value.
     */
    private String messageTooltip;
    //Etransfers
    @InjectPresenter
    IncomingETransferPresenter incomingETransferPresenter;
    //Accept/decline etransfers
    @InjectPresenter
    AcceptDeclineETransferPresenter acceptDeclineETransferPresenter;

    /**
     * Assigned only in callDetailsOperation; the authorize, accept and decline requests all send
     * it, so details must be requested first.
     */
    private String paymentId;
    private String senderName;
    /**
     * Holds the display string with currency from the details response; requests parse it back
     * with FormatterUtils.formatNumberToDouble.
     */
    private String amount;
    private String question;
    private String accountNumber;
    private String accountDescription;
    private String messageOptional;
    private boolean accepting; // true - accept, false - decline
    /**
     * Starts true, so a security answer is demanded until a details response says authentication
     * is not required.
     */
    private boolean needsAuth;
    /**
     * 1000070 selects the accept branch everywhere and 1000071 the decline branch; executeAuth
     * overwrites it before authorization.
     */
    private int transactionID;
    /**
     * Replaced by both callDetailsOperation and getDetails; details, authorization errors and
     * popups go to the latest listener.
     */
    private OnReceiveETransferInterface onReceiveETransfer;
    //Products
    @InjectPresenter
    ProductsPresenter productsPresenter;
    /**
     * Product Chooser
     */
    private ProductsRequestInterface productsRequestInterface;
    //Authorize
    private OnAuthorizationResultListener onAuthorizationResult;
    /**
     * Compared case-insensitively with the error code of a failed authorization; a match logs the
     * user out after a delay.
     */
    private final String INTERAC_AUTH_ERROR_CODE = "CORE_Interac_101";
    /**
     * Starts as the empty string rather than null; the floating shortcuts build their email object
     * from this value.
     */
    private String operationId = "";

    /**
     * Defaults describe a decline that needs authentication until executeAuth and the details
     * response change them.
     */
    public ETransfersAcceptManager() {
        this.accepting = false;
        this.transactionID = 1000071;
        this.needsAuth = true;
    }

    /**
     * Pages in workflow order: the two accept/decline forms, then the shared confirmation (step 2)
     * and conclusion (step 4) fragments.
     */
    @Override
    public List<Class<? extends NewBaseFragment>> getPages() {
        List<Class<? extends NewBaseFragment>> list = new ArrayList<>();
        list.add(ETransfersFormAcceptDeclineStep1.class);
        list.add(ETransfersFormAcceptDeclineStep2.class);
        list.add(NewBaseTransactionStep2Fragment.class);
        list.add(NewBaseTransactionStep4Fragment.class);
        return list;
    }

    /**
     * Reads the operation id from the transaction output, so a transaction output must exist. The
     * operations button opens the page tagged eTransfersProfilePage, and the PDF and email buttons
     * use the operation id.
     */
    @Override
    public BottomTabsController getBottomBarOptions() {
        String operationId = getTransactionWorkflowPresenter().getTransactionOutput().getOperationId();
        ArrayList<Integer> bottomBarButtonTypes = new ArrayList<>();
        bottomBarButtonTypes.add(BottomTabsController.BottomBarButtonType.Operations.id());
        bottomBarButtonTypes.add(BottomTabsController.BottomBarButtonType.SharePDF.id());
        bottomBarButtonTypes.add(BottomTabsController.BottomBarButtonType.ShareEmail.id());
        bottomBarButtonTypes.add(BottomTabsController.BottomBarButtonType.ShareSystem.id());

        ApplicationPage operationsPage = MobileApplicationWorkFlow.getApplicationPageFromGoToTag("eTransfersProfilePage");
        EmailOperationObject emailOperationObject = new EmailOperationObject(null, operationId);
        return BottomTabsController.newInstance(operationsPage, bottomBarButtonTypes, BottomTabsController.BottomBarPDFType.OperationPDF, BottomTabsController.BottomBarEmailType.OperationEmail, operationId, null, null, emailOperationObject, null, null);
    }

    @Override
    public FloatingActionShortcutsManager getFloatingButtonOptions() {
        return generateFloatingActionButtonOptions();
    }

    /**
     * Clears the page data of the page tagged managePayeesPage as a side effect, then offers only
     * PDF and system sharing, although PDF and email types are still passed to the shortcuts.
     */
    private FloatingActionShortcutsManager generateFloatingActionButtonOptions() {
        ArrayList<FloatingActionShortcutsManager.BottomBarButtonType> bottomBarButtonTypes = new ArrayList<>();
        //reset associated data
        MobileApplicationWorkFlow.getApplicationPageFromGoToTag("managePayeesPage").setPageData(new PageData(null, null, null, null, null));
        FloatingActionShortcutsManager.BottomBarPDFType pdfType = FloatingActionShortcutsManager.BottomBarPDFType.OperationPDF;
        FloatingActionShortcutsManager.BottomBarEmailType emailType = FloatingActionShortcutsManager.BottomBarEmailType.OperationEmail;
        EmailOperationObject emailOperationObject = new EmailOperationObject(null, operationId);
        bottomBarButtonTypes.add(FloatingActionShortcutsManager.BottomBarButtonType.SharePDF);
        bottomBarButtonTypes.add(FloatingActionShortcutsManager.BottomBarButtonType.ShareSystem);

        return FloatingActionShortcutsManager.newInstance(new FloatingActionShortcutsManager.GeneralShortcutsPageArgs(bottomBarButtonTypes, EbkMenuFloatingActionButton.MainButtonRotationType.Degress90, pdfType, emailType, getTransactionWorkflowPresenter().getTransactionOutput().getOperationId(), null, null, emailOperationObject, null, null), R.drawable.ic_sc_float_main_details);
    }

    /**
     * Only 1000070 gives the accept text; any other value, including the 1000071 default, gives
     * the decline text.
     */
    @Override
    public String getConclusionTopMessage() {
        return getString(transactionID == 1000070 ?
                R.string.etransfers_accept_accept_top_conclusion_label : R.string.etransfers_accept_decline_top_conclusion_label);
    }

    @Override
    public String getConfirmationTopMessage() {
        return getString(transactionID == 1000070 ?
                R.string.etransfers_accept_accept_top_confirm_label : R.string.etransfers_accept_decline_top_confirm_label);
    }

    @Override
    public int getTransactionId() {
        return this.transactionID;
    }

    @Override
    public String getTransactionTag() {
        return null;
    }

    @Override
    public void formatToolbarIcons() {
        super.formatToolbarIcons();
    }

    @Override
    public void navigationGoBack() {
        super.navigationGoBack();
    }

    /**
     * Sends two independent requests dated with serverDate. The group answer reaches
     * onGetContentGroupSuccess, which calls onGetContentGroupInterface without a null check, so
     * that listener must be set first.
     */
    void callUmbraco(int serverDate) {
        contentGroupPresenter.getContentGroup(UmbracoUtils.createGroupContentInput(serverDate, UmbracoEnum.E_TRANSFERS));
        contentPresenter.getContent(UmbracoUtils.createContentInput(serverDate, UmbracoEnum.TOOLTIPS, UmbracoEnum.TOOLTIPS_E_TRANSFERS_MESSAGE));
    }

    public void setOnGetContentGroupInterface(ContentGroupInterface onGetContentGroupInterface) {
        this.onGetContentGroupInterface = onGetContentGroupInterface;
    }

    /**
     * Linear search by content id, returning the first match. It returns null when no content is
     * loaded or no id matches; id must not be null because equals is called on it.
     */
    ResponseContent.ResponseContentResult getContentWithID(String id){
        if (null == this.umbracoContent) {
            return null;
        }

        for (ResponseContent.ResponseContentResult item : umbracoContent) {
            if(id.equals(item.getContentId())){
                return item;
            }
        }

        return null;
    }

    /**
     * Get Contents
     */
    @Override
    public void onGetContentSuccess(ResponseContent response) {
        if(null != response && null != response.getResult() && StringUtils.isNotBlank(response.getResult().getValueAsText())){
            this.messageTooltip = response.getResult().getValueAsText();
        }
    }

    /**
     * Failures are ignored and the tooltip keeps its previous value, null if none ever arrived.
     */
    @Override
    public void onGetContentFailed(String message, ErrorObj error) {
    }

    public String getMessageTooltip() {
        return messageTooltip;
    }

    /**
     * END Get Contents
     */
    @Override
    public void onGetContentGroupSuccess(ResponseContentGroup response) {
        // A missing or empty result keeps the previous content list, yet the listener below still
        // receives the raw response.
        if (null != response && null != response.getResult() && CollectionUtils.isNotEmpty(response.getResult().getContent())) {
            umbracoContent = response.getResult().getContent();
        }
        onGetContentGroupInterface.onGetContentGroupSuccess(response);
    }

    /**
     * Group failures are not forwarded, so the group listener is never told about them.
     */
    @Override
    public void onGetContentGroupFailed(String message, ErrorObj error) {
    }

    /**
     * Get Products
     */
    protected void getProductsList(int serviceType, ProductsRequestInterface productsRequestInterface) {
        // Stored so the product callbacks can reach this caller; a second call before the first
        // answers sends both answers to the newer listener.
        this.productsRequestInterface = productsRequestInterface;
        ProductsInput productsInput = new ProductsInput(serviceType, null, null, null, true,null);
        productsPresenter.getProducts(productsInput);
    }

    @Override
    public void onGetProductsSuccess(ResponseCustomerProducts response) {
        if (response != null && response.getResult() != null) {
            // Only products that pass the e-transfer filter reach the chooser; an empty list gives
            // an empty one.
            ArrayList<CustomerProduct> productList = ProductChooserFragment.filterProductsByEtransfers(response.getResult().getListCustomerProducts());
            productsRequestInterface.onProductsRequestSuccess(productList);
        } else {
            // A null response or result is reported as a failure with an empty message and a null
            // error.
            productsRequestInterface.onProductsRequestFailed("", null);
        }

    }

    @Override
    public void onGetProductsFailed(String message, ErrorObj error) {
        productsRequestInterface.onProductsRequestFailed(message, error);
    }


    /**
     * Cart, store-and-forward and transaction-input hooks are no-ops for this workflow.
     */
    @Override
    public void setTransactionInput(List<ContactDetailValue> input) {

    }

    @Override
    public void addToCart(Integer stepNumber, TransactionWorkflowObject input, ResponseManagerResult<BaseTransactionOutput> responseManagerResult) {

    }

    /**
     * Builds the request from fields filled earlier: paymentId from the details step, account from
     * setAccount and the optional message. Only accept sends the account number and description.
     * The answer comes back to the accept or decline callbacks, which report to rm; any other
     * transactionID sends nothing and rm is never called.
     */
    @Override
    public void executeTransactionWithoutCredentials(Integer stepNumber, TransactionWorkflowObject input, ResponseManagerResult rm) {
        transactionManagerResult = rm;
        switch (transactionID) {
            case 1000070:
                AcceptETransferRequest mRequestObject = new AcceptETransferRequest(paymentId, senderName, FormatterUtils.formatNumberToDouble(amount), accountNumber, accountDescription, messageOptional);
                acceptDeclineETransferPresenter.acceptEtransfer(stepNumber, mRequestObject);
                break;
            case 1000071:
                DeclineETransferRequest mDeclineRequestObject = new DeclineETransferRequest(paymentId, messageOptional, FormatterUtils.formatNumberToDouble(amount), senderName);
                acceptDeclineETransferPresenter.declineETransfer(stepNumber, mDeclineRequestObject);
                break;
            default:
                break;
        }
    }

    @Override
    public void editCart(Integer stepNumber, TransactionWorkflowObject input, ResponseManagerResult<BaseTransactionOutput> responseManagerResult) {

    }

    /**
     * Stores rm but sends no request.
     */
    @Override
    public void executeTransactionWithCredentials(Integer stepNumber, String methodId, String credentialsInput, TransactionWorkflowObject input, ResponseManagerResult rm) {
        transactionManagerResult = rm;
    }

    /**
     * No extra parameters are supplied for SMS tokens or transaction authentication, so both maps
     * are empty.
     */
    @Override
    public HashMap<String, String> getHashMapForSmsToken() {
        return new HashMap<>();
    }

    @Override
    public HashMap<String, String> getHashMapForTransactionAuthentication() {
        return new HashMap<>();
    }

    @Override
    public void addToStoreAndForward(Integer stepNumber, TransactionWorkflowObject input, Date mRequestDateTime, ResponseManagerResult<BaseTransactionOutput> responseManagerResult) {

    }

    /**
     * Needs a non-null ETRANSFER_DL entry in the page's other data, which is cast to String as the
     * payment id. Without it the listener gets the generic server error and no request is sent.
     */
    public void callDetailsOperation(int serverDate, OnReceiveETransferInterface onReceiveETransferInterface) {
        this.onReceiveETransfer = onReceiveETransferInterface;
        if (applicationPage.getPageData().getOtherData().containsKey("ETRANSFER_DL") && applicationPage.getPageData().getOtherData().get("ETRANSFER_DL") != null) {
            paymentId = (String) applicationPage.getPageData().getOtherData().get("ETRANSFER_DL");
            ReceiveETransferRequest receiveETransferRequest = new ReceiveETransferRequest(paymentId);
            incomingETransferPresenter.receiveEtransferDetails(serverDate, receiveETransferRequest);
        } else {
            onReceiveETransferInterface.ShowPopUpError(this.getString(R.string.error_generic_server_error_message), null);
        }
    }

    /**
     * operationMode is a view id. Accept or confirm sets 1000070 and cancel or decline sets
     * 1000071, before authorizing, so the page title and the later request use the same branch.
     * Any other id does nothing and the listener is never called.
     */
    public void executeAuth(int serverDate, String securityAnswer, int operationMode, OnAuthorizationResultListener onAuthorizationResultListener) {
        switch (operationMode) {
            case R.id.accept_button:
            case R.id.confirm_button:
                this.transactionID = 1000070;
                this.accepting = true;
                executeAuthorization(serverDate, securityAnswer, onAuthorizationResultListener);
                break;
            case R.id.cancel_button:
            case R.id.decline_button:
                this.transactionID = 1000071;
                this.accepting = false;
                executeAuthorization(serverDate, securityAnswer, onAuthorizationResultListener);
                break;
        }
    }

    /**
     * With a non-blank answer and needsAuth, the server authorizes. When needsAuth is false, the
     * listener is notified and the next page opens whatever the answer. With needsAuth true and a
     * blank answer nothing happens, and the listener is not called.
     */
    private void executeAuthorization(int serverDate, String securityAnswer, OnAuthorizationResultListener onAuthorizationResultListener) {
        onAuthorizationResult = onAuthorizationResultListener;
        if (StringUtils.isNotBlank(securityAnswer) && needsAuth) {
            AuthorizeETransferRequest body = new AuthorizeETransferRequest(paymentId, securityAnswer);
            incomingETransferPresenter.authorizeEtransfer(serverDate, body);
        } else if(!needsAuth) {
            triggerAuthorizationResult();
            moveToNextPage(getNextPageTitleResId());
        }
    }

    /**
     * Re-sends the cached details to a new listener without a network call; the values are null
     * until onReceiveEtransferSuccess has run.
     */
    public void getDetails(OnReceiveETransferInterface onReceiveETransferInterface) {
        this.onReceiveETransfer = onReceiveETransferInterface;
        onReceiveETransfer.setDetailsUI(senderName, amount, question, needsAuth);
    }

    /**
     * 1000070 gives the accept title and 1000071 the decline title; any other id falls back to the
     * profile transaction title.
     */
    private int getNextPageTitleResId() {
        int res;
        switch (this.transactionID) {
            case 1000070:
                res = R.string.etransfers_accept_accept_title;
                break;
            case 1000071:
                res = R.string.etransfers_accept_decline_title;
                break;
            default:
                res = R.string.etransfers_profile_transaction_title;
        }
        return res;
    }

    /**
     * The workflow object carries the current transaction id and title, and it is set before
     * nextPage so that the next page can read them.
     */
    private void moveToNextPage(int pageTitleResId) {
        setTransactionWorkflowObject(TransactionWorkflowObject.buildTransactionWorkflowObject(this.getTransactionId(),
            this.getResources().getText(pageTitleResId).toString(), null, null, R.drawable.tr_etransfers_manage_profile));
        nextPage();
    }

    /**
     * Page-side listener for the details data and for error popups from the details and
     * authorization steps.
     */
    public interface OnReceiveETransferInterface {
        void ShowPopUpError(String message, ErrorObj error);

        void setDetailsUI(String senderName, String amount, String question, boolean needsAuth);
    }

    /**
     * Called once each time an authorization attempt ends, whether it succeeds, fails or is
     * skipped.
     */
    public interface OnAuthorizationResultListener {
        void onAuthorizationResult();
    }

    /**
     * Incoming ETransfer Success/Fail callbacks
     **/

    @Override
    public void onReceiveEtransferSuccess(ReceiveETransferResult result) {
        // A null result becomes the generic error popup. Otherwise the formatted amount and the
        // needsAuth flag are cached here; needsAuth later decides whether executeAuthorization
        // calls the server.
        if (result != null) {
            senderName = result.getSenderName();
            amount = MobileCurrencyUtils.formatAmountWithCurrency(result.getCurrency(), result.getAmount().doubleValue());
            question = result.getSecurityQuestion();
            needsAuth = result.isAuthenticationRequired();
            onReceiveETransfer.setDetailsUI(senderName, amount, question, needsAuth);
        } else {
            onReceiveETransfer.ShowPopUpError(this.getString(R.string.error_generic_server_error_message), null);
        }
    }


    @Override
    public void onReceiveEtransferFailed(String message, ErrorObj error) {
        // A blank server message is replaced by the generic server error text; the error object is
        // passed on in both cases.
        if (StringUtils.isNotBlank(message)) {
            onReceiveETransfer.ShowPopUpError(message, error);
        } else {
            onReceiveETransfer.ShowPopUpError(this.getString(R.string.error_generic_server_error_message), error);
        }

    }

    /**
     * The listener is notified before the outcome is checked. A successful result moves to the
     * next page; otherwise the server message is shown, or the generic text if that message is
     * blank.
     */
    @Override
    public void onAuthorizeETransferSuccess(ResponseObjectResultDefault result) {
        triggerAuthorizationResult();
        if (result.getResult().isSuccess()) {
            moveToNextPage(getNextPageTitleResId());
        } else if (StringUtils.isNotBlank(result.getResult().getMessage())) {
            onReceiveETransfer.ShowPopUpError(result.getResult().getMessage(), null);
        } else {
            onReceiveETransfer.ShowPopUpError(this.getString(R.string.error_generic_server_error_message), null);
        }
    }

    /**
     * The message falls back to the generic text when blank. When the code matches
     * INTERAC_AUTH_ERROR_CODE, the activity is captured now and logout runs 5000 ms later through
     * a Handler on the current thread's looper.
     */
    @Override
    public void onAuthorizeEtransferFailed(String message, ErrorObj error) {
        triggerAuthorizationResult();
        String errorMessage = !StringUtils.isNotBlank(message) ? this.getString(R.string.error_generic_server_error_message) : message;
        showDialogTopErrorMessageNoTitle(errorMessage);
        if (error.getCode().equalsIgnoreCase(INTERAC_AUTH_ERROR_CODE)) {
            PrivateActivityWithNavigation activity = (PrivateActivityWithNavigation) requireActivity();
            new Handler().postDelayed(() -> activity.doLogoutAndGoToLogin(), 5000);
        }
    }

    /**
     * Wraps the server response in a BaseTransactionOutput for the step callback stored by
     * executeTransactionWithoutCredentials.
     */
    @Override
    public void onAcceptEtransferSuccess(ResponseObjectResultDefault result) {
        BaseTransactionOutput output = new BaseTransactionOutput(result);
        transactionManagerResult.onInterfaceResultSuccess(output);
    }

    @Override
    public void onAcceptEtransferFailed(String message, ErrorObj error) {
        transactionManagerResult.onInterfaceResultFailed(message, error);
    }

    @Override
    public void onDeclineEtransferSuccess(ResponseObjectResultDefault result) {
        BaseTransactionOutput output = new BaseTransactionOutput(result);
        transactionManagerResult.onInterfaceResultSuccess(output);
    }

    @Override
    public void onDeclineEtransferFailed(String message, ErrorObj error) {
        transactionManagerResult.onInterfaceResultFailed(message, error);
    }

    /**
     * Null-safe, so an authorization result arriving before any listener was set is dropped.
     */
    private void triggerAuthorizationResult() {
        if (onAuthorizationResult != null) {
            onAuthorizationResult.onAuthorizationResult();
        }
    }

    /**
     * Does nothing when there is no page or toolbar configuration.
     */
    public void setCustomTitle(CharSequence title) {
        if (getApplicationPage() != null && getApplicationPage().getToolbarPageConfigs() != null) {
            getApplicationPage().getToolbarPageConfigs().setCustomTitle(title);
        }
    }

    /**
     * account must not be null; its number and name are used only by the accept request.
     */
    public void setAccount(CustomerProduct account) {
        this.accountNumber = account.getNumber();
        this.accountDescription = account.getName();
    }

    /**
     * Stored for both branches: the accept and decline requests each send it.
     */
    public void messageOptional(String optionalMessage) {
        this.messageOptional = optionalMessage;
    }

    public boolean isAccepting() {
        return accepting;
    }

    /**
     * With two or fewer entries in pageIndex the press is consumed (true) and nothing moves; for
     * example, a size of 3 defers to the base handling.
     */
    @Override
    public boolean onBackPressed() {
        return pageIndex.size() > 2 ? super.onBackPressed() : true;
    }

    /**
     * On the first page there is no earlier page in the workflow, so the whole workflow is left
     * through navigationGoBack.
     */
    @Override
    public void previousPage() {
        if (pageIndex.size() > 1) {
            super.previousPage();
        } else {
            navigationGoBack();
        }
    }
}
