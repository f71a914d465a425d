/*
 * Runs the pending-operations flow: it lists, counts, details, cancels and authorizes pending
 * operations through the pending-operations presenter, and it loads the customer's products
 * through the products presenter. Each request method stores the caller's ResponseManagerResult in
 * a field and then calls a presenter. The matching on…Success or on…Failed view callback later
 * passes the outcome to that stored result, so only the most recent request of each kind receives
 * it. Listed operations are filtered against the loaded product list before delivery, so
 * getProducts should finish first. Authorization reuses the OperationInput that setOperation
 * places in the transaction workflow presenter, adding the tag, credential type and token to it.
 */
package ca.com.melvono.celero.newbase.pendingOperations;

import androidx.fragment.app.Fragment;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.components.bottomMenu.BottomTabsController;
import ca.com.melvono.celero.components.bottomMenu.objects.EmailOperationObject;
import ca.com.melvono.celero.controller.MobileApplicationWorkFlow;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.newbase.basetransactions.NewBaseTransactionManagerFragment;
import ca.com.melvono.celero.newbase.basetransactions.NewBaseTransactionStep3Fragment;
import ca.com.melvono.celero.newbase.basetransactions.ResponseManagerResult;
import ca.com.melvono.celero.newbase.components.floatingButton.EbkMenuFloatingActionButton;
import ca.com.melvono.celero.newbase.components.shortcuts.FloatingActionShortcutsManager;
import ca.com.melvono.celero.newbase.interfaces.SearchClickInterface;
import ca.com.melvono.celero.objects.ApplicationPage;

import com.obledor.android.core.features.presenters.operation.pendingOperations.PendingOperationsManagementPresenter;
import com.obledor.android.core.features.presenters.products.ProductsPresenter;
import com.obledor.android.core.features.presenters.transactionWorkflow.objects.TransactionWorkflowObject;
import com.obledor.android.core.features.views.operation.pendingOperations.PendingOperationsManagementView;
import com.obledor.android.core.features.views.products.ProductsView;
import com.obledor.android.core.model.input.operation.OperationInput;
import com.obledor.android.core.model.input.operation.pendingOperations.GetOperationsInput;
import com.obledor.android.core.model.input.operation.pendingOperations.cancelOperation.CancelOperationInput;
import com.obledor.android.core.model.input.operation.pendingOperations.operationAuthorizeDetail.OperationAuthorizeDetailsInput;
import com.obledor.android.core.model.input.products.ProductsInput;
import com.obledor.android.core.model.network.objects.customer.ContactDetailValue;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.operations.Operation;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.core.model.network.response.customerProducts.ResponseCustomerProducts;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;
import com.obledor.android.core.model.output.generic.CountOutput;
import com.obledor.android.core.model.output.generic.GenericTransactionOutput;
import com.obledor.android.core.model.output.operations.pendingOperations.GetPendingOperationsOutput;
import com.obledor.android.core.model.output.operations.pendingOperations.OperationAuthorizeDetailOutput;
import com.obledor.android.core.model.output.pendingOperations.ExecuteAuthorizationOutput;
import com.obledor.android.core.model.output.transactions.BaseTransactionOutput;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import moxy.presenter.InjectPresenter;

public class NewBasePendingOperationManagerFragment extends NewBaseTransactionManagerFragment implements PendingOperationsManagementView, ProductsView {
    /**
     * Package-visible so the generated binder can assign it. All operation requests go through it,
     * and it reports back through the on… callbacks below.
     */
    @InjectPresenter
    PendingOperationsManagementPresenter presenterPendingOperations;
    /**
     * Used only by getProducts. Its results arrive in onGetProductsSuccess and
     * onGetProductsFailed.
     */
    @InjectPresenter
    ProductsPresenter productsPresenter;

