/*
 * Loads corporate custom groups and the accounts of one group through CorporateGroupsModel, and
 * turns each response into an output object for the view. A group-accounts request stores its
 * filter settings in fields, and when the response arrives the account list passes through
 * visibility, status, currency and access filters in that order. The access filter checks each
 * account number against the login accounts in SessionInformation for the stored transaction id.
 * Both requests share componentTag, so loading is hidden according to the most recently stored
 * tag.
 */
package com.obledor.android.core.features.presenters.corporate;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.models.corporate.CorporateGroupsModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.corporate.CorporateGroupsView;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.corporate.CorporateGroupAccountsInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.login.LoginAccount;
import com.obledor.android.core.model.network.objects.login.LoginAccountFilter;
import com.obledor.android.core.model.network.objects.login.UserProfile;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.core.model.network.request.customerProducts.RequestCustomerProducts;
import com.obledor.android.core.model.network.response.corporate.ResponseCorporateCustomGroups;
import com.obledor.android.core.model.network.response.corporate.ResponseCorporateGroupAccounts;
import com.obledor.android.core.model.output.corporate.CorporateCustomGroupsOutput;
import com.obledor.android.core.model.output.corporate.CorporateGroupAccountsOutput;
import com.google.android.gms.common.util.CollectionUtils;

import retrofit2.Response;

import java.util.ArrayList;

import moxy.InjectViewState;

