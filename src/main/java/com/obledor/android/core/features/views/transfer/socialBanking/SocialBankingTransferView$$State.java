/*
 * Forwards the social-banking transfer screen's loading, transfer, contact, international-code and
 * permission callbacks from a presenter to the attached views. It records each call so that none
 * is lost while no view is attached. Every interface method builds the matching nested command,
 * queues it in the inherited viewCommands through beforeApply, calls the method on each view in
 * views, and then calls afterApply. All twelve commands use OneExecutionStateStrategy, so a
 * command is kept only until it has been delivered once, either directly here or by replay when a
 * view attaches. The transfer, add-contact, international-code and cross-contact subscription
 * operations each have a separate success and error command.
 */
package com.obledor.android.core.features.views.transfer.socialBanking;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.countryCodes.SocialBankingInternationalCodesOutput;
import com.obledor.android.core.model.output.socialBanking.SocialBankingContactsWithCrossContactOutput;
import com.obledor.android.core.model.output.transactions.BaseTransactionOutput;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Stands in for the view on the presenter side; views and viewCommands come from MvpViewState and
 * are shared by every method below.
 */
public class SocialBankingTransferView$$State extends MvpViewState<com.obledor.android.core.features.views.transfer.socialBanking.SocialBankingTransferView> implements com.obledor.android.core.features.views.transfer.socialBanking.SocialBankingTransferView
{

