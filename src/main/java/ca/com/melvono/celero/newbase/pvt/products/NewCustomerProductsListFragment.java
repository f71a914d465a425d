/*
 * Shows a customer's products in a scrolling list. The products come either from the fragment
 * arguments or from a load requested through ProductsPresenter. The user can narrow the list by
 * typing in a search box or by choosing an account and currencies in a filter dialog. onCreateView
 * reads the arguments and wires the search box, and onActivityCreated then either requests
 * products or builds the list at once. formatListView creates the adapter the first time it runs
 * and records listOfAllProducts at that moment. Later filter results go into
 * searchCustomerProducts, which formatListView then shows instead of the full list.
 */
package ca.com.melvono.celero.newbase.pvt.products;

import android.obledor.com.uicomponents.superRecyclerView.SuperRecyclerView;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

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
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.core.model.network.response.customerProducts.ResponseCustomerProducts;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import moxy.presenter.InjectPresenter;

public class NewCustomerProductsListFragment extends NewBaseFragment implements GenericFilterDialog.GenericFilterDialogInterface, ProductsView, ExpandableRecyclerHeaderClick, ProductListItemPositionInterface {

  public static final String DESTINATION_MAJOR_TYPES_TAG = "DESTINATION_MAJOR_TYPES_TAG";
  public static final String TAG = NewCustomerProductsListFragment.class.getSimpleName();
  /**
   * The hash of the class object, which stays the same within one process, is passed in every
   * ProductsInput this fragment sends.
   */
  private static final Integer COMPONENT_TAG = NewCustomerProductsListFragment.class.hashCode();
  private static final String IS_PRODUCT_CHOOSER = "isProductChooser";
  private static final String SELECTED_ACCOUNT_INDEX = "selectedIndex";
  private static final String PRODUCT_LIST = "productList";
  private static final String SHOW_SEARCH = "showSearch";
  private static final String ACCOUNT_NUMBER = "accountNumber";
  SuperRecyclerView customerProductsRv;
  View emptyView;
  /**
   * When null, item clicks are not forwarded. It is also handed to the adapter when the adapter is
   * created, so a value set after that only affects forwarding from this fragment.
   */
  ProductListItemPositionInterface productListItemPositionInterface;
  @InjectPresenter
  ProductsPresenter productsPresenter;
  private boolean showSearch = false;
  private CustomerProductsAdapter adapter;
  private EditText productChooserSearchEt;
  private boolean isProductChooser;
  private int selectedIndex;
  /**
   * Recomputed by each onSearchClicked call. True means no currency restriction is applied.
   */
  private boolean allSelected = true;
  /**
   * Set on a failed load and cleared on success. The retry click listener only reloads while this
   * is true.
   */
  private boolean serviceError = false;
  /**
   * The source for text search and for the first adapter. onCreateView replaces it with the list
   * from the arguments, which is null when no list was passed.
   */
  private ArrayList<CustomerProduct> responseCustomerProducts = new ArrayList<>();
  /**
   * Filled only once, when formatListView first creates the adapter. Later loads do not change it.
   * The filter dialog's currency list and onSearchClicked both read from it.
   */
  private ArrayList<CustomerProduct> listOfAllProducts = new ArrayList<>();
  /**
   * Null until a search or filter runs. After that, formatListView shows this list instead of
   * responseCustomerProducts.
   */
  private ArrayList<CustomerProduct> searchCustomerProducts;
  private ArrayList<String> currencyList;
  private LinearLayout searchLayoutLl;
  /**
   * Positions chosen in the last currency filter. They are passed back to the dialog the next time
   * it opens.
   */
  private Integer[] indexCurrencies;
  private SuperRelativeLayout fragmentView;
  /**
   * Filled from the ACCOUNT_NUMBER argument, from a clicked account, or from the filter dialog's
   * text. The adapter only sees the value it had when the adapter was created.
   */
  private String accountNameOrNumber = null;
  private String searchCurrency = null;
  private ArrayList<String> searchCurrencies = null;
  private ArrayList<String> majorTypes;

