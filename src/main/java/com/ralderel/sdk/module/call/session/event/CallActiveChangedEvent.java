/*
 * Event carrying a boolean "active" flag that reports the call switching between active and
 * inactive.
 */
package com.ralderel.sdk.module.call.session.event;

import com.ralderel.sdk.core.internal.event.Event;

public class CallActiveChangedEvent extends Event {
    public CallActiveChangedEvent(boolean active) {
        super("com.ralderel.event.call.CallActiveChanged");
        putBoolean("active", active);
    }
}
