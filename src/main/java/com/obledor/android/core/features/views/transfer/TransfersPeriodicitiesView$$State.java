/*
 * Buffers and forwards TransfersPeriodicitiesView calls for a presenter. Each call becomes a Moxy
 * ViewCommand that is queued, sent straight to every attached view, and then dequeued. When no
 * view is attached the sequence stops after queueing. OneExecutionStateStrategy then replays the
 * command once, through its apply, on the next attach. The periodicity results and the loading
 * toggles all follow this same path.
 */
package com.obledor.android.core.features.views.transfer;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGenericParameter;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class TransfersPeriodicitiesView$$State extends MvpViewState<TransfersPeriodicitiesView> implements TransfersPeriodicitiesView {

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // beforeApply has to run even when detached, because that queued entry is what lets the
        // call survive until a view attaches.
        viewCommands.beforeApply(hideLoadingCommand);

        // Returning here skips afterApply and leaves the entry for replay.
        if (hasNotView()) {
            return;
        }

        // Every attached view gets the call, in the iteration order of views.
        for (TransfersPeriodicitiesView view : views) {
            view.hideLoading();
        }

        // Drop the entry once it is delivered, otherwise the next attach would run hideLoading
        // again.
        viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onGetTransferPeriodicitiesFailed(String errorMessage, ErrorObj errorObj) {
        // Both arguments are captured by reference as given, and the command neither copies nor
        // checks them.
        OnGetTransferPeriodicitiesFailedCommand onGetTransferPeriodicitiesFailedCommand = new OnGetTransferPeriodicitiesFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(onGetTransferPeriodicitiesFailedCommand);

        if (hasNotView()) {
            return;
        }

        for (TransfersPeriodicitiesView view : views) {
            view.onGetTransferPeriodicitiesFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onGetTransferPeriodicitiesFailedCommand);
    }

    @Override
    public void onGetTransferPeriodicitiesSuccess(ResponseGenericParameter responseGenericParameter) {
        // Success uses the same ResponseGenericParameter type as the transfer-categories
        // callbacks.
        OnGetTransferPeriodicitiesSuccessCommand onGetTransferPeriodicitiesSuccessCommand = new OnGetTransferPeriodicitiesSuccessCommand(responseGenericParameter);
        viewCommands.beforeApply(onGetTransferPeriodicitiesSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for (TransfersPeriodicitiesView view : views) {
            view.onGetTransferPeriodicitiesSuccess(responseGenericParameter);
        }

        viewCommands.afterApply(onGetTransferPeriodicitiesSuccessCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (TransfersPeriodicitiesView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * The tag and strategy passed to super decide how the queue handles this command.
     */
    public class HideLoadingCommand extends ViewCommand<TransfersPeriodicitiesView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(TransfersPeriodicitiesView view) {
            view.hideLoading();
        }
    }

    /**
     * Stores a failed periodicities request's arguments for replay.
     */
    public class OnGetTransferPeriodicitiesFailedCommand extends ViewCommand<TransfersPeriodicitiesView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnGetTransferPeriodicitiesFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetTransferPeriodicitiesFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(TransfersPeriodicitiesView view) {
            view.onGetTransferPeriodicitiesFailed(this.errorMessage, this.errorObj);
        }
    }

    /**
     * Holds the periodicities response until apply delivers it.
     */
    public class OnGetTransferPeriodicitiesSuccessCommand extends ViewCommand<TransfersPeriodicitiesView> {
        public final ResponseGenericParameter responseGenericParameter;

        OnGetTransferPeriodicitiesSuccessCommand(ResponseGenericParameter responseGenericParameter) {
            super("onGetTransferPeriodicitiesSuccess", OneExecutionStateStrategy.class);
            this.responseGenericParameter = responseGenericParameter;
        }

        @Override
        public void apply(TransfersPeriodicitiesView view) {
            view.onGetTransferPeriodicitiesSuccess(this.responseGenericParameter);
        }
    }

    /**
     * Replays showLoading, with nothing stored.
     */
    public class ShowLoadingCommand extends ViewCommand<TransfersPeriodicitiesView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(TransfersPeriodicitiesView view) {
            view.showLoading();
        }
    }
}
