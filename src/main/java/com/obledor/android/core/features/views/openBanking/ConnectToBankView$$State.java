/*
 * Keeps the connect-to-bank screen's calls so that none is lost while no view is attached. Each
 * interface method wraps its arguments in a matching command and passes it to
 * viewCommands.beforeApply. It then calls every attached view directly and reports completion with
 * afterApply. Every command uses OneExecutionStateStrategy, which in Moxy adds the command to the
 * queue on beforeApply and removes it on afterApply. A call made with no view therefore stays
 * queued and is replayed once, through apply, when a view attaches.
 */
package com.obledor.android.core.features.views.openBanking;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.generic.GenericOutput;
import com.obledor.android.core.model.output.openBanking.GetConsentStatusOutput;
import com.obledor.android.core.model.output.openBanking.GetUrlOpenBankingOutput;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class ConnectToBankView$$State extends MvpViewState<ConnectToBankView> implements ConnectToBankView {

    @Override
    public void hideLoading() {
        HideLoadingCommand c = new HideLoadingCommand();
        // beforeApply runs ahead of the view check so the command is queued even when no view is
        // attached. Moving it below the early return would drop any call made while the screen is
        // detached.
        viewCommands.beforeApply(c);

        // With no attached view the method returns here and skips afterApply, which is what leaves
        // the command queued for later replay.
        if (hasNotView()) {
            return;
        }

        // Delivers to every view in the inherited views set, so if several views are attached each
        // one receives the call once.
        for (ConnectToBankView v : views) {
            v.hideLoading();
        }

        // Reached only after delivery, so the strategy can remove the command and a later reattach
        // does not repeat it.
        viewCommands.afterApply(c);
    }

    @Override
    public void onGetConsentStatusFailed(String message, ErrorObj error) {
        // The message and error are stored in the command as given, so a replay passes the view
        // the same references it would have received now.
        OnGetConsentStatusFailedCommand c = new OnGetConsentStatusFailedCommand(message, error);
        viewCommands.beforeApply(c);

        if (hasNotView()) {
            return;
        }

        for (ConnectToBankView v : views) {
            v.onGetConsentStatusFailed(message, error);
        }

        viewCommands.afterApply(c);
    }

    @Override
    public void onGetConsentStatusSuccess(GetConsentStatusOutput response) {
        // Same record-then-deliver sequence as the failure path. A queued success and a queued
        // failure both replay, in the order they were called.
        OnGetConsentStatusSuccessCommand c = new OnGetConsentStatusSuccessCommand(response);
        viewCommands.beforeApply(c);

        if (hasNotView()) {
            return;
        }

        for (ConnectToBankView v : views) {
            v.onGetConsentStatusSuccess(response);
        }

        viewCommands.afterApply(c);
    }

    @Override
    public void onGetUrlOpenBankingFailed(String message, ErrorObj error) {
        OnGetUrlOpenBankingFailedCommand c = new OnGetUrlOpenBankingFailedCommand(message, error);
        viewCommands.beforeApply(c);

        if (hasNotView()) {
            return;
        }

        for (ConnectToBankView v : views) {
            v.onGetUrlOpenBankingFailed(message, error);
        }

        viewCommands.afterApply(c);
    }

    @Override
    public void onGetUrlOpenBankingSuccess(GetUrlOpenBankingOutput getUrlOpenBankingOutput) {
        // The output object is held by the command until it is either delivered here or replayed
        // on attach.
        OnGetUrlOpenBankingSuccessCommand c = new OnGetUrlOpenBankingSuccessCommand(getUrlOpenBankingOutput);
        viewCommands.beforeApply(c);

        if (hasNotView()) {
            return;
        }

        for (ConnectToBankView v : views) {
            v.onGetUrlOpenBankingSuccess(getUrlOpenBankingOutput);
        }

        viewCommands.afterApply(c);
    }

    @Override
    public void onInsertUserConsentFailed(String message, ErrorObj error) {
        OnInsertUserConsentFailedCommand c = new OnInsertUserConsentFailedCommand(message, error);
        viewCommands.beforeApply(c);

        if (hasNotView()) {
            return;
        }

        for (ConnectToBankView v : views) {
            v.onInsertUserConsentFailed(message, error);
        }

        viewCommands.afterApply(c);
    }

    @Override
    public void onInsertUserConsentSuccess(GenericOutput response) {
        OnInsertUserConsentSuccessCommand c = new OnInsertUserConsentSuccessCommand(response);
        viewCommands.beforeApply(c);

        if (hasNotView()) {
            return;
        }

        for (ConnectToBankView v : views) {
            v.onInsertUserConsentSuccess(response);
        }

        viewCommands.afterApply(c);
    }

    @Override
    public void showLoading() {
        // showLoading and hideLoading are separate one-shot commands. If both are queued while
        // detached they replay in call order, so the one queued last decides the loading state the
        // view ends in.
        ShowLoadingCommand c = new ShowLoadingCommand();
        viewCommands.beforeApply(c);

        if (hasNotView()) {
            return;
        }

        for (ConnectToBankView v : views) {
            v.showLoading();
        }

        viewCommands.afterApply(c);
    }

    /**
     * Lets a view that attaches after the call still receive hideLoading; the command carries no
     * data.
     */
    public class HideLoadingCommand extends ViewCommand<ConnectToBankView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ConnectToBankView v) {
            v.hideLoading();
        }
    }

    public class ShowLoadingCommand extends ViewCommand<ConnectToBankView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ConnectToBankView v) {
            v.showLoading();
        }
    }

    public class OnInsertUserConsentFailedCommand extends ViewCommand<ConnectToBankView> {
        /**
         * Set only in the constructor and read by apply, so a replay uses the values captured when
         * the view method was called.
         */
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnInsertUserConsentFailedCommand(String message, ErrorObj error) {
            // The first argument names the view method this command stands for. The strategy class
            // decides how the queue treats the command.
            super("onInsertUserConsentFailed", OneExecutionStateStrategy.class);
            errorMessage = message;
            errorObj = error;
        }

        @Override
        public void apply(ConnectToBankView v) {
            v.onInsertUserConsentFailed(errorMessage, errorObj);
        }
    }

    public class OnInsertUserConsentSuccessCommand extends ViewCommand<ConnectToBankView> {
        public final GenericOutput response;

        /**
         * Keeps the reference passed to onInsertUserConsentSuccess for delivery through apply.
         */
        OnInsertUserConsentSuccessCommand(GenericOutput response) {
            super("onInsertUserConsentSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(ConnectToBankView v) {
            v.onInsertUserConsentSuccess(response);
        }
    }

    public class OnGetConsentStatusFailedCommand extends ViewCommand<ConnectToBankView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnGetConsentStatusFailedCommand(String message, ErrorObj error) {
            super("onGetConsentStatusFailed", OneExecutionStateStrategy.class);
            errorMessage = message;
            errorObj = error;
        }

        @Override
        public void apply(ConnectToBankView v) {
            v.onGetConsentStatusFailed(errorMessage, errorObj);
        }
    }

    public class OnGetConsentStatusSuccessCommand extends ViewCommand<ConnectToBankView> {
        public final GetConsentStatusOutput response;

        OnGetConsentStatusSuccessCommand(GetConsentStatusOutput response) {
            super("onGetConsentStatusSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(ConnectToBankView v) {
            v.onGetConsentStatusSuccess(response);
        }
    }

    public class OnGetUrlOpenBankingFailedCommand extends ViewCommand<ConnectToBankView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnGetUrlOpenBankingFailedCommand(String message, ErrorObj error) {
            super("onGetUrlOpenBankingFailed", OneExecutionStateStrategy.class);
            errorMessage = message;
            errorObj = error;
        }

        @Override
        public void apply(ConnectToBankView v) {
            v.onGetUrlOpenBankingFailed(errorMessage, errorObj);
        }
    }

    public class OnGetUrlOpenBankingSuccessCommand extends ViewCommand<ConnectToBankView> {
        public final GetUrlOpenBankingOutput getUrlOpenBankingOutput;

        /**
         * The parameter uRLToBankOutput is stored in the field getUrlOpenBankingOutput, and apply
         * passes that field on.
         */
        OnGetUrlOpenBankingSuccessCommand(GetUrlOpenBankingOutput uRLToBankOutput) {
            super("onGetUrlOpenBankingSuccess", OneExecutionStateStrategy.class);
            getUrlOpenBankingOutput = uRLToBankOutput;
        }

        @Override
        public void apply(ConnectToBankView v) {
            v.onGetUrlOpenBankingSuccess(getUrlOpenBankingOutput);
        }
    }
}
