/*
 * Sits between ExchangePresenter and its attached views. Each ExchangeView method wraps its
 * arguments in a command and records it with viewCommands.beforeApply. It then makes the same call
 * on every attached view and finishes with afterApply. When no view is attached, the method
 * returns right after beforeApply, so the command is left in viewCommands, whose apply method can
 * repeat the call on a view later. Every command is registered under its method's name with
 * OneExecutionStateStrategy.
 */
package ca.com.melvono.celero.pvt.transfers.crossCurrency;

import ca.com.melvono.celero.customNetwork.ResponseObjectResult;
import ca.com.melvono.celero.objects.customerExchange.ExchangeRateResponse;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class ExchangeView$$State extends MvpViewState<ExchangeView> implements ExchangeView {

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // The command is recorded before the view check, so it is kept even when no view is
        // attached.
        viewCommands.beforeApply(hideLoadingCommand);

        // Returning here skips afterApply, which runs only after the attached views have received
        // the call.
        if (hasNotView()) return;

        for (ExchangeView view : views) {
            view.hideLoading();
        }

        // Under OneExecutionStateStrategy, afterApply lets the delivered command be dropped, so a
        // view that attaches later does not receive it again.
        viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onGetExchangeFailed(String message, ErrorObj errorObj) {
        OnGetExchangeFailedCommand onGetExchangeFailedCommand = new OnGetExchangeFailedCommand(message, errorObj);
        viewCommands.beforeApply(onGetExchangeFailedCommand);

        if (hasNotView()) return;

        for (ExchangeView view : views) {
            view.onGetExchangeFailed(message, errorObj);
        }

        viewCommands.afterApply(onGetExchangeFailedCommand);
    }

    @Override
    public void onGetExchangeSuccess(ResponseObjectResult<ExchangeRateResponse> response) {
        OnGetExchangeSuccessCommand onGetExchangeSuccessCommand = new OnGetExchangeSuccessCommand(response);
        viewCommands.beforeApply(onGetExchangeSuccessCommand);

        if (hasNotView()) return;

        for (ExchangeView view : views) {
            view.onGetExchangeSuccess(response);
        }

        viewCommands.afterApply(onGetExchangeSuccessCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) return;

        for (ExchangeView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * Command for hideLoading; it carries no data because the call has no arguments.
     */
    public class HideLoadingCommand extends ViewCommand<ExchangeView> {

        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ExchangeView view) {
            view.hideLoading();
        }
    }

    public class OnGetExchangeFailedCommand extends ViewCommand<ExchangeView> {
        /**
         * Holds the message passed in, under the name errorMessage, so apply can repeat the exact
         * call.
         */
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnGetExchangeFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetExchangeFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(ExchangeView view) {
            view.onGetExchangeFailed(errorMessage, errorObj);
        }
    }

    public class OnGetExchangeSuccessCommand extends ViewCommand<ExchangeView> {
        /**
         * Kept so that apply can hand the same response object to a view later.
         */
        public final ResponseObjectResult<ExchangeRateResponse> response;

        OnGetExchangeSuccessCommand(ResponseObjectResult<ExchangeRateResponse> response) {
            super("onGetExchangeSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(ExchangeView view) {
            view.onGetExchangeSuccess(response);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<ExchangeView> {

        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ExchangeView view) {
            view.showLoading();
        }
    }
}
