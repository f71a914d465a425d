package com.obledor.android.core.features.views.creditCards.payments;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.cards.Card;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.transactions.CreditCardPaymentOutput;

import java.util.List;

/**
 * Screen contract for paying a credit card: cards arrive as a List<Card> and the payment result as
 * CreditCardPaymentOutput. Its card-list methods match the signatures in CreditCardsListView
 * exactly.
 */
public interface CreditCardPaymentView extends BaseView {

    void onCreditCardPaymentSuccess(CreditCardPaymentOutput response);

    void onGetCreditCardsFailed(String errorMessage, ErrorObj errorObj);

    void onCreditCardPaymentFailed(String errorMessage, ErrorObj errorObj);

    void onGetCreditCardsSuccess(List<Card> responseCreditCards);

}
