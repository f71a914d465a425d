/*
 * Records each call made on the auto-deposit list screen as a command object and forwards it to
 * every attached view, so results that arrive while no view is attached are not lost. Every method
 * follows one order: build the command, hand it to the shared command queue through beforeApply,
 * return early if no view is attached, otherwise call the same method on each attached view and
 * then call afterApply. Each command uses the one-execution strategy, so it stays in the queue
 * only until a view has received it once. The nested command classes hold a call's arguments so
 * that apply can replay it later.
 */
package ca.com.melvono.celero.pvt.etransfers.autoDeposit;

import ca.com.melvono.celero.customNetwork.ResponseObjectResultDefault;
import ca.com.melvono.celero.pvt.etransfers.autoDeposit.list.ResponseListContact;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class AutoDepositView$$State extends MvpViewState<AutoDepositView> implements AutoDepositView
{
    @Override
    public void showLoading()
    {
        // The command is built even when no view is attached, because the queue must hold it for
        // replay when a view attaches.
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        // With no view attached the method stops here, before afterApply, so the command stays
        // queued and is delivered once when a view attaches.
        if (hasNotView()) {
            return;
        }

        for (AutoDepositView view : views)
        {
            view.showLoading();
        }
        // Under the one-execution strategy afterApply removes the command again, so a view that
        // attaches later does not receive this showLoading call a second time.
        viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * Carries no arguments; apply replays showLoading on whichever view the queue hands it.
     */
    public class ShowLoadingCommand extends ViewCommand<AutoDepositView>
    {
        ShowLoadingCommand()
        {
            // The name string identifies the command inside the queue, and the strategy class
            // decides how long the command stays there.
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AutoDepositView mvpView)
        {
            mvpView.showLoading();
        }
    }

    @Override
    public void hideLoading()
    {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        viewCommands.beforeApply(hideLoadingCommand);

        // Same early return as in showLoading: a hideLoading issued while detached waits in the
        // queue and reaches the next view to attach.
        if (hasNotView()) {
            return;
        }

        for (AutoDepositView view : views)
        {
            view.hideLoading();
        }
        viewCommands.afterApply(hideLoadingCommand);
    }

    public class HideLoadingCommand extends ViewCommand<AutoDepositView>
    {
        HideLoadingCommand()
        {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AutoDepositView mvpView)
        {
            mvpView.hideLoading();
        }
    }

    @Override
    public void onContactListAutoDepositSuccess(List<ResponseListContact> responseListContact)
    {
        // The list argument goes into the command as given, so a replay delivers the same list
        // reference the presenter passed.
        OnContactListAutoDepositSuccessCommand onContactListAutoDepositSuccessCommand = new OnContactListAutoDepositSuccessCommand(responseListContact);
        viewCommands.beforeApply(onContactListAutoDepositSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for (AutoDepositView view : views)
        {
            view.onContactListAutoDepositSuccess(responseListContact);
        }
        viewCommands.afterApply(onContactListAutoDepositSuccessCommand);
    }

    public class OnContactListAutoDepositSuccessCommand extends ViewCommand<AutoDepositView>
    {
        /**
         * Holds the caller's list reference unchanged; a null list is stored and replayed as null.
         */
        public final List<ResponseListContact> responseListContact;

        OnContactListAutoDepositSuccessCommand(List<ResponseListContact> responseListContact)
        {
            super("onContactListAutoDepositSuccess", OneExecutionStateStrategy.class);
            this.responseListContact = responseListContact;
        }

        @Override
        public void apply(AutoDepositView mvpView)
        {
            mvpView.onContactListAutoDepositSuccess(responseListContact);
        }
    }

    @Override
    public void onContactListAutoDepositFailed(String errorMessage, ErrorObj errorObj)
    {
        // The message and the error object are captured together and replayed in the same argument
        // order; null values are stored and forwarded unchanged.
        OnContactListAutoDepositFailedCommand onContactListAutoDepositFailedCommand = new OnContactListAutoDepositFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(onContactListAutoDepositFailedCommand);

        if (hasNotView()) {
            return;
        }

        for (AutoDepositView view : views)
        {
            view.onContactListAutoDepositFailed(errorMessage, errorObj);
        }
        viewCommands.afterApply(onContactListAutoDepositFailedCommand);
    }

    public class OnContactListAutoDepositFailedCommand extends ViewCommand<AutoDepositView>
    {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnContactListAutoDepositFailedCommand(String errorMessage, ErrorObj errorObj)
        {
            super("onContactListAutoDepositFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(AutoDepositView mvpView)
        {
            mvpView.onContactListAutoDepositFailed(errorMessage, errorObj);
        }
    }

    @Override
    public void onDeleteReceivedSuccess(ResponseObjectResultDefault responseObjectResultDefault)
    {
        // The delete result is queued like the list result, so a delete that finishes while no
        // view is attached is still reported once.
        OnDeleteReceivedSuccessCommand onDeleteReceivedSuccessCommand = new OnDeleteReceivedSuccessCommand(responseObjectResultDefault);
        viewCommands.beforeApply(onDeleteReceivedSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for (AutoDepositView view : views)
        {
            view.onDeleteReceivedSuccess(responseObjectResultDefault);
        }
        viewCommands.afterApply(onDeleteReceivedSuccessCommand);
    }

    public class OnDeleteReceivedSuccessCommand extends ViewCommand<AutoDepositView>
    {
        public final ResponseObjectResultDefault responseObjectResultDefault;

        OnDeleteReceivedSuccessCommand(ResponseObjectResultDefault responseObjectResultDefault)
        {
            super("onDeleteReceivedSuccess", OneExecutionStateStrategy.class);
            this.responseObjectResultDefault = responseObjectResultDefault;
        }

        @Override
        public void apply(AutoDepositView mvpView)
        {
            mvpView.onDeleteReceivedSuccess(responseObjectResultDefault);
        }
    }

    @Override
    public void onDeleteReceivedFailed(String message, ErrorObj errorObj)
    {
        OnDeleteReceivedFailedCommand onDeleteReceivedFailedCommand = new OnDeleteReceivedFailedCommand(message, errorObj);
        viewCommands.beforeApply(onDeleteReceivedFailedCommand);

        if (hasNotView()) {
            return;
        }

        for (AutoDepositView view : views)
        {
            view.onDeleteReceivedFailed(message, errorObj);
        }
        viewCommands.afterApply(onDeleteReceivedFailedCommand);
    }

    public class OnDeleteReceivedFailedCommand extends ViewCommand<AutoDepositView>
    {
        /**
         * Named errorMessage although the view method's parameter is message; it holds that same
         * string.
         */
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnDeleteReceivedFailedCommand(String errorMessage, ErrorObj errorObj)
        {
            super("onDeleteReceivedFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(AutoDepositView mvpView)
        {
            // Replays the failure with the stored message and error object, in the order the view
            // method expects.
            mvpView.onDeleteReceivedFailed(errorMessage, errorObj);
        }
    }
}
