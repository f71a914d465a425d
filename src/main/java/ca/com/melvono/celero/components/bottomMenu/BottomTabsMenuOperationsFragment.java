/*
 * Shows a host-supplied list of operations as a vertical, divider-separated list inside a bottom
 * tab menu. newInstance packs the page, the operation list and the dismiss callback into the
 * fragment's argument Bundle, onCreate unpacks them into fields, and onCreateView builds the list
 * from those fields. When the list is missing or empty, no adapter is set and the layout's empty
 * view is shown instead.
 */
package ca.com.melvono.celero.components.bottomMenu;

import android.obledor.com.uicomponents.superRecyclerView.SuperRecyclerView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.adapters.ScreenMenuOperationsAdapter;
import ca.com.melvono.celero.components.SimpleDividerItemDecoration;
import ca.com.melvono.celero.controller.SuperRelativeLayout;
import ca.com.melvono.celero.interfaces.DismissDialogInterface;
import ca.com.melvono.celero.newbase.NewBaseActivity;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.objects.ApplicationPage;
import ca.com.melvono.celero.objects.OperationItem;

import java.util.ArrayList;

public class BottomTabsMenuOperationsFragment extends NewBaseFragment {

    public static final String TAG = BottomTabsMenuOperationsFragment.class.getSimpleName();

    /**
     * newInstance writes these keys and getBundleArguments reads them, so any change must be made
     * in both places or the value will come back as null.
     */
    private static final String CURRENT_PAGE_TAG = "CURRENT_PAGE_TAG";
    private static final String OPERATIONS_LIST_TAG = "OPERATIONS_LIST_TAG";
    private static final String DISMISS_DIALOG_INTERFACE_TAG = "DISMISS_DIALOG_INTERFACE_TAG";

    private ArrayList<OperationItem> operationsList;
    private ApplicationPage currentPage;
    private DismissDialogInterface dismissDialogInterface;

    /**
     * Each cast is unchecked; a key that is absent from the Bundle simply leaves its field null.
     */
    private void getBundleArguments(Bundle arguments) {
        currentPage = (ApplicationPage) arguments.getSerializable(CURRENT_PAGE_TAG);
        operationsList = (ArrayList<OperationItem>) arguments.getSerializable(OPERATIONS_LIST_TAG);
        dismissDialogInterface = (DismissDialogInterface) arguments.getSerializable(DISMISS_DIALOG_INTERFACE_TAG);
    }

    /**
     * Because the values live in the argument Bundle rather than in constructor fields, they are
     * still available when Android recreates the fragment from its saved arguments.
     */
    public static BottomTabsMenuOperationsFragment newInstance(ApplicationPage applicationPage, ArrayList<OperationItem> list, DismissDialogInterface dismissDialogInterface) {
        BottomTabsMenuOperationsFragment menuOperationsFragment = new BottomTabsMenuOperationsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(CURRENT_PAGE_TAG, applicationPage);
        bundle.putSerializable(OPERATIONS_LIST_TAG, list);
        bundle.putSerializable(DISMISS_DIALOG_INTERFACE_TAG, dismissDialogInterface);
        menuOperationsFragment.setArguments(bundle);
        return menuOperationsFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, every field stays null and onCreateView falls through to the empty
        // view.
        if (getArguments() != null) {
            getBundleArguments(getArguments());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SuperRelativeLayout rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_generic_bottom_tabs_menu, container, false);
        rootView.hideLoadingView();
        //Set recycler view
        SuperRecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));
        //Set empty view
        View emptyView = rootView.findViewById(R.id.empty_view);
        // The empty view starts hidden and is made visible only in the else branch below.
        emptyView.setVisibility(View.GONE);

        // For example, a null list or one with 0 items gets no adapter, while a list of 3 items
        // gets 3 rows.
        if (operationsList != null && operationsList.size() != 0) {
            // currentPage is dereferenced only here, so it must be non-null whenever the list has
            // items, and the host activity must be a NewBaseActivity.
            ScreenMenuOperationsAdapter screenMenuOperationsAdapter = new ScreenMenuOperationsAdapter((NewBaseActivity) getActivity(), R.layout.adapter_menu_operations, operationsList, currentPage.getPageData(), dismissDialogInterface);
            recyclerView.setAdapter(screenMenuOperationsAdapter);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }

        return rootView;
    }
}
