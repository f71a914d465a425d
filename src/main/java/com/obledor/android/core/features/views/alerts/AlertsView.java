/*
 * Screen contract for alert settings, covering five separate requests: active notifications, alert
 * channels, alert groups, alert subscriptions and subscribing an account to notifications. Each
 * request has its own Failed callback, taking a message and an ErrorObj, and its own Success
 * callback with a typed output. Because every request has separate callbacks, the screen can tell
 * which one failed, and can handle one request's result without touching the state shown for the
 * others.
 */
package com.obledor.android.core.features.views.alerts;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.alerts.ActiveNotificationsOutput;
import com.obledor.android.core.model.output.alerts.AlertChannelsOutput;
import com.obledor.android.core.model.output.alerts.AlertGroupsOutput;
import com.obledor.android.core.model.output.alerts.AlertSubscriptionsOutput;
import com.obledor.android.core.model.output.alerts.SubscribeNotificationsAccountOutput;

public interface AlertsView extends BaseView {

    void onGetActiveNotificationsFailed(String msgError, ErrorObj error);

    void onGetActiveNotificationsSuccess(ActiveNotificationsOutput activeNotificationsOutput);

    void onGetAlertChannelsFailed(String msgError, ErrorObj error);

    void onGetAlertChannelsSuccess(AlertChannelsOutput alertChannelsOutput);

    void onGetAlertGroupsFailed(String msgError, ErrorObj error);

    void onGetAlertGroupsSuccess(AlertGroupsOutput alertGroupsOutput);

    void onGetAlertSubscriptionsFailed(String msgError, ErrorObj error);

    void onGetAlertSubscriptionsSuccess(AlertSubscriptionsOutput alertSubscriptionsOutput);

    void onSubscribeNotificationsAccountFailed(String msgError, ErrorObj error);

    void onSubscribeNotificationsAccountSuccess(SubscribeNotificationsAccountOutput subscribeNotificationsAccountOutput);

}
