/*
 * Runs the first step of a bill payment, as a child of a parent fragment that must act as
 * PayBillsOperationsManager. onCreateView links this fragment to the manager and works out the
 * pay-from account number. onViewCreated then asks for the recurring-frequency table, builds the
 * tabs, the product chooser and the two operation child fragments. Choosing a product asks the
 * payees presenter for payees. The results go to both child fragments, or an empty view appears
 * when there are none. Switching tabs swaps which child sits in the operation container, and a
 * continue from either child passes the workflow object to the manager and moves to the next page.
 */
package ca.com.melvono.celero.pvt.payments.bills;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.components.productChooser.ProductChooserFragment;
import ca.com.melvono.celero.controller.SuperRelativeLayout;
import ca.com.melvono.celero.interfaces.ProductChooserInterface;
import ca.com.melvono.celero.newbase.application.ApplicationPageTag;
import ca.com.melvono.celero.newbase.basetransactions.NewBaseTransactionStep1Fragment;
import ca.com.melvono.celero.newbase.components.productContainer.ProductContainerPageArgs;
import ca.com.melvono.celero.newbase.controller.TabFragmentControllerPhone;
import ca.com.melvono.celero.newbase.interfaces.tabFragment.OnTabSelectedListener;
import ca.com.melvono.celero.objects.payments.Payees.PayeeObject;
import ca.com.melvono.celero.pbc.genericTable.GenericTableModel;
import ca.com.melvono.celero.pbc.genericTable.GenericTablePresenter;
import ca.com.melvono.celero.pbc.genericTable.GenericTableView;
import ca.com.melvono.celero.pvt.payments.managePayees.ManagePayeesPresenter;
import ca.com.melvono.celero.pvt.payments.managePayees.ManagePayeesView;
import ca.com.melvono.celero.pvt.transactionRules.TransactionRulesManager;
import com.obledor.android.core.utils.collections.CollectionUtils;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.transactionWorkflow.objects.TransactionWorkflowObject;
import com.obledor.android.core.model.input.favorites.FavouriteInput;
import com.obledor.android.core.model.network.objects.generic.ContactDetailValue;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.GenericItem;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;

import java.util.ArrayList;
import java.util.List;

import moxy.presenter.InjectPresenter;

