/*
 * Runs the multi-page flow that adds or edits an e-transfer auto-deposit, on top of the shared
 * e-transfer transaction manager. Pages are given in order by getPages, and back presses step
 * through them here. Account lists are fetched through the products presenter, and both outcomes
 * go to a ProductsListInterface that a caller must set first. Submission sends the stored
 * RequestAddAutoDeposit through the auto-deposit presenter. The workflow callback saved at that
 * moment then receives the presenter's success or failure, and a success also sets the conclusion
 * message. The edit flag decides the transaction id and icon, so it must be set before the
 * workflow reads them.
 */
package ca.com.melvono.celero.pvt.etransfers.autoDeposit.add;

import android.obledor.com.uicomponents.pickerView.selection.SelectionItem;
import android.text.Html;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.components.bottomMenu.BottomTabsController;
import ca.com.melvono.celero.components.bottomMenu.objects.EmailOperationObject;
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
import ca.com.melvono.celero.pvt.etransfers.ETransfersBaseManager;
import ca.com.melvono.celero.pvt.etransfers.autoDeposit.ProductsListInterface;
import ca.com.melvono.celero.pvt.etransfers.autoDeposit.list.ETransfersAutoDepositListFragment;
import ca.com.melvono.celero.pvt.etransfers.autoDeposit.list.ResponseListContact;
import com.obledor.android.core.utils.collections.CollectionUtils;

import com.obledor.android.core.features.presenters.products.ProductsPresenter;
import com.obledor.android.core.features.presenters.transactionWorkflow.objects.TransactionWorkflowObject;
import com.obledor.android.core.features.views.products.ProductsView;
import com.obledor.android.core.model.input.products.ProductsInput;
import com.obledor.android.core.model.network.objects.generic.ContactDetailValue;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.customerProducts.RequestCustomerProducts;
import com.obledor.android.core.model.network.response.customerProducts.ResponseCustomerProducts;
import com.obledor.android.core.model.output.transactions.BaseTransactionOutput;
import com.obledor.android.core.security.FetchSecretTask;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import moxy.presenter.InjectPresenter;

