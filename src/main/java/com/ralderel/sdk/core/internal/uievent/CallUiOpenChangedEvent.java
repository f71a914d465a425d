package com.ralderel.sdk.core.internal.uievent;

import com.ralderel.sdk.core.internal.event.Event;

/**
 * Carries the call UI open state; RalderelUiEventReceiver reads the "open" key under this action.
 */
public class CallUiOpenChangedEvent extends Event {
    public CallUiOpenChangedEvent(final boolean open) {
        super("com.ralderel.event.ui.CallUiOpenChanged");

        // The receiver reads this key with a default of false when it is absent.
        this.putBoolean("open", open);
    }
}
