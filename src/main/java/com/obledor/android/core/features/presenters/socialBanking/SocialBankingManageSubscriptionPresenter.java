/*
 * Drives activation and deactivation of the user's Social Banking subscription, and works out the
 * user's subscription status from the session data. subscribe and unsubscribe check their input,
 * store the component tag, build a SocialBankingSubscriptionModel with this presenter as both
 * callbacks, and start the request. The model answers through the four callback methods. On
 * success they first update the session's subscription values and then pass the result to the view
 * state. The loading indicator is shown and hidden only when BaseModel reports no pending tasks
 * for the stored component tag. The subscriptionInput kept by subscribe is what the activation
 * success callback writes into the session.
 */
package com.obledor.android.core.features.presenters.socialBanking;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.models.socialbanking.SocialBankingSubscriptionModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.socialBanking.SocialBankingManageSubscriptionView;
import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.socialBanking.SocialBankingManageSubscriptionInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.socialBanking.SocialBankingSubscriptionData;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;
import com.obledor.android.core.model.output.generic.GenericResultOutput;

import retrofit2.Response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import moxy.InjectViewState;

@InjectViewState
public class SocialBankingManageSubscriptionPresenter extends BasePresenter<SocialBankingManageSubscriptionView> implements SocialBankingSubscriptionModel.SocialBankingActivationCallback, SocialBankingSubscriptionModel.SocialBankingDeactivationCallback {

    public static final int TRANSACTION_ID = 3001;

    private static final String TAG = SocialBankingManageSubscriptionPresenter.class.getSimpleName();

    /**
     * Replaced by a new model on every subscribe or unsubscribe call.
     */
    private SocialBankingSubscriptionModel socialBankingManageSubscriptionModel;

    /**
     * Set by subscribe or unsubscribe, and its id is passed to the model with each request.
     */
    private ExecutionTypeSBSubscription executionTypeSBSubscription;

    /**
     * Kept so that onDoSocialBankingActivationSuccess can write the account and authorization flag
     * into the session. It is assigned before input validation, so an invalid input also replaces
     * it.
     */
    private SocialBankingManageSubscriptionInput subscriptionInput;

    /**
     * Taken from the last input and used for every BaseModel.existPendingTasks check, in the
     * request methods and in the callbacks alike.
     */
    private Integer componentTag;


    //---------------------------------------------------------------------------------------------------------------
    //region subscription status utils

    public enum ServiceUserStatus {
        MODULE_DISABLED, //the module is disabled
        CANT_ACTIVATE_WITHOUT_NUMBER, //can't subscribe because the user has no contact
        CANT_ACTIVATE_IS_CORPORATE, //can't subscribe because the user is corporate
        CANT_ACTIVATE_IS_ADHERENT, //can't subscribe because the user is already an adherent
        IS_ACTIVE_OTHER_PROFILE, //the subscription belongs to another profile
        NEEDS_ACTIVATION, //profile can be activated
        ALREADY_ACTIVATED, //the subscription belongs to the current user's profile
        /**
         * Returned when the session has no Social Banking data, or when subscription is
         * unavailable and the reason is null or not one of the four mapped reasons.
         */
        INSUFFICIENT_DATA
    }

