/*
 * Runs the mobile cheque deposit as a multi-page transaction: a deposit step followed by the
 * shared confirmation, authentication and result pages. Step fragments store the amount, cheque
 * photo paths, chosen account and pre-process response on this manager. They also request the
 * account list through getProductsList and ask it to show a captured side of the cheque. When the
 * transaction engine calls an execute method, the manager keeps the result callback and posts a
 * confirmation built from that stored state. On the presenter's reply it either builds the
 * conclusion details and reports success or forwards the failure, so the setters must have run
 * before execution.
 */
package ca.com.melvono.celero.newbase.pvt.movemoney.mdc;

import android.content.Intent;
import android.view.View;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.components.bottomMenu.BottomTabsController;
import ca.com.melvono.celero.components.bottomMenu.objects.EmailOperationObject;
import ca.com.melvono.celero.controller.MobileApplicationWorkFlow;
import ca.com.melvono.celero.customNetwork.ResponseObjectResult;
import ca.com.melvono.celero.interfaces.BeneficiaryAccountChooserInterface;
import ca.com.melvono.celero.interfaces.ProductsRequestInterface;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.newbase.basetransactions.ResponseManagerResult;
import ca.com.melvono.celero.newbase.pendingOperations.NewBasePendingOperationManagerFragment;
import ca.com.melvono.celero.objects.ApplicationPage;
import ca.com.melvono.celero.objects.PageData;
import ca.com.melvono.celero.pvt.chequeDeposit.service.ConfirmMDCPresenter;
import ca.com.melvono.celero.pvt.chequeDeposit.service.ConfirmMDCRequest;
import ca.com.melvono.celero.pvt.chequeDeposit.service.ConfirmMDCResponse;
import ca.com.melvono.celero.pvt.chequeDeposit.service.ConfirmMDCView;
import ca.com.melvono.celero.pvt.chequeDeposit.service.CoreProductCollection;
import ca.com.melvono.celero.pvt.chequeDeposit.service.CustomerProductsMDCPresenter;
import ca.com.melvono.celero.pvt.chequeDeposit.service.CustomerProductsMDCView;
import ca.com.melvono.celero.pvt.chequeDeposit.service.PreProcessMDCResponse;
import ca.com.melvono.celero.utils.MobileDateUtils;
import ca.com.melvono.celero.utils.ProductUtils;

import com.obledor.android.core.features.presenters.transactionWorkflow.objects.TransactionWorkflowObject;
import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.model.network.objects.generic.ContactDetailValue;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.core.model.output.transactions.BaseTransactionOutput;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import moxy.presenter.InjectPresenter;

public class NewChequeDepositManager extends NewBasePendingOperationManagerFragment implements CustomerProductsMDCView, BeneficiaryAccountChooserInterface, ConfirmMDCView {

	/**
	 * Moxy fills both presenter fields through the companion presenter binder; they stay null
	 * until injection runs.
	 */
	@InjectPresenter
	CustomerProductsMDCPresenter productsPresenter;
	@InjectPresenter
	ConfirmMDCPresenter confirmMDCPresenter;

	/**
	 * Deposit amount entered in the step; it is sent in the confirm request next to the read
	 * amount taken from the pre-process response.
	 */
	private Double amount;
	private ArrayList<Object> detailsListToShow;
	/**
	 * Receives the account selections relayed through onBeneficiaryAccountSelected, so it must be
	 * set before a selection arrives.
	 */
	private BeneficiaryAccountChooserInterface beneficiaryAccountChooserInterface;
	/**
	 * Holds the last caller of getProductsList; the products presenter's callbacks report to it,
	 * so each new request replaces the previous receiver.
	 */
	private ProductsRequestInterface productsRequestInterface;
	private ArrayList<Class<? extends NewBaseFragment>> pages;
	private String chequeFrontPhotoPath;
	private String chequeBackPhotoPath;
	private CustomerProduct selectedBeneficiaryProduct;
	private ResponseManagerResult<BaseTransactionOutput> executeTransactionResult;
	private PreProcessMDCResponse preProcessMDCResponse;

