/*
 * Relays operation-detail results and loading toggles from a presenter to the attached
 * OperationDetailView instances, and keeps each call in the viewCommands queue until some view has
 * received it. Every public method follows one order: build the command, call beforeApply, return
 * if no view is attached, call the method on each view, then call afterApply. All four commands
 * use OneExecutionStateStrategy. A call made while detached is therefore kept and delivered once
 * when a view attaches, and a call delivered live is removed right away.
 */
package com.obledor.android.core.features.views.operation;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.operations.ResponseOperationDetail;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class OperationDetailView$$State extends MvpViewState<OperationDetailView> implements OperationDetailView {
    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // beforeApply must come first because it enqueues the command; skipping it would lose
        // calls made while no view is attached.
        this.viewCommands.beforeApply(hideLoadingCommand);

        if (hasNotView()) {
            return;
        }

        // Each view in the attached set gets the call directly; the command object is used only
        // for a later replay.
        for (OperationDetailView view : views) {
            view.hideLoading();
        }

        this.viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onGetOperationDetailsFailed(String errorMessage, ErrorObj errorObj) {
        // A failure and a later success are queued as separate commands, so a view attaching after
        // both sees them in call order.
        OnGetOperationDetailsFailedCommand onGetOperationDetailsFailedCommand = new OnGetOperationDetailsFailedCommand(errorMessage, errorObj);
        this.viewCommands.beforeApply(onGetOperationDetailsFailedCommand);

        if (hasNotView()) {
            return;
        }

        for (OperationDetailView view : views) {
            view.onGetOperationDetailsFailed(errorMessage, errorObj);
        }

        this.viewCommands.afterApply(onGetOperationDetailsFailedCommand);
    }

    @Override
    public void onGetOperationDetailsSuccess(ResponseOperationDetail response) {
        OnGetOperationDetailsSuccessCommand onGetOperationDetailsSuccessCommand = new OnGetOperationDetailsSuccessCommand(response);
        this.viewCommands.beforeApply(onGetOperationDetailsSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for (OperationDetailView view : views) {
            view.onGetOperationDetailsSuccess(response);
        }

        this.viewCommands.afterApply(onGetOperationDetailsSuccessCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (OperationDetailView view : views) {
            view.showLoading();
        }

        this.viewCommands.afterApply(showLoadingCommand);
    }


    public class HideLoadingCommand extends ViewCommand<OperationDetailView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OperationDetailView mvpView) {
            mvpView.hideLoading();
        }
    }

    /**
     * Stores the error pair so apply can pass it unchanged to onGetOperationDetailsFailed on the
     * view being restored.
     */
    public class OnGetOperationDetailsFailedCommand extends ViewCommand<OperationDetailView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnGetOperationDetailsFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetOperationDetailsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(OperationDetailView mvpView) {
            mvpView.onGetOperationDetailsFailed(errorMessage, errorObj);
        }
    }

    public class OnGetOperationDetailsSuccessCommand extends ViewCommand<OperationDetailView> {
        public final ResponseOperationDetail response;

        /**
         * The response reference is kept until the command is applied and removed from the queue.
         */
        OnGetOperationDetailsSuccessCommand(ResponseOperationDetail response) {
            super("onGetOperationDetailsSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(OperationDetailView mvpView) {
            mvpView.onGetOperationDetailsSuccess(response);
        }
    }

    /**
     * Replays showLoading; if several loading toggles were queued while detached, each is applied
     * in the order it was called.
     */
    public class ShowLoadingCommand extends ViewCommand<OperationDetailView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OperationDetailView mvpView) {
            mvpView.showLoading();
        }
    }
}
