/*
 * Body for generating a QR code. It carries an Amount and a Currency as strings beside the
 * extended properties passed to RequestObject. Both values come from the constructor and can be
 * changed through setters before the request is serialized.
 */
package com.obledor.android.core.model.network.request.qrCode;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RequestQrCodeGenerator extends RequestObject implements Serializable {

    private static final long serialVersionUID = -1060065583800765841L;

    /**
     * The amount is kept as text, so its formatting is sent exactly as the caller supplied it.
     */
    @SerializedName("Amount")
    private String amount;
    @SerializedName("Currency")
    private String currency;

    public RequestQrCodeGenerator(List<ExtendedPropertie> extendedProperties, String amount, String currency) {
        super(extendedProperties);
        this.amount = amount;
        this.currency = currency;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    @Override
    public String toString() {
        // Both values are quoted, and a null prints as 'null'.
        return "RequestQrCodeGenerator{" +
                "amount='" + amount + '\'' +
                ", currency='" + currency + '\'' +
                '}';
    }
}
