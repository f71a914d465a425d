/*
 * Binds the reply to a request for a user's login questions. The shared envelope values go to the
 * superclass, and the JSON "Result" object becomes a nested result held in one field. That result
 * type adds no data fields; it only forwards its extendedProperties list to the superclass, so
 * whatever the server returns for the questions has to be read through that list.
 */
package com.obledor.android.core.model.network.response.login;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.List;

public class ResponseUserLoginQuestions extends ResponseObject implements Serializable {

    /**
     * Explicit serialization identifier, kept constant so that stored or parcelled instances stay
     * readable; changing it makes old data fail with InvalidClassException.
     */
    private static final long serialVersionUID = -415812314014844676L;

    @SerializedName("Result")
    private ResponseUserLoginQuestionsResult result;

    /**
     * Sends error, messages, success flag, meta info and request ID to the superclass before the
     * result is assigned.
     */
    public ResponseUserLoginQuestions(ErrorObj error, List<ApiMessages> apiMessages, Boolean success, MetaInfoObj metaInfo, String requestId, ResponseUserLoginQuestionsResult result) {
        super(error, apiMessages, success, metaInfo, requestId);
        this.result = result;
    }

    public ResponseUserLoginQuestionsResult getResult() {
        return result;
    }

    public void setResult(ResponseUserLoginQuestionsResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // Calls the nested result's toString, so the output reads
        // "ResponseUserLoginQuestions{result=ResponseUserLoginQuestionsResult{}}" when a result is
        // present, or "result=null" otherwise.
        return "ResponseUserLoginQuestions{" +
                "result=" + result +
                '}';
    }

    /**
     * Non-static inner class, like the other responses' results: Gson fills it from "Result".
     */
    public class ResponseUserLoginQuestionsResult extends ResponseResultObject implements Serializable {

        private static final long serialVersionUID = 3475125934752806925L;


        /**
         * Needs an enclosing ResponseUserLoginQuestions instance to be built in code, and
         * serializing it also serializes that enclosing object through the hidden outer reference.
         */
        public ResponseUserLoginQuestionsResult(List<ExtendedPropertie> extendedProperties) {
            super(extendedProperties);

        }

        @Override
        public String toString() {
            // Returns a constant text; the extended properties are not included.
            return "ResponseUserLoginQuestionsResult{" +
                    '}';
        }
    }
}
