/*
 * Shows the customer's products in a RecyclerView, either as a plain products page or, when the
 * page args ask for it, as a product chooser with an inline search field. onCreateView reads the
 * args, prepares the list and asks ProductsPresenter for products. The success callback refills
 * responseCustomerProducts and builds an adapter; the failure callback shows an error state with a
 * retry. Two filters write searchCustomerProducts: the filter dialog (openFilter, then
 * onSearchClicked) works over listOfAllProducts, and the chooser's text watcher works over
 * responseCustomerProducts. Every list given to an adapter first passes
 * TransactionRulesManager.filterCanTransactProducts.
 */
package ca.com.melvono.celero.newbase.pvt.products;

import android.obledor.com.uicomponents.pickerView.EbkPickerView;
import android.obledor.com.uicomponents.pickerView.selection.SelectionItem;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.adapters.products.ExpandableRecyclerHeaderClick;
import ca.com.melvono.celero.components.bottomSheet.EbkBottomSheetDialog;
import ca.com.melvono.celero.controller.GenericFilterDialog;
import ca.com.melvono.celero.controller.GenericFilterObject;
import ca.com.melvono.celero.controller.GenericFilterResult;
import ca.com.melvono.celero.controller.SuperRelativeLayout;
import ca.com.melvono.celero.interfaces.ProductListItemPositionInterface;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.newbase.adapter.products.CustomerProductsAdapter;
import ca.com.melvono.celero.newbase.application.ApplicationPageTag;
import ca.com.melvono.celero.newbase.components.productContainer.ProductContainerPageArgs;
import ca.com.melvono.celero.newbase.genericfragment.ApplicationStatesUtils;
import ca.com.melvono.celero.objects.PageData;
import ca.com.melvono.celero.pvt.transactionRules.TransactionRulesManager;

import com.obledor.android.core.features.presenters.products.ProductsPresenter;
import com.obledor.android.core.features.views.products.ProductsView;
import com.obledor.android.core.model.input.products.ProductsInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.core.model.network.response.customerProducts.ResponseCustomerProducts;
import com.google.android.gms.common.util.CollectionUtils;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import moxy.presenter.InjectPresenter;

import static org.apache.commons.lang3.StringUtils.isBlank;
import static org.apache.commons.lang3.StringUtils.isEmpty;
import static org.apache.commons.lang3.StringUtils.isNotBlank;

public class MyProductsFragment extends NewBaseFragment implements GenericFilterDialog.GenericFilterDialogInterface, ProductsView, ProductAdapterInterface, ExpandableRecyclerHeaderClick {

    public static final String TAG = MyProductsFragment.class.getSimpleName();
    public static final String PRODUCT_LIST_HAS_CAMPAIGNS = "PRODUCT_LIST_HAS_CAMPAIGNS";
    /**
     * Hash code of the Class object, sent as the first ProductsInput argument in getProducts. It
     * is the same for every instance within one process.
     */
    private static final Integer COMPONENT_TAG = MyProductsFragment.class.hashCode();

    /**
     * Filled by Moxy through MyProductsFragment$$PresentersBinder.bind, which assigns it directly
     * from another class, so it must not be made private.
     */
    @InjectPresenter
    ProductsPresenter productsPresenter;
    private CustomerProductsAdapter adapter;
    private MyProductsPageArgs myProductsPageArgs;
    private SuperRelativeLayout fragmentView;

    private RecyclerView customerProductsRv;
    private EditText productChooserSearchEt;
    private ProductListItemPositionInterface productListItemPositionInterface;
    /**
     * Result of the last filter. While it is null or empty, formatListView builds the adapter from
     * the full response and refreshes listOfAllProducts.
     */
    private ArrayList<CustomerProduct> searchCustomerProducts;
    private ArrayList<SelectionItem> currencyList;
    /**
     * Changed only when the dialog returns a non-null currency, so a null currency result keeps
     * the previous value.
     */
    private boolean allCurrenciesSelected = true;
    /**
     * Set on failure and cleared on success. The retry action checks it, so a retry tapped after a
     * later success does nothing.
     */
    private boolean serviceError = false;
    private ArrayList<CustomerProduct> responseCustomerProducts = new ArrayList<>();
    private int selectedIndex = 0;
    private MyProductsPageArgs.PageType pageType = MyProductsPageArgs.PageType.MyProducts;
    /**
     * Copy of the full response, taken only in the unfiltered branch of formatListView. The dialog
     * filters read from this copy, not from responseCustomerProducts.
     */
    private final ArrayList<CustomerProduct> listOfAllProducts = new ArrayList<>();
    private String accountNameOrNumber = null;
    /**
     * Holds the currency label text picked in the dialog. openFilter replaces a blank value with
     * the general_all string before building the picker.
     */
    private String accountCurrencySeletected = null;
    private boolean isProductVisible = true;
    private ArrayList<Integer> productStatus;
    private Integer transactionId;
    /**
     * One-shot flag. It lets a programmatic clear of the search text skip one pass of the text
     * watcher's filtering.
     */
    private boolean clearProductChooserFilter = false;

