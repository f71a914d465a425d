/*
 * Passes each screen call of the mobile top-up flow to the attached views, and keeps the calls
 * made while no view is attached. Each interface method wraps its arguments in a matching command,
 * hands it to the inherited viewCommands queue through beforeApply, then calls the same method on
 * every attached view and ends with afterApply. All thirteen commands use
 * OneExecutionStateStrategy. Under that strategy beforeApply adds the command to the queue and
 * afterApply removes it. A call delivered at once is therefore not kept, while a call made with no
 * view stays queued until the library replays it through the command's apply when a view attaches.
 */
package com.obledor.android.core.features.views.payments.mobileTopup;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGenericParameter;
import com.obledor.android.core.model.network.response.payments.ResponsePaymentEntities;
import com.obledor.android.core.model.network.response.payments.ResponsePaymentEntitiesOptions;
import com.obledor.android.core.model.output.payments.MobileTopUpOutput;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * The presenter calls these methods on this object instead of on a view; views and viewCommands
 * come from MvpViewState and hold the attached views and the pending command queue that every
 * method below shares.
 */
public class MobileTopUpView$$State extends MvpViewState<com.obledor.android.core.features.views.payments.mobileTopup.MobileTopUpView> implements com.obledor.android.core.features.views.payments.mobileTopup.MobileTopUpView {

    /**
     * All state lives in the superclass, so the constructor adds nothing of its own.
     */
    public MobileTopUpView$$State() {
        super();
    }

    /**
     * With a view attached, the command is queued, hideLoading runs on each view, and the command
     * is removed again, leaving the queue as it was before the call.
     */
    @Override public void hideLoading() {
        com.obledor.android.core.features.views.payments.mobileTopup.MobileTopUpView$$State.HideLoadingCommand hideLoadingCommand = new com.obledor.android.core.features.views.payments.mobileTopup.MobileTopUpView$$State.HideLoadingCommand();
        // beforeApply must come before the view check, so the command is already queued when the
        // early return below skips delivery; with the steps swapped, calls made while detached
        // would be lost.
        viewCommands.beforeApply(hideLoadingCommand);

        // With no view attached the method returns here and the command stays queued; a view that
        // attaches later gets hideLoading through HideLoadingCommand.apply.
        if (hasNotView()) {
            return;
        }

        // Attached views receive the call directly, not through the command; with several views,
        // each gets it once, in the set's iteration order.
        for (com.obledor.android.core.features.views.payments.mobileTopup.MobileTopUpView view : views) {
            view.hideLoading();
        }

        // The command is removed only after every view has had the call, so a view attaching
        // afterwards is not sent a stale hideLoading.
        viewCommands.afterApply(hideLoadingCommand);
    }

