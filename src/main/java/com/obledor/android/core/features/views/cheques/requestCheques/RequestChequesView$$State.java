/*
 * Delivers RequestChequesView calls to attached screens through Moxy's command queue. The view
 * reports four separate results, each with its own success and failure call: the cheque request
 * itself, branches, related customers and cheque types. It also has two calls that show and hide
 * loading. Each call becomes a command and goes through beforeApply. If views are attached, it is
 * run on each of them and afterApply releases it. If none are attached, it stays queued.
 * OneExecutionStateStrategy is used throughout, so queued commands replay once, in call order, on
 * the next attach, and are not repeated on later ones.
 */
package com.obledor.android.core.features.views.cheques.requestCheques;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.branches.ResponseBranches;
import com.obledor.android.core.model.network.response.cheques.ResponseChequeTypes;
import com.obledor.android.core.model.network.response.cheques.ResponseRelatedCustomers;
import com.obledor.android.core.model.output.transactions.RequestChequesOutput;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class RequestChequesView$$State extends MvpViewState<RequestChequesView> implements RequestChequesView {
    @Override
    public void hideLoading() {
        // The queue needs this object before any delivery, because the object is what it stores
        // for replay.
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        this.viewCommands.beforeApply(hideLoadingCommand);
        // Example: while detached, the presenter calls showLoading, onBranchesSuccess and
        // hideLoading. The queue holds three commands, and the attaching view receives them in
        // that order.
        if (this.hasNotView()) {
            return;
        }

        for (RequestChequesView view : views) {
            view.hideLoading();
        }

        // Releasing the command here keeps it from reaching a view that attaches after a live
        // delivery.
        this.viewCommands.afterApply(hideLoadingCommand);
    }

    public class HideLoadingCommand extends ViewCommand<RequestChequesView> {
        HideLoadingCommand() {
            // The tag string identifies the command in Moxy's queue; the strategy class decides
            // when it is kept or removed.
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(RequestChequesView mvpView) {
            mvpView.hideLoading();
        }
    }

    @Override
    public void onRequestChequesFailed(String message, ErrorObj error) {
        // Reports that the cheque request failed; the command is queued before the view check so
        // the failure is not lost while detached.
        OnRequestChequesFailedCommand onRequestChequesFailedCommand = new OnRequestChequesFailedCommand(message, error);
        this.viewCommands.beforeApply(onRequestChequesFailedCommand);
        // Returning here leaves the failure queued for the next view to attach instead of dropping
        // it.
        if (this.hasNotView()) {
            return;
        }

        for (RequestChequesView view : views) {
            view.onRequestChequesFailed(message, error);
        }

        this.viewCommands.afterApply(onRequestChequesFailedCommand);
    }

    public class OnRequestChequesFailedCommand extends ViewCommand<RequestChequesView> {
        /**
         * Message and error are held on the command so that a replay after re-attachment passes
         * the same pair.
         */
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnRequestChequesFailedCommand(String message, ErrorObj error) {
            super("onRequestChequesFailed", OneExecutionStateStrategy.class);
            this.errorMessage = message;
            this.errorObj = error;
        }

        @Override
        public void apply(RequestChequesView mvpView) {
            mvpView.onRequestChequesFailed(errorMessage, errorObj);
        }
    }

    @Override
    public void onRequestChequesSuccess(RequestChequesOutput response) {
        // Carries the RequestChequesOutput, so a screen that was detached when the request
        // finished still receives the result once it attaches.
        OnRequestChequesSuccessCommand onRequestChequesSuccessCommand = new RequestChequesView$$State.OnRequestChequesSuccessCommand(response);
        this.viewCommands.beforeApply(onRequestChequesSuccessCommand);
        if (this.hasNotView()) {
            return;
        }

        for (RequestChequesView view : views) {
            view.onRequestChequesSuccess(response);
        }

        this.viewCommands.afterApply(onRequestChequesSuccessCommand);
    }

    public class OnRequestChequesSuccessCommand extends ViewCommand<RequestChequesView> {
        /**
         * Stays referenced by the command until it is applied, either now or during the next
         * restore.
         */
        public final RequestChequesOutput response;

        OnRequestChequesSuccessCommand(RequestChequesOutput response) {
            super("onRequestChequesSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(RequestChequesView mvpView) {
            mvpView.onRequestChequesSuccess(response);
        }
    }

    @Override
    public void onBranchesFailed(String message, ErrorObj error) {
        // Branch loading reports failure independently of the cheque request, so its failure gets
        // its own command and queue entry.
        OnBranchesFailedCommand onBranchesFailedCommand = new OnBranchesFailedCommand(message, error);
        this.viewCommands.beforeApply(onBranchesFailedCommand);
        if (this.hasNotView()) {
            return;
        }

        // Each attached view receives the failure. The command is released after the loop, not per
        // view.
        for (RequestChequesView view : views) {
            view.onBranchesFailed(message, error);
        }

        // Without this call the one-execution strategy would keep the command, and every later
        // attach would show the branch failure again.
        this.viewCommands.afterApply(onBranchesFailedCommand);
    }

    public class OnBranchesFailedCommand extends ViewCommand<RequestChequesView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnBranchesFailedCommand(String message, ErrorObj error) {
            // Uses its own tag, so in the queue it is kept apart from the other failure commands.
            super("onBranchesFailed", OneExecutionStateStrategy.class);
            this.errorMessage = message;
            this.errorObj = error;
        }

        @Override
        public void apply(RequestChequesView mvpView) {
            mvpView.onBranchesFailed(errorMessage, errorObj);
        }
    }

    @Override
    public void onBranchesSuccess(ResponseBranches response) {
        // Branch data goes through the same queue, so a response arriving while detached is
        // delivered when a view attaches.
        OnBranchesSuccessCommand onBranchesSuccessCommand = new RequestChequesView$$State.OnBranchesSuccessCommand(response);
        this.viewCommands.beforeApply(onBranchesSuccessCommand);
        if (this.hasNotView()) {
            return;
        }

        for (RequestChequesView view : views) {
            view.onBranchesSuccess(response);
        }

        this.viewCommands.afterApply(onBranchesSuccessCommand);
    }

    public class OnBranchesSuccessCommand extends ViewCommand<RequestChequesView> {
        /**
         * Holds the ResponseBranches until the view is ready to apply it.
         */
        public final ResponseBranches response;

        OnBranchesSuccessCommand(ResponseBranches response) {
            super("onBranchesSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(RequestChequesView mvpView) {
            mvpView.onBranchesSuccess(response);
        }
    }

    @Override
    public void onGetRelatedCustomersFailed(String message, ErrorObj error) {
        // Related-customer failures take the same queue-then-deliver path as the other failure
        // calls.
        OnGetRelatedCustomersFailedCommand onGetRelatedCustomersFailedCommand = new OnGetRelatedCustomersFailedCommand(message, error);
        this.viewCommands.beforeApply(onGetRelatedCustomersFailedCommand);
        if (this.hasNotView()) {
            return;
        }

        // With more than one view attached, every view receives the same message and error before
        // the command is released.
        for (RequestChequesView view : views) {
            view.onGetRelatedCustomersFailed(message, error);
        }

        this.viewCommands.afterApply(onGetRelatedCustomersFailedCommand);
    }

    public class OnGetRelatedCustomersFailedCommand extends ViewCommand<RequestChequesView> {
        /**
         * Kept for replay: a view attaching later receives these values, not fresh ones.
         */
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnGetRelatedCustomersFailedCommand(String message, ErrorObj error) {
            super("onGetRelatedCustomersFailed", OneExecutionStateStrategy.class);
            this.errorMessage = message;
            this.errorObj = error;
        }

        @Override
        public void apply(RequestChequesView mvpView) {
            mvpView.onGetRelatedCustomersFailed(errorMessage, errorObj);
        }
    }

    @Override
    public void onGetRelatedCustomersSuccess(ResponseRelatedCustomers response) {
        // The related-customers response is queued before delivery, so it is not lost if the
        // screen is detached when it arrives.
        OnGetRelatedCustomersSuccessCommand onGetRelatedCustomersSuccessCommand = new RequestChequesView$$State.OnGetRelatedCustomersSuccessCommand(response);
        this.viewCommands.beforeApply(onGetRelatedCustomersSuccessCommand);
        if (this.hasNotView()) {
            return;
        }

        for (RequestChequesView view : views) {
            view.onGetRelatedCustomersSuccess(response);
        }

        this.viewCommands.afterApply(onGetRelatedCustomersSuccessCommand);
    }

    public class OnGetRelatedCustomersSuccessCommand extends ViewCommand<RequestChequesView> {
        /**
         * Kept on the command until apply runs.
         */
        public final ResponseRelatedCustomers response;

        OnGetRelatedCustomersSuccessCommand(ResponseRelatedCustomers response) {
            super("onGetRelatedCustomersSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(RequestChequesView mvpView) {
            mvpView.onGetRelatedCustomersSuccess(response);
        }
    }

    @Override
    public void onGetChequeTypesFailed(String message, ErrorObj error) {
        // Cheque-type failures get their own command, separate from the request failure, even
        // though the parameters are the same.
        OnGetChequeTypesFailedCommand onGetChequeTypesFailedCommand = new OnGetChequeTypesFailedCommand(message, error);
        this.viewCommands.beforeApply(onGetChequeTypesFailedCommand);
        if (this.hasNotView()) {
            return;
        }

        for (RequestChequesView view : views) {
            view.onGetChequeTypesFailed(message, error);
        }

        this.viewCommands.afterApply(onGetChequeTypesFailedCommand);
    }

    public class OnGetChequeTypesFailedCommand extends ViewCommand<RequestChequesView> {
        /**
         * These stored values are what a delayed replay passes to the view.
         */
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnGetChequeTypesFailedCommand(String message, ErrorObj error) {
            super("onGetChequeTypesFailed", OneExecutionStateStrategy.class);
            this.errorMessage = message;
            this.errorObj = error;
        }

        @Override
        public void apply(RequestChequesView mvpView) {
            mvpView.onGetChequeTypesFailed(errorMessage, errorObj);
        }
    }

    @Override
    public void onGetChequeTypesSuccess(ResponseChequeTypes response) {
        // Cheque types arrive through the same queued path as the other results.
        OnGetChequeTypesSuccessCommand onGetChequeTypesSuccessCommand = new RequestChequesView$$State.OnGetChequeTypesSuccessCommand(response);
        this.viewCommands.beforeApply(onGetChequeTypesSuccessCommand);
        if (this.hasNotView()) {
            return;
        }

        for (RequestChequesView view : views) {
            view.onGetChequeTypesSuccess(response);
        }

        this.viewCommands.afterApply(onGetChequeTypesSuccessCommand);
    }

    public class OnGetChequeTypesSuccessCommand extends ViewCommand<RequestChequesView> {
        /**
         * Held until the command is applied.
         */
        public final ResponseChequeTypes response;

        OnGetChequeTypesSuccessCommand(ResponseChequeTypes response) {
            super("onGetChequeTypesSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(RequestChequesView mvpView) {
            mvpView.onGetChequeTypesSuccess(response);
        }
    }

    @Override
    public void showLoading() {
        // Queued ahead of delivery, so a screen that attaches later still learns that loading
        // started.
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);
        if (this.hasNotView()) {
            return;
        }

        for (RequestChequesView view : views) {
            view.showLoading();
        }

        // Released here after a live delivery, so a later attach will not turn the loading
        // indicator on again.
        this.viewCommands.afterApply(showLoadingCommand);
    }

    public class ShowLoadingCommand extends ViewCommand<RequestChequesView> {
        ShowLoadingCommand() {
            // This command is kept or removed under the same one-execution rule as the rest, so a
            // loading call still queued replays in call order with the other queued commands.
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(RequestChequesView mvpView) {
            mvpView.showLoading();
        }
    }
}
