/*
 * Stands in for GetCardSettingsView between the presenter and any attached views. Each view method
 * wraps its call in a command and registers it with viewCommands. If views are attached, it calls
 * the method on every one of them and then marks the command applied. All four commands use
 * OneExecutionStateStrategy. A call made while no view is attached therefore stays queued, is
 * replayed once when a view attaches, and is then dropped.
 */
package ca.com.melvono.celero.newbase.pvt.more.lockNBlock.getCardSettings.mvp;

import ca.com.melvono.celero.customNetwork.ResponseObjectResult;
import ca.com.melvono.celero.newbase.pvt.more.lockNBlock.getCardSettings.objects.GetCardSettingsResponse;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * View state for {@link GetCardSettingsView}
 * Methods calls redirects to {@link GetCardSettingsView}.
 */
public class GetCardSettingsView$$State extends MvpViewState<GetCardSettingsView> implements GetCardSettingsView {
    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // Registering the command before the view check is what keeps it queued when no view is
        // attached. The early return skips afterApply, so the command stays pending.
        viewCommands.beforeApply(hideLoadingCommand);

        if (hasNotView()) return;

        for (GetCardSettingsView $$view : views) {
            $$view.hideLoading();
        }

        // afterApply lets the strategy drop the command once the attached views have run it, so a
        // later attach does not hide loading a second time.
        viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onGetCardSettingsFailed(int componentTag, String errorMessage, ErrorObj errorObj) {
        // The arguments are captured in the command, so a replay to a view that attaches later
        // passes the same tag, message and error object.
        OnGetCardSettingsFailedCommand onGetCardSettingsFailedCommand = new OnGetCardSettingsFailedCommand(componentTag, errorMessage, errorObj);
        viewCommands.beforeApply(onGetCardSettingsFailedCommand);

        if (hasNotView()) return;

        for (GetCardSettingsView $$view : views) {
            $$view.onGetCardSettingsFailed(componentTag, errorMessage, errorObj);
        }

        viewCommands.afterApply(onGetCardSettingsFailedCommand);
    }

    @Override
    public void onGetCardSettingsSuccess(int componentTag, ResponseObjectResult<GetCardSettingsResponse> response) {
        // As on the failure path, the command keeps a reference to the response object until it is
        // applied.
        OnGetCardSettingsSuccessCommand onGetCardSettingsSuccessCommand = new OnGetCardSettingsSuccessCommand(componentTag, response);
        viewCommands.beforeApply(onGetCardSettingsSuccessCommand);

        if (hasNotView()) return;

        for (GetCardSettingsView $$view : views) {
            $$view.onGetCardSettingsSuccess(componentTag, response);
        }

        viewCommands.afterApply(onGetCardSettingsSuccessCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) return;

        for (GetCardSettingsView $$view : views) {
            $$view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * Replays hideLoading. The string passed to super is the tag the strategy uses to identify
     * this command.
     */
    public class HideLoadingCommand extends ViewCommand<GetCardSettingsView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(GetCardSettingsView $$view) {
            $$view.hideLoading();
        }
    }

    /**
     * Holds the failure arguments in final fields so apply can repeat the exact call later.
     */
    public class OnGetCardSettingsFailedCommand extends ViewCommand<GetCardSettingsView> {
        public final int componentTag;

        public final String errorMessage;

        public final ErrorObj errorObj;

        OnGetCardSettingsFailedCommand(int componentTag, String errorMessage, ErrorObj errorObj) {
            super("onGetCardSettingsFailed", OneExecutionStateStrategy.class);
            this.componentTag = componentTag;
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(GetCardSettingsView $$view) {
            $$view.onGetCardSettingsFailed(componentTag, errorMessage, errorObj);
        }
    }

    /**
     * Holds the tag and response so apply can deliver them to a view that attaches after the
     * request has finished.
     */
    public class OnGetCardSettingsSuccessCommand extends ViewCommand<GetCardSettingsView> {
        public final int componentTag;

        public final ResponseObjectResult<GetCardSettingsResponse> response;

        OnGetCardSettingsSuccessCommand(int componentTag, ResponseObjectResult<GetCardSettingsResponse> response) {
            super("onGetCardSettingsSuccess", OneExecutionStateStrategy.class);
            this.componentTag = componentTag;
            this.response = response;
        }

        @Override
        public void apply(GetCardSettingsView $$view) {
            $$view.onGetCardSettingsSuccess(componentTag, response);
        }
    }

    /**
     * Replays showLoading, using the same one-shot strategy as the other commands.
     */
    public class ShowLoadingCommand extends ViewCommand<GetCardSettingsView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(GetCardSettingsView $$view) {
            $$view.showLoading();
        }
    }
}
