/*
 * Holds the card returned after a change of payment options. Here the response's result is the
 * Card itself, so it is assigned directly.
 */
package com.obledor.android.core.model.output.creditCards;

import com.obledor.android.core.model.network.objects.cards.Card;
import com.obledor.android.core.model.network.response.changeCardPaymentOptions.ResponseChangeCardPaymentOptions;
import com.obledor.android.core.model.output.BaseOutput;

import java.io.Serializable;

public class ChangeCardPaymentOptionsOutput extends BaseOutput implements Serializable {

    private Card card;

    public ChangeCardPaymentOptionsOutput(ResponseChangeCardPaymentOptions response) {
        super(response.getError(), response.getStatus(), null, response.getHeaders());
        // There is no null check on this assignment, so card is null when the response carries no
        // result.
        this.card = response.getResult();
    }

    public Card getCard() {
        return card;
    }
}
