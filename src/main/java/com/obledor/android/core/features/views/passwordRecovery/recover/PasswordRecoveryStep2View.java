/*
 * Declares the two outcomes of validating recovery questions: a failure with message and error
 * object, or success with a Boolean.
 */
package com.obledor.android.core.features.views.passwordRecovery.recover;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

public interface PasswordRecoveryStep2View extends BaseView {

    void onValidateRecoverQuestionsFailed(String errorMessage, ErrorObj errorObj);

    void onValidateRecoverQuestionsSuccess(Boolean result);

}
