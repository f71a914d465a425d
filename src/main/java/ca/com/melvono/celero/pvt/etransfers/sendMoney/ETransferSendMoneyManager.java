/*
 * Runs the e-transfer send-money workflow over four pages: SendMoneyFragment, then the three
 * shared transaction step fragments. Callers first store a listener (contacts, autodeposit check,
 * content group, simulation) and then fire the matching injected presenter, and the presenter's
 * view callback on this class forwards the answer to the listener stored last. A single
 * SendMoneyRequest, set through setSendMoneyRequest, is sent first as a simulation and then for
 * real through the executeTransaction methods. The isSendMoneySimulation flag decides whether
 * sendMoney answers go to the fragment's OnSendMoneyInterface or to the workflow's
 * ResponseManagerResult. Tooltip text and content group items are cached for later lookups.
 */
package ca.com.melvono.celero.pvt.etransfers.sendMoney;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.components.bottomMenu.objects.EmailOperationObject;
import ca.com.melvono.celero.components.bottomMenu.objects.InsertFavouriteObject;
import ca.com.melvono.celero.customNetwork.ResponseObjectResult;
import ca.com.melvono.celero.interfaces.ContentGroupInterface;
import ca.com.melvono.celero.interfaces.ProductChooserInterface;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.newbase.basetransactions.NewBaseTransactionStep2Fragment;
import ca.com.melvono.celero.newbase.basetransactions.NewBaseTransactionStep3Fragment;
import ca.com.melvono.celero.newbase.basetransactions.NewBaseTransactionStep4Fragment;
import ca.com.melvono.celero.newbase.basetransactions.ResponseManagerResult;
import ca.com.melvono.celero.newbase.components.floatingButton.EbkMenuFloatingActionButton;
import ca.com.melvono.celero.newbase.components.shortcuts.FloatingActionShortcutsManager;
import ca.com.melvono.celero.objects.PageData;
import ca.com.melvono.celero.pvt.etransfers.ETransfersBaseManager;
import ca.com.melvono.celero.pvt.etransfers.eTransfersContacts.models.ContactsResponseCollection;
import ca.com.melvono.celero.pvt.etransfers.eTransfersContacts.presenters.ManageContactsPresenter;
import ca.com.melvono.celero.pvt.etransfers.eTransfersContacts.view.ManageContactsView;
import ca.com.melvono.celero.pvt.etransfers.request.ETransfersResponse;
import ca.com.melvono.celero.pvt.etransfers.sendMoney.model.objects.IsAutodepositContactRequest;
import ca.com.melvono.celero.pvt.etransfers.sendMoney.model.objects.IsAutodepositContactResponse;
import ca.com.melvono.celero.pvt.etransfers.sendMoney.model.objects.SendMoneyRequest;
import ca.com.melvono.celero.pvt.etransfers.sendMoney.presenter.IsAutodepositContactPresenter;
import ca.com.melvono.celero.pvt.etransfers.sendMoney.presenter.SendMoneyPresenter;
import ca.com.melvono.celero.pvt.etransfers.sendMoney.view.IsAutodepositContactView;
import ca.com.melvono.celero.pvt.etransfers.sendMoney.view.SendMoneyView;
import com.obledor.android.core.utils.collections.CollectionUtils;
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
import com.obledor.android.core.model.network.response.contents.ResponseContent;
import com.obledor.android.core.model.network.response.contents.ResponseContentGroup;
import com.obledor.android.core.model.output.transactions.BaseTransactionOutput;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import moxy.presenter.InjectPresenter;

