/*
 * Passes campaign list and campaign position results to attached views through Moxy's view state,
 * and keeps any that arrive with no view attached. Each view method wraps its arguments in a
 * command, queues it with beforeApply and returns early when there are no views. Otherwise it
 * calls every attached view and dequeues with afterApply. With OneExecutionStateStrategy a command
 * is applied once and then dropped, so a campaign load that finishes while detached is shown when
 * a view next attaches, and not again after that.
 */
package com.obledor.android.core.features.views.campaigns;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.campaigns.GetCampaignContentOutput;
import com.obledor.android.core.model.output.campaigns.GetCampaignPositionsOutput;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Shares views and viewCommands with its superclass; every method below reads and changes the same
 * queue.
 */
public class CampaignsView$$State extends MvpViewState<CampaignsView> implements CampaignsView
{

    @Override
    public void hideLoading() {

        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        viewCommands.beforeApply(hideLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (CampaignsView view : views)
        {
            view.hideLoading();
        }

        viewCommands.afterApply(hideLoadingCommand);
    }

    public class HideLoadingCommand extends ViewCommand<CampaignsView>
    {

        HideLoadingCommand()
        {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(com.obledor.android.core.features.views.campaigns.CampaignsView mvpView) {
            mvpView.hideLoading();
        }
    }

    /**
     * Position and campaign failures use separate command types with the same two fields, so a
     * queued positions failure is replayed through onGetCampaignPositionsFailed only, never as a
     * campaigns failure.
     */
    @Override
    public void onGetCampaignPositionsFailed(String errorMessage, ErrorObj error) {

        OnGetCampaignPositionsFailedCommand onGetCampaignPositionsFailedCommand = new OnGetCampaignPositionsFailedCommand(errorMessage, error);
        viewCommands.beforeApply(onGetCampaignPositionsFailedCommand);

        if (hasNotView()) {
            return;
        }

        for (CampaignsView view : views)
        {
            view.onGetCampaignPositionsFailed(errorMessage, error);
        }

        viewCommands.afterApply(onGetCampaignPositionsFailedCommand);
    }

    public class OnGetCampaignPositionsFailedCommand extends ViewCommand<CampaignsView>
    {

        public final String errorMessage;

        public final ErrorObj errorObj;

        OnGetCampaignPositionsFailedCommand(String errorMessage, ErrorObj errorObj)
        {
            super("onGetCampaignPositionsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(com.obledor.android.core.features.views.campaigns.CampaignsView mvpView) {
            mvpView.onGetCampaignPositionsFailed(errorMessage, errorObj);
        }
    }

    /**
     * The output reference is stored, not rebuilt, so a replayed command hands the view whatever
     * state that object has when apply runs.
     */
    @Override
    public void onGetCampaignPositionsSuccess(GetCampaignPositionsOutput output) {

        OnGetCampaignPositionsSuccessCommand onGetCampaignPositionsSuccessCommand = new OnGetCampaignPositionsSuccessCommand(output);
        viewCommands.beforeApply(onGetCampaignPositionsSuccessCommand);

        // An empty views set ends the call here with the command still queued; the queue applies
        // it once when a view attaches.
        if (hasNotView()) {
            return;
        }

        for (CampaignsView view : views)
        {
            view.onGetCampaignPositionsSuccess(output);
        }

        // Dequeues after delivery; skipping this would make the event replay on every later
        // attach.
        viewCommands.afterApply(onGetCampaignPositionsSuccessCommand);
    }

    public class OnGetCampaignPositionsSuccessCommand extends ViewCommand<CampaignsView>
    {

        public final GetCampaignPositionsOutput output;

        OnGetCampaignPositionsSuccessCommand(GetCampaignPositionsOutput output)
        {
            super("onGetCampaignPositionsSuccess", OneExecutionStateStrategy.class);
            this.output = output;
        }

        @Override
        public void apply(com.obledor.android.core.features.views.campaigns.CampaignsView mvpView) {
            mvpView.onGetCampaignPositionsSuccess(output);
        }
    }

    /**
     * Campaign and position results go through separate methods, so a view receives them in
     * whatever order these methods are called.
     */
    @Override
    public void onGetCampaignsFailed(String errorMessage, ErrorObj error) {

        OnGetCampaignsFailedCommand onGetCampaignsFailedCommand = new OnGetCampaignsFailedCommand(errorMessage, error);
        viewCommands.beforeApply(onGetCampaignsFailedCommand);

        if (hasNotView()) {
            return;
        }

        for (CampaignsView view : views)
        {
            view.onGetCampaignsFailed(errorMessage, error);
        }

        viewCommands.afterApply(onGetCampaignsFailedCommand);
    }

    public class OnGetCampaignsFailedCommand extends ViewCommand<CampaignsView>
    {

        public final String errorMessage;

        public final ErrorObj errorObj;

        OnGetCampaignsFailedCommand(String errorMessage, ErrorObj errorObj)
        {
            super("onGetCampaignsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(com.obledor.android.core.features.views.campaigns.CampaignsView mvpView) {
            mvpView.onGetCampaignsFailed(errorMessage, errorObj);
        }
    }

    /**
     * Each call creates a new command; two successes in a row while detached both replay, the
     * older output first.
     */
    @Override
    public void onGetCampaignsSuccess(GetCampaignContentOutput output) {

        OnGetCampaignsSuccessCommand onGetCampaignsSuccessCommand = new OnGetCampaignsSuccessCommand(output);
        viewCommands.beforeApply(onGetCampaignsSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for (CampaignsView view : views)
        {
            view.onGetCampaignsSuccess(output);
        }

        viewCommands.afterApply(onGetCampaignsSuccessCommand);
    }

    public class OnGetCampaignsSuccessCommand extends ViewCommand<CampaignsView>
    {

        public final GetCampaignContentOutput output;

        OnGetCampaignsSuccessCommand(GetCampaignContentOutput output)
        {
            super("onGetCampaignsSuccess", OneExecutionStateStrategy.class);
            this.output = output;
        }

        @Override
        public void apply(com.obledor.android.core.features.views.campaigns.CampaignsView mvpView) {
            mvpView.onGetCampaignsSuccess(output);
        }
    }

    /**
     * Not paired with hideLoading here; the view gets exactly the sequence of loading calls made,
     * whether delivered now or replayed.
     */
    @Override
    public void showLoading() {

        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (CampaignsView view : views)
        {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * apply is the replay path: the queue invokes it for a pending command when a view attaches,
     * ending in the same view method as the direct loop.
     */
    public class ShowLoadingCommand extends ViewCommand<CampaignsView>
    {

        ShowLoadingCommand()
        {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(com.obledor.android.core.features.views.campaigns.CampaignsView mvpView) {
            mvpView.showLoading();
        }
    }
}
