package com.obledor.android.core.features.views.creditCards.cardCancellation;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.creditCards.CardCancellationOutput;
import com.obledor.android.core.model.output.creditCards.CardCancellationReasonsOutput;
import com.obledor.android.core.model.output.creditCards.ListCreditCardsOutput;

/**
 * Screen contract for cancelling a card, covering three requests: loading the cards, loading the
 * cancellation reasons and submitting the cancellation. Each request has its own Failed and
 * Success callback.
 */
public interface CardCancellationView extends BaseView {

    void onGetCreditCardsFailed(String errorMsg, ErrorObj error);

    /**
     * This takes ListCreditCardsOutput, while CreditCardsListView has a method with the same name
     * that takes List<Card>, so a class implementing both contracts gets two overloads.
     */
    void onGetCreditCardsSuccess(ListCreditCardsOutput listCreditCardsOutput);

    void onGetCardCancellationReasonsFailed(String errorMsg, ErrorObj error);

    void onGetCardCancellationReasonsSuccess(CardCancellationReasonsOutput cardCancellationReasonsOutput);

    void onCardCancellationFailed(String errorMsg, ErrorObj error);

    void onCardCancellationSuccess(CardCancellationOutput cancellationOutput);

}
