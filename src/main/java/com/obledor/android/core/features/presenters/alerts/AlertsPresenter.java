/*
 * Loads alert data (active notifications, channels, groups and subscriptions) and updates one
 * subscription through AlertsModel, passing each outcome to the Moxy AlertsView. Each public
 * request checks its input, stores the component tag, builds a new AlertsModel with this presenter
 * as callback, shows loading when BaseModel reports no pending task for that tag, and starts the
 * call. The matching success or failure callback hides loading under the same check and forwards
 * the result. getAlertSubscriptions also caches the returned subscription set and the filters it
 * used. subscribeNotificationsAccount edits that cached set in place, so it must run after a
 * successful getAlertSubscriptions, and a copy taken before each edit is put back if the request
 * fails.
 */
package com.obledor.android.core.features.presenters.alerts;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.constants.AlertSourceType;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.models.alerts.AlertsModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.alerts.AlertsView;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.alerts.ActiveNotificationsInput;
import com.obledor.android.core.model.input.alerts.AlertGroupsInput;
import com.obledor.android.core.model.input.alerts.AlertSubscriptionsInput;
import com.obledor.android.core.model.input.alerts.SubscribeNotificationsAccountPresenterInput;
import com.obledor.android.core.model.network.objects.alerts.AlertAccountSubscription;
import com.obledor.android.core.model.network.objects.alerts.AlertChannel;
import com.obledor.android.core.model.network.objects.alerts.AlertNotificationSubscription;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.alerts.ResponseActiveNotifications;
import com.obledor.android.core.model.network.response.alerts.ResponseAlertChannels;
import com.obledor.android.core.model.network.response.alerts.ResponseAlertGroups;
import com.obledor.android.core.model.network.response.alerts.ResponseAlertSubscriptions;
import com.obledor.android.core.model.network.response.alerts.ResponseSubscribeNotification;
import com.obledor.android.core.model.output.alerts.ActiveNotificationsOutput;
import com.obledor.android.core.model.output.alerts.AlertChannelsOutput;
import com.obledor.android.core.model.output.alerts.AlertGroupsOutput;
import com.obledor.android.core.model.output.alerts.AlertSubscriptionsOutput;
import com.obledor.android.core.model.output.alerts.SubscribeNotificationsAccountOutput;

import retrofit2.Response;

import java.util.ArrayList;

import moxy.InjectViewState;

@InjectViewState
public class AlertsPresenter extends BasePresenter<AlertsView> implements AlertsModel.AlertsCallback {

    private static final String TAG = AlertsPresenter.class.getSimpleName();

    private AlertsModel alertsModel;
    /**
     * Tag of the latest request; every call overwrites it, and all callbacks test pending tasks
     * against this single value.
     */
    private Integer componentTag;
    /**
     * Subscription set cached from the last successful getAlertSubscriptions, null until then;
     * subscribeNotificationsAccount edits its list and sends the whole set to the model.
     */
    private AlertAccountSubscription alertAccountSubscription;
    /**
     * Filter values captured by getAlertSubscriptions and written back onto the cached set by
     * setAlertSubscriptionFixedValues before each update.
     */
    private AlertSourceType currentAlertSourceType;
    private String currentAccountNumber;
    private String currentContractId;
    private String currentCostumerNumber;
    /**
     * Copy of the stored subscriptions list taken before each update, put back if the request fails.
     */
    private ArrayList<AlertNotificationSubscription> subscriptionsBeforeUpdate;

    public AlertsPresenter() {
        alertAccountSubscription = null;
    }

    public void getActiveNotifications(ActiveNotificationsInput activeNotificationsInput) {
        // On null input the view gets the generic server error message, while the ErrorObj carries
        // the invalid-input string; every input guard in this class splits the two texts this way.
        if (activeNotificationsInput == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetActiveNotificationsFailed( CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_generic_server_error_message), errorObj);
            return;
        }
        componentTag = activeNotificationsInput.getComponentTag();
        // The model is rebuilt on every request, and its callbacks land on this presenter.
        alertsModel = new AlertsModel(this);
        if(!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        alertsModel.loadActiveNotifications(false, null, activeNotificationsInput);
    }

