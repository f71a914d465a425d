/*
 * Implements TimezoneView as a Moxy view state. Each method wraps the call in a ViewCommand,
 * records it in the command queue through beforeApply, forwards it to every attached view, and,
 * only when a view is attached, marks it done with afterApply. All four commands use
 * OneExecutionStateStrategy. A call made while no view is attached therefore stays queued and is
 * replayed to the next view that attaches, and is dropped once it has run.
 */
package ca.com.melvono.celero.pvt.info.service;

import ca.com.melvono.celero.customNetwork.ResponseObjectResultDefault;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class TimezoneView$$State extends MvpViewState<TimezoneView> implements TimezoneView {
    public TimezoneView$$State() {
    }

    public void hideLoading() {
        TimezoneView$$State.HideLoadingCommand command = new TimezoneView$$State.HideLoadingCommand();
        // Queuing the command first lets it survive when no view is attached.
        this.viewCommands.beforeApply(command);
        // hasNotView is true when no view is attached; then the loop and afterApply are skipped
        // and the command stays queued.
        if (!this.hasNotView()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                TimezoneView view = (TimezoneView)iterator.next();
                view.hideLoading();
            }

            // afterApply runs once, after every view has received the call, removing the command
            // under the one-execution rule.
            this.viewCommands.afterApply(command);
        }
    }

    public void onGetTimezoneAbbreviationFailed(String code, ErrorObj errorObj) {
        // The code argument is stored in the command field errorMessage and replayed unchanged.
        TimezoneView$$State.OnGetTimezoneAbbreviationFailedCommand command = new TimezoneView$$State.OnGetTimezoneAbbreviationFailedCommand(code, errorObj);
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                TimezoneView view = (TimezoneView)iterator.next();
                view.onGetTimezoneAbbreviationFailed(code, errorObj);
            }

            this.viewCommands.afterApply(command);
        }
    }

    public void onGetTimezoneAbbreviationSuccess(ResponseObjectResultDefault response) {
        // The response reference is kept in the command, so a view that attaches later receives
        // the same object.
        TimezoneView$$State.OnGetTimezoneAbbreviationSuccessCommand command = new TimezoneView$$State.OnGetTimezoneAbbreviationSuccessCommand(response);
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                TimezoneView view = (TimezoneView)iterator.next();
                view.onGetTimezoneAbbreviationSuccess(response);
            }

            this.viewCommands.afterApply(command);
        }
    }

    public void showLoading() {
        TimezoneView$$State.ShowLoadingCommand command = new TimezoneView$$State.ShowLoadingCommand();
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                TimezoneView view = (TimezoneView)iterator.next();
                view.showLoading();
            }

            this.viewCommands.afterApply(command);
        }
    }

    public class OnGetTimezoneAbbreviationSuccessCommand extends ViewCommand<TimezoneView> {
        public final ResponseObjectResultDefault response;

        OnGetTimezoneAbbreviationSuccessCommand(ResponseObjectResultDefault response) {
            // The string is the command tag, and the strategy class decides how long the command
            // stays queued.
            super("onGetTimezoneAbbreviationSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        /**
         * Moxy calls apply when it replays a queued command to a newly attached view.
         */
        public void apply(TimezoneView mvpView) {
            mvpView.onGetTimezoneAbbreviationSuccess(this.response);
        }
    }

    public class OnGetTimezoneAbbreviationFailedCommand extends ViewCommand<TimezoneView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnGetTimezoneAbbreviationFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetTimezoneAbbreviationFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        public void apply(TimezoneView mvpView) {
            mvpView.onGetTimezoneAbbreviationFailed(this.errorMessage, this.errorObj);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<TimezoneView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        public void apply(TimezoneView mvpView) {
            mvpView.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<TimezoneView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        public void apply(TimezoneView mvpView) {
            mvpView.hideLoading();
        }
    }
}
