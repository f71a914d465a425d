/*
 * Stands between a presenter and the favorite-details screen by turning each call into a command
 * object. Each command is recorded in the inherited viewCommands queue, forwarded to every
 * attached view and then released. All four commands use OneExecutionStateStrategy. A command
 * issued while no view is attached stays queued and is replayed through its apply method once a
 * view attaches. A command that did reach the views is removed, so it is not shown a second time
 * after a reattach.
 */
package com.obledor.android.core.features.views.favorites;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.favourites.ResponseFavoriteDetail;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Callers hold this object as a FavoriteDetailsView. The real screens sit in the inherited views
 * collection and only receive calls through the methods below.
 */
public class FavoriteDetailsView$$State extends MvpViewState<FavoriteDetailsView> implements FavoriteDetailsView
{
    @Override
    public void hideLoading()
    {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // The command is queued before the view check. Without this step, a call made while the
        // screen is detached would be lost instead of replayed.
        viewCommands.beforeApply(hideLoadingCommand);

        // With no view attached, the method returns before afterApply, so the command stays in the
        // queue until a view attaches.
        if (hasNotView())
        {
            return;
        }

        for(FavoriteDetailsView mvpView : this.views) {
            mvpView.hideLoading();
        }

        // This is reached only after each attached view has run hideLoading. The strategy then
        // drops the command so a reattached view does not receive it again.
        viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onGetFavoriteDetailsFailed(String error, ErrorObj errorObj)
    {
        OnGetFavoriteDetailsFailedCommand onGetFavoriteDetailsFailedCommand = new OnGetFavoriteDetailsFailedCommand(error, errorObj);
        // The error text and ErrorObj are captured in the command, so a replay hands the view the
        // same pair the presenter passed here.
        viewCommands.beforeApply(onGetFavoriteDetailsFailedCommand);

        if (hasNotView())
        {
            return;
        }

        for(FavoriteDetailsView mvpView : this.views) {
            mvpView.onGetFavoriteDetailsFailed(error, errorObj);
        }

        viewCommands.afterApply(onGetFavoriteDetailsFailedCommand);
    }

    @Override
    public void onGetFavoriteDetailsSuccess(ResponseFavoriteDetail response)
    {
        OnGetFavoriteDetailsSuccessCommand onGetFavoriteDetailsSuccessCommand = new OnGetFavoriteDetailsSuccessCommand(response);
        // The response object is stored by reference in the command. A replay much later still
        // sees whatever state that object holds at replay time.
        viewCommands.beforeApply(onGetFavoriteDetailsSuccessCommand);

        if (hasNotView())
        {
            return;
        }

        for(FavoriteDetailsView mvpView : this.views) {
            mvpView.onGetFavoriteDetailsSuccess(response);
        }

        viewCommands.afterApply(onGetFavoriteDetailsSuccessCommand);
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

        for(FavoriteDetailsView mvpView : this.views) {
            mvpView.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * The first constructor argument is the key that names this command inside the queue. The
     * strategy class decides when the command is added and removed.
     */
    public class HideLoadingCommand extends ViewCommand<FavoriteDetailsView>
    {
        HideLoadingCommand()
        {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        /**
         * The queue calls apply when it replays a pending command onto a newly attached view, so
         * it must repeat exactly what the direct call did.
         */
        @Override
        public void apply(FavoriteDetailsView mvpView)
        {
            mvpView.hideLoading();
        }
    }

    public class OnGetFavoriteDetailsFailedCommand extends ViewCommand<FavoriteDetailsView>
    {
        public final String errorMessage;

        public final ErrorObj errorObj;

        OnGetFavoriteDetailsFailedCommand(String errorMessage, ErrorObj errorObj)
        {
            super("onGetFavoriteDetailsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(FavoriteDetailsView mvpView)
        {
            mvpView.onGetFavoriteDetailsFailed(errorMessage, errorObj);
        }
    }

    public class OnGetFavoriteDetailsSuccessCommand extends ViewCommand<FavoriteDetailsView>
    {
        /**
         * This holds the response until the command is either applied to a view or removed from
         * the queue.
         */
        public final ResponseFavoriteDetail response;

        OnGetFavoriteDetailsSuccessCommand(ResponseFavoriteDetail response)
        {
            super("onGetFavoriteDetailsSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(FavoriteDetailsView mvpView)
        {
            mvpView.onGetFavoriteDetailsSuccess(response);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<FavoriteDetailsView>
    {
        ShowLoadingCommand()
        {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FavoriteDetailsView mvpView)
        {
            mvpView.showLoading();
        }
    }
}
