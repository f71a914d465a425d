/*
 * Base fragment for the first step of a transaction flow. Moxy injects a
 * TransactionWorkflowPresenter and a FavoriteDetailsPresenter, and the protected helpers
 * verifyTransactionId, getFavouriteDetails and onToolbarFavouriteClick start work through them or
 * through a dialog. Most view callbacks have empty bodies that subclasses can override. Only an
 * unavailable or failed transaction id and a failed favorite lookup act here.
 */
package ca.com.melvono.celero.pvt.transactionsEngine;

import android.obledor.com.uicomponents.alert.AlertButtonListener;
import android.obledor.com.uicomponents.alert.AlertDialogFragment;
import android.obledor.com.uicomponents.alert.EbkAlertButton;
import android.os.Bundle;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.controller.MobileApplicationWorkFlow;
import ca.com.melvono.celero.interfaces.transactions.TransactionFavouriteDetailInterface;
import ca.com.melvono.celero.newbase.NewBaseActivity;
import ca.com.melvono.celero.newbase.NewBaseFragment;

import com.obledor.android.core.features.presenters.favorites.FavoriteDetailsPresenter;
import com.obledor.android.core.features.presenters.transactionWorkflow.TransactionWorkflowPresenter;
import com.obledor.android.core.features.views.favorites.FavoriteDetailsView;
import com.obledor.android.core.features.views.transationWorkflow.TransactionWorkflowView;
import com.obledor.android.core.model.input.favorites.FavoriteDetailsInput;
import com.obledor.android.core.model.input.transactionConfiguration.TransactionConfigurationInput;
import com.obledor.android.core.model.network.objects.favourites.Favourite;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.transactionConfiguration.TransactionConfigurationItem;
import com.obledor.android.core.model.network.response.favourites.ResponseFavoriteDetail;
import com.obledor.android.core.model.network.response.generic.ResponseGenericParameter;
import com.obledor.android.core.model.network.response.operations.ResponseOperationDetail;
import com.obledor.android.core.model.network.response.securityTokens.ResponseSendSmsToken;
import com.obledor.android.core.model.output.transactionWorkflow.TransactionAuthenticationServiceOutput;

import java.util.ArrayList;

import moxy.presenter.InjectPresenter;

public class GenericTransactionStep1Fragment extends NewBaseFragment implements TransactionFavouriteDetailInterface, TransactionWorkflowView, FavoriteDetailsView {

    private static final String TAG = GenericTransactionStep1Fragment.class.getSimpleName();
    /**
     * Hash of the Class object, so every instance in a process shares one value; it tags the
     * inputs sent to both presenters.
     */
    private static final Integer COMPONENT_TAG = GenericTransactionStep1Fragment.class.hashCode();

    /**
     * Holds the last dialog opened by onToolbarFavouriteClick and is replaced on each click.
     */
    private TransactionsFavouritesDialogFragment transactionsFavouritesDialogFragment;

    /**
     * Package-private so the presenters binder in this package can assign it.
     */
    @InjectPresenter
    FavoriteDetailsPresenter favoriteDetailsPresenter;

    @InjectPresenter
    TransactionWorkflowPresenter transactionWorkflowPresenter;

    /**
     * Left empty here; onToolbarFavouriteClick hands this fragment to the favourites dialog as its
     * first argument.
     */
    @Override
    public void onFavouriteSelect(Favourite selectedFavourite) {

    }

