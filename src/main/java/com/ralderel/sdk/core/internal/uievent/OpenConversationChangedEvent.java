package com.ralderel.sdk.core.internal.uievent;

import com.ralderel.sdk.core.internal.event.Event;

/**
 * Action and "conversationId" key must match what RalderelUiEventReceiver reads back.
 */
public class OpenConversationChangedEvent extends Event {
    public OpenConversationChangedEvent(String conversationId) {
        super("com.ralderel.event.ui.OpenConversationChanged");

        this.putString("conversationId", conversationId);
    }
}
