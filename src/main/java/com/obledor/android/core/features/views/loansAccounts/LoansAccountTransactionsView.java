/*
 * Declares the loan-account transaction callbacks: the failure callback gets a message and an
 * ErrorObj, and the success callback gets a ResponseGenericTransactions.
 */
package com.obledor.android.core.features.views.loansAccounts;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.transactions.ResponseGenericTransactions;

public interface LoansAccountTransactionsView extends BaseView {

    void onLoansAccountTransactionsFailed(String errorMessage, ErrorObj errorObj);

    void onLoansAccountTransactionsSuccess(ResponseGenericTransactions response);

}
