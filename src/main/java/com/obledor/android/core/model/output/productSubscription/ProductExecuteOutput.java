/*
 * Holds the result of executing a product subscription flow. The shared response envelope goes to
 * BaseOutput, and the flow result the call returned is kept beside it.
 */
package com.obledor.android.core.model.output.productSubscription;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.productSubscription.FlowResult;
import com.obledor.android.core.model.output.BaseOutput;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class ProductExecuteOutput extends BaseOutput implements Serializable {

    /**
     * The flow result, stored exactly as passed, with no null check.
     */
    private FlowResult flowResult;

    public ProductExecuteOutput(ErrorObj error, String status, List<ExtendedPropertie> extendedProperties, HashMap<String, List<String>> headers, FlowResult flowResult) {
        super(error, status, extendedProperties, headers);
        this.flowResult = flowResult;
    }
}
