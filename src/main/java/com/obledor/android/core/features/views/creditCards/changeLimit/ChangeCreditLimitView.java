package com.obledor.android.core.features.views.creditCards.changeLimit;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.creditCards.ChangeCreditLimitOutput;
import com.obledor.android.core.model.output.creditCards.ListCreditCardsOutput;

/**
 * Screen contract for changing a card's credit limit: the card list arrives as
 * ListCreditCardsOutput and the change result as ChangeCreditLimitOutput, each with its own
 * failure callback.
 */
public interface ChangeCreditLimitView extends BaseView {

    void onChangeCreditLimitFailed(String message, ErrorObj errorObj);

    void onChangeCreditLimitSuccess(ChangeCreditLimitOutput transactionOutput);

    void onGetCreditCardsFailed(String message, ErrorObj errorObj);

    void onGetCreditCardsSuccess(ListCreditCardsOutput responseCreditCards);

}
