/*
 * Request body carrying a list of Question objects, which Gson writes as a JSON array under
 * "QuestionsList"; extended properties are forwarded to RequestObject. The list is stored by
 * reference and returned as is by its getter, so changes to it before serialization reach the
 * body.
 */
package com.obledor.android.core.model.network.request.passwordRecovery.defineQuestions;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.passwordRecovery.Question;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RequestDefineRecoverQuestions extends RequestObject implements Serializable {

    private static final long serialVersionUID = -1680590564224073303L;

    @SerializedName("QuestionsList")
    private List<Question> questionsList;

    public RequestDefineRecoverQuestions(List<ExtendedPropertie> extendedProperties, List<Question> questionsList) {
        super(extendedProperties);
        this.questionsList = questionsList;
    }

    public List<Question> getQuestionsList() {
        return questionsList;
    }

    @Override
    public String toString() {
        // questionsList prints through List.toString.
        return "RequestDefineRecoverQuestions{" +
                "questionsList=" + questionsList +
                '}';
    }
}
