/*
 * Routes each challenge-credentials view call through Moxy's command queue, so that a call made
 * while no view is attached is still delivered later. Each interface method wraps its arguments in
 * a matching nested command and passes it to viewCommands.beforeApply. It then stops if no view is
 * attached, or else calls the same method on every attached view and finishes with afterApply.
 * Every command uses OneExecutionStateStrategy, so a queued command reaches the next attaching
 * view once and is then dropped.
 */
package com.obledor.android.core.features.views.generic;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.generic.ChallengeOutput;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class ChallengeCredentialsView$$State extends MvpViewState<ChallengeCredentialsView> implements ChallengeCredentialsView {

    @Override
    public void onChallengeFailed(String errorMessage, ErrorObj errorObj) {
        ChallengeCredentialsView$$State.OnChallengeFailedCommand onChallengeFailedCommand = new ChallengeCredentialsView$$State.OnChallengeFailedCommand(errorMessage, errorObj);
        // beforeApply has to run before the view check because this call is what puts the command
        // in the queue. A failure reported while the screen is detached therefore still reaches
        // the user once a view attaches.
        this.viewCommands.beforeApply(onChallengeFailedCommand);
        // Returning early skips afterApply, which is why the command stays queued and is replayed
        // on the next attach instead of being lost.
        if (this.hasNotView()) {
            return;
        }

        for (ChallengeCredentialsView v : views) {
            v.onChallengeFailed(errorMessage, errorObj);
        }

        // With this strategy, afterApply takes out the command that was just delivered, so a view
        // that detaches and reattaches does not see the same failure twice.
        this.viewCommands.afterApply(onChallengeFailedCommand);
    }

    @Override
    public void onChallengeSuccess(ChallengeOutput challengeOutput) {
        ChallengeCredentialsView$$State.OnChallengeSuccessCommand onChallengeSuccessCommand = new ChallengeCredentialsView$$State.OnChallengeSuccessCommand(challengeOutput);
        // The success result goes through the same queue as failures, so replay keeps the order of
        // calls: a failure and then a success sent while detached are applied in that order.
        this.viewCommands.beforeApply(onChallengeSuccessCommand);
        if (this.hasNotView()) {
            return;
        }

        for (ChallengeCredentialsView v : views) {
            v.onChallengeSuccess(challengeOutput);
        }

        this.viewCommands.afterApply(onChallengeSuccessCommand);
    }

    @Override
    public void showLoading() {
        ChallengeCredentialsView$$State.ShowLoadingCommand showLoadingCommand = new ChallengeCredentialsView$$State.ShowLoadingCommand();
        // Loading commands are queued separately from each other. If showLoading and then
        // hideLoading are called while detached, both are replayed in that order, and the view
        // ends with loading hidden.
        this.viewCommands.beforeApply(showLoadingCommand);
        if (this.hasNotView()) {
            return;
        }

        for (ChallengeCredentialsView v : views) {
            v.showLoading();
        }

        this.viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void hideLoading() {
        ChallengeCredentialsView$$State.HideLoadingCommand hideLoadingCommand = new ChallengeCredentialsView$$State.HideLoadingCommand();
        this.viewCommands.beforeApply(hideLoadingCommand);
        if (this.hasNotView()) {
            return;
        }

        for (ChallengeCredentialsView v : views) {
            v.hideLoading();
        }

        this.viewCommands.afterApply(hideLoadingCommand);
    }

    public class OnChallengeFailedCommand extends ViewCommand<ChallengeCredentialsView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnChallengeFailedCommand(String errorMessage, ErrorObj errorObj) {
            // The first argument is the method name used as the command's tag. The strategy class
            // decides that the command stays queued only until it has run once.
            super("onChallengeFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(ChallengeCredentialsView mvpView) {
            // Replay calls this on a newly attached view and passes the arguments captured in the
            // constructor, not current values.
            mvpView.onChallengeFailed(this.errorMessage, this.errorObj);
        }
    }

    public class OnChallengeSuccessCommand extends ViewCommand<ChallengeCredentialsView> {
        public final ChallengeOutput output;

        OnChallengeSuccessCommand(ChallengeOutput output) {
            super("onChallengeSuccess", OneExecutionStateStrategy.class);
            this.output = output;
        }

        @Override
        public void apply(ChallengeCredentialsView mvpView) {
            // The output object is passed by the reference stored at construction, so replay
            // delivers the same instance the presenter supplied.
            mvpView.onChallengeSuccess(this.output);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<ChallengeCredentialsView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ChallengeCredentialsView mvpView) {
            mvpView.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<ChallengeCredentialsView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ChallengeCredentialsView mvpView) {
            // This runs only during replay. Direct calls reach attached views through hideLoading
            // in the outer class, not through this method.
            mvpView.hideLoading();
        }
    }
}
