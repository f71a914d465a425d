/*
 * Shows the customer's products in a recycler list, either as a full screen or as a chooser fed by
 * its arguments. Products come from the arguments, or from ProductsPresenter when none arrive. The
 * presenter's success callback stores them and calls formatListView, and the first adapter build
 * copies them into listOfAllProducts, which the filter dialog uses. The filter dialog's results
 * and the inline search box each rebuild searchCustomerProducts and push it to the adapter. Item
 * clicks are passed on to an outer listener, which must be set before the adapter is first built.
 */
package ca.com.melvono.celero.pvt.products;

import android.obledor.com.uicomponents.superRecyclerView.SuperRecyclerView;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.adapters.products.CustomerProductsAdapter;
import ca.com.melvono.celero.adapters.products.ExpandableRecyclerHeaderClick;
import ca.com.melvono.celero.controller.GenericFilterDialog;
import ca.com.melvono.celero.controller.GenericFilterObject;
import ca.com.melvono.celero.controller.GenericFilterResult;
import ca.com.melvono.celero.controller.SuperRelativeLayout;
import ca.com.melvono.celero.interfaces.ProductListItemPositionInterface;
import ca.com.melvono.celero.newbase.NewBaseActivity;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import com.obledor.android.core.utils.collections.CollectionUtils;
import ca.com.melvono.celero.utils.ProductUtils;

import com.obledor.android.core.features.presenters.products.ProductsPresenter;
import com.obledor.android.core.features.views.products.ProductsView;
import com.obledor.android.core.model.input.products.ProductsInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.core.model.network.response.customerProducts.ResponseCustomerProducts;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import moxy.presenter.InjectPresenter;

