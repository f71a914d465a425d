/*
 * Queues the loan-simulation screen's view calls so that results from two separate requests,
 * fetching payment frequencies and running a simulation, reach a view even if none is attached
 * when they arrive. Each method wraps its arguments in a command, registers it with
 * viewCommands.beforeApply, and returns early when no view is attached. Otherwise it calls the
 * method on every attached view and then calls afterApply. All six commands use
 * OneExecutionStateStrategy, so each pending command is applied once, in queue order, to the next
 * attaching view and then removed.
 */
package com.obledor.android.core.features.views.loanSimulation;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.loans.loanPaymentFrequencies.ResponseLoanPaymentFrequencies;
import com.obledor.android.core.model.network.response.loans.loanSimulation.ResponseLoanSimulation;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class LoanSimulationView$$State extends MvpViewState<LoanSimulationView> implements LoanSimulationView {
    @Override
    public void onGetLoanPaymentFrequenciesFailed(String errorMessage, ErrorObj errorObj) {
        LoanSimulationView$$State.OnGetLoanPaymentFrequenciesFailedCommand onGetLoanPaymentFrequenciesFailedCommand = new LoanSimulationView$$State.OnGetLoanPaymentFrequenciesFailedCommand(errorMessage, errorObj);
        // Queuing happens before the view check. A frequencies failure that arrives while the
        // screen is detached is kept rather than lost.
        this.viewCommands.beforeApply(onGetLoanPaymentFrequenciesFailedCommand);
        // Leaving here skips afterApply, so the command remains in the queue for replay.
        if (this.hasNotView()) {
            return;
        }

        for (LoanSimulationView v : views) {
            v.onGetLoanPaymentFrequenciesFailed(errorMessage, errorObj);
        }

        // The strategy removes the command once it has reached the attached views, which prevents
        // the same error being shown again after a reattach.
        this.viewCommands.afterApply(onGetLoanPaymentFrequenciesFailedCommand);
    }

    @Override
    public void onGetLoanPaymentFrequenciesSuccess(ResponseLoanPaymentFrequencies response) {
        LoanSimulationView$$State.OnGetLoanPaymentFrequenciesSuccessCommand onGetLoanPaymentFrequenciesSuccessCommand = new LoanSimulationView$$State.OnGetLoanPaymentFrequenciesSuccessCommand(response);
        // Frequencies and simulation results share one queue. If a frequencies success and then a
        // simulation failure both arrive while detached, the next view receives the frequencies
        // success first and the simulation failure second.
        this.viewCommands.beforeApply(onGetLoanPaymentFrequenciesSuccessCommand);
        if (this.hasNotView()) {
            return;
        }

        for (LoanSimulationView v : views) {
            // Each attached view receives the same response instance.
            v.onGetLoanPaymentFrequenciesSuccess(response);
        }

        this.viewCommands.afterApply(onGetLoanPaymentFrequenciesSuccessCommand);
    }

    @Override
    public void onLoanSimulationFailed(String errorMessage, ErrorObj errorObj) {
        LoanSimulationView$$State.OnLoanSimulationFailedCommand onLoanSimulationFailedCommand = new LoanSimulationView$$State.OnLoanSimulationFailedCommand(errorMessage, errorObj);
        // Registering the failure is independent of any frequencies command already pending. Both
        // stay queued, and neither replaces the other.
        this.viewCommands.beforeApply(onLoanSimulationFailedCommand);

        // Without an attached view the failure waits in the queue and is delivered once on the
        // next attach.
        if (this.hasNotView()) {
            return;
        }

        for (LoanSimulationView v : views) {
            v.onLoanSimulationFailed(errorMessage, errorObj);
        }

        // Removing the delivered failure here means a later reattach shows only commands issued
        // after this point.
        this.viewCommands.afterApply(onLoanSimulationFailedCommand);
    }

    @Override
    public void onLoanSimulationSuccess(ResponseLoanSimulation response) {
        LoanSimulationView$$State.OnLoanSimulationSuccessCommand onLoanSimulationSuccessCommand = new LoanSimulationView$$State.OnLoanSimulationSuccessCommand(response);
        // A simulation success queued after an earlier simulation failure is replayed after it, so
        // the view finishes on the success.
        this.viewCommands.beforeApply(onLoanSimulationSuccessCommand);
        if (this.hasNotView()) {
            return;
        }

        for (LoanSimulationView v : views) {
            v.onLoanSimulationSuccess(response);
        }

        // As in every method here, afterApply is reached only when at least one view received the
        // call.
        this.viewCommands.afterApply(onLoanSimulationSuccessCommand);
    }

    @Override
    public void showLoading() {
        LoanSimulationView$$State.ShowLoadingCommand showLoadingCommand = new LoanSimulationView$$State.ShowLoadingCommand();
        // Loading commands queue like results. Three calls made while detached (showLoading,
        // onLoanSimulationSuccess, hideLoading) replay in exactly that order.
        this.viewCommands.beforeApply(showLoadingCommand);
        if (this.hasNotView()) {
            return;
        }

        for (LoanSimulationView v : views) {
            v.showLoading();
        }

        this.viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void hideLoading() {
        LoanSimulationView$$State.HideLoadingCommand hideLoadingCommand = new LoanSimulationView$$State.HideLoadingCommand();
        // The hide request is queued even when detached, so a view that attaches after the request
        // finished still ends with loading hidden.
        this.viewCommands.beforeApply(hideLoadingCommand);
        if (this.hasNotView()) {
            return;
        }

        for (LoanSimulationView v : views) {
            v.hideLoading();
        }

        this.viewCommands.afterApply(hideLoadingCommand);
    }

    public class OnLoanSimulationFailedCommand extends ViewCommand<LoanSimulationView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnLoanSimulationFailedCommand(String errorMessage, ErrorObj errorObj) {
            // The tag is the method name. The strategy keeps the command only until it has been
            // applied once.
            super("onLoanSimulationFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(LoanSimulationView mvpView) {
            // Replay delivers the message and error object captured when the failure happened.
            mvpView.onLoanSimulationFailed(this.errorMessage, this.errorObj);
        }
    }

    public class OnLoanSimulationSuccessCommand extends ViewCommand<LoanSimulationView> {
        /**
         * Stored as the supplied reference, so the view reads whatever state that response object
         * has when replay occurs.
         */
        public final ResponseLoanSimulation response;

        OnLoanSimulationSuccessCommand(ResponseLoanSimulation response) {
            super("onLoanSimulationSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(LoanSimulationView mvpView) {
            // Called only on replay to a view that was absent when the simulation result arrived.
            mvpView.onLoanSimulationSuccess(this.response);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<LoanSimulationView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LoanSimulationView mvpView) {
            // Replays a loading indicator request that no view was attached to receive when it was
            // made.
            mvpView.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<LoanSimulationView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LoanSimulationView mvpView) {
            // Replays the hide request in its original queue position relative to any pending
            // result commands.
            mvpView.hideLoading();
        }
    }

    public class OnGetLoanPaymentFrequenciesFailedCommand extends ViewCommand<LoanSimulationView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnGetLoanPaymentFrequenciesFailedCommand(String errorMessage, ErrorObj errorObj) {
            // Frequencies failures have their own tag, separate from simulation failures, but the
            // strategy ignores tags and runs each command once.
            super("onGetLoanPaymentFrequenciesFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(LoanSimulationView mvpView) {
            // Passes the saved message and error object to the newly attached view during replay.
            mvpView.onGetLoanPaymentFrequenciesFailed(this.errorMessage, this.errorObj);
        }
    }

    public class OnGetLoanPaymentFrequenciesSuccessCommand extends ViewCommand<LoanSimulationView> {
        /**
         * Holds the frequencies response by reference until replay applies it.
         */
        public final ResponseLoanPaymentFrequencies response;

        OnGetLoanPaymentFrequenciesSuccessCommand(ResponseLoanPaymentFrequencies response) {
            super("onGetLoanPaymentFrequenciesSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(LoanSimulationView mvpView) {
            // Called during replay with the frequencies response captured when the command was
            // built.
            mvpView.onGetLoanPaymentFrequenciesSuccess(this.response);
        }
    }
}
