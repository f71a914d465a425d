/*
 * Copies the error, status and headers of a question-group response into BaseOutput, with no
 * extended properties, and keeps the question groups from its result.
 */
package com.obledor.android.core.model.output.defineSecurityQuestions;

import com.obledor.android.core.model.network.objects.passwordRecovery.defineQuestions.QuestionGroup;
import com.obledor.android.core.model.network.response.passwordRecovery.defineQuestions.ResponseRecoverQuestionGroup;
import com.obledor.android.core.model.output.BaseOutput;

import java.io.Serializable;
import java.util.List;

public class RecoverQuestionGroupOutput extends BaseOutput implements Serializable {

    private List<QuestionGroup> questionGroup;

    public RecoverQuestionGroupOutput(ResponseRecoverQuestionGroup response) {
        super(response.getError(), response.getStatus(), null, response.getHeaders());
        // Without a result the list stays null. It is also null when the result carries no groups,
        // so callers must check before iterating.
        if (response.getResult() != null) {
            this.questionGroup = response.getResult().getQuestionGroup();
        }
    }

    public List<QuestionGroup> getQuestionGroup() {
        return questionGroup;
    }
}
