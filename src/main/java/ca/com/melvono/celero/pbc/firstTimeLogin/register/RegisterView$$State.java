/*
 * Mirrors LegacyLoginView$$State for registration. Every call is wrapped in a one-execution
 * command, queued, delivered to attached views and then removed, so a result reached while no view
 * is attached waits for the next one.
 */
package ca.com.melvono.celero.pbc.firstTimeLogin.register;

import ca.com.melvono.celero.customNetwork.ResponseObjectResultDefault;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class RegisterView$$State extends MvpViewState<ca.com.melvono.celero.pbc.firstTimeLogin.register.RegisterView> implements ca.com.melvono.celero.pbc.firstTimeLogin.register.RegisterView {

    /**
     * As in every method here, the command is registered before the view check, so it is queued
     * even when no view is attached.
     */
    @Override
    public void hideLoading() {
        ca.com.melvono.celero.pbc.firstTimeLogin.register.RegisterView$$State.HideLoadingCommand hideLoadingCommand
                = new ca.com.melvono.celero.pbc.firstTimeLogin.register.RegisterView$$State.HideLoadingCommand();
        viewCommands.beforeApply(hideLoadingCommand);

        // Returning early skips afterApply, which leaves the command queued for the next attached
        // view.
        if (hasNotView()) {
            return;
        }

        for(ca.com.melvono.celero.pbc.firstTimeLogin.register.RegisterView view : views) {
            view.hideLoading();
        }

        // Dropped after delivery, so re-attaching a view does not hide the loader a second time.
        viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onRegisterFailed(String errorMessage, ErrorObj errorObj) {
        ca.com.melvono.celero.pbc.firstTimeLogin.register.RegisterView$$State.OnRegisterFailedCommand onRegisterFailedCommand
                = new ca.com.melvono.celero.pbc.firstTimeLogin.register.RegisterView$$State.OnRegisterFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(onRegisterFailedCommand);

        if (hasNotView()) {
            return;
        }

        // Attached views are called directly; apply is used only when the queue replays the
        // command.
        for(ca.com.melvono.celero.pbc.firstTimeLogin.register.RegisterView view : views) {
            view.onRegisterFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onRegisterFailedCommand);
    }

    @Override
    public void onRegisterSuccess(ResponseObjectResultDefault response) {
        ca.com.melvono.celero.pbc.firstTimeLogin.register.RegisterView$$State.OnRegisterSuccessCommand onRegisterSuccessCommand
                = new ca.com.melvono.celero.pbc.firstTimeLogin.register.RegisterView$$State.OnRegisterSuccessCommand(response);
        // A registration success that arrives while no view is attached is kept and handed once to
        // the next attached view.
        viewCommands.beforeApply(onRegisterSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for(ca.com.melvono.celero.pbc.firstTimeLogin.register.RegisterView view : views) {
            view.onRegisterSuccess(response);
        }

        viewCommands.afterApply(onRegisterSuccessCommand);
    }

    /**
     * RegisterPresenter.register calls this before the model request, and a queued copy reaches a
     * view that attaches later.
     */
    @Override
    public void showLoading() {
        ca.com.melvono.celero.pbc.firstTimeLogin.register.RegisterView$$State.ShowLoadingCommand showLoadingCommand
                = new ca.com.melvono.celero.pbc.firstTimeLogin.register.RegisterView$$State.ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for(ca.com.melvono.celero.pbc.firstTimeLogin.register.RegisterView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * The name given to super identifies the command, and apply repeats the call on a single view.
     */
    public class HideLoadingCommand extends ViewCommand<ca.com.melvono.celero.pbc.firstTimeLogin.register.RegisterView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ca.com.melvono.celero.pbc.firstTimeLogin.register.RegisterView view) {
            view.hideLoading();
        }
    }

    /**
     * This is separate from HideLoadingCommand, so a show and a hide made while no view is
     * attached are both kept in the queue.
     */
    public class ShowLoadingCommand extends ViewCommand<ca.com.melvono.celero.pbc.firstTimeLogin.register.RegisterView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ca.com.melvono.celero.pbc.firstTimeLogin.register.RegisterView view) {
            view.showLoading();
        }
    }

    /**
     * Public final fields hold the failure arguments for apply.
     */
    public class OnRegisterFailedCommand extends ViewCommand<ca.com.melvono.celero.pbc.firstTimeLogin.register.RegisterView> {
        public final String errorMessage;
        public final ErrorObj errorObj;


        OnRegisterFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onRegisterFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(ca.com.melvono.celero.pbc.firstTimeLogin.register.RegisterView view) {
            view.onRegisterFailed(errorMessage, errorObj);
        }
    }

    /**
     * Holds the response so apply can deliver it to a view that was absent when registration
     * succeeded.
     */
    public class OnRegisterSuccessCommand extends ViewCommand<ca.com.melvono.celero.pbc.firstTimeLogin.register.RegisterView> {
        public final ResponseObjectResultDefault response;

        OnRegisterSuccessCommand(ResponseObjectResultDefault response) {
            super("onRegisterSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(ca.com.melvono.celero.pbc.firstTimeLogin.register.RegisterView view) {
            view.onRegisterSuccess(response);
        }
    }
}
