/*
 * Hosts the notification settings screen for one alert source type, and switches a child area
 * between a list of notifications and the detail of one notification. onCreate reads the source
 * type from the page data and, for a customer with a session id, starts requests for channels,
 * active notifications, groups, contact info and header content. It also requests subscriptions,
 * except for Account sources, where they wait for a product picked in the product chooser. Each
 * success callback stores its data and sets a flag, and the list appears only once all four list
 * flags are set. Saving in the detail sends a subscription request, and its success returns to the
 * list and fetches subscriptions again.
 */
package ca.com.melvono.celero.pvt.alerts;

import android.obledor.com.uicomponents.alert.AlertButtonListener;
import android.obledor.com.uicomponents.alert.AlertDialogFragment;
import android.obledor.com.uicomponents.alert.EbkAlertButton;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.components.productChooser.ProductChooserFragment;
import ca.com.melvono.celero.controller.SuperRelativeLayout;
import ca.com.melvono.celero.customNetwork.ResponseObjectResultDefault;
import ca.com.melvono.celero.interfaces.ProductChooserInterface;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.newbase.application.ApplicationPageTag;
import ca.com.melvono.celero.newbase.toolbar.ToolbarPageConfigs;
import ca.com.melvono.celero.objects.PageData;
import ca.com.melvono.celero.pvt.PrivateActivity;
import ca.com.melvono.celero.pvt.transactionRules.TransactionRulesManager;
import ca.com.melvono.celero.pvt.updateContactInfo.contactInfoDto.ContactInfoDto;
import com.obledor.android.core.utils.collections.CollectionUtils;
import ca.com.melvono.celero.utils.UmbracoUtils;
import ca.com.melvono.celero.utils.enums.UmbracoEnum;

import com.obledor.android.core.features.constants.AlertSourceType;
import com.obledor.android.core.features.presenters.alerts.AlertsPresenter;
import com.obledor.android.core.features.presenters.contents.ContentGroupPresenter;
import com.obledor.android.core.features.views.alerts.AlertsView;
import com.obledor.android.core.features.views.contents.ContentGroupView;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.alerts.ActiveNotificationsInput;
import com.obledor.android.core.model.input.alerts.AlertGroupsInput;
import com.obledor.android.core.model.input.alerts.AlertSubscriptionsInput;
import com.obledor.android.core.model.input.alerts.SubscribeNotificationsAccountPresenterInput;
import com.obledor.android.core.model.network.objects.alerts.AlertAccountSubscription;
import com.obledor.android.core.model.network.objects.alerts.AlertChannel;
import com.obledor.android.core.model.network.objects.alerts.AlertNotification;
import com.obledor.android.core.model.network.objects.alerts.AlertNotificationGroup;
import com.obledor.android.core.model.network.objects.alerts.AlertNotificationSubscription;
import com.obledor.android.core.model.network.objects.alerts.AlertSubscription;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.core.model.network.response.contents.ResponseContent;
import com.obledor.android.core.model.network.response.contents.ResponseContentGroup;
import com.obledor.android.core.model.output.alerts.ActiveNotificationsOutput;
import com.obledor.android.core.model.output.alerts.AlertChannelsOutput;
import com.obledor.android.core.model.output.alerts.AlertGroupsOutput;
import com.obledor.android.core.model.output.alerts.AlertSubscriptionsOutput;
import com.obledor.android.core.model.output.alerts.SubscribeNotificationsAccountOutput;

import org.apache.commons.lang3.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import moxy.presenter.InjectPresenter;

/**
 * Fragment resposible to manage the Alerts and Notifications functionality.
 * It is resposible to manage communication between AlertsManager fragment and children fragments
 */

public class AlertsManagerFragment extends NewBaseFragment implements ProductChooserInterface, AlertsView, AlertContactInfoView, RegisterExternalAlertsView, ContentGroupView {

    private static final String TAG = AlertsManagerFragment.class.getSimpleName();
    /**
     * Passed as the tag of every request input built here; it is the hash of the Class object, so
     * every instance of this fragment uses the same value.
     */
    private static final int COMPONENT_TAG = AlertsManagerFragment.class.hashCode();
    public static final String ALERT_SOURCE_TYPE = "ALERT_SOURCE_TYPE";
    /**
     * True while the list child is shown and false while a detail is shown; it drives the toolbar
     * icons and onBackPressed.
     */
    private boolean isAlertListFragment = true;
    /**
     * These four flags record which list requests have succeeded, and
     * checkAndGoToAlertListFragment builds the list only when all four are true; the retry dialog,
     * product selection and a successful save clear flags before requesting again.
     */
    private boolean alertChannelsSuccess = false;
    private boolean activeNotificationsSuccess = false;
    private boolean alertGroupsSuccess = false;
    private boolean alertSubscriptionsSuccess = false;
    private static final String ALERT_PAGE_TITLE = "Notifications";
    private static final String ALERT_CONTENT_MODULE = "SETTINGS";
    private static final String ALERT_CONTENT_KEY = "Notifications";
    private AlertSourceType alertSourceType;
    /**
     * Kept so the retry button of the save failure dialog can resend the same subscription.
     */
    private AlertNotificationSubscription lastAlertSubscribed = null;

