/*
 * Runs pending-operation screens on top of the base transaction manager. It loads the customer's
 * products and pending operations, narrows the operations to the customer's accounts, fetches one
 * operation's authorization details, and cancels or authorizes it. Each request method stores the
 * caller's TransactionManagerResult in a field and then asks PendingOperationsManagementPresenter
 * or ProductsPresenter to do the work. The matching view callback later forwards the answer to
 * that stored result. setSelectedOperation, setSelectedOperationDetails and setOperation fill
 * shared state that later calls read: the transaction id, the SMS token details, and the
 * OperationInput held by the workflow presenter.
 */
package ca.com.melvono.celero.pvt.pendingOperations;

import androidx.fragment.app.Fragment;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.components.bottomMenu.BottomTabsController;
import ca.com.melvono.celero.components.bottomMenu.BottomTabsController.BottomBarButtonType;
import ca.com.melvono.celero.components.bottomMenu.BottomTabsController.BottomBarEmailType;
import ca.com.melvono.celero.components.bottomMenu.BottomTabsController.BottomBarPDFType;
import ca.com.melvono.celero.components.bottomMenu.objects.EmailOperationObject;
import ca.com.melvono.celero.controller.MobileApplicationWorkFlow;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.objects.ApplicationPage;
import ca.com.melvono.celero.pvt.transactions.BaseTransactionManagerFragment;
import ca.com.melvono.celero.pvt.transactions.BaseTransactionStep3Fragment;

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

/**
 * Implements both presenter view interfaces, so the two presenters injected below report their
 * results back to this one fragment.
 */
public class BasePendingOperationManagerFragment extends BaseTransactionManagerFragment implements PendingOperationsManagementView, ProductsView {

    /**
     * String keys written into the map built by getHashMapForSmsToken.
     */
    private static final String SMS_ACCOUNT_ID = "24";
    private static final String SMS_AMOUNT_ID = "17";

    /**
     * Contact detail value ids looked up in the selected operation's details, matched against
     * getContactDetailValueId() with equals.
     */
    private static final int DETAILS_ACCOUNT_ID = 9;
    private static final int DETAILS_AMOUNT_ID = 17;

    /**
     * Starts empty and is replaced only by a successful product load; manageListPendingOperations
     * filters operations against it.
     */
    private ArrayList<CustomerProduct> listProducts = new ArrayList<>();
    private Operation selectedOperation;
    private GetPendingOperationsOutput pendingOperationsResult;
    private OperationAuthorizeDetailOutput selectedOperationResult;

    /**
     * There is one stored callback per request kind. A new request of the same kind replaces the
     * stored callback, so an answer goes to the latest caller.
     */
    private TransactionManagerResult<GetPendingOperationsOutput> pendingOperationsListResult;
    private TransactionManagerResult<ResponseCustomerProducts> responseCustomerProducts;
    private TransactionManagerResult<OperationAuthorizeDetailOutput> operationAuthorizeDetailsResult;
    private TransactionManagerResult<BaseTransactionOutput> executeTransactionResult;
    private TransactionManagerResult<ResponseGeneric> cancelOperationResult;
    private TransactionManagerResult<CountOutput> countOperationsResult;
    /**
     * Set as a side effect of getCurrentPage and read by getBottomBarOptions.
     */
    private boolean addOptions = false;

    /**
     * Filled by the generated PresentersBinder, which assigns these package-visible fields
     * directly.
     */
    @InjectPresenter
    ProductsPresenter productsPresenter;
    @InjectPresenter
    PendingOperationsManagementPresenter presenterPendingOperations;

    @Override
    public List<Class<? extends NewBaseFragment>> getPages() {
        // Returns a fresh empty list, because this manager defines no step pages of its own.
        return new ArrayList<>();
    }

    @Override
    public String getTransactionTag() {
        return "pendingOperationAuthorization";
    }

    @Override
    public int getTransactionId() {
        // Reads the selected operation, so setSelectedOperation must run first; with none set this
        // throws NullPointerException. getCurrentPage and getBottomBarOptions depend on this
        // value.
        return selectedOperation.getTransactionId();
    }

