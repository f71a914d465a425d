/*
 * Relays the change-access-code screen's events from a presenter to every attached
 * ChangeAccessCodeView, and keeps events that could not be delivered so that a view attached later
 * still receives them. Each interface method wraps its arguments in a ViewCommand object and
 * registers it with the inherited viewCommands queue. It then calls the same method on each
 * attached view and finally marks the command as applied. Every command uses
 * OneExecutionStateStrategy, so in Moxy a command waits in the queue only until it has been
 * delivered once.
 */
package com.obledor.android.core.features.views.changeAccessCode;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.changeAccessCode.ChangeAccessCodeOutput;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class ChangeAccessCodeView$$State extends MvpViewState<ChangeAccessCodeView> implements ChangeAccessCodeView {
    public void hideLoading() {
        ChangeAccessCodeView$$State.HideLoadingCommand hideLoadingCommand = new ChangeAccessCodeView$$State.HideLoadingCommand();
        // The command is registered before the view check. With the one-execution strategy this
        // queues it, so if no view is present it is later replayed through its apply method.
        this.viewCommands.beforeApply(hideLoadingCommand);
        // When no view is attached, the loop and afterApply are skipped, so the command stays
        // queued instead of being lost.
        if (!this.hasNotView()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                ChangeAccessCodeView view = (ChangeAccessCodeView)iterator.next();
                view.hideLoading();
            }

            // Runs only after every attached view has handled the call. Under the one-execution
            // strategy this removes the command, so a later reattach does not repeat hideLoading.
            this.viewCommands.afterApply(hideLoadingCommand);
        }
    }

    public void onChangeAccessFailed(String errorMessage, ErrorObj errors) {
        // Both arguments are stored in the command, so a replay passes the same message and error
        // object the presenter supplied. Null values are forwarded without a check.
        ChangeAccessCodeView$$State.OnChangeAccessFailedCommand onChangeAccessFailedCommand = new ChangeAccessCodeView$$State.OnChangeAccessFailedCommand(errorMessage, errors);
        this.viewCommands.beforeApply(onChangeAccessFailedCommand);
        if (!this.hasNotView()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                ChangeAccessCodeView view = (ChangeAccessCodeView)iterator.next();
                view.onChangeAccessFailed(errorMessage, errors);
            }

            this.viewCommands.afterApply(onChangeAccessFailedCommand);
        }
    }

    public void onChangeAccessResult(ChangeAccessCodeOutput outputObject) {
        // The output object is kept by reference in the command until some view has received it.
        ChangeAccessCodeView$$State.OnChangeAccessResultCommand onChangeAccessResultCommand = new ChangeAccessCodeView$$State.OnChangeAccessResultCommand(outputObject);
        this.viewCommands.beforeApply(onChangeAccessResultCommand);
        if (!this.hasNotView()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                ChangeAccessCodeView view = (ChangeAccessCodeView)iterator.next();
                view.onChangeAccessResult(outputObject);
            }

            this.viewCommands.afterApply(onChangeAccessResultCommand);
        }
    }

    public void onGetAccessCodeTypesFailed(String message, ErrorObj errors) {
        // Same queue-then-deliver pattern as the other methods. The failure details wait in the
        // queue when no view is attached.
        ChangeAccessCodeView$$State.OnGetAccessCodeTypesFailedCommand onGetAccessCodeTypesFailedCommand = new ChangeAccessCodeView$$State.OnGetAccessCodeTypesFailedCommand(message, errors);
        this.viewCommands.beforeApply(onGetAccessCodeTypesFailedCommand);
        if (!this.hasNotView()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                ChangeAccessCodeView view = (ChangeAccessCodeView)iterator.next();
                view.onGetAccessCodeTypesFailed(message, errors);
            }

            this.viewCommands.afterApply(onGetAccessCodeTypesFailedCommand);
        }
    }

    public void showLoading() {
        // Each call builds a new command, so two showLoading calls while detached queue two
        // instances with the same tag.
        ChangeAccessCodeView$$State.ShowLoadingCommand showLoadingCommand = new ChangeAccessCodeView$$State.ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);
        if (!this.hasNotView()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                ChangeAccessCodeView view = (ChangeAccessCodeView)iterator.next();
                view.showLoading();
            }

            this.viewCommands.afterApply(showLoadingCommand);
        }
    }

    /**
     * Holds the arguments of one onGetAccessCodeTypesFailed call. The fields are final, so a
     * queued command replays exactly what was passed.
     */
    public class OnGetAccessCodeTypesFailedCommand extends ViewCommand<ChangeAccessCodeView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnGetAccessCodeTypesFailedCommand(String errorMessage, ErrorObj errorObj) {
            // The first argument is the command's tag, matching the view method name. The second
            // selects the one-execution queue policy.
            super("onGetAccessCodeTypesFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        /**
         * Called by the view state when it replays queued commands to a view that attaches after
         * the event.
         */
        public void apply(ChangeAccessCodeView mvpView) {
            mvpView.onGetAccessCodeTypesFailed(this.errorMessage, this.errorObj);
        }
    }

    public class OnChangeAccessFailedCommand extends ViewCommand<ChangeAccessCodeView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnChangeAccessFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onChangeAccessFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        public void apply(ChangeAccessCodeView mvpView) {
            mvpView.onChangeAccessFailed(this.errorMessage, this.errorObj);
        }
    }

    /**
     * Carries the successful result so it can be handed to a view that attaches after the result
     * arrives.
     */
    public class OnChangeAccessResultCommand extends ViewCommand<ChangeAccessCodeView> {
        public final ChangeAccessCodeOutput outputObject;

        OnChangeAccessResultCommand(ChangeAccessCodeOutput outputObject) {
            super("onChangeAccessResult", OneExecutionStateStrategy.class);
            this.outputObject = outputObject;
        }

        public void apply(ChangeAccessCodeView mvpView) {
            mvpView.onChangeAccessResult(this.outputObject);
        }
    }

    /**
     * Carries no data. Its only effect on replay is calling showLoading on the view.
     */
    public class ShowLoadingCommand extends ViewCommand<ChangeAccessCodeView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        public void apply(ChangeAccessCodeView mvpView) {
            mvpView.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<ChangeAccessCodeView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        public void apply(ChangeAccessCodeView mvpView) {
            mvpView.hideLoading();
        }
    }
}
