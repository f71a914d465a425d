/*
 * Carries the parts of a new message as plain values set once by the single constructor, which
 * passes version and extended properties to BaseInput and takes no headers.
 */
package com.obledor.android.core.model.input.messages;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.List;

/**
 * Subject, text and type of a new message; relatedMessageId names the message replied to
 * (empty for a new thread).
 */
public class MessageSendInput extends BaseInput {

    private String subject;
    private String message;
    /**
     * Kept as an Integer, so it may be null; the class attaches no meaning to its values.
     */
    private Integer messageType;
    private String relatedMessageId;

    /**
     * Arguments run subject, message, messageType, relatedMessageId; subject and message are both
     * String, so swapping them compiles unnoticed.
     */
    public MessageSendInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, String subject, String message, Integer messageType, String relatedMessageId) {
        super(version, extendedPropertiesList);
        this.subject = subject;
        this.message = message;
        this.messageType = messageType;
        this.relatedMessageId = relatedMessageId;
    }

    public String getMessage() {
        return message;
    }

    public Integer getMessageType() {
        return messageType;
    }

    public String getRelatedMessageId() {
        return relatedMessageId;
    }

    public String getSubject() {
        return subject;
    }

    @Override
    public String toString() {
        // Quotes the three strings but not messageType, so a type of 2 appears as messageType=2.
        return "MessageSendInput{" +
                "subject='" + subject + '\'' +
                ", message='" + message + '\'' +
                ", messageType=" + messageType +
                ", relatedMessageId='" + relatedMessageId + '\'' +
                '}';
    }
}
