/*
 * Gson-mapped request body that describes a recurring bill payment to cancel, built on the
 * library's RequestObject. Each private field is written to JSON under the capitalized key in its
 * @SerializedName. Renaming a Java field therefore leaves the wire format unchanged, while editing
 * an annotation changes it. The constructor is package-private, so only code in the
 * scheduledOrders package can create one and then fill it through the setters.
 */
package ca.com.melvono.celero.pvt.transfers.scheduledOrders;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;

public class CustomCancelScheduledRecurringPayBillsRequest extends RequestObject implements Serializable {

    @SerializedName("AccountNumber")
    private String accountNumber;
    @SerializedName("Amount")
    private Double amount;
    @SerializedName("BillId")
    private String billId;
    @SerializedName("Currency")
    private String currency;
    @SerializedName("EndDate")
    private String endDate;
    @SerializedName("Frequency")
    private String frequency;
    /**
     * The JSON key here is Next, whereas the transfer cancel request uses NextDate.
     */
    @SerializedName("Next")
    private String nextDate;
    @SerializedName("PayTo")
    private String payTo;
    /**
     * Primitive int, so an unset value is sent as 0 rather than being left out.
     */
    @SerializedName("RecurrenceType")
    private int recurrenceType;
    @SerializedName("StartDate")
    private String startDate;

    CustomCancelScheduledRecurringPayBillsRequest() {
        super();
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public Double getAmount() {
        return amount;
    }

    public String getBillId() {
        return billId;
    }

    public String getCurrency() {
        return currency;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getFrequency() {
        return frequency;
    }

    public String getNextDate() {
        return nextDate;
    }

    public String getPayTo() {
        return payTo;
    }

    public int getRecurrenceType() {
        return recurrenceType;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public void setNextDate(String nextDate) {
        this.nextDate = nextDate;
    }

    public void setPayTo(String payTo) {
        this.payTo = payTo;
    }

    public void setRecurrenceType(int recurrenceType) {
        this.recurrenceType = recurrenceType;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }
}
