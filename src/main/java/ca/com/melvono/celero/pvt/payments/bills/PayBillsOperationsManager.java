/*
 * Runs a bill payment as a multi-page transaction. It supplies the page classes, the values used
 * for authentication and SMS tokens, and the floating share and favourite options, and it hands
 * the payment itself to PayBillsOperationsPresenter. A payment has two phases that share the
 * isSendMoneySimulation flag: executePayBillsSimulation sends a simulation and reports to an
 * OnPayBillsInterface, while either execute method sends the real request and reports to the
 * stored ResponseManagerResult. The presenter's success and failure callbacks read the flag to
 * choose which listener to notify. The payBillsRequest must be set before any of these calls, and
 * completion text loaded from ContentPresenter is passed on after each success.
 */
package ca.com.melvono.celero.pvt.payments.bills;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.components.bottomMenu.BottomTabsController;
import ca.com.melvono.celero.components.bottomMenu.objects.EmailOperationObject;
import ca.com.melvono.celero.components.bottomMenu.objects.InsertFavouriteObject;
import ca.com.melvono.celero.customNetwork.ResponseObjectResult;
import ca.com.melvono.celero.interfaces.ProductChooserInterface;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.newbase.basetransactions.NewBaseTransactionManagerFragment;
import ca.com.melvono.celero.newbase.basetransactions.NewBaseTransactionStep3Fragment;
import ca.com.melvono.celero.newbase.basetransactions.ResponseManagerResult;
import ca.com.melvono.celero.newbase.components.floatingButton.EbkMenuFloatingActionButton;
import ca.com.melvono.celero.newbase.components.shortcuts.FloatingActionShortcutsManager;
import ca.com.melvono.celero.objects.PageData;
import ca.com.melvono.celero.pvt.transactions.withHeaders.TransactionWithHeadersStep2Fragment;
import ca.com.melvono.celero.utils.UmbracoUtils;
import ca.com.melvono.celero.utils.enums.UmbracoEnum;

import com.obledor.android.core.features.presenters.contents.ContentPresenter;
import com.obledor.android.core.features.presenters.transactionWorkflow.objects.TransactionWorkflowObject;
import com.obledor.android.core.features.views.contents.ContentView;
import com.obledor.android.core.model.network.objects.generic.ContactDetailValue;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;
import com.obledor.android.core.model.network.response.contents.ResponseContent;
import com.obledor.android.core.model.output.transactions.BaseTransactionOutput;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import moxy.presenter.InjectPresenter;

public class PayBillsOperationsManager extends NewBaseTransactionManagerFragment implements PayBillsOperationBaseView, ProductChooserInterface, ContentView {

    /**
     * Filled by Moxy through the presenter binder; sends the simulated and real payment requests
     * and answers through onPayBillsOperationSuccess or onPayBillsOperationFail.
     */
    @InjectPresenter
    PayBillsOperationsPresenter payBillsOperationMakePresenter;
    /**
     * Loads the completion text requested by callUmbraco; its answer arrives in
     * onGetContentSuccess.
     */
    @InjectPresenter
    ContentPresenter contentPresenter;

    /**
     * Delegate for onProductSelected; while it is null, selections are dropped.
     */
    private ProductChooserInterface productChooserInterface;

    /**
     * Sent in both phases and read by the authentication maps and the favourite options, so
     * setPayBillsRequest must be called before any of them.
     */
    private PayBillsRequest payBillsRequest;

    private PayBillsDetail payBillsDetail;
    /**
     * Starts true and decides whether a payment reply goes to onPayBillsInterface (simulation) or
     * to executeTransactionResult (real run).
     */
    private boolean isSendMoneySimulation = true;
    private boolean isRecurring;
    /**
     * Listener for the simulation phase, stored by executePayBillsSimulation.
     */
    private OnPayBillsInterface onPayBillsInterface;

