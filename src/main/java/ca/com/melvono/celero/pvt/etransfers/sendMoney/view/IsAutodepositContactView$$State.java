/*
 * Relays the outcome of the autodeposit-contact check, plus loading on and off, from the presenter
 * to the attached views, and stores each call as a command object so it can be replayed. Each
 * method wraps its arguments in a command, registers it with the view-command queue, calls the
 * same method on each attached view, and then marks the command as applied. Under
 * OneExecutionStateStrategy a queued command is delivered once. A result that arrives while no
 * view is attached therefore waits for the next view instead of being dropped.
 */
package ca.com.melvono.celero.pvt.etransfers.sendMoney.view;

import ca.com.melvono.celero.customNetwork.ResponseObjectResult;
import ca.com.melvono.celero.pvt.etransfers.sendMoney.model.objects.IsAutodepositContactResponse;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class IsAutodepositContactView$$State extends MvpViewState<IsAutodepositContactView> implements IsAutodepositContactView {
    @Override
    public void IsAutodepositContactFailed(String errorMessage, ErrorObj errorObj) {
        IsAutodepositContactFailedCommand command = new IsAutodepositContactFailedCommand(errorMessage, errorObj);
        // The command is registered before the view check, so it is held even when nothing can
        // receive it yet.
        viewCommands.beforeApply(command);

        // Returning here skips afterApply, so the command stays queued and is replayed through
        // apply when a view attaches later.
        if (hasNotView()) return;

        for (IsAutodepositContactView view : views) {
            view.IsAutodepositContactFailed(errorMessage, errorObj);
        }

        // This runs only after every attached view got the call; under the one-execution strategy
        // it drops the command, so a view that reattaches does not see the failure twice.
        viewCommands.afterApply(command);
    }

    @Override
    public void IsAutodepositContactSuccess(ResponseObjectResult<IsAutodepositContactResponse> isAutodepositContactResponse) {
        IsAutodepositContactSuccessCommand command = new IsAutodepositContactSuccessCommand(isAutodepositContactResponse);
        viewCommands.beforeApply(command);

        // With no view the success result stays queued rather than lost.
        if (hasNotView()) return;

        for (IsAutodepositContactView view : views) {
            view.IsAutodepositContactSuccess(isAutodepositContactResponse);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideLoading() {
        HideLoadingCommand command = new HideLoadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (IsAutodepositContactView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand command = new ShowLoadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (IsAutodepositContactView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Records one failure call; its final fields hold the same references the presenter passed, so
     * a late-attaching view receives identical arguments.
     */
    public class IsAutodepositContactFailedCommand extends ViewCommand<IsAutodepositContactView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        IsAutodepositContactFailedCommand(String errorMessage, ErrorObj errorObj) {
            // The tag names the view method, and the strategy class decides how long the command
            // stays in the queue.
            super("IsAutodepositContactFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(IsAutodepositContactView mvpView) {
            mvpView.IsAutodepositContactFailed(errorMessage, errorObj);
        }
    }

    public class IsAutodepositContactSuccessCommand extends ViewCommand<IsAutodepositContactView> {
        public final ResponseObjectResult<IsAutodepositContactResponse> isAutodepositContactResponse;

        /**
         * Keeps the whole response wrapper so apply can pass it on unchanged.
         */
        IsAutodepositContactSuccessCommand(ResponseObjectResult<IsAutodepositContactResponse> isAutodepositContactResponse) {
            super("IsAutodepositContactSuccess", OneExecutionStateStrategy.class);
            this.isAutodepositContactResponse = isAutodepositContactResponse;
        }

        @Override
        public void apply(IsAutodepositContactView mvpView) {
            mvpView.IsAutodepositContactSuccess(isAutodepositContactResponse);
        }
    }

    /**
     * Carries no data, so replaying it just reruns hideLoading on the newly attached view.
     */
    public class HideLoadingCommand extends ViewCommand<IsAutodepositContactView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(IsAutodepositContactView mvpView) {
            mvpView.hideLoading();
        }
    }

    /**
     * Like the hide command, this is queued until a view has received it once.
     */
    public class ShowLoadingCommand extends ViewCommand<IsAutodepositContactView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(IsAutodepositContactView mvpView) {
            mvpView.showLoading();
        }
    }
}