  public NewCustomerProductsListFragment() {

  }

  private void clearData() {
    if (adapter != null)
      adapter.clear();
  }

  /**
   * new Handler() binds to the calling thread's Looper. hideLoading therefore runs on that thread
   * 3000 ms later, even if loading was already hidden.
   */
  private void forceHideLoading() {
    Handler handler = new Handler();
    handler.postDelayed(new Runnable() {
      public void run() {
        hideLoading();
      }
    }, 3000);
  }

  /**
   * On the first call it builds the adapter over responseCustomerProducts and snapshots those
   * products into listOfAllProducts. Later calls reuse the adapter and push either the search
   * result or the full response as a new list.
   */
  private void formatListView() {
    if (adapter == null) {
      listOfAllProducts.addAll(responseCustomerProducts);
      adapter = new CustomerProductsAdapter((NewBaseActivity) getActivity(), R.layout.adapter_products, responseCustomerProducts, this,
          productListItemPositionInterface, isProductChooser, selectedIndex, accountNameOrNumber);
      // RecyclerView rejects a change to stable ids once the adapter has observers, so this flag
      // must be set before setAdapter.
      adapter.setHasStableIds(true);
      customerProductsRv.setAdapter(adapter);

    } else {
      // With a retained instance, the adapter outlives the view, and a newly created RecyclerView
      // has to be given it again.
      if (customerProductsRv.getRecyclerView().getAdapter() != adapter) {
        customerProductsRv.setAdapter(adapter);
      }
      adapter.notifyDataSetChanged();
      // Copies into a fresh list so the adapter does not share the fragment's own search or
      // response list.
      ArrayList<CustomerProduct> list = new ArrayList<>();
      list.addAll(searchCustomerProducts != null ? searchCustomerProducts : responseCustomerProducts);
      adapter.changeProductsData(list);
    }
  }

  public static NewCustomerProductsListFragment newInstance() {
    return new NewCustomerProductsListFragment();
  }

  /**
   * Stores the options in the arguments Bundle, which onCreateView reads back. The product list is
   * written as a Serializable.
   */
  public static NewCustomerProductsListFragment newInstance(boolean isProductChooser, int selectedIndex, ArrayList<CustomerProduct> productList, boolean showSearch) {
    NewCustomerProductsListFragment fragment = new NewCustomerProductsListFragment();
    Bundle b = new Bundle();
    b.putBoolean(IS_PRODUCT_CHOOSER, isProductChooser);
    b.putInt(SELECTED_ACCOUNT_INDEX, selectedIndex);
    b.putSerializable(PRODUCT_LIST, productList);
    b.putBoolean(SHOW_SEARCH, showSearch);
    fragment.setArguments(b);
    return fragment;
  }

  /**
   * Adds destination major types and an account number. Among the major types, only
   * "IsStatementAccount" changes behaviour, in onGetProductsSuccess.
   */
  public static NewCustomerProductsListFragment newInstance(boolean isProductChooser, int selectedIndex, ArrayList<CustomerProduct> productList, boolean showSearch,
                                                            ArrayList<String> destinationMajorTypes, String accountNumber) {
    NewCustomerProductsListFragment fragment = new NewCustomerProductsListFragment();
    Bundle b = new Bundle();
    b.putBoolean(IS_PRODUCT_CHOOSER, isProductChooser);
    b.putInt(SELECTED_ACCOUNT_INDEX, selectedIndex);
    b.putSerializable(PRODUCT_LIST, productList);
    b.putStringArrayList(DESTINATION_MAJOR_TYPES_TAG, destinationMajorTypes);
    b.putBoolean(SHOW_SEARCH, showSearch);
    b.putString(ACCOUNT_NUMBER, accountNumber);
    fragment.setArguments(b);
    return fragment;
  }

