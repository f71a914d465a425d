/*
 * Wraps one AlertNotificationSubscription for the request. The constructor forwards the version
 * argument to BaseInput as the component tag and leaves the headers null.
 */
package com.obledor.android.core.model.input.alerts;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.alerts.AlertNotificationSubscription;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.List;

public class SubscribeNotificationsAccountPresenterInput extends BaseInput {

    /**
     * Despite its name, this field is the subscription payload and not another BaseInput; only the
     * constructor sets it.
     */
    private AlertNotificationSubscription input;

    public SubscribeNotificationsAccountPresenterInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, AlertNotificationSubscription input) {
        super(version, extendedPropertiesList);
        this.input = input;
    }

    public AlertNotificationSubscription getInput() {
        return input;
    }

    /**
     * The payload part of the output comes from AlertNotificationSubscription's own toString;
     * BaseInput fields are left out.
     */
    @Override
    public String toString() {
        return "SubscribeNotificationsAccountPresenterInput{" +
                "input=" + input +
                '}';
    }
}
