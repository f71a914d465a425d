/*
 * Stands in for a ConfigurationsView. Each view call is wrapped in a command object, recorded in
 * the inherited command queue, passed to every attached view, and then settled by the command's
 * strategy. All three commands use OneExecutionStateStrategy. A call made while no view is
 * attached waits in the queue and is delivered once when a view attaches. A call that has already
 * been delivered is dropped rather than replayed.
 */
package com.obledor.android.core.features.views.configurations;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class ConfigurationsView$$State extends MvpViewState<ConfigurationsView> implements ConfigurationsView {
    @Override
    public void hideLoading() {
        HideLoadingCommand command = new HideLoadingCommand();
        // The command is queued before the attached-view check. If no view is present, the call is
        // kept and replayed on attach instead of being lost.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ConfigurationsView view : views) {
            view.hideLoading();
        }

        // This runs only after delivery. The one-execution strategy then removes the command, so a
        // later attach does not show it again.
        viewCommands.afterApply(command);
    }

    public class HideLoadingCommand extends ViewCommand<ConfigurationsView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ConfigurationsView view) {
            view.hideLoading();
        }
    }

    @Override
    public void setConfigurationsResult() {
        SetConfigurationsResultCommand command = new SetConfigurationsResultCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ConfigurationsView view : views) {
            view.setConfigurationsResult();
        }

        viewCommands.afterApply(command);
    }

    public class SetConfigurationsResultCommand extends ViewCommand<ConfigurationsView> {
        SetConfigurationsResultCommand() {
            super("setConfigurationsResult", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ConfigurationsView view) {
            view.setConfigurationsResult();
        }
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand command = new ShowLoadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ConfigurationsView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(command);
    }

    public class ShowLoadingCommand extends ViewCommand<ConfigurationsView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ConfigurationsView view) {
            view.showLoading();
        }
    }
}
