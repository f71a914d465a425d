/*
 * Implements GenericTableView by turning each view call into a command object that is recorded and
 * then applied to every attached view. Each method follows the same order: build the command with
 * its arguments, pass it to viewCommands.beforeApply, return early if no view is attached, call
 * the method on each view, then pass the command to afterApply. All four commands use
 * OneExecutionStateStrategy. In Moxy this means a command issued while no view is attached is kept
 * and replayed once on attach. A command that was already delivered is not replayed later, for
 * example after the screen is recreated.
 */
package ca.com.melvono.celero.pbc.genericTable;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.GenericItem;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class GenericTableView$$State extends MvpViewState<ca.com.melvono.celero.pbc.genericTable.GenericTableView> implements ca.com.melvono.celero.pbc.genericTable.GenericTableView
{
    @Override
    public void hideLoading() {
        ca.com.melvono.celero.pbc.genericTable.GenericTableView$$State.HideLoadingCommand hideLoadingCommand
                = new ca.com.melvono.celero.pbc.genericTable.GenericTableView$$State.HideLoadingCommand();
        // beforeApply must run before the no-view check so that the command is queued even when
        // nothing is attached to receive it yet.
        viewCommands.beforeApply(hideLoadingCommand);

        if (hasNotView()) {
            return;
        }


        for(ca.com.melvono.celero.pbc.genericTable.GenericTableView view : views) {
            view.hideLoading();
        }


        // afterApply lets the strategy drop the command now that every attached view has received
        // it.
        viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onGetGenericTablesResultFailed(String message, ErrorObj errorObj, int tableType) {
        ca.com.melvono.celero.pbc.genericTable.GenericTableView$$State.OnGetGenericTablesResultFailedCommand onGetGenericTablesResultFailedCommand
                = new ca.com.melvono.celero.pbc.genericTable.GenericTableView$$State.OnGetGenericTablesResultFailedCommand(message, errorObj, tableType);
        // This follows the same sequence as hideLoading; the three arguments are stored in the
        // command before any view sees them.
        viewCommands.beforeApply(onGetGenericTablesResultFailedCommand);

        if (hasNotView()) {
            return;
        }


        for(ca.com.melvono.celero.pbc.genericTable.GenericTableView view : views) {
            view.onGetGenericTablesResultFailed(message, errorObj, tableType);
        }


        viewCommands.afterApply(onGetGenericTablesResultFailedCommand);
    }

    @Override
    public void onGetGenericTablesResultSuccess(List<GenericItem> genericItemsList, int tableType) {
        // The command holds the list by reference, so a replay passes the same list object the
        // presenter supplied.
        ca.com.melvono.celero.pbc.genericTable.GenericTableView$$State.OnGetGenericTablesResultSuccessCommand onGetGenericTablesResultSuccessCommand
                = new ca.com.melvono.celero.pbc.genericTable.GenericTableView$$State.OnGetGenericTablesResultSuccessCommand(genericItemsList, tableType);
        viewCommands.beforeApply(onGetGenericTablesResultSuccessCommand);

        if (hasNotView()) {
            return;
        }


        for(ca.com.melvono.celero.pbc.genericTable.GenericTableView view : views) {
            view.onGetGenericTablesResultSuccess(genericItemsList, tableType);
        }


        viewCommands.afterApply(onGetGenericTablesResultSuccessCommand);
    }

    @Override
    public void showLoading() {
        ca.com.melvono.celero.pbc.genericTable.GenericTableView$$State.ShowLoadingCommand showLoadingCommand
                = new ca.com.melvono.celero.pbc.genericTable.GenericTableView$$State.ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) {
            return;
        }


        for(ca.com.melvono.celero.pbc.genericTable.GenericTableView view : views) {
            view.showLoading();
        }


        viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * Captures the failure arguments so the call can be replayed to a view that attaches later;
     * errorMessage carries the view method's message argument.
     */
    public class OnGetGenericTablesResultFailedCommand extends ViewCommand<ca.com.melvono.celero.pbc.genericTable.GenericTableView> {
        public final String errorMessage;
        public final ErrorObj errorObj;
        public final int tableType;
        OnGetGenericTablesResultFailedCommand(String errorMessage, ErrorObj errorObj, int tableType)         {
            // The tag string names the view method this command reproduces, and the strategy class
            // decides how long the command stays queued.
            super("onGetGenericTablesResultFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
            this.tableType = tableType;
        }

        @Override
        public void apply(ca.com.melvono.celero.pbc.genericTable.GenericTableView view) {
            view.onGetGenericTablesResultFailed(errorMessage, errorObj, tableType);
        }
    }

    /**
     * Carries no data because showLoading takes no arguments.
     */
    public class ShowLoadingCommand extends ViewCommand<ca.com.melvono.celero.pbc.genericTable.GenericTableView> {
        ShowLoadingCommand()         {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ca.com.melvono.celero.pbc.genericTable.GenericTableView view) {
            view.showLoading();
        }
    }

    /**
     * Holds the success list and the table type for a deferred apply to a view.
     */
    public class OnGetGenericTablesResultSuccessCommand extends ViewCommand<ca.com.melvono.celero.pbc.genericTable.GenericTableView> {
        public final List<GenericItem> genericItems;
        public final int tableType;
        OnGetGenericTablesResultSuccessCommand(List<GenericItem> genericItems, int tableType)         {
            super("onGetGenericTablesResultSuccess", OneExecutionStateStrategy.class);
            this.genericItems = genericItems;
            this.tableType = tableType;
        }

        @Override
        public void apply(ca.com.melvono.celero.pbc.genericTable.GenericTableView view) {
            view.onGetGenericTablesResultSuccess(genericItems, tableType);
        }
    }

    public class HideLoadingCommand extends ViewCommand<ca.com.melvono.celero.pbc.genericTable.GenericTableView> {
        HideLoadingCommand()         {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ca.com.melvono.celero.pbc.genericTable.GenericTableView view) {
            view.hideLoading();
        }
    }
}