	/**
	 * Combines the device id with the chosen account id and with the deposit id, reference number,
	 * read amount and currency from the pre-process step. The selected product and the pre-process
	 * response must both be non-null, or this throws.
	 */
	private ConfirmMDCRequest generateConfirRequest() {
		String deviceId = ConfigData.getDeviceId();

		return new ConfirmMDCRequest(deviceId,
				selectedBeneficiaryProduct.getId(),
				preProcessMDCResponse.getDepositId(),
				preProcessMDCResponse.getReferenceNumber(),
				getAmount(),
				preProcessMDCResponse.getReadAmount(),
				preProcessMDCResponse.getCurrencyCode());
	}

	/**
	 * Rows are added in a fixed order: date, status, account, then the confirmation number only
	 * when the response carries a non-blank one. The list replaces the workflow object's details
	 * for the result page.
	 */
	private void generateDetailListConclusion(ConfirmMDCResponse confirmMDCResponse) {
		ArrayList<Object> detailsList = new ArrayList<>();
		generateDetailDate(detailsList);
		generateDetailStatus(detailsList);
		generateDetailAccount(detailsList);
		generateDetailConfirmationNumber(detailsList, confirmMDCResponse.getConfirmationNumber());
		getTransactionWorkflowObject().setDetailsList(detailsList);
	}

	@Override
	public void executeTransactionWithCredentials(Integer authMethod, String username, String password, TransactionWorkflowObject transactionWorkflowObject, ResponseManagerResult<BaseTransactionOutput> interfaceResult) {
		// The callback is stored before posting because the presenter answers later through
		// onPostConfirmMDCSuccess or onPostConfirmMDCFailed, which both read this field.
		this.executeTransactionResult = interfaceResult;
		confirmMDCPresenter.postConfirmMDC(generateConfirRequest());
	}

	@Override
	public void executeTransactionWithoutCredentials(Integer authMethod, TransactionWorkflowObject transactionWorkflowObject, ResponseManagerResult interfaceResult) {
		this.executeTransactionResult = interfaceResult;
		confirmMDCPresenter.postConfirmMDC(generateConfirRequest());
	}

	public void generateDetailAccount(ArrayList<Object> detailsList) {
		// Formats the account as name and number joined through the app's dash-separated key/value
		// string, shown as one value under the deposit-to label.
		ObjectDetailValue accountDetail = new ObjectDetailValue(getString(R.string.cheque_deposit_deposit_to), getString(R.string.general_key_value_string_with_dash_separator, selectedBeneficiaryProduct.getName(), selectedBeneficiaryProduct.getNumber()));
		detailsList.add(accountDetail);
	}

	protected void generateDetailConfirmationNumber(ArrayList<Object> detailsList, String confirmationNumber) {
		// A null, empty or whitespace-only number adds no row, so the details list then ends with
		// the account row.
		if (StringUtils.isBlank(confirmationNumber)) {
			return;
		}

		ObjectDetailValue confirmationDetail = new ObjectDetailValue(getString(R.string.cheque_deposit_confirm_number), confirmationNumber);
		detailsList.add(confirmationDetail);
	}

	protected void generateDetailDate(ArrayList<Object> detailsList) {
		// The date is the device's current time when the details are built, not a time returned by
		// the server.
		ObjectDetailValue depositDate = new ObjectDetailValue(getString(R.string.cheque_deposit_deposit_date), MobileDateUtils.formatStringDate(new Date()));
		detailsList.add(depositDate);
	}

	protected void generateDetailStatus(ArrayList<Object> detailsList) {
		// The status row always shows the literal Pending, whatever the confirm response contains.
		ObjectDetailValue status = new ObjectDetailValue(getString(R.string.cheque_deposit_deposit_status), "Pending");
		detailsList.add(status);
	}

	public Double getAmount() {
		return amount;
	}

