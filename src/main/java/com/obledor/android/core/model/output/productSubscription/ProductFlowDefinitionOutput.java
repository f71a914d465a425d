/*
 * Holds the definition of a product subscription flow. The shared response envelope (error,
 * status, extended properties, headers) goes to BaseOutput, and the definition is kept beside it
 * and read back through the getter.
 */
package com.obledor.android.core.model.output.productSubscription;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.productSubscription.FlowDefinition;
import com.obledor.android.core.model.output.BaseOutput;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class ProductFlowDefinitionOutput extends BaseOutput implements Serializable {

    private FlowDefinition flowDefinition;

    public ProductFlowDefinitionOutput(ErrorObj error, String status, List<ExtendedPropertie> extendedProperties, HashMap<String, List<String>> headers, FlowDefinition flowDefinition) {
        super(error, status, extendedProperties, headers);
        this.flowDefinition = flowDefinition;
    }

    /**
     * Returns the definition as given to the constructor, which may be null.
     */
    public FlowDefinition getFlowDefinition() {
        return flowDefinition;
    }
}