    /**
     * Base-class hook; here it only opens the filter dialog.
     */
    @Override
    protected void handleSearchSelect() {
        openFilter();
    }

    public static MyProductsFragment newInstance() {
        return new MyProductsFragment();
    }

    /**
     * Builds two filter entries in a fixed order: the account name/number text, prefilled with the
     * last value, and a single-option currency picker. onSearchClicked reads the results by index
     * 0 and 1, so this order must match.
     */
    private void openFilter() {
        ArrayList<GenericFilterObject> objects = new ArrayList<>();

        objects.add(new GenericFilterObject(136598, getString(R.string.product_list_search_account), accountNameOrNumber));

        if (isBlank(accountCurrencySeletected))
            accountCurrencySeletected = getString(R.string.general_all);

        currencyList = new ArrayList<>();

        // Each option is marked selected when its label equals the current selection, ignoring
        // case. With no earlier choice, All is selected only if general_all and
        // myProducts_filter_all match case-insensitively.
        currencyList.add(new SelectionItem(getString(R.string.myProducts_filter_all), getString(R.string.myProducts_filter_all).equalsIgnoreCase(accountCurrencySeletected)));
        currencyList.add(new SelectionItem(getString(R.string.myProducts_filter_cad), getString(R.string.myProducts_filter_cad).equalsIgnoreCase(accountCurrencySeletected)));
        currencyList.add(new SelectionItem(getString(R.string.myProducts_filter_usd), getString(R.string.myProducts_filter_usd).equalsIgnoreCase(accountCurrencySeletected)));

        // Drops items that SelectionItem.equals treats as equal, while the LinkedHashSet keeps the
        // order All, CAD, USD.
        Set<SelectionItem> set = new LinkedHashSet<>(currencyList);
        ArrayList<SelectionItem> items = new ArrayList<>(set);
        currencyList = items;

        // items and currencyList now refer to the same list object, so both picker arguments
        // receive identical items.
        objects.add(new GenericFilterObject(
                getResources().getString(R.string.general_currency),
                accountCurrencySeletected,
                EbkPickerView.PickerType.singleOption,
                679023,
                getResources().getString(R.string.general_currency),
                items,
                currencyList));

        GenericFilterDialog dialog = GenericFilterDialog.showGenericFilter(this, getString(R.string.myProducts_filter_title), getString(R.string.myProducts_filter_button), objects);
        dialog.show(getChildFragmentManager(), GenericFilterDialog.TAG);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        applicationPage.getPageData();
        // With no args, the defaults stay in place: the MyProducts page type, an empty product
        // list, index 0 and the product-visible flag set to true.
        myProductsPageArgs = (MyProductsPageArgs) pageArgs;
        if (myProductsPageArgs != null) {
            responseCustomerProducts = (ArrayList<CustomerProduct>) myProductsPageArgs.getListProducts();
            productListItemPositionInterface = myProductsPageArgs.getProductListItemPositionInterface();
            selectedIndex = myProductsPageArgs.getProductIndex();
            pageType = myProductsPageArgs.getPageType();
            if (pageType.equals(MyProductsPageArgs.PageType.MyProducts)){
            }
            productStatus = myProductsPageArgs.getProductStatus();
            isProductVisible = myProductsPageArgs.isProductVisible();
            transactionId = myProductsPageArgs.getTransactionId();
        }

        fragmentView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_new_customer_products, container, false);
        // The view starts without a loading overlay; getProducts at the end of this method shows
        // it again.
        fragmentView.hideLoadingView();
        customerProductsRv = fragmentView.findViewById(R.id.customer_products_rv);
        LinearLayout searchView = fragmentView.findViewById(R.id.search_layout_ll);
        // Only the chooser shows the search field and gets the text watcher; on other pages
        // productChooserSearchEt stays null.
        if (pageType.equals(MyProductsPageArgs.PageType.ProductChooser)) {
            searchView.setVisibility(View.VISIBLE);
            productChooserSearchEt = fragmentView.findViewById(R.id.product_chooser_search_et);
            productChooserSearchEt.clearFocus();
            productChooserSearchEt.setHorizontallyScrolling(false);
            searchTextChangeListener();
        } else {
            searchView.setVisibility(View.GONE);
        }
        // Auto-measure lets the RecyclerView size itself to its content inside the layout.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false) {
            @Override
            public boolean isAutoMeasureEnabled() {
                return true;
            }
        };

        customerProductsRv.setLayoutManager(layoutManager);
        customerProductsRv.setHasFixedSize(true);

        // Products are always fetched when the view is created, even when the args already carried
        // a list; a successful response replaces that list.
        getProducts();

        return fragmentView;
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    private void getProducts() {
        // The loading view is hidden again in both presenter callbacks.
        fragmentView.showLoadingView();
        ProductsInput productsInput = new ProductsInput(COMPONENT_TAG, null, null, null, true, null);
        productsPresenter.getProducts(productsInput);

    }

    @Override
    public void onGetProductsSuccess(ResponseCustomerProducts responseCustomerProducts) {
        fragmentView.hideLoadingView();
        serviceError = false;
        this.responseCustomerProducts.clear();
        this.responseCustomerProducts.addAll(responseCustomerProducts.getResult().getListCustomerProducts());
        afterGettingProductsSuccess();
    }

    @Override
    public void onGetProductsFailed(String message, ErrorObj error) {
        fragmentView.hideLoadingView();
        serviceError = true;
        // The state container is made visible before the error is shown; the list itself is not
        // hidden on this path.
        enableStateHandlingVisibility();
        showErrorState(R.string.error_generic_server_error_message, () -> {
            if (serviceError) {
                getProducts();
                // The state view is hidden right after the new request starts; the loading view
                // that getProducts shows covers the wait.
                disableStateView();
            }
        });
    }

    /**
     * A non-empty response rebuilds the adapter. An empty or null one empties any existing adapter
     * and shows the empty-state view instead.
     */
    private void afterGettingProductsSuccess(){
        if (responseCustomerProducts != null && !responseCustomerProducts.isEmpty()) {
            formatListView();
            forceHideLoading();
        } else {
            if (adapter != null) {
                adapter.setCustomerProductsList(new ArrayList<>());
                adapter.notifyDataSetChanged();
            }
            enableStateView();
        }
    }

    private void forceHideLoading() {
        // Posts hideLoading 3000 ms later through a Handler bound to the calling thread's Looper.
        new Handler().postDelayed(()->{
            hideLoading();
        }, 3000);
    }

    private void formatListView() {

        // The adapter is recreated on every call. When a filter result exists it is shown instead
        // of the full response, and listOfAllProducts is left untouched. The two booleans are
        // computed from pageType: one for the chooser page and one for the products page.
        if (CollectionUtils.isEmpty(searchCustomerProducts)) {
            listOfAllProducts.clear();
            listOfAllProducts.addAll(responseCustomerProducts);
            adapter = new CustomerProductsAdapter(R.layout.adapter_new_products,
                    TransactionRulesManager.filterCanTransactProducts(responseCustomerProducts),
                    productListItemPositionInterface, pageType.equals(MyProductsPageArgs.PageType.ProductChooser), selectedIndex,
                    pageType.equals(MyProductsPageArgs.PageType.MyProducts), this, this);
        } else {
            adapter = new CustomerProductsAdapter(R.layout.adapter_new_products,
                    TransactionRulesManager.filterCanTransactProducts(searchCustomerProducts),
                    productListItemPositionInterface, pageType.equals(MyProductsPageArgs.PageType.ProductChooser), selectedIndex,
                    pageType.equals(MyProductsPageArgs.PageType.MyProducts), this, this);
        }
        // Stable ids are switched on before the adapter is attached to the RecyclerView.
        adapter.setHasStableIds(true);
        customerProductsRv.setAdapter(adapter);
        disableStateView();
    }

    private void enableStateHandlingVisibility() {
        fragmentView.findViewById(R.id.stateHandling).setVisibility(View.VISIBLE);
    }

    /**
     * Shows the generic empty state with the product-list message and image in place of the list.
     */
    private void enableStateView() {
        customerProductsRv.setVisibility(View.GONE);
        enableStateHandlingVisibility();
        showStateView(ApplicationStatesUtils.getGenericEmptyState(R.string.customer_product_list_empty_state, R.drawable.empty_account_list));
    }

    /**
     * Reverses enableStateView and the error path: it hides the state container, shows the list
     * and clears the state content.
     */
    private void disableStateView() {
        fragmentView.findViewById(R.id.stateHandling).setVisibility(View.GONE);
        customerProductsRv.setVisibility(View.VISIBLE);
        cleanStateView();
    }

    /**
     * Empties the current adapter, if one exists, before a new filter result is computed.
     */
    private void clearData() {
        if (adapter != null) {
            adapter.clear();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The title is reset first, so a page without args shows no custom title left over from an
        // earlier page.
        applicationPage.getToolbarPageConfigs().setCustomTitle(null);
        if (myProductsPageArgs != null){
            applicationPage.getToolbarPageConfigs().setCustomTitle(myProductsPageArgs.getTitle());
        }

        updateToolbarMenuForExistingFragment();
        // The back icon is shown only when a base dialog fragment is currently hosting this page.
        if (getCurrentBaseDialogFragment() != null){
            getCurrentBaseDialogFragment().showBackIcon();
        }
    }

    @Override
    public void onSearchClicked(ArrayList<GenericFilterResult> results) {

        // A null result list means there is nothing to apply, so the list and loading view are
        // left unchanged.
        if (results == null) {
            return;
        }

        fragmentView.showLoadingView();

        clearData();

        if (results.get(0).getResult() != null) {
            accountNameOrNumber = (String) results.get(0).getResult();
        } else {
            accountNameOrNumber = null;
        }

        // For example, if the currency result equals the "All" label in any case,
        // allCurrenciesSelected becomes true and the currency is not used to filter.
        if (results.get(1).getResult() != null) {
            accountCurrencySeletected = (String) results.get(1).getResult();
            allCurrenciesSelected = getResources().getString(R.string.myProducts_filter_all).equalsIgnoreCase(accountCurrencySeletected);
        } else {
            accountCurrencySeletected = null;
        }

        searchCustomerProducts = new ArrayList<>();

        // Selects the filter from the two values. A currency other than All with blank text
        // filters by currency only. All with text such as "123" filters by name or number. Any
        // other currency with text applies both. All with blank text falls to the last branch and
        // copies every product.
        if (isNotBlank(accountCurrencySeletected) || isNotBlank(accountNameOrNumber)) {
            if (!allCurrenciesSelected && isBlank(accountNameOrNumber)) {
                filterProductsByCurrency();
            } else if (allCurrenciesSelected && isNotBlank(accountNameOrNumber)) {
                filterProductsByAccountNameOrNumber(accountNameOrNumber);
            } else if (!allCurrenciesSelected && isNotBlank(accountNameOrNumber)) {
                filterProductsByCurrencyAndAccountNumber(accountNameOrNumber);
            } else {
                searchCustomerProducts.addAll(listOfAllProducts);
            }
        } else {
            searchCustomerProducts.addAll(listOfAllProducts);
        }

        // An empty result shows the empty state only when there were products to filter. Otherwise
        // formatListView rebuilds the adapter, falling back to the full response when the result
        // is empty.
        if (CollectionUtils.isEmpty(searchCustomerProducts) && !listOfAllProducts.isEmpty()) {
            enableStateView();
        } else {
            disableStateView();
            formatListView();
        }

        fragmentView.hideLoadingView();

    }

    /**
     * Filter products by only currency of customer product
     *
     */
    private void filterProductsByCurrency() {
        // Matches with case-sensitive String.equals between the chosen label and the product
        // currency, unlike the case-insensitive check used to mark picker items.
        for (CustomerProduct customerProduct : listOfAllProducts) {
            if (accountCurrencySeletected.equals(customerProduct.getCurrency())) {
                searchCustomerProducts.add(customerProduct);
            }
        }
    }

    /**
     * Filter products by only the account name or number of customer product
     *
     * @param accountNameOrNumber The name or number of the account to filter
     */
    private void filterProductsByAccountNameOrNumber(String accountNameOrNumber) {
        // The number check is a case-sensitive substring match, and the name check lowercases both
        // sides with the default locale. For example, "12" matches number "001234", and "sav"
        // matches name "Savings".
        for (CustomerProduct customerProduct : listOfAllProducts) {
            if ((isNotBlank(customerProduct.getNumber()) && customerProduct.getNumber().contains(accountNameOrNumber))
                    || isNotBlank(customerProduct.getName()) && customerProduct.getName().toLowerCase().contains(accountNameOrNumber.toLowerCase())) {
                searchCustomerProducts.add(customerProduct);
            }
        }
    }

    /**
     * Filter the products by matching the currency and either the name or the number.
     *
     * @param accountNameOrNumber the name or number of the account to filter
     */
    private void filterProductsByCurrencyAndAccountNumber(String accountNameOrNumber) {
        for (CustomerProduct customerProduct : listOfAllProducts) {
            // The currency must match exactly before the same name-or-number test from
            // filterProductsByAccountNameOrNumber is applied.
            if (accountCurrencySeletected.equals(customerProduct.getCurrency())) {
                if ((isNotBlank(customerProduct.getNumber()) && customerProduct.getNumber().contains(accountNameOrNumber))
                        || isNotBlank(customerProduct.getName()) && customerProduct.getName().toLowerCase().contains(accountNameOrNumber.toLowerCase())) {
                    searchCustomerProducts.add(customerProduct);
                }
            }
        }
    }

    @Override
    public void expand(int position) {
        customerProductsRv.smoothScrollToPosition(position);
    }

    @Override
    public void collapse(int position) {
        // Collapsing scrolls only for the first item, bringing the list back to its top.
        if (position == 0) {
            customerProductsRv.smoothScrollToPosition(position);
        }
    }

    @Override
    public void onOtherOptionsClick(CustomerProduct customerProductObject) {
        EbkBottomSheetDialog ebkBottomSheetDialog = new EbkBottomSheetDialog();
        List<EbkBottomSheetDialog.BottomSheetItemObject> sheetItemObjectList = new ArrayList<>();

        // The transaction id checked here comes from
        // TransactionRulesManager.getObleDorTransactionID.
        if (getApplicationPageManager().hasGeneralAccess(ApplicationPageTag.GOTO_PAY_BILLS)
                && TransactionRulesManager.canProductDoOperation(customerProductObject, TransactionRulesManager.getObleDorTransactionID(1000023))) {
            sheetItemObjectList.add(new EbkBottomSheetDialog.BottomSheetItemObject(getString(R.string.myProducts_options_pay_bills), position -> {
                // Pay bills opens the Details container for a current-account product with index
                // 0, keyed by the product's display number. The other options pass the display
                // number through PageData instead.
                ProductContainerPageArgs productContainerPageArgs = new ProductContainerPageArgs(
                        ProductContainerPageArgs.ContainerType.Details,
                        customerProductObject.getDisplayNumber(),
                        ProductContainerPageArgs.ProductType.CURRENT_ACCOUNT,
                        0);

                goToPage(ApplicationPageTag.GOTO_PAY_BILLS, productContainerPageArgs, ProductContainerPageArgs.class);
            }));
        }
        if (getApplicationPageManager().hasGeneralAccess(ApplicationPageTag.GOTO_TRANSFER_FUNDS)) {
            if (TransactionRulesManager.canTransferFunds(customerProductObject)) {
                sheetItemObjectList.add(new EbkBottomSheetDialog.BottomSheetItemObject(getString(R.string.myProducts_options_transfer_funds), position -> {
                    PageData pageData = new PageData(null, null, customerProductObject.getDisplayNumber(), null, null);
                    goToPage(ApplicationPageTag.GOTO_TRANSFER_FUNDS, null, null, pageData);
                }));
            }
        }
        if (getApplicationPageManager().hasGeneralAccess(ApplicationPageTag.GOTO_ETRANSFERS_SEND_MONEY) && TransactionRulesManager.canProductDoEtransfers(customerProductObject)) {
            sheetItemObjectList.add(new EbkBottomSheetDialog.BottomSheetItemObject(getString(R.string.myProducts_options_etransfers), position -> {
                PageData pageData = new PageData(null, null, customerProductObject.getDisplayNumber(), null, null);
                goToPage(ApplicationPageTag.GOTO_ETRANSFERS_SEND_MONEY, null, null, pageData);
            }));
        }
        if (getApplicationPageManager().hasGeneralAccess(ApplicationPageTag.GOTO_VIEW_E_STATEMENTS)) {
            sheetItemObjectList.add(new EbkBottomSheetDialog.BottomSheetItemObject(getString(R.string.myProducts_options_view_estatements), position -> {
                PageData pageData = new PageData(null, null, customerProductObject.getDisplayNumber(), null, null);
                goToPage(ApplicationPageTag.GOTO_VIEW_E_STATEMENTS, null, null, pageData);
            }));
        }
        if (getApplicationPageManager().hasGeneralAccess(ApplicationPageTag.GOTO_DOWNLOAD_VOID_CHEQUES) && TransactionRulesManager.canDownloadVoidCheque(customerProductObject)) {
            sheetItemObjectList.add(new EbkBottomSheetDialog.BottomSheetItemObject(getString(R.string.myProducts_options_download_void_chegue), position -> {
                PageData pageData = new PageData(null, null, customerProductObject.getDisplayNumber(), null, null);
                goToPage(ApplicationPageTag.GOTO_DOWNLOAD_VOID_CHEQUES, null, null, pageData);
            }));
        }
        sheetItemObjectList.add(new EbkBottomSheetDialog.BottomSheetItemObject(getString(R.string.myProducts_options_cancel), position -> {
            ebkBottomSheetDialog.dismiss();
        }));

        ebkBottomSheetDialog.setSheetItemObjects(sheetItemObjectList);

        // Shown on the child fragment manager with a null tag.
        ebkBottomSheetDialog.show(getChildFragmentManager(), null);
    }

    @Override
    public void onAddNewProductClick(Integer accountCurrency) {
        PageData openAccountsPageData = new PageData(accountCurrency);
        goToPage(ApplicationPageTag.GOTO_OPEN_ACCOUNTS, null, null, openAccountsPageData);
    }


    /**
     * On each edit, filters responseCustomerProducts by number (case-sensitive) or by name or
     * currency (case-insensitive). The result is written into the existing adapter without
     * rebuilding it, so nothing changes on screen before the first adapter exists. For example,
     * typing "usd" keeps products whose currency contains "USD".
     */
    private void searchTextChangeListener() {
        productChooserSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Consumes the flag set by clearProductChooserSearchEt, so a programmatic clear
                // leaves the current list as it is.
                if (clearProductChooserFilter) {
                    clearProductChooserFilter = false;
                } else {
                    searchCustomerProducts = new ArrayList<>();
                    for (CustomerProduct customerProduct : responseCustomerProducts) {
                        // An empty search text keeps every product
                        if (isEmpty(editable)
                                || (customerProduct.getNumber() != null && customerProduct.getNumber().contains(editable.toString()))
                                || (customerProduct.getName() != null && customerProduct.getName().toLowerCase().contains(editable.toString().toLowerCase()))
                                || (customerProduct.getCurrency() != null && customerProduct.getCurrency().toLowerCase().contains(editable.toString().toLowerCase()))) {
                            searchCustomerProducts.add(customerProduct);
                        }
                    }
                    if (adapter != null) {
                        adapter.setCustomerProductsList(TransactionRulesManager.filterCanTransactProducts(searchCustomerProducts));
                        adapter.notifyDataSetChanged();
                    }
                    // Uses the same empty-state rule as onSearchClicked, judged against
                    // listOfAllProducts rather than the list searched here.
                    if (CollectionUtils.isEmpty(searchCustomerProducts) && !listOfAllProducts.isEmpty()) {
                        enableStateView();
                    } else {
                        disableStateView();
                    }
                }
            }
        });
    }

    /**
     * Resets the dialog's text filter, the picker items, the filter result and the selected index;
     * the chosen currency and allCurrenciesSelected keep their values.
     */
    private void clearFilters(){
        accountNameOrNumber = null;
        currencyList = null;
        searchCustomerProducts = null;
        selectedIndex = 0;
    }

    private void clearProductChooserSearchEt() {
        if (productChooserSearchEt != null && productChooserSearchEt.getVisibility() == View.VISIBLE) {
            // The flag must be set before setText, because setText calls the text watcher
            // synchronously, and the watcher clears the flag in that same call.
            clearProductChooserFilter = true;
            productChooserSearchEt.setText("");
            productChooserSearchEt.clearFocus();
        }
    }
}
