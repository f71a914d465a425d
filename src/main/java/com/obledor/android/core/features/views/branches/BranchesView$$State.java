/*
 * Forwards branch-loading events to attached views through Moxy view state, and queues any that
 * arrive while no view is attached. Each method creates a command holding its arguments, passes it
 * to viewCommands.beforeApply, calls the view method on each entry in views, then calls
 * afterApply. With OneExecutionStateStrategy, a command is applied once, either immediately if
 * views exist or on the next attach, and is then removed. For example, a failure that arrives with
 * no view attached is shown once to the next view rather than lost.
 */
package com.obledor.android.core.features.views.branches;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.branches.ResponseBranches;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class BranchesView$$State extends MvpViewState<BranchesView> implements BranchesView
{

    @Override
    public void hideLoading() {

        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        viewCommands.beforeApply(hideLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (BranchesView view : views)
        {
            view.hideLoading();
        }

        viewCommands.afterApply(hideLoadingCommand);
    }

    public class HideLoadingCommand extends ViewCommand<BranchesView>
    {

        HideLoadingCommand()
        {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(com.obledor.android.core.features.views.branches.BranchesView mvpView) {
            mvpView.hideLoading();
        }
    }

    /**
     * Both the message and the error object are kept, and either may be null as far as this code
     * goes; no check is made before they reach the view.
     */
    @Override
    public void onBranchesFailed(String errorMessage, ErrorObj error) {

        OnBranchesFailedCommand onBranchesFailedCommand = new OnBranchesFailedCommand(errorMessage, error);
        viewCommands.beforeApply(onBranchesFailedCommand);

        if (hasNotView()) {
            return;
        }

        for (BranchesView view : views)
        {
            view.onBranchesFailed(errorMessage, error);
        }

        viewCommands.afterApply(onBranchesFailedCommand);
    }

    /**
     * The field is named errorObj while the method parameter is error; apply passes errorObj back
     * in the second position.
     */
    public class OnBranchesFailedCommand extends ViewCommand<BranchesView>
    {

        public final String errorMessage;

        public final ErrorObj errorObj;

        OnBranchesFailedCommand(String errorMessage, ErrorObj errorObj)
        {
            super("onBranchesFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(com.obledor.android.core.features.views.branches.BranchesView mvpView) {
            mvpView.onBranchesFailed(errorMessage, errorObj);
        }
    }

    /**
     * Stores the response reference itself, so a queued success replays the object as it is at
     * replay time, including any changes made to it after this call.
     */
    @Override
    public void onBranchesSuccess(ResponseBranches response) {

        OnBranchesSuccessCommand onBranchesSuccessCommand = new OnBranchesSuccessCommand(response);
        viewCommands.beforeApply(onBranchesSuccessCommand);

        // Skipping afterApply leaves the command queued; without this path, an event sent before
        // the view attaches would never reach it.
        if (hasNotView()) {
            return;
        }

        for (BranchesView view : views)
        {
            view.onBranchesSuccess(response);
        }

        viewCommands.afterApply(onBranchesSuccessCommand);
    }

    public class OnBranchesSuccessCommand extends ViewCommand<BranchesView>
    {

        public final ResponseBranches response;

        OnBranchesSuccessCommand(ResponseBranches response)
        {
            super("onBranchesSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(com.obledor.android.core.features.views.branches.BranchesView mvpView) {
            mvpView.onBranchesSuccess(response);
        }
    }

    @Override
    public void showLoading() {

        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (BranchesView view : views)
        {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    public class ShowLoadingCommand extends ViewCommand<BranchesView>
    {

        ShowLoadingCommand()
        {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(com.obledor.android.core.features.views.branches.BranchesView mvpView) {
            mvpView.showLoading();
        }
    }
}
