/*
 * Copies the error, status and headers of a card account detail response into BaseOutput, with no
 * extended properties, and keeps the account the response returns.
 */
package com.obledor.android.core.model.output.creditCards;

import com.obledor.android.core.model.network.objects.accounts.GenericAccount;
import com.obledor.android.core.model.network.response.cards.ResponseCardAccountDetail;
import com.obledor.android.core.model.output.BaseOutput;

import java.io.Serializable;

public class CreditCardDetailsOutput extends BaseOutput implements Serializable {

    private GenericAccount cardAccount;

    public CreditCardDetailsOutput(ResponseCardAccountDetail response) {
        super(response.getError(), response.getStatus(), null, response.getHeaders());
        // Stored as returned, so the field is null when the response has no result.
        this.cardAccount = response.getResult();
    }
}