    private String goToTag = null;
    /**
     * List position reported by the list child and handed back each time the list is recreated; it
     * is -1 until the list reports one.
     */
    private int selectedListPosition = -1;
    /**
     * Set in onCreate when the session has no customer id; onCreateView then shows the not-allowed
     * state instead of the list.
     */
    private boolean notAuthorized = false;
    private AlertNotification currentAlertNotification = null;
    /**
     * Set when back leaves a detail for the list; it is read and cleared only through the public
     * accessors below.
     */
    private boolean pressedBackDetail;
    /**
     * Set through setBackgroundFlag; the next onResume clears it and reopens the detail of
     * currentAlertNotification.
     */
    private boolean throwLastScreenIfBackground = false;

    protected ArrayList<ResponseContent.ResponseContentResult> umbracoGroupContent;
    private String umbracoSecurityAlertsContent;

    /**
     * Security notification ids that setUmbracoSecurityAlertsContent groups to pick which header
     * text applies.
     */
    private static final int SUCCESSFUL_LOGIN_ID = 519;
    public static final int PASSWORD_CHANGED_ID = 520;
    public static final int NEW_BIOMETRIC_ACCESS_ID = 522;
    public static final int PASSWORD_ATTEMPT_LOCK_ID = 523;
    private static final int NEW_USERNAME_ID = 564;
    private static final int NEW_SECURE_MESSAGE_ID = 565;

    /**
     * Ids of the three balance report frequencies; the save handler refuses channels on one of
     * them while another already has channels, as checked by isFrequencySubscribed.
     */
    private static final int GENERIC_BALANCE_REPORT_DAILY = 528;
    private static final int GENERIC_BALANCE_REPORT_WEEKLY = 529;
    private static final int GENERIC_BALANCE_REPORT_MONTHLY = 530;

    private transient TextView alertHeaderTv;

    private transient FrameLayout chooserFrame;
    private transient SuperRelativeLayout rootView;
    private transient View emptyView;
    private transient LinearLayout alertManagerLayout;

    /**
     * Latest server lists, handed to the list and detail children each time one of them is
     * created.
     */
    private ArrayList<AlertChannel> alertChannels;
    private ArrayList<AlertNotification> alertNotifications;
    private ArrayList<AlertNotificationGroup> alertGroups;

    private String mobilePhone;
    private String userEmail;
    private String accountNumber;
    /**
     * Subscriptions for the selected account or source, filled by onGetAlertSubscriptionsSuccess
     * and scanned by the detail lookup and the frequency check.
     */
    private AlertAccountSubscription alertAccountSubscription;

    /**
     * Moxy creates and assigns these presenters through the binder class, so they stay
     * package-private for it to write them.
     */
    @InjectPresenter
    AlertsPresenter alertsPresenter;

    @InjectPresenter
    AlertContactInfoPresenter alertContactInfoPresenter;

    @InjectPresenter
    RegisterExternalAlertsPresenter registerExternalAlertsPresenter;

    @InjectPresenter
    ContentGroupPresenter contentGroupPresenter;


