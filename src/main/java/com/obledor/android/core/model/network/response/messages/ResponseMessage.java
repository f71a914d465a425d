/*
 * Maps the reply that carries one message. Envelope data goes to the superclass, and the "Result"
 * object becomes a nested result holding the subject, the body text, a type label, a numeric type
 * ID and the creation date. Gson fills each field from the key named in its SerializedName
 * annotation, so renaming a Java field is harmless, while editing an annotation string breaks the
 * binding. Every value is kept exactly as received; nothing here parses, trims or validates it.
 */
package com.obledor.android.core.model.network.response.messages;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.List;

public class ResponseMessage extends ResponseObject implements Serializable {

    /**
     * Constant serialization identifier for the outer response; the nested result carries its own,
     * so each class is versioned separately.
     */
    private static final long serialVersionUID = -2055326870828011672L;

    @SerializedName("Result")
    private ResponseMessageResult result;

    /**
     * Stores the result after the superclass has received the five envelope values; the result may
     * be null.
     */
    public ResponseMessage(ErrorObj error, List<ApiMessages> apiMessages, Boolean success, MetaInfoObj metaInfo, String requestId, ResponseMessageResult result) {
        super(error, apiMessages, success, metaInfo, requestId);
        this.result = result;
    }

    public ResponseMessageResult getResult() {
        return result;
    }

    public void setResult(ResponseMessageResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "ResponseMessage{" +
                "result=" + result +
                '}';
    }

    /**
     * Non-static inner class, like the other responses' results: Gson fills it from "Result".
     */
    public class ResponseMessageResult extends ResponseResultObject implements Serializable {

        /**
         * The inner class has its own identifier, independent of the enclosing response's value.
         */
        private static final long serialVersionUID = -4281663265861963188L;

        /**
         * Each annotation string must match the server's JSON key exactly, including case, or the
         * field stays null.
         */
        @SerializedName("Subject")
        private String subject;
        @SerializedName("Message")
        private String message;
        @SerializedName("MessageType")
        private String messageType;
        /**
         * Boxed Integer paired with the textual messageType; it is null when the key is absent, so
         * check it before unboxing or compare it with equals.
         */
        @SerializedName("MessageTypeID")
        private Integer messageTypeID;
        /**
         * Kept as the raw date text from the JSON; any conversion to a date type is left to
         * callers, and its format is not checked here.
         */
        @SerializedName("CreationDate")
        private String creationDate;

        /**
         * Argument order is subject, message, messageType, messageTypeID, creationDate; swapping
         * two of the String arguments still compiles but puts data in the wrong fields.
         */
        public ResponseMessageResult(List<ExtendedPropertie> extendedProperties, String subject, String message, String messageType, Integer messageTypeID, String creationDate) {
            super(extendedProperties);
            this.subject = subject;
            this.message = message;
            this.messageType = messageType;
            this.messageTypeID = messageTypeID;
            this.creationDate = creationDate;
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

        public String getMessageType() {
            return messageType;
        }

        public void setMessageType(String messageType) {
            this.messageType = messageType;
        }

        public Integer getMessageTypeID() {
            return messageTypeID;
        }

        public void setMessageTypeID(Integer messageTypeID) {
            this.messageTypeID = messageTypeID;
        }

        public String getCreationDate() {
            return creationDate;
        }

        public void setCreationDate(String creationDate) {
            this.creationDate = creationDate;
        }

        @Override
        public String toString() {
            // Concatenates all five fields and prints null for unset ones, so a subject "Hi" alone
            // gives "ResponseMessageResult{subject=Hi, message=null, messageType=null,
            // messageTypeID=null, creationDate=null}".
            return "ResponseMessageResult{" +
                    "subject=" + subject +
                    ", message=" + message +
                    ", messageType=" + messageType +
                    ", messageTypeID=" + messageTypeID +
                    ", creationDate=" + creationDate +
                    '}';
        }
    }
}