@InjectViewState
public class CorporateGroupsPresenter extends BasePresenter<CorporateGroupsView> implements CorporateGroupsModel.CustomGroupsListener
        , CorporateGroupsModel.GroupAccountsListener {
    private int componentTag;
    /**
     * Allowed status values; null or empty means no status filtering.
     */
    private ArrayList<Integer> productStatus;
    /**
     * Only a value of true enables the visibility filter; null and false keep every account.
     */
    private Boolean isProductVisible;
    /**
     * Starts at 0, which hasAccessToAccount treats as matching any operation; it is only
     * overwritten when the input carries a transaction id, so a later request without one keeps
     * the earlier id.
     */
    private int transactionId = 0;
    /**
     * Allowed currency values; null or empty disables the currency filter.
     */
    private ArrayList<String> currencies;

    public void getCorporateCustomGroups(BaseInput baseInput) {
        if (baseInput == null) {
            invalidPresenterInputErrorOnGetCorporateCustomGroups();
            return;
        }
        componentTag = baseInput.getComponentTag();
        // The cast fixes which listener role the model receives, since this presenter implements
        // both listener interfaces.
        CorporateGroupsModel model = new CorporateGroupsModel((CorporateGroupsModel.CustomGroupsListener) this);
        if (!BaseModel.existPendingTasks(baseInput.getComponentTag()))
            getViewState().showLoading();
        model.loadCustomGroups(false, null, baseInput);
    }

    public void getCorporateGroupAccountsByIdGroup(CorporateGroupAccountsInput baseInput) {
        if (baseInput == null) {
            invalidPresenterInputErrorOnGetCorporateGroupAccounts();
            return;
        }
        // A missing group id is rejected like a null input, before any filter field is changed.
        if (baseInput.getIdGroup() == null) {
            invalidPresenterInputErrorOnGetCorporateGroupAccounts();
            return;
        }
        componentTag = baseInput.getComponentTag();
        productStatus = baseInput.getProductStatus();
        isProductVisible = baseInput.getProductVisible();
        if (baseInput.getTransactionId() != null)
            transactionId = baseInput.getTransactionId();
        currencies = baseInput.getCurrencies();

        CorporateGroupsModel model = new CorporateGroupsModel((CorporateGroupsModel.GroupAccountsListener) this);
        if (!BaseModel.existPendingTasks(baseInput.getComponentTag()))
            getViewState().showLoading();
        model.loadGroupAccounts(false, null, baseInput);
    }

    /**
     * The view receives the generic server-error string as its message while the error object,
     * code "5", carries the invalid-input text.
     */
    private void invalidPresenterInputErrorOnGetCorporateCustomGroups() {
        ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
        getViewState().onGetCorporateCustomGroupsFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_generic_server_error_message), errorObj);
    }

    private void invalidPresenterInputErrorOnGetCorporateGroupAccounts() {
        ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
        getViewState().onGetCorporateGroupAccountsFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_generic_server_error_message), errorObj);
    }

    @Override
    public void onGetCorporateCustomGroupsFailed(String errorMessage, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();
        getViewState().onGetCorporateCustomGroupsFailed(errorMessage, errorObj);
    }

    @Override
    public void onGetCorporateCustomGroupsSuccess(Response<ResponseCorporateCustomGroups> response) {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();
        // A null body or null result gives the view a null output; otherwise the output combines
        // the body's error, status and headers with the result's extended properties, group list
        // and total row count.
        if (response.body() != null && response.body().getResult() != null) {
            CorporateCustomGroupsOutput output = new CorporateCustomGroupsOutput(response.body().getError(),
                    response.body().getStatus(),
                    response.body().getResult().getExtendedProperties(),
                    response.body().getHeaders(),
                    response.body().getResult().getCorporateCustomGroupList(),
                    response.body().getResult().getTotalRows());

            getViewState().onGetCorporateCustomGroupsSuccess(output);
        } else
            getViewState().onGetCorporateCustomGroupsSuccess(null);
    }

    @Override
    public void onGetCorporateGroupAccountsFailed(String errorMessage, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();
        getViewState().onGetCorporateGroupAccountsFailed(errorMessage, errorObj);
    }

    @Override
    public void onGetCorporateGroupAccountsSuccess(Response<ResponseCorporateGroupAccounts> response) {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();
        if (response.body() != null && response.body().getResult() != null) {
            // A null account list becomes an empty list, so the later filters never receive null;
            // visibility filtering applies only to a non-null list.
            ArrayList<CustomerProduct> lstProducts = response.body().getResult().getLstAccounts() != null
                    ? new ArrayList<>(filterVisibility(response.body().getResult().getLstAccounts()))
                    : new ArrayList<CustomerProduct>();
            // Each stage is copied into a new ArrayList, so the in-place removal in
            // filterAccessAccounts touches only this presenter's copy. Example: with status filter
            // [1], no currencies and visibility off, accounts with statuses 1, 2 and null leave
            // only the status-1 account for the access check.
            lstProducts = new ArrayList<>(filterStatus(lstProducts));
            lstProducts = new ArrayList<>(filterCurrencies(lstProducts));
            lstProducts = new ArrayList<>(filterAccessAccounts(lstProducts));

            CorporateGroupAccountsOutput output = new CorporateGroupAccountsOutput(response.body().getError(),
                    response.body().getStatus(),
                    response.body().getResult().getExtendedProperties(),
                    response.body().getHeaders(),
                    lstProducts,
                    response.body().getResult().getIdGroup(),
                    response.body().getResult().getName(),
                    response.body().getResult().getOrder());

            getViewState().onGetCorporateGroupAccountsSuccess(output);
        } else
            getViewState().onGetCorporateGroupAccountsSuccess(null);
    }

    private ArrayList<CustomerProduct> filterVisibility(ArrayList<CustomerProduct> accounts) {
        // When enabled, keeps only products whose getVisible() is true; an empty list is returned
        // unchanged.
        if (isProductVisible != null && isProductVisible) {
            if (CollectionUtils.isEmpty(accounts)) return accounts;
            ArrayList<CustomerProduct> filteredProducts = new ArrayList<>();
            for (CustomerProduct customerProduct : accounts)
                if (customerProduct.getVisible())
                    filteredProducts.add(customerProduct);
            return filteredProducts;
        }
        return accounts;
    }

    private ArrayList<CustomerProduct> filterStatus(ArrayList<CustomerProduct> accounts) {
        if (CollectionUtils.isEmpty(productStatus)) return accounts;
        ArrayList<CustomerProduct> filteredStatus = new ArrayList<>();
        // Once a status filter is set, products with a null status are dropped.
        for (CustomerProduct customerProduct : accounts)
            if (customerProduct.getStatus() != null && productStatus.contains(customerProduct.getStatus()))
                filteredStatus.add(customerProduct);
        return filteredStatus;
    }

    private ArrayList<CustomerProduct> filterCurrencies(ArrayList<CustomerProduct> accounts) {
        if (CollectionUtils.isEmpty(currencies)) return accounts;
        ArrayList<CustomerProduct> filteredCurrencies = new ArrayList<>();
        // As with status, a product with a null currency is excluded as soon as any currency is
        // listed.
        for (CustomerProduct customerProduct : accounts)
            if (customerProduct.getCurrency() != null && currencies.contains(customerProduct.getCurrency()))
                filteredCurrencies.add(customerProduct);
        return filteredCurrencies;
    }

    // Removes, in place, products of type 18 the user has no access to for the current transaction
    private ArrayList<CustomerProduct> filterAccessAccounts(ArrayList<CustomerProduct> accounts) {
        if (CollectionUtils.isEmpty(accounts)) return accounts;
        // Walking from the end keeps the positions of items not yet visited unchanged while items
        // are removed.
        for (int i = accounts.size() - 1; i >= 0; i--) {
            CustomerProduct customerProduct = accounts.get(i);
            // Access is evaluated first, for every product; a product is removed only when it
            // fails the access check and its type equals
            // RequestCustomerProducts.CURRENT_ACCOUNT_TAG.
            if (!hasAccessToAccount(customerProduct.getNumber(), transactionId) && customerProduct.getType().intValue() == RequestCustomerProducts.CURRENT_ACCOUNT_TAG)
                accounts.remove(customerProduct);
        }
        return accounts;
    }

    private boolean hasAccessToAccount(String number, int transactionId) {
        // With no login-accounts object in the session, every account is treated as inaccessible.
        if (SessionInformation.getSingleton().getLoginAccounts() == null)
            return false;

        boolean isOnList = false;
        if (SessionInformation.getSingleton().getLoginAccounts().getAccounts() != null) {
            for (LoginAccount account : new ArrayList<>(
                    SessionInformation.getSingleton().getLoginAccounts().getAccounts())) {
                // A matching account that is not included denies access at once; a null filters
                // object, a null filter list or an empty one grants it. Otherwise a filter grants
                // access when transactionId is 0 or equals its operation id, e.g. transactionId 7
                // with filters 3 and 7 returns true, while filters 3 and 5 fall through and the
                // scan continues.
                if (number.equals(account.getAccountNumber())) {
                    isOnList = true;
                    if (!account.getIncluded())
                        return false;
                    if (account.getAccountFilters() == null)
                        return true;
                    if (account.getAccountFilters().getLoginAccountFilterList() == null)
                        return true;
                    if (account.getAccountFilters().getLoginAccountFilterList().size() == 0)
                        return true;
                    for (LoginAccountFilter filter : account.getAccountFilters().getLoginAccountFilterList()) {
                        if (transactionId == 0 || filter.getOperationId().intValue() == transactionId)
                            return true;
                    }
                }
            }
        }
        // A number absent from the list is allowed only if the session allows new accounts; one
        // that was listed but matched no filter is denied.
        if (isOnList == false)
            return SessionInformation.getSingleton().getLoginAccounts().getAllowNewAccounts();
        return false;
    }

    /**
     * True when the selected user profile's source id equals the virtual-entity customer source
     * id; a null source id gives false.
     */
    public static boolean isCorporateGroupUser() {
        return SessionInformation.getSingleton().getUserProfileSelected().getSourceId() != null
                && SessionInformation.getSingleton().getUserProfileSelected().getSourceId().intValue() == UserProfile.CustomerSource.VIRTUAL_ENTITY.getSourceId();
    }


}
