/*
 * Relays the grouping-type presenter's calls to any attached OpenAccountGroupingTypeView through
 * Moxy commands: each method builds a command holding its arguments, records it in viewCommands,
 * calls every attached view directly, then marks the command applied. Because every command uses
 * OneExecutionStateStrategy, a call made while no view is attached is held and replayed once on
 * attach, and a delivered command is not repeated for views that attach later.
 */
package ca.com.melvono.celero.pvt.accounts.open.groupingType;

import ca.com.melvono.celero.objects.accounts.open.groupingType.MinorType;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import java.util.ArrayList;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class OpenAccountGroupingTypeView$$State extends MvpViewState<OpenAccountGroupingTypeView> implements OpenAccountGroupingTypeView {

    @Override
    public void onOpenAccountGroupingTypeSuccess(ArrayList<MinorType> minorTypesList) {
        OnOpenAccountGroupingTypeSuccessCommand command = new OnOpenAccountGroupingTypeSuccessCommand(minorTypesList);
        // Recorded first so the list still reaches a view that attaches after the response.
        viewCommands.beforeApply(command);

        // With no view, returning here skips afterApply, which keeps the command queued.
        if (hasNotView()) {
            return;
        }

        for (OpenAccountGroupingTypeView view : views) {
            view.onOpenAccountGroupingTypeSuccess(minorTypesList);
        }

        // afterApply after the loop removes the command under the one-shot strategy.
        viewCommands.afterApply(command);
    }

    public class OnOpenAccountGroupingTypeSuccessCommand extends ViewCommand<OpenAccountGroupingTypeView> {
        /**
         * Holds the same list reference that was passed in, with no copy, so a replay hands the
         * view that list object.
         */
        public final ArrayList<MinorType> minorTypes;

        OnOpenAccountGroupingTypeSuccessCommand(ArrayList<MinorType> minorTypesList) {
            super("onOpenAccountGroupingTypeSuccess", OneExecutionStateStrategy.class);
            this.minorTypes = minorTypesList;
        }

        @Override
        public void apply(OpenAccountGroupingTypeView view) {
            view.onOpenAccountGroupingTypeSuccess(minorTypes);
        }
    }


    @Override
    public void onOpenAccountGroupingTypeFailed(String message, ErrorObj errorObj) {
        OnOpenAccountGroupingTypeFailedCommand command = new OnOpenAccountGroupingTypeFailedCommand(message, errorObj);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OpenAccountGroupingTypeView view : views) {
            view.onOpenAccountGroupingTypeFailed(message, errorObj);
        }

        viewCommands.afterApply(command);
    }

    public class OnOpenAccountGroupingTypeFailedCommand extends ViewCommand<OpenAccountGroupingTypeView> {
        /**
         * Message and ErrorObj are kept together so a replayed failure matches the original call's
         * arguments.
         */
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnOpenAccountGroupingTypeFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onOpenAccountGroupingTypeFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(OpenAccountGroupingTypeView view) {
            view.onOpenAccountGroupingTypeFailed(errorMessage, errorObj);
        }
    }


    @Override
    public void showLoading() {
        // If the view stays detached for a whole request, it later receives showLoading,
        // hideLoading and the result in the order the presenter sent them.
        ShowLoadingCommand command = new ShowLoadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OpenAccountGroupingTypeView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(command);
    }

    public class ShowLoadingCommand extends ViewCommand<OpenAccountGroupingTypeView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OpenAccountGroupingTypeView view) {
            view.showLoading();
        }
    }


    @Override
    public void hideLoading() {
        // A new command is created per call, so repeated calls each queue their own entry.
        HideLoadingCommand command = new HideLoadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OpenAccountGroupingTypeView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(command);
    }

    public class HideLoadingCommand extends ViewCommand<OpenAccountGroupingTypeView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OpenAccountGroupingTypeView view) {
            view.hideLoading();
        }
    }


}
