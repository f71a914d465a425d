/*
 * Builds the output of a credit card payment. BaseTransactionOutput takes the response envelope,
 * messages, progress and operation id, and the card returned as the result is kept here.
 */
package com.obledor.android.core.model.output.transactions;

import com.obledor.android.core.model.network.objects.cards.Card;
import com.obledor.android.core.model.network.response.creditCardPayment.ResponseCreditCardPayment;
import com.obledor.android.core.model.output.transactions.BaseTransactionOutput;

import java.io.Serializable;

public class CreditCardPaymentOutput extends BaseTransactionOutput implements Serializable {

    private Card card;

    public CreditCardPaymentOutput(ResponseCreditCardPayment response) {
        super(response);
        // Stored as returned, with no null check, and read back through getCard.
        this.card = response.getResult();
    }

    public Card getCard() {
        return card;
    }
}
