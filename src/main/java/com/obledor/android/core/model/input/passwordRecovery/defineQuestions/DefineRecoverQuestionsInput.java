package com.obledor.android.core.model.input.passwordRecovery.defineQuestions;

import com.obledor.android.core.model.input.transactions.BaseTransactionInput;
import com.obledor.android.core.model.network.objects.passwordRecovery.Question;

import java.util.List;

/**
 * Security questions with the answers the user gave, to be defined as the recovery questions. It
 * goes through the transaction workflow, which sets the credential type, token and favourite.
 */
public class DefineRecoverQuestionsInput extends BaseTransactionInput {

    private List<Question> questionsList;

    public DefineRecoverQuestionsInput(List<Question> questionsList) {
        this.questionsList = questionsList;
    }

    public List<Question> getQuestionsList() {
        return questionsList;
    }

    @Override
    public String toString() {
        return "DefineRecoverQuestionsInput{" +
                "questionsList=" + questionsList +
                '}';
    }
}
