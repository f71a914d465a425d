/*
 * Runs the alert network calls (channels, active notifications, groups, subscriptions and a
 * subscription update) and reports each result to the one AlertsCallback given at construction.
 * Every load method takes the same path. It wraps the listener's matching success and failure
 * methods in a BaseModelInterface adapter and builds a request body from the input's extended
 * properties. It then gets a service from NetworkService.create with the merged headers and the
 * background-thread flag, and passes the call to executeTask with the input's component tag and
 * response class. The listener field is the only state, and all five operations share it.
 */
package com.obledor.android.core.features.models.alerts;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.alerts.ActiveNotificationsInput;
import com.obledor.android.core.model.input.alerts.AlertGroupsInput;
import com.obledor.android.core.model.input.alerts.AlertSubscriptionsInput;
import com.obledor.android.core.model.input.alerts.SubscribeNotificationsAccountPresenterInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.alerts.AlertAccountSubscription;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.alerts.RequestAlertSubscriptions;
import com.obledor.android.core.model.network.request.alerts.RequestSubscribeNotificationsAccount;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.response.alerts.ResponseActiveNotifications;
import com.obledor.android.core.model.network.response.alerts.ResponseAlertChannels;
import com.obledor.android.core.model.network.response.alerts.ResponseAlertGroups;
import com.obledor.android.core.model.network.response.alerts.ResponseAlertSubscriptions;
import com.obledor.android.core.model.network.response.alerts.ResponseSubscribeNotification;

import retrofit2.Call;
import retrofit2.Response;

import java.io.Serializable;
import java.util.HashMap;

public class AlertsModel extends BaseModel {
    /**
     * The only receiver of results, for every operation; each adapter dereferences it directly, so
     * it must be non-null before any response is delivered.
     */
    private AlertsCallback listener;

    /**
     * Stores the listener as given, with no null check here.
     */
    public AlertsModel(AlertsCallback listener) {
        this.listener = listener;
    }

    /**
     * Takes a plain BaseInput because channels need no path argument; the body carries only the
     * input's extended properties.
     */
    public void loadAlertChannels(boolean isBackgroundThread, HashMap<String, String> dataBodyHeader, BaseInput input) {
        // Maps the generic success and failure signals to the channel-specific listener methods;
        // the raw Retrofit Response is passed through, so any status or body checks are up to the
        // listener.
        BaseModel.BaseModelInterface<ResponseAlertChannels> baseModelInterface = new BaseModel.BaseModelInterface<ResponseAlertChannels>() {
            @Override
            public void onTaskFailed(String message, ErrorObj errorObj) {
                listener.onGetAlertChannelsFailed(message, errorObj);
            }

            @Override
            public void onTaskSuccess(Call<ResponseAlertChannels> call, Response<ResponseAlertChannels> response) {
                listener.onGetAlertChannelsSuccess(response);
            }
        };
        RequestEmpty requestGetAlertChannels = new RequestEmpty(input.getExtendedProperties());
        // Per-input custom headers are merged with dataBodyHeader before the service is created,
        // so each call can carry its own header set.
        Call<ResponseAlertChannels> callGetAlertChannels = NetworkService
                .create(mergeHeaders(dataBodyHeader, input.getCustomExtraHeaders()),
                        isBackgroundThread)
                .getNotificationChannels(requestGetAlertChannels);
        // This class never executes the call itself; executeTask receives the call, the adapter,
        // the component tag and the response class.
        executeTask(input.getComponentTag(), callGetAlertChannels, baseModelInterface, ResponseAlertChannels.class);
    }

    /**
     * Same flow as loadAlertChannels, but the source type's numeric id goes to
     * getActiveNotifications ahead of the body, so input.getSourceType() must be non-null.
     */
    public void loadActiveNotifications(boolean isBackgroundThread, HashMap<String, String> dataBodyHeader, ActiveNotificationsInput input) {
        BaseModel.BaseModelInterface<ResponseActiveNotifications> baseModelInterface = new BaseModel.BaseModelInterface<ResponseActiveNotifications>() {
            @Override
            public void onTaskFailed(String message, ErrorObj errorObj) {
                listener.onGetActiveNotificationsFailed(message, errorObj);
            }

            @Override
            public void onTaskSuccess(Call<ResponseActiveNotifications> call, Response<ResponseActiveNotifications> response) {
                listener.onGetActiveNotificationsSuccess(response);
            }
        };
        RequestEmpty requestGetActiveNotifications = new RequestEmpty(input.getExtendedProperties());
        Call<ResponseActiveNotifications> callGetActiveNotifications = NetworkService
                .create(mergeHeaders(dataBodyHeader, input.getCustomExtraHeaders()),
                        isBackgroundThread)
                .getActiveNotifications(input.getSourceType().getTypeId(), requestGetActiveNotifications);
        executeTask(input.getComponentTag(), callGetActiveNotifications, baseModelInterface, ResponseActiveNotifications.class);
    }

