package com.ralderel.sdk.core.ui;

/**
 * The reason why it is requested that the UI should be hidden.
 * This is used with {@link com.ralderel.sdk.core.internal.uievent.UiHideRequestEvent}.
 */
public enum UiHideReason {
    /**
     * Mobile cobrowsing is starting.
     */
    MOBILE_COBROWSING_STARTING,

    /**
     * A user interaction.
     */
    USER_INTERACTION,

    /**
     * Any other reason.
     */
    OTHER
}
