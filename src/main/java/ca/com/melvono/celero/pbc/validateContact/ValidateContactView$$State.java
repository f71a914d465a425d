/*
 * Stands between ValidateContactPresenter and its attached views, recording each view call as a
 * command so that a view which attaches later still receives it. Each method follows one pattern:
 * it builds a command holding the arguments, queues it with beforeApply, and stops if no view is
 * attached. Otherwise it calls the method on every attached view and then calls afterApply. Every
 * command uses OneExecutionStateStrategy, which in Moxy keeps a command queued until it has been
 * applied once and then drops it.
 */
package ca.com.melvono.celero.pbc.validateContact;

import ca.com.melvono.celero.customNetwork.ResponseObjectResultDefault;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class ValidateContactView$$State extends MvpViewState<ValidateContactView> implements ValidateContactView {

    @Override
    public void onValidateCodeSuccess(ResponseObjectResultDefault response, ValidateContactRequest request) {
        ViewCommand<ValidateContactView> OnValidateCodeSuccessCommand
                = new OnValidateCodeSuccessCommand(response, request);
        // beforeApply must run before the no-view check, because that is how a call made while no
        // view is attached survives to be replayed on the next attach.
        viewCommands.beforeApply(OnValidateCodeSuccessCommand);

        // With no view attached, afterApply is skipped and the command stays in the queue; when a
        // view attaches, Moxy applies it through the command's apply method.
        if (hasNotView())
            return;

        for (ValidateContactView view : views) {
            view.onValidateCodeSuccess(response, request);
        }

        // Once every attached view has run it, afterApply lets the one-execution strategy drop the
        // command, so a later attach does not see it again.
        viewCommands.afterApply(OnValidateCodeSuccessCommand);
    }

    @Override
    public void onValidateContactSuccess(ResponseObjectResultDefault response, ValidateContactRequest request) {
        ViewCommand<ValidateContactView> OnValidateContactSuccessCommand
                = new OnValidateContactSuccessCommand(response, request);
        viewCommands.beforeApply(OnValidateContactSuccessCommand);

        if (hasNotView())
            return;

        for (ValidateContactView view : views) {
            view.onValidateContactSuccess(response, request);
        }

        viewCommands.afterApply(OnValidateContactSuccessCommand);
    }

    /**
     * Like the others, a failure raised while no view is attached is delivered once, on the next
     * attach.
     */
    @Override
    public void onValidateContactFailed(String message, ErrorObj errorObj) {
        ViewCommand<ValidateContactView> OnValidateContactFailedCommand
                = new OnValidateContactFailedCommand(message, errorObj);
        viewCommands.beforeApply(OnValidateContactFailedCommand);

        if (hasNotView())
            return;

        for (ValidateContactView view : views) {
            view.onValidateContactFailed(message, errorObj);
        }

        viewCommands.afterApply(OnValidateContactFailedCommand);
    }

    @Override
    public void hideContactKeyboard() {
        ViewCommand<ValidateContactView> HideContactKeyboardCommand
                = new HideContactKeyboardCommand();
        viewCommands.beforeApply(HideContactKeyboardCommand);

        if (hasNotView())
            return;

        for (ValidateContactView view : views) {
            view.hideContactKeyboard();
        }

        viewCommands.afterApply(HideContactKeyboardCommand);
    }

    /**
     * showLoading and hideLoading come from BaseView and are queued like the rest, so a view that
     * reattaches may receive a pending show followed by its hide, in that order.
     */
    @Override
    public void showLoading() {
        ViewCommand<ValidateContactView> showLoadingCommand
                = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView())
            return;

        for (ValidateContactView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void hideLoading() {
        ViewCommand<ValidateContactView> hideLoadingCommand
                = new HideLoadingCommand();
        viewCommands.beforeApply(hideLoadingCommand);

        if (hasNotView())
            return;

        for (ValidateContactView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(hideLoadingCommand);
    }

    /**
     * Each command is keyed by the method name passed to super, together with the strategy class
     * that decides how the queue treats it.
     */
    public class ShowLoadingCommand extends ViewCommand<ValidateContactView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ValidateContactView mvpView) {
            mvpView.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<ValidateContactView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ValidateContactView mvpView) {
            mvpView.hideLoading();
        }
    }

    public class OnValidateCodeSuccessCommand extends ViewCommand<ValidateContactView> {
        /**
         * The response and request are kept so that a replay hands over the same objects the
         * presenter passed in.
         */
        public final ResponseObjectResultDefault response;
        public final ValidateContactRequest request;

        OnValidateCodeSuccessCommand(ResponseObjectResultDefault response, ValidateContactRequest request) {
            super("onValidateCodeSuccess", OneExecutionStateStrategy.class);
            this.response = response;
            this.request = request;
        }

        @Override
        public void apply(ValidateContactView mvpView) {
            mvpView.onValidateCodeSuccess(response, request);
        }
    }

    public class OnValidateContactSuccessCommand extends ViewCommand<ValidateContactView> {
        public final ResponseObjectResultDefault response;
        public final ValidateContactRequest request;

        OnValidateContactSuccessCommand(ResponseObjectResultDefault response, ValidateContactRequest request) {
            super("onValidateContactSuccess", OneExecutionStateStrategy.class);
            this.response = response;
            this.request = request;
        }

        @Override
        public void apply(ValidateContactView mvpView) {
            mvpView.onValidateContactSuccess(response, request);
        }
    }

    public class OnValidateContactFailedCommand extends ViewCommand<ValidateContactView> {
        /**
         * The field is named errorMessage but carries the message argument of
         * onValidateContactFailed.
         */
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnValidateContactFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onValidateContactFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(ValidateContactView mvpView) {
            mvpView.onValidateContactFailed(errorMessage, errorObj);
        }
    }

    /**
     * Queued and replayed like the others, so a view that attaches after a code success still has
     * its keyboard hidden before the result arrives.
     */
    public class HideContactKeyboardCommand extends ViewCommand<ValidateContactView> {
        HideContactKeyboardCommand() {
            super("hideContactKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ValidateContactView mvpView) {
            mvpView.hideContactKeyboard();
        }
    }
}
