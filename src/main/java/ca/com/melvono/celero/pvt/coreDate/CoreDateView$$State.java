/*
 * Moxy view state for CoreDateView. Each of the four view methods wraps its arguments in a
 * command, passes it to viewCommands before and after delivery, and forwards the call to every
 * attached view. All commands use OneExecutionStateStrategy, under which Moxy keeps a command
 * until it has been applied once. A call made while no view is attached is therefore replayed when
 * a view attaches, then dropped.
 */
package ca.com.melvono.celero.pvt.coreDate;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class CoreDateView$$State extends MvpViewState<CoreDateView> implements CoreDateView {
    @Override
    public void hideLoading() {
        CoreDateView$$State.HideLoadingCommand hideLoadingCommand = new CoreDateView$$State.HideLoadingCommand();
        // beforeApply runs ahead of the view check, so the command is recorded even with no view
        // attached. The early return then skips afterApply, which leaves the command queued for
        // the next view that attaches.
        this.viewCommands.beforeApply(hideLoadingCommand);
        if (this.hasNotView()) {
            return;
        }
        // Calls each attached view directly rather than through the command; afterApply then lets
        // the strategy release the delivered command.
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            CoreDateView view = (CoreDateView)iterator.next();
            view.hideLoading();
        }

        this.viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onGetCoreDateFailed(String errorMessage, ErrorObj errorObj) {
        // The failure arguments are stored in the command so a replay delivers the same message
        // and error object.
        CoreDateView$$State.OnGetCoreDateFailedCommand onGetCoreDateFailedCommand = new CoreDateView$$State.OnGetCoreDateFailedCommand(errorMessage, errorObj);
        this.viewCommands.beforeApply(onGetCoreDateFailedCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            CoreDateView view = (CoreDateView)iterator.next();
            view.onGetCoreDateFailed(errorMessage, errorObj);
        }

        this.viewCommands.afterApply(onGetCoreDateFailedCommand);
    }

    @Override
    public void onGetCoreDateSuccess(String coreDate) {
        // Same record, deliver and release order as hideLoading, with the date string kept in the
        // command for a replay.
        CoreDateView$$State.OnGetCoreDateSuccessCommand onGetCoreDateSuccessCommand = new CoreDateView$$State.OnGetCoreDateSuccessCommand(coreDate);
        this.viewCommands.beforeApply(onGetCoreDateSuccessCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            CoreDateView view = (CoreDateView)iterator.next();
            view.onGetCoreDateSuccess(coreDate);
        }

        this.viewCommands.afterApply(onGetCoreDateSuccessCommand);
    }

    @Override
    public void showLoading() {
        CoreDateView$$State.ShowLoadingCommand showLoadingCommand = new CoreDateView$$State.ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            CoreDateView view = (CoreDateView)iterator.next();
            view.showLoading();
        }

        this.viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * Commands are inner classes of the view state; the string passed to super is the command's
     * tag, named after the view method it calls.
     */
    public class ShowLoadingCommand extends ViewCommand<CoreDateView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CoreDateView mvpView) {
            mvpView.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<CoreDateView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CoreDateView mvpView) {
            mvpView.hideLoading();
        }
    }

    /**
     * Holds the failure arguments in final fields so apply can repeat the exact call on a view
     * that attaches later.
     */
    public class OnGetCoreDateFailedCommand extends ViewCommand<CoreDateView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnGetCoreDateFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetCoreDateFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(CoreDateView mvpView) {
            mvpView.onGetCoreDateFailed(errorMessage, errorObj);
        }
    }

    public class OnGetCoreDateSuccessCommand extends ViewCommand<CoreDateView> {
        public final String coreDate;


        OnGetCoreDateSuccessCommand(String coreDate) {
            super("onGetCoreDateSuccess", OneExecutionStateStrategy.class);
            this.coreDate = coreDate;
        }

        @Override
        public void apply(CoreDateView mvpView) {
            mvpView.onGetCoreDateSuccess(coreDate);
        }
    }
}
