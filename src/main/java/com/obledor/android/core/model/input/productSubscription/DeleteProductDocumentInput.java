/*
 * Names one document of one product instance to delete, by two boxed integer ids. The second
 * constructor also passes request headers to BaseInput, and the getters return the ids without
 * change.
 */
package com.obledor.android.core.model.input.productSubscription;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

public class DeleteProductDocumentInput extends BaseInput {

    /**
     * Boxed Integer, so either id can be null; no check is made before it is stored.
     */
    private Integer instanceId;
    private Integer documentId;

    public DeleteProductDocumentInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, Integer instanceId, Integer documentId) {
        super(version, extendedPropertiesList);
        this.instanceId = instanceId;
        this.documentId = documentId;
    }

    /**
     * Differs from the first constructor only in passing the headers map to BaseInput.
     */
    public DeleteProductDocumentInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, HashMap<String, String> headers, Integer instanceId, Integer documentId) {
        super(version, extendedPropertiesList, headers);
        this.instanceId = instanceId;
        this.documentId = documentId;
    }

    public Integer getDocumentId() {
        return documentId;
    }

    public Integer getInstanceId() {
        return instanceId;
    }

    /**
     * A null id prints as the word null, for example instanceId=null.
     */
    @Override
    public String toString() {
        return "DeleteProductDocumentInput{" +
                "instanceId=" + instanceId +
                ", documentId=" + documentId +
                '}';
    }
}
