/*
 * Shows a searchable payee list as the first page of the add-payee flow. On creation the fragment
 * links itself to the parent AddPayeeManager and asks the presenter for payees. One ArrayAdapter
 * is shared between a popup-less AutoCompleteTextView and a ListView, so typing filters the
 * visible list. Adapter changes and popup dismissals both call showListOrEmptyState. Tapping a
 * result stores it on the manager and moves to the next page.
 */
package ca.com.melvono.celero.pvt.payments.managePayees.addPayee;

import android.database.DataSetObserver;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.controller.SuperRelativeLayout;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.newbase.application.PrivateCoordinator;
import ca.com.melvono.celero.objects.payments.Payees.PayeeObject;
import ca.com.melvono.celero.utils.security.MobileFilterUtils;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import java.util.ArrayList;
import java.util.List;

import moxy.presenter.InjectPresenter;

public class AddPayeeFragment extends NewBaseFragment implements AddPayeeView {
    /**
     * Identifies this fragment's requests to the presenter; it comes from the class object's hash
     * code, so it stays fixed within a run.
     */
    private static final int COMPONENT_TAG = AddPayeeFragment.class.hashCode();
    private AutoCompleteTextView autoCompleteTextView;
    private SuperRelativeLayout rootView;
    private ArrayAdapter<PayeeObject> adapter;
    private ListView searchResultList;
    private AddPayeeManager payeeManager;
    private ConstraintLayout emptyMessageLayoutContainer;

    public static AddPayeeFragment newInstance() {
        return new AddPayeeFragment();
    }

    @InjectPresenter
    AddPayeePresenter presenter;

    @Override
    public void hideLoading() {
        rootView.hideLoadingView();
    }

    @Override
    public void showLoading() {
        rootView.showLoadingView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent fragment must be an AddPayeeManager or the cast fails. Registering as base
        // view lets the manager forward showLoading and hideLoading here, and the item click
        // handler relies on payeeManager.
        payeeManager = ((AddPayeeManager) getParentFragment());
        if (payeeManager != null) {
            payeeManager.setBaseView(this);
            setCustomNavigationIconClickListener(view1 -> {
                payeeManager.previousPage();
            });
        }

        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_add_payee, container, false);
        autoCompleteTextView = rootView.findViewById(R.id.add_payee_search_acv);
        emptyMessageLayoutContainer = rootView.findViewById(R.id.add_payee_empty_list_message_container);
        searchResultList = rootView.findViewById(R.id.add_payee_search_list_lv);
        adapter = new ArrayAdapter<>(getActivity(), R.layout.select_add_payee_item, new ArrayList<>());

        // A zero drop-down size keeps the field's own suggestion popup from showing. Its filtering
        // still runs on the shared adapter, and the ListView shows the filtered result.
        autoCompleteTextView.setDropDownHeight(0);
        autoCompleteTextView.setDropDownWidth(0);

        autoCompleteTextView.setAdapter(adapter);
        searchResultList.setAdapter(adapter);

        // Each filter pass changes the adapter's data, so this observer re-evaluates which view to
        // show after typing.
        autoCompleteTextView.getAdapter().registerDataSetObserver(getDataObserverAutoComplete());
        searchResultList.setOnItemClickListener(getOnItemClickSearchResult());
        autoCompleteTextView.setOnDismissListener(getOnDismissListener());

        // The payee list is requested once per view creation with a fixed string argument; results
        // arrive in onGetPayeesListSuccess.
        presenter.getPayeesList(COMPONENT_TAG,
                    "Access Communications");

        searchResultList.setVisibility(View.GONE);
        showEmptyState(false);

        // Limits typed characters to those allowed by the PAYEE_SYMBOLS filter; setFilters
        // replaces any filters set earlier on the field.
        InputFilter[] inputFilters = new InputFilter[1];
        inputFilters[0] = MobileFilterUtils.getInputFilterWithSpacesAndSymbols(MobileFilterUtils.PAYEE_SYMBOLS);
        autoCompleteTextView.setFilters(inputFilters);
        return rootView;
    }

    @Override
    public void onResume() {
        // The bottom navigation is hidden only when the coordinator is a PrivateCoordinator, and
        // the title is set before the base onResume runs.
        if (baseCoordinator instanceof PrivateCoordinator)
            ((PrivateCoordinator) baseCoordinator).hideBottomNavigationView();
        setActionBarTitle(getString(R.string.add_payee_title));
        super.onResume();
    }

    private AdapterView.OnItemClickListener getOnItemClickSearchResult() {
        return (adapterView, view, i, l) -> {
            hideKeyboard();
            // The payee must be stored on the manager before nextPage, because the manager's
            // execute calls read it back through getPayeeObject.
            PayeeObject payeeObject = (PayeeObject) adapterView.getAdapter().getItem(i);
            payeeManager.setPayeeObject(payeeObject);
            payeeManager.nextPage();
        };
    }

    private AutoCompleteTextView.OnDismissListener getOnDismissListener() {
        return () -> showListOrEmptyState();
    }

    private DataSetObserver getDataObserverAutoComplete() {
        return new DataSetObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                showListOrEmptyState();
            }
        };
    }

    private void showEmptyState(boolean show) {
        if (show) {
            emptyMessageLayoutContainer.setVisibility(View.VISIBLE);
            searchResultList.setVisibility(View.GONE);
        } else {
            emptyMessageLayoutContainer.setVisibility(View.GONE);
            searchResultList.setVisibility(View.VISIBLE);
        }
    }

    private void showListOrEmptyState() {
        String text = autoCompleteTextView.getText().toString();
        // Below three characters neither the list nor the empty message shows, e.g. "ab". From
        // three on, "abc" shows the list when the adapter has items and the empty message when it
        // has zero.
        if (text.isEmpty() || text.length() < 3) {
            showEmptyState(false);
            searchResultList.setVisibility(View.GONE);
        } else {
            if (!text.isEmpty() && adapter.getCount() > 0) {
                showEmptyState(false);
            } else {
                showEmptyState(true);
            }
        }
    }

    @Override
    public void onGetPayeesListSuccess(List<PayeeObject> payeeObjectList) {
        // A null list is ignored. A non-null one is appended, so a repeated load adds its entries
        // again instead of replacing them.
        if (payeeObjectList != null) {
            adapter.addAll(payeeObjectList);
        }
    }

    @Override
    public void onGetPayeesListFailed(String message, ErrorObj errorObj) {
        // A message equal to "OK" produces no error display.
        if(!message.equals("OK"))
            showErrorMessage(rootView, message);
    }
}
