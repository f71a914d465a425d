package ca.com.melvono.celero.objects.customerExchange;

import c.f.c.y.c_2;

import java.io.Serializable;

/**
 * There are no setters, and both values are primitives, so an unset field reads as 0.0 rather than
 * null.
 */
public class ExchangeRateResponse implements Serializable {
    @c_2("ConvertedAmount")
    private double convertedAmount;
    @c_2("Rate")
    private double rate;

    public double getConvertedAmount() {
        return convertedAmount;
    }

    public double getRate() {
        return rate;
    }
}