    /**
     * Only one of three paths runs: an error dialog when no source type came in, the not-allowed
     * state when there is no customer id, or the initial requests.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The source type arrives in the page's extra data; with no page data or no entry,
        // alertSourceType stays null and the error branch below runs.
        PageData pageData = applicationPage.getPageData();
        if (pageData != null) {
            Object obj = pageData.getOtherData().get(ALERT_SOURCE_TYPE);
            if (obj != null) {
                alertSourceType = (AlertSourceType) obj;
                setGoToTagBySourceId(alertSourceType);
            }
        }

        // Without a source type nothing can be loaded, so the dialog offers only a button back to
        // the home page.
        if (alertSourceType == null) {
            EbkAlertButton goBackDashboardButton = new EbkAlertButton(getResources().getString(R.string.general_transactions_empty_list_dashboard), new AlertButtonListener() {
                @Override
                public void buttonClicked() {
                    goToPage(ApplicationPageTag.GOTO_HOMEPAGE);
                }
            });
            showAlertWithOneButton(null, getResources().getString(R.string.error_generic_some_service_failed), goBackDashboardButton, AlertDialogFragment.AlertType.ERROR.getValue(), false);
        } else if (SessionInformation.getSingleton().getCustomerId() == null) {
            //Not allowed!!!
            notAuthorized = true;
        } else {
            getAlertChannels();
            getActiveNotifications();
            getAlertGroups();
            getContactInfo();
            getUmbracoContent();

            // For Account sources the subscriptions depend on the account picked in the product
            // chooser, so onProductSelected requests them, and until then the list stays hidden.
            if (alertSourceType.getTypeId() != AlertSourceType.Account.getTypeId()) {
                getAlertSubscriptions();
            }
        }
    }

    /**
     * Called after every successful list request and when leaving a detail. If channels,
     * notifications and groups are in but subscriptions are pending, the call does nothing, and
     * the callback that sets the last flag builds the list.
     */
    private void checkAndGoToAlertListFragment() {
        // The non-short-circuit & still gives the same result as && because all four operands are
        // plain booleans.
        if (alertChannelsSuccess & activeNotificationsSuccess & alertGroupsSuccess & alertSubscriptionsSuccess) {
            isAlertListFragment = true;
            setDefaultNavigationClickListener();
            setAlertPageTitle();
            formatToolbarIcons();
            // The product chooser is shown only for Account sources, where the chosen account
            // decides which subscriptions load.
            if (alertSourceType.getTypeId() == AlertSourceType.Account.getTypeId()) {
                chooserFrame.setVisibility(View.VISIBLE);
            } else {
                chooserFrame.setVisibility(View.GONE);
            }

            // The header is shown only if its text has already arrived; text that arrives later
            // sets the visibility itself in onGetContentGroupSuccess.
            alertHeaderTv.setVisibility(StringUtils.isNotEmpty(alertHeaderTv.getText()) ? View.VISIBLE : View.GONE);
            // A new list child replaces whatever is in the frame, so going back from a detail
            // rebuilds the list from the cached lists and the remembered position.
            AlertsListFragment alertsListFragment = AlertsListFragment.newInstance(alertSourceType, alertNotifications, alertGroups, alertChannels, alertAccountSubscription, selectedListPosition);
            alertsListFragment.setAlertListItemInterface(getAlertListItemHandler());
            getChildFragmentManager().beginTransaction().replace(R.id.alertManagerFrameLayout, alertsListFragment).commit();
        }
    }


    private void getAlertChannels() {
        BaseInput baseInput = new BaseInput(COMPONENT_TAG, null);
        alertsPresenter.getAlertChannels(baseInput);
    }

    private void getActiveNotifications() {
        ActiveNotificationsInput activeNotificationsInput = new ActiveNotificationsInput(COMPONENT_TAG, null, alertSourceType);
        alertsPresenter.getActiveNotifications(activeNotificationsInput);
    }

    /**
     * accountNumber is null for non-Account sources and stays null until a product supplies one.
     */
    private void getAlertSubscriptions() {
        AlertSubscription alertSubscription = new AlertSubscription(accountNumber, null, true, alertSourceType);
        AlertSubscriptionsInput alertSubscriptionsInput = new AlertSubscriptionsInput(COMPONENT_TAG, null, SessionInformation.getSingleton().getCustomerId(), alertSubscription);
        alertsPresenter.getAlertSubscriptions(alertSubscriptionsInput);
    }

    private void subscribeNotificationsAccount(AlertNotificationSubscription alertAccountSubscription) {
        SubscribeNotificationsAccountPresenterInput subscribeNotificationsAccountInput = new SubscribeNotificationsAccountPresenterInput(COMPONENT_TAG, null, alertAccountSubscription);
        alertsPresenter.subscribeNotificationsAccount(subscribeNotificationsAccountInput);
    }

    private void getAlertGroups() {
        AlertGroupsInput alertGroupsInput = new AlertGroupsInput(COMPONENT_TAG, null, alertSourceType);
        alertsPresenter.getAlertGroups(alertGroupsInput);
    }

    private void getUmbracoContent(){
        contentGroupPresenter.getContentGroup(UmbracoUtils.createGroupContentInput(COMPONENT_TAG, UmbracoEnum.TRANSACTIONS));
    }

    private void getContactInfo() {
        alertContactInfoPresenter.getContactInfo(COMPONENT_TAG);
    }

    /**
     * Shared failure dialog for the four list requests. Retry clears all four flags and asks for
     * all four lists again, so lists that had already loaded must arrive again before the list is
     * shown.
     */
    private void showErrorPopUpTwoButtons(String message) {
        EbkAlertButton retryButton = new EbkAlertButton(getResources().getString(R.string.error_retry), new AlertButtonListener() {
            @Override
            public void buttonClicked() {
                alertChannelsSuccess = false;
                alertGroupsSuccess = false;
                activeNotificationsSuccess = false;
                alertSubscriptionsSuccess = false;
                getAlertChannels();
                getActiveNotifications();
                getAlertGroups();
                getAlertSubscriptions();
            }
        });

        EbkAlertButton goBackDashboardButton = new EbkAlertButton(getResources().getString(R.string.general_transactions_empty_list_dashboard), new AlertButtonListener() {
            @Override
            public void buttonClicked() {
                goToPage(ApplicationPageTag.GOTO_HOMEPAGE);
            }
        });

        showAlertWithTwoButtons(null, message, retryButton, goBackDashboardButton, AlertDialogFragment.AlertType.ERROR.getValue(), true);
    }

