/*
 * Shows the member's payees in a RecyclerView, or an empty-state layout when there are none. On
 * view creation it uses a list passed in page data under PAYEE_LIST if one is present, and
 * otherwise asks the presenter to load it. Results come back through the ManagePayeesView
 * callbacks, which replace the adapter's contents and switch between the list and the empty view.
 * Tapping a row opens the delete-payee page with the full list and the chosen payee, and the add
 * action opens the add-payee page.
 */
package ca.com.melvono.celero.pvt.payments.managePayees;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.adapters.payments.ManagerPayeeItemListViewAdapter;
import ca.com.melvono.celero.controller.SuperRelativeLayout;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.newbase.application.ApplicationPageTag;
import ca.com.melvono.celero.objects.PageData;
import ca.com.melvono.celero.objects.payments.Payees.PayeeObject;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import moxy.presenter.InjectPresenter;

public class ManagePayeesFragment extends NewBaseFragment implements ManagePayeesView {

    /**
     * One key both reads a preloaded list from incoming page data and passes the list on to the
     * delete page.
     */
    public static final String PAYEE_LIST = "payeeList";
    public static final String SELECTED_PAYEE = "selectedPayee";

    @InjectPresenter
    ManagePayeesPresenter presenter;

    private SuperRelativeLayout rootView;
    private RecyclerView managePayeesRecyclerView;
    private ConstraintLayout managePayeesEmpty;
    /**
     * Last list received from page data or the presenter, kept so it can be forwarded on
     * navigation; the adapter's own list gets a copy of its elements.
     */
    private List<PayeeObject> payeesList;
    private ManagerPayeeItemListViewAdapter adapter;

    public ManagePayeesFragment() {
        // Required empty public constructor
    }

    public static ManagePayeesFragment newInstance() {
        return new ManagePayeesFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_manage_payees, container, false);

        managePayeesRecyclerView = rootView.findViewById(R.id.manage_payees_rv);
        managePayeesEmpty = rootView.findViewById(R.id.manage_payees_empty_cl);


        // The adapter must exist before either branch runs, since both fill
        // adapter.getPayeesList().
        setupPayeesList();

        if (getPageData() != null && getPageData().getOtherData() != null && getPageData().getOtherData().get(PAYEE_LIST) != null) {
            // Preloaded data means no request is made, so any loading indicator is dismissed here.
            hideLoading();
            payeesList = (List<PayeeObject>) getPageData().getOtherData().get(PAYEE_LIST);
            adapter.getPayeesList().clear();
            adapter.getPayeesList().addAll((List<PayeeObject>) getPageData().getOtherData().get(PAYEE_LIST));
            refreshDataSet();
        } else {
            // The task id is the hash of the fragment's class, so every instance of this fragment
            // uses the same id; the presenter checks that id for pending tasks.
            presenter.getManagePayees(ManagePayeesFragment.this.getClass().hashCode());
        }

        return rootView;
    }

    private void setupPayeesList() {
        List<PayeeObject> items = new ArrayList<>();

        managePayeesRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts on an empty list that later callbacks clear and refill in place,
        // followed by notifyDataSetChanged.
        adapter = new ManagerPayeeItemListViewAdapter(items, actionsViewAdapter());
        managePayeesRecyclerView.setAdapter(adapter);
    }

    private void refreshDataSet() {
        adapter.notifyDataSetChanged();
        showEmptyState();
    }

    private ManagerPayeeItemListViewAdapter.ManagerPayeeItemListActionsListener actionsViewAdapter() {
        return position -> {

            // A position at or beyond the current list size is ignored, so a tap on a row that no
            // longer exists does nothing.
            if (position < adapter.getPayeesList().size()) {
                PayeeObject selectedPayee = adapter.getPayeesList().get(position);

                HashMap<String, Object> map = new HashMap<>();
                map.put(PAYEE_LIST, payeesList);
                map.put(SELECTED_PAYEE, selectedPayee);

                // The delete page receives a map holding both PAYEE_LIST and SELECTED_PAYEE.
                goToPage(ApplicationPageTag.GOTO_PAYMENTS_DELETE_PAYEE_TAG, new PageData(map), HashMap.class);
            }
        };
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setActionBarTitle(getString(R.string.manage_payees_title));
    }

    @Override
    public void onResume() {
        super.onResume();

        setDefaultNavigationClickListener();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        hideAddOption();
    }

    @Override
    public void showLoading() {
        super.showLoading();
        // Relies on onCreateView having assigned rootView before the presenter drives loading.
        rootView.showLoadingView();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        rootView.hideLoadingView();
    }

    @Override
    public void onGetPayeesListSuccess(List<PayeeObject> payeesList) {
        // A null list leaves the current contents and visibility untouched.
        if (payeesList != null) {
            this.payeesList = payeesList;
            adapter.getPayeesList().clear();
            adapter.getPayeesList().addAll(payeesList);
            refreshDataSet();
        }
    }

    @Override
    public void onGetPayeesListFailed(String message, ErrorObj errorObj) {
        // The view is refreshed even on failure, so the empty state shows when nothing has been
        // loaded.
        refreshDataSet();
        // A message of "OK" suppresses the error dialog; message must be non-null here, or equals
        // throws.
        if (!message.equals("OK")) {
            showDialogTopErrorMessageNoTitle(message);
        }
    }

    /**
     * A missing adapter or a null list is treated as empty.
     */
    private void showEmptyState() {
        if (adapter == null) {
            showEmptyState(true);
        } else {
            if (adapter.getPayeesList() == null) {
                showEmptyState(true);
            } else {
                showEmptyState(adapter.getPayeesList().isEmpty());
            }
        }
    }

    /**
     * Exactly one of the list and the empty layout is visible after each call.
     */
    private void showEmptyState(boolean isEmpty) {
        if (isEmpty) {
            managePayeesRecyclerView.setVisibility(View.GONE);
            managePayeesEmpty.setVisibility(View.VISIBLE);
        } else {
            managePayeesRecyclerView.setVisibility(View.VISIBLE);
            managePayeesEmpty.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the add-payee page with no page data attached.
     */
    @Override
    public void handleAddSelect() {
        HashMap<String, Object> map = new HashMap<>();
        map.put(PAYEE_LIST, payeesList);

        goToPage(ApplicationPageTag.GOTO_PAYMENTS_ADD_PAYEE_TAG);
    }

}
