/*
 * Declares the callbacks for checking security-question status: the failure callback gets a title
 * and an ErrorObj, and the success callback gets a ResponseGenericConfirmation.
 */
package com.obledor.android.core.features.views.login;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGenericConfirmation;

public interface CheckUserSecurityQuestionStatusView extends BaseView {

    void onCheckUserSecurityQuestionStatusFailed(String title, ErrorObj errorObj);

    void onCheckUserSecurityQuestionStatusSuccess(ResponseGenericConfirmation response);

}
