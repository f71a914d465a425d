package ca.com.melvono.celero.objects.customerExchange;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Request for the exchange rate between two currencies, and the given amount converted.
 */
public class ExchangeRateRequest implements Serializable {

    @SerializedName("FromCurrency")
    private final String fromCurrency;
    @SerializedName("ToCurrency")
    private final String toCurrency;
    @SerializedName("Amount")
    private final double amount;

    public ExchangeRateRequest(String fromCurrency, String toCurrency, double amount) {
        this.fromCurrency = fromCurrency;
        this.toCurrency = toCurrency;
        this.amount = amount;
    }
}