  /**
   * onSearchClicked reads results by position, so the account row must stay first and the currency
   * row second.
   */
  private void openFilter() {
    ArrayList<GenericFilterObject> genericFilterObjectsList = new ArrayList<>();
    genericFilterObjectsList.add(new GenericFilterObject(
        136598,
        getString(R.string.product_list_search_account),
        accountNameOrNumber
    ));
    currencyList = new ArrayList<>();
    for (int i = 0; i < listOfAllProducts.size(); i++) {
      currencyList.add(listOfAllProducts.get(i).getCurrency());
    }
    // The LinkedHashSet drops duplicates and keeps first-seen order, so CAD, USD, CAD becomes
    // [CAD, USD]. onSearchClicked compares selection sizes against this list, so it relies on this
    // method having run first.
    currencyList = new ArrayList<>(new LinkedHashSet<>(currencyList));
    genericFilterObjectsList.add(new GenericFilterObject(
        216679,
        getResources().getString(R.string.general_currency),
        currencyList,
        currencyList,
        indexCurrencies
    ));
    GenericFilterDialog dialog = GenericFilterDialog.showGenericFilter(this, getResources().getString(R.string.filter_generic_title),
        getResources().getString(R.string.filter_apply_filters), genericFilterObjectsList);
    dialog.show(getFragmentManager(), GenericFilterDialog.TAG);
  }

