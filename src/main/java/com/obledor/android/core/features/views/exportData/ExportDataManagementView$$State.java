/*
 * Relays the results of audit-data and workflow operations, plus loading-indicator calls, from a
 * presenter to its attached export-data views. Each interface method builds a command carrying its
 * arguments, queues it through beforeApply, forwards the call to every attached view and finally
 * removes it through afterApply. Because every command uses OneExecutionStateStrategy, a call made
 * while no view is attached stays queued and is applied once, via the command's apply, to the next
 * view that attaches. The operations come in failed/success pairs for all files, one file, audit
 * types and send-to-workflow, and each has its own command class.
 */
package com.obledor.android.core.features.views.exportData;

import com.obledor.android.core.model.network.objects.exportData.AuditDataFile;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.exportData.AuditDataFilesOutput;
import com.obledor.android.core.model.output.exportData.AuditDataTypesOutput;
import com.obledor.android.core.model.output.transactions.BaseTransactionOutput;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class ExportDataManagementView$$State extends MvpViewState<ExportDataManagementView> implements ExportDataManagementView {
    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // beforeApply must run before the view check because it is what queues the command; moving
        // it below the return would lose calls made while no view is attached.
        viewCommands.beforeApply(hideLoadingCommand);

        // With no attached view the method returns here and the command stays queued for the next
        // view that attaches.
        if (hasNotView()) {
            return;
        }

        for (ExportDataManagementView view : views) {
            view.hideLoading();
        }

        // afterApply removes the command under the one-shot strategy, so each call reaches the
        // current views once and is not replayed to later ones.
        viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onGetAllAuditDataFilesFailed(String errorMessage, ErrorObj error) {
        // The failure message and ErrorObj go into the command first, so a view attaching later
        // still receives them through apply.
        OnGetAllAuditDataFilesFailedCommand onGetAllAuditDataFilesFailedCommand = new OnGetAllAuditDataFilesFailedCommand(errorMessage, error);
        viewCommands.beforeApply(onGetAllAuditDataFilesFailedCommand);

        if (hasNotView()) {
            return;
        }

        for (ExportDataManagementView view : views) {
            view.onGetAllAuditDataFilesFailed(errorMessage, error);
        }

        viewCommands.afterApply(onGetAllAuditDataFilesFailedCommand);
    }

    @Override
    public void onGetAllAuditDataFilesSuccess(AuditDataFilesOutput response) {
        // The AuditDataFilesOutput is held by reference, and a replay hands the view the same
        // object passed here.
        OnGetAllAuditDataFilesSuccessCommand onGetAllAuditDataFilesSuccessCommand = new OnGetAllAuditDataFilesSuccessCommand(response);
        viewCommands.beforeApply(onGetAllAuditDataFilesSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for (ExportDataManagementView view : views) {
            view.onGetAllAuditDataFilesSuccess(response);
        }

        viewCommands.afterApply(onGetAllAuditDataFilesSuccessCommand);
    }

    @Override
    public void onGetAuditDataFileFailed(String errorMessage, ErrorObj error) {
        // Queued commands keep call order, so if a single-file request and a list request both
        // finish while no view is attached, the next view receives both, in the order they were
        // called.
        OnGetAuditDataFileFailedCommand onGetAuditDataFileFailedCommand = new OnGetAuditDataFileFailedCommand(errorMessage, error);
        viewCommands.beforeApply(onGetAuditDataFileFailedCommand);

        if (hasNotView()) {
            return;
        }

        for (ExportDataManagementView view : views) {
            view.onGetAuditDataFileFailed(errorMessage, error);
        }

        viewCommands.afterApply(onGetAuditDataFileFailedCommand);
    }

    @Override
    public void onGetAuditDataFileSuccess(AuditDataFile response) {
        // The received AuditDataFile is stored in the command's auditDataFile field, which apply
        // later passes back unchanged.
        OnGetAuditDataFileSuccessCommand onGetAuditDataFileSuccessCommand = new OnGetAuditDataFileSuccessCommand(response);
        viewCommands.beforeApply(onGetAuditDataFileSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for (ExportDataManagementView view : views) {
            view.onGetAuditDataFileSuccess(response);
        }

        viewCommands.afterApply(onGetAuditDataFileSuccessCommand);
    }

    @Override
    public void onGetAuditTypesFailed(String errorMessage, ErrorObj error) {
        // Same sequence as the other failure relays: capture, queue, forward to each view,
        // dequeue.
        OnGetAuditTypesFailedCommand onGetAuditTypesFailedCommand = new OnGetAuditTypesFailedCommand(errorMessage, error);
        viewCommands.beforeApply(onGetAuditTypesFailedCommand);

        if (hasNotView()) {
            return;
        }

        for (ExportDataManagementView view : views) {
            view.onGetAuditTypesFailed(errorMessage, error);
        }

        viewCommands.afterApply(onGetAuditTypesFailedCommand);
    }

    @Override
    public void onGetAuditTypesSuccess(AuditDataTypesOutput response) {
        // The audit-types result is kept in the command so a view that attaches later can still
        // fill its type list from it.
        OnGetAuditTypesSuccessCommand onGetAuditTypesSuccessCommand = new OnGetAuditTypesSuccessCommand(response);
        viewCommands.beforeApply(onGetAuditTypesSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for (ExportDataManagementView view : views) {
            view.onGetAuditTypesSuccess(response);
        }

        viewCommands.afterApply(onGetAuditTypesSuccessCommand);
    }

    @Override
    public void onSendDataToWorkflowFailed(String errorMessage, ErrorObj error) {
        // Workflow send failures carry the same message and ErrorObj pair as the audit failures
        // but have their own command, so views can tell them apart on replay.
        OnSendDataToWorkflowFailedCommand onSendDataToWorkflowFailedCommand = new OnSendDataToWorkflowFailedCommand(errorMessage, error);
        viewCommands.beforeApply(onSendDataToWorkflowFailedCommand);

        if (hasNotView()) {
            return;
        }

        for (ExportDataManagementView view : views) {
            view.onSendDataToWorkflowFailed(errorMessage, error);
        }

        viewCommands.afterApply(onSendDataToWorkflowFailedCommand);
    }

    @Override
    public void onSendDataToWorkflowSuccess(BaseTransactionOutput response) {
        // The BaseTransactionOutput is stored as baseOutput in the command and delivered by apply
        // on replay.
        OnSendDataToWorkflowSuccessCommand onSendDataToWorkflowSuccessCommand = new OnSendDataToWorkflowSuccessCommand(response);
        viewCommands.beforeApply(onSendDataToWorkflowSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for (ExportDataManagementView view : views) {
            view.onSendDataToWorkflowSuccess(response);
        }

        viewCommands.afterApply(onSendDataToWorkflowSuccessCommand);
    }

    @Override
    public void showLoading() {
        // If showLoading is queued with no view attached and hideLoading follows, both stay queued
        // and a new view receives them in that order, ending with the indicator hidden.
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (ExportDataManagementView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * Argument-free commands need only the tag and strategy; apply calls the matching view method.
     */
    public class HideLoadingCommand extends ViewCommand<ExportDataManagementView> {
        HideLoadingCommand() {
            // The tag names the view method, and OneExecutionStateStrategy drops the queued
            // command after its first delivery.
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ExportDataManagementView mvpView) {
            mvpView.hideLoading();
        }
    }

    public class OnGetAuditDataFileFailedCommand extends ViewCommand<ExportDataManagementView> {
        /**
         * Public final fields keep the arguments fixed between queuing and replay.
         */
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnGetAuditDataFileFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetAuditDataFileFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(ExportDataManagementView mvpView) {
            mvpView.onGetAuditDataFileFailed(errorMessage, errorObj);
        }
    }

    public class OnGetAuditDataFileSuccessCommand extends ViewCommand<ExportDataManagementView> {
        public final AuditDataFile auditDataFile;

        OnGetAuditDataFileSuccessCommand(AuditDataFile auditDataFile) {
            super("onGetAuditDataFileSuccess", OneExecutionStateStrategy.class);
            this.auditDataFile = auditDataFile;
        }

        @Override
        public void apply(ExportDataManagementView mvpView) {
            mvpView.onGetAuditDataFileSuccess(auditDataFile);
        }
    }

    /**
     * Paired with OnGetAllAuditDataFilesSuccessCommand; apply forwards the stored message and
     * ErrorObj to onGetAllAuditDataFilesFailed.
     */
    public class OnGetAllAuditDataFilesFailedCommand extends ViewCommand<ExportDataManagementView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnGetAllAuditDataFilesFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetAllAuditDataFilesFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(ExportDataManagementView mvpView) {
            mvpView.onGetAllAuditDataFilesFailed(errorMessage, errorObj);
        }
    }

    public class OnGetAllAuditDataFilesSuccessCommand extends ViewCommand<ExportDataManagementView> {
        /**
         * Holds the all-files result for replay through apply.
         */
        public final AuditDataFilesOutput auditDataFilesOutput;

        OnGetAllAuditDataFilesSuccessCommand(AuditDataFilesOutput auditDataFilesOutput) {
            super("onGetAllAuditDataFilesSuccess", OneExecutionStateStrategy.class);
            this.auditDataFilesOutput = auditDataFilesOutput;
        }

        @Override
        public void apply(ExportDataManagementView mvpView) {
            mvpView.onGetAllAuditDataFilesSuccess(auditDataFilesOutput);
        }
    }

    public class OnSendDataToWorkflowFailedCommand extends ViewCommand<ExportDataManagementView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnSendDataToWorkflowFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onSendDataToWorkflowFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(ExportDataManagementView mvpView) {
            mvpView.onSendDataToWorkflowFailed(errorMessage, errorObj);
        }
    }

    public class OnSendDataToWorkflowSuccessCommand extends ViewCommand<ExportDataManagementView> {
        /**
         * The field is named baseOutput but holds the same BaseTransactionOutput passed to
         * onSendDataToWorkflowSuccess.
         */
        public final BaseTransactionOutput baseOutput;

        OnSendDataToWorkflowSuccessCommand(BaseTransactionOutput baseOutput) {
            super("onSendDataToWorkflowSuccess", OneExecutionStateStrategy.class);
            this.baseOutput = baseOutput;
        }

        @Override
        public void apply(ExportDataManagementView mvpView) {
            mvpView.onSendDataToWorkflowSuccess(baseOutput);
        }
    }

    public class OnGetAuditTypesFailedCommand extends ViewCommand<ExportDataManagementView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnGetAuditTypesFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetAuditTypesFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(ExportDataManagementView mvpView) {
            mvpView.onGetAuditTypesFailed(errorMessage, errorObj);
        }
    }

    public class OnGetAuditTypesSuccessCommand extends ViewCommand<ExportDataManagementView> {
        /**
         * Keeps the audit-types output so apply can pass it to onGetAuditTypesSuccess on a view
         * attached later.
         */
        public final AuditDataTypesOutput auditDataTypesOutput;

        OnGetAuditTypesSuccessCommand(AuditDataTypesOutput auditDataTypesOutput) {
            super("onGetAuditTypesSuccess", OneExecutionStateStrategy.class);
            this.auditDataTypesOutput = auditDataTypesOutput;
        }

        @Override
        public void apply(ExportDataManagementView mvpView) {
            mvpView.onGetAuditTypesSuccess(auditDataTypesOutput);
        }
    }

    /**
     * apply re-issues showLoading on a view that attaches while this command is still queued.
     */
    public class ShowLoadingCommand extends ViewCommand<ExportDataManagementView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ExportDataManagementView mvpView) {
            mvpView.showLoading();
        }
    }
}
