/*
 * Shows the customer's accounts in a list and sends a personalization request whenever the list
 * adapter reports a change. On resume it either rebuilds the list from the accounts kept by the
 * retained fragment, or fetches them through the current-accounts presenter after clearing the
 * stored response. A personalization request is built from the selected account; on success, both
 * stored responses are cleared and the list is reloaded. A UriIdlingResource counter is raised
 * when the view is created and lowered once per raise, so tests can wait for the first fetch.
 */
package ca.com.melvono.celero.pvt.settings.customizeAccounts;

import android.obledor.com.uicomponents.alert.AlertButtonListener;
import android.obledor.com.uicomponents.alert.AlertDialogFragment;
import android.obledor.com.uicomponents.alert.EbkAlertButton;
import android.obledor.com.uicomponents.superRecyclerView.SuperRecyclerView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.UriIdlingResource;
import ca.com.melvono.celero.adapters.customizeAccounts.AccountsCustomizationListViewAdapter;
import ca.com.melvono.celero.controller.SuperRelativeLayout;
import ca.com.melvono.celero.interfaces.PersonalAccountInterface;
import ca.com.melvono.celero.newbase.NewBaseActivity;
import ca.com.melvono.celero.newbase.NewBaseFragment;

import com.obledor.android.core.features.presenters.accountPersonalization.AccountPersonalizationPresenter;
import com.obledor.android.core.features.presenters.currentAccounts.CurrentAccountsListPresenter;
import com.obledor.android.core.features.views.accountPersonalization.AccountPersonalizationView;
import com.obledor.android.core.features.views.currentAccounts.CurrentAccountsListView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.accountPersonalization.AccountPersonalizationInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.accounts.GenericAccount;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.currentAccounts.ResponseAccountPersonalization;
import com.obledor.android.core.model.network.response.currentAccounts.ResponseGenericAccounts;

import moxy.presenter.InjectPresenter;

public class CustomizeAccountsFragment extends NewBaseFragment implements CurrentAccountsListView, PersonalAccountInterface, AccountPersonalizationView {

    private static final String TAG = CustomizeAccountsFragment.class.getSimpleName();
    /**
     * The same value for every instance, used as the task tag in every request this fragment
     * starts.
     */
    private static final Integer COMPONENT_TAG = CustomizeAccountsFragment.class.hashCode();

    @InjectPresenter
    CurrentAccountsListPresenter currentAccountsListPresenter;

    @InjectPresenter
    AccountPersonalizationPresenter accountPersonalizationPresenter;

    /**
     * The last successful account response; it survives view recreation because the instance is
     * retained, and onResume checks it to skip a refetch.
     */
    private ResponseGenericAccounts responseGenericAccounts;

    /**
     * True while this fragment holds one increment on the idling counter; this stops a second
     * increment, or a decrement without a matching increment.
     */
    private boolean idlingPending;

    private SuperRecyclerView accountCustomizationLv;
    private SuperRelativeLayout fragmentView;
    private AccountsCustomizationListViewAdapter adapter;

    public static CustomizeAccountsFragment newInstance() {
        return new CustomizeAccountsFragment();
    }

    protected void getCheckingAccounts() {
        // Drops any stored response for this path before requesting, so the list reflects a new
        // fetch.
        NetworkService.cleanResponseFromCache("private/currentAccount/currentAccounts");
        BaseInput baseInput = new BaseInput(COMPONENT_TAG, null);
        currentAccountsListPresenter.getCurrentAccounts(baseInput);
        // The counter is released as soon as the request is started, not when its result arrives.
        releaseIdlingResource();
    }

    private void releaseIdlingResource() {
        if (idlingPending) {
            idlingPending = false;
            // The idlingPending flag pairs this decrement with the single increment made in
            // onCreateView.
            UriIdlingResource.getUriIdlingResource().decrement(getClass());
        }
    }

    @Override
    public void formatToolbarIcons() {
        super.formatToolbarIcons();
    }

    private void customizeAccount(GenericAccount account) {
        // The values are read from the account object at call time, so whatever the adapter has
        // set on it is what gets sent.
        AccountPersonalizationInput accountPersonalizationInput = new AccountPersonalizationInput(COMPONENT_TAG, null, account.getAccountName(),
                account.getTransactionalAccountNumber(), account.getDefault(), account.getVisible());
        accountPersonalizationPresenter.makeAccountPersonalization(accountPersonalizationInput);
    }

