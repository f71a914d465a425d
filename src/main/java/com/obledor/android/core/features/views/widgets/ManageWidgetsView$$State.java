/*
 * Buffers the manage-widgets view calls so a presenter can issue them whether or not a screen is
 * attached. Each interface method wraps its arguments in a matching ViewCommand and hands it to
 * the inherited viewCommands queue through beforeApply. It then forwards the call to every
 * attached view and finishes with afterApply. Under Moxy's OneExecutionStateStrategy, beforeApply
 * appends the command and afterApply removes it again, so a command stays queued only while no
 * view has received it. MvpViewState replays the queue when a view attaches, using each nested
 * command's apply method to repeat the original call with the stored arguments.
 */
package com.obledor.android.core.features.views.widgets;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.widgets.ResponsePreLoginWidgets;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * The views collection and viewCommands queue come from MvpViewState and are shared by every
 * method here, so delivery and queueing for all calls go through the same two objects.
 */
public class ManageWidgetsView$$State extends MvpViewState<ManageWidgetsView> implements ManageWidgetsView {

    @Override
    public void areFavouritesWidgetsEnabled(boolean enabled) {
        // The command is built before the attach check because it must exist for both paths:
        // replay later if no view is attached, or removal after direct delivery.
        AreFavouritesWidgetsEnabledCommand areFavouritesWidgetsEnabledCommand = new AreFavouritesWidgetsEnabledCommand(enabled);
        // Queued before the view check so that, with no view attached, the flag is kept and
        // delivered on the next attach instead of being dropped.
        viewCommands.beforeApply(areFavouritesWidgetsEnabledCommand);

        // Returning here skips afterApply, which is what leaves the command in the queue for
        // replay; when a view is present the method falls through to direct delivery.
        if (hasNotView()) return;

        // Each attached view gets the same call; with two views attached the flag is delivered
        // twice, once to each.
        for (ManageWidgetsView view : views) {
            view.areFavouritesWidgetsEnabled(enabled);
        }

        // Runs only after all views were called; for this strategy it takes the command back out
        // so a later attach does not repeat it.
        viewCommands.afterApply(areFavouritesWidgetsEnabledCommand);
    }

    /**
     * Same queue-then-deliver sequence as the favourites flag; false is queued and replayed
     * exactly like true.
     */
    @Override
    public void areProductsWidgetsEnabled(boolean enabled) {
        AreProductsWidgetsEnabledCommand areProductsWidgetsEnabledCommand = new AreProductsWidgetsEnabledCommand(enabled);
        viewCommands.beforeApply(areProductsWidgetsEnabledCommand);

        if (hasNotView()) return;

        for (ManageWidgetsView view : views) {
            view.areProductsWidgetsEnabled(enabled);
        }

        viewCommands.afterApply(areProductsWidgetsEnabledCommand);
    }

    /**
     * No arguments to store; if detached, queued hide and show commands keep their call order, so
     * the view receives them on attach in the order the presenter issued them.
     */
    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        viewCommands.beforeApply(hideLoadingCommand);

        if (hasNotView()) return;

        for (ManageWidgetsView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(hideLoadingCommand);
    }

    /**
     * Message and ErrorObj are captured by reference and passed on as given, including null.
     */
    @Override
    public void onDeleteWidgetFailed(String errorMessage, ErrorObj errorObj) {
        OnDeleteWidgetFailedCommand onDeleteWidgetFailedCommand = new OnDeleteWidgetFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(onDeleteWidgetFailedCommand);

        if (hasNotView()) return;

        for (ManageWidgetsView view : views) {
            view.onDeleteWidgetFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onDeleteWidgetFailedCommand);
    }

    /**
     * The response object is stored, not copied, so any change made to it before a replay is what
     * the view later receives.
     */
    @Override
    public void onDeleteWidgetSuccess(ResponsePreLoginWidgets response) {
        OnDeleteWidgetSuccessCommand onDeleteWidgetSuccessCommand = new OnDeleteWidgetSuccessCommand(response);
        viewCommands.beforeApply(onDeleteWidgetSuccessCommand);

        if (hasNotView()) return;

        for (ManageWidgetsView view : views) {
            view.onDeleteWidgetSuccess(response);
        }

        viewCommands.afterApply(onDeleteWidgetSuccessCommand);
    }

    /**
     * Failures are not merged: two load failures while detached queue two commands, and the view
     * receives both on attach.
     */
    @Override
    public void onGetWidgetsFailed(String errorMessage, ErrorObj errorObj) {
        OnGetWidgetsFailedCommand onGetWidgetsFailedCommand = new OnGetWidgetsFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(onGetWidgetsFailedCommand);

        if (hasNotView()) return;

        for (ManageWidgetsView view : views) {
            view.onGetWidgetsFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onGetWidgetsFailedCommand);
    }

    /**
     * Insert failure follows the same path as the delete and modify failures, each with its own
     * command type.
     */
    @Override
    public void onInsertWidgetFailed(String errorMessage, ErrorObj errorObj) {
        OnInsertWidgetFailedCommand onInsertWidgetFailedCommand = new OnInsertWidgetFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(onInsertWidgetFailedCommand);

        if (hasNotView()) return;

        for (ManageWidgetsView view : views) {
            view.onInsertWidgetFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onInsertWidgetFailedCommand);
    }

