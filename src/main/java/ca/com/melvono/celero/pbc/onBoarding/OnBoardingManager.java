package ca.com.melvono.celero.pbc.onBoarding;

import android.os.Bundle;

import ca.com.melvono.celero.components.bottomMenu.BottomTabsController;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.pbc.firstTimeLogin.HideLoadingInterface;
import ca.com.melvono.celero.pbc.login.LoginActivity;
import ca.com.melvono.celero.pvt.transactions.BaseTransactionManagerFragment;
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

/**
 * Fragment that runs the four onboarding steps and holds the state they share: the username and
 * small-business flag, an ordered map of entered details, a contact-details map, a list prepared
 * for display, a registration-success flag and the hide-loading listener. Steps write with
 * updateList and read with getDetail and getContactDetail, which return an empty string for keys
 * that are absent. Content is looked up by ID from the inherited umbracoGroupContent list, and the
 * small-business flag decides which of two IDs is used. The transaction-manager overrides return
 * null or 0, or do nothing.
 */
public class OnBoardingManager extends BaseTransactionManagerFragment {

    private String username;
    private boolean isSmallBusiness;
    /**
     * LinkedHashMap keeps entries in the order they were first added.
     */
    private LinkedHashMap<String, String> detailsList = new LinkedHashMap<>();
    private LinkedHashMap<String, String> contactDetailsList = new LinkedHashMap<>();
    /**
     * Stays null until setDetailsListToShow is called.
     */
    private ArrayList<Object> detailsListToShow;
    private HideLoadingInterface hideLoadingInterface;
    private boolean isRegisterUserSuccessful;


    /**
     * Linear search that returns the first entry whose content ID equals id, or null if the list
     * is null or nothing matches; id must not be null because equals is called on it.
     */
    private ResponseContent.ResponseContentResult getContentWithID(String id) {
        if (umbracoGroupContent == null) {
            return null;
        }
        for (ResponseContent.ResponseContentResult content : umbracoGroupContent) {
            if (id.equals(content.getContentId())) {
                return content;
            }
        }
        return null;
    }

    private static final String ARG_USERNAME = "arg_username";
    private static final String ARG_IS_SMALL_BUSINESS = "arg_is_small_business";

    /**
     * Username and flag are kept in the Bundle. The listener is the host activity, taken again from
     * it after a restore.
     */
    public static OnBoardingManager newInstance(String username, boolean isSmallBusiness, HideLoadingInterface hideLoadingInterface) {
        // The values are also set on the fields so they can be used before onCreate runs; the
        // Bundle copies let username and flag survive recreation.
        Bundle args = new Bundle();
        args.putString(ARG_USERNAME, username);
        args.putBoolean(ARG_IS_SMALL_BUSINESS, isSmallBusiness);
        OnBoardingManager openProductsManager = new OnBoardingManager();
        openProductsManager.username = username;
        openProductsManager.isSmallBusiness = isSmallBusiness;
        // The listener cannot go in the Bundle, so onCreate takes it from the host activity when
        // this field is null.
        openProductsManager.hideLoadingInterface = hideLoadingInterface;
        openProductsManager.setArguments(args);
        return openProductsManager;
    }

    @Override
    public void addToCart(Integer componentTag, TransactionWorkflowObject transactionWorkflowObject, TransactionManagerResult<BaseTransactionOutput> transactionManagerResult) {

    }

    @Override
    public void addToStoreAndForward(Integer componentTag, TransactionWorkflowObject transactionWorkflowObject, Date date, TransactionManagerResult<BaseTransactionOutput> transactionManagerResult) {

    }

    @Override
    public void editCart(Integer componentTag, TransactionWorkflowObject transactionWorkflowObject, TransactionManagerResult<BaseTransactionOutput> transactionManagerResult) {

    }

    @Override
    public void executeTransactionWithCredentials(Integer componentTag, String s, String s1, TransactionWorkflowObject transactionWorkflowObject, TransactionManagerResult<BaseTransactionOutput> transactionManagerResult) {

    }

