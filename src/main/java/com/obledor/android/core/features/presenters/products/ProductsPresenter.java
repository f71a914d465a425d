/*
 * Loads the customer's products through a model and trims the returned list before handing it to a
 * Moxy view. getProducts stores the filter settings from its input in fields, shows loading and
 * starts the request. The success callback then reads those fields to filter by status, currency
 * and visibility. Finally it drops current-account products that the session's login accounts do
 * not grant for the stored transaction id. Because the filters live in fields, each result is
 * shaped by the settings of the most recent getProducts call. cleanCacheProducts passes the
 * customer-products path to NetworkService.cleanResponseFromCache.
 */
package com.obledor.android.core.features.presenters.products;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.models.products.GetCustomerProductsModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.products.ProductsView;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.products.ProductsInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.login.LoginAccount;
import com.obledor.android.core.model.network.objects.login.LoginAccountFilter;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.core.model.network.request.customerProducts.RequestCustomerProducts;
import com.obledor.android.core.model.network.response.customerProducts.ResponseCustomerProducts;
import com.obledor.android.core.utils.collections.CollectionUtils;
import com.obledor.android.core.utils.collections.IPredicate;

import retrofit2.Response;

import java.util.ArrayList;
import java.util.Collection;

import moxy.InjectViewState;

@InjectViewState
public class ProductsPresenter extends BasePresenter<ProductsView> implements GetCustomerProductsModel.CustomerProductsCallback {

    private static final String TAG = ProductsPresenter.class.getSimpleName();

    private Integer componentTag;
    //filters
    private Boolean isProductVisible;
    private ArrayList<Integer> productStatus;
    private ArrayList<String> currencies;
    /**
     * A value of 0 means no specific operation, and hasAccessToAccount then accepts any filter of
     * an included account. Only a non-null input id replaces it, so a value from an earlier call
     * carries over when later input has none.
     */
    private int transactionId = 0;

    public void cleanCacheProducts() {
        NetworkService.cleanResponseFromCache("private/customer/getCustomerProducts");
    }

    public void getProducts(ProductsInput inputData) {
        // A null input fails straight to the view with the localized invalid-input message, and
        // the stored filters keep their values from the previous call.
        if (inputData == null) {
            ErrorObj errorObj = new ErrorObj("5", null,
                    CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input),
                    null, false);
            getViewState().onGetProductsFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }
        componentTag = inputData.getComponentTag();
        isProductVisible = inputData.getProductVisible();
        productStatus = inputData.getProductStatus();
        if (inputData.getTransactionId() != null) {
            transactionId = inputData.getTransactionId();
        }
        currencies = inputData.getCurrencies();
        GetCustomerProductsModel getCustomerProductsModel = new GetCustomerProductsModel(this);

        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().showLoading();

