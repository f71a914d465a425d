/*
 * Lists alert notifications, each row showing the notification name and a summary of its channels,
 * and reports row clicks to an AlertListItemInterface. The summary comes from the account's
 * subscription for that notification when one exists. Otherwise a mandatory notification lists
 * every channel named in its template map, ids 520, 522 and 523 show the general e-mail string,
 * and the rest show the "none set" string. A click records the position, passes the notification
 * and the position to the interface, then rebinds every row, so the interface must be set before
 * the first click.
 */
package ca.com.melvono.celero.adapters.alerts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.pvt.alerts.AlertsManagerFragment;

import com.obledor.android.core.features.constants.AlertSourceType;
import com.obledor.android.core.model.network.objects.alerts.AlertAccountSubscription;
import com.obledor.android.core.model.network.objects.alerts.AlertChannel;
import com.obledor.android.core.model.network.objects.alerts.AlertNotification;
import com.obledor.android.core.model.network.objects.alerts.AlertNotificationSubscription;

import java.util.ArrayList;

public class AlertGroupsListViewAdapter extends RecyclerView.Adapter<AlertGroupsListViewAdapter.ViewHolder> {


    private final ArrayList<AlertNotification> alertNotifications;
    private final ArrayList<AlertChannel> channels;
    private final Context activity;
    private int layout;
    private AlertsManagerFragment.AlertListItemInterface alertListItemInterface;
    private final AlertSourceType alertSourceType;
    private final AlertAccountSubscription alertAccountSubscription;
    /**
     * Starts from the constructor value and is replaced by the position of each click.
     */
    private int selectedPosition;

    public AlertGroupsListViewAdapter(Context activity,
                                      int layout,
                                      AlertSourceType alertSourceType,
                                      ArrayList<AlertNotification> alertNotifications,
                                      ArrayList<AlertChannel> channels,
                                      AlertAccountSubscription alertAccountSubscription,
                                      int selectedPosition) {
        this.activity = activity;
        this.channels = channels;
        this.layout = layout;
        this.alertSourceType = alertSourceType;
        this.alertNotifications = alertNotifications;
        this.alertAccountSubscription = alertAccountSubscription;
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getItemCount() {
        return (alertNotifications == null) ? 0 : alertNotifications.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        holder.typeNameTV.setText(alertNotifications.get(position).getName());


        AlertNotificationSubscription alertNotificationSubscription = getSubscriptionForNotificationId(
                alertNotifications.get(position).getAlertNotificationId());

        // The tag holds the subscription found for this row, or null when there is none.
        holder.typeValuesTV.setTag(alertNotificationSubscription);

        if (alertNotificationSubscription != null) {

            StringBuilder subscriptions = new StringBuilder();

            // Joins names with ", ": every channel but the last gets a separator, then the last is
            // appended alone, so SMS, Email, Push gives "SMS, Email, Push". This relies on the
            // subscription having at least one channel.
            for (int i = 0; i < alertNotificationSubscription.getChannels().size() - 1; i++) {
                subscriptions.append(alertNotificationSubscription.getChannels().get(i).getName()).append(", ");
            }

            subscriptions.append(alertNotificationSubscription.getChannels().get(alertNotificationSubscription.getChannels().size() - 1).getName());

            holder.typeValuesTV.setText(subscriptions);

        } else {
            if (alertNotifications.get(position).getMandatory()) {
                StringBuilder channelStringBuilder = new StringBuilder();
                // Order follows the template map's key order, then the order of the channels list.
                for (AlertChannel channel :
                        getChannelListForNotification(alertNotifications.get(position))) {
                    channelStringBuilder.append(channel.getName()).append(", ");
                }
                // Drop the trailing separator
                channelStringBuilder.replace(channelStringBuilder.length() -2, channelStringBuilder.length(),"");
                // For example "SMS, Email, " has its last two characters removed and becomes "SMS,
                // Email".
                holder.typeValuesTV.setText(channelStringBuilder);
            } else {
                // equals boxes each literal to an Integer, so the comparison is by value with the
                // boxed notification id.
                if (alertNotifications.get(position).getAlertNotificationId().equals(520) || alertNotifications.get(position).getAlertNotificationId().equals(522) || alertNotifications.get(position).getAlertNotificationId().equals(523)) {
                    holder.typeValuesTV.setText(activity.getResources().getString(R.string.general_email));
                } else {
                    holder.typeValuesTV.setText(activity.getResources().getString(R.string.notifications_subscription_none_set));
                }
            }
        }


    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row layout comes from the constructor, so the caller chooses it.
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Keeps each channel whose id is a key of the notification's template map; a key with no
     * matching channel adds nothing, and duplicate channels in the list are all added.
     */
    private ArrayList<AlertChannel> getChannelListForNotification(AlertNotification notification) {
        ArrayList<AlertChannel> result = new ArrayList<>();
        for (Integer channelId :
                notification.getChannelNotificationTemplate().keySet()) {
            for (AlertChannel channel :
                    channels) {
                if (channel.getAlertChannelId().equals(channelId)) {
                    result.add(channel);
                }
            }
        }
        return result;
    }

    /**
     * Returns the first subscription whose notification id matches, or null when the account has
     * none for it.
     */
    private AlertNotificationSubscription getSubscriptionForNotificationId(Integer notificationId) {
        for (AlertNotificationSubscription subscription :
                alertAccountSubscription.getSubscriptions()) {
            if (subscription.getNotificationId().equals(notificationId)) {
                return subscription;
            }

        }
        return null;
    }

    public void setAlertListItemInterface(AlertsManagerFragment.AlertListItemInterface alertListItemInterface) {
        this.alertListItemInterface = alertListItemInterface;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView typeNameTV, typeValuesTV;
        private final RelativeLayout mainLayout;

        public ViewHolder(View view) {
            super(view);
            view.setClickable(true);
            mainLayout = view.findViewById(R.id.main_layout);
            typeNameTV = view.findViewById(R.id.alert_type_name_tv);
            typeValuesTV = view.findViewById(R.id.alert_type_values_tv);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition returns -1 while the row is pending layout or removal,
                    // and such a click is ignored.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The position is stored before the callbacks so the adapter's state already
                    // matches what the interface receives.
                    selectedPosition = position;
                    alertListItemInterface.onItemClick(alertNotifications.get(selectedPosition));
                    alertListItemInterface.selectedPosition(selectedPosition);
                    // Rebinds every row rather than just the clicked one.
                    notifyDataSetChanged();
                }
            });
        }
    }
}
