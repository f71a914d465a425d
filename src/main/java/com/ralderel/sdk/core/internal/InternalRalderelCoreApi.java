/*
 * Core engine behind the public API. It holds the configuration, a web-view driver created by the
 * component and an overlay UI controller, and routes public calls to them. Calls must come in
 * order: configure first, then initialize. initialize creates the driver and waits for a local
 * broadcast reporting READY or an error before calling back. Most other operations first check
 * isInitialized, which means the driver exists and is READY. Two receivers turn local broadcasts
 * into state events and conversation openings, release and deInitialize tear the driver and
 * controller down, and shared state is guarded by locking the instance.
 */
package com.ralderel.sdk.core.internal;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ralderel.sdk.core.BooleanCheck;
import com.ralderel.sdk.core.Callback;
import com.ralderel.sdk.core.CookieSpec;
import com.ralderel.sdk.core.Credentials;
import com.ralderel.sdk.core.ErrorCode;
import com.ralderel.sdk.core.ErrorKind;
import com.ralderel.sdk.core.ErrorListener;
import com.ralderel.sdk.core.InitListener;
import com.ralderel.sdk.core.Interceptor;
import com.ralderel.sdk.core.Marker;
import com.ralderel.sdk.core.NoActivityListener;
import com.ralderel.sdk.core.NotInitializedListener;
import com.ralderel.sdk.core.PreloadCallback;
import com.ralderel.sdk.core.R;
import com.ralderel.sdk.core.SdkConfig;
import com.ralderel.sdk.core.RalderelCoreApplication;
import com.ralderel.sdk.core.RalderelCoreApi;
import com.ralderel.sdk.core.VoidCallback;
import com.ralderel.sdk.core.internal.driver.WebViewDriver;
import com.ralderel.sdk.core.internal.event.ApiInitializedEvent;
import com.ralderel.sdk.core.internal.event.EventBroadcaster;
import com.ralderel.sdk.core.internal.notification.RalderelNotificationApi;
import com.ralderel.sdk.core.internal.button.OverlayUiController;
import com.ralderel.sdk.core.internal.state.ApiState;
import com.ralderel.sdk.core.internal.utils.Logger;
import com.ralderel.sdk.core.internal.webbridge.BridgeFactory;
import com.ralderel.sdk.core.ui.ViewProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public abstract class InternalRalderelCoreApi<T extends VisitorModuleContract> {


        /**
         * Uses the public RalderelCoreApi name so log lines show that class.
         */
        private static final String TAG = RalderelCoreApi.class.getSimpleName();
        /**
         * Supplies the conversation, UI and navigation APIs, creates the driver, and performs the
         * release of a ready session.
         */
        public final T component;
        /**
         * Holds a color resource id, not a color value. It is protected so subclasses can replace
         * it, and getButtonColor exposes it.
         */
        protected Integer buttonColor = R.color.ralderel_ui_button_overlay_color;
        /**
         * Replaced by configure and rebuilt by setCookies. initDriver passes it to createDriver,
         * and preloadUiAfterInit reads the analytics flag from it.
         */
        private SdkConfig config;
        private OverlayUiController uiController;
        private WebViewDriver driver;
        private ViewProvider uiComponent;
        /**
         * Set by a configure call that succeeds; initialize refuses to run while it is false.
         */
        private boolean configured = false;
        /**
         * Remembered navigation permission. setPersistent applies it to a ready driver, and
         * initDriver applies it to each newly created driver.
         */
        private boolean flagEnabled = false;
        /**
         * Interceptors from the config, narrowed to BridgeFactory. The list is refilled on each
         * configure and handed to createDriver.
         */
        private List<BridgeFactory> modules = new ArrayList<>();
        private Credentials tracker;
        private InternalRalderelEventReceiver eventReceiver;
        private BooleanCheck connectionListener;
        /**
         * Stays zero until setOffsets is called.
         */
        private int bottomOffset = 0;
        private int topOffset = 0;
        private Application application;

        protected InternalRalderelCoreApi(final T component) {
            this.component = component;
            Logger.info(TAG, String.format("Created ralderel API with SDK version: %s", "3.5.1"));
        }

        /**
         * When not initialized, the method logs, calls onNotInitialized and returns without
         * touching the component. Otherwise the conversation API reports either a success,
         * forwarded through CallbackUtils, or an error type and message, which are logged and
         * passed to onError.
         */
        protected synchronized void openConversation(final String conversationId, VoidCallback callback, ErrorListener errorCallback) {
            if (!isInitialized()) {
                Logger.error(TAG, "Failed to open conversation. Api is not initialized!");
                if (errorCallback != null) {
                    errorCallback.onNotInitialized();
                }
                return;
            }

            component.getConversationApi().openConversation(conversationId, v -> CallbackUtils.notifySuccess(callback, v), (errorType, errorMessage) -> {
                Logger.error(TAG, "Failed to open conversation.",
                        " ConversationId: ", conversationId,
                        "; Error: ", errorType,
                        "; Details: ", errorMessage);
                if (errorCallback != null) {
                    errorCallback.onError(errorType, errorMessage);
                }
            });
        }

        protected synchronized void preloadUi(VoidCallback callback, NotInitializedListener errorCallback) {
            // The work always runs later on the main thread. The lock on this method covers only
            // the posting, so preloadUiInternal takes the lock again itself. As a result,
            // readiness is checked when the posted task runs, not when preloadUi is called.
            new Handler(Looper.getMainLooper()).post(() -> preloadUiInternal(errorCallback, callback));
        }

        private void preloadUiInternal(NotInitializedListener errorCallback, VoidCallback callback) {
            synchronized (this) {
                if (!isInitialized()) {
                    Logger.error(TAG, "Failed to preload UI. Api is not initialized");
                    if (errorCallback != null) {
                        errorCallback.onNotInitialized();
                    }
                    return;
                }
                // After a successful check, the caller hears back only through the UI API's
                // completion; errorCallback is not used again.
                component.getUiApi().preloadUi(v -> CallbackUtils.notifySuccess(callback, v));
            }
        }

        protected void setApplication(Application application) {
            // Only logs a warning: the application is stored even when it is not a
            // RalderelCoreApplication.
            if(!(application instanceof RalderelCoreApplication)) {
                Logger.warn(TAG, String.format("The application is not an instance of %s! Please ensure the application used in the manifest inherits from it!",
                        RalderelCoreApplication.class.getSimpleName()));
            }
            this.application = application;
        }

        protected void setPersistent(boolean flagEnabled) {
            // Stored first so that a later initDriver can apply it. It reaches the live driver
            // right away only when the driver is READY.
            this.flagEnabled = flagEnabled;
            if (isInitialized()) {
                driver.setNavigationAllowed(this.flagEnabled);
            }
        }

        protected synchronized void setCookies(Set<CookieSpec> cookies) {
            // Copies the current config with the new cookies, so they stay in force until
            // configure replaces the config. A ready driver receives them immediately. Otherwise
            // they wait in config, which is handed to createDriver.
            config = new SdkConfig.SdkConfigBuilder(config).setCookies(cookies).build();
            if (isInitialized())
                driver.setCookies(config.getServerUrl(), cookies);
        }

        /**
         * Note the order: the top offset comes before the bottom one. The layout refreshes only once
         * initDriver has created a controller.
         */
        protected void setOffsets(int newTopOffset, int newBottomOffset) {
            this.topOffset = newTopOffset;
            this.bottomOffset = newBottomOffset;
            if (uiController != null) {
                uiController.scheduleUpdateLayoutParams();
            }
        }

        protected void showUi(final boolean show, final boolean animation, VoidCallback callback, NoActivityListener
                errorCallback) {
            if (!isInitialized()) {
                Logger.error(TAG, "Failed to show UI. Api is not initialized!");
                if (errorCallback != null) {
                    errorCallback.onNotInitialized();
                }
                return;
            }


            // Showing attaches the overlay, animated or not, and runs onUiShown on success. Hiding
            // fades the overlay out and passes callback straight through, without using
            // errorCallback.
            if (show) {
                this.uiController.attach(animation, v -> onUiShown(callback, v), errorCallback);
            } else {
                uiController.fadeOut(animation, callback);
            }
        }

        private void onUiShown(VoidCallback callback, Void v) {
            // An id stored by setPendingConversationId is opened here without callbacks, and then
            // notifications are cleared.
            if (RalderelNotificationApi.getInstance().getPendingConversationId() != null) {
                openConversation(RalderelNotificationApi.getInstance().getPendingConversationId(), null, null);
                RalderelNotificationApi.getInstance().clearNotifications();
            }
            // The caller's callback runs after the pending conversation has been requested, not
            // after it has finished opening.
            CallbackUtils.notifySuccess(callback, v);
        }

        protected synchronized void configure(SdkConfig config) {
            // Reconfiguring requires the driver to be gone or not READY. An initialized API throws
            // here instead of reporting through a callback.
            if (isInitialized()) {
                Logger.error(TAG, "Failed to configure api. Api already initialized");
                throw new IllegalStateException("Ralderel api is already initialized! Please deInitialize it first before configuring it.");
            }
            this.config = config;
            // Cleared first so that interceptors from an earlier configure do not stay behind. An
            // interceptor that is not a BridgeFactory throws partway through the loop, which
            // leaves modules partly filled and stops the method before the tracker, the receiver
            // and the configured flag are updated.
            modules.clear();
            for (Interceptor moduleFactory : this.config.getInterceptors()) {
                if (!(moduleFactory instanceof BridgeFactory)) {
                    throw new IllegalArgumentException("Received module which does not conform to the internal interface! Did you pass in another kind of module which is not from Ralderel!?! Module: " + moduleFactory.getModuleName());
                }
                modules.add((BridgeFactory) moduleFactory);
            }
            this.tracker = this.config.getCredentials();
            // The new receiver calls RalderelCoreApi.getInstance().getApplication(), so the instance and
            // its application must already be set.
            if (eventReceiver != null) {
                // Unregistering the old receiver keeps repeated configure calls from leaving
                // several listeners, each of which would send its own ApiInitializedEvent.
                eventReceiver.unregister();
            }
            eventReceiver = new InternalRalderelEventReceiver();
            configured = true;
        }

        protected synchronized void release(VoidCallback callback, Marker errorCallback) {
            // On success the API broadcasts that it is no longer initialized and then notifies the
            // caller. The caller's error callback is wrapped, together with this API, in a
            // NestedCallback.
            releaseInternal(v -> updateSessionState(callback, v), new com.ralderel.sdk.core.internal.NestedCallback(this, errorCallback));
        }

        private void updateSessionState(VoidCallback callback, Void v) {
            // Broadcasts ApiInitializedEvent(false) even when there was no driver to stop.
            EventBroadcaster.broadcast(getApplication(), new ApiInitializedEvent(false));
            CallbackUtils.notifySuccess(callback, null);
        }

        private synchronized void releaseInternal(final VoidCallback callback, final Marker errorCallback) {
            // With no driver there is nothing to stop, so the method succeeds at once. A driver in
            // INIT or ERROR is stopped locally. For a READY driver the component releases first,
            // and only its completion stops the driver.
            if (driver == null) {
                CallbackUtils.notifySuccess(callback, null);
                return;
            }

            switch (driver.getState()) {
                case INIT:
                case ERROR: {
                    stopDriver(callback);
                }
                break;
                case READY: {
                    component.release(() -> stopDriverAndNotify(callback), new com.ralderel.sdk.core.internal.CallbackAdapter(errorCallback));
                }
                break;
            }
        }

        private void stopDriverAndNotify(VoidCallback callback) {
            stopDriver(callback);
        }

        /**
         * The driver is cleared before the controller, so isInitialized is already false during
         * detach. When a controller exists the callback is handed to detach; otherwise it is
         * called here with null.
         */
        private synchronized void stopDriver(VoidCallback callback) {
            if (null != driver) {
                driver.deInit();
                driver = null;
            }
            if (null != uiController) {
                uiController.detach(callback);
                uiController = null;
            } else if (callback != null) {
                callback.onSuccess(null);
            }
        }

        protected synchronized void deInitialize() {
            // Broadcasts are no longer received once this runs. The application is cleared only in
            // release's final success callback, after updateSessionState has used getApplication
            // for its broadcast, so teardown can still reach the application.
            eventReceiver.unregister();
            this.release(this::clearApplication, new com.ralderel.sdk.core.internal.ApiRelayCallback(this));
        }

        private void clearApplication(Void v) {
            application = null;
        }

        protected Application getApplication() {
            // Throws rather than returning null, so every caller, including both receivers,
            // depends on attachApplication having run first.
            if (application == null) {
                throw new IllegalStateException("There is no application object inside the ralderel SDK. Maybe you forgot to use the RalderelVisitorApplication/RalderelAgentApplication or a subclass of it inside your application manifest as name attribute of the application tag?");
            }
            return application;
        }


        public Integer getButtonColor() {
            return buttonColor;
        }

        protected ViewProvider getUi() {
            return uiComponent;
        }

        protected int getBottomOffset() {
            return this.bottomOffset;
        }

        protected int getTopOffset() {
            return this.topOffset;
        }

        protected synchronized void initialize(PreloadCallback callback, InitListener errorCallback) {
            // A missing configure is reported through onConfigureNotCalled; nothing is thrown.
            if (!configured) {
                Logger.error(TAG, "Cannot initialize api as configure was not yet called!");
                if (errorCallback != null) {
                    errorCallback.onConfigureNotCalled();
                }
                return;
            }

            // On success an optional UI preload is only scheduled, and then the caller's onSuccess
            // runs. Because the preload is posted to the main thread, onPreloadSuccess can come
            // after onSuccess.
            initDriver(v -> onInitSuccess(callback, errorCallback, v), errorCallback);
        }

        private void onInitSuccess(PreloadCallback callback, InitListener errorCallback, Void v) {
            preloadUiAfterInit(callback, errorCallback);

            if (callback != null) {
                callback.onSuccess(v);
            }
        }

        private void preloadUiAfterInit(PreloadCallback callback, InitListener errorCallback) {
            // The preload happens only when analytics are enabled in the config. Otherwise
            // onPreloadSuccess is never called.
            if (config.getAnalyticsEnabled()) {
                this.preloadUi(v -> {
                    if (callback != null) {
                        callback.onPreloadSuccess();
                    }
                }, () -> {
                    Logger.warn(TAG, "Not initialized error received when calling preloadUi after init!?");
                    if (errorCallback != null) {
                        errorCallback.onInitFailed(ErrorCode.INTERNAL, "Failed to preload UI. Please contact ralderel support if this occurs.");
                    }
                });
            }
        }

        private synchronized void initDriver(VoidCallback callback, InitListener errorCallback) {
            // A driver already exists, so no second one is made. INIT waits on a new receiver,
            // ERROR reports onInErrorState, and READY succeeds immediately.
            if (driver != null) {
                switch (driver.getState()) {
                    case INIT:
                        registerInitReceiver(callback, errorCallback);
                        break;
                    case ERROR:
                        if (errorCallback != null) errorCallback.onInErrorState();
                        break;
                    case READY:
                        if (callback != null) {
                            callback.onSuccess(null);
                        }
                        break;
                }
                return;
            }

            // Registered before createDriver, so any state or error broadcast sent from this point
            // on reaches the receiver.
            registerInitReceiver(callback, errorCallback);

            driver = component.createDriver(getApplication(), config, tracker, false, connectionListener, this.modules);
            // Applies a permission that setPersistent stored before initialization.
            driver.setNavigationAllowed(this.flagEnabled);
            // The controller exists from here on, so setOffsets and isUiOpen can work with it even
            // while the driver is still in INIT.
            uiController = new OverlayUiController(getApplication(), driver, component.getNavigationDriver());
        }

        private void registerInitReceiver(VoidCallback callback, InitListener errorCallback) {
            // The receiver registers itself in its constructor. No reference to it is kept, so
            // only its own unregister calls remove it.
            new InitReceiver(callback, errorCallback);
        }

        protected synchronized void isCallUiOpen(Callback<Boolean> result, NotInitializedListener errorCallback) {
            if (!isInitialized()) {
                Logger.error(TAG, "Failed to check if call UI is open. Api is not initialized!");
                if (errorCallback != null) {
                    errorCallback.onNotInitialized();
                }
                return;
            }

            component.getUiApi().isCallUiOpen(result);
        }

        protected synchronized boolean isInitialized() {
            // An INIT or ERROR driver counts as not initialized, as does having no driver at all.
            return driver != null && driver.getState() == ApiState.READY;
        }

        protected synchronized boolean isUiOpen() {
            // Returns false before initDriver has run and after stopDriver has dropped the
            // controller.
            if (uiController == null) return false;
            return uiController.isVisible();
        }

        /**
         * One-shot listener for the outcome of one initialize call. It ignores INIT, succeeds on
         * READY, and turns an error broadcast into a stopped driver followed by onInitFailed.
         */
        private class InitReceiver extends BroadcastReceiver {
            private final VoidCallback successCallback;
            private final InitListener errorCallback;
            /**
             * Cleared by the first state other than INIT, so later state broadcasts are ignored.
             */
            private boolean awaitingReady = true;

            public InitReceiver(VoidCallback callback, InitListener errorCallback) {
                this.successCallback = callback;
                this.errorCallback = errorCallback;
                IntentFilter filter = new IntentFilter();
                filter.addAction("com.ralderel.internal.event.RalderelApiStateChange");
                filter.addAction("com.ralderel.event.Error");
                LocalBroadcastManager.getInstance(getApplication()).registerReceiver(this, filter);
            }

            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction() != null && intent.getAction().equals("com.ralderel.internal.event.RalderelApiStateChange")) {
                    onStateChanged(intent);
                } else if (intent.getAction() != null && intent.getAction().equals("com.ralderel.event.Error")) {
                    onErrorReceived(intent);
                } else {
                    Logger.warn(TAG, "Unknown initialize event received!", " Intent: ", intent);
                }
            }

            private synchronized void onStateChanged(Intent intent) {
                if (!awaitingReady) return;

                // An unknown state name falls back to ERROR. An ERROR state ends the wait without
                // calling either callback, which leaves the reporting to the error broadcast.
                ApiState newState = ApiState.ERROR;
                try {
                    newState = ApiState.valueOf(intent.getStringExtra("newState"));
                } catch (IllegalArgumentException e) {
                    Logger.error(TAG, "Invalid api state change received!", " Error: ", e.getMessage());
                }

                if (newState == ApiState.INIT) return;

                awaitingReady = false;
                if (newState == ApiState.READY) {
                    LocalBroadcastManager.getInstance(getApplication()).unregisterReceiver(this);
                    if (successCallback != null) {
                        successCallback.onSuccess(null);
                    }
                }
            }

            private synchronized void onErrorReceived(Intent intent) {
                // Unregisters before stopping the driver. The failure is reported only from
                // stopDriver's completion, after the driver and controller are torn down.
                LocalBroadcastManager.getInstance(getApplication()).unregisterReceiver(this);
                stopDriver(v -> onErrorEvent(intent, v));
            }

            private void onErrorEvent(Intent intent, Void v) {
                // Unknown type names fall back to INTERNAL, and the message passed on may be null.
                ErrorCode type = ErrorCode.INTERNAL;
                try {
                    type = ErrorCode.valueOf(intent.getStringExtra("type"));
                } catch (IllegalArgumentException e) {
                    Logger.error(TAG, "Invalid error type received!", " Error: ", e.getMessage());
                }
                String message = intent.getStringExtra("message");
                if (errorCallback != null) {
                    errorCallback.onInitFailed(type, message);
                }
            }
        }

        /**
         * Long-lived listener created by configure. It turns state changes into
         * ApiInitializedEvent broadcasts and routes open-conversation requests, and it always
         * reaches the API through RalderelCoreApi.getInstance().
         */
        protected class InternalRalderelEventReceiver extends BroadcastReceiver {
            InternalRalderelEventReceiver() {
                IntentFilter filter = new IntentFilter();
                filter.addAction("com.ralderel.internal.event.RalderelApiStateChange");
                filter.addAction("com.ralderel.internal.event.uiOpenConversation");
                LocalBroadcastManager.getInstance(RalderelCoreApi.getInstance().getApplication()).registerReceiver(this, filter);
            }

            public void unregister() {
                Application application = RalderelCoreApi.getInstance().getApplication();
                if (application != null)
                    LocalBroadcastManager.getInstance(application).unregisterReceiver(this);
            }

            @Override
            public void onReceive(Context context, Intent intent) {
                // Intents without an action are ignored without logging.
                if (intent.getAction() != null) {
                    switch (intent.getAction()) {
                        case "com.ralderel.internal.event.RalderelApiStateChange":
                            onApiStateChanged(intent);
                            break;
                        case "com.ralderel.internal.event.uiOpenConversation":
                            onOpenConversation(intent);
                            break;
                        default:
                            Logger.warn(TAG, "Received unknown event in InternalRalderelCoreApi#InternalRalderelEventReceiver!", " Intent: ", intent);
                            break;
                    }
                }
            }

            private void onApiStateChanged(Intent intent) {
                // A state stays null when its name cannot be parsed, and a null state counts as
                // not READY.
                ApiState oldState = null;
                ApiState newState = null;
                try {
                    oldState = ApiState.valueOf(intent.getStringExtra("oldState"));
                } catch (IllegalArgumentException e) {
                    Logger.error(TAG, "Invalid api state change received!", " Error: ", e.getMessage());
                }
                try {
                    newState = ApiState.valueOf(intent.getStringExtra("newState"));
                } catch (IllegalArgumentException e) {
                    Logger.error(TAG, "Invalid api state change received!", " Error: ", e.getMessage());
                }

                boolean oldReady = oldState == ApiState.READY;
                boolean newReady = newState == ApiState.READY;

                // Only moves across the READY line are broadcast: INIT to READY sends true, READY
                // to ERROR sends false, and INIT to ERROR sends nothing.
                if (oldReady != newReady) {
                    EventBroadcaster.broadcast(RalderelCoreApi.getInstance().getApplication(), new ApiInitializedEvent(newReady));
                }
            }

            private void onOpenConversation(Intent intent) {
                final String conversationId = intent.getStringExtra("conversationId");
                // When not initialized, the id is stored through setPendingConversationId and later
                // opened by onUiShown.
                if (conversationId != null) {
                    // A ready API opens the conversation at once; a failure is only logged, and
                    // the caller gets no callback.
                    if (RalderelCoreApi.getInstance().isInitialized()) {
                        RalderelCoreApi.getInstance().openConversation(conversationId, v -> {
                                    // no op
                                },
                                new ErrorListener() {
                                    @Override
                                    public void onError(ErrorKind errorType, String errorMessage) {
                                        Logger.warn(TAG, "Failed to open conversation, after it was requested by notification.",
                                                " ConversationId: ", conversationId,
                                                "; Error: ", errorType,
                                                "; Details: ", errorMessage);
                                    }

                                    @Override
                                    public void onNotInitialized() {
                                        Logger.warn(TAG, "Failed to open conversation, after it was requested by notification. Api was not initialized!?!");
                                    }
                                });
                    } else {
                        RalderelNotificationApi.getInstance().setPendingConversationId(conversationId);
                    }
                }
            }
        }
}
