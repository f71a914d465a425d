/*
 * Moxy view state for ManagePayeesView. Each method wraps its call in a command, records it with
 * viewCommands.beforeApply, calls it on every attached view, then calls afterApply. All four
 * commands use OneExecutionStateStrategy: a command issued while no view is attached stays queued,
 * is applied once when a view attaches, and is then dropped.
 */
package ca.com.melvono.celero.pvt.payments.managePayees;

import ca.com.melvono.celero.objects.payments.Payees.PayeeObject;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class ManagePayeesView$$State extends MvpViewState<ManagePayeesView> implements ManagePayeesView {

    @Override
    public void showLoading() {

        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        // The command is recorded before the view check, so it is kept even when no view is
        // attached.
        viewCommands.beforeApply(showLoadingCommand);

        // Returning here skips afterApply, which leaves the command queued for replay.
        if (hasNotView()) {
            return;
        }

        for(ManagePayeesView view : views) {
            view.showLoading();
        }

        // With the strategy used here, afterApply removes the command once it has been delivered.
        viewCommands.afterApply(showLoadingCommand);
    }

    public class ShowLoadingCommand extends ViewCommand<ManagePayeesView> {
        ShowLoadingCommand() {
            // The name string identifies the command, and the strategy class decides how long it
            // stays queued.
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ManagePayeesView view) {
            view.showLoading();
        }
    }

    @Override
    public void hideLoading() {

        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        viewCommands.beforeApply(hideLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for(ManagePayeesView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(hideLoadingCommand);
    }

    public class HideLoadingCommand extends ViewCommand<ManagePayeesView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ManagePayeesView view) {
            view.hideLoading();
        }
    }

    @Override
    public void onGetPayeesListSuccess(List<PayeeObject> payeesList) {

        // The command keeps the same list reference, so a replay delivers exactly the list passed
        // here.
        OnGetPayeesListSuccessCommand onGetPayeesListSuccessCommand = new OnGetPayeesListSuccessCommand(payeesList);
        viewCommands.beforeApply(onGetPayeesListSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for(ManagePayeesView view : views) {
            view.onGetPayeesListSuccess(payeesList);
        }

        viewCommands.afterApply(onGetPayeesListSuccessCommand);
    }

    public class OnGetPayeesListSuccessCommand extends ViewCommand<ManagePayeesView> {

        public final List<PayeeObject> payeesList;

        OnGetPayeesListSuccessCommand(List<PayeeObject> payeesList) {
            super("onGetPayeesListSuccess", OneExecutionStateStrategy.class);

            this.payeesList = payeesList;
        }

        @Override
        public void apply(ManagePayeesView view) {
            view.onGetPayeesListSuccess(payeesList);
        }
    }

    @Override
    public void onGetPayeesListFailed(String errorMessage, ErrorObj errorObj) {

        OnGetPayeesListFailedCommand onGetPayeesListFailedCommand = new OnGetPayeesListFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(onGetPayeesListFailedCommand);

        // As with the other commands, an absent view leaves the failure queued until one attaches.
        if (hasNotView()) {
            return;
        }

        for(ManagePayeesView view : views) {
            view.onGetPayeesListFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onGetPayeesListFailedCommand);
    }

    public class OnGetPayeesListFailedCommand extends ViewCommand<ManagePayeesView> {

        /**
         * Both arguments are stored so a replay can call the view with the same message and error.
         */
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnGetPayeesListFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetPayeesListFailed", OneExecutionStateStrategy.class);

            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(ManagePayeesView view) {
            view.onGetPayeesListFailed(errorMessage, errorObj);
        }
    }

}
