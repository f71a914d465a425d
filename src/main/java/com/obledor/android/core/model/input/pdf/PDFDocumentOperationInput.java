/*
 * Identifies one operation for a PDF document, along with a subject name. Both values are plain
 * strings passed straight to the getters, and the version and extended properties go to BaseInput.
 */
package com.obledor.android.core.model.input.pdf;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.List;

public class PDFDocumentOperationInput extends BaseInput {

    private String operationId;
    /**
     * Stored as given; nothing here checks it for null or empty text.
     */
    private String subjectName;

    public PDFDocumentOperationInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, String operationId, String subjectName) {
        super(version, extendedPropertiesList);
        this.operationId = operationId;
        this.subjectName = subjectName;
    }

    public String getOperationId() {
        return operationId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    @Override
    public String toString() {
        return "PDFDocumentOperationInput{" +
                "operationId='" + operationId + '\'' +
                ", subjectName='" + subjectName + '\'' +
                '}';
    }
}
