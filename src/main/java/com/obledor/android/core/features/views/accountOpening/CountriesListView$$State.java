/*
 * Records each call made to a countries-list screen as a Moxy view command and forwards it to
 * every attached CountriesListView, so calls made while no view is attached are kept. Each method
 * builds a command, passes it to viewCommands.beforeApply, returns early when hasNotView() is
 * true, and otherwise calls the same method on every view in views before calling afterApply.
 * Every command uses OneExecutionStateStrategy, so a command queued while detached is replayed
 * once when a view attaches and is then dropped.
 */
package com.obledor.android.core.features.views.accountOpening;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.productSubscription.GetCountriesOutput;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Stands in for the real view, so a presenter can call these methods whether or not a screen is
 * currently attached.
 */
public class CountriesListView$$State extends MvpViewState<CountriesListView> implements CountriesListView {
    @Override
    public void hideLoading() {
        HideLoadingCommand command = new HideLoadingCommand();
        // Under OneExecutionStateStrategy this adds the command to the queue first, so it survives
        // if the early return below is taken.
        viewCommands.beforeApply(command);

        // With no attached view the method stops here and the command stays queued. For example,
        // showLoading followed by hideLoading while detached leaves both queued, and both run in
        // that order when a view attaches.
        if (hasNotView()) {
            return;
        }

        for (CountriesListView view : views) {
            view.hideLoading();
        }

        // Removes the command from the queue once the views have received it, so a later attach
        // does not deliver it a second time.
        viewCommands.afterApply(command);
    }

    @Override
    public void onCountriesListFailed(String msgError, ErrorObj error) {
        // The message and error are kept on the command, so a replay after reattaching passes the
        // same values; null arguments are stored and passed on unchanged.
        OnCountriesListFailedCommand command = new OnCountriesListFailedCommand(msgError, error);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CountriesListView view : views) {
            view.onCountriesListFailed(msgError, error);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onCountriesListSuccess(GetCountriesOutput getCountriesOutput) {
        // The output is held by reference on the command, so a replay hands the view the same
        // object that was given here.
        OnCountriesListSuccessCommand command = new OnCountriesListSuccessCommand(getCountriesOutput);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CountriesListView view : views) {
            view.onCountriesListSuccess(getCountriesOutput);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand command = new ShowLoadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CountriesListView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(command);
    }

    /**
     * apply is what runs when a queued command is replayed onto a newly attached view; the string
     * passed to super is the command's tag.
     */
    public class HideLoadingCommand extends ViewCommand<CountriesListView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CountriesListView mvpView) {
            mvpView.hideLoading();
        }
    }

    public class OnCountriesListFailedCommand extends ViewCommand<CountriesListView> {
        /**
         * Public and final so the queued values cannot change between queuing and replay.
         */
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnCountriesListFailedCommand(String msgError, ErrorObj error) {
            super("onCountriesListFailed", OneExecutionStateStrategy.class);
            this.errorMessage = msgError;
            this.errorObj = error;
        }

        @Override
        public void apply(CountriesListView mvpView) {
            mvpView.onCountriesListFailed(errorMessage, errorObj);
        }
    }

    public class OnCountriesListSuccessCommand extends ViewCommand<CountriesListView> {
        public final GetCountriesOutput output;

        OnCountriesListSuccessCommand(GetCountriesOutput getCountriesOutput) {
            super("onCountriesListSuccess", OneExecutionStateStrategy.class);
            this.output = getCountriesOutput;
        }

        @Override
        public void apply(CountriesListView mvpView) {
            mvpView.onCountriesListSuccess(output);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<CountriesListView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CountriesListView mvpView) {
            mvpView.showLoading();
        }
    }
}
