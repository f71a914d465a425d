/*
 * Puts a view-state layer between the presenter and its attached views. Each view method is
 * wrapped in a ViewCommand and passed to viewCommands.beforeApply. The command is then applied to
 * every attached view, and afterApply is called. All four commands use OneExecutionStateStrategy,
 * under which a command is queued before it is applied and dropped after it is applied, so each
 * one reaches the views once. When no view is attached, the method returns right after
 * beforeApply, so the command stays queued until a view attaches.
 */
package ca.com.melvono.celero.pvt.eStatements.eStatementsDelivery;

import ca.com.melvono.celero.customNetwork.ResponseObjectResultDefault;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * The four overriding methods follow the same steps and differ only in which command they build
 * and which view method they call.
 */
public class UpdateAccountStatementsDeliveryView$$State extends MvpViewState<UpdateAccountStatementsDeliveryView> implements UpdateAccountStatementsDeliveryView {

    @Override
    public void hideLoading() {
        UpdateAccountStatementsDeliveryView$$State.HideLoadingCommand hideLoadingCommand
                = new UpdateAccountStatementsDeliveryView$$State.HideLoadingCommand();
        // Recording the command comes before the attached-view check, so a call made while no view
        // is attached is not lost.
        this.viewCommands.beforeApply(hideLoadingCommand);
        // With no views, afterApply is skipped, which leaves the command queued for a later
        // attach.
        if (hasNotView()) {
            return;
        }

        // Every attached view gets the call directly, in iteration order.
        Iterator iterator = views.iterator();
        while (iterator.hasNext()) {
            UpdateAccountStatementsDeliveryView view = (UpdateAccountStatementsDeliveryView) iterator.next();
            view.hideLoading();
        }

        // Runs only after every attached view has handled the call, so the command is not replayed
        // to them.
        this.viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onUpdateAccountStatementsDeliveryFailed(String msg, ErrorObj errorObj) {
        UpdateAccountStatementsDeliveryView$$State.OnUpdateAccountStatementsDeliveryFailedCommand onUpdateAccountStatementsDeliveryFailedCommand
                = new UpdateAccountStatementsDeliveryView$$State.OnUpdateAccountStatementsDeliveryFailedCommand(msg, errorObj);
        // The message and ErrorObj are kept in the command, so a view that attaches later receives
        // the same values.
        this.viewCommands.beforeApply(onUpdateAccountStatementsDeliveryFailedCommand);
        if (hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();
        while (iterator.hasNext()) {
            UpdateAccountStatementsDeliveryView view = (UpdateAccountStatementsDeliveryView) iterator.next();
            view.onUpdateAccountStatementsDeliveryFailed(msg, errorObj);
        }

        this.viewCommands.afterApply(onUpdateAccountStatementsDeliveryFailedCommand);
    }

    @Override
    public void onUpdateAccountStatementsDeliverySuccess(ResponseObjectResultDefault response) {
        UpdateAccountStatementsDeliveryView$$State.OnUpdateAccountStatementsDeliverySuccessCommand onUpdateAccountStatementsDeliverySuccessCommand
                = new UpdateAccountStatementsDeliveryView$$State.OnUpdateAccountStatementsDeliverySuccessCommand(response);
        // The response is kept in the command until it has been applied.
        this.viewCommands.beforeApply(onUpdateAccountStatementsDeliverySuccessCommand);
        if (hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();
        while (iterator.hasNext()) {
            UpdateAccountStatementsDeliveryView view = (UpdateAccountStatementsDeliveryView) iterator.next();
            view.onUpdateAccountStatementsDeliverySuccess(response);
        }

        this.viewCommands.afterApply(onUpdateAccountStatementsDeliverySuccessCommand);
    }

    @Override
    public void showLoading() {
        UpdateAccountStatementsDeliveryView$$State.ShowLoadingCommand showLoadingCommand
                = new UpdateAccountStatementsDeliveryView$$State.ShowLoadingCommand();
        // showLoading is queued like any result, so a view that attaches after the request started
        // still sees loading.
        this.viewCommands.beforeApply(showLoadingCommand);
        if (hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();
        while (iterator.hasNext()) {
            UpdateAccountStatementsDeliveryView view = (UpdateAccountStatementsDeliveryView) iterator.next();
            view.showLoading();
        }

        this.viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * Replays a failure to a view with the values captured when the command was created.
     */
    public class OnUpdateAccountStatementsDeliveryFailedCommand extends ViewCommand<UpdateAccountStatementsDeliveryView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnUpdateAccountStatementsDeliveryFailedCommand(String msg, ErrorObj errorObj) {
            // The string passed to super is the command's tag, and OneExecutionStateStrategy
            // decides how the command is queued and removed.
            super("onUpdateAccountStatementsDeliveryFailed", OneExecutionStateStrategy.class);
            this.errorMessage = msg;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(UpdateAccountStatementsDeliveryView mvpView) {
            mvpView.onUpdateAccountStatementsDeliveryFailed(this.errorMessage, this.errorObj);
        }
    }

    /**
     * Replays a success to a view with the captured response.
     */
    public class OnUpdateAccountStatementsDeliverySuccessCommand extends ViewCommand<UpdateAccountStatementsDeliveryView> {
        public final ResponseObjectResultDefault response;

        OnUpdateAccountStatementsDeliverySuccessCommand(ResponseObjectResultDefault response) {
            super("onUpdateAccountStatementsDeliverySuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(UpdateAccountStatementsDeliveryView mvpView) {
            mvpView.onUpdateAccountStatementsDeliverySuccess(this.response);
        }
    }

    /**
     * Carries no data; applying it just calls showLoading.
     */
    public class ShowLoadingCommand extends ViewCommand<UpdateAccountStatementsDeliveryView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(UpdateAccountStatementsDeliveryView mvpView) {
            mvpView.showLoading();
        }
    }

    /**
     * Carries no data; applying it just calls hideLoading.
     */
    public class HideLoadingCommand extends ViewCommand<UpdateAccountStatementsDeliveryView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(UpdateAccountStatementsDeliveryView mvpView) {
            mvpView.hideLoading();
        }
    }

}
