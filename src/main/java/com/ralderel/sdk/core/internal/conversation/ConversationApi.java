package com.ralderel.sdk.core.internal.conversation;

import com.ralderel.sdk.core.ErrorKind;
import com.ralderel.sdk.core.VoidCallback;

/**
 * Conversation operations whose outcome is reported only through the callbacks, never through a
 * return value.
 */
public interface ConversationApi {

    /**
     * Requests opening of the conversation with the given id.
     *
     * @param id the id of the conversation to open
     * @param callback to call when conversation was opened
     * @param errorCallback  to call if opening the conversation fails
     */

    void openConversation(String id, VoidCallback callback, ErrorCallback<ErrorKind> errorCallback);
}
