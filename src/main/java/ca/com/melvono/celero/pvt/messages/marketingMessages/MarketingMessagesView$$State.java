/*
 * Stands between MarketingMessagesPresenter and its views, turning each MarketingMessagesView call
 * into a ViewCommand. Every method keeps the same order: build the command, record it with
 * viewCommands.beforeApply, return early if no view is attached, call the method on each attached
 * view, then call afterApply. All four commands use OneExecutionStateStrategy, so under Moxy a
 * command issued while no view is attached is kept and delivered once a view attaches, then
 * dropped instead of replayed on later attaches.
 */
package ca.com.melvono.celero.pvt.messages.marketingMessages;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.messages.MessageListOutput;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class MarketingMessagesView$$State extends MvpViewState<MarketingMessagesView> implements MarketingMessagesView {

    @Override
    public void showLoading() {
        ViewCommand<MarketingMessagesView> command = new ShowLoadingCommand();
        // Recording happens before the no-view check so a command issued while the screen is
        // detached is not lost.
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (MarketingMessagesView view : views) {
            view.showLoading();
        }
        // afterApply is reached only when at least one view received the call; after the early
        // return the command stays queued.
        viewCommands.afterApply(command);
    }

    @Override
    public void onGetMarketingMessagesSuccess(MessageListOutput response) {
        // The MessageListOutput is held in the command so the same object can be handed to a view
        // that attaches later.
        ViewCommand<MarketingMessagesView> command = new OnGetMarketingMessagesSuccessCommand(response);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (MarketingMessagesView view : views) {
            view.onGetMarketingMessagesSuccess(response);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void onGetMarketingMessagesFailed(String errorMessage, ErrorObj errorObj) {
        ViewCommand<MarketingMessagesView> command = new OnGetMarketingMessagesFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (MarketingMessagesView view : views) {
            view.onGetMarketingMessagesFailed(errorMessage, errorObj);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void hideLoading() {
        ViewCommand<MarketingMessagesView> command = new HideLoadingCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (MarketingMessagesView view : views) {
            view.hideLoading();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Each command class stores its method's arguments and repeats the call in apply; the string
     * passed to super is the command's tag and matches the view method name.
     */
    public class HideLoadingCommand extends ViewCommand<MarketingMessagesView> {

        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MarketingMessagesView mvpView) {
            mvpView.hideLoading();
        }
    }

    public class OnGetMarketingMessagesFailedCommand extends ViewCommand<MarketingMessagesView> {
        public final String errorMessage;
        /**
         * Public final fields fixed at creation, so a delayed apply delivers exactly the arguments
         * of the original call.
         */
        public final ErrorObj errorObj;

        OnGetMarketingMessagesFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetMarketingMessagesFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(MarketingMessagesView mvpView) {
            mvpView.onGetMarketingMessagesFailed(errorMessage, errorObj);
        }
    }

    public class OnGetMarketingMessagesSuccessCommand extends ViewCommand<MarketingMessagesView> {
        public final MessageListOutput response;

        OnGetMarketingMessagesSuccessCommand(MessageListOutput response) {
            super("onGetMarketingMessagesSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(MarketingMessagesView mvpView) {
            mvpView.onGetMarketingMessagesSuccess(response);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<MarketingMessagesView> {

        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MarketingMessagesView mvpView) {
            mvpView.showLoading();
        }
    }

}
