/*
 * Wraps the reply to a notification subscription with only the shared error, status and headers;
 * the response's result is never read, and extended properties are null.
 */
package com.obledor.android.core.model.output.alerts;

import com.obledor.android.core.model.network.response.alerts.ResponseSubscribeNotification;
import com.obledor.android.core.model.output.BaseOutput;

import java.io.Serializable;

public class SubscribeNotificationsAccountOutput extends BaseOutput implements Serializable {

    public SubscribeNotificationsAccountOutput(ResponseSubscribeNotification response) {
        super(response.getError(), response.getStatus(), null, response.getHeaders());
    }
}
