/*
 * Maps one entry of a message list response: id, subject, body, a type given both as text and as a
 * numeric id, a creation date string, a read flag, and a total count repeated on each item. Every
 * field except messageID has a setter, and nothing is parsed or checked here.
 */
package com.obledor.android.core.model.network.objects.messages;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One message of the message list.
 */
public class MessageItem implements Serializable {

    @SerializedName("MessageID")
    private String messageID;

    @SerializedName("Subject")
    private String subject;

    @SerializedName("Message")
    private String message;

    @SerializedName("MessageType")
    private String messageType;

    /**
     * A primitive int, so a missing MessageTypeID reads as 0 rather than null.
     */
    @SerializedName("MessageTypeID")
    private int messageTypeID;

    @SerializedName("CreationDate")
    private String creationDate;

    /**
     * Boxed, so it is null when absent; null-check getIsRead() before using it in a condition, or
     * unboxing throws NullPointerException.
     */
    @SerializedName("IsRead")
    private Boolean isRead;

    /**
     * Carried on each item rather than on the list as a whole; it is 0 when the response omits it.
     */
    @SerializedName("TotalCount")
    private int totalCount;

    public String getMessageID() {
        return messageID;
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

    public Boolean getIsRead() {
        return isRead;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public void setMessageTypeID(int messageTypeID) {
        this.messageTypeID = messageTypeID;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public void setIsRead(Boolean isRead) {
        this.isRead = isRead;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