    /**
     * Switches to detail mode: the flag drives the toolbar and back handling,
     * currentAlertNotification is kept so onResume can reopen it, and the navigation icon leads
     * back to the list.
     */
    private void goToAlertDetailFragment(AlertNotification alertNotification) {
        isAlertListFragment = false;
        currentAlertNotification = alertNotification;
        formatToolbarIcons();
        chooserFrame.setVisibility(View.GONE);
        applicationPage.getToolbarPageConfigs().setCustomTitle(alertNotification.getName());
        setCustomNavigationIconClickListener(view -> checkAndGoToAlertListFragment());
        updateToolbarMenuForExistingFragment();

        alertHeaderTv.setVisibility(View.GONE);
        // The detail gets this notification's current subscription, or null when none matches,
        // along with the contact email and phone it can show.
        AlertsDetailFragment alertsDetailFragment = AlertsDetailFragment.newInstance(new AlertNotificationMV(alertSourceType, alertChannels, alertNotification, getSubscriptionForNotificationId(alertNotification.getAlertNotificationId()), userEmail, mobilePhone), getAlertDetailHandler());
        getChildFragmentManager().beginTransaction().replace(R.id.alertManagerFrameLayout, alertsDetailFragment).commit();
    }

    private void goToCurrentDetailFragment() {
        goToAlertDetailFragment(currentAlertNotification);
    }

    /**
     * The title is picked per source type; a type outside the four cases leaves titleString null
     * and passes that to setCustomTitle.
     */
    private void setAlertPageTitle() {
        ToolbarPageConfigs toolbarPageConfigs = null;
        String titleString = null;
        switch (alertSourceType) {
            case Account:
                toolbarPageConfigs = applicationPage.getToolbarPageConfigs();
                titleString = getResources().getString(R.string.main_menu_notifications_accounts);
                break;
            case Generic:
                toolbarPageConfigs = applicationPage.getToolbarPageConfigs();
                titleString = getResources().getString(R.string.main_menu_notifications_generic);
                break;
            case Business:
                toolbarPageConfigs = applicationPage.getToolbarPageConfigs();
                titleString = getResources().getString(R.string.main_menu_notifications_business);
                break;
            case Security:
                toolbarPageConfigs = applicationPage.getToolbarPageConfigs();
                titleString = getResources().getString(R.string.main_menu_notifications_security);
                break;
            default:
                toolbarPageConfigs = applicationPage.getToolbarPageConfigs();
                break;
        }
        toolbarPageConfigs.setCustomTitle(titleString);
        updateToolbarMenuForExistingFragment();
    }

    /**
     * Only the four listed types set goToTag, and any other type leaves it null.
     */
    private void setGoToTagBySourceId(AlertSourceType alertSourceType) {
        switch (alertSourceType) {
            case Account:
                goToTag = "accountNotificationsPage";
                break;
            case Generic:
                goToTag = "transactionalNotificationsPage";
                break;
            case Business:
                goToTag = "businessNotificationsPage";
                break;
            case Security:
                goToTag = "securityNotificationsPage";
        }
    }

    /**
     * Save handler for the detail. A balance report frequency saved with channels is refused when
     * another frequency already has channels: it shows an error and goes back to the list.
     * Otherwise the subscription is kept for retry and sent.
     */
    private AlertDetailInterface getAlertDetailHandler() {
        return alertNotificationSubscription -> {
            if (CollectionUtils.isNotEmpty(alertNotificationSubscription.getChannels()) && (alertNotificationSubscription.getNotificationId() == GENERIC_BALANCE_REPORT_DAILY || alertNotificationSubscription.getNotificationId() == GENERIC_BALANCE_REPORT_WEEKLY || alertNotificationSubscription.getNotificationId() == GENERIC_BALANCE_REPORT_MONTHLY) && isFrequencySubscribed(alertAccountSubscription, alertNotificationSubscription)) {
                showDialogTopErrorMessage(getString(R.string.alert_notifications_error_subscribed_frequency));
                onBackPressed();
            } else {
                lastAlertSubscribed = alertNotificationSubscription;
                subscribeNotificationsAccount(alertNotificationSubscription);
            }
        };
    }

    /**
     * List callbacks open the detail for a tapped notification and record the position the list
     * reports, which is used when the list is next rebuilt.
     */
    private AlertListItemInterface getAlertListItemHandler() {
        return new AlertListItemInterface() {
            @Override
            public void onItemClick(AlertNotification alertNotification) {
                goToAlertDetailFragment(alertNotification);
            }

            @Override
            public void selectedPosition(int position) {
                selectedListPosition = position;
            }
        };
    }

