/*
 * Lists the alert notifications for one alert source in a recycler view, optionally split by
 * non-sticky group headers. newInstance packs the source type, notifications, groups, channels,
 * account subscription and selected position into the arguments. onCreate unpacks them, and
 * onCreateView builds the adapter and header decoration from them. Adapter events go to
 * alertListItemInterface, which must be set through setAlertListItemInterface before the view is
 * created.
 */
package ca.com.melvono.celero.pvt.alerts;

import android.obledor.com.uicomponents.superRecyclerView.SuperRecyclerView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.eowise.recyclerview.stickyheaders.StickyHeadersBuilder;
import com.eowise.recyclerview.stickyheaders.StickyHeadersItemDecoration;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.adapters.alerts.AlertGroupsListHeaderAdapter;
import ca.com.melvono.celero.adapters.alerts.AlertGroupsListViewAdapter;
import ca.com.melvono.celero.newbase.NewBaseFragment;

import com.obledor.android.core.features.constants.AlertSourceType;
import com.obledor.android.core.model.network.objects.alerts.AlertAccountSubscription;
import com.obledor.android.core.model.network.objects.alerts.AlertChannel;
import com.obledor.android.core.model.network.objects.alerts.AlertNotification;
import com.obledor.android.core.model.network.objects.alerts.AlertNotificationGroup;

import java.util.ArrayList;

public class AlertsListFragment extends NewBaseFragment {

    private static final String ALERT_SOURCE_TYPE = "ALERT_SOURCE_TYPE";
    private static final String ALERT_NOTIFICATIONS_LIST = "ALERT_NOTIFICATIONS_LIST";
    private static final String ALERT_GROUPS_LIST = "ALERT_GROUPS_LIST";
    private static final String ALERT_CHANNELS_LIST = "ALERT_CHANNELS_LIST";
    private static final String ALERT_LIST_ITEM_INTERFACE = "ALERT_LIST_ITEM_INTERFACE";
    private static final String ALERT_ACCOUNT_SUBSCRIPTION = "ALERT_ACCOUNT_SUBSCRIPTION";
    private static final String SELECTED_LIST_POSITION = "SELECTED_LIST_POSITION";

    private AlertSourceType alertSourceType;
    private AlertAccountSubscription alertAccountSubscription;
    private ArrayList<AlertNotification> alertNotifications;
    private ArrayList<AlertNotificationGroup> alertGroups;
    private ArrayList<AlertChannel> alertChannels;

    /**
     * Not stored in the arguments, so a fragment recreated from its arguments has it null until it
     * is set again.
     */
    private AlertsManagerFragment.AlertListItemInterface alertListItemInterface;

    private SuperRecyclerView subscriptionsDetailSRV;

    /**
     * Kept so that a rebuild can remove the previous decoration before attaching a new one.
     */
    private StickyHeadersItemDecoration stickyHeaders;

    /**
     * Passed unchanged to the adapter; stays 0 when there are no arguments.
     */
    private int selectedPosition;

    /**
     * Builds a fresh adapter on each call and copies alertListItemInterface into it at that
     * moment.
     */
    private void formatAlertsListView() {
        AlertGroupsListViewAdapter adapter = new AlertGroupsListViewAdapter(getActivity(),
                R.layout.adapter_alert_group_list_item,
                alertSourceType, alertNotifications,
                alertChannels,
                alertAccountSubscription, selectedPosition);
        adapter.setHasStableIds(true);
        adapter.setAlertListItemInterface(alertListItemInterface);

        // Removing the old decoration first keeps repeated calls from stacking duplicate headers.
        if (stickyHeaders != null) {
            subscriptionsDetailSRV.removeItemDecoration(stickyHeaders);
        }

        // Headers come from AlertGroupsListHeaderAdapter over the groups and notifications;
        // setSticky(false) makes them scroll with the list.
        stickyHeaders = new StickyHeadersBuilder()
                .setAdapter(adapter)
                .setRecyclerView(subscriptionsDetailSRV.getRecyclerView())
                .setStickyHeadersAdapter(new AlertGroupsListHeaderAdapter(alertGroups, alertNotifications))
                .setSticky(false)
                .build();

        // Only Account, Generic and Business sources get group headers; any other source type
        // shows a flat list.
        if (alertSourceType == AlertSourceType.Account || alertSourceType == AlertSourceType.Generic || alertSourceType == AlertSourceType.Business) {
            subscriptionsDetailSRV.addItemDecoration(stickyHeaders);
        }

        subscriptionsDetailSRV.setAdapter(adapter);
    }

    /**
     * The lists are stored with putSerializable and cast back unchecked in onCreate, so each must
     * be an ArrayList of the stated element type.
     */
    public static AlertsListFragment newInstance(AlertSourceType alertSourceType,
                                                 ArrayList<AlertNotification> alertsNotifications,
                                                 ArrayList<AlertNotificationGroup> alertGroups,
                                                 ArrayList<AlertChannel> alertChannels,
                                                 AlertAccountSubscription alertAccountSubscription,
                                                 int selectedPosition
    ) {
        AlertsListFragment fragment = new AlertsListFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable(ALERT_SOURCE_TYPE, alertSourceType);
        bundle.putSerializable(ALERT_NOTIFICATIONS_LIST, alertsNotifications);
        bundle.putSerializable(ALERT_GROUPS_LIST, alertGroups);
        bundle.putSerializable(ALERT_CHANNELS_LIST, alertChannels);
        bundle.putSerializable(ALERT_ACCOUNT_SUBSCRIPTION, alertAccountSubscription);
        bundle.putInt(SELECTED_LIST_POSITION, selectedPosition);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, every object field stays null and selectedPosition stays 0.
        if (getArguments() != null) {
            Bundle args = getArguments();
            alertSourceType = (AlertSourceType) args.getSerializable(ALERT_SOURCE_TYPE);
            alertNotifications = (ArrayList<AlertNotification>) args.getSerializable(ALERT_NOTIFICATIONS_LIST);
            alertGroups = (ArrayList<AlertNotificationGroup>) args.getSerializable(ALERT_GROUPS_LIST);
            alertChannels = (ArrayList<AlertChannel>) args.getSerializable(ALERT_CHANNELS_LIST);
            alertAccountSubscription = (AlertAccountSubscription) args.getSerializable(ALERT_ACCOUNT_SUBSCRIPTION);
            selectedPosition = args.getInt(SELECTED_LIST_POSITION);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout rootView = (LinearLayout) inflater.inflate(R.layout.fragment_alert_list, container, false);
        subscriptionsDetailSRV = rootView.findViewById(R.id.alerts_super_recycler_view);
        // The layout manager is set before formatAlertsListView attaches the adapter and
        // decoration.
        subscriptionsDetailSRV.setLayoutManager(new LinearLayoutManager(getActivity()));

        formatAlertsListView();

        return rootView;
    }

    /**
     * Affects only adapters built after this call, because formatAlertsListView copies the value
     * when it runs.
     */
    public void setAlertListItemInterface(AlertsManagerFragment.AlertListItemInterface listItemInterface) {
        this.alertListItemInterface = listItemInterface;
    }
}