    /**
     * Successful insert response is queued and delivered the same way as the delete success
     * response.
     */
    @Override
    public void onInsertWidgetSuccess(ResponsePreLoginWidgets response) {
        OnInsertWidgetSuccessCommand onInsertWidgetSuccessCommand = new OnInsertWidgetSuccessCommand(response);
        viewCommands.beforeApply(onInsertWidgetSuccessCommand);

        if (hasNotView()) return;

        for (ManageWidgetsView view : views) {
            view.onInsertWidgetSuccess(response);
        }

        viewCommands.afterApply(onInsertWidgetSuccessCommand);
    }

    /**
     * Modify failure keeps both error values until delivery or replay.
     */
    @Override
    public void onModifyWidgetFailed(String errorMessage, ErrorObj errorObj) {
        OnModifyWidgetFailedCommand onModifyWidgetFailedCommand = new OnModifyWidgetFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(onModifyWidgetFailedCommand);

        if (hasNotView()) return;

        for (ManageWidgetsView view : views) {
            view.onModifyWidgetFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onModifyWidgetFailedCommand);
    }

    /**
     * Modify success response is held by reference in its command, as with the other success
     * calls.
     */
    @Override
    public void onModifyWidgetSuccess(ResponsePreLoginWidgets response) {
        OnModifyWidgetSuccessCommand onModifyWidgetSuccessCommand = new OnModifyWidgetSuccessCommand(response);
        viewCommands.beforeApply(onModifyWidgetSuccessCommand);

        if (hasNotView()) return;

        for (ManageWidgetsView view : views) {
            view.onModifyWidgetSuccess(response);
        }

        viewCommands.afterApply(onModifyWidgetSuccessCommand);
    }

    /**
     * Takes a Boolean wrapper, so null can reach the view through both direct delivery and replay.
     */
    @Override
    public void onStoredProductsIdWidgetsInDatabaseResult(Boolean result) {
        OnStoredProductsIdWidgetsInDatabaseResultCommand onStoredProductsIdWidgetsInDatabaseResultCommand = new OnStoredProductsIdWidgetsInDatabaseResultCommand(result);
        viewCommands.beforeApply(onStoredProductsIdWidgetsInDatabaseResultCommand);

        if (hasNotView()) return;

        for (ManageWidgetsView view : views) {
            view.onStoredProductsIdWidgetsInDatabaseResult(result);
        }

        viewCommands.afterApply(onStoredProductsIdWidgetsInDatabaseResultCommand);
    }

    /**
     * Same nullable Boolean handling as the products-id result above.
     */
    @Override
    public void onStoredWidgetsInDatabaseResult(Boolean result) {
        OnStoredWidgetsInDatabaseResultCommand onStoredWidgetsInDatabaseResultCommand = new OnStoredWidgetsInDatabaseResultCommand(result);
        viewCommands.beforeApply(onStoredWidgetsInDatabaseResultCommand);

        if (hasNotView()) return;

        for (ManageWidgetsView view : views) {
            view.onStoredWidgetsInDatabaseResult(result);
        }

        viewCommands.afterApply(onStoredWidgetsInDatabaseResultCommand);
    }

    /**
     * Primitive boolean, unlike the two database-result methods, so null cannot reach the view
     * through this call.
     */
    @Override
    public void setWidgetsEnabledResult(boolean result) {
        SetWidgetsEnabledResultCommand setWidgetsEnabledResultCommand = new SetWidgetsEnabledResultCommand(result);
        viewCommands.beforeApply(setWidgetsEnabledResultCommand);

        if (hasNotView()) return;

        for (ManageWidgetsView view : views) {
            view.setWidgetsEnabledResult(result);
        }

        viewCommands.afterApply(setWidgetsEnabledResultCommand);
    }

