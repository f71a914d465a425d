/*
 * Builds alert-channel output from a ResponseAlertChannels: BaseOutput gets the error, status and
 * headers with no extended properties, and the channel list comes from the result.
 */
package com.obledor.android.core.model.output.alerts;

import com.obledor.android.core.model.network.objects.alerts.AlertChannel;
import com.obledor.android.core.model.network.response.alerts.ResponseAlertChannels;
import com.obledor.android.core.model.output.BaseOutput;

import java.io.Serializable;
import java.util.List;

public class AlertChannelsOutput extends BaseOutput implements Serializable {

    private List<AlertChannel> alertChannels;

    public AlertChannelsOutput(ResponseAlertChannels response) {
        super(response.getError(), response.getStatus(), null, response.getHeaders());
        // Without a result the channel list stays null rather than empty.
        if (response.getResult() != null) {
            this.alertChannels = response.getResult().getAlertChanel();
        }
    }

    public List<AlertChannel> getAlertChannels() {
        return alertChannels;
    }
}
