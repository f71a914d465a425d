/*
 * Forwards CulturesView calls to attached views and records each one as a command, so a view that
 * attaches later can still receive it. The four methods share one order: build the command, pass
 * it to viewCommands.beforeApply, return if no view is attached, call every view, then call
 * afterApply.
 */
package com.obledor.android.core.features.views.cultures;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.cultures.CulturesOutput;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class CulturesView$$State extends MvpViewState<CulturesView> implements CulturesView {
    @Override
    public void onGetCulturesSuccess(CulturesOutput culturesOutput) {
        OnGetCulturesSuccessCommand command = new OnGetCulturesSuccessCommand(culturesOutput);
        // OneExecutionStateStrategy queues the command at this point, before any view is checked.
        viewCommands.beforeApply(command);

        // Returning here skips afterApply, so the command stays queued and the next attached view
        // gets it once through apply.
        if (hasNotView()) return;

        for (CulturesView v : views) {
            v.onGetCulturesSuccess(culturesOutput);
        }

        // Removes the command after delivery so a view that reattaches does not get the same
        // cultures result twice.
        viewCommands.afterApply(command);
    }

    @Override
    public void onGetCulturesFailed(String errorMessage, ErrorObj errorObj) {
        OnGetCulturesFailedCommand command = new OnGetCulturesFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CulturesView v : views) {
            v.onGetCulturesFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand command = new ShowLoadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CulturesView v : views) {
            v.showLoading();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideLoading() {
        HideLoadingCommand command = new HideLoadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CulturesView v : views) {
            v.hideLoading();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Holds the cultures result for replay; the field is final, so the replayed view receives
     * exactly the object passed to onGetCulturesSuccess.
     */
    public class OnGetCulturesSuccessCommand extends ViewCommand<CulturesView> {

        public final CulturesOutput culturesOutput;

        OnGetCulturesSuccessCommand(CulturesOutput culturesOutput) {
            super("onGetCulturesSuccess", OneExecutionStateStrategy.class);
            this.culturesOutput = culturesOutput;
        }

        @Override
        public void apply(CulturesView mvpView) {
            mvpView.onGetCulturesSuccess(culturesOutput);
        }
    }

    public class OnGetCulturesFailedCommand extends ViewCommand<CulturesView> {

        public final ErrorObj errorObj;
        public final String errorMessage;

        /**
         * Arguments arrive as message then error object, matching the interface order, even though
         * the fields are declared the other way round.
         */
        OnGetCulturesFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetCulturesFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(CulturesView mvpView) {
            // Replays both error values in the order onGetCulturesFailed takes them.
            mvpView.onGetCulturesFailed(errorMessage, errorObj);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<CulturesView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CulturesView mvpView) {
            mvpView.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<CulturesView> {
        HideLoadingCommand() {
            // Like every command here it uses OneExecutionStateStrategy, so a queued hideLoading
            // is delivered once and then discarded.
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CulturesView mvpView) {
            mvpView.hideLoading();
        }
    }
}
