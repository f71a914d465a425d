/*
 * Builds output listing card cancellation reasons: error, status and headers go to BaseOutput with
 * no extended properties, and the reasons come from the response's result.
 */
package com.obledor.android.core.model.output.creditCards;

import com.obledor.android.core.model.network.objects.cards.CardReason;
import com.obledor.android.core.model.network.response.cardCancellation.ResponseCardCancellationReasons;
import com.obledor.android.core.model.output.BaseOutput;

import java.io.Serializable;
import java.util.List;

public class CardCancellationReasonsOutput extends BaseOutput implements Serializable {

    private List<CardReason> reasons;

    public CardCancellationReasonsOutput(ResponseCardCancellationReasons response) {
        super(response.getError(), response.getStatus(), null, response.getHeaders());
        // A null result leaves reasons null instead of an empty list.
        if (response.getResult() != null) {
            this.reasons = response.getResult().getReasons();
        }
    }

    public List<CardReason> getReasons() {
        return reasons;
    }
}
