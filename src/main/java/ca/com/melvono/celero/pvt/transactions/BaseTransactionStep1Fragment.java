/*
 * Shared first step of a transaction flow, hosted as a child of a BaseTransactionManagerFragment
 * that performs all of its requests. In onCreate it registers itself as the parent's view and,
 * unless a subclass turned this off first, checks that the transaction is available, loads the
 * configuration and, when scheduling is allowed, loads the periodicities. In onCreateView it loads
 * operation details for any favourite or operation already held by the parent's workflow
 * presenter. Results come back through callback objects, and subclasses fill in the form through
 * fillWithData and build the scheduling controls through formatSchedulingFragment.
 */
package ca.com.melvono.celero.pvt.transactions;

import android.obledor.com.uicomponents.alert.AlertButtonListener;
import android.obledor.com.uicomponents.alert.AlertDialogFragment.AlertType;
import android.obledor.com.uicomponents.alert.EbkAlertButton;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.UriIdlingResource;
import ca.com.melvono.celero.interfaces.transactions.TransactionFavouriteDetailInterface;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.newbase.application.ApplicationPageTag;
import ca.com.melvono.celero.pvt.PrivateActivity;
import ca.com.melvono.celero.pvt.transfers.transferFunds.TransferFundsDto;
import com.obledor.android.core.utils.collections.CollectionUtils;
import ca.com.melvono.celero.utils.ContactDetailsUtils;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.input.favorites.FavouriteInput;
import com.obledor.android.core.model.input.transactions.BaseTransactionInput;
import com.obledor.android.core.model.network.objects.favourites.Favourite;
import com.obledor.android.core.model.network.objects.generic.ContactDetailValue;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.GenericItem;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.ObjectUtils.Null;

public abstract class BaseTransactionStep1Fragment<I extends BaseTransactionInput> extends NewBaseFragment implements BaseView, TransactionFavouriteDetailInterface {

