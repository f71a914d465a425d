/*
 * Relays OtherBankTransferView calls to attached views through Moxy's command queue. The calls
 * cover two requests, loading transfer categories and the other-bank transfer itself, plus the
 * loading toggles. Every method creates a command holding its arguments, queues it with
 * beforeApply, and returns early if hasNotView finds no view. Otherwise it calls each view
 * directly and then dequeues with afterApply. Under OneExecutionStateStrategy, a command left
 * queued is replayed once through apply when a view attaches. A transfer result produced while the
 * screen is away therefore still reaches it.
 */
package com.obledor.android.core.features.views.transfer.otherBank;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGenericParameter;
import com.obledor.android.core.model.output.transactions.BaseTransactionOutput;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * The methods are independent: nothing here ties the categories callbacks to the transfer
 * callbacks or enforces an order between them.
 */
public class OtherBankTransferView$$State extends MvpViewState<OtherBankTransferView> implements OtherBankTransferView {

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // Queueing happens before the view check, so a hide issued while detached is not lost.
        viewCommands.beforeApply(hideLoadingCommand);

        // When detached, keep the command queued and skip afterApply.
        if (hasNotView()) {
            return;
        }

        for (OtherBankTransferView view : views) {
            view.hideLoading();
        }

        // Remove the delivered command, or the next attach would hide loading again.
        viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onGetTransferCategoriesFailed(String errorMessage, ErrorObj errorObj) {
        // These category commands are their own nested classes, typed to OtherBankTransferView,
        // and separate from those in TransfersCategoriesView$$State.
        OnGetTransferCategoriesFailedCommand onGetTransferCategoriesFailedCommand = new OnGetTransferCategoriesFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(onGetTransferCategoriesFailedCommand);

        if (hasNotView()) {
            return;
        }

        for (OtherBankTransferView view : views) {
            view.onGetTransferCategoriesFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onGetTransferCategoriesFailedCommand);
    }

    @Override
    public void onGetTransferCategoriesSuccess(ResponseGenericParameter responseGenericParameter) {
        OnGetTransferCategoriesSuccessCommand onGetTransferCategoriesSuccessCommand = new OnGetTransferCategoriesSuccessCommand(responseGenericParameter);
        viewCommands.beforeApply(onGetTransferCategoriesSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for (OtherBankTransferView view : views) {
            view.onGetTransferCategoriesSuccess(responseGenericParameter);
        }

        viewCommands.afterApply(onGetTransferCategoriesSuccessCommand);
    }

    @Override
    public void onOtherBankTransferFailed(String errorMessage, ErrorObj errorObj) {
        // The transfer failure keeps its message and ErrorObj in the command, so a screen that
        // attaches later is still told the transfer failed.
        OnOtherBankTransferFailedCommand onOtherBankTransferFailedCommand = new OnOtherBankTransferFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(onOtherBankTransferFailedCommand);

        if (hasNotView()) {
            return;
        }

        for (OtherBankTransferView view : views) {
            view.onOtherBankTransferFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onOtherBankTransferFailedCommand);
    }

    @Override
    public void onOtherBankTransferSuccess(BaseTransactionOutput baseTransactionOutput) {
        // The transaction output is held by reference in the command. If no view is attached, it
        // waits in the queue until the next attach.
        OnOtherBankTransferSuccessCommand onOtherBankTransferSuccessCommand = new OnOtherBankTransferSuccessCommand(baseTransactionOutput);
        viewCommands.beforeApply(onOtherBankTransferSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for (OtherBankTransferView view : views) {
            view.onOtherBankTransferSuccess(baseTransactionOutput);
        }

        // The command is dropped from the queue only after every attached view has the result.
        viewCommands.afterApply(onOtherBankTransferSuccessCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (OtherBankTransferView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * Payload-free replay of hideLoading. The tag names the method it stands for.
     */
    public class HideLoadingCommand extends ViewCommand<OtherBankTransferView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OtherBankTransferView view) {
            view.hideLoading();
        }
    }

    /**
     * Holds the category failure arguments for replay.
     */
    public class OnGetTransferCategoriesFailedCommand extends ViewCommand<OtherBankTransferView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnGetTransferCategoriesFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetTransferCategoriesFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(OtherBankTransferView view) {
            view.onGetTransferCategoriesFailed(this.errorMessage, this.errorObj);
        }
    }

    /**
     * Holds the categories response for replay.
     */
    public class OnGetTransferCategoriesSuccessCommand extends ViewCommand<OtherBankTransferView> {
        public final ResponseGenericParameter responseGenericParameter;

        OnGetTransferCategoriesSuccessCommand(ResponseGenericParameter responseGenericParameter) {
            super("onGetTransferCategoriesSuccess", OneExecutionStateStrategy.class);
            this.responseGenericParameter = responseGenericParameter;
        }

        @Override
        public void apply(OtherBankTransferView view) {
            view.onGetTransferCategoriesSuccess(this.responseGenericParameter);
        }
    }

    /**
     * Fields stay fixed from construction, so a replay reports the same transfer failure.
     */
    public class OnOtherBankTransferFailedCommand extends ViewCommand<OtherBankTransferView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnOtherBankTransferFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onOtherBankTransferFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(OtherBankTransferView view) {
            view.onOtherBankTransferFailed(this.errorMessage, this.errorObj);
        }
    }

    /**
     * Carries the transfer result for delivery to a view that attaches later.
     */
    public class OnOtherBankTransferSuccessCommand extends ViewCommand<OtherBankTransferView> {
        public final BaseTransactionOutput baseTransactionOutput;

        OnOtherBankTransferSuccessCommand(BaseTransactionOutput baseTransactionOutput) {
            super("onOtherBankTransferSuccess", OneExecutionStateStrategy.class);
            this.baseTransactionOutput = baseTransactionOutput;
        }

        @Override
        public void apply(OtherBankTransferView view) {
            view.onOtherBankTransferSuccess(this.baseTransactionOutput);
        }
    }

    /**
     * Replays showLoading, with no stored data.
     */
    public class ShowLoadingCommand extends ViewCommand<OtherBankTransferView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OtherBankTransferView view) {
            view.showLoading();
        }
    }
}
