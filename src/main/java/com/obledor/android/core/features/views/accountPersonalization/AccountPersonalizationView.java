/*
 * Screen contract for an account personalization request, reporting either a failure message with
 * its ErrorObj or the ResponseAccountPersonalization received on success.
 */
package com.obledor.android.core.features.views.accountPersonalization;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.currentAccounts.ResponseAccountPersonalization;

public interface AccountPersonalizationView extends BaseView {

    void onAccountPersonalizationFailed(String msgError, ErrorObj error);

    void onAccountPersonalizationSuccess(ResponseAccountPersonalization response);

}