    /**
     * Shows a new favourites dialog for the given transaction id under the "FAVOURITE_TAG" tag,
     * keeps it in the field and also returns it to the caller.
     */
    protected TransactionsFavouritesDialogFragment onToolbarFavouriteClick(int transactionId) {

        transactionsFavouritesDialogFragment = TransactionsFavouritesDialogFragment.newInstance(this, transactionId);
        transactionsFavouritesDialogFragment.show(getFragmentManager(), "FAVOURITE_TAG");

        return transactionsFavouritesDialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onGetOperationDetailsFailed(String errorMessage, ErrorObj errorObj) {

    }

    @Override
    public void onGetOperationDetailsSuccess(ResponseOperationDetail operationDetail) {

    }

    @Override
    public void onTransactionConfigurationFailed(String errorMessage, ErrorObj errorObj) {

    }

    @Override
    public void onTransactionConfigurationSuccess(TransactionConfigurationItem transactionConfigurationItem) {

    }

    @Override
    public void onTransactionIdAvailable() {

    }

    @Override
    public void onTransactionIdNotAvailable() {
        // The only button sends the user to the "dashboardPage" target through
        // MobileApplicationWorkFlow. The hosting activity must be a NewBaseActivity, or the cast
        // throws ClassCastException when the button is tapped.
        AlertButtonListener listener = new AlertButtonListener() {
            @Override
            public void buttonClicked() {
                MobileApplicationWorkFlow.parseGotoAction((NewBaseActivity) getActivity(), "dashboardPage", null, false);
            }
        };
        showAlertWithOneButton(null, getResources().getString(R.string.error_operation_not_available),
                new EbkAlertButton(getResources().getString(R.string.general_transactions_empty_list_dashboard), listener),
                AlertDialogFragment.AlertType.ERROR.getValue(), true);
    }

    @Override
    public void onTransactionAuthenticationServiceFailed(String errorMessage, ErrorObj errorObj) {

    }

    @Override
    public void onTransactionAuthenticationServiceSuccess(TransactionAuthenticationServiceOutput transactionAuthenticationServiceOutput) {

    }

    @Override
    public void onGetFavoriteDetailsFailed(String errorMessage, ErrorObj errorObj) {

        // Only the message text is shown; the ErrorObj is not used here.
        showDialogTopErrorMessage(errorMessage);
    }

    @Override
    public void onGetFavoriteDetailsSuccess(ResponseFavoriteDetail responseFavoriteDetail) {

    }

    @Override
    public void onGetTransferPeriodicitiesFailed(String errorMessage, ErrorObj errorObj) {

    }

    @Override
    public void onGetTransferPeriodicitiesSuccess(ResponseGenericParameter responseGenericParameter) {

    }

    @Override
    public void onSendSmsTokenFailed(String errorMessage, ErrorObj errorObj) {

    }

    @Override
    public void onSendSmsTokenSuccess(ResponseSendSmsToken responseSendSmsToken) {

    }

    @Override
    public void onTransactionIdValidationFailed(String errorMessage, ErrorObj errorObj) {
        // Builds the same alert and action as onTransactionIdNotAvailable, so an unavailable id
        // and a failed validation both lead the user back to the dashboard.
        AlertButtonListener listener = new AlertButtonListener() {
            @Override
            public void buttonClicked() {
                MobileApplicationWorkFlow.parseGotoAction((NewBaseActivity) getActivity(), "dashboardPage", null, false);
            }
        };
        showAlertWithOneButton(null, getResources().getString(R.string.error_operation_not_available),
                new EbkAlertButton(getResources().getString(R.string.general_transactions_empty_list_dashboard), listener),
                AlertDialogFragment.AlertType.ERROR.getValue(), true);
    }

    @Override
    public void onMatrixTokenRequiredPositionsFailed(String errorMessage, ErrorObj errorObj) {

    }

    @Override
    public void onMatrixTokenRequiredPositionsSuccess(ArrayList<String> matrixTokenPositions) {

    }

    /**
     * The loading hooks are empty, so presenter calls to them change nothing on this screen unless
     * a subclass overrides them.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Wraps the id with this class's COMPONENT_TAG and a null second argument and passes it to the
     * workflow presenter, which must already have been injected.
     */
    protected void verifyTransactionId(int tagId) {

        TransactionConfigurationInput transactionConfigurationInput = new TransactionConfigurationInput(COMPONENT_TAG, null, tagId);
        transactionWorkflowPresenter.verifyTransactionIdOperation(transactionConfigurationInput);
    }

    /**
     * Follows the same input pattern as verifyTransactionId, with the favourite id sent to the
     * favorites presenter.
     */
    protected void getFavouriteDetails(String favouriteId) {

        FavoriteDetailsInput favoriteDetailsInput = new FavoriteDetailsInput(COMPONENT_TAG, null, favouriteId);
        favoriteDetailsPresenter.getFavoriteDetails(favoriteDetailsInput);
    }
}