        getCustomerProductsModel.getCustomerProducts(true, null, inputData);
    }

    @Override
    public void onGetProductsFailed(String errorMessage, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();
        getViewState().onGetProductsFailed(errorMessage, errorObj);
    }

    @Override
    public void onGetProductsSuccess(Response<ResponseCustomerProducts> response) {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();

        // Stays null when the response has no body, so the view then receives a null result
        // through the success callback.
        ResponseCustomerProducts result = null;

        if (response.body() != null) {
            result = response.body();
            ArrayList<CustomerProduct> customerProducts = response.body().getResult().getListCustomerProducts();
            // Each filter returns a new list only when it applies and otherwise passes its input
            // through. For example, products with statuses 1, 2 and 3 and a productStatus of [2]
            // leave one product, which the currency and visibility filters may narrow further.
            customerProducts = filterByStatus(customerProducts);
            customerProducts = filterByCurrencies(customerProducts);
            customerProducts = filterByVisibility(customerProducts);
            // The filtered list is written back into the body object itself, so result and
            // response.body() are the same modified instance.
            result.getResult().setListCustomerProducts(customerProducts);
            result = filterAccounts(result);
        }

        getViewState().onGetProductsSuccess(result);
    }

    private ResponseCustomerProducts filterAccounts(ResponseCustomerProducts result) {
        ResponseCustomerProducts accountToReturn = null;
        ArrayList<CustomerProduct> customerProducts = result.getResult().getListCustomerProducts();
        // Walks from the end so that removing an element does not shift the elements still to be
        // visited. A product is removed only if its type equals the current-account tag and it
        // fails the access check.
        for (int index = customerProducts.size() - 1; index >= 0; index--) {
            CustomerProduct customerProduct = customerProducts.get(index);
            boolean hasAccessToAccount = hasAccessToAccount(customerProduct.getNumber(), transactionId);
            if (!hasAccessToAccount && customerProduct.getType() == RequestCustomerProducts.CURRENT_ACCOUNT_TAG) {
                customerProducts.remove(customerProduct);
            }

        }
        accountToReturn = result;

        // The same response object that came in is returned, now holding a copy of the pruned
        // list.
        result.getResult().setListCustomerProducts(new ArrayList<CustomerProduct>(customerProducts));
        return accountToReturn;
    }

    private ArrayList<CustomerProduct> filterByStatus(ArrayList<CustomerProduct> accountProducts) {
        ArrayList<CustomerProduct> filteredProducts = accountProducts;
        // A null or empty status list turns this filter off and returns the input list unchanged.
        if (productStatus != null && !productStatus.isEmpty()) {
            Collection<CustomerProduct> result = CollectionUtils.filter(accountProducts, new IPredicate<CustomerProduct>() {
                @Override
                public boolean apply(CustomerProduct type) {
                    return productStatus.contains(type.getStatus());

                }
            });
            filteredProducts = new ArrayList<>(result);
        }
        return filteredProducts;
    }

    private ArrayList<CustomerProduct> filterByVisibility(ArrayList<CustomerProduct> listCustomerProducts) {
        ArrayList<CustomerProduct> filteredProducts = listCustomerProducts;

        // Only TRUE keeps just the visible products; FALSE or null keeps every product, hidden
        // ones included.
        if (Boolean.TRUE.equals(isProductVisible)) {
            Collection<CustomerProduct> matchingProducts = CollectionUtils.filter(listCustomerProducts, new IPredicate<CustomerProduct>() {
                @Override
                public boolean apply(CustomerProduct type) {
                    return type.getVisible();
                }
            });

            filteredProducts = new ArrayList<>(matchingProducts);
        }
        return filteredProducts;
    }

    private ArrayList<CustomerProduct> filterByCurrencies(ArrayList<CustomerProduct> listCustomerProducts) {
        ArrayList<CustomerProduct> filteredProducts = listCustomerProducts;
        // A null or empty currency list turns this filter off; otherwise a product's currency must
        // appear in the list.
        if (currencies != null && !currencies.isEmpty()) {

            Collection<CustomerProduct> matchingProducts = CollectionUtils.filter(listCustomerProducts, new IPredicate<CustomerProduct>() {
                @Override
                public boolean apply(CustomerProduct type) {
                    return currencies.contains(type.getCurrency());
                }
            });

            filteredProducts = new ArrayList<>(matchingProducts);
        }
        return filteredProducts;
    }


    /**
     * Decides access from the session's login accounts. For each entry whose number equals the
     * product's number, an excluded entry denies access at once, and an included entry grants it
     * if it has no filters or if one of its filters matches the operation. Example: an included
     * account has filters for operations 4 and 7. Operation 7 or 0 grants access, while operation
     * 5 matches nothing, so the loop moves on and, with no other matching entry, the method
     * returns false. An account that is not in the list falls back to the allow-new-accounts flag.
     */
    private boolean hasAccessToAccount(String accountNumber, int operationId) {
        boolean hasAccess = false;
        boolean isAccountFound = false;
        if (SessionInformation.getSingleton().getLoginAccounts() == null) {
            return false;
        }

        if (SessionInformation.getSingleton().getLoginAccounts().getAccounts() != null) {
            ArrayList<LoginAccount> accounts = new ArrayList<>(SessionInformation.getSingleton().getLoginAccounts().getAccounts());
            for (LoginAccount account : accounts) {
                if (accountNumber.equals(account.getAccountNumber())) {
                    isAccountFound = true;
                    if (account.getIncluded()) {
                        if (account.getAccountFilters() == null) {
                            return true;
                        }

                        if (account.getAccountFilters().getLoginAccountFilterList() == null) {
                            return true;
                        }

                        if (account.getAccountFilters().getLoginAccountFilterList().size() == 0) {
                            return true;
                        }

                        for (LoginAccountFilter filter : account.getAccountFilters().getLoginAccountFilterList()) {
                            // Operation id 0 is accepted by any filter, so a call without a
                            // transaction id grants access on the first filter of an included
                            // account.
                            if (operationId == 0 || filter.getOperationId() == operationId) {
                                return true;
                            }

                        }
                    } else {
                        return false; // esta conta é excluida ele nao tem acesso
                    }
                }
            }
        }

        if (!isAccountFound) // caso n seja encontrada n esta incluida
        {
            return SessionInformation.getSingleton().getLoginAccounts().getAllowNewAccounts();
        }

        // Reached only when the account was found but no filter matched. hasAccess is never set
        // anywhere, so the result here is false.
        return hasAccess;
    }
}
