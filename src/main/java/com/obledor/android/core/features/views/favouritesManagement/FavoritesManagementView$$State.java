/*
 * Carries the results of deleting and updating a favorite, along with loading indicator toggles,
 * from a presenter to the management screen. Each outcome has its own success method taking a
 * ResponseGeneric and its own failure method taking a message and an ErrorObj. Every method
 * follows one order: build a command, queue it, return early if no view is attached, call each
 * attached view, then release the command. All six commands use OneExecutionStateStrategy. A
 * result arriving during detachment is therefore replayed once on the next attach, while a
 * delivered result is not repeated.
 */
package com.obledor.android.core.features.views.favouritesManagement;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Presenters hold this object as a FavoritesManagementView. The attached screens are kept in the
 * inherited views collection and reached only through these relay methods.
 */
public class FavoritesManagementView$$State extends MvpViewState<FavoritesManagementView> implements FavoritesManagementView
{
    @Override
    public void hideLoading()
    {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // The command goes into the queue before the view check. This is how a hide issued while
        // detached still reaches the next view.
        viewCommands.beforeApply(hideLoadingCommand);

        // The early return leaves the command pending in the queue rather than dropping it.
        if (hasNotView())
        {
            return;
        }

        for(FavoritesManagementView mvpView : this.views) {
            mvpView.hideLoading();
        }

        // The command is removed only after the loop has covered every attached view, so the next
        // attach does not receive it again.
        viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onDeleteFavoriteFailed(String error, ErrorObj errorObj)
    {
        OnDeleteFavoriteFailedCommand onDeleteFavoriteFailedCommand = new OnDeleteFavoriteFailedCommand(error, errorObj);
        // Delete failures get their own command type and key, distinct from update failures.
        // Replay therefore calls the matching view method.
        viewCommands.beforeApply(onDeleteFavoriteFailedCommand);

        if (hasNotView())
        {
            return;
        }

        for(FavoritesManagementView mvpView : this.views) {
            mvpView.onDeleteFavoriteFailed(error, errorObj);
        }

        // After the failure is delivered, the strategy drops it. A reattached view will not show
        // the same delete error twice.
        viewCommands.afterApply(onDeleteFavoriteFailedCommand);
    }

    @Override
    public void onDeleteFavoriteSuccess(ResponseGeneric response)
    {
        OnDeleteFavoriteSuccessCommand onDeleteFavoriteSuccessCommand = new OnDeleteFavoriteSuccessCommand(response);
        // A delete success is queued like any other result. If the screen is gone when the
        // response arrives, it still learns of the deletion on the next attach.
        viewCommands.beforeApply(onDeleteFavoriteSuccessCommand);

        if (hasNotView())
        {
            return;
        }

        for(FavoritesManagementView mvpView : this.views) {
            mvpView.onDeleteFavoriteSuccess(response);
        }

        viewCommands.afterApply(onDeleteFavoriteSuccessCommand);
    }

    @Override
    public void onUpdateFavoriteFailed(String error, ErrorObj errorObj)
    {
        OnUpdateFavoriteFailedCommand onUpdateFavoriteFailedCommand = new OnUpdateFavoriteFailedCommand(error, errorObj);
        // The update failure is queued with its message and ErrorObj so a replay passes the view
        // the same arguments.
        viewCommands.beforeApply(onUpdateFavoriteFailedCommand);

        if (hasNotView())
        {
            return;
        }

        for(FavoritesManagementView mvpView : this.views) {
            mvpView.onUpdateFavoriteFailed(error, errorObj);
        }

        viewCommands.afterApply(onUpdateFavoriteFailedCommand);
    }

    @Override
    public void onUpdateFavoriteSuccess(ResponseGeneric response)
    {
        OnUpdateFavoriteSuccessCommand onUpdateFavoriteSuccessCommand = new OnUpdateFavoriteSuccessCommand(response);
        // The update success follows the same queue, deliver and release order as the delete
        // result.
        viewCommands.beforeApply(onUpdateFavoriteSuccessCommand);

        if (hasNotView())
        {
            return;
        }

        for(FavoritesManagementView mvpView : this.views) {
            mvpView.onUpdateFavoriteSuccess(response);
        }

        // The command is removed only after every attached view has received the update result.
        // Any view attaching after this point does not get it.
        viewCommands.afterApply(onUpdateFavoriteSuccessCommand);
    }

    @Override
    public void showLoading()
    {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        // Showing the loader is queued too. A view that attaches after this call but before it
        // completes still shows the indicator.
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView())
        {
            return;
        }

        for(FavoritesManagementView mvpView : this.views) {
            mvpView.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    public class HideLoadingCommand extends ViewCommand<FavoritesManagementView>
    {
        HideLoadingCommand()
        {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FavoritesManagementView mvpView)
        {
            mvpView.hideLoading();
        }
    }

    /**
     * The fields are kept so apply can rebuild the exact onDeleteFavoriteFailed call when the
     * queue replays it.
     */
    public class OnDeleteFavoriteFailedCommand extends ViewCommand<FavoritesManagementView>
    {
        public final String errorMessage;

        public final ErrorObj errorObj;

        OnDeleteFavoriteFailedCommand(String errorMessage, ErrorObj errorObj)
        {
            super("onDeleteFavoriteFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(FavoritesManagementView mvpView)
        {
            mvpView.onDeleteFavoriteFailed(errorMessage, errorObj);
        }
    }

    public class OnDeleteFavoriteSuccessCommand extends ViewCommand<FavoritesManagementView>
    {
        /**
         * This is the presenter's response object, held until this command is applied or removed.
         */
        public final ResponseGeneric response;

        OnDeleteFavoriteSuccessCommand(ResponseGeneric response)
        {
            super("onDeleteFavoriteSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(FavoritesManagementView mvpView)
        {
            mvpView.onDeleteFavoriteSuccess(response);
        }
    }

    /**
     * This mirrors the delete-failure command but uses the onUpdateFavoriteFailed key and view
     * method, keeping the two failures apart in the queue.
     */
    public class OnUpdateFavoriteFailedCommand extends ViewCommand<FavoritesManagementView>
    {
        public final String errorMessage;

        public final ErrorObj errorObj;

        OnUpdateFavoriteFailedCommand(String errorMessage, ErrorObj errorObj)
        {
            super("onUpdateFavoriteFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(FavoritesManagementView mvpView)
        {
            mvpView.onUpdateFavoriteFailed(errorMessage, errorObj);
        }
    }

    public class OnUpdateFavoriteSuccessCommand extends ViewCommand<FavoritesManagementView>
    {
        /**
         * This holds the update response by reference for a possible replay.
         */
        public final ResponseGeneric response;

        OnUpdateFavoriteSuccessCommand(ResponseGeneric response)
        {
            super("onUpdateFavoriteSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(FavoritesManagementView mvpView)
        {
            mvpView.onUpdateFavoriteSuccess(response);
        }
    }

    /**
     * The key and strategy passed to super are what the queue uses to file and later remove this
     * command.
     */
    public class ShowLoadingCommand extends ViewCommand<FavoritesManagementView>
    {
        ShowLoadingCommand()
        {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FavoritesManagementView mvpView)
        {
            mvpView.showLoading();
        }
    }
}
