package ca.com.melvono.celero.pvt.payments.bills;

import ca.com.melvono.celero.utils.MobileDateUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

/**
 * One bill payment of a pay-bills request: the payee, the amount, and either the day it is paid
 * (none for today) or, for a recurring payment, its frequency and first and last days.
 */
public class BillPayment implements Serializable {

    @SerializedName("PayeeId")
    private final String payeeId;
    @SerializedName("PayeeName")
    private final String payeeName;
    @SerializedName("PayeeAccountNumber")
    private final String payeeAccountNumber;
    @SerializedName("Amount")
    private final Double amount;
    @SerializedName("PaymentDate")
    private String paymentDate;
    @SerializedName("RecurringFrequency")
    private String recurringFrequency;
    @SerializedName("StartDate")
    private String startDate;
    @SerializedName("EndDate")
    private String endDate;

    /**
     * A one-time payment; a null date pays it today.
     */
    public BillPayment(String payeeId, String payeeName, String payeeAccountNumber, Double amount, Date paymentDate) {
        this.payeeId = payeeId;
        this.payeeName = payeeName;
        this.payeeAccountNumber = payeeAccountNumber;
        this.amount = amount;
        this.paymentDate = paymentDate != null ? MobileDateUtils.formatStringDateServerFormat(paymentDate) : null;
    }

    /**
     * A recurring payment (dates in server form).
     */
    public BillPayment(String payeeId, String payeeName, String payeeAccountNumber, Double amount,
                       String recurringFrequency, String startDate, String endDate) {
        this.payeeId = payeeId;
        this.payeeName = payeeName;
        this.payeeAccountNumber = payeeAccountNumber;
        this.amount = amount;
        this.recurringFrequency = recurringFrequency;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    public String getPayeeId() {
        return payeeId;
    }

    public Double getAmount() {
        return amount;
    }

    /**
     * Null for a one-time payment.
     */
    public String getRecurringFrequency() {
        return recurringFrequency;
    }
}
