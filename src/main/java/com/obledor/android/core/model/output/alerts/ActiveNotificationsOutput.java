/*
 * Turns an active-notifications response into output. The error, status and headers come from the
 * response, extended properties are passed as null, and the notification list is taken from the
 * response's result.
 */
package com.obledor.android.core.model.output.alerts;

import com.obledor.android.core.model.network.objects.alerts.AlertNotification;
import com.obledor.android.core.model.network.response.alerts.ResponseActiveNotifications;
import com.obledor.android.core.model.output.BaseOutput;

import java.io.Serializable;
import java.util.List;

public class ActiveNotificationsOutput extends BaseOutput implements Serializable {

    private List<AlertNotification> alertNotifications;

    public ActiveNotificationsOutput(ResponseActiveNotifications response) {
        super(response.getError(), response.getStatus(), null, response.getHeaders());
        // A missing result leaves alertNotifications null, so callers must check it before
        // iterating.
        if (response.getResult() != null) {
            this.alertNotifications = response.getResult().getAlertNotifications();
        }
    }

    public List<AlertNotification> getAlertNotifications() {
        return alertNotifications;
    }
}
