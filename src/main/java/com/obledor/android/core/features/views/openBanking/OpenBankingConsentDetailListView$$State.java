/*
 * Relays consent-detail-list callbacks and loading toggles from a presenter to every attached
 * view, and buffers each call as a command so a view that attaches later still receives it. Each
 * public method wraps its arguments in a command and hands it to the shared viewCommands queue
 * through beforeApply. It then calls the same method on each view in views and finishes with
 * afterApply. Every command uses OneExecutionStateStrategy, so it is queued on beforeApply and
 * dropped on afterApply. With no view attached, the early return skips afterApply, and the command
 * waits in the queue to be replayed once.
 */
package com.obledor.android.core.features.views.openBanking;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.openBanking.UserConsentDetailListOutput;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class OpenBankingConsentDetailListView$$State extends MvpViewState<OpenBankingConsentDetailListView> implements OpenBankingConsentDetailListView {
    @Override
    public void hideLoading() {
        // The command is built before the view check so the call is recorded even when no view is
        // listening.
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        this.viewCommands.beforeApply(hideLoadingCommand);

        // Returning here leaves the command queued, because afterApply only runs once some view
        // has actually received the call.
        if (hasNotView()) {
            return;
        }

        for (OpenBankingConsentDetailListView view : views) {
            view.hideLoading();
        }

        // Under OneExecutionStateStrategy this removes the command from the queue, so a view
        // attaching later does not see the loader hidden a second time.
        this.viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onGetUserConsentDetailListFailed(String errorMessage, ErrorObj errorObj) {
        // errorMessage and errorObj are stored by reference without checks, so a replay after
        // reattaching delivers the same values, null included.
        OnGetUserConsentDetailListFailedCommand onGetUserConsentDetailListFailedCommand = new OnGetUserConsentDetailListFailedCommand(errorMessage, errorObj);
        this.viewCommands.beforeApply(onGetUserConsentDetailListFailedCommand);

        if (hasNotView()) {
            return;
        }

        for (OpenBankingConsentDetailListView view : views) {
            view.onGetUserConsentDetailListFailed(errorMessage, errorObj);
        }

        this.viewCommands.afterApply(onGetUserConsentDetailListFailedCommand);
    }

    @Override
    public void onGetUserConsentDetailListSuccess(UserConsentDetailListOutput userConsentDetailListOutput) {
        // The output object is held by reference in the command until the command is applied and
        // removed from the queue.
        OnGetUserConsentDetailListSuccessCommand onGetUserConsentDetailListSuccessCommand = new OnGetUserConsentDetailListSuccessCommand(userConsentDetailListOutput);
        this.viewCommands.beforeApply(onGetUserConsentDetailListSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for (OpenBankingConsentDetailListView view : views) {
            view.onGetUserConsentDetailListSuccess(userConsentDetailListOutput);
        }

        this.viewCommands.afterApply(onGetUserConsentDetailListSuccessCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (OpenBankingConsentDetailListView view : views) {
            view.showLoading();
        }

        this.viewCommands.afterApply(showLoadingCommand);
    }


    /**
     * Replays hideLoading on a single view; the tag string is the method name, and the strategy
     * class decides how the queue treats the command.
     */
    public class HideLoadingCommand extends ViewCommand<OpenBankingConsentDetailListView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OpenBankingConsentDetailListView mvpView) {
            mvpView.hideLoading();
        }
    }

    /**
     * Carries the failure arguments in public final fields so the exact pair passed to
     * onGetUserConsentDetailListFailed can be delivered again.
     */
    public class OnGetUserConsentDetailListFailedCommand extends ViewCommand<OpenBankingConsentDetailListView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnGetUserConsentDetailListFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetUserConsentDetailListFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(OpenBankingConsentDetailListView mvpView) {
            mvpView.onGetUserConsentDetailListFailed(errorMessage, errorObj);
        }
    }

    public class OnGetUserConsentDetailListSuccessCommand extends ViewCommand<OpenBankingConsentDetailListView> {
        public final UserConsentDetailListOutput userConsentDetailListOutput;

        OnGetUserConsentDetailListSuccessCommand(UserConsentDetailListOutput userConsentDetailListOutput) {
            super("onGetUserConsentDetailListSuccess", OneExecutionStateStrategy.class);
            this.userConsentDetailListOutput = userConsentDetailListOutput;
        }

        @Override
        public void apply(OpenBankingConsentDetailListView mvpView) {
            mvpView.onGetUserConsentDetailListSuccess(userConsentDetailListOutput);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<OpenBankingConsentDetailListView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OpenBankingConsentDetailListView mvpView) {
            mvpView.showLoading();
        }
    }
}
