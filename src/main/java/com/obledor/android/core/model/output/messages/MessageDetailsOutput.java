/*
 * Flattens a message response into plain fields. The error, status and headers go to BaseOutput
 * with no extended properties, and the subject, text, type, type id and creation date are copied
 * from the result.
 */
package com.obledor.android.core.model.output.messages;

import com.obledor.android.core.model.network.response.messages.ResponseMessage;
import com.obledor.android.core.model.output.BaseOutput;

import java.io.Serializable;

public class MessageDetailsOutput extends BaseOutput implements Serializable {

    private String subject;
    private String message;
    private String messageType;
    private int messageTypeID;
    private String creationDate;

    public MessageDetailsOutput(ResponseMessage response) {
        super(response.getError(), response.getStatus(), null, response.getHeaders());
        // Without a result, every string stays null and messageTypeID stays 0.
        if (response.getResult() != null) {
            this.subject = response.getResult().getSubject();
            this.message = response.getResult().getMessage();
            this.messageType = response.getResult().getMessageType();
            // The id is a primitive int, so a null id from the result becomes 0 instead of
            // throwing on unboxing. A 0 therefore means either a missing id or a real 0.
            this.messageTypeID = response.getResult().getMessageTypeID() != null ? response.getResult().getMessageTypeID() : 0;
            this.creationDate = response.getResult().getCreationDate();
        }
    }

    public String getSubject() {
        return subject;
    }

    public String getMessage() {
        return message;
    }

    public String getMessageType() {
        return messageType;
    }

    public int getMessageTypeID() {
        return messageTypeID;
    }

    public String getCreationDate() {
        return creationDate;
    }
}
