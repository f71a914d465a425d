/*
 * Builds the list of unfinished subscription processes, either from a network response or empty.
 * The response's error, status and headers go to BaseOutput, and its nested process list replaces
 * the empty default only when both levels are present.
 */
package com.obledor.android.core.model.output.productSubscription;

import com.obledor.android.core.model.network.objects.productSubscription.ProductPendingProcess;
import com.obledor.android.core.model.network.response.productSubscription.ResponseProductPendingProcess;
import com.obledor.android.core.model.output.BaseOutput;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The product subscription processes the customer left unfinished. The no-argument form is the empty list.
 */
public class ProductPendingProcessesListOutput extends BaseOutput implements Serializable {

    /**
     * Starts empty and is only replaced by a list already checked to be non-null, so
     * getPendingProcesses never returns null.
     */
    private List<ProductPendingProcess> pendingProcesses = new ArrayList<>();

    public ProductPendingProcessesListOutput() {
        super();
    }

    public ProductPendingProcessesListOutput(ResponseProductPendingProcess response) {
        super(response.getError(), response.getStatus(), null, response.getHeaders());
        // Both levels are checked: a missing result or a missing list keeps the empty default.
        if (response.getPendingProcessesResult() != null && response.getPendingProcessesResult().getProductPendingProcessList() != null) {
            this.pendingProcesses = response.getPendingProcessesResult().getProductPendingProcessList();
        }
    }

    public List<ProductPendingProcess> getPendingProcesses() {
        return pendingProcesses;
    }
}