    /**
     * Gets the subscription status of the user for the Social Banking service,
     * based on the current session information.
     *
     * @return The service status of the current session's user
     */
    public static ServiceUserStatus getServiceCurrentStatus() {
        SocialBankingSubscriptionData socialBankingData = SessionInformation.getSingleton().getSocialBankingData();
        // With no session data nothing else can be judged, so the check stops here.
        if (socialBankingData == null) {
            return ServiceUserStatus.INSUFFICIENT_DATA;
        }

        // When the user cannot subscribe, the server's reason is mapped onto a status. A reason
        // outside the four cases keeps the INSUFFICIENT_DATA default.
        if (!socialBankingData.getAvailableForSubscribe()) {
            ServiceUserStatus status = ServiceUserStatus.INSUFFICIENT_DATA;
            if (socialBankingData.getNoAvailableReason() != null) {
                switch (socialBankingData.getNoAvailableReason()) {
                    case IS_ADHERENT:
                        status = ServiceUserStatus.CANT_ACTIVATE_IS_ADHERENT;
                        break;
                    case IS_CORPORATE:
                        status = ServiceUserStatus.CANT_ACTIVATE_IS_CORPORATE;
                        break;
                    case MODULE_DISABLED:
                        status = ServiceUserStatus.MODULE_DISABLED;
                        break;
                    case NO_CONTACT:
                        status = ServiceUserStatus.CANT_ACTIVATE_WITHOUT_NUMBER;
                        break;
                    default:
                        break;
                }
            }

            return status;
        }

        //available for subscription
        if (socialBankingData.getValues() == null || socialBankingData.getValues().isEmpty()) {
            return ServiceUserStatus.NEEDS_ACTIVATION;
        } else {
            // Only the first value is checked. For example, a stored id "A" with a current
            // customer data id "B" gives IS_ACTIVE_OTHER_PROFILE, while "A" with "A" gives
            // ALREADY_ACTIVATED.
            String subscribedToCustomerDataId = socialBankingData.getValues().get(0).getCustomerDataId();
            String currentCustomerDataId = ConfigData.getCustomerDataId();

            if (!subscribedToCustomerDataId.equals(currentCustomerDataId)) {
                return ServiceUserStatus.IS_ACTIVE_OTHER_PROFILE;
            } else {
                return ServiceUserStatus.ALREADY_ACTIVATED;
            }
        }
    }

    /**
     * Returns the authorization flag of the first stored subscription. It falls back to true when
     * there is no session data or the value list is null or empty.
     */
    public boolean authorizeSensibleData() {
        SocialBankingSubscriptionData socialBankingData = SessionInformation.getSingleton().getSocialBankingData();

        if (socialBankingData != null && socialBankingData.getValues() != null &&
                !socialBankingData.getValues().isEmpty()) {
            return socialBankingData.getValues().get(0).getAuthorizeSensibleData();
        } else {
            return true;
        }
    }

    //endregion
    //---------------------------------------------------------------------------------------------------------------
    //region Validations

