/*
 * Request body that pairs a numeric type id with a currency string, sent under the JSON keys
 * LoanTypeId and Currency along with the extended properties given to RequestObject.
 */
package com.obledor.android.core.model.network.request.loans.loanProducts;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RequestLoanProducts extends RequestObject implements Serializable {

    private static final long serialVersionUID = 4149480712717078488L;

    /**
     * Integer rather than int lets callers leave the type id null; the currency beside it is free
     * text that this class does not check.
     */
    @SerializedName("LoanTypeId")
    private Integer loanTypeId;
    @SerializedName("Currency")
    private String currency;

    public RequestLoanProducts(List<ExtendedPropertie> extendedProperties, Integer loanTypeId, String currency) {
        super(extendedProperties);
        this.loanTypeId = loanTypeId;
        this.currency = currency;
    }

    public Integer getLoanTypeId() {
        return loanTypeId;
    }

    public void setLoanTypeId(Integer loanTypeId) {
        this.loanTypeId = loanTypeId;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    @Override
    public String toString() {
        // Numbers print bare and strings in single quotes: type 3 with currency "EUR" gives
        // RequestLoanProducts{loanTypeId=3, currency='EUR'}.
        return "RequestLoanProducts{" +
                "loanTypeId=" + loanTypeId +
                ", currency='" + currency + '\'' +
                '}';
    }
}
