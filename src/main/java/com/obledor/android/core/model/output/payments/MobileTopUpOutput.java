/*
 * Passes a top-up response to BaseTransactionOutput and then copies five strings from its result
 * into fields, each read back through its own getter.
 */
package com.obledor.android.core.model.output.payments;

import com.obledor.android.core.model.network.response.payments.ResponseMobileTopup;
import com.obledor.android.core.model.output.transactions.BaseTransactionOutput;

import java.io.Serializable;

public class MobileTopUpOutput extends BaseTransactionOutput implements Serializable {

    private String paymentID;
    private String rechargeCode;
    private String code;
    private String date;
    private String clientNotification;

    public MobileTopUpOutput(ResponseMobileTopup response) {
        // The base class receives the whole response first, so whatever it keeps is set before the
        // result is read below.
        super(response);
        // With no result, every field stays null. The strings are copied as given, without
        // parsing, so the date keeps whatever format the response uses.
        if (response.getResult() != null) {
            this.paymentID = response.getResult().getPaymentID();
            this.rechargeCode = response.getResult().getRechargeCode();
            this.code = response.getResult().getCode();
            this.date = response.getResult().getDate();
            this.clientNotification = response.getResult().getClientNotification();
        }
    }

    public String getPaymentID() {
        return paymentID;
    }

    public String getRechargeCode() {
        return rechargeCode;
    }

    public String getCode() {
        return code;
    }

    public String getDate() {
        return date;
    }

    public String getClientNotification() {
        return clientNotification;
    }
}
