package com.obledor.android.core.features.views.cardAccount;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.cards.ResponseCardAccountDetail;

/**
 * Screen contract for card account details; CardAccountsView declares these two methods with the
 * same signatures, so a class implementing both needs them only once.
 */
public interface CardAccountsDetailsView extends BaseView {

    void onGetCreditCardsDetailsFailed(String errorMessage, ErrorObj error);

    void onGetCreditCardsDetailsSuccess(ResponseCardAccountDetail response);

}
