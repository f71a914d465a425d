/*
 * Request body keyed by a numeric product id, sent as the JSON key LoanProductId next to the
 * extended properties passed to RequestObject.
 */
package com.obledor.android.core.model.network.request.loans.loanPaymentFrequencies;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RequestLoanPaymentFrequencies extends RequestObject implements Serializable {

    private static final long serialVersionUID = 1954477867057839060L;

    /**
     * Boxed Integer, so the id can be null; a null id prints as loanProductId=null in toString
     * and, under Gson's default settings, is dropped from the JSON.
     */
    @SerializedName("LoanProductId")
    private Integer loanProductId;

    public RequestLoanPaymentFrequencies(List<ExtendedPropertie> extendedProperties, Integer loanProductId) {
        super(extendedProperties);
        this.loanProductId = loanProductId;
    }

    public Integer getLoanProductId() {
        return loanProductId;
    }

    public void setLoanProductId(Integer loanProductId) {
        this.loanProductId = loanProductId;
    }

    @Override
    public String toString() {
        // The number is printed without quotes: id 7 gives
        // RequestLoanPaymentFrequencies{loanProductId=7}.
        return "RequestLoanPaymentFrequencies{" +
                "loanProductId=" + loanProductId +
                '}';
    }
}
