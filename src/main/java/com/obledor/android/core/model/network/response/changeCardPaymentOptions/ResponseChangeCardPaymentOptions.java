/*
 * Models the reply to a change of card payment options. Its "Result" body is a single Card mapped
 * by Gson, and the envelope fields pass unchanged to the ResponseObject constructor.
 */
package com.obledor.android.core.model.network.response.changeCardPaymentOptions;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.cards.Card;
import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;

import java.io.Serializable;
import java.util.List;

public class ResponseChangeCardPaymentOptions extends ResponseObject implements Serializable {

    /**
     * The serialization ID is pinned, so changing it breaks reading instances serialized earlier.
     */
    private static final long serialVersionUID = 981404406780706563L;

    @SerializedName("Result")
    private Card result;

    public ResponseChangeCardPaymentOptions(ErrorObj error, List<ApiMessages> apiMessages, Boolean success, MetaInfoObj metainfo, String requestId, Card result) {
        super(error, apiMessages, success, metainfo, requestId);
        this.result = result;
    }

    /**
     * Returns null when no Card was supplied, either because the constructor got null or because
     * the key was never filled.
     */
    public Card getResult() {
        return result;
    }

    public void setResult(Card result) {
        this.result = result;
    }

    /**
     * Uses the capitalised label "Result=" and omits every inherited envelope field.
     */
    @Override
    public String toString() {
        return "ResponseChangeCardPaymentOptions{" +
                "Result=" + result +
                '}';
    }
}
