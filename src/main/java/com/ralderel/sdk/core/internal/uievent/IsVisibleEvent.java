package com.ralderel.sdk.core.internal.uievent;

import com.ralderel.sdk.core.internal.event.Event;

/**
 * Visibility state event; the action and "isVisible" key must match RalderelUiEventReceiver.
 */
public class IsVisibleEvent extends Event {
    public IsVisibleEvent(final boolean isVisible){
        super("com.ralderel.event.ui.IsVisible");

        this.putBoolean("isVisible", isVisible);
    }
}