    /**
     * Listener for the real run, stored by either execute method.
     */
    private ResponseManagerResult<BaseTransactionOutput> executeTransactionResult;
    /**
     * Completion text from the content service; it stays null until a non-blank value arrives.
     */
    private String umbracoConclusionContent;
    private List<ResponseContent.ResponseContentResult> umbracoContent;
    protected HashMap<String, Object> otherData;

    @Override
    public int getTransactionId() {
        return 1000023;
    }

    @Override
    public String getTransactionTag() {
        return null;
    }

    @Override
    public FloatingActionShortcutsManager getFloatingButtonOptions() {
        // SharePDF and ShareSystem are always offered, and AddFavourite is added only for a
        // recurring payment.
        ArrayList<FloatingActionShortcutsManager.BottomBarButtonType> reportErrorButtonTypes = new ArrayList<>();
        reportErrorButtonTypes.add(FloatingActionShortcutsManager.BottomBarButtonType.SharePDF);
        reportErrorButtonTypes.add(FloatingActionShortcutsManager.BottomBarButtonType.ShareSystem);
        if (isRecurring) {
            reportErrorButtonTypes.add(FloatingActionShortcutsManager.BottomBarButtonType.AddFavourite);
        }
        // The favourite uses the source account by default. When the first bill payment has a
        // recurring frequency, it uses that payment's payee instead, and an empty payment list
        // keeps the account.
        String accountId = payBillsRequest.getFromAccount();
        // Operation id of the finished transaction, shared by the PDF, email and favourite
        // actions; the workflow output must already exist.
        String operationId = getTransactionWorkflowPresenter().getTransactionOutput().getOperationId();
        InsertFavouriteObject insertFavouriteObject = new InsertFavouriteObject(operationId, true, false, accountId);
        if (!payBillsRequest.getBillPayments().isEmpty() && !TextUtils.isEmpty(payBillsRequest.getBillPayments().get(0).getRecurringFrequency())) {
            insertFavouriteObject = new InsertFavouriteObject(operationId, true, false, payBillsRequest.getBillPayments().get(0).getPayeeId());
        }
        EmailOperationObject emailOperationObject = new EmailOperationObject(null, operationId);
        FloatingActionShortcutsManager floatingActionShortcutsManager = FloatingActionShortcutsManager.newInstance(new FloatingActionShortcutsManager.GeneralShortcutsPageArgs(reportErrorButtonTypes, EbkMenuFloatingActionButton.MainButtonRotationType.Degress90,
                FloatingActionShortcutsManager.BottomBarPDFType.OperationPDF, FloatingActionShortcutsManager.BottomBarEmailType.OperationEmail, operationId, null, null, emailOperationObject, null, insertFavouriteObject), R.drawable.ic_sc_float_main_details);

        return floatingActionShortcutsManager;
    }