	@Override
	public BottomTabsController getBottomBarOptions() {
		ArrayList<Integer> bottomBarOptions = new ArrayList<>();
		ApplicationPage applicationPage = MobileApplicationWorkFlow.getApplicationPageFromGoToTag("chequeDepositPage");
		// The page data is reset with all-null values before the page is handed to the bottom bar.
		applicationPage.setPageData(new PageData(null, null, null, null, null));

		BottomTabsController.BottomBarEmailType bottomBarEmailType = null;
		BottomTabsController.BottomBarPDFType bottomBarPDFType = null;
		String operationId = null;
		EmailOperationObject emailOperationObject = null;

		// Cart add or edit transactions get only the operations button. Otherwise the page also
		// offers PDF, email and system sharing keyed by the operation id from the transaction
		// output, which must exist at this point.
		if (isAddOrEditCartTransaction){
			bottomBarOptions.add(BottomTabsController.BottomBarButtonType.Operations.id());
		} else {
			bottomBarPDFType = BottomTabsController.BottomBarPDFType.OperationPDF;
			bottomBarEmailType = BottomTabsController.BottomBarEmailType.OperationEmail;
			operationId = getTransactionWorkflowPresenter().getTransactionOutput().getOperationId();
			emailOperationObject = new EmailOperationObject(null,operationId);
			bottomBarOptions.add(BottomTabsController.BottomBarButtonType.Operations.id());
			bottomBarOptions.add(BottomTabsController.BottomBarButtonType.SharePDF.id());
			bottomBarOptions.add(BottomTabsController.BottomBarButtonType.ShareEmail.id());
			bottomBarOptions.add(BottomTabsController.BottomBarButtonType.ShareSystem.id());
		}
		return BottomTabsController.newInstance(applicationPage, bottomBarOptions, bottomBarPDFType, bottomBarEmailType, operationId, null, null,emailOperationObject,null,null);
	}

	public String getChequeBackPhotoPath() {
		return chequeBackPhotoPath;
	}

	public String getChequeFrontPhotoPath() {
		return chequeFrontPhotoPath;
	}

	@Override
	public String getConfirmationTopMessage() {
		return getString(R.string.cheque_deposit_confirm_details);
	}

	public ArrayList<Object> getDetailsListToShow() {
		return detailsListToShow;
	}

	@Override
	public HashMap<String, String> getHashMapForSmsToken() {
		return null;
	}

	@Override
	public HashMap<String, String> getHashMapForTransactionAuthentication() {
		return null;
	}

	/**
	 * The page list is built lazily and rebuilt whenever it is empty: the deposit's own step, then
	 * the transaction engine's confirmation, authentication and result steps.
	 */
	@Override
	public List<Class<? extends NewBaseFragment>> getPages() {
		if (pages == null || pages.isEmpty()) {
			pages = new ArrayList<>();
			pages.add(NewChequeDepositStep1Fragment.class);
			pages.add(ca.com.melvono.celero.newbase.basetransactions.NewBaseTransactionStep2Fragment.class);
			pages.add(ca.com.melvono.celero.newbase.basetransactions.NewBaseTransactionStep3Fragment.class);
			pages.add(ca.com.melvono.celero.newbase.basetransactions.NewBaseTransactionStep4Fragment.class);
		}
		return pages;
	}

	/**
	 * The products presenter answers through onGetCustomerProductsSuccess or
	 * onGetCustomerProductsFailed, and both report to the interface stored here.
	 */
	public void getProductsList(int productType, ProductsRequestInterface productsRequestInterface) {
		this.productsRequestInterface = productsRequestInterface;
		productsPresenter.getCustomerProductsMDC();
	}

	public CustomerProduct getSelectedBeneficiaryProduct() {
		return selectedBeneficiaryProduct;
	}

	@Override
	public String getTitleCurrentPage() {
		return getString(R.string.cheque_deposit_title);
	}

	@Override
	public int getTransactionIcon() {
		return R.drawable.tr_cheques_capture;
	}

