/*
 * Base for the first screen of a transaction flow, which drives its hosting
 * NewBaseTransactionManagerFragment through callback-based requests. In onCreate it takes the
 * parent fragment as its manager and registers itself as that manager's view. It then issues the
 * initial requests: transaction id verification, transaction configuration and, when scheduling is
 * allowed, periodicities. In onCreateView it prefills the step from a favourite, a cart item or an
 * operation. Operation details are converted into a page-specific input and handed to the subclass
 * through fillWithData. It also decides whether the toolbar shows the favourite action and reacts
 * to toolbar clicks.
 */
package ca.com.melvono.celero.newbase.basetransactions;

import android.obledor.com.uicomponents.alert.AlertButtonListener;
import android.obledor.com.uicomponents.alert.AlertDialogFragment;
import android.obledor.com.uicomponents.alert.EbkAlertButton;
import android.obledor.com.uicomponents.schedule.ScheduleDetailsData;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.interfaces.transactions.TransactionFavouriteDetailInterface;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.newbase.PrivateActivityWithNavigation;
import ca.com.melvono.celero.newbase.application.ApplicationPageTag;
import ca.com.melvono.celero.newbase.application.PrivateCoordinator;
import com.obledor.android.core.utils.collections.CollectionUtils;
import ca.com.melvono.celero.utils.ContactDetailsUtils;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.input.favorites.FavouriteInput;
import com.obledor.android.core.model.input.transactions.BaseTransactionInput;
import com.obledor.android.core.model.network.objects.cart.CartTransactionItemValues;
import com.obledor.android.core.model.network.objects.favourites.Favourite;
import com.obledor.android.core.model.network.objects.generic.ContactDetailValue;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.GenericItem;

import org.apache.commons.lang3.ObjectUtils.Null;

import java.util.ArrayList;
import java.util.List;

/**
 * First step of a transaction flow, hosted by a {@link NewBaseTransactionManagerFragment}.
 * @param <I> the transaction input filled into this step
 */