    @Override
    public void hasChangedPersonalAccount(boolean visibility) {
        // Only a true flag triggers a request; false does nothing here.
        if (visibility) {
            customizeAccount(adapter.getSelectedAccount());
        }
    }

    /**
     * Unlike getCheckingAccounts, this neither clears a stored response nor touches the idling
     * counter; its one caller clears both paths beforehand.
     */
    private void reloadCustomizeAccounts() {
        BaseInput baseInput = new BaseInput(COMPONENT_TAG, null);
        currentAccountsListPresenter.getCurrentAccounts(baseInput);
    }

    @Override
    public void onAccountPersonalizationFailed(String message, ErrorObj errorResponse) {
        showDialogTopErrorMessage(message);
        // After a failure the accounts are fetched again with the stored response cleared, so the
        // list is replaced by the returned values.
        getCheckingAccounts();
    }

    @Override
    public void onAccountPersonalizationSuccess(ResponseAccountPersonalization accountPersonalizationResponse) {
        // Success requires a non-null response whose result is Boolean true; a null result or
        // false shows the failure message instead.
        if (accountPersonalizationResponse != null && accountPersonalizationResponse.getResult() != null && accountPersonalizationResponse.getResult()) {
            NetworkService.cleanResponseFromCache("private/customer/accountPersonalization");
            NetworkService.cleanResponseFromCache("private/currentAccount/currentAccounts");
            showDialogTopSuccessMessage(getResources().getString(R.string.personalization_accounts_success));
            reloadCustomizeAccounts();
        } else {
            showDialogTopErrorMessage(getResources().getString(R.string.personalization_accounts_failure));
        }
    }

    @Override
    public void showLoading() {
        fragmentView.showLoadingView();
    }

    @Override
    public void hideLoading() {
        fragmentView.hideLoadingView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A retained instance keeps responseGenericAccounts and idlingPending across configuration
        // changes, which onResume and onCreateView rely on.
        setRetainInstance(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        formatToolbarIcons();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Counted up here and down in getCheckingAccounts or when a retained list is rebound, so
        // tests can wait for the first account fetch.
        if (!idlingPending) {
            UriIdlingResource.getUriIdlingResource().increment(getClass());
            idlingPending = true;
        }
        fragmentView = (SuperRelativeLayout) inflater.inflate(
                R.layout.fragment_customize_accounts, container, false);
        accountCustomizationLv = fragmentView.findViewById(R.id.account_customization_lv);
        accountCustomizationLv.setLayoutManager(new LinearLayoutManager(getActivity()));

        return fragmentView;
    }

    @Override
    public void onGetCurrentAccountsFailed(String message, ErrorObj errorResponse) {
        // Retry runs the full fetch again, including clearing the stored response; the other
        // button leaves for the dashboard.
        AlertButtonListener positiveAction = () -> getCheckingAccounts();
        AlertButtonListener negativeAction = () -> gotoDashboard();

        showAlertWithTwoButtons(null, message, new EbkAlertButton(getResources()
                        .getString(R.string.error_retry), positiveAction),
                new EbkAlertButton(getResources().getString(R.string.general_transactions_empty_list_dashboard), negativeAction), AlertDialogFragment.AlertType.ERROR.getValue(), true);
    }

    @Override
    public void onGetCurrentAccountsSuccess(ResponseGenericAccounts genericAccountList) {
        if (genericAccountList != null) {
            responseGenericAccounts = genericAccountList;

            // An empty list shows the empty view and does not build an adapter.
            if (responseGenericAccounts.getResult().getGenericAccount().isEmpty()) {
                fragmentView.findViewById(R.id.empty_view).setVisibility(View.VISIBLE);
            } else {
                formatListView();
            }
        }
    }

    private void formatListView() {
        // A new adapter is built each time from the stored response, with this fragment as its
        // PersonalAccountInterface callback.
        adapter = new AccountsCustomizationListViewAdapter((NewBaseActivity) getActivity(), R.layout.adapter_customize_accounts_listview,
                responseGenericAccounts.getResult().getGenericAccount(), this);
        accountCustomizationLv.setAdapter(adapter);
        // Hides the layout's loading view once the adapter is in place.
        hideLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        setActionBarTitle(getTitleCurrentPage());
        // A kept response means only the view was recreated, so the list is rebuilt from it and
        // the idling counter released without a network call; otherwise the first fetch starts.
        if (responseGenericAccounts != null) {
            formatListView();
            releaseIdlingResource();
        } else {
            getCheckingAccounts();
        }
    }
}
