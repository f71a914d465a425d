/*
 * Queues and forwards the presenter's calls to a VoiceNavigationView: the loading indicator, a
 * successful result, a service failure carrying a message and ErrorObj, and three outcomes without
 * data for an invalid command, an invalid favourite and a missing main account. Each method builds
 * a ViewCommand, hands it to viewCommands before touching any view, calls the same method on every
 * attached view, and then calls afterApply. Every command uses OneExecutionStateStrategy, so a
 * call made while no view is attached waits in the queue and is replayed through apply once, on
 * the next attach.
 */
package com.obledor.android.core.features.views.voiceNavigation;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.voiceNavigation.VoiceNavigationResult;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class VoiceNavigationView$$State extends MvpViewState<VoiceNavigationView> implements VoiceNavigationView {
    @Override
    public void hideLoading() {
        // Registering comes first, so the command is stored whether or not a view can receive it
        // now.
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        this.viewCommands.beforeApply(hideLoadingCommand);
        // An empty views set returns early, skipping afterApply; the hide request then stays
        // pending, so a view that attaches later still gets hideLoading.
        if (hasNotView()) {
            return;
        }
        for (VoiceNavigationView voiceNavigationView : this.views) {
            voiceNavigationView.hideLoading();
        }
        this.viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onVoiceNavigationInvalidCommand() {
        // The command class name repeats Command because the view method itself ends in Command.
        OnVoiceNavigationInvalidCommandCommand onVoiceNavigationInvalidCommandCommand = new OnVoiceNavigationInvalidCommandCommand();
        this.viewCommands.beforeApply(onVoiceNavigationInvalidCommandCommand);
        if (hasNotView()) {
            return;
        }
        // Views are called directly with the original call, not through the command's apply, so a
        // live delivery and a replay take different paths to the same view method.
        for (VoiceNavigationView voiceNavigationView : this.views) {
            voiceNavigationView.onVoiceNavigationInvalidCommand();
        }
        // Reached only after delivery to at least one view; the one-execution strategy then
        // removes the command so it is not replayed.
        this.viewCommands.afterApply(onVoiceNavigationInvalidCommandCommand);
    }

    @Override
    public void onVoiceNavigationInvalidFavourite() {
        OnVoiceNavigationInvalidFavouriteCommand onVoiceNavigationInvalidFavouriteCommand = new OnVoiceNavigationInvalidFavouriteCommand();
        this.viewCommands.beforeApply(onVoiceNavigationInvalidFavouriteCommand);
        if (hasNotView()) {
            return;
        }
        for (VoiceNavigationView voiceNavigationView : this.views) {
            voiceNavigationView.onVoiceNavigationInvalidFavourite();
        }
        this.viewCommands.afterApply(onVoiceNavigationInvalidFavouriteCommand);
    }

    @Override
    public void onVoiceNavigationNoMainAccount() {
        OnVoiceNavigationNoMainAccountCommand onVoiceNavigationNoMainAccountCommand = new OnVoiceNavigationNoMainAccountCommand();
        this.viewCommands.beforeApply(onVoiceNavigationNoMainAccountCommand);
        if (hasNotView()) {
            return;
        }
        for (VoiceNavigationView voiceNavigationView : this.views) {
            voiceNavigationView.onVoiceNavigationNoMainAccount();
        }
        this.viewCommands.afterApply(onVoiceNavigationNoMainAccountCommand);
    }

    @Override
    public void onVoiceNavigationServiceFailed(String str, ErrorObj errorObj) {
        // The message and ErrorObj are stored in the command exactly as given, with no checks, so
        // a replayed failure passes the same values.
        OnVoiceNavigationServiceFailedCommand onVoiceNavigationServiceFailedCommand = new OnVoiceNavigationServiceFailedCommand(str, errorObj);
        this.viewCommands.beforeApply(onVoiceNavigationServiceFailedCommand);
        if (hasNotView()) {
            return;
        }
        for (VoiceNavigationView voiceNavigationView : this.views) {
            voiceNavigationView.onVoiceNavigationServiceFailed(str, errorObj);
        }
        this.viewCommands.afterApply(onVoiceNavigationServiceFailedCommand);
    }

    @Override
    public void onVoiceNavigationSuccess(VoiceNavigationResult voiceNavigationResult) {
        // The result object is held by reference in the command until the queue drops it, so a
        // pending success keeps that result reachable.
        OnVoiceNavigationSuccessCommand onVoiceNavigationSuccessCommand = new OnVoiceNavigationSuccessCommand(voiceNavigationResult);
        this.viewCommands.beforeApply(onVoiceNavigationSuccessCommand);
        if (hasNotView()) {
            return;
        }
        for (VoiceNavigationView voiceNavigationView : this.views) {
            voiceNavigationView.onVoiceNavigationSuccess(voiceNavigationResult);
        }
        this.viewCommands.afterApply(onVoiceNavigationSuccessCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        // A showLoading issued with no view attached stays queued alongside any later hideLoading;
        // both replay in the order they were recorded.
        this.viewCommands.beforeApply(showLoadingCommand);
        if (hasNotView()) {
            return;
        }
        for (VoiceNavigationView voiceNavigationView : this.views) {
            voiceNavigationView.showLoading();
        }
        this.viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * Each nested command pairs a tag with a strategy in its constructor and in apply replays
     * exactly one view call; these classes are what the queue stores.
     */
    public class ShowLoadingCommand extends ViewCommand<VoiceNavigationView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(VoiceNavigationView voiceNavigationView) {
            voiceNavigationView.showLoading();
        }
    }


    public class HideLoadingCommand extends ViewCommand<VoiceNavigationView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(VoiceNavigationView voiceNavigationView) {
            voiceNavigationView.hideLoading();
        }
    }

    /**
     * Takes no arguments, so replaying it needs no stored state.
     */
    public class OnVoiceNavigationInvalidCommandCommand extends ViewCommand<VoiceNavigationView> {
        OnVoiceNavigationInvalidCommandCommand() {
            super("onVoiceNavigationInvalidCommand", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(VoiceNavigationView voiceNavigationView) {
            voiceNavigationView.onVoiceNavigationInvalidCommand();
        }
    }

    public class OnVoiceNavigationInvalidFavouriteCommand extends ViewCommand<VoiceNavigationView> {
        OnVoiceNavigationInvalidFavouriteCommand() {
            super("onVoiceNavigationInvalidFavourite", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(VoiceNavigationView voiceNavigationView) {
            voiceNavigationView.onVoiceNavigationInvalidFavourite();
        }
    }

    public class OnVoiceNavigationNoMainAccountCommand extends ViewCommand<VoiceNavigationView> {
        OnVoiceNavigationNoMainAccountCommand() {
            super("onVoiceNavigationNoMainAccount", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(VoiceNavigationView voiceNavigationView) {
            voiceNavigationView.onVoiceNavigationNoMainAccount();
        }
    }

    /**
     * The public final fields hold the failure details for the lifetime of the queued command and
     * are read back in apply.
     */
    public class OnVoiceNavigationServiceFailedCommand extends ViewCommand<VoiceNavigationView> {
        public final ErrorObj errorObj;
        public final String errorMessage;

        OnVoiceNavigationServiceFailedCommand(String str, ErrorObj errorObj) {
            super("onVoiceNavigationServiceFailed", OneExecutionStateStrategy.class);
            this.errorMessage = str;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(VoiceNavigationView voiceNavigationView) {
            voiceNavigationView.onVoiceNavigationServiceFailed(this.errorMessage, this.errorObj);
        }
    }

    public class OnVoiceNavigationSuccessCommand extends ViewCommand<VoiceNavigationView> {
        public final VoiceNavigationResult voiceNavigationResult;

        OnVoiceNavigationSuccessCommand(VoiceNavigationResult voiceNavigationResult) {
            super("onVoiceNavigationSuccess", OneExecutionStateStrategy.class);
            this.voiceNavigationResult = voiceNavigationResult;
        }

        @Override
        public void apply(VoiceNavigationView voiceNavigationView) {
            voiceNavigationView.onVoiceNavigationSuccess(this.voiceNavigationResult);
        }
    }

}
