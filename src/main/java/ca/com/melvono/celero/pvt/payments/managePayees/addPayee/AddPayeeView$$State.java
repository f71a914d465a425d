/*
 * Acts for AddPayeeView on the presenter side: each call becomes a ViewCommand that is queued,
 * delivered to every attached view and then released. The loading pair and the two payee-list
 * results all follow the same path and all use OneExecutionStateStrategy. As a result, a result
 * produced while no view is attached reaches the next attached view once.
 */
package ca.com.melvono.celero.pvt.payments.managePayees.addPayee;

import ca.com.melvono.celero.objects.payments.Payees.PayeeObject;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class AddPayeeView$$State extends MvpViewState<AddPayeeView> implements AddPayeeView {

    @Override
    public void hideLoading() {

        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // This must come before hasNotView; otherwise a call made with no view attached would be
        // lost rather than kept for the next attach.
        viewCommands.beforeApply(hideLoadingCommand);

        if (hasNotView()) return;

        for (AddPayeeView view : views) {
            view.hideLoading();
        }

        // Clears the delivered command from the queue under the one-execution strategy.
        viewCommands.afterApply(hideLoadingCommand);
    }

    public class HideLoadingCommand extends ViewCommand<AddPayeeView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AddPayeeView mvpView) {
            mvpView.hideLoading();
        }
    }

    @Override
    public void onGetPayeesListFailed(String errorMessage, ErrorObj errorObj) {

        // Captures errorMessage and errorObj so a later replay calls the view with exactly these
        // arguments.
        OnGetPayeesListFailedCommand onGetPayeesListFailedCommand = new OnGetPayeesListFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(onGetPayeesListFailedCommand);

        if (hasNotView()) return;

        for (AddPayeeView view : views) {
            view.onGetPayeesListFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onGetPayeesListFailedCommand);
    }

    public class OnGetPayeesListFailedCommand extends ViewCommand<AddPayeeView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnGetPayeesListFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetPayeesListFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(AddPayeeView mvpView) {
            mvpView.onGetPayeesListFailed(errorMessage, errorObj);
        }
    }

    @Override
    public void onGetPayeesListSuccess(List<PayeeObject> listPayees) {

        // The list reference is held as given, so a replay passes the same list instance to the
        // view.
        OnGetPayeesListSuccessCommand onGetPayeesListSuccessCommand = new OnGetPayeesListSuccessCommand(listPayees);
        viewCommands.beforeApply(onGetPayeesListSuccessCommand);

        // With no view attached, the list stays queued and reaches the next attached view once.
        if (hasNotView()) return;

        for (AddPayeeView view : views) {
            view.onGetPayeesListSuccess(listPayees);
        }

        viewCommands.afterApply(onGetPayeesListSuccessCommand);
    }

    public class OnGetPayeesListSuccessCommand extends ViewCommand<AddPayeeView> {
        public final List<PayeeObject> listPayees;

        OnGetPayeesListSuccessCommand(List<PayeeObject> listPayees) {
            super("onGetPayeesListSuccess", OneExecutionStateStrategy.class);
            this.listPayees = listPayees;
        }

        @Override
        public void apply(AddPayeeView mvpView) {
            mvpView.onGetPayeesListSuccess(listPayees);
        }
    }

    @Override
    public void showLoading() {

        // A view that attaches while calls are queued receives showLoading and hideLoading in the
        // order they were made.
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) return;

        for (AddPayeeView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    public class ShowLoadingCommand extends ViewCommand<AddPayeeView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AddPayeeView mvpView) {
            mvpView.showLoading();
        }
    }
}
