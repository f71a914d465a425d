/*
 * Routes every call aimed at the alerts screen through Moxy view commands, covering loading state
 * and the success and failure results for active notifications, alert channels, alert groups,
 * alert subscriptions and account notification subscription. Each method creates a command holding
 * its arguments, queues it with viewCommands.beforeApply, returns early when hasNotView() is true,
 * and otherwise calls the matching method on every attached AlertsView before calling afterApply.
 * All commands use OneExecutionStateStrategy: a command made while no view is attached stays
 * queued, is replayed once on the next attach, and is then dropped, so several queued results
 * replay in the order they were made.
 */
package com.obledor.android.core.features.views.alerts;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.alerts.ActiveNotificationsOutput;
import com.obledor.android.core.model.output.alerts.AlertChannelsOutput;
import com.obledor.android.core.model.output.alerts.AlertGroupsOutput;
import com.obledor.android.core.model.output.alerts.AlertSubscriptionsOutput;
import com.obledor.android.core.model.output.alerts.SubscribeNotificationsAccountOutput;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * A presenter calls these methods as if on the alerts screen; this object decides whether to
 * deliver each call now or hold it for later.
 */
public class AlertsView$$State extends MvpViewState<AlertsView> implements AlertsView {
    @Override
    public void hideLoading() {
        HideLoadingCommand command = new HideLoadingCommand();
        // The command is queued before the view check so that a hideLoading arriving while
        // detached still reaches the next attached view.
        viewCommands.beforeApply(command);

        // With no view attached the command stays queued and this method ends without touching any
        // view.
        if (hasNotView()) {
            return;
        }

        for (AlertsView view : views) {
            view.hideLoading();
        }

        // Once every attached view has run hideLoading, this removes the command, so it is not run
        // again on a later attach.
        viewCommands.afterApply(command);
    }

