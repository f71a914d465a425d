/*
 * Records each view call as a Moxy command and forwards it to the attached views. Each method
 * builds a command holding its arguments and passes it to viewCommands.beforeApply. It then
 * returns early if no view is attached; otherwise it calls the same method on every view and then
 * calls afterApply. All four commands use OneExecutionStateStrategy, so a call made while no view
 * is attached is kept, applied once when a view attaches, and then dropped.
 */
package ca.com.melvono.celero.pvt.accounts.open.intended;

import ca.com.melvono.celero.customNetwork.ResponseObjectResult;
import ca.com.melvono.celero.objects.accounts.open.intended.IntendedUseOutput;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class OpenAccountIntendedView$$State extends MvpViewState<OpenAccountIntendedView> implements OpenAccountIntendedView {
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // beforeApply comes before the view check, so the command is recorded even when no view is
        // attached and can be replayed later.
        this.viewCommands.beforeApply(hideLoadingCommand);
        if (this.hasNotView()) {
            return;
        }

        for (OpenAccountIntendedView view : this.views) {
            view.hideLoading();
        }

        // Reached only after the views were called; with no view, the command stays recorded for
        // the next attach.
        this.viewCommands.afterApply(hideLoadingCommand);
    }

    public void onGetIntendedItemsFailed(String errorMsg, ErrorObj error) {
        OnGetIntendedItemsFailedCommand onGetIntendedItemsFailedCommand = new OnGetIntendedItemsFailedCommand(errorMsg, error);
        this.viewCommands.beforeApply(onGetIntendedItemsFailedCommand);
        if (this.hasNotView()) {
            return;
        }

        for (OpenAccountIntendedView view : this.views) {
            view.onGetIntendedItemsFailed(errorMsg, error);
        }

        this.viewCommands.afterApply(onGetIntendedItemsFailedCommand);
    }

    public void onGetIntendedItemsSuccess(ResponseObjectResult<IntendedUseOutput> response) {
        OnGetIntendedItemsSuccessCommand onGetIntendedItemsSuccessCommand = new OnGetIntendedItemsSuccessCommand(response);
        this.viewCommands.beforeApply(onGetIntendedItemsSuccessCommand);
        if (this.hasNotView()) {
            return;
        }

        for (OpenAccountIntendedView view : this.views) {
            view.onGetIntendedItemsSuccess(response);
        }

        this.viewCommands.afterApply(onGetIntendedItemsSuccessCommand);
    }

    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);
        if (this.hasNotView()) {
            return;
        }

        for (OpenAccountIntendedView view : this.views) {
            view.showLoading();
        }

        this.viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * The string passed to the super constructor is the command's tag, which is the name of the
     * view method it replays.
     */
    public class ShowLoadingCommand extends ViewCommand<OpenAccountIntendedView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        public void apply(OpenAccountIntendedView mvpView) {
            mvpView.showLoading();
        }
    }

    public class OnGetIntendedItemsFailedCommand extends ViewCommand<OpenAccountIntendedView> {
        /**
         * The arguments are kept in the command so that apply can repeat the exact call on a view
         * that attaches later.
         */
        public final String errorMessage;
        public final ErrorObj errorOb;

        OnGetIntendedItemsFailedCommand(String errorMessage, ErrorObj errorOb) {
            super("onGetIntendedItemsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorOb = errorOb;
        }

        public void apply(OpenAccountIntendedView mvpView) {
            mvpView.onGetIntendedItemsFailed(this.errorMessage, this.errorOb);
        }
    }

    public class OnGetIntendedItemsSuccessCommand extends ViewCommand<OpenAccountIntendedView> {
        /**
         * Holds the response until the command is applied, which may be after this method has
         * returned.
         */
        public final ResponseObjectResult<IntendedUseOutput> response;

        OnGetIntendedItemsSuccessCommand(ResponseObjectResult<IntendedUseOutput> response) {
            super("onGetIntendedItemsSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        public void apply(OpenAccountIntendedView mvpView) {
            mvpView.onGetIntendedItemsSuccess(this.response);
        }
    }

    public class HideLoadingCommand extends ViewCommand<OpenAccountIntendedView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        public void apply(OpenAccountIntendedView mvpView) {
            mvpView.hideLoading();
        }
    }
}
