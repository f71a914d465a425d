/*
 * Event named ApiIsInitialized that carries one boolean extra, isInitialized, taken from the
 * constructor argument.
 */
package com.ralderel.sdk.core.internal.event;

public class ApiInitializedEvent extends Event {

    public ApiInitializedEvent(boolean isInitialized) {
        super("com.ralderel.event.ApiIsInitialized");
        putBoolean("isInitialized", isInitialized);
    }

}
