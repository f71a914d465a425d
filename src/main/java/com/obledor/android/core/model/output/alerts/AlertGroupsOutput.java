/*
 * Builds alert-group output: error, status and headers go to BaseOutput with extended properties
 * set to null, and the list of notification groups is taken from the response's result.
 */
package com.obledor.android.core.model.output.alerts;

import com.obledor.android.core.model.network.objects.alerts.AlertNotificationGroup;
import com.obledor.android.core.model.network.response.alerts.ResponseAlertGroups;
import com.obledor.android.core.model.output.BaseOutput;

import java.io.Serializable;
import java.util.List;

public class AlertGroupsOutput extends BaseOutput implements Serializable {

    private List<AlertNotificationGroup> alertGroups;

    public AlertGroupsOutput(ResponseAlertGroups response) {
        super(response.getError(), response.getStatus(), null, response.getHeaders());
        // A response with no result leaves alertGroups null, not an empty list.
        if (response.getResult() != null) {
            this.alertGroups = response.getResult().getAlertGroups();
        }
    }

    public List<AlertNotificationGroup> getAlertGroups() {
        return alertGroups;
    }
}
