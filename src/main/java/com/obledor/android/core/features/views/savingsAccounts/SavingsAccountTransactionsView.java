/*
 * Failure/success callback pair for loading savings-account transactions. It inherits showLoading
 * and hideLoading from BaseView.
 */
package com.obledor.android.core.features.views.savingsAccounts;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.transactions.ResponseGenericTransactions;

public interface SavingsAccountTransactionsView extends BaseView {

    void onGetSavingsAccountTransactionsFailed(String errorMessage, ErrorObj errorObj);

    void onGetSavingsAccountTransactionsSuccess(ResponseGenericTransactions responseGenericTransactions);

}
