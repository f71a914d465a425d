/*
 * Keeps loan-product view calls in Moxy's command queue so that a list or error produced while no
 * view is attached is delivered once a view appears. Each method turns its arguments into a
 * command and calls viewCommands.beforeApply. It returns early if there is no view, or else
 * forwards the call to every attached view and then calls afterApply. With
 * OneExecutionStateStrategy on all four commands, a queued command is applied once and then
 * discarded.
 */
package com.obledor.android.core.features.views.loanProducts;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.loans.LoanProduct;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class LoanProductsView$$State extends MvpViewState<LoanProductsView> implements LoanProductsView {
    @Override
    public void onGetLoanProductListFailed(String errorMessage, ErrorObj errorObj) {
        LoanProductsView$$State.OnGetLoanProductListFailedCommand onGetLoanProductListFailedCommand = new LoanProductsView$$State.OnGetLoanProductListFailedCommand(errorMessage, errorObj);
        // beforeApply is called before checking for views so that the command is queued even when
        // nobody can show it yet.
        this.viewCommands.beforeApply(onGetLoanProductListFailedCommand);
        // Returning here skips afterApply, leaving the command pending for replay on the next
        // attach.
        if (this.hasNotView()) {
            return;
        }

        for (LoanProductsView v : views) {
            v.onGetLoanProductListFailed(errorMessage, errorObj);
        }

        // Under this strategy the command is dropped after delivery, so a reattached view does not
        // show this error again.
        this.viewCommands.afterApply(onGetLoanProductListFailedCommand);
    }

    @Override
    public void onGetLoanProductListSuccess(List<LoanProduct> loanProductList) {
        // The command keeps the list reference as given, not a copy. If the caller changes the
        // list before a detached view reattaches, the replay shows the changed contents.
        LoanProductsView$$State.OnGetLoanProductListSuccessCommand onGetLoanProductListSuccessCommand = new LoanProductsView$$State.OnGetLoanProductListSuccessCommand(loanProductList);
        this.viewCommands.beforeApply(onGetLoanProductListSuccessCommand);
        if (this.hasNotView()) {
            return;
        }

        for (LoanProductsView v : views) {
            // Each attached view receives the same list instance.
            v.onGetLoanProductListSuccess(loanProductList);
        }

        this.viewCommands.afterApply(onGetLoanProductListSuccessCommand);
    }

    @Override
    public void showLoading() {
        LoanProductsView$$State.ShowLoadingCommand showLoadingCommand = new LoanProductsView$$State.ShowLoadingCommand();
        // Show and hide are queued separately. A showLoading followed by hideLoading while
        // detached is replayed as both, in order, ending with loading hidden.
        this.viewCommands.beforeApply(showLoadingCommand);
        if (this.hasNotView()) {
            return;
        }

        for (LoanProductsView v : views) {
            v.showLoading();
        }

        this.viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void hideLoading() {
        LoanProductsView$$State.HideLoadingCommand hideLoadingCommand = new LoanProductsView$$State.HideLoadingCommand();
        this.viewCommands.beforeApply(hideLoadingCommand);
        if (this.hasNotView()) {
            return;
        }

        for (LoanProductsView v : views) {
            v.hideLoading();
        }

        this.viewCommands.afterApply(hideLoadingCommand);
    }

    public class OnGetLoanProductListFailedCommand extends ViewCommand<LoanProductsView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnGetLoanProductListFailedCommand(String errorMessage, ErrorObj errorObj) {
            // The tag is the method name. OneExecutionStateStrategy keeps this command only until
            // its first successful application.
            super("onGetLoanProductListFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(LoanProductsView mvpView) {
            // Replays the failure to a newly attached view with the message and error captured at
            // creation.
            mvpView.onGetLoanProductListFailed(this.errorMessage, this.errorObj);
        }
    }

    public class OnGetLoanProductListSuccessCommand extends ViewCommand<LoanProductsView> {
        /**
         * A null list is stored and replayed unchanged, because nothing here checks it.
         */
        public final List<LoanProduct> loanProductList;

        OnGetLoanProductListSuccessCommand(List<LoanProduct> loanProductList) {
            super("onGetLoanProductListSuccess", OneExecutionStateStrategy.class);
            this.loanProductList = loanProductList;
        }

        @Override
        public void apply(LoanProductsView mvpView) {
            // Called during replay with the list captured by the constructor.
            mvpView.onGetLoanProductListSuccess(this.loanProductList);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<LoanProductsView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LoanProductsView mvpView) {
            mvpView.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<LoanProductsView> {
        HideLoadingCommand() {
            // Tagged like the others with its method name and run once on replay, so a
            // hidden-loading request is not repeated on a later reattach.
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LoanProductsView mvpView) {
            mvpView.hideLoading();
        }
    }
}
