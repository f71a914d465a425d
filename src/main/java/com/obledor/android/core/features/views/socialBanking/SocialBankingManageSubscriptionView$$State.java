/*
 * Lets a presenter drive the subscription-management screen whether or not a view is attached, by
 * buffering and forwarding each of its six view calls. Each view method wraps its arguments in a
 * matching command object and registers it in the shared viewCommands queue. It then returns early
 * when no view is attached, or calls the same method on every attached view and tells the queue
 * the command was applied. All commands use Moxy's OneExecutionStateStrategy, so a command that no
 * view received stays queued until a view attaches, then runs once and is dropped. Views receive
 * the calls in the order they were made.
 */
package com.obledor.android.core.features.views.socialBanking;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.generic.GenericResultOutput;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class SocialBankingManageSubscriptionView$$State extends MvpViewState<SocialBankingManageSubscriptionView> implements SocialBankingManageSubscriptionView {

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // beforeApply has to run before the view check because it records the command; without it,
        // a hide issued while the screen is detached would be lost.
        this.viewCommands.beforeApply(hideLoadingCommand);

        // With no attached view the method stops here and skips afterApply, leaving the command
        // queued for the next attach.
        if (hasNotView()) return;

        // views holds the currently attached views kept by MvpViewState, and each one gets the
        // call, so two attached instances both hide their loader.
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            SocialBankingManageSubscriptionView view = (SocialBankingManageSubscriptionView)iterator.next();
            view.hideLoading();
        }

        // Under OneExecutionStateStrategy this removes the command from the queue, so a view that
        // attaches later does not see this hide again.
        this.viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onSocialBankingActivationFailed(String errorMessage, ErrorObj errorObj) {
        // The command keeps errorMessage and errorObj so that a later delivery passes the same
        // values; nothing here checks either one for null.
        OnSocialBankingActivationFailedCommand onSocialBankingActivationFailedCommand =
                new OnSocialBankingActivationFailedCommand(errorMessage, errorObj);
        this.viewCommands.beforeApply(onSocialBankingActivationFailedCommand);

        if (hasNotView()) return;

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            SocialBankingManageSubscriptionView view = (SocialBankingManageSubscriptionView)iterator.next();
            view.onSocialBankingActivationFailed(errorMessage, errorObj);
        }

        this.viewCommands.afterApply(onSocialBankingActivationFailedCommand);
    }

    @Override
    public void onSocialBankingActivationSuccess(GenericResultOutput genericResultOutput) {
        // The result object is stored by reference, so a delayed delivery shows it as it is at
        // that time.
        OnSocialBankingActivationSuccessCommand onSocialBankingActivationSuccessCommand = new OnSocialBankingActivationSuccessCommand(genericResultOutput);
        this.viewCommands.beforeApply(onSocialBankingActivationSuccessCommand);

        if (hasNotView()) return;

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            SocialBankingManageSubscriptionView view = (SocialBankingManageSubscriptionView)iterator.next();
            view.onSocialBankingActivationSuccess(genericResultOutput);
        }

        this.viewCommands.afterApply(onSocialBankingActivationSuccessCommand);
    }

    @Override
    public void onSocialBankingDeactivationFailed(String errorMessage, ErrorObj errorObj) {
        OnSocialBankingDeactivationFailedCommand onSocialBankingDeactivationFailedCommand =
                new OnSocialBankingDeactivationFailedCommand(errorMessage, errorObj);
        this.viewCommands.beforeApply(onSocialBankingDeactivationFailedCommand);

        // Same early exit as the other methods: a deactivation failure reported while detached is
        // shown when a view next attaches.
        if (hasNotView()) return;

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            SocialBankingManageSubscriptionView view = (SocialBankingManageSubscriptionView)iterator.next();
            view.onSocialBankingDeactivationFailed(errorMessage, errorObj);
        }

        this.viewCommands.afterApply(onSocialBankingDeactivationFailedCommand);
    }

    @Override
    public void onSocialBankingDeactivationSuccess(GenericResultOutput genericResultOutput) {
        // The success and failure commands carry different tags, so a queued deactivation failure
        // and success can both wait and be delivered in order.
        OnSocialBankingDeactivationSuccessCommand onSocialBankingDeactivationSuccessCommand =
                new OnSocialBankingDeactivationSuccessCommand(genericResultOutput);
        this.viewCommands.beforeApply(onSocialBankingDeactivationSuccessCommand);

        if (hasNotView()) return;

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            SocialBankingManageSubscriptionView view = (SocialBankingManageSubscriptionView)iterator.next();
            view.onSocialBankingDeactivationSuccess(genericResultOutput);
        }

        this.viewCommands.afterApply(onSocialBankingDeactivationSuccessCommand);
    }

    @Override
    public void showLoading() {
        // Example: if showLoading and then hideLoading are called while detached, both commands
        // wait in that order, and on attach the view shows and then hides its loader before both
        // are removed.
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) return;

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            SocialBankingManageSubscriptionView view = (SocialBankingManageSubscriptionView)iterator.next();
            view.showLoading();
        }

        this.viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * Calls hideLoading on a single view when a queued command is delivered; the tag and strategy
     * class passed to super decide where the queue places this command and when it removes it.
     */
    public class HideLoadingCommand extends ViewCommand<SocialBankingManageSubscriptionView> {

        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SocialBankingManageSubscriptionView mvpView) {

            mvpView.hideLoading();
        }
    }

    public class ShowLoadingCommand extends ViewCommand<SocialBankingManageSubscriptionView> {

        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SocialBankingManageSubscriptionView mvpView) {

            mvpView.showLoading();
        }
    }

    /**
     * Holds the failure arguments in final fields, so a queued command cannot change between being
     * queued and being delivered.
     */
    public class OnSocialBankingDeactivationFailedCommand extends ViewCommand<SocialBankingManageSubscriptionView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnSocialBankingDeactivationFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onSocialBankingDeactivationFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(SocialBankingManageSubscriptionView mvpView) {

            mvpView.onSocialBankingDeactivationFailed(errorMessage, errorObj);
        }
    }

    /**
     * Carries the deactivation result so that a view attaching late still gets the outcome through
     * apply.
     */
    public class OnSocialBankingDeactivationSuccessCommand extends ViewCommand<SocialBankingManageSubscriptionView> {
        public final GenericResultOutput genericResultOutput;

        OnSocialBankingDeactivationSuccessCommand(GenericResultOutput genericResultOutput) {
            super("onSocialBankingDeactivationSuccess", OneExecutionStateStrategy.class);
            this.genericResultOutput = genericResultOutput;
        }

        @Override
        public void apply(SocialBankingManageSubscriptionView mvpView) {

            mvpView.onSocialBankingDeactivationSuccess(genericResultOutput);
        }
    }

    /**
     * Its tag differs from the deactivation failure tag, so failures of the two operations stay
     * separate entries in the queue.
     */
    public class OnSocialBankingActivationFailedCommand extends ViewCommand<SocialBankingManageSubscriptionView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnSocialBankingActivationFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onSocialBankingActivationFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(SocialBankingManageSubscriptionView mvpView) {

            mvpView.onSocialBankingActivationFailed(errorMessage, errorObj);
        }
    }

    public class OnSocialBankingActivationSuccessCommand extends ViewCommand<SocialBankingManageSubscriptionView> {
        public final GenericResultOutput genericResultOutput;

        OnSocialBankingActivationSuccessCommand(GenericResultOutput genericResultOutput) {
            super("onSocialBankingActivationSuccess", OneExecutionStateStrategy.class);
            this.genericResultOutput = genericResultOutput;
        }

        @Override
        public void apply(SocialBankingManageSubscriptionView mvpView) {

            // Called during delivery to an attached view; the method forwards the stored result
            // and does nothing else.
            mvpView.onSocialBankingActivationSuccess(genericResultOutput);
        }
    }
}
