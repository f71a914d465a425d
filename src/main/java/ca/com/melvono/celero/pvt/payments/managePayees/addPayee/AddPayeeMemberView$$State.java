/*
 * Records each call made on AddPayeeMemberView as a command object and forwards it to every
 * attached view, so a presenter can call the view whether or not one is attached. Every method
 * follows the same order: build the command, hand it to viewCommands.beforeApply, stop if no view
 * is attached, call each view in views, then call viewCommands.afterApply. All four commands use
 * OneExecutionStateStrategy, so a command queued while no view is attached is delivered once on
 * the next attach and is not replayed after that.
 */
package ca.com.melvono.celero.pvt.payments.managePayees.addPayee;

import ca.com.melvono.celero.customNetwork.ResponseObjectResultCredentials;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class AddPayeeMemberView$$State extends MvpViewState<AddPayeeMemberView> implements AddPayeeMemberView {

    @Override
    public void hideLoading() {

        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // The command is queued before the view check, so a call made while no view is attached is
        // still held for delivery on attach.
        viewCommands.beforeApply(hideLoadingCommand);

        // Returning here skips afterApply, which leaves the command queued for the next view that
        // attaches.
        if (hasNotView()) return;

        for (AddPayeeMemberView view : views) {
            view.hideLoading();
        }

        // Lets the one-execution strategy drop the command, so a view attached later does not
        // receive this call again.
        viewCommands.afterApply(hideLoadingCommand);
    }

    public class HideLoadingCommand extends ViewCommand<AddPayeeMemberView> {
        HideLoadingCommand() {
            // The first argument tags the command with the method name; the strategy class decides
            // how the queue keeps it.
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AddPayeeMemberView mvpView) {
            mvpView.hideLoading();
        }
    }

    @Override
    public void onAddPayeeMemberFailed(String errorMessage, ErrorObj errorObj) {

        // Both arguments are stored in the command, so a delayed delivery passes the same values,
        // null included.
        OnAddPayeeMemberFailedCommand onAddPayeeMemberFailedCommand = new OnAddPayeeMemberFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(onAddPayeeMemberFailedCommand);

        if (hasNotView()) return;

        for (AddPayeeMemberView view : views) {
            view.onAddPayeeMemberFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onAddPayeeMemberFailedCommand);
    }

    public class OnAddPayeeMemberFailedCommand extends ViewCommand<AddPayeeMemberView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnAddPayeeMemberFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onAddPayeeMemberFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(AddPayeeMemberView mvpView) {
            mvpView.onAddPayeeMemberFailed(errorMessage, errorObj);
        }
    }

    @Override
    public void onAddPayeeMemberSuccess(ResponseObjectResultCredentials response) {

        OnAddPayeeMemberSuccessCommand onAddPayeeMemberSuccessCommand = new OnAddPayeeMemberSuccessCommand(response);
        viewCommands.beforeApply(onAddPayeeMemberSuccessCommand);

        if (hasNotView()) return;

        for (AddPayeeMemberView view : views) {
            view.onAddPayeeMemberSuccess(response);
        }

        viewCommands.afterApply(onAddPayeeMemberSuccessCommand);
    }

    public class OnAddPayeeMemberSuccessCommand extends ViewCommand<AddPayeeMemberView> {
        /**
         * Kept by reference, so a replay hands the view the same response object that was queued.
         */
        public final ResponseObjectResultCredentials response;

        OnAddPayeeMemberSuccessCommand(ResponseObjectResultCredentials response) {
            super("onAddPayeeMemberSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(AddPayeeMemberView mvpView) {
            mvpView.onAddPayeeMemberSuccess(response);
        }
    }

    @Override
    public void showLoading() {

        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) return;

        for (AddPayeeMemberView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    public class ShowLoadingCommand extends ViewCommand<AddPayeeMemberView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AddPayeeMemberView mvpView) {
            mvpView.showLoading();
        }
    }
}
