/*
 * Sits between the presenter and any attached views and implements the view interface, so each
 * presenter call becomes a command object. Each method builds its command, registers it with the
 * command queue, calls the same method on every attached view, then tells the queue the command
 * ran. All four commands use Moxy's one-execution strategy. A command issued while no view is
 * attached waits in the queue and is replayed once on the next attach, while one already delivered
 * is dropped.
 */
package ca.com.melvono.celero.pbc.firstTimeLogin.delegate.consult;

import ca.com.melvono.celero.customNetwork.ResponseObjectResult;
import ca.com.melvono.celero.pvt.etransfers.transaction.otp.UserCredentialResponse;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class FirstTimeLoginDelegateView$$State extends MvpViewState<FirstTimeLoginDelegateView> implements FirstTimeLoginDelegateView {
    /**
     * Keeps the credential response so it can be replayed to a view that attaches later; apply
     * calls the matching view method with the stored value.
     */
    public class GetUserCredentialsFirstTimeLoginSuccessCommand extends ViewCommand<FirstTimeLoginDelegateView> {
        public final ResponseObjectResult<UserCredentialResponse> response;

        GetUserCredentialsFirstTimeLoginSuccessCommand(ResponseObjectResult<UserCredentialResponse> response) {
            // The string is the command's tag and matches the view method it replays.
            super("getUserCredentialsFirstTimeLoginSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(FirstTimeLoginDelegateView mvpView) {
            mvpView.getUserCredentialsFirstTimeLoginSuccess(this.response);
        }
    }

    public class GetUserCredentialsFirstTimeLoginFailedCommand extends ViewCommand<FirstTimeLoginDelegateView> {
        public final ErrorObj errorObj;
        /**
         * Passed through unchanged as the view's message argument.
         */
        public final String errorMessage;

        GetUserCredentialsFirstTimeLoginFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("getUserCredentialsFirstTimeLoginFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(FirstTimeLoginDelegateView mvpView) {
            mvpView.getUserCredentialsFirstTimeLoginFailed(this.errorMessage, this.errorObj);
        }
    }

    /**
     * Loader commands carry no data; showLoading and hideLoading are queued separately, so a view
     * attaching later gets both in the order they were issued.
     */
    public class ShowLoadingCommand extends ViewCommand<FirstTimeLoginDelegateView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FirstTimeLoginDelegateView mvpView) {
            mvpView.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<FirstTimeLoginDelegateView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FirstTimeLoginDelegateView mvpView) {
            mvpView.hideLoading();
        }
    }

    @Override
    public void getUserCredentialsFirstTimeLoginSuccess(ResponseObjectResult<UserCredentialResponse> response) {
        GetUserCredentialsFirstTimeLoginSuccessCommand getUserCredentialsFirstTimeLoginSuccessCommand = new GetUserCredentialsFirstTimeLoginSuccessCommand(response);
        // Queued before delivery so that, with no view attached, the command is kept until one
        // attaches.
        this.viewCommands.beforeApply(getUserCredentialsFirstTimeLoginSuccessCommand);
        // hasNotView is true when no view is attached; the loop and afterApply are then skipped
        // and the command stays queued.
        if (!hasNotView()) {
            Iterator iterator = this.views.iterator();
            while (iterator.hasNext()) {
                ((FirstTimeLoginDelegateView) iterator.next()).getUserCredentialsFirstTimeLoginSuccess(response);
            }
            // Runs only after every view has had the call; under this strategy it removes the
            // command so the next attach does not replay it.
            this.viewCommands.afterApply(getUserCredentialsFirstTimeLoginSuccessCommand);
        }
    }

    @Override
    public void getUserCredentialsFirstTimeLoginFailed(String message, ErrorObj errorObj) {
        GetUserCredentialsFirstTimeLoginFailedCommand getUserCredentialsFirstTimeLoginFailedCommand = new GetUserCredentialsFirstTimeLoginFailedCommand(message, errorObj);
        // Same queue-then-deliver steps as the success path; a failure issued while detached
        // reaches the next view once.
        this.viewCommands.beforeApply(getUserCredentialsFirstTimeLoginFailedCommand);
        if (!hasNotView()) {
            Iterator iterator = this.views.iterator();
            while (iterator.hasNext()) {
                ((FirstTimeLoginDelegateView) iterator.next()).getUserCredentialsFirstTimeLoginFailed(message, errorObj);
            }
            this.viewCommands.afterApply(getUserCredentialsFirstTimeLoginFailedCommand);
        }
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);
        if (!hasNotView()) {
            Iterator iterator = this.views.iterator();
            while (iterator.hasNext()) {
                ((FirstTimeLoginDelegateView) iterator.next()).showLoading();
            }
            this.viewCommands.afterApply(showLoadingCommand);
        }
    }

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // Queuing a hide does not remove an earlier queued show; both replay in order.
        this.viewCommands.beforeApply(hideLoadingCommand);
        if (!hasNotView()) {
            Iterator iterator = this.views.iterator();
            while (iterator.hasNext()) {
                ((FirstTimeLoginDelegateView) iterator.next()).hideLoading();
            }
            this.viewCommands.afterApply(hideLoadingCommand);
        }
    }
}
