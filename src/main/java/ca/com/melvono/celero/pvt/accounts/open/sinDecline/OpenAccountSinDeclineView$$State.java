/*
 * Stands between the presenter and any attached OpenAccountSinDeclineView by turning each view
 * method into a command object, recording it in viewCommands, and then sending it to each attached
 * view. All four methods follow the same order: beforeApply, an early return when no view is
 * attached, delivery to each view, then afterApply. Each command uses OneExecutionStateStrategy.
 * Under that strategy, a command issued while no view is attached stays queued, is applied once
 * when a view attaches, and is then dropped.
 */
package ca.com.melvono.celero.pvt.accounts.open.sinDecline;

import ca.com.melvono.celero.customNetwork.ResponseObjectResultDefault;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class OpenAccountSinDeclineView$$State extends MvpViewState<OpenAccountSinDeclineView> implements OpenAccountSinDeclineView {
    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        this.viewCommands.beforeApply(hideLoadingCommand);

        // With no view attached, the command stays recorded from beforeApply and afterApply is
        // skipped; for example, a hideLoading sent during a screen rotation reaches the new view
        // when it attaches.
        if (hasNotView()) {
            return;
        }
        
        for (OpenAccountSinDeclineView view : views) {
            view.hideLoading();
        }

        // Reached only after delivery, letting the strategy drop the command now that it has been
        // applied.
        this.viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onGetSinDeclineItemsSuccess(ResponseObjectResultDefault openAccountSinDeclineResult) {
        // The result object is held in the command, so a later replay passes the same instance to
        // the view.
        OnGetSinDeclineItemsSuccessCommand onGetSinDeclineItemsSuccessCommand = new OnGetSinDeclineItemsSuccessCommand(openAccountSinDeclineResult);
        this.viewCommands.beforeApply(onGetSinDeclineItemsSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for (OpenAccountSinDeclineView view : views) {
            view.onGetSinDeclineItemsSuccess(openAccountSinDeclineResult);
        }

        this.viewCommands.afterApply(onGetSinDeclineItemsSuccessCommand);
    }

    @Override
    public void onGetSinDeclineItemsSuccessFailed(String errorMessage, ErrorObj errorOb) {
        // Both the message and the error object are kept in the command for replay to a view that
        // attaches later.
        OnGetSinDeclineItemsSuccessFailedCommand onGetSinDeclineItemsSuccessFailedCommand = new OnGetSinDeclineItemsSuccessFailedCommand(errorMessage,errorOb);
        this.viewCommands.beforeApply(onGetSinDeclineItemsSuccessFailedCommand);

        if (hasNotView()) {
            return;
        }

        for (OpenAccountSinDeclineView view : views) {
            view.onGetSinDeclineItemsSuccessFailed(errorMessage, errorOb);
        }

        this.viewCommands.afterApply(onGetSinDeclineItemsSuccessFailedCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (OpenAccountSinDeclineView view : views) {
            view.showLoading();
        }

        this.viewCommands.afterApply(showLoadingCommand);
    }


    public class HideLoadingCommand extends ViewCommand<OpenAccountSinDeclineView> {
        HideLoadingCommand() {
            // The first argument is the command's tag, and the second selects how viewCommands
            // keeps the command.
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OpenAccountSinDeclineView mvpView) {
            mvpView.hideLoading();
        }
    }


    public class ShowLoadingCommand extends ViewCommand<OpenAccountSinDeclineView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OpenAccountSinDeclineView mvpView) {
            mvpView.showLoading();
        }
    }


    /**
     * The field is public and final, so the recorded argument can be read but not replaced before
     * the command is applied.
     */
    public class OnGetSinDeclineItemsSuccessCommand extends ViewCommand<OpenAccountSinDeclineView> {
        public final ResponseObjectResultDefault openAccountSinDeclineResult;

        OnGetSinDeclineItemsSuccessCommand(ResponseObjectResultDefault openAccountSinDeclineResult) {
            super("onGetSinDeclineItemsSuccess", OneExecutionStateStrategy.class);
            this.openAccountSinDeclineResult = openAccountSinDeclineResult;
        }

        @Override
        public void apply(OpenAccountSinDeclineView mvpView) {
            mvpView.onGetSinDeclineItemsSuccess(openAccountSinDeclineResult);
        }
    }

    public class OnGetSinDeclineItemsSuccessFailedCommand extends ViewCommand<OpenAccountSinDeclineView> {
        public final String errorMessage;
        public final ErrorObj errorOb;

        OnGetSinDeclineItemsSuccessFailedCommand(String errorMessage, ErrorObj errorOb) {
            super("onGetSinDeclineItemsSuccessFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorOb = errorOb;
        }

        @Override
        public void apply(OpenAccountSinDeclineView mvpView) {
            mvpView.onGetSinDeclineItemsSuccessFailed(errorMessage, errorOb);
        }
    }

}
