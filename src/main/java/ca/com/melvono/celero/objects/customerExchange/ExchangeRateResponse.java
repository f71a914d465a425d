/*
 * Read-only holder for a currency conversion result: the converted amount and the rate applied.
 */
package ca.com.melvono.celero.objects.customerExchange;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ExchangeRateResponse implements Serializable {
    /**
     * Primitive doubles, so a key absent from the input reads as 0.0, the same as a real zero.
     */
    @SerializedName("ConvertedAmount")
    private double convertedAmount;
    @SerializedName("Rate")
    private double rate;

    public double getConvertedAmount() {
        return convertedAmount;
    }

    public double getRate() {
        return rate;
    }
}
