/*
 * Carries the response of a credit card payment call. The shared error, messages, status, meta and
 * custom tag values go to ResponseObject, and the "Result" JSON key maps to a single Card. Beyond
 * the envelope, this class adds only that card and its accessors.
 */
package com.obledor.android.core.model.network.response.creditCardPayment;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.cards.Card;
import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;

import java.io.Serializable;
import java.util.List;

public class ResponseCreditCardPayment extends ResponseObject implements Serializable {

    /**
     * Changing this value makes instances serialized under the old value fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 4499950367485731581L;

    @SerializedName("Result")
    private Card result;

    public ResponseCreditCardPayment(ErrorObj error, List<ApiMessages> apiMessages, Boolean status, MetaInfoObj meta, String customTag, Card result) {
        super(error, apiMessages, status, meta, customTag);
        this.result = result;
    }

    public Card getResult() {
        return result;
    }

    public void setResult(Card result) {
        this.result = result;
    }


    @Override
    public String toString() {
        // Prints only the card; the inherited error, status and meta values do not appear in the
        // output.
        return "ResponseCreditCardPayment{" +
                "Result=" + result +
                '}';
    }
}
