/*
 * Forwards beacon lookups and failures from a presenter to every attached BeaconsView, recording
 * each call as a command in viewCommands first. Each method follows the same steps: beforeApply,
 * an early return when no view is attached, a direct call to each view, then afterApply. With
 * OneExecutionStateStrategy, the early return leaves the command queued for the next view to
 * attach, where it runs once. Each onBeaconFound call makes its own command, so several beacons
 * found while no view is attached are all delivered, one per call.
 */
package com.obledor.android.core.features.views.beacons;

import com.obledor.android.core.model.network.objects.beacons.BeaconDetails;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class BeaconsView$$State extends MvpViewState<BeaconsView> implements BeaconsView {
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        viewCommands.beforeApply(hideLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (BeaconsView beaconsView : views) {
            beaconsView.hideLoading();
        }

        viewCommands.afterApply(hideLoadingCommand);
    }

    /**
     * The BeaconDetailsResult reference is held as given, so any change made to that object before
     * a replay shows up in what the view receives.
     */
    public void onBeaconFound(BeaconDetails.BeaconDetailsResult beaconDetailsResult) {
        OnBeaconFoundCommand onBeaconFoundCommand = new OnBeaconFoundCommand(beaconDetailsResult);
        viewCommands.beforeApply(onBeaconFoundCommand);

        if (hasNotView()) {
            return;
        }

        for (BeaconsView beaconsView : views) {
            beaconsView.onBeaconFound(beaconDetailsResult);
        }

        viewCommands.afterApply(onBeaconFoundCommand);
    }

    /**
     * The string is passed to the view's errorTitle parameter, even though the command stores it
     * as errorMessage.
     */
    public void onGetBeaconsFailed(String str, ErrorObj errorObj) {
        OnGetBeaconsFailedCommand onGetBeaconsFailedCommand = new OnGetBeaconsFailedCommand(str, errorObj);
        viewCommands.beforeApply(onGetBeaconsFailedCommand);

        if (hasNotView()) {
            return;
        }

        for (BeaconsView beaconsView : views) {
            beaconsView.onGetBeaconsFailed(str, errorObj);
        }

        viewCommands.afterApply(onGetBeaconsFailedCommand);
    }

    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (BeaconsView beaconsView : views) {
            beaconsView.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    public class HideLoadingCommand extends ViewCommand<BeaconsView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        public void apply(BeaconsView beaconsView) {
            beaconsView.hideLoading();
        }
    }

    public class OnBeaconFoundCommand extends ViewCommand<BeaconsView> {
        public final BeaconDetails.BeaconDetailsResult beaconFound;

        OnBeaconFoundCommand(BeaconDetails.BeaconDetailsResult beaconFound) {
            super("onBeaconFound", OneExecutionStateStrategy.class);
            this.beaconFound = beaconFound;
        }

        /**
         * Used on replay. It passes the stored result, so the view sees the same object the
         * presenter sent.
         */
        public void apply(BeaconsView beaconsView) {
            beaconsView.onBeaconFound(this.beaconFound);
        }
    }

    public class OnGetBeaconsFailedCommand extends ViewCommand<BeaconsView> {

        public final String errorMessage;
        public final ErrorObj errorObj;


        OnGetBeaconsFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetBeaconsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        public void apply(BeaconsView beaconsView) {
            beaconsView.onGetBeaconsFailed(this.errorMessage, this.errorObj);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<BeaconsView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        public void apply(BeaconsView beaconsView) {
            beaconsView.showLoading();
        }
    }
}