    public void setOperation(String operationId, int operationTypeId, boolean allowResume) {
        // Replaces the workflow presenter's transaction input. The execute and cancel methods read
        // it back and cast it to OperationInput, so this must run before them.
        OperationInput operationInput = new OperationInput(operationId, operationTypeId, allowResume, null);
        getTransactionWorkflowPresenter().setTransactionInput(operationInput);
    }

    public void getProducts(TransactionManagerResult<ResponseCustomerProducts> responseCustomerProducts) {
        this.responseCustomerProducts = responseCustomerProducts;
        // The answer arrives in onGetProductsSuccess or onGetProductsFailed. Wait for success
        // before calling getPendingOperations, since the account filter uses listProducts.
        ProductsInput productsInput = new ProductsInput(0, null, null, null, true, null);
        productsPresenter.getProducts(productsInput);
    }

    @Override
    public BottomTabsController getBottomBarOptions() {
        ArrayList<Integer> bottomButtonsOptions = new ArrayList<>();
        // This call comes first because it sets addOptions, which the branch below reads.
        ApplicationPage currentPage = getCurrentPage();

        BottomBarPDFType pdfType = null;
        BottomBarEmailType emailType = null;
        EmailOperationObject emailOperationObject = null;
        String messageTitle = null;

        // share options are only offered when the transaction has a pending redirect page
        if (addOptions) {
            pdfType = BottomBarPDFType.OperationPDF;
            emailType = BottomBarEmailType.OperationEmail;
            if (getTransactionWorkflowPresenter().getTransactionOutput() != null &&
                    getTransactionWorkflowPresenter().getTransactionOutput().getOperationId() != null)
                messageTitle = getTransactionWorkflowPresenter().getTransactionOutput().getOperationId();
            else
                messageTitle = "";

            emailOperationObject = new EmailOperationObject(null, messageTitle);

            // The buttons appear in this order: operations, PDF, email, system share. Without a
            // redirect page, the list stays empty and every share argument passed below is null.
            bottomButtonsOptions.add(BottomBarButtonType.Operations.id());
            bottomButtonsOptions.add(BottomBarButtonType.SharePDF.id());
            bottomButtonsOptions.add(BottomBarButtonType.ShareEmail.id());
            bottomButtonsOptions.add(BottomBarButtonType.ShareSystem.id());

        }

        return BottomTabsController.newInstance(currentPage,
                bottomButtonsOptions,
                pdfType,
                emailType,
                messageTitle,
                null,
                null,
                emailOperationObject,
                null,
                null);
    }

    public ApplicationPage getCurrentPage() {
        // Looks up the pending redirect page for the selected operation's transaction id.
        // addOptions records whether one exists, and null is returned when there is none.
        ApplicationPage currentPage = MobileApplicationWorkFlow.getPendingRedirectByTransactionID(this.getTransactionId());
        if (currentPage == null) {
            MobileApplicationWorkFlow.getApplicationPageFromGoToTag("pendingOperationsListPage");
            addOptions = false;
        } else {
            addOptions = true;
        }
        return currentPage;

    }

    @Override
    public void executeTransactionWithCredentials(Integer operationId, String credentialType, String signature, TransactionWorkflowObject transactionWorkflowObject, TransactionManagerResult<BaseTransactionOutput> executeTransactionResult) {
        // The answer comes back through onExecuteAuthorizationSuccess or
        // onExecuteAuthorizationFailed.
        this.executeTransactionResult = executeTransactionResult;
        OperationInput operationInput = (OperationInput) getTransactionWorkflowPresenter().getTransactionInput();
        // Mutates the stored OperationInput in place: the component tag, credential type and
        // signature are written before the presenter sends it.
        operationInput.setComponentTag(operationId);
        operationInput.setCredentialType(credentialType);
        operationInput.setTokenValue(signature);
        presenterPendingOperations.executeAuthorization(operationInput);
    }

