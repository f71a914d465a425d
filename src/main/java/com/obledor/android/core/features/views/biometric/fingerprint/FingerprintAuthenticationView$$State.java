/*
 * Buffers and forwards fingerprint screen events to every attached view through Moxy's view state.
 * Each view method wraps its arguments in a command object and hands it to the shared viewCommands
 * queue before delivery. If any views are attached, it calls the method on each one and then lets
 * the queue drop the command. Because every command uses OneExecutionStateStrategy, a call made
 * while no view is attached stays queued, is applied once when a view attaches, and is then
 * discarded. For example, showLoading then hideLoading with no view attached leaves two commands,
 * which the next view receives in that order.
 */
package com.obledor.android.core.features.views.biometric.fingerprint;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Acts as the view the presenter talks to; views and viewCommands come from MvpViewState and are
 * shared by every method below.
 */
public class FingerprintAuthenticationView$$State extends MvpViewState<FingerprintAuthenticationView> implements FingerprintAuthenticationView
{

    /**
     * Captures the flag at call time; a later call with a different flag adds a second command
     * rather than replacing this one, and both replay in order.
     */
    @Override
    public void hasFingerprintRegistered(boolean hasFingerprint) {

        HasFingerprintRegisteredCommand hasFingerprintRegisteredCommand = new HasFingerprintRegisteredCommand(hasFingerprint);
        // Must run before the view check: with OneExecutionStateStrategy this adds the command to
        // the queue, so it survives when no view is attached.
        viewCommands.beforeApply(hasFingerprintRegisteredCommand);

        // Returning here skips afterApply, which is what leaves the command queued for the next
        // view to attach.
        if (hasNotView()) {
            return;
        }

        // Each attached view gets the call directly; with two views attached, both run it before
        // the command is removed.
        for (FingerprintAuthenticationView view : views)
        {
            view.hasFingerprintRegistered(hasFingerprint);
        }

        // Removes the command from the queue, so a view attaching later does not see this event
        // again.
        viewCommands.afterApply(hasFingerprintRegisteredCommand);
    }

    /**
     * Replayable form of hasFingerprintRegistered; apply is what the queue calls on a newly
     * attached view.
     */
    public class HasFingerprintRegisteredCommand extends ViewCommand<FingerprintAuthenticationView>
    {

        public final boolean hasFingerprint;

        HasFingerprintRegisteredCommand(boolean hasFingerprint)
        {
            // The string is the command's tag, and the strategy class decides how the queue keeps
            // it: here it is applied once and then removed.
            super("hasFingerprintRegistered", OneExecutionStateStrategy.class);
            this.hasFingerprint = hasFingerprint;
        }

        @Override
        public void apply(com.obledor.android.core.features.views.biometric.fingerprint.FingerprintAuthenticationView mvpView) {
            mvpView.hasFingerprintRegistered(hasFingerprint);
        }
    }

    @Override
    public void hideLoading() {

        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        viewCommands.beforeApply(hideLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (FingerprintAuthenticationView view : views)
        {
            view.hideLoading();
        }

        viewCommands.afterApply(hideLoadingCommand);
    }

    public class HideLoadingCommand extends ViewCommand<FingerprintAuthenticationView>
    {

        HideLoadingCommand()
        {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(com.obledor.android.core.features.views.biometric.fingerprint.FingerprintAuthenticationView mvpView) {
            mvpView.hideLoading();
        }
    }

    @Override
    public void isFingerprintSensorAvailable(boolean hasSensor) {

        IsFingerprintSensorAvailableCommand isFingerprintSensorAvailableCommand = new IsFingerprintSensorAvailableCommand(hasSensor);
        viewCommands.beforeApply(isFingerprintSensorAvailableCommand);

        if (hasNotView()) {
            return;
        }

        for (FingerprintAuthenticationView view : views)
        {
            view.isFingerprintSensorAvailable(hasSensor);
        }

        viewCommands.afterApply(isFingerprintSensorAvailableCommand);
    }

    public class IsFingerprintSensorAvailableCommand extends ViewCommand<FingerprintAuthenticationView>
    {

        public final boolean hasSensor;

        IsFingerprintSensorAvailableCommand(boolean hasSensor)
        {
            super("isFingerprintSensorAvailable", OneExecutionStateStrategy.class);
            this.hasSensor = hasSensor;
        }

        @Override
        public void apply(com.obledor.android.core.features.views.biometric.fingerprint.FingerprintAuthenticationView mvpView) {
            mvpView.isFingerprintSensorAvailable(hasSensor);
        }
    }

    /**
     * The message reference is stored unchanged, null included, and the view receives exactly that
     * reference on direct delivery and on replay.
     */
    @Override
    public void onFingerprintAuthenticationFailed(CharSequence errorMessage) {

        OnFingerprintAuthenticationFailedCommand onFingerprintAuthenticationFailedCommand = new OnFingerprintAuthenticationFailedCommand(errorMessage);
        viewCommands.beforeApply(onFingerprintAuthenticationFailedCommand);

        if (hasNotView()) {
            return;
        }

        for (FingerprintAuthenticationView view : views)
        {
            view.onFingerprintAuthenticationFailed(errorMessage);
        }

        viewCommands.afterApply(onFingerprintAuthenticationFailedCommand);
    }

    public class OnFingerprintAuthenticationFailedCommand extends ViewCommand<FingerprintAuthenticationView>
    {

        public final CharSequence errorMessage;

        OnFingerprintAuthenticationFailedCommand(CharSequence errorMessage)
        {
            super("onFingerprintAuthenticationFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
        }

        @Override
        public void apply(com.obledor.android.core.features.views.biometric.fingerprint.FingerprintAuthenticationView mvpView) {
            mvpView.onFingerprintAuthenticationFailed(errorMessage);
        }
    }

    /**
     * A success event queued while detached is still delivered once to the next view when it
     * attaches.
     */
    @Override
    public void onFingerprintAuthenticationSuccess() {
        OnFingerprintAuthenticationSuccessCommand onFingerprintAuthenticationSuccessCommand = new OnFingerprintAuthenticationSuccessCommand();
        viewCommands.beforeApply(onFingerprintAuthenticationSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for (FingerprintAuthenticationView view : views)
        {
            view.onFingerprintAuthenticationSuccess();
        }

        viewCommands.afterApply(onFingerprintAuthenticationSuccessCommand);
    }

    public class OnFingerprintAuthenticationSuccessCommand extends ViewCommand<FingerprintAuthenticationView>
    {

        OnFingerprintAuthenticationSuccessCommand()
        {
            super("onFingerprintAuthenticationSuccess", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(com.obledor.android.core.features.views.biometric.fingerprint.FingerprintAuthenticationView mvpView) {
            mvpView.onFingerprintAuthenticationSuccess();
        }
    }

    /**
     * Paired with hideLoading only by call order; nothing here cancels a queued showLoading when
     * hideLoading follows, so a detached sequence replays both.
     */
    @Override
    public void showLoading() {

        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (FingerprintAuthenticationView view : views)
        {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    public class ShowLoadingCommand extends ViewCommand<FingerprintAuthenticationView>
    {

        ShowLoadingCommand()
        {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(com.obledor.android.core.features.views.biometric.fingerprint.FingerprintAuthenticationView mvpView) {
            mvpView.showLoading();
        }
    }
}
