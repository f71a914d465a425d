/*
 * Declares the callbacks a screen implements to learn how a savings-accounts request ended.
 */
package com.obledor.android.core.features.views.savingsAccounts;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.currentAccounts.ResponseGenericAccounts;

public interface SavingsAccountsListView extends BaseView {

    /**
     * Failure passes both a display message and an ErrorObj, while success passes the whole
     * accounts response.
     */
    void onGetSavingsAccountsFailed(String errorMessage, ErrorObj errorObj);

    void onGetSavingsAccountsSuccess(ResponseGenericAccounts responseGenericAccounts);

}
