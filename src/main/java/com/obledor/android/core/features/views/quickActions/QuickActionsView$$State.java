/*
 * Relays loading state, the full and selected quick-action lists, and the results of saving the
 * list or updating one action from a presenter to every attached QuickActionsView. Every method
 * follows the same sequence: build a command holding the arguments, register it with
 * viewCommands.beforeApply, call the same method on each attached view, then call afterApply. If
 * no view is attached, the method returns right after registering, leaving the command queued for
 * later replay through its apply method. All six commands use OneExecutionStateStrategy, so each
 * reaches a view once and is not repeated on later reattachments.
 */
package com.obledor.android.core.features.views.quickActions;

import com.obledor.android.core.model.network.objects.quickActions.QuickAction;

import java.util.ArrayList;
import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class QuickActionsView$$State extends MvpViewState<QuickActionsView> implements QuickActionsView {
    @Override
    public void hideLoading() {
        QuickActionsView$$State.HideLoadingCommand hideLoadingCommand = new QuickActionsView$$State.HideLoadingCommand();
        // Registration comes first so the hide call can still reach a view that attaches later.
        this.viewCommands.beforeApply(hideLoadingCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            QuickActionsView view = (QuickActionsView) iterator.next();
            view.hideLoading();
        }

        this.viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onGetAllQuickActions(ArrayList<QuickAction> allQuickActionArrayList) {
        // The constructor stores the list reference without copying, so a delayed replay shows
        // whatever the list holds at replay time, not at call time.
        QuickActionsView$$State.OnGetAllQuickActionsCommand onGetAllQuickActionsCommand = new QuickActionsView$$State.OnGetAllQuickActionsCommand(allQuickActionArrayList);
        this.viewCommands.beforeApply(onGetAllQuickActionsCommand);
        // With no view, this return skips afterApply and the list command remains queued.
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            QuickActionsView view = (QuickActionsView) iterator.next();
            view.onGetAllQuickActions(allQuickActionArrayList);
        }

        // Reached only after forwarding to the attached views; the one-execution strategy drops
        // the command here.
        this.viewCommands.afterApply(onGetAllQuickActionsCommand);
    }

    @Override
    public void onGetSelectedQuickActions(ArrayList<QuickAction> selectedQuickActionArrayList) {
        QuickActionsView$$State.OnGetSelectedQuickActionsCommand onGetSelectedQuickActionsCommand = new QuickActionsView$$State.OnGetSelectedQuickActionsCommand(selectedQuickActionArrayList);
        this.viewCommands.beforeApply(onGetSelectedQuickActionsCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            QuickActionsView view = (QuickActionsView) iterator.next();
            view.onGetSelectedQuickActions(selectedQuickActionArrayList);
        }

        this.viewCommands.afterApply(onGetSelectedQuickActionsCommand);
    }

    @Override
    public void onSetQuickActionsListResult(boolean result, String error) {
        // The command names its second field message, but it holds this error argument unchanged.
        QuickActionsView$$State.OnSetQuickActionsListResultCommand onSetQuickActionsListResultCommand = new QuickActionsView$$State.OnSetQuickActionsListResultCommand(result, error);
        this.viewCommands.beforeApply(onSetQuickActionsListResultCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            QuickActionsView view = (QuickActionsView) iterator.next();
            // Each view gets the same result flag and error text; nothing here interprets them.
            view.onSetQuickActionsListResult(result, error);
        }

        this.viewCommands.afterApply(onSetQuickActionsListResultCommand);
    }

    @Override
    public void onUpdateQuickActionResult(boolean result, String error) {
        QuickActionsView$$State.OnUpdateQuickActionResultCommand onUpdateQuickActionResultCommand = new QuickActionsView$$State.OnUpdateQuickActionResultCommand(result, error);
        this.viewCommands.beforeApply(onUpdateQuickActionResultCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            QuickActionsView view = (QuickActionsView) iterator.next();
            view.onUpdateQuickActionResult(result, error);
        }

        // Removing the command here keeps a stale update result from being shown again after a
        // reattach.
        this.viewCommands.afterApply(onUpdateQuickActionResultCommand);
    }

    @Override
    public void showLoading() {
        QuickActionsView$$State.ShowLoadingCommand showLoadingCommand = new QuickActionsView$$State.ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            QuickActionsView view = (QuickActionsView) iterator.next();
            view.showLoading();
        }

        this.viewCommands.afterApply(showLoadingCommand);
    }

    public class HideLoadingCommand extends ViewCommand<QuickActionsView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        public void apply(QuickActionsView mvpView) {
            mvpView.hideLoading();
        }
    }

    /**
     * Shaped like OnSetQuickActionsListResultCommand but tagged onUpdateQuickActionResult, so the
     * two kinds of result are queued as separate commands.
     */
    public class OnUpdateQuickActionResultCommand extends ViewCommand<QuickActionsView> {
        public final boolean result;
        public final String message;

        OnUpdateQuickActionResultCommand(boolean result, String message) {
            super("onUpdateQuickActionResult", OneExecutionStateStrategy.class);
            this.result = result;
            this.message = message;
        }

        public void apply(QuickActionsView mvpView) {
            mvpView.onUpdateQuickActionResult(this.result, this.message);
        }
    }

    public class OnSetQuickActionsListResultCommand extends ViewCommand<QuickActionsView> {
        public final boolean result;
        public final String message;

        OnSetQuickActionsListResultCommand(boolean result, String message) {
            super("onSetQuickActionsListResult", OneExecutionStateStrategy.class);
            this.result = result;
            this.message = message;
        }

        public void apply(QuickActionsView mvpView) {
            mvpView.onSetQuickActionsListResult(this.result, this.message);
        }
    }

    /**
     * Kept apart from the full-list command so both can be pending at once and be replayed in the
     * order they were issued.
     */
    public class OnGetSelectedQuickActionsCommand extends ViewCommand<QuickActionsView> {
        public final ArrayList<QuickAction> selectedQuickActionArrayList;

        OnGetSelectedQuickActionsCommand(ArrayList<QuickAction> selectedQuickActionArrayList) {
            super("onGetSelectedQuickActions", OneExecutionStateStrategy.class);
            this.selectedQuickActionArrayList = selectedQuickActionArrayList;
        }

        public void apply(QuickActionsView mvpView) {
            mvpView.onGetSelectedQuickActions(this.selectedQuickActionArrayList);
        }
    }

    public class OnGetAllQuickActionsCommand extends ViewCommand<QuickActionsView> {
        public final ArrayList<QuickAction> allQuickActionArrayList;

        OnGetAllQuickActionsCommand(ArrayList<QuickAction> allQuickActionArrayList) {
            super("onGetAllQuickActions", OneExecutionStateStrategy.class);
            this.allQuickActionArrayList = allQuickActionArrayList;
        }

        public void apply(QuickActionsView mvpView) {
            mvpView.onGetAllQuickActions(this.allQuickActionArrayList);
        }
    }

    /**
     * A command with no payload whose apply simply turns loading on again in the attaching view.
     */
    public class ShowLoadingCommand extends ViewCommand<QuickActionsView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        public void apply(QuickActionsView mvpView) {
            mvpView.showLoading();
        }
    }
}