	@Override
	public int getTransactionId() {
		return 43;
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
	public void onBeneficiaryAccountSelected(Object account) {
		beneficiaryAccountChooserInterface.onBeneficiaryAccountSelected(account);
	}

	@Override
	public void onGetCustomerProductsFailed(String errorMessage, ErrorObj error) {
		this.productsRequestInterface.onProductsRequestFailed(errorMessage, error);
	}

	@Override
	public void onGetCustomerProductsSuccess(CoreProductCollection result) {
		ArrayList<CustomerProduct> customerProductList = new ArrayList<>();
		// A null result or an empty product list yields an empty list rather than a failure;
		// otherwise only products that ProductUtils reports as visible are passed on.
		if (result != null && ProductUtils.isNotEmptyListCustomerProducts(result.getCustomerProductList())) {
			customerProductList = ProductUtils.getProductsVisible(result.getCustomerProductList());
		}
		this.productsRequestInterface.onProductsRequestSuccess(customerProductList);
	}

	@Override
	public void onPostConfirmMDCFailed(String errorMessage, ErrorObj error) {
		executeTransactionResult.onInterfaceResultFailed(errorMessage, error);
	}

	@Override
	public void onPostConfirmMDCSuccess(ResponseObjectResult<ConfirmMDCResponse> result) {
		// Details are built before success is reported, so the result page already finds the
		// conclusion rows on the workflow object.
		generateDetailListConclusion(result.getResult());
		BaseTransactionOutput transactionOutput = new BaseTransactionOutput(result);
		executeTransactionResult.onInterfaceResultSuccess(transactionOutput);
	}

	public void setAmount(Double amount) {
		this.amount = amount;
	}

	public void setBeneficiaryAccountChooserInterface(BeneficiaryAccountChooserInterface beneficiaryAccountChooserInterface) {
		this.beneficiaryAccountChooserInterface = beneficiaryAccountChooserInterface;
	}

	public void setChequeBackPhotoPath(String chequeBackPhotoPath) {
		this.chequeBackPhotoPath = chequeBackPhotoPath;
	}

	public void setChequeFrontPhotoPath(String chequeFrontPhotoPath) {
		this.chequeFrontPhotoPath = chequeFrontPhotoPath;
	}

	public void setDetailsListToShow(ArrayList<Object> detailsListToShow) {
		this.detailsListToShow = detailsListToShow;
	}

	public void setPreProcessMDCResponse(PreProcessMDCResponse preProcessMDCResponse) {
		this.preProcessMDCResponse = preProcessMDCResponse;
	}

	public void setSelectedBeneficiaryProduct(CustomerProduct selectedBeneficiaryProduct) {
		this.selectedBeneficiaryProduct = selectedBeneficiaryProduct;
	}

	@Override
	public void setTransactionInput(List<ContactDetailValue> inputs) {
	}

	public View.OnClickListener showCaptureOnClick(String sideToShow) {
		// The side is captured in the listener and read only on click, so photo paths set after
		// the listener is created are still used.
		return v -> showChequeOneSide(sideToShow);
	}

	protected void showChequeOneSide(String sideToShow) {
		Intent showCheque = new Intent(getActivity(), NewShowChequeActivity.class);

		String title = "";
		String imagePath = "";

		// Only the two extra keys select a side; any other value starts the viewer with an empty
		// title and image path. A null side throws, since switching on a null String fails.
		switch (sideToShow) {
			case "EXTRA_CHEQUE_FRONT":
				title = getString(R.string.cheque_deposit_cheque_front);
				imagePath = getChequeFrontPhotoPath();
				break;
			case "EXTRA_CHEQUE_BACK":
				title = getString(R.string.cheque_deposit_cheque_back);
				imagePath = getChequeBackPhotoPath();
				break;
		}
		showCheque.putExtra("EXTRA_CHEQUE_IMAGE_PATH", imagePath);
		showCheque.putExtra("EXTRA_TITLE", title);
		startActivity(showCheque);
	}

}
