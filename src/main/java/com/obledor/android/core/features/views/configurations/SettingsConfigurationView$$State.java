/*
 * Records and relays the results of reading and writing the encrypted body, offline AR, offline
 * mode, endpoint and language-region settings, plus loading show/hide calls, for a
 * SettingsConfigurationView. Each interface method builds a command holding its argument, queues
 * it in viewCommands, calls the same method on every attached view, and then lets afterApply
 * settle the command. Every command here uses OneExecutionStateStrategy. A result produced while
 * the screen is detached is therefore kept and handed over once a view attaches, and results
 * already delivered are not replayed.
 */
package com.obledor.android.core.features.views.configurations;

import com.obledor.android.core.model.network.objects.generic.LanguageRegionDefinition;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Read results (onGet…) carry the value that was read. Write results (onSet…) carry a boxed
 * Boolean outcome. Both are stored unchanged in their command, so a delayed delivery passes
 * exactly the value given at call time.
 */
public class SettingsConfigurationView$$State extends MvpViewState<SettingsConfigurationView> implements SettingsConfigurationView {
    @Override
    public void hideLoading() {
        HideLoadingCommand command = new HideLoadingCommand();
        // Queued first. If no view is attached, the method returns below, but the command stays
        // queued and runs on attach.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SettingsConfigurationView view : views) {
            view.hideLoading();
        }

