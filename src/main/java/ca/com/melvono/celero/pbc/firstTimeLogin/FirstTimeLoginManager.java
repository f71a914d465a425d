/*
 * Drives the first-time-login steps as a transaction-manager fragment whose getPages supplies five
 * step fragments, and keeps the state those steps share: the username, the small-business flag, an
 * insertion-ordered map of entered details, a display list and a registration-success flag. Steps
 * reach that state through the getters and the package-private updateList, getDetail and
 * removeDetail. The small-business flag also selects which Umbraco content id getUmbracoContent
 * uses. The base class's transaction, cart, SMS and menu hooks are left empty or return null or 0,
 * and onCancel sends the user back to login through the host activity.
 */
package ca.com.melvono.celero.pbc.firstTimeLogin;

import android.os.Bundle;

import ca.com.melvono.celero.components.bottomMenu.BottomTabsController;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.newbase.basetransactions.NewBaseTransactionManagerFragment;
import ca.com.melvono.celero.newbase.basetransactions.ResponseManagerResult;
import ca.com.melvono.celero.newbase.components.shortcuts.FloatingActionShortcutsManager;
import ca.com.melvono.celero.pbc.login.LoginActivity;
import ca.com.melvono.celero.utils.UmbracoUtils;
import ca.com.melvono.celero.utils.enums.UmbracoEnum;

