/*
 * Relays the outcomes of loading the favorites list, plus loading indicator toggles, from a
 * presenter to the list screen. Every public method wraps its call in a command, queues it, calls
 * the attached views directly if there are any, and then releases the command. Because all
 * commands use OneExecutionStateStrategy, nothing is lost while the screen is detached. Queued
 * commands are replayed onto the next view that attaches, and delivered ones are removed so they
 * are not replayed.
 */
package com.obledor.android.core.features.views.favorites;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.favourites.ResponseCustomerFavorites;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * The presenter talks only to this object. The attached FavoritesView instances are reached
 * through the inherited views collection.
 */
public class FavoritesView$$State extends MvpViewState<FavoritesView> implements FavoritesView
{
    @Override
    public void hideLoading()
    {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // Queuing first is what lets a call made during detachment survive until a view comes
        // back.
        viewCommands.beforeApply(hideLoadingCommand);

        // Returning here skips afterApply on purpose. The command remains pending and is replayed
        // later instead of discarded.
        if (hasNotView())
        {
            return;
        }

        for(FavoritesView mvpView : this.views) {
            mvpView.hideLoading();
        }

        // Once every attached view has handled the call, the command is removed so a later
        // reattach does not hide the loader a second time.
        viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onFavoritesFailed(String error, ErrorObj errorObj)
    {
        OnFavoritesFailedCommand onFavoritesFailedCommand = new OnFavoritesFailedCommand(error, errorObj);
        // A failure is kept with both its message and its ErrorObj, so a screen that attaches
        // after the request failed can still show the error.
        viewCommands.beforeApply(onFavoritesFailedCommand);

        if (hasNotView())
        {
            return;
        }

        for(FavoritesView mvpView : this.views) {
            mvpView.onFavoritesFailed(error, errorObj);
        }

        viewCommands.afterApply(onFavoritesFailedCommand);
    }

    @Override
    public void onFavoritesSuccess(ResponseCustomerFavorites response)
    {
        OnFavoritesSuccessCommand onFavoritesSuccessCommand = new OnFavoritesSuccessCommand(response);
        // Even a successful list result is queued first. If no screen is attached when the
        // response arrives, it is delivered on the next attach instead of dropped.
        viewCommands.beforeApply(onFavoritesSuccessCommand);

        if (hasNotView())
        {
            return;
        }

        for(FavoritesView mvpView : this.views) {
            mvpView.onFavoritesSuccess(response);
        }

        viewCommands.afterApply(onFavoritesSuccessCommand);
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

        for(FavoritesView mvpView : this.views) {
            mvpView.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    public class HideLoadingCommand extends ViewCommand<FavoritesView>
    {
        HideLoadingCommand()
        {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FavoritesView mvpView)
        {
            mvpView.hideLoading();
        }
    }

    /**
     * The stored fields are public and final. They are read only by apply when the queue replays
     * this command.
     */
    public class OnFavoritesFailedCommand extends ViewCommand<FavoritesView>
    {
        public final String errorMessage;

        public final ErrorObj errorObj;

        OnFavoritesFailedCommand(String errorMessage, ErrorObj errorObj)
        {
            super("onFavoritesFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(FavoritesView mvpView)
        {
            mvpView.onFavoritesFailed(errorMessage, errorObj);
        }
    }

    public class OnFavoritesSuccessCommand extends ViewCommand<FavoritesView>
    {
        /**
         * This keeps the presenter's response object itself, not a copy, until the command is
         * applied or removed.
         */
        public final ResponseCustomerFavorites response;

        OnFavoritesSuccessCommand(ResponseCustomerFavorites response)
        {
            super("onFavoritesSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(FavoritesView mvpView)
        {
            mvpView.onFavoritesSuccess(response);
        }
    }

    /**
     * As with the other commands, the key string and strategy passed to super govern how the queue
     * stores and removes this command.
     */
    public class ShowLoadingCommand extends ViewCommand<FavoritesView>
    {
        ShowLoadingCommand()
        {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FavoritesView mvpView)
        {
            mvpView.showLoading();
        }
    }
}
