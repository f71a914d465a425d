/*
 * Moxy view state that sits between the presenter and any attached IncomingETransferView
 * instances. Each view method wraps its arguments in a command and passes it to
 * viewCommands.beforeApply. It then forwards the call to every attached view and finally calls
 * afterApply. Every command uses OneExecutionStateStrategy, which in Moxy keeps a command queued
 * until it has been delivered once and then drops it. A result that arrives while no view is
 * attached is therefore replayed on the next attach, and not again after that.
 */
package ca.com.melvono.celero.pvt.etransfers.accept.model;

import ca.com.melvono.celero.customNetwork.ResponseObjectResultDefault;
import ca.com.melvono.celero.pvt.etransfers.accept.model.result.ReceiveETransferResult;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Implements the view interface, so the presenter calls it as if it were the view; the views
 * collection and viewCommands come from MvpViewState.
 */
public class IncomingETransferView$$State extends MvpViewState<IncomingETransferView> implements IncomingETransferView {
    @Override
    public void hideLoading() {
        HideLoadingCommand command = new HideLoadingCommand();
        // The command is queued before the attached-view check, so it is kept even when no view is
        // present to receive it now.
        viewCommands.beforeApply(command);

        // Returning here skips afterApply, which leaves the command queued for replay when a view
        // attaches.
        if (hasNotView()) return;

        // When several views are attached, each one receives the same call in the order held by
        // views.
        for (IncomingETransferView view : views) {
            view.hideLoading();
        }

        // Lets the strategy remove the command once it has been delivered, so a later attach does
        // not replay it.
        viewCommands.afterApply(command);
    }

    @Override
    public void onAuthorizeETransferSuccess(ResponseObjectResultDefault rord) {
        // The result is captured in the command, so a view that attaches later receives the same
        // object.
        OnAuthorizeETransferSuccessCommand command = new OnAuthorizeETransferSuccessCommand(rord);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (IncomingETransferView view : views) {
            view.onAuthorizeETransferSuccess(rord);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onAuthorizeEtransferFailed(String s, ErrorObj obj) {
        // Both arguments are stored as given, and null values pass through to the view unchanged.
        OnAuthorizeEtransferFailedCommand command = new OnAuthorizeEtransferFailedCommand(s, obj);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (IncomingETransferView view : views) {
            view.onAuthorizeEtransferFailed(s, obj);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onReceiveEtransferFailed(String s, ErrorObj obj) {
        OnReceiveEtransferFailedCommand command = new OnReceiveEtransferFailedCommand(s, obj);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (IncomingETransferView view : views) {
            view.onReceiveEtransferFailed(s, obj);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onReceiveEtransferSuccess(ReceiveETransferResult receiveETransferResult) {
        OnReceiveEtransferSuccessCommand command = new OnReceiveEtransferSuccessCommand(receiveETransferResult);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (IncomingETransferView view : views) {
            view.onReceiveEtransferSuccess(receiveETransferResult);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand command = new ShowLoadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (IncomingETransferView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Replay form of hideLoading; the string given to super is the command's tag, and the strategy
     * class decides how long the command is kept.
     */
    public class HideLoadingCommand extends ViewCommand<IncomingETransferView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(IncomingETransferView mvpView) {
            mvpView.hideLoading();
        }
    }
    public class OnAuthorizeETransferSuccessCommand extends ViewCommand<IncomingETransferView> {
        /**
         * Result held for replay; it is final, so it is fixed once the command is built.
         */
        public final ResponseObjectResultDefault authorizeETransferResult;

        OnAuthorizeETransferSuccessCommand(ResponseObjectResultDefault authorizeETransferResult) {
            super("onAuthorizeETransferSuccess", OneExecutionStateStrategy.class);
            this.authorizeETransferResult = (authorizeETransferResult);
        }

        @Override
        public void apply(IncomingETransferView mvpView) {
            mvpView.onAuthorizeETransferSuccess(authorizeETransferResult);
        }
    }
    public class OnAuthorizeEtransferFailedCommand extends ViewCommand<IncomingETransferView> {
        /**
         * Message and error object held exactly as the failure call received them.
         */
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnAuthorizeEtransferFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onAuthorizeEtransferFailed", OneExecutionStateStrategy.class);
            this.errorMessage = (errorMessage);
            this.errorObj = (errorObj);
        }

        @Override
        public void apply(IncomingETransferView mvpView) {
            mvpView.onAuthorizeEtransferFailed(errorMessage, errorObj);
        }
    }
    public class OnReceiveEtransferFailedCommand extends ViewCommand<IncomingETransferView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnReceiveEtransferFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onReceiveEtransferFailed", OneExecutionStateStrategy.class);
            this.errorMessage = (errorMessage);
            this.errorObj = (errorObj);
        }

        @Override
        public void apply(IncomingETransferView mvpView) {
            mvpView.onReceiveEtransferFailed(errorMessage, errorObj);
        }
    }
    public class OnReceiveEtransferSuccessCommand extends ViewCommand<IncomingETransferView> {
        /**
         * Result held for replay when a view attaches after the success call.
         */
        public final ReceiveETransferResult receiveETransferResult;

        OnReceiveEtransferSuccessCommand(ReceiveETransferResult receiveETransferResult) {
            super("onReceiveEtransferSuccess", OneExecutionStateStrategy.class);
            this.receiveETransferResult = (receiveETransferResult);
        }

        @Override
        public void apply(IncomingETransferView mvpView) {
            mvpView.onReceiveEtransferSuccess(receiveETransferResult);
        }
    }
    /**
     * Replay form of showLoading; queued show and hide commands replay in the order they were
     * issued, so a view attaching after both ends in the hidden state.
     */
    public class ShowLoadingCommand extends ViewCommand<IncomingETransferView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(IncomingETransferView mvpView) {
            mvpView.showLoading();
        }
    }
}
