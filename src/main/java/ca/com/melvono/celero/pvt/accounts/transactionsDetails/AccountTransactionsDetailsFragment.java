/*
 * Lets the user pick one account and then shows the transactions and details container for it
 * below the picker. In onCreate, the container type and account number come first from page args
 * and then from fragment arguments. A one-shot account number kept in the session singleton can
 * override both. onCreate then places a product chooser whose product type list depends on whether
 * the account type is investment. The chooser reports picks through onProductSelected, and
 * updateContent rebuilds the container when a different product is picked and on each resume once
 * a product is set. Search taps are passed down to that container.
 */
package ca.com.melvono.celero.pvt.accounts.transactionsDetails;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.obledor.android.core.utils.LogUtils;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.components.productChooser.ProductChooserFragment;
import ca.com.melvono.celero.interfaces.ProductChooserInterface;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.newbase.components.productContainer.ProductContainerPageArgs;
import ca.com.melvono.celero.utils.MobileSessionInformation;

import com.obledor.android.core.model.network.objects.products.CustomerProduct;

import java.util.ArrayList;

public class AccountTransactionsDetailsFragment extends NewBaseFragment implements ProductChooserInterface {

    private static final String TAG = AccountTransactionsDetailsFragment.class.getSimpleName();

    /**
     * Set only by updateContent and null until a product has been picked.
     */
    AccountTransactionsDetailsContainerFragment accountTransactionsDetailsContainerFragment;
    /**
     * Starts as the transactions constant unless page args or arguments supply another value.
     */
    private String containerType = ACCOUNTS_TRANSACTIONS;
    private String accountType;
    private Object product;
    private String accountNumber;

    public static final String ACCOUNT_NUMBER = "ACCOUNT_NUMBER";
    public static final String ACCOUNTS_DETAILS = "ACCOUNTS_DETAILS";
    public static final String ACCOUNTS_TRANSACTIONS = "ACCOUNTS_TRANSACTIONS";
    public static final String CONTAINER_TYPE = "CONTAINER_TYPE";

    private ProductChooserFragment productChooserFragment;

    /**
     * With no type given, the container type is the details constant.
     */
    public static AccountTransactionsDetailsFragment newInstance() {
        AccountTransactionsDetailsFragment fragment = new AccountTransactionsDetailsFragment();
        Bundle args = new Bundle();
        args.putString(CONTAINER_TYPE, ACCOUNTS_DETAILS);
        fragment.setArguments(args);
        return fragment;
    }

    public static AccountTransactionsDetailsFragment newInstance(String type) {
        AccountTransactionsDetailsFragment fragment = new AccountTransactionsDetailsFragment();
        Bundle args = new Bundle();
        args.putString(CONTAINER_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    public static AccountTransactionsDetailsFragment newInstance(String type, String accountNumber) {
        AccountTransactionsDetailsFragment fragment = new AccountTransactionsDetailsFragment();
        Bundle args = new Bundle();
        args.putString(CONTAINER_TYPE, type);
        args.putString(ACCOUNT_NUMBER, accountNumber);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void handleSearchSelect(){
        super.handleSearchSelect();

        if(accountTransactionsDetailsContainerFragment != null){
            accountTransactionsDetailsContainerFragment.handleSearchSelected();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps fields such as the picked product across configuration
        // changes.
        setRetainInstance(true);

        // Page args must be ProductContainerPageArgs or null, because the cast throws otherwise.
        ProductContainerPageArgs args = ((ProductContainerPageArgs) getPageArgs());

        if (args != null) {
            accountNumber = args.getAccountNumber();
            if (args.getProductType() != null) {
                accountType = args.getProductType().name();
            }
            if (args.getContainerType() != null) {
                containerType = args.getContainerType().name();
            }
            // Falls back to current account when page args carry no product type. When page args
            // are null, accountType stays null and the chooser gets the non-investment code.
            if (accountType == null) {
                accountType = "CURRENT_ACCOUNT";
            }
        }

        Bundle arguments = getArguments();
        if (arguments != null) {
            // Bundle values win over page args, and a missing key keeps the page-args value.
            // Example: if page args give ACCOUNTS_DETAILS and the bundle holds
            // CONTAINER_TYPE=ACCOUNTS_TRANSACTIONS, containerType ends as ACCOUNTS_TRANSACTIONS.
            containerType = arguments.getString(CONTAINER_TYPE, containerType);
            accountNumber = arguments.getString(ACCOUNT_NUMBER, accountNumber);
        }


        setApplicationPage(applicationPage);
        setActionBarTitle(getTitleCurrentPage());
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ArrayList<Integer> productTypes = new ArrayList<>();
        // The chooser is limited to one product type code, chosen by a case-insensitive comparison
        // of accountType with INVESTMENT.
        productTypes.add("INVESTMENT".equalsIgnoreCase(accountType) ? 17 : 23);
        // An account number left in the session overrides every earlier source and is then
        // cleared, so it is used only once.
        if (MobileSessionInformation.getSingleton().getAccountNumber() != null) {
            accountNumber = MobileSessionInformation.getSingleton().getAccountNumber();
            MobileSessionInformation.getSingleton().setAccountNumber(null);
        }

        // With a known account number the chooser is asked to preselect it; otherwise the overload
        // without one is used.
        productChooserFragment = accountNumber != null ? ProductChooserFragment.newInstance(productTypes, accountNumber, null, getTransactionIdCurrentPage()) : ProductChooserFragment.newInstance(productTypes, null, getTransactionIdCurrentPage());
        ft.replace(R.id.chooser_frame, productChooserFragment).commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_generic_products_parent, container, false);
    }

    @Override
    public void onProductSelected(Object product) {
        // The first pick is stored and shown. After that branch, the second check compares the
        // stored product with itself by display number, so a first pick does not rebuild twice;
        // later picks rebuild only when the display number differs. Both values are cast to
        // CustomerProduct.
        if (this.product == null) {
            this.product = product;
            updateContent();
        }
        if (this.product != null && !((CustomerProduct) this.product).getDisplayNumber().equals(((CustomerProduct) product).getDisplayNumber())) {
            this.product = product;
            updateContent();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The container is rebuilt on each resume once a product exists, so the tab shown is again
        // chosen from containerType.
        if (this.product != null) {
            updateContent();
        }
    }

    protected void updateContent() {
        if (this.product != null) {
            // A new container is created each time and replaces the previous one in the frame.
            accountTransactionsDetailsContainerFragment = AccountTransactionsDetailsContainerFragment.newInstance(containerType, (CustomerProduct) product);
            accountTransactionsDetailsContainerFragment.setApplicationPage(applicationPage);

            FragmentManager fragmentManager = getChildFragmentManager();

            // A failure from the commit is logged, not rethrown, and by then the field already
            // refers to the new container.
            try {
                fragmentManager.beginTransaction().replace(R.id.product_details_frame, accountTransactionsDetailsContainerFragment).commit();
            } catch (Exception e) {
                LogUtils.e(TAG, "Error replacing CheckingAccountsContainer: " + e.toString());
            }
        }
    }
}
