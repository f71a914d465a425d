/*
 * Request body with a subject, message text, a numeric message type and the id of a related
 * message, each under the JSON key in its annotation, plus the extended properties passed to
 * RequestObject. All fields except the related id have setters, so that link is fixed by the
 * constructor.
 */
package com.obledor.android.core.model.network.request.messages;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RequestMessageSend extends RequestObject implements Serializable {

    private static final long serialVersionUID = 647684943736015257L;

    @SerializedName("Subject")
    private String subject;
    @SerializedName("Message")
    private String message;
    /**
     * Boxed Integer, so it may be null; this class defines no meaning for the individual numbers.
     */
    @SerializedName("MessageType")
    private Integer messageType;
    /**
     * May be null; under Gson's default settings a null value is left out of the JSON rather than
     * sent as null.
     */
    @SerializedName("RelatedMessageId")
    private String relatedMessageId;

    /**
     * Subject and message are adjacent Strings, so swapping them still compiles; match each
     * argument to its position.
     */
    public RequestMessageSend(List<ExtendedPropertie> extendedProperties, String subject, String message, Integer messageType, String relatedMessageId) {
        super(extendedProperties);
        this.subject = subject;
        this.message = message;
        this.messageType = messageType;
        this.relatedMessageId = relatedMessageId;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Integer getMessageType() {
        return messageType;
    }

    public void setMessageType(Integer messageType) {
        this.messageType = messageType;
    }

    public String getRelatedMessageId() {
        return relatedMessageId;
    }

    @Override
    public String toString() {
        // Example: subject "Hi", text "Body", type 2 and no related id give
        // RequestMessageSend{subject='Hi', message='Body', messageType=2,
        // relatedMessageId='null'}.
        return "RequestMessageSend{" +
                "subject='" + subject + '\'' +
                ", message='" + message + '\'' +
                ", messageType=" + messageType +
                ", relatedMessageId='" + relatedMessageId + '\'' +
                '}';
    }
}
