/*
 * Delivers campaign event results to attached views through Moxy's view state: response codes,
 * response types and the outcome of setting a campaign response. Every method follows one shape.
 * It builds a command with its arguments, queues it with beforeApply and returns early if no view
 * is attached; otherwise it calls the view method on each view and dequeues with afterApply. All
 * commands use OneExecutionStateStrategy, so each event is applied once, either directly or
 * replayed on the next attach and then removed. Each of the three requests has a success and a
 * failure method, and a further pair drives the loading indicator.
 */
package com.obledor.android.core.features.views.campaigns;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.campaigns.CampaignEventResponseCodesOutput;
import com.obledor.android.core.model.output.campaigns.CampaignEventsResponseTypesOutput;
import com.obledor.android.core.model.output.campaigns.SetCampaignResponseOutput;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * views holds the attached views and viewCommands the pending queue; both are inherited and shared
 * by every method.
 */
public class CampaignEventsView$$State extends MvpViewState<CampaignEventsView> implements CampaignEventsView
{

    /**
     * Calls made while detached replay in call order; showLoading, then onGetResponseCodesSuccess,
     * then hideLoading gives the next view those three calls in that sequence.
     */
    @Override
    public void hideLoading() {

        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // beforeApply comes first so the command is queued even when the early return below is
        // taken.
        viewCommands.beforeApply(hideLoadingCommand);

        // Leaving here without afterApply keeps the command pending until a view attaches.
        if (hasNotView()) {
            return;
        }

        for (CampaignEventsView view : views)
        {
            view.hideLoading();
        }

        viewCommands.afterApply(hideLoadingCommand);
    }

    public class HideLoadingCommand extends ViewCommand<CampaignEventsView>
    {

        HideLoadingCommand()
        {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(com.obledor.android.core.features.views.campaigns.CampaignEventsView mvpView) {
            mvpView.hideLoading();
        }
    }

    /**
     * Failure commands carry both the message text and the ErrorObj. They are queued independently
     * of the success command for the same request, so if both were sent while detached, both
     * replay.
     */
    @Override
    public void onGetResponseCodesFailed(String errorMsg, ErrorObj errorObj) {

        OnGetResponseCodesFailedCommand onGetResponseCodesFailedCommand = new OnGetResponseCodesFailedCommand(errorMsg, errorObj);
        viewCommands.beforeApply(onGetResponseCodesFailedCommand);

        if (hasNotView()) {
            return;
        }

        for (CampaignEventsView view : views)
        {
            view.onGetResponseCodesFailed(errorMsg, errorObj);
        }

        viewCommands.afterApply(onGetResponseCodesFailedCommand);
    }

    public class OnGetResponseCodesFailedCommand extends ViewCommand<CampaignEventsView>
    {

        /**
         * Final fields fix the values at call time; the command never changes them before apply.
         */
        public final String errorMsg;

        public final ErrorObj errorObj;

        OnGetResponseCodesFailedCommand(String errorMsg, ErrorObj errorObj)
        {
            super("onGetResponseCodesFailed", OneExecutionStateStrategy.class);
            this.errorMsg = errorMsg;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(com.obledor.android.core.features.views.campaigns.CampaignEventsView mvpView) {
            mvpView.onGetResponseCodesFailed(errorMsg, errorObj);
        }
    }

    /**
     * Stores the output object reference unchanged and passes it to each view; with several views
     * attached, all of them receive the same instance.
     */
    @Override
    public void onGetResponseCodesSuccess(CampaignEventResponseCodesOutput campaignEventResponseCodesOutput) {

        OnGetResponseCodesSuccessCommand onGetResponseCodesSuccessCommand = new OnGetResponseCodesSuccessCommand(campaignEventResponseCodesOutput);
        viewCommands.beforeApply(onGetResponseCodesSuccessCommand);

        if (hasNotView()) {
            return;
        }

        // The command is removed only after every attached view has run the method.
        for (CampaignEventsView view : views)
        {
            view.onGetResponseCodesSuccess(campaignEventResponseCodesOutput);
        }

        viewCommands.afterApply(onGetResponseCodesSuccessCommand);
    }

    public class OnGetResponseCodesSuccessCommand extends ViewCommand<CampaignEventsView>
    {

        public final CampaignEventResponseCodesOutput campaignEventResponseCodesOutput;

        OnGetResponseCodesSuccessCommand(CampaignEventResponseCodesOutput campaignEventResponseCodesOutput)
        {
            super("onGetResponseCodesSuccess", OneExecutionStateStrategy.class);
            this.campaignEventResponseCodesOutput = campaignEventResponseCodesOutput;
        }

        @Override
        public void apply(com.obledor.android.core.features.views.campaigns.CampaignEventsView mvpView) {
            mvpView.onGetResponseCodesSuccess(campaignEventResponseCodesOutput);
        }
    }

    /**
     * Same pattern as onGetResponseCodesFailed but under its own tag and command class, so the two
     * failures stay distinct entries in the queue.
     */
    @Override
    public void onGetResponseTypesFailed(String errorMsg, ErrorObj errorObj) {

        OnGetResponseTypesFailedCommand onGetResponseTypesFailedCommand = new OnGetResponseTypesFailedCommand(errorMsg, errorObj);
        viewCommands.beforeApply(onGetResponseTypesFailedCommand);

        if (hasNotView()) {
            return;
        }

        for (CampaignEventsView view : views)
        {
            view.onGetResponseTypesFailed(errorMsg, errorObj);
        }

        viewCommands.afterApply(onGetResponseTypesFailedCommand);
    }

