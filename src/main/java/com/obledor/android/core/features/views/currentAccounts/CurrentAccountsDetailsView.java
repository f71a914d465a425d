package com.obledor.android.core.features.views.currentAccounts;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.currentAccounts.ResponseCurrentAccountDetails;

/**
 * Screen contract for one current account's details, delivered as ResponseCurrentAccountDetails,
 * or as a message and an ErrorObj on failure.
 */
public interface CurrentAccountsDetailsView extends BaseView {

    void onGetCurrentAccountDetailsFailed(String message, ErrorObj err);

    void onGetCurrentAccountDetailsSuccess(ResponseCurrentAccountDetails responseAccountDetails);

}