    /**
     * Collects the other two frequency ids and reports whether any current subscription on those
     * ids has channels. Example: saving weekly (529) gives [528, 530], and an existing daily (528)
     * subscription with one channel returns true. A null subscription or notification id returns
     * false.
     */
    private Boolean isFrequencySubscribed(AlertAccountSubscription alertAccountSubscription, AlertNotificationSubscription subscription) {
        ArrayList<Integer> frequencies = new ArrayList<>();
        if (subscription != null && subscription.getNotificationId() != null) {
            if (!subscription.getNotificationId().equals(GENERIC_BALANCE_REPORT_DAILY))
                frequencies.add(GENERIC_BALANCE_REPORT_DAILY);
            if (!subscription.getNotificationId().equals(GENERIC_BALANCE_REPORT_WEEKLY))
                frequencies.add(GENERIC_BALANCE_REPORT_WEEKLY);
            if (!subscription.getNotificationId().equals(GENERIC_BALANCE_REPORT_MONTHLY))
                frequencies.add(GENERIC_BALANCE_REPORT_MONTHLY);
            for (AlertNotificationSubscription alertSubscription : alertAccountSubscription.getSubscriptions()) {
                if (frequencies.contains(alertSubscription.getNotificationId()) && CollectionUtils.isNotEmpty(alertSubscription.getChannels())) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Linear scan that returns the first subscription whose notification id equals the given one,
     * or null when none does; alertAccountSubscription must already be loaded.
     */
    private AlertNotificationSubscription getSubscriptionForNotificationId(Integer notificationId) {
        for (AlertNotificationSubscription alertNotificationSubscription : alertAccountSubscription.getSubscriptions()) {
            if (alertNotificationSubscription.getNotificationId().equals(notificationId)) {
                return alertNotificationSubscription;
            }
        }
        return null;
    }

    /**
     * Orders notifications by their group id so each group's notifications sit together;
     * Collections.sort is stable, so the server order is kept within a group. Every notification
     * needs a group for the comparison.
     */
    private void sortAlertNotificationsByGroupId() {
        Collections.sort(alertNotifications, new Comparator<AlertNotification>() {

            @Override
            public int compare(AlertNotification notification1, AlertNotification notification2) {
                return notification1.getGroup().getAlertNotificationGroupId().compareTo(notification2.getGroup().getAlertNotificationGroupId());
            }
        });
    }

    /**
     * Orders groups by id so they follow the same order as the sorted notifications.
     */
    private void sortAlertGroupsByGroupId() {
        Collections.sort(alertGroups, new Comparator<AlertNotificationGroup>() {

            @Override
            public int compare(AlertNotificationGroup group1, AlertNotificationGroup group2) {
                return group1.getAlertNotificationGroupId().compareTo(group2.getAlertNotificationGroupId());
            }
        });
    }

    /**
     * Views are looked up here, after onCreate has already set notAuthorized, so the not-allowed
     * state can be shown at once.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_alert_manager, container, false);
        chooserFrame = rootView.findViewById(R.id.chooser_frame);
        emptyView = rootView.findViewById(R.id.empty_view_alert);
        alertManagerLayout = rootView.findViewById(R.id.alert_manager_layout);

        if (!notAuthorized) {
            // Tapping the empty view asks for the four lists again without clearing the success
            // flags.
            emptyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getAlertChannels();
                    getActiveNotifications();
                    getAlertGroups();
                    getAlertSubscriptions();
                }
            });
            // alertHeaderTv is looked up only in this branch, and the header starts hidden until
            // its text arrives.
            alertHeaderTv = rootView.findViewById(R.id.alert_header_tv);
            alertHeaderTv.setVisibility(View.GONE);
        } else {
            alertManagerLayout.setVisibility(View.GONE);
            showWarningMessage(rootView, getResources().getString(R.string.alert_notifications_not_allowed));
            hideLoading();
            emptyView.setVisibility(View.VISIBLE);
        }

        return rootView;
    }

    /**
     * List mode gets the home-as-up icon and the source title, and detail mode gets a back icon; a
     * host that is not a PrivateActivity gets only the base formatting.
     */
    @Override
    public void formatToolbarIcons() {
        super.formatToolbarIcons();
        if (getActivity() != null && getActivity() instanceof PrivateActivity) {
            if (isAlertListFragment) {
                ((PrivateActivity) getActivity()).setDisplayHomeAsUpEnabled();
                setAlertPageTitle();
            } else {
                ((PrivateActivity) getActivity()).setDisplayBackAsUpEnabled();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void hideLoading() {
        rootView.hideLoadingView();
    }

    @Override
    public void showLoading() {
        rootView.showLoadingView();
    }

    /**
     * From a detail, back returns to the list inside this fragment, consumes the event and sets
     * pressedBackDetail; only in list mode does back reach the base class.
     */
    @Override
    public boolean onBackPressed() {
        if (isAlertListFragment) {
            return super.onBackPressed();
        } else {
            pressedBackDetail = true;
            checkAndGoToAlertListFragment();
            return true;
        }
    }

    /**
     * A null output or null list is ignored and the flag is left unchanged; an empty list sets the
     * flag false and shows a warning instead of the list.
     */
    @Override
    public void onGetActiveNotificationsSuccess(ActiveNotificationsOutput activeNotificationsOutput) {
        if (activeNotificationsOutput != null && activeNotificationsOutput.getAlertNotifications() != null) {
            alertNotifications = new ArrayList<>(activeNotificationsOutput.getAlertNotifications());
            sortAlertNotificationsByGroupId();
            if (!alertNotifications.isEmpty()) {
                activeNotificationsSuccess = true;
                emptyView.setVisibility(View.GONE);
                alertManagerLayout.setVisibility(View.VISIBLE);
                // Called before the chooser starts, so for Account sources the list still waits
                // for the subscriptions that the chooser's selection requests.
                checkAndGoToAlertListFragment();

                if (alertSourceType.equals(AlertSourceType.Account)) {
                    ArrayList<Integer> productTypeFilters = new ArrayList<>();
                    productTypeFilters.add(21);
                    /*Launch the ProductChooserFragment*/
                    ProductChooserFragment productChooserFragment;
                    // With a known account the chooser opens on that account and the current
                    // page's transaction id; otherwise it opens with no account given.
                    if (StringUtils.isNotEmpty(accountNumber)) {
                        productChooserFragment = ProductChooserFragment.newInstance(productTypeFilters, accountNumber, null, TransactionRulesManager.getObleDorTransactionID(getTransactionIdCurrentPage()));
                    } else {
                        productChooserFragment = ProductChooserFragment.newInstance(productTypeFilters, null, TransactionRulesManager.getObleDorTransactionID(0));
                    }
                    // The commit is skipped when getFragmentManager returns null, which happens
                    // when the fragment is not attached to a manager.
                    FragmentManager fragmentManager = getFragmentManager();
                    if (fragmentManager != null) {
                        fragmentManager.beginTransaction().replace(R.id.chooser_frame, productChooserFragment).commit();
                    }
                }
            } else {
                activeNotificationsSuccess = false;
                showWarningMessage(rootView, getResources().getString(R.string.alert_notifications_empty_error));
                hideLoading();
                alertManagerLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * All three list request failures below share the retry dialog, and subscriptions have an
     * extra case.
     */
    @Override
    public void onGetActiveNotificationsFailed(String message, ErrorObj error) {
        showErrorPopUpTwoButtons(message);
    }

    /**
     * Channels have no emptiness check, so an empty list still counts as success.
     */
    @Override
    public void onGetAlertChannelsSuccess(AlertChannelsOutput channelsOutput) {
        if (channelsOutput != null && channelsOutput.getAlertChannels() != null) {
            alertChannels = new ArrayList<>(channelsOutput.getAlertChannels());
            alertChannelsSuccess = true;
            checkAndGoToAlertListFragment();
        }
    }

    @Override
    public void onGetAlertChannelsFailed(String message, ErrorObj error) {
        showErrorPopUpTwoButtons(message);
    }

    /**
     * Groups are sorted before the list is built so they line up with the sorted notifications.
     */
    @Override
    public void onGetAlertGroupsSuccess(AlertGroupsOutput alertGroupsOutput) {
        if (alertGroupsOutput != null && alertGroupsOutput.getAlertGroups() != null) {
            alertGroups = new ArrayList<>(alertGroupsOutput.getAlertGroups());
            alertGroupsSuccess = true;
            sortAlertGroupsByGroupId();
            checkAndGoToAlertListFragment();
        }
    }

    @Override
    public void onGetAlertGroupsFailed(String message, ErrorObj error) {
        showErrorPopUpTwoButtons(message);
    }

    /**
     * The whole subscription object is kept. When this sets the last flag the list is rebuilt, and
     * that is how refetches after a save or a product change refresh the screen.
     */
    @Override
    public void onGetAlertSubscriptionsSuccess(AlertSubscriptionsOutput alertSubscriptionsOutput) {
        if (alertSubscriptionsOutput != null && alertSubscriptionsOutput.getAlertSubscriptions() != null) {
            alertAccountSubscription = alertSubscriptionsOutput.getAlertSubscriptions();
            alertSubscriptionsSuccess = true;
            checkAndGoToAlertListFragment();
        }
    }

    /**
     * Error code "17" gets the not-allowed state with no retry, while other codes get the retry
     * dialog; error must be non-null here.
     */
    @Override
    public void onGetAlertSubscriptionsFailed(String message, ErrorObj error) {
        if (error.getCode().equals("17")) {
            alertManagerLayout.setVisibility(View.GONE);
            showWarningMessage(rootView, getResources().getString(R.string.alert_notifications_not_allowed));
            emptyView.setVisibility(View.VISIBLE);
        } else {
            showErrorPopUpTwoButtons(message);
        }
    }

    /**
     * Order matters: external alerts are registered, back leaves the detail and rebuilds the list
     * from the old data, the message for the source type is shown, and then subscriptions are
     * fetched again with their flag cleared so the list is rebuilt with the saved state.
     */
    @Override
    public void onSubscribeNotificationsAccountSuccess(SubscribeNotificationsAccountOutput subscribeNotificationsAccountOutput) {
        registerExternalAlerts();
        onBackPressed();

        if (alertSourceType == AlertSourceType.Account) {
            showDialogTopSuccessMessage(getResources().getString(R.string.alert_manager_msg_top_success));
        } else if (alertSourceType == AlertSourceType.Security) {
            showDialogTopSuccessMessage(getResources().getString(R.string.alert_notifications_security_success));
        } else if (alertSourceType == AlertSourceType.Generic || alertSourceType == AlertSourceType.Business) {
            showDialogTopSuccessMessage(getResources().getString(R.string.alert_notifications_success));
        } else {
            showDialogTopSuccessMessage(getResources().getString(R.string.alert_manager_msg_top_changes_success));
        }

        alertSubscriptionsSuccess = false;
        getAlertSubscriptions();
    }

    /**
     * Retry resends lastAlertSubscribed, which the detail save handler set before the first
     * attempt.
     */
    @Override
    public void onSubscribeNotificationsAccountFailed(String message, ErrorObj error) {
        EbkAlertButton retryButton = new EbkAlertButton(getResources().getString(R.string.error_retry), new AlertButtonListener() {
            @Override
            public void buttonClicked() {
                subscribeNotificationsAccount(lastAlertSubscribed);
            }
        });

        EbkAlertButton goBackDashboardButton = new EbkAlertButton(getResources().getString(R.string.general_transactions_empty_list_dashboard), new AlertButtonListener() {
            @Override
            public void buttonClicked() {
                goToPage(ApplicationPageTag.GOTO_HOMEPAGE);
            }
        });

        showAlertWithTwoButtons(null, message, retryButton, goBackDashboardButton, AlertDialogFragment.AlertType.ERROR.getValue(), true);
    }

    /**
     * The account number changes only for a product with a non-empty display number, but
     * subscriptions are fetched again either way; clearing the flag keeps the list from being
     * rebuilt until they arrive.
     */
    @Override
    public void onProductSelected(Object product) {
        CustomerProduct customerProduct = (CustomerProduct) product;
        if (StringUtils.isNotEmpty(customerProduct.getDisplayNumber())) {
            accountNumber = customerProduct.getDisplayNumber();
        }
        alertSubscriptionsSuccess = false;
        getAlertSubscriptions();
    }

    /**
     * Both callback interfaces extend Serializable, so the lambda and anonymous classes built from
     * them are serializable as well.
     */
    public interface AlertDetailInterface extends Serializable {
        void onSaveClick(AlertNotificationSubscription alertNotificationSubscription);
    }

    public interface AlertListItemInterface extends Serializable {
        void onItemClick(AlertNotification alertNotification);

        void selectedPosition(int position);
    }

    /**
     * The phone falls back to the personal mobile number when the main one is empty. The email
     * prefers the personal address and falls back to the general one only when the personal one is
     * null, so an empty personal email is kept.
     */
    @Override
    public void onGetContactSuccess(ContactInfoDto contactInfoResult) {
        mobilePhone = contactInfoResult.getMobilePhone();
        if (StringUtils.isEmpty(mobilePhone) && StringUtils.isNotEmpty(contactInfoResult.getPersonalMobilePhone())) {
            mobilePhone = contactInfoResult.getPersonalMobilePhone();
        }
        userEmail = contactInfoResult.getPersonalEmail();

        if (userEmail == null && contactInfoResult.getEmail() != null) {
            userEmail = contactInfoResult.getEmail();
        }
    }

    /**
     * On failure phone and email stay null, and the detail receives those nulls.
     */
    @Override
    public void onGetContactFailed(String message, ErrorObj error) {
    }

    /**
     * Only Account and Generic sources register external alerts, using the current account number;
     * the success and failure callbacks below do nothing.
     */
    private void registerExternalAlerts() {
        if (alertSourceType == AlertSourceType.Account || alertSourceType == AlertSourceType.Generic) {
            RegisterExternalAlertsRequest registerExternalAlertsRequest = new RegisterExternalAlertsRequest(accountNumber);
            registerExternalAlertsPresenter.registerExternalAlert(registerExternalAlertsRequest);
        }
    }

    @Override
    public void onRegisterExternalAlertSuccess(ResponseObjectResultDefault responseObjectResultDefault) {
    }

    @Override
    public void onRegisterExternalAlertFailed(String message, ErrorObj error) {
    }

    /**
     * Stores the whole content group, then takes the header text for the source type. Security and
     * any other type have no case and keep the empty header, so it is hidden, and a missing entry
     * gives null, which also hides it.
     */
    @Override
    public void onGetContentGroupSuccess(ResponseContentGroup response) {
        String headerContent = "";
        if (response != null && response.getResult() != null && CollectionUtils.isNotEmpty(response.getResult().getContent())) {
            ArrayList<ResponseContent.ResponseContentResult> content = response.getResult().getContent();
            setUmbracoGroupContent(content);
            switch (alertSourceType) {
                case Account:
                    headerContent = getContentText(content, UmbracoEnum.TRANSACTIONS_ALERTS);
                    break;
                case Generic:
                    headerContent = getContentText(content, UmbracoEnum.TRANSACTIONS_TRANSACTIONAL_ALERTS);
                    break;
                case Business:
                    headerContent = getContentText(content, UmbracoEnum.TRANSACTIONS_BUSINESS_ALERTS);
                    break;
            }
        }

        if (StringUtils.isNotEmpty(headerContent)) {
            alertHeaderTv.setText(headerContent);
            alertHeaderTv.setVisibility(View.VISIBLE);
        } else {
            alertHeaderTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetContentGroupFailed(String message, ErrorObj error) {
        alertHeaderTv.setVisibility(View.GONE);
    }

    public void resetPressedBackDetail() {
        this.pressedBackDetail = false;
    }

    public boolean isPressedBackDetail() {
        return this.pressedBackDetail;
    }

    /**
     * The next onResume reopens the detail of the notification shown last.
     */
    public void setBackgroundFlag() {
        this.throwLastScreenIfBackground = true;
    }

    /**
     * Returns null when no entry has the id's tag name.
     */
    private String getContentText(ArrayList<ResponseContent.ResponseContentResult> content, UmbracoEnum contentId) {
        ResponseContent.ResponseContentResult result = getContentWithID(content, contentId);
        return result != null ? result.getValueAsText() : null;
    }

    private void setUmbracoGroupContent(ArrayList<ResponseContent.ResponseContentResult> umbracoGroupContent) {
        this.umbracoGroupContent = umbracoGroupContent;
    }

    /**
     * Matches the enum's tag name against each entry's content id and returns the first match, or
     * null for a null list or no match.
     */
    public ResponseContent.ResponseContentResult getContentWithID(ArrayList<ResponseContent.ResponseContentResult> contents, UmbracoEnum contentId) {
        if (contents == null)
            return null;
        for (ResponseContent.ResponseContentResult responseContentResult : contents) {
            if (contentId.getTagName().equals(responseContentResult.getContentId())) {
                return responseContentResult;
            }
        }
        return null;
    }

    /**
     * The same search over the stored group content using a raw id; it returns null until content
     * has arrived.
     */
    private ResponseContent.ResponseContentResult getContentWithID(String contentId) {
        if (getUmbracoGroupContent() == null)
            return null;
        for (ResponseContent.ResponseContentResult responseContentResult : getUmbracoGroupContent()) {
            if (contentId.equals(responseContentResult.getContentId())) {
                return responseContentResult;
            }
        }
        return null;
    }

    /**
     * When the background flag is set, the detail of currentAlertNotification is rebuilt, so that
     * notification must be non-null then; the source title is set after that.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (throwLastScreenIfBackground) {
            throwLastScreenIfBackground = false;
            goToCurrentDetailFragment();
        }
        setAlertPageTitle();
    }

    public ArrayList<ResponseContent.ResponseContentResult> getUmbracoGroupContent() {
        return umbracoGroupContent;
    }

    /**
     * Resets the text to empty, then fills it from stored content: ids 519, 520, 522 and 523 take
     * the security alerts entry, and 565 takes the new secure message entry. Any other id,
     * including 564, stays empty, and so does every id when content has not arrived or the entry
     * has no text.
     */
    public void setUmbracoSecurityAlertsContent(int alertNotificationTypeId){
        umbracoSecurityAlertsContent = "";
        if(umbracoGroupContent != null) {
            switch (alertNotificationTypeId) {
                case SUCCESSFUL_LOGIN_ID:
                case PASSWORD_CHANGED_ID:
                case NEW_BIOMETRIC_ACCESS_ID:
                case PASSWORD_ATTEMPT_LOCK_ID:
                    if (getContentWithID(UmbracoEnum.TRANSACTIONS_SECURITY_ALERTS.getTagName()) != null && getContentWithID(UmbracoEnum.TRANSACTIONS_SECURITY_ALERTS.getTagName()).getValueAsText() != null) {
                        umbracoSecurityAlertsContent = getContentWithID(UmbracoEnum.TRANSACTIONS_SECURITY_ALERTS.getTagName()).getValueAsText();
                    }
                    break;
                case NEW_SECURE_MESSAGE_ID:
                    if (getContentWithID(UmbracoEnum.TRANSACTIONS_NEW_SECURE_MESSAGE.getTagName()) != null && getContentWithID(UmbracoEnum.TRANSACTIONS_NEW_SECURE_MESSAGE.getTagName()).getValueAsText() != null) {
                        umbracoSecurityAlertsContent = getContentWithID(UmbracoEnum.TRANSACTIONS_NEW_SECURE_MESSAGE.getTagName()).getValueAsText();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Null until setUmbracoSecurityAlertsContent first runs, and empty when no matching text was
     * found.
     */
    public String getUmbracoSecurityAlertsContent(){
        return umbracoSecurityAlertsContent;
    }
}
