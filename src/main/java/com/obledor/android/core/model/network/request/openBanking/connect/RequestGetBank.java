/*
 * Request body naming a bank by numeric id and by name, which Gson serializes as "BankId" and
 * "BankName". The constructor takes no extended properties and passes null to RequestObject, so
 * the superclass receives null rather than an empty list.
 */
package com.obledor.android.core.model.network.request.openBanking.connect;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RequestGetBank extends RequestObject implements Serializable {

    private static final long serialVersionUID = -3753964157763858971L;

    /**
     * bankId is a boxed Integer and may be null, and Gson's default settings drop null fields from
     * the JSON output.
     */
    @SerializedName("BankId")
    private Integer bankId;
    @SerializedName("BankName")
    private String bankName;

    public RequestGetBank(Integer bankId, String bankName) {
        super(null);
        this.bankId = bankId;
        this.bankName = bankName;
    }

    public Integer getBankId() {
        return bankId;
    }

    public void setBankId(Integer bankId) {
        this.bankId = bankId;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    @Override
    public String toString() {
        return "RequestGetBank{" +
                "bankId=" + bankId +
                ", bankName='" + bankName + '\'' +
                '}';
    }
}
