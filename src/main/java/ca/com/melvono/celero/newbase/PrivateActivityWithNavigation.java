/*
 * Hosts the signed-in part of the app: a bottom navigation bar whose tabs are run by a
 * PrivateCoordinator, a collapsing toolbar driven through ToolbarHelper, and six presenters whose
 * results come back through the view callbacks below. onCreate resets the session menus and
 * requests intercept messages, the core date and transaction rules. It then builds the
 * coordinators, opens any page named in the intent, starts the session timer and may request the
 * Ralderel configuration. onResume attaches the tab listeners and toolbar callbacks and onPause
 * detaches them, so they act only while the activity is resumed. Timeouts and the no-session
 * broadcast lead to doLogoutAndGoToLogin, which ends in LoginActivity when the app is in the
 * foreground.
 */
package ca.com.melvono.celero.newbase;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannedString;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import ca.com.melvono.celero.MobileApplicationClass;
import ca.com.melvono.celero.R;
import ca.com.melvono.celero.components.CeleroInterceptMessageDialog;
import ca.com.melvono.celero.components.ProgressDialogFragment;
import ca.com.melvono.celero.components.ralderel.RalderelManager;
import ca.com.melvono.celero.customNetwork.ResponseObjectResult;
import ca.com.melvono.celero.interfaces.TimeoutInterface;
import ca.com.melvono.celero.newbase.application.ApplicationPageManager;
import ca.com.melvono.celero.controller.MobileApplicationWorkFlow;
import ca.com.melvono.celero.newbase.application.ApplicationPageTag;
import ca.com.melvono.celero.newbase.components.productContainer.ProductContainerPageArgs;
import ca.com.melvono.celero.newbase.application.PrivateCoordinator;
import ca.com.melvono.celero.newbase.toolbar.ToolbarHelper;
import ca.com.melvono.celero.newbase.toolbar.ToolbarInterface;
import ca.com.melvono.celero.newbase.toolbar.ToolbarPageConfigs;
import ca.com.melvono.celero.newbase.utils.FavouriteOperationsHelper;
import ca.com.melvono.celero.objects.PageData;
import ca.com.melvono.celero.pbc.login.LoginActivity;
import ca.com.melvono.celero.pbc.ralderel.mvp.RalderelPresenter;
import ca.com.melvono.celero.pbc.ralderel.mvp.RalderelView;
import ca.com.melvono.celero.pbc.ralderel.response.RalderelConfigurationResult;
import ca.com.melvono.celero.pvt.coreDate.CoreDatePresenter;
import ca.com.melvono.celero.pvt.coreDate.CoreDateView;
import ca.com.melvono.celero.pvt.etransfers.ETransferDL;
import ca.com.melvono.celero.pvt.messages.marketingMessages.MarketingMessagesPresenter;
import ca.com.melvono.celero.pvt.messages.marketingMessages.MarketingMessagesRequest;
import ca.com.melvono.celero.pvt.messages.marketingMessages.MarketingMessagesView;
import ca.com.melvono.celero.pvt.transactionRules.TransactionRulesPresenter;
import ca.com.melvono.celero.pvt.transactionRules.TransactionRulesResponse;
import ca.com.melvono.celero.pvt.transactionRules.TransactionRulesView;
import ca.com.melvono.celero.utils.MobileDateUtils;
import ca.com.melvono.celero.utils.MobileSessionInformation;
import ca.com.melvono.celero.utils.WebUtils;
import ca.com.melvono.celero.widgetModule.SystemWidget;

import com.obledor.android.core.features.presenters.logout.LogoutPresenter;
import com.obledor.android.core.features.presenters.messages.MessageDetailsPresenter;
import com.obledor.android.core.features.views.logout.LogoutView;
import com.obledor.android.core.features.views.messages.MessageDetailsView;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.messages.MessageDetailsInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.messages.MessageItem;
import com.obledor.android.core.model.network.response.logout.ResponseLogout;
import com.obledor.android.core.model.output.messages.MessageDetailsOutput;
import com.obledor.android.core.model.output.messages.MessageListOutput;
import com.obledor.android.core.utils.LocaleUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ralderel.sdk.visitor.VisitorSdk;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import moxy.presenter.InjectPresenter;

/**
 * Most of the implemented interfaces are the callback side of the presenters declared below.
 * TimeoutInterface supplies onTimeOut, and RalderelConfigurationListener receives
 * RalderelManager's results.
 */
public class PrivateActivityWithNavigation extends NewBaseActivity implements LogoutView, CoreDateView, MarketingMessagesView, MessageDetailsView, TimeoutInterface, TransactionRulesView, RalderelManager.RalderelConfigurationListener, RalderelView {
    /**
     * Used in two ways: as the only message type requested in checkForInterceptMessages, and as
     * its decimal string, which is compared with each returned item's getMessageType.
     */
    private static final int INTERCEPT_MESSAGE_CODE = 101;

    /**
     * PrivateActivityWithNavigation$$PresentersBinder assigns these presenter fields, so they are
     * package-private rather than private.
     */
    @InjectPresenter
    LogoutPresenter logoutPresenter;

