/*
 * Builds a filtered card list from a cards response: the constructor copies the error, status and
 * headers to BaseOutput and fills a new list, which getCards returns.
 */
package com.obledor.android.core.model.output.creditCards;

import com.obledor.android.core.model.network.objects.cards.Card;
import com.obledor.android.core.model.network.response.cards.ResponseGenericCards;
import com.obledor.android.core.model.output.BaseOutput;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The cards of a response; with showOnlyActive, only the active ones (card status 1).
 */
public class ListCreditCardsOutput extends BaseOutput implements Serializable {

    private static final int ACTIVE_CARD_STATUS = 1;

    private List<Card> cards;

    public ListCreditCardsOutput(ResponseGenericCards response, Boolean showOnlyActive) {
        super(response.getError(), response.getStatus(), null, response.getHeaders());
        // The list is created before any check, so getCards gives an empty list rather than null
        // when the result or its cards are missing.
        this.cards = new ArrayList<>();
        if (response.getResult() != null && response.getResult().getCards() != null) {
            for (Card card : response.getResult().getCards()) {
                // A null or FALSE flag keeps every card. With TRUE, a card is kept only if its
                // status is non-null and equals the constant. The null test comes first so that a
                // card with no status is skipped instead of throwing when its status is unboxed.
                if (!Boolean.TRUE.equals(showOnlyActive) || (card.getCardStatus() != null && card.getCardStatus() == ACTIVE_CARD_STATUS)) {
                    this.cards.add(card);
                }
            }
        }
    }

    public List<Card> getCards() {
        return cards;
    }
}
