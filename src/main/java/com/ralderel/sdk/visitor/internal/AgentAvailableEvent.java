/*
 * Event reporting whether an agent is available, stored as a boolean under the "isAvailable" key.
 */
package com.ralderel.sdk.visitor.internal;

import com.ralderel.sdk.core.internal.event.Event;

public class AgentAvailableEvent extends Event {
    public AgentAvailableEvent(boolean isAvailable){
        super("com.ralderel.event.AgentAvailable");
        putBoolean("isAvailable", isAvailable);
    }
}