    /**
     * Read by getHashMapForSmsToken without a null check, so setSelectedOperationDetails must run
     * before an SMS token map is requested.
     */
    private OperationAuthorizeDetailOutput selectedOperationResult;
    /**
     * getTransactionId dereferences this field, so setSelectedOperation must run before anything
     * that asks for the transaction id, such as getCurrentPage.
     */
    private Operation selectedOperation;
    /**
     * The callback fields from here down each hold the caller of the latest request of one kind. A
     * new request overwrites the previous one, so an older caller whose answer arrives late is not
     * notified.
     */
    private ResponseManagerResult<ResponseGeneric> cancelOperationResult;
    private ResponseManagerResult<CountOutput> countOperationsResult;
    private ResponseManagerResult<BaseTransactionOutput> executeTransactionResult;
    private ResponseManagerResult<OperationAuthorizeDetailOutput> operationAuthorizeDetailsResult;
    private ResponseManagerResult<GetPendingOperationsOutput> pendingOperationsListResult;
    /**
     * Holds the raw list response between onGetPendingOperationsSuccess and
     * manageListPendingOperations, which filters it in place.
     */
    private GetPendingOperationsOutput pendingOperationsResult;
    private ResponseManagerResult<ResponseCustomerProducts> responseCustomerProducts;
    /**
     * Starts empty, not null, so the filter loop can run before products load.
     * onGetProductsSuccess replaces it.
     */
    private ArrayList<CustomerProduct> listProducts = new ArrayList<>();
    /**
     * Written by getCurrentPage and read straight afterwards by getBottomBarOptions.
     */
    private boolean addOptions = false;
    private SearchClickInterface searchClickInterface;

    /**
     * The constants pair up: a contact detail value whose id equals a DETAILS_ constant is copied
     * into the SMS map under the matching SMS_ key. For example, id 9 is stored under key "24",
     * and id 17 is stored under key "17".
     */
    private static final String SMS_ACCOUNT_ID = "24";
    private static final int DETAILS_ACCOUNT_ID = 9;
    private static final String SMS_AMOUNT_ID = "17";
    private static final int DETAILS_AMOUNT_ID = 17;

    public void cancelOperation(CancelOperationInput input, ResponseManagerResult<ResponseGeneric> operationResult) {
        // Stored before the request, so the callback is in place whenever the presenter answers.
        this.cancelOperationResult = operationResult;
        presenterPendingOperations.cancelOperation(input);
    }

    @Override
    public void setTransactionInput(List<com.obledor.android.core.model.network.objects.generic.ContactDetailValue> outputComponentList) {

    }

    @Override
    public void executeTransactionWithCredentials(Integer tag,
                                                  String credentialType,
                                                  String token,
                                                  TransactionWorkflowObject workflow,
                                                  ResponseManagerResult<BaseTransactionOutput> operationResult) {
        this.executeTransactionResult = operationResult;
        // Expects the workflow's transaction input to be the OperationInput stored by
        // setOperation. Any other input type throws ClassCastException at this cast.
        OperationInput input = (OperationInput) getTransactionWorkflowPresenter().getTransactionInput();
        input.setComponentTag(tag);
        input.setCredentialType(credentialType);
        input.setTokenValue(token);

        // The outcome reaches the caller through onExecuteAuthorizationSuccess or
        // onExecuteAuthorizationFailed.
        presenterPendingOperations.executeAuthorization(input);
    }

    @Override
    public void executeTransactionWithoutCredentials(Integer tag,
                                                     TransactionWorkflowObject workflow,
                                                     ResponseManagerResult<BaseTransactionOutput> operationResult) {
        this.executeTransactionResult = operationResult;
        // Same input as the credential path, but only the component tag is set, with no credential
        // type or token.
        OperationInput input = (OperationInput) getTransactionWorkflowPresenter().getTransactionInput();
        input.setComponentTag(tag);

        presenterPendingOperations.executeAuthorizationWithoutCredentials(input);
    }

    @Override
    public void addToStoreAndForward(Integer componentTag, TransactionWorkflowObject workflow, Date date, ResponseManagerResult<BaseTransactionOutput> operationResult) {

    }

    @Override
    public void addToCart(Integer componentTag, TransactionWorkflowObject workflow, ResponseManagerResult<BaseTransactionOutput> operationResult) {

    }

