package ca.com.melvono.celero.objects.accounts.open.openingQuestions;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One possible answer to an account-opening question. Whether it is the answer that lets the
 * account be opened comes from the service; whether the user chose it is kept here.
 */
public class Answer implements Serializable {

    @SerializedName("QuestionId")
    private Integer questionId;
    @SerializedName("Value")
    private String value;
    @SerializedName("Description")
    private String description;
    @SerializedName("DisplayValue")
    private String displayValue;
    @SerializedName("IsCorrectAnswer")
    private boolean correctAnswer;

    private boolean selected;

    public Integer getQuestionId() {
        return questionId;
    }

    public String getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }

    /**
     * The answer as the confirmation lists it; its description when the service gives none.
     */
    public String getDisplayValue() {
        return displayValue != null ? displayValue : description;
    }

    public boolean isCorrectAnswer() {
        return correctAnswer;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
