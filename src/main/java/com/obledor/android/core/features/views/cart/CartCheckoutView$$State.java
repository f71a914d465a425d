/*
 * Relays checkout results and loading toggles from a presenter to every attached CartCheckoutView,
 * and records each call as a command so that it is not lost while no view is attached. Each public
 * method builds a command, queues it through the inherited viewCommands, calls the same method on
 * every view in the inherited views set, then marks the command delivered through afterApply. All
 * four commands use OneExecutionStateStrategy: a queued command is replayed once to a view that
 * attaches later, then dropped.
 */
package com.obledor.android.core.features.views.cart;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.cart.CartCheckoutPresenterOutput;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class CartCheckoutView$$State extends MvpViewState<CartCheckoutView> implements CartCheckoutView {
    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // The command is queued before the view check. With no view attached, this queued copy is
        // the only record of the call, and it is what a later attach replays.
        this.viewCommands.beforeApply(hideLoadingCommand);

        // Returning here skips afterApply, so the command stays queued instead of being marked
        // delivered.
        if (this.hasNotView()) return;

        Iterator viewIterator = this.views.iterator();

        while (viewIterator.hasNext()) {
            CartCheckoutView view = (CartCheckoutView) viewIterator.next();
            view.hideLoading();
        }

        // Reached only after every view has returned. Under OneExecutionStateStrategy this removes
        // the command, so a view that attaches later does not get it again.
        this.viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onCartCheckoutFailed(String errorMessage, ErrorObj errorObj) {
        // Both arguments are stored as given, null included, so a replay passes exactly what the
        // presenter passed here.
        OnCartCheckoutFailedCommand onCartCheckoutFailedCommand = new OnCartCheckoutFailedCommand(errorMessage, errorObj);
        this.viewCommands.beforeApply(onCartCheckoutFailedCommand);

        if (this.hasNotView()) return;

        Iterator viewIterator = this.views.iterator();

        while (viewIterator.hasNext()) {
            CartCheckoutView view = (CartCheckoutView) viewIterator.next();
            view.onCartCheckoutFailed(errorMessage, errorObj);
        }

        this.viewCommands.afterApply(onCartCheckoutFailedCommand);
    }

    @Override
    public void onCartCheckoutSuccess(CartCheckoutPresenterOutput transactionOutput) {
        // The command holds the same output reference that the live views receive, so a replay
        // shows the same object.
        OnCartCheckoutSuccessCommand onCartCheckoutSuccessCommand = new OnCartCheckoutSuccessCommand(transactionOutput);
        this.viewCommands.beforeApply(onCartCheckoutSuccessCommand);

        if (this.hasNotView()) return;

        Iterator viewIterator = this.views.iterator();

        while (viewIterator.hasNext()) {
            CartCheckoutView view = (CartCheckoutView) viewIterator.next();
            view.onCartCheckoutSuccess(transactionOutput);
        }

        this.viewCommands.afterApply(onCartCheckoutSuccessCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);

        if (this.hasNotView()) return;

        Iterator viewIterator = this.views.iterator();

        while (viewIterator.hasNext()) {
            CartCheckoutView view = (CartCheckoutView) viewIterator.next();
            view.showLoading();
        }

        this.viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * The string given to super is the command's tag, and the strategy class decides how long the
     * command stays queued.
     */
    public class HideLoadingCommand extends ViewCommand<CartCheckoutView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        public void apply(CartCheckoutView mvpView) {
            mvpView.hideLoading();
        }
    }

    public class OnCartCheckoutFailedCommand extends ViewCommand<CartCheckoutView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnCartCheckoutFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onCartCheckoutFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        public void apply(CartCheckoutView mvpView) {
            mvpView.onCartCheckoutFailed(this.errorMessage, this.errorObj);
        }
    }

    public class OnCartCheckoutSuccessCommand extends ViewCommand<CartCheckoutView> {
        public final CartCheckoutPresenterOutput transactionOutput;

        OnCartCheckoutSuccessCommand(CartCheckoutPresenterOutput transactionOutput) {
            super("onCartCheckoutSuccess", OneExecutionStateStrategy.class);
            this.transactionOutput = transactionOutput;
        }

        /**
         * apply is the replay path: it repeats on a newly attached view the call that the live
         * views received above.
         */
        public void apply(CartCheckoutView mvpView) {
            mvpView.onCartCheckoutSuccess(this.transactionOutput);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<CartCheckoutView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        public void apply(CartCheckoutView mvpView) {
            mvpView.showLoading();
        }
    }
}