    @Override
    public void editCart(Integer componentTag, TransactionWorkflowObject workflow, ResponseManagerResult<BaseTransactionOutput> operationResult) {

    }

    public void cancelOperationAction(Integer tag, Operation operation, boolean cancel, ResponseManagerResult<ResponseGeneric> result) {
        // setOperation must run before cancelOperation. The cancel input reads the operation id
        // back from the workflow presenter, so calling them in the other order would cancel the
        // previously stored operation.
        showLoading();
        setOperation(operation.getOperationId(), operation.getTransactionId(), cancel);
        cancelOperation(new CancelOperationInput(tag, null, getTransactionWorkflowPresenter().getTransactionInput().getOperationId()), result);
    }

    public void goToAuthorizationPage() {
        hideKeyboard();
        // The index is recorded before the instance is created, so the catch block below can undo
        // it.
        pageIndex.add(2);
        try {
            // The class at position 2 of pages is instantiated reflectively and must be a
            // NewBaseTransactionStep3Fragment. It receives this fragment's page data.
            NewBaseTransactionStep3Fragment pf = (NewBaseTransactionStep3Fragment) pages.get(2).newInstance();
            pf.setPageData(getPageData());
            fragments.add(pf);
        } catch (Exception e) {
            // Any failure drops the recorded page index and returns before either
            // transaction, so no fragment is hidden or added.
            e.printStackTrace();
            pageIndex.remove(pageIndex.size() - 1);
            return;
        }

        // The new fragment was appended last, so size-2 is the page currently shown, which gets
        // hidden. At least two fragments are required here.
        getChildFragmentManager()
                .beginTransaction()
                .hide(fragments.get(fragments.size() - 2))
                .commit();

        // Shows the new step-3 fragment in a separate transaction inside the transaction
        // container.
        getChildFragmentManager()
                .beginTransaction()
                .add(R.id.fragmentTransactionContainer, fragments.get(fragments.size() - 1))
                .commit();
    }

    public void countNewPendingOperations(GetOperationsInput input, ResponseManagerResult<CountOutput> countOperationsResult) {
        // The count result is delivered through onGetPendingOperationsCountSuccess or
        // onGetPendingOperationsCountFailed.
        this.countOperationsResult = countOperationsResult;
        presenterPendingOperations.getPendingOperationsCount(input);
    }

    public void getOperationAuthorizeDetails(OperationAuthorizeDetailsInput input, ResponseManagerResult<OperationAuthorizeDetailOutput> operationAuthorizeDetailsResult) {
        // The details result is delivered through onGetOperationAuthorizeDetailSuccess or
        // onGetOperationAuthorizeDetailFailed.
        this.operationAuthorizeDetailsResult = operationAuthorizeDetailsResult;
        presenterPendingOperations.getOperationAuthorizeDetails(input);
    }

    public void getPendingOperations(GetOperationsInput input, ResponseManagerResult<GetPendingOperationsOutput> operationsListResult) {
        // The success result does not go straight to this callback. It is filtered first in
        // manageListPendingOperations.
        this.pendingOperationsListResult = operationsListResult;
        presenterPendingOperations.getPendingOperations(input);
    }

    public ApplicationPage getCurrentPage() {
        // The lookup uses the selected operation's transaction id. A non-null redirect page turns
        // the extra bottom-bar options on, and a null page turns them off. The returned page is
        // whatever the lookup gave, so it may be null.
        ApplicationPage page = MobileApplicationWorkFlow.getPendingRedirectByTransactionID(getTransactionId());

        if (page == null) {
            MobileApplicationWorkFlow.getApplicationPageFromGoToTag("pendingOperationsListPage");
            addOptions = false;
        } else {
            addOptions = true;
        }
        return page;
    }

