/*
 * Pairs a recipient address with an operation id in a Serializable holder. Both fields are plain
 * mutable strings stored without checks, so either one may be null.
 */
package ca.com.melvono.celero.components.bottomMenu.objects;

import java.io.Serializable;

public class EmailOperationObject implements Serializable {

    private String emailTo;
    private String operationID;

    public EmailOperationObject(String emailTo, String operationID) {
        this.emailTo = emailTo;
        this.operationID = operationID;
    }

    public String getEmailTo() {
        return emailTo;
    }

    public String getOperationID() {
        return operationID;
    }

    public void setEmailTo(String emailTo) {
        this.emailTo = emailTo;
    }

    public void setOperationID(String operationID) {
        this.operationID = operationID;
    }

    @Override
    public String toString() {
        // Both values are wrapped in single quotes, so a null prints as 'null' rather than as an
        // empty string.
        return "EmailOperationObject{" +
                "emailTo='" + emailTo + '\'' +
                ", operationID='" + operationID + '\'' +
                '}';
    }
}
