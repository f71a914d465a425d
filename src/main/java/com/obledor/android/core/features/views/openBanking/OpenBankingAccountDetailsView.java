/*
 * Declares callbacks for a consent account's transaction list and for a single transaction's
 * details. Each request has its own output type on success and a message plus an ErrorObj on
 * failure.
 */
package com.obledor.android.core.features.views.openBanking;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.openBanking.details.GetConsentAccountTransactionDetailsOutput;
import com.obledor.android.core.model.output.openBanking.details.GetConsentAccountTransactionsOutput;

public interface OpenBankingAccountDetailsView extends BaseView {

    /**
     * The details pair is separate from the list pair below, so each request reports its outcome
     * through its own callbacks.
     */
    void onGetConsentAccountTransactionDetailsFailed(String message, ErrorObj error);

    void onGetConsentAccountTransactionDetailsSuccess(GetConsentAccountTransactionDetailsOutput responses);

    void onGetConsentAccountTransactionsFailed(String message, ErrorObj error);

    void onGetConsentAccountTransactionsSuccess(GetConsentAccountTransactionsOutput responses);

}
