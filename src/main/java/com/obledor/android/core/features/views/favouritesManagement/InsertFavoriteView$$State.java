/*
 * Relays the result of inserting a favorite, and loading indicator toggles, from a presenter to
 * the insert screen. Each public method turns its call into a command, adds it to viewCommands,
 * forwards it to every attached view when any exist, and then releases it. With
 * OneExecutionStateStrategy on all four commands, a call made while no view is attached waits in
 * the queue and runs once on the next attach. A call that already reached the views is removed and
 * is not repeated.
 */
package com.obledor.android.core.features.views.favouritesManagement;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Presenters see this object as the InsertFavoriteView. The screens themselves are in the
 * inherited views collection.
 */
public class InsertFavoriteView$$State extends MvpViewState<InsertFavoriteView> implements InsertFavoriteView
{
    @Override
    public void hideLoading()
    {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // Queuing before the view check is what keeps a call made while detached from being lost.
        viewCommands.beforeApply(hideLoadingCommand);

        // Returning early skips afterApply, so the command stays queued for the next view to
        // attach.
        if (hasNotView())
        {
            return;
        }

        for(InsertFavoriteView mvpView : this.views) {
            mvpView.hideLoading();
        }

        // The command is released only after each attached view has handled it, so reattaching
        // does not repeat it.
        viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onInsertFavoriteFailed(String error, ErrorObj errorObj)
    {
        OnInsertFavoriteFailedCommand onInsertFavoriteFailedCommand = new OnInsertFavoriteFailedCommand(error, errorObj);
        // The failure message and ErrorObj travel inside the command. A screen that attaches after
        // the insert failed still receives both.
        viewCommands.beforeApply(onInsertFavoriteFailedCommand);

        if (hasNotView())
        {
            return;
        }

        for(InsertFavoriteView mvpView : this.views) {
            mvpView.onInsertFavoriteFailed(error, errorObj);
        }

        viewCommands.afterApply(onInsertFavoriteFailedCommand);
    }

    @Override
    public void onInsertFavoriteSuccess(ResponseGeneric response)
    {
        OnInsertFavoriteSuccessCommand onInsertFavoriteSuccessCommand = new OnInsertFavoriteSuccessCommand(response);
        // The success response is queued first, so an insert that completes while the screen is
        // detached is still reported when it returns.
        viewCommands.beforeApply(onInsertFavoriteSuccessCommand);

        if (hasNotView())
        {
            return;
        }

        for(InsertFavoriteView mvpView : this.views) {
            mvpView.onInsertFavoriteSuccess(response);
        }

        // After delivery, the success command leaves the queue and a later attach does not report
        // the insert again.
        viewCommands.afterApply(onInsertFavoriteSuccessCommand);
    }

    @Override
    public void showLoading()
    {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView())
        {
            return;
        }

        for(InsertFavoriteView mvpView : this.views) {
            mvpView.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    public class HideLoadingCommand extends ViewCommand<InsertFavoriteView>
    {
        HideLoadingCommand()
        {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(InsertFavoriteView mvpView)
        {
            mvpView.hideLoading();
        }
    }

    /**
     * The public final fields exist so apply can repeat the original onInsertFavoriteFailed call
     * unchanged on replay.
     */
    public class OnInsertFavoriteFailedCommand extends ViewCommand<InsertFavoriteView>
    {
        public final String errorMessage;

        public final ErrorObj errorObj;

        OnInsertFavoriteFailedCommand(String errorMessage, ErrorObj errorObj)
        {
            super("onInsertFavoriteFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(InsertFavoriteView mvpView)
        {
            mvpView.onInsertFavoriteFailed(errorMessage, errorObj);
        }
    }

    public class OnInsertFavoriteSuccessCommand extends ViewCommand<InsertFavoriteView>
    {
        /**
         * This is the presenter's response object, kept until this command is applied or dropped.
         */
        public final ResponseGeneric response;

        OnInsertFavoriteSuccessCommand(ResponseGeneric response)
        {
            super("onInsertFavoriteSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(InsertFavoriteView mvpView)
        {
            mvpView.onInsertFavoriteSuccess(response);
        }
    }

    /**
     * The key string and OneExecutionStateStrategy passed to super control how the queue adds and
     * removes this command.
     */
    public class ShowLoadingCommand extends ViewCommand<InsertFavoriteView>
    {
        ShowLoadingCommand()
        {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(InsertFavoriteView mvpView)
        {
            mvpView.showLoading();
        }
    }
}
