package com.obledor.android.core.features.views.cardAccount;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.cards.ResponseCardAccountDetail;
import com.obledor.android.core.model.network.response.transactions.ResponseGenericTransactions;

/**
 * Screen contract for a card account screen that loads its transactions as
 * ResponseGenericTransactions and its details as ResponseCardAccountDetail.
 */
public interface CardAccountsView extends BaseView {

    void onGetCardAccountTransactionsFailed(String errorMessage, ErrorObj error);

    /**
     * ResponseGenericTransactions is also the type CurrentAccountsTransactionsView receives for
     * account transactions.
     */
    void onGetCardAccountTransactionsSuccess(ResponseGenericTransactions response);

    void onGetCreditCardsDetailsFailed(String errorMessage, ErrorObj error);

    void onGetCreditCardsDetailsSuccess(ResponseCardAccountDetail response);

}
