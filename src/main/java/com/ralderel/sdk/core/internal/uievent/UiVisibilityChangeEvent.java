package com.ralderel.sdk.core.internal.uievent;

import com.ralderel.sdk.core.internal.event.Event;

/**
 * This action is not in the filter RalderelUiEventReceiver registers, so that receiver never gets it.
 */
public class UiVisibilityChangeEvent extends Event {
    public UiVisibilityChangeEvent(boolean visible) {
        super("com.ralderel.internal.event.uiUiVisibilityChange");

        this.putBoolean("visible", visible);
    }
}
