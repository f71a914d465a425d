/*
 * A fragment that shows one customer product in a single tappable row and lets the user pick
 * another from a dialog. onCreate reads the Bundle arguments written by the newInstance overloads
 * and asks ProductsPresenter for the products. onGetProductsSuccess keeps the visible products,
 * and populateProductChooser narrows them by transaction id, destination major type or plan
 * numbers, sorts them and picks an index. setProductList or populateAccountNumber then renders
 * that product and reports it to a ProductChooserInterface host looked up in onResume. The methods
 * share customerProducts, productIndex and a pending account number, and an empty result opens a
 * blocking retry dialog.
 */
package ca.com.melvono.celero.components.productChooser;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import ca.com.melvono.celero.MobileApplicationClass;
import ca.com.melvono.celero.R;
import ca.com.melvono.celero.components.CeleroDialog;
import ca.com.melvono.celero.components.CeleroDialogBuilder;
import ca.com.melvono.celero.controller.SuperRelativeLayout;
import ca.com.melvono.celero.interfaces.ProductChooserInterface;
import ca.com.melvono.celero.interfaces.ProductListItemPositionInterface;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.newbase.utils.TextUtils;
import ca.com.melvono.celero.pvt.transactionRules.TransactionRulesManager;
import com.obledor.android.core.utils.collections.CollectionUtils;
import ca.com.melvono.celero.utils.MobileCurrencyUtils;
import ca.com.melvono.celero.utils.ProductUtils;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.presenters.products.ProductsPresenter;
import com.obledor.android.core.features.views.products.ProductsView;
import com.obledor.android.core.model.input.products.ProductsInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.core.model.network.response.customerProducts.ResponseCustomerProducts;
import com.obledor.android.core.utils.FormatterClass;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import moxy.presenter.InjectPresenter;

/**
 * ProductsView receives the presenter's loading and result callbacks.
 * ProductListItemPositionInterface is the callback handed to ProductChooserDialog.
 * View.OnClickListener handles taps on the row.
 */
@SuppressWarnings("unchecked")
public class ProductChooserFragment extends NewBaseFragment implements View.OnClickListener, ProductListItemPositionInterface, ProductsView
{

	private static final String TAG = ProductChooserFragment.class.getSimpleName();
	/**
	 * Identity-based hash of the Class object, so it is the same for every instance within one
	 * process. It is the first ProductsInput argument in both the initial request and the retry
	 * request.
	 */
	private static final Integer COMPONENT_TAG = ProductChooserFragment.class.hashCode();

	/**
	 * Bundle keys written by the newInstance overloads and read back in onCreate, each read only
	 * if present.
	 */
	public static final String PRODUCT_TYPE = "PRODUCT_TYPE";
	public static final String PRODUCT_NUMBER = "PRODUCT_NUMBER";
	public static final String PRODUCT_SHOW_TITLE = "PRODUCT_SHOW_TITLE";
	public static final String PRODUCT_STATUS = "PRODUCT_STATUS";
	public static final String TITLE = "TITLE";
	public static final String TRANSACTION_ID = "TRANSACTION_ID";
	public static final String DESTINATION_MAJOR_TYPE = "DESTINATION_MAJOR_TYPE";

	public static final String DESTINATION_MAJOR_TYPES_TAG = "DESTINATION_MAJOR_TYPES_TAG";
	public static final String NO_ACCOUNTS_MSG = "NO_ACCOUNTS_MESSAGE_ERROR";
	public static final String OPEN_ACCOUNT_DEFAULT_PLAN_NRS = "OPEN_ACCOUNT_DEFAULT_PLAN_NRS";
	/**
	 * Extended-property id matched, ignoring case, when filtering by open-account plan numbers.
	 */
	public static final String registeredPlanContractNumberId = "RegisteredPlanContractNumber";

	/**
	 * Type codes compared with productTypes.get(0) when choosing the title, and with
	 * CustomerProduct.getType() when choosing the row layout and masking.
	 */
	public static final int CURRENT_ACCOUNT_TAG = 18;
	public static final int SAVING_ACCOUNT_TAG = 1;
	public static final int CREDIT_CARD_TAG = 2;
	public static final int DEBIT_CARD_TAG = 3;
	public static final int INVESTMENT_TAG = 17;
	public static final int LOAN_TAG = 12;
	public static final int PAY_BILLS = 20;
	public static final int PREPAID_CARD_TAG = 19;
	public static final int SELECT_ACCOUNT_TAG = 21;
	public static final int E_STATEMENTS_TAG = 22;
	public static final int SOURCE_ACCOUNT_TAG = 23;

	/**
	 * When the id is 0, populateProductChooser applies no transaction filtering at all.
	 */
	protected int transactionId = 0;

