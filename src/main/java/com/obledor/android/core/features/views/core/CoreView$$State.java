/*
 * Keeps CoreView calls on hold while no view is attached and passes them on when one is. Each of
 * the ten interface methods builds a command that captures its arguments and queues it through
 * viewCommands.beforeApply. It then calls the same method on every view in views and clears the
 * command through viewCommands.afterApply. All commands use OneExecutionStateStrategy, so a queued
 * command runs once on the next view to attach and is then removed. The four boolean state
 * reports, the init results, the permission failures and the loading toggles all travel this same
 * path.
 */
package com.obledor.android.core.features.views.core;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import java.util.Iterator;
import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class CoreView$$State
        extends MvpViewState<com.obledor.android.core.features.views.core.CoreView>
        implements com.obledor.android.core.features.views.core.CoreView {

    /**
     * The flag is forwarded unchanged; this class does not interpret it, it only queues and
     * delivers it.
     */
    @Override
    public void appPackageInstallerState(boolean isFromValidStore) {
        CoreView$$State.AppPackageInstallerStateCommand appPackageInstallerStateCommand = new CoreView$$State.AppPackageInstallerStateCommand(isFromValidStore);
        // Queuing happens before the view check so the flag still reaches a view that attaches
        // after this call.
        this.viewCommands.beforeApply(appPackageInstallerStateCommand);
        // Returning here skips afterApply, which keeps the command in the queue for replay.
        if (this.hasNotView()) {
            return;
        }

        Iterator<com.obledor.android.core.features.views.core.CoreView> iterator = this.views.iterator();

        while (iterator.hasNext()) {
            com.obledor.android.core.features.views.core.CoreView view = iterator.next();
            view.appPackageInstallerState(isFromValidStore);
        }

        // Reached only after every view has been called; without it the same flag would be applied
        // again to the next view that attaches.
        this.viewCommands.afterApply(appPackageInstallerStateCommand);
    }

    /**
     * As with the other boolean reports, false is queued and delivered the same way as true; no
     * value is filtered out.
     */
    @Override
    public void appSignatureState(boolean appSignatureState) {
        CoreView$$State.AppSignatureStateCommand appSignatureStateCommand = new CoreView$$State.AppSignatureStateCommand(appSignatureState);
        this.viewCommands.beforeApply(appSignatureStateCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator<com.obledor.android.core.features.views.core.CoreView> iterator = this.views.iterator();

        while (iterator.hasNext()) {
            com.obledor.android.core.features.views.core.CoreView view = iterator.next();
            view.appSignatureState(appSignatureState);
        }

        this.viewCommands.afterApply(appSignatureStateCommand);
    }

    /**
     * Same queue, deliver and release sequence as the other state reports; isDebuggable is passed
     * through as given.
     */
    @Override
    public void debuggableState(boolean isDebuggable) {
        CoreView$$State.DebuggableStateCommand debuggableStateCommand = new CoreView$$State.DebuggableStateCommand(isDebuggable);
        this.viewCommands.beforeApply(debuggableStateCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator<com.obledor.android.core.features.views.core.CoreView> iterator = this.views.iterator();

        while (iterator.hasNext()) {
            com.obledor.android.core.features.views.core.CoreView view = iterator.next();
            view.debuggableState(isDebuggable);
        }

        this.viewCommands.afterApply(debuggableStateCommand);
    }

    /**
     * The queue keeps every call rather than only the latest value, so two emulatorDetectionState
     * calls made with no view attached both replay, in order.
     */
    @Override
    public void emulatorDetectionState(boolean isEmulator) {
        CoreView$$State.EmulatorDetectionStateCommand emulatorDetectionStateCommand = new CoreView$$State.EmulatorDetectionStateCommand(isEmulator);
        this.viewCommands.beforeApply(emulatorDetectionStateCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator<com.obledor.android.core.features.views.core.CoreView> iterator = this.views.iterator();

        while (iterator.hasNext()) {
            com.obledor.android.core.features.views.core.CoreView view = iterator.next();
            view.emulatorDetectionState(isEmulator);
        }

        this.viewCommands.afterApply(emulatorDetectionStateCommand);
    }

    /**
     * A hide issued with no view attached is queued and replayed on attach like any other call.
     * Under OneExecutionStateStrategy it does not remove an earlier queued showLoading, so both
     * run in call order.
     */
    @Override
    public void hideLoading() {
        CoreView$$State.HideLoadingCommand hideLoadingCommand = new CoreView$$State.HideLoadingCommand();
        this.viewCommands.beforeApply(hideLoadingCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator<com.obledor.android.core.features.views.core.CoreView> iterator = this.views.iterator();

        while (iterator.hasNext()) {
            com.obledor.android.core.features.views.core.CoreView view = iterator.next();
            view.hideLoading();
        }

        this.viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void initCoreFailed(String errorMessage, ErrorObj errorObj) {
        // The failure message and error object are both captured; neither is checked for null
        // before being queued or passed on.
        CoreView$$State.InitCoreFailedCommand initCoreFailedCommand = new CoreView$$State.InitCoreFailedCommand(errorMessage, errorObj);
        this.viewCommands.beforeApply(initCoreFailedCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator<com.obledor.android.core.features.views.core.CoreView> iterator = this.views.iterator();

        while (iterator.hasNext()) {
            com.obledor.android.core.features.views.core.CoreView view = iterator.next();
            view.initCoreFailed(errorMessage, errorObj);
        }

        this.viewCommands.afterApply(initCoreFailedCommand);
    }

    /**
     * Carries no data, so replay simply calls initCoreSuccess on the newly attached view.
     */
    @Override
    public void initCoreSuccess() {
        CoreView$$State.InitCoreSuccessCommand initCoreSuccessCommand = new CoreView$$State.InitCoreSuccessCommand();
        this.viewCommands.beforeApply(initCoreSuccessCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator<com.obledor.android.core.features.views.core.CoreView> iterator = this.views.iterator();

        while (iterator.hasNext()) {
            com.obledor.android.core.features.views.core.CoreView view = iterator.next();
            view.initCoreSuccess();
        }

        this.viewCommands.afterApply(initCoreSuccessCommand);
    }

    @Override
    public void onMandatoryPermissionsFailed(String errorMessage, ErrorObj errorObj, List<String> deniedPermissions) {
        // The denied-permissions list is stored by reference, so changes made to that list before
        // a replay are seen by the view that receives it.
        CoreView$$State.OnMandatoryPermissionsFailedCommand onMandatoryPermissionsFailedCommand = new CoreView$$State.OnMandatoryPermissionsFailedCommand(errorMessage, errorObj, deniedPermissions);
        this.viewCommands.beforeApply(onMandatoryPermissionsFailedCommand);
        if (this.hasNotView()) {
            return;
        }

        // views is iterated directly, so an exception from one view's handler ends the loop and
        // leaves the command queued.
        Iterator<com.obledor.android.core.features.views.core.CoreView> iterator = this.views.iterator();

        while (iterator.hasNext()) {
            com.obledor.android.core.features.views.core.CoreView view = iterator.next();
            view.onMandatoryPermissionsFailed(errorMessage, errorObj, deniedPermissions);
        }

        this.viewCommands.afterApply(onMandatoryPermissionsFailedCommand);
    }

    /**
     * showLoading and hideLoading carry no arguments, so repeated calls queue separate identical
     * commands.
     */
    @Override
    public void showLoading() {
        CoreView$$State.ShowLoadingCommand showLoadingCommand = new CoreView$$State.ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator<com.obledor.android.core.features.views.core.CoreView> iterator = this.views.iterator();

        while (iterator.hasNext()) {
            com.obledor.android.core.features.views.core.CoreView view = iterator.next();
            view.showLoading();
        }

        this.viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * Forwards the same three kinds of data as onMandatoryPermissionsFailed, under its own tag, so
     * the two calls stay distinct in the queue.
     */
    @Override
    public void userInvalidateMandatoryPermission(String errorMessage, ErrorObj errorObj, List<String> deniedMandatoryPermissions) {
        CoreView$$State.UserInvalidateMandatoryPermissionCommand userInvalidateMandatoryPermissionCommand = new CoreView$$State.UserInvalidateMandatoryPermissionCommand(errorMessage, errorObj, deniedMandatoryPermissions);
        this.viewCommands.beforeApply(userInvalidateMandatoryPermissionCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator<com.obledor.android.core.features.views.core.CoreView> iterator = this.views.iterator();

        while (iterator.hasNext()) {
            com.obledor.android.core.features.views.core.CoreView view = iterator.next();
            view.userInvalidateMandatoryPermission(errorMessage, errorObj, deniedMandatoryPermissions);
        }

        this.viewCommands.afterApply(userInvalidateMandatoryPermissionCommand);
    }

    /**
     * Each nested command below extends ViewCommand and passes its tag and
     * OneExecutionStateStrategy to the superclass. It keeps its arguments in public final fields
     * and, in apply, repeats the original call on the single view given.
     */
    public class AppPackageInstallerStateCommand
            extends ViewCommand<com.obledor.android.core.features.views.core.CoreView> {
        public final boolean isFromValidStore;

        AppPackageInstallerStateCommand(boolean isFromValidStore) {
            // The tag string matches the interface method name and names the command in the queue.
            super("appPackageInstallerState", OneExecutionStateStrategy.class);
            this.isFromValidStore = isFromValidStore;
        }

        public void apply(com.obledor.android.core.features.views.core.CoreView view) {
            view.appPackageInstallerState(isFromValidStore);
        }
    }

    public class AppSignatureStateCommand
            extends ViewCommand<com.obledor.android.core.features.views.core.CoreView> {
        public final boolean appSignatureState;

        AppSignatureStateCommand(boolean appSignatureState) {
            super("appSignatureState", OneExecutionStateStrategy.class);
            this.appSignatureState = appSignatureState;
        }

        public void apply(com.obledor.android.core.features.views.core.CoreView view) {
            view.appSignatureState(appSignatureState);
        }
    }

    public class DebuggableStateCommand
            extends ViewCommand<com.obledor.android.core.features.views.core.CoreView> {
        public final boolean isDebuggable;

        DebuggableStateCommand(boolean isDebuggable) {
            super("debuggableState", OneExecutionStateStrategy.class);
            this.isDebuggable = isDebuggable;
        }

        public void apply(com.obledor.android.core.features.views.core.CoreView view) {
            view.debuggableState(isDebuggable);
        }
    }

    public class EmulatorDetectionStateCommand
            extends ViewCommand<com.obledor.android.core.features.views.core.CoreView> {
        public final boolean isEmulator;

        EmulatorDetectionStateCommand(boolean isEmulator) {
            super("emulatorDetectionState", OneExecutionStateStrategy.class);
            this.isEmulator = isEmulator;
        }

        public void apply(com.obledor.android.core.features.views.core.CoreView view) {
            view.emulatorDetectionState(isEmulator);
        }
    }

    /**
     * Applies hideLoading to the one view passed in; the loop over all views lives in the outer
     * method, not here.
     */
    public class HideLoadingCommand
            extends ViewCommand<com.obledor.android.core.features.views.core.CoreView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        public void apply(com.obledor.android.core.features.views.core.CoreView view) {
            view.hideLoading();
        }
    }

    /**
     * Its two fields are final and set only in the constructor, so a queued failure replays with
     * exactly the values it was created with.
     */
    public class InitCoreFailedCommand
            extends ViewCommand<com.obledor.android.core.features.views.core.CoreView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        InitCoreFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("initCoreFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        public void apply(com.obledor.android.core.features.views.core.CoreView view) {
            view.initCoreFailed(errorMessage, errorObj);
        }
    }

    /**
     * Holds nothing beyond its tag, since initCoreSuccess has no arguments to replay.
     */
    public class InitCoreSuccessCommand
            extends ViewCommand<com.obledor.android.core.features.views.core.CoreView> {
        InitCoreSuccessCommand() {
            super("initCoreSuccess", OneExecutionStateStrategy.class);
        }

        public void apply(com.obledor.android.core.features.views.core.CoreView view) {
            view.initCoreSuccess();
        }
    }

    public class OnMandatoryPermissionsFailedCommand
            extends ViewCommand<com.obledor.android.core.features.views.core.CoreView> {
        public final String errorMessage;
        public final ErrorObj errorObj;
        /**
         * Holds the same list reference passed to onMandatoryPermissionsFailed, not a copy, so
         * later changes to that list by the caller show up on replay.
         */
        public final List<String> deniedPermissions;

        OnMandatoryPermissionsFailedCommand(String errorMessage, ErrorObj errorObj, List<String> deniedPermissions) {
            super("onMandatoryPermissionsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
            this.deniedPermissions = deniedPermissions;
        }

        public void apply(com.obledor.android.core.features.views.core.CoreView view) {
            view.onMandatoryPermissionsFailed(errorMessage, errorObj, deniedPermissions);
        }
    }

    /**
     * Built only by the outer showLoading; the package-private constructor keeps other packages
     * from creating one.
     */
    public class ShowLoadingCommand
            extends ViewCommand<com.obledor.android.core.features.views.core.CoreView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        public void apply(com.obledor.android.core.features.views.core.CoreView view) {
            view.showLoading();
        }
    }

    /**
     * The constructor parameter is called deniedPermissions here while the interface method calls
     * it deniedMandatoryPermissions; both hold the same list, which apply passes back unchanged.
     */
    public class UserInvalidateMandatoryPermissionCommand
            extends ViewCommand<com.obledor.android.core.features.views.core.CoreView> {
        public final String errorMessage;
        public final ErrorObj errorObj;
        public final List<String> deniedPermissions;

        UserInvalidateMandatoryPermissionCommand(String errorMessage, ErrorObj errorObj, List<String> deniedPermissions) {
            super("userInvalidateMandatoryPermission", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
            this.deniedPermissions = deniedPermissions;
        }

        /**
         * Argument order in apply matches the interface method: message, error object, then the
         * list.
         */
        public void apply(com.obledor.android.core.features.views.core.CoreView view) {
            view.userInvalidateMandatoryPermission(errorMessage, errorObj, deniedPermissions);
        }
    }
}
