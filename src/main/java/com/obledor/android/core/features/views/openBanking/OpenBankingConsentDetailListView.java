/*
 * Declares the callbacks for the user-consent detail list: the failure callback gets a message and
 * an ErrorObj, and the success callback gets a UserConsentDetailListOutput.
 */
package com.obledor.android.core.features.views.openBanking;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.openBanking.UserConsentDetailListOutput;

public interface OpenBankingConsentDetailListView extends BaseView {

    void onGetUserConsentDetailListFailed(String errorMessage, ErrorObj errorObj);

    void onGetUserConsentDetailListSuccess(UserConsentDetailListOutput userConsentDetailListOutput);

}