    /**
     * Mirrors hideLoading: queued first, then sent to each attached view, then removed from the
     * queue.
     */
    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) return;

        for (ManageWidgetsView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * The tag string names the view method; OneExecutionStateStrategy appends and removes by
     * command instance, so the tag does not replace earlier queued commands.
     */
    public class HideLoadingCommand extends ViewCommand<ManageWidgetsView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        /**
         * Called by MvpViewState during replay; it only repeats the view call and does no queue
         * bookkeeping of its own.
         */
        @Override
        public void apply(ManageWidgetsView mvpView) {
            mvpView.hideLoading();
        }
    }

    public class OnStoredProductsIdWidgetsInDatabaseResultCommand extends ViewCommand<ManageWidgetsView> {
        /**
         * May be null; kept exactly as passed to the view method.
         */
        public final Boolean result;

        OnStoredProductsIdWidgetsInDatabaseResultCommand(Boolean result) {
            super("onStoredProductsIdWidgetsInDatabaseResult", OneExecutionStateStrategy.class);
            this.result = result;
        }

        @Override
        public void apply(ManageWidgetsView mvpView) {
            mvpView.onStoredProductsIdWidgetsInDatabaseResult(result);
        }
    }

    public class OnStoredWidgetsInDatabaseResultCommand extends ViewCommand<ManageWidgetsView> {
        public final Boolean result;

        OnStoredWidgetsInDatabaseResultCommand(Boolean result) {
            super("onStoredWidgetsInDatabaseResult", OneExecutionStateStrategy.class);
            this.result = result;
        }

        @Override
        public void apply(ManageWidgetsView mvpView) {
            mvpView.onStoredWidgetsInDatabaseResult(result);
        }
    }

    /**
     * Holds both error values so a failed delete can still be reported to a view that attaches
     * later.
     */
    public class OnDeleteWidgetFailedCommand extends ViewCommand<ManageWidgetsView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnDeleteWidgetFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onDeleteWidgetFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(ManageWidgetsView mvpView) {
            mvpView.onDeleteWidgetFailed(errorMessage, errorObj);
        }
    }

    /**
     * Carries the response returned after a delete for replay.
     */
    public class OnDeleteWidgetSuccessCommand extends ViewCommand<ManageWidgetsView> {
        public final ResponsePreLoginWidgets response;

        OnDeleteWidgetSuccessCommand(ResponsePreLoginWidgets response) {
            super("onDeleteWidgetSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(ManageWidgetsView mvpView) {
            mvpView.onDeleteWidgetSuccess(response);
        }
    }

    /**
     * Failure command for modify, with the same two-field shape as the delete and insert failures.
     */
    public class OnModifyWidgetFailedCommand extends ViewCommand<ManageWidgetsView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnModifyWidgetFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onModifyWidgetFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(ManageWidgetsView mvpView) {
            mvpView.onModifyWidgetFailed(errorMessage, errorObj);
        }
    }

    /**
     * Success command for modify, replaying the stored response.
     */
    public class OnModifyWidgetSuccessCommand extends ViewCommand<ManageWidgetsView> {
        public final ResponsePreLoginWidgets response;

        OnModifyWidgetSuccessCommand(ResponsePreLoginWidgets response) {
            super("onModifyWidgetSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(ManageWidgetsView mvpView) {
            mvpView.onModifyWidgetSuccess(response);
        }
    }

    /**
     * Failure command for insert.
     */
    public class OnInsertWidgetFailedCommand extends ViewCommand<ManageWidgetsView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnInsertWidgetFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onInsertWidgetFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(ManageWidgetsView mvpView) {
            mvpView.onInsertWidgetFailed(errorMessage, errorObj);
        }
    }

    /**
     * Success command for insert.
     */
    public class OnInsertWidgetSuccessCommand extends ViewCommand<ManageWidgetsView> {
        public final ResponsePreLoginWidgets response;

        OnInsertWidgetSuccessCommand(ResponsePreLoginWidgets response) {
            super("onInsertWidgetSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(ManageWidgetsView mvpView) {
            mvpView.onInsertWidgetSuccess(response);
        }
    }

    public class SetWidgetsEnabledResultCommand extends ViewCommand<ManageWidgetsView> {
        /**
         * Primitive field, so the replayed value is always true or false.
         */
        public final boolean result;

        SetWidgetsEnabledResultCommand(boolean result) {
            super("setWidgetsEnabledResult", OneExecutionStateStrategy.class);
            this.result = result;
        }

        @Override
        public void apply(ManageWidgetsView mvpView) {
            mvpView.setWidgetsEnabledResult(result);
        }
    }

    /**
     * Stores the favourites flag for replay on attach.
     */
    public class AreFavouritesWidgetsEnabledCommand extends ViewCommand<ManageWidgetsView> {
        public final boolean enabled;

        AreFavouritesWidgetsEnabledCommand(boolean enabled) {
            super("areFavouritesWidgetsEnabled", OneExecutionStateStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(ManageWidgetsView mvpView) {
            mvpView.areFavouritesWidgetsEnabled(enabled);
        }
    }

    /**
     * Stores the products flag for replay on attach.
     */
    public class AreProductsWidgetsEnabledCommand extends ViewCommand<ManageWidgetsView> {
        public final boolean enabled;

        AreProductsWidgetsEnabledCommand(boolean enabled) {
            super("areProductsWidgetsEnabled", OneExecutionStateStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(ManageWidgetsView mvpView) {
            mvpView.areProductsWidgetsEnabled(enabled);
        }
    }

    /**
     * Argument-free like HideLoadingCommand; only the call itself is replayed.
     */
    public class ShowLoadingCommand extends ViewCommand<ManageWidgetsView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ManageWidgetsView mvpView) {
            mvpView.showLoading();
        }
    }

    /**
     * Keeps the load-failure message and ErrorObj for a view that attaches after the failure.
     */
    public class OnGetWidgetsFailedCommand extends ViewCommand<ManageWidgetsView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnGetWidgetsFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetWidgetsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(ManageWidgetsView mvpView) {
            mvpView.onGetWidgetsFailed(errorMessage, errorObj);
        }
    }
}
