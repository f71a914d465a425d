/*
 * Serializable holder that groups an alert notification with its subscription, the alert channels,
 * the alert source type, and the user's email and phone, so they travel together as one object.
 * All six values come in through the constructor and can each be read or replaced on their own.
 * Nothing is validated or copied, so the channel list is the very ArrayList the caller passed.
 */
package ca.com.melvono.celero.pvt.alerts;

import com.obledor.android.core.features.constants.AlertSourceType;
import com.obledor.android.core.model.network.objects.alerts.AlertChannel;
import com.obledor.android.core.model.network.objects.alerts.AlertNotification;
import com.obledor.android.core.model.network.objects.alerts.AlertNotificationSubscription;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Java serialization of this object succeeds only if the non-null values in its fields are
 * serializable too.
 */
public class AlertNotificationMV implements Serializable {

    private AlertSourceType alertSourceType;
    /**
     * The list is shared with whoever supplied it, so a change made through either reference is
     * visible through the other.
     */
    private ArrayList<AlertChannel> alertChannels;
    private AlertNotification alertNotification;
    private AlertNotificationSubscription alertNotificationSubscription;
    private String userEmail;
    private String userPhone;

    /**
     * No argument is checked, so any of the six may be null and readers of the getters must allow
     * for that.
     */
    public AlertNotificationMV(AlertSourceType alertSourceType, ArrayList<AlertChannel> alertChannels, AlertNotification alertNotification, AlertNotificationSubscription alertNotificationSubscription, String userEmail, String userPhone){
        this.alertSourceType = alertSourceType;
        this.alertChannels = alertChannels;
        this.alertNotification = alertNotification;
        this.alertNotificationSubscription = alertNotificationSubscription;
        this.userEmail = userEmail;
        this.userPhone = userPhone;
    }

    public ArrayList<AlertChannel> getAlertChannels() {
        return alertChannels;
    }

    public AlertNotification getAlertNotification() {
        return alertNotification;
    }

    public AlertNotificationSubscription getAlertNotificationSubscription() {
        return alertNotificationSubscription;
    }

    public AlertSourceType getAlertSourceType() {
        return alertSourceType;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public String getUserPhone() {
        return userPhone;
    }

    /**
     * Replaces the reference rather than merging lists, so the old list is no longer held here.
     */
    public void setAlertChannels(ArrayList<AlertChannel> alertChannels) {
        this.alertChannels = alertChannels;
    }

    public void setAlertNotification(AlertNotification alertNotification) {
        this.alertNotification = alertNotification;
    }

    public void setAlertNotificationSubscription(AlertNotificationSubscription alertNotificationSubscription) {
        this.alertNotificationSubscription = alertNotificationSubscription;
    }

    public void setAlertSourceType(AlertSourceType alertSourceType) {
        this.alertSourceType = alertSourceType;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }
}
