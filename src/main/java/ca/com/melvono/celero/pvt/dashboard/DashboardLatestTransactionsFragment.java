/*
 * Dashboard card that lists up to five of the customer's most recent operations and opens a
 * details screen when one is tapped. onActivityCreated asks the presenter for the latest
 * operations only when none are cached, and the answer comes back through
 * onGetLastOperationsSuccess or onGetLastOperationsFailed. Success builds the list; failure shows
 * an error and makes the whole card tappable to retry. A row tap stores the operation in
 * selectedOperation and requests its details, and mIsRequestingOperationDetail blocks further taps
 * until a detail callback clears it. The list request uses the loading view inside the layout,
 * while the detail request uses a separate progress dialog.
 */
package ca.com.melvono.celero.pvt.dashboard;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.adapters.dashboard.DashboardLatestTransactionsAdapter;
import ca.com.melvono.celero.components.ProgressDialogFragment;
import ca.com.melvono.celero.controller.SuperRelativeLayout;
import ca.com.melvono.celero.interfaces.LatestTransactionsInterface;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.newbase.PrivateActivityWithNavigation;
import ca.com.melvono.celero.pvt.genericDetails.GenericDetailsActivity;
import ca.com.melvono.celero.utils.OperationHelper;
import ca.com.melvono.celero.utils.draggablerecyclerviewhelper.LinearLayoutManager;

import com.obledor.android.core.features.presenters.operation.OperationHistoricPresenter;
import com.obledor.android.core.features.views.operation.OperationHistoricView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.operation.OperationDetailsInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.operations.Operation;
import com.obledor.android.core.model.network.response.operations.ResponseLastOperations;
import com.obledor.android.core.model.network.response.operations.ResponseOperationDetail;
import com.obledor.android.core.model.network.response.operations.ResponseOperationStatusIn;
import com.obledor.android.core.model.network.response.operations.ResponseOperationsList;

import java.util.List;

import moxy.presenter.InjectPresenter;

public class DashboardLatestTransactionsFragment extends NewBaseFragment implements OperationHistoricView, LatestTransactionsInterface {

    private static final int MAX_LATEST_TRANSACTIONS = 5;
    /**
     * The class hash code is passed as the tag of every request input, so all presenter calls from
     * this fragment carry the same tag.
     */
    private static final Integer COMPONENT_TAG = DashboardLatestTransactionsFragment.class.hashCode();

    @InjectPresenter
    OperationHistoricPresenter operationHistoricPresenter;

    /**
     * Stays null until the first usable response; once set, onActivityCreated redraws from it
     * instead of calling the service again.
     */
    private List<Operation> operationHistoricResult;
    private boolean mIsRequestingOperationDetail = false;
    private Operation selectedOperation;
    /**
     * Set true on failure and false on success; the retry listener checks it, so taps on the card
     * after a later success do nothing.
     */
    private boolean serviceError = false;
    private SuperRelativeLayout fragmentView;
    private View emptyView;
    private ProgressDialogFragment progressDialogFragment;

