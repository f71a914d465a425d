/*
 * Holds a document id and an instance id, both Integer, for a document fetch, and passes version,
 * extended properties and optional headers to BaseInput.
 */
package com.obledor.android.core.model.input.onBoarding;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

public class GetDocumentsInput extends BaseInput {

    private Integer documentId;
    private Integer instanceId;

    /**
     * documentId comes before instanceId; both are Integer, so swapped arguments compile without
     * error, and either may be null.
     */
    public GetDocumentsInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, Integer documentId, Integer instanceId) {
        super(version, extendedPropertiesList);
        this.documentId = documentId;
        this.instanceId = instanceId;
    }

    public GetDocumentsInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, HashMap<String, String> headers, Integer documentId, Integer instanceId) {
        super(version, extendedPropertiesList, headers);
        this.documentId = documentId;
        this.instanceId = instanceId;
    }

    public Integer getDocumentId() {
        return documentId;
    }

    public Integer getInstanceId() {
        return instanceId;
    }

    @Override
    public String toString() {
        // Neither id is quoted, so ids 4 and 9 give GetDocumentsInput{documentId=4, instanceId=9}.
        return "GetDocumentsInput{" +
                "documentId=" + documentId +
                ", instanceId=" + instanceId +
                '}';
    }
}
