/*
 * Relays the change-omnichannel-code screen's events to every attached ChangeOmnichannelCodeView:
 * loading state, loading aliases, simulating the change and performing the change. Each public
 * method wraps its arguments in a ViewCommand and registers it with the inherited viewCommands
 * queue. If views are attached, it forwards the call to each one and then marks the command as
 * applied. Every command uses OneExecutionStateStrategy, which in Moxy keeps a command queued
 * until its first delivery and then drops it. Events raised while the screen is detached are
 * therefore delivered once, in arrival order, when a view attaches.
 */
package com.obledor.android.core.features.views.changeOmnichannelCode;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.changeOmnichannelCode.AllUserAliasOutput;
import com.obledor.android.core.model.output.generic.GenericTransactionOutput;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Stands in for the real view on the presenter side. The views collection and the viewCommands
 * queue come from MvpViewState and are shared by all methods below.
 */
public class ChangeOmnichannelCodeView$$State extends MvpViewState<ChangeOmnichannelCodeView> implements ChangeOmnichannelCodeView {
    public void hideLoading() {
        ChangeOmnichannelCodeView$$State.HideLoadingCommand hideLoadingCommand = new ChangeOmnichannelCodeView$$State.HideLoadingCommand();
        // Queueing happens before the attachment check. This ordering is what preserves the event
        // when no view is present.
        this.viewCommands.beforeApply(hideLoadingCommand);
        // hasNotView is true when nothing is attached. In that case the command is left queued for
        // replay.
        if (!this.hasNotView()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                ChangeOmnichannelCodeView view = (ChangeOmnichannelCodeView)iterator.next();
                view.hideLoading();
            }

            // Reached only after the loop. For a one-execution command this removes it from the
            // queue, so a reattach does not call hideLoading again.
            this.viewCommands.afterApply(hideLoadingCommand);
        }
    }

    public void onChangeOmnichannelCodeFailed(String errorMessage, ErrorObj errors) {
        // The message and error object are captured unchanged in the command, so a replayed
        // failure shows the same details as the original call.
        ChangeOmnichannelCodeView$$State.OnChangeOmnichannelCodeFailedCommand onChangeOmnichannelCodeFailedCommand = new ChangeOmnichannelCodeView$$State.OnChangeOmnichannelCodeFailedCommand(errorMessage, errors);
        this.viewCommands.beforeApply(onChangeOmnichannelCodeFailedCommand);
        if (!this.hasNotView()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                ChangeOmnichannelCodeView view = (ChangeOmnichannelCodeView)iterator.next();
                view.onChangeOmnichannelCodeFailed(errorMessage, errors);
            }

            this.viewCommands.afterApply(onChangeOmnichannelCodeFailedCommand);
        }
    }

    public void onChangeOmnichannelCodeSimulationFailed(String errorMessage, ErrorObj errors) {
        // The simulation failure has its own command and tag, separate from the real change
        // failure. A view can therefore tell the two apart even on replay.
        ChangeOmnichannelCodeView$$State.OnChangeOmnichannelCodeSimulationFailedCommand onChangeOmnichannelCodeSimulationFailedCommand = new ChangeOmnichannelCodeView$$State.OnChangeOmnichannelCodeSimulationFailedCommand(errorMessage, errors);
        this.viewCommands.beforeApply(onChangeOmnichannelCodeSimulationFailedCommand);
        if (!this.hasNotView()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                ChangeOmnichannelCodeView view = (ChangeOmnichannelCodeView)iterator.next();
                view.onChangeOmnichannelCodeSimulationFailed(errorMessage, errors);
            }

            this.viewCommands.afterApply(onChangeOmnichannelCodeSimulationFailedCommand);
        }
    }

    public void onChangeOmnichannelCodeSimulationSuccess(GenericTransactionOutput genericTransactionOutput) {
        // The simulation result is held by reference in the command. A view that attaches after
        // the simulation finishes still receives it.
        ChangeOmnichannelCodeView$$State.OnChangeOmnichannelCodeSimulationSuccessCommand onChangeOmnichannelCodeSimulationSuccessCommand = new ChangeOmnichannelCodeView$$State.OnChangeOmnichannelCodeSimulationSuccessCommand(genericTransactionOutput);
        this.viewCommands.beforeApply(onChangeOmnichannelCodeSimulationSuccessCommand);
        if (!this.hasNotView()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                ChangeOmnichannelCodeView view = (ChangeOmnichannelCodeView)iterator.next();
                view.onChangeOmnichannelCodeSimulationSuccess(genericTransactionOutput);
            }

            this.viewCommands.afterApply(onChangeOmnichannelCodeSimulationSuccessCommand);
        }
    }

    public void onChangeOmnichannelCodeSuccess(GenericTransactionOutput genericTransactionOutput) {
        // Uses the same output type as the simulation success but a distinct command and tag.
        // Replay calls onChangeOmnichannelCodeSuccess, not the simulation callback.
        ChangeOmnichannelCodeView$$State.OnChangeOmnichannelCodeSuccessCommand onChangeOmnichannelCodeSuccessCommand = new ChangeOmnichannelCodeView$$State.OnChangeOmnichannelCodeSuccessCommand(genericTransactionOutput);
        this.viewCommands.beforeApply(onChangeOmnichannelCodeSuccessCommand);
        if (!this.hasNotView()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                ChangeOmnichannelCodeView view = (ChangeOmnichannelCodeView)iterator.next();
                view.onChangeOmnichannelCodeSuccess(genericTransactionOutput);
            }

            this.viewCommands.afterApply(onChangeOmnichannelCodeSuccessCommand);
        }
    }

    public void onGetAllUserAliasFailed(String errorMessage, ErrorObj errorObj) {
        // This parameter is named errorObj here, unlike the errors parameter of the other failure
        // methods. It is passed through the same way.
        ChangeOmnichannelCodeView$$State.OnGetAllUserAliasFailedCommand onGetAllUserAliasFailedCommand = new ChangeOmnichannelCodeView$$State.OnGetAllUserAliasFailedCommand(errorMessage, errorObj);
        this.viewCommands.beforeApply(onGetAllUserAliasFailedCommand);
        if (!this.hasNotView()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                ChangeOmnichannelCodeView view = (ChangeOmnichannelCodeView)iterator.next();
                view.onGetAllUserAliasFailed(errorMessage, errorObj);
            }

            this.viewCommands.afterApply(onGetAllUserAliasFailedCommand);
        }
    }

    public void onGetAllUserAliasSuccess(AllUserAliasOutput allUserAliasOutput) {
        // The alias list is stored in the command until delivered. If several loads finish while
        // detached, each result is queued and replayed in order.
        ChangeOmnichannelCodeView$$State.OnGetAllUserAliasSuccessCommand onGetAllUserAliasSuccessCommand = new ChangeOmnichannelCodeView$$State.OnGetAllUserAliasSuccessCommand(allUserAliasOutput);
        this.viewCommands.beforeApply(onGetAllUserAliasSuccessCommand);
        if (!this.hasNotView()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                ChangeOmnichannelCodeView view = (ChangeOmnichannelCodeView)iterator.next();
                view.onGetAllUserAliasSuccess(allUserAliasOutput);
            }

            this.viewCommands.afterApply(onGetAllUserAliasSuccessCommand);
        }
    }

    public void showLoading() {
        // Each call creates a new command, so repeated showLoading calls while detached each queue
        // their own instance.
        ChangeOmnichannelCodeView$$State.ShowLoadingCommand showLoadingCommand = new ChangeOmnichannelCodeView$$State.ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);
        if (!this.hasNotView()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                ChangeOmnichannelCodeView view = (ChangeOmnichannelCodeView)iterator.next();
                view.showLoading();
            }

            this.viewCommands.afterApply(showLoadingCommand);
        }
    }

    /**
     * Holds the arguments of one failed change. The fields are final, so replay uses exactly the
     * values given at call time.
     */
    public class OnChangeOmnichannelCodeFailedCommand extends ViewCommand<ChangeOmnichannelCodeView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnChangeOmnichannelCodeFailedCommand(String errorMessage, ErrorObj errorObj) {
            // The tag string equals the view method name. The strategy class controls how the
            // queue keeps and drops this command.
            super("onChangeOmnichannelCodeFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        public void apply(ChangeOmnichannelCodeView mvpView) {
            mvpView.onChangeOmnichannelCodeFailed(this.errorMessage, this.errorObj);
        }
    }

    /**
     * Simulation failure counterpart of the command above. It has the same fields but its own tag
     * and target method.
     */
    public class OnChangeOmnichannelCodeSimulationFailedCommand extends ViewCommand<ChangeOmnichannelCodeView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnChangeOmnichannelCodeSimulationFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onChangeOmnichannelCodeSimulationFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        /**
         * Invoked by the view state when replaying the queue to a newly attached view.
         */
        public void apply(ChangeOmnichannelCodeView mvpView) {
            mvpView.onChangeOmnichannelCodeSimulationFailed(this.errorMessage, this.errorObj);
        }
    }

    /**
     * Stores the message and error object of a failed alias load for later delivery.
     */
    public class OnGetAllUserAliasFailedCommand extends ViewCommand<ChangeOmnichannelCodeView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnGetAllUserAliasFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetAllUserAliasFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        public void apply(ChangeOmnichannelCodeView mvpView) {
            mvpView.onGetAllUserAliasFailed(this.errorMessage, this.errorObj);
        }
    }

    /**
     * Carries the loaded aliases. Apply passes the same object reference the presenter supplied.
     */
    public class OnGetAllUserAliasSuccessCommand extends ViewCommand<ChangeOmnichannelCodeView> {
        public final AllUserAliasOutput allUserAliasOutput;

        OnGetAllUserAliasSuccessCommand(AllUserAliasOutput allUserAliasOutput) {
            super("onGetAllUserAliasSuccess", OneExecutionStateStrategy.class);
            this.allUserAliasOutput = allUserAliasOutput;
        }

        public void apply(ChangeOmnichannelCodeView mvpView) {
            mvpView.onGetAllUserAliasSuccess(this.allUserAliasOutput);
        }
    }

    /**
     * Success of the real change. Its tag differs from the simulation success command even though
     * both carry a GenericTransactionOutput.
     */
    public class OnChangeOmnichannelCodeSuccessCommand extends ViewCommand<ChangeOmnichannelCodeView> {
        public final GenericTransactionOutput genericTransactionOutput;

        OnChangeOmnichannelCodeSuccessCommand(GenericTransactionOutput genericTransactionOutput) {
            super("onChangeOmnichannelCodeSuccess", OneExecutionStateStrategy.class);
            this.genericTransactionOutput = genericTransactionOutput;
        }

        public void apply(ChangeOmnichannelCodeView mvpView) {
            mvpView.onChangeOmnichannelCodeSuccess(this.genericTransactionOutput);
        }
    }

    /**
     * Success of the simulation step. Replay routes the output to
     * onChangeOmnichannelCodeSimulationSuccess.
     */
    public class OnChangeOmnichannelCodeSimulationSuccessCommand extends ViewCommand<ChangeOmnichannelCodeView> {
        public final GenericTransactionOutput genericTransactionOutput;

        OnChangeOmnichannelCodeSimulationSuccessCommand(GenericTransactionOutput genericTransactionOutput) {
            super("onChangeOmnichannelCodeSimulationSuccess", OneExecutionStateStrategy.class);
            this.genericTransactionOutput = genericTransactionOutput;
        }

        public void apply(ChangeOmnichannelCodeView mvpView) {
            mvpView.onChangeOmnichannelCodeSimulationSuccess(this.genericTransactionOutput);
        }
    }

    /**
     * Carries no data. Its only effect on replay is calling showLoading.
     */
    public class ShowLoadingCommand extends ViewCommand<ChangeOmnichannelCodeView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        public void apply(ChangeOmnichannelCodeView mvpView) {
            mvpView.showLoading();
        }
    }

    /**
     * Carries no data. Replay calls hideLoading.
     */
    public class HideLoadingCommand extends ViewCommand<ChangeOmnichannelCodeView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        public void apply(ChangeOmnichannelCodeView mvpView) {
            mvpView.hideLoading();
        }
    }
}
