/*
 * Relays exchange-loading results and loading-indicator calls from a presenter to its attached
 * views through Moxy's command queue. Each method wraps the call in a command, queues it with
 * beforeApply, forwards it to every attached view and then removes it with afterApply. Under
 * OneExecutionStateStrategy a call made with no view attached is held and replayed once to the
 * next view that attaches.
 */
package com.obledor.android.core.features.views.exchanges;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.exchanges.ResponseExchanges;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class ExchangesView$$State extends MvpViewState<ExchangesView> implements ExchangesView {

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        viewCommands.beforeApply(hideLoadingCommand);

        // Returning here skips afterApply, so the hide-loading command stays queued until a view
        // attaches.
        if (hasNotView()) {
            return;
        }

        for (ExchangesView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onGetExchangesFailed(String errorMessage, ErrorObj error) {
        // The error message and ErrorObj are stored in the command before the view check, so a
        // view that attaches later still learns of the failure.
        OnGetExchangesFailedCommand onGetExchangesFailedCommand = new OnGetExchangesFailedCommand(errorMessage, error);
        viewCommands.beforeApply(onGetExchangesFailedCommand);

        if (hasNotView()) {
            return;
        }

        for (ExchangesView view : views) {
            view.onGetExchangesFailed(errorMessage, error);
        }

        viewCommands.afterApply(onGetExchangesFailedCommand);
    }

    @Override
    public void onGetExchangesSuccess(ResponseExchanges response) {
        // The ResponseExchanges object is held by reference in the command, and a replay delivers
        // that same object.
        OnGetExchangesSuccessCommand onGetExchangesSuccessCommand = new OnGetExchangesSuccessCommand(response);
        viewCommands.beforeApply(onGetExchangesSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for (ExchangesView view : views) {
            view.onGetExchangesSuccess(response);
        }

        viewCommands.afterApply(onGetExchangesSuccessCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (ExchangesView view : views) {
            view.showLoading();
        }

        // Once the attached views have been told, the command is removed, so a view that attaches
        // later does not receive this call.
        viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * apply replays hideLoading on a view restored from the queue; the constructor fixes the tag
     * and the one-shot strategy.
     */
    public class HideLoadingCommand extends ViewCommand<ExchangesView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ExchangesView mvpView) {
            mvpView.hideLoading();
        }
    }

    public class OnGetExchangesFailedCommand extends ViewCommand<ExchangesView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnGetExchangesFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetExchangesFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(ExchangesView mvpView) {
            mvpView.onGetExchangesFailed(errorMessage, errorObj);
        }
    }

    /**
     * Carries the response so apply can deliver it when the command is replayed.
     */
    public class OnGetExchangesSuccessCommand extends ViewCommand<ExchangesView> {
        public final ResponseExchanges response;

        OnGetExchangesSuccessCommand(ResponseExchanges response) {
            super("onGetExchangesSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(ExchangesView mvpView) {
            mvpView.onGetExchangesSuccess(response);
        }
    }

    /**
     * Argument-free command whose apply calls showLoading on the view being restored.
     */
    public class ShowLoadingCommand extends ViewCommand<ExchangesView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ExchangesView mvpView) {
            mvpView.showLoading();
        }
    }
}
