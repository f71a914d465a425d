/*
 * Sits between the presenter and any attached OpenAccountView: each view method wraps its
 * arguments in a command, records it in viewCommands, forwards the call to every attached view,
 * then marks it applied. All four commands use OneExecutionStateStrategy, so with no view attached
 * a command stays queued and is replayed once when a view attaches, and once delivered it is
 * dropped rather than sent again to views that attach later.
 */
package ca.com.melvono.celero.pvt.accounts.open;

import ca.com.melvono.celero.customNetwork.ResponseObjectResultDefault;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class OpenAccountView$$State extends MvpViewState<OpenAccountView> implements OpenAccountView {

    @Override
    public void onOpenAccountSuccess(ResponseObjectResultDefault response) {
        OnOpenAccountSuccessCommand command = new OnOpenAccountSuccessCommand(response);
        // Recording before the view check lets a response that arrives while no view is attached
        // still reach the next view.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OpenAccountView view : views) {
            view.onOpenAccountSuccess(response);
        }

        // Runs only after delivery, so the command leaves the queue only once a view has received
        // it.
        viewCommands.afterApply(command);
    }

    /**
     * Holds the server response so a queued success can be replayed later with the same object.
     */
    public class OnOpenAccountSuccessCommand extends ViewCommand<OpenAccountView> {
        public final ResponseObjectResultDefault response;

        OnOpenAccountSuccessCommand(ResponseObjectResultDefault response) {
            super("onOpenAccountSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(OpenAccountView view) {
            view.onOpenAccountSuccess(response);
        }
    }


    @Override
    public void onOpenAccountFailed(String message, ErrorObj errorObj) {
        OnOpenAccountFailedCommand command = new OnOpenAccountFailedCommand(message, errorObj);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OpenAccountView view : views) {
            view.onOpenAccountFailed(message, errorObj);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Keeps the message and error object as errorMessage and errorOb; apply passes them back in
     * the original argument order.
     */
    public class OnOpenAccountFailedCommand extends ViewCommand<OpenAccountView> {
        public final String errorMessage;
        public final ErrorObj errorOb;

        OnOpenAccountFailedCommand(String errorMessage, ErrorObj errorOb) {
            super("onOpenAccountFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorOb = errorOb;
        }

        @Override
        public void apply(OpenAccountView view) {
            view.onOpenAccountFailed(errorMessage, errorOb);
        }
    }


    @Override
    public void showLoading() {
        // Loading calls follow the same one-shot rule, so a call missed while detached is replayed
        // once, in its recorded order among the other commands.
        ShowLoadingCommand command = new ShowLoadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OpenAccountView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(command);
    }

    public class ShowLoadingCommand extends ViewCommand<OpenAccountView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OpenAccountView view) {
            view.showLoading();
        }
    }


    @Override
    public void hideLoading() {
        HideLoadingCommand command = new HideLoadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OpenAccountView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(command);
    }

    public class HideLoadingCommand extends ViewCommand<OpenAccountView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OpenAccountView view) {
            view.hideLoading();
        }
    }


}
