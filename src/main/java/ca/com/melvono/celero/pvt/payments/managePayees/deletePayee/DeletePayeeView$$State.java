/*
 * Stands between DeletePayeePresenter and its attached views, implementing DeletePayeeView by
 * turning each call into a command. Every method records its command with the one-execution
 * strategy. If any views are attached, it delivers the command to all of them at once and then
 * marks it applied. With no view attached, the command waits in the queue for the next view to
 * attach.
 */
package ca.com.melvono.celero.pvt.payments.managePayees.deletePayee;

import ca.com.melvono.celero.customNetwork.ResponseObjectResultCredentials;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class DeletePayeeView$$State extends MvpViewState<DeletePayeeView> implements DeletePayeeView {

    /**
     * Holds the response so the success call can be delivered to a view that attaches later.
     */
    public class OnDeleteSuccessCommand extends ViewCommand<DeletePayeeView> {
        public final ResponseObjectResultCredentials response;

        OnDeleteSuccessCommand(ResponseObjectResultCredentials response) {
            // The one-execution strategy delivers the command once and then drops it, so a view
            // that attaches later does not see it again.
            super("onDeleteSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(DeletePayeeView mvpView) {
            mvpView.onDeleteSuccess(response);
        }
    }

    @Override
    public void onDeleteSuccess(ResponseObjectResultCredentials response) {
        OnDeleteSuccessCommand command = new OnDeleteSuccessCommand(response);
        // The command is queued before delivery, so it is not lost when no view is attached yet.
        viewCommands.beforeApply(command);

        // Without attached views the command stays queued and afterApply is not called.
        if (hasNotView()) return;

        for (DeletePayeeView view : views) {
            view.onDeleteSuccess(response);
        }

        // After delivery the strategy removes the command from the queue.
        viewCommands.afterApply(command);
    }


    /**
     * Follows the same pattern as the success command, carrying the message and error object.
     */
    public class OnDeleteFailedCommand extends ViewCommand<DeletePayeeView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnDeleteFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onDeleteFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(DeletePayeeView mvpView) {
            mvpView.onDeleteFailed(errorMessage, errorObj);
        }
    }

    @Override
    public void onDeleteFailed(String errorMessage, ErrorObj errorObj) {
        OnDeleteFailedCommand command = new OnDeleteFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (DeletePayeeView view : views) {
            view.onDeleteFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The loading commands carry no data and follow the same queue-then-deliver pattern.
     */
    public class ShowLoadingCommand extends ViewCommand<DeletePayeeView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DeletePayeeView mvpView) {
            mvpView.showLoading();
        }
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand command = new ShowLoadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (DeletePayeeView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(command);
    }

    public class HideLoadingCommand extends ViewCommand<DeletePayeeView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DeletePayeeView mvpView) {
            mvpView.hideLoading();
        }
    }

    @Override
    public void hideLoading() {
        HideLoadingCommand command = new HideLoadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (DeletePayeeView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(command);
    }

}