	protected ArrayList<Integer> productTypes;
	protected ArrayList<Integer> productStatus;
	protected ArrayList<CustomerProduct> customerProducts;
	protected String productNumber;
	protected boolean showTitle;
	/**
	 * Index into customerProducts of the product shown in the row, or -1 while nothing is chosen.
	 * It is set by a productNumber match, by the default-product lookup, or by
	 * populateAccountNumber.
	 */
	protected int productIndex = -1;
    /**
     * A non-blank majorType switches populateProductChooser to destination filtering and to the
     * open-account plan-number path.
     */
    protected String majorType;
    /**
     * Passed to the dialog. When it contains "IsStatementAccount", it also narrows the response to
     * statement accounts.
     */
    protected ArrayList<String> majorTypes;
	/**
	 * Time of the last accepted row tap, used for the 1000 ms debounce in onClick.
	 */
	private long lastClickTime;
	protected TextView chooserTitle;
	/**
	 * Title handed to the dialog. It can differ from the text in chooserTitle, for example for
	 * LOAN_TAG or when a transaction branch in populateProductChooser overrides it.
	 */
	private String productChooserTitle;
	/**
	 * Resolved in onResume. While it is null, onProductSelected neither notifies anyone nor
	 * updates accountNumber.
	 */
	private ProductChooserInterface productChooserInterface;
	protected ViewGroup productChooserLl;
	protected SuperRelativeLayout fragmentView;
    /**
     * Account number asked for before a matching product was available. populateProductChooser
     * replays it after each load, and it is cleared once a match is found.
     */
    private String toPopulateWithAccount = "";
    /**
     * Display number of the last product reported to the listener. It is passed to the dialog.
     */
    private String accountNumber;
    private String title;
	private String defaultPlanNumbers;
	/**
	 * Snapshot of the open-account list taken before the plan-number filter runs, so
	 * filteredListToPlanNumberOpenAccounts can refilter from scratch.
	 */
	private ArrayList<CustomerProduct> originalFilteredProducts = new ArrayList<>();
    /**
     * Visible products from the last successful response, possibly narrowed to statement accounts.
     * This is the input to every transaction filter.
     */
    private ArrayList<CustomerProduct> responseCustomerProductList;
    /**
     * Unfiltered response list. It is set only when the statement-account filter applies.
     */
    private ArrayList<CustomerProduct> responseCustomerProductListWithoutFilter;

	/**
	 * Package-visible so the presenter binder can assign it. It must be bound before onCreate
	 * calls getProducts on it.
	 */
	@InjectPresenter
	ProductsPresenter productsPresenter;

	/**
	 * Defaults to the resource string in onCreate and is replaced by the NO_ACCOUNTS_MSG argument
	 * when one is given.
	 */
	private String noAccountsMsg;

	/**
	 * Keeps only products that have a RegisteredPlanContractNumber property whose value occurs in
	 * defaultPlanNumbers. The check uses String.contains, so the value "456" matches the plan
	 * numbers "123,456". When defaultPlanNumbers is null or empty, the method does nothing: the
	 * list, the index and the row stay as they were.
	 */
	private void filterByOpenAccountDefaultPlanNrs()
	{
		if(StringUtils.isNotEmpty(this.defaultPlanNumbers))
		{
			ArrayList<CustomerProduct> customerProductTempList = new ArrayList<>();
			for (CustomerProduct customerProduct : this.customerProducts)
			{
				if(!org.springframework.util.CollectionUtils.isEmpty(customerProduct.getExtendedProperties())) {
					for (ExtendedPropertie extendedPropertie : customerProduct.getExtendedProperties()) {
						if (registeredPlanContractNumberId.equalsIgnoreCase(extendedPropertie.getiD())
								&& defaultPlanNumbers.contains(extendedPropertie.getValue())) {

							customerProductTempList.add(customerProduct);
						}
						}
				}
			}
			// The old index pointed into the unfiltered list, so it is recomputed for the filtered
			// one. The result falls back to 0 when no product is marked default.
			this.customerProducts = customerProductTempList;
			this.productIndex = getDefaultAccountIndex(this.customerProducts);
			if(CollectionUtils.isNotEmpty(this.customerProducts))
			{
				setProductList();
			} else
			{
				populateEmptyLayout();
				// null tells the listener that nothing is selected, and accountNumber becomes "".
				this.onProductSelected(null);
			}
		}
	}

	/**
	 * Keeps visible products whose "eTransfer" property is "True", both compared ignoring case. A
	 * null or empty input gives an empty list, never null. Unlike
	 * filterByOpenAccountDefaultPlanNrs, this does not touch any fragment state.
	 */
	public static ArrayList<CustomerProduct> filterProductsByEtransfers(List<CustomerProduct> customerProducts)
	{
		ArrayList<CustomerProduct> filteredProductsList = new ArrayList<>();

		if(CollectionUtils.isNotEmpty(customerProducts))
		{
			for (CustomerProduct customerProduct : customerProducts)
			{
				if(!org.springframework.util.CollectionUtils.isEmpty(customerProduct.getExtendedProperties()))
				{
					for (ExtendedPropertie extendedPropertie : customerProduct.getExtendedProperties())
					{
						if("eTransfer".equalsIgnoreCase(extendedPropertie.getiD()) && "True".equalsIgnoreCase(extendedPropertie.getValue()) && customerProduct.getVisible())
						{
							filteredProductsList.add(customerProduct);
						}
					}
				}
			}
		}
		return filteredProductsList;
	}

	/**
	 * Returns the index of the first product whose getDefault() is true, e.g. 1 for defaults
	 * [false, true, true]. It returns 0 when none is default and also when the list is null or
	 * empty, so callers must check for emptiness before indexing with the result.
	 */
	private static int getDefaultAccountIndex(List<CustomerProduct> customerProducts)
	{
		if(CollectionUtils.isNotEmpty(customerProducts))
		{
			for (int i = 0; i < customerProducts.size(); i++)
			{
				if(customerProducts.get(i).getDefault()) return i;
			}
		}
		return 0;
	}

	/**
	 * Apply filter to products.
	 */
	private ArrayList<CustomerProduct> getFilteredList(int transactionId)
	{
		// Always filters the last response list, not whatever list was passed to
		// populateProductChooser. In the normal flow these are the same list.
		return TransactionRulesManager.filterProducts(this.responseCustomerProductList, transactionId);
	}

