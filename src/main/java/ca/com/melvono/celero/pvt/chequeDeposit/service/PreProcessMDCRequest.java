package ca.com.melvono.celero.pvt.chequeDeposit.service;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * First step of a mobile cheque deposit: the cheque's two photos (Base64), the account it goes
 * to and the amount the customer entered, for the service to read the cheque.
 */
public class PreProcessMDCRequest implements Serializable {
    @SerializedName("deviceId")
    private final String deviceId;

    @SerializedName("account")
    private final String account;

    @SerializedName("amount")
    private final Double amount;

    @SerializedName("frontImage")
    private final String frontImage;

    @SerializedName("backImage")
    private final String backImage;

    public PreProcessMDCRequest(String deviceId, String account, Double amount, String frontImage, String backImage) {
        this.deviceId = deviceId;
        this.account = account;
        this.amount = amount;
        this.frontImage = frontImage;
        this.backImage = backImage;
    }
}
