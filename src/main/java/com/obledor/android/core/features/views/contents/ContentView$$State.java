/*
 * Buffers ContentView calls for a screen that may come and go. showLoading, hideLoading,
 * onGetContentSuccess and onGetContentFailed each follow the same sequence. Each builds a command
 * holding the arguments and queues it with viewCommands.beforeApply. If any views are attached, it
 * calls the same method on each view in views and finishes with viewCommands.afterApply. Commands
 * left queued because no view was attached are later run through their apply methods, one view at
 * a time.
 */
package com.obledor.android.core.features.views.contents;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.contents.ResponseContent;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class ContentView$$State
        extends MvpViewState<ContentView>
        implements ContentView {

    /**
     * Order matters in each method below: queue first, then deliver, then release; moving the view
     * check above beforeApply would lose calls made between screens.
     */
    @Override
    public void hideLoading() {
        ContentView$$State.HideLoadingCommand hideLoadingCommand = new ContentView$$State.HideLoadingCommand();
        this.viewCommands.beforeApply(hideLoadingCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator<ContentView> iterator = this.views.iterator();

        // Every attached view receives the call in the iteration order of views; an exception
        // thrown by one view stops delivery to the rest and skips afterApply.
        while (iterator.hasNext()) {
            ContentView view = iterator.next();
            view.hideLoading();
        }

        this.viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onGetContentFailed(String errorMessage, ErrorObj errorObj) {
        ContentView$$State.OnGetContentFailedCommand onGetContentFailedCommand = new ContentView$$State.OnGetContentFailedCommand(errorMessage, errorObj);
        this.viewCommands.beforeApply(onGetContentFailedCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator<ContentView> iterator = this.views.iterator();

        while (iterator.hasNext()) {
            ContentView view = iterator.next();
            view.onGetContentFailed(errorMessage, errorObj);
        }

        this.viewCommands.afterApply(onGetContentFailedCommand);
    }

    @Override
    public void onGetContentSuccess(ResponseContent response) {
        ContentView$$State.OnGetContentSuccessCommand onGetContentSuccessCommand = new ContentView$$State.OnGetContentSuccessCommand(response);
        this.viewCommands.beforeApply(onGetContentSuccessCommand);
        // No view means no delivery yet; the success command waits in the queue so the response
        // reaches a view when one attaches.
        if (this.hasNotView()) {
            return;
        }

        Iterator<ContentView> iterator = this.views.iterator();

        while (iterator.hasNext()) {
            ContentView view = iterator.next();
            view.onGetContentSuccess(response);
        }

        this.viewCommands.afterApply(onGetContentSuccessCommand);
    }

    @Override
    public void showLoading() {
        ContentView$$State.ShowLoadingCommand showLoadingCommand = new ContentView$$State.ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator<ContentView> iterator = this.views.iterator();

        while (iterator.hasNext()) {
            ContentView view = iterator.next();
            view.showLoading();
        }

        this.viewCommands.afterApply(showLoadingCommand);
    }

    public class HideLoadingCommand
            extends ViewCommand<ContentView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        public void apply(ContentView view) {
            view.hideLoading();
        }
    }

    /**
     * Holds the failure arguments exactly as passed so a replay reproduces the original call,
     * including any null values.
     */
    public class OnGetContentFailedCommand
            extends ViewCommand<ContentView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnGetContentFailedCommand(String errorMessage, ErrorObj errorObj) {
            // The first argument is the tag the command is known by in the queue;
            // OneExecutionStateStrategy removes the command once afterApply reports it delivered.
            super("onGetContentFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        public void apply(ContentView view) {
            view.onGetContentFailed(errorMessage, errorObj);
        }
    }

    public class OnGetContentSuccessCommand
            extends ViewCommand<ContentView> {
        public final ResponseContent response;

        OnGetContentSuccessCommand(ResponseContent response) {
            super("onGetContentSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        public void apply(ContentView view) {
            view.onGetContentSuccess(response);
        }
    }

    /**
     * Takes no arguments, so every queued instance replays as a plain showLoading call.
     */
    public class ShowLoadingCommand
            extends ViewCommand<ContentView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        public void apply(ContentView view) {
            view.showLoading();
        }
    }
}
