/*
 * Carries loading state and the registration request's success or failure from a presenter to each
 * attached RegistrationView. Every method builds a command for its call, registers it with
 * viewCommands.beforeApply, forwards the call to all attached views, and then calls afterApply. If
 * no view is attached, the method returns after registering, and the queued command later replays
 * the call through apply. All four commands use OneExecutionStateStrategy, so each is shown once
 * and not repeated on later reattachments.
 */
package com.obledor.android.core.features.views.registration;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class RegistrationView$$State extends MvpViewState<RegistrationView> implements RegistrationView {

    public void hideLoading() {
        RegistrationView$$State.HideLoadingCommand hideLoadingCommand = new RegistrationView$$State.HideLoadingCommand();
        // Queuing happens before the view check so a detached screen still gets the hide later.
        this.viewCommands.beforeApply(hideLoadingCommand);
        // Skipping afterApply here keeps the command in the queue for the next attached view.
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            RegistrationView view = (RegistrationView)iterator.next();
            view.hideLoading();
        }

        this.viewCommands.afterApply(hideLoadingCommand);
    }

    public void onRegistrationFailed(String errorMessage, ErrorObj errorObj) {
        RegistrationView$$State.OnRegistrationFailedCommand onRegistrationFailedCommand = new RegistrationView$$State.OnRegistrationFailedCommand(errorMessage, errorObj);
        // Both failure arguments go into the command so a replay reproduces the same call.
        this.viewCommands.beforeApply(onRegistrationFailedCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            RegistrationView view = (RegistrationView)iterator.next();
            view.onRegistrationFailed(errorMessage, errorObj);
        }

        // The one-execution strategy removes the failure here, so it is not reported again after a
        // reattach.
        this.viewCommands.afterApply(onRegistrationFailedCommand);
    }

    /**
     * Success and failure are queued as separate commands, so both can be pending together if the
     * view is detached.
     */
    public void onRegistrationSuccess(ResponseGeneric response) {
        RegistrationView$$State.OnRegistrationSuccessCommand onRegistrationSuccessCommand = new RegistrationView$$State.OnRegistrationSuccessCommand(response);
        this.viewCommands.beforeApply(onRegistrationSuccessCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            RegistrationView view = (RegistrationView)iterator.next();
            view.onRegistrationSuccess(response);
        }

        this.viewCommands.afterApply(onRegistrationSuccessCommand);
    }

    public void showLoading() {
        RegistrationView$$State.ShowLoadingCommand showLoadingCommand = new RegistrationView$$State.ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            RegistrationView view = (RegistrationView)iterator.next();
            view.showLoading();
        }

        this.viewCommands.afterApply(showLoadingCommand);
    }

    public class ShowLoadingCommand extends ViewCommand<RegistrationView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        public void apply(RegistrationView mvpView) {
            mvpView.showLoading();
        }
    }

    public class OnRegistrationSuccessCommand extends ViewCommand<RegistrationView> {
        /**
         * Held so a view that attaches after registration finished still receives the response.
         */
        public final ResponseGeneric response;

        OnRegistrationSuccessCommand(ResponseGeneric response) {
            super("onRegistrationSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        public void apply(RegistrationView mvpView) {
            mvpView.onRegistrationSuccess(this.response);
        }
    }

    /**
     * Keeps the message and ErrorObj as final fields for a later apply.
     */
    public class OnRegistrationFailedCommand extends ViewCommand<RegistrationView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnRegistrationFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onRegistrationFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        public void apply(RegistrationView mvpView) {
            mvpView.onRegistrationFailed(this.errorMessage, this.errorObj);
        }
    }

    public class HideLoadingCommand extends ViewCommand<RegistrationView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        public void apply(RegistrationView mvpView) {
            mvpView.hideLoading();
        }
    }
}
