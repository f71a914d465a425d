/*
 * Request body for the confirm endpoint. Gson writes the seven fields under their annotated names,
 * and with no getters or setters the values can only be set through the constructor.
 */
package ca.com.melvono.celero.pvt.chequeDeposit.service;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@SuppressWarnings("unused")
public class ConfirmMDCRequest implements Serializable {
    @SerializedName("deviceId")
    private String deviceId;

    @SerializedName("account")
    private String account;

    @SerializedName("depositId")
    private String depositId;

    @SerializedName("referenceNumber")
    private String referenceNumber;

    @SerializedName("amount")
    private Double amount;

    @SerializedName("readAmount")
    private Double readAmount;

    @SerializedName("currencyCode")
    private String currencyCode;

    /**
     * Arguments map onto the fields in declaration order; amount and readAmount are boxed Doubles,
     * so either may be null.
     */
    public ConfirmMDCRequest(String deviceId, String account, String depositId, String referenceNumber, Double amount, Double readAmount, String currencyCode) {
        this.deviceId = deviceId;
        this.account = account;
        this.depositId = depositId;
        this.referenceNumber = referenceNumber;
        this.amount = amount;
        this.readAmount = readAmount;
        this.currencyCode = currencyCode;
    }
}
