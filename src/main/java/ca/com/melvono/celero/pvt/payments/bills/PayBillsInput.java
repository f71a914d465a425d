/*
 * Holds a payment date, payee and amount that can be changed later. Date and amount are plain
 * strings, stored exactly as passed in, with no parsing or validation.
 */
package ca.com.melvono.celero.pvt.payments.bills;

import ca.com.melvono.celero.objects.payments.Payees.PayeeObject;

public class PayBillsInput {

    private String date;
    private PayeeObject payee;
    private String amount;

    /**
     * Any argument may be null; each is stored as given.
     */
    public PayBillsInput(String date, PayeeObject payee, String amount) {
        this.date = date;
        this.payee = payee;
        this.amount = amount;
    }

    public String getAmount() {
        return amount;
    }

    public String getDate() {
        return date;
    }

    public PayeeObject getPayee() {
        return payee;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setPayee(PayeeObject payee) {
        this.payee = payee;
    }
}
