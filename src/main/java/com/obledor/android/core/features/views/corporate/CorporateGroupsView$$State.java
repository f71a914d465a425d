/*
 * Records each call a presenter makes on the corporate groups screen as a command object and
 * forwards it to every attached CorporateGroupsView, so that calls made while no view is attached
 * are not lost. Each interface method builds a command holding its arguments and queues it in the
 * inherited viewCommands through beforeApply. It then calls the same method on each view in the
 * inherited views collection and reports completion through afterApply. All six commands use
 * OneExecutionStateStrategy, under which beforeApply adds the command to the queue and afterApply
 * removes it, so a command stays queued only while no view has received it and is replayed once
 * when a view attaches.
 */
package com.obledor.android.core.features.views.corporate;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.corporate.CorporateCustomGroupsOutput;
import com.obledor.android.core.model.output.corporate.CorporateGroupAccountsOutput;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Extends the state holder and also implements the view interface, so a presenter calls it exactly
 * as it would call a real view.
 */
public class CorporateGroupsView$$State extends MvpViewState<com.obledor.android.core.features.views.corporate.CorporateGroupsView> implements com.obledor.android.core.features.views.corporate.CorporateGroupsView
{
    @Override
    public void showLoading()
    {
        // The command is built before any view check so there is something to queue even when no
        // view is attached.
        com.obledor.android.core.features.views.corporate.CorporateGroupsView$$State.ShowLoadingCommand showLoadingCommand = new com.obledor.android.core.features.views.corporate.CorporateGroupsView$$State.ShowLoadingCommand();
        // Queueing must come before the hasNotView check; if it moved below the return, a loading
        // call issued while the screen is detached would be dropped instead of replayed.
        viewCommands.beforeApply(showLoadingCommand);
        // hasNotView is true when no view is attached; returning here skips afterApply, which
        // leaves the command in the queue for the next attach.
        if (hasNotView())
        {
            return;
        }
        // Every attached view gets the call; with two views attached, both show the loader.
        for (com.obledor.android.core.features.views.corporate.CorporateGroupsView view: views)
        {
            view.showLoading();
        }
        // Reached only after the views were called; under the one-execution strategy this removes
        // the command, so a later attach does not show the loader a second time.
        viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * Replay form of showLoading with no arguments; the queue calls apply on a view that attaches
     * later.
     */
    public class ShowLoadingCommand extends ViewCommand<com.obledor.android.core.features.views.corporate.CorporateGroupsView>
    {
        ShowLoadingCommand()
        {
            // The tag is the method name; OneExecutionStateStrategy does not merge by tag, so two
            // showLoading calls made while detached both stay queued and both replay.
            super("showLoading", OneExecutionStateStrategy.class);
        }
        @Override
        public void apply(com.obledor.android.core.features.views.corporate.CorporateGroupsView view)
        {
            view.showLoading();
        }
    }

    @Override
    public void hideLoading()
    {
        com.obledor.android.core.features.views.corporate.CorporateGroupsView$$State.HideLoadingCommand hideLoadingCommand = new com.obledor.android.core.features.views.corporate.CorporateGroupsView$$State.HideLoadingCommand();
        // Because each command is queued on its own, showLoading followed by hideLoading while
        // detached replays in that order and leaves the loader hidden.
        viewCommands.beforeApply(hideLoadingCommand);
        if (hasNotView())
        {
            return;
        }
        for (com.obledor.android.core.features.views.corporate.CorporateGroupsView view: views)
        {
            view.hideLoading();
        }
        viewCommands.afterApply(hideLoadingCommand);
    }

    public class HideLoadingCommand extends ViewCommand<com.obledor.android.core.features.views.corporate.CorporateGroupsView>
    {
        HideLoadingCommand()
        {
            super("hideLoading", OneExecutionStateStrategy.class);
        }
        @Override
        public void apply(com.obledor.android.core.features.views.corporate.CorporateGroupsView view)
        {
            view.hideLoading();
        }
    }

    @Override
    public void onGetCorporateGroupAccountsFailed(String errorMsg, ErrorObj error)
    {
        // Both the message text and the ErrorObj go into the command, so a view attached later
        // gets the same pair as one attached now.
        com.obledor.android.core.features.views.corporate.CorporateGroupsView$$State.OnGetCorporateGroupAccountsFailedCommand onGetCorporateGroupAccountsFailedCommand = new com.obledor.android.core.features.views.corporate.CorporateGroupsView$$State.OnGetCorporateGroupAccountsFailedCommand(errorMsg, error);
        viewCommands.beforeApply(onGetCorporateGroupAccountsFailedCommand);
        if (hasNotView())
        {
            return;
        }
        for (com.obledor.android.core.features.views.corporate.CorporateGroupsView view: views)
        {
            view.onGetCorporateGroupAccountsFailed(errorMsg, error);
        }
        viewCommands.afterApply(onGetCorporateGroupAccountsFailedCommand);
    }

    /**
     * Carries the failure arguments until apply; the public final fields are set once in the
     * constructor.
     */
    public class OnGetCorporateGroupAccountsFailedCommand extends ViewCommand<com.obledor.android.core.features.views.corporate.CorporateGroupsView>
    {
        public final String errorMessage;

        public final ErrorObj errorObj;
        OnGetCorporateGroupAccountsFailedCommand(String errorMsg, ErrorObj error)
        {
            super("onGetCorporateGroupAccountsFailed", OneExecutionStateStrategy.class);
            // Parameter and field names differ: errorMsg is stored as errorMessage and error as
            // errorObj, and apply reads them back in that order.
            this.errorMessage = errorMsg;
            this.errorObj = error;

        }
        @Override
        public void apply(com.obledor.android.core.features.views.corporate.CorporateGroupsView view)
        {
            view.onGetCorporateGroupAccountsFailed(errorMessage, errorObj);
        }
    }

    @Override
    public void onGetCorporateGroupAccountsSuccess(CorporateGroupAccountsOutput corporateGroupAccountsOutput)
    {
        // Holds the output object itself, so every view, whether attached now or later, receives
        // the same instance.
        com.obledor.android.core.features.views.corporate.CorporateGroupsView$$State.OnGetCorporateGroupAccountsSuccessCommand onGetCorporateGroupAccountsSuccessCommand = new com.obledor.android.core.features.views.corporate.CorporateGroupsView$$State.OnGetCorporateGroupAccountsSuccessCommand(corporateGroupAccountsOutput);
        viewCommands.beforeApply(onGetCorporateGroupAccountsSuccessCommand);
        if (hasNotView())
        {
            return;
        }
        for (com.obledor.android.core.features.views.corporate.CorporateGroupsView view: views)
        {
            view.onGetCorporateGroupAccountsSuccess(corporateGroupAccountsOutput);
        }
        viewCommands.afterApply(onGetCorporateGroupAccountsSuccessCommand);
    }

    public class OnGetCorporateGroupAccountsSuccessCommand extends ViewCommand<com.obledor.android.core.features.views.corporate.CorporateGroupsView>
    {
        /**
         * Only the reference is kept; changes made to the output object between queueing and
         * replay are what a late view sees.
         */
        public final CorporateGroupAccountsOutput corporateGroupAccountsOutput;
        OnGetCorporateGroupAccountsSuccessCommand(CorporateGroupAccountsOutput corporateGroupAccountsOutput)
        {
            super("onGetCorporateGroupAccountsSuccess", OneExecutionStateStrategy.class);
            this.corporateGroupAccountsOutput = corporateGroupAccountsOutput;
        }
        @Override
        public void apply(com.obledor.android.core.features.views.corporate.CorporateGroupsView view)
        {
            view.onGetCorporateGroupAccountsSuccess(corporateGroupAccountsOutput);
        }
    }

    @Override
    public void onGetCorporateCustomGroupsFailed(String errorMsg, ErrorObj error)
    {
        // Custom group failures get their own command, separate from group account failures, so if
        // both fail while detached, both are replayed in call order.
        com.obledor.android.core.features.views.corporate.CorporateGroupsView$$State.OnGetCorporateCustomGroupsFailedCommand onGetCorporateCustomGroupsFailedCommand = new com.obledor.android.core.features.views.corporate.CorporateGroupsView$$State.OnGetCorporateCustomGroupsFailedCommand(errorMsg, error);
        viewCommands.beforeApply(onGetCorporateCustomGroupsFailedCommand);
        if (hasNotView())
        {
            return;
        }
        for (com.obledor.android.core.features.views.corporate.CorporateGroupsView view: views)
        {
            view.onGetCorporateCustomGroupsFailed(errorMsg, error);
        }
        viewCommands.afterApply(onGetCorporateCustomGroupsFailedCommand);
    }

    public class OnGetCorporateCustomGroupsFailedCommand extends ViewCommand<com.obledor.android.core.features.views.corporate.CorporateGroupsView>
    {
        public final String errorMessage;

        public final ErrorObj errorObj;
        OnGetCorporateCustomGroupsFailedCommand(String errorMsg, ErrorObj error)
        {
            super("onGetCorporateCustomGroupsFailed", OneExecutionStateStrategy.class);
            // errorMsg becomes errorMessage and error becomes errorObj, the names apply passes
            // back to the view.
            this.errorMessage = errorMsg;
            this.errorObj = error;

        }
        @Override
        public void apply(com.obledor.android.core.features.views.corporate.CorporateGroupsView view)
        {
            view.onGetCorporateCustomGroupsFailed(errorMessage, errorObj);
        }
    }

    @Override
    public void onGetCorporateCustomGroupsSuccess(CorporateCustomGroupsOutput corporateCustomGroupsOutput)
    {
        // Success for custom groups follows the same queue, forward and dequeue path as the other
        // methods.
        com.obledor.android.core.features.views.corporate.CorporateGroupsView$$State.OnGetCorporateCustomGroupsSuccessCommand onGetCorporateCustomGroupsSuccessCommand = new com.obledor.android.core.features.views.corporate.CorporateGroupsView$$State.OnGetCorporateCustomGroupsSuccessCommand(corporateCustomGroupsOutput);
        viewCommands.beforeApply(onGetCorporateCustomGroupsSuccessCommand);
        if (hasNotView())
        {
            return;
        }
        for (com.obledor.android.core.features.views.corporate.CorporateGroupsView view: views)
        {
            view.onGetCorporateCustomGroupsSuccess(corporateCustomGroupsOutput);
        }
        // Skipped when no view was attached, which is what keeps this result waiting for replay.
        viewCommands.afterApply(onGetCorporateCustomGroupsSuccessCommand);
    }

    public class OnGetCorporateCustomGroupsSuccessCommand extends ViewCommand<com.obledor.android.core.features.views.corporate.CorporateGroupsView>
    {
        public final CorporateCustomGroupsOutput corporateCustomGroupsOutput;
        OnGetCorporateCustomGroupsSuccessCommand(CorporateCustomGroupsOutput corporateCustomGroupsOutput)
        {
            super("onGetCorporateCustomGroupsSuccess", OneExecutionStateStrategy.class);
            this.corporateCustomGroupsOutput = corporateCustomGroupsOutput;
        }
        @Override
        public void apply(com.obledor.android.core.features.views.corporate.CorporateGroupsView view)
        {
            // Runs either from the queue on attach or never, since a call forwarded directly to
            // attached views is removed from the queue first.
            view.onGetCorporateCustomGroupsSuccess(corporateCustomGroupsOutput);
        }
    }
}
