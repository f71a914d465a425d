/*
 * Declares the debit-card list callbacks: the failure callback gets a message and an ErrorObj, and
 * the success callback gets a ResponseGenericCards.
 */
package com.obledor.android.core.features.views.debitCards;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.cards.ResponseGenericCards;

public interface DebitCardsListView extends BaseView {

    void onGetDebitCardsFailed(String message, ErrorObj errorObj);

    void onGetDebitCardsSuccess(ResponseGenericCards response);

}
