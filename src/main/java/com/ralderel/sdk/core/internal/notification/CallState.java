package com.ralderel.sdk.core.internal.notification;

/**
 * The call state a call push carries in "callState"; IDLE means the call is over.
 */
public enum CallState {
    IDLE,
    RINGING,
    ACTIVE
}
