/*
 * Wraps the pending-operations response into a BaseOutput that carries a list of Operation objects
 * and a page count. The all-fields constructor fills everything directly. The response constructor
 * copies error, status, headers and extended properties into the base fields, then reads the
 * operation list and total pages from the response's result object. Both fields can be changed
 * later through setters, and the object is Serializable so it can be passed as a whole.
 */
package com.obledor.android.core.model.output.operations.pendingOperations;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.operations.Operation;
import com.obledor.android.core.model.network.response.operations.pendingOperations.ResponseGetOperations;
import com.obledor.android.core.model.output.BaseOutput;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class GetPendingOperationsOutput extends BaseOutput implements Serializable {

    private List<Operation> operationList;
    private Integer totalPages;

    public GetPendingOperationsOutput(ErrorObj error, String status, List<ExtendedPropertie> extendedProperties, HashMap<String, List<String>> headers, List<Operation> operationList, Integer totalPages) {
        super(error, status, extendedProperties, headers);
        this.operationList = operationList;
        this.totalPages = totalPages;
    }

    /**
     * A null response skips all copying, so operationList and totalPages stay null and callers
     * must handle both being null.
     */
    public GetPendingOperationsOutput(ResponseGetOperations output) {
        super();

        if (output != null) {
            setBaseError(output.getError());
            setBaseStatus(output.getStatus());
            // Extended properties come from the result object, not from the top level of the
            // response where error, status and headers are read.
            setExtendedProperties(output.getResult().getExtendedProperties());
            setHeaders(output.getHeaders());

            ResponseGetOperations.ResponseOperationsResult operationsDetailResult = output.getResult();

            this.operationList = operationsDetailResult.getOperationList();
            this.totalPages = operationsDetailResult.getTotalPages();
        }
    }

    public List<Operation> getOperationList() {
        return operationList;
    }

    public Integer getTotalPages() {
        return totalPages;
    }

    public void setOperationList(List<Operation> operationList) {
        this.operationList = operationList;
    }

    public void setTotalPages(Integer totalPages) {
        this.totalPages = totalPages;
    }

    @Override
    public String toString() {
        return "GetPendingOperationsOutput{" +
                "operationList=" + operationList +
                ", totalPages=" + totalPages +
                '}';
    }
}