    @Override
    public void onGetActiveNotificationsFailed(String msgError, ErrorObj error) {
        // Stores the message and error so the failure can be replayed unchanged if no view is
        // attached right now.
        OnGetActiveNotificationsFailedCommand command = new OnGetActiveNotificationsFailedCommand(msgError, error);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AlertsView view : views) {
            view.onGetActiveNotificationsFailed(msgError, error);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onGetActiveNotificationsSuccess(ActiveNotificationsOutput activeNotificationsOutput) {
        // Keeps a reference to the output in the command until it is applied and removed.
        OnGetActiveNotificationsSuccessCommand command = new OnGetActiveNotificationsSuccessCommand(activeNotificationsOutput);

        // The same queue-then-check order as the other methods; skipping beforeApply would leave
        // the result with no queued copy to replay.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AlertsView view : views) {
            view.onGetActiveNotificationsSuccess(activeNotificationsOutput);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onGetAlertChannelsFailed(String msgError, ErrorObj error) {
        // A channels failure is queued independently of the other failure kinds, so each one
        // replays as its own command.
        OnGetAlertChannelsFailedCommand command = new OnGetAlertChannelsFailedCommand(msgError, error);

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AlertsView view : views) {
            view.onGetAlertChannelsFailed(msgError, error);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onGetAlertChannelsSuccess(AlertChannelsOutput alertChannelsOutput) {
        // Wraps the channels output so an attach after this call still receives it.
        OnGetAlertChannelsSuccessCommand command = new OnGetAlertChannelsSuccessCommand(alertChannelsOutput);

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AlertsView view : views) {
            view.onGetAlertChannelsSuccess(alertChannelsOutput);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onGetAlertGroupsFailed(String msgError, ErrorObj error) {
        // For example, if the groups request fails while detached and later succeeds while still
        // detached, both the failure and the success are queued and replay in that order.
        OnGetAlertGroupsFailedCommand command = new OnGetAlertGroupsFailedCommand(msgError, error);

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AlertsView view : views) {
            view.onGetAlertGroupsFailed(msgError, error);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onGetAlertGroupsSuccess(AlertGroupsOutput alertGroupsOutput) {
        // Captures the groups output for immediate delivery or for replay on the next attach.
        OnGetAlertGroupsSuccessCommand command = new OnGetAlertGroupsSuccessCommand(alertGroupsOutput);

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AlertsView view : views) {
            view.onGetAlertGroupsSuccess(alertGroupsOutput);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onGetAlertSubscriptionsFailed(String msgError, ErrorObj error) {
        // Keeps the message and error, null or not, until the command reaches a view.
        OnGetAlertSubscriptionsFailedCommand command = new OnGetAlertSubscriptionsFailedCommand(msgError, error);

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AlertsView view : views) {
            view.onGetAlertSubscriptionsFailed(msgError, error);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onGetAlertSubscriptionsSuccess(AlertSubscriptionsOutput alertSubscriptionsOutput) {
        // Wraps the subscriptions output; afterApply below removes it once attached views have
        // received it.
        OnGetAlertSubscriptionsSuccessCommand command = new OnGetAlertSubscriptionsSuccessCommand(alertSubscriptionsOutput);

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AlertsView view : views) {
            view.onGetAlertSubscriptionsSuccess(alertSubscriptionsOutput);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onSubscribeNotificationsAccountFailed(String msgError, ErrorObj error) {
        // Holds the message and error for the account subscription failure so a later attach can
        // still show it.
        OnSubscribeNotificationsAccountFailedCommand command = new OnSubscribeNotificationsAccountFailedCommand(msgError, error);

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AlertsView view : views) {
            view.onSubscribeNotificationsAccountFailed(msgError, error);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onSubscribeNotificationsAccountSuccess(SubscribeNotificationsAccountOutput subscribeNotificationsAccountOutput) {
        // Wraps the account subscription output in a command so it is not lost if the screen is
        // detached.
        OnSubscribeNotificationsAccountSuccessCommand command = new OnSubscribeNotificationsAccountSuccessCommand(subscribeNotificationsAccountOutput);

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AlertsView view : views) {
            view.onSubscribeNotificationsAccountSuccess(subscribeNotificationsAccountOutput);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand command = new ShowLoadingCommand();
        // Queued before the check like every other call here, so a pending showLoading replays on
        // attach together with any results queued after it.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AlertsView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(command);
    }

    /**
     * apply runs during replay; the tag given to super names the command.
     */
    public class HideLoadingCommand extends ViewCommand<AlertsView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AlertsView mvpView) {
            mvpView.hideLoading();
        }
    }

    /**
     * Both fields are public and final, so the values replayed are the ones captured when the call
     * was made.
     */
    public class OnGetActiveNotificationsFailedCommand extends ViewCommand<AlertsView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnGetActiveNotificationsFailedCommand(String msgError, ErrorObj error) {
            super("onGetActiveNotificationsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = msgError;
            this.errorObj = error;
        }

        @Override
        public void apply(AlertsView mvpView) {
            mvpView.onGetActiveNotificationsFailed(errorMessage, errorObj);
        }
    }

    /**
     * apply hands the view the same output object that was passed to
     * onGetActiveNotificationsSuccess.
     */
    public class OnGetActiveNotificationsSuccessCommand extends ViewCommand<AlertsView> {
        public final ActiveNotificationsOutput activeNotificationsOutput;

        OnGetActiveNotificationsSuccessCommand(ActiveNotificationsOutput activeNotificationsOutput) {
            super("onGetActiveNotificationsSuccess", OneExecutionStateStrategy.class);
            this.activeNotificationsOutput = activeNotificationsOutput;
        }

        @Override
        public void apply(AlertsView mvpView) {
            mvpView.onGetActiveNotificationsSuccess(activeNotificationsOutput);
        }
    }

    /**
     * Holds a channels failure; apply calls onGetAlertChannelsFailed with the stored message and
     * error.
     */
    public class OnGetAlertChannelsFailedCommand extends ViewCommand<AlertsView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnGetAlertChannelsFailedCommand(String msgError, ErrorObj error) {
            super("onGetAlertChannelsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = msgError;
            this.errorObj = error;
        }

        @Override
        public void apply(AlertsView mvpView) {
            mvpView.onGetAlertChannelsFailed(errorMessage, errorObj);
        }
    }

    /**
     * Holds the channels output for onGetAlertChannelsSuccess on replay.
     */
    public class OnGetAlertChannelsSuccessCommand extends ViewCommand<AlertsView> {
        public final AlertChannelsOutput alertChannelsOutput;

        OnGetAlertChannelsSuccessCommand(AlertChannelsOutput alertChannelsOutput) {
            super("onGetAlertChannelsSuccess", OneExecutionStateStrategy.class);
            this.alertChannelsOutput = alertChannelsOutput;
        }

        @Override
        public void apply(AlertsView mvpView) {
            mvpView.onGetAlertChannelsSuccess(alertChannelsOutput);
        }
    }

    /**
     * Holds a groups failure so it is replayed with the arguments it was created with.
     */
    public class OnGetAlertGroupsFailedCommand extends ViewCommand<AlertsView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnGetAlertGroupsFailedCommand(String msgError, ErrorObj error) {
            super("onGetAlertGroupsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = msgError;
            this.errorObj = error;
        }

        @Override
        public void apply(AlertsView mvpView) {
            mvpView.onGetAlertGroupsFailed(errorMessage, errorObj);
        }
    }

    /**
     * Holds the groups output and passes it back to the view when applied.
     */
    public class OnGetAlertGroupsSuccessCommand extends ViewCommand<AlertsView> {
        public final AlertGroupsOutput alertGroupsOutput;

        OnGetAlertGroupsSuccessCommand(AlertGroupsOutput alertGroupsOutput) {
            super("onGetAlertGroupsSuccess", OneExecutionStateStrategy.class);
            this.alertGroupsOutput = alertGroupsOutput;
        }

        @Override
        public void apply(AlertsView mvpView) {
            mvpView.onGetAlertGroupsSuccess(alertGroupsOutput);
        }
    }

    /**
     * Carries a subscriptions failure; its tag string matches the name of the view method it
     * replays.
     */
    public class OnGetAlertSubscriptionsFailedCommand extends ViewCommand<AlertsView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnGetAlertSubscriptionsFailedCommand(String msgError, ErrorObj error) {
            super("onGetAlertSubscriptionsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = msgError;
            this.errorObj = error;
        }

        @Override
        public void apply(AlertsView mvpView) {
            mvpView.onGetAlertSubscriptionsFailed(errorMessage, errorObj);
        }
    }

    /**
     * Carries the subscriptions output from queuing to replay.
     */
    public class OnGetAlertSubscriptionsSuccessCommand extends ViewCommand<AlertsView> {
        public final AlertSubscriptionsOutput alertSubscriptionsOutput;

        OnGetAlertSubscriptionsSuccessCommand(AlertSubscriptionsOutput alertSubscriptionsOutput) {
            super("onGetAlertSubscriptionsSuccess", OneExecutionStateStrategy.class);
            this.alertSubscriptionsOutput = alertSubscriptionsOutput;
        }

        @Override
        public void apply(AlertsView mvpView) {
            mvpView.onGetAlertSubscriptionsSuccess(alertSubscriptionsOutput);
        }
    }

    /**
     * Carries the account subscription failure message and error until the command is applied.
     */
    public class OnSubscribeNotificationsAccountFailedCommand extends ViewCommand<AlertsView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnSubscribeNotificationsAccountFailedCommand(String msgError, ErrorObj error) {
            super("onSubscribeNotificationsAccountFailed", OneExecutionStateStrategy.class);
            this.errorMessage = msgError;
            this.errorObj = error;
        }

        @Override
        public void apply(AlertsView mvpView) {
            mvpView.onSubscribeNotificationsAccountFailed(errorMessage, errorObj);
        }
    }

    /**
     * Carries the account subscription output that apply passes to
     * onSubscribeNotificationsAccountSuccess.
     */
    public class OnSubscribeNotificationsAccountSuccessCommand extends ViewCommand<AlertsView> {
        public final SubscribeNotificationsAccountOutput subscribeNotificationsAccountOutput;

        OnSubscribeNotificationsAccountSuccessCommand(SubscribeNotificationsAccountOutput subscribeNotificationsAccountOutput) {
            super("onSubscribeNotificationsAccountSuccess", OneExecutionStateStrategy.class);
            this.subscribeNotificationsAccountOutput = subscribeNotificationsAccountOutput;
        }

        @Override
        public void apply(AlertsView mvpView) {
            mvpView.onSubscribeNotificationsAccountSuccess(subscribeNotificationsAccountOutput);
        }
    }

    /**
     * Replays showLoading on a newly attached view; any hideLoading queued after it replays
     * afterwards, leaving the view not loading.
     */
    public class ShowLoadingCommand extends ViewCommand<AlertsView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AlertsView mvpView) {
            mvpView.showLoading();
        }
    }
}
