/*
 * Forwards the two outcomes of loading release notes, a failure carrying a message and an ErrorObj
 * or a success carrying a ReleaseNotesOutput, to all attached ReleaseNotesView instances. Each
 * outcome is also queued as a one-execution Moxy command. A call made while no view is attached
 * returns before afterApply, which leaves the command in viewCommands to be applied once when a
 * view attaches. Otherwise afterApply removes it after the direct calls.
 */
package com.obledor.android.core.features.views.releaseNotes;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.releaseNotes.ReleaseNotesOutput;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class ReleaseNotesView$$State extends MvpViewState<ReleaseNotesView> implements ReleaseNotesView {
    @Override
    public void onGetReleaseNotesFailed(String message, ErrorObj errorObj) {
        // The command is built first because beforeApply needs it, with its captured arguments,
        // for any later replay.
        OnGetReleaseNotesFailedCommand onGetReleaseNotesFailedCommand = new OnGetReleaseNotesFailedCommand(message, errorObj);
        this.viewCommands.beforeApply(onGetReleaseNotesFailedCommand);

        if (this.hasNotView()) {
            return;
        }

        for (ReleaseNotesView view : this.views) {
            view.onGetReleaseNotesFailed(message, errorObj);
        }

        this.viewCommands.afterApply(onGetReleaseNotesFailedCommand);
    }

    @Override
    public void onGetReleaseNotesSuccess(ReleaseNotesOutput releaseNotesOutput) {
        OnGetReleaseNotesSuccessCommand onGetReleaseNotesSuccessCommand = new OnGetReleaseNotesSuccessCommand(releaseNotesOutput);
        this.viewCommands.beforeApply(onGetReleaseNotesSuccessCommand);

        if (this.hasNotView()) {
            return;
        }

        for (ReleaseNotesView view : this.views) {
            view.onGetReleaseNotesSuccess(releaseNotesOutput);
        }

        this.viewCommands.afterApply(onGetReleaseNotesSuccessCommand);
    }

    /**
     * errorMessage and errorObj are set only in the constructor, so apply replays exactly what the
     * failing call received.
     */
    public class OnGetReleaseNotesFailedCommand extends ViewCommand<ReleaseNotesView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnGetReleaseNotesFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetReleaseNotesFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        public void apply(ReleaseNotesView view) {
            view.onGetReleaseNotesFailed(this.errorMessage, this.errorObj);
        }
    }

    /**
     * The output is stored under the field name response, and apply passes that same reference to
     * the view.
     */
    public class OnGetReleaseNotesSuccessCommand extends ViewCommand<ReleaseNotesView> {
        public final ReleaseNotesOutput response;

        OnGetReleaseNotesSuccessCommand(ReleaseNotesOutput releaseNotesOutput) {
            super("onGetReleaseNotesSuccess", OneExecutionStateStrategy.class);
            this.response = releaseNotesOutput;
        }

        public void apply(ReleaseNotesView view) {
            view.onGetReleaseNotesSuccess(this.response);
        }
    }
}
