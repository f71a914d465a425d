package com.obledor.android.core.features.views.creditCards.changeCardPaymentOptions;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.creditCards.CardPaymentOptionOutput;
import com.obledor.android.core.model.output.creditCards.ChangeCardPaymentOptionsOutput;
import com.obledor.android.core.model.output.creditCards.CreditCardDetailsOutput;
import com.obledor.android.core.model.output.creditCards.ListCreditCardsOutput;

/**
 * Screen contract for changing a card's payment options, with four requests: card details,
 * available payment options, the card list and the change itself. Each request has a Success
 * callback with its own output type and a Failed callback that takes a message and an ErrorObj.
 */
public interface ChangeCardPaymentOptionsView extends BaseView {

    void onGetCreditCardsDetailsSuccess(CreditCardDetailsOutput creditCardDetailsOutput);

    void onGetCreditCardsDetailsFailed(String message, ErrorObj errorObj);

    void onGetCardPaymentOptionsSuccess(CardPaymentOptionOutput cardPaymentOptionOutput);

    void onGetCardPaymentOptionsFailed(String message, ErrorObj errorObj);

    /**
     * The card list comes as ListCreditCardsOutput, matching CardCancellationView and
     * ChangeCreditLimitView.
     */
    void onGetCreditCardsSuccess(ListCreditCardsOutput listCreditCardsOutput);

    void onGetCreditCardsFailed(String message, ErrorObj errorObj);

    void onChangeCardPaymentOptionsSuccess(ChangeCardPaymentOptionsOutput response);

    void onChangeCardPaymentOptionsFailed(String message, ErrorObj errorObj);

}
