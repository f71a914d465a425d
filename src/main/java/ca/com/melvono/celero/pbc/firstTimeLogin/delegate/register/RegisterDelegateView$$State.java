/*
 * Implements the registration view for the presenter and turns each call into a command. A method
 * queues its command, calls the matching method on every attached view, then marks the command
 * applied. Under the one-execution strategy, a command sent while no view is attached waits and is
 * replayed once on the next attach, while a delivered command leaves the queue.
 */
package ca.com.melvono.celero.pbc.firstTimeLogin.delegate.register;

import ca.com.melvono.celero.customNetwork.ResponseObjectResultDefault;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class RegisterDelegateView$$State extends MvpViewState<RegisterDelegateView> implements RegisterDelegateView {
    /**
     * Stores the response so apply can replay the success call to a view that attaches after
     * registration ends.
     */
    public class OnRegisterDelegateSuccessCommand extends ViewCommand<RegisterDelegateView> {
        public final ResponseObjectResultDefault response;

        OnRegisterDelegateSuccessCommand(ResponseObjectResultDefault response) {
            super("onRegisterDelegateSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(RegisterDelegateView mvpView) {
            mvpView.onRegisterDelegateSuccess(this.response);
        }
    }

    public class OnRegisterDelegateFailedCommand extends ViewCommand<RegisterDelegateView> {
        public final ErrorObj errorObj;
        /**
         * Kept under this name but given to the view as its message argument.
         */
        public final String errorMessage;

        OnRegisterDelegateFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onRegisterDelegateFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(RegisterDelegateView mvpView) {
            mvpView.onRegisterDelegateFailed(this.errorMessage, this.errorObj);
        }
    }

    /**
     * Carries no data; apply only calls showLoading on the view.
     */
    public class ShowLoadingCommand extends ViewCommand<RegisterDelegateView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(RegisterDelegateView mvpView) {
            mvpView.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<RegisterDelegateView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(RegisterDelegateView mvpView) {
            mvpView.hideLoading();
        }
    }

    @Override
    public void onRegisterDelegateSuccess(ResponseObjectResultDefault response) {
        OnRegisterDelegateSuccessCommand onRegisterDelegateSuccessCommand = new OnRegisterDelegateSuccessCommand(response);
        // Queuing first means a result that arrives while the screen is detached is still shown
        // later.
        this.viewCommands.beforeApply(onRegisterDelegateSuccessCommand);
        // With no view attached, the loop and afterApply are skipped and the command stays queued.
        if (!hasNotView()) {
            Iterator iterator = this.views.iterator();
            while (iterator.hasNext()) {
                ((RegisterDelegateView) iterator.next()).onRegisterDelegateSuccess(response);
            }
            // Reached only after all views are called; removes the command so it is not replayed
            // on the next attach.
            this.viewCommands.afterApply(onRegisterDelegateSuccessCommand);
        }
    }

    @Override
    public void onRegisterDelegateFailed(String message, ErrorObj errorObj) {
        OnRegisterDelegateFailedCommand onRegisterDelegateFailedCommand = new OnRegisterDelegateFailedCommand(message, errorObj);
        // Failure follows the same steps, so an error that arrives while detached is replayed once
        // to the next view.
        this.viewCommands.beforeApply(onRegisterDelegateFailedCommand);
        if (!hasNotView()) {
            Iterator iterator = this.views.iterator();
            while (iterator.hasNext()) {
                ((RegisterDelegateView) iterator.next()).onRegisterDelegateFailed(message, errorObj);
            }
            this.viewCommands.afterApply(onRegisterDelegateFailedCommand);
        }
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        // The presenter issues this before the request; if no view is attached, it is replayed on
        // attach along with any later hide.
        this.viewCommands.beforeApply(showLoadingCommand);
        if (!hasNotView()) {
            Iterator iterator = this.views.iterator();
            while (iterator.hasNext()) {
                ((RegisterDelegateView) iterator.next()).showLoading();
            }
            this.viewCommands.afterApply(showLoadingCommand);
        }
    }

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // The presenter sends this before each result, so replay also puts hide ahead of the
        // result.
        this.viewCommands.beforeApply(hideLoadingCommand);
        if (!hasNotView()) {
            Iterator iterator = this.views.iterator();
            while (iterator.hasNext()) {
                ((RegisterDelegateView) iterator.next()).hideLoading();
            }
            this.viewCommands.afterApply(hideLoadingCommand);
        }
    }
}
