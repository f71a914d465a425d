/*
 * Models the response that lists question groups for password recovery. Gson maps Result to
 * ResponseRecoverQuestionGroupResult and its QuestionGroup key to a list of QuestionGroup objects.
 * The shared status fields pass to ResponseObject through the eight-argument constructor. The
 * outer class does not override toString, so its string form is whatever the parent class gives.
 */
package com.obledor.android.core.model.network.response.passwordRecovery.defineQuestions;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;
import com.obledor.android.core.model.network.objects.passwordRecovery.defineQuestions.QuestionGroup;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.List;

public class ResponseRecoverQuestionGroup extends ResponseObject implements Serializable {

    /**
     * Fixed stream version for Java serialization; changing it breaks deserialization of instances
     * written with the old value.
     */
    private static final long serialVersionUID = -1419779014538079970L;

    /**
     * Read from the JSON key Result; null when that key is absent.
     */
    @SerializedName("Result")
    private ResponseRecoverQuestionGroupResult result;

    public ResponseRecoverQuestionGroup(ErrorObj error, List<ApiMessages> messages, MetaInfoObj metainfo, String value,
                                        String state, ProgressObj progress, Boolean success, String message,
                                        ResponseRecoverQuestionGroupResult result) {
        super(error, messages, metainfo, value, state, progress, success, message);
        this.result = result;
    }

    public ResponseRecoverQuestionGroupResult getResult() {
        return result;
    }

    public void setResult(ResponseRecoverQuestionGroupResult result) {
        this.result = result;
    }

    /**
     * Non-static inner class, so building one needs an enclosing instance, as in response.new
     * ResponseRecoverQuestionGroupResult(extProps, groups).
     */
    public class ResponseRecoverQuestionGroupResult extends ResponseResultObject implements Serializable {

        private static final long serialVersionUID = -4061614557917461733L;

        @SerializedName("QuestionGroup")
        private List<QuestionGroup> questionGroup;

        public ResponseRecoverQuestionGroupResult(List<ExtendedPropertie> extProps,
                                                  List<QuestionGroup> questionGroup) {
            super(extProps);
            this.questionGroup = questionGroup;
        }

        /**
         * Returns the held list reference, so changes made by a caller show up here.
         */
        public List<QuestionGroup> getQuestionGroup() {
            return questionGroup;
        }

        public void setQuestionGroup(List<QuestionGroup> questionGroup) {
            this.questionGroup = questionGroup;
        }

        @Override
        public String toString() {
            return "ResponseRecoverQuestionGroupResult{" +
                    "questionGroup=" + questionGroup +
                    '}';
        }
    }
}
