/*
 * Passes each dashboard setup call through Moxy's command queue to every attached view, and holds
 * calls made while no view is attached until one attaches. Every method follows one sequence:
 * build a command, pass it to viewCommands.beforeApply, return early if hasNotView, otherwise
 * invoke the view method on each element of views and call afterApply. OneExecutionStateStrategy
 * on each command means it is delivered once and then dropped from the queue.
 */
package com.obledor.android.core.features.views.dashboard;

import com.obledor.android.core.model.output.productSubscription.ProductPendingProcessesListOutput;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class DashboardSetupView$$State extends MvpViewState<DashboardSetupView> implements DashboardSetupView {
    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // Queues the command first, so the early return below still leaves it in place for a
        // replay.
        viewCommands.beforeApply(hideLoadingCommand);
        if (hasNotView()) return;
        for (DashboardSetupView view : views) {
            view.hideLoading();
        }
        // Reached only after delivery; it removes the command, so a later view does not see it
        // again.
        viewCommands.afterApply(hideLoadingCommand);
    }


    public class HideLoadingCommand extends ViewCommand<DashboardSetupView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }
        @Override
        public void apply(DashboardSetupView mvpView) {
            mvpView.hideLoading();
        }
    }

    @Override
    public void onDashboardSetupFailed() {
        // Takes no arguments, so its command has no fields and a replay only repeats the bare
        // call.
        OnDashboardSetupFailedCommand onDashboardSetupFailedCommand = new OnDashboardSetupFailedCommand();
        viewCommands.beforeApply(onDashboardSetupFailedCommand);
        if (hasNotView()) return;
        for (DashboardSetupView view : views) {
            view.onDashboardSetupFailed();
        }
        viewCommands.afterApply(onDashboardSetupFailedCommand);
    }


    public class OnDashboardSetupFailedCommand extends ViewCommand<DashboardSetupView> {
        OnDashboardSetupFailedCommand() {
            super("onDashboardSetupFailed", OneExecutionStateStrategy.class);
        }
        @Override
        public void apply(DashboardSetupView mvpView) {
            mvpView.onDashboardSetupFailed();
        }
    }

    @Override
    public void onDashboardSetupSuccess(boolean hasAccounts, boolean hasPendingProcesses, ProductPendingProcessesListOutput pendingProcessesListOutput) {
        // All three arguments are stored, so a replayed call sees the same two flags and the same
        // pending-process list as the original one.
        OnDashboardSetupSuccessCommand onDashboardSetupSuccessCommand = new OnDashboardSetupSuccessCommand(hasAccounts,hasPendingProcesses,pendingProcessesListOutput);
        viewCommands.beforeApply(onDashboardSetupSuccessCommand);
        if (hasNotView()) return;
        for (DashboardSetupView view : views) {
            view.onDashboardSetupSuccess(hasAccounts,hasPendingProcesses,pendingProcessesListOutput);
        }
        viewCommands.afterApply(onDashboardSetupSuccessCommand);
    }


    public class OnDashboardSetupSuccessCommand extends ViewCommand<DashboardSetupView> {
        public final boolean hasAccounts;
        public final boolean hasPendingProcesses;
        /**
         * Receives the pendingProcessesListOutput parameter under this shorter name, and apply
         * passes it back unchanged.
         */
        public final ProductPendingProcessesListOutput pendingProcesses;

        OnDashboardSetupSuccessCommand(boolean hasAccounts, boolean hasPendingProcesses, ProductPendingProcessesListOutput pendingProcessesListOutput) {
            super("onDashboardSetupSuccess", OneExecutionStateStrategy.class);
            this.hasAccounts = hasAccounts;
            this.hasPendingProcesses = hasPendingProcesses;
            this.pendingProcesses = pendingProcessesListOutput;
        }
        @Override
        public void apply(DashboardSetupView mvpView) {
            // Invoked during replay to an attaching view; the argument order matches the interface
            // method.
            mvpView.onDashboardSetupSuccess(hasAccounts, hasPendingProcesses, pendingProcesses);
        }
    }

    @Override
    public void showLoading() {
        // Takes the same path as hideLoading; a show and a hide queued while detached are replayed
        // in call order.
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);
        if (hasNotView()) return;
        for (DashboardSetupView view : views) {
            view.showLoading();
        }
        viewCommands.afterApply(showLoadingCommand);
    }


    public class ShowLoadingCommand extends ViewCommand<DashboardSetupView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }
        @Override
        public void apply(DashboardSetupView mvpView) {
            mvpView.showLoading();
        }
    }
}
