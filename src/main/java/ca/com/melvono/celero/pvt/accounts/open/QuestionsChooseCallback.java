/*
 * Lets question-choosing code read the current questions and report an answer that should raise a
 * wrong-answer alert.
 */
package ca.com.melvono.celero.pvt.accounts.open;

import ca.com.melvono.celero.objects.accounts.open.openingQuestions.Answer;
import ca.com.melvono.celero.objects.accounts.open.openingQuestions.Question;

import java.util.List;

public interface QuestionsChooseCallback {
    List<Question> getQuestionList();
    void showAlertWrongAnswer(Answer alertWrongAnswer);
}
