/*
 * Event that carries the given unread-message count as the int extra "count".
 */
package com.ralderel.sdk.core.internal.event;

public class UnreadMessagesCountChangedEvent extends Event {

    public UnreadMessagesCountChangedEvent(int count) {
        super("com.ralderel.event.UnreadMessagesCountChanged");
        putInt("count", count);
    }
}
