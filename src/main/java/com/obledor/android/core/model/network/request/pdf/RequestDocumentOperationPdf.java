/*
 * Body asking for a PDF of a single operation. It carries an OperationId and a SubjectName beside
 * the extended properties passed to RequestObject. Both values come from the constructor and can
 * be replaced through setters before the request is serialized.
 */
package com.obledor.android.core.model.network.request.pdf;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RequestDocumentOperationPdf extends RequestObject implements Serializable {

    private static final long serialVersionUID = 2832924023853869072L;

    @SerializedName("OperationId")
    private String operationId;
    @SerializedName("SubjectName")
    private String subjectName;

    /**
     * Both values are strings passed by position, so a call that swaps operation id and subject
     * name still compiles.
     */
    public RequestDocumentOperationPdf(List<ExtendedPropertie> extendedProperties, String operationId, String subjectName) {
        super(extendedProperties);
        this.operationId = operationId;
        this.subjectName = subjectName;
    }

    public String getOperationId() {
        return operationId;
    }

    public void setOperationId(String operationId) {
        this.operationId = operationId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    @Override
    public String toString() {
        // Only these two fields appear here; the extended properties held by RequestObject are not
        // printed.
        return "RequestDocumentOperationPdf{" +
                "operationId='" + operationId + '\'' +
                ", subjectName='" + subjectName + '\'' +
                '}';
    }
}
