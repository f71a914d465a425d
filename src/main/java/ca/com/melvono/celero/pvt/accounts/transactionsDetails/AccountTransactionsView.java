/*
 * Declares the two outcomes of a transaction request that a screen must handle, alongside the
 * loading methods it inherits through BaseView.
 */
package ca.com.melvono.celero.pvt.accounts.transactionsDetails;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.transactions.ResponseGenericTransactions;

public interface AccountTransactionsView extends BaseView {
    void onCurrentAccountTransactionsFailed(String tag, ErrorObj errorObj);

    void onCurrentAccountTransactionsSuccess(ResponseGenericTransactions response);
}
