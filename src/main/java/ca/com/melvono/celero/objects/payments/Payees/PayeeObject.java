package ca.com.melvono.celero.objects.payments.Payees;

import c.f.c.y.c_2;

import java.io.Serializable;

/**
 * Fields use capitalised names that differ from the setter parameters only in case.
 */
public class PayeeObject implements Serializable{

    @c_2("PayeeId")
    private String PayeeId;

    @c_2("PayeeName")
    private String PayeeName;

    @c_2("PayeeAccountNumber")
    private String PayeeAccountNumber;

    @c_2("PayeeCategory")
    private String PayeeCategory;

    /**
     * The minimum days are held as text, so they must be parsed before any arithmetic.
     */
    @c_2("MinimumDaysToPay")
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

    /**
     * The assignment works without this. only because the parameter name is lower-case; renaming
     * it to match the field would make it assign to itself.
     */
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
        return PayeeName;
    }
}