    @Override
    public void executeTransactionWithoutCredentials(Integer componentTag, TransactionWorkflowObject transactionWorkflowObject, TransactionManagerResult<BaseTransactionOutput> transactionManagerResult) {

    }

    @Override
    public BottomTabsController getBottomBarOptions() {
        return null;
    }

    String getContactDetail(String key) {
        // An absent key gives "", but a key stored with a null value gives null, because
        // containsKey is true for it.
        if (contactDetailsList.containsKey(key)) {
            return contactDetailsList.get(key);
        }
        return "";
    }

    /**
     * Returns the map itself, so changes made by callers are seen by getContactDetail.
     */
    public LinkedHashMap<String, String> getContactDetailsList() {
        return contactDetailsList;
    }

    String getDetail(String key) {
        if (detailsList.containsKey(key)) {
            return detailsList.get(key);
        }
        return "";
    }

    public LinkedHashMap<String, String> getDetailsList() {
        return detailsList;
    }

    public ArrayList<Object> getDetailsListToShow() {
        return detailsListToShow;
    }

    @Override
    public HashMap<String, String> getHashMapForSmsToken() {
        return null;
    }

    @Override
    public HashMap<String, String> getHashMapForTransactionAuthentication() {
        return null;
    }

    public HideLoadingInterface getHideLoadingInterface() {
        return hideLoadingInterface;
    }

    @Override
    public List<Class<? extends NewBaseFragment>> getPages() {
        // A new list is built on each call, with the steps listed from 1 to 4.
        ArrayList<Class<? extends NewBaseFragment>> pages = new ArrayList<>();
        pages.add(OnBoardingStep1Fragment.class);
        pages.add(OnBoardingStep2Fragment.class);
        pages.add(OnBoardingStep3Fragment.class);
        pages.add(OnBoardingStep4Fragment.class);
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

    ResponseContent.ResponseContentResult getUmbracoContent(UmbracoEnum defaultValue, UmbracoEnum smallBusiness) {
        // For example, with isSmallBusiness true, smallBusiness.getTagName() is the ID searched
        // for and defaultValue is ignored.
        if (isSmallBusiness) {
            return getContentWithID(smallBusiness.getTagName());
        }
        return getContentWithID(defaultValue.getTagName());
    }

    public String getUsername() {
        return username;
    }

    public boolean isRegisterUserSuccessful() {
        return isRegisterUserSuccessful;
    }

    public boolean isSmallBusiness() {
        return isSmallBusiness;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // The current field value is the default, so a missing key leaves the value set by
            // newInstance unchanged.
            username = args.getString(ARG_USERNAME, username);
            isSmallBusiness = args.getBoolean(ARG_IS_SMALL_BUSINESS, isSmallBusiness);
        }
        // Restores the listener after recreation, when newInstance was not called and the field is
        // null.
        if (hideLoadingInterface == null && getActivity() instanceof HideLoadingInterface) {
            hideLoadingInterface = (HideLoadingInterface) getActivity();
        }
    }

    @Override
    public void onResume() {
        // Loading is hidden only when the host activity is a LoginActivity.
        if (getActivity() instanceof LoginActivity) {
            ((LoginActivity) getActivity()).onHideLoading();
        }
        super.onResume();
    }

    @Override
    public void previousPage() {
        super.previousPage();
    }

    public void setContactDetailsList(LinkedHashMap<String, String> contactList) {
        // Replaces the map reference; passing null would make getContactDetail throw.
        this.contactDetailsList = contactList;
    }

    public void setDetailsListToShow(ArrayList<Object> detailsListToShow) {
        this.detailsListToShow = detailsListToShow;
    }

    public void setRegisterUserSuccessful(boolean registerUserSuccessful) {
        isRegisterUserSuccessful = registerUserSuccessful;
    }

    @Override
    public void setTransactionInput(List<ContactDetailValue> list) {

    }

    void updateList(String key, String value) {
        // A repeated key overwrites its value but keeps the key's original place in the order.
        detailsList.put(key, value);
    }
}
