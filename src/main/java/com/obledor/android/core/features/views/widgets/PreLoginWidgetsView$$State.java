/*
 * Buffers the pre-login widgets view calls between presenter and screen, covering widget lists,
 * favourites, stored-id results, permission failures and the loading indicator. Each interface
 * method wraps its arguments in a nested ViewCommand, queues it through viewCommands.beforeApply,
 * calls every attached view, then calls afterApply. With OneExecutionStateStrategy the queue holds
 * a command only until it has been delivered once. If no view is attached, the early return leaves
 * it queued so that MvpViewState can replay it through the command's apply method on attach.
 */
package com.obledor.android.core.features.views.widgets;

import com.obledor.android.core.model.network.objects.favourites.Favourite;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.widgets.PreLoginWidgets;

import java.util.ArrayList;
import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Uses the same inherited views and viewCommands as any MvpViewState; separate instances of this
 * class do not share queues.
 */
public class PreLoginWidgetsView$$State extends MvpViewState<PreLoginWidgetsView> implements PreLoginWidgetsView {

    /**
     * Queued first so a detached screen still receives it later; removed from the queue only after
     * direct delivery.
     */
    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        viewCommands.beforeApply(hideLoadingCommand);

        if (hasNotView()) return;

        for (PreLoginWidgetsView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(hideLoadingCommand);
    }

    /**
     * The list of ids is stored by reference, so additions or removals made to it before a replay
     * are visible to the view when it is replayed.
     */
    @Override
    public void onGetFavouritesIdWidgetsSuccess(ArrayList<String> response) {
        OnGetFavouritesIdWidgetsSuccessCommand onGetFavouritesIdWidgetsSuccessCommand = new OnGetFavouritesIdWidgetsSuccessCommand(response);
        viewCommands.beforeApply(onGetFavouritesIdWidgetsSuccessCommand);

        // An empty or null list is not special-cased; it is queued and delivered like any other
        // value.
        if (hasNotView()) return;

        for (PreLoginWidgetsView view : views) {
            view.onGetFavouritesIdWidgetsSuccess(response);
        }

        viewCommands.afterApply(onGetFavouritesIdWidgetsSuccessCommand);
    }

    /**
     * Favourites failure keeps message and ErrorObj, either possibly null, until delivery or
     * replay.
     */
    @Override
    public void onGetPreLoginFavouritesWidgetsFailed(String errorMessage, ErrorObj errorObj) {
        OnGetPreLoginFavouritesWidgetsFailedCommand onGetPreLoginFavouritesWidgetsFailedCommand = new OnGetPreLoginFavouritesWidgetsFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(onGetPreLoginFavouritesWidgetsFailedCommand);

        if (hasNotView()) return;

        for (PreLoginWidgetsView view : views) {
            view.onGetPreLoginFavouritesWidgetsFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onGetPreLoginFavouritesWidgetsFailedCommand);
    }

    /**
     * Favourite objects arrive as one ArrayList and are handed to each attached view in turn, all
     * sharing that same list.
     */
    @Override
    public void onGetPreLoginFavouritesWidgetsSuccess(ArrayList<Favourite> response) {
        OnGetPreLoginFavouritesWidgetsSuccessCommand onGetPreLoginFavouritesWidgetsSuccessCommand = new OnGetPreLoginFavouritesWidgetsSuccessCommand(response);
        viewCommands.beforeApply(onGetPreLoginFavouritesWidgetsSuccessCommand);

        if (hasNotView()) return;

        for (PreLoginWidgetsView view : views) {
            view.onGetPreLoginFavouritesWidgetsSuccess(response);
        }

        viewCommands.afterApply(onGetPreLoginFavouritesWidgetsSuccessCommand);
    }

    /**
     * Widget-list failure takes the same route as the favourites failure, through its own command
     * class.
     */
    @Override
    public void onGetPreLoginWidgetsFailed(String errorMessage, ErrorObj errorObj) {
        OnGetPreLoginWidgetsFailedCommand onGetPreLoginWidgetsFailedCommand = new OnGetPreLoginWidgetsFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(onGetPreLoginWidgetsFailedCommand);

        if (hasNotView()) return;

        for (PreLoginWidgetsView view : views) {
            view.onGetPreLoginWidgetsFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onGetPreLoginWidgetsFailedCommand);
    }

