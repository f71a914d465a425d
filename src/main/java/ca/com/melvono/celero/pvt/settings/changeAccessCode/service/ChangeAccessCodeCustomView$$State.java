/*
 * Stands in for ChangeAccessCodeCustomView inside the presenter. Each view method wraps its
 * arguments in a command, records the command in viewCommands, calls the same method directly on
 * every attached view, and then marks the command applied. Every command uses
 * OneExecutionStateStrategy. A command issued while no view is attached skips afterApply, so it
 * stays queued and reaches a view through apply once one attaches; after it has been applied it is
 * not delivered again.
 */
package ca.com.melvono.celero.pvt.settings.changeAccessCode.service;

import ca.com.melvono.celero.customNetwork.ResponseObjectResultCredentials;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class ChangeAccessCodeCustomView$$State extends MvpViewState<ChangeAccessCodeCustomView> implements ChangeAccessCodeCustomView {

    /**
     * Keeps the message and error so a queued failure can still be delivered to a view that
     * attaches later.
     */
    public class OnChangeAccessCodeFailedCommand extends ViewCommand<ChangeAccessCodeCustomView> {
        public final String errorMessage;
        public final ErrorObj errorOb;

        OnChangeAccessCodeFailedCommand(String errorMessage, ErrorObj errorOb) {
            // The string names the view method and tags the command in the queue; the strategy
            // class decides when the command leaves it.
            super("onChangeAccessCodeFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorOb = errorOb;
        }

        /**
         * apply is how a queued command reaches a view; the methods further down call attached
         * views directly and do not go through it.
         */
        public void apply(ChangeAccessCodeCustomView mvpView) {
            mvpView.onChangeAccessCodeFailed(this.errorMessage, this.errorOb);
        }
    }

    public class OnChangeAccessCodeSuccessCommand extends ViewCommand<ChangeAccessCodeCustomView> {
        public final ResponseObjectResultCredentials response;

        OnChangeAccessCodeSuccessCommand(ResponseObjectResultCredentials response) {
            super("onChangeAccessCodeSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        public void apply(ChangeAccessCodeCustomView mvpView) {
            mvpView.onChangeAccessCodeSuccess(this.response);
        }
    }

    /**
     * Takes no arguments, but queues and replays in the same way as the result commands.
     */
    public class ShowLoadingCommand extends ViewCommand<ChangeAccessCodeCustomView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        public void apply(ChangeAccessCodeCustomView mvpView) {
            mvpView.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<ChangeAccessCodeCustomView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        public void apply(ChangeAccessCodeCustomView mvpView) {
            mvpView.hideLoading();
        }
    }

    @Override
    public void onChangeAccessCodeFailed(String message, ErrorObj errorObj) {
        OnChangeAccessCodeFailedCommand onChangeAccessCodeFailedCommand = new OnChangeAccessCodeFailedCommand(message, errorObj);
        // beforeApply runs even when no view is attached, so the strategy can hold the command for
        // later.
        this.viewCommands.beforeApply(onChangeAccessCodeFailedCommand);
        // hasNotView being true means nothing is attached; then afterApply is skipped and the
        // command stays queued.
        if (!this.hasNotView()) {
            for (ChangeAccessCodeCustomView next : this.views) {
                next.onChangeAccessCodeFailed(message, errorObj);
            }
            // Called only after every attached view has been notified; with this strategy it
            // removes the command so it is not replayed.
            this.viewCommands.afterApply(onChangeAccessCodeFailedCommand);
        }
    }

    @Override
    public void onChangeAccessCodeSuccess(ResponseObjectResultCredentials response) {
        OnChangeAccessCodeSuccessCommand onChangeAccessCodeSuccessCommand = new OnChangeAccessCodeSuccessCommand(response);
        this.viewCommands.beforeApply(onChangeAccessCodeSuccessCommand);
        if (!this.hasNotView()) {
            for (ChangeAccessCodeCustomView next : this.views) {
                next.onChangeAccessCodeSuccess(response);
            }
            this.viewCommands.afterApply(onChangeAccessCodeSuccessCommand);
        }
    }

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        this.viewCommands.beforeApply(hideLoadingCommand);
        if (!this.hasNotView()) {
            for (ChangeAccessCodeCustomView next : this.views) {
                next.hideLoading();
            }
            this.viewCommands.afterApply(hideLoadingCommand);
        }
    }

    @Override
    public void showLoading() {
        // Same record, deliver, mark-applied sequence as the result commands, so a loading state
        // raised before a view attaches still reaches it.
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);
        if (!this.hasNotView()) {
            for (ChangeAccessCodeCustomView next : this.views) {
                next.showLoading();
            }
            this.viewCommands.afterApply(showLoadingCommand);
        }
    }
}
