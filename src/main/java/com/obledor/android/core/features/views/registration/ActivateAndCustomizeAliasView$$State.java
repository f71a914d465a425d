/*
 * Forwards loading state and the success or failure of the alias activation-and-customization
 * request from a presenter to the attached ActivateAndCustomizeAliasView instances. Each method
 * wraps its arguments in a command, registers it with viewCommands.beforeApply, invokes the
 * matching method on every attached view, and ends with afterApply. A call made with no view
 * attached stops after registration, so the command waits in the queue and is applied once a view
 * attaches. Because all four commands use OneExecutionStateStrategy, each outcome reaches a view
 * once and is then discarded.
 */
package com.obledor.android.core.features.views.registration;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGenericConfirmation;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class ActivateAndCustomizeAliasView$$State extends MvpViewState<ActivateAndCustomizeAliasView> implements ActivateAndCustomizeAliasView {
    @Override
    public void hideLoading() {
        ActivateAndCustomizeAliasView$$State.HideLoadingCommand hideLoadingCommand = new ActivateAndCustomizeAliasView$$State.HideLoadingCommand();
        // Queued first so the hide is not lost if the screen is detached at this moment.
        this.viewCommands.beforeApply(hideLoadingCommand);
        // Returning before afterApply is what keeps the command queued for replay.
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            ActivateAndCustomizeAliasView view = (ActivateAndCustomizeAliasView) iterator.next();
            view.hideLoading();
        }

        this.viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onActivateAndCustomizeAliasFailed(String errorMessage, ErrorObj errorObj) {
        // Failure and success use different command classes, so both may sit in the queue together
        // if the view is detached through several attempts.
        ActivateAndCustomizeAliasView$$State.OnActivateAndCustomizeAliasFailedCommand onActivateAndCustomizeAliasFailedCommand = new ActivateAndCustomizeAliasView$$State.OnActivateAndCustomizeAliasFailedCommand(errorMessage, errorObj);
        this.viewCommands.beforeApply(onActivateAndCustomizeAliasFailedCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            ActivateAndCustomizeAliasView view = (ActivateAndCustomizeAliasView) iterator.next();
            // The error message and ErrorObj are passed on exactly as received, and a null in
            // either reaches the view as null.
            view.onActivateAndCustomizeAliasFailed(errorMessage, errorObj);
        }

        this.viewCommands.afterApply(onActivateAndCustomizeAliasFailedCommand);
    }

    @Override
    public void onActivateAndCustomizeAliasSuccess(ResponseGenericConfirmation response) {
        // The confirmation response is held by the command so a view that attaches late still
        // learns the request succeeded.
        ActivateAndCustomizeAliasView$$State.OnActivateAndCustomizeAliasSuccessCommand onActivateAndCustomizeAliasSuccessCommand = new ActivateAndCustomizeAliasView$$State.OnActivateAndCustomizeAliasSuccessCommand(response);
        this.viewCommands.beforeApply(onActivateAndCustomizeAliasSuccessCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            ActivateAndCustomizeAliasView view = (ActivateAndCustomizeAliasView) iterator.next();
            view.onActivateAndCustomizeAliasSuccess(response);
        }

        // Dropped from the queue after this delivery under the one-execution strategy.
        this.viewCommands.afterApply(onActivateAndCustomizeAliasSuccessCommand);
    }

    @Override
    public void showLoading() {
        ActivateAndCustomizeAliasView$$State.ShowLoadingCommand showLoadingCommand = new ActivateAndCustomizeAliasView$$State.ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            ActivateAndCustomizeAliasView view = (ActivateAndCustomizeAliasView) iterator.next();
            view.showLoading();
        }

        this.viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * Replay order follows the order commands were queued, not the order these classes are
     * declared in.
     */
    public class OnActivateAndCustomizeAliasSuccessCommand extends ViewCommand<ActivateAndCustomizeAliasView> {
        public final ResponseGenericConfirmation response;

        OnActivateAndCustomizeAliasSuccessCommand(ResponseGenericConfirmation response) {
            super("onActivateAndCustomizeAliasSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        public void apply(ActivateAndCustomizeAliasView mvpView) {
            mvpView.onActivateAndCustomizeAliasSuccess(this.response);
        }
    }

    public class HideLoadingCommand extends ViewCommand<ActivateAndCustomizeAliasView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        public void apply(ActivateAndCustomizeAliasView mvpView) {
            mvpView.hideLoading();
        }
    }

    /**
     * Stores both failure arguments as final fields so apply can repeat the exact failure call
     * later.
     */
    public class OnActivateAndCustomizeAliasFailedCommand extends ViewCommand<ActivateAndCustomizeAliasView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnActivateAndCustomizeAliasFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onActivateAndCustomizeAliasFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        public void apply(ActivateAndCustomizeAliasView mvpView) {
            mvpView.onActivateAndCustomizeAliasFailed(this.errorMessage, this.errorObj);
        }
    }

    /**
     * Command with no payload that reissues showLoading to the attaching view.
     */
    public class ShowLoadingCommand extends ViewCommand<ActivateAndCustomizeAliasView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        public void apply(ActivateAndCustomizeAliasView mvpView) {
            mvpView.showLoading();
        }
    }
}