public class ETransferSendMoneyManager extends ETransfersBaseManager implements ProductChooserInterface, ManageContactsView, IsAutodepositContactView, SendMoneyView, ContentGroupView,
        ContentView {

    /**
     * Fixed size passed with every contacts page request in getListContacts.
     */
    private static final int PAGE_SIZE = 20;

    /**
     * The generated binder assigns this field directly from the same package, so it cannot be made
     * private without breaking that code.
     */
    @InjectPresenter
    ManageContactsPresenter manageContactsPresenter;

    /**
     * Interface that receives the product selected through {@link ETransferSendMoneyManager#onProductSelected(Object)}
     */
    private ProductChooserInterface productChooserInterface;

    /**
     * Interface responsible for handling the response from the manage contact request
     */
    private ManageContactsView manageContactsInterface;

    @InjectPresenter
    IsAutodepositContactPresenter isAutodepositContactPresenter;

    /**
     * Interface responsible for handling the response from the {@link ETransferSendMoneyManager#callHasAutoDeposit(int, IsAutoDepositContactInterface, IsAutodepositContactRequest)}
     * method
     */
    private IsAutoDepositContactInterface isAutoDepositContactInterface;

    @InjectPresenter
    SendMoneyPresenter sendMoneyPresenter;

    /**
     * {@link SendMoneyRequest} shared by the simulation and the real send money request
     */
    private SendMoneyRequest sendMoneyRequest;

    /**
     * Interface responsible for handling the simulation request from {@link ETransferSendMoneyManager#executeSendMoneySimulation(Integer, OnSendMoneyInterface)}
     */
    private OnSendMoneyInterface onSendMoneyInterface;

    /**
     * {@link ResponseManagerResult} object used to return the result of the real transaction execution
     */
    private ResponseManagerResult<BaseTransactionOutput> executeTransactionResult;

    /**
     * Rebuilt on each getFloatingButtonOptions call from the current operation id and handed to
     * the shortcuts manager for the add-favourite action.
     */
    private InsertFavouriteObject insertFavouriteObject;

    //====TOOLTIP===
    @InjectPresenter
    ContentPresenter contentPresenter;
    /**
     * Holds the last non-blank tooltip text from onGetContentSuccess; it stays null until such a
     * response arrives.
     */
    private String messageTooltip;
    //===============

    @InjectPresenter
    ContentGroupPresenter contentGroupPresenter;
    /**
     * Listener stored by callUmbraco; only the content group answer is forwarded to it.
     */
    private ContentGroupInterface contentGroupInterface;
    /**
     * Searched by getContentWithID; it is replaced only when a response carries a non-empty list,
     * so an empty or failed response keeps the previous items.
     */
    private List<ResponseContent.ResponseContentResult> umbracoContent;

    private String logoDisclaimer;

    /**
     * Variable used to track if the current sms transaction is a simulation or is being executed as a real transaction.
     * True - simulation
     * False - it is real
     */
    private boolean isSendMoneySimulation = true;

    @Override
    public void setTransactionInput(List<ContactDetailValue> list) {
        //Do nothing
    }

    @Override
    public String getTransactionTag() {
        return null;
    }

    @Override
    public int getTransactionId() {
        return 1000066;
    }

    /**
     * A new list is built on each call, in the order SendMoneyFragment, then steps 2, 3 and 4.
     */
    @Override
    public List<Class<? extends NewBaseFragment>> getPages() {
        List<Class<? extends NewBaseFragment>> pages = new ArrayList<>();
        pages.add(SendMoneyFragment.class);
        pages.add(NewBaseTransactionStep2Fragment.class);
        pages.add(NewBaseTransactionStep3Fragment.class);
        pages.add(NewBaseTransactionStep4Fragment.class);
        return pages;
    }

    /**
     * The listener is stored before the request fires because IsAutodepositContactSuccess and
     * IsAutodepositContactFailed read it; a second call before the first answer replaces it, so
     * both answers reach the newer listener.
     */
    protected void callHasAutoDeposit(int pageId, IsAutoDepositContactInterface isAutoDepositContactInterface, IsAutodepositContactRequest isAutodepositContactRequest) {

        this.isAutoDepositContactInterface = isAutoDepositContactInterface;

        isAutodepositContactPresenter.isAutodepositContact(pageId, isAutodepositContactRequest);
    }

    /**
     * As with the autodeposit check, the listener is kept in a single field that later calls
     * overwrite, and both contact callbacks forward to it.
     */
    protected void getListContacts(int pageId, Integer nextPage, ManageContactsView manageContactsInterface) {

        this.manageContactsInterface = manageContactsInterface;

        // The page argument is the caller's nextPage and the size is always PAGE_SIZE.
        manageContactsPresenter.getETransfersContacts(pageId, nextPage, PAGE_SIZE);
    }

    @Override
    public void onDestroyView() {
        // Page data is cleared while the view still exists, before the base class tears it down.
        cleanPageData();
        super.onDestroyView();
    }


    /**
     * Method used to return the page data
     */
    @Override
    public PageData getPageData() {
        // Delegates to the inherited applicationPage and throws NullPointerException if that field
        // is null.
        return applicationPage.getPageData();
    }

    @Override
    public void executeTransactionWithoutCredentials(Integer fragmentPageId, TransactionWorkflowObject transactionWorkflowObject, ResponseManagerResult<BaseTransactionOutput> executeTransactionResult) {
        // The listener is stored and the flag cleared before sending, so onSendMoneySuccess and
        // onSendMoneyFailed route the answer here and not to the simulation listener.
        this.executeTransactionResult = executeTransactionResult;
        isSendMoneySimulation = false;
        // Sends the same request object the simulation used, now with the simulation argument
        // false; setSendMoneyRequest must have run first.
        sendMoneyPresenter.sendMoney(fragmentPageId, sendMoneyRequest, false);
    }

    @Override
    public void executeTransactionWithCredentials(Integer fragmentPageId, String password, String userName, TransactionWorkflowObject transactionWorkflowObject, ResponseManagerResult<BaseTransactionOutput> executeTransactionResult) {
        this.executeTransactionResult = executeTransactionResult;
        isSendMoneySimulation = false;
        // Same routing as the call without credentials; only the presenter method differs, taking
        // the user name and password as well.
        sendMoneyPresenter.sendMoneyWithCredentials(fragmentPageId, password, userName, sendMoneyRequest, false);
    }

    @Override
    public String getConfirmationTopMessage() {
        return getString(R.string.etransfers_accept_accept_top_confirm_label);
    }

    /**
     * These three overrides are empty, so the listeners they receive are never called.
     */
    @Override
    public void addToCart(Integer fragmentId, TransactionWorkflowObject transactionWorkflowObject, ResponseManagerResult<BaseTransactionOutput> addToCartResultListener) {
        //Do nothing
    }

    @Override
    public void editCart(Integer fragmentId, TransactionWorkflowObject transactionWorkflowObject, ResponseManagerResult<BaseTransactionOutput> response) {
        //Do nothing
    }

    @Override
    public void addToStoreAndForward(Integer fragmentId, TransactionWorkflowObject transactionWorkflowObject, Date forwardDate, ResponseManagerResult<BaseTransactionOutput> response) {
        //Do nothing
    }

    /**
     * Both hash-map hooks return null rather than an empty map.
     */
    @Override
    public HashMap<String, String> getHashMapForTransactionAuthentication() {
        return null;
    }

    @Override
    public HashMap<String, String> getHashMapForSmsToken() {
        return null;
    }

    public String getMessageTooltip() {
        return this.messageTooltip;
    }

    public boolean isSendMoneySimulation() {
        return isSendMoneySimulation;
    }

    /**
     * Needed before another simulation can be run, because a successful simulation and both
     * executeTransaction methods set the flag false.
     */
    public void setIsSendMoneySimulation(boolean isSendMoneySimulation) {
        this.isSendMoneySimulation = isSendMoneySimulation;
    }

    public void setProductChooserInterface(ProductChooserInterface productChooserInterface) {
        this.productChooserInterface = productChooserInterface;
    }

    public void setSendMoneyRequest(SendMoneyRequest sendMoneyRequest) {
        this.sendMoneyRequest = sendMoneyRequest;
    }

    /**
     * Method responsible to send the current send money request as a simulation.
     * The result is delivered through the given {@link ETransferSendMoneyManager.OnSendMoneyInterface}
     *
     * @param fragmentPageId   integer containing the fragment id
     * @param onSendMoneyInterface {@link ETransferSendMoneyManager.OnSendMoneyInterface} interface used to send the information back to the sendMoneyFragment
     */
    public void executeSendMoneySimulation(Integer fragmentPageId, OnSendMoneyInterface onSendMoneyInterface) {
        // Only the listener is stored; the answer reaches it only while isSendMoneySimulation is
        // true, because this method does not set the flag itself.
        this.onSendMoneyInterface = onSendMoneyInterface;
        sendMoneyPresenter.sendMoney(fragmentPageId, sendMoneyRequest, true);
    }

    @Override
    public void onSendMoneySuccess(ResponseObjectResult<ETransfersResponse> response) {
        // The flag decides the route: true sends the answer to onSendMoneyInterface, false sends
        // it to executeTransactionResult.
        if (isSendMoneySimulation) {
            // A simulation succeeds only when the response and its result are present and
            // isSuccess() is true; otherwise it is reported as failed, with the result's message
            // or a null message when there is no result.
            if (response != null && response.getResult() != null && response.getResult().isSuccess()) {
                // Clearing the flag here makes the next sendMoney answer count as the real
                // transaction.
                isSendMoneySimulation = false;

                //Keep the service charge returned by the simulation for the real request
                if (org.apache.commons.lang3.StringUtils.isNotBlank(response.getResult().getServiceCharge())){
                    // Double.parseDouble throws NumberFormatException on non-numeric text: "2.50"
                    // gives 2.5, but "$2.50" throws.
                    sendMoneyRequest.setServiceCharge(Double.parseDouble(response.getResult().getServiceCharge()));
                }
                onSendMoneyInterface.OnSendMoneySuccess(response);

            } else {
                onSendMoneyInterface.OnSendMoneyFailed(response != null && response.getResult() != null ? response.getResult().getMessage() : null, null);
            }
        } else {
            // With no stored listener, the real answer is dropped.
            if (executeTransactionResult != null) {
                // The confirmation row goes just before the last detail row. With 4 rows it is
                // inserted at index 3, the old last row moves to index 4 and stays last. The
                // non-empty check keeps the index from becoming -1.
                if (CollectionUtils.isNotEmpty(getTransactionWorkflowObject().getDetailsList()) && response != null && response.getResult() != null && org.apache.commons.lang3.StringUtils.isNotBlank(response.getResult().getConfirmationNumber())) {
                    getTransactionWorkflowObject().getDetailsList().add(getTransactionWorkflowObject().getDetailsList().size() - 1, new ObjectDetailValue(getResources().getString(R.string.general_confirmation_number), response.getResult().getConfirmationNumber()));
                }

                // The whole response is wrapped without checking isSuccess(), unlike the
                // simulation branch.
                BaseTransactionOutput baseTransactionOutput = new BaseTransactionOutput(response);

                executeTransactionResult.onInterfaceResultSuccess(baseTransactionOutput);
            }
        }
    }

    @Override
    public void onSendMoneyFailed(String message, ErrorObj errorObj) {
        // Failures follow the same flag-based routing as successes.
        if (isSendMoneySimulation) {
            onSendMoneyInterface.OnSendMoneyFailed(message, errorObj);
        } else {
            if (executeTransactionResult != null) {
                executeTransactionResult.onInterfaceResultFailed(message, errorObj);
            }
        }
    }

    @Override
    public void IsAutodepositContactSuccess(ResponseObjectResult<IsAutodepositContactResponse> result) {
        // Forwards to the listener from callHasAutoDeposit and throws NullPointerException if none
        // was stored.
        isAutoDepositContactInterface.onIsAutoDepositContactSuccess(result);
    }

    @Override
    public void IsAutodepositContactFailed(String message, ErrorObj error) {
        isAutoDepositContactInterface.onIsAutoDepositContactFailed(message, error);
    }

    @Override
    public FloatingActionShortcutsManager getFloatingButtonOptions() {
        // Offers add-favourite, share-PDF and system-share shortcuts, all keyed by the operation
        // id of the transaction output.
        ArrayList<FloatingActionShortcutsManager.BottomBarButtonType> bottomBarButtonTypeList = new ArrayList<>();
        bottomBarButtonTypeList.add(FloatingActionShortcutsManager.BottomBarButtonType.AddFavourite);
        bottomBarButtonTypeList.add(FloatingActionShortcutsManager.BottomBarButtonType.SharePDF);
        bottomBarButtonTypeList.add(FloatingActionShortcutsManager.BottomBarButtonType.ShareSystem);
        // This needs getTransactionOutput() to be non-null, so it works only once the workflow
        // holds a transaction output.
        String operationID = getTransactionWorkflowPresenter().getTransactionOutput().getOperationId();

        insertFavouriteObject = new InsertFavouriteObject(operationID, false, false, null);
        EmailOperationObject emailOperationObject = new EmailOperationObject(null, operationID);

        return FloatingActionShortcutsManager.newInstance(new FloatingActionShortcutsManager.GeneralShortcutsPageArgs(bottomBarButtonTypeList, EbkMenuFloatingActionButton.MainButtonRotationType.Degress90, FloatingActionShortcutsManager.BottomBarPDFType.OperationPDF,
                FloatingActionShortcutsManager.BottomBarEmailType.OperationEmail, operationID, null, null, emailOperationObject, null, insertFavouriteObject), R.drawable.ic_sc_float_main_details);
    }

    @Override
    public void onProductSelected(Object product) {
        // If no chooser has been registered, the selection is silently dropped.
        if (productChooserInterface != null) productChooserInterface.onProductSelected(product);
    }

    @Override
    public void onGetETransfersContactsListSuccess(ContactsResponseCollection response) {
        // Both contact callbacks forward to the listener from getListContacts and throw
        // NullPointerException if none was stored.
        manageContactsInterface.onGetETransfersContactsListSuccess(response);
    }

    @Override
    public void onGetETransfersContactsListFailed(String message, ErrorObj error) {
        manageContactsInterface.onGetETransfersContactsListFailed(message, error);
    }

    /**
     * Interface responsible to send the information between the {@link ETransferSendMoneyManager#executeSendMoneySimulation(Integer, OnSendMoneyInterface)} and the fragment
     */
    public interface OnSendMoneyInterface {
        void OnSendMoneySuccess(ResponseObjectResult<ETransfersResponse> result);

        void OnSendMoneyFailed(String messagem, ErrorObj error);
    }

    /**
     * Interface responsible to send the result of {@link ETransferSendMoneyManager#callHasAutoDeposit(int, IsAutoDepositContactInterface, IsAutodepositContactRequest)} back to the caller
     */
    public interface IsAutoDepositContactInterface {
        void onIsAutoDepositContactFailed(String message, ErrorObj error);

        void onIsAutoDepositContactSuccess(ResponseObjectResult<IsAutodepositContactResponse> result);
    }


    //Used to create the request input for the UMBRACO
    protected void callUmbraco(int pageId, ContentGroupInterface contentGroupInterface) {
        // The listener is stored before either request starts.
        this.contentGroupInterface = contentGroupInterface;

        // Two separate requests go out: the tooltip message, kept in messageTooltip, and the
        // e-transfers content group, cached and forwarded.
        contentPresenter.getContent(UmbracoUtils.createContentInput(pageId, UmbracoEnum.TOOLTIPS, UmbracoEnum.TOOLTIPS_E_TRANSFERS_MESSAGE));
        contentGroupPresenter.getContentGroup(UmbracoUtils.createGroupContentInput(pageId, UmbracoEnum.E_TRANSFERS));
    }

    @Override
    public void onGetContentSuccess(ResponseContent response) {
        if (response != null && response.getResult() != null && org.apache.commons.lang3.StringUtils.isNotBlank(response.getResult().getValueAsText())) {
            this.messageTooltip = response.getResult().getValueAsText();
        }
    }

    @Override
    public void onGetContentFailed(String message, ErrorObj errorObj) {
    }

    @Override
    public void onGetContentGroupSuccess(ResponseContentGroup response) {
        if (response != null && response.getResult() != null && CollectionUtils.isNotEmpty(response.getResult().getContent()))
            this.umbracoContent = response.getResult().getContent();
        // The answer is forwarded whether or not the items were cached, including a null response.
        contentGroupInterface.onGetContentGroupSuccess(response);
    }

    @Override
    public void onGetContentGroupFailed(String message, ErrorObj errorObj) {
        contentGroupInterface.onGetContentGroupFailed(message, errorObj);
    }

    /**
     * Linear search for the first item whose content id equals id; looking up "b" in [a, b, b]
     * returns the first b. It returns null when nothing is cached or nothing matches. The id must
     * be non-null, since id.equals is called.
     */
    ResponseContent.ResponseContentResult getContentWithID(String id) {
        if (umbracoContent == null) return null;
        for (ResponseContent.ResponseContentResult content : umbracoContent) {
            if (id.equals(content.getContentId())) {
                return content;
            }
        }
        return null;
    }
}
