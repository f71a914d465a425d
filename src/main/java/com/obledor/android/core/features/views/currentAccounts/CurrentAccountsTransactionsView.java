package com.obledor.android.core.features.views.currentAccounts;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.transactions.ResponseGenericTransactions;

/**
 * Screen contract for a current account's transactions, received as ResponseGenericTransactions,
 * the same type CardAccountsView gets for card account transactions.
 */
public interface CurrentAccountsTransactionsView extends BaseView {

    void onCurrentAccountTransactionsFailed(String message, ErrorObj err);

    void onCurrentAccountTransactionsSuccess(ResponseGenericTransactions responseAccountTransactions);

}
