/*
 * Moxy view state for RalderelView: each view method wraps its arguments in a ViewCommand,
 * registers it with viewCommands.beforeApply, calls the same method on every attached view, then
 * calls afterApply. All commands use OneExecutionStateStrategy, so a command is kept in the queue
 * until it has run once. If no view is attached, the method returns before afterApply, and a view
 * that attaches later receives the queued commands in the order they were issued.
 */
package ca.com.melvono.celero.pbc.ralderel.mvp;

import ca.com.melvono.celero.pbc.ralderel.response.RalderelConfigurationResult;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class RalderelView$$State extends MvpViewState<RalderelView> implements RalderelView {

    @Override
    public void onGetRalderelConfigurationSuccess(RalderelConfigurationResult ralderelConfigurationResult) {
       OnGetRalderelConfigurationSuccessCommand onGetRalderelConfigurationSuccessCommand = new OnGetRalderelConfigurationSuccessCommand(ralderelConfigurationResult);
       viewCommands.beforeApply(onGetRalderelConfigurationSuccessCommand);
       // Returning before afterApply leaves the command queued, so the result reaches the next
       // view that attaches instead of being lost.
       if (hasNotView()) return;

       for(RalderelView view : views) {
           view.onGetRalderelConfigurationSuccess(ralderelConfigurationResult);
       }
       // afterApply drops the one-shot command once attached views have received it, so a view
       // that reattaches later does not see the same result twice.
       viewCommands.afterApply(onGetRalderelConfigurationSuccessCommand);
    }

    @Override
    public void onGetRalderelConfigurationFailed(String message, ErrorObj errorObj) {
        OnGetRalderelConfigurationFailedCommand onGetRalderelConfigurationFailedCommand = new OnGetRalderelConfigurationFailedCommand(message, errorObj);
        viewCommands.beforeApply(onGetRalderelConfigurationFailedCommand);
        if (hasNotView()) return;

        for(RalderelView view : views) {
            view.onGetRalderelConfigurationFailed(message, errorObj);
        }
        viewCommands.afterApply(onGetRalderelConfigurationFailedCommand);
    }



    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        viewCommands.beforeApply(hideLoadingCommand);
        if (hasNotView()) return;

        for(RalderelView view : views) {
            view.hideLoading();
        }
        viewCommands.afterApply(hideLoadingCommand);

    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);
        if (hasNotView()) return;

        for(RalderelView view : views) {
            view.showLoading();
        }
        viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * Keeps the result so a view that attaches later can still receive it through apply; the tag
     * string names the view method being replayed.
     */
    public class OnGetRalderelConfigurationSuccessCommand extends ViewCommand<RalderelView> {

        public final RalderelConfigurationResult ralderelConfigurationResult;

        OnGetRalderelConfigurationSuccessCommand(RalderelConfigurationResult ralderelConfigurationResult) {
            // With OneExecutionStateStrategy the command runs once, either right away or on the
            // next attach, and is then dropped.
            super("onGetRalderelConfigurationSuccess", OneExecutionStateStrategy.class);
            this.ralderelConfigurationResult = ralderelConfigurationResult;
        }

        @Override
        public void apply(RalderelView view) {
            view.onGetRalderelConfigurationSuccess(ralderelConfigurationResult);
        }
    }

    /**
     * Keeps the message and error so a failure reported while no view was attached can still be
     * shown once a view appears.
     */
    public class OnGetRalderelConfigurationFailedCommand extends ViewCommand<RalderelView> {

        public final String errorMessage;
        public final ErrorObj errorObj;

        OnGetRalderelConfigurationFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetRalderelConfigurationFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(RalderelView view) {
            view.onGetRalderelConfigurationFailed(errorMessage, errorObj);
        }
    }


        /**
         * Carries no data; it only replays hideLoading.
         */
        public class HideLoadingCommand extends ViewCommand<RalderelView> {

        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(RalderelView view) {
            view.hideLoading();
        }
    }

    /**
     * If showLoading and then hideLoading are issued while no view is attached, both stay queued
     * and a view that attaches later receives them in that order, ending with loading hidden.
     */
    public class ShowLoadingCommand extends ViewCommand<RalderelView> {

        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(RalderelView view) {
            view.showLoading();
        }
    }
}