    /**
     * The widget list is shared by reference between the presenter, the queued command and every
     * attached view.
     */
    @Override
    public void onGetPreLoginWidgetsSuccess(ArrayList<PreLoginWidgets> response) {
        OnGetPreLoginWidgetsSuccessCommand onGetPreLoginWidgetsSuccessCommand = new OnGetPreLoginWidgetsSuccessCommand(response);
        viewCommands.beforeApply(onGetPreLoginWidgetsSuccessCommand);

        if (hasNotView()) return;

        for (PreLoginWidgetsView view : views) {
            view.onGetPreLoginWidgetsSuccess(response);
        }

        viewCommands.afterApply(onGetPreLoginWidgetsSuccessCommand);
    }

    /**
     * The only call with three arguments; the denied-permission list travels with the error values
     * so the view can show which permissions were refused.
     */
    @Override
    public void onMandatoryPermissionsFailed(String errorMessage, ErrorObj errorObj, List<String> deniedPermissions) {
        OnMandatoryPermissionsFailedCommand onMandatoryPermissionsFailedCommand = new OnMandatoryPermissionsFailedCommand(errorMessage, errorObj, deniedPermissions);
        viewCommands.beforeApply(onMandatoryPermissionsFailedCommand);

        // Without a view the permission failure stays queued and reaches the screen on its next
        // attach, not just when the check ran.
        if (hasNotView()) return;

        for (PreLoginWidgetsView view : views) {
            view.onMandatoryPermissionsFailed(errorMessage, errorObj, deniedPermissions);
        }

        viewCommands.afterApply(onMandatoryPermissionsFailedCommand);
    }

    /**
     * Boolean wrapper: a null result is passed through unchanged.
     */
    @Override
    public void onStoredFavouritesIdWidgetsInDatabaseResult(Boolean result) {
        OnStoredFavouritesIdWidgetsInDatabaseResultCommand onStoredFavouritesIdWidgetsInDatabaseResultCommand = new OnStoredFavouritesIdWidgetsInDatabaseResultCommand(result);
        viewCommands.beforeApply(onStoredFavouritesIdWidgetsInDatabaseResultCommand);

        if (hasNotView()) return;

        for (PreLoginWidgetsView view : views) {
            view.onStoredFavouritesIdWidgetsInDatabaseResult(result);
        }

        viewCommands.afterApply(onStoredFavouritesIdWidgetsInDatabaseResultCommand);
    }

    /**
     * Same view method name as on the manage-widgets view, but this path queues a separate command
     * type bound to PreLoginWidgetsView.
     */
    @Override
    public void onStoredProductsIdWidgetsInDatabaseResult(Boolean result) {
        OnStoredProductsIdWidgetsInDatabaseResultCommand onStoredProductsIdWidgetsInDatabaseResultCommand = new OnStoredProductsIdWidgetsInDatabaseResultCommand(result);
        viewCommands.beforeApply(onStoredProductsIdWidgetsInDatabaseResultCommand);

        if (hasNotView()) return;

        for (PreLoginWidgetsView view : views) {
            view.onStoredProductsIdWidgetsInDatabaseResult(result);
        }

        viewCommands.afterApply(onStoredProductsIdWidgetsInDatabaseResultCommand);
    }