public class ETransfersAutoDepositAddManager extends ETransfersBaseManager
        implements ProductsView, AddAutoDepositView {

    public static final int SHOW_EMAIL = 0;
    public static final int SHOW_PHONE = 1;
    public static final int NOT_SHOW_EMAIL_PHONE = -1;
    /**
     * This is the identity hash of the class object, stable within one process but not across
     * runs; it is sent as the tag of each product request.
     */
    protected static Integer COMPONENT_TAG = ETransfersAutoDepositAddManager.class.hashCode();

    /**
     * When true, getTransactionId and getTransactionIcon return the edit variants instead of the
     * add ones.
     */
    private boolean isEdit = false;
    private HashMap<String, String> umbracoContent;

    @InjectPresenter
    ProductsPresenter productsPresenter;
    @InjectPresenter
    AddAutoDepositPresenter addAutoDepositPresenter;

    private ProductsListInterface productsListInterface;

    /**
     * Both execute methods pass this request unchanged to the presenter, so
     * setAddAutodepositRequest has to run before submission.
     */
    private RequestAddAutoDeposit addAutodepositRequest;
    /**
     * Saved at submission so the presenter's later success or failure callbacks can reach the
     * workflow; those callbacks dereference it without a null check.
     */
    private ResponseManagerResult<BaseTransactionOutput> executeTransactionResult;
    private ResponseListContact autoDepositInformation;

    /**
     * Filled from the server's message when an add succeeds, and read by getConclusionTopMessage.
     */
    private String conclusionTopMessage;

    /**
     * Builds a new list on each call: the register-type option sits at position 0 and the
     * mobile-phone option at position 1.
     */
    public ArrayList<SelectionItem> getRegisterTypes(){
        ArrayList<SelectionItem> accountOriginTypes = new ArrayList<>();
        accountOriginTypes.add(new SelectionItem(getString(R.string.etransfer_autodeposit_register_type_option1)));
        accountOriginTypes.add(new SelectionItem(getString(R.string.etransfers_contacts_edit_form_mobile_phone)));

        return accountOriginTypes;
    }

    @Override
    public BottomTabsController getBottomBarOptions() {
        // The operation id of the completed transaction comes from the workflow presenter's output
        // and is used both as the PDF and email reference and inside the email object.
        String operationId = getTransactionWorkflowPresenter().getTransactionOutput().getOperationId();
        ArrayList<Integer> buttonTypes = new ArrayList<>();
        buttonTypes.add(BottomTabsController.BottomBarButtonType.Operations.id());
        buttonTypes.add(BottomTabsController.BottomBarButtonType.SharePDF.id());
        buttonTypes.add(BottomTabsController.BottomBarButtonType.ShareEmail.id());
        buttonTypes.add(BottomTabsController.BottomBarButtonType.ShareSystem.id());

        // The page found under this go-to tag is passed to the bottom bar as its page argument.
        ApplicationPage operationsPage = MobileApplicationWorkFlow.getApplicationPageFromGoToTag("eTransfersAutodepositPage");

        // The email object carries only the operation id; its first argument is left null.
        EmailOperationObject emailOperationObject = new EmailOperationObject(null, operationId);

        return BottomTabsController.newInstance(
                operationsPage,
                buttonTypes,
                BottomTabsController.BottomBarPDFType.OperationPDF,
                BottomTabsController.BottomBarEmailType.OperationEmail,
                operationId,
                null,
                null,
                emailOperationObject,
                null,
                null);
    }

    @Override
    public FloatingActionShortcutsManager getFloatingButtonOptions(){
        // The floating menu lists only the PDF and system share buttons, although the email type
        // and email object are still passed in its arguments.
        ArrayList<FloatingActionShortcutsManager.BottomBarButtonType> buttonTypes = new ArrayList<>();
        buttonTypes.add(FloatingActionShortcutsManager.BottomBarButtonType.SharePDF);
        buttonTypes.add(FloatingActionShortcutsManager.BottomBarButtonType.ShareSystem);
        String operationId = getTransactionWorkflowPresenter().getTransactionOutput().getOperationId();
        EmailOperationObject emailOperationObject = new EmailOperationObject(null, operationId);

        int mainIcon = R.drawable.ic_sc_float_main_details;

        FloatingActionShortcutsManager.GeneralShortcutsPageArgs generalShortcutsPageArgs = new FloatingActionShortcutsManager.GeneralShortcutsPageArgs(
                buttonTypes,
                EbkMenuFloatingActionButton.MainButtonRotationType.Degress90,
                FloatingActionShortcutsManager.BottomBarPDFType.OperationPDF,
                FloatingActionShortcutsManager.BottomBarEmailType.OperationEmail,
                operationId,
                null,
                null,
                emailOperationObject,
                null,
                null
        );

        return FloatingActionShortcutsManager.newInstance(generalShortcutsPageArgs, mainIcon);
    }

    @Override
    public void setCustomTitle(String title) {
        // The title is set only when both the page and its toolbar configuration exist; otherwise
        // the call does nothing.
        if(getApplicationPage() != null && getApplicationPage().getToolbarPageConfigs() != null)
            getApplicationPage().getToolbarPageConfigs().setCustomTitle(title);
    }

    @Override
    public String getTransactionTag() {
        return null;
    }

    @Override
    public String getConfirmationTopMessage() {
        return "";
    }

    @Override
    public String getUmbracoConfirmContent() {
        // The confirm, OTP and conclusion content getters all return the same logo disclaimer
        // text.
        return getLogoDisclaimer();
    }

    @Override
    public String getUmbracoOTPContent() {
        return getLogoDisclaimer();
    }

    @Override
    public String getUmbracoConclusionContent() {
        return getLogoDisclaimer();
    }

    @Override
    public int getTransactionId() {
        // Edit mode returns 1000064 and add mode returns 1000063, so the value depends on
        // setEditAutoDeposit having been called beforehand.
        if(isEditAutoDeposit()){
            return 1000064;
        }
        return 1000063;
    }

    @Override
    public int getTransactionIcon() {
        if(isEditAutoDeposit()){
            return R.drawable.tr_etransfer_edit_ad;
        }
        return R.drawable.tr_etransfer_add_ad;
    }

    public boolean isEditAutoDeposit() {
        return isEdit;
    }

    public void setEditAutoDeposit(boolean edit) {
        isEdit = edit;
    }

    @Override
    public void addToCart(Integer id, TransactionWorkflowObject currentTransactionWorkflowObject, ResponseManagerResult<BaseTransactionOutput> addToCartResult) {

    }

    @Override
    public void editCart(Integer id, TransactionWorkflowObject currentTransactionWorkflowObject, ResponseManagerResult<BaseTransactionOutput> editCartResult) {

    }

    @Override
    public void executeTransactionWithoutCredentials(Integer id, TransactionWorkflowObject currentTransactionWorkflowObject, ResponseManagerResult<BaseTransactionOutput> executeTransactionResult) {
        // The callback is stored before the presenter call because onAddAutoDepositSuccess and
        // onAddAutoDepositFailed read it.
        this.executeTransactionResult = executeTransactionResult;
        addAutoDepositPresenter.addAutoDepositWithoutCredentials(id, addAutodepositRequest);
    }

    @Override
    public void executeTransactionWithCredentials(Integer id, String client, String password, TransactionWorkflowObject currentTransactionWorkflowObject, ResponseManagerResult<BaseTransactionOutput> executeTransactionResult) {
        this.executeTransactionResult = executeTransactionResult;
        // The password is encrypted and then trimmed before it is sent; the client value goes
        // through unchanged.
        password = FetchSecretTask.encryptPasswordInteractionID(password).trim();
        addAutoDepositPresenter.addAutoDeposit(id, client, password, addAutodepositRequest);
    }

    @Override
    public void addToStoreAndForward(Integer id, TransactionWorkflowObject currentTransactionWorkflowObject, Date timeToExecuteOperation, ResponseManagerResult<BaseTransactionOutput> addToStoreAndForwardResult) {

    }

    @Override
    public HashMap<String, String> getHashMapForSmsToken() {
        return null;
    }

    @Override
    public HashMap<String, String> getHashMapForTransactionAuthentication() {
        return null;
    }

    @Override
    public void setTransactionInput(List<ContactDetailValue> smsOTPValues) {

    }

    protected void getCurrentAccounts(){
        ArrayList<Integer> productTypesId = new ArrayList<>();
        productTypesId.add(1);
        // This asks for all product kinds, filtered by the single type id in productTypesId and
        // tagged with COMPONENT_TAG. The result comes back through onGetProductsSuccess or
        // onGetProductsFailed, both of which call productsListInterface, so setProductsInterface
        // must run first.
        ProductsInput input = new ProductsInput(COMPONENT_TAG, null, RequestCustomerProducts.ALL_TYPES_OF_PRODUCTS, productTypesId, true, 0);
        productsPresenter.getProducts(input);
    }

    @Override
    public void onGetProductsSuccess(ResponseCustomerProducts responseCustomerProducts) {
        // A null response, a null result or an empty product list is each reported as a failure
        // rather than as an empty success.
        if (responseCustomerProducts != null && responseCustomerProducts.getResult()!= null && CollectionUtils.isNotEmpty(responseCustomerProducts.getResult().getListCustomerProducts())) {
            productsListInterface.onProductsSuccess(responseCustomerProducts.getResult().getListCustomerProducts());
        } else {
            // Failures are reported with an empty message and a null error, so the presenter's own
            // message and error are not passed on.
            productsListInterface.onProductsFailed("", null);
        }
    }

    @Override
    public void onGetProductsFailed(String message, ErrorObj error){
        productsListInterface.onProductsFailed("", null);
    }

    protected void setProductsInterface(ProductsListInterface productsListInterface){
        this.productsListInterface = productsListInterface;
    }

    @Override
    public void onAddAutoDepositFailed(String message, ErrorObj error){
        // The presenter's message and error are forwarded unchanged to the callback stored at
        // submission.
        executeTransactionResult.onInterfaceResultFailed(message, error);
    }

    @Override
    public void onAddAutoDepositSuccess(ResponseObjectResultDefault response) {
        BaseTransactionOutput output = new BaseTransactionOutput(response);
        // The server's HTML message is reduced to plain text for the conclusion page; for example,
        // "<b>Done</b>" becomes "Done". A null result in the response would throw here.
        setConclusionTopMessage(Html.fromHtml(response.getResult().getMessage()).toString());
        executeTransactionResult.onInterfaceResultSuccess(output);
    }

    @Override
    public boolean onBackPressed() {
        // The last entry of pageIndex is the page currently shown, so pageIndex must not be empty
        // when back is pressed.
        int lastIndex = pageIndex.get(pageIndex.size() - 1);
        // Steps between the first page and the conclusion page go back one step inside this flow
        if (lastIndex > 0 && lastIndex != pages.size() - 1) {
            if (lastIndex == 4) {
                hideInteracLogo();
            } else {
                showInteracLogo();
            }
            // Stepping back stays inside this flow, and returning true tells the caller the press
            // was handled.
            previousPage();
            return true;
        }
        // The first page and the last page leave the decision to the superclass.
        return super.onBackPressed();
    }

    public void setAddAutodepositRequest(RequestAddAutoDeposit addAutodepositRequest) {
        this.addAutodepositRequest = addAutodepositRequest;
    }

    public HashMap<String, String> getUmbracoContent() {
        return umbracoContent;
    }

    public void setUmbracoContent(HashMap<String, String> umbracoContent) {
        this.umbracoContent = umbracoContent;
    }

    public ResponseListContact getAutoDepositInformation() {
        return autoDepositInformation;
    }

    public void setAutoDepositInformation(ResponseListContact autoDepositInformation) {
        this.autoDepositInformation = autoDepositInformation;
    }

    @Override
    public String getConclusionTopMessage() {
        // Falls back to the superclass message whenever StringUtils.isNotBlank rejects the stored one.
        return StringUtils.isNotBlank(conclusionTopMessage) ? conclusionTopMessage : super.getConclusionTopMessage();
    }

    public void setConclusionTopMessage(String conclusionTopMessage) {
        this.conclusionTopMessage = conclusionTopMessage;
    }

    @Override
    public List<Class<? extends NewBaseFragment>> getPages() {
        List<Class<? extends NewBaseFragment>> fragments = new ArrayList<>();
        fragments.add(ETransfersAutoDepositListFragment.class);
        fragments.add(ETransfersAutoDepositAddStep1.class);
        fragments.add(NewBaseTransactionStep2Fragment.class);
        fragments.add(NewBaseTransactionStep3Fragment.class);
        fragments.add(NewBaseTransactionStep4Fragment.class);
        return fragments;
    }

    @Override
    public void onPause() {
        // The keyboard, Interac logo and both add options are hidden before the superclass pause
        // runs, so none of them stays visible while the manager is paused.
        this.hideKeyboard();
        hideInteracLogo();
        hideAddOption();
        hideAddContactOption();
        super.onPause();
    }
}