    @Override
    public void onGetActiveNotificationsFailed(String message, ErrorObj errorObj) {
        // Hiding mirrors the show check, so loading stays up while another task for the same tag
        // is still pending.
        if(!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetActiveNotificationsFailed(message, errorObj);
    }

    @Override
    public void onGetActiveNotificationsSuccess(Response<ResponseActiveNotifications> responseActiveNotifications) {
        if(!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // Only a null Response maps to a null output; a Response with a null body is still passed
        // into ActiveNotificationsOutput.
        if (responseActiveNotifications != null) {
            ActiveNotificationsOutput activeNotificationsOutput = new ActiveNotificationsOutput(responseActiveNotifications.body());
            getViewState().onGetActiveNotificationsSuccess(activeNotificationsOutput);
        } else {
            getViewState().onGetActiveNotificationsSuccess(null);
        }
    }

    public void getAlertChannels(BaseInput baseInput) {
        if (baseInput == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetAlertChannelsFailed( CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_generic_server_error_message), errorObj);
            return;
        }
        componentTag = baseInput.getComponentTag();
        alertsModel = new AlertsModel(this);
        if(!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        alertsModel.loadAlertChannels(false, null, baseInput);
    }

    @Override
    public void onGetAlertChannelsFailed(String message, ErrorObj errorObj) {
        if(!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetAlertChannelsFailed(message, errorObj);
    }

    @Override
    public void onGetAlertChannelsSuccess(Response<ResponseAlertChannels> alertChannelsOutput) {
        if(!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // Channels and groups follow the same rule as active notifications: only a null Response
        // becomes a null output.
        if (alertChannelsOutput != null) {
            getViewState().onGetAlertChannelsSuccess(new AlertChannelsOutput(alertChannelsOutput.body()));
        } else {
            getViewState().onGetAlertChannelsSuccess(null);
        }
    }

    public void getAlertGroups(AlertGroupsInput alertGroupsInput) {
        if (alertGroupsInput == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetAlertGroupsFailed( CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_generic_server_error_message), errorObj);
            return;
        }
        componentTag = alertGroupsInput.getComponentTag();
        alertsModel = new AlertsModel(this);
        if(!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        alertsModel.loadAlertGroups(false, null, alertGroupsInput);
    }

    @Override
    public void onGetAlertGroupsFailed(String message, ErrorObj errorObj) {
        if(!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetAlertGroupsFailed(message, errorObj);
    }

    @Override
    public void onGetAlertGroupsSuccess(Response<ResponseAlertGroups> responseAlertGroups) {
        if(!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        if (responseAlertGroups != null) {
            getViewState().onGetAlertGroupsSuccess(new AlertGroupsOutput(responseAlertGroups.body()));
        } else {
            getViewState().onGetAlertGroupsSuccess(null);
        }
    }

    /**
     * Shared failure path for every validation step in getAlertSubscriptions, so they all report
     * the same message and ErrorObj.
     */
    private void invalidPresenterInputErrorOnGetAlertSubscriptions() {
        ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
        getViewState().onGetAlertSubscriptionsFailed( CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_generic_server_error_message), errorObj);
    }

    public void getAlertSubscriptions(AlertSubscriptionsInput alertSubscriptionsInput) {
        if (alertSubscriptionsInput == null) {
            invalidPresenterInputErrorOnGetAlertSubscriptions();
            return;
        }
        if (alertSubscriptionsInput.getFilters() == null) {
            invalidPresenterInputErrorOnGetAlertSubscriptions();
            return;
        }
        // A missing customer number is filled in on the input object from the session's customer
        // id; the request fails only when neither is available.
        if (alertSubscriptionsInput.getCustomerNumber() == null) {
            if (SessionInformation.getSingleton().getCustomerId() == null) {
                invalidPresenterInputErrorOnGetAlertSubscriptions();
                return;
            } else {
                alertSubscriptionsInput.setCustomerNumber(SessionInformation.getSingleton().getCustomerId());
            }
        }
        // Transactions and Business sources need a selected user profile that has a customer id;
        // other source types skip these checks.
        switch (alertSubscriptionsInput.getFilters().getSourceId()) {
            case Transactions:
            case Business:
                if (SessionInformation.getSingleton().getUserProfileSelected() == null) {
                    invalidPresenterInputErrorOnGetAlertSubscriptions();
                    return;
                }
                if (SessionInformation.getSingleton().getUserProfileSelected().getCustomerId() == null) {
                    invalidPresenterInputErrorOnGetAlertSubscriptions();
                    return;
                }
                // A null or empty contract id defaults to the profile's customer id as text; for
                // example, customer id 42 gives contract id "42".
                if (alertSubscriptionsInput.getFilters().getContractId() == null || alertSubscriptionsInput.getFilters().getContractId().isEmpty()) {
                    alertSubscriptionsInput.getFilters().setContractId(String.valueOf(SessionInformation.getSingleton().getUserProfileSelected().getCustomerId()));
                }
                break;
        }

        componentTag = alertSubscriptionsInput.getComponentTag();
        alertsModel = new AlertsModel(this);
        if(!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        // These are read after the defaults above are applied, so the cached contract id and
        // customer number are the filled-in values.
        currentAlertSourceType = alertSubscriptionsInput.getFilters().getSourceId();
        currentAccountNumber = alertSubscriptionsInput.getFilters().getAccountNumber();
        currentContractId = alertSubscriptionsInput.getFilters().getContractId();
        currentCostumerNumber = alertSubscriptionsInput.getCustomerNumber();
        alertsModel.loadAlertSubscriptions(false, null, alertSubscriptionsInput);
    }

    @Override
    public void onGetAlertSubscriptionsFailed(String message, ErrorObj errorObj) {
        if(!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetAlertSubscriptionsFailed(message, errorObj);
    }

    @Override
    public void onGetAlertSubscriptionsSuccess(Response<ResponseAlertSubscriptions> alertSubscriptionsOutput) {
        if(!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        if (alertSubscriptionsOutput != null) {
            // A null subscriptions list is replaced by an empty one, so later updates can add to
            // it and copy it without a null check.
            AlertSubscriptionsOutput alertSubscriptions = new AlertSubscriptionsOutput(alertSubscriptionsOutput.body());
            if (alertSubscriptions.getAlertSubscriptions() != null) {
                if (alertSubscriptions.getAlertSubscriptions().getSubscriptions() == null) {
                    alertSubscriptions.getAlertSubscriptions().setSubscriptions(new ArrayList<>());
                }
                alertAccountSubscription = alertSubscriptions.getAlertSubscriptions();
                // The set is normalized before it is stored here and handed to the view, so both
                // hold the same object with operator and value already adjusted.
                alertAccountSubscription = checkOperatorAndValueOfSubscriptions(alertAccountSubscription);
                alertSubscriptions.setAlertSubscriptions(alertAccountSubscription);
            }
            getViewState().onGetAlertSubscriptionsSuccess(alertSubscriptions);
        } else {
            getViewState().onGetAlertSubscriptionsSuccess(null);
        }
    }

    /**
     * Normalizes operator and value on each subscription in place and returns the same object.
     * Only an Account-source set keeps them, and only for entries whose operator is present with a
     * nonzero id. Every other entry, and every entry of any other source, has both operator and
     * value set to null.
     */
    private AlertAccountSubscription checkOperatorAndValueOfSubscriptions(AlertAccountSubscription alertAccountSubscription) {
        boolean accountType = alertAccountSubscription.getSourceId().equals(AlertSourceType.Account.getTypeId());
        if (alertAccountSubscription.getSubscriptions() != null) {
            for (AlertNotificationSubscription alertNotificationSubscription : alertAccountSubscription.getSubscriptions()) {

                if (accountType && alertNotificationSubscription.getOperator() != null && (alertNotificationSubscription.getOperator().getAlertOperatorId() != 0)) {

                } else {
                    alertNotificationSubscription.setOperator(null);
                    alertNotificationSubscription.setValue(null);
                }

            }
        }
        return alertAccountSubscription;
    }

    public void subscribeNotificationsAccount(SubscribeNotificationsAccountPresenterInput subscribeNotificationsAccountPresenterInput) {
        // A null input or a null notification id stops here, before any model is created.
        if (subscribeNotificationsAccountPresenterInput == null
                || subscribeNotificationsAccountPresenterInput.getInput().getNotificationId() == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onSubscribeNotificationsAccountFailed( CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_generic_server_error_message), errorObj);
            return;
        }
        componentTag = subscribeNotificationsAccountPresenterInput.getComponentTag();
        alertsModel = new AlertsModel(this);
        if(!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        // The list is copied into a new ArrayList before editing. Updates only remove and add
        // entries, so putting this copy back restores the previous list. This line relies on
        // alertAccountSubscription having been set by an earlier getAlertSubscriptions.
        subscriptionsBeforeUpdate = new ArrayList<>(alertAccountSubscription.getSubscriptions());
        boolean hasChange = updateAlertAccountSubscription(subscribeNotificationsAccountPresenterInput.getInput());

        // When nothing changed, the server is not called: a local response with status "Ok" and a
        // true result is built and sent to the view as a success.
        if (hasChange) {
            alertsModel.subscribeNotificationsAccount(false, null, subscribeNotificationsAccountPresenterInput, alertAccountSubscription);
        } else {
            ResponseSubscribeNotification.ResponseSubscribeNotificationResult responseSubscribeNotificationResult = new ResponseSubscribeNotification.ResponseSubscribeNotificationResult(null, true);
            ResponseSubscribeNotification responseSubscribeNotification = new ResponseSubscribeNotification(null, null, null, null, "Ok", responseSubscribeNotificationResult);

            if(!BaseModel.existPendingTasks(componentTag)) {
                getViewState().hideLoading();
            }
            getViewState().onSubscribeNotificationsAccountSuccess(new SubscribeNotificationsAccountOutput(responseSubscribeNotification));
        }


    }

    @Override
    public void onSubscribeNotificationsAccountFailed(String message, ErrorObj errorObj) {
        if(!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // On failure the cached list is reset to its pre-edit copy and the copy is dropped, so the
        // next edit starts from the list as it was before this one.
        if (subscriptionsBeforeUpdate != null && alertAccountSubscription != null) {
            alertAccountSubscription.setSubscriptions(subscriptionsBeforeUpdate);
            subscriptionsBeforeUpdate = null;
        }
        getViewState().onSubscribeNotificationsAccountFailed(message, errorObj);
    }

    @Override
    public void onSubscribeNotificationsAccountSuccess(Response<ResponseSubscribeNotification> responseSubscribeNotification) {
        if(!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        if (responseSubscribeNotification != null) {
            getViewState().onSubscribeNotificationsAccountSuccess(new SubscribeNotificationsAccountOutput(responseSubscribeNotification.body()));
        } else {
            getViewState().onSubscribeNotificationsAccountSuccess(null);
        }
    }

    /**
     * Scans the cached list linearly by notification id and returns the index of the first match,
     * or -1 when none matches.
     */
    private int getSubscriptionPosition(Integer notificationId) {
        for (int i = 0; i < alertAccountSubscription.getSubscriptions().size(); i++) {
            if (alertAccountSubscription.getSubscriptions().get(i).getNotificationId().equals(notificationId)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Copies the filters captured by getAlertSubscriptions and the session language onto the
     * cached set so the request carries them; currentAlertSourceType must already be set by that
     * call.
     */
    private void setAlertSubscriptionFixedValues() {
        alertAccountSubscription.setSourceId(currentAlertSourceType.getTypeId());
        alertAccountSubscription.setAccountNumber(currentAccountNumber);
        alertAccountSubscription.setContractId(currentContractId);
        alertAccountSubscription.setCustomerNumber(currentCostumerNumber);
        alertAccountSubscription.setLanguage(SessionInformation.getSingleton().getLanguageRegionDefinition().getLanguage());
    }

    /**
     * Applies one subscription edit to the cached list and reports whether to send the request.
     * Example with cached ids [3, 7]: id 7 with no channels is removed, giving [3] and true. Id 9
     * with no channels returns false at once. Id 7 with different channels or operator is removed
     * and the new entry appended, so order can change. Id 9 with channels is appended.
     */
    private boolean updateAlertAccountSubscription(AlertNotificationSubscription alertNotificationSubscription) {
        boolean alertAccountSubscriptionChanges = false;
        int subscriptionPosition = getSubscriptionPosition(alertNotificationSubscription.getNotificationId());

        // Runs before any early return, so the fixed values are written even when the method ends
        // with false.
        setAlertSubscriptionFixedValues();

        // Selected subscription
        if (alertNotificationSubscription.getChannels() == null
                || alertNotificationSubscription.getChannels().isEmpty()) {
            if (subscriptionPosition != -1) {
                alertAccountSubscription.getSubscriptions().remove(subscriptionPosition);
                alertAccountSubscriptionChanges = true;
            } else {
                return false;
            }
        } else {
            if (subscriptionPosition != -1) {
                AlertNotificationSubscription oldAlertNotificationSubscription = alertAccountSubscription.getSubscriptions().get(subscriptionPosition);
                if (!checkOperatorAndValueEquality(oldAlertNotificationSubscription, alertNotificationSubscription, alertAccountSubscription.getSourceId()) ||
                        !checkChannelsListEquality(oldAlertNotificationSubscription, alertNotificationSubscription)) {
                    alertAccountSubscription.getSubscriptions().remove(subscriptionPosition);
                    alertAccountSubscription.getSubscriptions().add(alertNotificationSubscription);
                    alertAccountSubscriptionChanges = true;
                }
                // Else : nothing to change
            } else {
                alertAccountSubscription.getSubscriptions().add(alertNotificationSubscription);
                alertAccountSubscriptionChanges = true;
            }
        }

        // The result is true when a change was made or when the list still holds any subscription,
        // so an edit that matched an existing entry is still sent if the list is non-empty.
        return !alertAccountSubscription.getSubscriptions().isEmpty() || alertAccountSubscriptionChanges;
    }

    /**
     * Compares operator and value only for Account-source sets; any other source counts as equal
     * here, leaving the channel lists to decide.
     */
    private boolean checkOperatorAndValueEquality(AlertNotificationSubscription oldAlertNotificationSubscription, AlertNotificationSubscription newAlertNotificationSubscription, Integer sourceId) {
        boolean equalities = true;
        if (sourceId.equals(AlertSourceType.Account.getTypeId())) {
            // When the old entry has no operator, only whether the new one has an operator
            // matters, and values are not compared.
            if (oldAlertNotificationSubscription.getOperator() == null) {
                if (newAlertNotificationSubscription.getOperator() != null) {
                    return false;
                } else {
                    return true;
                }
            }

            if (newAlertNotificationSubscription.getOperator() == null) {
                return false;
            }
            if (!oldAlertNotificationSubscription.getOperator().equals(newAlertNotificationSubscription.getOperator())) {
                return false;
            }
            // With equal operators, a null value on either side counts as a difference, even when
            // both are null.
            if (oldAlertNotificationSubscription.getValue() == null || newAlertNotificationSubscription.getValue() == null) {
                return false;
            }
            if (!oldAlertNotificationSubscription.getValue().equals(newAlertNotificationSubscription.getValue())) {
                return false;
            }
        }
        return equalities;
    }

    /**
     * Compares channel ids position by position, so order matters: [1, 2] and [2, 1] differ. Both
     * channel lists must be non-null; the caller reaches this only with a non-empty new list.
     */
    private boolean checkChannelsListEquality(AlertNotificationSubscription oldAlertNotificationSubscription, AlertNotificationSubscription newAlertNotificationSubscription) {
        if (oldAlertNotificationSubscription.getChannels().size() != newAlertNotificationSubscription.getChannels().size()) {
            return false;
        }

        for (int i = 0; i < oldAlertNotificationSubscription.getChannels().size(); i++) {
            AlertChannel oldAlertChannel = oldAlertNotificationSubscription.getChannels().get(i);
            AlertChannel newAlertChannel = newAlertNotificationSubscription.getChannels().get(i);

            if (!oldAlertChannel.getAlertChannelId().equals(newAlertChannel.getAlertChannelId())) {
                return false;
            }
        }
        return true;
    }
}