  private void searchTextChangeListener() {
    productChooserSearchEt.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        // Rebuilt from scratch on every edit, always from responseCustomerProducts rather than
        // from the dialog filter's result.
        searchCustomerProducts = new ArrayList<>();
        for (CustomerProduct customerProduct :
            responseCustomerProducts) {

          // An empty search text keeps every product
          if (org.apache.commons.lang3.StringUtils.isEmpty(s) || ((customerProduct.getDisplayNumber() != null && customerProduct.getDisplayNumber().contains(s.toString())) ||
              ((customerProduct.getName() != null && customerProduct.getName().toLowerCase().contains(s.toString().toLowerCase()))) ||
              (customerProduct.getCurrency() != null && customerProduct.getCurrency().toLowerCase().contains(s.toString().toLowerCase())))) {
            searchCustomerProducts.add(customerProduct);
          }
        }
        // The adapter exists only once formatListView has run.
        if (adapter != null) {
          adapter.setCustomerProductsList(searchCustomerProducts);
          adapter.notifyDataSetChanged();
        }
        // The empty view is updated even before the adapter exists.
        if (searchCustomerProducts.isEmpty()) {
          emptyView.setVisibility(View.VISIBLE);
          TextView emptyTextView = emptyView.findViewById(R.id.acu_empty_view_title);
          emptyTextView.setText(R.string.customer_product_list_empty_state);
        } else {
          emptyView.setVisibility(View.GONE);
        }
      }
    });
  }

  /**
   * Only collapsing the first entry scrolls, and it scrolls back to the top.
   */
  @Override
  public void collapse(int main) {
    if (main == 0) {
      customerProductsRv.getRecyclerView().smoothScrollToPosition(main);
    }
  }

  @Override
  public void expand(int main) {
    customerProductsRv.getRecyclerView().smoothScrollToPosition(main);
  }

  @Override
  public void hideLoading() {
    fragmentView.hideLoadingView();
  }

  /**
   * setRetainInstance(true) keeps this instance and its fields when the activity is recreated. A
   * list already held from the arguments or an earlier load skips the request and is shown
   * straight away.
   */
  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    setRetainInstance(true);
    if (responseCustomerProducts == null || responseCustomerProducts.isEmpty()) {
      ProductsInput productsInput = new ProductsInput(COMPONENT_TAG, null, null, null, true, null);
      productsPresenter.getProducts(productsInput);
    } else {
      formatListView();
    }
  }

  /**
   * Runs again for every new view, so the arguments overwrite responseCustomerProducts each time.
   * The loading view starts hidden.
   */
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    fragmentView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_customer_products, container, false);
    fragmentView.hideLoadingView();
    customerProductsRv = fragmentView.findViewById(R.id.customer_products_rv);
    emptyView = fragmentView.findViewById(R.id.empty_view);
    if (getArguments() != null) {
      isProductChooser = getArguments().getBoolean(IS_PRODUCT_CHOOSER, false);
      selectedIndex = getArguments().getInt(SELECTED_ACCOUNT_INDEX, 0);
      // getSerializable returns null when no product list was passed, and onActivityCreated then
      // requests products.
      responseCustomerProducts = (ArrayList<CustomerProduct>) getArguments().getSerializable(PRODUCT_LIST);
      if (getArguments().containsKey(DESTINATION_MAJOR_TYPES_TAG)) {
        majorTypes = getArguments().getStringArrayList(DESTINATION_MAJOR_TYPES_TAG);
      }
      showSearch = getArguments().getBoolean(SHOW_SEARCH);
      accountNameOrNumber = getArguments().getString(ACCOUNT_NUMBER);
    }

    searchLayoutLl = fragmentView.findViewById(R.id.search_layout_ll);

    // The search box is looked up and wired only when showSearch is true. Otherwise
    // productChooserSearchEt stays null.
    if (showSearch) {
      searchLayoutLl.setVisibility(View.VISIBLE);
      productChooserSearchEt = fragmentView.findViewById(R.id.product_chooser_search_et);
      productChooserSearchEt.clearFocus();
      searchTextChangeListener();
    } else {
      searchLayoutLl.setVisibility(View.GONE);
    }
    customerProductsRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

    return fragmentView;
  }

  /**
   * Tapping anywhere on the root view retries the load and hides the empty view. The listener
   * stays after a later success but does nothing once serviceError is false.
   */
  @Override
  public void onGetProductsFailed(String message, ErrorObj error) {
    hideLoading();
    serviceError = true;
    fragmentView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (serviceError) {
          ProductsInput productsInput = new ProductsInput(COMPONENT_TAG, null, null, null, true, null);
          productsPresenter.getProducts(productsInput);
          fragmentView.findViewById(R.id.empty_view).setVisibility(
              View.GONE);
        }

      }
    });
  }

  @Override
  public void onGetProductsSuccess(ResponseCustomerProducts response) {
    hideLoading();
    serviceError = false;
    responseCustomerProducts = new ArrayList<>();
    // The response list replaces the one created on the line above, unless it is null.
    if (response.getResult().getListCustomerProducts() != null) {
      responseCustomerProducts = response.getResult().getListCustomerProducts();
    }
    // An empty result leaves the empty view unchanged.
    if ((responseCustomerProducts != null) && (!responseCustomerProducts.isEmpty())) {
      // When the destination types include "IsStatementAccount", the list is replaced by what
      // ProductUtils.getProductsKeyTrue returns for that key.
      if (CollectionUtils.isNotEmpty(majorTypes)) {
        if (majorTypes.contains("IsStatementAccount")) {
          responseCustomerProducts = ProductUtils.getProductsKeyTrue(responseCustomerProducts, "IsStatementAccount");
        }
      }
      // formatListView runs before forceHideLoading, which queues another hideLoading for 3
      // seconds later.
      formatListView();
      forceHideLoading();
    }
  }

  /**
   * Forwards the adapter's click unchanged to the outer listener.
   */
  @Override
  public void onItemClicked(int productIndex) {
    if (productListItemPositionInterface != null) {
      productListItemPositionInterface.onItemClicked(productIndex);
    }
  }

  /**
   * Besides forwarding, it remembers the account, which becomes the preset text the next time the
   * filter dialog opens.
   */
  @Override
  public void onItemClickedAccountNumber(String accountNumber) {
    if (productListItemPositionInterface != null) {
      productListItemPositionInterface.onItemClickedAccountNumber(accountNumber);
    }
    this.accountNameOrNumber = accountNumber;
  }

  /**
   * Result 0 holds the account text and result 1 holds the selected currencies with their indexes.
   * clearData empties the adapter before any filtering.
   */
  @Override
  public void onSearchClicked(ArrayList<GenericFilterResult> results) {
    if (results == null) {
      return;
    }

    clearData();

    if (results.get(0).getResult() != null) {
      accountNameOrNumber = (String) results.get(0).getResult();
    } else {
      accountNameOrNumber = null;
    }
    if (results.get(1).getResult() != null) {
      searchCurrencies = (ArrayList<String>) results.get(1).getResult();
      indexCurrencies = (Integer[]) results.get(1).getResultIndex();
    } else {
      searchCurrencies = null;
      indexCurrencies = null;
    }
    searchCustomerProducts = new ArrayList<>();
    // Every currency counts as selected when the selection size equals the distinct currency
    // count. A null selection counts as every currency selected.
    if (searchCurrencies != null) {
      // For example, with currencyList [CAD, USD], selecting both gives 2 == 2, so allSelected is
      // true. Selecting only USD makes it false.
      if (currencyList.size() == searchCurrencies.size()) {
        allSelected = true;
      } else {
        allSelected = false;
      }
    } else {
      allSelected = true;
    }
    // With a currency subset, a product is kept when its currency is selected and, if account text
    // was entered, its external number (or its number when there is no external number) or its
    // name equals the text exactly.
    if (!allSelected) {
      for (CustomerProduct item : listOfAllProducts) {
        for (String currency : searchCurrencies) {
          searchCurrency = currency;
          if (!org.apache.commons.lang3.StringUtils.isEmpty(accountNameOrNumber)) {
            if (((searchCurrency.equals(item.getCurrency())) && (item.getExternalNumber() != null) && (accountNameOrNumber.equals(item.getExternalNumber()))) ||
                ((searchCurrency.equals(item.getCurrency())) && (item.getExternalNumber() == null) && (item.getNumber() != null) && (accountNameOrNumber.equals(item.getNumber()))) ||
                ((searchCurrency.equals(item.getCurrency())) && (item.getName() != null) && (accountNameOrNumber.equals(item.getName())))) {
              searchCustomerProducts.add(item);
            }
          } else {
            if (searchCurrency.equals(item.getCurrency())) {
              searchCustomerProducts.add(item);
            }

          }

        }

      }
    }
    // With all currencies selected, the account text is matched as a substring. Names are compared
    // ignoring case, and numbers are compared case-sensitively.
    if (!org.apache.commons.lang3.StringUtils.isEmpty(accountNameOrNumber) && allSelected) {
      for (CustomerProduct item : listOfAllProducts) {
        if (((item.getExternalNumber() != null) && (item.getExternalNumber().contains(accountNameOrNumber))) ||
            ((item.getExternalNumber() == null) && (item.getNumber() != null) && (item.getNumber().contains(accountNameOrNumber))) ||
            ((item.getName() != null) && (item.getName().toLowerCase().contains(accountNameOrNumber.toLowerCase())))) {
          searchCustomerProducts.add(item);
        }

      }
    }

    // With no account text and no currency restriction, every product is kept.
    if (org.apache.commons.lang3.StringUtils.isEmpty(accountNameOrNumber) && allSelected) {
      searchCustomerProducts.addAll(listOfAllProducts);
    }

    // On an empty result the adapter stays cleared by clearData. Otherwise formatListView shows
    // searchCustomerProducts.
    if (searchCustomerProducts.isEmpty()) {
      emptyView.setVisibility(View.VISIBLE);
      TextView emptyTextView = emptyView.findViewById(R.id.acu_empty_view_title);
      emptyTextView.setText(R.string.customer_product_list_empty_state);
    } else {
      emptyView.setVisibility(View.GONE);
      formatListView();
    }
  }

  /**
   * Must be called before formatListView first runs for the adapter to receive this listener as
   * well.
   */
  public void setProductListItemPositionInterface(ProductListItemPositionInterface productListItemPositionInterface) {
    this.productListItemPositionInterface = productListItemPositionInterface;
  }

  @Override
  public void showLoading() {
    fragmentView.showLoadingView();
  }
}