    /**
     * One tag for the base class, so every subclass passes the same value to the manager with each
     * request.
     */
    protected static final Integer COMPONENT_TAG = BaseTransactionStep1Fragment.class.hashCode();
    protected boolean isTransactionAvailable = true;
    /**
     * Must be switched off through requestInitialData(false) before onCreate runs, or the initial
     * requests are sent.
     */
    private boolean requestInitialData = true;
    private BaseTransactionManagerFragment baseTransactionManagerFragment;
    private List<GenericItem> periodicityList;
    /**
     * Built once when the instance is created and reused by the retry button, so every retry
     * reports to the same callback.
     */
    private final BaseTransactionManagerFragment.TransactionManagerResult<List<GenericItem>> transferPeriodicitiesResult = getTransferPeriodicitiesResult();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The parent must be a BaseTransactionManagerFragment; for any other parent type the cast
        // fails with a ClassCastException.
        baseTransactionManagerFragment = (BaseTransactionManagerFragment) getParentFragment();
        if (baseTransactionManagerFragment != null) {
            baseTransactionManagerFragment.setBaseView(this);
        }
        // The requests below use the parent field set just above, so this step must come after
        // that assignment.
        if (requestInitialData) {
            requestInitialData();
        }
        UriIdlingResource.getUriIdlingResource().decrement(getClass());
        formatToolbarIcons();
    }

    protected void requestInitialData(boolean requestInitialData) {
        this.requestInitialData = requestInitialData;
    }

    private void requestInitialData() {
        // On failure the step is marked unavailable and an error alert sends the user to the home
        // page; on success the flag is only set back to true.
        baseTransactionManagerFragment.verifyTransactionIdOperation(COMPONENT_TAG, new BaseTransactionManagerFragment.TransactionManagerResult<Null>() {
            @Override
            public void onInterfaceResultFailed(String errorMessage, ErrorObj error) {
                isTransactionAvailable = false;
                AlertButtonListener buttonListener = () -> goToPage(ApplicationPageTag.GOTO_HOMEPAGE);
                showAlertWithOneButton(null,
                        getResources().getString(R.string.error_no_access_to_page),
                        new EbkAlertButton(getResources().getString(R.string.general_transactions_empty_list_dashboard), buttonListener),
                        AlertType.ERROR.getValue(), true);
            }

            @Override
            public void onInterfaceResultSuccess(Null data) {
                isTransactionAvailable = true;
            }
        });
        baseTransactionManagerFragment.getTransactionConfiguration(new BaseTransactionManagerFragment.TransactionManagerResult<Object>() {
            @Override
            public void onInterfaceResultFailed(String errorMessage, ErrorObj error) {
                showDialogTopErrorMessage(errorMessage);
            }

            @Override
            public void onInterfaceResultSuccess(Object configuration) {
                // A successful call that yields no configuration is treated like denied access and
                // shows the same home-page alert.
                if (configuration == null) {
                    AlertButtonListener buttonListener = () -> goToPage(ApplicationPageTag.GOTO_HOMEPAGE);
                    showAlertWithOneButton(null,
                            getResources().getString(R.string.error_no_access_to_page),
                            new EbkAlertButton(getResources().getString(R.string.general_transactions_empty_list_dashboard), buttonListener),
                            AlertType.ERROR.getValue(), true);
                }
            }
        });

        // Periodicities are requested only for transactions the manager allows to be scheduled;
        // otherwise formatSchedulingFragment is never called from this class.
        if (baseTransactionManagerFragment.allowSchedule()) {
            baseTransactionManagerFragment.getTransferPeriodicities(COMPONENT_TAG, transferPeriodicitiesResult);
        }

    }

    @Override
    public void formatToolbarIcons() {
        super.formatToolbarIcons();
        if (getActivity() == null) {
            return;
        }
        if (getActivity() instanceof PrivateActivity) {
            ((PrivateActivity) getActivity()).setDisplayHomeAsUpEnabled();
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If the presenter holds both a favourite and an operation, details are requested twice,
        // once for each operation id.
        if (baseTransactionManagerFragment.getTransactionWorkflowPresenter().getFavourite() != null) {
            getOperationDetails(baseTransactionManagerFragment.getTransactionWorkflowPresenter().getFavourite().getOperationId());
        }

        if (baseTransactionManagerFragment.getTransactionWorkflowPresenter().getOperation() != null) {
            getOperationDetails(baseTransactionManagerFragment.getTransactionWorkflowPresenter().getOperation().getOperationId());
        }

        UriIdlingResource.getUriIdlingResource().decrement(getClass());
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    protected void getOperationDetails(String operationId) {
        baseTransactionManagerFragment.getOperationDetails(COMPONENT_TAG, operationId, new BaseTransactionManagerFragment.TransactionManagerResult<List<ContactDetailValue>>() {
            @Override
            public void onInterfaceResultFailed(String errorMessage, ErrorObj error) {
                // Every failure, including a result with no entries, shows the generic
                // server-error text instead of the returned message.
                showDialogTopWarningMessage(getResources().getString(R.string.error_generic_server_error_message));
            }

            @Override
            public void onInterfaceResultSuccess(List<ContactDetailValue> contactDetails) {
                // An existing transaction input on the presenter takes precedence; only when there
                // is none is a TransferFundsDto built from the returned details, using the first
                // entry's transaction id.
                if (CollectionUtils.isNotEmpty(contactDetails)) {
                    if(baseTransactionManagerFragment.transactionWorkflowPresenter.getTransactionInput()!=null){
                        fillWithData((I) baseTransactionManagerFragment.transactionWorkflowPresenter.getTransactionInput());
                    }else {
                        TransferFundsDto dto = ContactDetailsUtils.convertContactDetailInTransfer(new ArrayList<>(contactDetails),
                                contactDetails.get(0).getTransactionId());
                        fillWithData((I) dto);
                    }
                } else {
                    // A result with no entries is routed to the failure branch above.
                    onInterfaceResultFailed(null, null);
                }
            }
        });
    }

    private BaseTransactionManagerFragment.TransactionManagerResult<List<GenericItem>> getTransferPeriodicitiesResult() {
        return new BaseTransactionManagerFragment.TransactionManagerResult<List<GenericItem>>() {

            @Override
            public void onInterfaceResultFailed(String errorMessage, ErrorObj error) {
                // Retry repeats the same request with the same callback, so another failure raises
                // this alert again, while the second button leaves for the dashboard.
                AlertButtonListener retryButtonListener = () -> baseTransactionManagerFragment.getTransferPeriodicities(COMPONENT_TAG, transferPeriodicitiesResult);
                AlertButtonListener buttonListener = () -> gotoDashboard();
                showAlertWithTwoButtons(null, errorMessage, new EbkAlertButton(getResources().getString(R.string.error_retry), retryButtonListener), new EbkAlertButton(getResources().getString(R.string.general_transactions_empty_list_dashboard), buttonListener), AlertType.ERROR.getValue(), true);
            }

            @Override
            public void onInterfaceResultSuccess(List<GenericItem> result) {
                // A null result is ignored, which leaves periodicityList and the scheduling
                // controls unchanged.
                if (result != null) {
                    periodicityList = result;
                    formatSchedulingFragment(periodicityList);
                }
            }
        };
    }

    /**
     * Called with the periodicity items each time they load successfully.
     */
    public abstract void formatSchedulingFragment(List<GenericItem> periodicityList);

    @Override
    public void onFavouriteSelect(Favourite fav) {
        // Stores the chosen favourite on the parent's presenter, then loads its operation details,
        // which end in fillWithData.
        baseTransactionManagerFragment.getTransactionWorkflowPresenter().setFavourite(new FavouriteInput(fav));
        getOperationDetails(fav.getOperationId());
    }

    /**
     * Receives either the presenter's existing transaction input or a TransferFundsDto built from
     * operation details, cast to I.
     */
    public abstract void fillWithData(I transactionInput);
}
