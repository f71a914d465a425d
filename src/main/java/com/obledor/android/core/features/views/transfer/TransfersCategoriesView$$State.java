/*
 * Relays TransfersCategoriesView calls to attached views through Moxy's command queue, so
 * transfer-category results and loading changes issued while the screen is detached are kept for
 * it. Each method queues a command with beforeApply and stops if hasNotView reports no view.
 * Otherwise it calls each view in views and removes the command with afterApply.
 * OneExecutionStateStrategy makes a queued command replay once, through apply, when a view
 * attaches.
 */
package com.obledor.android.core.features.views.transfer;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGenericParameter;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class TransfersCategoriesView$$State extends MvpViewState<TransfersCategoriesView> implements TransfersCategoriesView {

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // Queue first, so the early return below still leaves a pending command for the next view.
        viewCommands.beforeApply(hideLoadingCommand);

        // When detached, leave the command queued and skip afterApply.
        if (hasNotView()) {
            return;
        }

        for (TransfersCategoriesView view : views) {
            view.hideLoading();
        }

        // This is only reached after delivery, and it removes the command so a later attach does
        // not repeat it.
        viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onGetTransferCategoriesFailed(String errorMessage, ErrorObj errorObj) {
        // The message and error object go into the command unchanged, so a replay shows the same
        // failure.
        OnGetTransferCategoriesFailedCommand onGetTransferCategoriesFailedCommand = new OnGetTransferCategoriesFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(onGetTransferCategoriesFailedCommand);

        if (hasNotView()) {
            return;
        }

        for (TransfersCategoriesView view : views) {
            view.onGetTransferCategoriesFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onGetTransferCategoriesFailedCommand);
    }

    @Override
    public void onGetTransferCategoriesSuccess(ResponseGenericParameter responseGenericParameter) {
        // The categories response is held by the command until it is delivered or replayed.
        OnGetTransferCategoriesSuccessCommand onGetTransferCategoriesSuccessCommand = new OnGetTransferCategoriesSuccessCommand(responseGenericParameter);
        viewCommands.beforeApply(onGetTransferCategoriesSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for (TransfersCategoriesView view : views) {
            view.onGetTransferCategoriesSuccess(responseGenericParameter);
        }

        viewCommands.afterApply(onGetTransferCategoriesSuccessCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (TransfersCategoriesView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * Payload-free command. The tag passed to super names the method it replays.
     */
    public class HideLoadingCommand extends ViewCommand<TransfersCategoriesView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(TransfersCategoriesView view) {
            view.hideLoading();
        }
    }

    /**
     * Fields fix the failure arguments from construction until apply runs.
     */
    public class OnGetTransferCategoriesFailedCommand extends ViewCommand<TransfersCategoriesView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnGetTransferCategoriesFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetTransferCategoriesFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(TransfersCategoriesView view) {
            view.onGetTransferCategoriesFailed(this.errorMessage, this.errorObj);
        }
    }

    /**
     * Carries the categories response for replay to a newly attached view.
     */
    public class OnGetTransferCategoriesSuccessCommand extends ViewCommand<TransfersCategoriesView> {
        public final ResponseGenericParameter responseGenericParameter;

        OnGetTransferCategoriesSuccessCommand(ResponseGenericParameter responseGenericParameter) {
            super("onGetTransferCategoriesSuccess", OneExecutionStateStrategy.class);
            this.responseGenericParameter = responseGenericParameter;
        }

        @Override
        public void apply(TransfersCategoriesView view) {
            view.onGetTransferCategoriesSuccess(this.responseGenericParameter);
        }
    }

    /**
     * Replays showLoading once to the next view to attach.
     */
    public class ShowLoadingCommand extends ViewCommand<TransfersCategoriesView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(TransfersCategoriesView view) {
            view.showLoading();
        }
    }
}
