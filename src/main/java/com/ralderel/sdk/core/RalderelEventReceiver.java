package com.ralderel.sdk.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ralderel.sdk.core.internal.utils.Logger;
import com.ralderel.sdk.core.person.PersonInfo;

/**
 * Base implementation to receive Ralderel events.
 * You can use this class by simply extending from it and overriding the callback methods you are interested in / need to react to.
 */
public abstract class RalderelEventReceiver extends BroadcastReceiver {
    private final static String logTag = RalderelEventReceiver.class.getSimpleName();

    /**
     * Registers this receiver for all Ralderel events.
     *
     * @param context the context used to register at the {@link LocalBroadcastManager} object
     */
    public RalderelEventReceiver(final Context context) {
        this(context, new IntentFilter());
    }

    /**
     * Constructor allowing for more fine-grained event subscriptions. The Ralderel events are added to the given filter.
     *
     * @param context the context used to register at the {@link LocalBroadcastManager} object
     * @param filter  the locally extended filters for event subscriptions
     */
    protected RalderelEventReceiver(final Context context, final IntentFilter filter) {
        filter.addAction("com.ralderel.event.ApiIsInitialized");
        filter.addAction("com.ralderel.event.NotificationEvent");
        filter.addAction("com.ralderel.event.Error");
        filter.addAction("com.ralderel.event.UnreadMessagesCountChanged");
        filter.addAction("com.ralderel.event.UIReady");
        filter.addAction("com.ralderel.event.UIPreloaded");
        filter.addAction("com.ralderel.event.PersonChanged");

        // Registration goes through the app-local broadcast manager, so only local broadcasts
        // reach this receiver, never system-wide ones.
        LocalBroadcastManager.getInstance(context)
                .registerReceiver(this, filter);
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // Switching on a null string would throw, so intents without an action are dropped
        // silently.
        if (intent.getAction() == null) {
            return;
        }

        switch (intent.getAction()) {
            case "com.ralderel.event.ApiIsInitialized":
                // A missing extra reads as false, so it is reported as not initialized.
                onApiInitialized(intent.getBooleanExtra("isInitialized", false));
                break;
            case "com.ralderel.event.NotificationEvent":
                final String title = intent.getStringExtra("title");
                final String body = intent.getStringExtra("body");
                NotificationTag tag;
                // Tag names are matched exactly with valueOf, and an unrecognised name falls back
                // to UNKNOWN. Example: "FOO" gives UNKNOWN.
                try {
                    tag = NotificationTag.valueOf(intent.getStringExtra("tag"));
                } catch (IllegalArgumentException e) {
                    tag = NotificationTag.UNKNOWN;
                }
                onNotification(title, body, tag);
                break;
            case "com.ralderel.event.Error":
                // INTERNAL is the fallback when the type name is not an ErrorCode constant. That
                // case is logged but still delivered.
                ErrorCode errorCode = ErrorCode.INTERNAL;
                try {
                    errorCode = ErrorCode.valueOf(intent.getStringExtra("type"));
                } catch (IllegalArgumentException e) {
                    Logger.warnWithThrowable(logTag, "Received invalid error type!", e);
                }
                onError(errorCode, intent.getStringExtra("message"));
                break;
            case "com.ralderel.event.UnreadMessagesCountChanged":
                // A missing count extra is reported as 0.
                onUnreadCountChanged(intent.getIntExtra("count", 0));
                break;
            case "com.ralderel.event.UIReady":
                onUiReady();
                break;
            case "com.ralderel.event.UIPreloaded":
                onUiPreloaded();
                break;
            case "com.ralderel.event.PersonChanged":
                final String id = intent.getStringExtra("id");
                final String displayName = intent.getStringExtra("displayName");
                // A PersonInfo is always built, even if one or both extras are missing.
                onPersonChanged(new PersonInfo(id, displayName));
                break;
            default:
                onUnknownEvent(intent);
                break;
        }
    }

    /**
     * Called every time an API initialization event is received.
     *
     * @param isInitialized whether the API is initialized
     */
    protected void onApiInitialized(final boolean isInitialized) {
        // noop
    }

    /* ====================================================================== */

    /**
     * Called every time a notification event is received.
     *
     * @param title the title of the notification event
     * @param body  the body of the notification event
     * @param tag   the tag of the notification event, {@link NotificationTag#UNKNOWN} if it is not recognized
     */
    protected void onNotification(final String title, final String body, final NotificationTag tag) {
        // noop
    }

    /**
     * Called every time an error event is received.
     *
     * @param errorCode the type of error, {@link ErrorCode#INTERNAL} if it is not recognized
     * @param message   the accompanying error message
     */
    protected void onError(final ErrorCode errorCode, final String message) {
        // noop
    }

    /**
     * Called every time the unread messages count changes.
     *
     * @param unreadMessagesCount the current unread messages count
     */
    protected void onUnreadCountChanged(final int unreadMessagesCount) {
        // noop
    }

    /**
     * Called when the person changes.
     *
     * @param person the new person
     */
    protected void onPersonChanged(final PersonInfo person) {
        // noop
    }

    /* ====================================================================== */

    /**
     * Called when a UI ready event is received.
     */
    protected void onUiReady() {
        // noop
    }

    /**
     * Called when a UI preloaded event is received.
     */
    protected void onUiPreloaded() {
        // noop
    }

    /* ====================================================================== */

    /**
     * Called every time an <b>unknown</b> event is received. Logs a warning by default.
     *
     * @param unknownEvent the unknown event which caused this invocation
     */
    protected void onUnknownEvent(final Intent unknownEvent) {
        // Any action registered through the filter but not handled above ends up here.
        Logger.warn(logTag, "Unknown ralderel event received! ", unknownEvent);
    }
}
