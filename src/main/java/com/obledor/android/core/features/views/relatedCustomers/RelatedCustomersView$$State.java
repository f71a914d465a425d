/*
 * Relays the related-customers screen's presenter calls to every attached RelatedCustomersView and
 * also records each call in Moxy's command queue, so a view that attaches later still receives it.
 * Each of the four interface methods wraps its arguments in a matching ViewCommand, passes it to
 * viewCommands.beforeApply, calls the same method on each view in views, and then calls
 * afterApply. Every command uses OneExecutionStateStrategy. Such a command leaves the queue once
 * it has reached the attached views, or is applied once to the next view that attaches.
 */
package com.obledor.android.core.features.views.relatedCustomers;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.cheques.ResponseRelatedCustomers;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class RelatedCustomersView$$State extends MvpViewState<RelatedCustomersView> implements RelatedCustomersView {
    @Override
    public void hideLoading() {
        // The command is queued before the view check. With no view attached it stays in
        // viewCommands and is applied when a view attaches, instead of being lost.
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        this.viewCommands.beforeApply(hideLoadingCommand);

        // Returning here skips afterApply, and that is what keeps the command queued. Under the
        // one-execution strategy, afterApply is the step that removes it.
        if (this.hasNotView()) {
            return;
        }

        // When several views are attached, each gets the call in iteration order, and afterApply
        // runs once after all of them.
        for (RelatedCustomersView view : this.views) {
            view.hideLoading();
        }

        this.viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onGetRelatedCustomersFailed(String errorMessage, ErrorObj errorObj) {
        // Both arguments are captured as passed, null included, so a later replay hands the view
        // the same values the presenter sent.
        OnGetRelatedCustomersFailedCommand onGetRelatedCustomersFailedCommand = new OnGetRelatedCustomersFailedCommand(errorMessage, errorObj);
        this.viewCommands.beforeApply(onGetRelatedCustomersFailedCommand);

        if (this.hasNotView()) {
            return;
        }

        for (RelatedCustomersView view : this.views) {
            view.onGetRelatedCustomersFailed(errorMessage, errorObj);
        }

        this.viewCommands.afterApply(onGetRelatedCustomersFailedCommand);
    }

    @Override
    public void onGetRelatedCustomersSuccess(ResponseRelatedCustomers responseRelatedCustomers) {
        OnGetRelatedCustomersSuccessCommand onGetRelatedCustomersSuccessCommand = new OnGetRelatedCustomersSuccessCommand(responseRelatedCustomers);
        this.viewCommands.beforeApply(onGetRelatedCustomersSuccessCommand);

        if (this.hasNotView()) {
            return;
        }

        for (RelatedCustomersView view : this.views) {
            view.onGetRelatedCustomersSuccess(responseRelatedCustomers);
        }

        this.viewCommands.afterApply(onGetRelatedCustomersSuccessCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);

        if (this.hasNotView()) {
            return;
        }

        for (RelatedCustomersView view : this.views) {
            view.showLoading();
        }

        this.viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * This is the queued form of hideLoading. The tag string and strategy class given to
     * ViewCommand decide how the queue keeps and removes it.
     */
    public class HideLoadingCommand extends ViewCommand<RelatedCustomersView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        public void apply(RelatedCustomersView view) {
            view.hideLoading();
        }
    }

    /**
     * The constructor is package-private, so these commands are built inside this package. The
     * public final fields fix the captured values once at construction.
     */
    public class OnGetRelatedCustomersFailedCommand extends ViewCommand<RelatedCustomersView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnGetRelatedCustomersFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetRelatedCustomersFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        public void apply(RelatedCustomersView view) {
            view.onGetRelatedCustomersFailed(this.errorMessage, this.errorObj);
        }
    }

    /**
     * The field holds the reference passed in. A replay therefore delivers the very object the
     * presenter supplied, not a copy.
     */
    public class OnGetRelatedCustomersSuccessCommand extends ViewCommand<RelatedCustomersView> {
        public final ResponseRelatedCustomers response;

        OnGetRelatedCustomersSuccessCommand(ResponseRelatedCustomers responseRelatedCustomers) {
            super("onGetRelatedCustomersSuccess", OneExecutionStateStrategy.class);
            this.response = responseRelatedCustomers;
        }

        public void apply(RelatedCustomersView view) {
            view.onGetRelatedCustomersSuccess(this.response);
        }
    }

    /**
     * apply is what the queue invokes when replaying to a newly attached view. For example,
     * showLoading followed by hideLoading with no view attached queues both commands, and they
     * replay in that order.
     */
    public class ShowLoadingCommand extends ViewCommand<RelatedCustomersView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        public void apply(RelatedCustomersView view) {
            view.showLoading();
        }
    }
}
