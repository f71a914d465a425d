/*
 * Carries only the outcome flag of a document operation. The constructor uses BaseOutput's
 * no-argument constructor, so it sets no error, status or headers.
 */
package com.obledor.android.core.model.output.productSubscription;

import com.obledor.android.core.model.output.BaseOutput;

import java.io.Serializable;

/**
 * Result of uploading or deleting a product document.
 */
public class ProductDocumentOutput extends BaseOutput implements Serializable {

    /**
     * Boxed Boolean, so readers of the getter must allow for null.
     */
    private Boolean operationResult;

    public ProductDocumentOutput(Boolean operationResult) {
        this.operationResult = operationResult;
    }

    public Boolean getOperationResult() {
        return operationResult;
    }
}