    @Override
    public BottomTabsController getBottomBarOptions() {
        ArrayList<Integer> options = new ArrayList<>();
        // getCurrentPage() also updates addOptions
        ApplicationPage currentPage = getCurrentPage();
        BottomTabsController.BottomBarPDFType ebkPDFType = null;
        BottomTabsController.BottomBarEmailType ebkEmailType = null;
        EmailOperationObject emailObject = null;
        String operationId = null;

        // With a redirect page, four buttons are added together with operation PDF and email
        // types. Without one, the option list stays empty and all the share arguments stay null.
        if (addOptions) {
            options.add(BottomTabsController.BottomBarButtonType.Operations.id());
            options.add(BottomTabsController.BottomBarButtonType.SharePDF.id());
            options.add(BottomTabsController.BottomBarButtonType.ShareEmail.id());
            options.add(BottomTabsController.BottomBarButtonType.ShareSystem.id());
            ebkPDFType = BottomTabsController.BottomBarPDFType.OperationPDF;
            ebkEmailType = BottomTabsController.BottomBarEmailType.OperationEmail;
            // Falls back to an empty string when there is no transaction output or it has no
            // operation id, so EmailOperationObject always receives a non-null id here.
            operationId = getTransactionWorkflowPresenter().getTransactionOutput() != null && getTransactionWorkflowPresenter().getTransactionOutput().getOperationId() != null ? getTransactionWorkflowPresenter().getTransactionOutput().getOperationId() : "";
            emailObject = new EmailOperationObject(null, operationId);
        }

        return BottomTabsController.newInstance(currentPage, options, ebkPDFType, ebkEmailType, operationId, null, null, emailObject, null, null);

    }

    @Override
    public FloatingActionShortcutsManager getFloatingButtonOptions() {
        ArrayList<FloatingActionShortcutsManager.BottomBarButtonType> options = new ArrayList<>();
        options.add(FloatingActionShortcutsManager.BottomBarButtonType.SharePDF);
        options.add(FloatingActionShortcutsManager.BottomBarButtonType.ShareSystem);

        // Unlike the bottom bar, there is no null check, so a transaction output must exist before
        // the floating button options are built.
        String operationId = getTransactionWorkflowPresenter().getTransactionOutput().getOperationId();
        EmailOperationObject emailObj = new EmailOperationObject(null, operationId);
        FloatingActionShortcutsManager.BottomBarPDFType oType = FloatingActionShortcutsManager.BottomBarPDFType.OperationPDF;
        FloatingActionShortcutsManager.BottomBarEmailType eType = FloatingActionShortcutsManager.BottomBarEmailType.OperationEmail;

        FloatingActionShortcutsManager.GeneralShortcutsPageArgs generalArgs =
                new FloatingActionShortcutsManager.GeneralShortcutsPageArgs(
                        options, EbkMenuFloatingActionButton.MainButtonRotationType.Degress90, oType, eType, operationId, null, null, emailObj, null, null);

        return FloatingActionShortcutsManager.newInstance(generalArgs, R.drawable.ic_sc_float_main_details);
    }

    @Override
    public HashMap<String, String> getHashMapForSmsToken() {
        HashMap<String, String> smsDetails = new HashMap<>();

        // Each value whose id matches one constant is copied in, and a later match overwrites an
        // earlier one. For example, values with ids 9, 17 and 5 produce {"24": label of 9, "17":
        // label of 17}. The value with id 5 is ignored.
        for (ContactDetailValue cdv : selectedOperationResult.getOperationDetail().getContactDetailValues()) {
            if (cdv != null && cdv.getContactDetailValueId() != null && cdv.getContactDetailValueId().equals(DETAILS_ACCOUNT_ID)) {
                smsDetails.put(SMS_ACCOUNT_ID, cdv.getLabelValue());
            }

            if (cdv != null && cdv.getContactDetailValueId() != null && cdv.getContactDetailValueId().equals(DETAILS_AMOUNT_ID)) {
                smsDetails.put(SMS_AMOUNT_ID, cdv.getLabelValue());
            }

        }

        return smsDetails;
    }

