/*
 * Records and dispatches each call the presenter makes on an UpdatePushTokenView, so that views
 * attached later still receive it. Every method wraps the call in a ViewCommand, registers it with
 * the shared viewCommands queue, forwards it directly to every view currently in views, and then
 * lets the strategy settle the command. All four commands use OneExecutionStateStrategy, so a
 * command is kept only until it has been delivered once. A view that attaches afterwards gets
 * pending commands replayed through each command's apply method.
 */
package com.obledor.android.core.features.views.updatePushToken;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.updatePushToken.UpdatePushTokenOutput;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class UpdatePushTokenView$$State extends MvpViewState<UpdatePushTokenView> implements UpdatePushTokenView {
    @Override
    public void hideLoading() {
        // The command is registered before checking for views, so it is queued even when nothing
        // is attached to receive it yet.
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        this.viewCommands.beforeApply(hideLoadingCommand);
        // With no view attached the method stops here and afterApply is never reached, which
        // leaves the queued command waiting to be replayed on the next attach.
        if (hasNotView()) {
            return;
        }
        for (UpdatePushTokenView updatePushTokenView : this.views) {
            updatePushTokenView.hideLoading();
        }
        // Runs only after a live delivery; under the one-execution strategy this drops the command
        // so a later attach does not show it again.
        this.viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onUpdatePushTokenFailed(String str, ErrorObj errorObj) {
        // The message and error object are captured in the command so a replay passes the same
        // values the presenter sent.
        OnUpdatePushTokenFailedCommand onUpdatePushTokenFailedCommand = new OnUpdatePushTokenFailedCommand(str, errorObj);
        this.viewCommands.beforeApply(onUpdatePushTokenFailedCommand);
        if (hasNotView()) {
            return;
        }
        for (UpdatePushTokenView updatePushTokenView : this.views) {
            updatePushTokenView.onUpdatePushTokenFailed(str, errorObj);
        }
        this.viewCommands.afterApply(onUpdatePushTokenFailedCommand);
    }

    @Override
    public void onUpdatePushTokenSuccess(UpdatePushTokenOutput updatePushTokenOutput) {
        OnUpdatePushTokenSuccessCommand onUpdatePushTokenSuccessCommand = new OnUpdatePushTokenSuccessCommand(updatePushTokenOutput);
        this.viewCommands.beforeApply(onUpdatePushTokenSuccessCommand);
        if (hasNotView()) {
            return;
        }
        for (UpdatePushTokenView updatePushTokenView : this.views) {
            updatePushTokenView.onUpdatePushTokenSuccess(updatePushTokenOutput);
        }
        this.viewCommands.afterApply(onUpdatePushTokenSuccessCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);
        if (hasNotView()) {
            return;
        }
        for (UpdatePushTokenView updatePushTokenView : this.views) {
            updatePushTokenView.showLoading();
        }
        this.viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * The first constructor argument is the tag the strategy sees; each command here uses its
     * method name, and the second argument picks the one-execution strategy.
     */
    public class ShowLoadingCommand extends ViewCommand<UpdatePushTokenView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(UpdatePushTokenView updatePushTokenView) {
            updatePushTokenView.showLoading();
        }
    }


    public class HideLoadingCommand extends ViewCommand<UpdatePushTokenView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(UpdatePushTokenView updatePushTokenView) {
            updatePushTokenView.hideLoading();
        }
    }

    public class OnUpdatePushTokenFailedCommand extends ViewCommand<UpdatePushTokenView> {
        public final ErrorObj errorObj;
        public final String errorMessage;

        OnUpdatePushTokenFailedCommand(String str, ErrorObj errorObj) {
            super("onUpdatePushTokenFailed", OneExecutionStateStrategy.class);
            this.errorMessage = str;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(UpdatePushTokenView updatePushTokenView) {
            updatePushTokenView.onUpdatePushTokenFailed(this.errorMessage, this.errorObj);
        }
    }

    public class OnUpdatePushTokenSuccessCommand extends ViewCommand<UpdatePushTokenView> {
        public final UpdatePushTokenOutput output;

        OnUpdatePushTokenSuccessCommand(UpdatePushTokenOutput updatePushTokenOutput) {
            super("onUpdatePushTokenSuccess", OneExecutionStateStrategy.class);
            this.output = updatePushTokenOutput;
        }

        @Override
        public void apply(UpdatePushTokenView updatePushTokenView) {
            updatePushTokenView.onUpdatePushTokenSuccess(this.output);
        }
    }

}
