package ca.com.melvono.celero.objects.payments.Payees;

import c.f.c.y.c_2;

import java.io.Serializable;

/**
 * Values can be set only through the constructor, and there are no getters.
 */
public class PayeeRequest implements Serializable{

    @c_2("PayeeId")
    private String payeeId;

    /**
     * The field is named payName, but it stores the payee name.
     */
    @c_2("PayeeName")
    private String payName;

    @c_2("PayeeAccountNumber")
    private String payeeAccountNumber;

    public PayeeRequest(String payeeId, String payName, String payeeAccountNumber) {
        this.payeeId = payeeId;
        this.payName = payName;
        this.payeeAccountNumber = payeeAccountNumber;
    }
}
