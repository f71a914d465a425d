/*
 * Declares callbacks for loading a recover-question group and for defining recover questions.
 * Definition success arrives as a boxed Boolean, which can be null, and failures carry a message
 * plus an ErrorObj.
 */
package com.obledor.android.core.features.views.passwordRecovery.defineQuestions;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.passwordRecovery.defineQuestions.ResponseRecoverQuestionGroup;

public interface SecurityQuestionsView extends BaseView {

    void onDefineRecoverQuestionsFailed(String errorMessage, ErrorObj errorObj);

    void onDefineRecoverQuestionsSuccess(Boolean response);

    void onGetRecoverQuestionsGroupFailed(String errorMessage, ErrorObj errorObj);

    void onGetRecoverQuestionsGroupSuccess(ResponseRecoverQuestionGroup response);

}
