/*
 * State-change event that records both states by enum name under "oldState" and "newState"; both
 * arguments must be non-null because name() is called on each.
 */
package com.ralderel.sdk.core.internal.event;

import com.ralderel.sdk.core.internal.state.ApiState;

public class RalderelApiStateChangeEvent extends Event {

    public RalderelApiStateChangeEvent(ApiState oldState, ApiState newState) {
        super("com.ralderel.internal.event.RalderelApiStateChange");
        this.putString("oldState", oldState.name());
        this.putString("newState", newState.name());
    }
}
