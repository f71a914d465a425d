/*
 * Callbacks a screen implements to learn whether a social-banking activation or deactivation
 * request failed or succeeded.
 */
package com.obledor.android.core.features.views.socialBanking;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.generic.GenericResultOutput;

public interface SocialBankingManageSubscriptionView extends BaseView {

    void onSocialBankingActivationFailed(String errorMessage, ErrorObj errorObj);

    /**
     * Both success callbacks receive the same GenericResultOutput type rather than a dedicated
     * response.
     */
    void onSocialBankingActivationSuccess(GenericResultOutput genericResultOutput);

    void onSocialBankingDeactivationFailed(String errorMessage, ErrorObj errorObj);

    void onSocialBankingDeactivationSuccess(GenericResultOutput genericResultOutput);

}