    /**
     * Asks the rules for the source categories the transaction's rule allows for this destination
     * major type, then keeps response products in those categories.
     */
    private List<CustomerProduct> getFilteredListByDestination(int transactionId, String majorType)
    {

        ArrayList<String> allowedCategories = TransactionRulesManager.getSourceCategories(TransactionRulesManager.getTransactionRuleByID(transactionId), majorType);
        return TransactionRulesManager.filterSourceProductsByCategory(this.responseCustomerProductList, allowedCategories);
    }

	/**
	 * Sets the visible title and the dialog title from the first requested product type. An
	 * unknown type, an empty type list or a missing chooserTitle leaves both unchanged. A
	 * non-blank title argument then overrides both, so a fragment built without product types
	 * shows only that explicit title.
	 */
	private void getProductChooserTitle()
	{
		if (chooserTitle != null && CollectionUtils.isNotEmpty(productTypes))
		{
			switch (productTypes.get(0))
			{
				case DEBIT_CARD_TAG:
				case CREDIT_CARD_TAG:
					chooserTitle.setText(getResources().getString(R.string.product_chooser_my_cards));
					productChooserTitle = getResources().getString(R.string.product_chooser_my_cards);
					break;
				case LOAN_TAG:
					chooserTitle.setText(getResources().getString(R.string.product_chooser_my_credits));
					productChooserTitle = getResources().getString(R.string.product_chooser_my_accounts);
					break;
				case CURRENT_ACCOUNT_TAG:
					chooserTitle.setText(getResources().getString(R.string.product_chooser_my_accounts));
					productChooserTitle = getResources().getString(R.string.product_chooser_my_accounts);
					break;
				case PREPAID_CARD_TAG:
					chooserTitle.setText(getResources().getString(R.string.product_chooser_my_cards));
					productChooserTitle = getResources().getString(R.string.product_chooser_my_cards);
					break;
				case SAVING_ACCOUNT_TAG:
					chooserTitle.setText(getResources().getString(R.string.transfers_choose_account));
					productChooserTitle = getResources().getString(R.string.product_chooser_my_accounts);
					break;
				case PAY_BILLS:
					chooserTitle.setText(getResources().getString(R.string.pay_bills_pay_from));
					productChooserTitle = getResources().getString(R.string.pay_bills_pay_from);
					break;
				case INVESTMENT_TAG:
					chooserTitle.setText(getResources().getString(R.string.product_chooser_investments));
					productChooserTitle = getResources().getString(R.string.product_chooser_my_accounts);
					break;
				case SELECT_ACCOUNT_TAG:
					chooserTitle.setText(getResources().getString(R.string.transfers_choose_account));
					productChooserTitle = getResources().getString(R.string.transfers_choose_account);
					break;
				case E_STATEMENTS_TAG:
					chooserTitle.setText(getResources().getString(R.string.e_statements_view_select_account_header));
					productChooserTitle = getResources().getString(R.string.e_statements_view_select_account_header);
					break;
				case SOURCE_ACCOUNT_TAG:
					chooserTitle.setText(getResources().getString(R.string.transactionCartDetails_sourceAccount));
					productChooserTitle = getResources().getString(R.string.transfers_choose_account);
					break;
				default:
					break;
			}
		}

		// The explicit title wins over the type-based text set above.
		if (StringUtils.isNotBlank(title))
		{
			chooserTitle.setText(title);
			productChooserTitle = title;
		}
	}

	/**
	 * Transaction id 1000111 selects the debit-card filter in populateProductChooser and is passed
	 * to the dialog as a flag.
	 */
	private boolean isCardTransaction()
	{
		return this.transactionId == 1000111;
	}

	private boolean isETransferTransaction()
	{
		// These two ids select filterProductsByEtransfers in populateProductChooser.
		return this.transactionId == 1000066 || this.transactionId == 1000075;
	}

	/**
	 * Each overload writes a different subset of keys; any key left out leaves its field at the
	 * default in onCreate. This one sets the product types, statuses, an explicit title and the
	 * transaction id, with showTitle true.
	 */
	public static ProductChooserFragment newInstance(ArrayList<Integer> productTypes, ArrayList<Integer> productStatus,
													 String title, int transactionId)
	{
		ProductChooserFragment productChooserFragment = new ProductChooserFragment();
		Bundle arguments = new Bundle();
		arguments.putIntegerArrayList(ProductChooserFragment.PRODUCT_TYPE, productTypes);
		arguments.putIntegerArrayList(ProductChooserFragment.PRODUCT_STATUS, productStatus);
		arguments.putBoolean(ProductChooserFragment.PRODUCT_SHOW_TITLE, true);
		arguments.putString(ProductChooserFragment.TITLE, title);
		arguments.putInt(ProductChooserFragment.TRANSACTION_ID, transactionId);
		productChooserFragment.setArguments(arguments);
		return productChooserFragment;
	}

	/**
	 * Same as above without a title, so the title comes from the first product type.
	 */
	public static ProductChooserFragment newInstance(ArrayList<Integer> productTypes, ArrayList<Integer> productStatus,
													 int transactionId)
	{
		ProductChooserFragment productChooserFragment = new ProductChooserFragment();
		Bundle arguments = new Bundle();
		arguments.putIntegerArrayList(ProductChooserFragment.PRODUCT_TYPE, productTypes);
		arguments.putIntegerArrayList(ProductChooserFragment.PRODUCT_STATUS, productStatus);
		arguments.putBoolean(ProductChooserFragment.PRODUCT_SHOW_TITLE, true);
		arguments.putInt(ProductChooserFragment.TRANSACTION_ID, transactionId);
		productChooserFragment.setArguments(arguments);
		return productChooserFragment;
	}

