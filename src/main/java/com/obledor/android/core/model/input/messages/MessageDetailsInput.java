/*
 * Holds the id of one message whose details are requested. Like the delete input, it has a single
 * constructor, which hands only version and extended properties to BaseInput and never headers.
 */
package com.obledor.android.core.model.input.messages;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.List;

public class MessageDetailsInput extends BaseInput {

    private String messageId;

    public MessageDetailsInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, String messageId) {
        super(version, extendedPropertiesList);
        this.messageId = messageId;
    }

    public String getMessageId() {
        return messageId;
    }

    @Override
    public String toString() {
        return "MessageDetailsInput{" +
                "messageId='" + messageId + '\'' +
                '}';
    }
}
