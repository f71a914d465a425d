/*
 * Stands between LegacyLoginPresenter and its attached views. Each view method wraps its call in a
 * command object, registers it with the command queue, applies it to every attached view, and then
 * releases it. Every command uses the one-execution strategy, so a call made while no view is
 * attached stays queued until a view attaches, and a call already delivered is not replayed on
 * re-attach. The nested command classes keep the call arguments so a queued call can be run later
 * through apply.
 */
package ca.com.melvono.celero.pbc.firstTimeLogin.legacyLogin;

import ca.com.melvono.celero.customNetwork.ResponseObjectResultDefault;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class LegacyLoginView$$State extends MvpViewState<ca.com.melvono.celero.pbc.firstTimeLogin.legacyLogin.LegacyLoginView> implements ca.com.melvono.celero.pbc.firstTimeLogin.legacyLogin.LegacyLoginView {

    /**
     * Both loading methods come from an inherited interface rather than LegacyLoginView itself;
     * the steps below are repeated in every method of this class.
     */
    @Override
    public void hideLoading() {
        ca.com.melvono.celero.pbc.firstTimeLogin.legacyLogin.LegacyLoginView$$State.HideLoadingCommand hideLoadingCommand
                = new ca.com.melvono.celero.pbc.firstTimeLogin.legacyLogin.LegacyLoginView$$State.HideLoadingCommand();
        // Registering before the view check lets the command outlive a moment with no view,
        // because the one-execution strategy queues it for the next view.
        viewCommands.beforeApply(hideLoadingCommand);

        // With no view attached, return before afterApply so the command stays queued instead of
        // being removed.
        if (hasNotView()) {
            return;
        }

        // Attached views are called directly; the command's apply is only used when the queue
        // replays it.
        for(ca.com.melvono.celero.pbc.firstTimeLogin.legacyLogin.LegacyLoginView view : views) {
            view.hideLoading();
        }

        // Removes the delivered command so a view attached later does not receive it again.
        viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onLegacyLoginFailed(String errorMessage, ErrorObj errorObj) {
        ca.com.melvono.celero.pbc.firstTimeLogin.legacyLogin.LegacyLoginView$$State.OnLegacyLoginFailedCommand onLegacyLoginFailedCommand
                = new ca.com.melvono.celero.pbc.firstTimeLogin.legacyLogin.LegacyLoginView$$State.OnLegacyLoginFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(onLegacyLoginFailedCommand);

        if (hasNotView()) {
            return;
        }

        for(ca.com.melvono.celero.pbc.firstTimeLogin.legacyLogin.LegacyLoginView view : views) {
            view.onLegacyLoginFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onLegacyLoginFailedCommand);
    }

    @Override
    public void onLegacyLoginSuccess(ResponseObjectResultDefault response) {
        ca.com.melvono.celero.pbc.firstTimeLogin.legacyLogin.LegacyLoginView$$State.OnLegacyLoginSuccessCommand onLegacyLoginSuccessCommand
                = new ca.com.melvono.celero.pbc.firstTimeLogin.legacyLogin.LegacyLoginView$$State.OnLegacyLoginSuccessCommand(response);
        // A success that arrives while the screen has no view is held here and delivered once to
        // the next attached view.
        viewCommands.beforeApply(onLegacyLoginSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for(ca.com.melvono.celero.pbc.firstTimeLogin.legacyLogin.LegacyLoginView view : views) {
            view.onLegacyLoginSuccess(response);
        }

        viewCommands.afterApply(onLegacyLoginSuccessCommand);
    }

    /**
     * Queues and delivers an error text in the same way as the other methods.
     */
    @Override
    public void showError(String error) {
        ca.com.melvono.celero.pbc.firstTimeLogin.legacyLogin.LegacyLoginView$$State.ShowErrorCommand showErrorCommand
                = new ca.com.melvono.celero.pbc.firstTimeLogin.legacyLogin.LegacyLoginView$$State.ShowErrorCommand(error);
        viewCommands.beforeApply(showErrorCommand);

        if (hasNotView()) {
            return;
        }

        for(ca.com.melvono.celero.pbc.firstTimeLogin.legacyLogin.LegacyLoginView view : views) {
            view.showError(error);
        }

        viewCommands.afterApply(showErrorCommand);
    }

    @Override
    public void showLoading() {
        ca.com.melvono.celero.pbc.firstTimeLogin.legacyLogin.LegacyLoginView$$State.ShowLoadingCommand showLoadingCommand
                = new ca.com.melvono.celero.pbc.firstTimeLogin.legacyLogin.LegacyLoginView$$State.ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for(ca.com.melvono.celero.pbc.firstTimeLogin.legacyLogin.LegacyLoginView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * The string passed to super names the command in the queue, and apply repeats the call on a
     * single view.
     */
    public class HideLoadingCommand extends ViewCommand<ca.com.melvono.celero.pbc.firstTimeLogin.legacyLogin.LegacyLoginView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ca.com.melvono.celero.pbc.firstTimeLogin.legacyLogin.LegacyLoginView view) {
            view.hideLoading();
        }
    }

    public class ShowLoadingCommand extends ViewCommand<ca.com.melvono.celero.pbc.firstTimeLogin.legacyLogin.LegacyLoginView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ca.com.melvono.celero.pbc.firstTimeLogin.legacyLogin.LegacyLoginView view) {
            view.showLoading();
        }
    }

    /**
     * Keeps the error text so apply can pass it to a view that was absent when showError ran.
     */
    public class ShowErrorCommand extends ViewCommand<ca.com.melvono.celero.pbc.firstTimeLogin.legacyLogin.LegacyLoginView> {
        public final String error;

        ShowErrorCommand(String error) {
            super("showError", OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(ca.com.melvono.celero.pbc.firstTimeLogin.legacyLogin.LegacyLoginView view) {
            view.showError(error);
        }
    }

    /**
     * Public final fields hold both failure arguments, so the queued command keeps fixed
     * references to them.
     */
    public class OnLegacyLoginFailedCommand extends ViewCommand<ca.com.melvono.celero.pbc.firstTimeLogin.legacyLogin.LegacyLoginView> {
        public final String errorMessage;
        public final ErrorObj errorObj;


        OnLegacyLoginFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onLegacyLoginFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(ca.com.melvono.celero.pbc.firstTimeLogin.legacyLogin.LegacyLoginView view) {
            view.onLegacyLoginFailed(errorMessage, errorObj);
        }
    }

    /**
     * Holds the response so that a view attached after the success still receives it through
     * apply.
     */
    public class OnLegacyLoginSuccessCommand extends ViewCommand<ca.com.melvono.celero.pbc.firstTimeLogin.legacyLogin.LegacyLoginView> {
        public final ResponseObjectResultDefault response;

        OnLegacyLoginSuccessCommand(ResponseObjectResultDefault response) {
            super("onLegacyLoginSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(ca.com.melvono.celero.pbc.firstTimeLogin.legacyLogin.LegacyLoginView view) {
            view.onLegacyLoginSuccess(response);
        }
    }
}