    @Override
    public HashMap<String, String> getHashMapForTransactionAuthentication() {
        // The authentication parameters are built by the presenter from the workflow's details
        // list.
        return presenterPendingOperations.buildParametersList(getTransactionWorkflowObject().getDetailsList());
    }

    @Override
    public int getTransactionId() {
        return selectedOperation.getTransactionId();
    }

    @Override
    public String getTransactionTag() {
        // This fixed tag identifies the authorization transaction to the shared transaction
        // workflow.
        return "pendingOperationAuthorization";
    }

    public ArrayList<CustomerProduct> getListProducts() { return listProducts; }

    public Operation getSelectedOperation() {
        return selectedOperation;
    }

    public void setSelectedOperation(Operation selectedOperation) {
        this.selectedOperation = selectedOperation;
    }

    public OperationAuthorizeDetailOutput getSelectedOperationResult() {
        return selectedOperationResult;
    }

    public void setSelectedOperationDetails(OperationAuthorizeDetailOutput selectedOperationResult) {
        this.selectedOperationResult = selectedOperationResult;
    }

    public void setSearchClickInterface(SearchClickInterface searchClickInterface)
    {
        this.searchClickInterface = searchClickInterface;
    }

    @Override
    public List<Class<? extends NewBaseFragment>> getPages() {
        return new ArrayList<>();//step3 is added in goToAuthorizationPage()
    }

    @Override
    protected void handleSearchSelect() {
        // Does nothing when no listener has been set.
        if(searchClickInterface!=null)
            searchClickInterface.onSearchIconClicked();
    }

