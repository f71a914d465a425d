/*
 * Holds one answer for JSON exchange: a question identifier paired with its answer text, mapped to
 * the "QuestionId" and "Value" keys, with plain getters and setters.
 */
package ca.com.melvono.celero.objects.accounts.open.sinDecline;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AnswerInput implements Serializable {

    @SerializedName("Value")
    private String answerValue;

    /**
     * Boxed Integer, so it stays null until it is set or read from input.
     */
    @SerializedName("QuestionId")
    private Integer questionId;

    public String getAnswerValue() {
        return answerValue;
    }

    public Integer getQuestionId() {
        return questionId;
    }

    public void setAnswerValue(String answerValue) {
        this.answerValue = answerValue;
    }

    public void setQuestionId(Integer questionId) {
        this.questionId = questionId;
    }
}