    @InjectPresenter
    CoreDatePresenter coreDatePresenter;

    @InjectPresenter
    TransactionRulesPresenter transactionRulesPresenter;

    @InjectPresenter
    MarketingMessagesPresenter marketingMessagesPresenter;

    @InjectPresenter
    MessageDetailsPresenter messageDetailsPresenter;

    @InjectPresenter
    RalderelPresenter ralderelPresenter;

    private ProgressDialogFragment progressDialogFragment;
    /**
     * The class's hash code, so every instance of this activity shares one value. It is passed as
     * the tag of the Ralderel configuration request and of each MessageDetailsInput.
     */
    private static final Integer COMPONENT_TAG = PrivateActivityWithNavigation.class.hashCode();
    private static final String TAG = PrivateActivityWithNavigation.class.getSimpleName();

    private CoordinatorLayout coordinatorLayout;

    private BottomNavigationView bottomNavigationView;

    private ToolbarHelper toolbarHelper;

    private PrivateCoordinator privateCoordinator;

    /**
     * Stays null until onGetCoreDateSuccess parses the server date; until then getCoreDate falls
     * back to the device time.
     */
    private Date coreDate = null;

    /**
     * Set only from the INTERNAL_LINK_TAG extra in onCreate and passed to PrivateCoordinator; it
     * stays null when that extra is absent.
     */
    private ApplicationPageTag internalLinkPageTag;

    /**
     * Set when a logout cannot finish right away: by onTimeOut while the app is in the background,
     * or by onLogoutFailed after a timeout. onResume clears it and logs out again, but only while
     * the session is still marked as timed out.
     */
    private boolean doLogoutOnResume = false;

    /**
     * Queue of unread intercept messages still to show. Its head is the message on screen, and
     * goToNextMessage removes it.
     */
    private List<MessageItem> messageItems;
    /**
     * Messages the user dismissed with the close button. The list is reset on each
     * checkForInterceptMessages call and is used by tagMessagesAsRead once the queue is empty.
     */
    private List<MessageItem> readMessageItems;

    private BroadcastReceiver errorServiceNoSessionBroadcastReceiver;
    /**
     * Local broadcast action that errorServiceNoSessionBroadcastReceiver turns into onTimeOut.
     */
    private static final String SHOW_ERROR_MESSAGE_SERVICE_NO_SESSION = "showErrorMessageServiceNoSession";

    /**
     * Holds the server configuration for a single retry; onRalderelConfigurationError sets it back
     * to null before retrying.
     */
    private RalderelConfigurationResult ralderelConfigurationResult;

