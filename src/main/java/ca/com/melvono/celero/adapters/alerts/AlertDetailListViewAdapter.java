/*
 * Shows one toggle row per alert channel of a single notification and reports toggle changes to
 * the detail fragment's callback interface. A mandatory alert shows every channel checked and
 * disabled. Otherwise a row is checked when its channel id appears in the subscription's channels,
 * and after setEmailMandatory(true) any channel whose name contains "mail" is forced on and
 * disabled. Toggling an SMS or e-mail channel while the matching phone or e-mail is blank reports
 * a contact error or its cancellation instead of a subscription change.
 */
package ca.com.melvono.celero.adapters.alerts;

import android.obledor.com.uicomponents.toggle.EbkToggle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.pvt.alerts.AlertsDetailFragment;

import com.obledor.android.core.model.network.objects.alerts.AlertChannel;
import com.obledor.android.core.model.network.objects.alerts.AlertNotificationSubscription;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;

public class AlertDetailListViewAdapter extends RecyclerView.Adapter<AlertDetailListViewAdapter.ViewHolder> {


    private static final int CHANNEL_NOTIFICATION = 5;
    /**
     * Channel ids compared with equals against getAlertChannelId() in the toggle listener, to tell
     * whether a missing phone or e-mail affects the change.
     */
    public static final Integer CHANNEL_SMS = 1;
    public static final Integer CHANNEL_EMAIL = 2;
    private final ArrayList<AlertChannel> alertChannelList;
    private final AlertsDetailFragment.AlertDetailItemInterface alertDetailItemInterface;
    private final AlertNotificationSubscription alertNotificationSubscription;
    private final Boolean alertIsMandatory;
    private final String userPhone;
    private final String userEmail;
    /**
     * Defaults to false and is read only while binding, so a change reaches only rows bound after
     * the setter is called.
     */
    private boolean emailMandatory;

    public AlertDetailListViewAdapter(ArrayList<AlertChannel> alertChannelList,
                                      Boolean alertIsMandatory,
                                      AlertNotificationSubscription alertNotificationSubscription,
                                      AlertsDetailFragment.AlertDetailItemInterface alertDetailItemInterface,
                                      String email, String phone) {
        this.alertChannelList = alertChannelList;
        this.alertNotificationSubscription = alertNotificationSubscription;
        this.alertDetailItemInterface = alertDetailItemInterface;
        this.alertIsMandatory = alertIsMandatory;
        this.userEmail = email;
        this.userPhone = phone;
    }

    @Override
    public int getItemCount() {
        // A null channel list gives an empty list rather than an exception.
        return (alertChannelList == null) ? 0 : alertChannelList.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position itself.
        return position;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.channelCSB.setLabelText(alertChannelList.get(position).getName());

        boolean isChecked = false;
        boolean isEnable = false;

        // For a mandatory alert the subscription is never consulted: every channel is checked and
        // cannot be toggled.
        if (this.alertIsMandatory) {
            isEnable = false;
            isChecked = true;
        } else {
            // The name is lower-cased before matching, so for example "E-Mail" becomes "e-mail",
            // which contains "mail".
            if (emailMandatory &&
                    alertChannelList.get(position).getName().toLowerCase().contains("mail")) {
                // A mandatory e-mail channel is always subscribed and cannot be toggled
                boolean exists = false;
                // A blank e-mail is reported on every bind of this row, yet the row is still
                // forced on below.
                if (StringUtils.isBlank(userEmail)) {
                    alertDetailItemInterface.onContactError(alertChannelList.get(position).getAlertChannelId());
                }

                // Scans the subscription for this channel's id; the result only decides whether
                // the callback below fires.
                for (AlertChannel alertChannel :
                        alertNotificationSubscription.getChannels()) {
                    if (alertChannel.getAlertChannelId().equals(alertChannelList.get(position).getAlertChannelId()))
                        exists = true;

                }
                // Because this runs during binding, the callback fires each time the row is
                // rebound while the channel is still absent from the subscription.
                if (!exists) {
                    if (alertDetailItemInterface != null) {
                        alertDetailItemInterface.onChangeSubscription(alertChannelList.get(position));

                    }
                }
                isEnable = false;
                isChecked = true;
            } else {
                isEnable = true;
            }
            // Runs for both optional branches, so an optional channel is checked exactly when its
            // id is among the subscription's channels.
            for (AlertChannel alertChannel :
                    alertNotificationSubscription.getChannels()) {
                if (alertChannel.getAlertChannelId().equals(alertChannelList.get(position).getAlertChannelId()))
                    isChecked = true;
            }
        }
        if (isEnable) {
            holder.channelCSB.setEnabled(true);
        } else {
            holder.channelCSB.disable();
        }
        // The listener is cleared first so that setting the state of a recycled holder does not
        // fire the listener left by the row it showed before.
        holder.channelCSB.setOnCheckedChangeListener(null);
        holder.channelCSB.setChecked(isChecked);
        // The tag keeps the row position, read back when reporting a subscription change.
        holder.channelCSB.setTag(position);
        holder.channelCSB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // SMS or e-mail channel selected while the matching contact is missing
                if (CHANNEL_SMS.equals(alertChannelList.get(position).getAlertChannelId()) && StringUtils.isBlank(userPhone) || CHANNEL_EMAIL.equals(alertChannelList.get(position).getAlertChannelId()) && StringUtils.isBlank(userEmail)) {
                    // buttonView is this toggle, so its isChecked() is the new state, which is
                    // written back to the holder's toggle.
                    boolean checked = buttonView.isChecked();
                    holder.channelCSB.setChecked(checked);
                    // Unchecking with the contact missing reports onContactError; checking reports
                    // onCancelContactError, and neither path calls onChangeSubscription.
                    if (!checked) {
                        alertDetailItemInterface.onContactError(alertChannelList.get(position).getAlertChannelId());
                    } else {
                        alertDetailItemInterface.onCancelContactError(alertChannelList.get(position).getAlertChannelId());
                    }
                } else {
                    holder.channelCSB.setChecked(buttonView.isChecked());
                    if (alertDetailItemInterface != null) {
                        // Any other channel change passes the channel at the tagged position to
                        // the callback.
                        alertDetailItemInterface.onChangeSubscription(alertChannelList.get((int) holder.channelCSB.getTag()));
                    }
                }
            }
        });


    }

    @Override
    public AlertDetailListViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_alert_detail_list_item, parent, false);
        return new AlertDetailListViewAdapter.ViewHolder(view);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private final EbkToggle channelCSB;
        private TextView channelTV;

        public ViewHolder(View view) {
            super(view);
            view.setClickable(true);
            channelCSB = view.findViewById(R.id.channel_CSB);

        }
    }

    /**
     * Call before the rows are bound, since the flag is only checked in onBindViewHolder.
     */
    public void setEmailMandatory(boolean emailMandatory){
        this.emailMandatory=emailMandatory;

    }
}