public class CustomerProductsListFragment extends NewBaseFragment implements GenericFilterDialog.GenericFilterDialogInterface, ProductsView,
        ExpandableRecyclerHeaderClick, ProductListItemPositionInterface {

    /**
     * The binder class in this package assigns this field, so the field must keep at least package
     * access.
     */
    @InjectPresenter
    ProductsPresenter productsPresenter;
    private static final String IS_PRODUCT_CHOOSER = "isProductChooser";
    private static final String ACCOUNT_NUMBER = "accountNumber";
    public static final String TAG = CustomerProductsListFragment.class.getSimpleName();
    /**
     * The hash of the class object, sent as the tag in every ProductsInput request.
     */
    private static final Integer COMPONENT_TAG = CustomerProductsListFragment.class.hashCode();
    private static final String PRODUCT_LIST = "productList";
    public static final String DESTINATION_MAJOR_TYPES_TAG = "DESTINATION_MAJOR_TYPES_TAG";
    private SuperRelativeLayout fragmentView;
    transient View emptyView;
    transient SuperRecyclerView customerProductsRv;
    private transient CustomerProductsAdapter adapter;
    private static final String SHOW_SEARCH = "showSearch";
    private boolean isProductChooser;
    private int selectedIndex;
    private static final String SELECTED_ACCOUNT_INDEX = "selectedIndex";
    private boolean showSearch = false;
    /**
     * The distinct currencies gathered by the last openFilter call; onSearchClicked compares their
     * count with the chosen set.
     */
    private ArrayList<String> currencyList;
    /**
     * Positions of the chosen currencies, handed back to the dialog so it reopens with the
     * previous selection.
     */
    private Integer[] indexCurrencies;
    private boolean allSelected = true;
    private boolean serviceError = false;

    /**
     * The current source list, either from the arguments or from the last service result; it may
     * become null in onCreateView when the arguments carry no list.
     */
    private ArrayList<CustomerProduct> responseCustomerProducts = new ArrayList<>();
    /**
     * Filled only on the first adapter build; openFilter and onSearchClicked read from this
     * snapshot.
     */
    private ArrayList<CustomerProduct> listOfAllProducts = new ArrayList<>();
    /**
     * The last filter or search result; whenever it is non-null, formatListView shows it instead
     * of responseCustomerProducts.
     */
    private ArrayList<CustomerProduct> searchCustomerProducts;
    private String accountNameOrNumber = null;
    private ArrayList<String> searchCurrencies = null;
    private ArrayList<String> majorTypes;
    /**
     * The adapter receives this listener when it is constructed, so it must be set before
     * formatListView first runs.
     */
    ProductListItemPositionInterface productListItemPositionInterface;
    private transient EditText productChooserSearchEt;

    /**
     * Creates the fragment with no arguments, so onActivityCreated always requests products from
     * the service.
     */
    public static CustomerProductsListFragment newInstance() {
        return new CustomerProductsListFragment();
    }

    /**
     * Chooser-style construction: the list and the flags travel in the arguments and are read back
     * in onCreateView.
     */
    public static CustomerProductsListFragment newInstance(boolean isProductChooser, int selectedIndex,
            ArrayList<CustomerProduct> productList, boolean showSearch) {
        CustomerProductsListFragment fragment = new CustomerProductsListFragment();
        Bundle args = new Bundle();
        args.putBoolean(IS_PRODUCT_CHOOSER, isProductChooser);
        args.putInt(SELECTED_ACCOUNT_INDEX, selectedIndex);
        args.putSerializable(PRODUCT_LIST, productList);
        args.putBoolean(SHOW_SEARCH, showSearch);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Also passes destination major types, which can limit results to statement accounts, and an
     * account number that prefills the account filter and is given to the adapter.
     */
    public static CustomerProductsListFragment newInstance(boolean isProductChooser, int selectedIndex,
            ArrayList<CustomerProduct> productList, boolean showSearch, ArrayList<String> majorTypes,
            String accountNumber) {
        CustomerProductsListFragment fragment = new CustomerProductsListFragment();
        Bundle args = new Bundle();
        args.putBoolean(IS_PRODUCT_CHOOSER, isProductChooser);
        args.putInt(SELECTED_ACCOUNT_INDEX, selectedIndex);
        args.putSerializable(PRODUCT_LIST, productList);
        args.putStringArrayList(DESTINATION_MAJOR_TYPES_TAG, majorTypes);
        args.putBoolean(SHOW_SEARCH, showSearch);
        args.putString(ACCOUNT_NUMBER, accountNumber);
        fragment.setArguments(args);
        return fragment;
    }

    private void clearData() {
        if(adapter != null)
            adapter.clear();
    }


    /**
     * Hides the loading view after 3000 ms on the calling thread's looper, even if something
     * showed it again in the meantime.
     */
    private void forceHideLoading(){
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideLoading();
            }
        }, 3000);
    }

    /**
     * On the first call, copies the products into listOfAllProducts and builds the adapter around
     * responseCustomerProducts. Later calls reattach the adapter if the recycler lost it, then
     * give it a copy of the search result, or of the full list when no search has run yet.
     */
    private void formatListView() {
        if(adapter == null) {
            listOfAllProducts.addAll(responseCustomerProducts);
            adapter = new CustomerProductsAdapter((NewBaseActivity) getActivity(), R.layout.adapter_new_products, responseCustomerProducts, this, productListItemPositionInterface, isProductChooser, selectedIndex, accountNameOrNumber);
            adapter.setHasStableIds(true);
            customerProductsRv.setAdapter(adapter);
        }else{
            adapter.notifyDataSetChanged();
            if(customerProductsRv.getRecyclerView().getAdapter() != adapter)
                customerProductsRv.setAdapter(adapter);
            ArrayList<CustomerProduct> mRestaurantsList = new ArrayList<>();
            // Passes a new list rather than the field itself.
            mRestaurantsList.addAll(searchCustomerProducts != null ? searchCustomerProducts : responseCustomerProducts);
            adapter.changeProductsData(mRestaurantsList);
        }
    }

    @Override
    public void collapse(int headerIndex) {
        // Only the first header scrolls back when it collapses; other headers keep the current
        // scroll position.
        if(headerIndex == 0) {
            customerProductsRv.getRecyclerView().smoothScrollToPosition(headerIndex);
        }
    }

    @Override
    public void expand(int headerIndex) {
        customerProductsRv.getRecyclerView().smoothScrollToPosition(headerIndex);
    }

    @Override
    public void formatToolbarIcons() {
        super.formatToolbarIcons();
        // Returns before touching any views when the fragment is not attached to an activity.
        if(getActivity() == null)
            return;
        View tool = getActivity().findViewById(R.id.toolbar_container_search);
        tool.setVisibility(View.VISIBLE);
        ImageView filterBtn = tool.findViewById(R.id.toolbar_search);
        filterBtn.setOnClickListener(v->openFilter());
    }

    private void openFilter(){
        ArrayList<GenericFilterObject> filterList = new ArrayList<>();
        // The account text filter, prefilled with the last value; onSearchClicked reads it as
        // result 0, so this order must stay.
        filterList.add(new GenericFilterObject(136598, getString(R.string.product_list_search_account), accountNameOrNumber));

        currencyList = new ArrayList<>();
        // Currencies come from listOfAllProducts, so the dialog offers every currency from the
        // first load, not only those currently shown.
        for (int i = 0; i < listOfAllProducts.size(); i++) {
            currencyList.add(listOfAllProducts.get(i).getCurrency());
        }
        // Distinct currencies, keeping their first-seen order
        currencyList = new ArrayList<>(new LinkedHashSet(currencyList));
        // Result 1 offers every currency as selectable, and indexCurrencies restores the previous
        // choice.
        filterList.add(new GenericFilterObject(216679, getResources().getString(R.string.general_currency), currencyList, currencyList, indexCurrencies));

        GenericFilterDialog genericFilterDialog = GenericFilterDialog.showGenericFilter(this, getResources().getString(R.string.filter_generic_title),
                getResources().getString(R.string.filter_apply_filters), filterList);
        genericFilterDialog.show(getChildFragmentManager(), GenericFilterDialog.TAG);
    }

    @Override
    public void hideLoading() {
        fragmentView.hideLoadingView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // In chooser mode the host's title and toolbar are left untouched.
        if(!isProductChooser) {
            setActionBarTitle(getString(R.string.product_list_title));

            formatToolbarIcons();
        }
        // Keeps this instance and its fields across configuration changes.
        setRetainInstance(true);

        // onCreateView has already read the arguments. When they held no product list, the service
        // is called; otherwise the list that was passed in is shown directly.
        if(responseCustomerProducts == null || responseCustomerProducts.isEmpty()) {
            ProductsInput productsInput = new ProductsInput(COMPONENT_TAG, null, null, null,
                    true, null);
            productsPresenter.getProducts(productsInput);
        }else{
            formatListView();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        fragmentView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_customer_products, container, false);
        fragmentView.hideLoadingView();

        customerProductsRv = fragmentView.findViewById(R.id.customer_products_rv);
        emptyView = fragmentView.findViewById(R.id.empty_view);

        // Keys that are missing fall back to defaults: not a chooser, index 0, no search, and a
        // null list and account number.
        if(getArguments() != null) {
            isProductChooser = getArguments().getBoolean(IS_PRODUCT_CHOOSER, false);
            selectedIndex = getArguments().getInt(SELECTED_ACCOUNT_INDEX, 0);
            responseCustomerProducts = (ArrayList<CustomerProduct>) getArguments().getSerializable(PRODUCT_LIST);
            if(getArguments().containsKey(DESTINATION_MAJOR_TYPES_TAG))
                majorTypes = getArguments().getStringArrayList(DESTINATION_MAJOR_TYPES_TAG);

            showSearch = getArguments().getBoolean(SHOW_SEARCH);
            accountNameOrNumber = getArguments().getString(ACCOUNT_NUMBER);
        }

        LinearLayout layoutSearch = fragmentView.findViewById(R.id.search_layout_ll);

        // The text watcher is attached only when the search box is visible.
        if (showSearch) {
            layoutSearch.setVisibility(View.VISIBLE);
            productChooserSearchEt = fragmentView.findViewById(R.id.product_chooser_search_et);
            productChooserSearchEt.clearFocus();
            searchTextChangeListener();
        }else{
            layoutSearch.setVisibility(View.GONE);
        }


        customerProductsRv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));

        return fragmentView;
    }

    @Override
    public void onGetProductsFailed(String errorCode, ErrorObj error) {
        hideLoading();
        // With this flag a tap retries only while the last call has failed; a success clears it,
        // so later taps do nothing.
        serviceError = true;
        // Tapping the view retries the request with a fresh (uncached) response
        fragmentView.setOnClickListener(v->{
            if (serviceError) {
                // Drops the cached response for this endpoint so the retry does not reuse a stored
                // one.
                NetworkService.cleanResponseFromCache("private/customer/getCustomerProducts");
                ProductsInput productsInput = new ProductsInput(COMPONENT_TAG, null, null, null,
                        true, null);
                productsPresenter.getProducts(productsInput);
                fragmentView.findViewById(R.id.empty_view).setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onGetProductsSuccess(ResponseCustomerProducts response) {
        hideLoading();
        serviceError = false;
        responseCustomerProducts = new ArrayList<>();

        ArrayList<CustomerProduct> listCustomerProducts = response.getResult().getListCustomerProducts();
        // A null list is treated as empty, which shows the no-data warning and returns before the
        // adapter is touched.
        responseCustomerProducts = listCustomerProducts != null ? listCustomerProducts : new ArrayList<>();

        if(responseCustomerProducts == null || responseCustomerProducts.isEmpty()){
            showWarningMessage(fragmentView, getResources().getString(R.string.error_no_data_to_display));
            return;
        }

        // When the destination types include IsStatementAccount, only the products that
        // ProductUtils.getProductsKeyTrue returns for that key are kept. This runs before
        // formatListView, so on the first load listOfAllProducts is already filtered.
        if(CollectionUtils.isNotEmpty(majorTypes) && majorTypes.contains("IsStatementAccount")){
            responseCustomerProducts = ProductUtils.getProductsKeyTrue(responseCustomerProducts, "IsStatementAccount");
        }

        formatListView();
        // Hides the loading view a second time after the delay, on top of the hide at the start of
        // this method.
        forceHideLoading();
    }

    @Override
    public void onItemClicked(int position) {
        if (productListItemPositionInterface != null)
            productListItemPositionInterface.onItemClicked(position);
    }

    @Override
    public void onItemClickedAccountNumber(String number) {
        if (productListItemPositionInterface != null) {
            productListItemPositionInterface.onItemClickedAccountNumber(number);
        }
        // Kept so the next filter dialog opens with this number prefilled.
        this.accountNameOrNumber = number;
    }

    @Override
    public void onResume() {
        super.onResume();
        // In full-screen mode the title is set on every resume, replacing the one set in
        // onActivityCreated.
        if(!isProductChooser)
            setActionBarTitle(getString(R.string.my_accounts_title));
    }

    @Override
    public void onSearchClicked(ArrayList<GenericFilterResult> genericFilters) {

        // Results are read by position, 0 for the account text and 1 for the currencies, matching
        // the order used in openFilter.
        if (genericFilters == null) return;

        // Empties the adapter first, so an empty result leaves it empty behind the empty view.
        clearData();

        if (genericFilters.get(0).getResult() != null)
            accountNameOrNumber = (String) genericFilters.get(0).getResult();
        else
            accountNameOrNumber = null;

        if (genericFilters.get(1).getResult() != null) {
            searchCurrencies = (ArrayList<String>) genericFilters.get(1).getResult();
            indexCurrencies = (Integer[]) genericFilters.get(1).getResultIndex();

        } else {
            searchCurrencies = null;
            indexCurrencies = null;
        }

        searchCustomerProducts = new ArrayList<>();

        if(searchCurrencies != null) {
            // All currencies count as selected when the chosen count equals the count offered:
            // with CAD and USD offered and only USD chosen, this is false. It relies on
            // currencyList having been built in openFilter.
            allSelected = currencyList.size() != searchCurrencies.size() ? false : true;
        }else
            searchCurrencies = new ArrayList<>();

        // For a partial currency choice with no text, a product needs only a matching currency.
        // With text, it also needs an exact match on the external number, on the number when the
        // external number is null, or on the name.
        if (allSelected == false)
            for (CustomerProduct customerProduct : listOfAllProducts) {
                for (String currencyCode : searchCurrencies) {
                    if (org.apache.commons.lang3.StringUtils.isEmpty(accountNameOrNumber)) {
                        if (currencyCode.equals(customerProduct.getCurrency())) {
                            searchCustomerProducts.add(customerProduct);
                        }
                    } else if (currencyCode.equals(customerProduct.getCurrency()) && customerProduct.getExternalNumber() != null && accountNameOrNumber.equals(customerProduct.getExternalNumber())) {
                        searchCustomerProducts.add(customerProduct);
                    } else if (currencyCode.equals(customerProduct.getCurrency()) && customerProduct.getExternalNumber() == null && customerProduct.getNumber() != null && accountNameOrNumber.equals(customerProduct.getNumber())) {
                        searchCustomerProducts.add(customerProduct);
                    } else if (currencyCode.equals(customerProduct.getCurrency()) && customerProduct.getName() != null && accountNameOrNumber.equals(customerProduct.getName())){
                        searchCustomerProducts.add(customerProduct);
                    }
                }
            }

        // With all currencies and some text, a product matches on a case-insensitive substring of
        // its name or a substring of its external number; a product with no external number is
        // matched on its number only. For example, text 12 matches external number 0012345.
        if (!org.apache.commons.lang3.StringUtils.isEmpty(accountNameOrNumber) && allSelected == true) {
            for (CustomerProduct customerProduct : listOfAllProducts) {
                if (customerProduct.getExternalNumber() != null) {
                    if ((customerProduct.getName() != null && customerProduct.getName().toLowerCase().contains(accountNameOrNumber.toLowerCase())) || customerProduct.getExternalNumber().contains(accountNameOrNumber)) {
                        searchCustomerProducts.add(customerProduct);
                    }
                } else if(customerProduct.getNumber() != null && customerProduct.getNumber().contains(accountNameOrNumber))
                    searchCustomerProducts.add(customerProduct);
            }
        }

        // With no text and all currencies selected, the whole first-load list is used.
        if (org.apache.commons.lang3.StringUtils.isEmpty(accountNameOrNumber) && allSelected == true)
            searchCustomerProducts.addAll(listOfAllProducts);

        // With no matches, the empty view is shown; otherwise formatListView hands
        // searchCustomerProducts to the adapter.
        if (searchCustomerProducts.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            ((TextView) emptyView.findViewById(R.id.acu_empty_view_title)).setText(R.string.customer_product_list_empty_state);
        } else {
            emptyView.setVisibility(View.GONE);
            formatListView();
        }
    }

    public void setProductListItemPositionInterface(ProductListItemPositionInterface productListItemPositionInterface) {
        this.productListItemPositionInterface = productListItemPositionInterface;
    }

    @Override
    public void showLoading() {
        fragmentView.showLoadingView();
    }

    private void searchTextChangeListener(){
        productChooserSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

              @Override
              public void afterTextChanged(Editable editable) {
                  // Typing is ignored until the adapter has been built for the first time.
                  if (adapter == null)
                      return;
                  searchCustomerProducts = new ArrayList<>();

                  // An empty query keeps every product
                  for (CustomerProduct customerProduct : responseCustomerProducts) {
                      // Filters responseCustomerProducts, not listOfAllProducts. The display
                      // number is matched case-sensitively, while name and currency ignore case,
                      // so usd matches USD.
                      if(org.apache.commons.lang3.StringUtils.isEmpty(editable)
                              || (customerProduct.getDisplayNumber() != null && customerProduct.getDisplayNumber().contains(editable.toString()) )
                              || (customerProduct.getName() != null && customerProduct.getName().toLowerCase().contains(editable.toString().toLowerCase()))
                              || (customerProduct.getCurrency() != null && customerProduct.getCurrency().toLowerCase().contains(editable.toString().toLowerCase()))) {
                          searchCustomerProducts.add(customerProduct);
                      }
                  }

                // The result also stays in searchCustomerProducts, which formatListView reuses on
                // a later rebuild.
                adapter.setCustomerProductsList(searchCustomerProducts);
                adapter.notifyDataSetChanged();

                  if (searchCustomerProducts.isEmpty()) {
                      ImageView imageEmpty = emptyView.findViewById(R.id.acu_empty_view_image);
                      // The image is null-checked because the empty view may not contain it.
                      if(imageEmpty != null)imageEmpty.setVisibility(View.VISIBLE);
                      ((TextView) emptyView.findViewById(R.id.acu_empty_view_title)).setText(R.string.customer_product_list_empty_state);
                      emptyView.setVisibility(View.VISIBLE);
                  } else {
                      emptyView.setVisibility(View.GONE);
                  }
              }
        });
    }

}
