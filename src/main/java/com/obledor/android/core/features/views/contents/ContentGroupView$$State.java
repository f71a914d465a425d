/*
 * Holds ContentGroupView calls so that calls made while no screen is attached are not lost. Each
 * of the four methods wraps its call and arguments in a command object and hands it to the shared
 * viewCommands queue through beforeApply. It then forwards the call to every view in views and
 * reports it through afterApply. Under OneExecutionStateStrategy a command stays queued only until
 * some view has run it. A call made with no view attached is therefore replayed once, through the
 * command's apply method, when a view arrives later.
 */
package com.obledor.android.core.features.views.contents;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.contents.ResponseContentGroup;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class ContentGroupView$$State
        extends MvpViewState<ContentGroupView>
        implements ContentGroupView {

    @Override
    public void hideLoading() {
        ContentGroupView$$State.HideLoadingCommand hideLoadingCommand = new ContentGroupView$$State.HideLoadingCommand();
        // beforeApply runs before the view check because it is what stores the command; skipping
        // it here would drop calls made while no view is attached.
        this.viewCommands.beforeApply(hideLoadingCommand);
        // With no view attached the method stops here and never reaches afterApply, so the command
        // stays queued for the next view to attach.
        if (this.hasNotView()) {
            return;
        }

        Iterator<ContentGroupView> iterator = this.views.iterator();

        while (iterator.hasNext()) {
            ContentGroupView view = iterator.next();
            view.hideLoading();
        }

        // afterApply lets the strategy drop the command now that the attached views have received
        // it, so it is not replayed on a later attach.
        this.viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onGetContentGroupFailed(String errorMessage, ErrorObj errorObj) {
        // Arguments are stored in the command as given, with no null checks, so a replay passes
        // the same message and error object.
        ContentGroupView$$State.OnGetContentGroupFailedCommand onGetContentGroupFailedCommand = new ContentGroupView$$State.OnGetContentGroupFailedCommand(errorMessage, errorObj);
        this.viewCommands.beforeApply(onGetContentGroupFailedCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator<ContentGroupView> iterator = this.views.iterator();

        while (iterator.hasNext()) {
            ContentGroupView view = iterator.next();
            view.onGetContentGroupFailed(errorMessage, errorObj);
        }

        this.viewCommands.afterApply(onGetContentGroupFailedCommand);
    }

    @Override
    public void onGetContentGroupSuccess(ResponseContentGroup response) {
        ContentGroupView$$State.OnGetContentGroupSuccessCommand onGetContentGroupSuccessCommand = new ContentGroupView$$State.OnGetContentGroupSuccessCommand(response);
        this.viewCommands.beforeApply(onGetContentGroupSuccessCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator<ContentGroupView> iterator = this.views.iterator();

        while (iterator.hasNext()) {
            ContentGroupView view = iterator.next();
            view.onGetContentGroupSuccess(response);
        }

        this.viewCommands.afterApply(onGetContentGroupSuccessCommand);
    }

    @Override
    public void showLoading() {
        ContentGroupView$$State.ShowLoadingCommand showLoadingCommand = new ContentGroupView$$State.ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator<ContentGroupView> iterator = this.views.iterator();

        while (iterator.hasNext()) {
            ContentGroupView view = iterator.next();
            view.showLoading();
        }

        this.viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * Each nested command pairs a tag with OneExecutionStateStrategy; its apply repeats the
     * matching call on one view when the queue is replayed.
     */
    public class HideLoadingCommand
            extends ViewCommand<ContentGroupView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        public void apply(ContentGroupView view) {
            view.hideLoading();
        }
    }

    public class OnGetContentGroupFailedCommand
            extends ViewCommand<ContentGroupView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnGetContentGroupFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetContentGroupFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        public void apply(ContentGroupView view) {
            view.onGetContentGroupFailed(errorMessage, errorObj);
        }
    }

    public class OnGetContentGroupSuccessCommand
            extends ViewCommand<ContentGroupView> {
        /**
         * The command keeps the response reference itself, so a replayed success shows whatever
         * state that object has at replay time.
         */
        public final ResponseContentGroup response;

        OnGetContentGroupSuccessCommand(ResponseContentGroup response) {
            super("onGetContentGroupSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        public void apply(ContentGroupView view) {
            view.onGetContentGroupSuccess(response);
        }
    }

    public class ShowLoadingCommand
            extends ViewCommand<ContentGroupView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        public void apply(ContentGroupView view) {
            view.showLoading();
        }
    }
}
