/*
 * Connects the frontend UI in the web view with the rest of the app, in both directions. Actions
 * from the bridge arrive in dispatch, which checks the payload and rebroadcasts call-UI-open
 * changes and hide requests as Application events. A private receiver, registered in the
 * constructor and unregistered in onUnregister, listens for local visibility and API-state
 * broadcasts and forwards visibility to JavaScript through notifyVisibilityChanged. preloadUi and
 * isCallUiOpen register bridge callbacks and only log their failures.
 */
package com.ralderel.sdk.core.internal.ui;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.webkit.WebView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ralderel.sdk.core.Callback;
import com.ralderel.sdk.core.RalderelCoreApi;
import com.ralderel.sdk.core.VoidCallback;
import com.ralderel.sdk.core.internal.driver.WebViewDriver;
import com.ralderel.sdk.core.internal.driver.exception.InvalidArgumentException;
import com.ralderel.sdk.core.internal.driver.exception.UnsupportedMethodException;
import com.ralderel.sdk.core.internal.event.EventBroadcaster;
import com.ralderel.sdk.core.internal.state.ApiState;
import com.ralderel.sdk.core.internal.utils.JsonUtils;
import com.ralderel.sdk.core.internal.utils.Logger;
import com.ralderel.sdk.core.internal.webbridge.BaseModule;
import com.ralderel.sdk.core.internal.uievent.CallUiOpenChangedEvent;
import com.ralderel.sdk.core.internal.uievent.UiHideRequestEvent;
import com.ralderel.sdk.core.ui.UiHideReason;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * UI module is responsible for frontend UI management.
 */
public class UiModule extends BaseModule implements UiApi {
    private static final String logTag = "f";

    private Application application;
    /**
     * Kept so that onUnregister can pass the same instance to unregisterReceiver.
     */
    private UiEventReceiver eventReceiver;

    public UiModule(WebViewDriver driver, Application application) {
        super(driver);

        // Must be assigned before the receiver is created below, because the receiver's
        // constructor uses this field to register itself.
        this.application = application;
        // The receiver registers itself in its own constructor. Broadcasts are therefore received
        // from module creation until onUnregister unregisters it.
        eventReceiver = new UiEventReceiver();
    }

    /**
     * Sends the value to the JavaScript side as the visibilityChanged call; it is reached from the
     * receiver, not from dispatch.
     */
    public void notifyVisibilityChanged(boolean visible) {
        callJsWithBoolean("visibilityChanged", visible);
    }

    public void setCallUiOpen(boolean callUiOpen) {
        EventBroadcaster.broadcast(application, new CallUiOpenChangedEvent(callUiOpen));
    }

    public void postHideUi(UiHideReason reason, String rawReason) {
        EventBroadcaster.broadcast(application, new UiHideRequestEvent(reason, rawReason));
    }

    @Override
    public void preloadUi(VoidCallback callback) {
        // The error handler only logs errorCode and reason; nothing is passed back to the caller.
        registerCallback("preloadUi", json -> callback.onSuccess(null),
                (errorCode, reason) -> Logger.error(logTag, "Failed to preload Ui.", " Error: ", errorCode, "; Reason: ", reason));
    }

    @Override
    public void isCallUiOpen(Callback<Boolean> callback) {
        // Reads the first element of the returned array, and a missing or non-boolean value gives
        // false. On failure only a log entry is written and the callback is not invoked.
        registerCallback("isCallUiOpen", data -> callback.onSuccess(data.optBoolean(0, false)),
                (errorCode, reason) -> Logger.error(logTag, "Failed to check if call Ui is open.", " Error: ", errorCode, "; Reason: ", reason));
    }

    @Override
    protected void onAttachWebView(WebView view) {

    }

    @Override
    protected void onUnregister() {
        // Uses the LocalBroadcastManager obtained from the same Application the receiver
        // registered with.
        LocalBroadcastManager.getInstance(application).unregisterReceiver(eventReceiver);
    }

    @Override
    public String[] getMethodNames() {
        return new String[0];
    }

    @Override
    public String getModuleName() {
        return "RalderelUiModule";
    }

    @Override
    public <T> void dispatch(String action, T data) throws InvalidArgumentException, UnsupportedMethodException {
        if ("callUiOpenChanged".equals(action)) {
            // Null or non-Boolean payloads are rejected, so listeners only ever receive a definite
            // true or false.
            if (!(data instanceof Boolean)) {
                throw new InvalidArgumentException(getModuleName(), action, data);
            }
            setCallUiOpen((Boolean) data);
        } else if ("requestHideUI".equals(action)) {
            if (!(data instanceof JSONArray)) {
                throw new InvalidArgumentException(getModuleName(), action, data);
            }
            UiHideReason reason;
            try {
                // Same [reasonName, rawReason] layout as the conversation module's requestHideUI:
                // an unknown name such as "X" becomes OTHER, while index 1 is still forwarded as
                // raw text.
                reason = UiHideReason.valueOf(((JSONArray) data).getString(0));
            } catch (JSONException | IllegalArgumentException exception) {
                reason = UiHideReason.OTHER;
                Logger.warn(logTag, String.format("Unknown %s. Falling back to %s;",
                        UiHideReason.class.getSimpleName(), reason.name()), " Got: ", data);
            }
            String rawReason = JsonUtils.getStringOrNull((JSONArray) data, 1);
            postHideUi(reason, rawReason);
        } else {
            throw new UnsupportedMethodException(getModuleName(), action);
        }
    }

    /**
     * An inner class, so it can reach the outer module's application and notifyVisibilityChanged;
     * constructing it also registers it.
     */
    private class UiEventReceiver extends BroadcastReceiver {
        public UiEventReceiver() {
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.ralderel.internal.event.uiUiVisibilityChange");
            filter.addAction("com.ralderel.internal.event.RalderelApiStateChange");
            LocalBroadcastManager.getInstance(application).registerReceiver(this, filter);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.ralderel.internal.event.uiUiVisibilityChange".equals(intent.getAction())) {
                // A missing visible extra is treated as hidden.
                notifyVisibilityChanged(intent.getBooleanExtra("visible", false));
            } else if ("com.ralderel.internal.event.RalderelApiStateChange".equals(intent.getAction())) {
                ApiState state;
                try {
                    // Unrecognised state names map to ERROR, which never triggers a visibility
                    // update.
                    state = ApiState.valueOf(intent.getStringExtra("newState"));
                } catch (IllegalArgumentException exception) {
                    state = ApiState.ERROR;
                }
                // Visibility is pushed as true only when the API reaches READY and the core API
                // reports being initialized; other states send nothing.
                if (state == ApiState.READY && RalderelCoreApi.getInstance().isInitialized()) {
                    notifyVisibilityChanged(true);
                }
            } else {
                Logger.warn(logTag, "Unknown event for UI module received!", " Intent: ", intent);
            }
        }
    }
}