    /**
     * Loading calls queue in issue order, so a detached screen receives show and hide in the same
     * sequence on attach.
     */
    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) return;

        for (PreLoginWidgetsView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * Tag only labels the command; removal after delivery is by instance, so repeated hide calls
     * queue separately.
     */
    public class HideLoadingCommand extends ViewCommand<PreLoginWidgetsView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PreLoginWidgetsView mvpView) {
            mvpView.hideLoading();
        }
    }

    /**
     * Holds all three failure values in final fields so replay passes them in the same order as
     * the original call.
     */
    public class OnMandatoryPermissionsFailedCommand extends ViewCommand<PreLoginWidgetsView> {
        public final String errorMessage;
        public final ErrorObj errorObj;
        /**
         * Stored as the given list, not copied.
         */
        public final List<String> deniedPermissions;

        OnMandatoryPermissionsFailedCommand(String errorMessage, ErrorObj errorObj, List<String> deniedPermissions) {
            super("onMandatoryPermissionsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
            this.deniedPermissions = deniedPermissions;
        }

        @Override
        public void apply(PreLoginWidgetsView mvpView) {
            mvpView.onMandatoryPermissionsFailed(errorMessage, errorObj, deniedPermissions);
        }
    }

    /**
     * Nullable result kept for replay.
     */
    public class OnStoredProductsIdWidgetsInDatabaseResultCommand extends ViewCommand<PreLoginWidgetsView> {
        public final Boolean result;

        OnStoredProductsIdWidgetsInDatabaseResultCommand(Boolean result) {
            super("onStoredProductsIdWidgetsInDatabaseResult", OneExecutionStateStrategy.class);
            this.result = result;
        }

        @Override
        public void apply(PreLoginWidgetsView mvpView) {
            mvpView.onStoredProductsIdWidgetsInDatabaseResult(result);
        }
    }

    /**
     * Nullable favourites-id storage result kept for replay.
     */
    public class OnStoredFavouritesIdWidgetsInDatabaseResultCommand extends ViewCommand<PreLoginWidgetsView> {
        public final Boolean result;

        OnStoredFavouritesIdWidgetsInDatabaseResultCommand(Boolean result) {
            super("onStoredFavouritesIdWidgetsInDatabaseResult", OneExecutionStateStrategy.class);
            this.result = result;
        }

        @Override
        public void apply(PreLoginWidgetsView mvpView) {
            mvpView.onStoredFavouritesIdWidgetsInDatabaseResult(result);
        }
    }

    /**
     * Holds the id list for replay; the fields stay public final, so the reference cannot be
     * swapped after construction.
     */
    public class OnGetFavouritesIdWidgetsSuccessCommand extends ViewCommand<PreLoginWidgetsView> {
        public final ArrayList<String> response;

        OnGetFavouritesIdWidgetsSuccessCommand(ArrayList<String> response) {
            super("onGetFavouritesIdWidgetsSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(PreLoginWidgetsView mvpView) {
            mvpView.onGetFavouritesIdWidgetsSuccess(response);
        }
    }

    /**
     * Favourites load failure replayed with its original message and ErrorObj.
     */
    public class OnGetPreLoginFavouritesWidgetsFailedCommand extends ViewCommand<PreLoginWidgetsView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnGetPreLoginFavouritesWidgetsFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetPreLoginFavouritesWidgetsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(PreLoginWidgetsView mvpView) {
            mvpView.onGetPreLoginFavouritesWidgetsFailed(errorMessage, errorObj);
        }
    }

    /**
     * Favourites list command; apply hands the same list instance to the view.
     */
    public class OnGetPreLoginFavouritesWidgetsSuccessCommand extends ViewCommand<PreLoginWidgetsView> {
        public final ArrayList<Favourite> response;

        OnGetPreLoginFavouritesWidgetsSuccessCommand(ArrayList<Favourite> response) {
            super("onGetPreLoginFavouritesWidgetsSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(PreLoginWidgetsView mvpView) {
            mvpView.onGetPreLoginFavouritesWidgetsSuccess(response);
        }
    }

    /**
     * Widget-list load failure replayed with its original error values.
     */
    public class OnGetPreLoginWidgetsFailedCommand extends ViewCommand<PreLoginWidgetsView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnGetPreLoginWidgetsFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetPreLoginWidgetsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(PreLoginWidgetsView mvpView) {
            mvpView.onGetPreLoginWidgetsFailed(errorMessage, errorObj);
        }
    }

    /**
     * Widget-list success command; the view gets the stored list instance on replay.
     */
    public class OnGetPreLoginWidgetsSuccessCommand extends ViewCommand<PreLoginWidgetsView> {
        public final ArrayList<PreLoginWidgets> response;

        OnGetPreLoginWidgetsSuccessCommand(ArrayList<PreLoginWidgets> response) {
            super("onGetPreLoginWidgetsSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(PreLoginWidgetsView mvpView) {
            mvpView.onGetPreLoginWidgetsSuccess(response);
        }
    }

    /**
     * No state to hold; replay just calls showLoading again.
     */
    public class ShowLoadingCommand extends ViewCommand<PreLoginWidgetsView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PreLoginWidgetsView mvpView) {
            mvpView.showLoading();
        }
    }
}
