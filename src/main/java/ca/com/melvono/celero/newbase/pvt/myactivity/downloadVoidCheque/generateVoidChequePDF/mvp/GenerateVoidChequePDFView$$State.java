/*
 * Sits between the presenter and its views for four commands, using Moxy's view state. Each method
 * wraps its arguments in a command and registers it with viewCommands.beforeApply. If at least one
 * view is attached, it then calls the same method on every attached view and finishes with
 * afterApply. Every command uses OneExecutionStateStrategy: a command issued while no view is
 * attached is held and delivered once to the next view that attaches, and a command already
 * delivered is not replayed.
 */
package ca.com.melvono.celero.newbase.pvt.myactivity.downloadVoidCheque.generateVoidChequePDF.mvp;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseBase64;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class GenerateVoidChequePDFView$$State extends MvpViewState<GenerateVoidChequePDFView> implements GenerateVoidChequePDFView {
    @Override
    public void onGenerateVoidChequePDFSuccess(int componentTag, ResponseBase64 response) {
        OnGenerateVoidChequePDFSuccessCommand onGenerateVoidChequePDFSuccessCommand = new OnGenerateVoidChequePDFSuccessCommand(componentTag, response);
        // Registering before the view check keeps the command when no view is attached; with the
        // order swapped, a result arriving while the screen is detached would be lost.
        this.viewCommands.beforeApply(onGenerateVoidChequePDFSuccessCommand);
        // Returning here skips afterApply, so the command stays queued and is replayed when a view
        // attaches.
        if (this.hasNotView()) return;

        for (GenerateVoidChequePDFView mView : this.views) {
            mView.onGenerateVoidChequePDFSuccess(componentTag, response);
        }

        // afterApply lets the strategy drop the command now that every attached view has received
        // it, so it is not shown again on reattach.
        this.viewCommands.afterApply(onGenerateVoidChequePDFSuccessCommand);
    }

    @Override
    public void onGenerateVoidChequePDFFailed(int componentTag, String errorCode, ErrorObj error) {
        OnGenerateVoidChequePDFFailedCommand onGenerateVoidChequePDFFailedCommand = new OnGenerateVoidChequePDFFailedCommand(componentTag, errorCode, error);
        this.viewCommands.beforeApply(onGenerateVoidChequePDFFailedCommand);
        if (this.hasNotView()) return;

        for (GenerateVoidChequePDFView mView : this.views) {
            mView.onGenerateVoidChequePDFFailed(componentTag, errorCode, error);
        }

        this.viewCommands.afterApply(onGenerateVoidChequePDFFailedCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);
        if (this.hasNotView()) return;

        for (GenerateVoidChequePDFView mView : this.views) {
            mView.showLoading();
        }

        this.viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        this.viewCommands.beforeApply(hideLoadingCommand);
        if (this.hasNotView()) return;

        for (GenerateVoidChequePDFView mView : this.views) {
            mView.hideLoading();
        }

        this.viewCommands.afterApply(hideLoadingCommand);
    }

    /**
     * Stores the tag and response so a queued success can be replayed, with the same arguments, to
     * a view that attaches later.
     */
    public class OnGenerateVoidChequePDFSuccessCommand extends ViewCommand<GenerateVoidChequePDFView> {
        public final int componentTag;
        public final ResponseBase64 response;

        OnGenerateVoidChequePDFSuccessCommand(int componentTag, ResponseBase64 response) {
            // The command name and strategy class tell the command queue how to store this command
            // and when to remove it.
            super("onGenerateVoidChequePDFSuccess", OneExecutionStateStrategy.class);
            this.componentTag = componentTag;
            this.response = response;
        }

        @Override
        public void apply(GenerateVoidChequePDFView mvpView) {
            mvpView.onGenerateVoidChequePDFSuccess(this.componentTag, this.response);
        }
    }

    public class OnGenerateVoidChequePDFFailedCommand extends ViewCommand<GenerateVoidChequePDFView> {
        public final int componentTag;
        /**
         * Holds the errorCode argument of onGenerateVoidChequePDFFailed, stored under the name
         * errorMessage.
         */
        public final String errorMessage;
        public final ErrorObj error;

        OnGenerateVoidChequePDFFailedCommand(int componentTag, String errorMessage, ErrorObj error) {
            super("onGenerateVoidChequePDFFailed", OneExecutionStateStrategy.class);
            this.componentTag = componentTag;
            this.errorMessage = errorMessage;
            this.error = error;
        }

        @Override
        public void apply(GenerateVoidChequePDFView mvpView) {
            mvpView.onGenerateVoidChequePDFFailed(this.componentTag, this.errorMessage, this.error);
        }
    }

    /**
     * Carries no data, so replaying it to a late-attaching view just calls showLoading.
     */
    public class ShowLoadingCommand extends ViewCommand<GenerateVoidChequePDFView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(GenerateVoidChequePDFView mvpView) {
            mvpView.showLoading();
        }
    }

    /**
     * Carries no data, so replaying it to a late-attaching view just calls hideLoading.
     */
    public class HideLoadingCommand extends ViewCommand<GenerateVoidChequePDFView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(GenerateVoidChequePDFView mvpView) {
            mvpView.hideLoading();
        }
    }
}
