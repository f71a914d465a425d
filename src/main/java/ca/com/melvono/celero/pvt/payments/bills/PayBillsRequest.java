/*
 * Request body for a bill payment: the source account and the list of payments, written under the
 * JSON names FromAccount and BillPayments, and Serializable so it can be stored or passed along.
 */
package ca.com.melvono.celero.pvt.payments.bills;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PayBillsRequest implements Serializable {

    @SerializedName("FromAccount")
    private String fromAccount;
    /**
     * The manager reads only the first entry, for amounts and favourite targets.
     */
    @SerializedName("BillPayments")
    private List<BillPayment> billPayments;

    public PayBillsRequest(String fromAccount, List<BillPayment> billPayments) {
        this.fromAccount = fromAccount;
        this.billPayments = billPayments;
    }

    public List<BillPayment> getBillPayments() {
        return billPayments;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public void setBillPayments(List<BillPayment> billPayments) {
        this.billPayments = billPayments;
    }

    public void setFromAccount(String fromAccount) {
        this.fromAccount = fromAccount;
    }
}
