/*
 * Sits between a presenter and CurrenciesView implementations, turning each call into a
 * ViewCommand that Moxy can hold while no view is attached. When at least one view is attached,
 * the call reaches the views directly. Otherwise the early return leaves the command queued, so a
 * view attaching later receives it once via apply. All four methods run the same four-step order.
 */
package com.obledor.android.core.features.views.currencies;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.currencies.ResponseCurrencies;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class CurrenciesView$$State extends MvpViewState<CurrenciesView> implements CurrenciesView {
    @Override
    public void onGetCurrenciesSuccess(ResponseCurrencies response) {
        OnGetCurrenciesSuccessCommand command = new OnGetCurrenciesSuccessCommand(response);
        // Must run before hasNotView; moving it after the return would drop calls made while the
        // screen is detached.
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        // Each attached view receives the same ResponseCurrencies instance.
        for (CurrenciesView v : views) {
            v.onGetCurrenciesSuccess(response);
        }

        // Ends the command's lifetime under this strategy, so it is not delivered again.
        viewCommands.afterApply(command);
    }

    @Override
    public void onGetCurrenciesFailed(String errorMessage, ErrorObj errorObj) {
        OnGetCurrenciesFailedCommand command = new OnGetCurrenciesFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CurrenciesView v : views) {
            v.onGetCurrenciesFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand command = new ShowLoadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CurrenciesView v : views) {
            v.showLoading();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideLoading() {
        HideLoadingCommand command = new HideLoadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CurrenciesView v : views) {
            v.hideLoading();
        }

        viewCommands.afterApply(command);
    }

    public class OnGetCurrenciesSuccessCommand extends ViewCommand<CurrenciesView> {

        /**
         * Stored reference to the currencies response, read back by apply during replay.
         */
        public final ResponseCurrencies response;

        OnGetCurrenciesSuccessCommand(ResponseCurrencies response) {
            super("onGetCurrenciesSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(CurrenciesView mvpView) {
            mvpView.onGetCurrenciesSuccess(response);
        }
    }

    public class OnGetCurrenciesFailedCommand extends ViewCommand<CurrenciesView> {

        public final String errorMessage;
        public final ErrorObj errorObj;

        OnGetCurrenciesFailedCommand(String errorMessage, ErrorObj errorObj) {
            // The first argument is the tag naming the interface method this command stands for.
            super("onGetCurrenciesFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(CurrenciesView mvpView) {
            mvpView.onGetCurrenciesFailed(errorMessage, errorObj);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<CurrenciesView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CurrenciesView mvpView) {
            // A pending showLoading with no later hideLoading queued leaves a newly attached view
            // in the loading state after replay.
            mvpView.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<CurrenciesView> {
        HideLoadingCommand() {
            // Queued the same way as showLoading, so both reach a late view in the order the
            // presenter called them.
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CurrenciesView mvpView) {
            mvpView.hideLoading();
        }
    }
}
