/*
 * Queues each call made on the add-auto-deposit screen as a command and forwards it to every
 * attached view. Each method builds its command, passes it to beforeApply, returns if no view is
 * attached, otherwise calls each view and then calls afterApply. All four commands use the
 * one-execution strategy: a call made while no view is attached waits in the queue and is
 * delivered once when a view attaches, and a call delivered straight away is removed again at
 * once.
 */
package ca.com.melvono.celero.pvt.etransfers.autoDeposit.add;

import ca.com.melvono.celero.customNetwork.ResponseObjectResultDefault;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class AddAutoDepositView$$State extends MvpViewState<AddAutoDepositView> implements AddAutoDepositView {
    @Override
    public void showLoading() {
        AddAutoDepositView$$State.ShowLoadingCommand showLoadingCommand = new AddAutoDepositView$$State.ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        // Returning before afterApply leaves the command queued, which is how a request that
        // finishes while the screen is detached still reaches the screen.
        if (hasNotView()) {
            return;
        }

        for (AddAutoDepositView view : views) {
            view.showLoading();
        }
        // afterApply takes the command back out of the queue, because every attached view has
        // already received it.
        viewCommands.afterApply(showLoadingCommand);
    }

    public class ShowLoadingCommand extends ViewCommand<AddAutoDepositView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AddAutoDepositView mvpView) {
            mvpView.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        AddAutoDepositView$$State.HideLoadingCommand hideLoadingCommand = new AddAutoDepositView$$State.HideLoadingCommand();
        viewCommands.beforeApply(hideLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (AddAutoDepositView view : views) {
            view.hideLoading();
        }
        viewCommands.afterApply(hideLoadingCommand);
    }

    public class HideLoadingCommand extends ViewCommand<AddAutoDepositView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AddAutoDepositView mvpView) {
            mvpView.hideLoading();
        }
    }

    @Override
    public void onAddAutoDepositSuccess(ResponseObjectResultDefault responseObjectResultDefault) {
        AddAutoDepositView$$State.OnAddAutoDepositSuccessCommand onAddAutoDepositSuccessCommand = new AddAutoDepositView$$State.OnAddAutoDepositSuccessCommand(responseObjectResultDefault);
        // Success is queued in the same way; because the presenter calls hideLoading first, the
        // queue replays both calls in that order.
        viewCommands.beforeApply(onAddAutoDepositSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for (AddAutoDepositView view : views) {
            view.onAddAutoDepositSuccess(responseObjectResultDefault);
        }
        viewCommands.afterApply(onAddAutoDepositSuccessCommand);
    }

    public class OnAddAutoDepositSuccessCommand extends ViewCommand<AddAutoDepositView> {
        /**
         * Keeps the name responseListContact but holds the ResponseObjectResultDefault result
         * passed to onAddAutoDepositSuccess.
         */
        public final ResponseObjectResultDefault responseListContact;

        OnAddAutoDepositSuccessCommand(ResponseObjectResultDefault responseListContact) {
            super("onAddAutoDepositSuccess", OneExecutionStateStrategy.class);
            this.responseListContact = responseListContact;
        }

        @Override
        public void apply(AddAutoDepositView mvpView) {
            mvpView.onAddAutoDepositSuccess(responseListContact);
        }
    }

    @Override
    public void onAddAutoDepositFailed(String message, ErrorObj errorObj) {
        AddAutoDepositView$$State.OnAddAutoDepositFailedCommand onAddAutoDepositFailedCommand = new AddAutoDepositView$$State.OnAddAutoDepositFailedCommand(message, errorObj);
        viewCommands.beforeApply(onAddAutoDepositFailedCommand);

        if (hasNotView()) {
            return;
        }

        for (AddAutoDepositView view : views) {
            view.onAddAutoDepositFailed(message, errorObj);
        }
        viewCommands.afterApply(onAddAutoDepositFailedCommand);
    }

    public class OnAddAutoDepositFailedCommand extends ViewCommand<AddAutoDepositView> {
        /**
         * Stores the message argument under the name errorMessage; a null error object from the
         * model's empty-body path is kept as null.
         */
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnAddAutoDepositFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onAddAutoDepositFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(AddAutoDepositView mvpView) {
            mvpView.onAddAutoDepositFailed(errorMessage, errorObj);
        }
    }
}
