package ca.com.melvono.celero.newbase.pvt.myactivity.downloadVoidCheque.chequeDetails.objects;

import c.f.c.y.c_2;

import java.io.Serializable;

public class VoidChequeDetailsRequest implements Serializable {

    /**
     * Only the constructor sets this field, and there is no getter or setter.
     */
    @c_2("AccountNumber")
    private String accountNumber;

    public VoidChequeDetailsRequest(String accountNumber) {
        this.accountNumber = accountNumber;
    }

}