	/**
	 * Preselects the product whose display number matches productNumber. PRODUCT_SHOW_TITLE is not
	 * written, so showTitle stays false.
	 */
	public static ProductChooserFragment newInstance(ArrayList<Integer> productTypes, String productNumber,
													 ArrayList<Integer> productStatus, int transactionId)
	{
		ProductChooserFragment productChooserFragment = new ProductChooserFragment();
		Bundle arguments = new Bundle();
		arguments.putIntegerArrayList(ProductChooserFragment.PRODUCT_TYPE, productTypes);
		arguments.putString(ProductChooserFragment.PRODUCT_NUMBER, productNumber);
		arguments.putIntegerArrayList(ProductChooserFragment.PRODUCT_STATUS, productStatus);
		arguments.putInt(ProductChooserFragment.TRANSACTION_ID, transactionId);
		productChooserFragment.setArguments(arguments);
		return productChooserFragment;
	}

	/**
	 * Lets the caller set showTitle, with no preselected product or explicit title.
	 */
	public static ProductChooserFragment newInstance(ArrayList<Integer> productTypes, boolean showTitle,
													 ArrayList<Integer> productStatus, int transactionId)
	{
		ProductChooserFragment productChooserFragment = new ProductChooserFragment();
		Bundle arguments = new Bundle();
		arguments.putIntegerArrayList(ProductChooserFragment.PRODUCT_TYPE, productTypes);
		arguments.putBoolean(ProductChooserFragment.PRODUCT_SHOW_TITLE, showTitle);
		arguments.putIntegerArrayList(ProductChooserFragment.PRODUCT_STATUS, productStatus);
		arguments.putInt(ProductChooserFragment.TRANSACTION_ID, transactionId);
		productChooserFragment.setArguments(arguments);
		return productChooserFragment;
	}

    /**
     * No product types are written, so the title comes only from the title argument.
     */
    public static ProductChooserFragment newInstance(int transactionId, String productNumber, String title)
	{
		ProductChooserFragment productChooserFragment = new ProductChooserFragment();
		Bundle arguments = new Bundle();
		arguments.putInt(ProductChooserFragment.TRANSACTION_ID, transactionId);
		arguments.putString(ProductChooserFragment.TITLE, title);
		arguments.putString(ProductChooserFragment.PRODUCT_NUMBER, productNumber);
		arguments.putBoolean(ProductChooserFragment.PRODUCT_SHOW_TITLE, true);
		productChooserFragment.setArguments(arguments);
		return productChooserFragment;
	}

	/**
	 * Open-account variant. The destination major type enables destination filtering, and
	 * planNumbers enables the RegisteredPlanContractNumber filter on the result.
	 */
	public static ProductChooserFragment newInstance(int transactionId, String title, String planNumbers, String destinationMajorType)
	{
		ProductChooserFragment productChooserFragment = new ProductChooserFragment();
		Bundle arguments = new Bundle();
		arguments.putInt(ProductChooserFragment.TRANSACTION_ID, transactionId);
		arguments.putString(ProductChooserFragment.TITLE, title);
		arguments.putBoolean(ProductChooserFragment.PRODUCT_SHOW_TITLE, true);
		arguments.putString(DESTINATION_MAJOR_TYPE, destinationMajorType);
		arguments.putString(OPEN_ACCOUNT_DEFAULT_PLAN_NRS, planNumbers);
		productChooserFragment.setArguments(arguments);
		return productChooserFragment;
	}

    /**
     * The major-types list is forwarded to the dialog and can enable the statement-account filter.
     */
    public static ProductChooserFragment newInstance(int transactionId, String productNumber, String title, ArrayList<String> destinationMajorTypes)
    {
        ProductChooserFragment productChooserFragment = new ProductChooserFragment();
        Bundle arguments = new Bundle();
        arguments.putString(ProductChooserFragment.TITLE, title);
        arguments.putStringArrayList(DESTINATION_MAJOR_TYPES_TAG, destinationMajorTypes);
        arguments.putString(ProductChooserFragment.PRODUCT_NUMBER, productNumber);
        arguments.putBoolean(ProductChooserFragment.PRODUCT_SHOW_TITLE, true);
        arguments.putInt(ProductChooserFragment.TRANSACTION_ID, transactionId);
        productChooserFragment.setArguments(arguments);
        return productChooserFragment;
	}

	/**
	 * Same as above, plus a custom message for the no-accounts dialog.
	 */
	public static ProductChooserFragment newInstance(int transactionId, String productNumber, String title, ArrayList<String> destinationMajorTypes, String noAccountMsg)
	{
		ProductChooserFragment productChooserFragment = new ProductChooserFragment();
		Bundle arguments = new Bundle();
		arguments.putString(ProductChooserFragment.TITLE, title);
		arguments.putString(NO_ACCOUNTS_MSG, noAccountMsg);
		arguments.putStringArrayList(DESTINATION_MAJOR_TYPES_TAG, destinationMajorTypes);
		arguments.putString(ProductChooserFragment.PRODUCT_NUMBER, productNumber);
		arguments.putBoolean(ProductChooserFragment.PRODUCT_SHOW_TITLE, true);
		arguments.putInt(ProductChooserFragment.TRANSACTION_ID, transactionId);
		productChooserFragment.setArguments(arguments);
		return productChooserFragment;
	}

	@Override
	public void showLoading()
	{
		// fragmentView is assigned in onCreateView, so the presenter must not call this before the
		// view exists.
		this.fragmentView.showLoadingView();
	}

