/*
 * Holds a loan type id and a currency code for a loan product query, with an optional headers map
 * passed on to BaseInput.
 */
package com.obledor.android.core.model.input.loanProducts;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

public class LoanProductInput extends BaseInput {

    private Integer loanTypeId;
    private String currency;

    public LoanProductInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, Integer loanTypeId, String currency) {
        super(version, extendedPropertiesList);
        this.loanTypeId = loanTypeId;
        this.currency = currency;
    }

    /**
     * Differs from the first constructor only by forwarding headers. loanTypeId is a boxed Integer
     * and may be null.
     */
    public LoanProductInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, HashMap<String, String> headers, Integer loanTypeId, String currency) {
        super(version, extendedPropertiesList, headers);
        this.loanTypeId = loanTypeId;
        this.currency = currency;
    }

    public String getCurrency() {
        return currency;
    }

    public Integer getLoanTypeId() {
        return loanTypeId;
    }

    /**
     * The id prints unquoted and the currency quoted; the base values and headers are left out.
     */
    @Override
    public String toString() {
        return "LoanProductInput{" +
                "loanTypeId=" + loanTypeId +
                ", currency='" + currency + '\'' +
                '}';
    }
}
