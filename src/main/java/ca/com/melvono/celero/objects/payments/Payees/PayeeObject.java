/*
 * Describes one payee as read from or written to JSON: identifier, name, account number, category
 * and minimum days to pay, each a String with a getter and setter. Its toString yields only the
 * name, so the object shows as that name wherever it is turned into text.
 */
package ca.com.melvono.celero.objects.payments.Payees;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PayeeObject implements Serializable{

    @SerializedName("PayeeId")
    private String PayeeId;

    @SerializedName("PayeeName")
    private String PayeeName;

    @SerializedName("PayeeAccountNumber")
    private String PayeeAccountNumber;

    @SerializedName("PayeeCategory")
    private String PayeeCategory;

    /**
     * Kept as a String, so any number of days must be parsed by the caller.
     */
    @SerializedName("MinimumDaysToPay")
    private String MinimumDaysToPay;

    public String getMinimumDaysToPay() {
        return MinimumDaysToPay;
    }

    public String getPayeeAccountNumber() {
        return PayeeAccountNumber;
    }

    public String getPayeeCategory() {
        return PayeeCategory;
    }

    public String getPayeeId() {
        return PayeeId;
    }

    public String getPayeeName() {
        return PayeeName;
    }

    public void setMinimumDaysToPay(String minimumDaysToPay) {
        MinimumDaysToPay = minimumDaysToPay;
    }

    public void setPayeeAccountNumber(String payeeAccountNumber) {
        PayeeAccountNumber = payeeAccountNumber;
    }

    public void setPayeeCategory(String payeeCategory) {
        PayeeCategory = payeeCategory;
    }

    public void setPayeeId(String payeeId) {
        PayeeId = payeeId;
    }

    public void setPayeeName(String payeeName) {
        PayeeName = payeeName;
    }

    @Override
    public String toString() {
        // Returns the name alone, or null if it is unset; string concatenation of this object then
        // shows "null".
        return PayeeName;
    }
}