    /**
     * Has no arguments to keep; the tag passed to the superclass names the view method, and the
     * strategy class decides how the queue treats the command.
     */
    public class HideLoadingCommand extends ViewCommand<com.obledor.android.core.features.views.payments.mobileTopup.MobileTopUpView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(com.obledor.android.core.features.views.payments.mobileTopup.MobileTopUpView viewCommand) {
            viewCommand.hideLoading();
        }
    }

    /**
     * Follows the same queue, deliver and remove order as hideLoading, so an error reported while
     * no screen is attached still reaches the next view to attach.
     */
    @Override public void onGetPaymentEntitiesFailed(String errorMessage, ErrorObj errorObj) {
        com.obledor.android.core.features.views.payments.mobileTopup.MobileTopUpView$$State.OnGetPaymentEntitiesFailedCommand onGetPaymentEntitiesFailedCommand = new com.obledor.android.core.features.views.payments.mobileTopup.MobileTopUpView$$State.OnGetPaymentEntitiesFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(onGetPaymentEntitiesFailedCommand);

        if (hasNotView()) {
            return;
        }

        for (com.obledor.android.core.features.views.payments.mobileTopup.MobileTopUpView view : views) {
            view.onGetPaymentEntitiesFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onGetPaymentEntitiesFailedCommand);
    }

    /**
     * Keeps the message and ErrorObj it was built with, so a replay passes exactly the pair the
     * presenter reported.
     */
    public class OnGetPaymentEntitiesFailedCommand extends ViewCommand<com.obledor.android.core.features.views.payments.mobileTopup.MobileTopUpView> {
        /**
         * Neither value is checked here; a null message or ErrorObj is stored and later passed to
         * the view as is.
         */
        public final String errorMessage;

        public final ErrorObj errorObj;

        OnGetPaymentEntitiesFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetPaymentEntitiesFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(com.obledor.android.core.features.views.payments.mobileTopup.MobileTopUpView viewCommand) {
            viewCommand.onGetPaymentEntitiesFailed(errorMessage, errorObj);
        }
    }

    /**
     * Worked case: if showLoading and then onGetPaymentEntitiesSuccess(r) are called while
     * detached, the queue holds both in that order; on attach the view first gets showLoading,
     * then onGetPaymentEntitiesSuccess(r), and each is removed after it runs.
     */
    @Override public void onGetPaymentEntitiesSuccess(ResponsePaymentEntities response) {
        com.obledor.android.core.features.views.payments.mobileTopup.MobileTopUpView$$State.OnGetPaymentEntitiesSuccessCommand onGetPaymentEntitiesSuccessCommand = new com.obledor.android.core.features.views.payments.mobileTopup.MobileTopUpView$$State.OnGetPaymentEntitiesSuccessCommand(response);
        viewCommands.beforeApply(onGetPaymentEntitiesSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for (com.obledor.android.core.features.views.payments.mobileTopup.MobileTopUpView view : views) {
            view.onGetPaymentEntitiesSuccess(response);
        }

        viewCommands.afterApply(onGetPaymentEntitiesSuccessCommand);
    }

    /**
     * Keeps the response from the entities call so a view attaching later still gets the data that
     * arrived while no view was present.
     */
    public class OnGetPaymentEntitiesSuccessCommand extends ViewCommand<com.obledor.android.core.features.views.payments.mobileTopup.MobileTopUpView> {
        public final ResponsePaymentEntities response;

        OnGetPaymentEntitiesSuccessCommand(ResponsePaymentEntities response) {
            super("onGetPaymentEntitiesSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(com.obledor.android.core.features.views.payments.mobileTopup.MobileTopUpView viewCommand) {
            viewCommand.onGetPaymentEntitiesSuccess(response);
        }
    }

    /**
     * Reports a failed periodicities request through the same pattern; whether its success
     * counterpart was sent earlier does not affect what is queued here.
     */
    @Override public void onGetTransferPeriodicitiesFailed(String errorMessage, ErrorObj errorObj) {
        com.obledor.android.core.features.views.payments.mobileTopup.MobileTopUpView$$State.OnGetTransferPeriodicitiesFailedCommand onGetTransferPeriodicitiesFailedCommand = new com.obledor.android.core.features.views.payments.mobileTopup.MobileTopUpView$$State.OnGetTransferPeriodicitiesFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(onGetTransferPeriodicitiesFailedCommand);

        if (hasNotView()) {
            return;
        }

        for (com.obledor.android.core.features.views.payments.mobileTopup.MobileTopUpView view : views) {
            view.onGetTransferPeriodicitiesFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onGetTransferPeriodicitiesFailedCommand);
    }

    /**
     * Stores the error pair from the periodicities request for replay on a view that was not
     * attached when the failure was reported.
     */
    public class OnGetTransferPeriodicitiesFailedCommand extends ViewCommand<com.obledor.android.core.features.views.payments.mobileTopup.MobileTopUpView> {
        public final String errorMessage;

        public final ErrorObj errorObj;

        OnGetTransferPeriodicitiesFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetTransferPeriodicitiesFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(com.obledor.android.core.features.views.payments.mobileTopup.MobileTopUpView viewCommand) {
            viewCommand.onGetTransferPeriodicitiesFailed(errorMessage, errorObj);
        }
    }

    /**
     * The argument is named body here but is handled the same way as the other success payloads:
     * queued, delivered to every attached view, then removed.
     */
    @Override public void onGetTransferPeriodicitiesSuccess(ResponseGenericParameter body) {
        com.obledor.android.core.features.views.payments.mobileTopup.MobileTopUpView$$State.OnGetTransferPeriodicitiesSuccessCommand onGetTransferPeriodicitiesSuccessCommand = new com.obledor.android.core.features.views.payments.mobileTopup.MobileTopUpView$$State.OnGetTransferPeriodicitiesSuccessCommand(body);
        viewCommands.beforeApply(onGetTransferPeriodicitiesSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for (com.obledor.android.core.features.views.payments.mobileTopup.MobileTopUpView view : views) {
            view.onGetTransferPeriodicitiesSuccess(body);
        }

        viewCommands.afterApply(onGetTransferPeriodicitiesSuccessCommand);
    }

    /**
     * Its apply forwards the kept body unchanged, so the replayed view sees the same parameter
     * object the presenter passed in.
     */
    public class OnGetTransferPeriodicitiesSuccessCommand extends ViewCommand<com.obledor.android.core.features.views.payments.mobileTopup.MobileTopUpView> {
        public final ResponseGenericParameter body;

        OnGetTransferPeriodicitiesSuccessCommand(ResponseGenericParameter body) {
            super("onGetTransferPeriodicitiesSuccess", OneExecutionStateStrategy.class);
            this.body = body;
        }

        @Override
        public void apply(com.obledor.android.core.features.views.payments.mobileTopup.MobileTopUpView viewCommand) {
            viewCommand.onGetTransferPeriodicitiesSuccess(body);
        }
    }

    /**
     * Calling this twice while detached queues two separate commands, because the strategy only
     * adds on beforeApply; the next view to attach then gets onMobileTopupFailed twice, in call
     * order.
     */
    @Override public void onMobileTopupFailed(String errorMessage, ErrorObj errorObj) {
        com.obledor.android.core.features.views.payments.mobileTopup.MobileTopUpView$$State.OnMobileTopupFailedCommand onMobileTopupFailedCommand = new com.obledor.android.core.features.views.payments.mobileTopup.MobileTopUpView$$State.OnMobileTopupFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(onMobileTopupFailedCommand);

        if (hasNotView()) {
            return;
        }

        for (com.obledor.android.core.features.views.payments.mobileTopup.MobileTopUpView view : views) {
            view.onMobileTopupFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onMobileTopupFailedCommand);
    }

    /**
     * Holds the top-up failure details; the command stays in the queue only until a view has
     * received it, through direct delivery or replay.
     */
    public class OnMobileTopupFailedCommand extends ViewCommand<com.obledor.android.core.features.views.payments.mobileTopup.MobileTopUpView> {
        public final String errorMessage;

        public final ErrorObj errorObj;

        OnMobileTopupFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onMobileTopupFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(com.obledor.android.core.features.views.payments.mobileTopup.MobileTopUpView viewCommand) {
            viewCommand.onMobileTopupFailed(errorMessage, errorObj);
        }
    }

    /**
     * The result of the top-up reaches each attached view once; with no view attached it waits in
     * the queue, so a view that attaches after the operation finished still gets the outcome.
     */
    @Override public void onMobileTopupSuccess(MobileTopUpOutput response) {
        com.obledor.android.core.features.views.payments.mobileTopup.MobileTopUpView$$State.OnMobileTopupSuccessCommand onMobileTopupSuccessCommand = new com.obledor.android.core.features.views.payments.mobileTopup.MobileTopUpView$$State.OnMobileTopupSuccessCommand(response);
        viewCommands.beforeApply(onMobileTopupSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for (com.obledor.android.core.features.views.payments.mobileTopup.MobileTopUpView view : views) {
            view.onMobileTopupSuccess(response);
        }

        viewCommands.afterApply(onMobileTopupSuccessCommand);
    }

    /**
     * Keeps the MobileTopUpOutput reference passed in, so the replayed view gets the same object
     * the presenter passed.
     */
    public class OnMobileTopupSuccessCommand extends ViewCommand<com.obledor.android.core.features.views.payments.mobileTopup.MobileTopUpView> {
        public final MobileTopUpOutput response;

        OnMobileTopupSuccessCommand(MobileTopUpOutput response) {
            super("onMobileTopupSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(com.obledor.android.core.features.views.payments.mobileTopup.MobileTopUpView viewCommand) {
            viewCommand.onMobileTopupSuccess(response);
        }
    }

    /**
     * Carries no data; the queue still keeps this command apart from onTransactionIdNotAvailable,
     * so both can be pending together and are replayed in the order they were called.
     */
    @Override public void onTransactionIdAvailable() {
        com.obledor.android.core.features.views.payments.mobileTopup.MobileTopUpView$$State.OnTransactionIdAvailableCommand onTransactionIdAvailableCommand = new com.obledor.android.core.features.views.payments.mobileTopup.MobileTopUpView$$State.OnTransactionIdAvailableCommand();
        viewCommands.beforeApply(onTransactionIdAvailableCommand);

        if (hasNotView()) {
            return;
        }

        for (com.obledor.android.core.features.views.payments.mobileTopup.MobileTopUpView view : views) {
            view.onTransactionIdAvailable();
        }

        viewCommands.afterApply(onTransactionIdAvailableCommand);
    }

    /**
     * A constant tag and no fields, so each call still makes a new instance, and each instance is
     * queued and replayed once.
     */
    public class OnTransactionIdAvailableCommand extends ViewCommand<com.obledor.android.core.features.views.payments.mobileTopup.MobileTopUpView> {
        OnTransactionIdAvailableCommand() {
            super("onTransactionIdAvailable", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(com.obledor.android.core.features.views.payments.mobileTopup.MobileTopUpView viewCommand) {
            viewCommand.onTransactionIdAvailable();
        }
    }

    /**
     * Works like onTransactionIdAvailable; neither call clears the other from the queue, so a
     * detached view that attaches later may receive both, in call order.
     */
    @Override public void onTransactionIdNotAvailable() {
        com.obledor.android.core.features.views.payments.mobileTopup.MobileTopUpView$$State.OnTransactionIdNotAvailableCommand onTransactionIdNotAvailableCommand = new com.obledor.android.core.features.views.payments.mobileTopup.MobileTopUpView$$State.OnTransactionIdNotAvailableCommand();
        viewCommands.beforeApply(onTransactionIdNotAvailableCommand);

        if (hasNotView()) {
            return;
        }

        for (com.obledor.android.core.features.views.payments.mobileTopup.MobileTopUpView view : views) {
            view.onTransactionIdNotAvailable();
        }

        viewCommands.afterApply(onTransactionIdNotAvailableCommand);
    }

    /**
     * Replays onTransactionIdNotAvailable on a view that attached after the call; after apply
     * runs, the library removes the command from the queue.
     */
    public class OnTransactionIdNotAvailableCommand extends ViewCommand<com.obledor.android.core.features.views.payments.mobileTopup.MobileTopUpView> {
        OnTransactionIdNotAvailableCommand() {
            super("onTransactionIdNotAvailable", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(com.obledor.android.core.features.views.payments.mobileTopup.MobileTopUpView viewCommand) {
            viewCommand.onTransactionIdNotAvailable();
        }
    }

    /**
     * Sends the validation error to every attached view, or queues it until one attaches; no other
     * pending command is removed by this call.
     */
    @Override public void onTransactionIdValidationFailed(String errorMessage, ErrorObj errorObj) {
        com.obledor.android.core.features.views.payments.mobileTopup.MobileTopUpView$$State.OnTransactionIdValidationFailedCommand onTransactionIdValidationFailedCommand = new com.obledor.android.core.features.views.payments.mobileTopup.MobileTopUpView$$State.OnTransactionIdValidationFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(onTransactionIdValidationFailedCommand);

        if (hasNotView()) {
            return;
        }

        for (com.obledor.android.core.features.views.payments.mobileTopup.MobileTopUpView view : views) {
            view.onTransactionIdValidationFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onTransactionIdValidationFailedCommand);
    }

    /**
     * Keeps the validation error text and ErrorObj for replay; both fields are final, so a replay
     * passes the values the command was built with.
     */
    public class OnTransactionIdValidationFailedCommand extends ViewCommand<com.obledor.android.core.features.views.payments.mobileTopup.MobileTopUpView> {
        public final String errorMessage;

        public final ErrorObj errorObj;

        OnTransactionIdValidationFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onTransactionIdValidationFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(com.obledor.android.core.features.views.payments.mobileTopup.MobileTopUpView viewCommand) {
            viewCommand.onTransactionIdValidationFailed(errorMessage, errorObj);
        }
    }

    /**
     * Queued and replayed the same way as hideLoading; if both are pending, the one called later
     * is applied last during replay.
     */
    @Override public void showLoading() {
        com.obledor.android.core.features.views.payments.mobileTopup.MobileTopUpView$$State.ShowLoadingCommand showLoadingCommand = new com.obledor.android.core.features.views.payments.mobileTopup.MobileTopUpView$$State.ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (com.obledor.android.core.features.views.payments.mobileTopup.MobileTopUpView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * Like HideLoadingCommand, it has no data, so replaying it only repeats the showLoading call
     * on the newly attached view.
     */
    public class ShowLoadingCommand extends ViewCommand<com.obledor.android.core.features.views.payments.mobileTopup.MobileTopUpView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(com.obledor.android.core.features.views.payments.mobileTopup.MobileTopUpView viewCommand) {
            viewCommand.showLoading();
        }
    }

    /**
     * Reports a failed options request; it follows the same steps as the other failure methods, so
     * the error waits in the queue when no view is attached.
     */
    @Override public void onGetPaymentEntitiesOptionsFailed(String errorMessage, ErrorObj errorObj) {
        com.obledor.android.core.features.views.payments.mobileTopup.MobileTopUpView$$State.OnGetPaymentEntitiesOptionsFailedCommand onGetPaymentEntitiesOptionsFailedCommand = new com.obledor.android.core.features.views.payments.mobileTopup.MobileTopUpView$$State.OnGetPaymentEntitiesOptionsFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(onGetPaymentEntitiesOptionsFailedCommand);

        if (hasNotView()) {
            return;
        }

        for (com.obledor.android.core.features.views.payments.mobileTopup.MobileTopUpView view : views) {
            view.onGetPaymentEntitiesOptionsFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onGetPaymentEntitiesOptionsFailedCommand);
    }

    /**
     * Stores the error pair from the options request until a view has received it.
     */
    public class OnGetPaymentEntitiesOptionsFailedCommand extends ViewCommand<com.obledor.android.core.features.views.payments.mobileTopup.MobileTopUpView> {
        public final String errorMessage;

        public final ErrorObj errorObj;

        OnGetPaymentEntitiesOptionsFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetPaymentEntitiesOptionsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(com.obledor.android.core.features.views.payments.mobileTopup.MobileTopUpView viewCommand) {
            viewCommand.onGetPaymentEntitiesOptionsFailed(errorMessage, errorObj);
        }
    }

    /**
     * Delivers the options response to every attached view, or queues it; a null response is not
     * rejected here and reaches the view unchanged.
     */
    @Override public void onGetPaymentEntitiesOptionsSuccess(ResponsePaymentEntitiesOptions response) {
        com.obledor.android.core.features.views.payments.mobileTopup.MobileTopUpView$$State.OnGetPaymentEntitiesOptionsSuccessCommand onGetPaymentEntitiesOptionsSuccessCommand = new com.obledor.android.core.features.views.payments.mobileTopup.MobileTopUpView$$State.OnGetPaymentEntitiesOptionsSuccessCommand(response);
        viewCommands.beforeApply(onGetPaymentEntitiesOptionsSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for (com.obledor.android.core.features.views.payments.mobileTopup.MobileTopUpView view : views) {
            view.onGetPaymentEntitiesOptionsSuccess(response);
        }

        viewCommands.afterApply(onGetPaymentEntitiesOptionsSuccessCommand);
    }

    /**
     * Keeps the ResponsePaymentEntitiesOptions given to onGetPaymentEntitiesOptionsSuccess, so a
     * view attaching later gets the same response.
     */
    public class OnGetPaymentEntitiesOptionsSuccessCommand extends ViewCommand<com.obledor.android.core.features.views.payments.mobileTopup.MobileTopUpView> {
        public final ResponsePaymentEntitiesOptions response;

        OnGetPaymentEntitiesOptionsSuccessCommand(ResponsePaymentEntitiesOptions response) {
            super("onGetPaymentEntitiesOptionsSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        /**
         * During replay the library calls this on the attaching view and then removes the command,
         * so the options response is not delivered a second time.
         */
        @Override
        public void apply(com.obledor.android.core.features.views.payments.mobileTopup.MobileTopUpView viewCommand) {
            viewCommand.onGetPaymentEntitiesOptionsSuccess(response);
        }
    }
}
