/*
 * Holds the result of aborting a product subscription flow. The shared response envelope (error,
 * status, extended properties, headers) is passed on to BaseOutput, and the step status returned
 * by the abort is kept beside it.
 */
package com.obledor.android.core.model.output.productSubscription;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.productSubscription.StepStatus;
import com.obledor.android.core.model.output.BaseOutput;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class ProductAbortOutput extends BaseOutput implements Serializable {

    /**
     * Stored exactly as passed to the constructor, with no null check.
     */
    private StepStatus stepStatus;

    public ProductAbortOutput(ErrorObj error, String status, List<ExtendedPropertie> extendedProperties, HashMap<String, List<String>> headers, StepStatus stepStatus) {
        super(error, status, extendedProperties, headers);
        this.stepStatus = stepStatus;
    }
}
