/*
 * Pairs a security question key with the user's answer, both plain strings set once by a
 * constructor, and passes version, extended properties and optional headers to BaseInput.
 */
package com.obledor.android.core.model.input.login;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

public class ValidateSecurityQuestionInput extends BaseInput {

    private String answer;
    private String questionKey;

    /**
     * The argument order is answer, then questionKey; both are String, so swapped arguments
     * compile without any error.
     */
    public ValidateSecurityQuestionInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, String answer, String questionKey) {
        super(version, extendedPropertiesList);
        this.answer = answer;
        this.questionKey = questionKey;
    }

    public ValidateSecurityQuestionInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, HashMap<String, String> headers, String answer, String questionKey) {
        super(version, extendedPropertiesList, headers);
        this.answer = answer;
        this.questionKey = questionKey;
    }

    public String getAnswer() {
        return answer;
    }

    public String getQuestionKey() {
        return questionKey;
    }

    @Override
    public String toString() {
        // Both values are quoted, so answer x and key q1 give
        // ValidateSecurityQuestionInput{answer='x', questionKey='q1'}.
        return "ValidateSecurityQuestionInput{" +
                "answer='" + answer + '\'' +
                ", questionKey='" + questionKey + '\'' +
                '}';
    }
}
