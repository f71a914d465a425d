/*
 * Supplies sticky section headers for an alert list laid out group after group, in the order of
 * alertGroupList. The constructor counts alerts per group id once; getHeaderId and
 * onBindViewHolder then walk the groups, adding up those counts, to find the group whose range
 * holds a given item position. addAll and clear change the group list but do not recount, so
 * counts reflect only the lists given at construction.
 */
package ca.com.melvono.celero.adapters.alerts;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eowise.recyclerview.stickyheaders.StickyHeadersAdapter;

import ca.com.melvono.celero.R;

import com.obledor.android.core.model.network.objects.alerts.AlertNotification;
import com.obledor.android.core.model.network.objects.alerts.AlertNotificationGroup;

import java.util.ArrayList;
import java.util.List;

public class AlertGroupsListHeaderAdapter implements StickyHeadersAdapter<AlertGroupsListHeaderAdapter.ViewHolder> {

    private ArrayList<AlertNotificationGroup> alertGroupList;
    private ArrayList<AlertNotification> alertNotificationsList;
    private SparseIntArray numberOfAlertsByGroupId;

    public AlertGroupsListHeaderAdapter(ArrayList<AlertNotificationGroup> alertGroupList, ArrayList<AlertNotification> alertNotificationList) {
        this.alertGroupList = alertGroupList;
        this.alertNotificationsList = alertNotificationList;
        createNumberOfAlertsByGroupIdMap();
    }

    /**
     * Each group first gets a zero entry, then every alert adds one to its group. For groups 7 and
     * 9 with alerts in groups 7, 7, 9 the map becomes 7 to 2 and 9 to 1; an alert whose group is
     * not listed gets a new entry starting from the default 0.
     */
    private void createNumberOfAlertsByGroupIdMap() {
        numberOfAlertsByGroupId = new SparseIntArray();
        for (AlertNotificationGroup group : alertGroupList) {
            numberOfAlertsByGroupId.append(group.getAlertNotificationGroupId(), 0);
        }
        for (AlertNotification alert : alertNotificationsList) {
            numberOfAlertsByGroupId.put(alert.getGroup().getAlertNotificationGroupId(), numberOfAlertsByGroupId.get(alert.getGroup().getAlertNotificationGroupId()) + 1);
        }
    }

    public void addAll(List<AlertNotificationGroup> list) {
        if (alertGroupList != null) {
            // Inserting at size() appends the new groups at the end; a null group list is left as
            // is.
            alertGroupList.addAll(alertGroupList.size(), list);
        }
    }

    public void clear() {
        alertGroupList.clear();
    }

    @Override
    public long getHeaderId(int itemPosition) {
        int headerPosition = 0;

        // Find the group whose range of alerts contains the item position
        int currentAlertIndex = 0;
        // With counts 7 to 2 and 9 to 1, positions 0 and 1 fall below 2 and pick group 7; position
        // 2 fails that test, the running index becomes 2, and 2 < 3 picks group 9. A group with
        // zero alerts is never chosen, and a position past the total falls back to the first
        // group.
        for (int i = 0; i < alertGroupList.size(); i++) {
            if (itemPosition < currentAlertIndex + numberOfAlertsByGroupId.get(alertGroupList.get(i).getAlertNotificationGroupId())) {
                headerPosition = i;
                break;
            }
            currentAlertIndex = currentAlertIndex + numberOfAlertsByGroupId.get(alertGroupList.get(i).getAlertNotificationGroupId());
        }

        // Items resolving to the same group get the same header id, so they share one header.
        return alertGroupList.get(headerPosition).getAlertNotificationGroupId().hashCode();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_alert_group_list_header, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewholder, int position) {

        // Repeats the group search from getHeaderId so the bound header names the same group that
        // the id identifies.
        int headerPosition = 0;

        int currentAlertIndex = 0;
        for (int i = 0; i < alertGroupList.size(); i++) {
            if (position < currentAlertIndex + numberOfAlertsByGroupId.get(alertGroupList.get(i).getAlertNotificationGroupId())) {
                headerPosition = i;
                break;
            }
            currentAlertIndex = currentAlertIndex + numberOfAlertsByGroupId.get(alertGroupList.get(i).getAlertNotificationGroupId());
        }

        AlertNotificationGroup alertGroup = alertGroupList.get(headerPosition);

        viewholder.groupName.setText(alertGroup.getName());
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView groupName;
        public ViewHolder(View v) {
            super(v);
            groupName = v.findViewById(R.id.group_name_tv);
        }
    }
}
