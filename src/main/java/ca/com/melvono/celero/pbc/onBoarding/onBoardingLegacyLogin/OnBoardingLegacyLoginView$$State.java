/*
 * Sits between the presenter and its attached views. Each view method wraps its arguments in a
 * command, records it in the view command queue, forwards the call to every attached view, then
 * lets the queue release it. All five commands use OneExecutionStateStrategy, so a command issued
 * with no view attached waits in the queue, runs once on the next attach, and is then removed. The
 * inner command classes hold the arguments needed for that later replay.
 */
package ca.com.melvono.celero.pbc.onBoarding.onBoardingLegacyLogin;

import ca.com.melvono.celero.customNetwork.ResponseObjectResultDefault;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class OnBoardingLegacyLoginView$$State extends MvpViewState<OnBoardingLegacyLoginView> implements OnBoardingLegacyLoginView {
    public OnBoardingLegacyLoginView$$State() {
    }

    public void hideLoading() {
        OnBoardingLegacyLoginView$$State.HideLoadingCommand hideLoadingCommand = new OnBoardingLegacyLoginView$$State.HideLoadingCommand();
        // Recording the command before the early return is what keeps it for a view that is not
        // attached yet.
        this.viewCommands.beforeApply(hideLoadingCommand);
        // With no attached view the call ends here and the command stays queued for replay.
        if (this.hasNotView()) {
            return;
        }

        // Each attached view gets the same call, in the collection's iteration order.
        Iterator iterator = this.views.iterator();
        while (iterator.hasNext()) {
            OnBoardingLegacyLoginView view = (OnBoardingLegacyLoginView) iterator.next();
            view.hideLoading();
        }
        // Under the one-execution strategy this removes the command, so a view attaching later
        // does not hide loading a second time.
        this.viewCommands.afterApply(hideLoadingCommand);
    }

    public void onLegacyLoginFailed(String errorMessage, ErrorObj errorObj) {
        OnLegacyLoginFailedCommand onLegacyLoginFailedCommand = new OnLegacyLoginFailedCommand(errorMessage, errorObj);
        // Follows the same record, forward and release sequence as hideLoading. The error message
        // and ErrorObj travel with the command so a late view still receives them.
        this.viewCommands.beforeApply(onLegacyLoginFailedCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();
        while (iterator.hasNext()) {
            OnBoardingLegacyLoginView view = (OnBoardingLegacyLoginView) iterator.next();
            view.onLegacyLoginFailed(errorMessage, errorObj);
        }
        this.viewCommands.afterApply(onLegacyLoginFailedCommand);
    }

    public void onLegacyLoginSuccess(ResponseObjectResultDefault responseObjectResultDefault) {
        OnBoardingLegacyLoginView$$State.OnLegacyLoginSuccessCommand onLegacyLoginSuccessCommand = new OnBoardingLegacyLoginView$$State.OnLegacyLoginSuccessCommand(responseObjectResultDefault);
        // A success that arrives with no view attached is held and delivered once on attach rather
        // than lost.
        this.viewCommands.beforeApply(onLegacyLoginSuccessCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            OnBoardingLegacyLoginView view = (OnBoardingLegacyLoginView) iterator.next();
            view.onLegacyLoginSuccess(responseObjectResultDefault);
        }
        this.viewCommands.afterApply(onLegacyLoginSuccessCommand);
    }

    public void showErrorMessage(String errorMessage) {
        OnBoardingLegacyLoginView$$State.ShowErrorMessageCommand showErrorMessageCommand = new OnBoardingLegacyLoginView$$State.ShowErrorMessageCommand(errorMessage);
        // Follows the same sequence, carrying only the error message.
        this.viewCommands.beforeApply(showErrorMessageCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();
        while (iterator.hasNext()) {
            OnBoardingLegacyLoginView view = (OnBoardingLegacyLoginView) iterator.next();
            view.showErrorMessage(errorMessage);
        }
        this.viewCommands.afterApply(showErrorMessageCommand);
    }

    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        // Queued like the rest. If showLoading and hideLoading both arrive with no view attached,
        // a view attaching later gets both, in that order.
        this.viewCommands.beforeApply(showLoadingCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();
        while (iterator.hasNext()) {
            OnBoardingLegacyLoginView view = (OnBoardingLegacyLoginView) iterator.next();
            view.showLoading();
        }
        this.viewCommands.afterApply(showLoadingCommand);
    }


    public class HideLoadingCommand extends ViewCommand<OnBoardingLegacyLoginView> {
        HideLoadingCommand() {
            // The string tag names the view method and the class argument picks the queue
            // strategy; the other commands follow the same pattern.
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        public void apply(OnBoardingLegacyLoginView mvpView) {
            mvpView.hideLoading();
        }
    }

    public class OnLegacyLoginFailedCommand extends ViewCommand<OnBoardingLegacyLoginView> {
        /**
         * Public final fields keep the arguments fixed until replay.
         */
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnLegacyLoginFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onLegacyLoginFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        public void apply(OnBoardingLegacyLoginView mvpView) {
            mvpView.onLegacyLoginFailed(this.errorMessage, this.errorObj);
        }
    }

    public class OnLegacyLoginSuccessCommand extends ViewCommand<OnBoardingLegacyLoginView> {
        /**
         * The response object is held by reference until the command runs.
         */
        public final ResponseObjectResultDefault responseObjectResultDefault;

        OnLegacyLoginSuccessCommand(ResponseObjectResultDefault responseObjectResultDefault) {
            super("onLegacyLoginSuccess", OneExecutionStateStrategy.class);
            this.responseObjectResultDefault = responseObjectResultDefault;
        }

        public void apply(OnBoardingLegacyLoginView mvpView) {
            mvpView.onLegacyLoginSuccess(this.responseObjectResultDefault);
        }
    }

    public class ShowErrorMessageCommand extends ViewCommand<OnBoardingLegacyLoginView> {
        public final String errorMessage;

        ShowErrorMessageCommand(String errorMessage) {
            super("showErrorMessage", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
        }

        public void apply(OnBoardingLegacyLoginView mvpView) {
            mvpView.showErrorMessage(this.errorMessage);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<OnBoardingLegacyLoginView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        public void apply(OnBoardingLegacyLoginView mvpView) {
            mvpView.showLoading();
        }
    }
}
