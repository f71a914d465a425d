package com.ralderel.sdk.core.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ralderel.sdk.core.internal.utils.Logger;

/**
 * Each instance registers itself with LocalBroadcastManager on construction and routes each UI
 * event action to an empty overridable callback.
 */
public abstract class RalderelUiEventReceiver extends BroadcastReceiver {
    static private final String TAG = RalderelUiEventReceiver.class.getSimpleName();

    public RalderelUiEventReceiver(final Context context) {
        final IntentFilter filter = new IntentFilter();
        filter.addAction("com.ralderel.event.ui.IsVisible");
        filter.addAction("com.ralderel.event.ui.VisibilityTransition");
        filter.addAction("com.ralderel.event.ui.OpenConversationChanged");
        filter.addAction("com.ralderel.event.ui.UiVisibilityRequest");
        filter.addAction("com.ralderel.event.ui.UiHideRequest");
        filter.addAction("com.ralderel.event.ui.CallUiOpenChanged");

        // Registration runs before any subclass constructor body, so subclass fields are not yet
        // set at this point.
        LocalBroadcastManager.getInstance(context).registerReceiver(this, filter);
    }

    /**
     * Adds the UI actions to the caller's filter, so that filter object is modified in place.
     */
    protected RalderelUiEventReceiver(final Context context, final IntentFilter filter) {
        filter.addAction("com.ralderel.event.ui.IsVisible");
        filter.addAction("com.ralderel.event.ui.VisibilityTransition");
        filter.addAction("com.ralderel.event.ui.OpenConversationChanged");
        filter.addAction("com.ralderel.event.ui.UiVisibilityRequest");
        filter.addAction("com.ralderel.event.ui.UiHideRequest");
        filter.addAction("com.ralderel.event.ui.CallUiOpenChanged");

        // Actions the caller added stay registered and arrive at onUnknownEventReceive unless
        // onReceive is overridden.
        LocalBroadcastManager.getInstance(context).registerReceiver(this, filter);
    }

    /**
     * Dispatches the received Ralderel UI events to the matching callbacks of {@link RalderelUiEventReceiver}.
     *
     * @param context the {@link Context} in which the receiver is running.
     * @param intent  the intent being received.
     */
    @Override
    public void onReceive(final Context context, final Intent intent) {
        // Switching on a null string would throw NullPointerException, so intents without an
        // action are dropped.
        if (intent.getAction() == null) return;

        switch (intent.getAction()) {
            case "com.ralderel.event.ui.IsVisible":
                // A missing extra reads as false.
                onUiIsVisible(intent.getBooleanExtra("isVisible", false));
                break;
            case "com.ralderel.event.ui.VisibilityTransition":
                // valueOf throws if the extra is missing or does not name a UiTransition constant.
                onUiVisibilityTransition(UiTransition.valueOf(intent.getStringExtra("transition")));
                break;
            case "com.ralderel.event.ui.OpenConversationChanged":
                onOpenConversationChanged(intent.getStringExtra("conversationId"));
                break;
            case "com.ralderel.event.ui.UiVisibilityRequest":
                // A missing or unknown reason name makes valueOf throw here.
                onUiVisibilityRequest(UiVisibilityReason.valueOf(intent.getStringExtra("reason")),
                        intent.getStringExtra("accountId"));
                break;
            case "com.ralderel.event.ui.UiHideRequest":
                onUiHideRequest(UiHideReason.valueOf(intent.getStringExtra("reason")),
                        intent.getStringExtra("conversationId"));
                break;
            case "com.ralderel.event.ui.CallUiOpenChanged":
                onCallUiOpenChanged(intent.getBooleanExtra("open", false));
                break;
            default:
                // Only actions added through the protected constructor's filter can end up here.
                onUnknownEventReceive(intent);
        }
    }

    /**
     * @param isVisible {@code true} if the Ralderel user interface is visible, otherwise {@code false}.
     */
    protected void onUiIsVisible(final boolean isVisible) {
    }


    /**
     * Called on a visibility transition of the UI.
     *
     * @param transition any of {@link UiTransition#FADE_IN}, {@link UiTransition#FADE_OUT}, {@link UiTransition#FADED_IN},
     *                   {@link UiTransition#FADED_OUT}.
     */
    protected void onUiVisibilityTransition(final UiTransition transition){}


    /**
     * @param conversationId the ID of the currently open conversation.
     */
    protected void onOpenConversationChanged(final String conversationId) {}

    /**
     * Called when it is requested that the UI should be made visible to the user.
     *
     * @param reason one of {@link UiVisibilityReason}
     * @param accountId an account ID.
     */
    protected void onUiVisibilityRequest(final UiVisibilityReason reason, final String accountId) {}

    /**
     * Called when it is requested that the UI should be hidden.
     *
     * @param reason         one of {@link UiHideReason}
     * @param conversationId a conversation ID.
     */
    protected void onUiHideRequest(final UiHideReason reason, final String conversationId) {}


    /**
     * Called when the call UI is opened or closed.
     *
     * @param open true if the Ralderel Call UI is now open; otherwise it is closed.
     */
    protected void onCallUiOpenChanged(final boolean open) {}


    /**
     * @param intent event as transmitted
     */
    protected void onUnknownEventReceive(final Intent intent) {
        Logger.warn(TAG, "Unknown ralderel event received! ", " Intent: ", intent);
    }
}
