/*
 * Records and delivers every VoidChequeDetailsView call that the presenter makes. Each of the four
 * view methods wraps its arguments in a ViewCommand and registers it with viewCommands before
 * delivery. It then calls the same method on each attached view and marks the command applied
 * afterwards. All commands use OneExecutionStateStrategy, so a command issued while no view is
 * attached stays queued. Its apply method replays it once a view attaches, and it is then dropped.
 */
package ca.com.melvono.celero.newbase.pvt.myactivity.downloadVoidCheque.chequeDetails.mvp;

import ca.com.melvono.celero.customNetwork.ResponseObjectResult;
import ca.com.melvono.celero.newbase.pvt.myactivity.downloadVoidCheque.chequeDetails.objects.VoidChequeDetailsResponse;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * View state class for {@link VoidChequeDetailsView}.
 */

public class VoidChequeDetailsView$$State extends MvpViewState<ca.com.melvono.celero.newbase.pvt.myactivity.downloadVoidCheque.chequeDetails.mvp.VoidChequeDetailsView> implements ca.com.melvono.celero.newbase.pvt.myactivity.downloadVoidCheque.chequeDetails.mvp.VoidChequeDetailsView {

    @Override
    public void hideLoading() {
        ViewCommand<VoidChequeDetailsView> hideLoadingCommand = new HideLoadingCommand();
        // beforeApply must come before the hasNotView check so that the command is recorded even
        // with no view attached; that record is what allows a later replay.
        viewCommands.beforeApply(hideLoadingCommand);

        // Returning here skips afterApply, leaving the command pending for the next view that
        // attaches.
        if (hasNotView()) {
            return;
        }

        // Moxy can hold several attached views, and each one gets the call.
        for (VoidChequeDetailsView view : views) {
            view.hideLoading();
        }

        // afterApply runs only after every view has received the call. Under
        // OneExecutionStateStrategy this removes the command, so it is not replayed on reattach.
        viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onGetVoidChequeDetailsFailed(int componentTag, String message, ErrorObj error) {
        // The arguments are captured in the command, so a later replay passes the same tag,
        // message and error.
        ViewCommand<VoidChequeDetailsView> onGetVoidChequeDetailsFailedCommand = new OnGetVoidChequeDetailsFailedCommand(componentTag, message, error);
        viewCommands.beforeApply(onGetVoidChequeDetailsFailedCommand);

        if (hasNotView()) {
            return;
        }

        for (VoidChequeDetailsView view : views) {
            view.onGetVoidChequeDetailsFailed(componentTag, message, error);
        }

        viewCommands.afterApply(onGetVoidChequeDetailsFailedCommand);
    }

    @Override
    public void onGetVoidChequeDetailsSuccess(int componentTag, ResponseObjectResult<VoidChequeDetailsResponse> result) {
        // The result object is stored by reference in the command, so a replay delivers that same
        // instance.
        ViewCommand<VoidChequeDetailsView> onGetVoidChequeDetailsSuccessCommand = new OnGetVoidChequeDetailsSuccessCommand(componentTag, result);
        viewCommands.beforeApply(onGetVoidChequeDetailsSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for (VoidChequeDetailsView view : views) {
            view.onGetVoidChequeDetailsSuccess(componentTag, result);
        }

        viewCommands.afterApply(onGetVoidChequeDetailsSuccessCommand);
    }

    @Override
    public void showLoading() {
        ViewCommand<VoidChequeDetailsView> showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (VoidChequeDetailsView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * Each command's name matches the view method it replays; apply is what Moxy calls when it
     * restores the command to a view.
     */
    public class HideLoadingCommand extends ViewCommand<VoidChequeDetailsView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(VoidChequeDetailsView mvpView) {
            mvpView.hideLoading();
        }
    }

    public class OnGetVoidChequeDetailsFailedCommand extends ViewCommand<VoidChequeDetailsView> {
        /**
         * These public final fields hold the captured arguments; errorMessage is delivered as the
         * view's message argument.
         */
        public final int componentTag;
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnGetVoidChequeDetailsFailedCommand(int componentTag, String errorMessage, ErrorObj errorObj) {
            super("onGetVoidChequeDetailsFailed", OneExecutionStateStrategy.class);
            this.componentTag = componentTag;
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(VoidChequeDetailsView mvpView) {
            mvpView.onGetVoidChequeDetailsFailed(componentTag, errorMessage, errorObj);
        }
    }

    public class OnGetVoidChequeDetailsSuccessCommand extends ViewCommand<VoidChequeDetailsView> {
        public final int componentTag;
        public final ResponseObjectResult<VoidChequeDetailsResponse> response;

        OnGetVoidChequeDetailsSuccessCommand(int componentTag, ResponseObjectResult<VoidChequeDetailsResponse> response) {
            super("onGetVoidChequeDetailsSuccess", OneExecutionStateStrategy.class);
            this.componentTag = componentTag;
            this.response = response;
        }

        @Override
        public void apply(VoidChequeDetailsView mvpView) {
            mvpView.onGetVoidChequeDetailsSuccess(componentTag, response);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<VoidChequeDetailsView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(VoidChequeDetailsView mvpView) {
            mvpView.showLoading();
        }
    }
}