    @Override
    public void executeTransactionWithoutCredentials(Integer operationId, TransactionWorkflowObject transactionWorkflowObject, TransactionManagerResult<BaseTransactionOutput> executeTransactionResult) {
        this.executeTransactionResult = executeTransactionResult;
        OperationInput operationInput = (OperationInput) getTransactionWorkflowPresenter().getTransactionInput();
        // Sets only the component tag; any other fields already on the stored input are sent as
        // they are.
        operationInput.setComponentTag(operationId);
        presenterPendingOperations.executeAuthorizationWithoutCredentials(operationInput);
    }

    @Override
    public HashMap<String, String> getHashMapForTransactionAuthentication() {
        // The presenter builds the parameter map from the workflow object's details list.
        return presenterPendingOperations.buildParametersList(getTransactionWorkflowObject().getDetailsList());
    }

    @Override
    public HashMap<String, String> getHashMapForSmsToken() {
        // Requires setSelectedOperationDetails to have been called first. Null entries and null
        // ids are skipped, and a repeated id keeps the last label. Example: details (9,"A") and
        // (17,"B") give {"24":"A","17":"B"}.
        HashMap<String, String> map = new HashMap<String, String>();
        for (ContactDetailValue value : selectedOperationResult.getOperationDetail().getContactDetailValues()) {
            if (value != null && value.getContactDetailValueId() != null && value.getContactDetailValueId().equals(DETAILS_ACCOUNT_ID))
                map.put(SMS_ACCOUNT_ID, value.getLabelValue());
            if (value != null && value.getContactDetailValueId() != null && value.getContactDetailValueId().equals(DETAILS_AMOUNT_ID))
                map.put(SMS_AMOUNT_ID, value.getLabelValue());
        }
        return map;
    }

    @Override
    public void setTransactionInput(List<com.obledor.android.core.model.network.objects.generic.ContactDetailValue> contactDetailValueList) {
    }

    @Override
    public void onGetProductsSuccess(ResponseCustomerProducts responseCustomerProducts) {
        // A null response, result or product list counts as a failure and is reported through
        // onGetProductsFailed with an empty message and a null error.
        if (responseCustomerProducts != null && responseCustomerProducts.getResult() != null && responseCustomerProducts.getResult().getListCustomerProducts() != null) {
            listProducts = responseCustomerProducts.getResult().getListCustomerProducts();
            this.responseCustomerProducts.onInterfaceResultSuccess(responseCustomerProducts);
        } else {
            onGetProductsFailed("", null);
        }
    }

