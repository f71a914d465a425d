package com.obledor.android.core.features.views.currentAccounts;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.currentAccounts.ResponseGenericAccounts;

/**
 * Screen contract for the current accounts list, delivered as ResponseGenericAccounts, or as a
 * message and an ErrorObj on failure.
 */
public interface CurrentAccountsListView extends BaseView {

    void onGetCurrentAccountsFailed(String message, ErrorObj err);

    void onGetCurrentAccountsSuccess(ResponseGenericAccounts responseAccounts);

}
