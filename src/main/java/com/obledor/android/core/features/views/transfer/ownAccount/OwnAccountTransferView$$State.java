/*
 * Relays loading and own-account transfer results from a presenter to the attached views, and
 * records each call so that a view that is not attached yet still receives it. Each interface
 * method wraps its arguments in a matching nested command and passes it to the inherited
 * viewCommands through beforeApply. It then calls every view in views and finishes with
 * afterApply. All four commands use OneExecutionStateStrategy, which queues a command in
 * beforeApply and drops it in afterApply. As a result, each call is delivered once: either live
 * or, with no view attached, by replay on the next attach.
 */
package com.obledor.android.core.features.views.transfer.ownAccount;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.transactions.BaseTransactionOutput;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class OwnAccountTransferView$$State extends MvpViewState<com.obledor.android.core.features.views.transfer.ownAccount.OwnAccountTransferView> implements com.obledor.android.core.features.views.transfer.ownAccount.OwnAccountTransferView
{

    @Override
    public void hideLoading() {
        OwnAccountTransferView$$State.HideLoadingCommand hideLoadingCommand = new OwnAccountTransferView$$State.HideLoadingCommand();
        // Queuing comes before the view check so that a call made with no view attached stays in
        // viewCommands for replay instead of being lost.
        viewCommands.beforeApply(hideLoadingCommand);

        // Returning here skips afterApply. For example, showLoading then hideLoading while
        // detached leaves both commands queued, and they replay in that order on attach.
        if (hasNotView()) {
            return;
        }

        // With several attached views, each one receives the call once, in the iteration order of
        // views.
        for( com.obledor.android.core.features.views.transfer.ownAccount.OwnAccountTransferView view: views) {
            view.hideLoading();
        }

        // Removes the command after live delivery, so a view that attaches afterwards does not see
        // this hideLoading again.
        viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onOwnAccountTransferFailed(String errorMessage, ErrorObj errorObj) {
        OwnAccountTransferView$$State.OnOwnAccountTransferFailedCommand onOwnAccountTransferFailedCommand = new OwnAccountTransferView$$State.OnOwnAccountTransferFailedCommand(errorMessage, errorObj);
        // The failure follows the same queue-then-deliver order, so an error reported while
        // detached waits, with both arguments, until a view attaches.
        viewCommands.beforeApply(onOwnAccountTransferFailedCommand);

        if (hasNotView()) {
            return;
        }

        for( com.obledor.android.core.features.views.transfer.ownAccount.OwnAccountTransferView view: views) {
            view.onOwnAccountTransferFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onOwnAccountTransferFailedCommand);
    }

    @Override
    public void onOwnAccountTransferSuccess(BaseTransactionOutput transactionOutput) {
        OwnAccountTransferView$$State.OnOwnAccountTransferSuccessCommand onOwnAccountTransferSuccessCommand = new OwnAccountTransferView$$State.OnOwnAccountTransferSuccessCommand(transactionOutput);
        viewCommands.beforeApply(onOwnAccountTransferSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for( com.obledor.android.core.features.views.transfer.ownAccount.OwnAccountTransferView view: views) {
            view.onOwnAccountTransferSuccess(transactionOutput);
        }

        viewCommands.afterApply(onOwnAccountTransferSuccessCommand);
    }

    @Override
    public void showLoading() {
        OwnAccountTransferView$$State.ShowLoadingCommand showLoadingCommand = new OwnAccountTransferView$$State.ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for( com.obledor.android.core.features.views.transfer.ownAccount.OwnAccountTransferView view: views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    public class HideLoadingCommand extends ViewCommand<com.obledor.android.core.features.views.transfer.ownAccount.OwnAccountTransferView> {
        HideLoadingCommand() {
            // The first argument is the command's tag, set to the interface method's name, and the
            // strategy class decides when the queue adds and drops this command.
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(com.obledor.android.core.features.views.transfer.ownAccount.OwnAccountTransferView mvpView) {
            mvpView.hideLoading();
        }
    }

    public class OnOwnAccountTransferFailedCommand extends ViewCommand<com.obledor.android.core.features.views.transfer.ownAccount.OwnAccountTransferView> {
        /**
         * Set once in the constructor and passed unchanged to the view when the queue replays this
         * command.
         */
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnOwnAccountTransferFailedCommand(String errorMessage,ErrorObj errorObj) {
            super("onOwnAccountTransferFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(com.obledor.android.core.features.views.transfer.ownAccount.OwnAccountTransferView mvpView) {
            mvpView.onOwnAccountTransferFailed(errorMessage, errorObj);
        }
    }

    /**
     * Keeps the transaction output, so a view that attaches after the result arrived but before
     * delivery still receives the same object.
     */
    public class OnOwnAccountTransferSuccessCommand extends ViewCommand<com.obledor.android.core.features.views.transfer.ownAccount.OwnAccountTransferView> {
        public final BaseTransactionOutput transactionOutput;

        OnOwnAccountTransferSuccessCommand(BaseTransactionOutput transactionOutput) {
            super("onOwnAccountTransferSuccess", OneExecutionStateStrategy.class);
            this.transactionOutput = transactionOutput;
        }

        @Override
        public void apply(com.obledor.android.core.features.views.transfer.ownAccount.OwnAccountTransferView mvpView) {
            mvpView.onOwnAccountTransferSuccess(transactionOutput);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<com.obledor.android.core.features.views.transfer.ownAccount.OwnAccountTransferView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(com.obledor.android.core.features.views.transfer.ownAccount.OwnAccountTransferView mvpView) {
            mvpView.showLoading();
        }
    }
}
