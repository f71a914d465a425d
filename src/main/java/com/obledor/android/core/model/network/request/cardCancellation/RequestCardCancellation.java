/*
 * Request body for cancelling a card. Gson writes the card number and a reason code under
 * CardNumber and Reason, and the extended properties go to RequestObject's constructor.
 */
package com.obledor.android.core.model.network.request.cardCancellation;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RequestCardCancellation extends RequestObject implements Serializable {

    /**
     * A fixed serial version keeps Java serialization of this class readable across builds, and
     * changing the number makes earlier serialized forms unreadable.
     */
    private static final long serialVersionUID = 1659718126176975604L;

    @SerializedName("CardNumber")
    private String cardNumber;
    @SerializedName("Reason")
    private Integer reason;

    public RequestCardCancellation(String cardNumber, Integer reason, List<ExtendedPropertie> extendedProperties) {
        super(extendedProperties);
        this.cardNumber = cardNumber;
        this.reason = reason;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public Integer getReason() {
        return reason;
    }

    public void setReason(Integer reason) {
        this.reason = reason;
    }

    /**
     * Does not call super.toString, so nothing from RequestObject appears in the text.
     */
    @Override
    public String toString() {
        return "RequestCardCancellation{" +
                "cardNumber='" + cardNumber + '\'' +
                ", reason=" + reason +
                '}';
    }
}
