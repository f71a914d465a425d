/*
 * Holds the result of creating a product subscription flow. The shared response envelope (error,
 * status, extended properties, headers) goes to BaseOutput, and the overview of the new flow is
 * kept beside it.
 */
package com.obledor.android.core.model.output.productSubscription;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.productSubscription.FlowOverview;
import com.obledor.android.core.model.output.BaseOutput;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class ProductCreateOutput extends BaseOutput implements Serializable {

    /**
     * The overview of the created flow, stored exactly as passed, with no null check.
     */
    private FlowOverview flowOverview;

    public ProductCreateOutput(ErrorObj error, String status, List<ExtendedPropertie> extendedProperties, HashMap<String, List<String>> headers, FlowOverview flowOverview) {
        super(error, status, extendedProperties, headers);
        this.flowOverview = flowOverview;
    }
}
