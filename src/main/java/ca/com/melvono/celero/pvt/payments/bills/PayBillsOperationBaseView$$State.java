/*
 * Moxy view-state proxy for PayBillsOperationBaseView. Each method wraps the call in a command and
 * records it with viewCommands.beforeApply. It then forwards the call to every attached view and
 * calls afterApply. All four commands use OneExecutionStateStrategy. A command issued while no
 * view is attached is held and delivered once when a view attaches, and is not replayed after
 * that.
 */
package ca.com.melvono.celero.pvt.payments.bills;

import androidx.annotation.NonNull;

import ca.com.melvono.celero.customNetwork.ResponseObjectResult;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class PayBillsOperationBaseView$$State extends MvpViewState<PayBillsOperationBaseView> implements PayBillsOperationBaseView {

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        viewCommands.beforeApply(hideLoadingCommand);

        // With no view attached, the method returns early and afterApply is skipped, so the
        // command stays queued for the next view that attaches.
        if (hasNotView()) { return; }

        // The call goes straight to each attached view, not through the command's apply.
        for (PayBillsOperationBaseView view : views) {
            view.hideLoading();
        }

        // afterApply lets the one-execution strategy drop the command once the views have received
        // it.
        viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onPayBillsOperationFail(String errorMessage, ErrorObj errorObj) {
        // The command keeps both arguments so it can call the view again later through apply.
        OnPayBillsOperationFailCommand onPayBillsOperationFailCommand = new OnPayBillsOperationFailCommand(errorMessage, errorObj);
        viewCommands.beforeApply(onPayBillsOperationFailCommand);

        if (hasNotView()) { return; }

        for (PayBillsOperationBaseView view : views) {
            view.onPayBillsOperationFail(errorMessage, errorObj);
        }

        viewCommands.afterApply(onPayBillsOperationFailCommand);
    }

    @Override
    public void onPayBillsOperationSuccess(ResponseObjectResult<PayBillsResult.Result> result) {
        // The result is stored in the command so a view that attaches later still receives it.
        OnPayBillsOperationSuccessCommand onPayBillsOperationSuccessCommand = new OnPayBillsOperationSuccessCommand(result);
        viewCommands.beforeApply(onPayBillsOperationSuccessCommand);

        if (hasNotView()) { return; }

        for (PayBillsOperationBaseView view : views) {
            view.onPayBillsOperationSuccess(result);
        }

        viewCommands.afterApply(onPayBillsOperationSuccessCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) { return; }

        for (PayBillsOperationBaseView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * The string passed to super names the command. apply calls the matching view method when the
     * command is replayed from the queue.
     */
    public class HideLoadingCommand extends ViewCommand<PayBillsOperationBaseView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(@NonNull PayBillsOperationBaseView mvpView) {
            mvpView.hideLoading();
        }
    }

    public class OnPayBillsOperationFailCommand extends ViewCommand<PayBillsOperationBaseView> {
        @NonNull
        public final String errorMessage;
        @NonNull
        public final ErrorObj errorObj;

        OnPayBillsOperationFailCommand(@NonNull String errorMessage, @NonNull ErrorObj errorObj) {
            super("onPayBillsOperationFail", OneExecutionStateStrategy.class);

            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(@NonNull PayBillsOperationBaseView mvpView) {
            mvpView.onPayBillsOperationFail(errorMessage, errorObj);
        }
    }

    public class OnPayBillsOperationSuccessCommand extends ViewCommand<PayBillsOperationBaseView> {
        @NonNull
        public final ResponseObjectResult<PayBillsResult.Result> response;

        /**
         * Stores the response unchanged for apply to pass to the view.
         */
        OnPayBillsOperationSuccessCommand(@NonNull ResponseObjectResult<PayBillsResult.Result> response) {
            super("onPayBillsOperationSuccess", OneExecutionStateStrategy.class);

            this.response = response;
        }

        @Override
        public void apply(@NonNull PayBillsOperationBaseView mvpView) {
            mvpView.onPayBillsOperationSuccess(response);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<PayBillsOperationBaseView> {
        /**
         * Like HideLoadingCommand, it carries no arguments, and apply just calls the view method.
         */
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(@NonNull PayBillsOperationBaseView mvpView) {
            mvpView.showLoading();
        }
    }
}
