package ca.com.melvono.celero.objects.accounts.open.openingQuestions;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A question the customer answers to open an account, with its answers and a help text.
 */
public class Question implements Serializable {

    @SerializedName("QuestionId")
    private Integer questionId;
    @SerializedName("Description")
    private String description;
    @SerializedName("DisplayValue")
    private String displayValue;
    @SerializedName("Tooltip")
    private String tooltip;
    @SerializedName("Answers")
    private List<Answer> answers;

    public Integer getQuestionId() {
        return questionId;
    }

    public String getDescription() {
        return description;
    }

    /**
     * The question as the confirmation lists it; its description when the service gives none.
     */
    public String getDisplayValue() {
        return displayValue != null ? displayValue : description;
    }

    public String getTooltip() {
        return tooltip;
    }

    public List<Answer> getAnswers() {
        return answers;
    }

    /**
     * The answer the user chose; null while unanswered.
     */
    public Answer getSelectedAnswer() {
        if (answers == null) {
            return null;
        }
        for (Answer answer : answers) {
            if (answer.isSelected()) {
                return answer;
            }
        }
        return null;
    }
}
