/*
 * Builds the hide-request event that RalderelUiEventReceiver listens for. The reason travels as
 * its constant name, and a null reason throws at name().
 */
package com.ralderel.sdk.core.internal.uievent;

import com.ralderel.sdk.core.internal.event.Event;
import com.ralderel.sdk.core.ui.UiHideReason;

public class UiHideRequestEvent extends Event {
    public UiHideRequestEvent(UiHideReason reason, String conversationId){
        super("com.ralderel.event.ui.UiHideRequest");

        this.putString("reason", reason.name());
        this.putString("conversationId", conversationId);
    }
}
