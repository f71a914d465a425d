/*
 * Relays the send-money result and loading on and off from the presenter to attached views,
 * keeping each call as a replayable command. Every method follows the same order: build the
 * command, hand it to beforeApply, return early if no view is attached, call each view, then
 * afterApply. The one-execution strategy on all four commands means each call reaches a view once,
 * including a view that attaches after the call was made.
 */
package ca.com.melvono.celero.pvt.etransfers.sendMoney.view;

import ca.com.melvono.celero.customNetwork.ResponseObjectResult;
import ca.com.melvono.celero.pvt.etransfers.request.ETransfersResponse;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class SendMoneyView$$State extends MvpViewState<SendMoneyView> implements SendMoneyView {
    @Override
    public void hideLoading() {
        HideLoadingCommand command = new HideLoadingCommand();
        // Queued first, so a send result produced while the screen is detached is not lost.
        viewCommands.beforeApply(command);

        // The early return leaves afterApply uncalled, keeping the command in the queue for the
        // next view.
        if (hasNotView()) return;

        for (SendMoneyView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onSendMoneyFailed(String errorMessage, ErrorObj errorObj) {
        OnSendMoneyFailedCommand command = new OnSendMoneyFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        // Each attached view receives the failure directly here, and the queue does not replay it
        // to them.
        for (SendMoneyView view : views) {
            view.onSendMoneyFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onSendMoneySuccess(ResponseObjectResult<ETransfersResponse> responseObjectResult) {
        OnSendMoneySuccessCommand command = new OnSendMoneySuccessCommand(responseObjectResult);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SendMoneyView view : views) {
            view.onSendMoneySuccess(responseObjectResult);
        }

        // Clears the success command after delivery, so a later attach does not repeat the success
        // handling.
        viewCommands.afterApply(command);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand command = new ShowLoadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SendMoneyView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(command);
    }

    public class HideLoadingCommand extends ViewCommand<SendMoneyView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SendMoneyView mvpView) {
            mvpView.hideLoading();
        }
    }

    /**
     * Stores the failure arguments in final fields so apply can replay them unchanged.
     */
    public class OnSendMoneyFailedCommand extends ViewCommand<SendMoneyView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnSendMoneyFailedCommand(String errorMessage, ErrorObj errorObj) {
            // The tag matches the view method name, and the strategy class controls when the queue
            // discards the command.
            super("onSendMoneyFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(SendMoneyView mvpView) {
            mvpView.onSendMoneyFailed(errorMessage, errorObj);
        }
    }

    /**
     * Holds the response wrapper reference for replay on a view that attaches later.
     */
    public class OnSendMoneySuccessCommand extends ViewCommand<SendMoneyView> {
        public final ResponseObjectResult<ETransfersResponse> responseObjectResult;

        OnSendMoneySuccessCommand(ResponseObjectResult<ETransfersResponse> responseObjectResult) {
            super("onSendMoneySuccess", OneExecutionStateStrategy.class);
            this.responseObjectResult = responseObjectResult;
        }

        @Override
        public void apply(SendMoneyView mvpView) {
            mvpView.onSendMoneySuccess(responseObjectResult);
        }
    }

    /**
     * Carries no arguments; apply only reruns showLoading.
     */
    public class ShowLoadingCommand extends ViewCommand<SendMoneyView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SendMoneyView mvpView) {
            mvpView.showLoading();
        }
    }
}
