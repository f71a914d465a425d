/*
 * Models the reply to a credit-limit change. The "Result" body is one Card, and the error,
 * messages, success flag, meta info and request ID go to the ResponseObject constructor in that
 * order.
 */
package com.obledor.android.core.model.network.response.changeCreditLimit;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.cards.Card;
import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;

import java.io.Serializable;
import java.util.List;

public class ResponseChangeCreditLimit extends ResponseObject implements Serializable {

    /**
     * The serialization ID is fixed, and altering it makes earlier serialized copies fail to load.
     */
    private static final long serialVersionUID = -1153571077817181464L;

    @SerializedName("Result")
    private Card result;

    public ResponseChangeCreditLimit(ErrorObj error, List<ApiMessages> apiMessages, Boolean success, MetaInfoObj metainfo, String requestId, Card result) {
        super(error, apiMessages, success, metainfo, requestId);
        this.result = result;
    }

    /**
     * Returns null when no Card was supplied, so callers must check before reading card data.
     */
    public Card getResult() {
        return result;
    }

    public void setResult(Card result) {
        this.result = result;
    }

    /**
     * Only the Card appears in the output, labelled "Result="; the inherited envelope fields are
     * not printed.
     */
    @Override
    public String toString() {
        return "ResponseChangeCreditLimit{" +
                "Result=" + result +
                '}';
    }
}
