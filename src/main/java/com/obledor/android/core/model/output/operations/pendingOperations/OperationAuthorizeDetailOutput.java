/*
 * Copies the error, status and headers of an operation authorization detail response into
 * BaseOutput, with no extended properties. It lifts the authorizations, the combinations and the
 * operation detail from its result into fields with matching getters.
 */
package com.obledor.android.core.model.output.operations.pendingOperations;

import com.obledor.android.core.model.network.objects.operations.Authorization;
import com.obledor.android.core.model.network.objects.operations.Combination;
import com.obledor.android.core.model.network.objects.operations.OperationDetail;
import com.obledor.android.core.model.network.response.operations.operationAuthorizeDetail.ResponseOperationAuthorizeDetail;
import com.obledor.android.core.model.output.BaseOutput;

import java.io.Serializable;
import java.util.List;

public class OperationAuthorizeDetailOutput extends BaseOutput implements Serializable {

    private List<Authorization> authorizations;
    private List<Combination> combinations;
    private OperationDetail operationDetail;

    public OperationAuthorizeDetailOutput(ResponseOperationAuthorizeDetail response) {
        super(response.getError(), response.getStatus(), null, response.getHeaders());
        // With no result, all three fields stay null. With a result, each list or object is taken
        // as is, not copied, and may be null by itself, so callers must check each one separately.
        if (response.getResult() != null) {
            this.authorizations = response.getResult().getAuthorizations();
            this.combinations = response.getResult().getCombinations();
            this.operationDetail = response.getResult().getOperationDetail();
        }
    }

    public List<Authorization> getAuthorizations() {
        return authorizations;
    }

    public List<Combination> getCombinations() {
        return combinations;
    }

    public OperationDetail getOperationDetail() {
        return operationDetail;
    }
}
