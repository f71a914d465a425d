/*
 * Carries the id of the operation whose details are requested, plus BaseInput's version and
 * extended properties and, in one of the constructors, headers.
 */
package com.obledor.android.core.model.input.operation;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

/**
 * Class that handles the data to be passed to the operation details service.
 */
public class OperationDetailsInput extends BaseInput {

    private String operationId;

    /**
     * Uses BaseInput's two-argument constructor, so no headers are passed; the other constructor
     * adds them.
     */
    public OperationDetailsInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, String operationId) {
        super(version, extendedPropertiesList);
        this.operationId = operationId;
    }

    public OperationDetailsInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, HashMap<String, String> headers, String operationId) {
        super(version, extendedPropertiesList, headers);
        this.operationId = operationId;
    }

    public String getOperationId() {
        return operationId;
    }

    public void setOperationId(String operationId) {
        this.operationId = operationId;
    }

    /**
     * Only operationId is printed; BaseInput's version, properties and headers are left out, and a
     * null id shows as 'null' inside quotes.
     */
    @Override
    public String toString() {
        return "OperationDetailsInput{" +
                "operationId='" + operationId + '\'' +
                '}';
    }
}
