/*
 * Carries only a process id in addition to the fields handled by BaseInput. The two constructors
 * differ only in whether headers are forwarded, and the id is read back through its getter and
 * toString.
 */
package com.obledor.android.core.model.input.productSubscription;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

public class ProductGenericInput extends BaseInput {

    /**
     * Boxed, so null is accepted and prints as processId=null.
     */
    private Integer processId;

    public ProductGenericInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, Integer processId) {
        super(version, extendedPropertiesList);
        this.processId = processId;
    }

    public ProductGenericInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, HashMap<String, String> headers, Integer processId) {
        super(version, extendedPropertiesList, headers);
        this.processId = processId;
    }

    public Integer getProcessId() {
        return processId;
    }

    @Override
    public String toString() {
        return "ProductGenericInput{" +
                "processId=" + processId +
                '}';
    }
}
