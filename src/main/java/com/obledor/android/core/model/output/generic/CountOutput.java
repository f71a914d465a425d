/*
 * Copies the error, status and headers of an operations-count response into BaseOutput and keeps
 * the count from its result.
 */
package com.obledor.android.core.model.output.generic;

import com.obledor.android.core.model.network.response.operations.pendingOperations.ResponseGetOperationsCount;
import com.obledor.android.core.model.output.BaseOutput;

import java.io.Serializable;

public class CountOutput extends BaseOutput implements Serializable {

    private Integer count;

    public CountOutput(ResponseGetOperationsCount response) {
        super(response.getError(), response.getStatus(), null, response.getHeaders());
        // A missing result leaves count null, not zero, so unboxing getCount to an int would then
        // throw.
        if (response.getResult() != null) {
            this.count = response.getResult().getOperationsCount();
        }
    }

    public Integer getCount() {
        return count;
    }
}
