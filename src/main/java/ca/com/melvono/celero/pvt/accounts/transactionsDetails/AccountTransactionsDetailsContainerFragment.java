/*
 * Shows a two-tab screen for one customer product. A tab controller sits in one frame, and the
 * other frame holds either the product's transactions list or its details view. The product and a
 * container type string come in as fragment arguments and are read in onCreate; the factory sets
 * the starting tab index directly on the instance. Once the view exists, onViewCreated installs
 * the tab controller and, if a product was passed, shows the first content. Each later tab tap
 * comes back through onTabSelected, which swaps the content fragment, records the index and
 * rebuilds the toolbar menu. Search taps from the parent reach the current transactions fragment
 * through handleSearchSelected.
 */
package ca.com.melvono.celero.pvt.accounts.transactionsDetails;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import ca.com.melvono.celero.MobileApplicationClass;
import ca.com.melvono.celero.R;
import ca.com.melvono.celero.components.DetailsAdapterFragment;
import ca.com.melvono.celero.controller.SuperRelativeLayout;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.newbase.controller.TabFragmentControllerPhone;
import ca.com.melvono.celero.newbase.interfaces.tabFragment.OnTabSelectedListener;

import com.obledor.android.core.model.network.objects.products.CustomerProduct;

import java.util.ArrayList;
import java.util.List;

public class AccountTransactionsDetailsContainerFragment extends NewBaseFragment implements OnTabSelectedListener {

    protected final static String TAG = AccountTransactionsDetailsContainerFragment.class.getSimpleName();
    protected static final String ACCOUNT = "ACCOUNT";
    protected static final String CONTAINER_TYPE = "CONTAINER_TYPE";
    protected Menu menu;
    /**
     * Tab positions follow the order of items built by getSelectorTitles: transactions at 0 and
     * details at 1.
     */
    protected static int TRANSACTIONS_POSITION_TAG = 0;
    protected static int DETAILS_POSITION_TAG = 1;

    protected String containerType;
    protected CustomerProduct productSelected;

    /**
     * This is the tab highlighted when the controller is built. The factory overwrites it, and so
     * does every switch in onTabSelected.
     */
    protected int selectedContainerIndex = TRANSACTIONS_POSITION_TAG;
    protected SuperRelativeLayout rootView;
    private FragmentManager fragmentManager;

    /**
     * These hold the latest content fragments created by onTabSelected; each tab switch builds a
     * fresh instance instead of reusing them.
     */
    AccountTransactionsFragment transactionsFragment;
    DetailsAdapterFragment detailsFragment;

    NewBaseFragment selectedFragment = null;

    /**
     * Forwards to the most recently created transactions fragment. It does nothing until the
     * transactions tab has been shown once, and the reference stays set after a switch to details.
     */
    public void handleSearchSelected() {
        if(transactionsFragment != null){
            transactionsFragment.openFilter();
        }
    }

    /**
     * Rebuilds the menu id list from scratch: position 0 gives only the search action and any
     * other position gives an empty list, so search is hidden on the details tab.
     */
    private void changeToolbarItemVisibility(int selectedTabPosition){
        List<Integer> menuIds = new ArrayList<>();
        if(selectedTabPosition == TRANSACTIONS_POSITION_TAG){
            menuIds.add(R.id.action_search);
        }

        getApplicationPage().getToolbarPageConfigs().setListMenuIds(menuIds);
        // Applies the new id list to the toolbar that is already on screen.
        updateToolbarMenuForExistingFragment();
    }

    private void formatTabController() {
        // The child manager is fetched lazily here and reused by onTabSelected, so this must run
        // before any tab is selected.
        if (fragmentManager == null)
            fragmentManager = getChildFragmentManager();

        // The controller gets this fragment as its listener, so its tab taps call onTabSelected.
        TabFragmentControllerPhone tabFragmentController = TabFragmentControllerPhone.newInstance(getSelectorTitles(), this, false, selectedContainerIndex);
        tabFragmentController.setSelectedView(selectedContainerIndex);
        fragmentManager.beginTransaction().replace(R.id.products_tab_fragment_fl, tabFragmentController).commit();
    }

