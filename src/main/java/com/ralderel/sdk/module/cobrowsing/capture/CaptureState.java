package com.ralderel.sdk.module.cobrowsing.capture;

/**
 * start moves STOPPED to RUNNING, pause moves RUNNING to PAUSED, resume moves back, and stop
 * returns to STOPPED.
 */
public enum CaptureState {
    /**
     * Worker is stopped.
     */
    STOPPED,
    /**
     * Worker is running and will be capturing.
     */
    RUNNING,
    /**
     * Worker is paused. Waiting for {@link Capturer#resume()}
     */
    PAUSED
}