    @Override
    public BottomTabsController getBottomBarOptions() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Page data and otherData are set before super.onCreate, so they are ready while the base
        // class is created. Without page data, otherData keeps its current value.
        setPageData(getApplicationPage().getPageData());
        PageData pageData = getPageData();
        if (pageData != null) {
            otherData = pageData.getOtherData();
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Page data (a favourite's) is cleared before the base class tears the view down, so the
        // next visit to this page does not start from it.
        cleanPageData();
        super.onDestroyView();
    }

    @Override
    public List<Class<? extends NewBaseFragment>> getPages() {
        List<Class<? extends NewBaseFragment>> pages = new ArrayList<>();
        pages.add(PayBillsFragment.class);
        pages.add(TransactionWithHeadersStep2Fragment.class);
        pages.add(NewBaseTransactionStep3Fragment.class);
        pages.add(PayBillsStep4Fragment.class);
        return pages;
    }

    @Override
    public void setTransactionInput(List<ContactDetailValue> data) {

    }

    @Override
    public HashMap<String, String> getHashMapForTransactionAuthentication() {
        // Only the source account and the first bill payment's amount are sent. The amount goes
        // through Double.toString, so 125.5 becomes "125.5" and 100 becomes "100.0". The request
        // needs at least one bill payment, or get(0) throws.
        HashMap<String, String> map = new HashMap<>();
        map.put("AccountNumber", payBillsRequest.getFromAccount());
        map.put("Amount", Double.toString(payBillsRequest.getBillPayments().get(0).getAmount().doubleValue()));
        return map;
    }

    @Override
    public HashMap<String, String> getHashMapForSmsToken() {
        // Holds the same two values as the authentication map, under the numeric keys "2" and "5"
        // instead of names.
        HashMap<String, String> map = new HashMap<>();
        map.put("2", payBillsRequest.getFromAccount());
        map.put("5", Double.toString(payBillsRequest.getBillPayments().get(0).getAmount().doubleValue()));
        return map;
    }

    @Override
    public void addToCart(Integer description, TransactionWorkflowObject twfObj, ResponseManagerResult<BaseTransactionOutput> resultListener) {

    }

    @Override
    public void editCart(Integer description, TransactionWorkflowObject twfObj, ResponseManagerResult<BaseTransactionOutput> resultListener) {
    }

    @Override
    public void addToStoreAndForward(Integer description, TransactionWorkflowObject twfObj, Date transactionDate, ResponseManagerResult<BaseTransactionOutput> resultListener) {

    }

    @Override
    public void executeTransactionWithCredentials(Integer description, String username, String password, TransactionWorkflowObject twfObj, ResponseManagerResult<BaseTransactionOutput> resultListener) {
        // The listener is stored and the flag cleared before the presenter call, because the flag
        // is sent as the simulation header and is read again when the reply comes back.
        executeTransactionResult = resultListener;
        isAddOrEditCartTransaction = false;
        setSendMoneySimulation(false);
        payBillsOperationMakePresenter.payBillsWithCredentials(description, username, password, payBillsRequest, isSendMoneySimulation);
    }

    @Override
    public void executeTransactionWithoutCredentials(Integer description, TransactionWorkflowObject twfObj, ResponseManagerResult<BaseTransactionOutput> resultListener) {
        executeTransactionResult = resultListener;
        // Same order of steps as the credentials path, but without user name and password headers.
        isAddOrEditCartTransaction = false;
        setSendMoneySimulation(false);
        payBillsOperationMakePresenter.payBills(description, payBillsRequest, isSendMoneySimulation);
    }

    @Override
    public void onProductSelected(Object product) {
        if (productChooserInterface != null) {
            productChooserInterface.onProductSelected(product);
        }
    }

    @Override
    public String getConfirmationTopMessage() {
        return getString(R.string.pay_bills_step_2_alert_title);
    }

    public String getTransactionDescription() {
        return getString(R.string.pay_bills_step_2_title);
    }

    @Override
    public void onPayBillsOperationSuccess(ResponseObjectResult<PayBillsResult.Result> responseObjectResult) {
        // Simulation reply: a Success of true ends the simulation phase, so the next reply is
        // handled as the real run. A false Success reports the server Message as a simulation
        // failure.
        if (isSendMoneySimulation) {
            if (responseObjectResult.getResult().isSuccess()) {
                setSendMoneySimulation(false);
                onPayBillsInterface.onPayBillsOperationSuccess(responseObjectResult.getResult());
            } else {
                onPayBillsInterface.onPayBillsOperationFail(true, responseObjectResult.getResult().getMessage(), null);
            }
        } else {
            // Real run: the reply is wrapped for the base workflow, and its per-payment statuses
            // become extra detail rows before the stored listener is told.
            BaseTransactionOutput baseTransactionOutput = new BaseTransactionOutput(responseObjectResult);
            addAdditionalDetail(responseObjectResult);
            executeTransactionResult.onInterfaceResultSuccess(baseTransactionOutput);
        }
        // Runs after either branch and passes on completion text that callUmbraco loaded earlier.
        if (StringUtils.isNotBlank(umbracoConclusionContent)) {
            setUmbracoConclusionContent(umbracoConclusionContent);
        }
    }

    /**
     * Adds two rows per bill payment status, its status text and then its confirmation number; two
     * statuses give four rows in the order status, number, status, number.
     */
    private void addAdditionalDetail(ResponseObjectResult<PayBillsResult.Result> responseObjectResult) {
        List<Object> AdditionalDetails = new ArrayList<>();
        for (PayBillsResult.Result.BillPaymentStatus status : responseObjectResult.getResult().getBillPaymentStatus()) {
            AdditionalDetails.add(new ObjectDetailValue(getString(R.string.pay_bills_recurring_status), status.getStatus()));
            AdditionalDetails.add(new ObjectDetailValue(getString(R.string.pay_bills_recurring_confirm_number), String.valueOf(status.getBillPaymentId())));
        }
        setAdditionalDetails(AdditionalDetails);
    }

    @Override
    public void onPayBillsOperationFail(String errorMessage, @Nullable ErrorObj errorObj) {
        // Errors are routed by the same flag that routes successes.
        if (isSendMoneySimulation) {
            onPayBillsInterface.onPayBillsOperationFail(true, errorMessage, errorObj);
        } else {
            executeTransactionResult.onInterfaceResultFailed(errorMessage, errorObj);
        }
    }

    @Override
    public void onGetContentSuccess(ResponseContent responseContent) {
        // A null response, a null result or blank text leaves any earlier content unchanged.
        if (responseContent != null) {
            if (responseContent.getResult() != null) {
                if (StringUtils.isNotBlank(responseContent.getResult().getValueAsText())) {
                    umbracoConclusionContent = responseContent.getResult().getValueAsText();
                }
            }
        }
    }

    @Override
    public void onGetContentFailed(String errorMessage, ErrorObj errorObj) {

    }

    /**
     * Requests the bill-payment completion content for the given transaction id; the reply is
     * handled by onGetContentSuccess or onGetContentFailed.
     */
    protected void callUmbraco(int transactionId) {
        contentPresenter.getContent(UmbracoUtils.createContentInput(transactionId, UmbracoEnum.TRANSACTIONS,
                UmbracoEnum.TRANSACTIONS_BILL_PAYMENT_COMPLETION));
    }

    /**
     * Starts the simulation phase. It sets the listener and the flag so the request carries a
     * simulation header of "true" and the reply reaches onPayBillsInterface.
     */
    public void executePayBillsSimulation(Integer title, OnPayBillsInterface onPayBillsInterface) {
        this.onPayBillsInterface = onPayBillsInterface;
        setSendMoneySimulation(true);
        payBillsOperationMakePresenter.payBills(title, payBillsRequest, isSendMoneySimulation);
    }

    /**
     * Receives simulation results; every failure call made in this class passes true for
     * simulation.
     */
    public interface OnPayBillsInterface {
        void onPayBillsOperationSuccess(PayBillsResult.Result paymentsResult);

        void onPayBillsOperationFail(boolean simulation, String errorMessage, @Nullable ErrorObj errorObj);
    }

    public void setPayBillsRequest(PayBillsRequest payBillsRequest) {
        this.payBillsRequest = payBillsRequest;
    }

    public void setPayBillsDetails(PayBillsDetail payBillsDetail) {
        this.payBillsDetail = payBillsDetail;
    }

    public boolean isSendMoneySimulation() {
        return isSendMoneySimulation;
    }

    public void setProductChooserInterface(ProductChooserInterface productChooserInterface) {
        this.productChooserInterface = productChooserInterface;
    }

    public PayBillsDetail getPayBillsDetail() {
        return payBillsDetail;
    }

    /**
     * Changing this between a request and its reply changes which listener receives the reply.
     */
    public void setSendMoneySimulation(boolean sendMoneySimulation) {
        isSendMoneySimulation = sendMoneySimulation;
    }

    public void setIsRecurring(boolean isRecurring) {
        this.isRecurring = isRecurring;
    }

    public HashMap<String, Object> getOtherData() {
        return otherData;
    }

    public void setOtherData(HashMap<String, Object> otherData) {
        this.otherData = otherData;
    }
}