public class PayBillsFragment extends
        NewBaseTransactionStep1Fragment<PayBillsDetail> implements ProductChooserInterface,
        PayBillsOperationBaseFragment.PayBillsOperationInterface,
        ManagePayeesView, GenericTableView, OnTabSelectedListener {

    /**
     * Key in the page data's other-data map. When its value is an ArrayList, that list is searched
     * for a pay-from entry.
     */
    private static final String KEY_OTHER = "other";

    /**
     * Built from the class hash, so every instance shares it. It tags presenter requests and the
     * BaseModel pending-task checks.
     */
    protected static final int COMPONENT_TAG = PayBillsFragment.class.hashCode();
    private View mRootView;

    private PayBillsOperationsManager mPayBillsOperationsManager;
    /**
     * Holds the position last set by onTabSelected, where 0 is the make-payment tab.
     */
    protected int selectedContainerIndex = 0;

    private FragmentManager fragmentManager;
    private TabFragmentControllerPhone mTabFragment;

    /**
     * Tab positions follow the order of getSelectorTitles: index 0 is make payment and index 1 is
     * recurring payment.
     */
    protected static int MAKE_PAYMENT_POSITION_TAG = 0;
    protected static int RECURRING_PAYMENT_POSITION_TAG = 1;


    /**
     * Moxy fills this field through PayBillsFragment$$PresentersBinder, so it must stay
     * non-private.
     */
    @InjectPresenter
    GenericTablePresenter genericTablePresenter;
    @InjectPresenter
    ManagePayeesPresenter managePayeesPresenter;

    private PayBillsOperationMakeFragment mPayBillsOperationMakeFragment;
    private PayBillsOperationRecurringFragment mPayBillsOperationRecurringFragment;
    private CustomerProduct mCustomerProduct;
    /**
     * Decides which child fragment onProductSelected updates. onCreateView sets it to Make, and
     * onTabSelected changes it.
     */
    private CurrentPayType mCurrentPayType;


    private String accountNumber;
    /**
     * Null until onGetPayeesListSuccess reads the manager's favourite. The change from null to
     * non-null is what triggers the one-time switch to the recurring tab.
     */
    private FavouriteInput favouriteInput;

    /**
     * Compared with equals, so a contact detail description must match this text exactly,
     * including case.
     */
    private static final String PAY_FROM = "Pay from";

    public PayBillsFragment() {
    }

    private enum CurrentPayType {
        Make, Recurring
    }

    private void formatTabController() {
        if (fragmentManager == null) {
            fragmentManager = getChildFragmentManager();
        }

        // Make payment starts selected, which matches the Make default in mCurrentPayType and the
        // Make fragment placed in onViewCreated.
        mTabFragment = TabFragmentControllerPhone.newInstance(getSelectorTitles(), this, false, MAKE_PAYMENT_POSITION_TAG);
        mTabFragment.setSelectedView(MAKE_PAYMENT_POSITION_TAG);

        // The manager created here is used only when none was set before. onViewCreated assigns
        // the parent manager first, so the tab controller is placed through that manager. commit()
        // runs the transaction later, not right away.
        fragmentManager.beginTransaction().replace(R.id.products_tab_fragment_fl, mTabFragment).commit();
    }

    public static PayBillsFragment newInstance() {
        Bundle args = new Bundle();
        PayBillsFragment fragment = new PayBillsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The first entry whose description equals PAY_FROM wins, and the loop stops there. If no
     * entry matches, accountNumber keeps its previous value.
     */
    private void setAccountNumberFromFavourite(ArrayList<ContactDetailValue> contactDetailValue) {
        for (ContactDetailValue cdv : contactDetailValue) {
            if (cdv.getTransactionLabelDescription().equals(PAY_FROM)) {
                accountNumber = cdv.getLabelValue();
                break;
            }
        }
    }

    @Override
    public void fillWithData(PayBillsDetail payBillsDetail) {
        // A null detail is ignored, so the manager keeps whatever details it already had.
        if (payBillsDetail != null) {
            mPayBillsOperationsManager.setPayBillsDetails(payBillsDetail);
        }
    }

    @Override
    public void formatSchedulingFragment(List<GenericItem> mGenericItemListList) {

    }

    /**
     * The order of this list sets the tab positions used by MAKE_PAYMENT_POSITION_TAG and
     * RECURRING_PAYMENT_POSITION_TAG.
     */
    public ArrayList<TabFragmentControllerPhone.TabFragmentItem> getSelectorTitles() {
        ArrayList<TabFragmentControllerPhone.TabFragmentItem> dataList = new ArrayList<>();
        dataList.add(new TabFragmentControllerPhone.TabFragmentItem(R.string.pay_bills_chooser_make_payment));
        dataList.add(new TabFragmentControllerPhone.TabFragmentItem(R.string.pay_bills_chooser_recurring_payment));
        return dataList;
    }

    @Override
    public void hideLoading() {
        // The overlay is hidden only when no task tagged COMPONENT_TAG is still pending, so
        // overlapping requests keep it up until the last one ends. The layout root must be a
        // SuperRelativeLayout for the cast to work.
        if (!BaseModel.existPendingTasks(COMPONENT_TAG)) {
            ((SuperRelativeLayout) mRootView).hideLoadingView();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mRootView = inflater.inflate(R.layout.pay_bills_fragment, container, false);
        hideKeyboardFromTouchView(mRootView);
        // The parent fragment must implement PayBillsOperationsManager, or this cast throws. If
        // there is no parent, the result is null and the wiring below is skipped.
        mPayBillsOperationsManager = (PayBillsOperationsManager) getParentFragment();
        if (mPayBillsOperationsManager != null) {
            mPayBillsOperationsManager.setBaseView(this);
            mPayBillsOperationsManager.setProductChooserInterface(this);
        }
        // Each later source overwrites the earlier one. For example, with page args "A", a
        // selected product "B" in page data, and a favourite pay-from entry "C", accountNumber
        // ends up as "C".
        if (mPayBillsOperationsManager != null && mPayBillsOperationsManager.getPageArgs() != null) {
            accountNumber = ((ProductContainerPageArgs) mPayBillsOperationsManager.getPageArgs()).getAccountNumber();
        }

        if (getPageData() != null) {
            accountNumber = getPageData().getSelectedProductNumber();
            if (getPageData().getOtherData() != null && getPageData().getOtherData().containsKey(KEY_OTHER)) {
                Object o = getPageData().getOtherData().get(KEY_OTHER);
                // The instanceof check only confirms the value is a list. Its elements are assumed
                // to be ContactDetailValue.
                if (o instanceof ArrayList) {
                    setAccountNumberFromFavourite((ArrayList<ContactDetailValue>) o);
                }
            }

        }

        // The pay type starts as Make, matching the tab selected at first.
        mCurrentPayType = CurrentPayType.Make;

        return mRootView;
    }

    @Override
    public void onGetGenericTablesResultFailed(String errorMessage, ErrorObj errorObj, int genericTableType) {
        // The error is shown, and the recurring fragment still gets a non-null, empty frequency
        // list. This needs onViewCreated to have created that fragment.
        showDialogTopErrorMessageNoTitle(errorMessage);
        mPayBillsOperationRecurringFragment.setRecurringFrequencyList(new ArrayList<GenericItem>());
    }

    @Override
    public void onGetGenericTablesResultSuccess(List<GenericItem> mGenericItemListList, int genericTableType) {
        // A null result is turned into an empty list, just as on failure.
        if (mGenericItemListList != null) {
            mPayBillsOperationRecurringFragment.setRecurringFrequencyList(mGenericItemListList);
        } else {
            mPayBillsOperationRecurringFragment.setRecurringFrequencyList(new ArrayList<GenericItem>());
        }
    }

    @Override
    public void onGetPayeesListFailed(String errorMessage, ErrorObj errorObj) {
        // No message is shown. Both children just get empty payee lists.
        mPayBillsOperationMakeFragment.setPayeesList(new ArrayList<PayeeObject>());
        mPayBillsOperationRecurringFragment.setPayeesList(new ArrayList<PayeeObject>());
    }

    @Override
    public void onGetPayeesListSuccess(List<PayeeObject> payeesList) {
        // Only the recurring fragment gets setupPayeesList. When the list is empty, the payment
        // layout is hidden and the empty view's button opens the manage-payees page.
        if (CollectionUtils.isNotEmpty(payeesList)) {
            mPayBillsOperationMakeFragment.setPayeesList(payeesList);
            mPayBillsOperationRecurringFragment.setPayeesList(payeesList);
            mPayBillsOperationRecurringFragment.setupPayeesList();
        } else {
            mRootView.findViewById(R.id.paybills_layout_ll).setVisibility(View.GONE);
            mRootView.findViewById(R.id.paybills_no_payees_empty_view).setVisibility(View.VISIBLE);
            mRootView.findViewById(R.id.paybills_no_payees_empty_view)
                    .findViewById(R.id.pay_bills_no_payees_empty_view_button).setOnClickListener(v -> goToPage(ApplicationPageTag.GOTO_PAYMENTS_MANAGE_PAYEES));
        }

        // This is worked out before favouriteInput is overwritten. If the first call reads null
        // and the second reads favourite F, the second call switches tabs. Any later call finds
        // favouriteInput already set and does not switch.
        boolean firstFavourite = favouriteInput == null;
        favouriteInput = mPayBillsOperationsManager.getTransactionWorkflowPresenter().getFavourite();
        if (firstFavourite && favouriteInput != null && mPayBillsOperationRecurringFragment != null) {
            mPayBillsOperationRecurringFragment.setFavoriteInput(favouriteInput);

            // Looks up the tab view by position, which relies on the tab controller holding both
            // tabs from getSelectorTitles.
            View v = mTabFragment.getViews().get(RECURRING_PAYMENT_POSITION_TAG);
            mTabFragment.selectView(v);
            // Called directly so that the child fragment, chosen product and pay type change along
            // with the highlighted tab.
            onTabSelected(RECURRING_PAYMENT_POSITION_TAG);
        }
    }

    @Override
    public void onMakeOperationContinue(TransactionWorkflowObject makePayment) {
        // The workflow object must be stored before nextPage so the next step can read it.
        mPayBillsOperationsManager.setTransactionWorkflowObject(makePayment);
        mPayBillsOperationsManager.nextPage();
    }

    @Override
    public void onProductSelected(Object object) {
        // Every product selection asks for the payees list again. Only the child that matches the
        // current pay type gets the product now; the other gets it when its tab is selected in
        // onTabSelected.
        mCustomerProduct = (CustomerProduct) object;
        managePayeesPresenter.getManagePayees(COMPONENT_TAG);

        if (mPayBillsOperationMakeFragment != null && mCurrentPayType.equals(CurrentPayType.Make)) {
            mPayBillsOperationMakeFragment.setChosenProduct(mCustomerProduct);
        } else if (mPayBillsOperationRecurringFragment != null && mCurrentPayType.equals(CurrentPayType.Recurring)) {
            mPayBillsOperationRecurringFragment.setChosenProduct(mCustomerProduct);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // hideLoading checks for pending tasks again, so this outer check only skips the call.
        if (!BaseModel.existPendingTasks(COMPONENT_TAG)) {
            hideLoading();
        }
    }

    @Override
    public void onTabSelected(int position) {
        // Each branch does the same things: sets the application page and product, replaces the
        // operation container, then records the index and pay type. Any other position is ignored.
        // The manager used is the one assigned in onViewCreated.
        if (position == MAKE_PAYMENT_POSITION_TAG) {
            mPayBillsOperationMakeFragment.setApplicationPage(applicationPage);
            fragmentManager.beginTransaction().replace(R.id.pay_bills_payment_mode_operation, mPayBillsOperationMakeFragment).commit();
            selectedContainerIndex = MAKE_PAYMENT_POSITION_TAG;
            mPayBillsOperationMakeFragment.setChosenProduct(mCustomerProduct);
            mCurrentPayType = CurrentPayType.Make;
        } else if (position == RECURRING_PAYMENT_POSITION_TAG) {
            mPayBillsOperationRecurringFragment.setApplicationPage(applicationPage);
            mPayBillsOperationRecurringFragment.setChosenProduct(mCustomerProduct);
            fragmentManager.beginTransaction().replace(R.id.pay_bills_payment_mode_operation, mPayBillsOperationRecurringFragment).commit();
            selectedContainerIndex = RECURRING_PAYMENT_POSITION_TAG;
            mCurrentPayType = CurrentPayType.Recurring;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Here the manager is the parent's, so the transactions below place fragments through the
        // parent fragment manager.
        fragmentManager = getParentFragmentManager();

        if (fragmentManager != null) {
            // The frequency request starts before the child fragments are created on the lines
            // below. Its callbacks write into mPayBillsOperationRecurringFragment.
            genericTablePresenter.getGenericTables(COMPONENT_TAG, GenericTableModel.GenericTables.PAYMENTS_RECURRING_FREQUENCY_TABlE_ID.getTableType());
            formatTabController();

            // The chooser gets the transaction id mapped by TransactionRulesManager, the account
            // number worked out in onCreateView, and the pay-from label.
            ProductChooserFragment productChooserFragment = ProductChooserFragment.newInstance(TransactionRulesManager.getObleDorTransactionID
                    (mPayBillsOperationsManager.getTransactionId()), accountNumber, getResources().getString(R.string.pay_bills_pay_from));
            mPayBillsOperationMakeFragment = PayBillsOperationMakeFragment.newInstance();
            mPayBillsOperationRecurringFragment = PayBillsOperationRecurringFragment.newInstance();

            // Both children report continue back to this fragment through onMakeOperationContinue.
            mPayBillsOperationMakeFragment.setPayBillsOperationInterface(this);
            mPayBillsOperationRecurringFragment.setPayBillsOperationInterface(this);

            // A single transaction places the chooser and the Make fragment, which matches the
            // make-payment tab selected at first.
            fragmentManager.beginTransaction().replace(R.id.pay_bills_product_chooser, productChooserFragment)
                    .replace(R.id.pay_bills_payment_mode_operation, mPayBillsOperationMakeFragment).commit();
        }
    }

    /**
     * Unlike hideLoading, this shows the overlay without checking for pending tasks.
     */
    @Override
    public void showLoading() {
        ((SuperRelativeLayout) mRootView).showLoadingView();
    }
}
