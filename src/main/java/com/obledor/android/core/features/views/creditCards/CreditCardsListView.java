package com.obledor.android.core.features.views.creditCards;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.cards.Card;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import java.util.List;

/**
 * Screen contract for the credit card list, delivered as a plain List<Card> rather than the
 * ListCreditCardsOutput that other card screens receive.
 */
public interface CreditCardsListView extends BaseView {

    void onGetCreditCardsFailed(String error, ErrorObj errorObj);

    void onGetCreditCardsSuccess(List<Card> responseCreditCards);

}
