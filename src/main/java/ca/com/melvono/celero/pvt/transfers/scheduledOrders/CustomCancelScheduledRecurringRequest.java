/*
 * Gson-mapped body for cancelling a recurring transfer; callers set its public fields directly,
 * and it has no constructor or accessors. Unlike the bill-payment request, it does not extend
 * RequestObject. Its recurrenceType is a boxed Integer and can be left null.
 */
package ca.com.melvono.celero.pvt.transfers.scheduledOrders;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CustomCancelScheduledRecurringRequest implements Serializable {

    @SerializedName("AccountNumber")
    public String accountNumber;
    @SerializedName("Amount")
    public Double amount;
    @SerializedName("Currency")
    public String currency;
    @SerializedName("DestinationAccountNumber")
    public String destinationAccountNumber;
    @SerializedName("EndDate")
    public String endDate;
    @SerializedName("Frequency")
    public String frequency;
    @SerializedName("Memo")
    public String memo;
    @SerializedName("NextDate")
    public String nextDate;
    @SerializedName("RecurrenceType")
    public Integer recurrenceType;
    @SerializedName("RecurringId")
    public String recurringId;
    @SerializedName("StartDate")
    public String startDate;
}