import com.obledor.android.core.features.presenters.transactionWorkflow.objects.TransactionWorkflowObject;
import com.obledor.android.core.model.network.objects.generic.ContactDetailValue;
import com.obledor.android.core.model.network.response.contents.ResponseContent;
import com.obledor.android.core.model.output.transactions.BaseTransactionOutput;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class FirstTimeLoginManager extends NewBaseTransactionManagerFragment {

    // Business Logic
    private String username;
    /**
     * Set in newInstance, and after recreation taken from the activity in onCreate; it stays null
     * if the host does not implement the interface.
     */
    private HideLoadingInterface hideLoadingInterface;

    // Flags
    private boolean isRegisterUserSuccessful;
    private boolean isSmallBusiness;

    // Lists
    private LinkedHashMap<String, String> detailsList = new LinkedHashMap<>();
    /**
     * Null until setDetailsListToShow is called; getDetailsListToShow returns it as is.
     */
    private ArrayList<Object> detailsListToShow;

    private static final String ARG_USERNAME = "username";
    private static final String ARG_IS_SMALL_BUSINESS = "isSmallBusiness";

    /**
     * The arguments bundle holds username and business flag; the callback is the host activity,
     * taken again from it after a restore.
     */
    public static FirstTimeLoginManager newInstance(String username, boolean isSmallBusiness, HideLoadingInterface hideLoadingInterface) {
        Bundle args = new Bundle();
        args.putString(ARG_USERNAME, username);
        args.putBoolean(ARG_IS_SMALL_BUSINESS, isSmallBusiness);
        FirstTimeLoginManager fragment = new FirstTimeLoginManager();
        // Fields are set directly as well as in the arguments, so the instance is usable before
        // onCreate runs.
        fragment.username = username;
        fragment.isSmallBusiness = isSmallBusiness;
        // The callback cannot go in the bundle, so it is lost when the fragment is recreated, and
        // onCreate fills it again from the activity.
        fragment.hideLoadingInterface = hideLoadingInterface;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Reloads the username and flag from the arguments, which survive recreation while plain
        // fields do not.
        if (getArguments() != null) {
            username = getArguments().getString(ARG_USERNAME);
            isSmallBusiness = getArguments().getBoolean(ARG_IS_SMALL_BUSINESS);
        }
        // Fills the callback only when newInstance did not, so a callback passed in directly is
        // kept.
        if (hideLoadingInterface == null && getActivity() instanceof HideLoadingInterface) {
            hideLoadingInterface = (HideLoadingInterface) getActivity();
        }
        // Called last, so the fields above are already set by the time the base onCreate runs.
        super.onCreate(savedInstanceState);
    }

    @Override
    public List<Class<? extends NewBaseFragment>> getPages() {
        // A new list is built on each call, in step order from 1 to 5.
        List<Class<? extends NewBaseFragment>> pages = new ArrayList<>();
        pages.add(FirstTimeLoginStep1Fragment.class);
        pages.add(FirstTimeLoginStep2Fragment.class);
        pages.add(FirstTimeLoginStep3Fragment.class);
        pages.add(FirstTimeLoginStep4Fragment.class);
        pages.add(FirstTimeLoginStep5Fragment.class);
        return pages;
    }

    @Override
    public int getTransactionId() {
        return 0;
    }

    @Override
    public String getTransactionTag() {
        return null;
    }

    @Override
    public void onResume() {
        // When hosted in LoginActivity, its loading indicator is hidden as this fragment comes
        // back to the foreground.
        if (getActivity() instanceof LoginActivity) {
            ((LoginActivity) getActivity()).onHideLoading();
        }
        super.onResume();
    }

    /**
     * The transaction, cart and store-and-forward hooks below have empty bodies, so calls through
     * them do nothing and never invoke responseInterface.
     */
    @Override
    public void executeTransactionWithoutCredentials(Integer taskId, TransactionWorkflowObject transactionWorkflowObject, ResponseManagerResult<BaseTransactionOutput> responseInterface) {

    }

    @Override
    public void executeTransactionWithCredentials(Integer taskId, String strUser, String strPassword, TransactionWorkflowObject transactionWorkflowObject, ResponseManagerResult<BaseTransactionOutput> responseInterface) {

    }

    @Override
    public void addToCart(Integer taskId, TransactionWorkflowObject transactionWorkflowObject, ResponseManagerResult<BaseTransactionOutput> responseInterface) {

    }

    @Override
    public void editCart(Integer taskId, TransactionWorkflowObject transactionWorkflowObject, ResponseManagerResult<BaseTransactionOutput> responseInterface) {

    }

    @Override
    public void addToStoreAndForward(Integer taskId, TransactionWorkflowObject transactionWorkflowObject, Date date, ResponseManagerResult<BaseTransactionOutput> responseInterface) {

    }

    @Override
    public void setTransactionInput(List<ContactDetailValue> contactDetailValueList) {

    }

    @Override
    public HashMap<String, String> getHashMapForSmsToken() {
        return null;
    }

    @Override
    public HashMap<String, String> getHashMapForTransactionAuthentication() {
        return null;
    }

    public String getUsername() {
        return username;
    }

    public HideLoadingInterface getHideLoadingInterface() {
        return hideLoadingInterface;
    }

    public boolean isSmallBusiness() {
        return isSmallBusiness;
    }

    /**
     * Returns the live map, so changes made by a caller show in getDetail and in every later read.
     */
    public LinkedHashMap<String, String> getDetailsList() {
        return detailsList;
    }

    public ArrayList<Object> getDetailsListToShow() {
        return detailsListToShow;
    }

    public void setDetailsListToShow(ArrayList<Object> detailsListToShow) {
        this.detailsListToShow = detailsListToShow;
    }

    public boolean isRegisterUserSuccessful() {
        return isRegisterUserSuccessful;
    }

    public void setRegisterUserSuccessful(boolean registerUserSuccessful) {
        isRegisterUserSuccessful = registerUserSuccessful;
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
     * Putting an existing key replaces its value but keeps its first position:
     * updateList("PAN","1"), then updateList("Name","A"), then updateList("PAN","2") leaves PAN=2
     * followed by Name=A.
     */
    void updateList(String key, String value) {
        detailsList.put(key, value);
    }

    String getDetail(String key) {

        // A key that was never stored yields an empty string, so callers need no null check for
        // it; a key stored with a null value still returns null.
        return detailsList.containsKey(key) ? detailsList.get(key) : "";
    }

    void removeDetail(String key) {
        // Removing an absent key leaves the map unchanged.
        if (detailsList.containsKey(key)) {
            detailsList.remove(key);
        }
    }

    protected void onCancel() {
        // Outside FirstTimeLoginActivity the cancel does nothing.
        if (getActivity() instanceof FirstTimeLoginActivity) {
            ((FirstTimeLoginActivity) getActivity()).doLogoutAndGoToLogin();
        }
    }

    ResponseContent.ResponseContentResult getUmbracoContent(UmbracoEnum defaultValue, UmbracoEnum smallBusiness) {
        // Small-business users get the second id; everyone else gets the default one.
        return UmbracoUtils.getContentWithID(getUmbracoGroupContent(), isSmallBusiness() ? smallBusiness : defaultValue);
    }

    @Override
    public void previousPage() {
        super.previousPage();
    }
}
