/*
 * Gson body carrying only the account number and currency copied from the input; the input's
 * component tag, properties and headers are not sent. The input passed to the constructor must not
 * be null.
 */
package ca.com.melvono.celero.pvt.transfers.scheduledOrders;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson body of the scheduled/recurring transfers and bill payments list requests.
 */
public class CustomScheduleOrdersRequest implements Serializable {

    @SerializedName("AccountNumber")
    private String accountNumber;
    @SerializedName("Currency")
    private String currency;

    public CustomScheduleOrdersRequest(CustomScheduledRecurringOrdersInput input) {
        this.accountNumber = input.getAccountNumber();
        this.currency = input.getCurrency();
    }
}