    @Override
    public void hideLoading() {
        SocialBankingTransferView$$State.HideLoadingCommand hideLoadingCommand = new SocialBankingTransferView$$State.HideLoadingCommand();
        // Queued before the view check, so a hideLoading issued while no view is attached still
        // reaches the next view that attaches.
        viewCommands.beforeApply(hideLoadingCommand);

        // The early return leaves the command queued, and afterApply runs only after live delivery
        // has happened.
        if (hasNotView()) {
            return;
        }

        for( com.obledor.android.core.features.views.transfer.socialBanking.SocialBankingTransferView view: views) {
            view.hideLoading();
        }

        // Dropping the command here means a view attaching later does not get a stale hideLoading
        // replayed.
        viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onAddContactError(String errorMessage, ErrorObj errorObj) {
        SocialBankingTransferView$$State.OnAddContactErrorCommand onAddContactErrorCommand = new SocialBankingTransferView$$State.OnAddContactErrorCommand(errorMessage, errorObj);
        // For example, with no view attached, onAddContactError followed by hideLoading leaves two
        // commands queued, and both are replayed in call order on attach.
        viewCommands.beforeApply(onAddContactErrorCommand);

        if (hasNotView()) {
            return;
        }

        for( com.obledor.android.core.features.views.transfer.socialBanking.SocialBankingTransferView view: views) {
            view.onAddContactError(errorMessage, errorObj);
        }

        viewCommands.afterApply(onAddContactErrorCommand);
    }

    @Override
    public void onAddContactSuccess(SocialBankingContactsWithCrossContactOutput output) {
        SocialBankingTransferView$$State.OnAddContactSuccessCommand onAddContactSuccessCommand = new SocialBankingTransferView$$State.OnAddContactSuccessCommand(output);
        // The contacts output stays in the command until a view receives it, so a result that
        // arrives while detached is not dropped.
        viewCommands.beforeApply(onAddContactSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for( com.obledor.android.core.features.views.transfer.socialBanking.SocialBankingTransferView view: views) {
            view.onAddContactSuccess(output);
        }

        viewCommands.afterApply(onAddContactSuccessCommand);
    }

    @Override
    public void onGetInternationalCodesError(String errorMessage, ErrorObj errorObj) {
        SocialBankingTransferView$$State.OnGetInternationalCodesErrorCommand onGetInternationalCodesErrorCommand = new SocialBankingTransferView$$State.OnGetInternationalCodesErrorCommand(errorMessage, errorObj);
        // The error message and error object travel together, so a replay delivers them as one
        // onGetInternationalCodesError call.
        viewCommands.beforeApply(onGetInternationalCodesErrorCommand);

        if (hasNotView()) {
            return;
        }

        for( com.obledor.android.core.features.views.transfer.socialBanking.SocialBankingTransferView view: views) {
            view.onGetInternationalCodesError(errorMessage, errorObj);
        }

        viewCommands.afterApply(onGetInternationalCodesErrorCommand);
    }

    @Override
    public void onGetInternationalCodesSuccess(SocialBankingInternationalCodesOutput output) {
        SocialBankingTransferView$$State.OnGetInternationalCodesSuccessCommand onGetInternationalCodesSuccessCommand = new SocialBankingTransferView$$State.OnGetInternationalCodesSuccessCommand(output);
        // Once afterApply has run, a view that attaches later will not receive these international
        // codes from the queue.
        viewCommands.beforeApply(onGetInternationalCodesSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for( com.obledor.android.core.features.views.transfer.socialBanking.SocialBankingTransferView view: views) {
            view.onGetInternationalCodesSuccess(output);
        }

        viewCommands.afterApply(onGetInternationalCodesSuccessCommand);
    }

    @Override
    public void onMandatoryPermissionsFailed(String errorMessage, ErrorObj errorObj, List<String> deniedPermissions) {
        // The denied permission list is stored as passed, so the replayed call receives that same
        // list object.
        SocialBankingTransferView$$State.OnMandatoryPermissionsFailedCommand onMandatoryPermissionsFailedCommand = new SocialBankingTransferView$$State.OnMandatoryPermissionsFailedCommand(errorMessage, errorObj, deniedPermissions);
        viewCommands.beforeApply(onMandatoryPermissionsFailedCommand);

        if (hasNotView()) {
            return;
        }

        for( com.obledor.android.core.features.views.transfer.socialBanking.SocialBankingTransferView view: views) {
            // Each attached view receives the same errorMessage, errorObj and list instance.
            view.onMandatoryPermissionsFailed(errorMessage, errorObj, deniedPermissions);
        }

        viewCommands.afterApply(onMandatoryPermissionsFailedCommand);
    }

    @Override
    public void onSocialBankingCrossContactSubscriptionsFailed(String errorMessage, ErrorObj errorObj) {
        SocialBankingTransferView$$State.OnSocialBankingCrossContactSubscriptionsFailedCommand onSocialBankingCrossContactSubscriptionsFailedCommand = new SocialBankingTransferView$$State.OnSocialBankingCrossContactSubscriptionsFailedCommand(errorMessage, errorObj);
        // Subscription failure and subscription success each have their own command, so a replay
        // delivers whichever outcome was reported, or both in call order if both arrived while
        // detached.
        viewCommands.beforeApply(onSocialBankingCrossContactSubscriptionsFailedCommand);

        if (hasNotView()) {
            return;
        }

        for( com.obledor.android.core.features.views.transfer.socialBanking.SocialBankingTransferView view: views) {
            view.onSocialBankingCrossContactSubscriptionsFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onSocialBankingCrossContactSubscriptionsFailedCommand);
    }

    @Override
    public void onSocialBankingCrossContactSubscriptionsSuccess(SocialBankingContactsWithCrossContactOutput output) {
        SocialBankingTransferView$$State.OnSocialBankingCrossContactSubscriptionsSuccessCommand onSocialBankingCrossContactSubscriptionsSuccessCommand = new SocialBankingTransferView$$State.OnSocialBankingCrossContactSubscriptionsSuccessCommand(output);
        // The cross-contact output uses the same type as onAddContactSuccess, but it goes through
        // its own command and tag, so the view receives it on this method.
        viewCommands.beforeApply(onSocialBankingCrossContactSubscriptionsSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for( com.obledor.android.core.features.views.transfer.socialBanking.SocialBankingTransferView view: views) {
            view.onSocialBankingCrossContactSubscriptionsSuccess(output);
        }

        viewCommands.afterApply(onSocialBankingCrossContactSubscriptionsSuccessCommand);
    }

    @Override
    public void onSocialBankingTransferFailed(String errorMessage, ErrorObj errorObj) {
        SocialBankingTransferView$$State.OnSocialBankingTransferFailedCommand onSocialBankingTransferFailedCommand = new SocialBankingTransferView$$State.OnSocialBankingTransferFailedCommand(errorMessage, errorObj);
        // A transfer failure reported while no view is attached is queued and shown on the next
        // attach; one reported with a view present is delivered once and then cleared.
        viewCommands.beforeApply(onSocialBankingTransferFailedCommand);

        if (hasNotView()) {
            return;
        }

        for( com.obledor.android.core.features.views.transfer.socialBanking.SocialBankingTransferView view: views) {
            view.onSocialBankingTransferFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onSocialBankingTransferFailedCommand);
    }

    @Override
    public void onSocialBankingTransferSuccess(BaseTransactionOutput transactionOutput) {
        SocialBankingTransferView$$State.OnSocialBankingTransferSuccessCommand onSocialBankingTransferSuccessCommand = new SocialBankingTransferView$$State.OnSocialBankingTransferSuccessCommand(transactionOutput);
        // A successful transfer result follows the same rule and is never delivered twice through
        // this queue.
        viewCommands.beforeApply(onSocialBankingTransferSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for( com.obledor.android.core.features.views.transfer.socialBanking.SocialBankingTransferView view: views) {
            view.onSocialBankingTransferSuccess(transactionOutput);
        }

        viewCommands.afterApply(onSocialBankingTransferSuccessCommand);
    }

    @Override
    public void showLoading() {
        SocialBankingTransferView$$State.ShowLoadingCommand showLoadingCommand = new SocialBankingTransferView$$State.ShowLoadingCommand();
        // For example, showLoading, then onSocialBankingTransferSuccess, then hideLoading while
        // detached replays all three in that order, leaving the view with loading hidden.
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for( com.obledor.android.core.features.views.transfer.socialBanking.SocialBankingTransferView view: views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void userInvalidateMandatoryPermission(String errorMessage, ErrorObj errorObj, List<String> deniedPermissions) {
        SocialBankingTransferView$$State.UserInvalidateMandatoryPermissionCommand userInvalidateMandatoryPermissionCommand = new SocialBankingTransferView$$State.UserInvalidateMandatoryPermissionCommand(errorMessage, errorObj, deniedPermissions);
        // This call has the same arguments as onMandatoryPermissionsFailed but its own command and
        // tag, so the view sees the two as distinct calls.
        viewCommands.beforeApply(userInvalidateMandatoryPermissionCommand);

        if (hasNotView()) {
            return;
        }

        for( com.obledor.android.core.features.views.transfer.socialBanking.SocialBankingTransferView view: views) {
            view.userInvalidateMandatoryPermission(errorMessage, errorObj, deniedPermissions);
        }

        // Removes the permission command only after every attached view has handled it.
        viewCommands.afterApply(userInvalidateMandatoryPermissionCommand);
    }

    /**
     * Replay counterpart of hideLoading; the queue calls apply on a view that attaches while this
     * command is pending.
     */
    public class HideLoadingCommand extends ViewCommand<com.obledor.android.core.features.views.transfer.socialBanking.SocialBankingTransferView> {
        HideLoadingCommand() {
            // The tag equals the interface method's name, and OneExecutionStateStrategy sets when
            // the queue adds and removes the command.
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(com.obledor.android.core.features.views.transfer.socialBanking.SocialBankingTransferView mvpView) {
            mvpView.hideLoading();
        }
    }

    public class OnSocialBankingTransferFailedCommand extends ViewCommand<com.obledor.android.core.features.views.transfer.socialBanking.SocialBankingTransferView> {
        /**
         * These fields are fixed at construction and replayed unchanged by apply.
         */
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnSocialBankingTransferFailedCommand(String errorMessage,ErrorObj errorObj) {
            super("onSocialBankingTransferFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(com.obledor.android.core.features.views.transfer.socialBanking.SocialBankingTransferView mvpView) {
            mvpView.onSocialBankingTransferFailed(errorMessage, errorObj);
        }
    }

    public class OnSocialBankingTransferSuccessCommand extends ViewCommand<com.obledor.android.core.features.views.transfer.socialBanking.SocialBankingTransferView> {
        /**
         * Holds the transfer result for replay on a view that attaches before live delivery.
         */
        public final BaseTransactionOutput transactionOutput;

        OnSocialBankingTransferSuccessCommand(BaseTransactionOutput transactionOutput) {
            super("onSocialBankingTransferSuccess", OneExecutionStateStrategy.class);
            this.transactionOutput = transactionOutput;
        }

        @Override
        public void apply(com.obledor.android.core.features.views.transfer.socialBanking.SocialBankingTransferView mvpView) {
            mvpView.onSocialBankingTransferSuccess(transactionOutput);
        }
    }

    /**
     * Created only by onAddContactError; it carries that call's two arguments until delivery.
     */
    public class OnAddContactErrorCommand extends ViewCommand<com.obledor.android.core.features.views.transfer.socialBanking.SocialBankingTransferView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnAddContactErrorCommand(String errorMessage,ErrorObj errorObj) {
            super("onAddContactError", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(com.obledor.android.core.features.views.transfer.socialBanking.SocialBankingTransferView mvpView) {
            mvpView.onAddContactError(errorMessage, errorObj);
        }
    }

    public class OnAddContactSuccessCommand extends ViewCommand<com.obledor.android.core.features.views.transfer.socialBanking.SocialBankingTransferView> {
        /**
         * Holds the add-contact result, which is the same type as the cross-contact subscription
         * result but replayed to a different view method.
         */
        public final SocialBankingContactsWithCrossContactOutput output;

        OnAddContactSuccessCommand(SocialBankingContactsWithCrossContactOutput output) {
            super("onAddContactSuccess", OneExecutionStateStrategy.class);
            this.output = output;
        }

        @Override
        public void apply(com.obledor.android.core.features.views.transfer.socialBanking.SocialBankingTransferView mvpView) {
            mvpView.onAddContactSuccess(output);
        }
    }

    public class OnGetInternationalCodesErrorCommand extends ViewCommand<com.obledor.android.core.features.views.transfer.socialBanking.SocialBankingTransferView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnGetInternationalCodesErrorCommand(String errorMessage,ErrorObj errorObj) {
            super("onGetInternationalCodesError", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(com.obledor.android.core.features.views.transfer.socialBanking.SocialBankingTransferView mvpView) {
            mvpView.onGetInternationalCodesError(errorMessage, errorObj);
        }
    }

    public class OnGetInternationalCodesSuccessCommand extends ViewCommand<com.obledor.android.core.features.views.transfer.socialBanking.SocialBankingTransferView> {
        /**
         * Holds the international-codes result until a view receives it.
         */
        public final SocialBankingInternationalCodesOutput output;

        OnGetInternationalCodesSuccessCommand(SocialBankingInternationalCodesOutput output) {
            super("onGetInternationalCodesSuccess", OneExecutionStateStrategy.class);
            this.output = output;
        }

        @Override
        public void apply(com.obledor.android.core.features.views.transfer.socialBanking.SocialBankingTransferView mvpView) {
            mvpView.onGetInternationalCodesSuccess(output);
        }
    }

    /**
     * Created only by onSocialBankingCrossContactSubscriptionsFailed; it replays that failure with
     * its stored message and error object.
     */
    public class OnSocialBankingCrossContactSubscriptionsFailedCommand extends ViewCommand<com.obledor.android.core.features.views.transfer.socialBanking.SocialBankingTransferView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnSocialBankingCrossContactSubscriptionsFailedCommand(String errorMessage,ErrorObj errorObj) {
            super("onSocialBankingCrossContactSubscriptionsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(com.obledor.android.core.features.views.transfer.socialBanking.SocialBankingTransferView mvpView) {
            mvpView.onSocialBankingCrossContactSubscriptionsFailed(errorMessage, errorObj);
        }
    }

    public class OnSocialBankingCrossContactSubscriptionsSuccessCommand extends ViewCommand<com.obledor.android.core.features.views.transfer.socialBanking.SocialBankingTransferView> {
        /**
         * Holds the subscription result for replay to
         * onSocialBankingCrossContactSubscriptionsSuccess.
         */
        public final SocialBankingContactsWithCrossContactOutput output;

        OnSocialBankingCrossContactSubscriptionsSuccessCommand(SocialBankingContactsWithCrossContactOutput output) {
            super("onSocialBankingCrossContactSubscriptionsSuccess", OneExecutionStateStrategy.class);
            this.output = output;
        }

        @Override
        public void apply(com.obledor.android.core.features.views.transfer.socialBanking.SocialBankingTransferView mvpView) {
            mvpView.onSocialBankingCrossContactSubscriptionsSuccess(output);
        }
    }

    public class OnMandatoryPermissionsFailedCommand extends ViewCommand<com.obledor.android.core.features.views.transfer.socialBanking.SocialBankingTransferView> {
        public final String errorMessage;
        public final ErrorObj errorObj;
        /**
         * Stored by reference, so apply hands the view the exact list given to
         * onMandatoryPermissionsFailed.
         */
        public final List<String> deniedPermissions;

        OnMandatoryPermissionsFailedCommand(String errorMessage,ErrorObj errorObj,List<String> deniedPermissions) {
            super("onMandatoryPermissionsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
            this.deniedPermissions = deniedPermissions;
        }

        @Override
        public void apply(com.obledor.android.core.features.views.transfer.socialBanking.SocialBankingTransferView mvpView) {
            mvpView.onMandatoryPermissionsFailed(errorMessage, errorObj, deniedPermissions);
        }
    }

    /**
     * Replay counterpart of showLoading, created only by that method.
     */
    public class ShowLoadingCommand extends ViewCommand<com.obledor.android.core.features.views.transfer.socialBanking.SocialBankingTransferView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(com.obledor.android.core.features.views.transfer.socialBanking.SocialBankingTransferView mvpView) {
            mvpView.showLoading();
        }
    }

    public class UserInvalidateMandatoryPermissionCommand extends ViewCommand<com.obledor.android.core.features.views.transfer.socialBanking.SocialBankingTransferView> {
        public final String errorMessage;
        public final ErrorObj errorObj;
        /**
         * Stored by reference, so the list passed to userInvalidateMandatoryPermission reaches the
         * view through apply.
         */
        public final List<String> deniedPermissions;

        UserInvalidateMandatoryPermissionCommand(String errorMessage,ErrorObj errorObj,List<String> deniedPermissions) {
            super("userInvalidateMandatoryPermission", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
            this.deniedPermissions = deniedPermissions;
        }

        @Override
        public void apply(com.obledor.android.core.features.views.transfer.socialBanking.SocialBankingTransferView mvpView) {
            mvpView.userInvalidateMandatoryPermission(errorMessage, errorObj, deniedPermissions);
        }
    }
}
