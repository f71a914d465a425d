/*
 * Declares the loan-account list callbacks. Success receives a ResponseGenericAccounts, the same
 * type as in currentAccounts, and failure receives a message and an ErrorObj.
 */
package com.obledor.android.core.features.views.loansAccounts;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.currentAccounts.ResponseGenericAccounts;

public interface LoansAccountsListView extends BaseView {

    void onGetLoansAccountsFailed(String errorMessage, ErrorObj errorObj);

    void onGetLoansAccountsSuccess(ResponseGenericAccounts response);

}
