/*
 * Declares the loan-account detail callbacks: the failure callback gets a message and an ErrorObj,
 * and the success callback gets a ResponseLoansAccountDetails.
 */
package com.obledor.android.core.features.views.loansAccounts;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.loans.ResponseLoansAccountDetails;

public interface LoansAccountsDetailsView extends BaseView {

    void onGetLoansAccountDetailsFailed(String errorMessage, ErrorObj errorObj);

    void onGetLoansAccountDetailsSuccess(ResponseLoansAccountDetails response);

}