        // Skipped on the early return, which is what keeps an undelivered command queued. After
        // delivery, it lets the strategy drop the command.
        viewCommands.afterApply(command);
    }

    public class HideLoadingCommand extends ViewCommand<SettingsConfigurationView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SettingsConfigurationView view) {
            view.hideLoading();
        }
    }

    @Override
    public void onGetEncryptedBodySuccess(boolean encryptedBody) {
        // Each call becomes its own command. If several calls arrive while detached, all of them
        // stay queued and are replayed in call order.
        OnGetEncryptedBodySuccessCommand command = new OnGetEncryptedBodySuccessCommand(encryptedBody);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SettingsConfigurationView view : views) {
            view.onGetEncryptedBodySuccess(encryptedBody);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onGetEndpointSuccess(String endpoint) {
        // The endpoint String is stored as passed, including null. Nothing here checks it.
        OnGetEndpointSuccessCommand command = new OnGetEndpointSuccessCommand(endpoint);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SettingsConfigurationView view : views) {
            view.onGetEndpointSuccess(endpoint);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onGetLanguageRegionDefinitionSuccess(LanguageRegionDefinition languageRegionDefinition) {
        // The command holds the same definition object reference, not a copy. Any change made to
        // that object before a delayed delivery is what the view sees.
        OnGetLanguageRegionDefinitionSuccessCommand command = new OnGetLanguageRegionDefinitionSuccessCommand(languageRegionDefinition);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SettingsConfigurationView view : views) {
            view.onGetLanguageRegionDefinitionSuccess(languageRegionDefinition);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onGetOfflineARSuccess(boolean offlineAR) {
        // Same queue-then-deliver sequence as onGetEncryptedBodySuccess. A detached call leaves
        // the offline AR value waiting for the next view.
        OnGetOfflineARSuccessCommand command = new OnGetOfflineARSuccessCommand(offlineAR);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SettingsConfigurationView view : views) {
            view.onGetOfflineARSuccess(offlineAR);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onGetOfflineModeSuccess(boolean offlineMode) {
        OnGetOfflineModeSuccessCommand command = new OnGetOfflineModeSuccessCommand(offlineMode);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SettingsConfigurationView view : views) {
            view.onGetOfflineModeSuccess(offlineMode);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onSetEncryptedBodySuccess(Boolean result) {
        // result is a boxed Boolean and may be null. It is forwarded here without unboxing, so a
        // null reaches the view as it is.
        OnSetEncryptedBodySuccessCommand command = new OnSetEncryptedBodySuccessCommand(result);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SettingsConfigurationView view : views) {
            view.onSetEncryptedBodySuccess(result);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onSetEndpointSuccess(Boolean result) {
        OnSetEndpointSuccessCommand command = new OnSetEndpointSuccessCommand(result);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SettingsConfigurationView view : views) {
            view.onSetEndpointSuccess(result);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onSetLanguageRegionDefinitionSuccess(Boolean result) {
        // The read counterpart carries the whole definition, but this write result carries only a
        // Boolean.
        OnSetLanguageRegionDefinitionSuccessCommand command = new OnSetLanguageRegionDefinitionSuccessCommand(result);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SettingsConfigurationView view : views) {
            view.onSetLanguageRegionDefinitionSuccess(result);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onSetOfflineARSuccess(Boolean result) {
        OnSetOfflineARSuccessCommand command = new OnSetOfflineARSuccessCommand(result);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SettingsConfigurationView view : views) {
            view.onSetOfflineARSuccess(result);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onSetOfflineModeSuccess(Boolean result) {
        OnSetOfflineModeSuccessCommand command = new OnSetOfflineModeSuccessCommand(result);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SettingsConfigurationView view : views) {
            view.onSetOfflineModeSuccess(result);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showLoading() {
        // Show and hide are separate commands. If both are queued while detached, both are
        // replayed in call order, so the last one queued decides the final loading state.
        ShowLoadingCommand command = new ShowLoadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SettingsConfigurationView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Takes no arguments. Its name string identifies the command to the queue and its strategy.
     */
    public class ShowLoadingCommand extends ViewCommand<SettingsConfigurationView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SettingsConfigurationView view) {
            view.showLoading();
        }
    }

    public class OnSetEncryptedBodySuccessCommand extends ViewCommand<SettingsConfigurationView> {
        /**
         * Public and final, so the value captured at call time is the one replayed later.
         */
        public final Boolean result;

        OnSetEncryptedBodySuccessCommand(Boolean result) {
            // The first super argument is the method name used as the command tag. The strategy
            // class decides how long the command stays queued.
            super("onSetEncryptedBodySuccess", OneExecutionStateStrategy.class);
            this.result = result;
        }

        @Override
        public void apply(SettingsConfigurationView view) {
            view.onSetEncryptedBodySuccess(result);
        }
    }

    public class OnGetEncryptedBodySuccessCommand extends ViewCommand<SettingsConfigurationView> {
        /**
         * Primitive here, unlike the write results, so it cannot be null.
         */
        public final boolean encryptedBody;

        OnGetEncryptedBodySuccessCommand(boolean encryptedBody) {
            super("onGetEncryptedBodySuccess", OneExecutionStateStrategy.class);
            this.encryptedBody = encryptedBody;
        }

        @Override
        public void apply(SettingsConfigurationView view) {
            view.onGetEncryptedBodySuccess(encryptedBody);
        }
    }

    public class OnSetOfflineARSuccessCommand extends ViewCommand<SettingsConfigurationView> {
        public final Boolean result;

        OnSetOfflineARSuccessCommand(Boolean result) {
            super("onSetOfflineARSuccess", OneExecutionStateStrategy.class);
            this.result = result;
        }

        @Override
        public void apply(SettingsConfigurationView view) {
            view.onSetOfflineARSuccess(result);
        }
    }

    public class OnGetOfflineARSuccessCommand extends ViewCommand<SettingsConfigurationView> {
        public final boolean offlineAR;

        OnGetOfflineARSuccessCommand(boolean offlineAR) {
            super("onGetOfflineARSuccess", OneExecutionStateStrategy.class);
            this.offlineAR = offlineAR;
        }

        @Override
        public void apply(SettingsConfigurationView view) {
            view.onGetOfflineARSuccess(offlineAR);
        }
    }

    public class OnSetOfflineModeSuccessCommand extends ViewCommand<SettingsConfigurationView> {
        public final Boolean result;

        OnSetOfflineModeSuccessCommand(Boolean result) {
            super("onSetOfflineModeSuccess", OneExecutionStateStrategy.class);
            this.result = result;
        }

        @Override
        public void apply(SettingsConfigurationView view) {
            view.onSetOfflineModeSuccess(result);
        }
    }

    public class OnGetOfflineModeSuccessCommand extends ViewCommand<SettingsConfigurationView> {
        public final boolean offlineMode;

        OnGetOfflineModeSuccessCommand(boolean offlineMode) {
            super("onGetOfflineModeSuccess", OneExecutionStateStrategy.class);
            this.offlineMode = offlineMode;
        }

        @Override
        public void apply(SettingsConfigurationView view) {
            // Passes the stored primitive, which is the value from the original call.
            view.onGetOfflineModeSuccess(offlineMode);
        }
    }

    public class OnSetEndpointSuccessCommand extends ViewCommand<SettingsConfigurationView> {
        public final Boolean result;

        OnSetEndpointSuccessCommand(Boolean result) {
            super("onSetEndpointSuccess", OneExecutionStateStrategy.class);
            this.result = result;
        }

        @Override
        public void apply(SettingsConfigurationView view) {
            view.onSetEndpointSuccess(result);
        }
    }

    public class OnGetEndpointSuccessCommand extends ViewCommand<SettingsConfigurationView> {
        /**
         * Holds null if onGetEndpointSuccess was called with null. apply passes it on unchanged.
         */
        public final String endpoint;

        OnGetEndpointSuccessCommand(String endpoint) {
            super("onGetEndpointSuccess", OneExecutionStateStrategy.class);
            this.endpoint = endpoint;
        }

        @Override
        public void apply(SettingsConfigurationView view) {
            view.onGetEndpointSuccess(endpoint);
        }
    }

    public class OnSetLanguageRegionDefinitionSuccessCommand extends ViewCommand<SettingsConfigurationView> {
        public final Boolean result;

        OnSetLanguageRegionDefinitionSuccessCommand(Boolean result) {
            super("onSetLanguageRegionDefinitionSuccess", OneExecutionStateStrategy.class);
            this.result = result;
        }

        @Override
        public void apply(SettingsConfigurationView view) {
            view.onSetLanguageRegionDefinitionSuccess(result);
        }
    }

    public class OnGetLanguageRegionDefinitionSuccessCommand extends ViewCommand<SettingsConfigurationView> {
        public final LanguageRegionDefinition languageRegionDefinition;

        OnGetLanguageRegionDefinitionSuccessCommand(LanguageRegionDefinition languageRegionDefinition) {
            super("onGetLanguageRegionDefinitionSuccess", OneExecutionStateStrategy.class);
            this.languageRegionDefinition = languageRegionDefinition;
        }

        @Override
        public void apply(SettingsConfigurationView view) {
            // Replays onto the single view passed in. The queue calls apply once per view on
            // attach, while the outer method loops over all views itself for immediate delivery.
            view.onGetLanguageRegionDefinitionSuccess(languageRegionDefinition);
        }
    }
}
