package ca.com.melvono.celero.pvt.chequeDeposit.service;

import c.f.c.y.c_2;

import java.io.Serializable;

/**
 * Request for the confirm call. Values are set only through the constructor; there are no getters
 * or setters.
 */
@SuppressWarnings("unused")
public class ConfirmMDCRequest implements Serializable {
    @c_2("deviceId")
    private String deviceId;

    @c_2("account")
    private String account;

    @c_2("depositId")
    private String depositId;

    @c_2("referenceNumber")
    private String referenceNumber;

    /**
     * Boxed, so either amount may be null. amount and readAmount are kept as separate values.
     */
    @c_2("amount")
    private Double amount;

    @c_2("readAmount")
    private Double readAmount;

    @c_2("currencyCode")
    private String currencyCode;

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