    @Override
    public void onGetProductsFailed(String errorMessage, ErrorObj error) {
        // Assumes getProducts has already stored a callback.
        responseCustomerProducts.onInterfaceResultFailed(errorMessage, error);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    public Operation getSelectedOperation() {
        return selectedOperation;
    }

    public void setSelectedOperation(Operation operation) {
        this.selectedOperation = operation;
    }

    public ArrayList<CustomerProduct> getListProducts() {
        return listProducts;
    }


    public void getPendingOperations(GetOperationsInput input, TransactionManagerResult<GetPendingOperationsOutput> pendingOperationsListResult) {
        this.pendingOperationsListResult = pendingOperationsListResult;
        // The answer goes to onGetPendingOperationsSuccess, which keeps the whole result and then
        // filters it.
        presenterPendingOperations.getPendingOperations(input);
    }

    @Override
    public void onGetPendingOperationsSuccess(GetPendingOperationsOutput result) {
        // Results are ignored when no caller has registered a callback.
        if (this.pendingOperationsListResult != null) {
            this.pendingOperationsResult = result;
            manageListPendingOperations();
        }
    }

    // keeps only operations without an account or on one of the customer's products
    private void manageListPendingOperations() {
        // An operation is added once, at its first matching product, and account numbers are
        // compared ignoring case. Duplicates are detected with Operation.equals. The loop runs
        // once per product, so an empty product list keeps only operations without an
        // account. Example: A (no account), B ("12AB") and C ("99") with products ["12ab"] give
        // [A, B].
        List<Operation> newPendingOperationList = new ArrayList<>();
        for (Operation operation : pendingOperationsResult.getOperationList()) {
            if (operation.getAccountNumber() == null && !newPendingOperationList.contains(operation))
                newPendingOperationList.add(operation);
            for (CustomerProduct product : listProducts)
                if (!newPendingOperationList.contains(operation) && operation.getAccountNumber().equalsIgnoreCase(product.getNumber()))
                    newPendingOperationList.add(operation);
        }
        // Replaces the list inside the stored result, so pendingOperationsResult and the caller's
        // copy both hold the filtered operations.
        this.pendingOperationsResult.setOperationList(newPendingOperationList);

        this.pendingOperationsListResult.onInterfaceResultSuccess(this.pendingOperationsResult);

    }

    @Override
    public void onGetPendingOperationsFailed(String errorMessage, ErrorObj error) {
        if (pendingOperationsListResult != null)
            pendingOperationsListResult.onInterfaceResultFailed(errorMessage, error);
    }

    public void getOperationAuthorizeDetails(OperationAuthorizeDetailsInput inputData, TransactionManagerResult<OperationAuthorizeDetailOutput> operationAuthorizeDetails) {
        this.operationAuthorizeDetailsResult = operationAuthorizeDetails;
        // The details output is not kept here. Pass it to setSelectedOperationDetails before
        // getHashMapForSmsToken is used.
        presenterPendingOperations.getOperationAuthorizeDetails(inputData);
    }

    @Override
    public void onGetOperationAuthorizeDetailSuccess(OperationAuthorizeDetailOutput operationAuthorizeDetailOutput) {
        if (operationAuthorizeDetailsResult != null)
            operationAuthorizeDetailsResult.onInterfaceResultSuccess(operationAuthorizeDetailOutput);
    }

    @Override
    public void onGetOperationAuthorizeDetailFailed(String errorMessage, ErrorObj error) {
        if (operationAuthorizeDetailsResult != null)
            operationAuthorizeDetailsResult.onInterfaceResultFailed(errorMessage, error);
    }


    public OperationAuthorizeDetailOutput getSelectedOperationResult() {
        return selectedOperationResult;
    }


    /**
     * Required by getHashMapForSmsToken, which reads the contact detail values from this output.
     */
    public void setSelectedOperationDetails(OperationAuthorizeDetailOutput selectedOperationResult) {
        this.selectedOperationResult = selectedOperationResult;
    }


    @Override
    public void onExecuteAuthorizationSuccess(ExecuteAuthorizationOutput response) {
        // Forwards the ExecuteAuthorizationOutput as the BaseTransactionOutput that the stored
        // execute callback expects.
        if (executeTransactionResult != null)
            this.executeTransactionResult.onInterfaceResultSuccess(response);
    }

    @Override
    public void onExecuteAuthorizationFailed(String errorMessage, ErrorObj error) {
        if (executeTransactionResult != null)
            this.executeTransactionResult.onInterfaceResultFailed(errorMessage, error);
    }

    /**
     * The bulk approve and cancel callbacks do nothing here; this fragment only issues
     * single-operation requests.
     */
    @Override
    public void onApproveOperationsBulkSuccess(GenericTransactionOutput result) {

    }

    @Override
    public void onApproveOperationsBulkFailed(String errorMessage, ErrorObj error) {
    }

    @Override
    public void onCancelOperationSuccess(ResponseGeneric response) {
        // Assumes cancelOperation has already stored a callback.
        this.cancelOperationResult.onInterfaceResultSuccess(response);
    }

    @Override
    public void onCancelOperationFailed(String errorMessage, ErrorObj error) {
        if (cancelOperationResult != null)
            this.cancelOperationResult.onInterfaceResultFailed(errorMessage, error);
    }

    @Override
    public void onCancelOperationsBulkSuccess(GenericTransactionOutput result) {

    }

    @Override
    public void onCancelOperationsBulkFailed(String errorMessage, ErrorObj error) {
    }


    public void cancelOperation(CancelOperationInput input, TransactionManagerResult<ResponseGeneric> cancelOperationResult) {
        this.cancelOperationResult = cancelOperationResult;
        // The reply reaches onCancelOperationSuccess or onCancelOperationFailed.
        presenterPendingOperations.cancelOperation(input);
    }


    public void cancelOperationAction(Integer componentId, Operation operation, boolean debit, TransactionManagerResult<ResponseGeneric> cancelOperationResult) {
        showLoading();
        // Order matters: setOperation replaces the workflow input first, and the cancel input then
        // reads the operation id back from it. The operation's transaction id is passed as the
        // type id, and debit is passed as allowResume.
        setOperation(operation.getOperationId(), operation.getTransactionId(), debit);
        CancelOperationInput cancelOperationInput = new CancelOperationInput(componentId, null, getTransactionWorkflowPresenter().getTransactionInput().getOperationId());
        cancelOperation(cancelOperationInput, cancelOperationResult);
    }

    public void goToAuthorizationPage() {
        hideKeyboard();
        // The index is pushed before the page is built so that a failure can pop it. Any exception
        // other than Fragment.InstantiationException, such as a failed cast or a reflective error,
        // removes the index and returns with the fragment list unchanged.
        pageIndex.add(2);
        try {
            // pages.get(2) must name a BaseTransactionStep3Fragment class; the new page receives
            // the current page data.
            BaseTransactionStep3Fragment currentPage = (BaseTransactionStep3Fragment) pages.get(2).newInstance();
            currentPage.setPageData(getPageData());
            fragments.add(currentPage);
        } catch (Fragment.InstantiationException e) {
            e.printStackTrace();
        } catch (Exception exception) {
            pageIndex.remove(pageIndex.size() - 1);
            return;
        }
        // hide the current step and show the authorization step on top of it
        getChildFragmentManager().beginTransaction()
                .hide(fragments.get(fragments.size() - 2))
                .commit();
        // Needs at least two fragments, since size() - 2 is the step being hidden. The hide and
        // the add are committed as two separate transactions, in that order.
        getChildFragmentManager().beginTransaction()
                .add(R.id.fragmentTransactionContainer, fragments.get(fragments.size() - 1))
                .commit();
    }

    @Override
    public String getSuccessMessage() {
        // Status code 10 selects the pending-operation text, and any other code selects the
        // approval text. In both cases a non-empty message from the base class wins. Example: code
        // 10 with an empty base message gives transactions_done_pending_operation.
        return getTransactionWorkflowObject().getProgressStatusCode() == 10 ? org.apache.commons.lang3.StringUtils.isEmpty(super.getSuccessMessage()) ? getString(R.string.transactions_done_pending_operation) : super.getSuccessMessage() :
                org.apache.commons.lang3.StringUtils.isEmpty(super.getSuccessMessage()) ? getString(R.string.pending_operations_approve_success) : super.getSuccessMessage();
    }

    public void countNewPendingOperations(GetOperationsInput getOperationsInput, TransactionManagerResult<CountOutput> countPendingOperationsResult) {
        this.countOperationsResult = countPendingOperationsResult;
        // The count comes back through onGetPendingOperationsCountSuccess or
        // onGetPendingOperationsCountFailed, which forward it to the stored callback.
        presenterPendingOperations.getPendingOperationsCount(getOperationsInput);
    }

    @Override
    public void onGetPendingOperationsCountSuccess(CountOutput result) {
        if (this.countOperationsResult != null)
            countOperationsResult.onInterfaceResultSuccess(result);
    }

    @Override
    public void onGetPendingOperationsCountFailed(String errorMessage, ErrorObj error) {
        if (countOperationsResult != null)
            countOperationsResult.onInterfaceResultFailed(errorMessage, error);
    }

    /**
     * Cart and store-and-forward requests are ignored here, and the callbacks passed in are never
     * called.
     */
    @Override
    public void addToCart(Integer componentId, TransactionWorkflowObject transactionObject, TransactionManagerResult<BaseTransactionOutput> baseTransactionOutputTransactionManagerResult) {

    }

    @Override
    public void editCart(Integer componentId, TransactionWorkflowObject transactionObject, TransactionManagerResult<BaseTransactionOutput> baseTransactionOutputTransactionManagerResult) {

    }

    @Override
    public void addToStoreAndForward(Integer componentId, TransactionWorkflowObject transactionWorkflowObject, Date date, TransactionManagerResult<BaseTransactionOutput> baseTransactionOutputTransactionManagerResult) {

    }
}
