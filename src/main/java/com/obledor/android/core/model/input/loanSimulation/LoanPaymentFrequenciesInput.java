/*
 * Carries one loan product id for a payment-frequencies query, built with or without a headers
 * map.
 */
package com.obledor.android.core.model.input.loanSimulation;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

public class LoanPaymentFrequenciesInput extends BaseInput {

    /**
     * A boxed Integer, so null is kept as null rather than becoming zero.
     */
    private Integer loanProductId;

    public LoanPaymentFrequenciesInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, Integer loanProductId) {
        super(version, extendedPropertiesList);
        this.loanProductId = loanProductId;
    }

    /**
     * Sends headers to the three-argument BaseInput constructor and stores the id the same way as
     * the first constructor.
     */
    public LoanPaymentFrequenciesInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, HashMap<String, String> headers, Integer loanProductId) {
        super(version, extendedPropertiesList, headers);
        this.loanProductId = loanProductId;
    }

    public Integer getLoanProductId() {
        return loanProductId;
    }

    @Override
    public String toString() {
        return "LoanPaymentFrequenciesInput{" +
                "loanProductId=" + loanProductId +
                '}';
    }
}
