/*
 * Builds access-code change output: error, status and headers go to BaseOutput without extended
 * properties, and the operation result is read from the response's result.
 */
package com.obledor.android.core.model.output.changeAccessCode;

import com.obledor.android.core.model.network.response.changeAccessCode.ResponseChangeAccessCode;
import com.obledor.android.core.model.output.BaseOutput;

import java.io.Serializable;

public class ChangeAccessCodeOutput extends BaseOutput implements Serializable {

    private Boolean operationResult;

    public ChangeAccessCodeOutput(ResponseChangeAccessCode response) {
        super(response.getError(), response.getStatus(), null, response.getHeaders());
        // Without a result, operationResult stays null, which differs from a false outcome.
        if (response.getResult() != null) {
            this.operationResult = response.getResult().getOperationResult();
        }
    }

    public Boolean getOperationResult() {
        return operationResult;
    }
}
