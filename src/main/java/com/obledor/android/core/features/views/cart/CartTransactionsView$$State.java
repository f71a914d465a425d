/*
 * Carries results for cart transaction lists, transaction details, the cart counter and
 * transaction deletion, plus loading toggles, from a presenter to every attached
 * CartTransactionsView. Each public method wraps its arguments in a command and queues it through
 * beforeApply. If at least one view is attached, it calls the same method on each view and then
 * marks the command delivered through afterApply. Every command here uses
 * OneExecutionStateStrategy, so a call made while no view is attached is held and replayed once on
 * the next attach, and a delivered call is not replayed.
 */
package com.obledor.android.core.features.views.cart;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.cart.ResponseCartCounter;
import com.obledor.android.core.model.network.response.cart.ResponseCartProcess;
import com.obledor.android.core.model.network.response.cart.ResponseCartTransactions;
import com.obledor.android.core.model.output.cart.CartTransactionDetailsOutput;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Each override follows the same order: queue, return early if there is no view, fan out,
 * acknowledge. A method added to CartTransactionsView needs both an override here and a matching
 * inner command whose apply makes the same call.
 */
public class CartTransactionsView$$State extends MvpViewState<CartTransactionsView> implements CartTransactionsView {
    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // Queueing comes first so that the call survives when no view is present. Moving it after
        // the view check would lose calls made while the screen is detached.
        this.viewCommands.beforeApply(hideLoadingCommand);

        // The early return never reaches afterApply, which leaves the command queued for the next
        // view to attach.
        if (this.hasNotView()) return;

        Iterator viewIterator = this.views.iterator();

        // Every attached view gets the call in iteration order. With two views attached, both hide
        // their loaders.
        while (viewIterator.hasNext()) {
            CartTransactionsView view = (CartTransactionsView) viewIterator.next();
            view.hideLoading();
        }

        // Runs only after every view has returned, and drops the delivered command so that later
        // attaches do not replay it.
        this.viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onDeleteCartTransactionFailed(String errorMessage, ErrorObj errorObj) {
        // errorMessage and errorObj are captured unchanged, so a replay passes the same two
        // values, nulls included.
        OnDeleteCartTransactionFailedCommand onDeleteCartTransactionFailedCommand = new OnDeleteCartTransactionFailedCommand(errorMessage, errorObj);
        this.viewCommands.beforeApply(onDeleteCartTransactionFailedCommand);

        if (this.hasNotView()) return;

        Iterator viewIterator = this.views.iterator();

        while (viewIterator.hasNext()) {
            CartTransactionsView view = (CartTransactionsView) viewIterator.next();
            view.onDeleteCartTransactionFailed(errorMessage, errorObj);
        }

        this.viewCommands.afterApply(onDeleteCartTransactionFailedCommand);
    }

    @Override
    public void onDeleteCartTransactionSuccess(ResponseCartProcess response) {
        // The command keeps the delete response reference, so a view attaching after the delete
        // still receives this same response once.
        OnDeleteCartTransactionSuccessCommand onDeleteCartTransactionSuccessCommand = new OnDeleteCartTransactionSuccessCommand(response);
        this.viewCommands.beforeApply(onDeleteCartTransactionSuccessCommand);

        if (this.hasNotView()) return;

        Iterator viewIterator = this.views.iterator();

        while (viewIterator.hasNext()) {
            CartTransactionsView view = (CartTransactionsView) viewIterator.next();
            view.onDeleteCartTransactionSuccess(response);
        }

        this.viewCommands.afterApply(onDeleteCartTransactionSuccessCommand);
    }

    @Override
    public void onGetCartCounterFailed(String errorMessage, ErrorObj errorObj) {
        // Counter failure and counter success are separate commands. If both are issued while no
        // view is attached, both stay queued and are replayed in the order they were issued.
        OnGetCartCounterFailedCommand onGetCartCounterFailedCommand = new OnGetCartCounterFailedCommand(errorMessage, errorObj);
        this.viewCommands.beforeApply(onGetCartCounterFailedCommand);

        if (this.hasNotView()) return;

        Iterator viewIterator = this.views.iterator();

        while (viewIterator.hasNext()) {
            CartTransactionsView view = (CartTransactionsView) viewIterator.next();
            view.onGetCartCounterFailed(errorMessage, errorObj);
        }

        this.viewCommands.afterApply(onGetCartCounterFailedCommand);
    }

