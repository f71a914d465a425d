/*
 * Asks for the details of one pending operation before it is authorised, identified by its id. The
 * version and extended properties go to BaseInput. The second constructor also passes request
 * headers to the parent's three-argument constructor.
 */
package com.obledor.android.core.model.input.operation.pendingOperations.operationAuthorizeDetail;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

public class OperationAuthorizeDetailsInput extends BaseInput {

    private String operationId;

    public OperationAuthorizeDetailsInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, String operationId) {
        super(version, extendedPropertiesList);
        this.operationId = operationId;
    }

    /**
     * Same as the first constructor, except that the headers map goes to BaseInput together with
     * the version and extended properties.
     */
    public OperationAuthorizeDetailsInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, HashMap<String, String> headers, String operationId) {
        super(version, extendedPropertiesList, headers);
        this.operationId = operationId;
    }

    public String getOperationId() {
        return operationId;
    }

    @Override
    public String toString() {
        return "OperationAuthorizeDetailsInput{" +
                "operationId='" + operationId + '\'' +
                '}';
    }
}
