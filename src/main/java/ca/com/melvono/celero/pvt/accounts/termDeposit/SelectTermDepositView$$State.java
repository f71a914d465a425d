/*
 * Sits between the presenter and every attached SelectTermDepositView. Each view method wraps its
 * arguments in a command, records it in viewCommands, applies it to all attached views, and then
 * releases it. All four commands use OneExecutionStateStrategy. A command issued while no view is
 * attached therefore stays queued and is replayed once when a view attaches. A command already
 * delivered to live views is not replayed on a later reattach.
 */
package ca.com.melvono.celero.pvt.accounts.termDeposit;

import ca.com.melvono.celero.customNetwork.ResponseObjectResult;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class SelectTermDepositView$$State extends MvpViewState<SelectTermDepositView> implements SelectTermDepositView {


    /**
     * Hide loading command
     */
    public class HideLoadingCommand extends ViewCommand<SelectTermDepositView> {
        HideLoadingCommand() {
            // The tag names the command within the queue; the strategy decides how long it stays
            // there.
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SelectTermDepositView mvpView) {
            mvpView.hideLoading();
        }
    }

    @Override
    public void hideLoading() {
        HideLoadingCommand command = new HideLoadingCommand();
        // Must run before the no-view check, so the command is recorded even when nobody can
        // receive it yet.
        viewCommands.beforeApply(command);

        // With no views, afterApply is skipped and the command stays queued for the next attach.
        if (hasNotView()) {
            return;
        }

        for (SelectTermDepositView view : views) {
            view.hideLoading();
        }

        // Runs only after every view got the call, letting the strategy drop the command so it is
        // not applied twice.
        viewCommands.afterApply(command);
    }


    /**
     * Show loading command
     */
    public class ShowLoadingCommand extends ViewCommand<SelectTermDepositView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SelectTermDepositView mvpView) {
            mvpView.showLoading();
        }
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand command = new ShowLoadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SelectTermDepositView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(command);
    }


    /**
     * OnGetTermsDepositFailed command
     */
    public class OnGetTermsDepositFailedCommand extends ViewCommand<SelectTermDepositView> {

        /**
         * Arguments are kept in the command so a delayed replay delivers the same message and
         * error object.
         */
        public final String errorMessage;
        public final ErrorObj errorOb;


        OnGetTermsDepositFailedCommand(String errorMessage, ErrorObj errorOb) {
            super("onGetTermsDepositFailed", OneExecutionStateStrategy.class);

            this.errorMessage = errorMessage;
            this.errorOb = errorOb;
        }

        @Override
        public void apply(SelectTermDepositView mvpView) {
            mvpView.onGetTermsDepositFailed(errorMessage, errorOb);
        }
    }

    @Override
    public void onGetTermsDepositFailed(String errorMessage, ErrorObj errorOb) {
        // Follows the same record, deliver and release order as hideLoading.
        OnGetTermsDepositFailedCommand command = new OnGetTermsDepositFailedCommand(errorMessage, errorOb);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SelectTermDepositView view : views) {
            view.onGetTermsDepositFailed(errorMessage, errorOb);
        }

        viewCommands.afterApply(command);
    }


    /**
     * OnGetTermsDepositSuccess command
     */
    public class OnGetTermsDepositSuccessCommand extends ViewCommand<SelectTermDepositView> {

        /**
         * Holds the response so a view that attaches after the request finished still receives it
         * once.
         */
        public final ResponseObjectResult<SelectTermResponse> selectTermDepositResult;


        OnGetTermsDepositSuccessCommand(ResponseObjectResult<SelectTermResponse> selectTermDepositResult) {
            super("onGetTermsDepositSuccess", OneExecutionStateStrategy.class);

            this.selectTermDepositResult = selectTermDepositResult;
        }

        @Override
        public void apply(SelectTermDepositView mvpView) {
            mvpView.onGetTermsDepositSuccess(selectTermDepositResult);
        }
    }

    @Override
    public void onGetTermsDepositSuccess(ResponseObjectResult<SelectTermResponse> selectTermDepositResult) {
        // A result that arrives while the view is detached is replayed when the view attaches.
        OnGetTermsDepositSuccessCommand command = new OnGetTermsDepositSuccessCommand(selectTermDepositResult);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SelectTermDepositView view : views) {
            view.onGetTermsDepositSuccess(selectTermDepositResult);
        }

        viewCommands.afterApply(command);
    }


}