    @Override
    public void onGetCartCounterSuccess(ResponseCartCounter response) {
        // The counter response is forwarded untouched. No field of it is read at this layer.
        OnGetCartCounterSuccessCommand onGetCartCounterSuccessCommand = new OnGetCartCounterSuccessCommand(response);
        this.viewCommands.beforeApply(onGetCartCounterSuccessCommand);

        if (this.hasNotView()) return;

        Iterator viewIterator = this.views.iterator();

        while (viewIterator.hasNext()) {
            CartTransactionsView view = (CartTransactionsView) viewIterator.next();
            view.onGetCartCounterSuccess(response);
        }

        this.viewCommands.afterApply(onGetCartCounterSuccessCommand);
    }

    @Override
    public void onGetCartTransactionDetailsFailed(String errorMessage, ErrorObj errorObj) {
        // Detail failures carry the same two arguments as the other failures, but queue under
        // their own command type and tag.
        OnGetCartTransactionDetailsFailedCommand onGetCartTransactionDetailsFailedCommand = new OnGetCartTransactionDetailsFailedCommand(errorMessage, errorObj);
        this.viewCommands.beforeApply(onGetCartTransactionDetailsFailedCommand);

        if (this.hasNotView()) return;

        Iterator viewIterator = this.views.iterator();

        while (viewIterator.hasNext()) {
            CartTransactionsView view = (CartTransactionsView) viewIterator.next();
            view.onGetCartTransactionDetailsFailed(errorMessage, errorObj);
        }

        this.viewCommands.afterApply(onGetCartTransactionDetailsFailedCommand);
    }

    @Override
    public void onGetCartTransactionDetailsSuccess(CartTransactionDetailsOutput detailsOutput) {
        // The details object passes straight through to the command and to each view, and none of
        // its contents are inspected here.
        OnGetCartTransactionDetailsSuccessCommand onGetCartTransactionDetailsSuccessCommand = new OnGetCartTransactionDetailsSuccessCommand(detailsOutput);
        this.viewCommands.beforeApply(onGetCartTransactionDetailsSuccessCommand);

        if (this.hasNotView()) return;

        Iterator viewIterator = this.views.iterator();

        while (viewIterator.hasNext()) {
            CartTransactionsView view = (CartTransactionsView) viewIterator.next();
            view.onGetCartTransactionDetailsSuccess(detailsOutput);
        }

        this.viewCommands.afterApply(onGetCartTransactionDetailsSuccessCommand);
    }

    @Override
    public void onGetCartTransactionsFailed(String errorMessage, ErrorObj errorObj) {
        // A list-load failure queued while detached is replayed to the next view. That view then
        // handles this failure even if it never saw the matching loading state.
        OnGetCartTransactionsFailedCommand onGetCartTransactionsFailedCommand = new OnGetCartTransactionsFailedCommand(errorMessage, errorObj);
        this.viewCommands.beforeApply(onGetCartTransactionsFailedCommand);

        if (this.hasNotView()) return;

        Iterator viewIterator = this.views.iterator();

        while (viewIterator.hasNext()) {
            CartTransactionsView view = (CartTransactionsView) viewIterator.next();
            view.onGetCartTransactionsFailed(errorMessage, errorObj);
        }

        this.viewCommands.afterApply(onGetCartTransactionsFailedCommand);
    }

    @Override
    public void onGetCartTransactionsSuccess(ResponseCartTransactions response) {
        // The same response reference goes to every attached view and into the command used for
        // replay.
        OnGetCartTransactionsSuccessCommand onGetCartTransactionsSuccessCommand = new OnGetCartTransactionsSuccessCommand(response);
        this.viewCommands.beforeApply(onGetCartTransactionsSuccessCommand);

        if (this.hasNotView()) return;

        Iterator viewIterator = this.views.iterator();

        while (viewIterator.hasNext()) {
            CartTransactionsView view = (CartTransactionsView) viewIterator.next();
            view.onGetCartTransactionsSuccess(response);
        }

        this.viewCommands.afterApply(onGetCartTransactionsSuccessCommand);
    }

    @Override
    public void showLoading() {
        // If showLoading and then hideLoading are both issued with no view attached, the next view
        // gets both in that order, with hideLoading applied last.
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);

        if (this.hasNotView()) return;

        Iterator viewIterator = this.views.iterator();

        while (viewIterator.hasNext()) {
            CartTransactionsView view = (CartTransactionsView) viewIterator.next();
            view.showLoading();
        }

