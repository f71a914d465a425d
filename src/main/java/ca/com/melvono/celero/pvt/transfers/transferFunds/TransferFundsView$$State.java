/*
 * Stands between the presenter and its views. Each TransferFundsView call is wrapped in a command,
 * registered through beforeApply, delivered to every attached view, and then marked through
 * afterApply. All four commands use OneExecutionStateStrategy, so a command issued while no view
 * is attached is held and run once when a view attaches, then dropped.
 */
package ca.com.melvono.celero.pvt.transfers.transferFunds;

import ca.com.melvono.celero.customNetwork.ResponseObjectResultCredentials;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class TransferFundsView$$State extends MvpViewState<TransferFundsView> implements TransferFundsView {


    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // The command is registered before the no-view check, so a call made with no view attached
        // is kept rather than lost.
        this.viewCommands.beforeApply(hideLoadingCommand);
        if (hasNotView()) return;

        // Every attached view receives the call directly.
        for (TransferFundsView view : this.views) {
            view.hideLoading();
        }

        // afterApply runs only when views were present, which lets the strategy drop the command
        // once it has been delivered.
        this.viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onTransferFundsFailed(String errorMessage, ErrorObj errorObj) {
        // The arguments are captured in the command so a view that attaches later receives the
        // same values.
        OnTransferFundsFailedCommand onTransferFundsFailedCommand = new OnTransferFundsFailedCommand(errorMessage, errorObj);
        this.viewCommands.beforeApply(onTransferFundsFailedCommand);
        if (hasNotView()) return;

        for (TransferFundsView view : this.views) {
            view.onTransferFundsFailed(errorMessage, errorObj);
        }

        this.viewCommands.afterApply(onTransferFundsFailedCommand);
    }

    @Override
    public void onTransferFundsSuccess(ResponseObjectResultCredentials response) {
        OnTransferFundsSuccessCommand onTransferFundsSuccessCommand = new OnTransferFundsSuccessCommand(response);
        this.viewCommands.beforeApply(onTransferFundsSuccessCommand);
        if (hasNotView()) return;

        for (TransferFundsView view : this.views) {
            view.onTransferFundsSuccess(response);
        }

        this.viewCommands.afterApply(onTransferFundsSuccessCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);
        if (hasNotView()) return;

        for (TransferFundsView view : this.views) {
            view.showLoading();
        }

        this.viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * Each command is tagged with its method name and the one-execution strategy, and apply
     * replays the call on a view.
     */
    public class HideLoadingCommand extends ViewCommand<TransferFundsView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(TransferFundsView mvpView) {
            mvpView.hideLoading();
        }
    }

    public class OnTransferFundsFailedCommand extends ViewCommand<TransferFundsView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnTransferFundsFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onTransferFundsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(TransferFundsView mvpView) {
            mvpView.onTransferFundsFailed(errorMessage, errorObj);
        }
    }

    public class OnTransferFundsSuccessCommand extends ViewCommand<TransferFundsView> {
        /**
         * The command holds the response object itself, so a replay hands over the same instance.
         */
        public final ResponseObjectResultCredentials response;

        OnTransferFundsSuccessCommand(ResponseObjectResultCredentials response) {
            super("onTransferFundsSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(TransferFundsView mvpView) {
            mvpView.onTransferFundsSuccess(response);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<TransferFundsView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(TransferFundsView mvpView) {
            mvpView.showLoading();
        }
    }


}