    /**
     * Groups are keyed by the same source-type id as active notifications, taken from
     * input.getSourceType().getTypeId().
     */
    public void loadAlertGroups(boolean isBackgroundThread, HashMap<String, String> dataBodyHeader, AlertGroupsInput input) {
        BaseModel.BaseModelInterface<ResponseAlertGroups> baseModelInterface = new BaseModel.BaseModelInterface<ResponseAlertGroups>() {
            @Override
            public void onTaskFailed(String message, ErrorObj errorObj) {
                listener.onGetAlertGroupsFailed(message, errorObj);
            }

            @Override
            public void onTaskSuccess(Call<ResponseAlertGroups> call, Response<ResponseAlertGroups> response) {
                listener.onGetAlertGroupsSuccess(response);
            }
        };
        RequestEmpty requestGetAlertGroups = new RequestEmpty(input.getExtendedProperties());
        Call<ResponseAlertGroups> callGetAlertGroups = NetworkService
                .create(mergeHeaders(dataBodyHeader, input.getCustomExtraHeaders()),
                        isBackgroundThread)
                .getNotificationGroups(input.getSourceType().getTypeId(), requestGetAlertGroups);
        executeTask(input.getComponentTag(), callGetAlertGroups, baseModelInterface, ResponseAlertGroups.class);
    }

    /**
     * The only load whose body carries filter values, and whose service method also takes the
     * customer number.
     */
    public void loadAlertSubscriptions(boolean isBackgroundThread, HashMap<String, String> dataBodyHeader, AlertSubscriptionsInput input) {
        BaseModel.BaseModelInterface<ResponseAlertSubscriptions> baseModelInterface = new BaseModel.BaseModelInterface<ResponseAlertSubscriptions>() {
            @Override
            public void onTaskFailed(String message, ErrorObj errorObj) {
                listener.onGetAlertSubscriptionsFailed(message, errorObj);
            }

            @Override
            public void onTaskSuccess(Call<ResponseAlertSubscriptions> call, Response<ResponseAlertSubscriptions> response) {
                listener.onGetAlertSubscriptionsSuccess(response);
            }
        };
        // input.getFilters() is dereferenced four times and its getSourceId() once more, so the
        // filters and their source id must both be non-null; the source id is sent as its numeric
        // type id.
        RequestAlertSubscriptions requestGetAlertSubscriptions = new RequestAlertSubscriptions(input.getExtendedProperties(),
                input.getFilters().getAccountNumber(), input.getFilters().getContractId(), input.getFilters().getActive(), input.getFilters().getSourceId().getTypeId());
        Call<ResponseAlertSubscriptions> callGetAlertSubscriptions = NetworkService
                .create(mergeHeaders(dataBodyHeader, input.getCustomExtraHeaders()),
                        isBackgroundThread)
                .getAlertSubscriptions(input.getCustomerNumber(), requestGetAlertSubscriptions);
        executeTask(input.getComponentTag(), callGetAlertSubscriptions, baseModelInterface, ResponseAlertSubscriptions.class);
    }

    /**
     * Writes a subscription update rather than loading data; the content comes from the
     * AlertAccountSubscription argument, while the input supplies only extended properties, extra
     * headers and the component tag.
     */
    public void subscribeNotificationsAccount(boolean isBackgroundThread, HashMap<String, String> dataBodyHeader, SubscribeNotificationsAccountPresenterInput input, AlertAccountSubscription suscription) {
        BaseModel.BaseModelInterface<ResponseSubscribeNotification> baseModelInterface = new BaseModel.BaseModelInterface<ResponseSubscribeNotification>() {
            @Override
            public void onTaskFailed(String message, ErrorObj errorObj) {
                listener.onSubscribeNotificationsAccountFailed(message, errorObj);
            }

            @Override
            public void onTaskSuccess(Call<ResponseSubscribeNotification> call, Response<ResponseSubscribeNotification> response) {
                listener.onSubscribeNotificationsAccountSuccess(response);
            }
        };
        // Copies each field of the subscription into the request in a fixed order: source id,
        // customer number, account number, contract id, subscription date, active flag, language,
        // then the subscription list.
        RequestSubscribeNotificationsAccount requestSubscribeNotificationsAccount = new RequestSubscribeNotificationsAccount(input.getExtendedProperties(),
                suscription.getSourceId(), suscription.getCustomerNumber(), suscription.getAccountNumber(), suscription.getContractId(),
                suscription.getDateSubscription(), suscription.getActive(), suscription.getLanguage(), suscription.getSubscriptions());
        Call<ResponseSubscribeNotification> callSubscribeNotificationsAccount = NetworkService
                .create(mergeHeaders(dataBodyHeader, input.getCustomExtraHeaders()),
                        isBackgroundThread)
                .subscribeNotifications(requestSubscribeNotificationsAccount);
        executeTask(input.getComponentTag(), callSubscribeNotificationsAccount, baseModelInterface, ResponseSubscribeNotification.class);
    }


    /**
     * One success and one failure method per operation; success gets the whole Retrofit Response,
     * failure gets a message and an ErrorObj. It extends Serializable.
     */
    public interface AlertsCallback extends Serializable {
        void onGetAlertChannelsSuccess(Response<ResponseAlertChannels> response);

        void onGetAlertChannelsFailed(String message, ErrorObj errorObj);

        void onGetActiveNotificationsSuccess(Response<ResponseActiveNotifications> response);

        void onGetActiveNotificationsFailed(String message, ErrorObj errorObj);

        void onGetAlertGroupsSuccess(Response<ResponseAlertGroups> response);

        void onGetAlertGroupsFailed(String message, ErrorObj errorObj);

        void onSubscribeNotificationsAccountSuccess(Response<ResponseSubscribeNotification> response);

        void onSubscribeNotificationsAccountFailed(String message, ErrorObj errorObj);

        void onGetAlertSubscriptionsSuccess(Response<ResponseAlertSubscriptions> response);

        void onGetAlertSubscriptionsFailed(String message, ErrorObj errorObj);
    }
}
