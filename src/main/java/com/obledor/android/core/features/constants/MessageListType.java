package com.obledor.android.core.features.constants;

/**
 * The message lists (tabs) of the mailbox.
 */
public enum MessageListType {
    RECEIVED(0),
    SENT(1),
    DELETED(2);

    private int type;

    MessageListType(int type) {
        this.type = type;
    }

    /**
     * Returns null for a type with no constant.
     */
    public static MessageListType getMessageListType(int type) {
        for (MessageListType e : MessageListType.values()) {
            if (e.getType() == type)
                return e;
        }
        return null;
    }

    public int getType() {
        return type;
    }
}