    public static DashboardLatestTransactionsFragment newInstance() {
        return new DashboardLatestTransactionsFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        fragmentView = (SuperRelativeLayout)inflater.inflate(R.layout.fragment_dashboard_latest_transactions, container, false);
        progressDialogFragment = ProgressDialogFragment.newInstance();

        if (emptyView != null) {
            emptyView = fragmentView.findViewById(R.id.empty_view);
            emptyView.setVisibility(View.VISIBLE);
        }

        return fragmentView;
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onGetLastOperationsSuccess(ResponseLastOperations response) {
        this.serviceError = false;
        hideProgressDialogOnFragment();
        // A null at any step of response, result or operation list is handled like an empty list:
        // the "no transactions" warning is shown and operationHistoricResult keeps its previous
        // value.
        if (response != null && response.getResult() != null && response.getResult().getOperationList() != null) {
            operationHistoricResult = response.getResult().getOperationList();

            //refresh dahsboard latest transactions
            if (operationHistoricResult.size() > 0) {
                createLatestTransactionsUi();
            } else {
                showWarningMessageWithoutTitleAndIcon(fragmentView, getResources().getString(R.string.error_no_transactions_visible));
            }
        } else {
            showWarningMessageWithoutTitleAndIcon(fragmentView, getResources().getString(R.string.error_no_transactions_visible));
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // On first creation this fetches and shows the in-layout loading view; when the view is
        // rebuilt while the list is still held, the cached list is drawn without a new request.
        if (operationHistoricResult == null) {
            operationHistoricPresenter.getLastOperations(new BaseInput(COMPONENT_TAG, null));
            showProgressDialogOnFragment();
        } else {
            createLatestTransactionsUi();
        }
    }

    @Override
    public void onGetLastOperationsFailed(String error, ErrorObj errorObj) {
        this.serviceError = true;
        hideProgressDialogOnFragment();
        showErrorMessage(fragmentView, getResources().getString(R.string.error_generic_server_error_message));

        // Setting the listener replaces any earlier one on the root view, so repeated failures do
        // not stack retries; it stays attached after a success, but serviceError then keeps it
        // idle.
        fragmentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (serviceError) {
                    BaseInput baseInput = new BaseInput(COMPONENT_TAG, null);
                    operationHistoricPresenter.getLastOperations(baseInput);
                    showProgressDialogOnFragment();
                    // Hides the empty view while the retried request runs.
                    fragmentView.findViewById(R.id.empty_view).setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onGetOperationDetailsSuccess(ResponseOperationDetail response) {
        hideProgressDialog();
        // selectedOperation was stored by onLatestTransactionsClick before the request; the helper
        // pairs that list entry with the fetched detail, and GenericDetailsActivity receives it
        // under the "objectDetails" extra.
        OperationHelper operationHelper = new OperationHelper(selectedOperation, false, response.getResult());

        Intent intent = new Intent(getActivity(), GenericDetailsActivity.class);
        intent.putExtra("objectDetails", operationHelper);
        startActivity(intent);
        // The flag is cleared only after the details screen is started, so a tap arriving before
        // then is still ignored.
        mIsRequestingOperationDetail = false;
    }

    @Override
    public void onGetOperationDetailsFailed(String error, ErrorObj errorObj) {
        hideProgressDialog();
        mIsRequestingOperationDetail = false;
        // Detail failures show the service's own message as a top error, with no retry listener;
        // clearing the flag lets the user tap the row again.
        showDialogTopErrorMessage(error);
    }

    /**
     * The filter and status-in callbacks belong to OperationHistoricView, but this card does
     * nothing with them.
     */
    @Override
    public void onGetOperationsFilterSuccess(ResponseOperationsList response) {
    }

    @Override
    public void onGetOperationsFilterFailed(String error, ErrorObj errorObj) {
    }

    @Override
    public void onGetOperationStatusInFailed(String error, ErrorObj errorObj) {
    }

    @Override
    public void onGetOperationStatusInSuccess(ResponseOperationStatusIn response) {
    }

    private void createLatestTransactionsUi() {
        List<Operation> visibleTransactions;
        //list only with the 5 latest transactions
        if (operationHistoricResult.size() >= MAX_LATEST_TRANSACTIONS) {
            visibleTransactions = operationHistoricResult.subList(0, MAX_LATEST_TRANSACTIONS);
        } else {
            visibleTransactions = operationHistoricResult;
        }

        RecyclerView transactionsRv = (RecyclerView) fragmentView.findViewById(R.id.dashboard_latest_transactions_rv);
        transactionsRv.setHasFixedSize(true);
        // A new layout manager and adapter are set on every call, so calling this again replaces
        // the rows.
        LinearLayoutManager horizontalLayout = new LinearLayoutManager(getActivity());
        transactionsRv.setLayoutManager(horizontalLayout);

        // The cast requires the host activity to be a PrivateActivityWithNavigation. This fragment
        // is passed as the click callback, so row taps arrive in onLatestTransactionsClick.
        DashboardLatestTransactionsAdapter adapter = new DashboardLatestTransactionsAdapter((PrivateActivityWithNavigation) getActivity(), this, visibleTransactions);
        transactionsRv.setAdapter(adapter);
    }

    @Override
    public void onLatestTransactionsClick(Operation operation) {
        // Taps are ignored while a detail request is in flight, so selectedOperation is not
        // overwritten before the response uses it.
        if (mIsRequestingOperationDetail) {
            return;
        }
        selectedOperation = operation;
        getOperationDetail(operation.getOperationId());
    }

    public void hideProgressDialog() {
        progressDialogFragment.dismiss();
    }

    public void showProgressDialog() {
        // Needs the fragment to be attached, since getActivity() supplies the fragment manager.
        progressDialogFragment.show(getActivity().getSupportFragmentManager(), ProgressDialogFragment.TAG);
    }

    public void showProgressDialogOnFragment() {
        fragmentView.showLoadingView();
    }

    public void hideProgressDialogOnFragment() {
        fragmentView.hideLoadingView();
    }

    private void getOperationDetail(String operationId) {
        // The flag is set before the presenter call, so any tap made during the request returns
        // early here or in onLatestTransactionsClick.
        if (mIsRequestingOperationDetail) {
            return;
        }
        mIsRequestingOperationDetail = true;

        // The request carries COMPONENT_TAG and the tapped operation id; the answer arrives in
        // onGetOperationDetailsSuccess or onGetOperationDetailsFailed.
        OperationDetailsInput operationDetailsInput = new OperationDetailsInput(COMPONENT_TAG, null, operationId);
        operationHistoricPresenter.getOperationDetails(operationDetailsInput);
        showProgressDialog();
    }
}