    @Override
    public void onTabSelected(int position) {
        String title = getString(R.string.my_accounts_details_title);

        // The title is set before the position checks, so any position, even one outside 0 and 1,
        // updates it.
        getApplicationPage().getToolbarPageConfigs().setCustomTitle(title);

        if (position == DETAILS_POSITION_TAG) {
            // The details view comes from the application's product view, chosen by the product's
            // type; productSelected must be non-null here.
            detailsFragment = MobileApplicationClass.getInstance().getProductView().getDetailsAdapterFragment(productSelected.getType(), productSelected);
            selectedFragment = detailsFragment;
            detailsFragment.setApplicationPage(applicationPage);
            fragmentManager.beginTransaction().replace(R.id.products_content_frame_fl, detailsFragment).commit();
            changeToolbarItemVisibility(position);
            getApplicationPage().getToolbarPageConfigs().setCustomTitle(getString(R.string.my_accounts_details_title));
            selectedContainerIndex = DETAILS_POSITION_TAG;
        } else if (position == TRANSACTIONS_POSITION_TAG) {
            // The transactions list is built from the product number alone.
            transactionsFragment = AccountTransactionsFragment.newInstance(productSelected.getNumber());
            selectedFragment = transactionsFragment;
            transactionsFragment.setApplicationPage(applicationPage);
            fragmentManager.beginTransaction().replace(R.id.products_content_frame_fl, transactionsFragment).commit();
            changeToolbarItemVisibility(position);
            selectedContainerIndex = TRANSACTIONS_POSITION_TAG;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        formatTabController();

        // Without a product, only the tab controller is placed and the content frame stays empty.
        if (productSelected != null) {
            onTabSelected(TRANSACTIONS_POSITION_TAG);
        }

        // The root layout's loading view is hidden once the controller and the first content have
        // been queued.
        rootView.hideLoadingView();
    }

    /**
     * The product is stored as a Serializable under ACCOUNT, while the tab index is set on the
     * instance and not kept in the arguments bundle.
     */
    public static AccountTransactionsDetailsContainerFragment newInstance(String type, CustomerProduct productSelected) {
        AccountTransactionsDetailsContainerFragment fragment = new AccountTransactionsDetailsContainerFragment();
        Bundle args = new Bundle();
        args.putString(CONTAINER_TYPE, type);
        args.putSerializable(ACCOUNT, productSelected);
        fragment.setArguments(args);
        fragment.setSelectedContainerIndex(getSelectedContainerIndex(type));
        return fragment;
    }

    // Any type other than "Details" opens the transactions tab
    protected static int getSelectedContainerIndex(String containerType) {
        switch (containerType) {
            case "Details":
                return DETAILS_POSITION_TAG;
            case "Transactions":
            default:
                return TRANSACTIONS_POSITION_TAG;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Either key may be missing from the arguments, and the matching field then stays null.
        if (getArguments() != null) {
            if (getArguments().containsKey(ACCOUNT)) {
                productSelected = (CustomerProduct) getArguments().getSerializable(ACCOUNT);
            }
            if (getArguments().containsKey(CONTAINER_TYPE)) {
                containerType = getArguments().getString(CONTAINER_TYPE);
            }
        }

        formatToolbarIcons();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_products_details_container, container, false);

        // The inflated root must be a SuperRelativeLayout, because onViewCreated calls
        // hideLoadingView on it.
        this.rootView = (SuperRelativeLayout) rootView;
        return rootView;
    }

    protected void setSelectedContainerIndex(int selectedContainerIndex) {
        this.selectedContainerIndex = selectedContainerIndex;
    }

    /**
     * The order of items here fixes the tab positions: transactions at index 0 and details at
     * index 1.
     */
    public ArrayList<TabFragmentControllerPhone.TabFragmentItem> getSelectorTitles() {
        ArrayList<TabFragmentControllerPhone.TabFragmentItem> items = new ArrayList<>();
        items.add(new TabFragmentControllerPhone.TabFragmentItem(R.string.my_accounts_transactions_tab));
        items.add(new TabFragmentControllerPhone.TabFragmentItem(R.string.general_details));
        return items;
    }
}
