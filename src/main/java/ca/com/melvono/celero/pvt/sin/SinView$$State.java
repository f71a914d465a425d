/*
 * Queues SinView calls for SinPresenter and relays them through Moxy. Each method wraps its
 * arguments in a command and registers it with viewCommands before applying it. It returns early
 * when no view is attached; otherwise it calls every attached view and then marks the command
 * applied. All four commands use OneExecutionStateStrategy, so a call made while no view is
 * attached stays queued, is replayed once when a view attaches, and is then dropped.
 */
package ca.com.melvono.celero.pvt.sin;

import ca.com.melvono.celero.customNetwork.ResponseObjectResultDefault;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class SinView$$State extends MvpViewState<SinView> implements SinView {

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // beforeApply must come first so the command is kept even when the early return below
        // skips the views.
        viewCommands.beforeApply(hideLoadingCommand);

        // With no view attached, afterApply is skipped and the command stays pending until a view
        // attaches.
        if (hasNotView()) return;

        for (SinView view : views) {
            view.hideLoading();
        }

        // Calling afterApply after delivery lets the one-execution strategy remove the command, so
        // views that attach later do not get it replayed.
        viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onCustomerHasSinFailed(String errorMessage, ErrorObj error) {
        OnCustomerHasSinFailedCommand onCustomerHasSinFailedCommand = new OnCustomerHasSinFailedCommand(errorMessage, error);
        viewCommands.beforeApply(onCustomerHasSinFailedCommand);

        if (hasNotView()) return;

        for (SinView view : views) {
            view.onCustomerHasSinFailed(errorMessage, error);
        }

        viewCommands.afterApply(onCustomerHasSinFailedCommand);
    }

    @Override
    public void onCustomerHasSinSuccess(ResponseObjectResultDefault response) {
        OnCustomerHasSinSuccessCommand onCustomerHasSinSuccessCommand = new OnCustomerHasSinSuccessCommand(response);
        viewCommands.beforeApply(onCustomerHasSinSuccessCommand);

        if (hasNotView()) return;

        for (SinView view : views) {
            view.onCustomerHasSinSuccess(response);
        }

        viewCommands.afterApply(onCustomerHasSinSuccessCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) return;

        for (SinView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    public class HideLoadingCommand extends ViewCommand<SinView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SinView view) {
            view.hideLoading();
        }
    }

    public class ShowLoadingCommand extends ViewCommand<SinView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SinView view) {
            view.showLoading();
        }
    }

    /**
     * Keeps the failure message and error so that a queued failure can be replayed to a later view
     * with the same arguments.
     */
    public class OnCustomerHasSinFailedCommand extends ViewCommand<SinView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnCustomerHasSinFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onCustomerHasSinFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(SinView view) {
            view.onCustomerHasSinFailed(errorMessage, errorObj);
        }
    }

    public class OnCustomerHasSinSuccessCommand extends ViewCommand<SinView> {
        /**
         * Held so that a success arriving while no view was attached can still be delivered on
         * replay.
         */
        public final ResponseObjectResultDefault response;

        OnCustomerHasSinSuccessCommand(ResponseObjectResultDefault response) {
            super("onCustomerHasSinSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(SinView view) {
            view.onCustomerHasSinSuccess(response);
        }
    }
}
