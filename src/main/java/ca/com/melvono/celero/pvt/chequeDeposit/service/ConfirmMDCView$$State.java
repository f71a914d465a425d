/*
 * Sits between ConfirmMDCPresenter and its attached ConfirmMDCView instances. Each interface
 * method wraps its arguments in a ViewCommand and registers it with viewCommands. If no view is
 * attached it returns early; otherwise it calls the method on every attached view and then reports
 * the command as applied. Every command uses OneExecutionStateStrategy, so a call made with no
 * view attached is held, replayed once to the next view, and then dropped rather than repeated on
 * later attaches.
 */
package ca.com.melvono.celero.pvt.chequeDeposit.service;

import ca.com.melvono.celero.customNetwork.ResponseObjectResult;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class ConfirmMDCView$$State extends MvpViewState<ConfirmMDCView> implements ConfirmMDCView {
    public class HideLoadingCommand extends ViewCommand<ConfirmMDCView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ConfirmMDCView view) {
            view.hideLoading();
        }
    }

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // beforeApply runs before the view check, so the command is queued even with no view
        // attached and can be replayed when one attaches.
        viewCommands.beforeApply(hideLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (ConfirmMDCView view : views) {
            view.hideLoading();
        }

        // afterApply lets the strategy drop the command now that the views have run it; the early
        // return above skips this step, leaving the command queued.
        viewCommands.afterApply(hideLoadingCommand);
    }

    public class OnPostConfirmMDCSuccessCommand extends ViewCommand<ConfirmMDCView> {
        /**
         * The response is kept so apply can deliver the same result to a view that attaches later.
         */
        public final ResponseObjectResult<ConfirmMDCResponse> response;

        OnPostConfirmMDCSuccessCommand(ResponseObjectResult<ConfirmMDCResponse> response) {
            super("onPostConfirmMDCSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(ConfirmMDCView view) {
            view.onPostConfirmMDCSuccess(response);
        }
    }

    @Override
    public void onPostConfirmMDCSuccess(ResponseObjectResult<ConfirmMDCResponse> confirmMDCResultWrapper) {
        OnPostConfirmMDCSuccessCommand onPostConfirmMDCSuccessCommand = new OnPostConfirmMDCSuccessCommand(confirmMDCResultWrapper);
        viewCommands.beforeApply(onPostConfirmMDCSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for (ConfirmMDCView view : views) {
            view.onPostConfirmMDCSuccess(confirmMDCResultWrapper);
        }

        viewCommands.afterApply(onPostConfirmMDCSuccessCommand);
    }

    public class ShowLoadingCommand extends ViewCommand<ConfirmMDCView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ConfirmMDCView view) {
            view.showLoading();
        }
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (ConfirmMDCView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    public class OnPostConfirmMDCFailedCommand extends ViewCommand<ConfirmMDCView> {
        /**
         * Both error values are stored so apply can replay the same failure call.
         */
        public final String errorMessage;

        public final ErrorObj errorObj;

        OnPostConfirmMDCFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onPostConfirmMDCFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(ConfirmMDCView view) {
            view.onPostConfirmMDCFailed(errorMessage, errorObj);
        }
    }

    @Override
    public void onPostConfirmMDCFailed(String errorMessage, ErrorObj errorObj) {
        OnPostConfirmMDCFailedCommand onPostConfirmMDCFailedCommand = new OnPostConfirmMDCFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(onPostConfirmMDCFailedCommand);

        if (hasNotView()) {
            return;
        }

        for (ConfirmMDCView view : views) {
            view.onPostConfirmMDCFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onPostConfirmMDCFailedCommand);
    }
}
