package com.ralderel.sdk.core.ui;

/**
 * The reason why it is requested that the UI should be made visible.
 * This is used with {@link com.ralderel.sdk.core.internal.uievent.UiVisibilityRequestEvent}.
 */
public enum UiVisibilityReason {
    /**
     * New messages were received.
     */
    NEW_MESSAGES,

    /**
     * A call is incoming.
     */
    INCOMING_CALL,

    /**
     * A call was missed.
     */
    MISSED_CALL,

    /**
     * Any other reason.
     */
    OTHER
}