	@Override
	public void hideLoading()
	{
		this.fragmentView.hideLoadingView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onAttach(Context context)
	{
		super.onAttach(context);
	}

	@Override
	public void onClick(View v)
	{
		// Ignores taps within 1000 ms of the last accepted one. With the last accepted tap at 5000
		// ms, a tap at 5600 is dropped and a tap at 6000 is accepted, because 1000 is not less
		// than 1000.
		if (SystemClock.elapsedRealtime() - lastClickTime < 1000)
			return;
		else
			productChooserLl.requestFocus();

		lastClickTime = SystemClock.elapsedRealtime();
		// Opens the dialog over the whole filtered list, with the current index marked. This
		// fragment is passed as the callback the dialog reports back through.
		ProductChooserDialog.showListProduct(customerProducts, productIndex, this, productChooserTitle, this.majorTypes, this.accountNumber, isCardTransaction()).show(getChildFragmentManager(), TAG);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Set before the arguments are read so that a NO_ACCOUNTS_MSG argument can replace it.
		this.noAccountsMsg = getString(R.string.error_no_products_to_display);
		if (getArguments() != null)
		{
			if (getArguments().containsKey(PRODUCT_TYPE))
				this.productTypes = getArguments().getIntegerArrayList(PRODUCT_TYPE);

			if (getArguments().containsKey(PRODUCT_SHOW_TITLE))
				this.showTitle = getArguments().getBoolean(PRODUCT_SHOW_TITLE);

			if (getArguments().containsKey(PRODUCT_NUMBER))
				this.productNumber = getArguments().getString(PRODUCT_NUMBER);

			if (getArguments().containsKey(PRODUCT_STATUS))
				this.productStatus = getArguments().getIntegerArrayList(PRODUCT_STATUS);

			if (getArguments().containsKey(TITLE))
				this.title = getArguments().getString(TITLE);

			if (getArguments().containsKey(NO_ACCOUNTS_MSG))
				this.noAccountsMsg = getArguments().getString(NO_ACCOUNTS_MSG);

			if (getArguments().containsKey(TRANSACTION_ID))
				this.transactionId = getArguments().getInt(TRANSACTION_ID);

			if (getArguments().containsKey(DESTINATION_MAJOR_TYPES_TAG))
				this.majorTypes = getArguments().getStringArrayList(DESTINATION_MAJOR_TYPES_TAG);

			if (getArguments().containsKey(DESTINATION_MAJOR_TYPE))
				this.majorType = getArguments().getString(DESTINATION_MAJOR_TYPE);

			if (getArguments().containsKey(OPEN_ACCOUNT_DEFAULT_PLAN_NRS))
				this.defaultPlanNumbers = getArguments().getString(OPEN_ACCOUNT_DEFAULT_PLAN_NRS);

			// The first request carries only the status filter. The retry in
			// showAlertNoAccountsAvailable also passes productTypes and transactionId. No request
			// is made when the fragment has no arguments.
			ProductsInput productsInput = new ProductsInput(COMPONENT_TAG, null, null, this.productStatus, true, null);
			productsPresenter.getProducts(productsInput);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Inflate the layout for this fragment
		fragmentView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_product_chooser, container, false);
		// Starts with the loading overlay hidden. The title view and the row container are cached
		// for getProductChooserTitle and the populate methods.
		hideLoading();
		this.chooserTitle = fragmentView.findViewById(R.id.chooser_title);
		productChooserLl = fragmentView.findViewById(R.id.product_chooser_ll);
		return fragmentView;
	}

	@Override
	public void onGetProductsFailed(String message, ErrorObj error)
	{
		// A message equal to "OK", ignoring case, is not treated as a failure, and nothing is
		// shown. Any other message is replaced by a text chosen from transactionId and majorType.
		if (!"OK".equalsIgnoreCase(message))
		{
			hideLoading();
			HandlerErrorMessageAccounts errorMessageAccounts = new HandlerErrorMessageAccounts(getResources());
			String msgErrorHandler = errorMessageAccounts.getErrorMessageForTransaction(transactionId, majorType);
			showAlertNoAccountsAvailable(msgErrorHandler);

		}
	}

	@Override
	public void onGetProductsSuccess(ResponseCustomerProducts response)
	{
		hideLoading();

		// When the result is null or its list is empty, responseCustomerProductList keeps its
		// previous value (null on the first load), and populateProductChooser then shows the
		// no-accounts dialog if that is empty.
		if(response.getResult() != null)
		{
			if(CollectionUtils.isNotEmpty(response.getResult().getListCustomerProducts()))
			{
				this.responseCustomerProductList = new ArrayList<>();
				this.responseCustomerProductList = ProductUtils.getProductsVisible(response.getResult().getListCustomerProducts());

				// The statement filter keeps the raw response for
				// getResponseCustomerProductListWithoutFilter and narrows the visible list to
				// products whose "IsStatementAccount" key is true.
				if(CollectionUtils.isNotEmpty(this.majorTypes) && majorTypes.contains("IsStatementAccount"))
				{
					this.responseCustomerProductListWithoutFilter = response.getResult().getListCustomerProducts();
					this.responseCustomerProductList = ProductUtils.getProductsKeyTrue(this.responseCustomerProductList, "IsStatementAccount");
				}
			}
		}

		populateProductChooser(this.responseCustomerProductList);
	}

	/**
	 * Selection by position is not used; dialog selections arrive through
	 * onItemClickedAccountNumber.
	 */
	@Override
	public void onItemClicked(int position)
	{

	}

    @Override
    public void onItemClickedAccountNumber(String productNumber)
    {
        this.populateAccountNumber(productNumber);
    }

    protected void onProductSelected(Object product)
	{
		try
		{
			if (productChooserInterface != null)
			{
                // Stores the selection's display number, or "" for null, which the next dialog
                // receives as accountNumber. A non-CustomerProduct argument throws a
                // ClassCastException, which is caught and logged below.
                this.accountNumber = product != null ? ((CustomerProduct)product).getDisplayNumber() : "";
				productChooserInterface.onProductSelected(product);
			}
		}
		catch (Exception error)
		{
			Log.e(TAG, "Error casting product chooser interface", error);
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Runs on every resume, after onCreateView, so a setTitle call made before the fragment
		// resumes takes effect here.
		getProductChooserTitle();
		// The listener is looked up again on every resume, in the new shell's container, else in the
		// legacy workflow's content frame. If neither implements the interface, the previous
		// listener is kept.
		if ((fragmentView != null) && ((FragmentActivity) fragmentView.getContext()).getSupportFragmentManager().findFragmentById(R.id.nav_host_container) instanceof ProductChooserInterface)
			productChooserInterface = (ProductChooserInterface) ((FragmentActivity) fragmentView.getContext()).getSupportFragmentManager().findFragmentById(R.id.nav_host_container);
		else if ((fragmentView != null) && ((FragmentActivity) fragmentView.getContext()).getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof ProductChooserInterface)
			productChooserInterface = (ProductChooserInterface) ((FragmentActivity) fragmentView.getContext()).getSupportFragmentManager().findFragmentById(R.id.content_frame);
	}

    /**
     * Selects and renders the product whose display number equals the given one, ignoring case.
     * The number is stored first, so if products are not loaded yet or none match,
     * populateProductChooser retries it after the next load. On a match the listener is notified
     * before the row is redrawn. Debit, prepaid and credit card numbers are masked, and debit
     * cards use the card layout.
     */
    public void populateAccountNumber(String toPopulateWithAccount)
    {
        this.toPopulateWithAccount = toPopulateWithAccount;

        if (!StringUtils.isNotBlank(toPopulateWithAccount) || !CollectionUtils.isNotEmpty(customerProducts))
            return;
        CustomerProduct customerProduct = null;
        for (int i = 0; i < customerProducts.size(); i++)
        {
            if (toPopulateWithAccount.equalsIgnoreCase(customerProducts.get(i).getDisplayNumber()))
            {
                customerProduct = customerProducts.get(i);
                productIndex = i;
                onProductSelected(customerProduct);
                break;
            }
        }
        // Only a successful match clears the pending number, so an unmatched one stays queued.
        if (customerProduct != null)
            this.toPopulateWithAccount = "";
        if (productIndex != -1 && customerProduct != null)
        {
            String productNumber = customerProduct.getDisplayNumber();
            String balance = customerProduct.getBalance();
            if (customerProduct.getType() == SAVING_ACCOUNT_TAG)
            {
                balance = customerProduct.getBalance();

            } else if (customerProduct.getType() == DEBIT_CARD_TAG || customerProduct.getType() == PREPAID_CARD_TAG
                    || customerProduct.getType() == CREDIT_CARD_TAG)
            {
                productNumber = FormatterClass.formatStringToMaskedCardNumber(customerProduct.getDisplayNumber());
            }


            if (customerProduct.getType() == DEBIT_CARD_TAG)
            {
                populateCardView(customerProduct.getName(), productNumber, customerProduct.getDefault());
            } else
            {
                populateView(customerProduct.getName(), productNumber, balance, customerProduct.getDefault(), customerProduct.getCurrency());
            }
        }
    }

    /**
     * Main pipeline after a load. With a non-zero transaction id it filters by destination major
     * type, or else by the eTransfer ids, by id 1000108 (saving and current accounts in "CAD"), by
     * the transaction rules for non-card ids, or to debit cards only. It then sorts, picks an
     * index, renders or applies the plan-number filter, and finally replays any pending account
     * number. An empty input or an empty filtered result opens the no-accounts dialog.
     */
    public void populateProductChooser(ArrayList<CustomerProduct> customerProductList)
    {
        boolean isOpenAccount = false;
        List<CustomerProduct> customerProducts = customerProductList;
        if (CollectionUtils.isNotEmpty(customerProductList))
        {
            if (this.transactionId != 0)
            {
                if (StringUtils.isNotBlank(majorType))
                {
                    customerProducts = getFilteredListByDestination(this.transactionId, majorType);
                    // Marks the open-account path, the only one on which plan-number filtering can
                    // run.
                    isOpenAccount = true;
                }
                else
                {
					if(isETransferTransaction())
					{
						customerProducts = filterProductsByEtransfers(customerProductList);
					}
					else if (this.transactionId == 1000108)
					{
						customerProducts = ProductUtils.getProductsByCurrency(ProductUtils.getProductsByProductType(customerProductList, new ArrayList<>(Arrays.asList(SAVING_ACCOUNT_TAG, CURRENT_ACCOUNT_TAG))), "CAD");
						this.productChooserTitle = getResources().getString(R.string.transfers_choose_account);
					}
					else if(!isCardTransaction())
					{
						customerProducts = getFilteredList(this.transactionId);
					}
					else
					{
						customerProducts = ProductUtils.filterCardsInCustomerProducts(customerProductList, new ArrayList<>(Collections.singletonList(DEBIT_CARD_TAG)));
						productChooserTitle = getResources().getString(R.string.manage_debit_cards_select_card_header_label);
					}
                }
            }

            // Sorts in place by CustomerProduct's natural order. With transaction id 0 this
            // reorders the response list itself. Sorting must happen before the index search
            // below, because productIndex refers to sorted positions.
            Collections.sort(customerProducts);

            if (StringUtils.isNotBlank(this.productNumber))
            {
                for (int i = 0; i < customerProducts.size(); i++)
                {
                    if (this.productNumber.equalsIgnoreCase(customerProducts.get(i).getDisplayNumber()))
                    {
                        this.productIndex = i;
                        break;
                    }
                }
            }

            // The index is replaced only while it is still -1, so an index kept from an earlier
            // load or selection is reused. Note that it may not point to the same product after
            // refiltering.
            if (this.productIndex == -1)
            {
                this.productIndex = getDefaultAccountIndex(customerProducts);
            }

            if (CollectionUtils.isNotEmpty(customerProducts))
            {
				// Copied so that later plan-number filtering replaces this.customerProducts
				// without altering the filter's output list.
				this.customerProducts = new ArrayList<>(customerProducts);

				//Filter list of products based on defaultPlan and Open account contract number matching.
				if(StringUtils.isNotEmpty(this.defaultPlanNumbers) && isOpenAccount)
				{
					// Snapshot for filteredListToPlanNumberOpenAccounts, taken before the
					// plan-number filter narrows the list.
					this.originalFilteredProducts = new ArrayList<>(customerProducts);
					filterByOpenAccountDefaultPlanNrs();
				}
				else
				{
					setProductList();
				}
            }
            else
            {
                showAlertNoAccountsAvailable(noAccountsMsg);
            }
        }
        else
        {
            showAlertNoAccountsAvailable(noAccountsMsg);
        }

        // Replays an account number requested before the products had arrived.
        if (!toPopulateWithAccount.isEmpty())
            populateAccountNumber(toPopulateWithAccount);
    }

	public ArrayList<CustomerProduct> getCustomerProductsList(int transactionId)
	{
		// Applies the transaction rules for any id to the last response list, without sorting or
		// choosing a default.
		return getFilteredList(transactionId);
	}

    public ArrayList<CustomerProduct> getAllProducts()
    {
        // Returns the field itself. It is null until a successful load with products.
        return this.responseCustomerProductList;
    }

	public ArrayList<CustomerProduct> getResponseCustomerProductListWithoutFilter()
	{
		// null unless the statement-account filter ran on a load.
		return this.responseCustomerProductListWithoutFilter;
	}

    public void setTitle(String title)
    {
        // Only stored; the title is shown on the next getProductChooserTitle call, which happens
        // in onResume.
        this.title = title;
    }

    /**
     * Replaces the row content with the card layout: a fixed label, the number as given (already
     * masked by callers) and the product name as nickname. Nothing is inflated when the fragment
     * has no activity, which leaves the row empty after removeAllViews. The row is made clickable
     * before inflation.
     */
    private void populateCardView(String productName, String productNumber, boolean defaultProduct)
    {
        productChooserLl.removeAllViews();
        productChooserLl.invalidate();
        productChooserLl.setOnClickListener(this);
        if (getActivity() != null)
        {
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (inflater != null)
            {
                View root = inflater.inflate(R.layout.include_fragment_product_chooser_card_child, productChooserLl, false);
                TextView productNameTextView = root.findViewById(R.id.product_name);
                TextView productNumberTextView = root.findViewById(R.id.product_number);
                TextView productNickNameTextView = root.findViewById(R.id.product_nickname);
                productNameTextView.setText(getString(R.string.manage_debit_cards_product_chooser_name));
                productNumberTextView.setText(productNumber);
                productNickNameTextView.setText(productName);
                ImageView defaultIcon = root.findViewById(R.id.main_account_icon);
                if (defaultProduct)
                {
                    defaultIcon.setVisibility(View.VISIBLE);
                }
                else
                {
                    defaultIcon.setVisibility(View.GONE);
                }
                ImageView expandIcon = root.findViewById(R.id.expand_icon);
                // INVISIBLE rather than GONE keeps the arrow's space when the list is empty.
                if (CollectionUtils.isNotEmpty(customerProducts))
                {
                    expandIcon.setVisibility(View.VISIBLE);
                }
                else
                {
                    expandIcon.setVisibility(View.INVISIBLE);
                }
                if (CoreApplicationClass.isRtl())
                {
                    // Mirrors the arrow for right-to-left layouts.
                    expandIcon.setRotation(180);
                }
                productChooserLl.addView(root);
                productChooserLl.invalidate();
            }
        }
    }

	private void populateEmptyLayout()
	{
		// Clears only when something is shown. The click listener set by an earlier render stays
		// attached.
		if(this.productChooserLl != null && this.productChooserLl.getChildCount() > 0)
		{
			this.productChooserLl.removeAllViews();
			this.productChooserLl.invalidate();
		}

		if (getActivity() != null)
		{
			LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			if (inflater != null)
			{
				View root = inflater.inflate(R.layout.include_empty_view_dashboard_phone, this.productChooserLl, false);

				TextView emptyListText = root.findViewById(R.id.empty_view_text);
				emptyListText.setText(R.string.error_no_accounts_to_display);

				this.productChooserLl.addView(root);
				this.productChooserLl.invalidate();
			}
		}
	}

	/**
	 * Replaces the row content with the account layout, showing the name, the number and the
	 * balance with its currency. currentBalance must be a numeric string, because Double.valueOf
	 * throws for null or for non-numeric text. The amount and currency parts are drawn at the two
	 * dimension sizes read from resources.
	 */
	private void populateView(String productName, String productNumber, String currentBalance, boolean defaultProduct, String currency)
	{
		this.productChooserLl.removeAllViews();
		this.productChooserLl.invalidate();
		this.productChooserLl.setOnClickListener(this);
		if (getActivity() != null)
		{
			LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			if (inflater != null)
			{
				View root = inflater.inflate(R.layout.include_fragment_product_chooser_child, this.productChooserLl, false);
				TextView productNameTextView = root.findViewById(R.id.product_name);
				TextView productNumberTextView = root.findViewById(R.id.product_number);
				TextView productLabelTextView = root.findViewById(R.id.product_label);
				TextView productBalanceTextView = root.findViewById(R.id.product_balance);
				productNameTextView.setText(productName);
				productNumberTextView.setText(productNumber);
				productLabelTextView.setText(R.string.my_accounts_current_balance);

				int amountSize = MobileApplicationClass.getInstance().getContext().getResources().getDimensionPixelSize(R.dimen.AccountListAmountTextSize);
				int currencySize = MobileApplicationClass.getInstance().getContext().getResources().getDimensionPixelSize(R.dimen.AccountListCurrencyTextSize);
				// Whether the currency counts as cross-currency is passed through to the
				// formatter.
				String balanceValueString = MobileCurrencyUtils.formatAmountWithCurrency(currency, Double.valueOf(currentBalance), MobileCurrencyUtils.isCrossCurrency(currency));
				String balanceValueStringFormatted = String.format("%s", balanceValueString);
				productBalanceTextView.setText(TextUtils.convertAmountInTwoSizesString(balanceValueStringFormatted, amountSize, currencySize));

				ImageView defaultIcon = root.findViewById(R.id.main_account_icon);
				if (defaultProduct)
				{
					defaultIcon.setVisibility(View.VISIBLE);
				}
				else
				{
					defaultIcon.setVisibility(View.GONE);
				}
				ImageView expandIcon = root.findViewById(R.id.expand_icon);
				if (CollectionUtils.isNotEmpty(customerProducts))
				{
					expandIcon.setVisibility(View.VISIBLE);
				}
				else
				{
					expandIcon.setVisibility(View.INVISIBLE);
				}
				if (CoreApplicationClass.isRtl())
				{
					expandIcon.setRotation(180);
				}
				this.productChooserLl.addView(root);
				this.productChooserLl.invalidate();
			}
		}
	}

	/**
	 * Renders customerProducts[productIndex] and then reports it to the listener. productIndex
	 * must be within the list, or get throws IndexOutOfBoundsException. Prepaid and credit card
	 * numbers are masked but still use the account layout with a balance, while debit cards use
	 * the card layout.
	 */
	private void setProductList()
	{
		if (this.customerProducts.get(this.productIndex) != null)
		{
			CustomerProduct customerProduct = this.customerProducts.get(this.productIndex);
			String productNumber = customerProduct.getDisplayNumber();
			String balance = customerProduct.getBalance();

			if (customerProduct.getType() == SAVING_ACCOUNT_TAG)
			{
				balance = customerProduct.getBalance();

			} else if (customerProduct.getType() == DEBIT_CARD_TAG || customerProduct.getType() == PREPAID_CARD_TAG)
			{
				productNumber = FormatterClass.formatStringToMaskedCardNumber(customerProduct.getDisplayNumber());

			}else if(customerProduct.getType() == CREDIT_CARD_TAG)
            {
                productNumber = FormatterClass.formatStringToMaskedCardNumber(customerProduct.getDisplayNumber());
            }

			if (customerProduct.getType() == DEBIT_CARD_TAG)
			{
				populateCardView(customerProduct.getName(), productNumber, customerProduct.getDefault());
			} else
			{
				populateView(customerProduct.getName(), productNumber, balance, customerProduct.getDefault(), customerProduct.getCurrency());
			}
		}

		// Runs even when the entry is null, in which case the listener receives null and
		// accountNumber becomes "".
		this.onProductSelected(this.customerProducts.get(this.productIndex));

	}

	/**
	 * Shows a blocking dialog with the given message. Retry re-requests the products, and the
	 * negative button leaves for the dashboard.
	 */
	private void showAlertNoAccountsAvailable(String msg)
	{
		CeleroDialogBuilder celeroDialogBuilder = new CeleroDialogBuilder();
		celeroDialogBuilder.setMessage(msg);
		celeroDialogBuilder.setPositiveListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Drop cached responses before retrying
				NetworkService.cleanCache();

				// Unlike the request in onCreate, the retry passes the product types and the
				// transaction id.
				ProductsInput productsInput = new ProductsInput(COMPONENT_TAG, null, productTypes, productStatus, true, transactionId);
				productsPresenter.getProducts(productsInput);
			}
		});
		celeroDialogBuilder.setPositiveButtonText(getString(R.string.error_retry));
		celeroDialogBuilder.setNegativeListener(v -> gotoDashboard());
		celeroDialogBuilder.setNegativeButtonText(getString(R.string.general_transactions_empty_list_dashboard));
		CeleroDialog celeroDialog = celeroDialogBuilder.build();
		celeroDialog.setBlockDialog(true);
		celeroDialog.show(getChildFragmentManager(), CeleroDialog.class.getSimpleName());
	}

	/**
	 * Reapplies the plan-number filter with new plan numbers to the snapshot taken in
	 * populateProductChooser. An empty snapshot shows the empty layout. If planNumbers is empty,
	 * customerProducts is reset to the full snapshot but the row is not redrawn, because
	 * filterByOpenAccountDefaultPlanNrs does nothing in that case.
	 */
	public void filteredListToPlanNumberOpenAccounts(String planNumbers)
	{
		this.defaultPlanNumbers = planNumbers;
    	this.customerProducts = new ArrayList<>(this.originalFilteredProducts);

    	if(CollectionUtils.isNotEmpty(this.customerProducts))
    	{
			filterByOpenAccountDefaultPlanNrs();
		}
    	else
    	{
    		populateEmptyLayout ();
    	}
	}
}
