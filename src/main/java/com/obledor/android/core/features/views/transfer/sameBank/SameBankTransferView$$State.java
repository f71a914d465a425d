/*
 * Passes loading and same-bank transfer results from a presenter to the attached views, and keeps
 * a replayable record of each call for views that are not attached yet. Every interface method
 * builds its nested command and registers it with the inherited viewCommands through beforeApply.
 * It then forwards the call to each view in views and ends with afterApply. All four commands use
 * OneExecutionStateStrategy, so beforeApply queues the command and afterApply removes it. Each
 * call therefore reaches a view once, either immediately or when the next view attaches.
 */
package com.obledor.android.core.features.views.transfer.sameBank;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.transactions.BaseTransactionOutput;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class SameBankTransferView$$State extends MvpViewState<com.obledor.android.core.features.views.transfer.sameBank.SameBankTransferView> implements com.obledor.android.core.features.views.transfer.sameBank.SameBankTransferView
{

    @Override
    public void hideLoading() {
        SameBankTransferView$$State.HideLoadingCommand hideLoadingCommand = new SameBankTransferView$$State.HideLoadingCommand();
        // This must precede the hasNotView check; otherwise a call made while no view is attached
        // would be dropped instead of queued.
        viewCommands.beforeApply(hideLoadingCommand);

        // With no view, afterApply is never reached and the command stays queued. For example, a
        // failure reported while detached is shown once a view attaches.
        if (hasNotView()) {
            return;
        }

        for( com.obledor.android.core.features.views.transfer.sameBank.SameBankTransferView view: views) {
            view.hideLoading();
        }

        // Clears the command once the attached views have it, so a later attach does not repeat
        // it.
        viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onSameBankTransferFailed(String errorMessage, ErrorObj errorObj) {
        SameBankTransferView$$State.OnSameBankTransferFailedCommand onSameBankTransferFailedCommand = new SameBankTransferView$$State.OnSameBankTransferFailedCommand(errorMessage, errorObj);
        // The error text and error object are captured in one command, so a replay delivers both
        // in a single call.
        viewCommands.beforeApply(onSameBankTransferFailedCommand);

        if (hasNotView()) {
            return;
        }

        for( com.obledor.android.core.features.views.transfer.sameBank.SameBankTransferView view: views) {
            view.onSameBankTransferFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onSameBankTransferFailedCommand);
    }

    @Override
    public void onSameBankTransferSuccess(BaseTransactionOutput transactionOutput) {
        SameBankTransferView$$State.OnSameBankTransferSuccessCommand onSameBankTransferSuccessCommand = new SameBankTransferView$$State.OnSameBankTransferSuccessCommand(transactionOutput);
        // The success command holds the transaction output, so the result is kept when it arrives
        // with no view attached.
        viewCommands.beforeApply(onSameBankTransferSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for( com.obledor.android.core.features.views.transfer.sameBank.SameBankTransferView view: views) {
            view.onSameBankTransferSuccess(transactionOutput);
        }

        viewCommands.afterApply(onSameBankTransferSuccessCommand);
    }

    @Override
    public void showLoading() {
        SameBankTransferView$$State.ShowLoadingCommand showLoadingCommand = new SameBankTransferView$$State.ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for( com.obledor.android.core.features.views.transfer.sameBank.SameBankTransferView view: views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    public class HideLoadingCommand extends ViewCommand<com.obledor.android.core.features.views.transfer.sameBank.SameBankTransferView> {
        HideLoadingCommand() {
            // The tag is the interface method's name, and the strategy class governs when the
            // queue adds and removes this command.
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(com.obledor.android.core.features.views.transfer.sameBank.SameBankTransferView mvpView) {
            mvpView.hideLoading();
        }
    }

    public class OnSameBankTransferFailedCommand extends ViewCommand<com.obledor.android.core.features.views.transfer.sameBank.SameBankTransferView> {
        /**
         * Set once in the constructor and handed back unchanged by apply.
         */
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnSameBankTransferFailedCommand(String errorMessage,ErrorObj errorObj) {
            super("onSameBankTransferFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(com.obledor.android.core.features.views.transfer.sameBank.SameBankTransferView mvpView) {
            mvpView.onSameBankTransferFailed(errorMessage, errorObj);
        }
    }

    /**
     * Replays onSameBankTransferSuccess with the stored output on a view that attaches while this
     * command is still queued.
     */
    public class OnSameBankTransferSuccessCommand extends ViewCommand<com.obledor.android.core.features.views.transfer.sameBank.SameBankTransferView> {
        public final BaseTransactionOutput transactionOutput;

        OnSameBankTransferSuccessCommand(BaseTransactionOutput transactionOutput) {
            super("onSameBankTransferSuccess", OneExecutionStateStrategy.class);
            this.transactionOutput = transactionOutput;
        }

        @Override
        public void apply(com.obledor.android.core.features.views.transfer.sameBank.SameBankTransferView mvpView) {
            mvpView.onSameBankTransferSuccess(transactionOutput);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<com.obledor.android.core.features.views.transfer.sameBank.SameBankTransferView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(com.obledor.android.core.features.views.transfer.sameBank.SameBankTransferView mvpView) {
            mvpView.showLoading();
        }
    }
}
