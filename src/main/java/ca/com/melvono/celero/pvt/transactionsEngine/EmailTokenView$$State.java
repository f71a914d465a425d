/*
 * Stands between EmailTokenPresenter and its attached views: each EmailTokenView method becomes a
 * ViewCommand that is queued, sent to every attached view, then settled. All four commands use
 * OneExecutionStateStrategy. A command issued while no view is attached waits in the queue, is
 * applied once when a view attaches, and is then dropped. A command issued while views are
 * attached is applied to each of them and dropped straight away.
 */
package ca.com.melvono.celero.pvt.transactionsEngine;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * State strategy indicates how ViewState will apply commands for view
 */
public class EmailTokenView$$State extends MvpViewState<EmailTokenView> implements EmailTokenView {
    /**
     * Interface methods implementation
     */

    @Override public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // The command is queued first, so if no view is attached the early return leaves it
        // waiting to be replayed on attach.
        viewCommands.beforeApply(hideLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (EmailTokenView view : views) {
            view.hideLoading();
        }

        // Under the one-execution strategy this removes the command from the queue, since every
        // attached view has now received it.
        viewCommands.afterApply(hideLoadingCommand);
    }

    @Override public void onSendEmailTokenFailed(String errorMessage, ErrorObj errorObj) {
        // The arguments are captured in the command so that a later replay shows the same message
        // and ErrorObj.
        OnSendEmailTokenFailedCommand onSendEmailTokenFailedCommand = new OnSendEmailTokenFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(onSendEmailTokenFailedCommand);

        if (hasNotView()) {
            return;
        }

        for (EmailTokenView view : views) {
            view.onSendEmailTokenFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onSendEmailTokenFailedCommand);
    }

    @Override public void onSendEmailTokenSuccess(EmailTokenResponse emailTokenResponse) {
        // The command keeps a reference to the response, so a replay after attach delivers the
        // same object.
        OnSendEmailTokenSuccessCommand onSendEmailTokenSuccessCommand = new OnSendEmailTokenSuccessCommand(emailTokenResponse);
        viewCommands.beforeApply(onSendEmailTokenSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for (EmailTokenView view : views) {
            view.onSendEmailTokenSuccess(emailTokenResponse);
        }

        viewCommands.afterApply(onSendEmailTokenSuccessCommand);
    }

    @Override public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        // For example, showLoading during a view swap finds hasNotView true and returns. When the
        // new view attaches, ShowLoadingCommand.apply runs showLoading once, and the strategy then
        // removes the command.
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (EmailTokenView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * Methods Commands
     */

    public class HideLoadingCommand extends ViewCommand<EmailTokenView> {
        HideLoadingCommand() {
            // The tag names the view method, and the strategy class decides that the command runs
            // once per queuing.
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override public void apply(EmailTokenView mvpView) {
            mvpView.hideLoading();
        }
    }

    public class OnSendEmailTokenFailedCommand extends ViewCommand<EmailTokenView> {
        public final String errorMessage;

        public final ErrorObj errorObj;

        OnSendEmailTokenFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onSendEmailTokenFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override public void apply(EmailTokenView mvpView) {
            mvpView.onSendEmailTokenFailed(errorMessage, errorObj);
        }
    }

    public class OnSendEmailTokenSuccessCommand extends ViewCommand<EmailTokenView> {
        public final EmailTokenResponse emailTokenResponse;

        OnSendEmailTokenSuccessCommand(EmailTokenResponse emailTokenResponse) {
            super("onSendEmailTokenSuccess", OneExecutionStateStrategy.class);
            this.emailTokenResponse = emailTokenResponse;
        }

        @Override public void apply(EmailTokenView mvpView) {
            mvpView.onSendEmailTokenSuccess(emailTokenResponse);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<EmailTokenView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override public void apply(EmailTokenView mvpView) {
            mvpView.showLoading();
        }
    }
}
