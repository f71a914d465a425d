/*
 * Defines callbacks for two requests, loading a recover-question group and defining recover
 * questions. Each request has a failure callback taking a message and an ErrorObj. Each success
 * callback receives its own output type: RecoverQuestionGroupOutput or
 * DefineSecurityQuestionsOutput.
 */
package com.obledor.android.core.features.views.defineSecurityQuestions;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.defineSecurityQuestions.DefineSecurityQuestionsOutput;
import com.obledor.android.core.model.output.defineSecurityQuestions.RecoverQuestionGroupOutput;

public interface DefineSecurityQuestionsView extends BaseView {

    void onGetRecoverQuestionsGroupSuccess(RecoverQuestionGroupOutput response);

    void onGetRecoverQuestionsGroupFailed(String errorMessage, ErrorObj errorObj);

    void onDefineRecoverQuestionsSuccess(DefineSecurityQuestionsOutput response);

    void onDefineRecoverQuestionsFailed(String errorMessage, ErrorObj errorObj);

}