    @Override
    public void showLoading() {
        super.showLoading();

    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void setCustomTitle(String title){
        if(getApplicationPage()!=null && getApplicationPage().getToolbarPageConfigs()!=null){
            getApplicationPage().getToolbarPageConfigs().setCustomTitle(title);
        }
    }

    @Override
    public String getSuccessMessage() {
        // Status code 10 selects the "done, pending" message, and any other code selects the
        // approval-success message. In both cases a non-empty message from the parent wins. For
        // example, code 10 with an empty parent message returns
        // transactions_done_pending_operation.
        if(getTransactionWorkflowObject().getProgressStatusCode() == 10){

            return org.apache.commons.lang3.StringUtils.isEmpty(super.getSuccessMessage()) ? getString(R.string.transactions_done_pending_operation) : super.getSuccessMessage();
        }

        return org.apache.commons.lang3.StringUtils.isEmpty(super.getSuccessMessage()) ? getString(R.string.pending_operations_approve_success) : super.getSuccessMessage();
    }

    @Override
    public void onExecuteAuthorizationSuccess(ExecuteAuthorizationOutput item) {
        // A result that arrives with no stored callback is dropped.
        if (executeTransactionResult != null) {
            executeTransactionResult.onInterfaceResultSuccess(item);
        }
    }

    @Override
    public void onExecuteAuthorizationFailed(String message, ErrorObj error) {
        if (executeTransactionResult != null) {
            executeTransactionResult.onInterfaceResultFailed(message, error);
        }
    }

    @Override
    public void onGetPendingOperationsSuccess(GetPendingOperationsOutput item) {
        if (pendingOperationsListResult != null) {
            // The result is only stored when a caller is waiting. manageListPendingOperations then
            // filters it and notifies that caller.
            pendingOperationsResult = item;

            manageListPendingOperations();
        }
    }

    @Override
    public void onGetPendingOperationsFailed(String message, ErrorObj error) {
        if (pendingOperationsListResult != null) {
            pendingOperationsListResult.onInterfaceResultFailed(message, error);
        }
    }

    @Override
    public void onGetPendingOperationsCountSuccess(CountOutput item) {
        if (countOperationsResult != null) {
            countOperationsResult.onInterfaceResultSuccess(item);
        }
    }

    @Override
    public void onGetPendingOperationsCountFailed(String message, ErrorObj error) {
        if (countOperationsResult != null) {
            countOperationsResult.onInterfaceResultFailed(message, error);
        }
    }

    @Override
    public void onGetOperationAuthorizeDetailSuccess(OperationAuthorizeDetailOutput item) {
        if (operationAuthorizeDetailsResult != null) {
            operationAuthorizeDetailsResult.onInterfaceResultSuccess(item);
        }
    }

    @Override
    public void onGetOperationAuthorizeDetailFailed(String message, ErrorObj error) {
        if (operationAuthorizeDetailsResult != null) {
            operationAuthorizeDetailsResult.onInterfaceResultFailed(message, error);
        }
    }

    @Override
    public void onCancelOperationSuccess(ResponseGeneric responseGeneric) {
        // Unlike the failure path, there is no null check, so cancelOperation must have stored a
        // callback before success arrives.
        cancelOperationResult.onInterfaceResultSuccess(responseGeneric);
    }

    @Override
    public void onCancelOperationFailed(String message, ErrorObj error) {
        if (cancelOperationResult != null) {
            cancelOperationResult.onInterfaceResultFailed(message, error);
        }
    }

    public void setOperation(String operationId, int transactionId, boolean cancel) {
        // Replaces whatever input the workflow presenter held. The cancel flag travels inside the
        // input, and the last argument is passed as null.
        OperationInput operationInput = new OperationInput(operationId, transactionId, cancel, null);
        getTransactionWorkflowPresenter().setTransactionInput(operationInput);
    }

    @Override
    public void onApproveOperationsBulkSuccess(GenericTransactionOutput genericTransactionOutput) {

    }

    @Override
    public void onApproveOperationsBulkFailed(String s, ErrorObj errorObj) {

    }

    @Override
    public void onCancelOperationsBulkSuccess(GenericTransactionOutput genericTransactionOutput) {

    }

    @Override
    public void onCancelOperationsBulkFailed(String s, ErrorObj errorObj) {

    }

    // keeps only operations without an account or on one of the customer's products
    private void manageListPendingOperations() {
        // listProducts must already be filled by getProducts. While it is still the initial empty
        // list, the inner loop never runs and every operation with an account is dropped.
        List<Operation> list = new ArrayList<>();

        // An operation without an account number is always kept, whatever the product list holds.
        for (Operation op : pendingOperationsResult.getOperationList()) {
            if (op.getAccountNumber() == null) {
                list.add(op);
                continue;
            }
            for (CustomerProduct cp : listProducts) {
                // An operation whose number matches several products
                // would pass the test once per product. The contains check keeps each operation
                // only once. Account numbers are compared ignoring case.
                if (!list.contains(op) && op.getAccountNumber().equalsIgnoreCase(cp.getNumber())) {
                    list.add(op);
                }
            }
        }

        // The output object is reused with its list replaced, and is then handed to the waiting
        // caller.
        pendingOperationsResult.setOperationList(list);
        pendingOperationsListResult.onInterfaceResultSuccess(pendingOperationsResult);
    }

    public void getProducts(ResponseManagerResult<ResponseCustomerProducts> productsResult) {
        this.responseCustomerProducts = productsResult;
        // The fixed arguments request the customer's product list. The answer goes to
        // onGetProductsSuccess or onGetProductsFailed.
        productsPresenter.getProducts(new ProductsInput(0, null, null, null, true, null));
    }

    @Override
    public void onGetProductsSuccess(ResponseCustomerProducts item) {
        // A response missing its result or its product list is reported as a failure with an empty
        // message and a null error. In that case listProducts keeps its previous contents.
        if (item != null && item.getResult() != null && item.getResult().getListCustomerProducts() != null) {
            listProducts = item.getResult().getListCustomerProducts();
            // listProducts is updated before the caller is notified, so a pending-operations
            // request made from this callback already filters against the new list.
            responseCustomerProducts.onInterfaceResultSuccess(item);
        } else {
            onGetProductsFailed("", null);
        }

    }

    @Override
    public void onGetProductsFailed(String message, ErrorObj error) {
        // Requires getProducts to have stored a callback. Otherwise responseCustomerProducts is
        // null here.
        responseCustomerProducts.onInterfaceResultFailed(message, error);
    }
}
