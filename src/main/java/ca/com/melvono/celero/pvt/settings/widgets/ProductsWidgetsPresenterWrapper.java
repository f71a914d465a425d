/*
 * Combines a transaction-manager fragment with the PreLoginWidgetsView callbacks, so that a
 * PreLoginWidgetsPresenter can be injected into it. Every method body here is empty or returns
 * null, or 0 in the case of getTransactionId. Presenter results and transaction requests it
 * receives therefore produce no visible effect.
 */
package ca.com.melvono.celero.pvt.settings.widgets;

import ca.com.melvono.celero.components.bottomMenu.BottomTabsController;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.newbase.basetransactions.NewBaseTransactionManagerFragment;
import ca.com.melvono.celero.newbase.basetransactions.ResponseManagerResult;
import ca.com.melvono.celero.newbase.components.shortcuts.FloatingActionShortcutsManager;

import com.obledor.android.core.features.presenters.transactionWorkflow.objects.TransactionWorkflowObject;
import com.obledor.android.core.features.presenters.widgets.PreLoginWidgetsPresenter;
import com.obledor.android.core.features.views.widgets.PreLoginWidgetsView;
import com.obledor.android.core.model.network.objects.favourites.Favourite;
import com.obledor.android.core.model.network.objects.generic.ContactDetailValue;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.widgets.PreLoginWidgets;
import com.obledor.android.core.model.output.transactions.BaseTransactionOutput;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import moxy.presenter.InjectPresenter;

public class ProductsWidgetsPresenterWrapper extends NewBaseTransactionManagerFragment implements PreLoginWidgetsView {
    /**
     * Filled by the ProductsWidgetsPresenterWrapper binder, which creates the presenter and
     * assigns it to this field.
     */
    @InjectPresenter
    PreLoginWidgetsPresenter productsWidgetsPresenter;

    /**
     * Widget lists, the favourites id list and the stored-in-database flags passed to the
     * callbacks below are all discarded.
     */
    @Override
    public void onGetPreLoginWidgetsSuccess(ArrayList<PreLoginWidgets> widgets) {

    }

    @Override
    public void onGetPreLoginWidgetsFailed(String message, ErrorObj error) {

    }

    @Override
    public void onGetFavouritesIdWidgetsSuccess(ArrayList<String> favouritesId) {

    }

    @Override
    public void onGetPreLoginFavouritesWidgetsSuccess(ArrayList<Favourite> widgets) {

    }

    @Override
    public void onGetPreLoginFavouritesWidgetsFailed(String message, ErrorObj error) {

    }

    @Override
    public void onStoredProductsIdWidgetsInDatabaseResult(Boolean result) {

    }

    @Override
    public void onStoredFavouritesIdWidgetsInDatabaseResult(Boolean result) {

    }

    /**
     * Both hash map getters return null, so a caller gets no SMS token or authentication
     * parameters from this fragment.
     */
    @Override
    public HashMap<String, String> getHashMapForSmsToken() {
        return null;
    }

    @Override
    public HashMap<String, String> getHashMapForTransactionAuthentication() {
        return null;
    }

    /**
     * The store-and-forward and cart methods neither run the workflow nor invoke
     * onTransactionListener, so a caller waiting on that listener receives nothing.
     */
    @Override
    public void addToStoreAndForward(Integer operationTag, TransactionWorkflowObject transactionWorkflowObject, Date requestDate, ResponseManagerResult<BaseTransactionOutput> onTransactionListener) {

    }

    @Override
    public void addToCart(Integer operationTag, TransactionWorkflowObject transactionWorkflowObject, ResponseManagerResult<BaseTransactionOutput> onTransactionListener) {

    }

    @Override
    public void editCart(Integer operationTag, TransactionWorkflowObject transactionWorkflowObject, ResponseManagerResult<BaseTransactionOutput> onTransactionListener) {

    }

    @Override
    public void onMandatoryPermissionsFailed(String message, ErrorObj error, List<String> permissions) {

    }

    @Override
    public void setTransactionInput(List<ContactDetailValue> inputList) {

    }

    @Override
    public String getTransactionTag() {
        return null;
    }

    @Override
    public BottomTabsController getBottomBarOptions() {
        return null;
    }

    @Override
    public FloatingActionShortcutsManager getFloatingButtonOptions() {
        return null;
    }

    /**
     * Returns null rather than an empty list of pages.
     */
    @Override
    public List<Class<? extends NewBaseFragment>> getPages() {
        return null;
    }

    /**
     * A caller asking this fragment gets transaction id 0 and, from getTransactionTag, a null tag.
     */
    @Override
    public int getTransactionId() {
        return 0;
    }

    /**
     * Requests to show or hide loading leave the view unchanged.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Neither execute variant performs the transaction or calls tansactionCallbak.
     */
    @Override
    public void executeTransactionWithCredentials(Integer operationId, String credentialsModuleId, String username, TransactionWorkflowObject tansactionWorkflowObject, ResponseManagerResult<BaseTransactionOutput> tansactionCallbak) {

    }

    @Override
    public void executeTransactionWithoutCredentials(Integer operationId, TransactionWorkflowObject tansactionWorkflowObject, ResponseManagerResult<BaseTransactionOutput> tansactionCallbak) {

    }
}