public abstract class NewBaseTransactionStep1Fragment<I extends BaseTransactionInput>
        extends NewBaseFragment
        implements BaseView, TransactionFavouriteDetailInterface, BaseTransactionToolbarInterface {

    /**
     * Built from NewBaseTransactionStep1Fragment.class rather than getClass(), so every subclass
     * sends the same tag with its manager requests.
     */
    protected static final Integer COMPONENT_TAG = NewBaseTransactionStep1Fragment.class.hashCode();
    /**
     * Assigned in onCreate. Methods other than onCreate, requestInitialData, onResume and
     * onCreateView use it without a null check, so they assume the fragment is hosted by a
     * manager.
     */
    private NewBaseTransactionManagerFragment baseTransactionManagerFragment;
    /**
     * Last successful periodicity result. It stays null until the first success, and a failure
     * does not clear it.
     */
    private List<GenericItem> periodicityList;
    /**
     * One listener instance created at construction; the retry button passes this same instance
     * back to the manager, so retries report to the same callbacks.
     */
    private final ResponseManagerResult<List<GenericItem>> transferPeriodicitiesResult = onTransferPeriodicitiesResult();
    /**
     * Written only by the verification callback, so it reads false until that request succeeds.
     */
    protected boolean isTransactionAvailable;
    /**
     * Defaults to true; a subclass can clear it through requestInitialData(boolean) to skip every
     * initial request.
     */
    private boolean requestInitialData = true;

    private ResponseManagerResult<List<GenericItem>> onTransferPeriodicitiesResult() {
        return new ResponseManagerResult<List<GenericItem>>() {
            @Override
            public void onInterfaceResultFailed(String errorDetailMessage, ErrorObj errorObj) {

                // Retry re-issues the periodicity request with this listener, so each further
                // failure shows this alert again.
                AlertButtonListener refreshOption = () -> baseTransactionManagerFragment.getTransferPeriodicities(COMPONENT_TAG, transferPeriodicitiesResult);

                AlertButtonListener goToHome = () -> goToPage(ApplicationPageTag.GOTO_HOMEPAGE);

                showAlertWithTwoButtons(null, errorDetailMessage,
                        new EbkAlertButton(getResources().getString(R.string.error_retry), refreshOption),
                        new EbkAlertButton(getResources().getString(R.string.general_transactions_empty_list_dashboard), goToHome),
                        AlertDialogFragment.AlertType.ERROR.getValue(),
                        true);
            }

            @Override
            public void onInterfaceResultSuccess(List<GenericItem> resultObj) {
                // A null result is ignored, which leaves both the stored list and the scheduling
                // view unchanged.
                if (resultObj != null) {
                    periodicityList = resultObj;
                    formatSchedulingFragment(periodicityList);
                }
            }
        };
    }

    /**
     * Loading callbacks are no-ops here, so this class shows no loading indicator itself.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if the parent is some other fragment type, and yields
        // null when there is no parent.
        baseTransactionManagerFragment = (NewBaseTransactionManagerFragment) getParentFragment();

        if (baseTransactionManagerFragment != null) {
            // Registers itself as the manager's view before the initial requests below are issued.
            baseTransactionManagerFragment.setBaseView(this);
            applicationPage = baseTransactionManagerFragment.getApplicationPage();
        }

        // The flag is read only here, so changing it after onCreate has no effect on these
        // requests.
        if (requestInitialData) {
            requestInitialData();
        }

        if (baseCoordinator instanceof PrivateCoordinator) {
            ((PrivateCoordinator) baseCoordinator).showBottomNavigationView();
        }
    }

    /**
     * The requests are issued one after another without waiting for earlier results; each outcome
     * arrives through its own callback.
     */
    private void requestInitialData() {

        // Without a manager no request can be made, so an error alert offers only a logout button,
        // with the first button passed as null.
        if (baseTransactionManagerFragment == null) {
            // Logout runs only when the activity is a PrivateActivityWithNavigation; otherwise
            // this button triggers nothing here.
            AlertButtonListener goToLogin = () -> {
                if (getActivity() instanceof PrivateActivityWithNavigation) {
                    ((PrivateActivityWithNavigation) getActivity()).doLogoutAndGoToLogin();
                }
            };

            showAlertWithTwoButtons(null, getString(R.string.error_generic_server_error_message),
                    null, new EbkAlertButton(getResources().getString(R.string.general_logout), goToLogin),
                    AlertDialogFragment.AlertType.ERROR.getValue(), true);
            return;
        }

        baseTransactionManagerFragment.verifyTransactionIdOperation(COMPONENT_TAG, new ResponseManagerResult<Null>() {
            @Override
            public void onInterfaceResultFailed(String errorDetailMessage, ErrorObj errorObj) {
                isTransactionAvailable = false;
            }

            @Override
            public void onInterfaceResultSuccess(Null resultObj) {
                isTransactionAvailable = true;
            }
        });

        // Only whether the configuration is null matters: null means no access, and the alert
        // leads to the dashboard; a failure shows a top error message instead.
        baseTransactionManagerFragment.getTransactionConfiguration(new ResponseManagerResult<Object>() {
            @Override
            public void onInterfaceResultFailed(String errorDetailMessage, ErrorObj errorObj) {
                showDialogTopErrorMessage(errorDetailMessage);
            }

            @Override
            public void onInterfaceResultSuccess(Object resultObj) {
                if (resultObj == null) {
                    //Go to dashboard
                    AlertButtonListener goToDashboard = () -> goToPage(ApplicationPageTag.GOTO_HOMEPAGE);
                    showAlertWithOneButton(null, getResources().getString(R.string.error_no_access_to_page), new EbkAlertButton(getResources().getString(R.string.general_transactions_empty_list_dashboard), goToDashboard),
                            AlertDialogFragment.AlertType.ERROR.getValue(), true);
                }
            }
        });


        // When scheduling is not allowed, periodicityList stays null and formatSchedulingFragment
        // is not called from here.
        if (baseTransactionManagerFragment.allowSchedule()) {
            baseTransactionManagerFragment.getTransferPeriodicities(COMPONENT_TAG, transferPeriodicitiesResult);
        }
    }

    @Override
    public void onResume() {
        // The default navigation click listener is set again on every resume.
        super.onResume();
        if (baseTransactionManagerFragment != null) {
            baseTransactionManagerFragment.setDefaultBaseNavigationClickListener();
        }

        if (baseCoordinator instanceof PrivateCoordinator) {
            ((PrivateCoordinator) baseCoordinator).showBottomNavigationView();
        }
    }

    /**
     * Prefill sources are checked in the order favourite, cart item, operation; more than one can
     * apply, and each getOperationDetails call fills the step again when its result arrives.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (baseTransactionManagerFragment != null && baseTransactionManagerFragment.getTransactionWorkflowPresenter() != null) {
            if (baseTransactionManagerFragment.getTransactionWorkflowPresenter().getFavourite() != null) {
                getOperationDetails(baseTransactionManagerFragment.getTransactionWorkflowPresenter().getFavourite().getOperationId());
            }
            if (baseTransactionManagerFragment.getTransactionWorkflowPresenter().getCartTransactionItem() != null) {
                // Each cart value is copied into a ContactDetailValue using four fields; null or
                // empty values produce an empty list, which is still passed to the manager.
                List<ContactDetailValue> contactDetailList = new ArrayList<>();
                if (baseTransactionManagerFragment.getTransactionWorkflowPresenter().getCartTransactionItem().getValues() != null
                        && !baseTransactionManagerFragment.getTransactionWorkflowPresenter().getCartTransactionItem().getValues().isEmpty()) {
                    for (CartTransactionItemValues value : baseTransactionManagerFragment.getTransactionWorkflowPresenter().getCartTransactionItem().getValues()) {
                        ContactDetailValue contactDetailValue = new ContactDetailValue();
                        contactDetailValue.setContactDetailId(value.getContactDetailValueId());
                        contactDetailValue.setLabelValue(value.getLabelValue());
                        contactDetailValue.setTransactionLabelDescription(value.getTransactionLabelDescription());
                        contactDetailValue.setCustomerVisible(value.getCustomerVisible());
                        contactDetailList.add(contactDetailValue);
                    }
                }
                // The manager builds the input from the list; it is then read back from the
                // presenter and filled synchronously through an unchecked cast to I.
                baseTransactionManagerFragment.setTransactionInput(contactDetailList);
                fillWithData((I) baseTransactionManagerFragment.transactionWorkflowPresenter.getTransactionInput());
            }
            if (baseTransactionManagerFragment.getTransactionWorkflowPresenter().getOperation() != null) {
                getOperationDetails(baseTransactionManagerFragment.getTransactionWorkflowPresenter().getOperation().getOperationId());
            }

            // Registers this fragment so the manager forwards favourite, add-contact and
            // close-favourite toolbar clicks here.
            baseTransactionManagerFragment.setBaseTransactionToolbarInterface(this);

            baseTransactionManagerFragment.getApplicationPage().getToolbarPageConfigs().setHideNavigationIcon(false);
            baseTransactionManagerFragment.updateToolbarMenuForExistingFragment();
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public abstract void fillWithData(I data);

    /**
     * Neither a favourite nor a workflow object shows the icon, and a favourite without a workflow
     * object hides it. With a workflow object, the icon shows only when its favoriteId is null or
     * empty: favoriteId "" shows it, while any non-empty id hides it.
     */
    @Override
    public void formatToolbarIcons() {
        boolean showIcon = true;

        if (baseTransactionManagerFragment.getFavourite() != null ||
                baseTransactionManagerFragment.getTransactionWorkflowObject() != null) {

            // The outer condition means a favourite must be set whenever the workflow object is
            // null.
            if (baseTransactionManagerFragment.getTransactionWorkflowObject() == null) {
                if (baseTransactionManagerFragment.getFavourite() != null) {
                    changeToolbarItemVisibility(false);
                }
                return;
            }

            showIcon = baseTransactionManagerFragment.getTransactionWorkflowObject().getFavoriteId() == null ||
                    baseTransactionManagerFragment.getTransactionWorkflowObject().getFavoriteId().isEmpty();

        }

        changeToolbarItemVisibility(showIcon);
    }

    /**
     * Replaces the page's whole menu id list: true leaves only the favourite action, while false
     * leaves an empty list with no menu items.
     */
    public void changeToolbarItemVisibility(boolean showIcon) {

        ArrayList<Integer> toolbarMenuIds = new ArrayList<>();
        if (showIcon) {
            toolbarMenuIds.add(R.id.action_favourite);
        }

        baseTransactionManagerFragment.getApplicationPage().getToolbarPageConfigs().setListMenuIds(toolbarMenuIds);
        baseTransactionManagerFragment.updateToolbarMenuForExistingFragment();
    }


    /**
     * Fetches the operation's contact details asynchronously and turns them into the step's input.
     */
    protected void getOperationDetails(String operationId) {
        baseTransactionManagerFragment.getOperationDetails(COMPONENT_TAG, operationId, new ResponseManagerResult<List<ContactDetailValue>>() {
            @Override
            public void onInterfaceResultFailed(String errorDetailMessage, ErrorObj errorObj) {
                // A failed request shows a generic warning without a title.
                showDialogTopWarningMessageNoTitle(getResources().getString(R.string.error_generic_server_error_message));
            }

            @Override
            public void onInterfaceResultSuccess(List<ContactDetailValue> resultObj) {

                // A null or empty result is routed to the failure callback below, which shows the
                // same generic warning.
                boolean hasData = CollectionUtils.isNotEmpty(resultObj);

                if (hasData) {
                    I transactionInput = null;
                    // An input already held by the presenter takes precedence, and the fetched
                    // list is then not used.
                    if (baseTransactionManagerFragment.transactionWorkflowPresenter.getTransactionInput() != null) {
                        I pBills = (I) baseTransactionManagerFragment.transactionWorkflowPresenter.getTransactionInput();
                        fillWithData(pBills);
                    } else {
                        // The converter is chosen by page tag; any other tag leaves
                        // transactionInput null, and fillWithData receives null.
                        switch (baseTransactionManagerFragment.getApplicationPage().getPageTag()) {
                            case GOTO_PAY_BILLS:
                                transactionInput = (I) ContactDetailsUtils.convertContactDetailIntoPayBillsDetail(new ArrayList<ContactDetailValue>(resultObj));
                                break;
                            case GOTO_TRANSFER_FUNDS:
                                // Transfers also take the transaction id of the first element; the
                                // non-empty check above guarantees that element exists.
                                transactionInput = (I) ContactDetailsUtils.convertContactDetailInTransfer(new ArrayList<>(resultObj), resultObj.get(0).getTransactionId());
                                break;
                            case GOTO_ETRANSFERS_SEND_MONEY:
                                transactionInput = (I) ContactDetailsUtils.convertContactDetailIntoSendMoneyDetail(new ArrayList<>(resultObj));
                                break;
                            case GOTO_E_TRANSFERS_REQUEST:
                                transactionInput = (I) ContactDetailsUtils.convertContactDetailIntoRequestMoneyDetail(new ArrayList<>(resultObj));
                                break;
                            default:
                                break;
                        }
                        fillWithData(transactionInput);
                    }
                } else {
                    this.onInterfaceResultFailed(null, null);
                }
            }
        });
    }

    /**
     * Null until periodicities have loaded successfully.
     */
    public List<GenericItem> getPeriodicityList() {
        return periodicityList;
    }

    /**
     * Called with each successful non-null periodicity result.
     */
    public abstract void formatSchedulingFragment(List<GenericItem> dataList);

    public ArrayList<Object> getScheduleDetailsList(ScheduleDetailsData p, String Date, ScheduleTransactionType transactionType) {
        new ArrayList<>();
        // Details can't be built from a non-null source here
        if (p != null) {
            throw new NullPointerException();
        }
        return null;
    }

    /**
     * Stores the chosen favourite in the presenter, then loads its operation details; an existing
     * transaction input still takes precedence when filling.
     */
    @Override
    public void onFavouriteSelect(Favourite favourite) {
        baseTransactionManagerFragment.getTransactionWorkflowPresenter().setFavourite(new FavouriteInput(favourite));
        getOperationDetails(favourite.getOperationId());
    }

    @Override
    public void onFavouriteSelectClick() {
        // The manager's transaction id is passed as the operation id.
        onToolbarFavouriteClick(baseTransactionManagerFragment.getTransactionId());
    }

    /**
     * Opens the customize-favourites page as a dialog with this fragment as the caller, so a
     * selection comes back through onFavouriteSelect.
     */
    protected void onToolbarFavouriteClick(int operationId) {
        TransactionFavouriteDetailInterface pCaller = this;
        TransactionsFavouritePageArgs arguments = new TransactionsFavouritePageArgs(pCaller, operationId);
        showDialogFragment(ApplicationPageTag.GOTO_SETTINGS_CUSTOMIZE_FAVOURITES, arguments, TransactionsFavouritePageArgs.class);
    }

    @Override
    public void onAddContactClick() {
    }

    @Override
    public void onCloseFavouriteClick() {
        removeFavourite();
    }

    /**
     * Only shows the favourite icon again; the presenter's favourite is not cleared here.
     */
    public void removeFavourite() {
        changeToolbarItemVisibility(true);
    }


    public enum ScheduleTransactionType {
        Transfer,
        Payment,
        Cards,
        Settings,
        Other
    }

    /**
     * Must be called before onCreate to take effect. Passing false skips every initial request,
     * including verification, so isTransactionAvailable stays false.
     */
    protected void requestInitialData(boolean requestInitialData) {
        this.requestInitialData = requestInitialData;
    }
}
