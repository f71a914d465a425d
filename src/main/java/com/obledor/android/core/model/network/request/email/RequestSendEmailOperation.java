/*
 * Holds the recipient, subject and operation identifier for a request to email an operation, with
 * the extended properties passed up to RequestObject. The constructor fills the fields, the
 * setters can change them, and their @SerializedName annotations map them to JSON keys.
 */
package com.obledor.android.core.model.network.request.email;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RequestSendEmailOperation extends RequestObject implements Serializable {

    /**
     * Fixed version number for Java serialization; changing it makes instances serialized with the
     * current value fail to deserialize.
     */
    private static final long serialVersionUID = 3488878686991845473L;
    @SerializedName("emailTo")
    private String emailTo;
    @SerializedName("subjectName")
    private String subjectName;
    @SerializedName("operationId")
    private String operationId;

    /**
     * Arguments are stored without checks, so null values remain null in the request.
     */
    public RequestSendEmailOperation(List<ExtendedPropertie> extendedProperties, String emailTo, String subjectName, String operationId) {
        super(extendedProperties);
        this.emailTo = emailTo;
        this.subjectName = subjectName;
        this.operationId = operationId;
    }

    public String getEmailTo() {
        return emailTo;
    }

    public void setEmailTo(String emailTo) {
        this.emailTo = emailTo;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getOperationId() {
        return operationId;
    }

    public void setOperationId(String operationId) {
        this.operationId = operationId;
    }

    @Override
    public String toString() {
        // Only this class's three fields appear; the extended properties are left out.
        return "RequestSendEmailOperation{" +
                ", emailTo='" + emailTo + '\'' +
                ", subjectName='" + subjectName + '\'' +
                ", operationId='" + operationId + '\'' +
                '}';
    }
}
