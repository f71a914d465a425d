/*
 * Event with no extras; receivers react to its name alone.
 */
package com.ralderel.sdk.core.internal.event;

public class UiPreloadedEvent extends Event {

    public UiPreloadedEvent() {
        super("com.ralderel.event.UIPreloaded");
    }

}