    public class OnGetResponseTypesFailedCommand extends ViewCommand<CampaignEventsView>
    {

        public final String errorMsg;

        public final ErrorObj errorObj;

        OnGetResponseTypesFailedCommand(String errorMsg, ErrorObj errorObj)
        {
            super("onGetResponseTypesFailed", OneExecutionStateStrategy.class);
            this.errorMsg = errorMsg;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(com.obledor.android.core.features.views.campaigns.CampaignEventsView mvpView) {
            mvpView.onGetResponseTypesFailed(errorMsg, errorObj);
        }
    }

    /**
     * The output is delivered without inspection; empty or null contents reach the view as given.
     */
    @Override
    public void onGetResponseTypesSuccess(CampaignEventsResponseTypesOutput campaignEventsResponseTypesOutput) {

        OnGetResponseTypesSuccessCommand onGetResponseTypesSuccessCommand = new OnGetResponseTypesSuccessCommand(campaignEventsResponseTypesOutput);
        viewCommands.beforeApply(onGetResponseTypesSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for (CampaignEventsView view : views)
        {
            view.onGetResponseTypesSuccess(campaignEventsResponseTypesOutput);
        }

        viewCommands.afterApply(onGetResponseTypesSuccessCommand);
    }

    public class OnGetResponseTypesSuccessCommand extends ViewCommand<CampaignEventsView>
    {

        public final CampaignEventsResponseTypesOutput campaignEventsResponseTypesOutput;

        OnGetResponseTypesSuccessCommand(CampaignEventsResponseTypesOutput campaignEventsResponseTypesOutput)
        {
            super("onGetResponseTypesSuccess", OneExecutionStateStrategy.class);
            this.campaignEventsResponseTypesOutput = campaignEventsResponseTypesOutput;
        }

        @Override
        public void apply(com.obledor.android.core.features.views.campaigns.CampaignEventsView mvpView) {
            mvpView.onGetResponseTypesSuccess(campaignEventsResponseTypesOutput);
        }
    }

    /**
     * A failure here does not remove a queued onSetCampaignResponseSuccess or any other command;
     * the queue drops each command only after it has been applied.
     */
    @Override
    public void onSetCampaignResponseFailed(String errorMsg, ErrorObj errorObj) {

        OnSetCampaignResponseFailedCommand onSetCampaignResponseFailedCommand = new OnSetCampaignResponseFailedCommand(errorMsg, errorObj);
        viewCommands.beforeApply(onSetCampaignResponseFailedCommand);

        if (hasNotView()) {
            return;
        }

        for (CampaignEventsView view : views)
        {
            view.onSetCampaignResponseFailed(errorMsg, errorObj);
        }

        viewCommands.afterApply(onSetCampaignResponseFailedCommand);
    }

    public class OnSetCampaignResponseFailedCommand extends ViewCommand<CampaignEventsView>
    {

        public final String errorMsg;

        public final ErrorObj errorObj;

        OnSetCampaignResponseFailedCommand(String errorMsg, ErrorObj errorObj)
        {
            super("onSetCampaignResponseFailed", OneExecutionStateStrategy.class);
            this.errorMsg = errorMsg;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(com.obledor.android.core.features.views.campaigns.CampaignEventsView mvpView) {
            mvpView.onSetCampaignResponseFailed(errorMsg, errorObj);
        }
    }

    /**
     * If a view is attached, afterApply runs right after the loop, so the success is not replayed
     * on a later attach.
     */
    @Override
    public void onSetCampaignResponseSuccess(SetCampaignResponseOutput setCampaignResponseOutput) {

        OnSetCampaignResponseSuccessCommand onSetCampaignResponseSuccessCommand = new OnSetCampaignResponseSuccessCommand(setCampaignResponseOutput);
        viewCommands.beforeApply(onSetCampaignResponseSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for (CampaignEventsView view : views)
        {
            view.onSetCampaignResponseSuccess(setCampaignResponseOutput);
        }

        viewCommands.afterApply(onSetCampaignResponseSuccessCommand);
    }

    /**
     * The queue calls apply on a view that attaches while this command is pending, using the value
     * captured in the constructor.
     */
    public class OnSetCampaignResponseSuccessCommand extends ViewCommand<CampaignEventsView>
    {

        public final SetCampaignResponseOutput setCampaignResponseOutput;

        OnSetCampaignResponseSuccessCommand(SetCampaignResponseOutput setCampaignResponseOutput)
        {
            super("onSetCampaignResponseSuccess", OneExecutionStateStrategy.class);
            this.setCampaignResponseOutput = setCampaignResponseOutput;
        }

        @Override
        public void apply(com.obledor.android.core.features.views.campaigns.CampaignEventsView mvpView) {
            mvpView.onSetCampaignResponseSuccess(setCampaignResponseOutput);
        }
    }

    /**
     * Repeated calls are not merged: two showLoading calls while detached queue two commands, and
     * the next view runs showLoading twice.
     */
    @Override
    public void showLoading() {

        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (CampaignEventsView view : views)
        {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * Tag and strategy class are fixed per command type; changing the strategy here changes how
     * long a pending loading call survives in the queue.
     */
    public class ShowLoadingCommand extends ViewCommand<CampaignEventsView>
    {

        ShowLoadingCommand()
        {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(com.obledor.android.core.features.views.campaigns.CampaignEventsView mvpView) {
            mvpView.showLoading();
        }
    }
}
