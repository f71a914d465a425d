/*
 * Event with no extras; receivers react to its name alone.
 */
package com.ralderel.sdk.core.internal.event;

public class UiReadyEvent extends Event {

    public UiReadyEvent() {
        super("com.ralderel.event.UIReady");
    }

}