    /**
     * Created in onCreate; initRalderelButton ignores calls made while it is still null.
     */
    RalderelManager ralderelManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_private_with_navigation);
        // a new session (or profile) brings its own menus: the flat list is built again from them
        MobileSessionInformation.getSingleton().setMenusFlatList(null);

        // One dialog is reused for logout and Ralderel initialisation, and each show is matched by
        // a dismiss in the related callbacks.
        progressDialogFragment = ProgressDialogFragment.newInstance();
        coordinatorLayout = findViewById(R.id.activity_main_layout_ll);
        bottomNavigationView = findViewById(R.id.bottom_nav);
        // A null tint list keeps each menu icon's own colours instead of applying one tint.
        bottomNavigationView.setItemIconTintList(null);
        // Both the extras bundle and the string are checked, so a missing extra leaves
        // internalLinkPageTag null.
        if (getIntent().getExtras() != null && getIntent().getExtras().getString(INTERNAL_LINK_TAG) != null) {
            internalLinkPageTag = ApplicationPageTag.fromString(getIntent().getExtras().getString(INTERNAL_LINK_TAG));
        }

        // toolbar, appBarLayout and tabLayout are inherited fields. They must be found before
        // startCoordinators builds ToolbarHelper from them.
        toolbar = findViewById(R.id.toolbar);
        appBarLayout = findViewById(R.id.appBarLayout);
        tabLayout = findViewById(R.id.toolbarTabs);

        setSupportActionBar(toolbar);

        // The result returns through onGetMarketingMessagesSuccess or
        // onGetMarketingMessagesFailed.
        checkForInterceptMessages();

        // Skipped when the activity is recreated from saved state; onResume attaches the same
        // listeners in both cases.
        if (savedInstanceState == null) {
            setupBottomNavigationBar();
        }

        errorServiceNoSessionBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The broadcast is handled exactly like a timeout, including the background check.
                onTimeOut(PrivateActivityWithNavigation.this);
            }
        };

        // Unregistered in doLogoutAndGoToLogin and again in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(errorServiceNoSessionBroadcastReceiver, new IntentFilter(SHOW_ERROR_MESSAGE_SERVICE_NO_SESSION));

        // The results fill coreDate and the session's transaction rules.
        coreDatePresenter.getCoreDate();
        transactionRulesPresenter.getAllTransactionRules();
        // Shows the starting page; any page named by the goto extra below is then opened after it.
        startCoordinators();
        // the page that the legacy shell hands on (MobileApplicationWorkFlow.navigateToPrivateActivityWithNavigation)
        String gotoAction = getIntent().getStringExtra(MobileApplicationWorkFlow.GOTO_ACTION_TAG);
        // An unknown tag or the homepage tag leaves the starting page from startCoordinators in
        // place.
        if (!ApplicationPageTag.isUnknown(gotoAction) && !MobileApplicationWorkFlow.GOTO_HOMEPAGE_TAG.equals(gotoAction)) {
            goToFragment(ApplicationPageTag.fromString(gotoAction), null, null, (PageData) getIntent().getSerializableExtra(MobileApplicationWorkFlow.PAGE_DATA_TAG));
        }

        // 15 minutes of inactivity
        MobileSessionInformation.getSingleton().setCountDownTimer(900000L, this, this).start();

        // Only one RalderelManager per activity instance. Its configuration is requested only when
        // VisitorSdk.getInstance().isInitialized() returns true.
        if(ralderelManager == null) {
            // The activity is both the context and the configuration listener, so RalderelManager
            // reports to the onRalderelConfiguration callbacks below.
            ralderelManager = new RalderelManager(this, this);
            if(VisitorSdk.getInstance().isInitialized()) {
                ralderelPresenter.getRalderelConfiguration(COMPONENT_TAG);
            }
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context in a configuration context built from LocaleUtils, so this
        // activity's resources resolve with that locale configuration.
        super.attachBaseContext(newBase.createConfigurationContext(LocaleUtils.applyLocaleDefinitionsContext()));
    }

    private void checkForInterceptMessages() {
        // Reset here so read marks from an earlier check do not carry over; the close listener
        // adds to this list.
        readMessageItems = new ArrayList<>();
        List<Integer> messageTypes = new ArrayList<>();
        messageTypes.add(INTERCEPT_MESSAGE_CODE);
        MarketingMessagesRequest messagesRequest = new MarketingMessagesRequest(messageTypes);
        // Only the intercept type is requested, yet onGetMarketingMessagesSuccess filters the
        // response by type again.
        marketingMessagesPresenter.getMarketingMessages(messagesRequest);
    }

    private void setupBottomNavigationBar() {
        // Both listeners go to the coordinator: a new tab goes to selectTab and a tap on the
        // current tab goes to reSelectTab.
        bottomNavigationView.setOnNavigationItemSelectedListener(getOnNavigationItemSelectedListener());
        bottomNavigationView.setOnNavigationItemReselectedListener(getOnNavigationItemReselectedListener());
    }

    private void clearBottomNavigationBar() {
        // Detached in onPause, so taps on the bar do nothing while the activity is not resumed.
        bottomNavigationView.setOnNavigationItemSelectedListener(null);
        bottomNavigationView.setOnNavigationItemReselectedListener(null);
    }

    /**
     * The list is built anew on each call, keeps this order, and is passed only to
     * ApplicationPageManager in startCoordinators.
     */
    private List<String> getListPageTags() {
        List<String> pageTagList = new ArrayList<>();
        pageTagList.add(ApplicationPageTag.GOTO_HOMEPAGE.value());
        pageTagList.add(ApplicationPageTag.GOTO_MY_PRODUCTS.value());
        pageTagList.add(ApplicationPageTag.GOTO_OPEN_ACCOUNTS.value());
        pageTagList.add(ApplicationPageTag.MOVE_MONEY_PAGE_TAG.value());
        pageTagList.add(ApplicationPageTag.TRANSFERS_FUNDS_PAGE_TAG.value());
        pageTagList.add(ApplicationPageTag.PAY_BILLS_PAGE_TAG.value());
        pageTagList.add(ApplicationPageTag.E_TRANSFERS_PAGE_TAG.value());
        pageTagList.add(ApplicationPageTag.GOTO_TRANSFER_FUNDS.value());
        pageTagList.add(ApplicationPageTag.GOTO_TRANSFERS_SCHEDULED_ORDERS.value());
        pageTagList.add(ApplicationPageTag.GOTO_MDC_DEPOSIT.value());
        pageTagList.add(ApplicationPageTag.GOTO_PAY_BILLS.value());
        pageTagList.add(ApplicationPageTag.GOTO_TRANSFERS_PAY_BILLS_SCHEDULED_ORDERS.value());
        pageTagList.add(ApplicationPageTag.GOTO_PAYMENTS_MANAGE_PAYEES.value());
        pageTagList.add(ApplicationPageTag.GOTO_PAYMENTS_ADD_PAYEE_TAG.value());
        pageTagList.add(ApplicationPageTag.GOTO_PAYMENTS_DELETE_PAYEE_TAG.value());
        pageTagList.add(ApplicationPageTag.GOTO_ETRANSFERS_SEND_MONEY.value());
        pageTagList.add(ApplicationPageTag.GOTO_E_TRANSFERS_REQUEST.value());
        pageTagList.add(ApplicationPageTag.GOTO_ETRANSFER_HISTORY.value());
        pageTagList.add(ApplicationPageTag.GOTO_E_TRANSFERS_PROFILE.value());
        pageTagList.add(ApplicationPageTag.GOTO_ETRANSFERS_MANAGE_CONTACT.value());
        pageTagList.add(ApplicationPageTag.GOTO_ETRANSFER_AUTODEPOSIT.value());
        pageTagList.add(ApplicationPageTag.GOTO_ETRANSFER_FULFILL.value());
        pageTagList.add(ApplicationPageTag.GOTO_ETRANSFERS_ACCEPT_INCOMING.value());
        pageTagList.add(ApplicationPageTag.GOTO_ETRANSFER_CANCEL.value());
        pageTagList.add(ApplicationPageTag.PERSONAL_ACTIVITY_PAGE_TAG.value());
        pageTagList.add(ApplicationPageTag.GOTO_CURRENT_ACCOUNT_TRANSACTIONS.value());
        pageTagList.add(ApplicationPageTag.GOTO_OVERVIEW_TRANSACTIONS_HISTORY.value());
        pageTagList.add(ApplicationPageTag.GOTO_VIEW_E_STATEMENTS.value());
        pageTagList.add(ApplicationPageTag.GOTO_DOWNLOAD_VOID_CHEQUES.value());
        pageTagList.add(ApplicationPageTag.BUSINESS_PAGE_TAG.value());
        pageTagList.add(ApplicationPageTag.GOTO_BUSINESS_SERVICE_MY_PENDING_TRANSACTIONS.value());
        pageTagList.add(ApplicationPageTag.GOTO_BUSINESS_SERVICE_PENDING_TRANSACTIONS.value());
        pageTagList.add(ApplicationPageTag.MORE_PAGE_TAG.value());
        pageTagList.add(ApplicationPageTag.MORE_PROFILE_PAGE_TAG.value());
        pageTagList.add(ApplicationPageTag.GOTO_SETTINGS_CHANGE_CONTACT.value());
        pageTagList.add(ApplicationPageTag.GOTO_SETTINGS_CUSTOMIZE_PICTURES.value());
        pageTagList.add(ApplicationPageTag.GOTO_OVERVIEW_MESSAGES.value());
        pageTagList.add(ApplicationPageTag.GOTO_OVERVIEW_FINANCIAL_OVERVIEW.value());
        pageTagList.add(ApplicationPageTag.MORE_GENERAL_SETTINGS_PAGE_TAG.value());
        pageTagList.add(ApplicationPageTag.GOTO_E_STATEMENTS_PREFERENCES.value());
        pageTagList.add(ApplicationPageTag.GOTO_SETTINGS_CUSTOMIZE_ACCOUNTS.value());
        pageTagList.add(ApplicationPageTag.GOTO_SETTINGS_WIDGET_SETTINGS.value());
        pageTagList.add(ApplicationPageTag.GOTO_SETTINGS_CUSTOMIZE_FAVOURITES.value());
        pageTagList.add(ApplicationPageTag.MORE_SECURITY_SETTINGS_PAGE_TAG.value());
        pageTagList.add(ApplicationPageTag.GOTO_SETTINGS_CHANGE_PASSWORD.value());
        pageTagList.add(ApplicationPageTag.GOTO_SETTINGS_BIOMETRIC_LOGIN.value());
        pageTagList.add(ApplicationPageTag.MORE_ALERT_SETTINGS_PAGE_TAG.value());
        pageTagList.add(ApplicationPageTag.GOTO_NOTIFICATIONS_ACCOUNT.value());
        pageTagList.add(ApplicationPageTag.GOTO_NOTIFICATIONS_BUSINESS.value());
        pageTagList.add(ApplicationPageTag.GOTO_NOTIFICATIONS_SECURITY.value());
        pageTagList.add(ApplicationPageTag.MORE_ETRANSFER_SETTINGS_PAGE_TAG.value());
        pageTagList.add(ApplicationPageTag.MORE_MANAGE_DEBIT_CARDS_PAGE_TAG.value());
        pageTagList.add(ApplicationPageTag.MORE_MONEY_MANAGER.value());
        pageTagList.add(ApplicationPageTag.GOTO_PFM_ACCOUNTS.value());
        pageTagList.add(ApplicationPageTag.GOTO_PFM_CONNECT.value());
        pageTagList.add(ApplicationPageTag.GOTO_PFM_CONNECTIONS.value());
        pageTagList.add(ApplicationPageTag.GOTO_PFM_TRANSACTIONS.value());
        pageTagList.add(ApplicationPageTag.GOTO_PFM_INSIGHTS.value());
        pageTagList.add(ApplicationPageTag.GOTO_PFM_SPENDING.value());
        pageTagList.add(ApplicationPageTag.GOTO_PFM_BUDGETS.value());
        pageTagList.add(ApplicationPageTag.GOTO_PFM_TRENDS.value());
        pageTagList.add(ApplicationPageTag.GOTO_PFM_DEBTS.value());
        pageTagList.add(ApplicationPageTag.GOTO_PFM_NET_WORTH.value());
        pageTagList.add(ApplicationPageTag.GOTO_PFM_GOALS.value());
        pageTagList.add(ApplicationPageTag.GOTO_PFM_INVESTMENTS.value());
        pageTagList.add(ApplicationPageTag.GOTO_PFM_CASH_FLOW.value());
        pageTagList.add(ApplicationPageTag.GOTO_PFM_FINANCIAL_HEALTH.value());
        pageTagList.add(ApplicationPageTag.GOTO_PFM_HELP.value());
        pageTagList.add(ApplicationPageTag.GOTO_PFM_NOTIFICATIONS_SETTINGS.value());
        pageTagList.add(ApplicationPageTag.GOTO_PFM_SETTINGS.value());
        pageTagList.add(ApplicationPageTag.MORE_INFORMATION_PAGE_TAG.value());
        pageTagList.add(ApplicationPageTag.GOTO_INFORMATION_CONTACTS.value());
        pageTagList.add(ApplicationPageTag.GOTO_INFORMATION_BRANCHES.value());
        pageTagList.add(ApplicationPageTag.GOTO_INFORMATION_APP_INFO.value());
        pageTagList.add(ApplicationPageTag.GOTO_RELEASE_NOTES.value());
        pageTagList.add(ApplicationPageTag.RESTRICTED_DEFAULT_PAGE_TAG.value());
        pageTagList.add(ApplicationPageTag.GENERIC_DETAILS_PAGE.value());
        pageTagList.add(ApplicationPageTag.SHORTCUTS_PAGE_TAG.value());

        return pageTagList;
    }

    private void startCoordinators() {
        // Must exist before the coordinator, because the toolbar interface passed to the
        // coordinator forwards every update to toolbarHelper.
        toolbarHelper = new ToolbarHelper(toolbar, appBarLayout, tabLayout, getWindow());

        applicationPageManager = new ApplicationPageManager(getListPageTags());
        privateCoordinator = new PrivateCoordinator(getSupportFragmentManager(), getToolbarInterfaceImplementation(), applicationPageManager, R.id.nav_host_container, R.id.nav_dashboard, bottomNavigationView, internalLinkPageTag);
        // The same coordinator is also exposed through the inherited baseCoordinator field.
        baseCoordinator = privateCoordinator;

        privateCoordinator.showStartingFragment();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (privateCoordinator != null) {
            // onPause cleared the coordinator's toolbar interface, so each resume attaches a new
            // one. The null check covers a resume before any coordinator exists.
            privateCoordinator.setToolbarInterface(getToolbarInterfaceImplementation());
        }
        setDefaultNavigationClickListener();

        // Attached again on every resume, because onPause detaches them.
        setupBottomNavigationBar();

        // A logout that was put off while the app was in the background runs now. The flag is
        // cleared first so the logout is not repeated on a later resume.
        if (MobileSessionInformation.getSingleton().isSessionTimeout() && doLogoutOnResume) {
            doLogoutOnResume = false;
            doLogoutAndGoToLogin();
        } else {
            if (MobileApplicationClass.getIsLoggedIn()) {
                // A favourite chosen from a widget is used once: the favourite and the open flag
                // are cleared right after use.
                if (SessionInformation.getSingleton().getFavouriteFromWidgets() != null) {
                    FavouriteOperationsHelper.useFavourite(SessionInformation.getSingleton().getFavouriteFromWidgets());
                    SessionInformation.getSingleton().setOpenFromWidgets(false);
                    SessionInformation.getSingleton().setFavouriteFromWidgets(null);
                    if (!SessionInformation.getSingleton().getActivityToOpenFromWidget().equals("")) {
                        goToFragment(ApplicationPageTag.fromString(SessionInformation.getSingleton().getActivityToOpenFromWidget()), null, null, null);
                        // make sure the widget page is opened only once
                        SessionInformation.getSingleton().setActivityToOpenFromWidget("");
                    }
                } else if (MobileSessionInformation.getSingleton().getAccountNumber() != null) {
                    // the widget's account, which SplashScreenActivity keeps there, opened only once
                    String account = MobileSessionInformation.getSingleton().getAccountNumber();
                    MobileSessionInformation.getSingleton().setAccountNumber(null);
                    // Opens the transactions page for that account, using a Transactions
                    // container.
                    goToFragment(ApplicationPageTag.GOTO_CURRENT_ACCOUNT_TRANSACTIONS, new ProductContainerPageArgs(ProductContainerPageArgs.ContainerType.Transactions,
                            account, null, 0), ProductContainerPageArgs.class);
                }
            }
        }

        // An e-transfer deep link arrives as an ETransferDL extra; the instanceof test skips any
        // other value stored under that key.
        if (getIntent() != null && getIntent().hasExtra("ETRANSFER_DL") && getIntent().getSerializableExtra("ETRANSFER_DL") instanceof ETransferDL) {
            ETransferDL transferDL = (ETransferDL) getIntent().getSerializableExtra("ETRANSFER_DL");
            String deepLinkType = WebUtils.getTypeDeepLinkin(transferDL);
            String transferId = WebUtils.getPaymentIdDeepLinkin(transferDL);
            HashMap<String, Object> mPageExtras = new HashMap<>();
            mPageExtras.put("ETRANSFER_DL", transferId);
            // The transfer id reaches the page as the ETRANSFER_DL entry of the page extras.
            PageData etransferPageData = new PageData(null, null, "", null, mPageExtras);
            // The type is matched ignoring case. Fulfill, Receive and Recredit each open their own
            // page with its title, and any other type opens nothing.
            if (deepLinkType.equalsIgnoreCase("Fulfill")) {
                goToEtransferDeeplinkFragment(ApplicationPageTag.GOTO_ETRANSFER_FULFILL, null, null, etransferPageData, getString(R.string.etransfer_fulfill_title));
            } else if (deepLinkType.equalsIgnoreCase("Receive")) {
                goToEtransferDeeplinkFragment(ApplicationPageTag.GOTO_ETRANSFERS_ACCEPT_INCOMING, null, null, etransferPageData, getString(R.string.etransfers_accept_accept_title));
            } else if (deepLinkType.equalsIgnoreCase("Recredit")) {
                goToEtransferDeeplinkFragment(ApplicationPageTag.GOTO_ETRANSFER_CANCEL, null, null, etransferPageData, getString(R.string.e_transfer_cancel_title));
            }
            // Removed after handling so the next onResume does not open the same deep link again;
            // this happens even when no type matched.
            getIntent().removeExtra("ETRANSFER_DL");
        }
    }

    public void hideBottomNavigationView(boolean isToHide) {
        if (bottomNavigationView != null) {
            bottomNavigationView.setVisibility(isToHide ? View.GONE : View.VISIBLE);
        }
    }

    public Date getCoreDate() {
        // Falls back to the device's current time while no server date is stored, so callers never
        // get null.
        if (coreDate == null) {
            return new Date();
        }
        return coreDate;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (privateCoordinator != null) {
            // Cleared so the coordinator makes no toolbar updates while the activity is paused;
            // onResume sets a new one.
            privateCoordinator.setToolbarInterface(null);
        }
        clearBottomNavigationBar();
        cleanDefaultNavigationClickListener();
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so no no-session broadcast reaches this activity
        // after it is destroyed.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(errorServiceNoSessionBroadcastReceiver);
        super.onDestroy();
    }

    private BottomNavigationView.OnNavigationItemSelectedListener getOnNavigationItemSelectedListener() {
        // By BottomNavigationView's contract, the boolean from selectTab decides whether the
        // tapped item is shown as selected.
        return item -> privateCoordinator.selectTab(item.getItemId());
    }

    private BottomNavigationView.OnNavigationItemReselectedListener getOnNavigationItemReselectedListener() {
        return item -> privateCoordinator.reSelectTab(item.getItemId());
    }

    public void doLogoutAndGoToLogin() {
        // The progress dialog stays until onLogoutSuccess or onLogoutFailed dismisses it.
        progressDialogFragment.show(getSupportFragmentManager(), ProgressDialogFragment.TAG);
        BaseInput baseInput = new BaseInput(null, null);
        // Widget updates pause during logout, and onLogoutSuccess turns them back on.
        SystemWidget.canUpdate = false;
        logoutPresenter.doLogout(baseInput);
        MobileApplicationClass.getInstance().setIsSignOut(true);
        // Stops further no-session broadcasts from starting a second logout while this one runs.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(errorServiceNoSessionBroadcastReceiver);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onLogoutSuccess(ResponseLogout response) {
        progressDialogFragment.dismiss();
        // getMyMemoryState fills in the process importance; any value other than foreground counts
        // as background.
        ActivityManager.RunningAppProcessInfo myProcess = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(myProcess);
        isInBackground = myProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        // The Ralderel API is shut down only when VisitorSdk was initialised.
        if(VisitorSdk.getInstance().isInitialized()) {
            RalderelManager.deinitApi();
        }
        // In the background no login screen is started and this activity is not finished.
        if (!isInBackground) { // app is in foreground
            this.callLoginActivity();
        }
        SystemWidget.canUpdate = true;
        MobileApplicationClass.getInstance().setIsLoggedIn(false);
    }

    @Override
    public void onLogoutFailed(String errorMessage, ErrorObj errorCode) {
        progressDialogFragment.dismiss();
        // Only a logout caused by a timeout is tried again on the next resume; any other failure
        // just dismisses the progress dialog.
        if (MobileSessionInformation.getSingleton().isSessionTimeout()) {
            doLogoutOnResume = true;
        }
    }

    private void callLoginActivity() {
        Intent intent = new Intent(PrivateActivityWithNavigation.this, LoginActivity.class);
        // These flags start LoginActivity in a new task and clear all activities of the old one,
        // so Back cannot return to the signed-in screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        MobileApplicationClass.getInstance().setIsSignOut(true);
        finish();
    }

    public void navigateToRoot() {
        // Shows the first page of the coordinator's current stack.
        privateCoordinator.showInitialPageFromCurrentStackId();
    }

    public void selectDashboard() {
        View navDashboard = findViewById(R.id.nav_dashboard);
        // Pops the current page first, then clicks the dashboard item so the bar's listener
        // switches tabs. The click is skipped when the view is not found.
        privateCoordinator.popFragment(null);
        if (navDashboard != null) {
            navDashboard.performClick();
        }
    }

    private ToolbarInterface getToolbarInterfaceImplementation() {
        // Returns a new anonymous instance on each call. It forwards back-navigation state and
        // page resources to toolbarHelper, which must already exist.
        return new ToolbarInterface() {
            @Override
            public void onToolbarNavigationUpdate(boolean hasNavigationBack) {
                if (hasNavigationBack) {
                    toolbarHelper.setDisplayBackAsUpEnabled();
                } else {
                    toolbarHelper.clearNavigationIcon();
                }
            }

            @Override
            public void onToolbarResourcesUpdate(ToolbarPageConfigs toolbarConfigs) {
                toolbarHelper.updateToolbarResources(toolbarConfigs);
            }
        };
    }

    public void resetBackground() {
        // Undoes setBackgroundImageForEntireScreen for the layout and the app bar; the toolbar
        // keeps the transparent colour set there.
        coordinatorLayout.setBackground(null);
        appBarLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
    }

    public void setBackgroundImageForEntireScreen(Drawable drawable) {
        coordinatorLayout.setBackground(drawable);
        // The app bar gets the main_background_with_opacity colour over the image, and the toolbar
        // is made transparent.
        appBarLayout.setBackgroundColor(getResources().getColor(R.color.main_background_with_opacity));
        toolbar.setBackgroundColor(getResources().getColor(R.color.transparent));
    }

    public void setupCollapseToolbar(FragmentManager parent, NewBaseFragment baseFragment) {
        toolbarHelper.setupCollapseToolbar(parent, baseFragment);
    }

    /** A page of the legacy workflow (content_frame) has no collapsing header. */
    public void removeCollapseToolbar() {
        toolbarHelper.removeCollapseToolbar();
    }

    /**
     * Back steps back inside a page of the legacy workflow (content_frame), as the legacy shell
     * does, then leaves it for the shell's page beneath; a tab's first page is shown anew, as its
     * tab shows it (the dashboard's header was taken out for the legacy page).
     */
    @Override
    public void onBackPressed() {
        Fragment legacyPage = getSupportFragmentManager().findFragmentById(R.id.content_frame);
        if (legacyPage == null) {
            super.onBackPressed();
        } else if (!(legacyPage instanceof NewBaseFragment) || !((NewBaseFragment) legacyPage).onBackPressed()) {
            // The selected item's id also serves as the coordinator's stack id. For example, a tab
            // with three pages on its stack goes through selectTab, while a tab with only one page
            // goes through reSelectTab.
            int tab = bottomNavigationView.getSelectedItemId();
            if (privateCoordinator.getStackIdSize(tab) > 1) {
                privateCoordinator.selectTab(tab);
            } else {
                privateCoordinator.reSelectTab(tab);
            }
        }
    }


    public void setupCollapseTitles(SpannedString collapseTitle, SpannedString title) {
        toolbarHelper.setCollapseTitles(collapseTitle, title);
    }

    @Override
    public void onTimeOut(NewBaseActivity activity) {
        // Marked first so that onResume and onLogoutFailed can tell this logout came from a
        // timeout.
        MobileSessionInformation.getSingleton().setSessionTimeout(true);
        ActivityManager.RunningAppProcessInfo myProcess = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(myProcess);
        isInBackground = myProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        // In the foreground the logout starts at once; otherwise it waits for the next onResume.
        if (!isInBackground) { // app is in foreground
            doLogoutAndGoToLogin();
        } else {
            doLogoutOnResume = true;
        }
    }

    @Override
    public void onGetCoreDateSuccess(String result) {
        // The server date is parsed with the pattern yyyy-MM-dd'T'HH:mm:ss, which has no time-zone
        // part.
        coreDate = MobileDateUtils.formatStringToDate(result, "yyyy-MM-dd'T'HH:mm:ss");
    }

    @Override
    public void onGetCoreDateFailed(String errorMessage, ErrorObj errorCode) {

    }

    @Override
    public void onGetAllTransactionRulesSuccess(ResponseObjectResult<TransactionRulesResponse> responseObjectResult) {
        // A response can reach the success callback yet carry a failed result. Its message is then
        // shown and the stored rules are left unchanged.
        if (responseObjectResult.getResult().isSuccess()) {
            MobileSessionInformation.getSingleton().setTransactionRules(responseObjectResult.getResult().getTransactionRules());
        } else {
            showDialogTopErrorMessage(responseObjectResult.getResult().getMessage());
        }
    }

    @Override
    public void onGetALlTransactionRulesFailed(String errorMessage, ErrorObj errorCode) {
        showDialogTopErrorMessage(errorMessage);
    }

    @Override
    public void onMessageDetailsSuccess(MessageDetailsOutput output) {

    }

    @Override
    public void onMessageDetailsFailed(String errorMessage, ErrorObj errorCode) {

    }

    @Override
    public void onGetMarketingMessagesFailed(String errorMessage, ErrorObj errorCode) {
        // Failing to load intercept messages only shows an error; the rest of the screen does not
        // wait on them.
        showDialogTopErrorMessage(errorMessage);
    }

    @Override
    public void onGetMarketingMessagesSuccess(MessageListOutput response) {
        // Builds a new queue each time. For example, items of type 101 unread, type 101 read and
        // another type unread leave one item in the queue.
        messageItems = new ArrayList<>();
        String interceptMessageCode = Integer.toString(INTERCEPT_MESSAGE_CODE);
        for (MessageItem messageItem : response.getItems()) {
            if (interceptMessageCode.equals(messageItem.getMessageType())) {
                if (Boolean.TRUE.equals(!messageItem.getIsRead())) {
                    messageItems.add(messageItem);
                }
            }
        }
        // Only the first message is shown now; the others follow one at a time through
        // goToNextMessage.
        setMessageItems(messageItems);
        if (!getMessageItems().isEmpty()) {
            showInterceptMessage(getMessageItems().get(0));
        }
    }

    private void showInterceptMessage(MessageItem messageItem) {
        String message = messageItem.getMessage();
        CeleroInterceptMessageDialog interceptMessageDialog = new CeleroInterceptMessageDialog();
        interceptMessageDialog.setData(message);
        // Close marks the message as read, while remind-me-later below moves on without marking
        // it.
        interceptMessageDialog.setCloseListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                readMessageItems.add(messageItem);
                interceptMessageDialog.dismiss();
                goToNextMessage(messageItem);
            }
        });
        interceptMessageDialog.setRemindMeLaterListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                interceptMessageDialog.dismiss();
                goToNextMessage(messageItem);
            }
        });
        // Not cancelable, so only these two buttons end the dialog and the queue always moves on.
        interceptMessageDialog.setCancelable(false);
        interceptMessageDialog.show(getSupportFragmentManager(), TAG);
    }

    private void goToNextMessage(MessageItem messageItem) {
        // For example, with queue A, B: closing A removes it and shows B; remind-me-later on B
        // empties the queue, so tagMessagesAsRead sends only A.
        messageItems.remove(messageItem);
        if (!messageItems.isEmpty()) {
            showInterceptMessage(getMessageItems().get(0));
        }
        if (messageItems.isEmpty()) {
            tagMessagesAsRead();
        }
    }

    private void tagMessagesAsRead() {
        for (MessageItem item : readMessageItems) {
            // One MessageDetailsInput is sent per closed message, tagged with COMPONENT_TAG; the
            // replies reach the empty onMessageDetails callbacks.
            MessageDetailsInput input = new MessageDetailsInput(COMPONENT_TAG, null, item.getMessageID());
            messageDetailsPresenter.getMessageDetails(input);
        }
    }

    public List<MessageItem> getMessageItems() {
        return messageItems;
    }

    public void setMessageItems(List<MessageItem> messageItems) {
        this.messageItems = messageItems;
    }

    /**
     * Does nothing before ralderelManager exists. Otherwise the progress dialog shown here is
     * dismissed by one of the Ralderel configuration callbacks.
     */
    public void initRalderelButton(String ralderelUrl, String ralderelApiKeyMobile, boolean isInterceptMessage) {
        if(ralderelManager == null) {
            return;
        }
        progressDialogFragment.show(getSupportFragmentManager(), ProgressDialogFragment.TAG);
        // isInterceptMessage is passed straight to RalderelManager.
        ralderelManager.initConfiguration(ralderelUrl, ralderelApiKeyMobile, isInterceptMessage);
    }

    @Override
    public void onGetRalderelConfigurationSuccess(RalderelConfigurationResult ralderelConfigurationResult) {
        // Kept so that onRalderelConfigurationError can start again with the same url and key.
        this.ralderelConfigurationResult = ralderelConfigurationResult;
        // The argument and the stored field are the same object here, so the url and key come from
        // one result.
        initRalderelButton(ralderelConfigurationResult.getUrl(), this.ralderelConfigurationResult.getApiKeyMobile(), true);
    }

    @Override
    public void onGetRalderelConfigurationFailed(String errorMessage, ErrorObj errorCode) {
    }

    @Override
    public void onRalderelConfigurationSuccess() {
        Handler handler = new Handler(Looper.getMainLooper());
        // The dialog is dismissed five seconds later on the main thread, while
        // createRalderelConfig and initApi(true) run at once.
        handler.postDelayed(() -> progressDialogFragment.dismiss(), 5000);
        ralderelManager.createRalderelConfig();
        ralderelManager.initApi(true);
    }

    @Override
    public void onRalderelConfigurationError() {
        // While a server configuration is stored, an error starts one more initialisation with
        // the same url and key; a further error uses the public path: initApi(false).
        if(ralderelConfigurationResult != null) {
            RalderelConfigurationResult storedConfiguration = ralderelConfigurationResult;
            // Clearing the field before retrying is what limits the retries to one.
            ralderelConfigurationResult = null;
            // Dismissed before initRalderelButton shows the dialog again.
            progressDialogFragment.dismiss();
            initRalderelButton(storedConfiguration.getUrl(), storedConfiguration.getApiKeyMobile(), true);
        } else {
            onRalderelConfigurationErrorPublic();
        }
    }

    @Override
    public void onRalderelConfigurationErrorPublic() {
        progressDialogFragment.dismiss();
        // initApi(false) is the start used once no server configuration has worked.
        ralderelManager.initApi(false);
    }
}
