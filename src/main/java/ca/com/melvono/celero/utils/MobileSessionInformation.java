package ca.com.melvono.celero.utils;

import android.app.Activity;

import ca.com.melvono.celero.components.CustomCountDownTimer;
import ca.com.melvono.celero.interfaces.TimeoutInterface;
import ca.com.melvono.celero.newbase.NewBaseActivity;
import ca.com.melvono.celero.pvt.navigationDrawer.NavigationDrawerObject;
import ca.com.melvono.celero.pvt.transactionRules.TransactionRule;

import com.obledor.android.core.model.network.objects.generic.MobileMenu;

import java.util.ArrayList;

/**
 * App-side session state that the core's SessionInformation does not hold: the inactivity timer,
 * the customer kind, the Interac profile flag, the transaction rules and the built menus.
 */
public class MobileSessionInformation {

    /**
     * Tick interval of the inactivity timer. Ticks are ignored; only expiry matters.
     */
    private static final long COUNT_DOWN_INTERVAL = 1000L;

    private static MobileSessionInformation singleton;

    private CustomCountDownTimer countDownTimer;
    private boolean sessionTimeout;
    private boolean smallBusiness;
    /**
     * Null until the Interac profile has been asked for in this session.
     */
    private Boolean hasInteracProfile;
    private String accountNumber;
    private ArrayList<TransactionRule> transactionRules;
    private ArrayList<NavigationDrawerObject> menuConstructionArrayList;
    private ArrayList<MobileMenu> menusFlatList;

    private MobileSessionInformation() {
    }

    public static synchronized MobileSessionInformation getSingleton() {
        if (singleton == null) {
            singleton = new MobileSessionInformation();
        }
        return singleton;
    }

    public CustomCountDownTimer getCountDownTimer() {
        return countDownTimer;
    }

    /**
     * Replaces the session timer. A running previous timer is cancelled so that only one can
     * expire. The new timer is returned not yet started.
     *
     * @param millisInFuture   inactivity time until the session ends
     * @param activity         activity handed to the timeout callback (a NewBaseActivity)
     * @param timeoutInterface told when the time runs out
     */
    public CustomCountDownTimer setCountDownTimer(long millisInFuture, Activity activity, TimeoutInterface timeoutInterface) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        NewBaseActivity baseActivity = activity instanceof NewBaseActivity ? (NewBaseActivity) activity : null;
        countDownTimer = new CustomCountDownTimer(millisInFuture, COUNT_DOWN_INTERVAL, timeoutInterface, baseActivity);
        return countDownTimer;
    }

    public boolean isSessionTimeout() {
        return sessionTimeout;
    }

    public void setSessionTimeout(boolean sessionTimeout) {
        this.sessionTimeout = sessionTimeout;
    }

    public boolean isSmallBusiness() {
        return smallBusiness;
    }

    /**
     * Null (no user type given) counts as a retail customer.
     */
    public void setSmallBusiness(Boolean smallBusiness) {
        this.smallBusiness = Boolean.TRUE.equals(smallBusiness);
    }

    public Boolean hasInteracProfile() {
        return hasInteracProfile;
    }

    public void setHasInteracProfile(Boolean hasInteracProfile) {
        this.hasInteracProfile = hasInteracProfile;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public ArrayList<TransactionRule> getTransactionRules() {
        return transactionRules;
    }

    public void setTransactionRules(ArrayList<TransactionRule> transactionRules) {
        this.transactionRules = transactionRules;
    }

    public ArrayList<NavigationDrawerObject> getMenuConstructionArrayList() {
        return menuConstructionArrayList;
    }

    public void setMenuConstructionArrayList(ArrayList<NavigationDrawerObject> menuConstructionArrayList) {
        this.menuConstructionArrayList = menuConstructionArrayList;
    }

    public ArrayList<MobileMenu> getMenusFlatList() {
        return menusFlatList;
    }

    public void setMenusFlatList(ArrayList<MobileMenu> menusFlatList) {
        this.menusFlatList = menusFlatList;
    }
}
