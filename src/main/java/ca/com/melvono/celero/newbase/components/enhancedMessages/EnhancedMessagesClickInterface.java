/*
 * Callbacks that a message page raises when the user taps its read-more button or its close icon.
 */
package ca.com.melvono.celero.newbase.components.enhancedMessages;

import com.obledor.android.core.model.network.objects.messages.MessageItem;

public interface EnhancedMessagesClickInterface {

    void onReadMoreAction(MessageItem messageItem);

    void onCloseAction(MessageItem messageItem);
}
