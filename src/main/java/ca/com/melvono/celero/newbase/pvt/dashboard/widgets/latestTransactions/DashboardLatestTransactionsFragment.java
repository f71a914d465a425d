/*
 * Shows up to five of the customer's newest operations on the dashboard. Each onResume asks the
 * presenter for the last operations and shows an in-place loading view. The success callback
 * either fills a RecyclerView or shows an empty state, and the failure callback shows an error
 * state whose retry repeats the request. Tapping a row stores the operation and requests its
 * details behind a busy flag. When the details arrive they open the generic details page as a
 * dialog, and the flag is cleared in both detail callbacks.
 */
package ca.com.melvono.celero.newbase.pvt.dashboard.widgets.latestTransactions;

import android.content.res.Resources;
import android.obledor.com.uicomponents.divider.ListDividerDecoration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ca.com.melvono.celero.MobileApplicationClass;
import ca.com.melvono.celero.R;
import ca.com.melvono.celero.components.ProgressDialogFragment;
import ca.com.melvono.celero.controller.SuperRelativeLayout;
import ca.com.melvono.celero.interfaces.LatestTransactionsInterface;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.newbase.adapter.dashboard.DashboardLatestTransactionsAdapter;
import ca.com.melvono.celero.newbase.application.ApplicationPageTag;
import ca.com.melvono.celero.newbase.genericDetails.objects.GenericTransactionDetailObject;
import ca.com.melvono.celero.newbase.genericfragment.ApplicationStatesUtils;
import ca.com.melvono.celero.newbase.utils.OperationHelper;
import ca.com.melvono.celero.pvt.genericDetails.GenericDetailsConstants;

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

    /**
     * The class hash code, so every instance in one run sends the same tag in each BaseInput and
     * OperationDetailsInput it builds.
     */
    private static final Integer COMPONENT_TAG = DashboardLatestTransactionsFragment.class.hashCode();
    /**
     * Cap on shown rows; with 8 operations, createLatestTransactionsUi shows subList(0, 5).
     */
    private static final int MAX_LATEST_TRANSACTIONS = 5;

    /**
     * Set only inside the success condition, so a null operation list leaves the previous value in
     * place.
     */
    private List<Operation> operationHistoricResult;
    /**
     * Set on tap and read back in onGetOperationDetailsSuccess for the account number and
     * operation id.
     */
    private Operation selectedOperation;

    /**
     * True from getOperationDetail until one of the detail callbacks runs; while it is true, row
     * taps are dropped.
     */
    private boolean mIsRequestingOperationDetail = false;
    /**
     * The retry action checks this flag, so a retry tapped after a later successful load does
     * nothing.
     */
    private boolean serviceError = false;

    private LinearLayout viewState;
    private LinearLayout viewStateEmpty;
    private SuperRelativeLayout relativeContentView;
    private ProgressDialogFragment progressDialogFragment;
    private LinearLayout fragmentView;

    /**
     * Assigned by the presenter binder through this package-visible field, not by this class.
     */
    @InjectPresenter
    OperationHistoricPresenter operationHistoricPresenter;

    public static DashboardLatestTransactionsFragment newInstance() {
        return new DashboardLatestTransactionsFragment();
    }

    /**
     * The view's loading hooks are unused here; loading is shown through relativeContentView and
     * progressDialogFragment instead.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onGetLastOperationsSuccess(ResponseLastOperations response) {
        // Clearing the flag disarms any retry action still showing from an earlier failure.
        serviceError = false;
        hideProgressDialogOnFragment();
        // Each level is null-checked, and the list is stored in the same expression; an empty list
        // also takes the empty-state branch.
        if (response != null && response.getResult() != null
                && response.getResult().getOperationList() != null &&
                (operationHistoricResult = response.getResult().getOperationList()).size() > 0) {
            isVisibleEmptyView(false);
            createLatestTransactionsUi();
        } else {
            isVisibleEmptyView(true);
            showStateView(ApplicationStatesUtils.getDashBoardLatestTransactionsEmptyState(), R.id.stateHandlingEmpty);
        }
    }

    @Override
    public void onGetLastOperationsFailed(String errorTitle, ErrorObj error) {
        serviceError = true;
        hideProgressDialogOnFragment();
        // Retry: repeat the request with a fresh input, show the in-place loader and clear the
        // error state.
        showErrorState(R.string.error_generic_server_error_message, () -> {
            if (serviceError) {
                operationHistoricPresenter.getLastOperations(new BaseInput(COMPONENT_TAG, null));
                showProgressDialogOnFragment();
                cleanStateView();
            }
        }, false);
    }

    /**
     * Filter and status results are part of OperationHistoricView, but this fragment only requests
     * last operations and operation details.
     */
    @Override
    public void onGetOperationsFilterSuccess(ResponseOperationsList response) {

    }

    @Override
    public void onGetOperationsFilterFailed(String errorTitle, ErrorObj error) {

    }

    @Override
    public void onGetOperationStatusInSuccess(ResponseOperationStatusIn response) {

    }

    @Override
    public void onGetOperationStatusInFailed(String errorTitle, ErrorObj error) {

    }

    @Override
    public void onGetOperationDetailsSuccess(ResponseOperationDetail response) {
        // Dismisses the modal dialog opened by getOperationDetail before the details page opens.
        hideProgressDialog();
        // Builds the statement from the detail result plus the account number and id of the tapped
        // row, which onLatestTransactionsClick stored before the request.
        OperationHelper statement = new OperationHelper(false, response.getResult(), selectedOperation.getAccountNumber(), selectedOperation.getOperationId(), true);
        Bundle extras = new Bundle();
        extras.putSerializable(GenericDetailsConstants.STATEMENT_TAG, statement);
        extras.putString(GenericDetailsConstants.GENERIC_DETAILS_ACTION_BAR_TITLE, getResources().getString(R.string.generic_transactions_details_title));
        showDialogFragment(ApplicationPageTag.GENERIC_DETAILS_PAGE, extras, GenericTransactionDetailObject.class);
        // The flag is cleared only after the details dialog is shown, so taps stay blocked until
        // then.
        mIsRequestingOperationDetail = false;
    }

    @Override
    public void onGetOperationDetailsFailed(String title, ErrorObj error) {
        hideProgressDialog();
        mIsRequestingOperationDetail = false;
        showDialogTopErrorMessage(title);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // These views are kept in fields because the presenter callbacks use them, so the
        // callbacks must come after onCreateView.
        fragmentView = (LinearLayout) inflater.inflate(R.layout.fragment_new_dashboard_latest_transactions, container, false);
        relativeContentView = fragmentView.findViewById(R.id.content_view_srl);

        viewState = fragmentView.findViewById(R.id.latest_transactions_content);
        viewStateEmpty = fragmentView.findViewById(R.id.latest_transactions_content_empty);
        // One dialog instance is reused for every detail request.
        progressDialogFragment = ProgressDialogFragment.newInstance();

        fragmentView.findViewById(R.id.latest_transactions_show_more_tv).setOnClickListener(v -> {
            showMoreAction();
        });

        return fragmentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list reloads each time the fragment resumes, for example after the details dialog
        // closes.
        BaseInput input = new BaseInput(COMPONENT_TAG, null);
        operationHistoricPresenter.getLastOperations(input);
        showProgressDialogOnFragment();
    }

    private void createLatestTransactionsUi() {
        List<Operation> latestTransactions;

        // With 3 operations the whole list is used; with 7, a subList view of the first 5 is used.
        if (operationHistoricResult.size() >= MAX_LATEST_TRANSACTIONS) {
            latestTransactions = operationHistoricResult.subList(0, MAX_LATEST_TRANSACTIONS);
        } else {
            latestTransactions = operationHistoricResult;
        }

        // Each success builds a new layout manager and adapter on the same RecyclerView.
        RecyclerView recyclerView = fragmentView.findViewById(R.id.dashboard_latest_transactions_rv);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // The fragment is passed as the LatestTransactionsInterface, so a row tap calls
        // onLatestTransactionsClick.
        DashboardLatestTransactionsAdapter adapter = new DashboardLatestTransactionsAdapter(this, latestTransactions);
        // The divider is only added once, while an activity is attached. Its start inset comes from
        // the application context's resources.
        if (getActivity() != null && recyclerView.getItemDecorationCount() == 0) {
            Resources resources = MobileApplicationClass.getInstance().getContext().getResources();
            ListDividerDecoration divider = new ListDividerDecoration(getActivity(), resources.getDimensionPixelSize(R.dimen.iconTextListDividerMarginStart));
            recyclerView.addItemDecoration(divider);
        }
        recyclerView.setAdapter(adapter);
    }

    public void hideProgressDialog() {
        progressDialogFragment.dismiss();
    }

    public void showProgressDialog() {
        if (getActivity() != null) {
            // The dialog is shown only while an activity is attached, because it needs that
            // activity's fragment manager.
            progressDialogFragment.show(getActivity().getSupportFragmentManager(), ProgressDialogFragment.TAG);
        }
    }

    /**
     * This is the in-place loader on the content layout, separate from the modal dialog used for
     * detail requests.
     */
    public void showProgressDialogOnFragment() { relativeContentView.showLoadingView();}

    public void hideProgressDialogOnFragment() {
        relativeContentView.hideLoadingView();
    }

    @Override
    public void onLatestTransactionsClick(Operation operation) {
        // This check runs before selectedOperation is overwritten, so a pending detail response is
        // paired with the operation that started it.
        if (mIsRequestingOperationDetail)
            return;
        selectedOperation = operation;
        getOperationDetail(operation.getOperationId());
    }

    private void getOperationDetail(String operationId) {
        if (mIsRequestingOperationDetail)
            return;

        // Set before the request so a second tap arriving before the callback is ignored.
        mIsRequestingOperationDetail = true;
        OperationDetailsInput operationDetailsInput = new OperationDetailsInput(COMPONENT_TAG, null, operationId);
        operationHistoricPresenter.getOperationDetails(operationDetailsInput);
        showProgressDialog();
    }

    /**
     * Exactly one of the two containers is visible: true shows the empty one, false shows the
     * content.
     */
    private void isVisibleEmptyView(boolean isEmpty) {
        viewState.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        viewStateEmpty.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }

    private void showMoreAction() {
        // "Show more" leaves the widget for the full transaction history page.
        goToPage(ApplicationPageTag.GOTO_OVERVIEW_TRANSACTIONS_HISTORY);
    }
}
