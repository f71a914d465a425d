/*
 * Reads the list of card payment options from the response's result, next to the shared error,
 * status and headers; extended properties are passed as null.
 */
package com.obledor.android.core.model.output.creditCards;

import com.obledor.android.core.model.network.objects.cards.CardOption;
import com.obledor.android.core.model.network.response.cardPaymentOptions.ResponseCardPaymentOptions;
import com.obledor.android.core.model.output.BaseOutput;

import java.io.Serializable;
import java.util.List;

public class CardPaymentOptionOutput extends BaseOutput implements Serializable {

    private List<CardOption> cardOptions;

    public CardPaymentOptionOutput(ResponseCardPaymentOptions response) {
        super(response.getError(), response.getStatus(), null, response.getHeaders());
        // When the response has no result, cardOptions stays null.
        if (response.getResult() != null) {
            this.cardOptions = response.getResult().getListCardOptions();
        }
    }
}