    /**
     * Shows a generic error to the user when the data provided to the
     * presenter is considered invalid.
     */
    private void invalidPresenterInputErrorOnSubscribe() {
        // The error object carries the invalid-input text, while the view is handed the generic
        // server error message as its display text.
        ErrorObj errorObj = new ErrorObj("5", null,
                CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);

        getViewState().onSocialBankingActivationFailed(
                CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_generic_server_error_message),
                errorObj
        );

    }

    //endregion
    //---------------------------------------------------------------------------------------------------------------
    //region Update local data model

    /**
     * Clears the subscription values list on the local model.
     */
    private void removeLocalSubscription() {
        SocialBankingSubscriptionData socialBankingData = SessionInformation.getSingleton().getSocialBankingData();
        // Nulling the values makes a later getServiceCurrentStatus return NEEDS_ACTIVATION, as
        // long as the data still marks the user as available.
        socialBankingData.setValues(null);
        SessionInformation.getSingleton().setSocialBankingData(socialBankingData);
    }

    /**
     * Updates the local model setting the subscriptionInput as the current subscription.
     */
    private void updateActualSubscription() {
        if (subscriptionInput != null) {
            SocialBankingSubscriptionData socialBankingData = SessionInformation.getSingleton().getSocialBankingData();
            List<SocialBankingSubscriptionData.SubscriptionValues> subscriptionValues = new ArrayList<>();
            // The list is replaced by one entry for the current customer data id, so
            // getServiceCurrentStatus then returns ALREADY_ACTIVATED.
            subscriptionValues.add(new SocialBankingSubscriptionData.SubscriptionValues(ConfigData.getCustomerDataId(), subscriptionInput.getAccount(), subscriptionInput.getAuthorizeSensibleData()));
            socialBankingData.setValues(subscriptionValues);
            SessionInformation.getSingleton().setSocialBankingData(socialBankingData);
        }
    }

    //endregion
    //---------------------------------------------------------------------------------------------------------------
    //region SB Model callbacks

    @Override
    public void onDoSocialBankingActivationFailed(String errorMessage, ErrorObj errorObj) {
        // Loading is hidden only when no other task for this component tag is still pending, so a
        // parallel request keeps the indicator up.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        getViewState().onSocialBankingActivationFailed(errorMessage, errorObj);
    }

    @Override
    public void onDoSocialBankingActivationSuccess(Response<ResponseGeneric> response) {
        // The session is updated before the view is told, so a view that reads the status in its
        // success handler sees the new subscription.
        updateActualSubscription();

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        // A response with no body reaches the view as a null output rather than a wrapped empty
        // one.
        if (response.body() != null)
            getViewState().onSocialBankingActivationSuccess(new GenericResultOutput(response.body(), null));
        else getViewState().onSocialBankingActivationSuccess(null);
    }

    @Override
    public void onDoSocialBankingDeactivationFailed(String errorMessage, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        getViewState().onSocialBankingDeactivationFailed(errorMessage, errorObj);
    }

    @Override
    public void onDoSocialBankingDeactivationSuccess(Response<ResponseGeneric> response) {
        // The local subscription is cleared before the view is notified, for the same reason as in
        // the activation success callback.
        removeLocalSubscription();

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        // As with activation, a missing body is passed on as null.
        if (response.body() != null)
            getViewState().onSocialBankingDeactivationSuccess(new GenericResultOutput(response.body(), null));
        else getViewState().onSocialBankingDeactivationSuccess(null);
    }

    //endregion
    //---------------------------------------------------------------------------------------------------------------
    //region Subscription

    public void subscribe(SocialBankingManageSubscriptionInput input) {
        // Both fields are set before any check, so they reflect this call even when it fails
        // validation.
        subscriptionInput = input;
        executionTypeSBSubscription = ExecutionTypeSBSubscription.executionTypeActivate;
        // Input, account, authorization flag and smashing flag must all be non-null. Each missing
        // one gives the same activation failure and no request is sent.
        if (input == null) {
            invalidPresenterInputErrorOnSubscribe();
            return;
        } else if (input.getAccount() == null) {
            invalidPresenterInputErrorOnSubscribe();
            return;
        } else if (input.getAuthorizeSensibleData() == null) {
            invalidPresenterInputErrorOnSubscribe();
            return;
        } else if (input.getSmashingFlag() == null) {
            invalidPresenterInputErrorOnSubscribe();
            return;
        }

        componentTag = input.getComponentTag();
        // One model object serves as the activation and deactivation callback target, since the
        // presenter implements both interfaces.
        socialBankingManageSubscriptionModel = new SocialBankingSubscriptionModel(this, this);

        // The indicator is not shown again while tasks for this tag are already pending.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        // The activation request goes out with the execution type id 1.
        socialBankingManageSubscriptionModel.activateSocialBanking(false, null, input, executionTypeSBSubscription.getId());
    }

    //endregion
    //---------------------------------------------------------------------------------------------------------------
    //region Unsubscription

    public void unsubscribe(SocialBankingManageSubscriptionInput input) {
        // Only a null input is rejected here. The failure goes through the deactivation path, and
        // the stored execution type and tag are left unchanged.
        if (input == null) {
            ErrorObj errorObj = new ErrorObj("5", null,
                    CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);

            getViewState().onSocialBankingDeactivationFailed(
                    CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_generic_server_error_message),
                    errorObj
            );
            return;
        }

        // The deactivation request is sent with the execution type id 2.
        executionTypeSBSubscription = ExecutionTypeSBSubscription.executionTypeDeactivate;
        componentTag = input.getComponentTag();
        socialBankingManageSubscriptionModel = new SocialBankingSubscriptionModel(this, this);

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        socialBankingManageSubscriptionModel.deactivateSocialBanking(false, null, input, executionTypeSBSubscription.getId());
    }

    //endregion
    //---------------------------------------------------------------------------------------------------------------
    //region enums

    public enum ExecutionTypeSBSubscription implements Serializable {
        executionTypeActivate(1),
        executionTypeDeactivate(2);

        private int id;


        ExecutionTypeSBSubscription(int id) {
            this.id = id;
        }

        /**
         * Looks up an execution type by a linear search over the values. For example, 2 returns
         * executionTypeDeactivate, and an unknown id such as 5 returns null.
         */
        public static ExecutionTypeSBSubscription getExecutionType(int id) {
            for (ExecutionTypeSBSubscription executionType : ExecutionTypeSBSubscription.values()) {
                if (executionType.getId() == id) {
                    return executionType;
                }
            }

            return null;
        }

        /**
         * Overloads rather than overrides Object.equals, comparing only the numeric id, so
         * equals(1) is true for executionTypeActivate.
         */
        public boolean equals(int id) {
            return this.id == id;
        }

        public int getId() {
            return id;
        }

    }

    //endregion
}