        this.viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * Replay form of hideLoading. The tag string and strategy class passed to super govern how the
     * queue treats it.
     */
    public class HideLoadingCommand extends ViewCommand<CartTransactionsView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        public void apply(CartTransactionsView mvpView) {
            mvpView.hideLoading();
        }
    }

    /**
     * Declaration order of these inner classes does not matter. Each command is tied to its method
     * only by its apply body.
     */
    public class OnGetCartTransactionDetailsFailedCommand extends ViewCommand<CartTransactionsView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnGetCartTransactionDetailsFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetCartTransactionDetailsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        /**
         * apply is what the state calls to replay a queued command onto a newly attached view.
         */
        public void apply(CartTransactionsView mvpView) {
            mvpView.onGetCartTransactionDetailsFailed(this.errorMessage, this.errorObj);
        }
    }

    public class OnGetCartTransactionDetailsSuccessCommand extends ViewCommand<CartTransactionsView> {
        public final CartTransactionDetailsOutput detailsOutput;

        OnGetCartTransactionDetailsSuccessCommand(CartTransactionDetailsOutput detailsOutput) {
            super("onGetCartTransactionDetailsSuccess", OneExecutionStateStrategy.class);
            this.detailsOutput = detailsOutput;
        }

        public void apply(CartTransactionsView mvpView) {
            mvpView.onGetCartTransactionDetailsSuccess(this.detailsOutput);
        }
    }

    /**
     * Keeps both failure arguments as final public fields, so they cannot be reassigned between
     * queueing and replay.
     */
    public class OnDeleteCartTransactionFailedCommand extends ViewCommand<CartTransactionsView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnDeleteCartTransactionFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onDeleteCartTransactionFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        public void apply(CartTransactionsView mvpView) {
            mvpView.onDeleteCartTransactionFailed(this.errorMessage, this.errorObj);
        }
    }

    /**
     * Holds the delete response for replay on a view that attaches after the call.
     */
    public class OnDeleteCartTransactionSuccessCommand extends ViewCommand<CartTransactionsView> {
        public final ResponseCartProcess response;

        OnDeleteCartTransactionSuccessCommand(ResponseCartProcess response) {
            super("onDeleteCartTransactionSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        public void apply(CartTransactionsView mvpView) {
            mvpView.onDeleteCartTransactionSuccess(this.response);
        }
    }

    /**
     * Mirrors the other failure commands: two stored fields, and apply repeats
     * onGetCartCounterFailed with them.
     */
    public class OnGetCartCounterFailedCommand extends ViewCommand<CartTransactionsView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnGetCartCounterFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetCartCounterFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        public void apply(CartTransactionsView mvpView) {
            mvpView.onGetCartCounterFailed(this.errorMessage, this.errorObj);
        }
    }

    /**
     * Stores the counter response so that a late view still receives the most recent undelivered
     * count.
     */
    public class OnGetCartCounterSuccessCommand extends ViewCommand<CartTransactionsView> {
        public final ResponseCartCounter response;

        OnGetCartCounterSuccessCommand(ResponseCartCounter response) {
            super("onGetCartCounterSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        public void apply(CartTransactionsView mvpView) {
            mvpView.onGetCartCounterSuccess(this.response);
        }
    }

    /**
     * Holds a list-load failure until it is delivered. Once delivered, afterApply removes it.
     */
    public class OnGetCartTransactionsFailedCommand extends ViewCommand<CartTransactionsView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnGetCartTransactionsFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetCartTransactionsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        public void apply(CartTransactionsView mvpView) {
            mvpView.onGetCartTransactionsFailed(this.errorMessage, this.errorObj);
        }
    }

    /**
     * Stores the transactions response reference for a single replay.
     */
    public class OnGetCartTransactionsSuccessCommand extends ViewCommand<CartTransactionsView> {
        public final ResponseCartTransactions response;

        OnGetCartTransactionsSuccessCommand(ResponseCartTransactions response) {
            super("onGetCartTransactionsSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        /**
         * Passes the stored response, not a fresh copy, to the view.
         */
        public void apply(CartTransactionsView mvpView) {
            mvpView.onGetCartTransactionsSuccess(this.response);
        }
    }

    /**
     * Replay form of showLoading, under the same one-shot strategy as every other command here.
     */
    public class ShowLoadingCommand extends ViewCommand<CartTransactionsView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        /**
         * Calls the view directly, bypassing the queue, because replay happens inside the state
         * itself.
         */
        public void apply(CartTransactionsView mvpView) {
            mvpView.showLoading();
        }
    }
}
