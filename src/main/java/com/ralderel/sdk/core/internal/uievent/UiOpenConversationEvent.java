package com.ralderel.sdk.core.internal.uievent;

import com.ralderel.sdk.core.internal.event.Event;

/**
 * This action is not in the filter RalderelUiEventReceiver registers, so that receiver never gets it.
 */
public class UiOpenConversationEvent extends Event {
    public UiOpenConversationEvent(String conversationId) {
        super("com.ralderel.internal.event.uiOpenConversation");

        this.putString("conversationId", conversationId);
    }
}
